package com.braritor.bean;

/**
 * 线路详情。
 */
public class LineGroupDetail {


    public static class Journey {

        private String dubbing;

        public String getDubbing() {
            return dubbing;
        }

        public void setDubbing(String dubbing) {
            this.dubbing = dubbing;
        }
    }
}
