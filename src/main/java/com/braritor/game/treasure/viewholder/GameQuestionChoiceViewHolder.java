/*
 * Shows a four-option choice question for the current NPC in the treasure game, with a progress
 * bar, a title and a row of goods. init reads base info and the NPC's question from the data
 * manager, fills the views and plays the question audio. Tapping an option row passes a fixed
 * index to checkAnswer, which compares it with the position of the option text equal to the stored
 * answer. A right answer notifies the host and closes; a wrong one vibrates and shows a toast. The
 * progress area opens a pause dialog whose confirm stops the game on the server before closing
 * locally.
 */
package com.braritor.game.treasure.viewholder;

import android.content.DialogInterface;
import android.view.View;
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

/**
 * 选择题界面的ViewHolder
 */
public class GameQuestionChoiceViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {

    /**
     * Pager for the goods row; its adapter, start offset and item width are set in showGoodsList.
     */
    @BindView(R.id.lv_my_goods)
    public GViewPager lvGoodsList;
    /**
     * Number of goods slots visible at once. It drives the padding, arrow visibility, pager offset
     * and item width in showGoodsList.
     */
    private final int goodsSlotCount = 4;

    @BindView(R.id.tv_progress_text)
    TextView tvProgress;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    @BindView(R.id.tv_question_a)
    TextView tvAnswerA;
    @BindView(R.id.tv_question_b)
    TextView tvAnswerB;
    @BindView(R.id.tv_question_c)
    TextView tvAnswerC;
    @BindView(R.id.tv_question_d)
    TextView tvAnswerD;

    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_arrow_left)
    View vArrowLeft;
    @BindView(R.id.iv_arrow_right)
    View vArrowRight;

    public GameQuestionChoiceViewHolder(TreasureLayer2 host, TreasureDataManager data, View itemView) {
        super(host, data, itemView);
    }

    @Override
    public void init() {
        BaseInfo baseInfo = data.getBaseInfo();
        if (baseInfo != null) {
            setProgress(data.getProgressInt(), data.getTotal());
            tvTitle.setText(baseInfo.getTitle());
            Question question = data.getCurrentNpc().getQuestion();
            // Audio, prompt and options are filled only for type 1. For any other type those views
            // keep their previous text, but the progress, title and goods are still updated.
            if (1 == question.getType()) {
                host.playNPCAudio(question.getFilePath());
                tvPrompt.setText(question.getTitle());
                // getOptions() must have at least four entries, or the loop throws
                // ArrayIndexOutOfBoundsException.
                TextView[] options = {tvAnswerA, tvAnswerB, tvAnswerC, tvAnswerD};
                for (int i = 0; i < options.length; i++) {
                    options[i].setText(question.getOptions()[i]);
                }
            }
            showGoodsList(data.getGoodsBoxList());
        }
    }

    /**
     * 答案A单击事件
     */
    @OnClick(R.id.rl_question_a)
    public void clickAnswerA(View view) {
        // Index matches the order of the options array filled in init: A is 0, B is 1, C is 2, D
        // is 3.
        int answerIndex = 0;
        checkAnswer(answerIndex);
    }

    @OnClick(R.id.rl_question_b)
    public void clickAnswerB(View view) {
        int answerIndex = 1;
        checkAnswer(answerIndex);

    }

    @OnClick(R.id.rl_question_c)
    public void clickAnswerC(View view) {
        int answerIndex = 2;
        checkAnswer(answerIndex);

    }

    @OnClick(R.id.rl_question_d)
    public void clickAnswerD(View view) {
        int answerIndex = 3;
        checkAnswer(answerIndex);
    }

    /**
     * 检查答案
     */
    private void checkAnswer(int answerIndex) {
        // findCorrectAnswerIndex returns -1 when no option text equals the answer, and in that
        // case every tap takes the wrong-answer branch.
        if (answerIndex == findCorrectAnswerIndex()) {
            // After reporting the win, clickClose marks the box data as seen and dismisses the
            // question dialog.
            host.ineedwinQuestion();
            clickClose(null);
        } else {
            // Vibrates for 1000 ms before showing the toast.
            DeviceUtil.Vibrate(host.getGame().getActivity(), 1000L);
            Toast.makeText(host.getGame().getActivity(), "不对不对", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 找到正确答案
     */
    private int findCorrectAnswerIndex() {
        // The question is read again from the data manager at click time rather than kept from
        // init.
        Question questionInfo = data.getCurrentNpc().getQuestion();
        int answer = -1;
        // The loop has no break, so when the answer text appears in several options the last match
        // wins; for example, options {"x","y","x","z"} with answer "x" give 2. A null answer
        // throws NullPointerException on equals.
        for (int i = 0; i < questionInfo.getOptions().length; i++) {
            String option = questionInfo.getOptions()[i];
            if (questionInfo.getAnswer().equals(option)) {
                answer = i;
            }
        }
        return answer;
    }

    /**
     * 展示物品栏物品
     */
    private void showGoodsList(ArrayList<Goods> goodsList) {
        // A null list is treated as empty, which then pads out to four blank slots.
        if (goodsList == null) {
            goodsList = new ArrayList<Goods>();
        }
        // Blank Goods are inserted at the front; for example, one item gives [blank, blank, blank,
        // item], and the reverse below turns it into [item, blank, blank, blank]. The list object
        // received is modified in place.
        if (goodsList.size() < goodsSlotCount) {
            int needZero = goodsSlotCount - goodsList.size();
            for (int i = 0; i < needZero; i++) {
                Goods goods = new Goods();
                goodsList.add(0, goods); //用填充0的方法让显示的物品向有边排列
            }
        }
        // Arrows appear only when there are more goods than slots; after padding, the size is
        // never below four.
        if (goodsList.size() > goodsSlotCount) {
            vArrowLeft.setVisibility(View.VISIBLE);
            vArrowRight.setVisibility(View.VISIBLE);
        } else {
            vArrowLeft.setVisibility(View.INVISIBLE);
            vArrowRight.setVisibility(View.INVISIBLE);
        }
        Collections.reverse(goodsList); //逆序让左物品排在前面
        BaseActivity activity = host.getGame().getActivity();

        // Width of the goods background minus two arrow widths, split over four slots with integer
        // division; for example, a 400 px background with 40 px arrows gives (400 - 80) / 4 = 80.
        int perItemWidth = (BitmapUtils.getBitmapWidth(activity, R.drawable.my_goods) - BitmapUtils.getBitmapWidth(activity, R.drawable.game_arrow_right) * 2) / goodsSlotCount;
        // The offset is the number of goods beyond four, never negative after padding; for
        // example, six goods give 2.
        lvGoodsList.setData(new GoodsPagerAdapter(activity, goodsList), goodsList.size() - goodsSlotCount, perItemWidth);
    }


    /**
     * Integer percentage; for example, 3 of 8 gives 300 / 8 = 37. A q of 0 throws
     * ArithmeticException.
     */
    public void setProgress(int p, int q) {
        pbProgress.setProgress(p * 100 / q);
        tvProgress.setText("进度:" + p + "/" + q);
    }

    @OnClick(R.id.iv_close)
    public void clickClose(View view) {
        // Runs both on the close button and after a correct answer, so the box data is marked as
        // seen either way.
        this.host.getScene().getDataManager().setBootyGoodsBoxIsOld(); // 标记宝箱里面的数据是以前查看过的
        this.host.dismissDialog(TreasureLayer2.DIALOG_QUESTION_CHOICE);
    }


    @OnClick(R.id.rl_progress_container)
    public void clickProgressContainer(View view) {
        // Both buttons have empty labels; the negative button has no listener and only dismisses.
        new GamePauseDialog.GamePauseDialogBuilder(view.getContext())
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stop request uses the activity id from the data manager; local close
                        // and stopGame wait for the server's reply.
                        int gameID = data.getActivityID();
                        RestClient.getRestMethod().stopBootyGame(gameID, new OnRestCompletedListener<RestResult>() {
                            @Override
                            public void onCompleted(RestResult result) {
                                // An error code above zero is only logged, so the question view
                                // stays open and the game keeps running.
                                if (result.getError() > 0) {
                                    LogUtil.d(result.getMessage());
                                } else {
                                    // The question dialog is closed and the box marked as seen
                                    // before the host stops the game.
                                    clickClose(null);//关闭按钮按下逻辑
                                    host.stopGame(); //退出全局逻辑
                                }
                            }
                        });
                    }
                })
                .setNegativeButton("", null)
                .create()
                .show();
    }

    @OnClick(R.id.rl_title)
    public void clickTitle(View view) {
        // Tapping the title hands off to the host's detail screen.
        host.startDetailInfo();
    }
}
