/*
 * Carries one city page for local guides as nested data holders with no logic beyond getters and
 * setters. The flag hasAboriginals tells which branch to read, aboriginals or noAboriginals, while
 * advs sits beside both; nothing here keeps the flag and the two objects in step, so a reader
 * should go by the flag rather than by which object is null. AboServiceBean is the single card
 * type for all five service lists and for the province's plays, so its fields are a union of what
 * every kind may need. Setters store lists by reference, so later changes to the caller's list
 * show through the getters.
 */
package com.braritor.bean;

import java.util.List;

/**
 * The local guides' home page of a city (aboriginalHelpHomePage): advertisements and, when the
 * city has local guides, their services by kind; else the nearby cities and plays that have some.
 */
public class AborigineHomePage {
    /**
     * A primitive, so it reads false until set; a page whose flag was never filled then reads as
     * having no local guides.
     */
    private boolean hasAboriginals;
    /**
     * The adverts are shown in either branch; like every field here it starts null, so callers
     * must allow for a missing list.
     */
    private List<AdvsBean> advs;
    /**
     * Meant for the branch with guides; stays null until set.
     */
    private AboriginalsBean aboriginals;
    /**
     * Meant for the branch without guides; stays null until set.
     */
    private NoAboriginalsBean noAboriginals;

    public boolean isHasAboriginals() {
        return hasAboriginals;
    }

    public void setHasAboriginals(boolean hasAboriginals) {
        this.hasAboriginals = hasAboriginals;
    }

    public List<AdvsBean> getAdvs() {
        return advs;
    }

    public void setAdvs(List<AdvsBean> advs) {
        this.advs = advs;
    }

    public AboriginalsBean getAboriginals() {
        return aboriginals;
    }

    public void setAboriginals(AboriginalsBean aboriginals) {
        this.aboriginals = aboriginals;
    }

    public NoAboriginalsBean getNoAboriginals() {
        return noAboriginals;
    }

    public void setNoAboriginals(NoAboriginalsBean noAboriginals) {
        this.noAboriginals = noAboriginals;
    }

    /** An advertisement: its picture, title and the link it opens. */
    public static class AdvsBean {
        /**
         * Text, so ids compare with equals rather than ==.
         */
        private String id;
        private String photo;
        private String title;
        /**
         * Capitalised, which gives the accessor pair getURL and setURL; the link is kept as text
         * and never parsed here.
         */
        private String URL;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }
    }

    /** The city's local guides and their services by kind. */
    public static class AboriginalsBean {
        /**
         * The guides themselves; nothing here ties a guide's services codes to the five service
         * lists below, so the lists need not agree with them.
         */
        private List<AboriginalBean> aboriginal;
        /**
         * Each of these five lists holds the same card type, so the list a card sits in is the
         * only thing that marks its kind.
         */
        private List<AboServiceBean> novelPlay;
        private List<AboServiceBean> pickup;
        private List<AboServiceBean> carTravel;
        private List<AboServiceBean> footTravel;
        private List<AboServiceBean> tourGuide;

        public List<AboriginalBean> getAboriginal() {
            return aboriginal;
        }

        public void setAboriginal(List<AboriginalBean> aboriginal) {
            this.aboriginal = aboriginal;
        }

        public List<AboServiceBean> getNovelPlay() {
            return novelPlay;
        }

        public void setNovelPlay(List<AboServiceBean> novelPlay) {
            this.novelPlay = novelPlay;
        }

        public List<AboServiceBean> getPickup() {
            return pickup;
        }

        public void setPickup(List<AboServiceBean> pickup) {
            this.pickup = pickup;
        }

        public List<AboServiceBean> getCarTravel() {
            return carTravel;
        }

        public void setCarTravel(List<AboServiceBean> carTravel) {
            this.carTravel = carTravel;
        }

        public List<AboServiceBean> getFootTravel() {
            return footTravel;
        }

        public void setFootTravel(List<AboServiceBean> footTravel) {
            this.footTravel = footTravel;
        }

        public List<AboServiceBean> getTourGuide() {
            return tourGuide;
        }

        public void setTourGuide(List<AboServiceBean> tourGuide) {
            this.tourGuide = tourGuide;
        }
    }

    /** A local guide (providerType 1 a person, else a company) and the kinds of service offered. */
    public static class AboriginalBean {
        private String id;
        /**
         * An int, so it reads 0 when unset; under the rule in the class comment, 0 is not 1 and
         * counts as a company.
         */
        private int providerType;
        private String photo;
        private List<String> tags;
        /**
         * Kinds of service as Integer codes; nothing checks the list, so it may be null or hold
         * repeats or null entries.
         */
        private List<Integer> services;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getProviderType() {
            return providerType;
        }

        public void setProviderType(int providerType) {
            this.providerType = providerType;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<Integer> getServices() {
            return services;
        }

        public void setServices(List<Integer> services) {
            this.services = services;
        }
    }

    /** A service: a novel play, a pick-up, a car or walking tour, or a scenic area's tour guides. */
    public static class AboServiceBean {
        private String id;
        private String accId;
        /**
         * Same rule as the guide's providerType: 1 is a person, and anything else, including the
         * unset 0, is a company.
         */
        private int providerType;
        private String title;
        private String photo;
        /**
         * Price and retail price are text, not numbers, so any sum or comparison needs them parsed
         * first; a null or non-numeric value is kept as given.
         */
        private String price;
        private String retailPrice;
        private List<String> tags;
        /**
         * Text, so distances can't be sorted by value without parsing; as strings, 10 sorts before
         * 9.
         */
        private String distance;
        private String headPhoto;
        private String name;
        private String job;
        private String carName;
        private String locationName;
        /**
         * A primitive, so a missing count reads 0 and can't be told from a real zero.
         */
        private int count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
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

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public void setHeadPhoto(String headPhoto) {
            this.headPhoto = headPhoto;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /** What a city without local guides shows: cities that have some, and plays of the province. */
    public static class NoAboriginalsBean {
        /**
         * A link kept as text; nothing here checks its form.
         */
        private String joinAboriginalUrl;
        /**
         * Capitalised, so its accessors are getAHCityList and setAHCityList.
         */
        private List<AboriginalCity> AHCityList;
        /**
         * Uses the same AboServiceBean as the service lists of AboriginalsBean, so a card from
         * either branch has the same fields.
         */
        private List<AboServiceBean> provinceCommend;

        public String getJoinAboriginalUrl() {
            return joinAboriginalUrl;
        }

        public void setJoinAboriginalUrl(String joinAboriginalUrl) {
            this.joinAboriginalUrl = joinAboriginalUrl;
        }

        public List<AboriginalCity> getAHCityList() {
            return AHCityList;
        }

        public void setAHCityList(List<AboriginalCity> AHCityList) {
            this.AHCityList = AHCityList;
        }

        public List<AboServiceBean> getProvinceCommend() {
            return provinceCommend;
        }

        public void setProvinceCommend(List<AboServiceBean> provinceCommend) {
            this.provinceCommend = provinceCommend;
        }
    }
}
