package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braritor.activity.MustPlayDetailActivity;
import com.braritor.activity.UserActivity;
import com.braritor.bean.User;
import com.braritor.data.model.UserProfile;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MustPlayHandlers;

@RunWith(AppTestRunner.class)
public class MustPlayTest {

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        UserSession.logout(RuntimeEnvironment.getApplication());
        MustPlayHandlers.loves.clear();
    }

    @After
    public void tearDown() {
        UserSession.logout(RuntimeEnvironment.getApplication());
    }

    private static void login(String accountId) {
        User user = JsonUtils.parseObject("{\"id\":\"u-" + accountId + "\",\"token\":\"t\",\"account\":{\"id\":\"" + accountId + "\"}}", User.class);
        UserSession.bindUser(RuntimeEnvironment.getApplication(), user);
        UserSession.bindUser(RuntimeEnvironment.getApplication(), JsonUtils.parseObject(
                "{\"userDetail\":{\"userId\":\"" + accountId + "\"}}", UserProfile.class));
    }

    /** Opens the detail as the must-play grid (MustPlayFragment) does for its n-th cell. */
    private static MustPlayDetailActivity openDetail(String id, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MustPlayDetailActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("EXTRA_CURRENT", position);
        return Robolectric.buildActivity(MustPlayDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // J15: a must-play item's detail, liked through the stand-in
    @Test
    public void detailShowsTheItemAndKeepsTheLike() {
        login("a5");
        MustPlayDetailActivity screen = openDetail("mt1", 1);
        assertTrue(AppTestSupport.waitFor(() -> "西湖泛舟".equals(text(screen, R.id.tv_title)), 10000));
        assertEquals("1", text(screen, R.id.tv_index));
        assertEquals("12", text(screen, R.id.tv_zan));

        screen.findViewById(R.id.lv_zan).performClick();
        assertEquals("13", text(screen, R.id.tv_zan));
        assertTrue(AppTestSupport.waitFor(() -> MustPlayHandlers.loves.contains("a5>mt1"), 10000));

        // opened again, the detail comes back liked with the new count
        MustPlayDetailActivity again = openDetail("mt1", 1);
        assertTrue(AppTestSupport.waitFor(() -> "13".equals(text(again, R.id.tv_zan)), 10000));
        again.findViewById(R.id.lv_zan).performClick();
        assertEquals("12", text(again, R.id.tv_zan));
        assertTrue(AppTestSupport.waitFor(() -> !MustPlayHandlers.loves.contains("a5>mt1"), 10000));
    }

    // a guest asked to comment is sent to log in; an unknown item shows the stand-in's message
    @Test
    public void guestCommentGoesToLoginAndUnknownItemShowsTheError() {
        MustPlayDetailActivity screen = openDetail("mt2", 2);
        assertTrue(AppTestSupport.waitFor(() -> "西湖醋鱼".equals(text(screen, R.id.tv_title)), 10000));
        screen.findViewById(R.id.lv_comment).performClick();
        assertEquals("请登录后发表评论", ShadowToast.getTextOfLatestToast());
        assertEquals(UserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, screen.findViewById(R.id.comment_layout).getVisibility());

        login("a6");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.lv_comment).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.comment_layout).getVisibility());

        MustPlayDetailActivity unknown = openDetail("nothing", 1);
        assertTrue(AppTestSupport.waitFor(() -> "没有这个必玩".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse("西湖泛舟".equals(text(unknown, R.id.tv_title)));
    }
}
