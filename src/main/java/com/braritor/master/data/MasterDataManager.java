/*
 * Keeps the state of one arena challenge: the arena details, a GameProgress for the current
 * question, right and wrong counts, and the score. inItProgress resets the counts and moves to the
 * first question through nextProgress. nextProgress advances a one-based index into
 * masterInfo.questions and restores the question time and score. addRightCount then adjusts the
 * total, and isLastPass tells when no question remains. setMasterInfo must come first because
 * every step reads its questions.
 */
package com.braritor.master.data;

import com.braritor.master.model.CompleteInfo;
import com.braritor.master.model.GameProgress;
import com.braritor.master.model.MasterInfo;

/**
 * 达人擂台一次挑战的数据: the arena's details, the progress through its questions (in the order of
 * MasterInfo.questions), the right and wrong answers and the result.
 */
public class MasterDataManager {
    private int dataId;
    private int activityId;
    private MasterInfo masterInfo;
    private GameProgress progress;
    private CompleteInfo completeInfo;
    private int gameStatus;
    /** 0: the current question is not skipped, 1: skipped (跳过) */
    private int status;
    private int rightCount;
    private int failCount;
    private int passScore;

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getActivityId() {
        return activityId;
    }

    public MasterInfo getMasterInfo() {
        return masterInfo;
    }

    public void setMasterInfo(MasterInfo masterInfo) {
        this.masterInfo = masterInfo;
        // 活动擂台: the activity's id is its baseInfo's
        activityId = masterInfo.baseInfo != null ? masterInfo.baseInfo.getId() : 0;
    }

    public GameProgress getProgress() {
        return progress;
    }

    public void setProgress(GameProgress progress) {
        this.progress = progress;
    }

    public CompleteInfo getCompleteInfo() {
        return completeInfo;
    }

    public void setCompleteInfo(CompleteInfo completeInfo) {
        this.completeInfo = completeInfo;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public int getStatus() {
        return status;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getfailCount() {
        return failCount;
    }

    public int getCheatMoney() {
        return masterInfo.cheatMoney;
    }

    /** 答对本题所得的分 */
    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    /** 开始挑战: the first question with its full time. */
    public void inItProgress() {
        // masterInfo and a non-empty questions list are required. nextProgress then moves the
        // index from 0 to 1 and shows questions[0].
        rightCount = 0;
        failCount = 0;
        progress = new GameProgress();
        progress.questionCount = masterInfo.questions.size();
        progress.questionIndex = 0;
        nextProgress();
    }

    public void nextProgress() {
        progress.questionIndex++;
        // The index is one-based, so index 2 reads questions[1]. Calling this past the last
        // question raises an index error, which is why callers check isLastPass first.
        progress.question = masterInfo.questions.get(progress.questionIndex - 1);
        progress.remainingTime = masterInfo.getQuestionTime();
        progress.time = masterInfo.questionScore;
        // Clears the skip flag and the score of the previous question, so neither carries over to
        // the new one.
        status = 0;
        passScore = 0;
    }

    public boolean isLastPass() {
        // With 5 questions, this becomes true once questionIndex reaches 5, the last question.
        return progress.questionIndex >= progress.questionCount;
    }

    /** 答对加上本题的分，答错扣分 */
    public void addRightCount(boolean isRight) {
        if (isRight) {
            rightCount++;
            // A right answer adds the score set by setPassScore, which is 0 unless set for this
            // question. A wrong answer subtracts masterInfo.o, and the total may fall below zero.
            progress.totalScore += passScore;
        } else {
            failCount++;
            progress.totalScore -= masterInfo.o;
        }
    }

    /** 跳过本题 */
    public void cheat() {
        status = 1;
    }

    /** The home page shows questions[position]: it becomes the first question of a challenge. */
    public void replacePosition(int position) {
        // Position 0 is already first, and positions out of range are ignored.
        if (masterInfo == null || masterInfo.questions == null || position <= 0
                || position >= masterInfo.questions.size()) return;
        // Moves the chosen question to the front in place. For example, [a, b, c] with position 2
        // becomes [c, a, b]. Call this before inItProgress for it to affect the order.
        masterInfo.questions.add(0, masterInfo.questions.remove(position));
    }
}
