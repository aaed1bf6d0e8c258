package server;

import com.alibaba.fastjson.JSONObject;

/** Handlers for the calls made while the app starts (welcome screen). */
final class StartHandlers {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private StartHandlers() {
    }

    static void register(StubServer server) {
        // WelcomeActivity parses val as com.braritor.bean.Ad (missing from the sources) and reads
        // getPic/getStartTime/getEndTime (epoch millis, must cover now); AdConfig.setPicData
        // stores an ad id, picture URL and link, hence id and link ("url" given too, as the bean's
        // name for the link is unknown); the link is the web page of 西湖 (spot 101 of the data set),
        // which the ad page (AdFragment) shows when the ad is tapped.
        server.register("/api/Advertisement/v1/GetInitPic", (params, headers) -> {
            long now = System.currentTimeMillis();
            JSONObject ad = new JSONObject(true);
            ad.put("id", "1");
            ad.put("pic", server.getBaseUrl() + "/pic/ad.png");
            ad.put("link", server.getBaseUrl() + "/web/spot-101.html");
            ad.put("url", server.getBaseUrl() + "/web/spot-101.html");
            ad.put("startTime", now - DAY);
            ad.put("endTime", now + 30 * DAY);
            return ad;
        });
    }
}
