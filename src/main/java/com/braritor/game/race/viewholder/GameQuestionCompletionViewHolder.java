/*
 * Runs the race game's fill-in-the-blank question dialog for one NPC. init shows the title and
 * progress; for questions of type 3 it plays the NPC audio, shows the prompt, fills a grid with
 * the mixed word items and shows one empty slot per answer character. Tapping a grid item fills
 * the first empty slot. Once the last slot is filled, the joined slots are compared with the
 * answer, which either finishes the question or clears the slots. Other click handlers close the
 * dialog, stop the game, pass the NPC by spending points on the server, or open the game info
 * page.
 */
package com.braritor.game.race.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.GameInfoActivity;
import com.braritor.bean.Integration;
import com.braritor.net.RestClient;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.upload.event.RestResult;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.Question;
import com.braritor.game.bean.RaceNPC;
import com.braritor.util.DeviceUtil;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.race.layer.RaceLayer;
import com.braritor.game.widgets.GameConsumeIntegrationDialog;
import com.braritor.game.widgets.GameIntegrationNotEnoughDialog;
import com.braritor.game.widgets.GamePauseDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 游戏问答，填空题窗口。
 */
public class GameQuestionCompletionViewHolder extends GameViewholder<RaceLayer, RaceData> implements RaceLayer.StageQuestion {

    @BindView(R.id.tv_use_integration)
    TextView tvUseIntegration;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress_text)
    TextView tvProgress;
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
    @BindView(R.id.gv_answer_option)
    GridView gvAnswerOption;

    /**
     * raceData and raceLayer keep the typed host and data also handed to the superclass; npc
     * supplies the question, and its Order decides which arrivals count.
     */
    private RaceData raceData;
    private RaceLayer raceLayer;
    private RaceNPC npc;
    /**
     * Set by the constructor or by arrive, arrivalOverride lifts the arrival check in the grid
     * click handler.
     */
    private boolean arrivalOverride;

    private String[] mixedWords;

    public GameQuestionCompletionViewHolder(RaceLayer host, RaceData data, RaceNPC npc, boolean arrivalOverride, View view) {
        super(host, data, view);
        raceData = data;
        raceLayer = host;
        this.npc = npc;
        this.arrivalOverride = arrivalOverride;
    }

    @Override
    public boolean arrive(RaceNPC npc) {
        if (npc.Order != this.npc.Order) {
            return false;
        }
        arrivalOverride = true;
        return true;
    }

    @Override
    public void init() {
        BaseInfo baseInfo = raceData.getBaseInfo();
        if (baseInfo != null) {
            tvTitle.setText(baseInfo.getTitle());

            // Progress is the order of the NPC currently reached in raceData, measured against
            // raceData's total.
            setProgress(raceData.getCurrentProgress().npcOrder, raceData.getTotal());

            Question question = npc.Question;
            // Only type 3 sets up the slots and grid; for any other type answerItems and
            // mixedWords stay unset, the grid gets no adapter and no taps are handled.
            if (3 == question.getType()) {
                //自动播放问答语音
                raceLayer.playNPCAudio(question.getFilePath());

                tvPrompt.setText(question.getTitle());
                mixedWords = question.getMixedWordItem();
                setupAnswerOptions(question.getAnswer());
            }

            // The server value is shown as text and also stored as the view's tag.
            // clickLvUseIntegration treats a null tag as not yet loaded and ignores taps until
            // this call succeeds; on an error only a log line is written.
            RestClient.getRestMethod().raceGetCutJiFen(raceData.getActivityID(), new OnRestCompletedListener<RestResult>() {
                @Override
                public void onCompleted(RestResult result) {

                    if (result.getError() > 0) {
                        LogUtil.d(result.getMessage());
                    } else {
                        tvUseIntegration.setText(result.getVal());
                        tvUseIntegration.setTag(result.getVal());
                    }
                }
            });
        }
    }

    /**
     * 设置进度。
     *
     * @param current 当前进度
     * @param total   最大进度
     */
    public void setProgress(int current, int total) {
        // The percentage uses integer division: current 3 and total 8 give 300 / 8 = 37, labelled
        // "进度:3/8". A total of 0 throws ArithmeticException.
        int progress = current * 100 / total;
        pbProgress.setProgress(progress);
        String progressStr = "进度:" + current + "/" + total;
        tvProgress.setText(progressStr);
    }

    /**
     * Returns the first slot, in order 1 to 5, whose text is empty, or null when all five hold
     * text; hidden slots are included because answerItems holds all five.
     */
    private TextView findEmptyAnswerView() {
        for (TextView answerItem : answerItems) {
            if (TextUtils.isEmpty(answerItem.getText()))
                return answerItem;
        }
        return null;
    }

    /**
     * Built by setupAnswerOptions; the helpers below iterate all five slots and rely on it being
     * set first.
     */
    TextView[] answerItems;

    /**
     * One slot is shown per character of answer: with answer "cat", slots 1 to 3 are visible and
     * slots 4 and 5 are gone. Every slot is emptied so the entry starts blank.
     */
    private void setupAnswerOptions(final String answer) {
        answerItems = new TextView[]{tvAnswerItem1, tvAnswerItem2, tvAnswerItem3, tvAnswerItem4, tvAnswerItem5};
        for (int i = 0; i < answerItems.length; ++i) {
            if (i < answer.length())
                answerItems[i].setVisibility(View.VISIBLE);
            else
                answerItems[i].setVisibility(View.GONE);
            answerItems[i].setText(null);
        }
        gvAnswerOption.setAdapter(new AnswerOptionAdapter(host.getGame().getActivity()));
        gvAnswerOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are refused with a toast while npc.IsArrived is true and arrivalOverride is
                // false.
                if (npc.IsArrived && !arrivalOverride) {
                    ToastUtil.getInstance().show("请先到达任务点", 3000);
                } else {
                    // The cast holds because the adapter's getItem returns the String from
                    // mixedWords.
                    String answerItem = (String) parent.getItemAtPosition(position);
                    LogUtil.d("answerItem=" + answerItem);
                    TextView textItem;
                    if ((textItem = findEmptyAnswerView()) != null) {
                        //填入空缺位置
                        textItem.setText(answerItem);
                        //判断是否已经全部填上
                        if (isAnswerComplete(answer)) {
                            //判断是否回答正确
                            if (isAnswerCorrect(answer)) {
                                // On success the audio stops, the dialog closes and the race layer
                                // is told the question was won. Progress is then pushed with type
                                // 1 when npc.IsArrived is true, otherwise with type 3.
                                raceLayer.stopNPCAudio();
                                clickClose(null);
                                raceLayer.ineedwinQuestion(npc);
                                //回答正确，保存到服务器
                                raceLayer.getRaceScene().requestRaceActivityPushProcessType(npc.Order, npc.IsArrived ? 1 : 3);
                                LogUtil.d("回答正确");
                            } else {//答案不正确，振动提示
                                // A wrong answer vibrates for 1000 ms and shows a toast, and the
                                // slots are cleared 500 ms later, so the full wrong entry stays
                                // visible briefly before it resets.
                                DeviceUtil.Vibrate(host.getGame().getActivity(), 1000);
                                ToastUtil.getInstance().show("不对不对", 3000);
                                final TextView itemView = textItem;
                                itemView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        clearAnswerItems();
                                    }
                                }, 500);
                            }
                        } else {
                            LogUtil.d("未填满");
                        }
                    } else {
                        // Reached only when all five slots already hold text.
                        LogUtil.d("填空超过5个");
                    }
                }
            }
        });

    }

    /**
     * 清空所有回答选项。
     */
    private void clearAnswerItems() {
        for (TextView answerItem : answerItems) {
            answerItem.setText(null);
        }
    }

    /**
     * Joins the non-empty slots in slot order; for example, slots "c", "A" and "t" give "cAt".
     */
    private String getAnswerText() {
        String answerText = "";
        for (TextView answerItem : answerItems) {
            if (!TextUtils.isEmpty(answerItem.getText()))
                answerText += answerItem.getText();
        }
        return answerText;
    }

    /**
     * 检查填空是否正确。
     *
     * @param answer 答案文本
     */
    private boolean isAnswerCorrect(String answer) {
        // The comparison ignores case, so "cAt" matches answer "Cat". Because a grid item may hold
        // more than one character, the joined text can differ in length from answer.
        return answer.equalsIgnoreCase(getAnswerText());
    }

    /**
     * 检查所有填空是否已完成。
     *
     * @param answer 答案文本
     */
    private boolean isAnswerComplete(String answer) {
        // Completion is judged only by the slot at index answer.length() - 1, so for "cat" the
        // answer is complete once slot 3 has text. Slots fill from the first empty one, so earlier
        // slots are filled by then. An empty answer, or one longer than five characters, never
        // matches an index and so never completes.
        boolean complete = false;
        for (int i = 0; i < answerItems.length; ++i) {
            CharSequence answerItemText = answerItems[i].getText();
            if (!TextUtils.isEmpty(answerItemText)) {
                //最后一个填上
                if (i == answer.length() - 1) {
                    complete = true;
                    break;
                }
            }
        }
        return complete;
    }

    @OnClick(R.id.iv_close)
    public void clickClose(View view) {
        // Dismisses through the race layer by dialog id. It is also called directly with null
        // after a correct answer, which is why view is not read.
        raceLayer.dismissDialog(RaceLayer.DIALOG_QUESTION_COMPLETION);
    }

    @OnClick(R.id.rl_progress_container)
    public void clickProgressContainer(View view) {
        // The confirm button first asks the server to stop the game. Only on success is the dialog
        // dismissed and raceLayer.stopGame run; on an error the server message is shown and
        // nothing else changes here.
        new GamePauseDialog.GamePauseDialogBuilder(view.getContext())
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RestClient.getRestMethod().raceStopGame(raceData.getActivityID(), new OnRestCompletedListener<RestResult>() {
                            @Override
                            public void onCompleted(RestResult result) {
                                if (result.getError() > 0) {
                                    ToastUtil.getInstance().show(result.getMessage(), 3000);
                                } else {
                                    //解除事件监听
                                    EventBus.getDefault().unregister(this);
                                    //停止游戏
                                    raceLayer.dismissDialog(RaceLayer.DIALOG_QUESTION_COMPLETION);
                                    raceLayer.stopGame();
                                }
                            }
                        });
                    }
                })
                .setNegativeButton("", null)
                .create().show();
    }

    /**
     * 使用积分过关
     */
    @OnClick(R.id.lv_use_integration)
    public void clickLvUseIntegration(View view) {

        if (ClickUtils.isFastDoubleClick())//防止快速重复点击
            return;

        if(tvUseIntegration.getTag() == null)//还未获得兑换积分
            return;

        new GameConsumeIntegrationDialog(raceLayer.getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A progress indicator covers the request and is hidden first in the callback,
                // whatever the result.
                raceLayer.getActivity().showProgress(true);
                int npcOrder = npc.Order;
                LogUtil.d("npcOrder" + npc.Order);
                RestClient.getRestMethod().raceJiFenPass(raceData.getActivityID(), npcOrder, new OnRestCompletedListener<RestResult>() {
                    @Override
                    public void onCompleted(RestResult result) {
                        raceLayer.getActivity().showProgress(false);
                        if (result.getError() > 0) {
                            if (result.getError() == 120011)//积分不足
                            {
                                new GameIntegrationNotEnoughDialog(raceLayer.getActivity()).show();
                            } else {
                                ToastUtil.getInstance().show(result.getMessage(), 3000);
                            }
                        } else {
                            //解除事件监听
                            EventBus.getDefault().unregister(this);
                            raceLayer.dismissDialog(RaceLayer.DIALOG_QUESTION_COMPLETION);

                            //发出一个积分改变的通知
                            IntegrationEvent integrationEvent = new IntegrationEvent();
                            Integration integration = new Integration();
                            // The result value is parsed as bonus points and broadcast as an
                            // IntegrationEvent on the default EventBus. A non-numeric value would
                            // throw NumberFormatException here, before any progress is saved.
                            integration.setBonusPoints(Integer.parseInt(result.getVal()));
                            integrationEvent.setIntegration(integration);
                            EventBus.getDefault().post(integrationEvent);

                            // The NPC is recorded as passed and progress is pushed with type 2,
                            // unlike the type 1 or 3 pushed after a correct answer.
                            raceLayer.getRaceScene().saveProcessSuccess(npc.Order);
                            raceLayer.getRaceScene().requestRaceActivityPushProcessType(npc.Order, 2);
                        }
                    }
                });
            }
        }, null).show();
    }

    /**
     * 点击标题跳转游戏信息页面
     */
    @OnClick(R.id.tv_title)
    public void tvTitile(View view) {
        // Audio is stopped before GameInfoActivity opens; the activity id is passed as a string
        // extra together with extra_type "1".
        raceLayer.stopNPCAudio();
        Intent intent = new Intent(raceLayer.getActivity(), GameInfoActivity.class);
        intent.putExtra("extra_id", "" + raceData.getActivityID());
        intent.putExtra("extra_type", "1");
        raceLayer.getActivity().startActivity(intent);
    }

    /**
     * Adapter over mixedWords for the answer grid. It must only be created after mixedWords is
     * set, because getCount reads its length.
     */
    class AnswerOptionAdapter extends BaseAdapter {
        private Context context;

        AnswerOptionAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mixedWords.length;
        }

        @Override
        public String getItem(int position) {
            return mixedWords[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given, caching its TextView in an AnswerOptionHolder
            // tag so later rows skip findViewById.
            AnswerOptionHolder holder;
            if (null == convertView) {
                convertView = View.inflate(context, R.layout.gridview_game_question_completion_item, null);
                holder = new AnswerOptionHolder();
                holder.optionText = (TextView) convertView.findViewById(R.id.tv_option_item);
                convertView.setTag(holder);
            } else {
                holder = (AnswerOptionHolder) convertView.getTag();
            }
            holder.optionText.setText(mixedWords[position]);
            return convertView;
        }
    }

    static class AnswerOptionHolder {
        TextView optionText;
    }
}
