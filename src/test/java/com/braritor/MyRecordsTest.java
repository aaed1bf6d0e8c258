/*
 * Tests the Me page's record screens end to end under Robolectric. Each test logs in, opens a
 * screen with the Intent the app itself builds, and waits until the server's answers fill its
 * views. It then checks the rendered rows, map overlays, dialogs and toasts, and the Intents the
 * screen starts next. A screen started by a tap is taken from the shadow's next started activity
 * and opened in turn, so chains such as footprint detail to footprint map, or a system message to
 * the claim page, are followed one screen at a time. Several tests change server data (city marks,
 * comments, photos) and either undo the change or accept counts that other tests may already have
 * changed.
 */
package com.braritor;

import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.braritor.activity.AlbumActivity;
import com.braritor.activity.BoundUserActivity;
import com.braritor.activity.GameInfoActivity;
import com.braritor.activity.GameOrderActivity;
import com.braritor.activity.IntegrationActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.MultiImageActivity;
import com.braritor.activity.MyCommentActivity;
import com.braritor.activity.MyFootprintActivity;
import com.braritor.activity.MyFootprintAddCityActivity;
import com.braritor.activity.MyFootprintDetailActivity;
import com.braritor.activity.MyIncomeActivity;
import com.braritor.activity.PlayRecommendDetailActivity;
import com.braritor.activity.PrizeMessageDetailActivity;
import com.braritor.activity.RebateActivity;
import com.braritor.activity.ScenicDetailsCountryActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.SearchActivity;
import com.braritor.activity.SpotActivity;
import com.braritor.activity.SystemMessageActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.bean.BoundUser;
import com.braritor.bean.MyComment;
import com.braritor.bean.Rebate;
import com.braritor.event.ImageRequest;
import com.braritor.slidemenuframe.R;
import com.priralor.endless.EndlessAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Me page's records: footprints, comments, points, messages, income and album, each screen
 * opened with the Intent the app builds, against the server stand-in (account 1001 holds the
 * comments, photos and points tasks done, u1001 the footprints and the retailer's income).
 */
@RunWith(AppTestRunner.class)
public class MyRecordsTest {
    /**
     * Set in logIn before each test. It is the context for the Intents the tests build and the
     * session that logOut clears.
     */
    private Application app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        // The wait lets the app finish starting before the first login call. Its boolean result is
        // not asserted here.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // The third argument is a JSON fragment added to the login data. It gives the account the
        // userName 旅行者, which is the name the activity page's winners list is later expected to
        // show.
        AppTestSupport.logIn("1001", "1001", ",\"userName\":\"旅行者\"");
    }

    @After
    public void logOut() {
        // the screens leave the event bus, as when Android destroys them
        AppTestSupport.closeOpened();
        // Runs after closeOpened, so the session is cleared only once the screens opened by the
        // test are gone.
        UserSession.logout(app);
    }

    /** The data set's user u1001, who has footprints and a retailer's income. */
    private static void logInU1001() {
        // Called at the start of a test, this replaces the 1001 session that logIn made in @Before
        // with u1001's.
        AppTestSupport.logIn("u1001", "u1001", ",\"userName\":\"旅行者\"");
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The screen returned is whatever AppTestSupport.open builds for the given Intent. Every
        // Intent captured from getNextStartedActivity is opened through here.
        return AppTestSupport.open(cls, intent);
    }

    /** The rows of a list wrapped in its load-more adapter. */
    private static ListAdapter rows(ListView list) {
        // The cast throws if the adapter is not an EndlessAdapter. The null case lets waitFor
        // conditions check rows(list) != null before counting, while the screen has not yet set
        // any adapter.
        return list.getAdapter() == null ? null : ((EndlessAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Reads only the children the list has attached, which are the visible rows and not every
     * adapter item.
     */
    private static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // A child without a view of that id is skipped, so the result can be shorter than the
        // child count. For example, two message rows that each hold system_title give a
        // two-element list.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null) {
                out.add(tv.getText().toString());
            }
        }
        return out;
    }

    /** The intent MyHomePageFragment.openFootprintDetail builds. */
    private Intent footprintIntent(int type, String userId) {
        // The type extra chooses whose footprints the screen presents. The tests show type 1 as
        // 我去过 with an add button and type 0 as TA去过 without one. extra_id is the account whose
        // footprints are loaded.
        return new Intent(app, MyFootprintDetailActivity.class).putExtra("type", type).putExtra("extra_id", userId)
                .putExtra("user_name", "旅行者").putExtra("user_id_verify", false).putExtra("user_pic", "");
    }

    @Test
    public void footprintDetailShowsCountriesAndPlacesAndItsMapOpensTheFootprintMap() {
        // Switches to u1001 because, in the data set, that account holds the footprints this test
        // counts.
        logInU1001();
        MyFootprintDetailActivity detail = start(MyFootprintDetailActivity.class, footprintIntent(1, "u1001"));
        ExpandableListView list = detail.findViewById(R.id.footprint_list);
        // Waits for both the adapter and the head line, since both come from the same answer. The
        // text must match exactly, including the two spaces between the country and city counts.
        assertTrue(AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null
                && "2个国家  3个城市".equals(text(detail, R.id.footprint_head_content)), 10000));
        assertEquals("我去过", text(detail, R.id.footprint_title));
        assertEquals("12天", text(detail, R.id.footprint_day));
        assertEquals(View.GONE, detail.findViewById(R.id.footprint_attention_ll).getVisibility());
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Group items are the country name and its id joined by a comma. The id, 81 for 日本, is
        // also the tag of that group's add button in the next test.
        assertEquals("日本,81", list.getExpandableListAdapter().getGroup(0));
        // the head map carries one marker a country, labelled with its count
        BaiduMap headMap = ((TextureMapView) detail.findViewById(R.id.footprint_mapview)).getMap();
        // Two overlays for two countries, so the head map holds one marker per country group.
        // Index 1 is the second country.
        assertEquals(2, headMap.getOverlays().size());
        assertEquals("泰国", ((Marker) headMap.getOverlays().get(1)).getTitle());

        // a tap on the map opens the footprint map of the same account
        headMap.performMapClick(null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyFootprintActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1001", next.getStringExtra("extra_id"));

        MyFootprintActivity map = start(MyFootprintActivity.class, next);
        BaiduMap baiduMap = ((TextureMapView) map.findViewById(R.id.mapview)).getMap();
        // The map is filled after its own load, so the test waits until the two country markers
        // are present before reading them.
        assertTrue(AppTestSupport.waitFor(() -> baiduMap.getOverlays().size() == 2, 10000));
        assertEquals("日本", ((Marker) baiduMap.getOverlays().get(0)).getTitle());
        // a country marker zooms in to the cities
        baiduMap.performMarkerClick((Marker) baiduMap.getOverlays().get(0));
        assertEquals(3, baiduMap.getOverlays().size());
        assertEquals("京都", ((Marker) baiduMap.getOverlays().get(1)).getTitle());
    }

    @Test
    public void addingAPlaceMarksTheCityAsBeenTo() {
        logInU1001();
        MyFootprintDetailActivity detail = start(MyFootprintDetailActivity.class, footprintIntent(1, "u1001"));
        ExpandableListView list = detail.findViewById(R.id.footprint_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null, 10000));
        // the own footprints start each country's places with the add button, tagged with the country id
        ViewGroup grid = (ViewGroup) list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        // Three children: the add button first, then the two places. Someone else's grid further
        // down has only the two places.
        assertEquals(3, grid.getChildCount());
        assertEquals("81", grid.getChildAt(0).getTag());
        grid.getChildAt(0).performClick();
        Intent add = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyFootprintAddCityActivity.class.getName(), add.getComponent().getClassName());

        MyFootprintAddCityActivity cities = start(MyFootprintAddCityActivity.class, add);
        // 大阪 showing up means the city list has loaded. Both marks are read only after that.
        assertTrue(AppTestSupport.waitFor(() -> cityView(cities, "大阪") != null, 10000));
        assertEquals(View.VISIBLE, beenMark(cityView(cities, "京都")));
        assertEquals(View.GONE, beenMark(cityView(cities, "大阪")));
        // A tap toggles the mark. The wait below sees it turn VISIBLE once the server has accepted
        // the change.
        cityView(cities, "大阪").performClick();
        assertTrue(AppTestSupport.waitFor(() -> beenMark(cityView(cities, "大阪")) == View.VISIBLE, 10000));

        // the stand-in keeps the mark: the list opened again shows it
        MyFootprintAddCityActivity again = start(MyFootprintAddCityActivity.class, add);
        assertTrue(AppTestSupport.waitFor(() -> cityView(again, "大阪") != null && beenMark(cityView(again, "大阪")) == View.VISIBLE, 10000));
        // unmarked again, so the footprint counts stay as the data set has them
        cityView(again, "大阪").performClick();
        assertTrue(AppTestSupport.waitFor(() -> beenMark(cityView(again, "大阪")) == View.GONE, 10000));
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains the name,
     * ignoring case, anywhere in the window. The first match is returned, or null while the list
     * has not loaded; the cast assumes it is a TextView.
     */
    private static TextView cityView(Activity activity, String name) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /**
     * The been-to mark is the global_exper view inside the city label's parent cell: VISIBLE when
     * marked and GONE when not. A null city throws, so callers first wait for cityView to find it.
     */
    private static int beenMark(TextView city) {
        return ((View) city.getParent()).findViewById(R.id.global_exper).getVisibility();
    }

    @Test
    public void someoneElsesFootprintsCanBeFollowedButNotAddedTo() {
        // Runs as 1001 from @Before, viewing u2002's footprints with type 0. The attention extra
        // set to true makes the follow area show 已关注.
        MyFootprintDetailActivity detail = start(MyFootprintDetailActivity.class,
                footprintIntent(0, "u2002").putExtra("attention", true));
        ExpandableListView list = detail.findViewById(R.id.footprint_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null, 10000));
        assertEquals("TA去过", text(detail, R.id.footprint_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.footprint_attention_ll).getVisibility());
        assertEquals("已关注", text(detail, R.id.footprint_attention));
        // no add button: the grid holds the two places only
        ViewGroup grid = (ViewGroup) list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        // With no add button, index 0 of the grid is already the first place, 东京.
        assertEquals(2, grid.getChildCount());
        assertEquals("东京", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void myCommentsListsEveryCommentAndDeletingOneRefreshesTheList() {
        MyCommentActivity activity = start(MyCommentActivity.class, new Intent(app, MyCommentActivity.class));
        ListView all = activity.findViewById(R.id.data_list);
        // The exact count of 4 rows is the data set's comments for 1001, before the delete further
        // down removes one.
        assertTrue(AppTestSupport.waitFor(() -> rows(all) != null && rows(all).getCount() == 4, 10000));
        assertEquals("西湖", ((MyComment) rows(all).getItem(0)).getForeignCon());
        assertEquals("三潭印月", ((MyComment) rows(all).getItem(1)).getForeignCon());
        assertTrue(texts(all, R.id.content).contains("人多，建议早去"));
        // Row 3 is a reply to another user, with comType 20, which
        // aCommentOpensWhatItIsAboutByItsType maps to the travel-companion screen.
        MyComment reply = (MyComment) rows(all).getItem(3);
        assertEquals("小美", reply.getReplyUser().getName());
        assertEquals("20", reply.getComType());

        // Scrolling to the top and idling the main looper makes child 0 the row at position 0, the
        // comment about 西湖, before its delete button is tapped.
        all.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, all.getFirstVisiblePosition());
        all.getChildAt(0).findViewById(R.id.delete).performClick();
        // Delete first asks for confirmation in an AlertDialog. Only the positive button sends the
        // deletion.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除该条评论", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the stand-in drops the comment and the list reloads without it
        assertTrue(AppTestSupport.waitFor(() -> rows(all).getCount() == 3, 10000));
        assertEquals("三潭印月", ((MyComment) rows(all).getItem(0)).getForeignCon());
        // every tab takes the result: the 目的地 tab, whose only comment it was, reloads empty
        View mdPage = ((ViewGroup) activity.findViewById(R.id.mPager)).getChildAt(1);
        assertTrue(AppTestSupport.waitFor(() -> mdPage.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 10000));
    }

    /** 灵隐寺's page, as the home page's 扫一扫 of its guide QR opens it. */
    private static ScenicSpotNewActivity lingyin() {
        // Granting the camera and storage permissions lets the scan button start the scanner
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = AppTestSupport.openHome();
        AppTestSupport.tap(home.findViewById(R.id.iv_play_scan));
        // The scanner's result comes back as if it finished with RESULT_OK and the QR text under
        // result. The id 102 in that text is the key later used with ScenicTest.comments().
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", "http://www.tour-guide.example/guide?id=102"));
        // The scan result is handled through a server call, so the page opens only after the
        // answer. The test waits for it before taking the next screen.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 10000));
        ScenicSpotNewActivity page = AppTestSupport.next(home, ScenicSpotNewActivity.class);
        // The footprint view's tag stays null until the page's footprint state has loaded. Waiting
        // for it means later taps on 足迹 act on loaded data.
        assertTrue(AppTestSupport.waitFor(() -> "灵隐寺".equals(text(page, R.id.tv_name)) && page.findViewById(R.id.tv_footprint).getTag() != null, 10000));
        return page;
    }

    // 足迹 on 灵隐寺's page, lit after its comment, counts its city 杭州 (under 中国) on the Me page and 杭州's
    // own page, and is marked on the add-place screen; 日本's own 足迹, lit by 已体验 after its comment, counts as a
    // second country; 杭州 taken off there stays off, the screen reopened
    @Test
    public void aSpotsFootprintCountsItsCity() throws Exception {
        // A new account starts with no footprints, so the Me page counts checked below come only
        // from this test's actions.
        AppTestSupport.signUp("足迹阿癸");
        ScenicSpotNewActivity page = lingyin();
        AppTestSupport.tap(page.findViewById(R.id.tv_footprint));
        // Before the place has been commented on, tapping 足迹 shows a dialog. Its ok button starts
        // the comment screen captured as write.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Intent write = shadowOf(page).getNextStartedActivity();
        SpotActivity comment = start(SpotActivity.class, write);
        ((EditText) comment.findViewById(R.id.comment_content)).setText("飞来峰的石刻很精彩");
        // Menu item 0 sends the comment. The screen finishing shows the send went through.
        shadowOf(comment).clickMenuItem(0);
        assertTrue(AppTestSupport.waitFor(comment::isFinishing, 10000));
        // Hands the result to 灵隐寺's page as Android would when the comment screen returns OK. That
        // is the step after which the page lights its 足迹.
        shadowOf(page).receiveResult(write, Activity.RESULT_OK, null);
        AppTestSupport.closeOpened();

        // 日本 from search: 去评论, a comment, then 已体验 lights its 足迹 at once
        MainActivity home = AppTestSupport.openHome();
        AppTestSupport.tap(home.findViewById(R.id.iv_play_search));
        // Reaches 日本's page through the search screen, using the same path as
        // ScenicDetailExtrasTest.
        ScenicDetailsCountryActivity japan = ScenicDetailExtrasTest.japan(AppTestSupport.next(home, SearchActivity.class));
        AppTestSupport.tap(japan.findViewById(R.id.tv_footprint));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        MapDetailRecommondActivity review = AppTestSupport.next(japan, MapDetailRecommondActivity.class);
        AppTestSupport.tap(review.findViewById(R.id.go_spot));
        ((EditText) review.findViewById(R.id.comment_edit)).setText("樱花季很美");
        AppTestSupport.tap(review.findViewById(R.id.submit));
        // After the comment is sent, a dialog with an ok button appears. Tapping it is the 已体验
        // step named above.
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        AppTestSupport.back(review);
        // 日本's footprint view gets Boolean.TRUE as its tag once lit. Going back to the country
        // page is when the test expects to see it.
        assertTrue(AppTestSupport.waitFor(() -> Boolean.TRUE.equals(japan.findViewById(R.id.tv_footprint).getTag()), 10000));

        View me = AppTestSupport.meTab(home).getView();
        // Expects 1 city and 2 countries: 杭州, lit through 灵隐寺, counts as a city under 中国, and 日本,
        // lit directly, adds a country without a city.
        assertTrue(AppTestSupport.waitFor(() -> "1".equals(text(me, R.id.tv_footprint_city_count)) && "2".equals(text(me, R.id.tv_footprint_country_count)), 10000));
        AppTestSupport.tap(me.findViewById(R.id.ll_my_homepage_footprint));
        MyFootprintDetailActivity mine = AppTestSupport.next(home, MyFootprintDetailActivity.class);
        ExpandableListView list = mine.findViewById(R.id.footprint_list);
        // The groups come back with 日本 first and 中国 second, so group 1 is 中国.
        assertTrue(AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2, 10000));
        assertEquals("日本,81", list.getExpandableListAdapter().getGroup(0));
        assertEquals("中国,86", list.getExpandableListAdapter().getGroup(1));
        // after the add button
        ViewGroup grid = (ViewGroup) list.getExpandableListAdapter().getChildView(1, 0, false, null, list);
        // Index 0 of 中国's grid is the add button, so 杭州 is at index 1.
        assertEquals("杭州", text(grid.getChildAt(1), R.id.tv_location));
        // 杭州's own page shows its 足迹 lit by the same rule
        grid.getChildAt(1).performClick();
        ScenicSpotNewActivity hangzhou = AppTestSupport.next(mine, ScenicSpotNewActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "杭州".equals(text(hangzhou, R.id.tv_name)) && hangzhou.findViewById(R.id.tv_footprint).getTag() != null, 10000));
        // This reads the tag stored under the key R.id.tv_footprint, a separate slot from the
        // plain tag polled above. Boolean.TRUE there means 杭州's own page shows its 足迹 lit.
        assertEquals(Boolean.TRUE, hangzhou.findViewById(R.id.tv_footprint).getTag(R.id.tv_footprint));
        // the add button: 杭州, been to through 灵隐寺, is marked
        grid.getChildAt(0).performClick();
        MyFootprintAddCityActivity cities = AppTestSupport.next(mine, MyFootprintAddCityActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> cityView(cities, "杭州") != null, 10000));
        assertEquals(View.VISIBLE, beenMark(cityView(cities, "杭州")));
        assertEquals(View.GONE, beenMark(cityView(cities, "北京")));
        // a finger at the middle of 杭州's cell
        AppTestSupport.touch((View) cityView(cities, "杭州").getParent());
        assertTrue(AppTestSupport.waitFor(() -> beenMark(cityView(cities, "杭州")) == View.GONE, 10000));
        // Reopens the add screen from the same button to check that the unmarking was kept by the
        // server.
        grid.getChildAt(0).performClick();
        MyFootprintAddCityActivity again = AppTestSupport.next(mine, MyFootprintAddCityActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> cityView(again, "杭州") != null, 10000));
        assertEquals(View.GONE, beenMark(cityView(again, "杭州")));
    }

    // 我的足迹 reads its figures and places again on coming back to the front: 武汉 marked on 中国's
    // 添加足迹 is counted and listed after Back, and 东京, 日本's only city, taken off takes 日本's group off
    @Test
    public void myFootprintsReadAgainAfterAddingAPlace() throws Exception {
        // A new account, so the only places been to are the two marked just below.
        AppTestSupport.signUp("足迹阿甲");
        // been to 东京 and 杭州, as those places' 足迹 mark them
        for (int place : new int[]{301, 30}) {
            // Marks each place straight through the API with isTrue true, without the UI. This
            // gives the starting head line of 2 countries and 2 cities.
            AppTestSupport.call("/api/TourData/v1/ClickFootPrint", "{\"accId\":\"" + UserSession.getCurrentAccountId() + "\",\"dataid\":" + place + ",\"isTrue\":true}");
        }
        MainActivity home = AppTestSupport.openHome();
        AppTestSupport.tap(AppTestSupport.meTab(home).getView().findViewById(R.id.ll_my_homepage_footprint));
        MyFootprintDetailActivity mine = AppTestSupport.next(home, MyFootprintDetailActivity.class);
        ExpandableListView list = mine.findViewById(R.id.footprint_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null && "2个国家  2个城市".equals(text(mine, R.id.footprint_head_content)), 10000));

        // Group 1 is 中国. Marking 武汉 there adds a third city.
        markOnAddPlace(mine, 1, "武汉");
        assertTrue(AppTestSupport.waitFor(() -> "2个国家  3个城市".equals(text(mine, R.id.footprint_head_content)), 10000));
        AppTestSupport.callsAnswered();
        // The adapter is read again after the return, so the rebuilt grid for 中国 holds the add
        // button, 杭州 and then 武汉 at index 2.
        ViewGroup china = (ViewGroup) list.getExpandableListAdapter().getChildView(1, 0, false, null, list);
        assertEquals("武汉", text(china.getChildAt(2), R.id.tv_location));
        BaiduMap headMap = ((TextureMapView) mine.findViewById(R.id.footprint_mapview)).getMap();
        // Still two markers, because 武汉 is in a country already on the map.
        assertEquals(2, headMap.getOverlays().size());

        // Group 0 is 日本. 东京 is its only city, so removing it drops the country: the head line goes
        // to 1 country and 2 cities, one group remains and one marker remains.
        markOnAddPlace(mine, 0, "东京");
        assertTrue(AppTestSupport.waitFor(() -> "1个国家  2个城市".equals(text(mine, R.id.footprint_head_content)), 10000));
        AppTestSupport.callsAnswered();
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("中国,86", list.getExpandableListAdapter().getGroup(0));
        assertEquals(1, headMap.getOverlays().size());
    }

    /** 添加足迹 of 我的足迹's group at the position: the city touched (marked or taken off), then Back. */
    private static void markOnAddPlace(MyFootprintDetailActivity mine, int group, String city) {
        ExpandableListView list = mine.findViewById(R.id.footprint_list);
        ((ViewGroup) list.getExpandableListAdapter().getChildView(group, 0, false, null, list)).getChildAt(0).performClick();
        // Called before the add screen opens, so the detail screen is covered, and backTo later
        // brings it back to the front, the return its reread follows.
        AppTestSupport.covered(mine);
        MyFootprintAddCityActivity cities = AppTestSupport.next(mine, MyFootprintAddCityActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> cityView(cities, city) != null, 10000));
        // Keeps the mark as it was, so the same helper serves both to mark and to take off. The
        // wait only needs the visibility to change.
        int before = beenMark(cityView(cities, city));
        AppTestSupport.touch((View) cityView(cities, city).getParent());
        assertTrue(AppTestSupport.waitFor(() -> beenMark(cityView(cities, city)) != before, 10000));
        AppTestSupport.back(cities);
        // Brings the detail screen back to the front after the add screen is closed. Callers then
        // wait for the reread figures.
        AppTestSupport.backTo(mine);
    }

    // A comment on 灵隐寺's page, deleted from 我的评论, is gone from 灵隐寺's comments too
    @Test
    public void aPlaceCommentDeletedFromMyCommentsIsGoneFromThePlace() throws Exception {
        AppTestSupport.signUp("删评阿壬");
        ScenicSpotNewActivity page = lingyin();
        AppTestSupport.tap(page.findViewById(R.id.tv_comment));
        MapDetailRecommondActivity place = AppTestSupport.next(page, MapDetailRecommondActivity.class);
        AppTestSupport.tap(place.findViewById(R.id.go_spot));
        ((EditText) place.findViewById(R.id.comment_edit)).setText("古刹清幽");
        AppTestSupport.tap(place.findViewById(R.id.submit));
        // Checks the server-side comment list for place 102, so the test knows the comment is
        // stored before going to 我的评论.
        assertTrue(AppTestSupport.waitFor(() -> ScenicTest.comments().get(102).stream().anyMatch(c -> "古刹清幽".equals(c.get("content"))), 10000));
        AppTestSupport.closeOpened();

        MainActivity home = AppTestSupport.openHome();
        AppTestSupport.tap(AppTestSupport.meTab(home).getView().findViewById(R.id.my_homepage_comment));
        ListView all = AppTestSupport.next(home, MyCommentActivity.class).findViewById(R.id.data_list);
        // Also waits for an attached child, because the delete button is read from child 0 and not
        // from the adapter.
        assertTrue(AppTestSupport.waitFor(() -> rows(all) != null && rows(all).getCount() == 1 && all.getChildCount() > 0, 10000));
        assertEquals("灵隐寺", ((MyComment) rows(all).getItem(0)).getForeignCon());
        AppTestSupport.tap(all.getChildAt(0).findViewById(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> rows(all).getCount() == 0, 10000));
        AppTestSupport.closeOpened();

        // the place's own list no longer has it
        assertTrue(ScenicTest.comments().get(102).stream().noneMatch(c -> "古刹清幽".equals(c.get("content"))));
        ScenicSpotNewActivity again = lingyin();
        AppTestSupport.tap(again.findViewById(R.id.tv_comment));
        ListView left = AppTestSupport.next(again, MapDetailRecommondActivity.class).findViewById(R.id.data_list);
        // The list is measured and laid out at a fixed size so it has rows attached for findLine
        // to search. Without this, a null from findLine would prove nothing.
        left.measure(0, 0);
        left.layout(0, 0, 1080, 1920);
        AppTestSupport.callsAnswered();
        assertNull(AppTestSupport.findLine(left, "古刹清幽"));
    }

    @Test
    public void aCommentOpensWhatItIsAboutByItsType() {
        MyCommentActivity activity = start(MyCommentActivity.class, new Intent(app, MyCommentActivity.class));
        ListView all = activity.findViewById(R.id.data_list);
        // At least 3 rows, not 4, because the delete test may already have removed the type 100
        // comment.
        assertTrue(AppTestSupport.waitFor(() -> rows(all) != null && rows(all).getCount() >= 3, 10000));
        // 5: the recommended play
        shadowOf(all).performItemClick(position(all, "5"));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayRecommendDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("pr2", play.getStringExtra("extra_id"));
        // 1 (listening) has no detail screen
        shadowOf(all).performItemClick(position(all, "1"));
        // A type 1 comment starts nothing, so the next started activity is null.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // 20: the travel-companion invitation
        shadowOf(all).performItemClick(position(all, "20"));
        Intent tryst = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrystDetailActivity.class.getName(), tryst.getComponent().getClassName());
        assertEquals("d3001", tryst.getStringExtra("extra_id"));
        // 100: the place's comments, with its id as a number (unless the delete test took it)
        if (position(all, "100") >= 0) {
            shadowOf(all).performItemClick(position(all, "100"));
            Intent place = shadowOf(activity).getNextStartedActivity();
            assertEquals(MapDetailRecommondActivity.class.getName(), place.getComponent().getClassName());
            // Unlike the other types, the place id is sent as an int extra, 101, and not as a
            // string.
            assertEquals(101, place.getIntExtra("extra_id", 0));
        }
    }

    /**
     * A linear scan that returns the first wrapped-adapter index whose comType equals the
     * argument, or -1 when none does.
     */
    private static int position(ListView list, String comType) {
        for (int i = 0; i < rows(list).getCount(); i++) {
            if (comType.equals(((MyComment) rows(list).getItem(i)).getComType())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void pointsTasksShowTodaysProgress() {
        IntegrationActivity activity = start(IntegrationActivity.class, new Intent(app, IntegrationActivity.class));
        // 2/5 is today's done count over the task's total. The wait ends once the points answer
        // has been drawn.
        assertTrue(AppTestSupport.waitFor(() -> "2/5".equals(text(activity, R.id.comment_done)), 10000));
        assertEquals("完成", text(activity, R.id.share_done));
        // Account 1001 has not done the profile task: the link to it is shown and the done mark is
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.integration_to_user).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.integration_user_done).getVisibility());
    }

    @Test
    public void systemMessagesOpenThePrizeWithItsCodeOrItsClaimPage() throws Exception {
        SystemMessageActivity activity = start(SystemMessageActivity.class, new Intent(app, SystemMessageActivity.class));
        ListView list = activity.findViewById(R.id.data_list);
        // Waits until both message rows are attached, since texts reads only attached children.
        assertTrue(AppTestSupport.waitFor(() -> texts(list, R.id.system_title).size() == 2, 10000));
        assertEquals(Arrays.asList("恭喜中奖", "领取奖品"), texts(list, R.id.system_title));

        // a code prize shows its redeem code
        shadowOf(list).performItemClick(0);
        Intent codeIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrizeMessageDetailActivity.class.getName(), codeIntent.getComponent().getClassName());
        PrizeMessageDetailActivity code = start(PrizeMessageDetailActivity.class, codeIntent);
        assertEquals("兑奖码：QR2026", text(code, R.id.tv_message_code));
        // A prize with a code shows the code and hides the get-prize button.
        assertEquals(View.GONE, code.findViewById(R.id.btn_get_prize).getVisibility());

        // a prize to claim opens the claim page with the prize item
        shadowOf(list).performItemClick(1);
        PrizeMessageDetailActivity claim = start(PrizeMessageDetailActivity.class,
                shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, claim.findViewById(R.id.btn_get_prize).getVisibility());
        claim.findViewById(R.id.btn_get_prize).performClick();
        Intent order = shadowOf(claim).getNextStartedActivity();
        assertEquals(GameOrderActivity.class.getName(), order.getComponent().getClassName());
        // The claim page passes the prize item id 81 and the message's own id 21 on to the order
        // screen.
        assertEquals("81", order.getStringExtra("extra_prizeitem_id"));
        assertEquals("21", order.getStringExtra("extra_id"));
        // 查看活动: the server's page of the activity names it and its winners
        AppTestSupport.tap(claim.findViewById(R.id.btn_go_prize));
        // Loads the WebView's last URL with plain java.net.URL and decodes the page as UTF-8. The
        // page text is also the assertion's message, so a failure shows what came back.
        String url = shadowOf((android.webkit.WebView) AppTestSupport.next(claim, GameInfoActivity.class).findViewById(R.id.web_view)).getLastLoadedUrl();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            // The winners list must hold the userName given at login.
            assertTrue(page, page.contains("雷峰塔赛跑") && page.contains("<li>旅行者</li>"));
        }
    }

    @Test
    public void incomeShowsTheBalanceAndOpensRebatesAndBoundUsers() {
        logInU1001();
        MyIncomeActivity income = start(MyIncomeActivity.class, new Intent(app, MyIncomeActivity.class));
        // 128.50 is u1001's balance as the server formats it. The wait ends once the income answer
        // has been drawn.
        assertTrue(AppTestSupport.waitFor(() -> "128.50".equals(text(income, R.id.cash)), 10000));
        assertEquals("审核通过", text(income, R.id.apply_distributor_status));
        assertEquals(View.VISIBLE, income.findViewById(R.id.lv_detailed_text).getVisibility());

        income.findViewById(R.id.lv_detailed_text).performClick();
        Intent rebateIntent = shadowOf(income).getNextStartedActivity();
        assertEquals(RebateActivity.class.getName(), rebateIntent.getComponent().getClassName());
        RebateActivity rebate = start(RebateActivity.class, rebateIntent);
        assertEquals("累计佣金 356.00", text(rebate, R.id.rebate_total));
        StickyListHeadersListView rebates = rebate.findViewById(R.id.rebate_list);
        // Items 0 and 1 must be present, and item 2 must be null.
        assertTrue(AppTestSupport.waitFor(() -> rebates.getAdapter().getCount() >= 2 && rebates.getAdapter().getItem(1) != null, 10000));
        assertNull(rebates.getAdapter().getItem(2));
        // Item 0 is an order commission carrying a product name and price. Item 1 is a withdrawal,
        // whose commission holds the amount taken out instead.
        Rebate order = (Rebate) rebates.getAdapter().getItem(0);
        assertEquals("故宫门票", order.getProductName());
        assertEquals("10.00", order.getCommission().getTotalPrice());
        Rebate withdrawal = (Rebate) rebates.getAdapter().getItem(1);
        assertEquals("50.00", withdrawal.getCommission().getWithdrawAmount());

        // Idles the main looper so pending UI work finishes before the bound-users row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        income.findViewById(R.id.lv_bound_user).performClick();
        Intent boundIntent = shadowOf(income).getNextStartedActivity();
        BoundUserActivity bound = start(BoundUserActivity.class, boundIntent);
        // The bound-users screen shows the count 2 that u1001 has in the data set.
        assertTrue(AppTestSupport.waitFor(() -> "2".equals(text(bound, R.id.bound_user_count)), 10000));
    }

    @Test
    public void boundUsersAreSortedAsChosenInTheFilter() {
        logInU1001();
        BoundUserActivity bound = start(BoundUserActivity.class, new Intent(app, BoundUserActivity.class));
        ListView users = bound.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> rows(users) != null && rows(users).getCount() == 2, 10000));

        // filter → 消费金额升序 reloads the first page, cheapest first
        chooseFilter(bound, "消费金额升序");
        // Each filter choice reloads the first page. The count stays 2 and only the first user
        // changes: 小红 first by ascending amount, 小明 first by descending amount.
        assertTrue(AppTestSupport.waitFor(() -> rows(users).getCount() == 2 && "小红".equals(((BoundUser) rows(users).getItem(0)).getNickName()), 10000));
        chooseFilter(bound, "消费金额降序");
        assertTrue(AppTestSupport.waitFor(() -> rows(users).getCount() == 2 && "小明".equals(((BoundUser) rows(users).getItem(0)).getNickName()), 10000));
        chooseFilter(bound, "绑定时间降序");
        // Sorted by binding time, newest first. The first user's date identifies the order.
        assertTrue(AppTestSupport.waitFor(() -> rows(users).getCount() == 2 && "2026-10-15".equals(((BoundUser) rows(users).getItem(0)).getDate()), 10000));
    }

    /** Opens the filter menu and taps the sort of that title in its popup list. */
    private static void chooseFilter(Activity activity, String title) {
        // Clicking the filter item opens a popup window, and idling the looper lets it show before
        // its content view is read.
        shadowOf(activity).clickMenuItem(R.id.menu_filter);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The popup's rows are MenuItem objects, matched on their title text.
            if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        // Fails the test when no row has that title, rather than leaving the sort unchanged
        // without notice.
        throw new AssertionError("no " + title);
    }

    private static ListView findList(View view) {
        // A depth-first search that returns the first ListView in pre-order, or null when the tree
        // holds none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void albumShowsThePhotosAndAnUploadAddsOne() throws Exception {
        // MyHomePageFragment: AlbumActivity.startAlbumActivity(getActivity(), UserSession.getCurrentAccountId())
        Activity me = start(Activity.class, new Intent(app, Activity.class));
        // A plain Activity serves only as the starter, so the Intent that startAlbumActivity
        // builds can be captured and opened.
        AlbumActivity.startAlbumActivity(me, UserSession.getCurrentAccountId());
        AlbumActivity album = start(AlbumActivity.class, shadowOf(me).getNextStartedActivity());
        GridView grid = album.findViewById(R.id.album_grid);
        // account 1001 starts with two photos (another test may have deleted one)
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getCount() >= 1, 10000));
        // The count before the upload. The new photo is expected at this index once it is added.
        int photos = grid.getAdapter().getCount();

        // the picker hands over a picture; it goes to the object store, then into the album
        File picture = File.createTempFile("trip", ".png");
        // Any small file works. Only its name is checked, at the end of the stored link.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ImageRequest request = new ImageRequest();
        request.setImages(new ArrayList<>(Arrays.asList(picture.getPath())));
        // Posts the ImageRequest on the default EventBus, as the picker does. The open album
        // receives it and starts the upload.
        EventBus.getDefault().post(request);
        // (screens other test classes leave open may take the picture too, so at least one more)
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getCount() > photos, 10000));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // the album keeps the file store's link to the picture
        assertTrue(album.getUrls().get(photos).contains("/oss/"));
        assertTrue(album.getUrls().get(photos).endsWith(picture.getName()));
        // For the user's own album the options menu has one item, unlike another user's album in
        // the last test.
        assertTrue(shadowOf(album).getOptionsMenu() != null && shadowOf(album).getOptionsMenu().size() == 1);
    }

    @Test
    public void theAlbumMenuOpensThePickerAndChoosingNothingUploadsNothing() {
        Activity me = start(Activity.class, new Intent(app, Activity.class));
        AlbumActivity.startAlbumActivity(me, UserSession.getCurrentAccountId());
        AlbumActivity album = start(AlbumActivity.class, shadowOf(me).getNextStartedActivity());
        GridView grid = album.findViewById(R.id.album_grid);
        // At least 2 photos, because another test may already have deleted one.
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getCount() >= 2, 10000));
        int photos = grid.getAdapter().getCount();

        // 更多 on the bar → its menu under it, at the bar's right → upload opens the picture picker
        View more = AppTestSupport.findText(album.getWindow().getDecorView(), "更多");
        // Touches the bar's 更多 button so the popup anchors to it.
        AppTestSupport.touch(more);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, popup.getMenu().size());
        int[] at = new int[2];
        more.getLocationOnScreen(at);
        android.view.WindowManager.LayoutParams menu = (android.view.WindowManager.LayoutParams)
                shadowOf(app).getLatestPopupWindow().getContentView().getRootView().getLayoutParams();
        // The menu's right edge reaches at least the button's right edge, and its top is at or
        // below the button's bottom.
        assertTrue(menu.x + menu.width >= at[0] + more.getWidth() && menu.y >= at[1] + more.getHeight());
        // Calls the popup's listener with the upload item directly, as tapping that entry would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.album_upload));
        Intent pick = shadowOf(album).getNextStartedActivity();
        assertEquals(MultiImageActivity.class.getName(), pick.getComponent().getClassName());

        // done with nothing chosen: the album sends nothing and stays as it was
        MultiImageActivity picker = start(MultiImageActivity.class, pick);
        // Done with nothing chosen closes the picker at once.
        picker.findViewById(R.id.btn_done).performClick();
        assertTrue(picker.isFinishing());
        // The condition never holds, so the call only lets the full wait pass, giving any upload
        // time to show before the count and toast are checked.
        AppTestSupport.waitFor(() -> false, 1000);
        assertEquals(photos, grid.getAdapter().getCount());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aPhotoOpensLargeAndDeleteModeRemovesTheChosenOnes() {
        Activity me = start(Activity.class, new Intent(app, Activity.class));
        AlbumActivity.startAlbumActivity(me, UserSession.getCurrentAccountId());
        AlbumActivity album = start(AlbumActivity.class, shadowOf(me).getNextStartedActivity());
        GridView grid = album.findViewById(R.id.album_grid);
        // Both the adapter count and the attached children must reach 2, because child 1's views
        // are tapped.
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getCount() >= 2 && grid.getChildCount() >= 2, 10000));
        int photos = grid.getAdapter().getCount();
        String second = album.getUrls().get(1);

        // a tap shows the photo large
        grid.getChildAt(1).findViewById(R.id.album_grid_image).performClick();
        Intent large = shadowOf(album).getNextStartedActivity();
        // The large view gets the tapped index and the album's link list, with the same link at
        // that index.
        assertEquals(1, large.getIntExtra("extra_position", -1));
        assertEquals(second, large.getStringArrayListExtra("extra_urls").get(1));

        // more → delete, choose the second photo, confirm
        shadowOf(album).clickMenuItem(R.id.menu_more);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.album_delete));
        // The button panel showing means the album is in delete mode, where a tap on a photo
        // selects it and does not open it.
        assertEquals(View.VISIBLE, album.findViewById(R.id.button_panel).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled before and after the tap so the grid has rebuilt its cells and drawn
        // the check.
        grid.getChildAt(1).findViewById(R.id.album_grid_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) grid.getChildAt(1).findViewById(R.id.album_grid_select)).isChecked());
        album.findViewById(R.id.btn_ok).performClick();
        // Confirming leaves delete mode, hiding the panel, before the reload finishes.
        assertEquals(View.GONE, album.findViewById(R.id.button_panel).getVisibility());
        // the stand-in drops it and the album reloads without it
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == photos - 1, 10000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(album.getUrls().contains(second));
    }

    @Test
    public void aPictureOpensTheGalleryAtItsPlaceAndAnothersAlbumCantBeChanged() {
        Activity me = start(Activity.class, new Intent(app, Activity.class));
        // Opens the gallery form with a given link list and start index 1. The counter shows
        // positions from 1, so it reads 2/3.
        AlbumActivity.startAlbumActivity(me, new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")), 1);
        AlbumActivity gallery = start(AlbumActivity.class, shadowOf(me).getNextStartedActivity());
        assertEquals("2/3", text(gallery, R.id.num_currentitem));

        AlbumActivity.startAlbumActivity(me, "2002");
        AlbumActivity others = start(AlbumActivity.class, shadowOf(me).getNextStartedActivity());
        // A fixed half-second pause for the other account's album to settle, before checking that
        // it offers no options menu items.
        AppTestSupport.waitFor(() -> false, 500);
        assertTrue(shadowOf(others).getOptionsMenu() == null || shadowOf(others).getOptionsMenu().size() == 0);
    }
}
