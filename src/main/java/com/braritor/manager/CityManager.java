/*
 * Keeps the app's city state in one lazily created shared instance: the grouped city catalogue,
 * the chosen current city, a history of chosen cities and a location city. The catalogue is saved
 * as JSON through DataStore and read back on first access. The current city and the history are
 * saved as JSON in preferences under "global_city" and "history_city", while the location city
 * lives only in memory. getCites and getCity both go through getCityData, so they work after a
 * restart as long as setCityDate ran once before. setCity persists the current city and moves it
 * to the end of the history.
 */
package com.braritor.manager;

import android.text.TextUtils;

import com.baidu.push.Utils;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.ARoadTourismAppLike;
import com.braritor.data.CityGroups;
import com.braritor.data.GlobalCity;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.util.GsonUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.PreferenceUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * city管理类，管理城市数据组，包含当前城市数据
 */
public class CityManager {
    /**
     * Created on the first getInstance call; the public constructor also allows separate instances
     * that do not share these cached fields.
     */
    private static CityManager instance;
    /**
     * In-memory copy of the catalogue; null until it is set or read back from DataStore.
     */
    private CityGroups cityData;
    /**
     * Loaded from preferences on the first getHistoryCityList call; the most recently chosen city
     * is last.
     */
    private List<GlobalCity> historyCities;
    private GlobalCity currentCity;
    /**
     * Set only through setLocationCity or isCityChanged and never persisted; getLocationCity falls
     * back to the default city while this is null.
     */
    private GlobalCity locationCity;
    final String cityInfoKey = "cityData_info";
    final String cityDataKey = "cityData_key";

    public CityManager() {
    }

    public static CityManager getInstance() {
        if (instance == null)
            instance = new CityManager();
        return instance;
    }

    /**
     * Persists before caching, so getCityData returns the same groups after a restart.
     */
    public void setCityDate(CityGroups pCityGroups) {
        DataStore.saveData(cityInfoKey, cityDataKey, GsonUtil.toJson(pCityGroups));
        this.cityData = pCityGroups;
    }

    public CityGroups getCityData() {
        // Storage is read only while the cache is empty. An empty stored string returns null and
        // leaves the cache null, so the next call reads storage again.
        if (cityData == null) {
            String pString = (String) DataStore.getData(cityInfoKey, cityDataKey, "");
            if (TextUtils.isEmpty(pString)) return null;
            cityData = GsonUtil.parseObject(pString, CityGroups.class);
        }
        return cityData;

    }

    /**
     * Flattens the catalogue into one list, walking each group map from its last key to its first,
     * with Chinese groups before foreign ones. For example, Chinese keys A, B, C in insertion
     * order give all C cities, then all B, then all A, followed by the foreign groups in the same
     * reversed order. Returns null when no catalogue is stored.
     */
    public List<GlobalCity> getCites() {
        //1,check city data
        if (getCityData() == null) {
            return null;
        }


        //2,get ordered cities
        List<GlobalCity> allCites = new ArrayList<>();
        LinkedHashMap<String, List<GlobalCity>> china = getCityData().getChina();
        LinkedHashMap<String, List<GlobalCity>> foreign = getCityData().getForeign();
        LogUtil.d("china: " + china);
        LogUtil.d("china: " + china.size());
        LogUtil.d("foreign: " + foreign);
        LogUtil.d("foreign: " + foreign.size());
        // Copies the entries into a list so that a ListIterator can start at the end and walk
        // backward, which a LinkedHashMap cannot do directly.
        ArrayList<Map.Entry<String, List<GlobalCity>>> chinaCities = new ArrayList<>(china.entrySet());
        //逆序
        ListIterator<Map.Entry<String, List<GlobalCity>>> chinaListIterator = chinaCities.listIterator(chinaCities.size());
        while (chinaListIterator.hasPrevious()) {
            Map.Entry<String, List<GlobalCity>> stringListEntry = chinaListIterator.previous();
            LogUtil.d("city: " + stringListEntry.getValue().get(0).getCity());
            allCites.addAll(stringListEntry.getValue());
        }
        ArrayList<Map.Entry<String, List<GlobalCity>>> foreignCities = new ArrayList<>(foreign.entrySet());
        //逆序
        ListIterator<Map.Entry<String, List<GlobalCity>>> foreignListIterator = foreignCities.listIterator(foreignCities.size());
        while (foreignListIterator.hasPrevious()) {
            Map.Entry<String, List<GlobalCity>> stringListEntry = foreignListIterator.previous();
            LogUtil.d("city: " + stringListEntry.getValue().get(0).getCity());
            allCites.addAll(stringListEntry.getValue());
        }


        LogUtil.d("allCites: " + allCites.size());
        return allCites;
    }

    /**
     * Finds a city by exact name. It searches the Chinese group for the derived letter first and
     * the foreign group only when that fails, and returns null when neither group holds the name.
     */
    public GlobalCity getCity(String city) {

        String pString = city;
        // The lookup key is the upper-case first pinyin letter of the city's first character, e.g.
        // a city starting with 北 is looked up under "B". The city data is loaded from storage if
        // needed. This assumes the first character is a Chinese character, since non-Han characters
        // make toHanyuPinyinStringArray return null.
        String s = PinyinHelper.toHanyuPinyinStringArray(pString.charAt(0))[0];
        String substring = s.substring(0, 1);
        substring = substring.toUpperCase();

        // An absent or empty Chinese group falls through to the foreign lookup instead of
        // returning.
        List<GlobalCity> globalCities = getCityData().getChina().get(substring);
        if ((globalCities != null) && (globalCities.size() != 0)) {
            for (GlobalCity globalCity : globalCities) {
                if (globalCity.getCity().equals(city)) {
                    return globalCity;
                }
            }
        }
        // 国内未找到时再查找国外城市
        globalCities = getCityData().getForeign().get(substring);
        if ((globalCities == null) || (globalCities.size() == 0)) {
            return null;
        }
        for (GlobalCity globalCity : globalCities) {
            if (globalCity.getCity().equals(city)) {
                return globalCity;
            }
        }
        return null;
    }


    /**
     * Writes the preference only when no current city is set or the ids differ. The history and
     * the field are always updated, so reselecting the same city still moves it to the end of the
     * history.
     */
    public void setCity(GlobalCity city) {
        if (currentCity == null || currentCity.getId() != city.getId())
            PreferenceUtils.putString(ARoadTourismAppLike.getInstance().getApplication(), "global_city", JsonUtils.toJSONString(city));
        saveToHistory(city);
        currentCity = city;
    }

    /**
     * Lazily restores the current city from preferences; returns null when none was ever saved.
     */
    public GlobalCity getDefaultCity() {
        //从持久数据获取
        if (currentCity == null) {
            String city = PreferenceUtils.getString(ARoadTourismAppLike.getInstance().getApplication(), "global_city");
            if (!TextUtils.isEmpty(city))
                currentCity = JsonUtils.parseObject(city, GlobalCity.class);
        }
        return currentCity;
    }

    /**
     * Reads only the field, without loading from preferences, so until getDefaultCity or setCity
     * runs it returns the fixed name even if a city is stored.
     */
    public String getDefaultCityName() {
        return currentCity == null ? "北京" : currentCity.getCity();
    }

    /**
     * Same rule as getDefaultCityName: returns 12 while no current city is held in memory.
     */
    public int getDefaultCityId() {
        return currentCity == null ? 12 : currentCity.getId();
    }

    /**
     * Saves the city under the separate "city" preference key and registers its name as a push tag
     * for this device's channel id. The response is ignored, and a null city does nothing.
     */
    public void bindBaiduTag(GlobalCity city) {
        if (city != null) {
            PreferenceUtils.putString(ARoadTourismAppLike.getInstance().getApplication(), "city", JsonUtils.toJSONString(city));
            String channelId = Utils.getChannelId(ARoadTourismAppLike.getInstance().getApplication());
            RestClient.getRestMethod().baiduPushSetTag(city.getCity(), channelId, 1, new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse response) {

                }
            });
        }
    }

    /**
     * Loads the history if needed, removes any entry with the same id, appends the city and saves
     * the whole list. For example, history [A, B, C] plus B becomes [A, C, B].
     */
    private void saveToHistory(GlobalCity city) {
        List<GlobalCity> cities = getHistoryCityList();
        if (cities.size() > 0) {
            Iterator<GlobalCity> iterator = cities.iterator();
            while (iterator.hasNext()) {
                GlobalCity next = iterator.next();
                if (city.getId() == next.getId()) {
                    historyCities.remove(next);//已存在的城市先移除，再重新添加到末尾
                    // Leaving the loop right after the removal stops the iterator from continuing
                    // over a list it no longer matches.
                    break;
                }
            }
        }
        historyCities.add(city);
        PreferenceUtils.putString(ARoadTourismAppLike.getInstance().getApplication(), "history_city", JsonUtils.toJSONString(historyCities));
    }

    /**
     * Returns the live field rather than a copy, so changes a caller makes are included in what
     * saveToHistory writes next.
     */
    public List<GlobalCity> getHistoryCityList() {
        if (historyCities == null) {
            String city = PreferenceUtils.getString(ARoadTourismAppLike.getInstance().getApplication(), "history_city");
            if (TextUtils.isEmpty(city)) {
                historyCities = new ArrayList<>();
            } else {
                historyCities = JsonUtils.parseArray(city, GlobalCity.class);
            }
        }
        return historyCities;
    }

    /**
     * Overwrites the stored history with null and empties the in-memory list in place.
     */
    public void removeHistoryCityList() {
        PreferenceUtils.putString(ARoadTourismAppLike.getInstance().getApplication(), "history_city", null);
        historyCities.clear();
    }

    public GlobalCity getLocationCity() {
        return locationCity == null ? getDefaultCity() : locationCity;
    }

    public void setLocationCity(GlobalCity locationCity) {
        this.locationCity = locationCity;
    }

    /**
     * Records the given city as the location city as a side effect, then reports whether it
     * differs by id from the default city. For example, with default id 12, a located city with id
     * 12 gives false and one with id 5 gives true; no default at all also gives true. A null city
     * returns false and changes nothing.
     */
    public boolean isCityChanged(GlobalCity city) {
        if (city == null)
            return false;
        setLocationCity(city);
        return getDefaultCity() == null || getDefaultCity().getId() != city.getId();
    }

}
