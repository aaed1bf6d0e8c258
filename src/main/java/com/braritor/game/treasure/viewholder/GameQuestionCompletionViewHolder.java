/*
 * Runs the fill-in-the-blank question dialog of the treasure game. init reads the current NPC's
 * question from the data manager; for type 3 it plays the question audio, shows the prompt and
 * sets up up to five answer slots and a grid of option strings. Tapping an option writes it into
 * the first empty visible slot. Once the slot for the answer's last character is filled, the
 * joined slot texts are compared with the answer: a match closes the dialog and reports the win,
 * and a mismatch vibrates, shows a toast and clears the slots. A paged strip shows the goods box,
 * and the title and progress areas open details or a pause dialog.
 */
package com.braritor.game.treasure.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.base.BaseActivity;
import com.braritor.net.RestClient;
import com.braritor.upload.event.RestResult;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.Goods;
import com.braritor.game.bean.Question;
import com.braritor.util.DeviceUtil;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.game.widgets.GViewPager;
import com.braritor.game.widgets.GamePauseDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;

public class GameQuestionCompletionViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {
	@BindView(R.id.lv_my_goods)
	public GViewPager lvGoodsList;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_prompt)
	TextView tvPrompt;
	@BindView(R.id.pb_progress)
	ProgressBar pbProgress;
	@BindView(R.id.tv_progress_text)
	TextView tvProgress;
	@BindView(R.id.tv_answer)
	EditText edtTxtAnswer;
	@BindView(R.id.iv_arrow_left)
	View vArrowLeft;
	@BindView(R.id.iv_arrow_right)
	View vArrowRight;

	@BindView(R.id.tv_answer_item_1)
	TextView tvAnswerItem1;
	@BindView(R.id.tv_answer_item_2)
	TextView tvAnswerItem2;
	@BindView(R.id.tv_answer_item_3)
	TextView tvAnswerItem3;
	@BindView(R.id.tv_answer_item_4)
	TextView tvAnswerItem4;
	@BindView(R.id.tv_answer_item_5)
	TextView tvAnswerItem5;

	/**
	 * Filled by setupAnswerSlots, so it is null until a type 3 question has been set up. The click
	 * handler, clearAnswerSlots, findEmptySlot, isLastSlotFilled and getAnswerText all walk it in
	 * slot order.
	 */
	TextView[] answerSlots;
	@BindView(R.id.gv_answer_option)
	GridView gvAnswerOption;

	/**
	 * Option strings shown in the grid. OptionAdapter reads this field on every call, so it must
	 * be set before the adapter is attached; init assigns it on the line before setupAnswerSlots.
	 */
	private String[] mixedWordItems;

	/**
	 * Goods cells per page of the goods strip. setupGoodsList pads the list to this count and
	 * divides the strip width by it.
	 */
	private final int slotCount = 4;

	public GameQuestionCompletionViewHolder(TreasureLayer2 host, TreasureDataManager data, View view) {
		super(host, data, view);
	}

	@Override
	public void init() {
		// Without base info nothing is set up at all, not even the goods strip.
		BaseInfo baseInfo = data.getBaseInfo();
		if (baseInfo == null) {
			return;
		}
		setProgress(data.getProgressInt(), data.getTotal());
		tvTitle.setText(baseInfo.getTitle());
		Question question = data.getCurrentNpc().getQuestion();
		// Only type 3 gets answer slots and options. Any other type leaves them unset, and only
		// the goods strip is built.
		if (3 == question.getType()) { // 填空题
			host.playNPCAudio(question.getFilePath());
			tvPrompt.setText(question.getTitle());
			mixedWordItems = question.getMixedWordItem();
			setupAnswerSlots(question.getAnswer());
		}

		setupGoodsList(data.getGoodsBoxList());
	}

	/**
	 * Shows one slot per character of the answer, up to five, and empties every slot so no earlier
	 * entry remains. For example, "CAT" shows slots 1 to 3 and hides 4 and 5.
	 */
	private void setupAnswerSlots(final String answer) {
		answerSlots = new TextView[]{tvAnswerItem1, tvAnswerItem2, tvAnswerItem3, tvAnswerItem4, tvAnswerItem5};
		for (int i = 0; i < answerSlots.length; i++) {
			if (i < answer.length()) {
				answerSlots[i].setVisibility(View.VISIBLE);
			} else {
				answerSlots[i].setVisibility(View.GONE);
			}
			answerSlots[i].setText(null);
		}
		// The click handler below captures answer, so each setup binds the check to the current
		// question.
		gvAnswerOption.setAdapter(new OptionAdapter(host.getGame().getActivity()));
		gvAnswerOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String answerItem = (String) parent.getItemAtPosition(position);
				LogUtil.d("answerItem=" + answerItem);
				TextView emptySlot = findEmptySlot();
				if (emptySlot != null) {
					emptySlot.setText(answerItem);
					// Slots fill left to right, so the slot at the answer's last index holding
					// text means the answer is complete. For answer "CAT" the check runs on the
					// third tap.
					if (isLastSlotFilled(answer)) {
						if (isAnswerCorrect(answer)) {
							clickClose(null);
							host.ineedwinQuestion();// 解谜结束
							LogUtil.d("回答正确");
						} else {
							DeviceUtil.Vibrate(host.getGame().getActivity(), 1000);
							Toast.makeText(host.getGame().getActivity(), "不对不对", Toast.LENGTH_SHORT).show();

							// The wrong entry stays visible for 500 ms before the slots are
							// emptied for another try. The delay is posted on a slot view, so
							// clearing runs on the UI thread.
							emptySlot.postDelayed(new Runnable() {
								@Override
								public void run() {
									clearAnswerSlots();
								}
							}, 500);
						}
					} else {
						LogUtil.d("未填满");
					}
				} else {
					// Reached when every visible slot already has text.
					LogUtil.d("填空超过5个");
				}
			}
		});
	}

	private void clearAnswerSlots() {
		for (TextView tv : answerSlots) {
			tv.setText(null);
		}
	}

	// 答案最后一位对应的格子已填写
	private boolean isLastSlotFilled(String answer) {
		boolean filled = false;
		for (int i = 0; i < answerSlots.length; i++) {
			// True only when the slot at index answer.length() - 1 holds text; earlier slots are
			// not inspected.
			if (!TextUtils.isEmpty(answerSlots[i].getText()) && i == answer.length() - 1) {
				filled = true;
				break;
			}
		}
		return filled;
	}

	/**
	 * Returns null when all visible slots hold text; hidden slots are skipped.
	 */
	private TextView findEmptySlot() {
		TextView emptySlot = null;
		for (TextView tv : answerSlots) {
			if (tv.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv.getText())) {
				emptySlot = tv;
				break;
			}
		}
		return emptySlot;
	}

	public void setProgress(int currentProgress, int maxProgress) {
		// maxProgress must be nonzero. Integer division truncates, so 3 of 8 gives 3 * 100 / 8 =
		// 37 percent.
		pbProgress.setProgress(currentProgress * 100 / maxProgress);
		tvProgress.setText("进度:" + currentProgress + "/" + maxProgress);
	}

	private String getAnswerText() {
		// Joins the non-empty slots in order, so hidden slots, which stay empty, add nothing.
		// Slots "C", "A", "T" give "CAT".
		String strAnswer = "";
		for (TextView tv : answerSlots) {
			if (!TextUtils.isEmpty(tv.getText())) {
				strAnswer+=tv.getText();
			}
		}
		return strAnswer;
	}


	private boolean isAnswerCorrect(String answer) {
		// Case is ignored, so options "c", "a", "t" match answer "CAT".
		return answer.equalsIgnoreCase(getAnswerText());
	}

	// 检查用户的答案
	private void checkAnswer(String answer) {
		// Same outcome as the handler's complete-answer branch, but without the delayed clearing
		// of the slots.
		if (isAnswerCorrect(answer)) {
			clickClose(null);
			host.ineedwinQuestion();// 解谜结束
		} else {
			DeviceUtil.Vibrate(host.getGame().getActivity(), 1000);
			Toast.makeText(host.getGame().getActivity(), "不对不对", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The list passed in is modified in place. It is padded at the front with empty Goods up to
	 * slotCount, then reversed so the padding ends up last. For example, [A, B] becomes [empty,
	 * empty, A, B] and then [B, A, empty, empty].
	 */
	private void setupGoodsList(ArrayList<Goods> goodsList) {
		if (null == goodsList) {
			goodsList = new ArrayList<>();
		}
		if (goodsList.size() < slotCount) {
			int dummyCount = slotCount - goodsList.size();
			for (int i = 0; i < dummyCount; i++) {
				goodsList.add(0, new Goods());
			}
		}
		// The arrows are shown only when real goods exceed one page. After padding the size is
		// never below slotCount.
		if (goodsList.size() > slotCount) { // 物品大于1页, 显示左右切换按钮
			vArrowLeft.setVisibility(View.VISIBLE);
			vArrowRight.setVisibility(View.VISIBLE);
		} else {
			vArrowLeft.setVisibility(View.INVISIBLE);
			vArrowRight.setVisibility(View.INVISIBLE);
		}
		Collections.reverse(goodsList);
		BaseActivity baseActivity = host.getGame().getActivity();
		// Cell width is the strip image width minus two arrow widths, split into slotCount cells.
		// A 600 px strip with 60 px arrows gives (600 - 120) / 4 = 120.
		int itemWidth = (BitmapUtils.getBitmapWidth(baseActivity, R.drawable.my_goods)
				- BitmapUtils.getBitmapWidth(baseActivity, R.drawable.game_arrow_right) * 2) / slotCount;
		// The second argument is the size minus slotCount, which is zero or more after padding.
		// Six goods give 2.
		lvGoodsList.setData(new GoodsPagerAdapter(baseActivity, goodsList), goodsList.size() - slotCount, itemWidth);
	}


	@OnClick(R.id.iv_close)
	public void clickClose(View view) {
		// Marks the goods box old before dismissing. The correct-answer path calls this before
		// host.ineedwinQuestion.
		host.getScene().getDataManager().setBootyGoodsBoxIsOld();
		host.dismissDialog(TreasureLayer2.DIALOG_QUESTION_COMPLETION);
	}

	@OnClick(R.id.rl_progress_container)
	public void clickProgressContainer(View view) {
		// Confirming asks the server to stop this activity's game. Only a response whose error is
		// not above zero closes this dialog and stops the game; otherwise the message is only
		// logged.
		GamePauseDialog.GamePauseDialogBuilder builder = new GamePauseDialog.GamePauseDialogBuilder(view.getContext());
		builder.setPositiveButton("", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				RestClient.getRestMethod().stopBootyGame(data.getActivityID(), new OnRestCompletedListener<RestResult>() {
					@Override
					public void onCompleted(RestResult restResult) {
						if (restResult.getError() > 0) {
							LogUtil.d(restResult.getMessage());
						} else {
							clickClose(null);
							host.stopGame();
						}
					}
				});
			}
		});
		builder.setNegativeButton("", null);
		GamePauseDialog gamePauseDialog = builder.create();
		gamePauseDialog.show();
	}

	@OnClick(R.id.rl_title)
	public void clickTitle(View view) {
		host.startDetailInfo();
	}

	/**
	 * Grid cells map one to one onto mixedWordItems. getItem returns the string that the click
	 * handler reads through getItemAtPosition.
	 */
	class OptionAdapter extends BaseAdapter {
		private Context context;

		OptionAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return mixedWordItems.length;
		}

		@Override
		public String getItem(int position) {
			return mixedWordItems[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OptionHolder holder;
			// A cell is inflated only when no recycled view is offered. Its text view is cached in
			// an OptionHolder tag, so recycled cells skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gridview_game_question_completion_item, parent, false);
				holder = new OptionHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.tv_option_item);
				convertView.setTag(holder);
			} else {
				holder = (OptionHolder) convertView.getTag();
			}
			holder.textView.setText(mixedWordItems[position]);
			return convertView;
		}
	}

	static class OptionHolder {
		TextView textView;
	}

}
