package com.braritor.bean;

/**
 * 攻略。
 */
public class Raiders {


    public static class VoiceRaidersSub {

        private Link link;

        public Link getLink() {
            return link;
        }

        public void setLink(Link link) {
            this.link = link;
        }
    }

    public static class Link {

        private String mp3Url;

        public String getMp3Url() {
            return mp3Url;
        }

        public void setMp3Url(String mp3Url) {
            this.mp3Url = mp3Url;
        }
    }
}
