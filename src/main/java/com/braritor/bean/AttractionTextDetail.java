/*
 * Holds a spot's text detail through plain getters and setters, and nests Comment for one review.
 * No field of the outer class holds Comment objects, so a detail object by itself carries no
 * reviews.
 */
package com.braritor.bean;

public class AttractionTextDetail {

    private String aac;

    public String getAac() {
        return aac;
    }

    public void setAac(String aac) {
        this.aac = aac;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * An int, so it reads 0 when unset; nothing here tells a missing parent from an id of 0.
     */
    private int parentId;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Text kept as given; nothing here trims or formats it.
     */
    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * 景点详情里的一条点评
     */
    public static class Comment {
        private String photo;
        private String publisher;
        private String content;
        /**
         * A date as text, not parsed here, so dates sort as strings and need parsing for any time
         * arithmetic.
         */
        private String releaseDate;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }
    }
}
