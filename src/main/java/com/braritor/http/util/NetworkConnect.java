/*
 * Builds relative API paths as query strings and sends string requests through HttpService.
 * Callers get a path from one of the URL builders and pass it to get, which adds the fixed server
 * base in front, sets caching and queues the request under a tag that HttpService can cancel
 * later. Only the login and password-change builders encode their values with Uri.encode; the
 * others join the arguments as given.
 */
package com.braritor.http.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Function：网络通信工具类
 */
public class NetworkConnect {

    private HttpService httpService;

    public NetworkConnect(HttpService httpService) {
        this.httpService = httpService;
    }

    public static NetworkConnect newInstance(HttpService httpService) {
        // Returns null when no HttpService is given, so callers need one before they can use the
        // result.
        return httpService != null ? new NetworkConnect(httpService) : null;
    }

    /**
     * 执行GET请求
     *
     * @param url           请求地址
     * @param listener      成功监听
     * @param errorListener 出错监听
     * @param isCache       是否要缓存
     * @param TAG           请求标签
     */
    public void get(int method, String url, Response.Listener<String> listener,
                    Response.ErrorListener errorListener, boolean isCache, String TAG) {
        // The url argument is a relative path such as api/News?..., appended right after the base,
        // which ends in a slash.
        StringRequest stringRequest = new StringRequest(method, "http://api.travelguide.example:5580/"
                + url, listener, errorListener);
        // isCache decides whether Volley may store and reuse this response.
        stringRequest.setShouldCache(isCache);
        // The tag lets HttpService.cancelRequests(TAG) drop this request later.
        httpService.addToRequestQueue(stringRequest, TAG);
    }

    /**
     * @param count  位置
     * @param siteId 页面ID
     * @param p      点位
     */
    public String getAdvsURL(int count, int siteId, int p) {
        return "api/Advs?count=" + count + "&siteId=" + siteId + "&p=" + p;
    }

    /**
     * @param siteId    页面ID
     * @param pageIndex 页码
     * @param pageSize  每页大小
     */
    public String getNewsURL(int siteId, int pageIndex, int pageSize) {
        // e.g. siteId 21, pageIndex 1 and pageSize 10 give
        // api/News?siteId=21&pageIndex=1&pageSize=10.
        return "api/News?siteId=" + siteId + "&pageIndex=" + pageIndex
                + "&pageSize=" + pageSize;
    }

    /**
     * 景点的不同类型数据
     *
     * @param siteid 页面ID
     */
    public String getAttractionClidURL(int siteid) {
        return "api/TourData?tid=" + siteid;
    }

    public String getUpdateNameURL(String siteid, String nick) {
        return "api/User?uid=" + siteid + "&nick=" + nick + "&isnew=1";
    }

    public String getUpdatePassURL(String siteid, String oldPwd, String pwd,
                                   String confirmPwd) {
        // Uri.encode percent-escapes each password, so characters such as & or = are sent as part
        // of the value and not as separators.
        return "api/User?uid=" + siteid + "&oldPwd=" + Uri.encode(oldPwd) + "&pwd=" + Uri.encode(pwd)
                + "&confirmPwd=" + Uri.encode(confirmPwd);
    }

    public String getUpdatePicURL(String siteid, String pic) {
        return "api/User?uid=" + siteid + "&pic=" + pic;
    }

    public String getUploadPicURL(String sort) {
        return "api/User?sort=" + sort;
    }

    public String getAttractionDetailURL(int sid, int count) {
        // Logs the same path it returns, under the tag "debug".
        Log.d("debug", "api/SingleRequest?sid=" + sid + "&count=" + count);
        return "api/SingleRequest?sid=" + sid + "&count=" + count;
    }

    /**
     * 评论数据
     *
     * @param lid       景点ID
     * @param pageSize  每页条目数
     * @param pageIndex 页码
     */
    public String getCommentsURL(int lid, int pageSize, int pageIndex) {
        return "api/Comments?lid=" + lid + "&pageSize=" + pageSize
                + "&pageIndex=" + pageIndex;
    }

    /**
     * 根据经纬度加载附近景点
     *
     * @param pageSize  页面大小
     * @param pageIndex 页号
     * @param lat       纬度
     * @param lng       经度
     * @param parentId  父节点景点ID
     */
    public String getAtrractionsURL(int pageSize, int pageIndex, double lat,
                                    double lng, int parentId, int order) {
        // Doubles are rendered by string concatenation, e.g. lat 30.5 becomes "30.5", and order is
        // added as the last parameter.
        return "api/TourData?pageSize=" + pageSize + "&pageIndex=" + pageIndex
                + "&lat=" + lat + "&lng=" + lng + "&parentId=" + parentId
                + "&order=" + order;
    }

    /**
     * 根据页码加载附近景点
     */
    public String getAttractionsOlderUrl(int pageSize, int pageIndex,
                                         int parentId) {
        return "api/TourData?pageSize=" + pageSize + "&pageIndex=" + pageIndex
                + "&parentId=" + parentId;
    }

    /**
     * 景点介绍和评论
     * api/SingleRequest?lid=780&count=4
     *
     * @param siteid 景点ID
     * @param count  条数
     */
    public String getScenicSpotURL(int siteid, int count) {
        return "api/SingleRequest?lid=" + siteid + "&count=" + count;
    }

    /**
     * 景点搜索
     *
     * @param count   数目
     * @param keyword 关键字
     */
    public String getSearchDataURL(int count, String keyword) {
        return "api/TourData?count=" + count + "&keyword=" + keyword;
    }

    /**
     * 根据经纬度加载附近景点信息
     *
     * @param pageSize  页面大小
     * @param pageIndex 当前页码
     * @param lat       纬度
     * @param lng       经度
     * @param parentId  父节点ID
     */
    public String getSpotAttractionsURL(int pageSize, int pageIndex,
                                        double lat, double lng, int parentId) {
        return "api/TourData?pageSize=" + pageSize + "&pageIndex=" + pageIndex
                + "&lat=" + lat + "&lng=" + lng + "&parentId=" + parentId;
    }

    /**
     * 获取周边信息
     *
     * @param id   父ID
     * @param name 名称
     */
    public String getSpotOtherURL(int id, String name) {
        // The id goes into the path, not the query, e.g. id 5 gives api/TourData/5?name=...
        return "api/TourData/" + id + "?name=" + name;
    }

    public String getloginURL(String username, String userpassword) {
        // Both credentials are encoded, so an e-mail with + or a password with & each stays a
        // single value.
        return "api/User?email=" + Uri.encode(username) + "&password=" + Uri.encode(userpassword);
    }

    public String getThirdloginURL(String id, String openId, String nickName,
                                   boolean isnew) {
        return "api/User/" + id + "?openId=" + openId + "&nickName=" + nickName
                + "&isnew=1";
    }

    public String getQuestionURL(int id) {
        return "api/Questions/" + id;
    }

    public String getQuestionEndURL(String nickName, int locationId, int score,
                                    String accountId) {
        String url;
        // TextUtils.isEmpty is true for both null and "", so accountId is appended only when it
        // has text; the score is sent as masks.
        if (!TextUtils.isEmpty(accountId)) {
            url = "api/Questions?name=" + nickName + "&locationId="
                    + locationId + "&masks=" + score + "&accountId=" + accountId;
        } else {
            url = "api/Questions?name=" + nickName + "&locationId="
                    + locationId + "&masks=" + score;
        }
        return url;
    }

    public String getDecideKeyURL(String keyword) {
        return "/api/Key?key=" + keyword;
    }

    /**
     * 检查秘钥是否存在任务
     *
     * @param keyword
     */
    public String getCheckKeyURL(String keyword, int locationId) {
        return "/api/Key?key=" + keyword + "&locationId=" + locationId;
    }

    /**
     * 全景地图
     *
     * @param lid 景点ID
     */
    public String getTourMapXML(int lid) {
        // Path for the map data of a location, e.g. lid 780 gives api/TourMap?locationid=780.
        return "api/TourMap?locationid=" + lid;
    }

    public String getUpdateVersion() {
        // A fixed path with no parameters.
        return "/api/Support/Version";
    }

}
