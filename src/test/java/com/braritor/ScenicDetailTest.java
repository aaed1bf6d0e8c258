/*
 * Robolectric tests of the scenic spot detail page and related screens. They cover the spot's
 * fields, its ticket groups and its address link to the map, and the fallback to a copy saved in
 * DataStore when the server gives no answer. They also cover an attraction page that asks for a
 * login before commenting, the four-fragment add-spot wizard that ends in a captured request, and
 * a city's attraction guide list. The static helpers openSpot and step are shared: step flushes
 * pending fragment transactions before it reads the fragment in R.id.content, so each wizard step
 * is read only after the previous step's transaction has run.
 */
package com.braritor;

import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ListAdapter;

import com.braritor.activity.AddScenicSpotsActivity;
import com.braritor.activity.AttractionChildDetailActivity;
import com.braritor.activity.AttractionGuideListActivity;
import com.braritor.activity.TourGuideListActivity;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.UserActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.fragment.AddScenicSpotsFourFragment;
import com.braritor.fragment.AddScenicSpotsOneFragment;
import com.braritor.fragment.AddScenicSpotsThreeFragment;
import com.braritor.fragment.AddScenicSpotsTwoFragment;
import com.braritor.manager.DataStore;
import com.braritor.slidemenuframe.R;
import com.braritor.views.ItemListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The scenic spot detail page, its comments and adding a spot.
 */
@RunWith(AppTestRunner.class)
public class ScenicDetailTest {

    @Before
    public void setUp() {
        // The boolean result is ignored here, so a slow start shows up later as a failed wait in
        // the test itself.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeOpened();
        // Butterknife's enabled flag is static, so it is restored for every later test.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** opens the spot page as the search, the home page and the must-play map do: extra_id */
    static ScenicSpotsDetailsActivity openSpot(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicSpotsDetailsActivity.class).putExtra("extra_id", id);
        return open(ScenicSpotsDetailsActivity.class, intent);
    }

    @Test
    public void spotPageShowsTheSpotItsTicketsAndItsLatestComments() {
        ScenicSpotsDetailsActivity activity = openSpot(1001);
        // The detail loads asynchronously, so the test waits for the name before reading the other
        // fields.
        assertTrue(AppTestSupport.waitFor(() -> "黄鹤楼".equals(text(activity.getWindow().getDecorView(), R.id.tv_name)), 10000));
        View page = activity.getWindow().getDecorView();
        assertEquals("天下江山第一楼", text(page, R.id.tv_desc));
        assertEquals("武汉市武昌区蛇山西山坡特1号", text(page, R.id.tv_address));
        // comments come from the stand-in's comment store, newest first
        ListAdapter comments = ((ItemListView) page.findViewById(R.id.liv_comment)).getAdapter();
        // Only a lower bound is checked, so comments added elsewhere do not break the test.
        assertTrue(comments.getCount() >= 2);
        assertEquals(View.GONE, page.findViewById(R.id.lv_no_comment).getVisibility());
        // the first ticket group shows two tickets and "show all"
        ListAdapter tickets = ((ItemListView) page.findViewById(R.id.liv_ticket)).getAdapter();
        // The adapter read here is the same object the later clicks change, so its count follows
        // each ticket group switch.
        assertEquals(2, tickets.getCount());
        assertEquals("成人票", text(page, R.id.tv_preference_ticket));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_show_all).getVisibility());
    }

    @Test
    public void ticketGroupsShowAllAndTheGuideMapOfASpot() {
        ScenicSpotsDetailsActivity activity = openSpot(1001);
        View page = activity.getWindow().getDecorView();
        assertTrue(AppTestSupport.waitFor(() -> "黄鹤楼".equals(text(page, R.id.tv_name)), 10000));
        ListAdapter tickets = ((ItemListView) page.findViewById(R.id.liv_ticket)).getAdapter();

        ScenicTest.click(page.findViewById(R.id.tv_show_all));
        // Show all expands the first group from 2 tickets to 3 and hides its own button.
        assertEquals(3, tickets.getCount());
        assertEquals(View.GONE, page.findViewById(R.id.tv_show_all).getVisibility());
        // the other group has one ticket: no "show all"
        ScenicTest.click(page.findViewById(R.id.tv_other_ticket));
        assertEquals(1, tickets.getCount());
        assertEquals(View.GONE, page.findViewById(R.id.tv_show_all).getVisibility());
        // back to the expanded group: all of it again
        ScenicTest.click(page.findViewById(R.id.tv_preference_ticket));
        // Going back to the first group keeps it expanded: 3 tickets, not 2.
        assertEquals(3, tickets.getCount());

        // the spot has a guide map: the address opens it
        ScenicTest.click(page.findViewById(R.id.tv_address));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaiduMapDetailActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the same id the page was opened with, 1001.
        assertEquals(1001, map.getIntExtra("extra_id", 0));
    }

    @Test
    public void aSpotTheServerDoesNotAnswerShowsItsLastCopyOrNothing() {
        // no copy kept: the page stays empty
        ScenicSpotsDetailsActivity empty = openSpot(4242);
        // A condition that is never true simply lets 1.5 seconds pass, so the unanswered request
        // has time to fail.
        AppTestSupport.waitFor(() -> false, 1500);
        assertEquals("", text(empty.getWindow().getDecorView(), R.id.tv_name));

        // a copy kept from an earlier visit is shown instead
        DataStore.saveData("map_new_detail", "4343", "{\"PointTourData\":{\"Id\":4343,\"Name\":\"归元寺\",\"Introduction\":\"汉阳名刹\"},\"Point\":{\"lat\":\"30.5\",\"lng\":\"114.2\"}}");
        ScenicSpotsDetailsActivity cached = openSpot(4343);
        assertTrue(AppTestSupport.waitFor(() -> "归元寺".equals(text(cached.getWindow().getDecorView(), R.id.tv_name)), 10000));
        // The saved copy holds no comments, so the no-comment view is shown.
        assertEquals(View.VISIBLE, cached.findViewById(R.id.lv_no_comment).getVisibility());
    }

    @Test
    public void anAttractionOfASpotShowsItsTextAndAsksALoginBeforeACommentIsWritten() {
        // the spot page's play projects open an attraction as ChildAdapter does: extra_id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttractionChildDetailActivity.class).putExtra("extra_id", 10012);
        AttractionChildDetailActivity activity = open(AttractionChildDetailActivity.class, intent);
        View page = activity.getWindow().getDecorView();
        assertTrue(AppTestSupport.waitFor(() -> "白云阁".equals(text(page, R.id.tv_name)), 10000));
        // The expected text mirrors the page's formatting: each line starts with six spaces and
        // the two lines are split by a newline.
        assertEquals("      白云阁位于黄鹤楼东侧，\n      可远眺长江。", text(page, R.id.tv_desc));
        // no comments yet: the empty view stays
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());

        // Logging out first makes the write button send the user to the login screen instead of a
        // comment form.
        UserSession.logout(activity);
        ScenicTest.click(page.findViewById(R.id.write));
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static Fragment step(AddScenicSpotsActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void aNewSpotGoesThroughItsFourStepsToTheServer() {
        AddScenicSpotsActivity activity = open(AddScenicSpotsActivity.class, null);
        AddScenicSpotsOneFragment one = (AddScenicSpotsOneFragment) step(activity);
        // the name is checked first: empty, then too short
        one.onOptionsItemSelected(new RoboMenuItem(R.id.next_step));
        assertEquals("请填写景点名称", ShadowToast.getTextOfLatestToast());
        ((EditText) one.getView().findViewById(R.id.et_title_content)).setText(" 江 ");
        one.onOptionsItemSelected(new RoboMenuItem(R.id.next_step));
        assertEquals("景点名称至少需要2个字", ShadowToast.getTextOfLatestToast());
        ((EditText) one.getView().findViewById(R.id.et_title_content)).setText("汉口江滩");
        one.onOptionsItemSelected(new RoboMenuItem(R.id.next_step));

        // the map's centre is the spot's place; the photo is optional
        AddScenicSpotsTwoFragment two = (AddScenicSpotsTwoFragment) step(activity);
        // Steps two and three move on with no input, since the map centre is used as the place and
        // the photo is optional.
        two.onOptionsItemSelected(new RoboMenuItem(R.id.next_step));
        AddScenicSpotsThreeFragment three = (AddScenicSpotsThreeFragment) step(activity);
        three.onOptionsItemSelected(new RoboMenuItem(R.id.next_step));
        AddScenicSpotsFourFragment four = (AddScenicSpotsFourFragment) step(activity);

        // sendReport fills in the last step and returns the fields of the request it sent, which
        // the assertions below read.
        Map<String, Object> sent = ScenicTest.sendReport(four, "江边的百年老码头，傍晚很美", "张三", "13800000000");
        assertTrue(AppTestSupport.waitFor(activity::isFinishing, 10000));
        assertEquals("汉口江滩", sent.get("title"));
        assertEquals("江边的百年老码头，傍晚很美", sent.get("content"));
        // checkLat must match the activity's scenic latitude to within 1e-6, so the sent place is
        // the map centre chosen in step two.
        assertEquals(activity.getScenicLat(), ((Number) sent.get("checkLat")).doubleValue(), 1e-6);
        assertTrue(AppTestSupport.waitFor(() -> "感谢您的提供，我们将尽快处理".equals(ScenicTest.toastText()), 10000));
    }

    @Test
    public void theGuidesOfTheSpotsOfTheCityAreListedAndOpenTheirGuides() {
        // the local guides page's guide pager opens this list at its last page, for the city (杭州)
        com.braritor.data.GlobalCity hangzhou = new com.braritor.data.GlobalCity();
        hangzhou.setId(30);
        hangzhou.setCity("杭州");
        // CityManager is a singleton; the city is set before the list opens, so the list loads the
        // guides for that city.
        com.braritor.manager.CityManager.getInstance().setCity(hangzhou);
        AttractionGuideListActivity activity = open(AttractionGuideListActivity.class, null);
        // Clearing the singleton's instance field right after opening keeps 杭州 from carrying over
        // into later tests.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.braritor.manager.CityManager.class, "instance", null);
        ListView list = activity.findViewById(R.id.data_list);
        list.measure(0, 0);
        // Measuring and laying out the ListView at a full-screen size gives it dimensions before
        // items are clicked.
        list.layout(0, 0, 1080, 1920);
        // Waits for at least two items with the second one non-null before it builds any row.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() >= 2 && list.getAdapter().getItem(1) != null, 10000));
        // Row 0 is built straight from the adapter rather than read from the list's laid-out
        // children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("西湖", text(row, R.id.name));
        assertEquals("1名导游", text(row, R.id.subtitle));
        list.performItemClick(row, 0, 0);
        Intent guides = shadowOf(activity).getNextStartedActivity();
        assertEquals(TourGuideListActivity.class.getName(), guides.getComponent().getClassName());
        // Clicking the 西湖 row starts TourGuideListActivity with the spot's id, 101, in extra_id.
        assertEquals(101, guides.getIntExtra("extra_id", 0));
    }
}
