package com.braritor.receiver;

import android.content.Context;

import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.bean.Ad;
import com.braritor.support.ad.AdConfig;
import com.braritor.util.JsonUtils;
import com.braritor.util.PreferenceUtils;
import com.priralor.okrest.RestReceiver;
import com.priralor.okrest.model.RestEvent;
import com.priralor.okrest.model.RestParams;

/**
 * Keeps the results that RestService broadcasts: the system property, read later by the
 * profile and praise screens, and the start screen's ad, shown by the next start.
 */
public class RestResultReceiver extends RestReceiver {

    private static final String ACTION_NEW_AD = "com.braritor.action.NEW_AD";
    private static final String ACTION_SYSTEM_PROPERTY = "com.braritor.action.SYSTEM_PROPERTY";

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
        } else if (ACTION_NEW_AD.equals(action)) {
            Ad ad = JsonUtils.parseObject(event.getVal(), Ad.class);
            if (ad != null) {
                AdConfig.getInstance(context).setPicData(context, ad.getId(), ad.getPic(), ad.getUrl(),
                        ad.getStartTime(), ad.getEndTime());
            }
        }
    }
}
