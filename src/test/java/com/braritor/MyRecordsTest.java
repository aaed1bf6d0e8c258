package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.braritor.activity.AlbumActivity;
import com.braritor.activity.IntegrationActivity;
import com.braritor.activity.MyCommentActivity;
import com.braritor.activity.MyFootprintDetailActivity;
import com.braritor.activity.MyIncomeActivity;
import com.braritor.activity.SystemMessageActivity;
import com.braritor.bean.User;
import com.braritor.data.model.UserProfile;
import com.braritor.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MyRecordsTest {
    private Application app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        UserSession.bindUser(app, JsonUtils.parseObject("{\"account\":{\"id\":\"1001\"},\"id\":\"1001\",\"token\":\"t1001\"}", User.class));
        UserSession.bindUser(app, JsonUtils.parseObject("{\"userDetail\":{\"userId\":\"1001\",\"userName\":\"旅行者\"}}", UserProfile.class));
    }

    @After
    public void logOut() {
        UserSession.logout(app);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppTestSupport.waitFor(() -> false, 1500);
        return activity;
    }

    @Test
    public void smoke() {
        Intent fp = new Intent(app, MyFootprintDetailActivity.class).putExtra("type", 1).putExtra("extra_id", "1001")
                .putExtra("user_name", "旅行者").putExtra("user_id_verify", false).putExtra("user_pic", "");
        open(MyFootprintDetailActivity.class, fp);
        open(MyCommentActivity.class, new Intent(app, MyCommentActivity.class));
        open(IntegrationActivity.class, new Intent(app, IntegrationActivity.class));
        open(SystemMessageActivity.class, new Intent(app, SystemMessageActivity.class));
        open(MyIncomeActivity.class, new Intent(app, MyIncomeActivity.class));
        Intent album = new Intent(app, AlbumActivity.class).putExtra("extra_id", "1001");
        open(AlbumActivity.class, album);
    }
}
