/*
 * Drives the app's attraction, listening, monthly-strategy and must-play screens under
 * Robolectric, checking what each screen shows from the served data and which screen each tap
 * starts. Each test opens a first screen directly with AppTestSupport.open or through a home
 * screen built by openHome. It then taps views and uses next(...) to turn the screen's next
 * started intent into an open activity. Because data arrives asynchronously, assertions mostly
 * poll with AppTestSupport.waitFor until text, tags or adapter counts settle. setUp and tearDown
 * keep the process-wide state (open screens, the signed-in session) from leaking between tests.
 */
package com.braritor;

import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.activity.AloneHearAboutActivity;
import com.braritor.activity.AttractionChildDetailActivity;
import com.braritor.activity.AttractionChildListActivity;
import com.braritor.activity.AttractionListActivity;
import com.braritor.activity.AttractionTextDetailActivity;
import com.braritor.activity.ExperienceTourActivity;
import com.braritor.activity.ListenDetailActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MusicStrategyDetailActivity;
import com.braritor.activity.MusicStrateyListActivity;
import com.braritor.activity.MustPlayActivity;
import com.braritor.activity.MustPlayDetailActivity;
import com.braritor.activity.ScenicPlayActivity;
import com.braritor.activity.ScenicPlayErrorActivity;
import com.braritor.activity.ScenicSpotAlbumActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.activity.SplashController;
import com.braritor.activity.StrategyActivity;
import com.braritor.fragment.BaiduMapFragment;
import com.braritor.fragment.MustPlayDetailFragment;
import com.braritor.fragment.MustPlayListFragment;
import com.braritor.fragment.ScenicErrorContentFragment;
import com.braritor.fragment.ScenicSpotsPlayOneFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.popwindow.MenuPopWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * The attraction pages, the listening and monthly strategy pages, the must-play's add row and
 * error report, each opened by the tap that opens it.
 */
@RunWith(AppTestRunner.class)
public class AttractionPagesTest {

    /**
     * Runs before every test and waits for the app object to report it is running.
     */
    @Before
    public void setUp() {
        // The boolean from waitFor is not asserted, so an app that never starts shows up later as
        // the test's own timeout rather than failing here.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    /**
     * Runs after every test, pass or fail, so the next test starts with no screens open and nobody
     * signed in.
     */
    @After
    public void tearDown() {
        // Closes whatever AppTestSupport opened, so a later getNextStartedActivity or ShadowToast
        // read sees nothing left over from this test.
        AppTestSupport.closeOpened();
        // Only aListensCommentIsSentAndListedBelowIt signs in, so logout is skipped when no
        // session exists.
        if (UserSession.isLogin()) {
            UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
        }
    }

    /** the main screen on 杭州 (city 30), its home page loaded */
    private static MainActivity openHome() {
        // City 30 is 杭州, the city most tests here expect on the home page.
        return openHome(30, "杭州");
    }

    /** the main screen on a city, its home page loaded */
    private static MainActivity openHome(int id, String name) {
        // The city is picked before the splash opens, so the home screen that follows starts on
        // that city.
        AppTestSupport.pickCity(id, name);
        SplashController splash = open(SplashController.class, null);
        // The splash does not hand over to the main screen by itself in the test; the intent it
        // started is taken from its shadow and opened, so MainActivity gets whatever extras the
        // splash set.
        MainActivity home = open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        // Waits for a title such as "探索杭州" and for the listen, season-tile and nearby-play views
        // to carry tags; tests tap these views next, so each must carry its tag first.
        assertTrue(AppTestSupport.waitFor(() -> ("探索" + name).equals(text(home, R.id.tv_city_name))
                && home.findViewById(R.id.tv_listen).getTag() != null && home.findViewById(R.id.fl_spot1).getTag() != null
                && home.findViewById(R.id.tv_recommend_play).getTag() != null, 10000));
        return home;
    }

    /**
     * Returns the screen's data_list once its adapter holds exactly count rows; a list that
     * overshoots or never reaches count fails the assertion after 10 seconds.
     */
    private static ListView list(Activity screen, int count) {
        ListView list = screen.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == count, 10000));
        // Idling the main looper runs work still queued after the count settles, before any row is
        // inflated or tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Builds the row with getView and no recycled view instead of reading a laid-out child,
     * because the list may not be laid out in the test.
     */
    private static void tapRow(ListView list, int position) {
        // The position is passed as the id as well, so a listener reading either argument gets the
        // same index.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    // A season tile of the home page opens its attraction's text, children and comments
    @Test
    public void seasonTileOpensTheAttractionTextWithItsChildrenAndComments() {
        MainActivity home = openHome();
        ScenicTest.click(home.findViewById(R.id.fl_spot1));
        AttractionTextDetailActivity detail = next(home, AttractionTextDetailActivity.class);
        // The text page is loaded once its comment list holds 2 rows; row 1 is checked below.
        ListView comments = list(detail, 2);
        assertEquals("西湖", text(detail, R.id.tv_name));
        assertEquals("杭州市西湖区龙井路1号", text(detail, R.id.tv_address));
        assertEquals("免费", text(detail, R.id.tv_tickets_price));
        View comment = comments.getAdapter().getView(1, null, comments);
        assertEquals("春天的苏堤最美。", ((TextView) comment.findViewById(R.id.tv_summary)).getText().toString());
        assertEquals("小鹿", ((TextView) comment.findViewById(R.id.tv_editorName)).getText().toString());

        LinearLayout children = detail.findViewById(R.id.child_layout);
        // Child attractions are added as child views of child_layout rather than list rows; 西湖 has
        // exactly one, 雷峰塔.
        assertEquals(1, children.getChildCount());
        ScenicTest.click(children.getChildAt(0));
        AttractionTextDetailActivity child = next(detail, AttractionTextDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "雷峰塔".equals(text(child, R.id.tv_name)), 10000));
        assertEquals("40元", text(child, R.id.tv_tickets_price));
    }

    // 附近游玩 lists the city's spots; a spot opens its page
    @Test
    public void nearbyPlayListsTheCitysSpots() {
        MainActivity home = openHome();
        ScenicTest.click(home.findViewById(R.id.tv_recommend_play));
        AttractionListActivity spots = next(home, AttractionListActivity.class);
        // The nearby list is titled with the city's name, not a fixed label.
        assertEquals("杭州", spots.getTitle().toString());
        ListView list = list(spots, 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("雷峰塔", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // iv_tj visible on row 0 marks 雷峰塔 as recommended.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_tj).getVisibility());
        // Row 1 is 西湖; only the started intent is checked, showing it carries id 101 to the spot
        // details page.
        tapRow(list, 1);
        Intent spot = shadowOf(spots).getNextStartedActivity();
        assertEquals(ScenicSpotsDetailsActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals(101, spot.getIntExtra("extra_id", 0));
    }

    // 听景点 without a listening history (北京 has no local voice strategies) lists the city's
    // listens; one opens and is praised
    @Test
    public void listeningListOpensAListenWhichIsPraised() {
        MainActivity home = openHome(12, "北京");
        ScenicTest.click(home.findViewById(R.id.tv_listen));
        AloneHearAboutActivity listens = next(home, AloneHearAboutActivity.class);
        ListView list = list(listens, 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("故宫角楼的故事", ((TextView) row.findViewById(R.id.tv_listen_title)).getText().toString());
        ScenicTest.click(row.findViewById(R.id.iv_listen_play));
        // AudioService.playUrl is static, so an earlier test may have left a value; matching the
        // file name /pic/jiaolou.mp3 ties the check to this tap.
        assertTrue(AppTestSupport.waitFor(() -> com.braritor.service.AudioService.playUrl != null
                && com.braritor.service.AudioService.playUrl.endsWith("/pic/jiaolou.mp3"), 5000));

        // a monthly strategy of the list opens its own page
        tapRow(list, 1);
        // Row 1 of the listening list is a monthly strategy, id 611, opened on its own page; only
        // the intent is checked.
        Intent strategy = shadowOf(listens).getNextStartedActivity();
        assertEquals(MusicStrategyDetailActivity.class.getName(), strategy.getComponent().getClassName());
        assertEquals(611, strategy.getIntExtra("extra_id", 0));

        tapRow(list, 0);
        ListenDetailActivity detail = next(listens, ListenDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> text(detail, R.id.tv_zan).length() > 0, 10000));
        assertEquals("角楼九梁十八柱，是故宫最精巧的建筑。", text(detail, R.id.tv_listen_content));
        // The expected count is the shown one plus one, e.g. "12" becomes "13", so exactly one
        // praise must register.
        String praised = String.valueOf(Integer.parseInt(text(detail, R.id.tv_zan)) + 1);
        ScenicTest.click(detail.findViewById(R.id.lv_zan));
        assertTrue(AppTestSupport.waitFor(() -> praised.equals(text(detail, R.id.tv_zan)), 10000));
        // opened again, the praise is kept
        tapRow(list, 0);
        // A fresh detail activity reloads the count, so matching praised shows the praise was
        // stored, not just drawn on the first page.
        ListenDetailActivity again = next(listens, ListenDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> praised.equals(text(again, R.id.tv_zan)), 10000));
    }

    // A listen's write box sends a comment on the listen (the stand-in refuses an empty one)
    // and lists it below the listen
    @Test
    public void aListensCommentIsSentAndListedBelowIt() {
        // Signs in before the home screen opens, so the listen page is reached as a signed-in
        // user.
        AppTestSupport.logIn("acc-listen", "acc-listen", ",\"userName\":\"听众\"");
        MainActivity home = openHome(12, "北京");
        ScenicTest.click(home.findViewById(R.id.tv_listen));
        AloneHearAboutActivity listens = next(home, AloneHearAboutActivity.class);
        tapRow(list(listens, 2), 0);
        ListenDetailActivity detail = next(listens, ListenDetailActivity.class);
        ListView list = detail.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> text(detail, R.id.tv_zan).length() > 0, 10000));
        // Opening the write box and submitting with the edit text still empty.
        ScenicTest.click(detail.findViewById(R.id.lv_listen_write));
        ScenicTest.click(detail.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the refused empty comment the write box stays open for another try.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comment_layout).getVisibility());
        ((android.widget.EditText) detail.findViewById(R.id.comment_edit)).setText("角楼的斗拱真精巧");
        ScenicTest.click(detail.findViewById(R.id.submit));
        // Count above 1 is checked first so getView(1) stays in range; row 0 is the listen itself,
        // so the new comment is expected at row 1.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 1 && "角楼的斗拱真精巧".equals(((TextView) list.getAdapter()
                .getView(1, null, list).findViewById(R.id.tryst_comment_content)).getText().toString()), 10000));
        // A sent comment closes the write box.
        assertEquals(View.GONE, detail.findViewById(R.id.comment_layout).getVisibility());
    }

    // A place's strategy page opens the month's strategies, one of them and its audio
    @Test
    public void monthStrategyListsTheMonthlyStrategiesAndPlaysOne() {
        // The strategy page is opened directly with the place's name and id 30 as extras, without
        // the home screen.
        StrategyActivity strategy = open(StrategyActivity.class, new Intent()
                .putExtra(StrategyActivity.EXTRA_TOUR_NAME, "杭州").putExtra("extra_id", 30));
        ScenicTest.click(strategy.findViewById(R.id.tv_moth_strategy));
        MusicStrateyListActivity months = next(strategy, MusicStrateyListActivity.class);
        ListView list = list(months, 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("十一月的西湖", ((TextView) row.findViewById(R.id.tv_listen_title)).getText().toString());
        assertEquals("11月", ((TextView) row.findViewById(R.id.tv_month)).getText().toString());

        // Row 0 is the December strategy, so its page is titled "12月攻略".
        tapRow(list, 0);
        MusicStrategyDetailActivity detail = next(months, MusicStrategyDetailActivity.class);
        assertEquals("12月攻略", detail.getTitle().toString());
        assertTrue(AppTestSupport.waitFor(() -> "十二月的西湖".equals(text(detail, R.id.tv_listen_title)), 10000));
        assertEquals("冬天看雪后的断桥。", text(detail, R.id.tv_listen_content));
        ScenicTest.click(detail.findViewById(R.id.iv_listen_play));
        // As above, the file name /pic/xihu12.mp3 ties the static playUrl to this play button.
        assertTrue(AppTestSupport.waitFor(() -> com.braritor.service.AudioService.playUrl != null
                && com.braritor.service.AudioService.playUrl.endsWith("/pic/xihu12.mp3"), 5000));
    }

    // a place with no monthly strategies: the stand-in's message, an empty list
    @Test
    public void placeWithoutMonthlyStrategiesShowsTheMessage() {
        // Id 1001 is 黄鹤楼, a place whose monthly strategy list comes back empty.
        StrategyActivity strategy = open(StrategyActivity.class, new Intent()
                .putExtra(StrategyActivity.EXTRA_TOUR_NAME, "黄鹤楼").putExtra("extra_id", 1001));
        ScenicTest.click(strategy.findViewById(R.id.tv_moth_strategy));
        MusicStrateyListActivity months = next(strategy, MusicStrateyListActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "还没有月度攻略".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // No rows are shown, only the toast carrying the served message.
        assertEquals(0, ((ListView) months.findViewById(R.id.data_list)).getAdapter().getCount());
    }

    // The spot page's play projects and its album
    @Test
    public void spotPageOpensItsChildAttractionsAndItsAlbum() {
        // ScenicDetailTest.openSpot opens the spot page of id 1001 and the test waits for its name
        // before tapping.
        ScenicSpotsDetailsActivity page = ScenicDetailTest.openSpot(1001);
        assertTrue(AppTestSupport.waitFor(() -> "黄鹤楼".equals(text(page, R.id.tv_name)), 10000));
        ScenicTest.click(page.findViewById(R.id.tv_play_project));
        AttractionChildListActivity children = next(page, AttractionChildListActivity.class);
        ListView list = list(children, 2);
        // Row 1 is the main building, whose own children (一楼壁画 first) are views inside its
        // child_layout.
        View main = list.getAdapter().getView(1, null, list);
        assertEquals("主楼五层", ((TextView) main.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("100m", ((TextView) main.findViewById(R.id.tv_distance)).getText().toString());
        LinearLayout grand = main.findViewById(R.id.child_layout);
        assertEquals("一楼壁画", ((TextView) grand.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Row 0 opens the child detail page with its id, 10012; only the intent is checked.
        tapRow(list, 0);
        Intent child = shadowOf(children).getNextStartedActivity();
        assertEquals(AttractionChildDetailActivity.class.getName(), child.getComponent().getClassName());
        assertEquals(10012, child.getIntExtra("extra_id", 0));

        ScenicTest.click(page.findViewById(R.id.iv_pic));
        ScenicSpotAlbumActivity album = next(page, ScenicSpotAlbumActivity.class);
        GridView grid = album.findViewById(R.id.gv_album);
        // The album grid shows 3 photos once loaded; tapping the image of photo 1 opens the photo
        // viewer.
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 3, 10000));
        ScenicTest.click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_pic));
        Intent photos = shadowOf(album).getNextStartedActivity();
        assertEquals(com.braritor.activity.AlbumActivity.class.getName(), photos.getComponent().getClassName());
    }

    // The guide map's scenic card opens the area's introduction and its panorama page
    @Test
    public void guideMapCardOpensTheIntroductionAndThePanorama() {
        BaiduMapFragment map = ScenicTest.openGuideMap();
        View card = map.getView().findViewById(R.id.scenic_spot_air_mgr_frame);
        // the first visit's guide, closed, leaves the scenic area's card
        android.widget.PopupWindow guide = ReflectionHelpers.getField(map, "useGuidePopwindow");
        // The popup field can be unset, so it is dismissed only when the map created it.
        if (guide != null) {
            guide.dismiss();
        }
        // Each poll calls ScenicTest.advance(100) before reading the card, and the card counts
        // only once that returns true and the card is visible.
        assertTrue(AppTestSupport.waitFor(() -> ScenicTest.advance(100) && card.getVisibility() == View.VISIBLE, 10000));
        ScenicTest.click(card.findViewById(R.id.air_introduce));
        AttractionTextDetailActivity intro = next(map.getActivity(), AttractionTextDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "黄鹤楼".equals(text(intro, R.id.tv_name)), 10000));
        assertEquals("黄鹤楼位于武汉蛇山之巅，始建于三国时期。", text(intro, R.id.tv_detail));

        ScenicTest.click(card.findViewById(R.id.air_vr));
        ExperienceTourActivity tour = next(map.getActivity(), ExperienceTourActivity.class);
        WebView web = tour.findViewById(R.id.webVi);
        // The panorama page loads a page named by the area's id, 1001, into its WebView; the
        // shadow records the last URL loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/vr/1001.html"));
    }

    // The must-play grid's add row opens the add-a-place steps; a must-play's error report
    // reaches the stand-in with its id
    @Test
    public void mustPlayAddRowAndErrorReport() {
        MustPlayActivity mustPlay = open(MustPlayActivity.class, new Intent()
                .putExtra("extra_id", 30).putExtra("scenic_lat", 30.25).putExtra("scenic_lng", 120.15));
        // The must-play screen first shows its map fragment in R.id.content; the list fragment
        // replaces it only after imgBtn_list is tapped.
        assertTrue(AppTestSupport.waitFor(() -> mustPlay.getSupportFragmentManager().findFragmentById(R.id.content)
                instanceof com.braritor.fragment.MustPlayMapFragment, 10000));
        ScenicTest.click(mustPlay.findViewById(R.id.imgBtn_list));
        // Idling runs the fragment switch so the list fragment exists before the loop below looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        MustPlayListFragment listFragment = null;
        for (android.support.v4.app.Fragment f : mustPlay.getSupportFragmentManager().getFragments()) {
            if (f instanceof MustPlayListFragment) {
                listFragment = (MustPlayListFragment) f;
            }
        }
        // If no MustPlayListFragment was found, listFragment is still null here and the test fails
        // with a NullPointerException.
        GridView grid = listFragment.getView().findViewById(R.id.lvi_experience);
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 10000));
        // The add-a-place cell is the grid's last cell, so its index is the count minus one;
        // getChildAt needs that cell laid out.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        ScenicPlayActivity add = next(mustPlay, ScenicPlayActivity.class);
        assertTrue(add.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ScenicSpotsPlayOneFragment);
        // The scenic latitude 30.25 given to the must-play screen reaches the add-a-place screen
        // unchanged.
        assertEquals(30.25, add.getScenicLat(), 0);

        // Cell 0 is the must-play 西湖泛舟, whose id mt1 is checked on the error report below.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        MustPlayDetailActivity detail = next(mustPlay, MustPlayDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "西湖泛舟".equals(text(detail, R.id.tv_title)), 10000));
        MustPlayDetailFragment fragment = null;
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // The detail screen can hold several detail fragments; only a visible one owns the 更多
            // menu, and the last visible one found is kept.
            if (f instanceof MustPlayDetailFragment && f.isVisible()) {
                fragment = (MustPlayDetailFragment) f;
            }
        }
        // 更多 is found by its text rather than an id and touched to open the fragment's menu.
        AppTestSupport.touch(AppTestSupport.findText(detail.getWindow().getDecorView(), "更多"));
        // The menu lives in the fragment's private menuPopWindow field, so it is read by
        // reflection.
        MenuPopWindow menu = ReflectionHelpers.getField(fragment, "menuPopWindow");
        assertTrue(menu.isShowing());
        ScenicTest.click(menu.getContentView().findViewById(R.id.item_correction));
        ScenicPlayErrorActivity report = next(detail, ScenicPlayErrorActivity.class);
        assertEquals("mt1", report.getMtId());

        ScenicErrorContentFragment content = ScenicTest.openContentReport(report);
        // sendReport returns the fields the report sent, which must carry the must-play's id and
        // the typed text.
        Map<String, Object> sent = ScenicTest.sendReport(content, "游船的开船时间变了", "王五", "13900000000");
        assertEquals("mt1", sent.get("mtId"));
        assertEquals("游船的开船时间变了", sent.get("content"));
    }
}
