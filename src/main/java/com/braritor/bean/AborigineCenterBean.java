/*
 * Carries the guide centre's data in four parts, each a nested bean: cash figures and links, a
 * list of order counts by status, service review states, and personal review states with links.
 * All members are plain getters and setters with no checks, so every value is what was last set;
 * numbers default to 0, which under the class comment's scheme reads as state none, and unset
 * strings and lists stay null.
 */
package com.braritor.bean;

import java.util.List;

/**
 * The local guide centre (getAboriginalHelpPersonalInfo): income, orders by state, services by
 * state, and the guide's own review states. States are indexes: 0 none, 1 pending, 2 verified,
 * 3 rejected.
 */
public class AborigineCenterBean {
    private CashBean cash;
    /**
     * A list, not a map: finding the count for one status means scanning for the entry whose
     * status matches, and a status with no entry has no count here.
     */
    private List<MyOrderBean> myOrder;
    private MyServiceBean myService;
    private PersonInfoBean personInfo;

    public CashBean getCash() {
        return cash;
    }

    public void setCash(CashBean cash) {
        this.cash = cash;
    }

    public List<MyOrderBean> getMyOrder() {
        return myOrder;
    }

    public void setMyOrder(List<MyOrderBean> myOrder) {
        this.myOrder = myOrder;
    }

    public MyServiceBean getMyService() {
        return myService;
    }

    public void setMyService(MyServiceBean myService) {
        this.myService = myService;
    }

    public PersonInfoBean getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfoBean personInfo) {
        this.personInfo = personInfo;
    }

    /**
     * Money figures plus two links.
     */
    public static class CashBean {
        /**
         * Links kept as given; they are not checked here.
         */
        private String cashURL;
        private String billURL;

        public String getCashURL() {
            return cashURL;
        }

        public void setCashURL(String cashURL) {
            this.cashURL = cashURL;
        }

        public String getBillURL() {
            return billURL;
        }

        public void setBillURL(String billURL) {
            this.billURL = billURL;
        }

        /**
         * Amounts are doubles, so sums can carry binary rounding, for example 0.1 + 0.2 gives
         * 0.30000000000000004; format to two places before showing them.
         */
        private double totalMoney;
        private double cashAmount;
        private double cashIngAmount;
        private double pendingCash;

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public double getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(double cashAmount) {
            this.cashAmount = cashAmount;
        }

        public double getCashIngAmount() {
            return cashIngAmount;
        }

        public void setCashIngAmount(double cashIngAmount) {
            this.cashIngAmount = cashIngAmount;
        }

        public double getPendingCash() {
            return pendingCash;
        }

        public void setPendingCash(double pendingCash) {
            this.pendingCash = pendingCash;
        }
    }

    /**
     * One order bucket: a status, how many orders sit in it, and a link for it.
     */
    public static class MyOrderBean {
        private int status;
        /**
         * A count never set reads as 0.
         */
        private int count;
        private String url;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Review state of each service kind as an int; an unset kind reads 0, which the class comment
     * lists as none, not as pending or rejected.
     */
    public static class MyServiceBean {
        private int tourGuideStatus;
        private int novelplayStatus;
        private int transferStatus;
        private int haveCarStatus;
        private int footCarStatus;

        public int getTourGuideStatus() {
            return tourGuideStatus;
        }

        public void setTourGuideStatus(int tourGuideStatus) {
            this.tourGuideStatus = tourGuideStatus;
        }

        public int getNovelplayStatus() {
            return novelplayStatus;
        }

        public void setNovelplayStatus(int novelplayStatus) {
            this.novelplayStatus = novelplayStatus;
        }

        public int getTransferStatus() {
            return transferStatus;
        }

        public void setTransferStatus(int transferStatus) {
            this.transferStatus = transferStatus;
        }

        public int getHaveCarStatus() {
            return haveCarStatus;
        }

        public void setHaveCarStatus(int haveCarStatus) {
            this.haveCarStatus = haveCarStatus;
        }

        public int getFootCarStatus() {
            return footCarStatus;
        }

        public void setFootCarStatus(int footCarStatus) {
            this.footCarStatus = footCarStatus;
        }
    }

    /**
     * Links for service and help pages together with the guide's own review states and the reason
     * a review failed.
     */
    public static class PersonInfoBean {
        private String serviceUrl;
        private String helpCenterURL;

        public String getServiceUrl() {
            return serviceUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public String getHelpCenterURL() {
            return helpCenterURL;
        }

        public void setHelpCenterURL(String helpCenterURL) {
            this.helpCenterURL = helpCenterURL;
        }

        /**
         * Example: identityStatus 2 means verified under the class comment's indexes; an unset
         * value 0 means none.
         */
        private int identityStatus;
        /**
         * Set separately from identityStatus and not tied to it here, so it belongs on screen only
         * when identityStatus is 3.
         */
        private String identityFailedReason;
        private int myCarStatus;
        private int tourGuideLicenseStatus;
        private String serviceQRUrl;

        public int getIdentityStatus() {
            return identityStatus;
        }

        public void setIdentityStatus(int identityStatus) {
            this.identityStatus = identityStatus;
        }

        public String getIdentityFailedReason() {
            return identityFailedReason;
        }

        public void setIdentityFailedReason(String identityFailedReason) {
            this.identityFailedReason = identityFailedReason;
        }

        public int getMyCarStatus() {
            return myCarStatus;
        }

        public void setMyCarStatus(int myCarStatus) {
            this.myCarStatus = myCarStatus;
        }

        public int getTourGuideLicenseStatus() {
            return tourGuideLicenseStatus;
        }

        public void setTourGuideLicenseStatus(int tourGuideLicenseStatus) {
            this.tourGuideLicenseStatus = tourGuideLicenseStatus;
        }

        public String getServiceQRUrl() {
            return serviceQRUrl;
        }

        public void setServiceQRUrl(String serviceQRUrl) {
            this.serviceQRUrl = serviceQRUrl;
        }
    }
}
