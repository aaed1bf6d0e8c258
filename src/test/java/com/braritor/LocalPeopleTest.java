/*
 * Robolectric tests that follow the local people flow from the main screen's guides tab into the
 * list, person, pick-up, car, about, apply and service screens. Each test clicks a view, reads the
 * intent it started and then opens or checks the next screen, polling up to 10 s for data that
 * loads asynchronously. Every test starts with the application running and city 30, 杭州, picked.
 * Each ends with the main looper drained and the opened screens closed. The logged-in test logs
 * out in its own finally block.
 */
package com.braritor;

import static com.braritor.AppTestSupport.findText;
import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.activity.AboServiceDetailActivity;
import com.braritor.activity.AboriginApplyActivity;
import com.braritor.activity.AborigineExplainActivity;
import com.braritor.activity.AssociateActivity;
import com.braritor.activity.AborigineDetailsActivity;
import com.braritor.activity.AborigineListActivity;
import com.braritor.activity.AirPlaneActivity;
import com.braritor.activity.AutochonDetailActivity;
import com.braritor.activity.MainActivity;
import com.braritor.bean.Autochon;
import com.braritor.fragment.WebFragment;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The local people page, reached from the guides tab's aborigine title. */
@RunWith(AppTestRunner.class)
public class LocalPeopleTest {

    @Before
    public void setUp() {
        // The result of this wait is not asserted, so setUp continues even if the application
        // never reports running within 10000 ms.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // 杭州, whose local people the stand-in has
        AppTestSupport.pickCity(30, "杭州");
    }

    @After
    public void tearDown() {
        // Pending main-looper tasks run first, so work the test queued finishes before the opened
        // activities are closed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.closeOpened();
    }

    /** The local people the list shows (its rows are Autochon beans; the header row is none). */
    private static List<String> shownPeople(ListView list) {
        // Every adapter position is visited, the header included, and only Autochon items are
        // kept, so the result is empty until the people have loaded.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Autochon) {
                names.add(((Autochon) item).name);
            }
        }
        return names;
    }

    @Test
    public void guidesTabOpensTheLocalPeopleListAndItsPickUpPage() {
        MainActivity main = open(MainActivity.class, new Intent());
        AppTestSupport.guidesTab(main, R.id.has_abo_aborigine_title).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The click only records an intent on the shadow; the target is checked by class name
        // before the activity is opened from that same intent.
        assertEquals(AborigineListActivity.class.getName(), next.getComponent().getClassName());

        AborigineListActivity screen = open(AborigineListActivity.class, next);
        ListView list = screen.findViewById(R.id.data_list);
        // The rows arrive asynchronously, so the test waits for any person before asserting the
        // exact list and its order.
        assertTrue(AppTestSupport.waitFor(() -> !shownPeople(list).isEmpty(), 10000));
        assertEquals(java.util.Arrays.asList("小西", "阿杭"), shownPeople(list));
        // the header shows the city's base info
        assertEquals("有2名土著人", ((TextView) screen.findViewById(R.id.tv_aboriginal_num)).getText().toString());

        // a row opens the person's page
        list.performItemClick(null, 1, 0);
        // Position 1 is the first person, because position 0 is the header row.
        Intent row = shadowOf(screen).getNextStartedActivity();
        assertEquals(AutochonDetailActivity.class.getName(), row.getComponent().getClassName());
        // Only the suffix is compared, because the url's prefix depends on the configured server.
        assertTrue(row.getStringExtra("extra_url").endsWith("/web/aboriginal/A1.html"));

        // 飞机场接送 opens the pick-up page with the city's pick-up url
        screen.findViewById(R.id.tv_airplane).performClick();
        Intent pickup = shadowOf(screen).getNextStartedActivity();
        assertEquals(AirPlaneActivity.class.getName(), pickup.getComponent().getClassName());
        // The userId parameter is empty here, because this test appends no account id.
        assertTrue(pickup.getStringExtra("extra_url").endsWith("/web/aboriginal/pickup.html?userId="));
        AirPlaneActivity page = open(AirPlaneActivity.class, pickup);
        // Opening the page from the captured intent checks that it accepts that url rather than
        // finishing at once.
        assertTrue(!page.isFinishing());
    }

    // a link on the person's page or the pick-up page to another site opens in the browser, not in the page
    @Test
    public void personAndPickUpPagesOpenOtherSitesInTheBrowser() {
        MainActivity main = open(MainActivity.class, new Intent());
        AppTestSupport.guidesTab(main, R.id.has_abo_aborigine_title).performClick();
        // Both pages are started from the same list screen and kept open, so the loop below can
        // check each one's web view in turn.
        AborigineListActivity screen = next(main, AborigineListActivity.class);
        ListView list = screen.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> !shownPeople(list).isEmpty(), 10000));
        list.performItemClick(null, 1, 0);
        AutochonDetailActivity person = next(screen, AutochonDetailActivity.class);
        screen.findViewById(R.id.tv_airplane).performClick();
        AirPlaneActivity pickup = next(screen, AirPlaneActivity.class);
        String other = "http://elsewhere.example/offer.html";
        for (android.app.Activity page : new android.app.Activity[] {person, pickup}) {
            WebView web = page.findViewById(R.id.webVi);
            String shown = shadowOf(web).getLastLoadedUrl();
            // True means the client handled the url itself: the web view must keep its last loaded
            // url, and the page must start an activity whose data is the foreign url.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other));
            assertEquals(shown, shadowOf(web).getLastLoadedUrl());
            assertEquals(other, shadowOf(page).getNextStartedActivity().getDataString());
        }
    }

    /** A page of the stand-in, as the web view would read it. */
    private static String page(String url) throws Exception {
        // The page is fetched over the network and decoded as UTF-8, and try-with-resources closes
        // the stream; any IO failure propagates and fails the test.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    // The list's 包车游 page (for the user's id, with the page bridge's phone call), its
    // 接送机 page, and 了解土著: the about page in the web view, its 成为土著 entry as the list's
    @Test
    public void guidesTabPagesAreServedAndTheAboutPageKeepsTheApplyEntry() throws Exception {
        // The account has isAboriginal false, and the finally block logs out so that later tests
        // start signed out.
        AppTestSupport.logIn("acc-pages", "acc-pages", ",\"isAboriginal\":false");
        try {
            MainActivity main = AppTestSupport.openHome();
            AppTestSupport.guidesTab(main, R.id.has_abo_aborigine_title).performClick();
            AborigineListActivity screen = next(main, AborigineListActivity.class);
            // A tag set on tv_associate signals that the list's page urls have arrived, so the
            // click below has a url to open.
            assertTrue(AppTestSupport.waitFor(() -> screen.findViewById(R.id.tv_associate).getTag() != null, 10000));

            AppTestSupport.click(screen.findViewById(R.id.tv_associate));
            AssociateActivity car = next(screen, AssociateActivity.class);
            WebView web = car.findViewById(R.id.webVi);
            String url = shadowOf(web).getLastLoadedUrl();
            // The car page url carries the logged-in account id as its userId.
            assertTrue(url, url.endsWith("/web/aboriginal/car.html?userId=acc-pages"));
            assertTrue(page(url).contains("payObj.callPhone('tel:057100000000')"));
            // Calling the bridge method directly must make the car screen start an intent whose
            // data is that tel: uri.
            AppTestSupport.js(web, "callPhone", "tel:057100000000");
            assertEquals("tel:057100000000", shadowOf(car).getNextStartedActivity().getData().toString());
            // The tv_airplane tag holds the pick-up url without its id, so appending the account
            // id gives the page this user would load.
            assertTrue(page((String) screen.findViewById(R.id.tv_airplane).getTag() + "acc-pages").contains("payObj.userlogin(location.href)"));

            AppTestSupport.click(screen.findViewById(R.id.know_aboriginal));
            AborigineExplainActivity about = next(screen, AborigineExplainActivity.class);
            // The about page's web view can be read only once its WebFragment is shown.
            assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.shown(about, WebFragment.class) != null, 10000));
            String aboutUrl = shadowOf((WebView) about.findViewById(R.id.webVi)).getLastLoadedUrl();
            assertTrue(page(aboutUrl).contains("<title>了解土著</title>"));
            View apply = about.findViewById(R.id.iv_becomeAboriginal);
            // For this non-aboriginal account, the apply entry must be visible on both the list
            // screen and the about page.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_becomeAboriginal).getVisibility());
            assertEquals(View.VISIBLE, apply.getVisibility());
            AppTestSupport.click(apply);
            next(about, AboriginApplyActivity.class);
        } finally {
            UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void guidesTabCardOpensTheLocalPersonAndTheirService() {
        MainActivity main = open(MainActivity.class, new Intent());
        AppTestSupport.guidesTab(main, R.id.has_abo_aborigine);
        View card = main.findViewById(R.id.has_abo_aborigine_pager);
        // A down and an up at the same point, 10 ms apart, make a tap on the card pager, which
        // opens the person's details.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        AborigineDetailsActivity person = next(main, AborigineDetailsActivity.class);
        // The detail screen fills its name asynchronously, so the test polls for it.
        assertTrue(AppTestSupport.waitFor(() -> "小西".equals(text(person, R.id.abo_head_name)), 10000));

        // the walk guide row opens that service's page
        View walks = person.findViewById(R.id.abo_walk_guide_parent);
        View service = findText(walks, "西湖徒步一日游");
        assertNotNull(service);
        // findText returns the text view, so the loop climbs its parents until it reaches the
        // direct child of the walk guide container, the row that takes the click.
        while (service.getParent() != walks) {
            service = (View) service.getParent();
        }
        service.performClick();
        AboServiceDetailActivity page = next(person, AboServiceDetailActivity.class);
        // The service page loads its title asynchronously, so the test polls for it.
        assertTrue(AppTestSupport.waitFor(() -> "西湖徒步一日游".equals(text(page, R.id.abo_title)), 10000));
    }
}
