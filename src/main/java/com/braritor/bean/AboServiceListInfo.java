/*
 * Carries one city's local-guide service list as plain fields with getters and setters: a
 * location, three flags, a join link, the guides each with their services, and the fallback list
 * of other services and plays. No method checks or derives a value, so each getter returns
 * whatever was last set, and fields never set keep Java defaults: null for strings and lists,
 * false for the flags.
 */
package com.braritor.bean;

import java.util.List;

/**
 * The local guides' services of one kind in a city (getAHProviderList): the guides with their
 * services, or, when there are none, other services and plays nearby and the way to join.
 */
public class AboServiceListInfo {
    /**
     * The city name as text; no id is kept alongside it.
     */
    private String location;
    private boolean hasLine;
    private boolean hasCar;
    private boolean isLocalAboriginalMan;
    /**
     * A link stored as given; nothing here checks its form.
     */
    private String joinAboriginalUrl;
    /**
     * Null until set, not an empty list, so a check for no guides has to test null as well as size
     * before turning to otherServiceAndPlay.
     */
    private List<LineInfoListBean> lineInfoList;
    /**
     * Likewise null until set.
     */
    private List<OtherServiceAndPlayBean> otherServiceAndPlay;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public boolean isHasCar() {
        return hasCar;
    }

    public void setHasCar(boolean hasCar) {
        this.hasCar = hasCar;
    }

    /**
     * The getter keeps bean naming over a field that already starts with is, hence
     * isIsLocalAboriginalMan.
     */
    public boolean isIsLocalAboriginalMan() {
        return isLocalAboriginalMan;
    }

    public void setIsLocalAboriginalMan(boolean isLocalAboriginalMan) {
        this.isLocalAboriginalMan = isLocalAboriginalMan;
    }

    public String getJoinAboriginalUrl() {
        return joinAboriginalUrl;
    }

    public void setJoinAboriginalUrl(String joinAboriginalUrl) {
        this.joinAboriginalUrl = joinAboriginalUrl;
    }

    public List<LineInfoListBean> getLineInfoList() {
        return lineInfoList;
    }

    /**
     * Stores the list given, not a copy, so later changes to that list show through
     * getLineInfoList.
     */
    public void setLineInfoList(List<LineInfoListBean> lineInfoList) {
        this.lineInfoList = lineInfoList;
    }

    public List<OtherServiceAndPlayBean> getOtherServiceAndPlay() {
        return otherServiceAndPlay;
    }

    public void setOtherServiceAndPlay(List<OtherServiceAndPlayBean> otherServiceAndPlay) {
        this.otherServiceAndPlay = otherServiceAndPlay;
    }

    /** A local guide (providerType 1 a person, else a company) and the services of the kind. */
    public static class LineInfoListBean {
        private String accId;
        /**
         * 0 by default, which the comment above reads as a company, since only 1 means a person.
         */
        private int providerType;
        private String name;
        private String headPhotoUrl;
        /**
         * Left 0 when never set.
         */
        private int gender;
        /**
         * Age arrives as text, not a number, so comparisons or arithmetic need parsing first.
         */
        private String age;
        private String job;
        /**
         * Null until set.
         */
        private List<String> speciality;
        private String introduction;
        /**
         * The guide's services, null until set.
         */
        private List<LineInfoBean> lineInfo;

        public String getAccId() {
            return accId;
        }

        public void setAccId(String accId) {
            this.accId = accId;
        }

        public int getProviderType() {
            return providerType;
        }

        public void setProviderType(int providerType) {
            this.providerType = providerType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadPhotoUrl() {
            return headPhotoUrl;
        }

        public void setHeadPhotoUrl(String headPhotoUrl) {
            this.headPhotoUrl = headPhotoUrl;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public List<String> getSpeciality() {
            return speciality;
        }

        public void setSpeciality(List<String> speciality) {
            this.speciality = speciality;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<LineInfoBean> getLineInfo() {
            return lineInfo;
        }

        public void setLineInfo(List<LineInfoBean> lineInfo) {
            this.lineInfo = lineInfo;
        }

        /** One service. */
        public static class LineInfoBean {
            private String lineId;
            private String title;
            private String linePhotoUrl;
            /**
             * Price and retailPrice are strings, so showing them needs no formatting, but
             * comparing them needs parsing, which fails on null or non-numeric text.
             */
            private String price;
            private String retailPrice;
            /**
             * Labels of the service, null until set.
             */
            private List<String> tag;

            public String getLineId() {
                return lineId;
            }

            public void setLineId(String lineId) {
                this.lineId = lineId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLinePhotoUrl() {
                return linePhotoUrl;
            }

            public void setLinePhotoUrl(String linePhotoUrl) {
                this.linePhotoUrl = linePhotoUrl;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(String retailPrice) {
                this.retailPrice = retailPrice;
            }

            public List<String> getTag() {
                return tag;
            }

            public void setTag(List<String> tag) {
                this.tag = tag;
            }
        }
    }
}
