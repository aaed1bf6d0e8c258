/*
 * Keeps a stack of dialog views on one full-screen RelativeLayout. Each view is inflated from a
 * layout, added to the root, recorded in an insertion-ordered map from view to its code, and
 * handed to a view holder together with the TreasureDataManager. Dialogs are closed by code, by
 * view or all at once, and the root is made visible whenever one is added. An NPC's task runs
 * through showDialogByNpcStep, ineedwinQuestion and npcIneedwin: an answered step is pushed with
 * pushProgress, and only a successful reply stores it and opens the next step's dialog, while an
 * empty next step leads to npcIneedwin, which refreshes the scene and either draws the lottery or
 * reopens the prompt.
 */
package com.braritor.game.treasure.layer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.braritor.AppConfig;
import com.braritor.activity.GameInfoActivity;
import com.braritor.game.GameLayer;
import com.braritor.game.GameScene;
import com.braritor.game.bean.BootyNPC;
import com.braritor.game.bean.Question;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.http.request.ProgressRequest;
import com.braritor.game.treasure.viewholder.GameChestsViewHolder;
import com.braritor.game.treasure.viewholder.GameGetBigPrizeViewHolder;
import com.braritor.game.treasure.viewholder.GameGetGoodsViewHolder;
import com.braritor.game.treasure.viewholder.GameNoPrizeViewHolder;
import com.braritor.game.treasure.viewholder.GameNoStartViewHolder;
import com.braritor.game.treasure.viewholder.GameNpcGiveGoodsViewHolder;
import com.braritor.game.treasure.viewholder.GamePausedViewHolder;
import com.braritor.game.treasure.viewholder.GamePromptViewHolder;
import com.braritor.game.treasure.viewholder.GameQuestionAskViewHolder;
import com.braritor.game.treasure.viewholder.GameQuestionChoiceViewHolder;
import com.braritor.game.treasure.viewholder.GameQuestionCompletionViewHolder;
import com.braritor.game.treasure.viewholder.GameQuestionGiveViewHolder;
import com.braritor.game.treasure.viewholder.GameQuestionUniqueViewHolder;
import com.braritor.game.treasure.viewholder.GameWinnerWithShareViewHolder;
import com.braritor.mediaplayer.GamePlayer;
import com.braritor.net.RestClient;
import com.braritor.slidemenuframe.R;
import com.braritor.upload.event.RestResult;
import com.braritor.util.LogUtil;
import com.priralor.okrest.OnRestCompletedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 寻宝的对话层: shows the game's dialogs over the map, each by its code (17 not started, 18 prompt,
 * 19 paused, 20 got goods, 21 choice question, 22 ask question, 23 give goods to the NPC, 24 big
 * prize, 25 no prize, 32 winner, 33 open chests, 34 the NPC gives goods, 35 unique answer, 36
 * completion), and moves the NPC's task on as its steps are done (A give goods, B question, C
 * receive goods).
 */
public class TreasureLayer2 extends GameLayer {
    /**
     * These codes are stored for each dialog view and are what isShowing, getShownDialogs and
     * dismissDialog(int) compare against, so each must stay distinct: dismissDialog(int) closes
     * every view whose code matches.
     */
    public static final int DIALOG_NO_START = 17;
    public static final int DIALOG_PROMPT = 18;
    public static final int DIALOG_PAUSED = 19;
    public static final int DIALOG_GET_GOODS = 20;
    public static final int DIALOG_QUESTION_CHOICE = 21;
    public static final int DIALOG_QUESTION_ASK = 22;
    public static final int DIALOG_QUESTION_GIVE = 23;
    public static final int DIALOG_BIG_PRIZE = 24;
    public static final int DIALOG_NO_PRIZE = 25;
    public static final int DIALOG_WINNER = 32;
    public static final int DIALOG_CHESTS = 33;
    public static final int DIALOG_NPC_GIVE_GOODS = 34;
    public static final int DIALOG_QUESTION_UNIQUE = 35;
    public static final int DIALOG_QUESTION_COMPLETION = 36;

    /**
     * Used to inflate every dialog and to start GameInfoActivity.
     */
    private Activity activity;
    /**
     * Maps each view to its dialog code, and LinkedHashMap keeps insertion order so
     * getShownDialogs lists the oldest first. If a dialog is shown twice, two views carry the same
     * code, and dismissDialog(int) closes both together.
     */
    private final Map<View, Integer> dialogs = new LinkedHashMap<>();

    public TreasureLayer2(GameScene gameScene, Activity activity) {
        super(gameScene);
        this.activity = activity;
        // rootView is the layer's view that the scene adds to the game container; filling the
        // parent lets the dialogs lie over the whole map.
        rootView = new RelativeLayout(activity);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The scene's data manager is looked up again on each call instead of being kept in a field.
     */
    private TreasureDataManager data() {
        return getScene().getDataManager();
    }

    private View addDialog(int layout, int code) {
        // Passing rootView supplies the layout params, and attachToRoot false makes inflate return
        // the new view itself, which is needed as the map key and by the view holder; it is then
        // added once, on the next line.
        View view = LayoutInflater.from(activity).inflate(layout, rootView, false);
        rootView.addView(view);
        dialogs.put(view, code);
        // Adding a dialog shows the layer even if setVisibility had hidden it.
        rootView.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * The dialogs shown, by code, oldest first.
     */
    public ArrayList<Integer> getShownDialogs() {
        // This is a copy, so a caller may change it without touching the map; a code appears once
        // for each open view that carries it.
        return new ArrayList<>(dialogs.values());
    }

    public boolean isShowing(int code) {
        return dialogs.containsValue(code);
    }

    /**
     * Closes the dialogs of this code; 21 closes whichever question dialog is up.
     */
    public void dismissDialog(int code) {
        // An explicit iterator is needed to remove entries during the walk, because removing
        // through the map itself would throw ConcurrentModificationException on the next step.
        Iterator<Map.Entry<View, Integer>> it = dialogs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<View, Integer> entry = it.next();
            int shown = entry.getValue();
            boolean question = shown == DIALOG_QUESTION_CHOICE || shown == DIALOG_QUESTION_ASK
                    || shown == DIALOG_QUESTION_UNIQUE || shown == DIALOG_QUESTION_COMPLETION;
            // For example, with a unique-answer dialog (35) open, dismissDialog(21) closes it as
            // one of the question dialogs, while dismissDialog(35) closes only views carrying 35
            // and leaves a choice dialog open.
            if (shown == code || (code == DIALOG_QUESTION_CHOICE && question)) {
                rootView.removeView(entry.getKey());
                it.remove();
            }
        }
    }

    /**
     * The map entry is removed along with the view, so isShowing and getShownDialogs no longer
     * count it.
     */
    public void dismissDialog(View view) {
        rootView.removeView(view);
        dialogs.remove(view);
    }

    public void dimissGoodsDialog(View view) {
        dismissDialog(view);
    }

    /**
     * Both the views and the map are cleared so that no code outlives its view; the layer's own
     * visibility is left unchanged.
     */
    public void dismissAllDialog() {
        rootView.removeAllViews();
        dialogs.clear();
    }

    /**
     * Hides or shows every dialog at once without closing any of them; the map is untouched.
     */
    public void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

    /**
     * Each show method passes the newly added view and the data manager to a view holder; the
     * layer keeps no reference to the holder.
     */
    public void showNoStartDialog() {
        new GameNoStartViewHolder(this, data(), addDialog(R.layout.game_dialog_no_start, DIALOG_NO_START));
    }

    /**
     * The flag is handed to the prompt's holder unchanged; npcIneedwin passes false.
     */
    public void showPromptDialog(boolean autoPlayGuide) {
        new GamePromptViewHolder(this, data(), addDialog(R.layout.game_dialog_prompt, DIALOG_PROMPT), autoPlayGuide);
    }

    public void showPausedDialog() {
        new GamePausedViewHolder(this, data(), addDialog(R.layout.game_dialog_paused, DIALOG_PAUSED));
    }

    public void showGetGoodsDialog() {
        new GameGetGoodsViewHolder(this, data(), addDialog(R.layout.game_dialog_get_goods, DIALOG_GET_GOODS));
    }

    public void showQuestionChoiceDialog() {
        new GameQuestionChoiceViewHolder(this, data(), addDialog(R.layout.game_dialog_question_choice, DIALOG_QUESTION_CHOICE));
    }

    public void showQuestionAskDialog() {
        new GameQuestionAskViewHolder(this, data(), addDialog(R.layout.game_dialog_question_ask, DIALOG_QUESTION_ASK));
    }

    public void showQuestionCompletionDialog() {
        new GameQuestionCompletionViewHolder(this, data(), addDialog(R.layout.game_dialog_question_completion, DIALOG_QUESTION_COMPLETION));
    }

    public void showQuestionUniqueDialog() {
        new GameQuestionUniqueViewHolder(this, data(), addDialog(R.layout.game_dialog_question_unique, DIALOG_QUESTION_UNIQUE));
    }

    public void showQuestionGiveGoodsNPC() {
        new GameQuestionGiveViewHolder(this, data(), addDialog(R.layout.game_dialog_question_give, DIALOG_QUESTION_GIVE));
    }

    public void showNpcGiveGoodsDialog() {
        new GameNpcGiveGoodsViewHolder(this, data(), addDialog(R.layout.game_dialog_npc_give_goods, DIALOG_NPC_GIVE_GOODS));
    }

    public void showOpenChestsDialog() {
        new GameChestsViewHolder(this, data(), addDialog(R.layout.game_dialog_chests, DIALOG_CHESTS));
    }

    public void showWinningWithShareDialog() {
        new GameWinnerWithShareViewHolder(this, data(), addDialog(R.layout.game_dialog_winner_with_share, DIALOG_WINNER));
    }

    public void showNoPrizeDialog() {
        new GameNoPrizeViewHolder(this, data(), addDialog(R.layout.game_dialog_no_prize, DIALOG_NO_PRIZE));
    }

    public void showGetBigPrizeDialog() {
        new GameGetBigPrizeViewHolder(this, data(), addDialog(R.layout.game_dialog_get_big_prize, DIALOG_BIG_PRIZE));
    }

    /**
     * The dialog of an NPC's step: A the goods it wants, B its question (by the question's type: 1
     * choice, 2 ask, 3 completion, 4 unique answer), C the goods it gives.
     */
    public void showDialogByNpcStep(String step) {
        LogUtil.d("showDialogByNpcStep " + step);
        // Each comparison puts the constant first, so a null step never throws, and any step other
        // than A, B or C opens nothing.
        if ("A".equals(step)) {
            showQuestionGiveGoodsNPC();
        } else if ("B".equals(step)) {
            // Step B reads the current NPC and its question without null checks, so both must be
            // set before it is reached.
            Question question = data().getCurrentNpc().getQuestion();
            switch (question.getType()) {
                case 1:
                    showQuestionChoiceDialog();
                    break;
                case 2:
                    showQuestionAskDialog();
                    break;
                case 3:
                    showQuestionCompletionDialog();
                    break;
                // Any type other than 1, 2 or 3, such as 4 or an unexpected 0, opens the
                // unique-answer dialog.
                default:
                    showQuestionUniqueDialog();
                    break;
            }
        } else if ("C".equals(step)) {
            showNpcGiveGoodsDialog();
        }
    }

    public void playNPCAudio(String audioPath) {
        // Null or empty paths are skipped and never reach the player.
        if (!TextUtils.isEmpty(audioPath)) {
            GamePlayer.getInstance().playNpc(audioPath);
        }
    }

    public void clickRadarBtn() {
        // The radar is opened through the treasure bar's own click handler, with no view passed
        // in.
        getScene().getTreasureLayer().clickRadar(null);
    }

    public void showGuide(GuideLayer.GuideType type) {
        getScene().getGuideLayer().showGuide(type);
    }

    /**
     * The NPC's question is answered: the server gets the step (B) and the task goes on to the
     * NPC's next step, or the NPC is done.
     */
    public void ineedwinQuestion() {
        // npc and step are captured now, so the reply works on the NPC and step that were
        // answered.
        final BootyNPC npc = data().getCurrentNpc();
        final String step = npc.getQuestion().getStep();
        // Only the base request's activityId is used; the order and the step come from the NPC and
        // its question.
        ProgressRequest request = getScene().getBaseProgressRequest();
        RestClient.getRestMethod().pushProgress(request.activityId, npc.getOrder(), step, "",
                new OnRestCompletedListener<RestResult>() {
                    @Override
                    public void onCompleted(RestResult result) {
                        // On an error reply the message is only logged: the step is not stored and
                        // no next dialog opens.
                        if (result.getError() > 0) {
                            LogUtil.d(result.getMessage());
                            return;
                        }
                        // The step is stored only after the server has accepted it, and the next
                        // step is then looked up from it; an empty result means the NPC's task is
                        // finished.
                        data().setProgressNpc(npc.getOrder(), step);
                        String next = npc.getNextStep(step);
                        if (TextUtils.isEmpty(next)) {
                            npcIneedwin();
                        } else {
                            showDialogByNpcStep(next);
                        }
                    }
                });
    }

    /**
     * The NPC's task is done: an NPC that gives goods (step C) has given them into the goods box
     * and the server gets the step; the map refreshes; when every task is done the lottery draws
     * the prize, else the prompt points to what comes next.
     */
    public void npcIneedwin() {
        // With no current NPC the whole block is skipped, and only the sound, the refresh and the
        // lottery check take place.
        BootyNPC npc = data().getCurrentNpc();
        // If the stored step is already the NPC's last one, nothing more is saved or pushed.
        if (npc != null && !npc.isLastStep(data().getProgress().getNpcStep())) {
            String last = npc.getLastStep();
            // The last step is stored locally before the push, and it stays stored whatever the
            // reply, because the reply handler only logs errors.
            data().setProgressNpc(npc.getOrder(), last);
            if ("C".equals(last)) {
                // Goods are added to the box only when the last step is C, the step in which the
                // NPC gives them.
                data().setBootyGoodsBox(npc.getGiveGoodsList());
            }
            RestClient.getRestMethod().pushProgress(data().getActivityID(), npc.getOrder(), last, "",
                    new OnRestCompletedListener<RestResult>() {
                        @Override
                        public void onCompleted(RestResult result) {
                            if (result.getError() > 0) {
                                LogUtil.d(result.getMessage());
                            }
                        }
                    });
        }
        // These run straight away, without waiting for the push's reply.
        GamePlayer.getInstance().playAudio(GamePlayer.NPC_PASSED);
        getScene().update();
        // isLottery chooses between the prize draw and the prompt; the prompt opens with its guide
        // not auto-played.
        if (data().isLottery()) {
            getScene().getTreasureLayer().setLottery();
        } else {
            showPromptDialog(false);
        }
    }

    /**
     * The game ended by the player (stopBootyGame answered): it is over, not completed.
     */
    public void stopGame() {
        // The status is stored as the enum's ordinal, so the order of GameStatus values must match
        // what the progress expects.
        data().getProgress().setStatus(GameStatus.status_uncomplete.ordinal());
        // Every dialog is closed before the scene refreshes to the ended state.
        dismissAllDialog();
        getScene().update();
    }

    public void resumeGame() {
        // Open dialogs are left as they are; only the status and the scene change.
        data().getProgress().setStatus(GameStatus.status_started.ordinal());
        getScene().update();
    }

    /**
     * The activity's page (type 1).
     */
    public void startDetailInfo() {
        Intent intent = new Intent(activity, GameInfoActivity.class);
        // The id is passed as a string, and extra_type picks the page: 1 here, 2 in
        // startWinnerList.
        intent.putExtra("extra_id", "" + data().getActivityID());
        intent.putExtra("extra_type", "1");
        activity.startActivity(intent);
    }

    /**
     * The activity's winners (type 2).
     */
    public void startWinnerList() {
        Intent intent = new Intent(activity, GameInfoActivity.class);
        intent.putExtra("extra_id", "" + data().getActivityID());
        intent.putExtra("extra_type", "2");
        activity.startActivity(intent);
    }
}
