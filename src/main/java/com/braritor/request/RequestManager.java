/*
 * Builds the event synchronously on the caller's thread and defers only the post to the main
 * looper. The context and type arguments are not read.
 */
package com.braritor.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.braritor.bean.City;
import com.braritor.data.GlobalCity;
import com.braritor.manager.CityManager;
import com.braritor.request.event.CitiesLoadedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版请求管理：按事件类名请求数据，结果在主线程上作为该事件发出（de.greenrobot EventBus）。
 * 现只有城市列表（CitiesLoadedEvent）：取 CityManager 保存的城市数据（城市页从服务器刷新），
 * 没有数据时 errorCode 为 1。
 */
public class RequestManager {

    private static RequestManager instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void request(Context context, String eventName, int type) {
        // Any other event name is ignored, so no event is posted and its subscribers get nothing.
        if (!CitiesLoadedEvent.class.getName().equals(eventName)) {
            return;
        }
        final CitiesLoadedEvent event = new CitiesLoadedEvent();
        List<GlobalCity> globalCities = CityManager.getInstance().getCites();
        // Only a null list counts as failure; an empty list posts success with an empty cities
        // list.
        if (globalCities == null) {
            event.setErrorCode(1);
        } else {
            List<City> cities = new ArrayList<City>();
            for (GlobalCity globalCity : globalCities) {
                City city = new City();
                city.setName(globalCity.getCity());
                // Numeric ids are turned into text; e.g. id 101 becomes "101".
                city.setId(String.valueOf(globalCity.getId()));
                cities.add(city);
            }
            event.setCities(cities);
        }
        // 像网络请求一样在请求之后才送达
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Posted from a main-looper Handler, so subscribers run on the main thread even
                // when request() is called from another thread.
                EventBus.getDefault().post(event);
            }
        });
    }
}
