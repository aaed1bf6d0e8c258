package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braritor.activity.MainActivity;
import com.braritor.data.GlobalCity;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.model.MasterInfo;
import com.braritor.master.model.MasterQuestion;
import com.braritor.master.ui.ChooseQuestionDialog;
import com.braritor.master.ui.NoMasterDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.event.UserStateEvent;
import com.braritor.event.CityHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * J54: the master arena (达人擂台) of a city, from its home page.
 */
@RunWith(AppTestRunner.class)
public class MasterArenaTest {

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeOpened();
        if (UserSession.isLogin()) {
            UserSession.logout(RuntimeEnvironment.getApplication());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home page as the start opens it, turned to 杭州, whose arena the stand-in has. */
    private static MainActivity openArenaCity() {
        MainActivity home = AppTestSupport.openHome();
        GlobalCity hangzhou = new GlobalCity();
        hangzhou.setId(30);
        hangzhou.setCity("杭州");
        EventBus.getDefault().post(new CityHolder(hangzhou));
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.iv_master_none) != null
                && home.findViewById(R.id.iv_master_none).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lv_master).getVisibility());
        return home;
    }

    public static class LoginWatcher {
        int count;

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(com.braritor.event.LoginRequiredEvent event) {
            count++;
        }
    }

    private static void logIn(String account) {
        AppTestSupport.logIn("u1", account, ",\"userName\":\"游客\"");
    }

    /** A tap a second after the last one (the app ignores quick double taps). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void challengeStartsFromTheHomePageAndSpendsPoints() {
        logIn("arena1");
        MainActivity home = openArenaCity();
        tap(home.findViewById(R.id.iv_master_none));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro instanceof NoMasterDialog);
        assertEquals("-10", ((TextView) intro.findViewById(R.id.tv_dekaron_money)).getText().toString());

        tap(intro.findViewById(R.id.lv_challenge));
        // the stand-in takes the 10 points; the first question opens two seconds later
        View doing = home.findViewById(R.id.lv_master_doing);
        assertTrue(AppTestSupport.waitFor(() -> doing.getVisibility() == View.VISIBLE, 10000));
        assertEquals("1/2", ((TextView) home.findViewById(R.id.tv_total_progress)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question instanceof ChooseQuestionDialog);
        assertEquals("西湖位于哪座城市？", ((TextView) question.findViewById(R.id.tv_sub)).getText().toString());
        question.dismiss();

        // 5 points are left: after the arena reloads (as on a sign-in) a second challenge is
        // refused by the stand-in and nothing starts
        EventBus.getDefault().post(new UserStateEvent.Changed());
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.iv_master_none).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, doing.getVisibility());
        tap(home.findViewById(R.id.iv_master_none));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof NoMasterDialog);
        tap(again.findViewById(R.id.lv_challenge));
        AppTestSupport.waitFor(() -> doing.getVisibility() == View.VISIBLE, 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.GONE, doing.getVisibility());
    }

    @Test
    public void withoutSignInTheArenaAsksForIt() {
        MainActivity home = openArenaCity();
        LoginWatcher watcher = new LoginWatcher();
        EventBus.getDefault().register(watcher);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(home.findViewById(R.id.iv_master_none));
        EventBus.getDefault().unregister(watcher);
        assertEquals(1, watcher.count);
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void aChallengeRunsThroughTheQuestionsInOrderAndCountsTheScore() {
        MasterInfo info = new MasterInfo();
        info.questionTime = 20000;
        info.questionScore = 100;
        info.o = 10;
        info.questions = new ArrayList<>();
        for (String title : new String[]{"q1", "q2", "q3"}) {
            MasterQuestion q = new MasterQuestion();
            q.title = title;
            info.questions.add(q);
        }
        MasterDataManager manager = new MasterDataManager();
        manager.setMasterInfo(info);
        // the question the home page shows becomes the first of the challenge
        manager.replacePosition(2);
        manager.inItProgress();
        assertEquals("q3", manager.getProgress().question.title);
        assertEquals(20000, manager.getProgress().remainingTime);
        manager.setPassScore(80);
        manager.addRightCount(true);
        assertFalse(manager.isLastPass());
        manager.nextProgress();
        manager.addRightCount(false);
        manager.nextProgress();
        manager.cheat();
        assertEquals(1, manager.getStatus());
        assertTrue(manager.isLastPass());
        assertEquals(70, manager.getProgress().totalScore);
        assertEquals(1, manager.getRightCount());
        assertEquals(1, manager.getfailCount());
        assertNull(manager.getCompleteInfo());
    }
}
