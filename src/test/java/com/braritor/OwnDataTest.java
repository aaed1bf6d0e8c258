package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braritor.activity.MainActivity;
import com.braritor.activity.MyFootprintDetailActivity;
import com.braritor.bean.User;
import com.braritor.data.model.UserProfile;
import com.braritor.fragment.MyHomePageFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What the stand-in keeps for an account is that account's own: a new account starts with none of the data set's. */
@RunWith(AppTestRunner.class)
public class OwnDataTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        android.app.Application app = RuntimeEnvironment.getApplication();
        UserSession.bindUser(app, JsonUtils.parseObject("{\"id\":\"own-new\",\"token\":\"t\",\"account\":{\"id\":\"own-new\"}}", User.class));
        UserSession.bindUser(app, JsonUtils.parseObject("{\"userDetail\":{\"userId\":\"own-new\",\"userName\":\"游客\",\"selfMoney\":\"0\"}}", UserProfile.class));
    }

    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        UserSession.logout(RuntimeEnvironment.getApplication());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    // J48: a new account's own footprints, from the Me page, hold no country of the data set's users
    @Test
    public void aNewAccountsFootprintsAreEmpty() {
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_me);
        assertTrue(AppTestSupport.waitFor(() -> me(main) != null, 10000));
        me(main).getView().findViewById(R.id.ll_my_homepage_footprint).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyFootprintDetailActivity.class.getName(), next.getComponent().getClassName());

        MyFootprintDetailActivity detail = open(MyFootprintDetailActivity.class, next);
        ExpandableListView list = detail.findViewById(R.id.footprint_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null
                && "0个国家  0个城市".equals(((TextView) detail.findViewById(R.id.footprint_head_content)).getText().toString()), 10000));
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    // J47: the friends' dynamics are those of the account's own friends: a new account that
    // follows 小美 (u2001) sees hers and not 阿强's
    @Test
    public void friendsDynamicsAreThoseOfTheAccountsFriends() throws Exception {
        String me = "own-dyn" + System.nanoTime() % 100000;
        android.app.Application app = RuntimeEnvironment.getApplication();
        UserSession.bindUser(app, JsonUtils.parseObject("{\"id\":\"" + me + "\",\"token\":\"t\",\"account\":{\"id\":\"" + me + "\"}}", User.class));
        UserSession.bindUser(app, JsonUtils.parseObject("{\"userDetail\":{\"userId\":\"" + me + "\",\"userName\":\"游客\",\"selfMoney\":\"0\"}}", UserProfile.class));
        // the follow as the zone's button sends it
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("app.base.url")
                + "/api/TourDating/v1/Attention").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"myUserId\":\"" + me + "\",\"targetUserId\":\"u2001\",\"type\":1}").getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());

        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_me);
        assertTrue(AppTestSupport.waitFor(() -> me(main) != null, 10000));
        me(main).getView().findViewById(R.id.my_homepage_dynamic).performClick();
        com.braritor.activity.TrystDynamicActivity dynamics = open(com.braritor.activity.TrystDynamicActivity.class,
                shadowOf(main).getNextStartedActivity());
        android.widget.ListView list = dynamics.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) instanceof com.braritor.data.model.DynamicItem, 10000));
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows += list.getAdapter().getItem(i) instanceof com.braritor.data.model.DynamicItem ? 1 : 0;
        }
        assertEquals(1, rows);
        assertEquals("小美", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.dynamic_user_name)).getText().toString());
    }

    private static MyHomePageFragment me(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyHomePageFragment && f.getView() != null) {
                return (MyHomePageFragment) f;
            }
        }
        return null;
    }
}
