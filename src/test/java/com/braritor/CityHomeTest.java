/*
 * Robolectric tests for the city picker, the country picker and the search screen, each driven by
 * clicks on real views. Results are read from a `Posted` subscriber on the default EventBus, from
 * `CityManager` and `UserSession` statics, and from the search history table via DbUtils. `setUp`
 * waits for the app and registers the subscriber; `tearDown` closes screens, unregisters, drains
 * the main looper and nulls the picker statics, so each test starts from the same state. City
 * cells are found by walking the view tree and scrolling the list until the named cell is laid
 * out.
 */
package com.braritor;

import static com.braritor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braritor.activity.CityActivity;
import com.braritor.activity.CountryActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.activity.SearchActivity;
import com.braritor.activity.SearchDetailActivity;
import com.braritor.bean.Country;
import com.braritor.bean.ExpressHistory;
import com.braritor.data.GlobalCity;
import com.braritor.event.CityHolder;
import com.braritor.event.CountryHolder;
import com.braritor.manager.CityManager;
import com.braritor.net.event.CitySelectedEvent;
import com.braritor.slidemenuframe.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(AppTestRunner.class)
public class CityHomeTest {

    /** Keeps what the pickers post. */
    public static class Posted {
        /**
         * Events are appended in posting order, so index 0 is the first event posted since
         * `setUp`. JUnit builds a new test instance per test, so this list also starts empty for
         * each one.
         */
        final List<Object> events = new ArrayList<>();

        /**
         * EventBus delivers by parameter type, so each overload captures only its own event class.
         */
        @Subscribe
        public void onEvent(CityHolder holder) {
            events.add(holder);
        }

        @Subscribe
        public void onEvent(CitySelectedEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onEvent(CountryHolder holder) {
            events.add(holder);
        }
    }

    private final Posted posted = new Posted();

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // Registering after the wait means only events posted during the test itself are recorded.
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeOpened();
        EventBus.getDefault().unregister(posted);
        // lets ButterKnife's click debouncing (static) open again for the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the pickers' choices are kept in statics too: later tests start without them
        clearStatic(CityManager.class, "instance");
        clearStatic(UserSession.class, "latestCountry");
    }

    /**
     * Passing null as the target works only because these fields are static. A renamed or missing
     * field turns into an `IllegalStateException`, which fails the teardown rather than letting
     * state leak into the next test.
     */
    private static void clearStatic(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The push tag the stand-in keeps for a channel (its classes live outside the sandbox). */
    private static String pushTag(String channelId) {
        try {
            // The system class loader is used instead of the test's own loader, so the lookup
            // reaches a class loaded outside the Robolectric sandbox. A null `channelId` is passed
            // straight through to the static method.
            return (String) ClassLoader.getSystemClassLoader().loadClass("server.CityHomeHandlers")
                    .getMethod("pushTag", String.class).invoke(null, channelId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /*------------------------- pick a city -------------------------*/

    private static CityActivity openCityScreen(Intent intent) {
        // Blocks for up to 10000 ms until `CityManager` holds city data and the list adapter has
        // more than one row; the test fails if that never happens.
        CityActivity city = open(CityActivity.class, intent);
        // the city list comes from the stand-in (getTourSitesWithForeign)
        assertTrue(AppTestSupport.waitFor(() -> CityManager.getInstance().getCityData() != null
                && cityList(city).getAdapter() != null && cityList(city).getAdapter().getCount() > 1, 10000));
        return city;
    }

    private static StickyListHeadersListView cityList(CityActivity city) {
        // Searches under `R.id.content` and returns the first `city_list` met depth-first. The
        // tests treat that as the domestic list, because the foreign fragment carries its own
        // `city_list`.
        return (StickyListHeadersListView) city.findViewById(R.id.content).findViewById(R.id.city_list);
    }

    /** The city cell of that name in the domestic list, scrolled to where it shows. */
    static View cityCell(CityActivity city, String name) {
        // Drains pending main-thread work so the list's current rows exist before the first
        // search.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StickyListHeadersListView list = cityList(city);
        View found = find(list, name);
        // Tries one row at a time: `setSelection`, then a forced exact 480x800 measure and layout,
        // so the list actually builds children for the new position. If the list has no rows, or
        // no row matches, null is returned.
        for (int i = 0; found == null && i < list.getCount(); i++) {
            list.setSelection(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            found = find(list, name);
        }
        return found;
    }

    /**
     * Depth-first search in child order, so the first match wins. A view matches only if it has
     * the `global_text` id, carries a `GlobalCity` tag, and its text equals `name` exactly.
     */
    private static View find(View view, String name) {
        if (view.getId() == R.id.global_text && view.getTag() instanceof GlobalCity
                && name.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickingACityMakesItTheCurrentCityAndTagsThePushChannel() {
        // the history is kept in the preferences: start it empty, whatever cities other tests picked
        CityManager.getInstance().getHistoryCityList();
        CityManager.getInstance().removeHistoryCityList();
        CityActivity city = openCityScreen(new Intent());
        View hangzhou = cityCell(city, "杭州");
        assertNotNull(hangzhou);

        // Idling after the click lets the posted event, the finish and the tag binding run before
        // the assertions.
        hangzhou.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("杭州", CityManager.getInstance().getDefaultCity().getCity());
        assertEquals(30, ((CityHolder) posted.events.get(0)).getCity().getId());
        assertTrue(city.isFinishing());
        // bindBaiduTag reaches the stand-in (no push channel here)
        assertTrue(AppTestSupport.waitFor(() -> "杭州".equals(pushTag(null)), 10000));
        // the city joins the history, which the next city screen shows first
        assertEquals("杭州", CityManager.getInstance().getHistoryCityList().get(0).getCity());
    }

    @Test
    public void cityScreenRulesPickerModeAndCurrentCity() {
        // Beijing is made current first, so both the picker case and the "already current" case
        // below compare against it.
        GlobalCity beijing = new GlobalCity();
        beijing.setId(12);
        beijing.setCity("北京");
        CityManager.getInstance().setCity(beijing);

        // as a picker ("default_city_request") the choice is only posted
        CityActivity picker = openCityScreen(new Intent().putExtra("default_city_request", "北京"));
        cityCell(picker, "桂林").performClick();
        // In picker mode the event is a `CitySelectedEvent` rather than a `CityHolder`, and the
        // default city stays 北京.
        assertEquals(59, ((CitySelectedEvent) posted.events.get(0)).getCity().getId());
        assertEquals("北京", CityManager.getInstance().getDefaultCity().getCity());
        assertTrue(picker.isFinishing());

        // picking the city already current just closes the screen
        posted.events.clear();
        CityActivity city = openCityScreen(new Intent());
        cityCell(city, "北京").performClick();
        assertTrue(posted.events.isEmpty());
        assertTrue(city.isFinishing());

        // the foreign tab lists the foreign cities
        city = openCityScreen(new Intent());
        city.findViewById(R.id.city_tab_foreign).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Index 1 is taken to be the foreign fragment, so this depends on the order in which the
        // activity adds its fragments.
        android.support.v4.app.Fragment foreign = city.getSupportFragmentManager().getFragments().get(1);
        assertFalse(foreign.isHidden());
        StickyListHeadersListView foreignList = foreign.getView().findViewById(R.id.city_list);
        // the current row, the history row, then the letter D
        assertEquals(3, foreignList.getAdapter().getCount());
    }

    @Test
    public void pickingACountryKeepsItAndPostsIt() {
        // Opened with a null intent, so the screen runs with no extras.
        CountryActivity country = open(CountryActivity.class, null);
        StickyListHeadersListView list = country.findViewById(R.id.city_list);
        // the four common places first, then the countries of assets/countries.json by pinyin
        assertEquals(22, list.getAdapter().getCount());
        assertEquals("中国大陆", ((Country) list.getAdapter().getItem(0)).getName());
        assertEquals("澳大利亚", ((Country) list.getAdapter().getItem(4)).getName());

        // Position 4 is the first country after the four common places. The calling code and cca2
        // asserted below belong to that item.
        shadowOf(list.getWrappedList()).performItemClick(4);

        assertEquals("61", ((CountryHolder) posted.events.get(0)).getCountry().getCallingcode());
        assertEquals("AU", UserSession.getLatestCountry(country).getCca2());
        assertTrue(country.isFinishing());
    }

    /*------------------------- search -------------------------*/

    private static SearchActivity openSearch() {
        SearchActivity search = open(SearchActivity.class, null);
        ViewGroup hot = search.findViewById(R.id.search_hot_t3_fl);
        // Waits until exactly three hot-word views exist, so the first test can read the first one
        // at once.
        assertTrue(AppTestSupport.waitFor(() -> hot.getChildCount() == 3, 10000));
        return search;
    }

    /**
     * Setting the text fires the screen's text watchers. Results arrive asynchronously, so callers
     * wait on views rather than asserting straight after typing.
     */
    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.editchange)).setText(text);
    }

    @Test
    public void searchShowsHotWordsFindsPlacesAndKeepsTheWordOpened() throws Exception {
        SearchActivity search = openSearch();
        assertEquals("西湖", ((TextView) ((ViewGroup) search.findViewById(R.id.search_hot_t3_fl)).getChildAt(0)).getText().toString());

        type(search, "西湖");
        ViewGroup places = search.findViewById(R.id.fl_destination);
        assertTrue(AppTestSupport.waitFor(() -> places.getChildCount() > 0, 10000));
        // three places shown at most, the rest behind "more"; the deal section too (no user is named 西湖)
        assertEquals(3, places.getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.lv_more_destination).getVisibility());
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.fl_preferential)).getChildCount());
        assertEquals(View.GONE, search.findViewById(R.id.lv_more_preferential).getVisibility());
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.fl_user)).getChildCount());
        assertEquals("西湖", ((TextView) places.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // opening a place keeps the word in the history and opens the place (resultType 2)
        places.getChildAt(0).performClick();
        // `getNextStartedActivity` consumes the intent, so each started screen can be read only
        // once.
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(ScenicSpotsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(101, opened.getIntExtra("extra_id", 0));
        // The table is queried directly, proving the click itself saved the word.
        List<ExpressHistory> history = DbUtils.create(search).findAll(Selector.from(ExpressHistory.class));
        assertEquals("西湖", history.get(0).getHistory());
        ViewGroup chips = search.findViewById(R.id.fl_search_lately_list);
        assertEquals("西湖", ((TextView) chips.getChildAt(0)).getText().toString());
    }

    @Test
    public void searchRulesNoResultMoreAndClearingTheHistory() throws Exception {
        SearchActivity search = openSearch();

        // a word that matches nothing shows the empty view
        type(search, "火星");
        View empty = search.findViewById(R.id.empty_view);
        assertTrue(AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, search.findViewById(R.id.lv_destination).getVisibility());

        // "more" hands all places to the detail screen, which answers for the search screen
        type(search, "西湖");
        View more = search.findViewById(R.id.lv_more_destination);
        // Waits for the tag as well as visibility, because the tag is set only once results have
        // arrived, and clicking earlier would hand over nothing.
        assertTrue(AppTestSupport.waitFor(() -> more.getVisibility() == View.VISIBLE && more.getTag() != null, 10000));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        more.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("extra_type", 0));
        SearchDetailActivity details = open(SearchDetailActivity.class, detail);
        android.widget.ListView list = details.findViewById(R.id.lv_search_detail);
        // Three rows here against three views on the search screen.
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());

        // clearing the history drops the table and hides the history area
        DbUtils.create(search).save(newHistory("灵隐寺"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        search.findViewById(R.id.iv_delete_history).performClick();
        assertNull(DbUtils.create(search).findAll(Selector.from(ExpressHistory.class)));
        assertEquals(View.GONE, search.findViewById(R.id.search_history_RL).getVisibility());

        // cancel with an empty box closes the screen
        type(search, "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        search.findViewById(R.id.quxiao).performClick();
        assertTrue(search.isFinishing());
    }

    /**
     * Only the word is set; every other field of the history row is left at its default.
     */
    private static ExpressHistory newHistory(String word) {
        ExpressHistory history = new ExpressHistory();
        history.setHistory(word);
        return history;
    }
}
