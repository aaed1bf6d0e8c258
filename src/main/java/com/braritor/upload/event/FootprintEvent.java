/*
 * Declares two RestEvent subclasses: the outer adds nothing, while the nested list event reads its
 * type and page number from request parameters as ints and returns its payload text.
 */
package com.braritor.upload.event;

import com.priralor.okrest.model.RestEvent;

/**
 * 足迹的请求结果; FootprintListEvent 是足迹列表的一页 (类型 type, 页码 pageIndex 取自请求参数)。
 */
public class FootprintEvent extends RestEvent {

    public static class FootprintListEvent extends RestEvent {

        public int geType() {
            return parseInt(getParamByName("type"));
        }

        public int getIndex() {
            return parseInt(getParamByName("pageIndex"));
        }

        public String getResponse() {
            return getVal();
        }

        /**
         * Anything Integer.parseInt rejects, null included, becomes 0, e.g. "abc" gives 0.
         */
        private static int parseInt(String value) {
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
