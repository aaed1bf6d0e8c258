/*
 * Robolectric tests of the city page. openCityPage reaches it the way a user does: it taps the
 * home page's advert pager, opens the intent that tap started and waits until 杭州 is shown. From
 * the city page the tests follow the month's must-play list and its month popup, a nearby spot
 * whose voice guide plays while main-looper time is moved forward, and an experience's comment
 * flow. They also follow the companion invitation card and a map of numbered markers. tearDown
 * runs pending main-thread work, closes screens, logs out and stops the global player if it holds
 * a URL, since login and playback are static state that later test classes share.
 */
package com.braritor;

import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.openHome;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.braritor.AppConfig;
import com.braritor.activity.AttractionsDetailsActivity;
import com.braritor.activity.ExperienceDetailActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.ExperienceListActivity;
import com.braritor.activity.ExperienceMapActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.bean.Experience;
import com.braritor.bean.ReviewDetail;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.views.ExperienceMapView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The spot and city page, reached from the home page. */
@RunWith(AppTestRunner.class)
public class ScenicSpotNewTest {

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void tearDown() {
        // Pending main-thread work runs before screens close, so none of it lands on a closed
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.closeOpened();
        // later test classes start logged out
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
        // and with nothing playing
        if (com.braritor.mediaplayer.GlobalPlayer.getInstance().getPlayUrl() != null) {
            com.braritor.mediaplayer.GlobalPlayer.getInstance().stop();
        }
    }

    /** The city page as the home page's first advert opens it (its link is type=city&id=30). */
    static ScenicSpotNewActivity openCityPage() {
        MainActivity home = openHome();
        ViewPager ads = home.findViewById(R.id.viewpager);
        // A down at (10, 10) followed by an up at the same point 10 ms later forms a tap on the
        // first advert.
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // The intent the home page started is opened as a real activity so its view can be
        // inspected.
        ScenicSpotNewActivity page = open(ScenicSpotNewActivity.class, shadowOf(home).getNextStartedActivity());
        assertTrue(AppTestSupport.waitFor(() -> "杭州".equals(text(page, R.id.tv_name)), 10000));
        return page;
    }

    private static void login(String accountId) {
        AppTestSupport.logIn(accountId, accountId, "");
    }

    @Test
    public void theHomeAdvertOpensTheCityPageWhichLeadsOn() {
        ScenicSpotNewActivity page = openCityPage();
        // The heading is built from DeviceUtil.getMonth, so the expected text follows the current
        // month.
        assertEquals(DeviceUtil.getMonth() + "月必玩清单", text(page, R.id.tv_month));
        assertEquals("西湖泛舟", text(page, R.id.tv_must_play));
        assertEquals("灵隐寺", text(page, R.id.tv_spot2));
        assertEquals("2", text(page, R.id.tv_line_number));
        // the city's local people, from the local people's home page
        ViewPager localPeople = page.findViewById(R.id.has_abo_aborigine_pager);
        assertTrue(AppTestSupport.waitFor(() -> localPeople.getAdapter() != null, 10000));
        assertEquals(View.VISIBLE, page.findViewById(R.id.has_abo_aborigine).getVisibility());
        // the city's master arena: its row (its state's icon) opens it; the head's map shows no icon of it
        assertTrue(AppTestSupport.waitFor(() -> page.findViewById(R.id.lv_master).getVisibility() == View.VISIBLE, 10000));
        assertTrue(AppTestSupport.waitFor(() -> ((android.widget.ImageView) page.findViewById(R.id.iv_master_status)).getDrawable() != null, 10000));
        // Logs in before tapping, so the arena row opens a dialog.
        login("a19");
        AppTestSupport.tap(page.findViewById(R.id.lv_master_content));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // a nearby spot opens its page; the month's must-play heading opens their list
        page.findViewById(R.id.lv_spot2).performClick();
        Intent spot = shadowOf(page).getNextStartedActivity();
        assertEquals(AttractionsDetailsActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals(102, spot.getIntExtra("extra_id", 0));
        // Lets posted main-thread work run before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_month).performClick();
        ExperienceListActivity list = open(ExperienceListActivity.class, shadowOf(page).getNextStartedActivity());
        assertEquals(DeviceUtil.getMonth() + "月必玩", text(list, R.id.tv_moth_strategy));
        // The grid belongs to the list activity's first fragment.
        GridView all = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lvi_experience);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            // Only Experience items are collected; other item types in the adapter are skipped.
            if (all.getAdapter().getItem(i) instanceof Experience) {
                titles.add(((Experience) all.getAdapter().getItem(i)).Title);
            }
        }
        // Both checks together require exactly these three titles, in any order.
        assertTrue(titles.containsAll(java.util.Arrays.asList("西湖泛舟", "西湖醋鱼", "龙井茶")) && titles.size() == 3);
        // 七月 picked in its month popup: that month's list, 西湖荷花 too, its 加载中... gone
        AppTestSupport.tap(list.findViewById(R.id.tv_moth_strategy));
        // The month popup is kept in a private field, so it is read by reflection.
        android.widget.PopupWindow months = org.robolectric.util.ReflectionHelpers.getField(list, "monthPopWindow");
        AppTestSupport.tap(months.getContentView().findViewById(R.id.tv_seven_moth));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(all, "西湖荷花") != null, 10000));
        assertEquals("7月必玩", text(list, R.id.tv_moth_strategy));
        // The popup's progress dialog, also private, must be closed once the July list has loaded.
        assertTrue(!((android.app.Dialog) org.robolectric.util.ReflectionHelpers.getField(months, "progressDialog")).isShowing());
    }

    /** The city page's nearby 西湖 opens its page, whose 语音讲解 plays: its icon moves and its countdown shows. */
    @Test
    public void theSpotPagesSpeechCountsDown() {
        ScenicSpotNewActivity page = openCityPage();
        // The spot row's tag is set once the nearby spots load; tapping before that could open
        // nothing.
        assertTrue(AppTestSupport.waitFor(() -> page.findViewById(R.id.lv_spot1).getTag() != null, 10000));
        AppTestSupport.tap(page.findViewById(R.id.lv_spot1));
        AttractionsDetailsActivity spot = AppTestSupport.next(page, AttractionsDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> spot.findViewById(R.id.lv_speech).getTag() != null, 10000));
        // the device plays the sound the stand-in links for 西湖, a minute long
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                AppConfig.BASE_URL + "/pic/xihu12.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        View countdown = spot.findViewById(R.id.tv_speech);
        assertTrue(!countdown.isShown());
        AppTestSupport.tap(spot.findViewById(R.id.lv_speech));
        // Moving the clock 1050 ms forward lets the first one-second countdown tick run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1050));
        assertTrue(countdown.isShown());
        int left = Integer.parseInt(text(spot, R.id.tv_speech));
        // With a 60-second track and about one second played, the remaining seconds must lie
        // between 1 and 59.
        assertTrue(left > 0 && left < 60);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Two more seconds of looper time must lower the count.
        assertTrue(Integer.parseInt(text(spot, R.id.tv_speech)) < left);
        android.widget.ImageView icon = spot.findViewById(R.id.iv_speech);
        assertTrue(((android.graphics.drawable.AnimationDrawable) icon.getDrawable()).isRunning());
    }

    /** The city page's must-play ticker: the experience it opens (mt1, 西湖泛舟), once shown. */
    private static ExperienceDetailActivity tickersExperience(ScenicSpotNewActivity page) {
        page.findViewById(R.id.lv_must_play).performClick();
        Intent experience = shadowOf(page).getNextStartedActivity();
        // This extra_id is a string, unlike the integer ids the other screens use.
        assertEquals("mt1", experience.getStringExtra("extra_id"));
        ExperienceDetailActivity detail = open(ExperienceDetailActivity.class, experience);
        // the detail is asked for once the head's content page has loaded
        WebView content = detail.findViewById(R.id.webVi_content);
        // Reporting 100% progress through the WebView's chrome client is what sets off the detail
        // request.
        shadowOf(content).getWebChromeClient().onProgressChanged(content, 100);
        assertTrue(AppTestSupport.waitFor(() -> "西湖泛舟".equals(text(detail, R.id.tv_title)), 10000));
        return detail;
    }

    /** The city's must-play ticker opens the experience; 去过 asks for a comment, an empty one is refused, one is listed; then 去过 marks it. */
    @Test
    public void theMustPlayTickerOpensTheExperienceToCommentOn() {
        login("a16");
        ExperienceDetailActivity detail = tickersExperience(openCityPage());

        AppTestSupport.tap(detail.findViewById(R.id.iv_been));
        // Before any comment, 去过 opens a dialog; its OK button leads to the comment form.
        AppTestSupport.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        detail.findViewById(R.id.submit).performClick();
        // An empty submit is refused with a toast, and no comment is sent.
        assertTrue(AppTestSupport.waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) detail.findViewById(R.id.comment_edit)).setText("摇橹船很慢，正好看景");
        detail.findViewById(R.id.submit).performClick();
        ListView comments = detail.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> comments.getAdapter().getCount() >= 2
                && "摇橹船很慢，正好看景".equals(((ReviewDetail) comments.getAdapter().getItem(1)).getContent()), 10000));
        assertEquals(View.GONE, detail.findViewById(R.id.no_comment_icon).getVisibility());

        // commented on, the page reads its detail again: 去过 marks it with no prompt;
        // the city page opened afresh shows the mark on its month's list
        AppTestSupport.callsAnswered();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.tap(detail.findViewById(R.id.iv_been));
        // Once commented on, the tap sets the tag to true at once, with no dialog.
        assertEquals(true, detail.findViewById(R.id.iv_been).getTag());
        AppTestSupport.callsAnswered();
        ScenicSpotNewActivity page = openCityPage();
        AppTestSupport.tap(page.findViewById(R.id.tv_month));
        ExperienceListActivity list = AppTestSupport.next(page, ExperienceListActivity.class);
        View row = AppTestSupport.findLine(list.findViewById(R.id.lvi_experience), "西湖泛舟");
        // Climbs from the matched text view to the GridView's direct child, which is the cell that
        // holds iv_isBeen.
        while (!(row.getParent() instanceof GridView)) {
            row = (View) row.getParent();
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_isBeen).getVisibility());
    }

    /** The city's companion card shows an invitation of the city, and opens it. */
    @Test
    public void theCompanionCardShowsAnInvitationOfTheCity() {
        ScenicSpotNewActivity page = openCityPage();
        // The companion card stays hidden until the city's invitation loads.
        assertTrue(AppTestSupport.waitFor(() -> page.findViewById(R.id.tryst).getVisibility() == View.VISIBLE, 10000));
        assertEquals("阿强", text(page, R.id.tryst_user_name));
        assertEquals("杭州西湖", text(page, R.id.tryst_address));
        page.findViewById(R.id.tryst).performClick();
        Intent invitation = shadowOf(page).getNextStartedActivity();
        assertEquals(TrystDetailActivity.class.getName(), invitation.getComponent().getClassName());
        // The invitation id is read as a string under AppConfig.EXTRA_ID.
        assertEquals("d3002", invitation.getStringExtra(AppConfig.EXTRA_ID));
    }

    /** The head's map opens the month's must-play on a map, numbered; a marker opens its experience. */
    @Test
    public void theMapShowsTheMonthsMustPlayWhichOpenTheirExperience() {
        ScenicSpotNewActivity page = openCityPage();
        AMap headMap = ((TextureMapView) page.findViewById(R.id.my_homepage_mapview)).getMap();
        // Waits until the page has stored a tag under the map view's own id before it clicks the
        // map.
        assertTrue(AppTestSupport.waitFor(() -> page.findViewById(R.id.my_homepage_mapview).getTag(R.id.my_homepage_mapview) != null, 10000));
        // The click listener is called directly with a null position, since only the click itself
        // matters here.
        headMap.getOnMapClickListener().onMapClick(null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("杭州", intent.getStringExtra("extra_name"));
        ExperienceMapActivity map = open(ExperienceMapActivity.class, intent);
        AMap amap = ((ExperienceMapView) map.findViewById(R.id.experience_map)).getMap();
        assertTrue(AppTestSupport.waitFor(() -> amap.getMapScreenMarkers().size() >= 3, 10000));
        Marker first = amap.getMapScreenMarkers().get(0);
        // Each marker's object is a String array: index 1 holds its displayed number, "1" for the
        // first marker, and index 0 holds the id its click sends.
        assertEquals("1", ((String[]) first.getObject())[1]);
        amap.getOnMarkerClickListener().onMarkerClick(first);
        Intent experience = shadowOf(map).getNextStartedActivity();
        assertEquals(ExperienceDetailActivity.class.getName(), experience.getComponent().getClassName());
        assertEquals(((String[]) first.getObject())[0], experience.getStringExtra("extra_id"));
    }
}
