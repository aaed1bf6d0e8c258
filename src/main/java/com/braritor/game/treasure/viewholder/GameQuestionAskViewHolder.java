/*
 * Drives the question dialog of the treasure game: init fills title, progress, prompt and goods
 * strip from the data manager, and clickComit compares the typed answer with the current NPC's
 * question answer. A correct answer closes the dialog through clickClose and then calls
 * ineedwinQuestion on the host; a wrong or empty one only gives feedback and leaves the dialog
 * open. The progress container opens a pause dialog whose confirm button asks the server to stop
 * the game and, once it succeeds, closes and stops it.
 */
package com.braritor.game.treasure.viewholder;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.base.BaseActivity;
import com.braritor.upload.event.RestResult;
import com.braritor.net.RestClient;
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

public class GameQuestionAskViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_my_goods)
    public GViewPager lvGoodsList;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress_text)
    TextView tvProgress;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.iv_arrow_left)
    View vArrowLeft;
    @BindView(R.id.iv_arrow_right)
    View vArrowRight;
    @BindView(R.id.tv_answer)
    EditText edtTxtAnswer;
    /**
     * Number of goods slots shown at once; the list is padded up to it and the strip width is
     * divided by it.
     */
    private final int goodsSlotCount = 4;

    public GameQuestionAskViewHolder(TreasureLayer2 host, TreasureDataManager data, View view) {
        super(host, data, view);
    }

    /**
     * Does nothing without base info; otherwise it expects a current NPC with a question, as both
     * are dereferenced without checks.
     */
    @Override
    public void init() {
        BaseInfo baseInfo = data.getBaseInfo();
        if (baseInfo != null) {
            setProgress(data.getProgressInt(), data.getTotal());
            tvTitle.setText(baseInfo.getTitle());
            // Only question type 2 plays its audio and shows its title below; any other type
            // leaves the prompt text untouched.
            Question question = data.getCurrentNpc().getQuestion();
            // 问答题：播放语音并显示题目
            if (2 == question.getType()) {
                host.playNPCAudio(question.getFilePath());
                tvPrompt.setText(question.getTitle());
            }
            initGoodsBox(data.getGoodsBoxList());
        }
    }

    /**
     * Integer percentage, e.g. 3 of 8 gives 300 / 8 = 37; totalProgress must not be zero, or the
     * division throws.
     */
    public void setProgress(int progress, int totalProgress) {
        pbProgress.setProgress(progress * 100 / totalProgress);
        tvProgress.setText("进度:" + progress + "/" + totalProgress);
    }

    /**
     * Case is ignored, so a typed "abc" matches a stored "ABC"; the stored answer itself is
     * compared without trimming.
     */
    private boolean isAnswerCorrect(String answer) {
        return answer.equalsIgnoreCase(data.getCurrentNpc().getQuestion().getAnswer());
    }

    private void checkAnswer(String answer) {
        if (isAnswerCorrect(answer)) {
            clickClose(null);
            host.ineedwinQuestion();
        } else {
            DeviceUtil.Vibrate(host.getGame().getActivity(), 1000L);  //震动1秒
            Toast.makeText(host.getGame().getActivity(), "不对不对", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Pads the given list in place with empty Goods at the front up to four, then reverses it so
     * the padding ends up last: [a, b] becomes [empty, empty, a, b], then [b, a, empty, empty].
     * Arrows show only above four goods.
     */
    private void initGoodsBox(ArrayList<Goods> goods) {
        if (goods == null) {
            goods = new ArrayList<>();
        }
        if (goods.size() < goodsSlotCount) {// 补全空格
            int size = goodsSlotCount - goods.size();
            for (int i = 0; i < size; i++) {
                goods.add(0, new Goods());
            }
        }
        if (goods.size() > goodsSlotCount) {
            vArrowLeft.setVisibility(View.VISIBLE);
            vArrowRight.setVisibility(View.VISIBLE);
        } else {
            vArrowLeft.setVisibility(View.INVISIBLE);
            vArrowRight.setVisibility(View.INVISIBLE);
        }
        Collections.reverse(goods);

        final BaseActivity activity = host.getGame().getActivity();
        // Each slot gets the goods background width minus both arrow widths, divided by four; the
        // offset passed is size minus four, e.g. 6 goods give 2.
        int width = (BitmapUtils.getBitmapWidth(activity, R.drawable.my_goods) - 2 * BitmapUtils.getBitmapWidth(activity, R.drawable.game_arrow_right)) / goodsSlotCount;
        lvGoodsList.setData(new GoodsPagerAdapter(activity, goods), goods.size() - goodsSlotCount, width);
    }

    @OnClick(R.id.btn_comit)
    public void clickComit(View view) {
        // Emptiness is tested before trimming, so input of only spaces passes this check and
        // reaches checkAnswer as an empty string.
        if (!TextUtils.isEmpty(edtTxtAnswer.getText().toString())) {
            checkAnswer(edtTxtAnswer.getText().toString().trim());
        } else {
            Toast.makeText(host.getGame().getActivity(), "不对不对", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.iv_close)
    public void clickClose(View view) {
        host.getScene().getDataManager().setBootyGoodsBoxIsOld();
        host.dismissDialog(TreasureLayer2.DIALOG_QUESTION_ASK);
    }

    @OnClick(R.id.rl_progress_container)
    public void clickProgressContainer(View view) {
        GamePauseDialog.GamePauseDialogBuilder builder = new GamePauseDialog.GamePauseDialogBuilder(view.getContext());
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On a server error nothing changes locally; the message is only logged.
                RestClient.getRestMethod().stopBootyGame(data.getActivityID(), new OnRestCompletedListener<RestResult>() {
                    @Override
                    public void onCompleted(RestResult restResult) {
                        if (restResult.getError() > 0) {
                            LogUtil.d(restResult.getMessage());
                        } else {
                            // After a confirmed stop this closes the dialog the same way as
                            // clickClose.
                            clickClose(null);
                            host.stopGame();
                        }
                    }
                });
            }
        }).setNegativeButton("", null).create().show();
    }

    @OnClick(R.id.rl_title)
    public void clickTitle(View view) {
        host.startDetailInfo();
    }
}
