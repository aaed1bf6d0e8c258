/*
 * Drives the attraction detail, new detail and attraction map screens by handing server answers
 * straight to the screens' own onResponse and onErrorResponse, then checks the views, the started
 * intents and the map markers. Each screen is opened through AppTestSupport.open and closed again
 * after every test. The JSON template DETAIL, filled in by open, sets what the detail screen shows
 * and whether its question tab does anything. The "User_info" preferences, written and cleared in
 * the middle of one test, decide which question screen that tab starts.
 */
package com.braritor;

import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;

import com.amap.api.maps.MapView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.braritor.activity.AttractionDetailActivity;
import com.braritor.activity.AttractionMapActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.activity.AttractionNewDetailActivity;
import com.braritor.activity.QuestionActivity;
import com.braritor.activity.QuestionDetailActivity;
import com.braritor.slidemenuframe.R;
import com.braritor.views.AttractionDetailMapView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The older attraction detail screen, opened the way the older code opens it, with the
 * server's answer handed over as Volley hands it.
 */
@RunWith(AppTestRunner.class)
public class LegacyMoreTest {

    /**
     * Runs after each test so that screens opened by one test do not remain open during the next.
     */
    @After
    public void closeScreens() {
        AppTestSupport.closeOpened();
    }

    /**
     * A String.format template whose only %s becomes a bare JSON boolean: String.format(DETAIL,
     * true) yields "HasQuestion":true. StarLevel arrives as the string "5", and the two PhotoList
     * entries are the spot's photos.
     */
    private static final String DETAIL = "{\"PointTourData\":{\"Id\":21,\"Name\":\"故宫\",\"Foreword\":\"明清两代的皇家宫殿\","
            + "\"StarLevel\":\"5\",\"HasQuestion\":%s,\"Detail\":\"故宫位于北京中轴线的中心。\",\"ShareTemplate\":\"来看故宫\"},"
            + "\"PhotoList\":[{\"newPath\":\"p0.png\"},{\"newPath\":\"p1.png\"}]}";

    /**
     * Opens the detail screen with from=map and then feeds it the filled-in template directly, so
     * what the screen shows comes from DETAIL and not from a network answer.
     */
    private static AttractionDetailActivity open(boolean hasQuestion) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AttractionDetailActivity.class);
        start.putExtra("from", "map");
        AttractionDetailActivity screen = AppTestSupport.open(AttractionDetailActivity.class, start);
        screen.onResponse(String.format(DETAIL, hasQuestion));
        return screen;
    }

    /** The detail arrives: header, stars, the detail and comment pages, and the question tab opens the round. */
    @Test
    public void attractionDetailShowsTheSpotAndOpensItsQuestions() {
        AttractionDetailActivity screen = open(true);
        assertEquals("故宫", text(screen, R.id.Name));
        assertEquals("明清两代的皇家宫殿", text(screen, R.id.Foreword));
        RatingBar stars = screen.findViewById(R.id.StarLevel);
        assertEquals(View.VISIBLE, stars.getVisibility());
        // The rating bar's progress equals the number in the string field StarLevel, here "5"
        // giving 5.
        assertEquals(5, stars.getProgress());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tab).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loadview).getVisibility());
        ViewPager pager = screen.findViewById(R.id.mPager);
        // Two pages, the detail page and the comment page; the photos in PhotoList do not count
        // toward this.
        assertEquals(2, pager.getAdapter().getCount());
        // The detail text is only filled in once the pager's page views exist, so the main looper
        // is idled before that text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("故宫位于北京中轴线的中心。", text(screen, R.id.child_detail_text));

        // a signed-in user goes straight into the spot's question round
        screen.getSharedPreferences("User_info", Activity.MODE_PRIVATE).edit()
                .putString("Id", "7").putString("NickName", "小明").commit();
        // With Id and NickName stored, the tab starts QuestionDetailActivity with extra_id 21
        // (PointTourData.Id), the spot's name as the title and the stored nickname.
        screen.findViewById(R.id.timu).performClick();
        Intent round = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), round.getComponent().getClassName());
        assertEquals(21, round.getIntExtra("extra_id", -1));
        assertEquals("故宫", round.getStringExtra(QuestionDetailActivity.EXTRA_TITLE));
        assertEquals("小明", round.getStringExtra(QuestionDetailActivity.EXTRA_NICKNAME));

        // signed out: the question screen of the older version instead
        screen.getSharedPreferences("User_info", Activity.MODE_PRIVATE).edit().clear().commit();
        // The preferences are cleared, so the same tab now takes the signed-out path.
        screen.findViewById(R.id.timu).performClick();
        Intent question = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), question.getComponent().getClassName());
        // This screen receives the spot id under the key "id" rather than "extra_id".
        assertEquals(21, question.getIntExtra("id", -1));
    }

    /** A spot without questions greys the tab and ignores it; a failed load shows the retry page; back closes the share panel first. */
    @Test
    public void attractionDetailWithoutQuestionsFailureAndBack() {
        // HasQuestion is false here, so a tap on the question tab must start no activity at all.
        AttractionDetailActivity screen = open(false);
        screen.findViewById(R.id.timu).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Passes a null error object, and the screen still switches to its retry layout.
        screen.onErrorResponse(null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_load_layout).getVisibility());

        screen.findViewById(R.id.share_btn_text).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.show_shareview).getVisibility());
        // The first back press is consumed by hiding the open share panel, so the activity keeps
        // running.
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(View.GONE, screen.findViewById(R.id.show_shareview).getVisibility());
        assertTrue(!screen.isFinishing());
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(screen.isFinishing());
    }

    /** The newer older-version detail: the spot with its offline package size, then its guide map XML as markers. */
    @Test
    public void newAttractionDetailShowsTheSpotAndItsGuideMap() {
        // Opened with no intent; everything this screen shows comes from the onResponse call that
        // follows.
        AttractionNewDetailActivity screen = AppTestSupport.open(AttractionNewDetailActivity.class, null);
        screen.onResponse("{\"PointTourData\":{\"Id\":21,\"Name\":\"故宫\",\"Foreword\":\"明清两代的皇家宫殿\",\"StarLevel\":\"4\","
                + "\"IsAMapZip\":true,\"AMapZipSize\":\"2048KB\",\"AMapZipUrl\":\"http://127.0.0.1/gugong.zip\"},"
                + "\"PhotoList\":[{\"newPath\":\"p0.png\"}],\"Point\":{\"lat\":\"39.916\",\"lng\":\"116.397\"}}");
        assertEquals("故宫", text(screen, R.id.Name));
        // AMapZipSize "2048KB" is shown in megabytes with two decimals: 2048 / 1024 = 2.00, hence
        // "2.00MB".
        assertEquals("2.00MB", text(screen, R.id.mapzipsize));
        RatingBar stars = screen.findViewById(R.id.StarLevel);
        assertEquals(4, stars.getProgress());

        // the spot's guide map as the older server hands it: two spots (one hot) and a toilet
        AttractionDetailMapView map = screen.findViewById(R.id.amp_view);
        // The guide map XML: the outer data element carries the zoom range 15–19 and a centre
        // point, devices holds one toilet, and two child data elements are sub-spots.
        map.onResponse("<root><data max=\"19\" min=\"15\" lat=\"39.916\" lng=\"116.397\">"
                + "<devices><device id=\"1\" name=\"东侧厕所\" typeId=\"3\" type=\"厕所\" zoom=\"16\" x=\"1\" y=\"2\" lat=\"39.915\" lng=\"116.398\"/></devices>"
                + "<data id=\"31\" name=\"太和殿\" tourScaleName=\"子景点\" isHot=\"true\" lat=\"39.917\" lng=\"116.397\" audioUrl=\"audio/thd.mp3\"/>"
                + "<data id=\"32\" name=\"御花园\" tourScaleName=\"子景点\" isHot=\"false\" lat=\"39.920\" lng=\"116.397\"/>"
                + "</data></root>");
        // The bottom view names 太和殿, which is both the first spot listed and the one with isHot
        // true.
        assertEquals("太和殿", text(screen, R.id.tourname_bottomview));
        assertEquals(View.GONE, screen.findViewById(R.id.loadview).getVisibility());
        MapView mapView = screen.findViewById(R.id.map);
        // Three markers: the two spots plus the one device.
        assertEquals(3, mapView.getMap().getMapScreenMarkers().size());
        assertTrue(mapView.getMap().isMyLocationEnabled());
    }

    /** The attraction map of a city: the stand-in's attractions with an offline map become markers; a tap opens the spot. */
    @Test
    public void attractionMapShowsTheCitysSpotsAndOpensOne() {
        // Waits up to 10 s for the app to report running before the city preferences and
        // CityManager are written.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // The city is stored both as JSON under global_city and in CityManager; both use id 12.
        com.braritor.util.PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "global_city",
                "{\"id\":12,\"city\":\"北京\",\"lat\":39.9,\"lng\":116.4}");
        com.braritor.data.GlobalCity beijing = new com.braritor.data.GlobalCity();
        beijing.setId(12);
        beijing.setCity("北京");
        com.braritor.manager.CityManager.getInstance().setCity(beijing);
        AttractionMapActivity screen = AppTestSupport.open(AttractionMapActivity.class, null);
        com.baidu.mapapi.map.MapView mapView = screen.findViewById(R.id.map);
        // The map only becomes visible once the city's attractions have loaded, which can take up
        // to 10 s.
        assertTrue(AppTestSupport.waitFor(() -> mapView.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, screen.findViewById(R.id.loadingimg).getVisibility());
        BaiduMap map = mapView.getMap();
        java.util.List<Overlay> overlays = map.getOverlays();
        // 前门大街 has no offline map, so two markers
        assertEquals(2, overlays.size());
        // A tap on the first overlay opens ScenicSpotsDetailsActivity for that attraction, with
        // extra_id 21.
        map.performMarkerClick((Marker) overlays.get(0));
        Intent spot = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScenicSpotsDetailsActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals(21, spot.getIntExtra("extra_id", -1));
    }
}
