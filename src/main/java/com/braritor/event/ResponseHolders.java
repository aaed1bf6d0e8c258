package com.braritor.event;

import com.braritor.net.response.RestResponse;

/**
 * Response and marker types told apart by class.
 */
public class ResponseHolders {
    public static class RawResponse extends RestResponse {
    }

    public static class Notice {
    }

    /**
     * A response string paired with a month, both fixed at construction.
     */
    public static class ResponseMonth {
        private String response;
        private int month;

        public ResponseMonth(String response, int month) {
            this.response = response;
            this.month = month;
        }

        public String getResponse() {
            return response;
        }

        public int getMonth() {
            return month;
        }
    }

    /**
     * Asks the must-play detail page to open its comment box.
     */
    public static class OpenCommentBoxEvent {
    }

    /**
     * Answer of an experienced/not-experienced toggle of a must-play item (its mtId and isClick
     * are read back from the call's parameters); the list page takes it.
     */
    public static class ParamResponse extends RestResponse {
    }

    /**
     * The same answer as ParamResponse, taken by the map page.
     */
    public static class ResponseBaseBa extends RestResponse {
    }
}
