/*
 * Carries a guide page as two parts: the guide in UserBean and a list of ServicesBean groups, each
 * holding a service kind, its total and the services of that kind in ServiceListBean, where a
 * service may carry a CarBean. Every member is a plain getter or setter with no checks, so values
 * are whatever was last set; strings and lists default to null, ints to 0 and the boolean to
 * false.
 */
package com.braritor.bean;

import java.util.List;

/**
 * A local guide's page (aboriginalDeatil): who the guide is, and the services offered by kind
 * (serviceType 新奇玩法, 接送机, 包车向导 or 徒步向导, with the total of each).
 */
public class AborigineDetailInfo {
    private UserBean user;
    /**
     * Groups, not services: counting all services means summing each group's list or total, and
     * the two need not agree, since nothing here ties total to serviceList's size.
     */
    private List<ServicesBean> services;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<ServicesBean> getServices() {
        return services;
    }

    public void setServices(List<ServicesBean> services) {
        this.services = services;
    }

    /** The guide (providerType "individual" a person, else a company; sex 1 a man, 2 a woman, 0 unknown). */
    public static class UserBean {
        /**
         * accid and IMId are separate ids; neither is derived from the other, so a caller needing
         * both must read both.
         */
        private String accid;
        private String IMId;
        private String name;
        /**
         * Kept as text, unlike LineInfoListBean's int providerType; per the comment above, any
         * text other than individual, null included, reads as a company.
         */
        private String providerType;
        /**
         * 0 by default, which the comment above reads as unknown.
         */
        private int sex;
        /**
         * Text, not a number, so it cannot be compared or computed on without parsing.
         */
        private String ageLevel;
        private String occupation;
        private List<String> hobbies;
        private String introduce;
        private String cover;
        private String locationCover;
        /**
         * False until set; setAttention changes only this object's flag.
         */
        private boolean attention;
        /**
         * Service names as strings, separate from the outer services list of ServicesBean groups;
         * the two may differ.
         */
        private List<String> services;

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getIMId() {
            return IMId;
        }

        public void setIMId(String IMId) {
            this.IMId = IMId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProviderType() {
            return providerType;
        }

        public void setProviderType(String providerType) {
            this.providerType = providerType;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAgeLevel() {
            return ageLevel;
        }

        public void setAgeLevel(String ageLevel) {
            this.ageLevel = ageLevel;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public List<String> getHobbies() {
            return hobbies;
        }

        public void setHobbies(List<String> hobbies) {
            this.hobbies = hobbies;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getLocationCover() {
            return locationCover;
        }

        public void setLocationCover(String locationCover) {
            this.locationCover = locationCover;
        }

        public boolean isAttention() {
            return attention;
        }

        public void setAttention(boolean attention) {
            this.attention = attention;
        }

        public List<String> getServices() {
            return services;
        }

        public void setServices(List<String> services) {
            this.services = services;
        }
    }

    /** The services of one kind. */
    public static class ServicesBean {
        /**
         * Plain text naming the kind, such as 新奇玩法 or 接送机 from the class comment, so matching a
         * kind means comparing strings exactly.
         */
        private String serviceType;
        /**
         * An int kept apart from serviceList: with total 12 and three entries, the list holds
         * three services while the total still reads 12, since nothing here checks one against the
         * other.
         */
        private int total;
        private List<ServiceListBean> serviceList;

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public void setServiceList(List<ServiceListBean> serviceList) {
            this.serviceList = serviceList;
        }

        /** The car of a pick-up or car guide service. */
        public static class CarBean {
            private String name;
            /**
             * Seat count as text, so it must be parsed before use as a number; parsing fails on
             * null or non-digit text.
             */
            private String seatNumber;
            private String imageUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSeatNumber() {
                return seatNumber;
            }

            public void setSeatNumber(String seatNumber) {
                this.seatNumber = seatNumber;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }

        /** One service. */
        public static class ServiceListBean {
            private String id;
            private String name;
            private String cover;
            /**
             * Prices are strings: compared as text, 1000 sorts before 199 because 0 comes before
             * 9, so parse both price and retailPrice before comparing them.
             */
            private String price;
            private String retailPrice;
            private String introduce;
            /**
             * allowNumber is text, so a numeric limit needs parsing first.
             */
            private String allowNumber;
            private String areaRange;
            /**
             * Null until set, so check it before reading its name, seats or image.
             */
            private CarBean car;
            /**
             * supplyTime is text, not a time value, so it is shown as given unless parsed.
             */
            private String supplyTime;
            /**
             * Several tour types per service, as a list of strings, null until set.
             */
            private List<String> tourType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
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

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getAllowNumber() {
                return allowNumber;
            }

            public void setAllowNumber(String allowNumber) {
                this.allowNumber = allowNumber;
            }

            public String getAreaRange() {
                return areaRange;
            }

            public void setAreaRange(String areaRange) {
                this.areaRange = areaRange;
            }

            public CarBean getCar() {
                return car;
            }

            public void setCar(CarBean car) {
                this.car = car;
            }

            public String getSupplyTime() {
                return supplyTime;
            }

            public void setSupplyTime(String supplyTime) {
                this.supplyTime = supplyTime;
            }

            public List<String> getTourType() {
                return tourType;
            }

            public void setTourType(List<String> tourType) {
                this.tourType = tourType;
            }
        }
    }
}
