package com.braritor;

import static com.braritor.AppTestSupport.call;
import static com.braritor.AppTestSupport.meTab;
import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.braritor.activity.MainActivity;
import com.braritor.activity.MyFootprintDetailActivity;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** What the stand-in keeps for an account is that account's own: a new account starts with none of the data set's. */
@RunWith(AppTestRunner.class)
public class OwnDataTest {
    @Before
    public void logIn() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        AppTestSupport.logIn("own-new", "own-new", ",\"userName\":\"游客\",\"selfMoney\":\"0\"");
    }

    @After
    public void close() {
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
    }

    // J48: a new account's own footprints, from the Me page, hold no country of the data set's users
    @Test
    public void aNewAccountsFootprintsAreEmpty() {
        MainActivity main = open(MainActivity.class, null);
        meTab(main).getView().findViewById(R.id.ll_my_homepage_footprint).performClick();

        MyFootprintDetailActivity detail = next(main, MyFootprintDetailActivity.class);
        ExpandableListView list = detail.findViewById(R.id.footprint_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null
                && "0个国家  0个城市".equals(text(detail, R.id.footprint_head_content)), 10000));
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    // J47: the friends' dynamics are those of the account's own friends: a new account that
    // follows 小美 (u2001) sees hers and not 阿强's
    @Test
    public void friendsDynamicsAreThoseOfTheAccountsFriends() throws Exception {
        String me = "own-dyn" + System.nanoTime() % 100000;
        AppTestSupport.logIn(me, me, ",\"userName\":\"游客\",\"selfMoney\":\"0\"");
        // the follow as the zone's button sends it
        assertEquals(0, call("/api/TourDating/v1/Attention", "{\"myUserId\":\"" + me + "\",\"targetUserId\":\"u2001\",\"type\":1}").getIntValue("error"));

        MainActivity main = open(MainActivity.class, null);
        meTab(main).getView().findViewById(R.id.my_homepage_dynamic).performClick();
        com.braritor.activity.TrystDynamicActivity dynamics = next(main, com.braritor.activity.TrystDynamicActivity.class);
        android.widget.ListView list = dynamics.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) instanceof com.braritor.data.model.DynamicItem, 10000));
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows += list.getAdapter().getItem(i) instanceof com.braritor.data.model.DynamicItem ? 1 : 0;
        }
        assertEquals(1, rows);
        assertEquals("小美", text(list.getAdapter().getView(0, null, list), R.id.dynamic_user_name));
    }
}
