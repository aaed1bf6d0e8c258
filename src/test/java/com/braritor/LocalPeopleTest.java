package com.braritor;

import static com.braritor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.activity.AborigineListActivity;
import com.braritor.activity.AirPlaneActivity;
import com.braritor.activity.MainActivity;
import com.braritor.bean.Autochon;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** Part 14 guides2: the local people page (J27), reached from the guides tab's aborigine title. */
@RunWith(AppTestRunner.class)
public class LocalPeopleTest {

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // 杭州, whose local people the stand-in has
        AppTestSupport.pickCity(30, "杭州");
    }

    @After
    public void tearDown() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.closeOpened();
    }

    /** The local people the list shows (its rows are Autochon beans; the header row is none). */
    private static List<String> shownPeople(ListView list) {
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
        assertEquals(AborigineListActivity.class.getName(), next.getComponent().getClassName());

        AborigineListActivity screen = open(AborigineListActivity.class, next);
        ListView list = screen.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> !shownPeople(list).isEmpty(), 10000));
        assertEquals(java.util.Arrays.asList("小西", "阿杭"), shownPeople(list));
        // the header shows the city's base info
        assertEquals("有2名土著人", ((TextView) screen.findViewById(R.id.tv_aboriginal_num)).getText().toString());

        // 飞机场接送 opens the pick-up page with the city's pick-up url
        screen.findViewById(R.id.tv_airplane).performClick();
        Intent pickup = shadowOf(screen).getNextStartedActivity();
        assertEquals(AirPlaneActivity.class.getName(), pickup.getComponent().getClassName());
        assertTrue(pickup.getStringExtra("extra_url").endsWith("/web/aboriginal/pickup"));
        AirPlaneActivity page = open(AirPlaneActivity.class, pickup);
        assertTrue(!page.isFinishing());
    }
}
