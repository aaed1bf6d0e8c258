/*
 * Describes one scenic area or spot on a Baidu guide map as a bean filled through setters, plus
 * helpers over that data. getPosition turns lat/lng into a LatLng. tilesInfo and subsubmaps tell
 * whether the spot has its own tiles or floor maps. A group of audio methods walks the ordered
 * audioList to find a commentary by type or by URL, its index, the next one and the last one.
 * These methods share getAudioIndex and hasAudio, and each treats a null or empty audioList as
 * having no audio. childs nests further spots of the same type.
 */
package com.braritor.bean;

import com.baidu.mapapi.model.LatLng;
import com.braritor.data.map.AudioInfo;
import com.braritor.data.map.FloorGroup;
import com.braritor.data.map.MapMarker;
import com.braritor.data.map.PlaceBrief;
import com.braritor.data.map.PoiCategory;
import com.braritor.data.map.PoiDetail;
import java.util.List;

/**
 * 百度导览图上的一个景区/景点：位置、子景点、设施、路线、图层、讲解列表。
 */
public class BaiduFeatureSpot {

    private int id;
    private String spotId;
    private String name;
    /**
     * lat and lng are primitive doubles read by getPosition, so an unset spot yields the position
     * 0,0.
     */
    private double lat;
    private double lng;
    private int scope;
    private double distance;
    private int rotation;
    private float max;
    private float initZoom;
    private int tourScaleId;
    private String pic;
    private String simpleRemark;
    private String address;
    private String openTime;
    private String ticketsPrice;
    private String tourTypeNames;
    private String hotSeason;
    private String ttyurl;
    private boolean hot;
    private int hotValue;
    private boolean played;
    /**
     * hasTiles reads this field: any non-null, non-empty string counts as having tiles, including
     * one that is only blanks.
     */
    private String tilesInfo;
    /**
     * Child spots use this same type, so a spot can hold a tree of nested spots, each with its own
     * audio and markers.
     */
    private List<BaiduFeatureSpot> childs;
    private List<MapMarker> devices;
    private List<MapMarker> toilet;
    private List<PoiCategory> maplines;
    private List<PoiDetail> recommendList;
    /**
     * The order of this list is the play order. "Next" and "last" in the audio helpers mean list
     * position, and a type or URL lookup returns the first match.
     */
    private List<AudioInfo> audioList;
    private List<PlaceBrief> areas;
    /**
     * hasInDoor reads this field: a null list and an empty list both mean there are no floor maps.
     */
    private List<FloorGroup> subsubmaps;
    /**
     * tourmapX and tourmapY are boxed Floats, so they can be null. BaiduTileItem maps null to 0
     * before using them.
     */
    private Float tourmapX;
    private Float tourmapY;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getInitZoom() {
        return initZoom;
    }

    public void setInitZoom(float initZoom) {
        this.initZoom = initZoom;
    }

    public int getTourScaleId() {
        return tourScaleId;
    }

    public void setTourScaleId(int tourScaleId) {
        this.tourScaleId = tourScaleId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getTicketsPrice() {
        return ticketsPrice;
    }

    public void setTicketsPrice(String ticketsPrice) {
        this.ticketsPrice = ticketsPrice;
    }

    public String getTourTypeNames() {
        return tourTypeNames;
    }

    public void setTourTypeNames(String tourTypeNames) {
        this.tourTypeNames = tourTypeNames;
    }

    public String getHotSeason() {
        return hotSeason;
    }

    public void setHotSeason(String hotSeason) {
        this.hotSeason = hotSeason;
    }

    public String getTtyurl() {
        return ttyurl;
    }

    public void setTtyurl(String ttyurl) {
        this.ttyurl = ttyurl;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public String getTilesInfo() {
        return tilesInfo;
    }

    public void setTilesInfo(String tilesInfo) {
        this.tilesInfo = tilesInfo;
    }

    public List<BaiduFeatureSpot> getChilds() {
        return childs;
    }

    public void setChilds(List<BaiduFeatureSpot> childs) {
        this.childs = childs;
    }

    public List<MapMarker> getDevices() {
        return devices;
    }

    public void setDevices(List<MapMarker> devices) {
        this.devices = devices;
    }

    public List<MapMarker> getToilet() {
        return toilet;
    }

    public void setToilet(List<MapMarker> toilet) {
        this.toilet = toilet;
    }

    public List<PoiCategory> getMaplines() {
        return maplines;
    }

    public void setMaplines(List<PoiCategory> maplines) {
        this.maplines = maplines;
    }

    public List<PoiDetail> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<PoiDetail> recommendList) {
        this.recommendList = recommendList;
    }

    public List<AudioInfo> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<AudioInfo> audioList) {
        this.audioList = audioList;
    }

    public List<PlaceBrief> getAreas() {
        return areas;
    }

    public void setAreas(List<PlaceBrief> areas) {
        this.areas = areas;
    }

    public List<FloorGroup> getSubsubmaps() {
        return subsubmaps;
    }

    public void setSubsubmaps(List<FloorGroup> subsubmaps) {
        this.subsubmaps = subsubmaps;
    }

    public Float getTourmapX() {
        return tourmapX;
    }

    public void setTourmapX(Float tourmapX) {
        this.tourmapX = tourmapX;
    }

    public Float getTourmapY() {
        return tourmapY;
    }

    public void setTourmapY(Float tourmapY) {
        this.tourmapY = tourmapY;
    }
  
      /**
       * Builds a new LatLng from the stored doubles on each call, so later calls to setLat or
       * setLng do not change a LatLng already returned.
       */
      public LatLng getPosition() {
          return new LatLng(lat, lng);
      }
  
      /** 有自己的导览图层 */
      public boolean hasTiles() {
          // Checks for null first, so a spot with no tilesInfo returns false instead of throwing.
          return tilesInfo != null && tilesInfo.length() > 0;
      }
  
      /** 有室内导览（分层的导览图） */
      public boolean hasInDoor() {
          return subsubmaps != null && !subsubmaps.isEmpty();
      }
  
      /**
       * Each audio helper that indexes into audioList calls this guard or getAudioIndex first, so
       * a null list never reaches get().
       */
      public boolean hasAudio() {
          return audioList != null && !audioList.isEmpty();
      }
  
      /** type这一段讲解的地址，没有时为null */
      public String getAudioUrl(String type) {
          // Returns the first entry whose non-null type equals the argument. A null type matches
          // no entry, because equals(null) is false, so it yields null.
          if (audioList != null)
              for (AudioInfo item : audioList)
                  if (item.getType() != null && item.getType().equals(type)) return item.getUrl();
          return null;
      }
  
      /**
       * This holds when some entry's URL equals url. A null url or a null list gives false through
       * getAudioIndex.
       */
      public boolean isContainAudioUrl(String url) {
          return getPlayAudioItem(url) != null;
      }
  
      /**
       * This is true only when type has an entry and that entry's URL equals url. If the type is
       * missing, the result is false even when url is null.
       */
      public boolean isSameAudioUrl(String url, String type) {
          String typeUrl = getAudioUrl(type);
          return typeUrl != null && typeUrl.equals(url);
      }
  
      /** 地址为url的那一段讲解 */
      public AudioInfo getPlayAudioItem(String url) {
          // A non-negative index can only come from a non-null audioList, so audioList.get is
          // reached only when the list exists.
          int index = getAudioIndex(url);
          return index < 0 ? null : audioList.get(index);
      }
  
      /**
       * This is a linear search for the first equal URL. It returns -1 for a null list or a null
       * url. Entries with a null URL never match, because url.equals(null) is false.
       */
      public int getAudioIndex(String url) {
          if (audioList != null && url != null)
              for (int i = 0; i < audioList.size(); i++)
                  if (url.equals(audioList.get(i).getUrl())) return i;
          return -1;
      }
  
      /** type是不是最后一段 */
      public boolean isLastAudio(String type) {
          // Compares only against the last entry's type. For types [A, B, C], "C" gives true,
          // while "A" or null gives false. An empty list gives false through hasAudio.
          return hasAudio() && type != null && type.equals(audioList.get(audioList.size() - 1).getType());
      }
  
      /** type之后的那一段；type为空或找不到时为第一段 */
      public String getNextAudioUrl(String type) {
          // Returns null when there is no audio. Otherwise the result is never null unless an
          // entry's URL itself is null.
          if (!hasAudio()) return null;
          // The loop stops before the last index, so i + 1 stays in range. A match on the last
          // entry's type therefore falls through to the first entry. For types [A, B, C], "A"
          // gives B's URL and "C" wraps around to A's URL.
          for (int i = 0; i < audioList.size() - 1; i++)
              if (audioList.get(i).getType() != null && audioList.get(i).getType().equals(type))
                  return audioList.get(i + 1).getUrl();
          return audioList.get(0).getUrl();
      }
  
      /** 正在放的playUrl之后还有type以外的下一段 */
      public boolean hasNextAudio(String type, String playUrl) {
          // Both checks must hold: playUrl must be in the list and not at the last index, and type
          // must not be the last entry's type. For URLs [u1, u2, u3] with types [A, B, C], playing
          // u2 with type B gives true, while playing u3 or passing type C gives false.
          int index = getAudioIndex(playUrl);
          return index >= 0 && index < audioList.size() - 1 && !isLastAudio(type);
      }
  
      /** 最后一段讲解的地址 */
      public String getLastAudio() {
          // Returns the URL of the final entry, or null when the list is null or empty.
          return hasAudio() ? audioList.get(audioList.size() - 1).getUrl() : null;
      }
}
