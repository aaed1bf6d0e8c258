/*
 * Attraction model that carries a spot's descriptive fields, map settings, child attractions,
 * facilities, tiles, route lines and an ordered list of typed audio items. The audio helpers scan
 * audioList in order and turn each item's audioUrl into a full path with AudioUrlUtil.getAudioPath
 * and attrId, so attrId must be set before paths are compared or returned. getDistance(LatLng)
 * computes the distance from an origin, stores it in the distance field, and getShowDistance
 * formats it. Several accessor pairs, such as getChilds and getAttractionInfos, read and write the
 * same field.
 */
package com.braritor.bean;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.braritor.AudioUrlUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.braritor.bean.map.Region;
import com.braritor.guide.model.MapLine;
import com.braritor.model.map.AssistPoint;
import com.braritor.model.map.RecommendItem;

/**
 * 景点bean
 */
public class AttractionInfo {

    /**
     * 音频类型:介绍语音
     */
    public static final String AUDIO_TYPE_INTRODUCE = "introduce";
    /**
     * 音频类型:推荐游览线路语音
     */
    public static final String AUDIO_TYPE_LINE = "line";
    /**
     * 音频类型:游览推荐语音
     */
    public static final String AUDIO_TYPE_PLAYRECOMMEND = "playRecommend";

    /**
     * 当前景点ID
     */
    private int id;
    /**
     * 关联使用下先绑定的景点ID
     * 当选中景点为父级景点，该字段为 0
     * 当选中景点为子级景点，该字段为 父级景点 ID
     */
    private int linkedAttrId;
    /**
     * 关联使用下先绑定的景点名称
     * 当选中景点为父级景点，该字段为空
     * 当选中景点为子级景点，该字段为 父级景点名称
     */
    private String linkedAttrName;
    /**
     * 景点name
     */
    private String name;
    /***
     * 景区简介
     */
    private String introduction;
    /**
     * 语音解说
     */
    public ArrayList<AudioItem> audioList;
    /***
     * 景点图片
     */
    private String pic;
    /**
     * 语音名称
     */
    private String audioName;

    /**
     * tty语音图片
     */
    private String ttyurl;
    /***
     * 经度
     */
    private double lng;
    /***
     * 纬度
     */
    private double lat;
    /***
     * 范围
     */
    private double scope;
    /***
     * 海拔
     */
    private String altitude;
    /***
     * 是否需要钥匙
     */
    private String isNeedKey;
    /***
     * 票价级别
     */
    private int tourScaleId;
    /***
     * 票价级别
     */
    private String tourScaleName;
    /***
     * 票价详情描述
     */
    private String ticketsPrice;
    /***
     * 简单描述
     */
    private String simpleRemark;
    /***
     * 地址
     */
    private String address;
    /***
     * 是否是热门景点
     */
    private boolean isHot;
    /***
     * 景点类型id
     */
    private String tourTypeIds;
    /***
     * 景点类型名称
     */
    private String tourTypeNames;
    /***
     * 独一无二的标签
     */
    private String impressions;
    /***
     * 版本号
     */
    private String version;
    /***
     * 初始比例尺
     */
    private float initZoom;
    /***
     * 最大比例尺
     */
    private float maxZoom;
    /***
     * 最小比例尺
     */
    private float minZoom;
    /***
     * 图片旋转角度
     */
    private float rotation;
    /**
     * 子景点列表
     */
    private List<AttractionInfo> attractionInfos = new ArrayList<AttractionInfo>();
    /**
     * 设施列表
     */
    private List<AssistPoint> devices = new ArrayList<AssistPoint>();
    /**
     * 子景点id（ 只读，子景点点击时使用）
     */
    private String attrId;
    /**
     * 子景点id类型(只读,子景点点击时使用)
     */
    private int attrType;

    /**
     * 距离 出发点的距离（ 只读，显示时使用 ）
     */
    private double distance = 0;
    /**
     * 热门指数
     */
    private int hotValue;

    /**
     * 是否可见
     */
    private boolean isVisible;

    /**
     * fragment数据
     */
    private List<SubmapItem> submapItemList;
    /**
     * 景点地图数据
     */
    private TilesInfo tilesInfo;

    /**
     * 航线图片相对Y
     */
    private Float tourmapY;
    /**
     * 航线图片相对X
     */
    private Float tourmapX;
    /**
     * 航线图片Url
     */
    private String tourmapPic;

    /**
     * 航线数据
     */
    private List<MapLine> mapLines;
    /**
     * 景区范围
     */
    private List<Region> regionList;
    /**
     * 游览推荐
     */
    private List<RecommendItem> prlist = new ArrayList<RecommendItem>();
    /**
     * 景点播放状态,只在android使用,网络请求不赋值
     */
    private boolean played;
    /**
     * 景点播放最后一次执行位置
     */
    private String lasttime;
    public AttractionInfo() {
        super();
    }

    /**
     * rotation 参数不会被保存
     */
    public AttractionInfo(String id, String name, String introduction, ArrayList<AudioItem> audioList,
                          String pic, String audioName, String ttyurl, String lng, String lat,
                          double scope, String altitude, String isNeedKey, String tourScaleId,
                          String tourScaleName, String number, String simpleRemark, String address,
                          boolean isHot, String tourTypeId, String tourTypeNames,
                          String impressions, String version, float initZoom, float maxZoom,
                          float rotation, List<AttractionInfo> attractionInfos,
                          List<AssistPoint> assistList, TilesInfo tilesInfo) {
        super();
        // Integer.parseInt throws NumberFormatException on null or non-numeric text, and the same
        // holds for tourScaleId. Double.parseDouble throws NullPointerException on null lng or lat
        // and NumberFormatException on other bad text.
        this.id = Integer.parseInt(id);
        this.name = name;
        this.introduction = introduction;
        this.audioList = audioList;
        this.pic = pic;
        this.audioName = audioName;
        this.ttyurl = ttyurl;
        this.lng = Double.parseDouble(lng);
        this.lat = Double.parseDouble(lat);
        this.scope = scope;
        this.altitude = altitude;
        this.isNeedKey = isNeedKey;
        this.tourScaleId = Integer.parseInt(tourScaleId);
        this.tourScaleName = tourScaleName;
        // The parameter named number fills ticketsPrice.
        this.ticketsPrice = number;
        this.simpleRemark = simpleRemark;
        this.address = address;
        this.isHot = isHot;
        this.tourTypeIds = tourTypeId;
        this.tourTypeNames = tourTypeNames;
        this.impressions = impressions;
        this.version = version;
        this.initZoom = initZoom;
        this.maxZoom = maxZoom;
        // The lists are stored as given. Fields with no parameter, such as minZoom, attrId and the
        // linked-attraction pair, keep their default values.
        this.attractionInfos = attractionInfos;
        this.devices = assistList;
        this.tilesInfo = tilesInfo;
    }

    public String getLinkedAttrName() {
        return linkedAttrName;
    }

    public void setLinkedAttrName(String linkedAttrName) {
        this.linkedAttrName = linkedAttrName;
    }

    public int getLinkedAttrId() {
        return linkedAttrId;
    }

    public void setLinkedAttrId(int linkedAttrId) {
        this.linkedAttrId = linkedAttrId;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public int getAttrType() {
        return attrType;
    }

    public void setAttrType(int attrType) {
        this.attrType = attrType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * 根据音频类型获取音频地址
     */
    public String getAudioUrl(String audioType) {
        // Returns the first entry whose type matches; entries further on with the same type are
        // never reached. A spot without an audio list, such as the guide spot of a scenic area
        // whose data carries none, has no url of any type.
        if (TextUtils.isEmpty(audioType) || audioList == null)
            return null;
        for (AudioItem audio : audioList) {
            if (audioType.equals(audio.audioType)) {
                // The resulting path is the form that hasNextAudio, getAudioIndex and
                // isSameAudioUrl compare against.
                return AudioUrlUtil.getAudioPath(attrId, audio.audioUrl);
            }
        }
        return null;
    }

    /**
     * 返回当前景点下最后一个音频
     */
    public String getLastAudio() {
        // Returns null when the list is null or empty.
        if (audioList != null && audioList.size() > 0) {
            // Takes the last item whatever its type.
            AudioItem audio = audioList.get(audioList.size() - 1);
            return AudioUrlUtil.getAudioPath(attrId, audio.audioUrl);
        }
        return null;
    }

    /**
     * 当前音频之后是否存在指定类型的音频
     */
    public boolean hasNextAudio(String audioType, String currentAudio) {
        // An empty type returns false before audioList is read. Past this check, audioList must be
        // non-null.
        if (TextUtils.isEmpty(audioType))
            return false;
        // lastIndex marks where currentAudio's path was found, and only items after that mark are
        // tested for the type. Example: items [introduce A, line B, playRecommend C], current is
        // A's path and the type is playRecommend. Step 0 sets the mark, step 1 is skipped as type
        // line, and step 2 returns true. If currentAudio matches no item, the result is false.
        int lastIndex = -1;
        for (int i = 0; i < audioList.size(); i++) {
            AudioItem audio = audioList.get(i);
            if (AudioUrlUtil.getAudioPath(attrId, audio.audioUrl).equals(currentAudio))
                lastIndex = i;
            if (lastIndex != -1 && i > lastIndex) {
                if (audioType.equals(audio.audioType)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 根据当前音频找出下标
     */
    public int getAudioIndex(String currentAudio) {
        // Starts at 0, so a path found nowhere gives the same result as a match on the first item.
        // audioList must be non-null.
        int lastIndex = 0;
        for (int i = 0; i < audioList.size(); i++) {
            AudioItem audio = audioList.get(i);
            if (AudioUrlUtil.getAudioPath(attrId, audio.audioUrl).equals(currentAudio)) {
                lastIndex = i;
                break;
            }
        }
        return lastIndex;
    }

    /**
     * 是否当前音频是否最后一个
     */
    public boolean isLast(String audioType) {
        // An empty type counts as last.
        if (TextUtils.isEmpty(audioType))
            return true;
        // Every item of the given type that is not at the end must be followed by a line item, or
        // the result is false. Example: [introduce, line] with introduce gives true, and
        // [introduce, playRecommend] gives false. A type that is absent gives true.
        for (int i = 0; i < audioList.size(); i++) {
            AudioItem audio = audioList.get(i);
            if (audioType.equals(audio.audioType)) {
                if (i < audioList.size() - 1) {
                    AudioItem item = audioList.get(i + 1);
                    if (!item.audioType.equals(AUDIO_TYPE_LINE))
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * 根据音频类型获取下一个音频地址(audioType为空获取第一条)
     */
    public String getNextAudioUrl(String audioType) {
        // An empty type returns the first item's path at step 0. Otherwise the result is the path
        // of the item right after the first item of that type. It is null when that item is last,
        // when the type is absent, or when the list is empty. Example: [introduce A, line B] gives
        // B's path for introduce and null for line.
        for (int i = 0; i < audioList.size(); i++) {
            AudioItem item = audioList.get(i);
            if (TextUtils.isEmpty(audioType)) {
                return AudioUrlUtil.getAudioPath(attrId, item.audioUrl);
            } else if (audioType.equals(item.audioType)) {
                if (i < audioList.size() - 1)
                    return AudioUrlUtil.getAudioPath(attrId, audioList.get(i + 1).audioUrl);
            }
        }
        return null;
    }

    /**
     * Returns the same list as getDevices.
     */
    public List<AssistPoint> getAssistList() {
        return devices;
    }

    public boolean hasAudio() {
        return (audioList != null && audioList.size() > 0);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getScope() {
        return scope;
    }

    public void setScope(double scope) {
        this.scope = scope;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getIsNeedKey() {
        return isNeedKey;
    }

    public void setIsNeedKey(String isNeedKey) {
        this.isNeedKey = isNeedKey;
    }

    public int getTourScaleId() {
        return tourScaleId;
    }

    public void setTourScaleId(int tourScaleId) {
        this.tourScaleId = tourScaleId;
    }

    public String getTourScaleName() {
        return tourScaleName;
    }

    public void setTourScaleName(String tourScaleName) {
        this.tourScaleName = tourScaleName;
    }

    public String getSimpleRemark() {
        return simpleRemark;
    }

    public void setSimpleRemark(String simpleRemark) {
        this.simpleRemark = simpleRemark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        // Boolean.parseBoolean gives true only for "true" in any letter case; null or any other
        // text gives false.
        this.isHot = Boolean.parseBoolean(isHot);
    }

    public String getTourTypeIds() {
        return tourTypeIds;
    }

    public void setTourTypeIds(String tourTypeIds) {
        this.tourTypeIds = tourTypeIds;
    }

    public String getTourTypeNames() {
        return tourTypeNames;
    }

    public void setTourTypeNames(String tourTypeNames) {
        this.tourTypeNames = tourTypeNames;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getImpressions() {
        return impressions;
    }

    public void setImpressions(String impressions) {
        this.impressions = impressions;
    }

    public float getInitZoom() {
        return initZoom;
    }

    public void setInitZoom(float initZoom) {
        this.initZoom = initZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public String getTtyurl() {
        return ttyurl;
    }

    public void setTtyurl(String ttyurl) {
        this.ttyurl = ttyurl;
    }

    public TilesInfo getTilesInfo() {
        return tilesInfo;
    }

    public void setTilesInfo(TilesInfo tilesInfo) {
        this.tilesInfo = tilesInfo;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public List<AttractionInfo> getAttractionInfos() {
        return attractionInfos;
    }

    public void setAttractionInfos(List<AttractionInfo> attractionInfos) {
        this.attractionInfos = attractionInfos;
    }

    public List<AssistPoint> getDevices() {
        return devices;
    }

    public void setDevices(List<AssistPoint> devices) {
        this.devices = devices;
    }

    public String getTicketsPrice() {
        return ticketsPrice;
    }

    public void setTicketsPrice(String ticketsPrice) {
        this.ticketsPrice = ticketsPrice;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Builds the target from this spot's lat and lng. It stores the straight-line distance in
     * meters from AMapUtils.calculateLineDistance into distance, overwriting any value from
     * setDistance, then formats it.
     */
    public String getDistance(LatLng origin) {
        com.amap.api.maps.model.LatLng target = new com.amap.api.maps.model.LatLng(
                getLat(), getLng());
        distance = AMapUtils.calculateLineDistance(origin, target);
        return getShowDistance();
    }

    /**
     * Formats the cached distance in meters with two decimals, using String.format with the
     * default locale. Over 10000 gives ">10km". From 1000 to 10000 gives km, so 2534 becomes
     * "2.53km". Above 0 and below 1000 gives meters, so 12.5 becomes "12.50m". Zero, including the
     * initial value, and negative values give empty text.
     */
    public String getShowDistance() {
        String d = "";
        if (distance >= 1000) {
            if (distance > 10000)
                d = ">10km";
            else
                d = String.format("%.2f", distance / 1000) + "km";
        } else {
            if (distance > 0)
                d = String.format("%.2f", distance) + "m";
            else
                d = "";
        }
        return d;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * Creates a new LatLng from the current lat and lng on every call.
     */
    public LatLng getPosition() {
        LatLng position = new LatLng(getLat(),
                getLng());
        return position;
    }

    public List<RecommendItem> getPrlist() {
        return prlist;
    }

    public void setPrlist(List<RecommendItem> prlist) {
        this.prlist = prlist;
    }

    /**
     * 服务器返回的音频与当前景点制定类型音频是否为同一个地址
     */
    public boolean isSameAudioUrl(String service, String audioType) {
        // Compares only the last path segment, with its leading slash. Both texts must be
        // non-empty, contain a slash and not end in one, or the result is false. current is the
        // first item of the given type. Example: "dir1/intro.mp3" and "other/intro.mp3" both
        // reduce to "/intro.mp3" and match.
        String current = getAudioUrl(audioType);
        boolean bool = true;
        if (TextUtils.isEmpty(current) || !current.contains("/")
                || current.lastIndexOf("/") == current.length() - 1)
            bool = false;
        if (bool) {
            if (TextUtils.isEmpty(service) || !service.contains("/")
                    || service.lastIndexOf("/") == service.length() - 1)
                bool = false;
            if (bool) {
                String currentName = current.substring(current.lastIndexOf("/"),
                        current.length());
                String serviceName = service.substring(service.lastIndexOf("/"),
                        service.length());
                bool = currentName.equals(serviceName);
            }
        }
        return bool;
    }

    /**
     * 如果服务器返回的音频地址包含在当前类型音频内
     */
    public boolean isContainAudioUrl(String service) {
        return getPlayAudioItem(service) != null;
    }

    /**
     * 查找与服务器返回地址一致的Item
     */
    public AudioItem getPlayAudioItem(String service) {
        // An empty service returns null without reading audioList; otherwise audioList must be
        // non-null. Each item is tested by its type, and isSameAudioUrl resolves a type to the
        // first item of that type. So an item whose type repeats an earlier one is compared
        // through that earlier item's path.
        if (!TextUtils.isEmpty(service)) {
            for (AudioItem audio : audioList) {
                if (isSameAudioUrl(service, audio.audioType))
                    return audio;
            }
        }
        return null;
    }

    public Float getTourmapX() {
        return tourmapX;
    }

    /**
     * Null or empty text stores null. Float.valueOf throws NumberFormatException on non-numeric
     * text.
     */
    public void setTourmapX(String tourmapX) {
        this.tourmapX = TextUtils.isEmpty(tourmapX) ? null : Float.valueOf(tourmapX);
    }

    public Float getTourmapY() {
        return tourmapY;
    }

    public void setTourmapY(String tourmapY) {
        // Same null and parse rules as setTourmapX.
        this.tourmapY = TextUtils.isEmpty(tourmapY) ? null : Float.valueOf(tourmapY);
    }

    public String getTourmapPic() {
        return tourmapPic;
    }

    public void setTourmapPic(String tourmapPic) {
        this.tourmapPic = tourmapPic;
    }

    /**
     * child is transient, so serializers that honour the modifier leave it out, and it stays null
     * until set again.
     */
    public AttractionInfo getSelectedChild() {
        return child;
    }

    public void setSelectedChild(AttractionInfo child) {
        this.child = child;
    }

    /**
     * 当前选中的子景点
     */
    private transient AttractionInfo child;

    /**
     * @return 是否存在瓦片数据
     */
    public boolean hasTiles() {
        // True only when tilesInfo exists and its tile list is non-null and non-empty.
        return tilesInfo != null && tilesInfo.getTileList() != null && tilesInfo.getTileList().size() > 0;
    }

    public List<SubmapItem> getSubmapItemList() {
        return submapItemList;
    }

    public void setSubmapItemList(List<SubmapItem> submapItemList) {
        this.submapItemList = submapItemList;
    }

    public List<MapLine> getMapLines() {
        return mapLines;
    }

    public void setMapLines(List<MapLine> mapLines) {
        this.mapLines = mapLines;
    }

    public List<Region> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<Region> regionList) {
        this.regionList = regionList;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    /**
     * 景区编号(文本)
     */
    private String spotId;
    /**
     * 是否境外景区("1" 为境外)
     */
    private String isAbroad;
    /**
     * 内景图
     */
    private SubmapItem submaps;

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public String getIsAbroad() {
        return isAbroad;
    }

    public void setIsAbroad(String isAbroad) {
        this.isAbroad = isAbroad;
    }

    /**
     * submaps holds a single item, separate from the list behind getSubmapItemList.
     */
    public SubmapItem getSubmaps() {
        return submaps;
    }

    public void setSubmaps(SubmapItem submaps) {
        this.submaps = submaps;
    }

    /**
     * Alias pair for attractionInfos, shared with getAttractionInfos and setAttractionInfos.
     */
    public List<AttractionInfo> getChilds() {
        return attractionInfos;
    }

    public void setChilds(List<AttractionInfo> childs) {
        this.attractionInfos = childs;
    }

    /**
     * Alias pair for mapLines, shared with getMapLines and setMapLines.
     */
    public List<MapLine> getMaplines() {
        return mapLines;
    }

    public void setMaplines(List<MapLine> maplines) {
        this.mapLines = maplines;
    }

    /**
     * Alias pair for prlist, shared with getPrlist and setPrlist.
     */
    public List<RecommendItem> getRecommendList() {
        return prlist;
    }

    public void setRecommendList(List<RecommendItem> recommendList) {
        this.prlist = recommendList;
    }

    /**
     * Alias pair for linkedAttrId, shared with getLinkedAttrId and setLinkedAttrId.
     */
    public int getLinkdataId() {
        return linkedAttrId;
    }

    public void setLinkdataId(int linkdataId) {
        this.linkedAttrId = linkdataId;
    }

    /**
     * Alias pair for linkedAttrName, shared with getLinkedAttrName and setLinkedAttrName.
     */
    public String getLinkdataName() {
        return linkedAttrName;
    }

    public void setLinkdataName(String linkdataName) {
        this.linkedAttrName = linkdataName;
    }

    /**
     * Returns the same flag as getIsHot.
     */
    public boolean isHot() {
        return isHot;
    }

    public ArrayList<AudioItem> getAudioList() {
        return audioList;
    }

    public void setAudioList(ArrayList<AudioItem> audioList) {
        this.audioList = audioList;
    }
}
