/*
 * Robolectric tests of the country detail screen, opened once with a country id in extra_id and
 * otherwise reached as 日本 through the home page's search. The shared japan helper returns the page
 * only after its name and its footprint button's tag are set. The tests then follow the page's
 * buttons into the guide list and its entries, the footprint comment flow and the deals page,
 * checking started intents, view texts, view tags and toast counts. setUp waits for the
 * application to report it is running, and tearDown closes opened screens, logs out and re-enables
 * butterknife's debouncing listener, so each test starts from the same static state.
 */
package com.braritor;

import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braritor.activity.AboriginalCityActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.ScenicDetailsCountryActivity;
import com.braritor.activity.SearchActivity;
import com.braritor.activity.StrategyActivity;
import com.braritor.activity.StrategyDetailActivity;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The country/region detail screen (its header, ScenicDetailsCountryHeadView) opened from my footprints and from search.
 */
@RunWith(AppTestRunner.class)
public class ScenicDetailExtrasTest {

    @Before
    public void setUp() {
        // The boolean result is ignored here, so a slow start shows up later as a failed wait in
        // the test itself.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
        // DebouncingOnClickListener keeps its enabled flag in a static field shared by every
        // screen, so it is set back to true for the next test.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private static void click(View root, int id) {
        // Butterknife's debouncing listener turns itself off after one click and only turns back
        // on once the main looper runs its posted re-enable. Forcing the flag to true lets several
        // clicks in a row each reach their handler.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        root.findViewById(id).performClick();
    }

    @Test
    public void countryHeaderOpensTheAboriginesAndWaitsForItsDetailForTheRest() {
        // as FootprintCountryFragment opens it: the country's id in extra_id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailsCountryActivity.class).putExtra("extra_id", 86);
        ScenicDetailsCountryActivity activity = open(ScenicDetailsCountryActivity.class, intent);
        View page = activity.getWindow().getDecorView();
        ShadowActivity shadow = shadowOf(activity);

        // with no detail loaded the offers, footprint and guide buttons do nothing
        click(page, R.id.tv_tehui);
        click(page, R.id.tv_footprint);
        click(page, R.id.tv_liaojie);
        // getNextStartedActivity removes the intent it returns, so null here means none of the
        // three clicks started any screen.
        assertNull(shadow.getNextStartedActivity());

        // the aborigines need no detail
        click(page, R.id.tv_aborigin);
        // The aborigines button starts AboriginalCityActivity even though the country's detail has
        // not arrived.
        assertEquals(AboriginalCityActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** 日本 as the home page's search finds it: its country page, once it shows the place. */
    static ScenicDetailsCountryActivity japan(SearchActivity search) {
        ((EditText) search.findViewById(R.id.editchange)).setText("日本");
        ViewGroup places = search.findViewById(R.id.fl_destination);
        // Search results are added to fl_destination asynchronously, so the helper waits up to 10
        // seconds for at least one child and then taps the first one.
        assertTrue(AppTestSupport.waitFor(() -> places.getChildCount() > 0, 10000));
        AppTestSupport.tap(places.getChildAt(0));
        ScenicDetailsCountryActivity page = AppTestSupport.next(search, ScenicDetailsCountryActivity.class);
        // A non-null tag on the footprint button is treated as the sign that the detail has
        // loaded. If the name or the tag is still missing after 10 seconds, the assertion fails.
        assertTrue(AppTestSupport.waitFor(() -> "日本".equals(text(page, R.id.tv_name)) && page.findViewById(R.id.tv_footprint).getTag() != null, 10000));
        return page;
    }

    /**
     * Fetches the URL the entry's WebView last loaded and decodes the body as UTF-8, so the check
     * runs against the served page rather than anything the WebView renders.
     */
    private static String entryPage(StrategyDetailActivity entry) throws Exception {
        String url = shadowOf((android.webkit.WebView) entry.findViewById(R.id.webVi_content)).getLastLoadedUrl();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    // 日本 found by search shows its page; its 足迹 asks for a comment first, then lights once commented on
    @Test
    public void aCountryFoundBySearchShowsItselfAndItsFootprintLightsOnceCommentedOn() throws Exception {
        // Signs up a fresh account so the footprint and comment steps run as a logged-in user.
        AppTestSupport.signUp("足迹阿甲");
        MainActivity home = AppTestSupport.openHome();
        AppTestSupport.tap(home.findViewById(R.id.iv_play_search));
        SearchActivity search = AppTestSupport.next(home, SearchActivity.class);
        ScenicDetailsCountryActivity page = japan(search);
        assertEquals("日本", page.getTitle().toString());
        assertEquals("樱花与温泉之国", text(page, R.id.tv_foreword));
        assertEquals("日本攻略", text(page, R.id.tv_liaojie));
        // Its 了解 lists 日本's entries
        AppTestSupport.touch(page.findViewById(R.id.tv_liaojie));
        StrategyActivity guide = AppTestSupport.next(page, StrategyActivity.class);
        android.widget.ListView entries = guide.findViewById(R.id.lvi_strategy);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(entries, "新干线、JR与地铁") != null, 10000));
        // The list must hold exactly four entries, not just the one waited for.
        assertEquals(4, entries.getAdapter().getCount());
        AppTestSupport.touch(entries.getChildAt(0).findViewById(R.id.lv_head));
        StrategyDetailActivity entry = AppTestSupport.next(guide, StrategyDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> text(entry, R.id.tv_content).contains("樱花与温泉"), 10000));
        // Each entry's page (its WebView's) is its own text, 概况's and 主要交通's
        assertTrue(entryPage(entry).contains("四大岛南北相连，春赏樱花，冬泡温泉。"));
        // Going back leaves the guide list in place, so its rows can be tapped again for the
        // second entry.
        AppTestSupport.back(entry);
        AppTestSupport.touch(entries.getChildAt(1).findViewById(R.id.lv_head));
        StrategyDetailActivity traffic = AppTestSupport.next(guide, StrategyDetailActivity.class);
        assertEquals("主要交通", text(traffic, R.id.tv_gk));
        assertTrue(entryPage(traffic).contains("城市之间乘新干线，市内换乘JR与地铁，一张交通卡通用。"));
        AppTestSupport.back(traffic);
        AppTestSupport.back(guide);
        AppTestSupport.tap(page.findViewById(R.id.tv_footprint));
        // Tapping the footprint before commenting opens a dialog; its OK button leads to the
        // comment screen.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        View comment = AppTestSupport.next(page, MapDetailRecommondActivity.class).getWindow().getDecorView();
        AppTestSupport.tap(comment.findViewById(R.id.go_spot));
        ((EditText) comment.findViewById(R.id.comment_edit)).setText("樱花季很美");
        AppTestSupport.tap(comment.findViewById(R.id.submit));
        // Waits until the comment store in ScenicTest has a non-empty list under key 81.
        assertTrue(AppTestSupport.waitFor(() -> ScenicTest.comments().get(81) != null && !ScenicTest.comments().get(81).isEmpty(), 10000));

        // opened again, commented on: 足迹 lights at once, as the stand-in keeps it
        ScenicDetailsCountryActivity again = japan(search);
        // On reopening, the tag reads false until the button is tapped; only then does it become
        // true, and a third opening reads true straight away.
        assertEquals(false, again.findViewById(R.id.tv_footprint).getTag());
        AppTestSupport.tap(again.findViewById(R.id.tv_footprint));
        assertTrue(AppTestSupport.waitFor(() -> Boolean.TRUE.equals(again.findViewById(R.id.tv_footprint).getTag()), 10000));
        assertEquals(true, japan(search).findViewById(R.id.tv_footprint).getTag());
    }

    // 日本's 特惠: its deals tabs have nothing there, so the first shows 暂无数据, asked once, with no error
    @Test
    public void aCountrysDealsShowNoDataAfterOneRequest() {
        MainActivity home = AppTestSupport.openHome();
        AppTestSupport.tap(home.findViewById(R.id.iv_play_search));
        ScenicDetailsCountryActivity page = japan(AppTestSupport.next(home, SearchActivity.class));
        // Taking the toast count before the tap lets the final check prove that no toast of any
        // kind appeared during the deals flow.
        int toasts = ShadowToast.shownToastCount();
        AppTestSupport.tap(page.findViewById(R.id.tv_tehui));
        MainPreferentialActivity deals = AppTestSupport.next(page, MainPreferentialActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(deals.findViewById(R.id.content), "暂无数据") != null, 10000));
        AppTestSupport.callsAnswered();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
