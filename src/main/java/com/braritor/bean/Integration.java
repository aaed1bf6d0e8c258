package com.braritor.bean;

/**
 * A change of the account's points: the points (bonus) and what they were for.
 */
public class Integration {
    private int BonusPoints;
    private String Operation;

    public int getBonusPoints() {
        return BonusPoints;
    }

    public void setBonusPoints(int bonusPoints) {
        this.BonusPoints = bonusPoints;
    }

    public String getOperation() {
        return Operation;
    }

    public void setOperation(String operation) {
        this.Operation = operation;
    }
}
