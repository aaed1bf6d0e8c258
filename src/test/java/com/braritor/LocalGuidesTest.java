/*
 * Covers a city's tour guide list and local people page, reached from MainActivity's guides tab,
 * its guide cards and the spot guide list. setUp sets the current city to 杭州 (id 30) in
 * CityManager before each test, so every list and card loads that city's data. openList opens
 * TourGuideListActivity and waits for guides and for the pending calls, so that later filtering
 * starts from a settled list. shownGuides reads the names from the adapter, and the tests compare
 * them after service buttons, a city event or the sift dialog narrow the list. collect flattens
 * the dialog's view tree so its controls can be found.
 */
package com.braritor;

import static com.braritor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.activity.AborigineActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.TourGuideListActivity;
import com.braritor.bean.TourGuide;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** A city's tour guides and local people, reached from the guides tab. */
@RunWith(AppTestRunner.class)
public class LocalGuidesTest {

    /**
     * Waits up to 10 s for the app to report running, then sets the current city; the expected
     * guide names rely on id 30.
     */
    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // the guides of the data set are 杭州's
        com.braritor.data.GlobalCity hangzhou = new com.braritor.data.GlobalCity();
        hangzhou.setId(30);
        hangzhou.setCity("杭州");
        com.braritor.manager.CityManager.getInstance().setCity(hangzhou);
    }

    @After
    public void tearDown() {
        // Idles the main looper before closing, so work still queued on it finishes while the
        // screens are open.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.closeOpened();
    }

    /** The guides the list shows (its rows are TourGuide beans). */
    private static List<String> shownGuides(ListView list) {
        // Reads the adapter's items rather than its child views, so rows scrolled off screen still
        // count. Any item that is not a TourGuide is skipped, and the names keep adapter order.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof TourGuide) {
                names.add(((TourGuide) item).getName());
            }
        }
        return names;
    }

    /**
     * Fails unless at least one guide appears within 10 s. After that it waits for all outstanding
     * calls, including the sift dialog's choices, so a later filter tap does not race the first
     * load.
     */
    private static TourGuideListActivity openList(Intent intent) {
        TourGuideListActivity screen = open(TourGuideListActivity.class, intent);
        ListView list = screen.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> !shownGuides(list).isEmpty(), 10000));
        // and the sift dialog's choices (tourGuideSearch)
        AppTestSupport.callsAnswered();
        return screen;
    }

    @Test
    public void guidesTabOpensTheCityTourGuideList() {
        MainActivity main = open(MainActivity.class, new Intent());
        // A tap on the guides tab's tour guide entry starts TourGuideListActivity; the test checks
        // the class and then opens that same intent.
        AppTestSupport.guidesTab(main, R.id.has_abo_tour_guide).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TourGuideListActivity.class.getName(), next.getComponent().getClassName());

        TourGuideListActivity screen = openList(next);
        ListView list = screen.findViewById(R.id.data_list);
        assertEquals(java.util.Arrays.asList("王导", "李导", "Tom"), shownGuides(list));

        // a row opens that guide's detail
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("g1", detail.getStringExtra("extra_id"));
    }

    // 杭州's 导游 card 西湖风景名胜区 counts the guides its list shows: 西湖's single-spot
    // guides (the list opens on 单导游), 王导 alone
    @Test
    public void theTourGuideCardListsTheGuidesOfItsSpot() {
        MainActivity main = open(MainActivity.class, new Intent());
        com.braritor.views.CustomViewPager cards = (com.braritor.views.CustomViewPager) AppTestSupport.guidesTab(main, R.id.has_abo_tour_guide_pager);
        // The card text "1名导游" only appears once the cards have loaded, so the wait makes sure
        // page 1 exists.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(cards, "1名导游") != null, 10000));
        // Jumps to page 1 without animation. A down and an up at the same point, 10 ms apart, form
        // a tap, and the card answers the tap by starting the guide list.
        cards.setCurrentItem(1, false);
        cards.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        cards.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        ListView list = openList(shadowOf(main).getNextStartedActivity()).findViewById(R.id.data_list);
        assertEquals(java.util.Arrays.asList("王导"), shownGuides(list));
    }

    // The guide cards' last page opens 景区导游; 西湖's row ("1名导游", its id an
    // int) lists 西湖's guide
    @Test
    public void aSpotRowOfTheSpotsGuideListShowsItsGuide() {
        MainActivity main = AppTestSupport.openHome();
        com.braritor.views.CustomViewPager cards = (com.braritor.views.CustomViewPager) AppTestSupport.guidesTab(main, R.id.has_abo_tour_guide_pager);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(cards, "1名导游") != null, 10000));
        // The last page index is count − 1; for example, a count of 3 selects page 2. Selecting
        // that page starts AttractionGuideListActivity, which AppTestSupport.next then opens.
        cards.setCurrentItem(cards.getAdapter().getCount() - 1, false);
        com.braritor.activity.AttractionGuideListActivity spots = AppTestSupport.next(main, com.braritor.activity.AttractionGuideListActivity.class);
        ListView rows = spots.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findLine(rows, "西湖") != null, 10000));
        // Taps the row whose text contains 西湖, which starts the guide list for that spot.
        AppTestSupport.tapRow(rows, "西湖");
        ListView list = openList(shadowOf(spots).getNextStartedActivity()).findViewById(R.id.data_list);
        assertEquals(java.util.Arrays.asList("王导"), shownGuides(list));
    }

    @Test
    public void serviceButtonsAndASpotNarrowTheList() {
        TourGuideListActivity screen = openList(new Intent());
        ListView list = screen.findViewById(R.id.data_list);
        // 包天带车: only the guides who offer it
        screen.findViewById(R.id.raBtn_day_car).performClick();
        assertTrue(AppTestSupport.waitFor(() -> shownGuides(list).equals(java.util.Arrays.asList("李导", "Tom")), 10000));
        // 全部 again
        screen.findViewById(R.id.raBtn_all_guide).performClick();
        // Back on 全部, all three guides return; the next assertion checks that none of the narrower
        // answer's rows were kept.
        assertTrue(AppTestSupport.waitFor(() -> shownGuides(list).size() == 3, 10000));
        // the data list (one page here) keeps no rows of the narrower answer
        assertEquals(java.util.Arrays.asList("王导", "李导", "Tom"), shownGuides(list));

        // opened for a scenic spot: single-spot guides who explain that spot
        TourGuideListActivity spot = openList(new Intent().putExtra("extra_id", "102").putExtra("extra_data", "灵隐寺"));
        ListView spotList = spot.findViewById(R.id.data_list);
        assertEquals(java.util.Arrays.asList("Tom"), shownGuides(spotList));
        assertTrue(((android.widget.RadioButton) spot.findViewById(R.id.raBtn_one_guide)).isChecked());
    }

    // A city picked (its list's 城市) while 包天带车 is on lists that city's guides once each
    @Test
    public void aCityPickedWhileAServiceIsOnListsItsGuidesOnce() {
        TourGuideListActivity screen = openList(new Intent());
        ListView list = screen.findViewById(R.id.data_list);
        screen.findViewById(R.id.raBtn_day_car).performClick();
        assertTrue(AppTestSupport.waitFor(() -> shownGuides(list).equals(java.util.Arrays.asList("李导", "Tom")), 10000));
        com.braritor.data.GlobalCity beijing = new com.braritor.data.GlobalCity();
        beijing.setId(12);
        beijing.setCity("北京");
        // Posts on the default EventBus as a city pick would; the screen reloads for 北京 (id 12)
        // while 包天带车 is still selected.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.braritor.net.event.CitySelectedEvent(beijing));
        assertTrue(AppTestSupport.waitFor(() -> shownGuides(list).contains("赵导"), 10000));
        // Waits for every call and idles the looper so that any late answer lands before the exact
        // list is compared; 赵导 must then appear once, with 全部 checked.
        AppTestSupport.callsAnswered();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("赵导"), shownGuides(list));
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.raBtn_all_guide)).isChecked());
    }

    @Test
    public void siftDialogNarrowsByLanguage() {
        TourGuideListActivity screen = openList(new Intent());
        ListView list = screen.findViewById(R.id.data_list);
        screen.findViewById(R.id.lv_sift).performClick();
        // Reads the dialog from the field siftDialog of the fragment in R.id.content, since the
        // screen offers no accessor for it.
        com.braritor.dialog.TourGuideSiftDialog dialog = ReflectionHelpers.getField(
                screen.getSupportFragmentManager().findFragmentById(R.id.content), "siftDialog");
        assertTrue(dialog.isShowing());
        // the choices are the city's filters from the stand-in; 英语 only
        android.widget.CheckBox english = null;
        android.widget.Button submit = null;
        List<View> all = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), all);
        for (View v : all) {
            // The target is the CheckBox labelled 英语. Submit is any Button that is not a
            // CompoundButton (CheckBox and RadioButton extend it), and if several match, the last
            // one found wins.
            if (v instanceof android.widget.CheckBox && "英语".contentEquals(((TextView) v).getText())) {
                english = (android.widget.CheckBox) v;
            } else if (v instanceof android.widget.Button && !(v instanceof android.widget.CompoundButton)) {
                submit = (android.widget.Button) v;
            }
        }
        // If no 英语 box was found, english is still null here and the test stops with a
        // NullPointerException.
        english.setChecked(true);
        submit.performClick();
        assertTrue(AppTestSupport.waitFor(() -> shownGuides(list).equals(java.util.Arrays.asList("李导", "Tom")), 10000));
        // only the first tag's RPH picks the radio button, whatever its filter: 英语 is RPH "2"
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.raBtn_more_guide)).isChecked());
    }

    /**
     * Collects the views depth-first in preorder: each view is added before its children.
     */
    private static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    @Test
    public void localPeoplePageOfACityLoadsItsHomePage() {
        // Unlike the guide list, this page takes the city id as an int extra (30) together with
        // the city name.
        AborigineActivity screen = open(AborigineActivity.class,
                new Intent().putExtra("extra_id", 30).putExtra("extra_data", "杭州"));
        // has_abo_layout becomes visible once the city's home page has loaded; no_abo_layout must
        // then stay hidden.
        assertTrue(AppTestSupport.waitFor(() -> screen.findViewById(R.id.has_abo_layout).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, screen.findViewById(R.id.no_abo_layout).getVisibility());
    }
}
