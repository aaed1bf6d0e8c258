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
}
