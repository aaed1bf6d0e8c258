package com.braritor.receiver;

import android.content.Context;

import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.bean.Ad;
import com.braritor.data.model.UserZone;
import com.braritor.net.event.user.LoginResponse;
import com.braritor.support.ad.AdConfig;
import com.braritor.util.JsonUtils;
import com.braritor.util.PreferenceUtils;
import com.priralor.okrest.RestReceiver;
import com.priralor.okrest.model.RestEvent;
import com.priralor.okrest.model.RestParams;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the results that RestService broadcasts: the system property, read later by the
 * profile and praise screens, the start screen's ad, shown by the next start, and the logged-in
 * user's zone.
 */
public class RestResultReceiver extends RestReceiver {

    private static final String ACTION_NEW_AD = "com.braritor.action.NEW_AD";
    private static final String ACTION_SYSTEM_PROPERTY = "com.braritor.action.SYSTEM_PROPERTY";
    private static final String ACTION_MY_ZONE = "com.braritor.action.MY_ZONE";

    @Override
    public void onReceiveResult(String action, RestParams params) {
        RestEvent event = new RestEvent();
        event.setParams(params);
        if (event.getError() > 0 || event.getVal() == null) {
            return;
        }
        Context context = ARoadTourismAppLike.getInstance().getApplication();
        if (ACTION_SYSTEM_PROPERTY.equals(action)) {
            PreferenceUtils.putString(context, AppConfig.SYSTEM_PROPERTY_KEY, event.getVal());
        } else if (ACTION_MY_ZONE.equals(action)) {
            // the zone of the logged-in user (myZone with a context): kept as the session's
            // profile and posted as a LoginResponse for the screens that show it
            UserZone zone = JsonUtils.parseObject(event.getVal(), UserZone.class);
            if (zone != null && zone.getUserDetail() != null && UserSession.isLogin()) {
                UserSession.bindUser(context, zone);
                LoginResponse response = new LoginResponse();
                response.setParams(params);
                EventBus.getDefault().post(response);
            }
        } else if (ACTION_NEW_AD.equals(action)) {
            Ad ad = JsonUtils.parseObject(event.getVal(), Ad.class);
            if (ad != null) {
                AdConfig.getInstance(context).setPicData(context, ad.getId(), ad.getPic(), ad.getUrl(),
                        ad.getStartTime(), ad.getEndTime());
            }
        }
    }
}
