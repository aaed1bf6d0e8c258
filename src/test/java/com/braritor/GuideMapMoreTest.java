package com.braritor;

import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.braritor.activity.ChildScenicErrorActivity;
import com.braritor.activity.ExpressActivity;
import com.braritor.activity.MapDetailActivity;
import com.braritor.base.BaseMapFragment;
import com.braritor.fragment.MapFragment;
import com.braritor.fragment.ScenicErrorContentFragment;
import com.braritor.fragment.ScenicErrorFragment;
import com.braritor.manager.KeyManager;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The screens that the AMap guide map opens for one of its spots (its info window's more row). */
@RunWith(AppTestRunner.class)
public class GuideMapMoreTest {
    @Before
    public void appStarted() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void closeScreens() {
        AppTestSupport.closeOpened();
    }

    /** The guide map of 西湖 as the spot page opens it, its spots on the map. */
    private MapFragment guideMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class)
                .putExtra("pic", "").putExtra("extra_id", 101);
        MapDetailActivity activity = open(MapDetailActivity.class, intent);
        MapFragment[] map = new MapFragment[1];
        assertTrue(AppTestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MapFragment) {
                    map[0] = (MapFragment) f;
                }
            }
            return map[0] != null && map[0].getView() != null && marker(map[0], "10102") != null;
        }, 10000));
        return map[0];
    }

    private static AMap aMap(MapFragment map) {
        for (Fragment f : map.getActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseMapFragment) {
                return ((BaseMapFragment) f).getMap();
            }
        }
        throw new AssertionError("no map");
    }

    /** The info window of 三潭印月 (10102) on the map, its more row opened. */
    private static View moreRow(MapFragment map) {
        View window = aMap(map).getInfoWindowAdapter().getInfoWindow(marker(map, "10102"));
        ScenicTest.click(window.findViewById(R.id.tyy));
        return window;
    }

    private static Marker marker(MapFragment map, String id) {
        for (Marker m : aMap(map).getMapScreenMarkers()) {
            if (id.equals(m.getObject())) {
                return m;
            }
        }
        return null;
    }

    // 纠错: a spot's info window, its more row, opens the report screens for that spot; a
    // content report reaches the stand-in with the spot's id
    @Test
    public void spotErrorReportOfTheGuideMapReachesTheServer() {
        MapFragment map = guideMap();
        ScenicTest.click(moreRow(map).findViewById(R.id.tv_scenic_error_correction));
        ChildScenicErrorActivity report = next(map.getActivity(), ChildScenicErrorActivity.class);
        assertTrue(report.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ScenicErrorFragment);
        assertEquals("三潭印月", report.getSupportActionBar().getTitle().toString());

        ScenicErrorContentFragment content = ScenicTest.openContentReport(report);
        Map<String, Object> sent = ScenicTest.sendReport(content, "三潭印月的开放时间写错了", "李四", "13800000001");
        assertEquals("10102", sent.get("locationId"));
        assertEquals("三潭印月的开放时间写错了", sent.get("content"));
        assertTrue(AppTestSupport.waitFor(() -> "感谢您的提供，我们将尽快处理".equals(ScenicTest.toastText()), 10000));
    }

    // 全景: a spot's more row opens its panorama page once the map is unlocked by a key;
    // while locked the tap offers the price window and opens nothing
    @Test
    public void spotPanoramaOpensItsPageOnceTheMapIsUnlocked() {
        MapFragment map = guideMap();
        View window = moreRow(map);
        ScenicTest.click(window.findViewById(R.id.tv_more_full_view));
        assertNull(shadowOf(map.getActivity()).getNextStartedActivity());
        assertTrue(((PopupWindow) ReflectionHelpers.getField(map, "coinPopWindow")).isShowing());

        ScenicTest.ownKey("101", "西湖");
        try {
            KeyManager.getInstance().BindKey();
            assertTrue(AppTestSupport.waitFor(() -> KeyManager.getInstance().getkey("101") != null, 10000));
            ScenicTest.click(window.findViewById(R.id.tv_more_full_view));
        } finally {
            keys().removeIf(key -> "101".equals(((Map<?, ?>) key).get("locationId")));
        }
        ExpressActivity page = next(map.getActivity(), ExpressActivity.class);
        WebView web = page.findViewById(R.id.webVi);
        assertEquals(System.getProperty("app.base.url") + "/web/vr-10102.html", shadowOf(web).getLastLoadedUrl());
    }

    /** the keys the stand-in keeps for this device */
    @SuppressWarnings("unchecked")
    private static List<Object> keys() {
        Map<String, List<Object>> keys = (Map<String, List<Object>>) System.getProperties().get("stub.scenic.keys");
        return keys.getOrDefault(UserSession.getUUID(), new ArrayList<>());
    }
}
