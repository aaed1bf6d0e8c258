/*
 * Sends an ad or link URL to the matching screen. urlController first offers the URL to
 * adController, which handles any URL whose host passes isSiteHost. There the action, type and id
 * query parameters pick a detail activity and its extras, and a missing action or unknown type
 * opens the whole URL in WebActivity. For other hosts adController returns false and urlController
 * hands the URL to the system with ACTION_VIEW. The three-argument urlController also reports the
 * click after routing, and openOffSitePage sends only http or https URLs on outside hosts down
 * this path.
 */
package com.braritor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.AboServiceDetailActivity;
import com.braritor.activity.AttractionChildDetailActivity;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.HotelDetailActivity;
import com.braritor.activity.LineDetailActivity;
import com.braritor.activity.ListenDetailActivity;
import com.braritor.activity.MustPlayDetailActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.PlayRecommendDetailActivity;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.activity.TicketActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.activity.UserActivity;
import com.braritor.activity.WebActivity;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;

/**
 * 处理url跳转,用于广告URL处理等
 *
 */
public class UrlRouter {

    /**
     * 广告跳转方式
     *
     * @param context
     * @param type    跳转类型
     * @param value   根据需求,跳转不同
     */
    @Deprecated
    public static void adController(Context context, String type, String value) {
        // Code 1 opens ScenicSpotNewActivity and 2 the map detail screen, each with the value
        // parsed as an int id; 4 opens the value as a web address; 3 and unknown codes start
        // nothing.
        Intent intent = new Intent();

        LogUtil.d("type: " + type);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric type, and
        // likewise for the value in cases 1 and 2.
        switch (Integer.parseInt(type)) {
            case 1:
                intent.putExtra("extra_id", Integer.parseInt(value));
                intent.setClass(context, ScenicSpotNewActivity.class);
                context.startActivity(intent);
                break;
            case 2:
                intent.putExtra("extra_id", Integer.parseInt(value));
                intent.setClass(context, BaiduMapDetailActivity.class);
                context.startActivity(intent);
                break;
            case 3:
                // 待定
                break;
            case 4:
                intent.putExtra("extra_url", value);
                intent.setClass(context, WebActivity.class);
                context.startActivity(intent);
                break;
            default:
                LogUtil.i(type);
        }
    }

    /**
     * Shared listener for the click report; the response is ignored.
     */
    private static OnRestCompletedListener noOpListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
        }
    };

    /**
     * Routes first, then reports the click with the ad id and the device model, whichever way the
     * URL was handled.
     */
    public static void urlController(Context context, String url, String id) {
        urlController(context, url);
        RestClient.getRestMethod().clickAdv(1, id, Build.MODEL, noOpListener);
    }

    /**
     * 官方网站url分发
     * @param url
     */
    public static void urlController(Context context, String url) {
        // A false result means the host is not one of the site's own.
        if (!adController(context, url)) {
            LogUtil.i("进入非本站网页");
            // ActivityNotFoundException, thrown when no installed app handles the URI, is caught
            // here and only printed, so the call then does nothing.
            try {
                Uri content_url = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, content_url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For a host that passes isSiteHost it starts a screen (or nothing, for an unknown action) and
     * returns true; for every other host it starts nothing and returns false.
     */
    public static boolean adController(Context context, String url) {
        LogUtil.i("url: " + url);

        Uri uri = Uri.parse(url);
        if (isSiteHost(uri.getHost())) {
            String type = uri.getQueryParameter("type");
            String id = uri.getQueryParameter("id");
            String action = uri.getQueryParameter("action");

            // A missing or empty action, or no type at all, shows the whole URL in WebActivity; an
            // empty type passes this check and, under show or preview, reaches the final else
            // instead.
            if (TextUtils.isEmpty(action) || type == null) {
                context.startActivity(new Intent(context, WebActivity.class)
                        .putExtra("extra_url", url));
                return true;
            }

            LogUtil.d("type: " + type);
            LogUtil.d("id: " + id);

            // The action is matched ignoring case but each type exactly, so action=SHOW&type=city
            // works while type=City ends in the final else.
            if (action.equalsIgnoreCase("show")) {
                // Types that need an int id check it with isNumber first; a non-numeric id skips
                // to the final else, which opens the URL in WebActivity. isNumber checks only
                // digits, so an id beyond the int range makes parseInt throw.
                if (type.equals("city") && isNumber(id)) {
                    Intent intent = new Intent(context, ScenicSpotNewActivity.class);
                    intent.putExtra("extra_id", Integer.parseInt(id));
                    context.startActivity(intent);
                } else if (type.equals("attraction") && isNumber(id)) {
                    Intent intent = new Intent(context, ScenicSpotsDetailsActivity.class);
                    intent.putExtra("extra_id", Integer.parseInt(id));
                    context.startActivity(intent);
                } else if (type.equals("subattraction") && isNumber(id)) {
                    Intent intent = new Intent(context, AttractionChildDetailActivity.class);
                    intent.putExtra("extra_id", Integer.parseInt(id));
                    context.startActivity(intent);
                } else if (type.equals("grandattraction") && isNumber(id)) {
                    Intent intent = new Intent(context, AttractionChildDetailActivity.class);
                    intent.putExtra("extra_id", Integer.parseInt(id));
                    context.startActivity(intent);
                } else if (type.equals("line")) {
                    Intent intent = new Intent(context, LineDetailActivity.class);
                    intent.putExtra("extra_id", id);
                    context.startActivity(intent);
                } else if (type.equals("ticket")) {
                    LogUtil.d("id: " + id);
                    if (isNumber(id)) {
                        Intent intent = new Intent(context, TicketActivity.class);
                        intent.putExtra("extra_id", Integer.parseInt(id));
                        context.startActivity(intent);
                    }
                } else if (type.equals("goods")) {
                    // goods has no id check and opens the address AppConfig.getWebDetialUrl builds
                    // from the id.
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("extra_url", AppConfig.getWebDetialUrl("goods", id));
                    context.startActivity(intent);
                } else if (type.equals("hear")) {
                    Intent intent = new Intent(context, ListenDetailActivity.class);
                    intent.putExtra("extra_id", id);
                    context.startActivity(intent);
                } else if (type.equals("mustplay")) {
                    Intent intent = new Intent(context, PlayRecommendDetailActivity.class);
                    intent.putExtra("extra_id", id);
                    context.startActivity(intent);
                } else if (type.equals("mustgo")) {
                    Intent intent = new Intent(context, MustPlayDetailActivity.class);
                    intent.putExtra("extra_id", id);
                    context.startActivity(intent);
                } else if (type.equals("hotel")) {
                    Intent intent = new Intent(context, HotelDetailActivity.class);
                    intent.putExtra("extra_id", id);
                    context.startActivity(intent);
                } else if (type.equals("foods")) {
                    Intent intent = new Intent(context, RestaurantDetailActivity.class);
                    intent.putExtra("extra_id", id);
                    context.startActivity(intent);
                } else if (type.equals("date")) {
                    // date hands the id to the activity's own static starter.
                    TrystDetailActivity.startTrystDetailActivity(context, id);
                } else if (type.equals("novel")) {
                    context.startActivity(new Intent(context, NewnessPlayDetailsActivity.class)
                            .putExtra("extra_id", id));
                } else if (type.equals("laoyouyue")) { // id is Url in this case
                    // Example: id /trip and account 42 give /trip?i=42.
                    String url_param = id + "?i=" + UserSession.getCurrentAccountId();
                    context.startActivity(new Intent(context, WebActivity.class)
                            .putExtra("extra_url", url_param));
                } else if (type.equals("native")) {
                    // native and event both open WebActivity: native with the whole URL, event
                    // with the id as the address.
                    context.startActivity(new Intent(context, WebActivity.class)
                            .putExtra("extra_url", url));
                } else if (type.equals("event")) {
                    context.startActivity(new Intent(context, WebActivity.class)
                            .putExtra("extra_url", id));
                } else if (type.equals("transfer") && isNumber(uri.getQueryParameter("providertype"))) {
                    Intent mIntent = new Intent(context, AboServiceDetailActivity.class);
                    String accid = uri.getQueryParameter("accid");
                    String providertype = uri.getQueryParameter("providertype");
                    // transfer, awizard and trekking share this screen and differ only in the type
                    // extra, 0, 1 and 2; accid is passed as read, possibly null.
                    mIntent.putExtra("Mode", 0);
                    mIntent.putExtra("accid", accid);
                    mIntent.putExtra("type", 0);
                    mIntent.putExtra("provider_type", Integer.parseInt(providertype));
                    mIntent.putExtra("line_Id", id);

                    context.startActivity(mIntent);
                } else if (type.equals("awizard") && isNumber(uri.getQueryParameter("providertype"))) {
                    Intent mIntent = new Intent(context, AboServiceDetailActivity.class);
                    String accid = uri.getQueryParameter("accid");
                    String providertype = uri.getQueryParameter("providertype");
                    mIntent.putExtra("Mode", 0);
                    mIntent.putExtra("accid", accid);
                    mIntent.putExtra("type", 1);
                    mIntent.putExtra("provider_type", Integer.parseInt(providertype));
                    mIntent.putExtra("line_Id", id);

                    context.startActivity(mIntent);
                } else if (type.equals("trekking") && isNumber(uri.getQueryParameter("providertype"))) {
                    Intent mIntent = new Intent(context, AboServiceDetailActivity.class);
                    String accid = uri.getQueryParameter("accid");
                    String providertype = uri.getQueryParameter("providertype");
                    mIntent.putExtra("Mode", 0);
                    mIntent.putExtra("accid", accid);
                    mIntent.putExtra("type", 2);
                    mIntent.putExtra("provider_type", Integer.parseInt(providertype));
                    mIntent.putExtra("line_Id", id);

                    context.startActivity(mIntent);
                } else if (type.equals("cicerone")) {
                    // A logged-out user is sent to UserActivity; once logged in, the account id is
                    // appended straight onto the end of the full URL with no separator.
                    if (!UserSession.isLogin()) { // call login
                        context.startActivity(new Intent(context, UserActivity.class));
                    } else {
                        context.startActivity(new Intent(context, WebActivity.class)
                                .putExtra("extra_url",
                                        url + UserSession.getCurrentAccountId()));
                    }
                } else {
                    // Any other type shows the whole URL in WebActivity.
                    context.startActivity(new Intent(context, WebActivity.class)
                            .putExtra("extra_url", url));
                }
                return true;
            } else if (action.equalsIgnoreCase("preview")) {
                if (type.equals("lines")) {
                    Intent intent = new Intent(context, LineDetailActivity.class);
                    intent.putExtra("extra_id", id);
                    intent.putExtra("IsPreView", true);
                    context.startActivity(intent);
                } else if (type.equals("ticket")) {
                    Intent intent = new Intent(context, TicketActivity.class);
                    intent.putExtra("extra_id", id);
                    intent.putExtra("IsPreView", true);
                    context.startActivity(intent);
                } else if (type.equals("hotel")) {
                    Intent intent = new Intent(context, HotelDetailActivity.class);
                    intent.putExtra("extra_id", id);
                    intent.putExtra("IsPreView", true);
                    context.startActivity(intent);
                } else if (type.equals("foods")) {
                    Intent intent = new Intent(context, RestaurantDetailActivity.class);
                    intent.putExtra("extra_id", id);
                    intent.putExtra("IsPreView", true);
                    context.startActivity(intent);
                } else if (type.equals("novel")) {
                    Intent mIntent = new Intent(context, NewnessPlayDetailsActivity.class);
                    mIntent.putExtra("extra_id", id);
                    mIntent.putExtra("IsPreView", true);
                    context.startActivity(mIntent);
                } else if (type.equals("transfer") && isNumber(uri.getQueryParameter("providertype"))) {
                    Intent mIntent = new Intent(context, AboServiceDetailActivity.class);
                    String accid = uri.getQueryParameter("accid");
                    String providertype = uri.getQueryParameter("providertype");
                    mIntent.putExtra("Mode", 0);
                    mIntent.putExtra("accid", accid);
                    mIntent.putExtra("type", 0);
                    mIntent.putExtra("IsPreView", "true");
                    mIntent.putExtra("provider_type", Integer.parseInt(providertype));
                    mIntent.putExtra("line_Id", id);
                    context.startActivity(mIntent);
                } else if (type.equals("awizard") && isNumber(uri.getQueryParameter("providertype"))) {
                    Intent mIntent = new Intent(context, AboServiceDetailActivity.class);
                    String accid = uri.getQueryParameter("accid");
                    String providertype = uri.getQueryParameter("providertype");
                    mIntent.putExtra("Mode", 0);
                    mIntent.putExtra("accid", accid);
                    mIntent.putExtra("type", 1);
                    mIntent.putExtra("IsPreView", "true");
                    mIntent.putExtra("provider_type", Integer.parseInt(providertype));
                    mIntent.putExtra("line_Id", id);
                    context.startActivity(mIntent);
                } else if (type.equals("trekking") && isNumber(uri.getQueryParameter("providertype"))) {
                    Intent mIntent = new Intent(context, AboServiceDetailActivity.class);
                    String accid = uri.getQueryParameter("accid");
                    String providertype = uri.getQueryParameter("providertype");
                    mIntent.putExtra("Mode", 0);
                    mIntent.putExtra("accid", accid);
                    mIntent.putExtra("type", 2);
                    mIntent.putExtra("IsPreView", "true");
                    mIntent.putExtra("provider_type", Integer.parseInt(providertype));
                    mIntent.putExtra("line_Id", id);
                    context.startActivity(mIntent);
                } else {
                    context.startActivity(new Intent(context, WebActivity.class)
                            .putExtra("extra_url", url));
                }
                return true;
            } else {
                // An action other than show or preview starts nothing but still claims the URL, so
                // urlController does not open it in a browser.
                return true;
            }
        } else {
            return false;
        }

    }

    /**
     * Opens a web page that is not the app's own (the host of AppConfig.BASE_URL, AppConfig's
     * www.tourapp.example pages, the official site) in the phone's browser instead of a web screen
     * that gives its pages the payObj bridge; returns whether it did.
     */
    public static boolean openOffSitePage(Context context, String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // && binds tighter than ||, so this returns false when the scheme is neither http nor
        // https, or when a non-null host matches the BASE_URL host, the app's web host or a site
        // host.
        if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())
                || host != null && (host.equalsIgnoreCase(Uri.parse(AppConfig.BASE_URL).getHost())
                || host.equalsIgnoreCase("www.tourapp.example") || isSiteHost(host))) {
            return false;
        }
        // Those hosts are already excluded, so adController declines and urlController opens the
        // URL with ACTION_VIEW; true is returned even if no app could open it.
        urlController(context, url);
        return true;
    }

    /** A missing or empty value is no number. */
    private static boolean isNumber(String value) {
        // Checks the text only, so "007" passes and so does a value too large for int.
        return !TextUtils.isEmpty(value) && StringValidator.isNumeric(value);
    }

    private static boolean isSiteHost(String host) {
        if (host == null) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device language, so mixed-case hosts
        // still match.
        String h = host.toLowerCase(Locale.US);
        // Either base domain matches exactly or as a subdomain; the leading dot in endsWith stops
        // a host that merely ends in the same letters from matching.
        return h.equals("tourguide.example") || h.endsWith(".tourguide.example")
                || h.equals("tourguide-short.example") || h.endsWith(".tourguide-short.example");
    }
}
