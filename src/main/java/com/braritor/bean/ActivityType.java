package com.braritor.bean;

/**
 * The offers on a commodity: a coupon given after buying, a "full minus" discount, and whether
 * coupons may be used.
 */
public class ActivityType {

    private String universalCoupon;
    private FullMinus fullMinus;
    private boolean isUseCoupon;

    public String getUniversalCoupon() {
        return universalCoupon;
    }

    public void setUniversalCoupon(String universalCoupon) {
        this.universalCoupon = universalCoupon;
    }

    public FullMinus getFullMinus() {
        return fullMinus;
    }

    public void setFullMinus(FullMinus fullMinus) {
        this.fullMinus = fullMinus;
    }

    public boolean getIsUseCoupon() {
        return isUseCoupon;
    }

    public void setIsUseCoupon(boolean isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    /**
     * 满减: decreaseAmount off when the order reaches provisoAmount.
     */
    public static class FullMinus {
        private String name;
        private double provisoAmount;
        private double decreaseAmount;
        /** 1: taken off the order once; 2: taken off each piece. */
        private int useType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getProvisoAmount() {
            return provisoAmount;
        }

        public void setProvisoAmount(double provisoAmount) {
            this.provisoAmount = provisoAmount;
        }

        public double getDecreaseAmount() {
            return decreaseAmount;
        }

        public void setDecreaseAmount(double decreaseAmount) {
            this.decreaseAmount = decreaseAmount;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }
    }
}
