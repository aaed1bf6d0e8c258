package com.braritor;

import static com.braritor.AppTestSupport.fragment;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.tap;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.braritor.activity.AttractionsDetailsActivity;
import com.braritor.activity.BasicWalkNaviActivity;
import com.braritor.activity.CaptureActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MapDetailActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.SystemMessageActivity;
import com.braritor.base.BaseMapFragment;
import com.braritor.fragment.MapFragment;
import com.braritor.game.GameFragment;
import com.braritor.game.GameLayer;
import com.braritor.game.race.layer.RaceLayer;
import com.braritor.game.race.scene.RaceScene;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.game.treasure.scene.TreasureScene;
import com.braritor.mediaplayer.GlobalPlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.PreferenceUtils;
import com.braritor.widget.PullToRefreshScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MapGuideTest {

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeOpened();
        // later tests start signed out, without the city picked here
        if (UserSession.isLogin()) {
            UserSession.logout(RuntimeEnvironment.getApplication());
        }
        org.robolectric.util.ReflectionHelpers.setStaticField(com.braritor.manager.CityManager.class, "instance", null);
        // and with nothing playing; a tap in an info window (a view in no window) leaves ButterKnife's
        // tap guard shut, which would swallow the next test's first tap
        if (GlobalPlayer.getInstance().getPlayUrl() != null) {
            GlobalPlayer.getInstance().stop();
        }
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private static AMap map(MapDetailActivity activity) {
        return fragment(activity, BaseMapFragment.class).getMap();
    }

    private static Marker marker(AMap aMap, String id) {
        for (Marker m : aMap.getMapScreenMarkers()) {
            if (id.equals(m.getObject())) {
                return m;
            }
        }
        return null;
    }

    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // The guide map of 西湖 loads its detail, decrypts its spot data and puts the spots,
    // facilities and nearby areas on the AMap map; the bottom bar shows the first spot; its 下载 its package's size
    @Test
    public void guideMapShowsTheSpotsOfTheScenicArea() {
        MapDetailActivity activity = westLakeMap();
        MapFragment map = fragment(activity, MapFragment.class);
        assertEquals("西湖", activity.getAttractionDetail().getPointTourData().Name);
        assertEquals("三潭印月", marker(map(activity), "10102").getTitle());
        assertEquals("断桥厕所", marker(map(activity), "x1").getTitle());
        assertEquals("断桥残雪", text(map.getView(), R.id.bottom_bar_name));
        assertEquals(4, map.getAttrList().size());

        // a spot's info window tells its name and remark; the bottom bar's list filters the spots
        View window = map(activity).getInfoWindowAdapter().getInfoWindow(marker(map(activity), "10102"));
        assertEquals("三潭印月", text(window, R.id.tv_list_attr_name));
        assertEquals("湖心的三座石塔", text(window, R.id.pop_introduce));
        ((TextView) map.getView().findViewById(R.id.et_attr_search)).setText("苏堤");
        android.widget.ExpandableListView list = (android.widget.ExpandableListView) map.getView().findViewById(R.id.map_groupview);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());

        // The map's own 下载 tells 西湖's package and its size
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.touch(activity.findViewById(R.id.imgbtn_download));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("西湖地图", text(dialog, R.id.tv_title));
        assertEquals("1.6K", text(dialog, R.id.tv_map_size));
    }

    // From the start: 杭州's 了解当地 > its page's nearby 西湖 > 导览图 > the map's
    // game button offers 西湖's two games; the hunt opens, and the race, run to its end, shows its
    // win screen with its own prize
    @Test
    public void westLakeGuideMapAndItsGamesOpenFromTheStart() throws InterruptedException {
        AppTestSupport.logIn("u1", "a17", ",\"userName\":\"游客\"");
        AttractionsDetailsActivity spot = westLake();
        GameFragment games = games(spot);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("西湖寻宝", text(choice.findViewById(android.R.id.content), R.id.tv_item_1));
        assertEquals("雷峰塔赛跑", text(choice.findViewById(android.R.id.content), R.id.tv_item_2));
        tap(choice.findViewById(R.id.rl_item_1));
        assertTrue(games.getGame().getScene() instanceof TreasureScene);

        // the spot page's 导览图 again, and the race
        RaceLayer race = raceWon(spot);
        assertEquals("雷峰塔赛跑", text(race.getView(), R.id.tv_title));
        // The race draws its own prize
        assertTrue(text(race.getView(), R.id.tv_text_content).contains("雷峰塔纪念币"));
    }

    // 西湖's lock from the start: 导览图 > 讲解 offers the coin price window
    // and plays nothing; its 扫一扫 refuses
    // 黄鹤楼's invite key and takes 西湖's own code XH2024, after which 讲解 plays
    @Test
    public void westLakeUnlocksWithItsOwnKeyOnly() throws Exception {
        @SuppressWarnings("unchecked")
        java.util.Map<String, java.util.List<Object>> keys = (java.util.Map<String, java.util.List<Object>>) System.getProperties().get("stub.scenic.keys");
        keys.remove(UserSession.getUUID());
        AppTestSupport.logIn("u1", "key-101", ",\"userName\":\"游客\"");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        MapDetailActivity activity = westLakeMap();
        MapFragment map = fragment(activity, MapFragment.class);
        tap(map.getView().findViewById(R.id.btn_bottom_bar_play));
        PopupWindow coin = (PopupWindow) field(map, "coinPopWindow");
        assertTrue(coin.isShowing());
        assertFalse(((PopupWindow) field(map, "moneyPopWindow")).isShowing());
        assertNull(GlobalPlayer.getInstance().getPlayUrl());
        tap(coin.getContentView().findViewById(R.id.btn_scan));
        CaptureActivity capture = AppTestSupport.next(activity, CaptureActivity.class);
        android.hardware.Camera camera = org.robolectric.util.ReflectionHelpers.getField(capture, "camera");
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(ScenicTest.qrFrame("INVITE-HHL-0001", size.width, size.height));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.toast("该Key不能用于此景点"), 10000));
        assertFalse(capture.isFinishing());
        shadowOf(camera).invokePreviewCallback(ScenicTest.qrFrame("XH2024", size.width, size.height));
        assertTrue(AppTestSupport.waitFor(capture::isFinishing, 10000));
        keys.remove(UserSession.getUUID());

        tap(coin.getContentView().findViewById(R.id.btn_cancel));
        tap(map.getView().findViewById(R.id.btn_bottom_bar_play));
        assertFalse(coin.isShowing());
        assertTrue(GlobalPlayer.getInstance().getPlayUrl().endsWith("/pic/duanqiao.mp3"));
    }

    // On 西湖's map from the start, the nearby 雷峰塔's info window plays its
    // 讲解, and its 进入景区 opens 雷峰塔's own map; back on 西湖's map, it still shows 西湖 and its
    // lock asks for 西湖's key
    @Test
    public void aNearbySpotPlaysAndOpensItsOwnMap() {
        AppTestSupport.logIn("u1", "nearby-101", ",\"userName\":\"游客\"");
        MapDetailActivity activity = westLakeMap();
        View window = map(activity).getInfoWindowAdapter().getInfoWindow(marker(map(activity), "103"));
        assertEquals("雷峰塔", text(window, R.id.tv_linked_attr));
        // the device plays the sound the stand-in serves for 雷峰塔
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                com.braritor.AppConfig.BASE_URL + "/pic/leifengta.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(window.findViewById(R.id.play));
        android.media.MediaPlayer player = (android.media.MediaPlayer) field(fragment(activity, MapFragment.class), "mediaPlayer");
        assertTrue(player.isPlaying());
        tap(window.findViewById(R.id.tv_inner_map));
        AppTestSupport.covered(activity);
        MapDetailActivity leifeng = AppTestSupport.next(activity, MapDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> marker(map(leifeng), "10301") != null, 10000));
        assertEquals("雷峰塔", leifeng.getAttractionDetail().getPointTourData().Name);

        AppTestSupport.touch(leifeng.findViewById(R.id.btn_back));
        assertTrue(leifeng.isFinishing());
        AppTestSupport.backTo(activity);
        assertEquals("西湖", activity.getAttractionDetail().getPointTourData().Name);
        MapFragment map = fragment(activity, MapFragment.class);
        tap(map.getView().findViewById(R.id.btn_bottom_bar_play));
        PopupWindow coin = (PopupWindow) field(map, "coinPopWindow");
        assertTrue(coin.isShowing());
        tap(coin.getContentView().findViewById(R.id.btn_scan));
        assertEquals(101, shadowOf(activity).getNextStartedActivity().getIntExtra("extra_id", 0));
    }

    // On 西湖's map from the start, the nearby 雷峰塔's 进入景区 and back before
    // 雷峰塔's map has its answers: they are not 西湖's, so its map still shows 西湖 and its lock asks
    // for 西湖's key
    @Test
    public void backOnWestLakeBeforeTheNearbyMapAnswersItStaysWestLake() {
        AppTestSupport.logIn("u1", "late-101", ",\"userName\":\"游客\"");
        MapDetailActivity activity = westLakeMap();
        View window = map(activity).getInfoWindowAdapter().getInfoWindow(marker(map(activity), "103"));
        tap(window.findViewById(R.id.tv_inner_map));
        AppTestSupport.covered(activity);
        MapDetailActivity leifeng = AppTestSupport.next(activity, MapDetailActivity.class);
        tap(leifeng.findViewById(R.id.btn_back));
        AppTestSupport.backTo(activity);
        assertTrue(AppTestSupport.waitFor(() -> marker(map(leifeng), "10301") != null, 10000));
        assertEquals("西湖", activity.getAttractionDetail().getPointTourData().Name);
        MapFragment map = fragment(activity, MapFragment.class);
        tap(map.getView().findViewById(R.id.btn_bottom_bar_play));
        tap(((PopupWindow) field(map, "coinPopWindow")).getContentView().findViewById(R.id.btn_scan));
        assertEquals(101, shadowOf(activity).getNextStartedActivity().getIntExtra("extra_id", 0));
    }

    // On 西湖's map from the start (locked, no key), the nearby 灵隐寺's 进入景区, its map's
    // 下载 to 已离线, and back: 灵隐寺's package is not 西湖's, so 西湖's map stays online and
    // 断桥残雪's 讲解 asks for payment, playing nothing
    @Test
    public void anotherSpotsPackageLeavesTheMapUnderItLocked() {
        AppTestSupport.logIn("u1", "offline-101", ",\"userName\":\"游客\"");
        try {
            MapDetailActivity activity = westLakeMap();
            assertTrue(AppTestSupport.waitFor(() -> marker(map(activity), "102") != null, 10000));
            tap(map(activity).getInfoWindowAdapter().getInfoWindow(marker(map(activity), "102")).findViewById(R.id.tv_inner_map));
            AppTestSupport.covered(activity);
            MapDetailActivity lingyin = AppTestSupport.next(activity, MapDetailActivity.class);
            assertTrue(AppTestSupport.waitFor(() -> marker(map(lingyin), "10201") != null, 10000));
            AttractionDetailTest.downloadStarted(lingyin, "0.6K");
            assertTrue(AttractionDetailTest.downloaded(() -> "已离线".equals(text(lingyin, R.id.tv_onLine))));
            AppTestSupport.touch(lingyin.findViewById(R.id.btn_back));
            AppTestSupport.backTo(activity);
            MapFragment map = fragment(activity, MapFragment.class);
            assertEquals("断桥残雪", text(map.getView(), R.id.bottom_bar_name));
            tap(map.getView().findViewById(R.id.btn_bottom_bar_play));
            assertTrue(((PopupWindow) field(map, "coinPopWindow")).isShowing());
            assertNull(GlobalPlayer.getInstance().getPlayUrl());
        } finally {
            // later tests find 灵隐寺's package not downloaded
            com.braritor.util.FileUtils.deleteFile(com.braritor.AppConfig.getAttractionRootDirectory(102));
        }
    }

    // On 西湖's map from the start, with its key, a spot's info window opens the
    // spot's page and the shop 楼外楼's its shop page, each showing its place; the bottom bar's name
    // opens the list of the map's places, and a tap beside the list closes it
    @Test
    public void anInfoWindowOpensItsSpotsPage() {
        AppTestSupport.logIn("u1", "window-101", ",\"userName\":\"游客\"");
        ScenicTest.ownKey("101", "西湖");
        try {
            MapDetailActivity activity = westLakeMapWithItsKey();
            tap(map(activity).getInfoWindowAdapter().getInfoWindow(marker(map(activity), "10102")).findViewById(R.id.pop_content_layout));
            View spot = AppTestSupport.next(activity, com.braritor.activity.AttractionChildDetailActivity.class).getWindow().getDecorView();
            assertTrue(AppTestSupport.waitFor(() -> "三潭印月".equals(text(spot, R.id.tv_name)), 10000));
            tap(map(activity).getInfoWindowAdapter().getInfoWindow(marker(map(activity), "10104")).findViewById(R.id.pop_content_layout));
            com.braritor.activity.AttractionTextDetailActivity shop = AppTestSupport.next(activity, com.braritor.activity.AttractionTextDetailActivity.class);
            assertTrue(AppTestSupport.waitFor(() -> "楼外楼".equals(text(shop, R.id.tv_name)), 10000));

            View places = fragment(activity, MapFragment.class).getView();
            tap(places.findViewById(R.id.bottom_bar_name));
            assertEquals(View.VISIBLE, places.findViewById(R.id.jd_layout).getVisibility());
            tap(places.findViewById(R.id.jd_layout));
            assertEquals(View.GONE, places.findViewById(R.id.jd_layout).getVisibility());
        } finally {
            ((java.util.Map<?, ?>) System.getProperties().get("stub.scenic.keys")).remove(UserSession.getUUID());
        }
    }

    // On 西湖's map, with its key, the bottom bar's 断桥残雪 played by hand to its end; the
    // device's next fix stands at 断桥残雪: the auto tour plays 断桥残雪's 讲解, once
    @Test
    public void aSpotPlayedByHandThenReachedPlaysOnItsOwn() {
        AppTestSupport.logIn("u1", "auto-101", ",\"userName\":\"游客\"");
        ScenicTest.ownKey("101", "西湖");
        try {
            MapDetailActivity activity = westLakeMapWithItsKey();
            MapFragment map = fragment(activity, MapFragment.class);
            // the device plays 断桥残雪's sound, a second long
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                    com.braritor.AppConfig.BASE_URL + "/pic/duanqiao.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
            tap(map.getView().findViewById(R.id.btn_bottom_bar_play));
            assertTrue(GlobalPlayer.getInstance().getPlayUrl().endsWith("/pic/duanqiao.mp3"));
            // its prompt, then the sound to its end
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
            assertNull(GlobalPlayer.getInstance().getPlayUrl());

            android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            here.setLatitude(30.262);
            here.setLongitude(120.151);
            shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
            ((com.baidu.location.LocationClient) field(map, "locationClient")).start();
            assertEquals(com.braritor.AppConfig.BASE_URL + "/pic/duanqiao.mp3", GlobalPlayer.getInstance().getPlayUrl());
            // played to its end, the tour is not started again by the fixes that follow
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
            ((com.baidu.location.LocationClient) field(map, "locationClient")).start();
            assertNull(GlobalPlayer.getInstance().getPlayUrl());
        } finally {
            ((java.util.Map<?, ?>) System.getProperties().get("stub.scenic.keys")).remove(UserSession.getUUID());
        }
    }

    // 杭州's 了解当地 > its page's nearby 灵隐寺 > 导览图 opens 灵隐寺's own map; the page's back
    // arrow lies at a touch; its 景点介绍's 写评论: a comment sent, back, the panel lists it
    @Test
    public void lingyinsGuideMapOpensFromItsPage() {
        AppTestSupport.logIn("u1", "spot-102", ",\"userName\":\"游客\"");
        AppTestSupport.pickCity(30, "杭州");
        MainActivity home = AppTestSupport.openHome();
        tap(home.findViewById(R.id.tv_know_local));
        ScenicSpotNewActivity city = AppTestSupport.next(home, ScenicSpotNewActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "灵隐寺".equals(text(city, R.id.tv_spot2)), 10000));
        tap(city.findViewById(R.id.lv_spot2));
        AttractionsDetailsActivity spot = AppTestSupport.next(city, AttractionsDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> spot.findViewById(R.id.iv_map_guide).getTag() != null, 10000));
        // its 景点介绍, pulled up at the page's end (the page's pull-to-refresh pulls from its end):
        // 灵隐寺's introduction, the loading view gone; back slides it away again
        assertTrue(AppTestSupport.waitFor(() -> spot.findViewById(R.id.loadingview).getVisibility() == View.GONE, 10000));
        ScrollView page = ((PullToRefreshScrollView) spot.findViewById(R.id.pull_refresh_scrollview)).getRefreshableView();
        for (int i = 0; i < 20 && page.canScrollVertically(1); i++) {
            swipe(spot.findViewById(R.id.pull_refresh_scrollview), -200);
        }
        assertFalse(spot.findViewById(R.id.lvi_detial_comment).isShown());
        swipe(spot.findViewById(R.id.pull_refresh_scrollview), -200);
        assertTrue(AppTestSupport.findText(spot.findViewById(R.id.lvi_detial_comment), "灵隐寺始建于东晋，\\n飞来峰石刻遍布。") != null);
        assertEquals("景点介绍", text(spot, R.id.custom_title));
        tap(spot.findViewById(R.id.go_spot));
        AppTestSupport.covered(spot);
        com.braritor.activity.MapDetailRecommondActivity comments = AppTestSupport.next(spot, com.braritor.activity.MapDetailRecommondActivity.class);
        // its box opens once the spot's comments have come
        assertTrue(AppTestSupport.waitFor(() -> comments.findViewById(R.id.submit).isShown(), 10000));
        ((TextView) comments.findViewById(R.id.comment_edit)).setText("晨钟暮鼓，古木参天");
        tap(comments.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.toast("评论成功"), 10000));
        AppTestSupport.back(comments);
        AppTestSupport.backTo(spot);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(spot.findViewById(R.id.lvi_detial_comment), "晨钟暮鼓，古木参天") != null, 10000));
        // a finger on the back arrow slides the panel away
        AppTestSupport.touch(spot.findViewById(R.id.btn_back));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(spot.isFinishing());
        assertFalse(spot.findViewById(R.id.lvi_detial_comment).isShown());
        for (int i = 0; i < 20 && page.canScrollVertically(-1); i++) {
            swipe(spot.findViewById(R.id.pull_refresh_scrollview), 200);
        }
        tap(spot.findViewById(R.id.iv_map_guide));
        MapDetailActivity map = AppTestSupport.next(spot, MapDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> marker(map(map), "10201") != null, 10000));
        assertEquals("灵隐寺", map.getAttractionDetail().getPointTourData().Name);
    }

    /** A finger drags the page down by dp (up when negative) from 300 dp down the screen and lets go; its animations run. */
    private static void swipe(View page, int dp) {
        float density = page.getResources().getDisplayMetrics().density, from = 300 * density, to = from + dp * density;
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, from, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, 100, from + (to - from) / 4, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_MOVE, 100, to, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 150, android.view.MotionEvent.ACTION_UP, 100, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** 西湖's page from the start > 导览图: its guide map, once its spots and its nearby 雷峰塔 show. */
    private static MapDetailActivity westLakeMap() {
        AttractionsDetailsActivity spot = westLake();
        tap(spot.findViewById(R.id.iv_map_guide));
        MapDetailActivity activity = AppTestSupport.next(spot, MapDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> marker(map(activity), "10103") != null && marker(map(activity), "103") != null, 10000));
        return activity;
    }

    /** 西湖's guide map, once the key that the account owns for 西湖 is bound. */
    private static MapDetailActivity westLakeMapWithItsKey() {
        MapDetailActivity activity = westLakeMap();
        com.braritor.manager.KeyManager.getInstance().BindKey();
        assertTrue(AppTestSupport.waitFor(() -> com.braritor.manager.KeyManager.getInstance().getkey("101") != null, 10000));
        return activity;
    }

    /** 杭州's 了解当地 from the start > its page's nearby 西湖: its page, once shown. */
    static AttractionsDetailsActivity westLake() {
        AppTestSupport.pickCity(30, "杭州");
        MainActivity home = AppTestSupport.openHome();
        tap(home.findViewById(R.id.tv_know_local));
        ScenicSpotNewActivity city = AppTestSupport.next(home, ScenicSpotNewActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> city.findViewById(R.id.lv_spot1).getTag() != null, 10000));
        tap(city.findViewById(R.id.lv_spot1));
        AttractionsDetailsActivity spot = AppTestSupport.next(city, AttractionsDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "湖光山色，四季皆宜".equals(text(spot, R.id.tv_desc)), 10000));
        return spot;
    }

    /** The spot page's 导览图 > 雷峰塔赛跑, its first stage answered at 雷峰塔, 下一关 and the last, reached, skipped for points: the race at its win screen. */
    static RaceLayer raceWon(AttractionsDetailsActivity spot) throws InterruptedException {
        RaceScene scene = raceAtFirstStage(spot);
        RaceLayer race = scene.getRaceLayer();
        tap(race.getView().findViewById(R.id.rl_question_b));
        assertTrue(AppTestSupport.waitFor(() -> race.isShowing(RaceLayer.DIALOG_NEXT_LEVEL), 10000));
        // 下一关 shows 塔下's question from afar, 雷峰 typed in it; arriving there, it stays on screen once with 雷峰
        tap(race.getView().findViewById(R.id.btn_next_level));
        ((android.widget.EditText) race.getView().findViewById(R.id.tv_answer)).setText("雷峰");
        scene.getGame().locationChanged(GamesTest.at(30.2330, 120.1500));
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup dialogs = (android.view.ViewGroup) race.getView().findViewById(R.id.rl_race_dialogs);
        assertEquals(1, dialogs.getChildCount());
        assertEquals("白娘子被压在哪座塔下？", text(dialogs, R.id.tv_prompt));
        assertEquals("雷峰", text(dialogs, R.id.tv_answer));
        // the last stage skipped for points from its question: the chests, then the win screen
        assertTrue(AppTestSupport.waitFor(() -> "10".equals(text(race.getView(), R.id.tv_use_integration)), 10000));
        Thread.sleep(600);
        tap(race.getView().findViewById(R.id.lv_use_integration));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue(AppTestSupport.waitFor(() -> race.isShowing(RaceLayer.DIALOG_CHESTS), 10000));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(race.isShowing(RaceLayer.DIALOG_WINNER));
        return race;
    }

    /** The spot page's 导览图 > 雷峰塔赛跑, started and walked to its first stage: the stage's question shown. */
    private static RaceScene raceAtFirstStage(AttractionsDetailsActivity spot) throws InterruptedException {
        GameFragment games = games(spot);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_item_2));
        RaceScene scene = (RaceScene) games.getGame().getScene();
        RaceLayer race = scene.getRaceLayer();
        tap(race.getView().findViewById(R.id.iv_active));
        Thread.sleep(600);
        tap(race.getView().findViewById(R.id.iv_game_start));
        assertTrue(AppTestSupport.waitFor(() -> scene.getGame().getGameStatus() == GameLayer.GameStatus.status_started, 10000));
        // the guide, over the map from the start, goes on a tap
        tap(race.getView().findViewById(R.id.iv_race_guide));
        scene.getGame().locationChanged(GamesTest.at(30.2310, 120.1485));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(race.isShowing(RaceLayer.DIALOG_QUESTION_CHOICE));
        return scene;
    }

    // From the start: a new account skips 雷峰塔赛跑's first stage from its question for
    // points: the points left (5 of 15) are reported and the next stage is offered
    @Test
    public void aRaceQuestionSkippedForPointsPassesTheStage() throws Exception {
        AppTestSupport.signUp("赛跑阿跳");
        GamesTest.PointsWatcher watcher = new GamesTest.PointsWatcher();
        de.greenrobot.event.EventBus.getDefault().register(watcher);
        try {
            RaceScene scene = raceAtFirstStage(westLake());
            RaceLayer race = scene.getRaceLayer();
            assertTrue(AppTestSupport.waitFor(() -> "10".equals(text(race.getView(), R.id.tv_use_integration)), 10000));
            Thread.sleep(600);
            tap(race.getView().findViewById(R.id.lv_use_integration));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
            assertTrue(AppTestSupport.waitFor(() -> race.isShowing(RaceLayer.DIALOG_NEXT_LEVEL), 10000));
            assertEquals(1, scene.getRaceDataManager().getCurrentProgress().npcOrder);
            assertEquals(Integer.valueOf(5), watcher.points);
        } finally {
            de.greenrobot.event.EventBus.getDefault().unregister(watcher);
        }
    }

    // From the start: a new account wins 西湖寻宝 (the first stage answered, the second skipped
    // for points); on the guide map again the hunt is offered as finished, opening the messages
    // instead of the running game
    @Test
    public void aWonTreasureHuntEndsFinished() throws Exception {
        AppTestSupport.signUp("寻宝阿胜");
        AttractionsDetailsActivity spot = westLake();
        GameFragment games = games(spot);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_item_1));
        TreasureScene scene = (TreasureScene) games.getGame().getScene();
        TreasureLayer2 dialogs = scene.getDialogLayer();
        View layer = dialogs.getView();
        tap(scene.getTreasureLayer().getView().findViewById(R.id.iv_active));
        assertTrue(AppTestSupport.waitFor(() -> text(layer, R.id.tv_notification).contains("西湖纪念徽章"), 10000));
        tap(layer.findViewById(R.id.iv_game_start));
        assertTrue(AppTestSupport.waitFor(() -> scene.getGame().getGameStatus() == GameLayer.GameStatus.status_started, 10000));
        scene.getGame().locationChanged(GamesTest.at(30.2586, 120.1513));
        shadowOf(Looper.getMainLooper()).idle();
        tap(layer.findViewById(R.id.rl_question_c));
        assertTrue(AppTestSupport.waitFor(() -> dialogs.isShowing(TreasureLayer2.DIALOG_NPC_GIVE_GOODS), 10000));
        tap(layer.findViewById(R.id.iv_ok));
        assertTrue(AppTestSupport.waitFor(() -> "-10".equals(text(layer, R.id.tv_use_integration)), 10000));
        Thread.sleep(600);
        tap(layer.findViewById(R.id.lv_use_integration));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue(AppTestSupport.waitFor(() -> dialogs.isShowing(TreasureLayer2.DIALOG_CHESTS), 10000));

        GameFragment again = games(spot);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_item_1));
        assertNull(again.getGame());
        assertEquals(SystemMessageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** 导览图 on the spot's page: its guide map, once its spots show, with the game button tapped. */
    private static GameFragment games(AttractionsDetailsActivity spot) {
        tap(spot.findViewById(R.id.iv_map_guide));
        MapDetailActivity activity = AppTestSupport.next(spot, MapDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> marker(map(activity), "10103") != null, 10000));
        // its nearby spot 雷峰塔
        assertTrue(AppTestSupport.waitFor(() -> marker(map(activity), "103") != null, 10000));
        MapFragment map = fragment(activity, MapFragment.class);
        View gameControl = map.getView().findViewById(R.id.ll_game_control);
        assertTrue(AppTestSupport.waitFor(() -> gameControl.getVisibility() == View.VISIBLE, 10000));
        tap(gameControl);
        return (GameFragment) field(map, "gameManager");
    }

    // A spot of a scenic area that allows navigation offers walk navigation in its info
    // window's more row; the navigation screen plans the walk to the spot
    @Test
    public void walkNavigationGoesToTheSpot() {
        Application app = RuntimeEnvironment.getApplication();
        // the welcome screen keeps the server's system properties, which name the areas with navigation
        open(com.braritor.activity.WelcomeActivity.class, null);
        assertTrue(AppTestSupport.waitFor(() -> PreferenceUtils.getString(app, "SYSTEM_PROPERTY") != null, 10000));
        MapDetailActivity activity = westLakeMap();
        MapFragment map = fragment(activity, MapFragment.class);
        View window = map(activity).getInfoWindowAdapter().getInfoWindow(marker(map(activity), "10102"));
        tap(window.findViewById(R.id.tyy));
        assertEquals(View.VISIBLE, window.findViewById(R.id.tv_more_navi).getVisibility());
        tap(window.findViewById(R.id.tv_more_navi));
        Intent walk = shadowOf(app).getNextStartedActivity();
        assertEquals(BasicWalkNaviActivity.class.getName(), walk.getComponent().getClassName());
        assertEquals("三潭印月", walk.getStringExtra("title"));
        open(BasicWalkNaviActivity.class, walk);
        assertEquals(30.2380, AMapNavi.getInstance(app).getWalkTo().getLatitude(), 1e-6);
        assertEquals(120.1450, AMapNavi.getInstance(app).getWalkTo().getLongitude(), 1e-6);

        // 楼外楼 is a shop-scale spot (tour scale 2): no walk navigation for it
        View shop = map(activity).getInfoWindowAdapter().getInfoWindow(marker(map(activity), "10104"));
        tap(shop.findViewById(R.id.tyy));
        assertEquals(View.GONE, shop.findViewById(R.id.tv_more_navi).getVisibility());
    }

    // MyOfflineMapActivity: with no map package downloaded the list is empty, and its empty view
    // leads to the search to find a scenic area
    @Test
    public void offlineMapsWithNoPackageLeadToTheSearch() {
        com.braritor.activity.MyOfflineMapActivity activity =
                open(com.braritor.activity.MyOfflineMapActivity.class, null);
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.data_list);
        assertEquals(0, list.getAdapter().getCount());
        View empty = activity.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        tap(empty);
        assertEquals(com.braritor.activity.SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // MyOfflineMapActivity: a download's news reads the list afresh and lets go of the one before
    @Test
    public void offlineMapsCloseTheListADownloadsNewsReplaces() {
        com.braritor.activity.MyOfflineMapActivity activity =
                open(com.braritor.activity.MyOfflineMapActivity.class, null);
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.data_list);
        android.widget.CursorAdapter before = (android.widget.CursorAdapter) list.getAdapter();
        activity.sendBroadcast(new Intent(com.braritor.activity.MyOfflineMapActivity.ACTION_DOWNLOAD));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before.getCursor().isClosed());
    }

    // MyOfflineMapActivity: a package long pressed, and while its delete dialog is open a new
    // download comes first in the list: 确定 deletes the package pressed, not the new one
    @Test
    public void offlineMapsDeleteThePackagePressedThoughTheListChanged() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.snda.mymarket.providers.DownloadManager downloads =
                com.braritor.http.util.DownloadManagerUtil.getInstance(app.getContentResolver(), app.getPackageName());
        long lingyin = downloads.enqueue(new com.snda.mymarket.providers.DownloadManager.Request(
                android.net.Uri.parse("http://127.0.0.1/pic/map_102.zip")).setTitle("102"), "102.zip", null, "102");
        com.braritor.activity.MyOfflineMapActivity activity =
                open(com.braritor.activity.MyOfflineMapActivity.class, null);
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.data_list);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        long westLake = downloads.enqueue(new com.snda.mymarket.providers.DownloadManager.Request(
                android.net.Uri.parse("http://127.0.0.1/pic/map_101.zip")).setTitle("101"), "101.zip", null, "101");
        try {
            activity.sendBroadcast(new Intent(com.braritor.activity.MyOfflineMapActivity.ACTION_DOWNLOAD));
            shadowOf(Looper.getMainLooper()).idle();
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(westLake, list.getItemIdAtPosition(0));
        } finally {
            downloads.remove(lingyin, westLake);
        }
    }
}
