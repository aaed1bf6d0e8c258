package com.braritor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.braritor.activity.AttractionTextDetailActivity;
import com.braritor.activity.HotelDetailActivity;
import com.braritor.activity.LineDetailActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.ScenicDetailsCountryActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.activity.TicketActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.activity.WebActivity;
import com.braritor.util.FileUtils;
import com.braritor.util.PreferenceUtils;

import java.io.File;
import java.math.BigInteger;

public class AppConfig {
    /**
     * Install channel placeholder.
     */
    public static final String INSTALL_CHANNEL = "";
    /**
     * Mobile platform app id placeholder.
     */
    public static final String MOBILE_APP_ID = "";
    /**
     * Guide map placeholder.
     */
    public static final String GUIDE_MAP_PATH = "/do/guide/map.html?id=";
    /**
     * Map web path.
     */
    public static final String MAP_WEB_PATH = "";
    /**
     * Activity redirect (on the server, BASE_URL).
     */
    public static final String ACTIVITY_REDIRECT_PATH = "/webpage/activity/redirect.htm?aid=%1$d&type=%2$d";
    /**
     * App's package name.
     */
    public static final String APP_PACKAGE_NAME = "com.braritor.aroadtourism";
    /**
     * Prefix for asset path.
     */
    public static final String ASSET_PATH_PREFIX = "/android_asset/";
    /**
     * Edit build type placeholder.
     */
    public static final String BUILD_TYPE_EDIT = "edit";
    /**
     * Debug build type placeholder.
     */
    public static final String BUILD_TYPE_DEBUG = "debug";
    /**
     * Release build type placeholder.
     */
    public static final String BUILD_TYPE_RELEASE = "release";
    /**
     * Key to save detail id to intent.
     */
    public static final String EXTRA_ID = "extra_id";
    /**
     * Key to save data to intent.
     */
    public static final String EXTRA_DATA = "extra_data";

    /**
     * Key of the booked services (a JSON list of texts) handed to the booking notes.
     */
    public static final String EXTRA_ABO_SERVICES = "extra_abo_services";
    /**
     * Key to save url to intent.
     */
    public static final String EXTRA_URL = "extra_url";
    /**
     * Key to save an address text to intent.
     */
    public static final String EXTRA_ADDRESS = "extra_address";
    /**
     * Key to save parent id to intent.
     */
    public static final String EXTRA_PARENT_ID = "extra_parentid";
    /**
     * Key to save name to intent.
     */
    public static final String EXTRA_NAME = "extra_name";
    /**
     * Key to save system property to cache.
     */
    public static final String SYSTEM_PROPERTY_KEY = "SYSTEM_PROPERTY";
    /**
     * Key to save line sync data to bundle.
     */
    public static final String EXTRA_CURRENT = "EXTRA_CURRENT";
    /**
     * Max retry count.
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Default page size.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Default maximum count of the list.
     */
    public final static int LIST_LIMIT = 100;
    @SuppressWarnings("unused")
    public static final int HALF_PAGE_SIZE = 50;
    /**
     * Large distance limit.
     */
    public static final int LARGE_DISTANCE_LIMIT = 100000;


    public static final int REQUEST_TIMEOUT_MS = 2000;

    /**
     * Non value.
     */
    public static final int NO_VALUE = -1;
    /**
     * None Type.
     */
    public static final int TYPE_NONE = 0;
    /**
     * First type.
     */
    public static final int TYPE_FIRST = 1;
    /**
     * Second type.
     */
    public static final int TYPE_SECOND = 2;
    /**
     * Guide place holder.
     */
    public static final String GUIDE_URL_TEMPLATE = "";
    /**
     * Share request code.
     */
    public static final int REQUEST_CODE_SHARE = TYPE_NONE + 987;

    public static final String SERVER_DOMAIN_RELEASE = "server_domain_release";
    public static final String SERVER_DOMAIN_PRE_RELEASE = "server_domain_pre_release";
    public static final String SERVER_DOMAIN_TEST_5581 = "server_domain_test_5581";
    public static final String SERVER_DOMAIN_TEST_5591 = "server_domain_test_5591";
    public static final String SERVER_DOMAIN_TEST_5521 = "server_domain_test_5521";
    public static final String SERVER_DOMAIN_TEST_5511 = "server_domain_test_5511";


    /*-------------------------------------------------- Debug Flags  ——---------------------------------------------*/
    /**
     * Indicates whether log of debug information is shown.
     */
    public static final boolean ENABLE_DEBUG_LOG = false;

    /*-------------------------------------------------- URL of all kinds  ——---------------------------------------------*/
    /**
     * Host address.
     */
    public static String HOST_ADDRESS = "";
    /**
     * Base url of the REST api; the system property app.base.url points it at another server.
     */
    public static final String BASE_URL = System.getProperty("app.base.url", "http://www.tourapp.example");
    /**
     * Account type of the REST client.
     */
    public static final String ACCOUNT_TYPE = APP_PACKAGE_NAME;
    /**
     * Base server url.
     */

    public static String BASE_SERVER_URL = BASE_URL;


    public static String TEST_SERVER_URL = "";

    public static String MAP_WEB_URL = "";


    public static String FILE_URL_PREFIX = "file://";

    public static String TOUR_MAP_IMAGE_TEMPLATE = "";

    public static String IMAGE_BASE_URL = "";

    public static String ATTRACTION_AUDIO_FALLBACK_URL = "";

    public static long ONE_DAY_MILLIS = 1000 * 3600 * 24;

    public static int DEFAULT_DELAY_MS = 1000;

    public static int HALF_DELAY_MS = AppConfig.DEFAULT_DELAY_MS / 2;


    public static final String AUDIO_BASE_URL = "";
    /**
     * App store share url.
     */
    public static final String APP_STORE_SHARE_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.braritor.slidemenuframe&g_f=994113";
    /**
     * Listen share URL.
     */
    public static final String LISTEN_SHARE_URL = "http://www.tourapp.example/webpage/listenShare.htm?id=";
    /**
     * Tryst invitation share URL.
     */
    public static final String TRYST_INVITE_PATH = "/Travel_Invite_list/Detail?id=";
    /**
     * Footprint share URL.
     */
    public static final String FOOTPRINT_PATH = "/footers?ta=";

    /*-------------------------------------------------- Multi-media  ——---------------------------------------------*/
    /**
     * Prefix of the URL of scenic picture.
     */
    public static final String SCENIC_PICTURE_URL_PREFIX = "";

    public static double DEFAULT_LATITUDE = 35.173808;

    public static double DEFAULT_LONGITUDE = 106.875;

    public static String currentAttractionDir;

    /**
     * Line order fill-in page.
     */
    public static final String LINE_ORDER_FILL_URL = "http://www.tourapp.example/lineApp/orderFillInContent.htm";
    /**
     * Brokerage rule page.
     */
    public static final String BROKERAGE_RULE_URL = "http://www.tourapp.example/brokerage_rule.html";
    /**
     * Logo image url.
     */
    public static final String LOGO_URL = "http://www.tourapp.example/pic/pointImg/logo.png";

    public static final String ATTRACTION_PIC_PATH = "";

    /**
     * Image width.
     */
    public static final int IMAGE_WIDTH = 450;

    /**
     * Image height.
     */
    public static final int IMAGE_HEIGHT = 640;
    /**
     * Max running thread count.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int MAX_THREAD_COUNT = 6;
    /**
     * Place holder for asset local path.
     */
    public static final String LOCAL_ASSET_PATH = "";
    /**
     * Attraction share content template.
     */
    public static final String ATTRACTION_SHARE_TEMPLATE = "";
    /**
     * Line sync data place holder.
     */
    public static final String LINE_SYNC_DATA = "";
    /**
     * Local line place holder.
     */
    public static final String LOCAL_LINE_PATH = "";
    /**
     * Local user photo place holder.
     */
    public static final String LOCAL_USER_PHOTO_PATH = "";
    /**
     * SDCard root directory.
     */
    private static final String ROOT_DIRECTORY = Environment.getExternalStorageDirectory() + "/.intelligentguide/";

    /*-------------------------------------------------- Country Detail  ——---------------------------------------------*/
    /**
     * Min line num.
     */
    public static final String COUNTRY_DETAIL_MIN_LINE_NUM = "";
    /**
     * Base url for guide map.
     */
    public static final String GUIDE_MAP_BASE_URL = "";
    /**
     * Country detail store path.
     */
    public static final String COUNTRY_DETAIL_STORE_PATH = "";
    /**
     * audio path place holder.
     */
    public static final String AUDIO_PATH = "";
    /**
     * Name of the app directory on external storage.
     */
    public static final String INTELLIGENT_GUIDE_DIR = ".intelligentguide";


    /*-------------------------------------------------- City Type ——---------------------------------------------*/
    /**
     * String of city type.
     */
    public static final String TYPE_AWIZARD = "awizard";
    public static final String TYPE_TREKKING = "trekking";
    public static final String TYPE_LINES = "lines";
    public static final String TYPE_CICERONE = "cicerone";
    public static final String TYPE_TUANGOU = "tuangou";
    public static final String TYPE_ZHUANTI = "zhuanti";

    public static final String TYPE_TRANSFER = "transfer";


    /**
     * Key to save Scan game Question unique id to Intent.
     */
    public static final String SCAN_GAME_QUESTION_UNIQUE = "scan_game_question_unique";
    /**
     * Key to save attraction main data to Intent.
     */
    public static final String SCAN_ATTRACTION_MAIN = "scan_attraction_main";
    /**
     * Key to save attraction map data to Intent.
     */
    public static final String SCAN_ATTRACTION_MAP = "scan_attraction_map";
    /**
     * Max count of allowed photos.
     */
    public static final int MAX_PHOTO_COUNT = 6;
    /**
     * Max count of allowed scans in one game.
     */
    public static final int MAX_SCAN_COUNT = 3;

    /**
     * 定位点Key
     */
    public static final String CURRENT_POI_KEY = "current_poi";
    /**
     * 默认页长度;
     */
    public static final int DEFAULT_PAGE_LENGTH = 20;
    /**
     * 缓存请求城市信息的key
     */
    public final static String DEFAULT_CITY_REQUEST = "default_city_request";

    /**
     * 记录景点经纬度  LATITUDE 纬度  LONGITUDE 经度
     */
    public static final String SCENIC_LATITUDE = "scenic_lat";
    public static final String SCENIC_LONGITUDE = "scenic_lng";
    /**
     * 订单中的产品类型
     */
    public static final String TYPE_HOTEL = "Hotel";
    public static final String TYPE_ESCORT = "Escort";
    public static final String TYPE_LINE = "Line";
    public static final String TYPE_COMMODITY = "Commodity";
    public static final String TYPE_DELICACY = "Delicacy";
    public static final String TYPE_TRAVEL = "Travel";
    public static final String TYPE_RECEPTION = "Reception";
    public static final String TYPE_AHLINE = "AHLine";
    /*  Tabs Layout  */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 10;
    public static final int TYPE_ELEVEN = 11;

    /**
     * keys for shop include
     */
    public static final String TYPE_CITY = "city";
    public static final String TYPE_ATTRACTION = "attraction";
    public static final String TYPE_SUB_ATTRACTION = "subattraction";
    public static final String TYPE_GRAND_ATTRACTION = "grandattraction";
    public static final String TYPE_LINE_PATH = "line";
    public static final String TYPE_TICKET = "ticket";
    public static final String TYPE_GOODS = "goods";
    public static final String TYPE_HEAR = "hear";
    public static final String TYPE_MUSTPLAY = "mustplay";
    public static final String TYPE_MUSTGO = "mustgo";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_HOTEL_ITEM = "hotel";
    public static final String TYPE_FOODS = "foods";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_NOVEL = "novel";
    public static final String EVENT_REDIRECT_URL = "";
    public static final String TYPE_EVENT = "event";
    private static boolean needsReset = true;


    /**
     * Return the temp directory of this attraction.
     */
    public static String getAttractionRootDirectory(Object attractionIndex) {
        return getRootDirectory() + attractionIndex;
    }

    public static String getRootDirectory() {
        return ROOT_DIRECTORY;
    }

    /**
     * Get url of attraction audio: the local file if downloaded, otherwise the remote url.
     */
    public static String getAttractionAudioUrl(String wzId, String audioFileName) {
        String url = getAttractionAudioDirectory(currentAttractionDir) + audioFileName;
        File audioFile = new File(url);
        if (!audioFile.exists()) {
            url = ATTRACTION_AUDIO_FALLBACK_URL + audioFileName;
        }
        return url;
    }


    public static String getAttractionPicDirectory(Object attractionIndex) {
        return getAttractionRootDirectory(attractionIndex) + "";
    }

    /**
     * Return the attraction audio directory for the attraction with the specified index.
     */
    public static String getAttractionAudioDirectory(Object attractionIndex) {
        return getAttractionRootDirectory(attractionIndex) + "/audio";
    }

    /**
     * Return the json path of the attraction with the specified attraction index.
     */
    public static String getAttractionJsonPath(Object attractionIndex) {
        return getAttractionRootDirectory(attractionIndex) + "/data.json";
    }

    public static String getHeadLocalPath() {
        String url = ROOT_DIRECTORY + "head" + System.currentTimeMillis() + ".png";
        return url;
    }

    /**
     * Get url of the grandson attraction picture.
     *
     * @param attractionIndex          The attraction index.
     * @param attractionPictureRelPath The relative picture path to the attraction.
     * @param isNetworkUrl             Indicates whether the url is network path.
     */
    public static String getGrandsonAttractionPicPath(Object attractionIndex,
                                                      String attractionPictureRelPath, boolean isNetworkUrl) {
        StringBuilder url = new StringBuilder();
        if (isNetworkUrl) {
            url.append(IMAGE_BASE_URL);
        } else {
            url.append(FILE_URL_PREFIX);
            url.append(getAttractionPicDirectory(attractionIndex));
        }
        url.append(attractionPictureRelPath);
        return url.toString();
    }

    /**
     * Get url of Tour Map Image.
     */
    public static String getTourMapImageURL(int mapId) {

        String string = TOUR_MAP_IMAGE_TEMPLATE.replace("replace", "" + mapId);
        return string;
    }

    /**
     * Get Url of user photo.
     */
    public static String getUserPhotoImageURL(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http") && !url.startsWith("file")) {
                url = IMAGE_BASE_URL + url;
            }
        } else {
            url = null;
        }

        return url;
    }


    /**
     * Get the url to redirect to when successful payment by union pay.
     */
    public static String getUnionPaySuccessUrl(Context context) {
        String url = AppConfig.BASE_SERVER_URL + "/cardPaySuccess";
        return url;
    }

    /**
     * Get footprint share url.
     */
    public static String getFootprintShareUrl(Context context, String userNum) {
        String url = BASE_SERVER_URL + FOOTPRINT_PATH + userNum;
        return url;
    }

    /**
     * Get listen share url.
     */
    public static String getListenShareUrl(String attractionId) {
        String url = LISTEN_SHARE_URL + attractionId;
        return url;
    }


    /**
     * Get tryst share url.
     */
    public static String getTrystShareUrl(Context context, String trystId) {
        String url = BASE_SERVER_URL + TRYST_INVITE_PATH + trystId;
        return url;
    }

    /**
     * Get url of Guide map.
     */
    public static String getGuideShareUrl(Context context, Object attractionId) {
        String url = BASE_SERVER_URL + GUIDE_MAP_PATH + attractionId;
        return url;
    }

    /**
     * Get url of pr detail.
     */
    public static String getPRDetailShareUrl(Context context, Object m1) {
        String s = BASE_SERVER_URL + "" + m1;
        return s;


    }

    /**
     * Get attraction share context.
     */
    public static String getAttractionShareContext(String attractionName) {
        return ATTRACTION_SHARE_TEMPLATE.replace("name", attractionName);
    }


    /**
     * Get url of Atraction.
     */
    public static String getImAboShareUrl(Context context, String code, String secondCode, String productId, int providerType) {
        StringBuilder sb = new StringBuilder(BASE_SERVER_URL);
        sb.append("/ad?action=show&type=").append(code).append("").append(secondCode).append("&accid=").append(productId).append("&providertype=").append(providerType);
        return sb.toString();
    }

    /**
     * Get url of Atraction.
     */
    public static String getImScenicShareUrl(Context context, String productId) {
        StringBuilder sb = new StringBuilder(BASE_SERVER_URL);
        sb.append("/ad?action=show&type=").append(TYPE_MUSTGO).append("").append(productId);
        return sb.toString();
    }


    /**
     * Get url of Atraction.
     */
    public static String getImScenicSpotsShareUrl(Context context, String productId) {
        StringBuilder sb = new StringBuilder(BASE_SERVER_URL);
        sb.append("/ad?action=show&type=").append(TYPE_MUSTPLAY).append("").append(productId);
        return sb.toString();
    }


    /**
     * Get url of Atraction.
     */
    public static String getImListenShareUrl(Context context, String productId) {
        StringBuilder sb = new StringBuilder(BASE_SERVER_URL);
        sb.append("/ad?action=show&type=").append(TYPE_HEAR).append("").append(productId);
        return sb.toString();
    }

    /**
     * Get url of Atraction.
     */
    public static String getImNewnessPlayShareUrl(Context context, String productId) {
        StringBuilder sb = new StringBuilder(BASE_SERVER_URL);
        sb.append("/NovelPlayDetail?action=show&type=").append(TYPE_NOVEL).append("").append(productId);
        return sb.toString();
    }

    /**
     * Get url of Atraction.
     */
    public static String getImLineShareUrl(Context context, String productId) {
        StringBuilder sb = new StringBuilder(BASE_SERVER_URL);
        sb.append("/LineDetail?action=show&type=").append(TYPE_LINE_PATH).append("").append(productId);
        return sb.toString();
    }


    /**
     * Clear downloaded data when the logged in account changes.
     */
    public static void clear(Context context) {
        File downloadFile = new File(ROOT_DIRECTORY);
        if (downloadFile.exists()) {
            // Clear preferences of the previous account
            PreferenceUtils.deletePreferencesUtilsValue(context);
            // Delete files
            FileUtils.deleteFile(downloadFile);
            context.deleteDatabase("downloads.db");
        }
        needsReset = true;
    }

    /**
     * 第一个字符串表示项目标识
     * 第二个表示标题加内容
     */
    public static String getWebDetialUrl(String code, String productId) {
        if (!UserSession.isLogin()) {
            return "http://www.tourapp.example/menpiaoApp/" + code + "" + productId;
        } else {
            return "http://www.tourapp.example/menpiaoApp/" + code + "" + productId + "" + UserSession.getCurrentAccountId();
        }
    }

    public static String getWebOrderUrl(String code, String orderId) {
        return "http://www.tourapp.example/menpiaoApp/" + code + "OrderList.htm?i=" + orderId;
    }

    public static String getShopSuccess(String id) {
        return "http://www.tourapp.example/menpiaoApp/weixinPaySuccess.htm?id=" + id;
    }


    public static String getPaySuccess(String id, String price, String every) {
        return "http://www.tourapp.example/menpiaoApp/alipaySuccess.htm?out_trade_no=" + id + "" + "&total_fee=" + price + "&data=" + every;
    }

    public static String getPayLineSuccess(String id, String price, String every) {
        return "http://www.tourapp.example/lineApp/alipaySuccess.htm?out_trade_no=" + id + "&total_fee=" + price + "&data=" + every;
    }

    public static String getWexinPayLineSuccess(String id) {
        return "http://www.tourapp.example/lineApp/weixinPaySuccess.htm?id=" + id;

    }

    public static String getNewNessPlayUrl(String id) {
        return "http://www.tourapp.example/appAboriginalHelp/selling/novelPlayDetails.htm?id=" + id + "";
    }


    public static String aboGetMoneyUrl(String userNum) {

        return "http://www.tourapp.example/appAboriginalHelp/info/wallet.htm?i=" + userNum;

    }


    public static String getIntegrationText(Context context, int value) {

        if (value > 10000) {
            String text = context.getString(com.braritor.slidemenuframe.R.string.integration_sub, value / 10000.0f);
            return text;
        } else {
            return String.valueOf(value);
        }
    }


    public static String getWXCirclePicture(String url) {

        if (LOGO_URL.equals(url)) {
            url = "";
        } else if (url.startsWith("http")) {
            if (url.contains("tourapp") || url.contains("")) {
                url = url + "";
            }
        }
        return url;
    }


    /**
     * Redirect data.
     */
    public static void redirectData(Context context, int data, int type) {
        redirectToDetailById(context, data, type);
    }

    /**
     * Redirect data.
     */
    public static void redirectData(Context context, String data, int type) {
        // only a number that fits an int is an id; an empty one or a longer number goes on as a key
        if (!data.isEmpty() && TextUtils.isDigitsOnly(data) && new BigInteger(data).bitLength() < 32) {
            redirectToDetailById(context, Integer.parseInt(data), type);
        } else {
            redirectToDetailByKey(context, data, type);
        }
    }

    private static void redirectToDetailById(Context context, int data, int type) {
        switch (type) {
            case TYPE_FIRST:
            case TYPE_SEVEN:
                // 景点简介
                Intent intent1 = new Intent(context, AttractionTextDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ID, data);
                intent1.putExtras(bundle);
                context.startActivity(intent1);
                break;
            case TYPE_SECOND:
                Intent intent = new Intent(context, ScenicSpotsDetailsActivity.class);
                intent.putExtra(EXTRA_ID, data);
                context.startActivity(intent);
                break;
            case TYPE_THREE:
                Intent intent2 = new Intent(context, ScenicSpotNewActivity.class);
                intent2.putExtra(EXTRA_ID, data);
                context.startActivity(intent2);
                break;
            case TYPE_FOUR:
            case TYPE_FIVE:
            case TYPE_SIX:
                Intent restaurant = new Intent(context, ScenicDetailsCountryActivity.class
                );
                restaurant.putExtra(EXTRA_ID, data);
                context.startActivity(restaurant);
                break;
            case TYPE_ELEVEN:
                // 门票
                Intent intent3 = new Intent(context, TicketActivity.class);
                intent3.putExtra(EXTRA_ID, data);
                context.startActivity(intent3);
                break;
        }
    }

    private static void redirectToDetailByKey(Context context, String key, int type) {
        switch (type) {
            case TYPE_TEN:
                // 商品
                Intent goods = new Intent(context, WebActivity.class);
                goods.putExtra(EXTRA_URL, getWebDetialUrl(AppConfig.TYPE_GOODS, key));
                context.startActivity(goods);
                break;
            case 12:
                // 线路
                Intent line = new Intent(context, LineDetailActivity.class);
                line.putExtra(EXTRA_ID, key);
                context.startActivity(line);
                break;

            case 13:
                Intent newness = new Intent(context, NewnessPlayDetailsActivity.class);
                newness.putExtra(EXTRA_ID, key);
                context.startActivity(newness);
                break;

            case 14:
                // 餐馆
                Intent foods = new Intent(context, RestaurantDetailActivity.class);
                foods.putExtra(EXTRA_ID, key);
                context.startActivity(foods);
                break;
            case 15:
                //酒店
                Intent hotel = new Intent(context, HotelDetailActivity.class);
                hotel.putExtra(EXTRA_ID, key);
                context.startActivity(hotel);
                break;
            case 20:
                // 约伴
                TrystZoneActivity.startTrystZoneActivity(context, key);
                break;
        }
    }
}
