/*
 * Builds the race overlay from race_layout: a guide image, the activity icon and a container for
 * dialogs. Each show method inflates a layout into the container, records the view with its dialog
 * code, and hands the view to a view holder that runs it. The map of shown views is the only
 * record of open dialogs, so adding and removing must always go through these methods. Race state
 * is read from RaceData through the scene. stopGame marks the race over and redraws the scene.
 */
package com.braritor.game.race.layer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.braritor.base.BaseActivity;
import com.braritor.game.GameLayer;
import com.braritor.game.GameScene;
import com.braritor.game.bean.RaceNPC;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.race.viewholder.GameChestsViewHolder;
import com.braritor.game.race.viewholder.GameNextLevelPromptViewHolder;
import com.braritor.game.race.viewholder.GamePromptViewHolder;
import com.braritor.game.race.viewholder.GameQuestionAskViewHolder;
import com.braritor.game.race.viewholder.GameQuestionChoiceViewHolder;
import com.braritor.game.race.viewholder.GameQuestionCompletionViewHolder;
import com.braritor.game.race.viewholder.GameQuestionUniqueViewHolder;
import com.braritor.game.race.viewholder.GameStartViewHolder;
import com.braritor.game.race.viewholder.GameWinnerWithShareViewHolder;
import com.braritor.mediaplayer.GamePlayer;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 赛跑层: the race's activity icon on the map and its dialogs, each by its code (17 start, 18 a
 * stage's prompt, 21 choice question, 22 ask question, 32 winner, 33 chests, 35 unique answer,
 * 36 completion, 37 next stage).
 */
public class RaceLayer extends GameLayer {
    public static final int DIALOG_START = 17;
    public static final int DIALOG_PROMPT = 18;
    public static final int DIALOG_QUESTION_CHOICE = 21;
    public static final int DIALOG_QUESTION_ASK = 22;
    public static final int DIALOG_WINNER = 32;
    public static final int DIALOG_CHESTS = 33;
    public static final int DIALOG_QUESTION_UNIQUE = 35;
    public static final int DIALOG_QUESTION_COMPLETION = 36;
    public static final int DIALOG_NEXT_LEVEL = 37;

    private BaseActivity activity;
    private RelativeLayout dialogContainer;
    private View guideView;
    /**
     * Keeps dialogs in the order they were shown. Several views may share one code.
     */
    private final Map<View, Integer> dialogs = new LinkedHashMap<>();

    public RaceLayer(GameScene scene, BaseActivity activity) {
        super(scene);
        this.activity = activity;
        // Inflated without a parent, so the full-screen layout params are set on the next line.
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.race_layout, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialogContainer = (RelativeLayout) rootView.findViewById(R.id.rl_race_dialogs);
        guideView = rootView.findViewById(R.id.iv_race_guide);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide image hides itself when tapped.
                guideView.setVisibility(View.GONE);
            }
        });
        rootView.findViewById(R.id.iv_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickActive();
            }
        });
    }

    private RaceData data() {
        return getRaceScene().getRaceDataManager();
    }

    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * The activity icon: the start dialog before the start, the prompt of the stage to play while
     * racing, the prize once it is over.
     */
    public void clickActive() {
        // While racing, a null next stage means all stages are passed, so the prize dialog shows
        // instead of a prompt. Ended, completed and other statuses fall to the default and show
        // the prize too.
        switch (data().getGameStatus()) {
            case status_no_start:
                showStartDialog();
                break;
            case status_started:
            case status_pause:
                RaceNPC next = data().getNextNpc();
                if (next != null) {
                    showPromptDialog(next);
                } else {
                    showWinningWithShareDialog();
                }
                break;
            default:
                showWinningWithShareDialog();
                break;
        }
    }

    /**
     * The start icon shows only before the start. Every other status shows the over icon.
     */
    public void update() {
        ((android.widget.ImageView) rootView.findViewById(R.id.iv_active)).setImageResource(
                GameStatus.status_no_start == data().getGameStatus() ? R.drawable.race_active_start
                        : R.drawable.race_active_over);
    }

    private View addDialog(int layout, int code) {
        // Inflated with the container as parent so its layout params apply, but not attached, then
        // added explicitly and recorded under its code.
        View view = LayoutInflater.from(activity).inflate(layout, dialogContainer, false);
        dialogContainer.addView(view);
        dialogs.put(view, code);
        return view;
    }

    /**
     * Returns a copy, so callers can't change the record. Duplicate codes are kept.
     */
    public ArrayList<Integer> getShownDialogs() {
        return new ArrayList<>(dialogs.values());
    }

    public boolean isShowing(int code) {
        return dialogs.containsValue(code);
    }

    public void dismissDialog(int code) {
        Iterator<Map.Entry<View, Integer>> it = dialogs.entrySet().iterator();
        // Removes every dialog with the code, through the iterator so the map can change while it
        // is walked.
        while (it.hasNext()) {
            Map.Entry<View, Integer> entry = it.next();
            // The Integer is unboxed, so codes compare by value.
            if (entry.getValue() == code) {
                dialogContainer.removeView(entry.getKey());
                it.remove();
            }
        }
    }

    public void dismissDialog(View view) {
        // The view leaves both the container and the record, keeping the two in step.
        dialogContainer.removeView(view);
        dialogs.remove(view);
    }

    public void dismissAllDialog() {
        // Clears the views and the record together.
        dialogContainer.removeAllViews();
        dialogs.clear();
    }

    public void showStartDialog() {
        // Nothing checks for an open dialog with the same code, so calling twice stacks two start
        // dialogs.
        new GameStartViewHolder(this, data(), addDialog(R.layout.race_dialog_start, DIALOG_START));
    }

    public void showPromptDialog(RaceNPC npc) {
        new GamePromptViewHolder(this, data(), npc, addDialog(R.layout.race_dialog_prompt, DIALOG_PROMPT));
    }

    public void showNextLevelDialog() {
        new GameNextLevelPromptViewHolder(this, data(), addDialog(R.layout.race_dialog_next_level, DIALOG_NEXT_LEVEL));
    }

    public void showChestsDialog() {
        new GameChestsViewHolder(this, data(), addDialog(R.layout.race_dialog_chests, DIALOG_CHESTS));
    }

    public void showWinningWithShareDialog() {
        new GameWinnerWithShareViewHolder(this, data(), addDialog(R.layout.race_dialog_winner_with_share, DIALOG_WINNER));
    }

    /**
     * A stage's question by its type (1 choice, 2 ask, 3 completion, 4 unique answer);
     * arrivalOverride: the player is at the NPC (one marked IsArrived is answered only so).
     */
    public void showQuestionDialog(RaceNPC npc, boolean arrivalOverride) {
        // 到达关卡 whose question 下一关 showed from afar: that question stays, with what was typed, answered here
        for (View shown : dialogs.keySet()) {
            // Only on arrival: if an open question dialog's holder accepts this NPC, it stays as
            // it is, typed text included, and no new dialog is built.
            if (arrivalOverride && shown.getTag() instanceof StageQuestion && ((StageQuestion) shown.getTag()).arrive(npc)) {
                return;
            }
        }
        // one question on screen
        for (int code : new int[] { DIALOG_QUESTION_CHOICE, DIALOG_QUESTION_ASK, DIALOG_QUESTION_COMPLETION, DIALOG_QUESTION_UNIQUE }) {
            // Closes any question dialog of any type, so at most one question is on screen.
            dismissDialog(code);
        }
        // Type 1 builds the choice dialog, 2 the ask dialog and 3 the completion dialog. Any other
        // value, such as 4 or 0, builds the unique-answer dialog. A null Question would throw
        // here.
        switch (npc.Question.getType()) {
            case 1:
                new GameQuestionChoiceViewHolder(this, data(), npc, arrivalOverride,
                        addDialog(R.layout.race_dialog_question_choice, DIALOG_QUESTION_CHOICE));
                break;
            case 2:
                new GameQuestionAskViewHolder(this, data(), npc, arrivalOverride,
                        addDialog(R.layout.race_dialog_question_ask, DIALOG_QUESTION_ASK));
                break;
            case 3:
                new GameQuestionCompletionViewHolder(this, data(), npc, arrivalOverride,
                        addDialog(R.layout.race_dialog_question_completion, DIALOG_QUESTION_COMPLETION));
                break;
            default:
                new GameQuestionUniqueViewHolder(this, data(), npc, arrivalOverride,
                        addDialog(R.layout.race_dialog_question_unique, DIALOG_QUESTION_UNIQUE));
                break;
        }
    }

    /** A stage question's holder (the dialog view's tag). */
    public interface StageQuestion {
        /** The player came to npc: true when this is its question, from now on answered here. */
        boolean arrive(RaceNPC npc);
    }

    public void showGuideImg() {
        // Shows the guide again; tapping it hides it.
        guideView.setVisibility(View.VISIBLE);
    }

    /**
     * A stage's question is answered right.
     */
    public void ineedwinQuestion(RaceNPC npc) {
        // Stops the NPC voice first, so the passed sound does not play over it.
        stopNPCAudio();
        GamePlayer.getInstance().playAudio(GamePlayer.NPC_PASSED);
    }

    public void playNPCAudio(String audioPath) {
        // A null or empty path plays nothing.
        if (!TextUtils.isEmpty(audioPath)) {
            GamePlayer.getInstance().playNpc(audioPath);
        }
    }

    public void stopNPCAudio() {
        GamePlayer.getInstance().stopNpcAudio();
    }

    /**
     * The race ended by the player (raceStopGame answered): it is over without the prize.
     */
    public void stopGame() {
        // Status is set first so the scene update redraws the icon and map for an ended race.
        // Before the start, setStatus ignores the call.
        data().setStatus(GameStatus.status_uncomplete);
        dismissAllDialog();
        getRaceScene().update();
    }
}
