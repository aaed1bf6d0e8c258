/*
 * Robolectric tests that drive a city's master arena from the home page: starting a challenge,
 * answering its questions, winning or losing, and what each account sees afterwards. Most tests
 * log in, call openArenaCity to switch the home page to 杭州 (city 30), and then step through the
 * arena's dialogs with tap, which advances the main looper and re-enables ButterKnife's click
 * debounce before each click. A challenge always runs the same way: the no-master dialog's
 * lv_challenge, then the lv_master_doing panel, then a ChooseQuestionDialog about two seconds
 * later, then a result dialog. Tests that change who holds an arena reset it with
 * GameHandlers.restoreArena in a finally block, and tearDown logs out, so later tests again find
 * 杭州 without a master. The last test calls MasterDataManager directly, with no screens.
 */
package com.braritor;

import static com.braritor.AppTestSupport.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.braritor.activity.GameInfoActivity;
import com.braritor.activity.MainActivity;
import com.braritor.data.GlobalCity;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.model.MasterInfo;
import com.braritor.master.model.MasterQuestion;
import com.braritor.master.ui.ChooseQuestionDialog;
import com.braritor.master.ui.MasterIntroduceDialog;
import com.braritor.master.ui.MasterWinnerWithShareDialog;
import com.braritor.master.ui.NoMasterDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.event.UserStateEvent;
import com.braritor.event.CityHolder;

import android.content.Intent;
import android.widget.ListView;

import com.braritor.activity.MasterCreateChooseQuetionAcitity;
import com.braritor.activity.MasterRankActivity;
import com.braritor.activity.MasterSeeAnswerActivity;
import com.braritor.activity.MyExpertRingActivity;
import com.braritor.bean.AreanaRecordType;
import com.braritor.fragment.AllCountryRankFragment;
import com.braritor.fragment.MasterListRankFragment;
import com.braritor.fragment.MyAchievementFragment;
import com.braritor.fragment.MyQuestionFragment;
import com.braritor.master.ui.CreateQuestionDialog;
import com.braritor.master.ui.IsMasterDialog;
import com.braritor.master.ui.NewMasterNaissanceDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import server.GameHandlers;

/**
 * The master arena (达人擂台) of a city, from its home page.
 */
@RunWith(AppTestRunner.class)
public class MasterArenaTest {

    @Before
    public void setUp() {
        // Blocks for up to 10 s until the application instance reports it is running, so no test
        // taps into an app that is still starting.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void tearDown() {
        // Opened screens are closed before the logout, and the main looper is then idled so that
        // any work the logout queued runs before the next test's setUp.
        AppTestSupport.closeOpened();
        if (UserSession.isLogin()) {
            UserSession.logout(RuntimeEnvironment.getApplication());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home page as the start opens it, turned to 杭州, whose arena the stand-in has. */
    private static MainActivity openArenaCity() {
        // openHome returns the home page as the app starts it; the CityHolder posted next on the
        // default EventBus moves it to city id 30, which is the id the tests later pass to
        // restoreArena.
        MainActivity home = AppTestSupport.openHome();
        GlobalCity hangzhou = new GlobalCity();
        hangzhou.setId(30);
        hangzhou.setCity("杭州");
        EventBus.getDefault().post(new CityHolder(hangzhou));
        // A visible iv_master_none means the arena for the new city has loaded and has no master;
        // a test that leaves a master in place would make this wait time out after 10 s.
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.iv_master_none) != null
                && home.findViewById(R.id.iv_master_none).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lv_master).getVisibility());
        return home;
    }

    /**
     * Counts LoginRequiredEvent posts while it is registered on the default EventBus;
     * withoutSignInTheArenaAsksForIt registers it around a single tap.
     */
    public static class LoginWatcher {
        int count;

        /**
         * With no thread mode given, EventBus uses POSTING, so count is raised on the thread that
         * posts the event, before post returns.
         */
        @org.greenrobot.eventbus.Subscribe
        public void onEvent(com.braritor.event.LoginRequiredEvent event) {
            count++;
        }
    }

    private static void logIn(String account) {
        // Every account logs in as user id u1 with the display name 游客 taken from this JSON
        // fragment; winningAnArenaWithoutAMasterShowsTheNewMaster expects that name on the new
        // master's dialog.
        AppTestSupport.logIn("u1", account, ",\"userName\":\"游客\"");
    }

    /** A tap a second after the last one (the app ignores quick double taps). */
    private static void tap(View view) {
        // Advancing the Robolectric clock by one second lets any delay measured on that clock
        // pass; the real 600 ms sleep does the same for checks made against wall-clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
            // ButterKnife's DebouncingOnClickListener keeps a static enabled flag that a click
            // clears until a posted runnable sets it again; setting it to true here keeps the next
            // click from being dropped.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // performClick returns true only when the view has a click listener, so tapping a view
        // that has no handler fails the test here.
        assertTrue(view.performClick());
        // Runs the work the click posted, such as showing a dialog, so callers can read
        // ShadowDialog.getLatestDialog straight afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void challengeStartsFromTheHomePageAndSpendsPoints() {
        // Each test uses its own account name.
        logIn("arena1");
        MainActivity home = openArenaCity();
        tap(home.findViewById(R.id.iv_master_none));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro instanceof NoMasterDialog);
        // The no-master dialog shows the cost of a challenge as -10.
        assertEquals("-10", ((TextView) intro.findViewById(R.id.tv_dekaron_money)).getText().toString());

        tap(intro.findViewById(R.id.lv_challenge));
        // the stand-in takes the 10 points; the first question opens two seconds later
        View doing = home.findViewById(R.id.lv_master_doing);
        assertTrue(AppTestSupport.waitFor(() -> doing.getVisibility() == View.VISIBLE, 10000));
        // 1/2 means the challenge has two questions and the first is the current one.
        assertEquals("1/2", ((TextView) home.findViewById(R.id.tv_total_progress)).getText().toString());
        // 2100 ms passes the two-second delay before the first question opens, with 100 ms to
        // spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question instanceof ChooseQuestionDialog);
        // The first question may be either of the city's two, so both titles are accepted.
        assertTrue(java.util.Arrays.asList("西湖位于哪座城市？", "雷峰塔在西湖哪一边？").contains(AppTestSupport.arenaTitle(question)));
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
        // The result of this wait is not checked: it only allows up to 3 s for the refusal to
        // arrive. The assertion after the next two-second delay shows that the panel never stayed
        // open.
        AppTestSupport.waitFor(() -> doing.getVisibility() == View.VISIBLE, 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.GONE, doing.getVisibility());
    }

    // The arena's sounds are the app's assets: a challenge's first question plays the
    // countdown, which reaches its completion and so plays again (the countdown loops)
    @Test
    public void theCountdownSoundReachesItsCompletionAndLoops() {
        // a player opens the asset's file (0.3 s), not the bare "/android_asset/" path, as on a device
        java.util.List<String> played = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records AudioService.playUrl each time the player asks for media info. A source made
        // from the bare playUrl string gets no info, and any other source gets a 300 ms track, so
        // only a file the player opened itself can play to its end.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(com.braritor.service.AudioService.playUrl);
            return source.equals(org.robolectric.shadows.util.DataSource.toDataSource(com.braritor.service.AudioService.playUrl))
                    ? null : new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0);
        });
        logIn("arena-sound");
        MainActivity home = openArenaCity();
        tap(home.findViewById(R.id.iv_master_none));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.lv_challenge));
        // master_start.aac plays when the challenge starts, before the first question opens.
        assertTrue(AppTestSupport.waitFor(() -> played.contains("/android_asset/master_start.aac"), 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(AppTestSupport.waitFor(() -> played.contains("/android_asset/master_countdown.aac")
                && com.braritor.service.AudioService.isPlaying, 10000));
        // Stores the count of plays so far; the 400 ms step that follows is longer than the 300 ms
        // track, so its completion must have fired.
        int once = played.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The countdown has looped when a new entry was added and the most recent entry is the
        // countdown again.
        assertTrue(AppTestSupport.waitFor(() -> played.size() > once
                && "/android_asset/master_countdown.aac".equals(played.get(played.size() - 1)), 10000));
    }

    /** The rows of a list that hold an item (not its header or load-more row). */
    private static int rows(ListView list) {
        int n = 0;
        // The adapter is checked on every pass, so a list with no adapter counts 0. Rows whose
        // item is null are skipped; for example, a header, two items and a load-more row give 2.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            n += list.getAdapter().getItem(i) != null ? 1 : 0;
        }
        return n;
    }

    /** The question's option row that holds the answer's words. */
    private static View option(Dialog question, String answer) {
        // Checks the four option rows in order, a to d, and returns the first one whose views
        // contain the answer's text.
        for (int id : new int[]{R.id.rl_question_a, R.id.rl_question_b, R.id.rl_question_c, R.id.rl_question_d}) {
            if (AppTestSupport.findText(question.findViewById(id), answer) != null) {
                return question.findViewById(id);
            }
        }
        // No row holds the answer, so the test fails and the answer is the failure message.
        throw new AssertionError(answer);
    }

    /** 杭州's challenge from its no-master dialog, both questions answered right: the dialog it ends with. */
    private static Dialog win(MainActivity home, Dialog intro) {
        // The intro must be a NoMasterDialog, and the challenge must have exactly two questions,
        // to match the loop below.
        tap(intro.findViewById(R.id.lv_challenge));
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.lv_master_doing).getVisibility() == View.VISIBLE, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        for (int i = 0; i < 2; i++) {
            Dialog question = ShadowDialog.getLatestDialog();
            assertTrue(question instanceof ChooseQuestionDialog && question.isShowing());
            // arenaAnswer looks up the right answer by the question's title, so the right row is
            // found wherever the options are placed.
            tap(option(question, AppTestSupport.arenaAnswer(AppTestSupport.arenaTitle(question))));
            // Three seconds covers the answer's animation and the opening of the next question or
            // the result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // The result appears only after both answers have been judged, so the dialog is read only
        // once it is a NewMasterNaissanceDialog.
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewMasterNaissanceDialog, 10000));
        return ShadowDialog.getLatestDialog();
    }

    // 杭州's arena has no master: a challenge won there opens the new master's dialog with the
    // winner's name (it read the master the arena had, none)
    @Test
    public void winningAnArenaWithoutAMasterShowsTheNewMaster() {
        logIn("arena-win");
        // Winning makes this account the master of city 30; without the reset in finally, a later
        // openArenaCity would wait for iv_master_none and fail.
        try {
            MainActivity home = openArenaCity();
            tap(home.findViewById(R.id.iv_master_none));
            Dialog crowned = win(home, ShadowDialog.getLatestDialog());
            assertEquals("游客", ((TextView) crowned.findViewById(R.id.tv_name)).getText().toString());
            // 查看答案 pages through the challenge's questions
            tap(crowned.findViewById(R.id.tv_see_answer));
            // The see-answer action opens MasterSeeAnswerActivity, and its pager holds the
            // challenge's first question.
            assertNotNull(AppTestSupport.findText(AppTestSupport.next(home, MasterSeeAnswerActivity.class).findViewById(R.id.vp_answer), "西湖位于哪座城市？"));
            tap(crowned.findViewById(R.id.lv_is_master));
        } finally {
            GameHandlers.restoreArena("30");
        }
    }

    /** 杭州's challenge started from its no-master dialog: its first question. */
    private static Dialog firstQuestion(MainActivity home) {
        // Same start as win: the no-master dialog, then its challenge action, then the two-second
        // delay before the first question.
        tap(home.findViewById(R.id.iv_master_none));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.lv_challenge));
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.lv_master_doing).getVisibility() == View.VISIBLE, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseQuestionDialog);
        return ShadowDialog.getLatestDialog();
    }

    // A right answer given as the question's time runs out (the bar below 20) still
    // closes the question, and the challenge moves on to the next one
    @Test
    public void aRightAnswerAsTheTimeRunsOutMovesOn() throws InterruptedException {
        logIn("arena-late");
        MainActivity home = openArenaCity();
        Dialog question = firstQuestion(home);
        android.widget.ProgressBar bar = question.findViewById(R.id.pb_progress);
        // the clock's last tick before time is up (20000 ms in 100 ms ticks) leaves the bar at 0
        for (int i = 0; i < 500 && bar.getProgress() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(0, bar.getProgress());
        // tap is not used here because it would first move the clock a second on, past the moment
        // under test; only its real-time wait and the click itself are repeated.
        Thread.sleep(600);
        assertTrue(option(question, AppTestSupport.arenaAnswer(AppTestSupport.arenaTitle(question))).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(question.isShowing());
        // 2/2 shows the late answer closed the first question and the challenge moved on to the
        // second.
        assertEquals("2/2", ((TextView) home.findViewById(R.id.tv_total_progress)).getText().toString());
        // This dismisses the second question's dialog.
        ShadowDialog.getLatestDialog().dismiss();
    }

    // Another option tapped while the right answer's animation runs is not judged: the
    // right answer alone counts, once, and the second question follows
    @Test
    public void aSecondTapWhileTheAnswerShowsIsNotJudged() {
        logIn("arena-twice");
        try {
            MainActivity home = openArenaCity();
            Dialog question = firstQuestion(home);
            View right = option(question, AppTestSupport.arenaAnswer(AppTestSupport.arenaTitle(question)));
            tap(right);
            // Picks row b when the right answer is in row a, otherwise row a, so the second tap
            // always lands on a different option.
            tap(question.findViewById(right.getId() == R.id.rl_question_a ? R.id.rl_question_b : R.id.rl_question_a));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("2/2", ((TextView) home.findViewById(R.id.tv_total_progress)).getText().toString());
            // A score above zero shows the right answer was counted.
            assertTrue(Integer.parseInt(((TextView) home.findViewById(R.id.tv_total_score)).getText().toString()) > 0);
            // The dialog still showing is the second question; the extra tap has not closed it or
            // ended the challenge.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseQuestionDialog && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        } finally {
            GameHandlers.restoreArena("30");
        }
    }

    // the arena follows the account: two accounts made through the app; the first may create a
    // question only once it has played, wins, and creates one; its record, rank, mastership and
    // question are its own, the second sees none of them, only the first among 杭州's past masters
    @Test
    public void arenaPlayIsTheAccountsOwn() throws Exception {
        // Two fresh accounts per run: a prefix plus the last seven digits of nanoTime,
        // zero-padded, so 42 gives 13930000042. The different prefixes keep the two numbers apart
        // even when their digits match.
        String first = AppTestSupport.registered("1393" + String.format("%07d", System.nanoTime() % 10000000), "secret1");
        String second = AppTestSupport.registered("1394" + String.format("%07d", System.nanoTime() % 10000000), "secret1");
        AppTestSupport.logInOnScreen(first, "secret1");
        try {
            MainActivity home = openArenaCity();
            tap(home.findViewById(R.id.iv_master_none));
            Dialog intro = ShadowDialog.getLatestDialog();
            // Before this account has played, the rank action must not offer to create a question.
            tap(intro.findViewById(R.id.tv_see_rank));
            assertFalse(ShadowDialog.getLatestDialog() instanceof CreateQuestionDialog);
            // The score shown on the win dialog is kept, to compare later with the rank page's
            // mark.
            String score = ((TextView) win(home, intro).findViewById(R.id.tv_score)).getText().toString();
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.lv_is_master));

            // the arena again (as on a sign-in): its master's dialog lets it create a question
            EventBus.getDefault().post(new UserStateEvent.Changed());
            assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.lv_master_have).getVisibility() == View.VISIBLE, 10000));
            tap(home.findViewById(R.id.lv_master_have));
            assertTrue(ShadowDialog.getLatestDialog() instanceof IsMasterDialog);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_create_question));
            assertTrue(ShadowDialog.getLatestDialog() instanceof CreateQuestionDialog);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose));
            MasterCreateChooseQuetionAcitity create = AppTestSupport.next(home, MasterCreateChooseQuetionAcitity.class);
            String[] texts = {"西湖十景之首是？", "苏堤春晓", "断桥残雪", "雷峰夕照", "三潭印月"};
            int[] fields = {R.id.edit_question, R.id.edit_answer_true, R.id.edit_answer_error1, R.id.edit_answer_error2, R.id.edit_answer_error3};
            // Fills the question and then its right answer and three wrong ones, matching texts to
            // fields by index.
            for (int i = 0; i < fields.length; i++) {
                ((android.widget.EditText) create.findViewById(fields[i])).setText(texts[i]);
            }
            create.findViewById(R.id.imgbtn_submit).performClick();
            // The create screen finishes once the question is submitted.
            assertTrue(AppTestSupport.waitFor(create::isFinishing, 10000));

            MyExpertRingActivity ring = AppTestSupport.open(MyExpertRingActivity.class, null);
            ListView records = fragment(ring, MyAchievementFragment.class).getView().findViewById(R.id.data_list);
            View rank = fragment(ring, AllCountryRankFragment.class).getView();
            // Item 0 of the records list is left out here; item 1 must be a record, and the rank
            // mark must read the won score followed by 分.
            assertTrue(AppTestSupport.waitFor(() -> records.getAdapter().getCount() > 1 && records.getAdapter().getItem(1) != null
                    && (score + "分").equals(AppTestSupport.text(rank, R.id.tv_rank_mark)), 10000));
            // The record is for 杭州, the city this account won.
            assertEquals("杭州", ((AreanaRecordType) records.getAdapter().getItem(1)).LocationName);
            assertEquals(View.VISIBLE, rank.findViewById(R.id.iv_is_master).getVisibility());
            ListView questions = fragment(ring, MyQuestionFragment.class).getView().findViewById(R.id.data_list);
            // Exactly one question row, the one just created.
            assertTrue(AppTestSupport.waitFor(() -> rows(questions) == 1, 10000));

            AppTestSupport.logInOnScreen(second, "secret1");
            MyExpertRingActivity other = AppTestSupport.open(MyExpertRingActivity.class, null);
            View otherRank = fragment(other, AllCountryRankFragment.class).getView();
            // A new account has a 0分 mark.
            assertTrue(AppTestSupport.waitFor(() -> "0分".equals(AppTestSupport.text(otherRank, R.id.tv_rank_mark)), 10000));
            AppTestSupport.callsAnswered();
            assertEquals(View.GONE, otherRank.findViewById(R.id.iv_is_master).getVisibility());
            ListView otherRecords = fragment(other, MyAchievementFragment.class).getView().findViewById(R.id.data_list);
            // The second account has no records and no questions, and no master icon, although the
            // first account holds 杭州.
            assertEquals(0, rows(otherRecords));
            assertEquals(0, rows(fragment(other, MyQuestionFragment.class).getView().findViewById(R.id.data_list)));
            // Opens city 30's rank page on tab position 1, the tab the past-masters fragment is
            // checked on.
            MasterRankActivity masters = AppTestSupport.open(MasterRankActivity.class, new Intent(RuntimeEnvironment.getApplication(), MasterRankActivity.class)
                    .putExtra("extra_id", 30).putExtra(MasterRankActivity.EXTRA_NAME, "杭州").putExtra(MasterRankActivity.EXTRA_POS, 1));
            ListView past = fragment(masters, MasterListRankFragment.class).getView().findViewById(R.id.data_list);
            // the data set's two, then the first account
            assertTrue(AppTestSupport.waitFor(() -> rows(past) == 3, 10000));
        } finally {
            GameHandlers.restoreArena("30");
        }
    }

    // 北京's 故宫 (the home page's first must-play card) holds an arena inside the activity
    // 31: its introduction shows the activity's title, rules, prizes and latest winner, its rules
    // open 活动详情 of that activity, a challenge sends the activity's id and, lost to its master
    // 阿强, still ends with its prize, as the rules say; a new account so given it is named first on the introduction
    @Test
    public void anActivityArenaIntroducesItsActivity() throws Exception {
        // A new account under this name; the introduction's latest-winner line should name it at
        // the end.
        AppTestSupport.signUp("书签客");
        try {
            AppTestSupport.pickCity(12, "北京");
            MainActivity home = AppTestSupport.openHome();
            android.support.v4.view.ViewPager cards = home.findViewById(R.id.recommend_play_pager);
            cards.setCurrentItem(0, false);
            // A down and an up event at the same point 10 ms apart act as a tap on the pager's
            // first card, which opens the scenic spot's details.
            cards.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
            cards.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
            com.braritor.activity.ScenicSpotsDetailsActivity spot = AppTestSupport.next(home, com.braritor.activity.ScenicSpotsDetailsActivity.class);
            assertTrue(AppTestSupport.waitFor(() -> spot.findViewById(R.id.lv_master_have) != null
                    && spot.findViewById(R.id.lv_master_have).getVisibility() == View.VISIBLE, 10000));
            tap(spot.findViewById(R.id.lv_master_have));
            Dialog intro = ShadowDialog.getLatestDialog();
            assertTrue(intro instanceof MasterIntroduceDialog);
            assertEquals("故宫知识擂台赛", AppTestSupport.text(intro.findViewById(android.R.id.content), R.id.tv_title));
            assertTrue(AppTestSupport.text(intro.findViewById(android.R.id.content), R.id.tv_rule).contains("每次挑战都可获得活动奖品"));
            // The prize pager holds two prizes.
            assertEquals(2, ((android.support.v4.view.ViewPager) intro.findViewById(R.id.lv_my_prize)).getAdapter().getCount());
            // The notification line shows the latest winner, so it is waited on rather than read
            // once.
            assertTrue(AppTestSupport.waitFor(() -> "恭喜游客甲获得故宫文创书签".equals(AppTestSupport.text(intro.findViewById(android.R.id.content), R.id.tv_notification)), 10000));

            tap(intro.findViewById(R.id.tv_rule));
            String url = shadowOf((android.webkit.WebView) AppTestSupport.next(spot, GameInfoActivity.class).findViewById(R.id.web_view)).getLastLoadedUrl();
            // The rules page is the activity page on the app's base URL, for activity 31 and type
            // 1.
            assertTrue(url, url.startsWith(AppConfig.BASE_URL) && url.contains("aid=31&type=1"));
            // Fetches the page over the network and checks that it shows the activity's title,
            // rules and prize text.
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                String page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                assertTrue(page, page.contains("故宫知识擂台赛") && page.contains("每次挑战都可获得活动奖品") && page.contains("故宫文创书签：故宫文创书签一套"));
            }

            // 开始 leads to the challenge, which the stand-in records with the activity's id
            @SuppressWarnings("unchecked")
            java.util.List<java.util.Map<String, Object>> started = (java.util.List<java.util.Map<String, Object>>) System.getProperties().get("stub.arena.challenges");
            int before = started.size();
            tap(intro.findViewById(R.id.iv_game_start));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.lv_challenge));
            assertTrue(AppTestSupport.waitFor(() -> started.size() > before, 10000));
            // String.valueOf accepts the id whether it was recorded as a number or as a string.
            assertEquals("31", String.valueOf(started.get(before).get("activityId")));
            assertTrue(AppTestSupport.waitFor(() -> spot.findViewById(R.id.lv_master_doing).getVisibility() == View.VISIBLE, 10000));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            for (int i = 0; i < 2; i++) {
                // a wrong answer: a row other than the shown question's right one
                Dialog question = ShadowDialog.getLatestDialog();
                // Always taps a row other than the right one, so both answers are wrong and the
                // challenge is lost.
                tap(question.findViewById(option(question, AppTestSupport.arenaAnswer(AppTestSupport.arenaTitle(question))).getId() == R.id.rl_question_a ? R.id.rl_question_b : R.id.rl_question_a));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            }
            assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MasterWinnerWithShareDialog, 10000));
            View prize = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            assertEquals("故宫知识擂台赛", AppTestSupport.text(prize, R.id.tv_title));
            assertTrue(AppTestSupport.text(prize, R.id.tv_text_content).contains("你获得了故宫文创书签"));
            // Arena 21 still has its earlier master, so the loss did not change the arena, yet the
            // prize dialog above still appeared.
            assertEquals("阿强", AppTestSupport.call("/api/TalentArena/v1/TalentArenaDetail", "{\"dataId\":21}").getJSONObject("val").getJSONObject("master").getString("nickname"));
            // The introduction's latest winners name the new account first
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
            assertTrue(AppTestSupport.waitFor(() -> spot.findViewById(R.id.lv_master_have).getVisibility() == View.VISIBLE, 10000));
            tap(spot.findViewById(R.id.lv_master_have));
            View again = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.text(again, R.id.tv_notification).startsWith("恭喜书签客获得故宫文创书签"), 10000));
        } finally {
            // Arena 21 is reset in finally, as it was changed by this test.
            GameHandlers.restoreArena("21");
        }
    }

    @Test
    public void withoutSignInTheArenaAsksForIt() {
        // No one is logged in in this test.
        MainActivity home = openArenaCity();
        LoginWatcher watcher = new LoginWatcher();
        EventBus.getDefault().register(watcher);
        // The latest dialog is saved so the check below can show the tap opened none.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(home.findViewById(R.id.iv_master_none));
        // The watcher is unregistered before the assertions, so a failure cannot leave it
        // registered for later tests.
        EventBus.getDefault().unregister(watcher);
        assertEquals(1, watcher.count);
        // Compared by identity: the latest dialog is still the one from before the tap.
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void aChallengeRunsThroughTheQuestionsInOrderAndCountsTheScore() {
        // Three questions worth 100 points each, with 20 s for each.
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
        // The pass score is set after the first question has started.
        manager.setPassScore(80);
        manager.addRightCount(true);
        // One right answer is not the last pass, as question 1 of 3 is still in progress.
        assertFalse(manager.isLastPass());
        manager.nextProgress();
        manager.addRightCount(false);
        manager.nextProgress();
        // The third question is never answered; cheat is called while it is current.
        manager.cheat();
        assertEquals(1, manager.getStatus());
        assertTrue(manager.isLastPass());
        // The assertions fix the manager's results for one right answer, one wrong and one cheat:
        // a total of 70, one right, one wrong, status 1.
        assertEquals(70, manager.getProgress().totalScore);
        assertEquals(1, manager.getRightCount());
        assertEquals(1, manager.getfailCount());
        // Nothing in this test sets a completion, and the manager reports none.
        assertNull(manager.getCompleteInfo());
    }
}
