/*
 * Runs the give-goods dialog for the current NPC. init works out which box goods match the NPC's
 * needed goods and shows up to three of them. It labels the button 给予 or 再找找 and stores a drawable
 * id as the button's tag, and the remaining box goods fill a paged strip. clickGive reads that
 * tag: for giving, it pushes progress step A with the needed goods' ids, then records the
 * progress, removes those goods from the box, and either reports the NPC won or shows the next
 * step's dialog. The other label only closes the dialog, and the progress area opens a pause
 * dialog that can stop the game.
 */
package com.braritor.game.treasure.viewholder;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.base.BaseActivity;
import com.braritor.net.RestClient;
import com.braritor.upload.event.RestResult;
import com.braritor.game.Game;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.BootyNPC;
import com.braritor.game.bean.Goods;
import com.braritor.game.bean.NeedGoods;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.http.request.ProgressRequest;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.game.widgets.GViewPager;
import com.braritor.game.widgets.GamePauseDialog;
import com.braritor.manager.ImageManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;

public class GameQuestionGiveViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {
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
	@BindView(R.id.rl_item_1)
	View vItemContainer1;
	@BindView(R.id.rl_item_2)
	View vItemContainer2;
	@BindView(R.id.rl_item_3)
	View vItemContainer3;
	@BindView(R.id.iv_arrow_left)
	View vArrowLeft;
	@BindView(R.id.iv_arrow_right)
	View vArrowRight;
	@BindView(R.id.btn_give)
	Button ivGive;

	/**
	 * Set while the pushProgress request is pending, so further taps on the button are ignored.
	 * Both response branches reset it.
	 */
	private boolean isSubmitting;

	/**
	 * Goods cells per page of the strip, used for padding and cell width as in setupGoodsList.
	 */
	private final int slotCount = 4;

	public GameQuestionGiveViewHolder(TreasureLayer2 host, TreasureDataManager data, View view) {
		super(host, data, view);
	}

	@Override
	public void init() {
		BootyNPC npc = data.getCurrentNpc();
		ArrayList<Goods> goodsBoxList = data.getGoodsBoxList();
		if (npc != null) {
			// The goods strip lists only the box goods not already matched to this NPC; removeAll
			// depends on Goods.equals.
			// With no need-goods entry nothing is matched, the button falls back to "再找找" and no
			// item containers show.
			ArrayList<Goods> hasFoundGoodsList = null;
			NeedGoods npcNeedGoods = npc.getNeedGoods();
			if (npcNeedGoods != null) {
				hasFoundGoodsList = npc.getHasFound(goodsBoxList);
				updateGiveButton(npcNeedGoods.getGoods(), hasFoundGoodsList);
			} else {
				updateGiveButton(new ArrayList<Goods>(), null);
			}
			ArrayList<Goods> goodsList = new ArrayList<>();
			if (null != goodsBoxList) {
				goodsList.addAll(goodsBoxList);
				if (null != hasFoundGoodsList) {
					goodsList.removeAll(hasFoundGoodsList);
				}
			}
			setupGoodsList(goodsList);

			// The prompt text and the audio come from the same need-goods entry. With none, the
			// prompt is not set and no audio plays.
			NeedGoods needGoods = npc.getNeedGoods();
			if (needGoods != null) {
				tvPrompt.setText(needGoods.getTips());
				host.playNPCAudio(needGoods.getFilePath());
			}

		}
		// Progress and title do not depend on the NPC being present, but are set only when base
		// info exists.
		BaseInfo baseInfo = data.getBaseInfo();
		if (baseInfo != null) {
			setProgress(data.getProgressInt(), data.getTotal());
			tvTitle.setText(baseInfo.getTitle());
		}
	}

	public void setProgress(int currentProgress, int maxProgress) {
		// maxProgress must be nonzero. Integer division truncates, so 5 of 6 gives 83 percent.
		pbProgress.setProgress(currentProgress * 100 / maxProgress);
		tvProgress.setText("进度:" + currentProgress + "/" + maxProgress);
	}

	/**
	 * init passes a fresh list, so the padding and reversal here do not alter the data manager's
	 * goods box. Two goods [A, B] end up as [B, A, empty, empty].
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
		if (goodsList.size() > slotCount) { // 物品大于1页, 显示左右切换按钮
			vArrowLeft.setVisibility(View.VISIBLE);
			vArrowRight.setVisibility(View.VISIBLE);
		} else {
			vArrowLeft.setVisibility(View.INVISIBLE);
			vArrowRight.setVisibility(View.INVISIBLE);
		}
		Collections.reverse(goodsList);
		BaseActivity baseActivity = host.getGame().getActivity();
		int itemWidth = (BitmapUtils.getBitmapWidth(baseActivity, R.drawable.my_goods)
				- BitmapUtils.getBitmapWidth(baseActivity, R.drawable.game_arrow_right) * 2) / slotCount;
		// The second argument is the size minus slotCount, which is zero or more after padding.
		lvGoodsList.setData(new GoodsPagerAdapter(baseActivity, goodsList), goodsList.size() - slotCount, itemWidth);
	}

	private void updateGiveButton(ArrayList<Goods> needGoodsList, ArrayList<Goods> hasFoundGoodsList) {
		// Giving is offered when three goods are found or when the found count equals the need
		// count. With need 2, found 2 gives 给予 and found 1 gives 再找找. An empty need list with an
		// empty found list also matches.
		if ((hasFoundGoodsList != null && 3 == hasFoundGoodsList.size())
				|| (hasFoundGoodsList != null && hasFoundGoodsList.size() == needGoodsList.size())) {
			ivGive.setText("给予");
			ivGive.setTag(R.drawable.btn_game_give_give);// 文字为"给予", 点击时走的逻辑应该是给予
		} else {
			ivGive.setText("再找找");
			ivGive.setTag(R.drawable.btn_game_give_find_again);// 文字为"再找找", 点击时走的逻辑应该是回地图继续寻找
		}
		// One container per needed good, at most three. Each shows the found good at the same
		// index or a blank image, so need 3 with found 1 shows one image and two blanks.
		View[] itemContainers = {vItemContainer1, vItemContainer2, vItemContainer3};
		for (int i = 0; i < 3; i++) {
			if (i < needGoodsList.size()) {
				itemContainers[i].setVisibility(View.VISIBLE);
				ImageView image = (ImageView) itemContainers[i].findViewById(R.id.iv_goods);
				if (hasFoundGoodsList != null && i < hasFoundGoodsList.size()) {
					ImageManager.displayImage(hasFoundGoodsList.get(i).getImage(), image, Game.getOptions());
				} else {
					image.setImageDrawable(null);
				}
			} else {
				itemContainers[i].setVisibility(View.GONE);
			}
		}
	}

	@OnClick(R.id.iv_close)
	public void clickClose(View view) {
		host.getScene().getDataManager().setBootyGoodsBoxIsOld();
		host.dismissDialog(TreasureLayer2.DIALOG_QUESTION_GIVE);
	}

	@OnClick(R.id.btn_give)
	public void clickGive(View view) {
		// Unboxes the tag set by updateGiveButton in init, so the branch taken follows the
		// button's label.
		int tag = (int) view.getTag();
		if (R.drawable.btn_game_give_give == tag) {
			if (!isSubmitting) {
				isSubmitting = true;
				BootyNPC npc = data.getCurrentNpc();
				final NeedGoods needGoods = npc.getNeedGoods();

				// Fills the scene's base request with this NPC's order, step A and the needed
				// goods' ids. The same values are passed to pushProgress.
				ProgressRequest progressRequest = host.getScene().getBaseProgressRequest();
				progressRequest.order = npc.getOrder();
				progressRequest.step = "A";
				progressRequest.goodsIds = needGoods.getGoodsIDs();

				final ProgressRequest finalProgressRequest = progressRequest;
				final BootyNPC finalNpc = npc;
				RestClient.getRestMethod().pushProgress(progressRequest.activityId, progressRequest.order,
						progressRequest.step, progressRequest.goodsIds, new OnRestCompletedListener<RestResult>() {
							@Override
							public void onCompleted(RestResult restResult) {
								if (restResult.getError() > 0) {
									isSubmitting = false;
									LogUtil.d("设置游戏进度失败！！！");
								} else {
									isSubmitting = false;
									// Step A is recorded locally and the given goods are removed
									// before the next dialog is chosen. An empty next step after A
									// means the NPC is finished.
									host.getScene().getDataManager().setProgressNpc(finalProgressRequest.order, "A");
									data.removeGoodsFromGoodsBox(needGoods.getGoods());
									String nextStep = finalNpc.getNextStep("A");
									if (TextUtils.isEmpty(nextStep)) { // 结束
										host.npcIneedwin();
									} else {
										host.showDialogByNpcStep(nextStep);
									}
									// Closes this give dialog after the win or the next step's
									// dialog has been requested.
									clickClose(null);
								}
							}
						});
			}
		} else if (R.drawable.btn_game_give_find_again == tag) {
			// 再找找 only closes the dialog.
			clickClose(null);
		}

	}

	@OnClick(R.id.rl_progress_container)
	public void clickProgressContainer(View view) {
		GamePauseDialog.GamePauseDialogBuilder builder = new GamePauseDialog.GamePauseDialogBuilder(view.getContext());
		// Confirming asks the server to stop the game. Only a response whose error is not above
		// zero closes this dialog and stops the game; otherwise the message is logged.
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
}
