/*
 * Mutable bean of three ints with plain accessors and no logic; every value is 0 until set.
 */
package com.braritor.bean;

/**
 * 一项积分任务：类型、今天已完成次数和上限
 */
public class IntegrationItem {

    private int typeId;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Nothing here keeps currentCount within maxCount, so callers must compare the two themselves
     * before treating the task as open.
     */
    private int currentCount;

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    private int maxCount;

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
