package com.braritor;

import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.activity.HearAboutListActivity;
import com.braritor.activity.MustPlayActivity;
import com.braritor.activity.MustPlayDetailActivity;
import com.braritor.activity.StrategyDetailsActivity;
import com.braritor.activity.UserActivity;
import com.braritor.bean.User;
import com.braritor.data.model.UserProfile;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.braritor.fragment.MustPlayListFragment;
import com.braritor.fragment.MustPlayMapFragment;
import com.braritor.util.DeviceUtil;

import server.MustPlayHandlers;

@RunWith(AppTestRunner.class)
public class MustPlayTest {

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        UserSession.logout(RuntimeEnvironment.getApplication());
        MustPlayHandlers.loves.clear();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
        // the app keeps the fix of a device that knew its place in memory: later tests start without one
        com.braritor.data.LocationManager.getInstance().setLocationInfo(null);
        // the sound service's state is kept in statics, which a later test's fresh service would find
        // naming the sound still playing: later tests start with none named, as a fresh process
        com.braritor.service.AudioService.playUrl = null;
        com.braritor.service.AudioService.isPlaying = false;
        com.braritor.service.AudioService.isStopped = true;
    }

    private static void login(String accountId) {
        User user = JsonUtils.parseObject("{\"id\":\"u-" + accountId + "\",\"token\":\"t\",\"account\":{\"id\":\"" + accountId + "\"}}", User.class);
        UserSession.bindUser(RuntimeEnvironment.getApplication(), user);
        UserSession.bindUser(RuntimeEnvironment.getApplication(), JsonUtils.parseObject(
                "{\"userDetail\":{\"userId\":\"" + accountId + "\"}}", UserProfile.class));
    }

    /** Opens the detail as the must-play grid (MustPlayFragment) does for its n-th cell. */
    private static MustPlayDetailActivity openDetail(String id, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MustPlayDetailActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("EXTRA_CURRENT", position);
        return open(MustPlayDetailActivity.class, intent);
    }

    // A must-play item's detail, liked through the stand-in
    @Test
    public void detailShowsTheItemAndKeepsTheLike() {
        login("a5");
        MustPlayDetailActivity screen = openDetail("mt1", 1);
        assertTrue(AppTestSupport.waitFor(() -> "西湖泛舟".equals(text(screen, R.id.tv_title)), 10000));
        assertEquals("1", text(screen, R.id.tv_index));
        assertEquals("12", text(screen, R.id.tv_zan));

        screen.findViewById(R.id.lv_zan).performClick();
        assertEquals("13", text(screen, R.id.tv_zan));
        assertTrue(AppTestSupport.waitFor(() -> MustPlayHandlers.loves.contains("a5>mt1"), 10000));

        // opened again, the detail comes back liked with the new count
        MustPlayDetailActivity again = openDetail("mt1", 1);
        assertTrue(AppTestSupport.waitFor(() -> "13".equals(text(again, R.id.tv_zan)), 10000));
        again.findViewById(R.id.lv_zan).performClick();
        assertEquals("12", text(again, R.id.tv_zan));
        assertTrue(AppTestSupport.waitFor(() -> !MustPlayHandlers.loves.contains("a5>mt1"), 10000));
    }

    // a guest asked to comment is sent to log in; an unknown item shows the stand-in's message
    @Test
    public void guestCommentGoesToLoginAndUnknownItemShowsTheError() {
        MustPlayDetailActivity screen = openDetail("mt2", 2);
        assertTrue(AppTestSupport.waitFor(() -> "西湖醋鱼".equals(text(screen, R.id.tv_title)), 10000));
        screen.findViewById(R.id.lv_comment).performClick();
        assertEquals("请登录后发表评论", ShadowToast.getTextOfLatestToast());
        assertEquals(UserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, screen.findViewById(R.id.comment_layout).getVisibility());

        login("a6");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.lv_comment).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.comment_layout).getVisibility());

        MustPlayDetailActivity unknown = openDetail("nothing", 1);
        assertTrue(AppTestSupport.waitFor(() -> "没有这个必玩".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse("西湖泛舟".equals(text(unknown, R.id.tv_title)));
    }

    // a signed-in user's tap on the detail's picture, the head of its comment list, opens no reply
    @Test
    public void tapOnTheDetailsPictureOpensNoReply() {
        login("a9");
        MustPlayDetailActivity screen = openDetail("mt1", 1);
        assertTrue(AppTestSupport.waitFor(() -> "西湖泛舟".equals(text(screen, R.id.tv_title)), 10000));
        AppTestSupport.touchOnScreen(screen.findViewById(R.id.iv_cover));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.GONE, screen.findViewById(R.id.comment_layout).getVisibility());
    }

    // The city's voice strategies (the listen button of the city home), one opened
    @Test
    public void voiceStrategiesOfTheCityOpenTheirDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HearAboutListActivity.class);
        intent.putExtra("extra_id", 30);
        HearAboutListActivity screen = open(HearAboutListActivity.class, intent);
        ListView local = (ListView) screen.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> local.getAdapter().getCount() >= 2
                && local.getAdapter().getItem(0) != null, 10000));
        com.braritor.bean.SelectedRaiders first = (com.braritor.bean.SelectedRaiders) local.getAdapter().getItem(0);
        assertEquals("西湖十景听一遍", first.getTitle());
        assertEquals("灵隐寺的来历", ((com.braritor.bean.SelectedRaiders) local.getAdapter().getItem(1)).getTitle());

        local.performItemClick(local.getChildAt(0), 0, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(StrategyDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("vr1", started.getStringExtra("extra_id"));
        assertEquals(30, started.getIntExtra("extra_data", 0));

        StrategyDetailsActivity detail = open(StrategyDetailsActivity.class, started);
        assertTrue(AppTestSupport.waitFor(() -> "西湖十景听一遍".equals(text(detail, R.id.tv_title)), 10000));
        assertEquals("8", text(detail, R.id.tryst_detail_praise));
        assertEquals("从断桥残雪到南屏晚钟，一路听过去。", text(detail, R.id.tv_content));

        // a guest asked to comment is sent to log in and the box stays shut
        detail.findViewById(R.id.tryst_add_comment).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, detail.findViewById(R.id.comment_layout).getVisibility());
    }

    // The must-play map of the city (the city home's must-play button), its list, an item
    @Test
    public void mustPlayMapAndListOfTheCityOpenAnItem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MustPlayActivity.class);
        intent.putExtra("extra_id", 30);
        intent.putExtra("scenic_lat", 30.25);
        intent.putExtra("scenic_lng", 120.15);
        MustPlayActivity screen = open(MustPlayActivity.class, intent);
        assertTrue(AppTestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MustPlayMapFragment, 10000));
        assertEquals(DeviceUtil.getMonth() + "月", text(screen, R.id.tv_month));
        // play, eat and buy: the July-only item is not in the list of another month
        assertEquals(3, ((android.widget.Gallery) screen.findViewById(R.id.scrollBar_frame)).getAdapter().getCount());

        screen.findViewById(R.id.imgBtn_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MustPlayListFragment list = null;
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MustPlayListFragment) {
                list = (MustPlayListFragment) f;
            }
        }
        assertTrue(list != null && list.isVisible());
        GridView grid = (GridView) list.getView().findViewById(R.id.lvi_experience);
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 10000));
        com.braritor.bean.MustPlay first = (com.braritor.bean.MustPlay) grid.getAdapter().getItem(0);
        assertEquals("西湖泛舟", first.getTitle());
        if (DeviceUtil.getMonth() != 7) {
            // the one must-play of the month and the row for adding one
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals(null, grid.getAdapter().getItem(1));
        }

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MustPlayDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("mt1", started.getStringExtra("extra_id"));
        assertEquals(1, started.getIntExtra("EXTRA_CURRENT", 0));

        // the last row asks to add a place to play, at the coordinates the screen was opened with
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.braritor.activity.ScenicPlayActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(30.25, add.getDoubleExtra("scenic_lat", 0), 0);
        assertEquals(120.15, add.getDoubleExtra("scenic_lng", 0), 0);
    }

    // The must-play map shows where the device stands, but stops locating while another screen
    // covers it: a move made then shows only once the map is back in front
    @Test
    public void mustPlayMapStopsLocatingWhileCovered() {
        placeDevice(30.2741, 120.1551);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MustPlayActivity.class);
        intent.putExtra("extra_id", 30);
        MustPlayActivity screen = open(MustPlayActivity.class, intent);
        assertTrue(AppTestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MustPlayMapFragment, 10000));
        com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) screen.findViewById(R.id.mapView)).getMap();
        assertTrue(AppTestSupport.waitFor(() -> map.getLocationData() != null && map.getLocationData().latitude == 30.2741, 10000));

        placeDevice(30.2400, 120.1400);
        AppTestSupport.covered(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30.2741, map.getLocationData().latitude, 0);
        AppTestSupport.backTo(screen);
        assertTrue(AppTestSupport.waitFor(() -> map.getLocationData().latitude == 30.2400, 10000));
    }

    // The must-play map recreated (the phone turned) keeps its month and its pins
    @Test
    public void mustPlayMapKeepsItsMonthAndPinsWhenRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MustPlayActivity.class);
        intent.putExtra("extra_id", 30);
        org.robolectric.android.controller.ActivityController<MustPlayActivity> controller =
                org.robolectric.Robolectric.buildActivity(MustPlayActivity.class, intent).setup();
        assertTrue(AppTestSupport.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.content) instanceof MustPlayMapFragment, 10000));
        controller.recreate();
        MustPlayActivity screen = controller.get();
        assertEquals(DeviceUtil.getMonth() + "月", text(screen, R.id.tv_month));
        com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) screen.findViewById(R.id.mapView)).getMap();
        assertTrue(AppTestSupport.waitFor(() -> !map.getOverlays().isEmpty(), 10000));
        controller.pause().stop().destroy();
    }

    // The must-play list (opened first) recreated keeps its grid, and its add row the screen's coordinates
    @Test
    public void mustPlayListKeepsItsGridWhenRecreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MustPlayActivity.class);
        intent.putExtra("extra_id", 30);
        intent.putExtra("scenic_lat", 30.25);
        intent.putExtra("scenic_lng", 120.15);
        intent.putExtra("EXTRA_TYPE", 1);
        org.robolectric.android.controller.ActivityController<MustPlayActivity> controller =
                org.robolectric.Robolectric.buildActivity(MustPlayActivity.class, intent).setup();
        assertTrue(AppTestSupport.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.content) instanceof MustPlayListFragment, 10000));
        controller.recreate();
        GridView[] grid = new GridView[1];
        assertTrue(AppTestSupport.waitFor(() -> (grid[0] = controller.get().findViewById(R.id.lvi_experience)) != null
                && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() > 1, 10000));
        assertEquals("西湖泛舟", ((com.braritor.bean.MustPlay) grid[0].getAdapter().getItem(0)).getTitle());
        int last = grid[0].getAdapter().getCount() - 1;
        grid[0].performItemClick(grid[0].getChildAt(last), last, last);
        assertEquals(30.25, shadowOf(controller.get()).getNextStartedActivity().getDoubleExtra("scenic_lat", 0), 0);
        controller.pause().stop().destroy();
    }

    /** The device's GPS knows it stands there. */
    private static void placeDevice(double latitude, double longitude) {
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
    }

    // Home 必玩 opens the city's must-play map, which pins its places too; 灵隐寺's pin opens
    // its card, whose 播放讲解 plays its audio
    @Test
    public void homeMustPlayMapPinsThePlacesAndACardPlaysItsAudio() {
        // the device stands in the middle of 杭州 (its GPS knows where)
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        lingyinsiCardOpensAndPlays("6.4km");
    }

    // With no device location yet the card opens too, its distance blank, and its 播放讲解 plays
    @Test
    public void mustPlayCardOpensAndPlaysWithoutADeviceLocation() {
        lingyinsiCardOpensAndPlays("");
    }

    // 灵隐寺's sound played to its end (the controller then stops the player) plays again
    // from its start when its 播放讲解 is touched again
    @Test
    public void mustPlayCardPlaysItsSoundAgainOnceItEnded() {
        MustPlayActivity screen = lingyinsiCardOpensAndPlays("");
        android.widget.ImageView play = screen.findViewById(R.id.iv_play);
        assertEquals(R.drawable.ic_commentary_playing, shadowOf(play.getDrawable()).getCreatedFromResId());
        // the minute passes: the sound ends and the control shows it plays no more
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(AppTestSupport.waitFor(() -> com.braritor.service.AudioService.isStopped, 10000));
        assertEquals(R.drawable.ic_commentary, shadowOf(play.getDrawable()).getCreatedFromResId());

        AppTestSupport.tap(play);
        assertTrue(AppTestSupport.waitFor(() -> com.braritor.service.AudioService.isPlaying
                && (AppConfig.BASE_URL + "/pic/lingyinsi.mp3").equals(com.braritor.service.AudioService.playUrl), 10000));
        assertEquals(R.drawable.ic_commentary_playing, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    // 灵隐寺's 播放讲解 touched again while its sound still loads (a second to load) starts
    // nothing early: the control does not show it playing until it has loaded, and then it plays
    @Test
    public void mustPlayCardTouchedAgainWhileItsSoundLoadsPlaysItOnceLoaded() {
        MustPlayActivity screen = lingyinsiCardOpensAndPlays("");
        android.widget.ImageView play = screen.findViewById(R.id.iv_play);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(AppTestSupport.waitFor(() -> com.braritor.service.AudioService.isStopped, 10000));
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                AppConfig.BASE_URL + "/pic/lingyinsi.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 1000));
        AppTestSupport.tap(play);
        assertTrue(AppTestSupport.waitFor(() -> !com.braritor.service.AudioService.isStopped, 10000));
        AppTestSupport.tap(play);
        AppTestSupport.runStartedServices();
        assertFalse(com.braritor.service.AudioService.isPlaying);
        assertEquals(R.drawable.ic_commentary, shadowOf(play.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(AppTestSupport.waitFor(() -> com.braritor.service.AudioService.isPlaying, 10000));
        assertEquals(R.drawable.ic_commentary_playing, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    /** Home 必玩 (杭州), 灵隐寺's pin: its card, with the given distance, and its 播放讲解 playing; the screen. */
    private static MustPlayActivity lingyinsiCardOpensAndPlays(String distance) {
        AppTestSupport.pickCity(30, "杭州");
        com.braritor.activity.MainActivity home = AppTestSupport.openHome();
        assertTrue(AppTestSupport.waitFor(() -> "探索杭州".equals(text(home, R.id.tv_city_name)), 10000));
        AppTestSupport.tap(home.findViewById(R.id.tv_must_play));
        MustPlayActivity screen = AppTestSupport.next(home, MustPlayActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MustPlayMapFragment, 10000));
        com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) screen.findViewById(R.id.mapView)).getMap();
        com.baidu.mapapi.map.Marker[] pin = new com.baidu.mapapi.map.Marker[1];
        assertTrue(AppTestSupport.waitFor(() -> {
            for (com.baidu.mapapi.map.Overlay o : map.getOverlays()) {
                if (o.getExtraInfo() != null && o.getExtraInfo().getInt("level") == 0
                        && o.getExtraInfo().getString("data").contains("灵隐寺")) {
                    pin[0] = (com.baidu.mapapi.map.Marker) o;
                }
            }
            return pin[0] != null;
        }, 10000));

        map.performMarkerClick(pin[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_attraction_detail).getVisibility());
        assertEquals("灵隐寺", text(screen, R.id.tv_attraction_title));
        assertEquals("千年古刹", text(screen, R.id.tv_attraction_desc));
        // how far it is from where the device stands (blank while it knows no place)
        assertEquals(distance, text(screen, R.id.tv_distance));
        // the device plays the sound the stand-in links for 灵隐寺, a minute long
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                AppConfig.BASE_URL + "/pic/lingyinsi.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        AppTestSupport.tap(screen.findViewById(R.id.iv_play));
        assertTrue(AppTestSupport.waitFor(() -> com.braritor.service.AudioService.isPlaying
                && (AppConfig.BASE_URL + "/pic/lingyinsi.mp3").equals(com.braritor.service.AudioService.playUrl), 10000));
        return screen;
    }

    // A spot's strategy (its sections and the month's audio), a section's detail and its must-play
    @Test
    public void strategyOfASpotOpensASectionAndItsMustPlay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.braritor.activity.StrategyActivity.class);
        intent.putExtra("extra_tourname", "杭州");
        intent.putExtra("extra_id", 30);
        intent.putExtra("scenic_lat", 30.25);
        intent.putExtra("scenic_lng", 120.15);
        com.braritor.activity.StrategyActivity screen = open(com.braritor.activity.StrategyActivity.class, intent);
        ListView sections = (ListView) screen.findViewById(R.id.lvi_strategy);
        assertTrue(AppTestSupport.waitFor(() -> sections.getAdapter().getCount() == 3, 10000));
        assertTrue(AppTestSupport.waitFor(() -> screen.findViewById(R.id.lv_cmp_play).getVisibility() == View.VISIBLE, 10000));
        assertEquals(DeviceUtil.getMonth() + "月攻略", text(screen, R.id.tv_moth_strategy));
        shadowOf(Looper.getMainLooper()).idle();
        View first = sections.getChildAt(0);
        assertEquals("概况", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        first.findViewById(R.id.lv_head).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.braritor.activity.StrategyDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("30", started.getStringExtra("extra_id"));
        assertEquals("简介", started.getStringExtra("extra_name"));

        com.braritor.activity.StrategyDetailActivity detail = open(com.braritor.activity.StrategyDetailActivity.class, started);
        assertEquals("概况", text(detail, R.id.tv_gk));
        assertTrue(AppTestSupport.waitFor(() -> detail.findViewById(R.id.lv_first_bw).getVisibility() == View.VISIBLE, 10000));
        assertEquals("西湖泛舟", text(detail, R.id.tv_first_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lv_second_bw).getVisibility());
        // two must-play items: the third row stays hidden
        assertEquals(View.GONE, detail.findViewById(R.id.lv_third_bw).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lv_play).getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.lv_first_bw).performClick();
        Intent must = shadowOf(detail).getNextStartedActivity();
        assertEquals(MustPlayDetailActivity.class.getName(), must.getComponent().getClassName());
        assertEquals("mt1", must.getStringExtra("extra_id"));
        assertEquals(1, must.getIntExtra("EXTRA_CURRENT", 0));
    }

    // The play recommendations of a spot (the guide map's must-play button); an item opens its detail
    @Test
    public void playRecommendationsOfASpotOpenTheirDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.braritor.activity.PlayRecommendActivity.class);
        intent.putExtra("extra_name", "黄鹤楼");
        intent.putExtra("extra_id", 10011);
        intent.putExtra("scenic_lat", 30.54);
        intent.putExtra("scenic_lng", 114.30);
        com.braritor.activity.PlayRecommendActivity screen = open(com.braritor.activity.PlayRecommendActivity.class, intent);
        GridView grid = (GridView) screen.findViewById(R.id.lvi_play_recommend);
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getCount() > 1, 10000));
        com.braritor.bean.NewPlayRecommend first = (com.braritor.bean.NewPlayRecommend) grid.getAdapter().getItem(0);
        assertEquals("pr1", first.Id);
        assertEquals("登楼远眺长江", first.Title);
        shadowOf(Looper.getMainLooper()).idle();

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.braritor.activity.PlayRecommendDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("pr1", started.getStringExtra("extra_id"));
    }

    // A play recommendation's detail, once its page has loaded; "been there" asks a guest to log in
    // and a user who has not commented yet to write a comment first
    @Test
    public void playRecommendationDetailAndItsBeenThereRule() {
        com.braritor.activity.PlayRecommendDetailActivity screen = playRecommendation();
        android.webkit.WebView page = (android.webkit.WebView) screen.findViewById(R.id.webVi_content);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertTrue(AppTestSupport.waitFor(() -> "登楼远眺长江".equals(text(screen, R.id.tv_title)), 10000));
        assertEquals("小编", text(screen, R.id.tv_author_photo));
        assertTrue(AppTestSupport.waitFor(() -> screen.findViewById(R.id.no_comment_icon).getVisibility() == View.VISIBLE, 10000));

        screen.findViewById(R.id.iv_been).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        login("a7");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_been).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.braritor.dialog.FootprintDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    // A play recommendation's page links to a city of the site without its id: the link
    // opens as a web page, and the app does not crash
    @Test
    public void playRecommendationPageLinkToACityWithoutIdOpensAsAPage() {
        com.braritor.activity.PlayRecommendDetailActivity screen = playRecommendation();
        android.webkit.WebView page = (android.webkit.WebView) screen.findViewById(R.id.webVi_content);
        String link = "http://www.tourguide.example/app?action=show&type=city";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.braritor.activity.WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getStringExtra("extra_url"));
    }

    /** pr1's play recommendation detail, opened with its id as its list opens it. */
    private static com.braritor.activity.PlayRecommendDetailActivity playRecommendation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.braritor.activity.PlayRecommendDetailActivity.class);
        intent.putExtra("extra_id", "pr1");
        return open(com.braritor.activity.PlayRecommendDetailActivity.class, intent);
    }

    // A comment on a must-play item is kept by the stand-in and listed; an empty one is refused
    @Test
    public void commentOnAMustPlayIsListedAndAnEmptyOneRefused() {
        login("a8");
        MustPlayDetailActivity screen = openDetail("mt3", 3);
        assertTrue(AppTestSupport.waitFor(() -> "龙井茶".equals(text(screen, R.id.tv_title)), 10000));
        ListView comments = (ListView) screen.findViewById(R.id.data_list);
        screen.findViewById(R.id.lv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.submit).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 10000));

        ((android.widget.EditText) screen.findViewById(R.id.comment_edit)).setText("明前的最好");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.submit).performClick();
        assertTrue(AppTestSupport.waitFor(() -> comments.getAdapter().getCount() >= 2
                && comments.getAdapter().getItem(1) != null, 10000));
        assertEquals("明前的最好", ((com.braritor.bean.ReviewDetail) comments.getAdapter().getItem(1)).getContent());
        assertEquals(View.GONE, screen.findViewById(R.id.comment_layout).getVisibility());
    }

    // 西湖's page > 必玩推荐 > a card's heart: the heart plays its like, the stand-in keeps
    // the like with the account and the row shows the heart liked, also when the list opens again
    @Test
    public void aLikeFromPlayRecommendationsReachesTheStandIn() {
        login("likes76a");
        com.braritor.activity.AttractionsDetailsActivity spot = MapGuideTest.westLake();
        assertTrue(AppTestSupport.waitFor(() -> spot.findViewById(R.id.lv_must_play).isShown(), 10000));
        AppTestSupport.tap(spot.findViewById(R.id.lv_must_play));
        com.braritor.activity.PlayRecommendActivity screen = AppTestSupport.next(spot, com.braritor.activity.PlayRecommendActivity.class);
        GridView grid = (GridView) screen.findViewById(R.id.lvi_play_recommend);
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getCount() > 1 && grid.getChildCount() > 0, 10000));
        assertEquals("三潭印月", text(grid.getChildAt(0), R.id.tv_title));

        android.widget.ImageView heart = (android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.iv_isZan);
        AppTestSupport.tap(heart);
        assertTrue(heart.getDrawable() instanceof android.graphics.drawable.AnimationDrawable);
        assertTrue(AppTestSupport.waitFor(() -> MustPlayHandlers.loves.contains("likes76a>pr2"), 10000));
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.iv_isZan))
                .getDrawable()).getCreatedFromResId() == R.drawable.ic_small_love, 10000));
        // opened again, the list shows the account's like
        AppTestSupport.tap(spot.findViewById(R.id.lv_must_play));
        GridView again = (GridView) AppTestSupport.next(spot, com.braritor.activity.PlayRecommendActivity.class).findViewById(R.id.lvi_play_recommend);
        assertTrue(AppTestSupport.waitFor(() -> again.getChildCount() > 0 && shadowOf(((android.widget.ImageView) again.getChildAt(0)
                .findViewById(R.id.iv_isZan)).getDrawable()).getCreatedFromResId() == R.drawable.ic_small_love, 10000));
    }

    // A spot page's 必玩推荐 card on a phone (360 x 640 dp) shows its heart: a finger on it
    // likes and does not open the card's detail; a finger on the card's picture opens the detail
    @Test
    public void aSpotPagesMustPlayHeartLikesAndTheCardOpensItsDetail() {
        login("likes76b");
        com.braritor.activity.AttractionsDetailsActivity spot = MapGuideTest.westLake();
        com.braritor.views.CustomViewPager pager = (com.braritor.views.CustomViewPager) spot.findViewById(R.id.must_play_pager);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(pager, "三潭印月") != null, 10000));
        View card = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getChildAt(i).findViewById(R.id.iv_isZan) != null) {
                card = pager.getChildAt(i);
            }
        }
        assertEquals("三潭印月", text(card, R.id.tv_title));
        android.widget.ImageView heart = (android.widget.ImageView) card.findViewById(R.id.iv_isZan);
        // the heart's 48 dp, wholly within the 160 dp pager
        assertEquals(Math.round(48 * spot.getResources().getDisplayMetrics().density), heart.getHeight());
        int[] at = new int[2];
        int[] in = new int[2];
        heart.getLocationInWindow(at);
        pager.getLocationInWindow(in);
        assertTrue(new android.graphics.Rect(in[0], in[1], in[0] + pager.getWidth(), in[1] + pager.getHeight())
                .contains(new android.graphics.Rect(at[0], at[1], at[0] + heart.getWidth(), at[1] + heart.getHeight())));

        // the account has not liked the card: its heart shows unliked before the touch
        assertEquals(R.drawable.ic_nlove, shadowOf(heart.getDrawable()).getCreatedFromResId());
        AppTestSupport.touchOnScreen(heart);
        assertTrue(heart.getDrawable() instanceof android.graphics.drawable.AnimationDrawable);
        assertTrue(AppTestSupport.waitFor(() -> MustPlayHandlers.loves.contains("likes76b>pr2"), 10000));
        assertEquals(null, shadowOf(spot).getNextStartedActivity());

        AppTestSupport.touchOnScreen(card.findViewById(R.id.iv_pic));
        Intent started = shadowOf(spot).getNextStartedActivity();
        assertEquals(com.braritor.activity.PlayRecommendDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("pr2", started.getStringExtra("extra_id"));
    }
}
