/*
 * Keeps one shared RestAdapter in static state and declares every server endpoint as an annotated
 * method of the nested RestApi interface. Callers either call init with a base URL, an account
 * type and an OkHttpClient.Builder, or let getAdapter build a default adapter from AppConfig on
 * first use. setAccountId, getRestMethod, getCacheSize and clearCache all go through getAdapter,
 * so whichever of them runs first before init decides which adapter is used. setAccountId stores
 * the id locally and also hands it to the adapter, and haveAccountId answers from the local copy
 * only. Each RestApi method names its path with @Post and binds its arguments to request keys. The
 * last arguments are a Context with an @Event tag, or an OnRestCompletedListener; myZone(Context)
 * is the one method that takes only a Context.
 */
package com.braritor.net;

import android.content.Context;
import android.text.TextUtils;

import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.okrest.RestAdapter;
import com.priralor.okrest.http.Account;
import com.priralor.okrest.http.Action;
import com.priralor.okrest.http.Event;
import com.priralor.okrest.http.Field;
import com.priralor.okrest.http.Header;
import com.priralor.okrest.http.MapType;
import com.priralor.okrest.http.Network;
import com.priralor.okrest.http.Ordered;
import com.priralor.okrest.http.Password;
import com.priralor.okrest.http.Post;
import com.priralor.okrest.http.PostBody;
import com.priralor.okrest.http.Term;

import com.braritor.AppConfig;

import okhttp3.OkHttpClient;

/**
 * Used only through static members, so every caller in the process shares the same adapter and
 * account id.
 */
public class RestClient{

    /**
     * Null until init or getAdapter assigns it. Every later init overwrites it with whatever
     * RestAdapter.getInstance returns for the new arguments.
     */
    private static RestAdapter adapter;
    /**
     * Last value passed to setAccountId, or null if it was never called. Only haveAccountId reads
     * it; the adapter gets its own copy through setAccountValue.
     */
    private static String accountId;

    /**
     * Builds the adapter from explicit values and a caller-supplied OkHttp builder, passing false
     * as the third argument just as the fallback in getAdapter does. For the builder to apply,
     * call this before anything reaches getAdapter. Otherwise a default adapter already exists and
     * is only replaced when init runs again. An id given earlier to setAccountId is not pushed
     * again to the adapter assigned here.
     */
    public static void init( String baseUrl, String accountType, OkHttpClient.Builder builder){
        adapter = RestAdapter.getInstance(accountType, baseUrl, false, builder);
    }

    /**
     * Lazy fallback used by every other member that needs the adapter.
     */
    public static RestAdapter getAdapter(){
        // The null check is the only thing that tells a first use apart from a later one. Once
        // init or this branch has assigned the field, the same instance is returned until init
        // runs again.
        if(adapter == null){
            // Uses the getInstance overload without a builder, so a default adapter never gets the
            // client settings that init would pass.
            adapter = RestAdapter.getInstance(AppConfig.ACCOUNT_TYPE, AppConfig.BASE_URL, false);
        }
        return adapter;
    }

    /**
     * Updates both the local copy and the adapter, in that order, creating the default adapter
     * first if none exists. A null or empty id is stored as given, and haveAccountId then returns
     * false.
     */
    public static void setAccountId(String id){
        accountId = id;
        // Reads the field just written, so the adapter always receives exactly the value that
        // haveAccountId will test.
        getAdapter().setAccountValue(accountId);
    }

    /**
     * Returns true only for a non-null, non-empty id as judged by TextUtils.isEmpty, so an id of a
     * single space counts as present. It checks only the local copy, never the adapter.
     */
    public static Boolean haveAccountId(){
        return !TextUtils.isEmpty(accountId);
    }

    /**
     * Asks the adapter for a RestApi implementation on every call. Whether the same object comes
     * back each time depends on RestAdapter's getMethod.
     */
    public static RestApi getRestMethod(){
        return getAdapter().getMethod(RestApi.class);
    }

    /**
     * Result is boxed as a Long straight from the adapter. Calling it before init creates the
     * default AppConfig adapter.
     */
    public static Long getCacheSize(){
        return getAdapter().getCacheSize();
    }

    /**
     * Like getCacheSize, this goes through getAdapter and so can create the default adapter as a
     * side effect.
     */
    public static void clearCache(){
        getAdapter().clearCache();
    }

    public interface RestApi {
        /**
         * 根据id查询其子景点信息
         * @param context
         *      context
         * @param pageSize
         *      每页条数
         * @param pageIndex
         *      第几页
         * @param locationId
         *          父地点id
         */
        @Post("/api/GetRootOrChildTourDatas")
        void getAttractionsList(Context context, @Event String tag, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, @Field("parentId") Integer locationId);

        /**
         * Listener form that sends the location id under 'lid' with no Context or tag.
         */
        @Post("/api/TourData/v2/GetDefaultAlbumPhotos")
        void getAlbumPhotos(@Field("lid") Integer locationId, OnRestCompletedListener onRestCompletedListener);

        @Account("accId") @MapType @Post("/api/TourData/v2/GetJingDian")
        void getJingDian(@Field("lid") Integer locationId, @Field("curCityId") Integer curCityId,@Field("lat") Double lat,@Field("lng") Double lng,@Field("wapURL") String wapUrl,OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends only the lat and lng pair, with no account or map-type annotation.
         */
        @Post("/api/TourData/v1/GetCurCityByLatLng")
        void getCurCityByLatLng(@Field("lat") Double lat,@Field("lng") Double lng,OnRestCompletedListener onRestCompletedListener);

        /**
         * mapType is a primitive int here, so it cannot be passed as null.
         * getRootOrChildTourDatasOne takes the same key as a boxed Integer.
         */
        @Post("/api/TourData/GetIndexData")
        void getHomePage(@Field("lid") Integer locationId, @Field("lat") Double lat, @Field("lng") Double lng, @Field("curCityId") Integer curCityId, @Field("mapType") int mapType, OnRestCompletedListener onRestCompletedListener);

        /**
         * 预览相关接口开始
         */
        /**
         * 预览地点ID
         * @param sid   sid
         * @param count 数量
         */
        @Network @Post("/api/PreviewLocation")
        void PreviewLocation(Context context, @Event String tag, @Field("sid") Integer sid,@Field("count") Integer count);
        /**
         * 根据编辑ID获取预览XML
         * @param id   编辑ID
         */
        @Network @Post("/api/TourMap/v1/GetPreviewXML")
        void TourMapPre(Context context, @Event String tag, @Field("editid") Integer id);

        /**
         * 预览相关接口结束
         */

        /**
         *  商品相关接口开始
         */
        @Account("accId") @Post("/api/Commodity/v1/GetLocationTicket")
        void getChlidTicketList(@Field("lid") String parentId, @Field("pageSize") Integer pageSize,@Field("pageIndex") Integer pageIndex,OnRestCompletedListener onRestCompletedListener);
        /**
         * Sends lid as a String, like getChlidTicketList. Its arguments run type, pageIndex,
         * pageSize, whereas getChlidTicketList takes pageSize before pageIndex, so the positional
         * order differs between the two.
         */
        @Post("/api/Commodity/v1/GetCommodityList")
        void getChlidGoodList(Context context, @Event String tag,@Field("lid") String parentId, @Field("type") Integer type, @Field("pageIndex") Integer pageIndex, @Field("pageSize") Integer pageSize);

        /**
         *  酒店相关接口
         */
        @Post("/api/Hotel/v1/GetHotelPage")
        void getHotelPage(@Field("locationId") Integer locationId, @Field("lat") Double lat,@Field("lng") Double lng, @Field("pageIndex") Integer pageIndex, @Field("pageSize") Integer pageSize, OnRestCompletedListener onRestCompletedListener);

        /**
         *  餐饮相关接口
         */
        @Post("/api/Restaurant/v1/GetRestaurantPage")
        void getRestaurantPage(@Field("locationId") Integer locationId,@Field("lat") Double lat,@Field("lng") Double lng,@Field("pageIndex") Integer pageIndex, @Field("pageSize") Integer pageSize,OnRestCompletedListener onRestCompletedListener);
        //主门票及子门票数据
        @Post("/api/Commodity/v1/GetAloneTourDataByTicketPage")
        void getAloneTourDataByTicketPage(@Field("parentId") Integer lid,@Field("lat") Double lat,@Field("lng") Double lng,@Field("pageIndex") Integer pageIndex,@Field("pageSize") Integer pageSize, OnRestCompletedListener onRestCompletedListener);
        //根据景点id 查询门票
        @Account("accid")@Post("/api/Commodity/v1/GetLocationTicketPrice")
        void getMainTicketList(@Field("parentId") String parentId, @Field("lat") Double lat,@Field("lng") Double lng, @Field("pageSize") Integer pageSize,@Field("pageIndex") Integer pageIndex, OnRestCompletedListener onRestCompletedListener);
        //主商品数据
        @Post("/api/Commodity/v1/GetGoodsPage")
        void getMainGoodList(@Field("locationId") Integer locationId,@Field("pageIndex") Integer pageIndex,@Field("pageSize") Integer pageSize,OnRestCompletedListener onRestCompletedListener);
        /**
         * Has no fields at all; the path is the whole request apart from whatever the adapter
         * adds.
         */
        @Post("/api/IMGroup/v1/GetGroupProvince")
        void getGroupProvince(OnRestCompletedListener onRestCompletedListener);
        /**
         *  商品相关接口结束
         */

        @Post("/api/GetTags")
        void getCommendTags(@Field("CommodityId") String CommodityId,@Field("PageType") Integer PageType, OnRestCompletedListener onRestCompletedListener);
        /**
         * Keys are case-sensitive strings sent exactly as written: 'CommodityId' keeps its capital
         * C and 'type' stays lower case.
         */
        @Account("accId") @Post("/api/GetTopComment")
        void getTopComment(@Field("CommodityId") String CommodityId,@Field("type") Integer type,OnRestCompletedListener onRestCompletedListener);

        /**
         * pageSize comes before pageIndex in the argument list, which matters because the two
         * Integers can be swapped without a compile error.
         */
        @Post("/api/Comments/v1/GetComments")
        void getComments(@Field("lid") Integer locationId,@Field("pageSize") Integer pageSize,@Field("pageIndex") Integer pageIndex, OnRestCompletedListener onRestCompletedListener);

        /**
         * Context/event form with no fields, so the tag is the only value the caller supplies.
         */
        @Post("/api/System/v1/Version")
        void getVersion(Context context, @Event String tag);

        /**
         * Sends the location id under 'did' to an unversioned, all-lower-case path.
         */
        @Network @Post("/api/getdetailsbyid")
        void getDetailsbyId(Context context, @Event String tag, @Field("did") Integer locationId);

        @Network @Post("/api/TourMap/v1/GetAliyunXML")
        void TourMap(Context context, @Event String tag, @Field("id") Integer locationId);

        /**
         * Its annotations are split over two lines but apply to the method just as if they were
         * written inline.
         */
        @MapType @Network
        @Post("/api/TourMap/v1/GetAliyunJSON")
        void TourMapNew(Context context, @Event String tag, @Field("id") Integer locationId);

        /**
         * Sends 'locationId' where the two TourMap calls send 'id', so the key cannot be copied
         * between them.
         */
        @MapType @Post("/api/TourMap/v1/GetJsonDataAndVersion")
        void getJsonDataAndVersion(Context context, @Event String tag, @Field("locationId") Integer locationId);

        @Action("com.braritor.action.CITY_LIST") @Post("/api/TourData/v1/GetTourSitesWithForeign")
        void getTourSitesWithForeign(Context context, @Event String tag, @Field("parentId") Integer parentId);

        @Action("com.braritor.action.CITY_LIST") @Post("/api/TourData/v1/GetTourDataByScale") @Ordered
        void getCityList(Context context, @Event String tag, @Field("scaleType") Integer scaleType);

        /**
         * The height argument goes out under the key 'heigth', spelled exactly as shown. timeStamp
         * is a Long while the other numbers are Integers.
         */
        @Action("com.braritor.action.NEW_AD") @Post("/api/Advertisement/v1/GetInitPic")
        void getInitPic(Context context, @Event String tag, @Field("timeStamp") Long timeStamp, @Field("osType") Integer osType, @Field("width") Integer width, @Field("heigth") Integer height);

        /**
         *  取广告
         * @param p
         * @param count
         * @param siteId
         * @param token
         * @param onRestCompletedListener
         */
        @Post("/api/Advertisement/v1/GetAdvs") @Ordered
        void getAdvs(@Field("p") Long p, @Field("count") Integer count, @Field("siteId") Integer siteId,@Header("token") String token, OnRestCompletedListener onRestCompletedListener);

        /**
         *  取广告
         * @param p 请求标识
         * @param count 请求要显示的广告数量
         * @param siteId 广告位
         * @param token token
         */
        @Post("/api/Advertisement/v1/GetAdvs") @Ordered
        void getadvs(Context context, @Event String tag, @Field("p") Integer p, @Field("count") Integer count, @Field("siteId") Integer siteId,@Header("token") String token);

        @Post("/api/ClickRedStar") @Account("accId")
        void clickRedStar(@Field("CommentId") String CommentId,OnRestCompletedListener onRestCompletedListener);

        @Post("/api/PassPort/v2/GetYXTokenByAccountId") @Account
        void getYXTokenByAccountId(OnRestCompletedListener onRestCompletedListener);

        /**
         * 根据id查询其子景点信息
         * @param context
         *      context
         * @param pageSize
         *      每页条数
         * @param pageIndex
         *      第几页
         * @param locationId
         *          父地点id
         */
        @Post("/api/TourData/v1/GetRootOrChildTourDatasTwo")
        void getHomePageTourMapDataList(Context context, @Event String tag, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, @Field("parentId") Integer locationId);

        /**
         * 根据id查询其子景点信息
         * @param context
         *      context
         * @param pageSize
         *      每页条数
         * @param pageIndex
         *      第几页
         * @param locationId
         *          父地点id
         */
        @MapType @Post("/api/TourData/v1/GetRootOrChildTourDatasOne")
        void getRootOrChildTourDatasOne(Context context, @Event String tag, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, @Field("parentId") Integer locationId, @Field("lat") Double lat, @Field("lng") Double lng, @Field("order") Integer orderIsHot, @Field("curCityId") Integer curCityId, @Field("mapType") Integer mapType);

        /**
         * The method name starts with a capital G, unlike its neighbours, and callers must use it
         * exactly.
         */
        @Post("/api/TourData/v1/GetWalkNavigationByParent")
        void GetWalkNavigationByParent(Context context, @Event String tag, @Field("locationId") Integer locationId);

        /**
         * type is an Integer while id is a String; models is passed through unchanged.
         */
        @Post("/api/Advertisement/v1/ClickAdv")
        void clickAdv(@Field("type") Integer type, @Field("id") String id, @Field("models") String models,OnRestCompletedListener onRestCompletedListener);

        /**
         * Has no fields. The SYSTEM_PROPERTY action string is its only annotation besides the
         * path.
         */
        @Action("com.braritor.action.SYSTEM_PROPERTY") @Post("/api/UserCenter/v1/GetSystemProperty")
        void getSystemProperty(Context context, @Event String tag);

        @Ordered @Post("/api/TourData/v1/GetRootOrChildTourDatasMustTravel")
        void getNearbySportList(@Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, @Field("lid") Integer locationId, @Field("lat") Double lat, @Field("lng") Double lng, @Field("order") Integer orderIsHot, OnRestCompletedListener onRestCompletedListener);

        /**
         * No fields; the request relies on the 'accId' account key alone.
         */
        @Account("accId") @Post("/api/InvitationCode/v1/GetInvitationCode")
        void getInvitationCode(Context context, @Event String tag);

        /**
         * Posts to the bind path with the caller's code under 'code' and the 'accId' account key.
         */
        @Account("accId") @Post("/api/InvitationCode/v1/BindInvitationCode")
        void useInvitationCode(Context context, @Event String tag, @Field("code") String code);

        /**
         * Listener form that also sends an isParentId Boolean. The Context/event overload that
         * follows sends only locationId, so the flag never goes out through that form.
         */
        @Post("/api/TourData/v1/GetNearbyJingDianList") @MapType
        void getNearbyJingDianList(@Field("locationId") Integer locationId, @Field("isParentId") Boolean isParentId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The same list posted as an event (the AMap guide map asks for it this way).
         */
        @Post("/api/TourData/v1/GetNearbyJingDianList") @MapType
        void getNearbyJingDianList(Context context, @Event String tag, @Field("locationId") Integer locationId);

        @Post("/api/TourData/v1/GetPlayLocalTourData") @Account @MapType @Ordered
        void getPlayLocalTourData(@Field("month") Integer month, @Field("id") Integer id, @Field("lat") Double lat, @Field("lng") Double lng, @Field("newUnit") Integer newUnit, @Field("curCityId") Integer curCityId, OnRestCompletedListener onRestCompletedListener);

        @MapType @Post("/api/TourData/v1/GetMustTravelList") @Account("accId") @Ordered
        void getMustPlayList(@Field("lid") Integer locationId, @Field("month") Integer month, OnRestCompletedListener onRestCompletedListener);

        /**
         * Names the parent by 'tdid' and adds a Boolean showChild. getChildAttractionsList sends
         * the same tdid key to a lower-case path.
         */
        @Post("/api/TourData/v1/GetChildTourDatas")
        void getChildTourDataList(@Field("tdid") Integer tdid, @Field("lat") Double lat, @Field("lng") Double lng, @Field("pageIndex") Integer pageIndex, @Field("pageSize") Integer pageSize, @Field("showChild") Boolean showChild, OnRestCompletedListener onRestCompletedListener);

        @Account("accId") @Post("/api/TourData/v1/GetJingQu") @Ordered @Network
        void getJingQu(@Field("locationId") Integer locationId, @Field("count") Integer count, OnRestCompletedListener onRestCompletedListener);

        /**
         * Context/event call keyed 'accId' that sends the id under 'dataId'.
         */
        @Account("accId") @MapType @Post("/api/TourData/v1/GetPRList") @Network
        void getPRList(Context context, @Event String tag, @Field("dataId") Integer dataId);

        /**
         * Detail counterpart of getPRList; prId is a String here, whereas getPRList sends an
         * Integer 'dataId'.
         */
        @Account("accId") @MapType @Post("/api/TourData/v1/GetPRDetail") @Network
        void getPRDetail(Context context, @Event String tag, @Field("prId") String prId);

        /**
         * pageSize precedes pageIndex in this signature.
         */
        @Post("/api/TourData/v1/GetVoiceRaidersList")
        void getVoiceRaidersList(@Field("locationId") Integer locationId, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, OnRestCompletedListener onRestCompletedListener);

        /**
         * The detail request takes a String 'vrId' and nothing else.
         */
        @Post("/api/TourData/v1/GetVoiceRaidersDetail")
        void getVoiceRaidersDetail(@Field("vrId") String vrId, OnRestCompletedListener onRestCompletedListener);
        /**
         * pageIndex precedes pageSize here, the reverse of getVoiceRaidersList just above.
         */
        @Post("/api/TourData/v1/GetVoiceGuideList")
        void getVoiceGuideList(Context context, @Event String tag, @Field("dataId") Integer dataId, @Field("pageIndex") Integer pageIndex, @Field("pageSize") Integer pageSize);
        /**
         * The Java parameter is named vrId, but the key sent is 'voiceGuideId'.
         */
        @Post("/api/TourData/v1/GetVoiceGuideDetail")
        void getVoiceGuideDetail(Context context, @Event String tag, @Field("voiceGuideId") String vrId);
        /**
         * Sends the id under 'voiceGuideId' with a Boolean isZan.
         */
        @Post("/api/TourData/v1/ZanMustTravel")
        void zanMustTravel(Context context, @Event String tag, @Field("voiceGuideId") String voiceGuideId, @Field("isZan") Boolean isZan);
        @Post("/api/Comments/v1/ReleaseReview")
        void sendReview(Context context, @Event String tag, @Field("userId") String userId,@Field("type") Integer type ,@Field("listenId") String listenId, @Field("pid") String pid, @Field("content") String content);
        /**
         * The Integer key is 'dateId', spelled as shown, and is followed by month.
         */
        @Post("/api/TourData/v1/AudioRaiders") @Ordered @Network
        void audioRaiders(Context context, @Event String tag, @Field("dateId") Integer dateId, @Field("month") Integer month);
        /**
         * Same shape as zanMustTravel but keyed 'prId' and posted to the PR path.
         */
        @Post("/api/TourData/v1/ZanPR")
        void zanPlayRecommend(Context context, @Event String tag, @Field("prId") String prId, @Field("isZan") Boolean isZan);

        /**
         * This Context/event form and the listener overload below share the path and annotations;
         * Java picks the overload from the argument list.
         */
        @Account("accId") @Post("/api/TourData/v1/GetMustTravelDetail") @MapType
        void getMustTravelDetail(Context context, @Event String tag, @Field("travelId") String travelId);

        /**
         * Listener twin of the previous declaration; edit both together if the key or annotations
         * change.
         */
        @Account("accId") @Post("/api/TourData/v1/GetMustTravelDetail") @MapType
        void getMustTravelDetail(@Field("travelId") String travelId, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/TourData/v1/MustTravelIsLove")
        void MustTravelIsLove(Context context, @Event String tag, @Field("mtId") String mtId, @Field("isLove") Boolean isLove, @Field("type") Integer type);

        @Account("accId") @Post("/api/TourData/v1/GetMustTravelList")
        void getMustTravelList(Context context, @Event String tag, @Field("lid") Integer locationId, @Field("month") Integer month);

        /**
         * Sends only locationId, with no account or map-type annotation.
         */
        @Post("/api/TourData/v1/GetBluetoothPositioningList")
        void getBluetoothPositioningList(@Field("locationId") Integer locationId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The parameter dataId goes out as 'parentDataId'.
         */
        @Ordered @Post("/api/TourData/v1/GetRaidersDetail")
        void getRaidersDetail(Context context, @Event String tag, @Field("parentDataId") Integer dataId);

        @Account("curUserId") @Action("com.braritor.action.MY_ZONE") @Post("/api/UserCenter/v1/Zone")
        void myZone(Context context);

        @Account("curUserId") @Post("/api/UserCenter/v1/Zone")
        void myZone(OnRestCompletedListener onRestCompletedListener);

        /**
         * Keyed 'curUserId' like myZone. otherUserId is sent as a field alongside the coordinates.
         */
        @Account("curUserId") @Post("/api/TourDating/v1/Zone")
        void tourDatingZone(Context context, @Event String tag, @Field("otherUserId") String otherUserId,@Field("lat") Double lat,@Field("lng") Double lng);

        @Account("accid") @Post("/api/UserCenter/v1/UserDynamicList")
        void userDynamic(Context context, @Event String tag, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);

        @Account("accId") @Post("/api/UserCenter/v1/AddPhoto") @Network
        void userAddPhoto(Context context, @Event String tag, @Field("photoUrl") String photoUrl);

        @Account @Post("/api/UserCenter/v1/HighColdValueAndPraise")
        void highColdValueAndPraise(OnRestCompletedListener onRestCompletedListener);

        @Post("/api/UserCenter/v1/GetPhotoList")
        void getPhotoList(Context context, @Event String tag, @Field("accId") String accId);

        @Account @Post("/api/UserCenter/v1/DeletePhoto")
        void removePhoto(Context context, @Event String tag, @Field("photoId") String photoId);

        @Account("userId") @Post("/api/UserCenter/v1/SetUserInfo")
        void updateUserInfo(Context context, @Event String tag, @Field("photoUrl") String photoUrl, @Field("nickName") String nickName, @Field("sex") Integer sex, @Field("province") String province, @Field("city") String city, @Field("birthday") String birthday, @Field("position") String position, @Field("weChat") String weChat, @Field("QQ") String qq, @Field("hobbies") String hobbies, @Field("selfAudio") String selfAudio, @Field("selfAudioLength") Integer selfAudioLength);

        /**
         * lng comes before lat in this signature, the opposite of most coordinate pairs in this
         * interface, so the two Doubles are easy to swap unnoticed.
         */
        @Account @Post("/api/UserCenter/v1/GetUserFootMapList")
        void getUserFootMapList(Context context, @Event String tag, @Field("type") Integer type, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, @Field("lng") Double lng, @Field("lat") Double lat);

        /**
         * The key 'dataid' is all lower case, while the Java parameter is dataId.
         */
        @Account("accId") @Network @Post("/api/TourData/v1/ClickFootPrint")
        void clickFootPrint(@Field("isTrue") Boolean isTrue, @Field("dataid") Integer dataId, OnRestCompletedListener onRestCompletedListener);

        /**
         *  获取当前用户id的统计数据
         * @param context
         * @param tag
         * @param userId
         */
        @Post("/api/UserCenter/v1/GetUserFootMapStatistic")
        void getUserFootMapStatistic(Context context, @Event String tag, @Field("accountId") String userId);

        /**
         *  获取分秒旅程列表
         * @param context
         * @param tag
         * @param userId
         */
        @Post("/api/UserCenter/v1/GetUserFootMap")
        void getUserFootMap(Context context, @Event String tag, @Field("accountId") String userId);

        /**
         *  分秒旅程地图
         * @param onRestCompletedListener
         */
        @Post("/api/UserCenter/v1/GetUserFootMapDetail")
        void getUserFootMapDetail(@Field("accountId") String accountId, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/UserCenter/v1/GetUserFootMapAddCountry")
        void getUserFootMapAddCountry(@Field("parentId") Integer parentId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Same shape as getUserFootMapAddCountry but a different path.
         */
        @Account @Post("/api/UserCenter/v1/GetUserFootMapAddCity")
        void getUserFootMapAddCity(@Field("parentId") Integer parentId, OnRestCompletedListener onRestCompletedListener);

        // talentArena
        @Post("/api/TalentArena/v1/HaveTalentArena")
        void haveTalentArena(@Field("dataId") Integer dataId, @Field("activityType") Integer activityType, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/TalentArena/v1/StartTalentArena")
        void startTalentArena(@Field("dataId") Integer dataId,@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The parameter quesitonCount is sent as 'rightCount'. score, failCount, rightCount and
         * activityId are all Integers in that order.
         */
        @Account @Post("/api/TalentArena/v1/TalentArenaComplete")
        void talentArenaComplete(@Field("dataId") Integer dataId,@Field("score") Integer score,@Field("failCount") Integer failCount,@Field("rightCount") Integer quesitonCount,@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Five Integers in positional order: dataId, type, pageIndex, pageSize, activityId.
         */
        @Account @Post("/api/TalentArena/v1/MyRank")
        void seeRank(@Field("dataId") Integer dataId,@Field("type") Integer type,@Field("pageIndex") Integer pageIndex,@Field("pageSize") Integer pageSize,@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Uses activityType, as haveTalentArena does, rather than activityId.
         */
        @Account @Post("/api/TalentArena/v1/TalentArenaDetail")
        void talentArenaDetail(@Field("dataId") Integer dataId,@Field("activityType") Integer activityType, OnRestCompletedListener onRestCompletedListener);

        @Post("/api/TalentArena/v1/TalentArenaWinner")
        void talentArenaWinner(@Field("dataId") Integer dataId,@Field("pageIndex") Integer pageIndex,@Field("pageSize") Integer pageSize,@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The third key is 'alentId', spelled as shown; all four fields are Strings.
         */
        @Post("/api/TalentArena/v1/TalentArenaReport")
        void talentArenaReport(@Field("reason") String reason,@Field("content") String content,@Field("alentId") String alentId,@Field("nickname") String nickname, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/TalentArena/v1/JumpPoint")
        void jumpPoint(@Field("dataId") Integer dataId,@Field("score") Integer score,@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Keys follow position, not parameter names. The first five Strings go out as dataId,
         * questionId, title, answer and question, and the Integers named cityLatitude and
         * cityLongitude go out as type and activityId.
         */
        @Account @Post("/api/TalentArena/v1/CreatTalentQuestion")
        void creatTalentQuestion(@Field("dataId") String latitude,@Field("questionId") String longitude,@Field("title") String locationId,@Field("answer") String category,@Field("question") String title,@Field("type") Integer cityLatitude,@Field("activityId") Integer cityLongitude, OnRestCompletedListener onRestCompletedListener);

        /**
         * pageIndex precedes pageSize.
         */
        @Account @Post("/api/TalentArena/v1/MyArenaRecord")
        void myArenaRecord(@Field("pageIndex") Integer pageIndex,@Field("pageSize") Integer pageSize, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/TalentArena/v1/MyQuestion")
        void myQuestion(OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/TalentArena/v1/AddTalentBrowser")
        void addTalentBrowser(@Field("locationId") Integer locationId,@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);


        /**
         * The search key is 'ekeyword'. searchAutoThinkTourDatas sends 'keyword' to a versioned
         * path instead.
         */
        @Post("/api/searchautothinkedittourdatas")
        void searchAutoThinkEditTourDatas(Context context,@Event String tag,@Field("count") Integer count, @Field("ekeyword") String ekeyword);


        /**
         * Keyed 'accId'; the line id is a String.
         */
        @Post("/api/Line/v1/GetLineDetail") @Account("accId")
        void getLineDetail(@Field("lineId") String lineId, OnRestCompletedListener onRestCompletedListener);


        @Account
        @Post("/api/UserCenter/v1/IMGetUserDetail")
        void iMGetUserDetail(@Field("friendId") String friendId, OnRestCompletedListener onRestCompletedListener);

        /**
         * 表白
         */
        @Post("/api/TourDating/v1/Attention") @Account("myUserId")
        void tourDatingAttention(Context context,@Event String tag,@Field("targetUserId") String targetUserId,@Field("type") Integer type,@Term String term);

        /**
         * 赞
         */
        @Post("/api/TourDating/v1/GivePraise")
        void tourDatingGivePraise(Context context,@Event String tag,@Field("targetUserId") String targetUserId, @Field("myUserId") String myUserUid ,@Field("praiseType") Integer praiseType  ,@Term String term);

        /**
         * 旅遇附近
         */
        @Post("/api/TourDating/v1/Nearly")
        void tourDatingNearly(Context context,@Event String tag,@Field("lat") Double lat, @Field("lng") Double lgt, @Field("region") String region, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);
        /**
         * Listener twin of the Context/event tourDatingNearly above. The parameter lgt is sent as
         * 'lng'.
         */
        @Post("/api/TourDating/v1/Nearly")
        void tourDatingNearly(@Field("lat") Double lat, @Field("lng") Double lgt, @Field("region") String region, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex,OnRestCompletedListener onRestCompletedListener);

        /**
         * 1对1聊天
         */
        @Post("/api/TourData/v1/SendTourImSMS")
        void sendTourImSMS(@Field("fromAccId") String fromAccId,@Field("toAccId") String toAccId,@Field("sendType") Integer sendType, OnRestCompletedListener onRestCompletedListener);
        /**
         * 我的访客
         */
        @Account("accid") @Post("/api/UserCenter/v1/VisitMeList")
        void visitMeList(Context context, @Event String tag, @Field("type") Integer type, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex,@Term Integer term);

        /**
         * 旅遇访客
         */
        @Post("/api/TourDating/v1/VisiterList")
        void tourDatingVisitor(Context context,@Event String tag,@Field("lat") Double lat, @Field("lng") Double lgt, @Field("region") String region, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);
        /**
         * Listener twin of the preceding tourDatingVisitor, again sending lgt under 'lng'.
         */
        @Post("/api/TourDating/v1/VisiterList")
        void tourDatingVisitor(@Field("lat") Double lat, @Field("lng") Double lgt, @Field("region") String region, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex,OnRestCompletedListener onRestCompletedListener);
        /**
         * 用户详情
         */
        @Account @Post("/api/TourDating/v2/Detail")
        void tourDatingDetail(Context context,@Event String tag,@Field("id") String id);
        /**
         * 查看联系方式
         */
        @Account("myUserId")  @Post("/api/TourDating/v1/ViewContact")
        void  tourDatingViewContact(Context context,@Event String tag,@Field("datingId") String datingId);

        /**
         * Takes no paging arguments, only coordinates and a region String.
         */
        @Post("/api/TourDating/v1/GetRegionUserCount")
        void getRegionUserCount(Context context,@Event String tag,@Field("lat") Double lat, @Field("lng") Double lgt,@Field("region") String region);


        /**
         * 旅遇首页
         */
        @Post("/api/TourDating/v1/Recommend")
        void tourDatingRecommend(Context context,@Event String tag,@Field("lat") Double lat, @Field("lng") Double lgt,@Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);
        /**
         * 旅遇赞列表
         */
        @Account  @Post("/api/TourDating/v1/GetMyPraise")
        void getMyPraise(Context context, @Event String tag, @Field("type") Integer type, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);
        @Account  @Post("/api/TourDating/v1/GetMyPraise")
        void getMyPraise(@Field("type") Integer type, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex,OnRestCompletedListener onRestCompletedListener);

        /**
         * 旅遇他人列表
         */
        @Post("/api/TourDating/v1/ViewUserDating")
        void tourDatingViewUserDating(Context context,@Event String tag,@Field("otherUserId") String otherUserId,@Field("lat") Double lat, @Field("lng") Double lgt,@Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);

        /**
         * 旅遇送青睐值
         */
        @Account  @Post("/api/TourDating/v1/GivePraiseNew")
        void tourDatingGivePraiseNew(Context context, @Event String tag, @Field("foreignId") String foreignId, @Field("praiseType") Integer praiseType, @Field("userPraiseType") Integer userPraiseType, @Term String term);

        /**
         * 是否有门票(mo)
         */
        @Network  @Post("/api/Commodity/v1/GetTourDataByTicket")
        void getTourDataByTicket(@Field("locationId") String locationId, OnRestCompletedListener onRestCompletedListener);

        /**
         * 是否是景点或玩购动
         */
        @Network  @Post("/api/TourData/v1/GetTourDataDetail")
        void getTourDataDetail(@Field("id") String id,@Field("name") String name, OnRestCompletedListener onRestCompletedListener);

        @Network  @Post("/api/TourData/v1/GetTourDataByKeywords")
        void getTourDataByKeywords(@Field("keywords") String keywords, OnRestCompletedListener onRestCompletedListener);

        /**
         * Versioned counterpart of searchAutoThinkEditTourDatas, sending 'keyword' rather than
         * 'ekeyword'.
         */
        @Post("/api/TourData/v1/SearchAutoThinkTourDatas")
        void searchAutoThinkTourDatas(Context context, @Event String tag, @Field("count") Integer count, @Field("keyword") String keyword);

        /**
         * Sends only the keyword; paging belongs to newAppSearchInner.
         */
        @Post("/api/TourData/v1/NewAppSearch")
        void newSearch(@Field("keyword") String keyword, OnRestCompletedListener onRestCompletedListener);

        /**
         * pageSize, pageIndex and type are all Integers before the keyword, so their order is not
         * checked by the compiler.
         */
        @Post("/api/TourData/v1/NewAppSearchInner")
        void newAppSearchInner(@Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, @Field("type") Integer type, @Field("keyword") String keyword,OnRestCompletedListener onRestCompletedListener);
        /**
         * Context/event form; the listener overload that follows sends the same single 'tdid'.
         */
        @Post("/api/TourData/v1/GetTourDataInfo")
        void getTourDataInfo(Context context, @Event String tag, @Field("tdid") Integer tdid);
        /**
         * Listener twin of the previous getTourDataInfo.
         */
        @Post("/api/TourData/v1/GetTourDataInfo")
        void getTourDataInfo(@Field("tdid") Integer tdid, OnRestCompletedListener onRestCompletedListener);
        /**
         * Posts to GetTourDataById although the method name differs, so search by the path when
         * tracing calls. The id is a String.
         */
        @Post("/api/TourData/v1/GetTourDataById")
        void getTourMapDetailInfo(@Field("id") String id, OnRestCompletedListener onRestCompletedListener);

        /**
         * 手机号登录
         */
        @Network @Post("/api/PassPort/v2/PhoneLogin")
        void phoneLogin(@Field("phone") String phone,@Password("password") String pwd, OnRestCompletedListener onRestCompletedListener);

        /**
         * 获取key
         */
        @Post("/api/TourMap/v1/GetKeys") @Account("accId")
        void getKeys(Context context, @Event String tag, @Field("idCode") String idCode);

        /**
         * 使用key
         */
        @Account("uid")@Network @Post("/api/TourMap/v1/UseKey")
        void useInviteKey(Context context, @Event String tag, @Field("key") String key, @Field("locationId") Integer locationId, @Field("idCode") String idCode, @Term String term,@Field("PlatformCode") String platformCode);

        /**
         * 使用组合key
         */
        @Account("uid")@Network @Post("/api/TourMap/v1/UseCombinationKey")
        void useCombinationKey(Context context, @Event String tag, @Field("key") String key, @Field("idCode") String idCode,@Field("useLocationId") Integer useLocationId,@Field("PlatformCode") String platformCode);

        /**
         * 绑定key
         */
        @Account("uid")@Network @Post("/api/TourMap/v1/BindKey")
        void bindKey(Context context, @Event String tag, @Field("idCode") String idCode,@Field("PlatformCode") String platformCode);

        @Account("uid")@Network @Post("/api/TourMap/v1/BindKey")
        void bindKeys(@Field("idCode") String idCode,@Field("PlatformCode") String platformCode, OnRestCompletedListener onRestCompletedListener);

        @Account@Post("/api/Retailer/v1/GetRetailerInfo")
        void getRetailerInfo(OnRestCompletedListener onRestCompletedListener);

        /**
         * Same shape as getRetailerInfo on a different path.
         */
        @Account@Post("/api/Retailer/v1/GetRetailerQRCode")
        void getRetailerQRCode(OnRestCompletedListener onRestCompletedListener);

        /**
         * The path segment is 'GetCouponlList', spelled as shown.
         */
        @Account@Post("/api/Retailer/v1/GetCouponlList")
        void getCouponList(Context context, @Event String tag);

        @Account@Post("/api/Retailer/v1/GetUserCoupon")
        void getUserCoupon(Context context, @Event String tag);

        /**
         * useType is sent as a String; the path repeats the 'Couponl' spelling.
         */
        @Account@Post("/api/Retailer/v1/GetCouponlListByUseCommodity")
        void getCouponlListByUseCommodity(@Field("useType") String useType, OnRestCompletedListener onRestCompletedListener);

        @Post("/api/Retailer/v1/GetRetailerDetailList")
        void getRetailerDetailList(@Field("year") Integer year, @Field("month") Integer month, OnRestCompletedListener onRestCompletedListener);

        /**
         * 分销码使用记录
         */
        @Account("AccId")@Post("/api/Retailer/v1/SeachRetailerUseCode")
        void searchRetailerUseCode(@Field("PageSize") Integer size, @Field("PageIndex") Integer index, @Field("SortType") String desc, @Field("OrderType") String btim, OnRestCompletedListener onRestCompletedListener);
        /**
         * 分销地图校验
         */
        @Account("AccId")@Post("/api/TourMap/v1/SeachTourMapValidate")
        void seachTourMapValidate(@Field("LocationId") Integer LocationId, @Field("ClinetId") String ClinetId, OnRestCompletedListener onRestCompletedListener);
        /**
         * 分销地图激活
         */
        @Account("AccId")@Post("/api/TourMap/v1/TourMapActivate")
        void tourMapActivate(@Field("KeyCode") String KeyCode, @Field("LocationId") Integer LocationId, @Field("PlatformCode") String PlatformCode, @Field("ClientId") String ClientId, OnRestCompletedListener onRestCompletedListener);

        /**
         * 获取自定义分销码
         */
        @Account@Post("/api/Retailer/v1/GetCustomRetailerCode")
        void getCustomRetailerCode( OnRestCompletedListener onRestCompletedListener);

        /**
         * 设置自定义分销码
         */
        @Account@Post("/api/Retailer/v1/ApplyCustomRetailerCode")
        void applyCustomRetailerCode(@Field("code") String code, OnRestCompletedListener onRestCompletedListener);

        /**
         * 分销提成
         */
        @Account("AccId")@Post("/api/Retailer/v1/RetailerCommissionDetail")
        void retailerCommissionDetail(@Field("PageSize") Integer PageSize, @Field("PageIndex") Integer PageIndex, @Field("Status") Integer Status, @Field("year") Integer year, @Field("month") Integer month, OnRestCompletedListener onRestCompletedListener);

        /**
         * 获取门票组
         */
        @Post("/api/Commodity/v1/GetTicketGroup") @Account
        void getTicketGroup(@Field("locationId") Integer id, OnRestCompletedListener onRestCompletedListener);

        /**
         * 获取门票组及推荐
         */
        @Post("/api/Commodity/v1/GetTicketGroupWithRecommend")
        void getTicketGroupWithRecommend(@Field("locationId") Integer id,@Field("tourId") Integer tourId,@Field("wapURL") String wapURL,@Field("Lat") Double lat,@Field("Lng") Double lng, OnRestCompletedListener onRestCompletedListener);

        @Post("/api/Commodity/v1/GetTicketPrice")
        void getTicketPrice(@PostBody String text, OnRestCompletedListener onRestCompletedListener);

        /**
         * The parameter locationId is sent as 'CommodityId', and the second key is 'PackeageId',
         * spelled as shown.
         */
        @Post("/api/Commodity/v1/TicketDetail")
        void ticketDetail(@Field("CommodityId") String locationId,@Field("PackeageId") String packeageId, OnRestCompletedListener onRestCompletedListener);

        /**
         * No fields and no account annotation.
         */
        @Post("/api/Commodity/v1/GetSmartTalkDesc")
        void getSmartTalkDesc(OnRestCompletedListener onRestCompletedListener);

        @Post("/api/TourMap/v1/KeyPayment") @Account("AccId") @Network
        void keyPayment(@Field("KeyProductId") String KeyProductId, @Field("PayType") String PayType, OnRestCompletedListener onRestCompletedListener);
        @Post("/api/TourMap/v1/KeyPaymentSuccess")
        void keyPaymentSuccess(@Field("orderId") String orderId,@Field("payType") Integer payType,@Field("returnData") String returnData, OnRestCompletedListener onRestCompletedListener);



        //商品票列表order
        @Network @Post("/api/Commodity/v1/CommodityListSearch")
        void commodityListSearch(@PostBody String json, OnRestCompletedListener onRestCompletedListener);
        //商品票创建order
        @Account @Post("/api/CommodityOrder/v1/CommodityOrderCreateOrderV2")
        void commodityOrderCreateOrder( @PostBody String json, OnRestCompletedListener onRestCompletedListener);

        /**
         * 餐厅详情
         */
        @Post("/api/Restaurant/v1/GetRestaurantDetails") @Account @MapType
        void getRestaurantDetails(@Field("restaurantId") String restaurantId, OnRestCompletedListener onRestCompletedListener);

        @Post("/api/Restaurant/v1/GetRestaurantPackageList")
        void getRestaurantPackageList(@Field("restaurantId") String restaurantId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Keyed by packageId rather than restaurantId.
         */
        @Post("/api/Restaurant/v1/GetRestaurantPackageDetails")
        void getRestaurantPackageDetails(@Field("packageId") String packageId, OnRestCompletedListener onRestCompletedListener);

        /**
         *酒店房间详情
         */
        @Post("/api/Hotel/v1/GetHotelRoomDetails") @Account
        void getHotelRoomDetails(@Field("roomId") String roomId, OnRestCompletedListener onRestCompletedListener);

        /**
         *酒店详情
         */
        @Post("/api/Hotel/v1/GetHotelDetails") @Account @MapType
        void getHotelDetails(@Field("hotelId") String hotelId, OnRestCompletedListener onRestCompletedListener);

        /**
         *酒店详情
         */
        @Post("/api/Hotel/v1/GetHotelDetailsV2") @Account @MapType
        void getHotelDetailsV2(@Field("hotelId") String hotelId, @Field("curCityId") Integer curCityId, OnRestCompletedListener onRestCompletedListener);

        @Post("/api/Line/v1/GetNewLineGroupList") @Network
        void getNewLineGroupList(@Field("locationId") Integer locationId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Takes the group id as a String.
         */
        @Post("/api/Line/v1/GetLineGroupInfo")
        void getLineGroupInfo(@Field("lineGroupId") String lineGroupId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Same path as getLinePageBySift, with only the location and paging keys.
         */
        @Post("/api/Line/v1/GetLinePage") @Network
        void getLinePage(@Field("locationId") Integer locationId, @Field("pageIndex") Integer pageIndex,@Field("pageSize") Integer pageSize, OnRestCompletedListener onRestCompletedListener);

        /**
         * Same path as getLinePage, adding six filter keys that are all Strings, so numeric limits
         * such as prices and days must be passed as text.
         */
        @Network @Post("/api/Line/v1/GetLinePage")
        void getLinePageBySift(@Field("locationId") Integer locationId, @Field("playType") String playType,@Field("minPrice") String minPrice,@Field("maxPrice") String maxPrice,@Field("minDays") String minDays,@Field("maxDays") String maxDays, @Field("pageIndex") Integer pageIndex,@Field("pageSize") Integer pageSize, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/Line/v1/GetLinePackageInfo")
        void getLinePackageInfo(@Field("lineId") String lineId, OnRestCompletedListener onRestCompletedListener);

        /**
         * lid is a String here, and pageIndex comes before pageSize.
         */
        @Post("/api/Line/v1/GetLineGroupList")
        void getLineGroupList(Context context, @Event String tag, @Field("lid") String locationId, @Field("pageIndex") Integer pageIndex, @Field("pageSize") Integer pageSize);

        @Post("/api/LineOrder/v1/CreateLineOrderV2")
        void createLineOrder(@PostBody String json, OnRestCompletedListener onRestCompletedListener);

        //订单排队号
        @Account @Post("/api/CommodityOrder/v1/GetCommodityQueuingNumber")
        void requeue(Context context, @Event String tag, @Field("orderId") String orderId);

        /**
         * Note the argument order orderId, returnData, payType, which differs from
         * lineOrderPaySuccess's orderId, payType, returnData.
         */
        @Post("/api/CommodityOrder/v1/CommodityOrderPaySuccess")
        void commodityOrderPaySuccess(@Field("orderId") String orderId,@Field("returnData") String returnData,@Field("payType") Integer payType, OnRestCompletedListener onRestCompletedListener);

        @Account("accountId") @Post("/api/Payment/v1/OrderPaySuccessInfo")
        void paySuccess(@Field("orderType") String orderType,@Field("orderId") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Same path, key and annotations as commodityOrderWeixinPay, so a change to one does not
         * reach the other.
         */
        @Network @Post("/api/CommodityOrder/v1/CommodityOrderWeixinPay")
        void weixinPayTicketOrGood(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);
        /**
         * Duplicates commodityOrderAliPay's path, key and annotations.
         */
        @Network @Post("/api/CommodityOrder/v1/CommodityOrderAliPay")
        void alipayTicketOrGood(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Line orders use their own path but the same 'id' key as the commodity pay calls.
         */
        @Network @Post("/api/LineOrder/v1/LineOrderWeixinPay")
        void weixinPayLineOrder(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);
        /**
         * Ali-pay counterpart of weixinPayLineOrder with the same 'id' key.
         */
        @Network @Post("/api/LineOrder/v1/LineOrderAliPay")
        void alipayLine(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Twin of weixinPayTicketOrGood.
         */
        @Network @Post("/api/CommodityOrder/v1/CommodityOrderWeixinPay")
        void commodityOrderWeixinPay(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);
        /**
         * Twin of alipayTicketOrGood.
         */
        @Network @Post("/api/CommodityOrder/v1/CommodityOrderAliPay")
        void commodityOrderAliPay(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);

        //下单后的支付返回
        @Post("/api/Payment/v1/PaymentCallback")
        void payCallback(@Field("orderType") String orderType,@Field("orderId") String orderId,@Field("payType") Integer payType,@Field("returnData") String returnData,@Field("channel") String channel, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/CommodityOrder/v1/CommodityOrderSuccess")
        void commodityOrderSuccess(@Field("orderId") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The coupon key is 'couponlId', spelled as shown; number is an Integer count.
         */
        @Account @Post("/api/RestaurantOrder/v1/CreateRestaurantOrder")
        void createRestaurantOrder(@Field("packageId") String packageId,@Field("number") Integer number,@Field("couponlId") String couponid,@Field("source") String source, OnRestCompletedListener onRestCompletedListener);

        /**
         * Keyed 'accId' with no fields.
         */
        @Account("accId")@Post("/api/UserCenter/v1/ShareCoupon")
        void shareCoupon(OnRestCompletedListener onRestCompletedListener);
        /**
         * Same shape as shareCoupon on a different path.
         */
        @Account("accId")@Post("/api/UserActivity/v1/ShareUserLuck")
        void shareUserLuck(OnRestCompletedListener onRestCompletedListener);

        /**
         * Fourteen positional fields; start and end are sent as Long timestamps and isBuyInsurance
         * as a Boolean. The coupon key is 'couponlId'.
         */
        @Account @Post("/api/HotelOrder/v1/CreateHotelOrder")
        void createHotelOrder(@Field("roomId") String roomId,@Field("startTimeStamp") Long startTimeStamp,@Field("endTimeStamp") Long endTimeStamp,
                              @Field("tourists") String tourists, @Field("tel") String tel,
                              @Field("isBuyInsurance") Boolean isBuyInsurance, @Field("couponlId") String couponlId,@Field("email") String email,
                              @Field("pinyin") String pinyin, @Field("identityCar") String identityCar, @Field("address") String address,
                              @Field("userRemark") String userRemark,@Field("source") String source,@Field("contactPhoneAreaCode") String contactPhoneAreaCode, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/UserCenter/v1/GetShippingAddressList")
        void getShippingAddressList(OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends the region under 'areaCode', whereas updateShippingAddress uses 'area'.
         */
        @Account @Post("/api/UserCenter/v1/AddShippingAddress")
        void addShippingAddress(Context context, @Event String tag, @Field("name") String name ,@Field("tel") String tel ,@Field("address") String address,@Field("areaCode") String areaCode,@Field("idCardNo") String idCardNo,@Field("idType") Integer idType);

        /**
         * Differs from addShippingAddress by the leading addressId and the 'area' key.
         */
        @Account @Post("/api/UserCenter/v1/UpdateShippingAddress")
        void updateShippingAddress(Context context, @Event String tag,@Field("addressId") String addressId ,@Field("name") String name , @Field("tel") String tel , @Field("address") String address , @Field("area") String area , @Field("idCardNo") String idCardNo , @Field("idType") Integer idType);

        @Account @Post("/api/UserCenter/v1/DeleteShippingAddress")
        void deleteShippingAddress(Context context, @Event String tag, @Field("addressId") String addressId);

        /**
         * Same shape as deleteShippingAddress on a different path.
         */
        @Account @Post("/api/UserCenter/v1/SetDefaultShippingAddress")
        void setDefaultShippingAddress(Context context, @Event String tag, @Field("addressId") String addressId);

        /**
         * pageSize precedes pageIndex here.
         */
        @Account @Post("/api/UserCenter/v2/GetUserMessageList")
        void getUserMessageList(Context context, @Event String tag, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);

        @Account @Post("/api/Order/v1/UserCenterOrderStatistics")
        void userCenterOrderStatistics(Context context, @Event String tag);

        /**
         * Sends the address under 'pwdemail' with no account annotation.
         */
        @Post("/api/PassPort/v1/SendPwdEmail")
        void findPwdByEmail(Context context, @Event String tag, @Field("pwdemail") String pwdemail);
        /**
         * 初始化百度推送 BaiduPushSetTag
         * @param locationName
         *            地点名称
         * @param channelId
         *            百度推送产生
         * @param deviceType
         *           设备类型
         */
        @Account @Post("/api/Message/v1/BaiduPushSetTag")
        void baiduPushSetTag(@Field("locationName") String locationName, @Field("channelId") String channelId, @Field("deviceType") Integer deviceType, OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends the device number under 'device', where baiduPushSetTag uses 'deviceType'; keyed
         * 'accId'.
         */
        @Account("accId") @Post("/api/Message/v1/SetTag")
        void jPushSetTag(@Field("locationName") String locationName, @Field("registrationId") String registrationId, @Field("device") Integer device, OnRestCompletedListener onRestCompletedListener);

        @Network @Post("/api/PassPort/v2/PhoneRegisterNew")
        void registerByPhone(Context context, @Event String tag, @Field("regphone") String regphone, @Field("password") String password, @Field("code") String code, @Field("city") String city, @Field("lat") Double lat, @Field("lng") Double lng, @Field("type") Integer type, @Field("deviceCode") String deviceCode,@Field("phoneModels") String phoneModels);

        /**
         * 第三方账号注册
         * @param sid sid
         * @param openId 第三方Id
         * @param name 昵称
         * @param account 注册手机号
         * @param password 密码
         * @param code 验证码
         * @param icon 头像
         * @param city 城市
         * @param type 第三方账号类型
         */
        @Network @Post("/api/PassPort/v2/RegPhoneThirdAccount")
        void registerByThirdAccount(Context context, @Event String tag, @Field("sid") String sid, @Field("openId") String openId, @Field("nickname") String name, @Field("phone") String account,@Field("password") String password,@Field("code") String code, @Field("phoneUrl") String icon,@Field("city") String city, @Field("lat") Double lat, @Field("lng") Double lng, @Field("type") Integer type,@Field("deviceCode") String deviceCode, @Field("phoneModels") String phoneModels,@Field("unionid") String unionid);

        //校验手机号
        @Post("/api/SMS/v1/ValiDatePhono")
        void validataPhone(@Field("cca2") String cca2,@Field("callingcode") String callingcode,@Field("phono") String phone, OnRestCompletedListener onRestCompletedListener);
        /**
         * 用手机号第三方账号登录 PhoneThirdLogin
         */
        @Network @Post("/api/PassPort/v2/PhoneThirdLogin")
        void phoneThirdLogin(@Field("sid") String sid, @Field("openId") String pwd,@Field("unionid") String unionid, OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends phone, password and code with no account annotation.
         */
        @Post("/api/PassPort/v1/PhoneFixPwd")
        void resetPwd(Context context, @Event String tag, @Field("phone") String phone, @Field("password") String password, @Field("code") String code);

        /**
         * The phone goes out under 'fixphone', keyed 'accId'.
         */
        @Account("accId") @Post("/api/PassPort/v1/UpdatePhone")
        void updatePhone(Context context, @Event String tag, @Field("fixphone") String phone, @Field("code") String code);

        @Post("/api/PassPort/v1/UpdatePwd")
        void updatePwd(Context context, @Event String tag, @Field("uid") String uid, @Field("oldPwd") String oldPwd, @Field("pwd") String pwd, @Field("confirmPwd") String confirmPwd);

        /**
         * uid is again explicit; the picture goes under 'pic'.
         */
        @Post("/api/PassPort/v1/UpdatePhoto")
        void updatePhoto(Context context, @Event String tag, @Field("uid") String uid, @Field("pic") String pic);

        /**
         * Keyed 'accId'; only the email is sent.
         */
        @Account("accId") @Post("/api/PassPort/v1/UpdateEmail")
        void updateEmail(Context context, @Event String tag, @Field("email") String email);

        /**
         * Explicit uid with the nickname under 'nick'.
         */
        @Post("/api/PassPort/v1/UpdateNick")
        void updateNickname(Context context, @Event String tag, @Field("uid") String uid, @Field("nick") String nick);

        /**
         * 根据电话号码获取短信验证码 SendRegSMS
         * @param regphone 注册手机号
         */

        @Network @Post("/api/SMS/v1/SendRegSMS")
        void sendRegSMS(@Field("regphone") String regphone, OnRestCompletedListener onRestCompletedListener);

        /**
         *    修改手机时发送短信 SendFixPhoneSMS
         * @param fixphone 待修改手机号
         */
        @Network @Post("/api/SMS/v1/SendFixPhoneSMS") @Account("accId")
        void sendFixPhoneSMS(Context context, @Event String tag, @Field("fixphone") String fixphone, @Field("pwd") String zero);

        /**
         *  SendPwdSMS
         */
        @Network @Post("/api/SMS/v1/SendPwdSMS")
        void sendPwdSMS(Context context, @Event String tag, @Field("regphone") String regphone);

        @Network @Post("/api/SMS/v1/SendPwdSMS")
        void sendPwdSMS(@Field("regphone") String regphone, OnRestCompletedListener onRestCompletedListener);

        @Account("accId") @Network @Ordered @Post("/api/BonusPoints/v1/SetBonusPoints")
        void addIntegration(Context context, @Event String tag, @Field("typeId") Integer typeId);

        @Account("accId") @Network @Post("/api/BonusPoints/v1/GetCompleteTasks")
        void getIntegration(Context context, @Event String tag);

        /**
         * Keyed 'accId' with no fields.
         */
        @Post("/api/Message/v1/GetMessageList") @Account("accId")
        void getMessageList(OnRestCompletedListener onRestCompletedListener);

        /**
         * No account annotation; the message id is a String.
         */
        @Post("/api/Message/v1/ReadMessage")
        void readMessage(@Field("messageId") String messageId, OnRestCompletedListener onRestCompletedListener);

        //上传地图报错信息
        @Post("/api/TourData/v1/ErrorCorrection") @Account
        void errorCorrection(Context context, @Event String tag, @Field("locationId") String sid, @Field("title") String cid, @Field("checkType") Integer name, @Field("checkMounth") String share, @Field("checkLat") Double photo, @Field("checkLng") Double describe, @Field("content") String content, @Field("pic") String poi, @Field("linkName") String locationId, @Field("linkPhone") String doors, @Field("subLat") Double errType, @Field("subLng") Double errDescribe, @Field("objType") Integer objType, @Field("phoneModel") String phoneModel,@Field("mtId") String mtId,@Field("tdId") String tdId);

        /**
         * Nine fields after the tag. The overload below appends type, source (parameter isUnknown)
         * and foreignId (parameter locationId) on the same path.
         */
        @Account @Post("/api/TourDating/v1/TourDatingPublish")
        void addTourDating(Context context,@Event String tag, @Field("startTime") String startTime,@Field("endTime") String endTime,@Field("content") String content,@Field("picList") String picList,@Field("contactInformation") String contactInformation,@Field("isNearVisible") Integer isNearVisible ,@Field("lat") Double lat ,@Field("lng") Double lng ,@Field("address") String address);

        /**
         * 发布旅遇
         */
        @Account @Post("/api/TourDating/v1/TourDatingPublish")
        void addTourDating(Context context,@Event String tag, @Field("startTime") String startTime,@Field("endTime") String endTime,@Field("content") String content,@Field("picList") String picList,@Field("contactInformation") String contactInformation,@Field("isNearVisible") Integer isNearVisible ,@Field("lat") Double lat ,@Field("lng") Double lng ,@Field("address") String address ,@Field("type")Integer type , @Field("source")Integer isUnknown ,@Field("foreignId") String locationId);

        //添加看点击量
        @Post("/api/TourDating/v1/AddTourDatingViewCount")
        void addTourDatingViewCount(Context context,@Event String tag,@Field("datingId") Object datingId);

        @Post("/api/TourDating/v1/DelDating") @Account("myaccid")
        void tourDatingDelDating(Context context,@Event String tag,@Field("datingId") String datingId);

        //举报旅遇
        @Account @Post("/api/TourDating/v1/ReportDating")
        void tourDatingReportDating(Context context,@Event String tag,@Field("datingId") String datingId,@Field("channelId") String channelId);


        /**
         * 获取推荐的活跃达人
         * */
        @Account @Post("/api/TourDating/v1/RecommendStarList")
        void recommendStarList(@Field("sex") Integer sex, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/UserCenter/v1/AddIMInteractiveStatistics")
        void addIMInteractiveStatistics(OnRestCompletedListener onRestCompletedListener);

        /**
         * The keys 'PageSize' and 'PageIndex' are capitalised, and pageSize comes before
         * pageIndex.
         */
        @Account("accId") @Post("/api/GetCommentsByTag")
        void getCommentsByTag(@Field("CommodityId") String CommodityId,@Field("TagId") String TagId,@Field("PageSize") Integer PageSize,@Field("PageIndex") Integer PageIndex,OnRestCompletedListener onRestCompletedListener);

        /**
         * The path uses 'V0' with a capital V; no account annotation.
         */
        @Post("/api/AboriginalHelp/V0/AboriginalHelpHomePage")
        void aboriginalHelpHomePage(@Field("locationId") Integer locationId,@Field("lat") Double lat,@Field("lng") Double lng,OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/AboriginalHelp/v1/SearchAboriginalStatus")
        void searchAboriginalStatus(Context context, @Event String tag);


        @Post("/api/AboriginalHelp/v1/AHOrderAliPay") @Network
        void aliPayAHOrder(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * WeChat counterpart of aliPayAHOrder with the same key.
         */
        @Post("/api/AboriginalHelp/v1/AHOrderWeixinPay") @Network
        void weixinPayAHOrder(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/AboriginalHelp/v1/AHOrderPaySuccess")
        void ahOrderPaySuccess(@Field("orderId") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * pageIndex and pageSize come before lat and lng.
         */
        @Ordered @Post("/api/AboriginalHelp/v1/GetAloneAHLinePage")
        void getAloneAHLinePage(@Field("locationId") Integer locationId, @Field("pageIndex") Integer pageIndex, @Field("pageSize") Integer pageSize,@Field("lat") Double lat,@Field("lng") Double lng, OnRestCompletedListener onRestCompletedListener);

        /**
         * Paging only, with pageIndex first.
         */
        @Post("/api/AboriginalHelp/v1/GetAHCityList")
        void getAHCityList(@Field("pageIndex") Integer pageIndex, @Field("pageSize") Integer pageSize, OnRestCompletedListener onRestCompletedListener);

        /**
         * locationId first, then pageIndex and pageSize.
         */
        @Post("/api/AboriginalHelp/v1/GetAHLineList")
        void getAHLineList(@Field("locationId") Integer locationId, @Field("pageIndex") Integer pageIndex, @Field("pageSize") Integer pageSize, OnRestCompletedListener onRestCompletedListener);

        /**
         * Same shape as getAHLineList on a different path.
         */
        @Post("/api/AboriginalHelp/v1/GetAHProviderList")
        void getAHProviderList(@Field("locationId") Integer locationId, @Field("pageIndex") Integer pageIndex, @Field("pageSize") Integer pageSize, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/AboriginalHelp/v1/GetnovelPlayDetail")
        void getnovelPlayDetail(@Field("id") String id, OnRestCompletedListener onRestCompletedListener);

        /**
         * Order-detail counterpart of getnovelPlayDetail, with the same key.
         */
        @Account @Post("/api/AboriginalHelp/v1/GetnovelPlayOrderDetailV2")
        void getnovelPlayOrderDetailV2(@Field("id") String id, OnRestCompletedListener onRestCompletedListener);

        @Network @Post("/api/AboriginalHelp/v1/AboriginalRegister")
        void aboriginalRegister(Context context, @Event String tag, @PostBody String accounts);

        /**
         * Keyed 'accId' with no fields; the path is unversioned.
         */
        @Account("accId") @Post("/api/GetAboriginalHelpPersonalInfo")
        void getAboriginalHelpPersonalInfo(Context context, @Event String tag);

        @Account("CurrentAccid") @Post("/api/AboriginalHelp/v1/AboriginalDeatil")
        void aboriginalDeatil(Context context, @Event String tag, @Field("AccId") String AccId,@Field("ProviderType") String ProviderType);

        @Account("Accid") @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideHomePage")
        void tourGuideHomePage(@Field("LocationId") Integer locationId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The parameter named LocationId is sent as 'CityId'.
         */
        @Ordered @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideSearchTag")
        void tourGuideSearch(@Field("CityId") Integer LocationId, OnRestCompletedListener onRestCompletedListener);

        @Ordered @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideSearch")
        void tourGuideList(@PostBody String body, OnRestCompletedListener onRestCompletedListener);

        /**
         * Keyed 'accId' with no fields.
         */
        @Account("accId") @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideTourGuideManagementInfo")
        void tourGuideTourGuideManagementInfo(OnRestCompletedListener onRestCompletedListener);

        /**
         * The Boolean isOn is the only field.
         */
        @Account("accId") @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideServerOn")
        void tourGuideServerOn(Context context, @Event String tag, @Field("isOn") Boolean isOn);

        /**
         * The guide's id is an explicit field; no account annotation.
         */
        @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideDetail")
        void tourGuideDetail(@Field("TourGuideAccid") String TourGuideAccid, OnRestCompletedListener onRestCompletedListener);

        /**
         * No fields and no account annotation.
         */
        @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideServerLanguageList")
        void tourGuideServerLanguageList(OnRestCompletedListener onRestCompletedListener);

        /**
         * The parameters named or and size go out as 'pageIndex' and 'pageSize'.
         */
        @Account("accId") @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideServerLocationList")
        void tourGuideServerLocationList(@Field("pageIndex") Integer or, @Field("pageSize") Integer size,OnRestCompletedListener onRestCompletedListener);

        /**
         * The parameter TourGuideIdlist is sent as 'tourGuideLevelIdList' and doorNo as
         * 'tourGuideFeature'. maxReceptionNumber is a String.
         */
        @Account("accId") @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideAddTourGuideServer")
        void tourGuideAddTourGuideServer(@Field("tourGuideLevelIdList") String TourGuideIdlist,@Field("tourGuideFeature") String doorNo,@Field("serverStartTime") String serverStartTime,@Field("serverEndTime") String serverEndTime
                            ,@Field("serverLanguageList") String serverLanguageList,@Field("maxReceptionNumber") String maxReceptionNumber,OnRestCompletedListener onRestCompletedListener);
        /**
         * The location goes under 'LocationId' with an Integer type.
         */
        @Account("accId") @Post("/api/AboriginalHelp/V0/AboriginalHelpLineHomePageInfo")
        void aboriginalHelpLineHomePageInfo(@Field("LocationId") Integer LocationId, @Field("type") Integer type,OnRestCompletedListener onRestCompletedListener);

        /**
         * Keyed 'accId' with no fields.
         */
        @Account("accId") @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideGetTourGuideServer")
        void tourGuideGetTourGuideServer(OnRestCompletedListener onRestCompletedListener);

        /**
         * Two Strings for the licence number and the photo.
         */
        @Account("accId") @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideUploadTourGuideLicense")
        void uploadTourGuideLicense(@Field("tourGuideLicense") String tourGuideLicense, @Field("tourGuideLicensePhoto") String tourGuideLicensePhoto,OnRestCompletedListener onRestCompletedListener);

        /**
         * No account annotation; sends 'LocationId'.
         */
        @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideSearchScenic")
        void aboriginalHelpTourGuideSearchScenic(@Field("LocationId") Integer LocationId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Keyed 'accId' with no fields.
         */
        @Account("accId") @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideGetTourGuideLicense")
        void tourGuideGetTourGuideLicense(OnRestCompletedListener onRestCompletedListener);

        /**
         * Parameters Action and Type go out as 'action' and 'type'; both are Integers.
         */
        @Account("accId") @Post("/api/AboriginalHelp/V0/AboriginalHelpLineServiceOperation")
        void guideServiceOperation(@Field("lineId") String lineId,@Field("action") Integer Action,@Field("type") Integer Type,OnRestCompletedListener onRestCompletedListener);

        @Post("/api/AboriginalHelp/V0/AddAboriginalHelpLineService")
        void guideAdd(@PostBody String text,OnRestCompletedListener onRestCompletedListener);

        /**
         * lineId, title and an Integer type.
         */
        @Account("accId") @Post("/api/AboriginalHelp/V0/AddAboriginalHelpLineServiceTitle")
        void guideAddTitle(@Field("lineId") String lineId,@Field("title") String title,@Field("type") Integer type,OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends only the type, keyed 'accId'.
         */
        @Account("accId") @Post("/api/AboriginalHelp/V0/AboriginalHelpLineServicelist")
        void getGuideList(  @Field("type") Integer type, OnRestCompletedListener onRestCompletedListener);

        /**
         * The parameter aid is sent as an explicit 'accId' field; the three Integers are type,
         * locationId and providerType in that order.
         */
        @Post("/api/AboriginalHelp/V0/AboriginalHelpLineServicelistDetailV2")
        void aboriginalHelpLineServiceDetail(@Field("accId") String aid, @Field("type") Integer type, @Field("locationId") Integer locationId, @Field("providerType") Integer providerType, @Field("lineId") String lineId, OnRestCompletedListener onRestCompletedListener);

        @Post("/api/AboriginalHelp/V0/AddAboriginalHelpLineServiceOrderV2")
        void createGuideOder(@PostBody String text,OnRestCompletedListener onRestCompletedListener);

        /**
         * type comes before the Boolean isOn.
         */
        @Account("accId") @Post("/api/AboriginalHelp/V0/AboriginalHelpLineServiceServerOn")
        void guideServerOn(@Field("type") Integer type,@Field("isOn") Boolean isOn,OnRestCompletedListener onRestCompletedListener);

        /**
         * Boolean isOn only, keyed 'accId'.
         */
        @Account("accId") @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideAllDayServerOn")
        void tourGuideAllDayServerOn(@Field("isOn") Boolean isOn,OnRestCompletedListener onRestCompletedListener);

        /**
         * Same shape as tourGuideAllDayServerOn on another path.
         */
        @Account("accId") @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourGuideHaveCarServerOn")
        void tourGuideHaveCarServerOn(@Field("isOn") Boolean isOn,OnRestCompletedListener onRestCompletedListener);

        /**
         * Same single isOn field on the location-service path.
         */
        @Account("accId") @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourLocationServerOn")
        void tourLocationServerOn(@Field("isOn") Boolean isOn, OnRestCompletedListener onRestCompletedListener);

        /**
         * The parameters OrderId and ProductType go out as 'pageIndex' and 'pageSize'.
         */
        @Post("/api/AboriginalHelpTourGuide/V0/AboriginalHelpTourLocationList")
        void aboriginalHelpTourLocationList(@Field("locationId") Integer locationId,@Field("pageIndex") Integer OrderId, @Field("pageSize") Integer ProductType, OnRestCompletedListener onRestCompletedListener);

        /**
         * Keyed 'accId' with no fields.
         */
        @Account("accId") @Post("/api/AboriginalHelp/v1/AboriginalPersonalInfo")
        void aboriginalPersonalInfo(OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends 'LocationId' only.
         */
        @Post("/api/AboriginalHelp/v1/AboriginalListSearch")
        void aboriginalListSearch(@Field("LocationId") Integer LocationId,OnRestCompletedListener onRestCompletedListener);

        @Post("/api/AddComment")
        void addComment(Context context, @Event String tag, @PostBody String text);

        /**
         * Both the comment id and comtype are Strings.
         */
        @Post("/api/Comments/v1/Delete")
        void deleteComment(Context context, @Event String tag, @Field("id") String commentId,@Field("comtype")  String comtype);

        /**
         * The parameter grade is sent as 'scope' and curLocationId as 'pid'.
         */
        @Account @Post("/api/Comments/v1/PostComment")
        void sendComment(Context context, @Event String tag, @Field("lid") Integer locationId,@Field("scope")  Integer grade,@Field("pid")  String curLocationId, @Field("content") String content);

        /**
         * The parameter type is sent as 'comType'.
         */
        @Account @Post("/api/Comments/v1/GetMyComment")
        void getMyComment(Context context, @Event String tag,@Field("comType") Integer type,@Field("pageSize") Integer pageSize,@Field("pageIndex") Integer pageIndex);

        @Account("accId") @Post("/api/Comments/v1/GetUserComments") @Network
        void getUserComments(Context context, @Event String tag, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);

        @Network @Ordered @Post("/api/IMGroup/v1/GetAllProvinceAndGroup")@Account
        void getAllProvinceAndGroup(Context context, @Event String tag);

        @Network @Post("/api/TourMap/v1/GetKeyType")
        void getKeyType(Context context, @Event String tag, @Field("key") String key, @Term String term);

        /**
         * 获取父评论列表
         * @param pid
         *          父评论ID
         * @param pageIndex
         *          分页第几页
         * @param pageSize
         *          分页一页显示多少条
         */
        @Post("/api/Comments/v1/GetParentComments")
        void getParentCommentList(Context context, @Event String tag, @Field("pid") Integer pid, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);

        /**
         * Listener twin of the Context/event getParentCommentList above.
         */
        @Post("/api/Comments/v1/GetParentComments")
        void getParentCommentList(@Field("pid") Integer pid,  @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex,OnRestCompletedListener onRestCompletedListener);

        /**
         * The location and activityType are Integers.
         */
        @Account @Post("/api/Activity/v1/GetActivity")
        void getGameInfo(@Field("locationId") Integer locationId,@Field("activityType") Integer activityType, OnRestCompletedListener onRestCompletedListener);

        /**
         * npcStep, qid and code are Strings after two Integers.
         */
        @Account @Post("/api/BootyActivity/v1/CheckOnlyAnswer")
        void checkAnswer(@Field("activityId") Integer activityId, @Field("npcOrder") Integer npcOrder, @Field("npcStep") String npcStep, @Field("qid") String qid,@Field("code") String code,OnRestCompletedListener onRestCompletedListener);

        /**
         * The activity id is the only field.
         */
        @Account @Post("/api/BootyActivity/v1/Lottery")
        void lottery(@Field("activityId") Integer activityId,  OnRestCompletedListener onRestCompletedListener);

        /**
         * Same shape as lottery on the status path.
         */
        @Account @Post("/api/BootyActivity/v1/GetLotteryStatus")
        void getLotteryStatus(@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        @MapType @Post("/api/TourMap/v1/GetMapTwiceConsumption")
        void getMapTwiceConsumption(@Field("locationId") Integer locationId, OnRestCompletedListener onRestCompletedListener);

        /**
         * 获取通讯录
         */
        @Account @Post("/api/UserCenter/v1/GetLinkmanList")
        void getLinkmanList(Context context, @Event String tag, @Field("phones") String phone);

        /**
         * 听
         */
        @Post("/api/Listen/v1/GetListenList")
        void getListenList(Context context, @Event String tag, @Field("dataId") Integer dataId, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);

        /**
         * accountId is sent as an explicit field with no account annotation.
         */
        @Post("/api/CommodityOrder/v1/GetCommodityQueuingOrderByUser")
        void getQueuOrderList(@Field("accountId") String accountId, OnRestCompletedListener onRestCompletedListener);

        /**
         *易宝H5支付
         */
        @Post("/api/Payment/v1/YeePayApplyForH5")
        void yeePayApplyForH5(@Field("OrderType") String orderType, @Field("OrderId") String orderId, @Field("OrderCode") String orderCode, @Field("ProductName") String productName, @Field("OrderAmount") String orderAmount, OnRestCompletedListener onRestCompletedListener);

        /**
         *易宝支付确认
         */
        @Post("/api/Payment/v1/YeePayConfirm")
        void yeePayConfirm(@Field("OrderId") String orderType, @Field("OrderType") String orderId, OnRestCompletedListener onRestCompletedListener);

        @MapType @Network @Post("/api/TourData/v1/GetJingDian")
        void SingleRequestOld(Context context, @Event String tag, @Field("sid") Integer sid, @Field("count") Integer count);

        /**
         * The order is orderId, payType, returnData.
         */
        @Post("/api/AboriginalHelp/v1/AboriginalPaySuccess")
        void aboriginalPaySuccess(@Field("orderId") String orderId, @Field("payType") Integer payType, @Field("returnData") String returnData, OnRestCompletedListener onRestCompletedListener);

        /**
         * orderType and orderId are both Strings, so their order is not checked by the compiler.
         */
        @Post("/api/Payment/v2/AliPayApplyForNative")
        void aliPay(@Field("orderType") String orderType, @Field("orderId") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * masks is an Integer next to name and locationId.
         */
        @Account @Post("/api/Question/v1/SubmitCard")
        void answerQuestion(@Field("name") String name, @Field("locationId") Integer locationId, @Field("masks") Integer masks, OnRestCompletedListener onRestCompletedListener);

        @Account("accId") @Network @Post("/api/PassPort/v1/BindPhoneThirdAccount")
        void bindPhoneThirdAccount(Context context, @Event String tag, @Field("sid") String sid, @Field("openId") String openId, @Field("unionid") String unionid);

        @Account("accId") @Network @Post("/api/TourData/v1/ExperMT")
        void experMT(Context context, @Event String tag, @Field("mtId") String mtId, @Field("isClick") Boolean isClick);

        /**
         * Context/event form with the term flag, as experPR.
         */
        @Account("accId") @Network @Post("/api/TourData/v1/ExperMT")
        void experMT(Context context, @Event String tag, @Field("mtId") String mtId, @Field("isClick") Boolean isClick, @Term Boolean term);

        @Account("accId") @Network @Post("/api/TourData/v1/ExperMT")
        void experMT(@Field("mtId") String mtId, @Field("isClick") Boolean isClick, @Term Boolean term, OnRestCompletedListener onRestCompletedListener);

        @Account("accId") @Network @Post("/api/TourData/v1/ExperPR")
        void experPR(Context context, @Event String tag, @Field("prId") String prId, @Field("isClick") Boolean isClick, @Term Boolean term);

        /**
         * Listener twin of experPR.
         */
        @Account("accId") @Network @Post("/api/TourData/v1/ExperPR")
        void experPR(@Field("prId") String prId, @Field("isClick") Boolean isClick, @Term Boolean term, OnRestCompletedListener onRestCompletedListener);

        @Account("myAccountId") @Network @Post("/api/UserCenter/v1/FetchUserInfo")
        void fetchUserInfo(Context context, @Event String tag, @Field("otherAccountId") String otherAccountId);

        /**
         * Uses lower-case 'accid'.
         */
        @Account("accid") @Post("/api/UserCenter/v1/FriendList")
        void friendList(Context context, @Event String tag, @Field("type") Integer type);

        /**
         * Sends the location id only.
         */
        @Post("/api/AboriginalHelp/v1/GetAboriginalHelpBaseInfo")
        void getAboriginalHelpBaseInfo(@Field("locationId") Integer locationId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Overloads the earlier getAttractionsList by adding lat, lng and order, and posts to the
         * same path as getNearbySportList.
         */
        @MapType @Ordered @Post("/api/TourData/v1/GetRootOrChildTourDatasMustTravel")
        void getAttractionsList(Context context, @Event String tag, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, @Field("lid") Integer locationId, @Field("lat") Double lat, @Field("lng") Double lng, @Field("order") Integer order);

        @Account @Post("/api/BootyActivity/v1/GetCutJiFen")
        void getBootyConsumeIntegration(@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Lower-case path; tdid is the last argument, after lat and lng.
         */
        @Post("/api/getchildtourdatas")
        void getChildAttractionsList(Context context, @Event String tag, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, @Field("lat") Double lat, @Field("lng") Double lng, @Field("tdid") Integer tdid);

        /**
         * activityId and goodsId are both Integers.
         */
        @Account @Network @Post("/api/BootyActivity/v1/GetGoods")
        void getGoods(@Field("activityId") Integer activityId, @Field("goodsId") Integer goodsId, OnRestCompletedListener onRestCompletedListener);

        @Network @Post("/api/TourData/v1/GetHotTourData")
        void getHotTourData(Context context, @Event String tag, @Field("total") Integer total);

        @Account @Post("/api/IMGroup/v1/GetIMGroupDetail")
        void getIMGroupDetail(Context context, @Event String tag, @Field("groupId") String groupId);

        /**
         * Sends the province id only.
         */
        @Account @Post("/api/IMGroup/v1/GetIMGroupList")
        void getIMGroupList(@Field("provinceId") Integer provinceId, OnRestCompletedListener onRestCompletedListener);

        /**
         * type is a String here.
         */
        @Account @Post("/api/IMGroup/v1/GetImTalkInfo")
        void getImTalkInfo(@Field("foreignId") String foreignId, @Field("type") String type, OnRestCompletedListener onRestCompletedListener);

        @Account("accId") @MapType @Network @Post("/api/TourData/v1/GetJingQu")
        void getJingQu(Context context, @Event String tag, @Field("locationId") Integer locationId, @Field("count") Integer count);

        /**
         * pageSize comes before pageIndex.
         */
        @Post("/api/TourData/v1/GetJingQuList")
        void getJingQuList(Context context, @Event String tag, @Field("locationId") Integer locationId, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);

        /**
         * The path segment 'GetLastestTenLottey' is spelled as shown.
         */
        @Post("/api/Activity/v1/GetLastestTenLottey")
        void getLastestTenLottey(@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/Message/v1/GetLeftMessageCount")
        void getLeftMessageCount(Context context, @Event String tag);

        @Network @Post("/api/Listen/v1/GetListenDetail")
        void getListenDetail(Context context, @Event String tag, @Field("listenId") String listenId);

        @Account @Post("/api/IMGroup/v1/GetMyGroupList")
        void getMyGroupList(Context context, @Event String tag);

        /**
         * The Boolean includeNone is the only field.
         */
        @Account("accId") @Post("/api/AboriginalHelpCar")
        void getNovelPlayServiceCarList(@Field("includeNone") Boolean includeNone, OnRestCompletedListener onRestCompletedListener);

        /**
         * type is an Integer and tagId a String.
         */
        @Post("/api/AboriginalHelpLineTag")
        void getNovelPlayTag(@Field("type") Integer type, @Field("tagId") String tagId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Keyed 'accId' with no fields.
         */
        @Account("accId") @Post("/api/AboriginalHelplist")
        void getNovelPlaylist(OnRestCompletedListener onRestCompletedListener);

        /**
         * The location id is the only field.
         */
        @Post("/api/Rebate/v1/GetProductRebateCount")
        void getProductRebateCount(Context context, @Event String tag, @Field("locationId") Integer locationId);

        /**
         * The paging keys 'pagesize' and 'pageindex' are lower case, and sort is a String.
         */
        @Post("/api/Rebate/v1/GetProductRebateList")
        void getProductRebateList(Context context, @Event String tag, @Field("locationId") Integer locationId, @Field("rebateType") Integer rebateType, @Field("sort") String sort, @Field("pagesize") Integer pageSize, @Field("pageindex") Integer pageIndex);

        /**
         * Sends the location under 'id'.
         */
        @Post("/api/Question/v1/GetQuestionByLocation")
        void getQuestionByLocation(@Field("id") Integer id, OnRestCompletedListener onRestCompletedListener);

        /**
         * Three Integers: activityId, npcOrder, type.
         */
        @Account @Post("/api/RaceActivity/v1/RaceActivityPushProcessType")
        void getRaceGameQustionType(@Field("activityId") Integer activityId, @Field("npcOrder") Integer npcOrder, @Field("type") Integer type, OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends activityId with an Integer count.
         */
        @Post("/api/BootyActivity/v1/GetLeftCountAndPrizePerson")
        void getRecentPrizeMessage(@Field("activityId") Integer activityId, @Field("count") Integer count, OnRestCompletedListener onRestCompletedListener);

        @Network @Post("/api/Comments/v1/GetReviewList")
        void getReviewList(Context context, @Event String tag, @Field("listenId") String listenId, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, @Field("type") Integer type);

        @Post("/api/Comments/v1/GetReviewList")
        void getReviewList(@Field("listenId") String listenId, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, @Field("type") Integer type, OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends 'ProductType' only.
         */
        @Post("/api/GetTagsByProductType")
        void getTagsByProductType(@Field("ProductType") Integer productType, OnRestCompletedListener onRestCompletedListener);

        /**
         * Lower-case path, keyed 'accId'; the parent id is last.
         */
        @Account("accId") @Network @Post("/api/getzhouchildtourdata")
        void getZhouChildTourData(Context context, @Event String tag, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex, @Field("parentDataId") Integer parentDataId);

        @Ordered @Post("/api/TourData/v1/GetRecommendedSeasonDestination")
        void getloadLocationDestination(@Field("locationId") Integer locationId, OnRestCompletedListener onRestCompletedListener);

        @Network @Post("/api/HotelOrder/v1/HotelOrderAliPay")
        void hotelOrderAliPay(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The path ends in 'Successs', spelled as shown; data is a String.
         */
        @Post("/api/HotelOrder/v1/HotelOrderAliPaySuccesss")
        void hotelOrderAliPaySuccesss(@Field("orderId") String orderId, @Field("data") String data, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/HotelOrder/v1/HotelOrderPaySuccess")
        void hotelOrderPaySuccess(@Field("orderId") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * WeChat counterpart of hotelOrderAliPay.
         */
        @Network @Post("/api/HotelOrder/v1/HotelOrderWeixinPay")
        void hotelOrderWeixinPay(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);

        @Post("/api/HotelOrder/v1/HotelOrderWeixinPaySuccess")
        void hotelOrderWeixinPaySuccess(@Field("orderId") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * startTime and endTime are Strings.
         */
        @Account @Post("/api/IMGroup/v1/JoinGroup")
        void joinGroup(Context context, @Event String tag, @Field("groupId") String groupId, @Field("startTime") String startTime, @Field("endTime") String endTime);

        /**
         * Argument order is orderId, payType, returnData.
         */
        @Post("/api/LineOrder/v1/LineOrderPaySuccess")
        void lineOrderPaySuccess(@Field("orderId") String orderId, @Field("payType") Integer payType, @Field("returnData") String returnData, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/LineOrder/v1/LineOrderSuccess")
        void lineOrderSuccess(@Field("orderId") String orderId, OnRestCompletedListener onRestCompletedListener);

        @Network @Post("/api/Listen/v1/ZanListen")
        void listenZan(Context context, @Event String tag, @Field("listenId") String listenId, @Field("isZan") Boolean isZan);

        /**
         * pageSize precedes pageIndex after the coordinates.
         */
        @Account @Post("/api/IMGroup/v1/NearlyUser")
        void nearlyUser(Context context, @Event String tag, @Field("lat") Double lat, @Field("lng") Double lng, @Field("pageSize") Integer pageSize, @Field("pageIndex") Integer pageIndex);

        @Post("/api/AddAboriginalHelpLine")
        void novelPlayAdd(@PostBody String text, OnRestCompletedListener onRestCompletedListener);

        /**
         * Keyed 'accId' with lineId and title.
         */
        @Account("accId") @Post("/api/AddAboriginalHelpTitle")
        void novelPlayAddTitle(@Field("lineId") String lineId, @Field("title") String title, OnRestCompletedListener onRestCompletedListener);

        /**
         * playId and an Integer type.
         */
        @Account("accId") @Post("/api/AboriginalHelpOperation")
        void novelPlayOperation(@Field("playId") String playId, @Field("type") Integer type, OnRestCompletedListener onRestCompletedListener);

        @Post("/api/AboriginalHelp/v1/NovelPlayPreview")
        void novelPlayPreview(@PostBody String text, OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends the Boolean isOn only.
         */
        @Account("accId") @Post("/api/AboriginalHelpServerOn")
        void novelPlayServerOn(@Field("isOn") Boolean isOn, OnRestCompletedListener onRestCompletedListener);

        /**
         * goodsId comes after npcStep.
         */
        @Account @Post("/api/BootyActivity/v1/JiFenPass")
        void passByIntgration(@Field("activityId") Integer activityId, @Field("npcOrder") Integer npcOrder, @Field("npcStep") String npcStep, @Field("goodsId") Integer goodsId, OnRestCompletedListener onRestCompletedListener);

        /**
         * goodsIds is a single String.
         */
        @Account @Network @Post("/api/BootyActivity/v1/PushProgress")
        void pushProgress(@Field("activityId") Integer activityId, @Field("npcOrder") Integer npcOrder, @Field("npcStep") String npcStep, @Field("goodsIds") String goodsIds, OnRestCompletedListener onRestCompletedListener);

        /**
         * accountId is an explicit field; there is no account annotation.
         */
        @Post("/api/IMGroup/v1/QuitGroup")
        void quitGroup(Context context, @Event String tag, @Field("accountId") String accountId, @Field("groupId") String groupId, @Field("type") Integer type);

        /**
         * Sends the activity id only.
         */
        @Account @Post("/api/RaceActivity/v1/RaceActivityLottery")
        void raceActivityLottery(@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Same shape as raceActivityLottery on the start path.
         */
        @Account @Post("/api/RaceActivity/v1/RaceActivityStartRaceGame")
        void raceActivityStartRaceGame(@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The first key is 'aonlyId'.
         */
        @Account @Network @Post("/api/RaceActivity/v1/RaceActivityCheckOnlyAnswer")
        void raceCheckOnlyAnswer(@Field("aonlyId") Integer aonlyId, @Field("npcOrder") Integer npcOrder, @Field("qid") String qid, @Field("code") String code, OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends 'ajifenId' only.
         */
        @Account @Network @Post("/api/RaceActivity/v1/RaceActivityGetCutJiFen")
        void raceGetCutJiFen(@Field("ajifenId") Integer ajifenId, OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends 'ajifenId' followed by npcOrder.
         */
        @Account @Post("/api/RaceActivity/v1/RaceActivityJiFenPass")
        void raceJiFenPass(@Field("ajifenId") Integer ajifenId, @Field("npcOrder") Integer npcOrder, OnRestCompletedListener onRestCompletedListener);

        /**
         * isPassNpc is a Boolean.
         */
        @Account @Network @Post("/api/RaceActivity/v1/RaceActivityPushProcess")
        void racePushProcess(@Field("activityId") Integer activityId, @Field("npcOrder") Integer npcOrder, @Field("isPassNpc") Boolean isPassNpc, OnRestCompletedListener onRestCompletedListener);

        @Account @Network @Post("/api/RaceActivity/v1/RaceActivityStopRaceGame")
        void raceStopGame(@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The keys are capitalised and LocationId is a String here.
         */
        @Post("/api/RecommendService/v1/RecomendOrderBlockQuery")
        void recomendOrderBlockQuery(@Field("OrderId") String orderId, @Field("ProductType") String productType, @Field("LocationId") String locationId, @Field("Lat") Double lat, @Field("Lng") Double lng, OnRestCompletedListener onRestCompletedListener);

        /**
         * LocationId is an Integer here, and CurrId is last.
         */
        @Post("/api/RecommendService/v1/RecommendBlockQuery")
        void recommendBlockQuery(@Field("LocationId") Integer locationId, @Field("ProductType") String productType, @Field("Lat") Double lat, @Field("Lng") Double lng, @Field("CurrId") String currId, OnRestCompletedListener onRestCompletedListener);

        /**
         * ProductType comes before LocationId.
         */
        @Post("/api/RecommendService/v1/RecommendLocalQuery")
        void recommendLocalQuery(@Field("ProductType") String productType, @Field("LocationId") Integer locationId, @Field("Lat") Double lat, @Field("Lng") Double lng, OnRestCompletedListener onRestCompletedListener);

        /**
         * Sends groupId only.
         */
        @Account @Post("/api/IMGroup/v1/ReportGroup")
        void reportGroup(Context context, @Event String tag, @Field("groupId") String groupId);

        @Network @Post("/api/RestaurantOrder/v1/RestaurantOrderAliPay")
        void restaurantOrderAliPay(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * data is a String.
         */
        @Post("/api/RestaurantOrder/v1/RestaurantOrderAliPaySuccess")
        void restaurantOrderAliPaySuccess(@Field("orderId") String orderId, @Field("data") String data, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/RestaurantOrder/v1/RestaurantOrderPaySuccess")
        void restaurantOrderPaySuccess(@Field("orderId") String orderId, OnRestCompletedListener onRestCompletedListener);

        /**
         * WeChat counterpart of restaurantOrderAliPay.
         */
        @Network @Post("/api/RestaurantOrder/v1/RestaurantOrderWeixinPay")
        void restaurantOrderWeixinPay(@Field("id") String orderId, OnRestCompletedListener onRestCompletedListener);

        @Post("/api/RestaurantOrder/v1/RestaurantOrderWeixinPaySuccess")
        void restaurantOrderWeixinPaySuccess(@Field("orderId") String orderId, OnRestCompletedListener onRestCompletedListener);

        @Post("/api/AboriginalHelp/v1/SavenovelPlayorder")
        void savenovelPlayorder(@PostBody String text, OnRestCompletedListener onRestCompletedListener);

        /**
         * The keyword is the only field.
         */
        @Account @Post("/api/IMGroup/v1/SearchGroupAndPeople")
        void searchGroupAndPeople(Context context, @Event String tag, @Field("keyword") String keyword);

        /**
         * The activity id goes out as 'aId'.
         */
        @Account("accId") @Post("/api/Message/v1/SendLotteryMessage")
        void sendLotteryMessage(@Field("aId") Integer activityId, @Field("prizeItemId") String prizeItemId, OnRestCompletedListener onRestCompletedListener);

        /**
         * nickName comes before groupId.
         */
        @Account @Post("/api/IMGroup/v1/SetGroupPeopleNickName")
        void setGroupPeopleNickName(Context context, @Event String tag, @Field("nickName") String nickName, @Field("groupId") String groupId);

        /**
         * Sends lat and lng only.
         */
        @Account @Post("/api/PassPort/v1/SetHeartbeat")
        void setHeartbeat(Context context, @Event String tag, @Field("lat") Double lat, @Field("lng") Double lng);

        /**
         * friendId and remark, both Strings.
         */
        @Account @Post("/api/IMGroup/v1/SetUserRemark")
        void setUserRemark(Context context, @Event String tag, @Field("friendId") String friendId, @Field("remark") String remark);

        /**
         * Sends the Integer locationId.
         */
        @Account @Post("/api/Commodity/v1/ShareCommodity")
        void shareCommodity(@Field("locationId") Integer locationId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The line id is a String.
         */
        @Account @Post("/api/Line/v1/ShareLineDetail")
        void shareLineDetail(@Field("lineId") String lineId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The group id is a String.
         */
        @Account @Post("/api/Line/v1/ShareLineGroup")
        void shareLineGroup(@Field("lineGroupId") String lineGroupId, OnRestCompletedListener onRestCompletedListener);

        @Account @Network @Post("/api/BootyActivity/v1/StartBootyGame")
        void startBootyGame(@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        @Account @Post("/api/BootyActivity/v1/StopBootyGame")
        void stopBootyGame(@Field("activityId") Integer activityId, OnRestCompletedListener onRestCompletedListener);

        /**
         * The card path, number and real name are all Strings.
         */
        @Account @Post("/api/TourDating/v1/UploadIdCard")
        void uploadIdCard(Context context, @Event String tag, @Field("userCardPath") String userCardPath, @Field("userCardNo") String userCardNo, @Field("realName") String realName);

        /**
         * Sends mediaPath only.
         */
        @Account @Post("/api/IMGroup/v1/UserPhotoVerify")
        void userPhotoVerify(Context context, @Event String tag, @Field("mediaPath") String mediaPath);

        /**
         * channel is sent together with orderType and orderId; none of the three is an account
         * annotation.
         */
        @Post("/api/Payment/v1/WeixinPayApplyForNative")
        void wechatPay(@Field("orderType") String orderType, @Field("orderId") String orderId, @Field("channel") String channel, OnRestCompletedListener onRestCompletedListener);

    }
}
