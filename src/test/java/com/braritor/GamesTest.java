package com.braritor;

import static com.braritor.AppTestSupport.fragment;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.tap;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.CrossWordQuestionActivity;
import com.braritor.activity.MasterCreateChooseQuetionAcitity;
import com.braritor.activity.MasterRankActivity;
import com.braritor.activity.MyExpertRingActivity;
import com.braritor.fragment.AllCountryRankFragment;
import com.braritor.fragment.MasterListRankFragment;
import com.braritor.fragment.MyAchievementFragment;
import com.braritor.fragment.MyQuestionFragment;
import com.braritor.master.model.TalentItem;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.braritor.base.BaseActivity;
import com.braritor.game.Game;
import com.braritor.game.GameFragment;
import com.braritor.game.GameLayer;
import com.braritor.game.race.layer.RaceLayer;
import com.braritor.game.race.scene.RaceScene;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.game.treasure.scene.TreasureScene;
import com.braritor.net.model.IntegrationEvent;
import com.braritor.upload.event.RestResult;
import com.priralor.okrest.OnRestCompletedListener;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import com.braritor.util.ToastManager;

import com.alibaba.fastjson.JSONArray;


@RunWith(AppTestRunner.class)
public class GamesTest {

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // ButterKnife takes one click a frame and lets the next through from a post on the clicked
        // view; a row clicked outside a window (a test before) never runs that post
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The questions the stand-in keeps for the signed-in account, asked for as the app asks. */
    private static JSONArray storedQuestions() {
        try {
            return AppTestSupport.call("/api/TalentArena/v1/MyQuestion", "{\"accountId\":\"" + UserSession.getCurrentAccountId() + "\"}").getJSONArray("val");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject stored(String question) {
        for (Object o : storedQuestions()) {
            if (question.equals(((JSONObject) o).getString("question"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static ListView list(Fragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.data_list);
    }

    /** Rows of a list: header views first, then the items; the load-more row is left out. */
    private static int items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        int n = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) {
                n++;
            }
        }
        return n;
    }

    /** The text ToastManager shows (its one Toast belongs to the application it was made in). */
    private static String toastText() {
        try {
            java.lang.reflect.Field message = ToastManager.class.getDeclaredField("message");
            message.setAccessible(true);
            return (String) message.get(ToastManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The position of the question with this id in the list, or -1. */
    private static int row(MyQuestionFragment questions, String id) {
        ListAdapter adapter = list(questions).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item != null && id.equals(((com.braritor.master.model.MasterQuestion) item).id)) {
                return i;
            }
        }
        return -1;
    }

    // The Me page's 达人擂台 opens MyExpertRingActivity: the national ranking with the
    // account's place, its arena records, and its questions, each from the stand-in.
    @Test
    public void myExpertRingShowsRankRecordsAndQuestions() {
        // u1001, whose records and question the data set holds
        AppTestSupport.logIn("u1001", "u1001", ",\"userName\":\"旅行者\"");
        MyExpertRingActivity ring = open(MyExpertRingActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyExpertRingActivity.class));
        TabViewPager pager = ring.findViewById(R.id.mPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全国排行", pager.getAdapter().getPageTitle(0));

        AllCountryRankFragment rank = fragment(ring, AllCountryRankFragment.class);
        MyAchievementFragment records = fragment(ring, MyAchievementFragment.class);
        assertNotNull(rank);
        assertNotNull(records);
        assertTrue(AppTestSupport.waitFor(() -> items(list(rank)) == 4 && items(list(records)) == 2, 10000));
        TalentItem first = (TalentItem) list(rank).getAdapter().getItem(1);
        assertEquals("山水行者", first.name);
        // the header shows the account's own place: its 130 points after the list's four
        assertTrue(text(rank.getView(), R.id.tv_rank_num).contains("5"));
        assertEquals("130分", text(rank.getView(), R.id.tv_rank_mark));
        assertTrue(text(records.getView(), R.id.tv_total).contains("2"));

        // the account's questions, the refused one of the data set among them
        MyQuestionFragment questions = fragment(ring, MyQuestionFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> items(list(questions)) >= 1, 10000));
        assertEquals(View.GONE, questions.getView().findViewById(R.id.empty_view).getVisibility());
    }

    // A master dialog opens MasterRankActivity on a tab with the place id (the arena's city); the past masters
    // come from talentArenaWinner
    @Test
    public void masterRankOpensOnTheAskedTabWithPastMasters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterRankActivity.class)
                .putExtra("extra_id", 30).putExtra(MasterRankActivity.EXTRA_NAME, "杭州")
                .putExtra(MasterRankActivity.EXTRA_POS, 1).putExtra(MasterRankActivity.EXTRA_ACTIVITY_ID, 5);
        MasterRankActivity rank = open(MasterRankActivity.class, intent);
        assertEquals("杭州达人擂台", rank.getTitle().toString());
        assertEquals(1, ((TabViewPager) rank.findViewById(R.id.mPager)).getCurrentItem());
        MasterListRankFragment masters = fragment(rank, MasterListRankFragment.class);
        assertNotNull(masters);
        // the header row, then the two past masters
        assertTrue(AppTestSupport.waitFor(() -> items(list(masters)) == 2, 10000));
    }

    private MasterCreateChooseQuetionAcitity createScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterCreateChooseQuetionAcitity.class)
                .putExtra("extra_id", "101").putExtra(MasterCreateChooseQuetionAcitity.EXTRA_ACTIVITY_ID, 5);
        return open(MasterCreateChooseQuetionAcitity.class, intent);
    }

    private static void fill(View root, String question, String right, String e1, String e2, String e3) {
        ((EditText) root.findViewById(R.id.edit_question)).setText(question);
        ((EditText) root.findViewById(R.id.edit_answer_true)).setText(right);
        ((EditText) root.findViewById(R.id.edit_answer_error1)).setText(e1);
        ((EditText) root.findViewById(R.id.edit_answer_error2)).setText(e2);
        ((EditText) root.findViewById(R.id.edit_answer_error3)).setText(e3);
    }

    // Creating a guard question sends it to the stand-in, which lists it under my questions
    @Test
    public void createdQuestionIsKeptAndListedInReview() {
        logIn("q-create");
        MasterCreateChooseQuetionAcitity create = createScreen();
        View root = create.findViewById(android.R.id.content);
        fill(root, "西湖十景之首是？", "苏堤春晓", "断桥残雪", "雷峰夕照", "三潭印月");
        create.findViewById(R.id.imgbtn_submit).performClick();
        assertTrue(AppTestSupport.waitFor(create::isFinishing, 10000));
        JSONObject kept = stored("西湖十景之首是？");
        assertNotNull(kept);
        assertEquals("苏堤春晓", kept.getString("rightAnswer"));
        assertEquals("断桥残雪<--分割符-->雷峰夕照<--分割符-->三潭印月<--分割符-->苏堤春晓", kept.getString("allAnswer"));

        MyExpertRingActivity ring = open(MyExpertRingActivity.class, null);
        MyQuestionFragment questions = fragment(ring, MyQuestionFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> row(questions, kept.getString("id")) >= 0, 10000));
        View row = list(questions).getAdapter().getView(row(questions, kept.getString("id")), null, list(questions));
        assertEquals("审核中", text(row, R.id.tv_status));
        assertEquals(View.GONE, row.findViewById(R.id.tv_edit).getVisibility());
    }

    // the checks before sending: an empty question and repeated answers are refused on the screen
    @Test
    public void emptyQuestionOrRepeatedAnswersAreNotSent() {
        MasterCreateChooseQuetionAcitity create = createScreen();
        View root = create.findViewById(android.R.id.content);
        fill(root, "", "a", "b", "c", "d");
        create.findViewById(R.id.imgbtn_submit).performClick();
        AppTestSupport.waitFor(() -> false, 300);
        assertEquals("请输入题目", toastText());

        fill(root, "问题", "a", "b", "a", "d");
        create.findViewById(R.id.imgbtn_submit).performClick();
        AppTestSupport.waitFor(() -> false, 300);
        assertEquals("答案不能重复", toastText());
        assertTrue(!create.isFinishing());
        assertNull(stored("问题"));
    }

    // a refused crossword question offers its editor, which takes the distractors apart from all
    // the answers and sends the edit back under the same id
    @Test
    public void refusedCrosswordQuestionIsEditedAndSentBackToReview() {
        // the data set holds u1001's question 1, a crossword the review refused
        AppTestSupport.logIn("u1001", "u1001", ",\"userName\":\"旅行者\"");
        MyExpertRingActivity ring = open(MyExpertRingActivity.class, null);
        MyQuestionFragment questions = fragment(ring, MyQuestionFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> row(questions, "1") >= 0, 10000));
        View row = list(questions).getAdapter().getView(row(questions, "1"), null, list(questions));
        assertEquals("审核不通过", text(row, R.id.tv_status));
        row.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(ring).getNextStartedActivity();
        assertEquals(CrossWordQuestionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("extra_id"));

        CrossWordQuestionActivity editor = open(CrossWordQuestionActivity.class, edit);
        View root = editor.findViewById(R.id.content);
        assertEquals("东海", ((EditText) root.findViewById(R.id.edit_answer_error)).getText().toString());
        ((EditText) root.findViewById(R.id.edit_question)).setText("猜一个湖");
        Fragment fragment = editor.getSupportFragmentManager().findFragmentById(R.id.content);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_submit));
        assertTrue(AppTestSupport.waitFor(editor::isFinishing, 10000));
        JSONObject edited = stored("猜一个湖");
        assertEquals("1", edited.getString("id"));
        assertEquals("西湖东海", edited.getString("allAnswer"));
        assertEquals(1, edited.getIntValue("status"));
    }

    // ---- the treasure hunt on a spot's map ----

    /** Stands for the map screen: its game container (fl_game) and its game button. */
    public static class MapHost extends BaseActivity {
        View gameControlView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            FrameLayout game = new FrameLayout(this);
            game.setId(R.id.fl_game);
            root.addView(game);
            gameControlView = new View(this);
            root.addView(gameControlView);
            setContentView(root);
        }
    }

    @After
    public void logOut() {
        AppTestSupport.closeOpened();
        if (UserSession.isLogin()) {
            UserSession.logout(RuntimeEnvironment.getApplication());
        }
    }

    /** Signs an account in; each test plays as its own account, which the stand-in keeps apart. */
    private static void logIn(String account) {
        AppTestSupport.logIn("u1", account, ",\"userName\":\"游客\"");
    }

    static AMapLocation at(double lat, double lng) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** The spot's games as MapFragment.requestForGame gets them: getGameInfo, then a GameFragment. */
    private static GameFragment requestForGame(MapHost host, AMap aMap) {
        GameFragment[] manager = new GameFragment[1];
        host.getRestMethod().getGameInfo(101, 1, new OnRestCompletedListener<RestResult>() {
            @Override
            public void onCompleted(RestResult response) {
                host.requestDone();
                if (response.getError() > 0) {
                    return;
                }
                manager[0] = new GameFragment(host, false, response.getResult(), aMap, 101, null, host.gameControlView);
            }
        });
        assertTrue(AppTestSupport.waitFor(() -> manager[0] != null, 10000));
        return manager[0];
    }

    /** Receives the points the game reports after spending them. */
    public static class PointsWatcher {
        Integer points;

        public void onEvent(IntegrationEvent event) {
            points = event.getIntegration().getBonusPoints();
        }
    }

    private static TreasureScene startTreasureHunt(MapHost host) {
        GameFragment manager = requestForGame(host, new AMap());
        assertEquals(View.VISIBLE, host.gameControlView.getVisibility());
        // the map's game button offers the spot's games
        tap(host.gameControlView);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("西湖寻宝", text(choice.findViewById(android.R.id.content), R.id.tv_item_1));
        tap(choice.findViewById(R.id.rl_item_1));
        Game game = manager.getGame();
        assertEquals(1, manager.getGameStatus());
        assertEquals(GameLayer.GameStatus.status_no_start, game.getGameStatus());
        TreasureScene scene = (TreasureScene) game.getScene();

        // the activity icon opens the rules with the prizes and the latest winners; start
        tap(scene.getTreasureLayer().getView().findViewById(R.id.iv_active));
        View layer = scene.getDialogLayer().getView();
        assertTrue(scene.getDialogLayer().isShowing(TreasureLayer2.DIALOG_NO_START));
        assertTrue(AppTestSupport.waitFor(() -> text(layer, R.id.tv_notification).contains("恭喜小王获得西湖纪念徽章"), 10000));
        // the rules open 活动详情 (type 1): the stand-in's page gives the hunt's rules and prizes
        tap(layer.findViewById(R.id.tv_rule));
        String url = shadowOf((android.webkit.WebView) AppTestSupport.next(host, com.braritor.activity.GameInfoActivity.class).findViewById(R.id.web_view)).getLastLoadedUrl();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(page, page.contains("沿湖找到两位寻宝人") && page.contains("西湖纪念徽章：限量纪念徽章"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        tap(layer.findViewById(R.id.iv_game_start));
        assertTrue(AppTestSupport.waitFor(() -> game.getGameStatus() == GameLayer.GameStatus.status_started, 10000));
        assertTrue(!scene.getDialogLayer().isShowing(TreasureLayer2.DIALOG_NO_START));
        return scene;
    }

    // The player starts the hunt, meets the first NPC, answers its question, gets its goods,
    // then spends points to skip the second stage and the lottery draws the prize
    @Test
    public void treasureHuntIsPlayedAndAStageSkippedForPoints() {
        logIn("a1");
        PointsWatcher watcher = new PointsWatcher();
        de.greenrobot.event.EventBus.getDefault().register(watcher);
        MapHost host = open(MapHost.class, null);
        TreasureScene scene = startTreasureHunt(host);
        TreasureLayer2 dialogs = scene.getDialogLayer();
        View layer = dialogs.getView();

        // walking up to the first NPC opens its question (step B, a choice)
        scene.getGame().locationChanged(at(30.2586, 120.1513));
        assertEquals(1, scene.getDataManager().getProgress().getNpcOrder());
        assertTrue(dialogs.isShowing(TreasureLayer2.DIALOG_QUESTION_CHOICE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the answer's row holds its words
        assertNotNull(AppTestSupport.findText(layer.findViewById(R.id.rl_question_c), "三"));
        tap(layer.findViewById(R.id.rl_question_c));
        // the answer goes to the server (pushProgress), then the NPC gives its goods (step C)
        assertTrue(AppTestSupport.waitFor(() -> dialogs.isShowing(TreasureLayer2.DIALOG_NPC_GIVE_GOODS), 10000));
        tap(layer.findViewById(R.id.iv_ok));
        assertTrue(dialogs.isShowing(TreasureLayer2.DIALOG_PROMPT));
        assertEquals(1, scene.getDataManager().getGoodsBoxList().size());

        // the prompt offers to skip the next stage for the points the server asks
        assertTrue(AppTestSupport.waitFor(() -> "-10".equals(text(layer, R.id.tv_use_integration)), 10000));
        tap(layer.findViewById(R.id.lv_use_integration));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.btn_ok));
        // the stage is passed, the points left are reported, and every NPC being done, the
        // lottery draws and the chests open
        assertTrue(AppTestSupport.waitFor(() -> dialogs.isShowing(TreasureLayer2.DIALOG_CHESTS), 10000));
        assertEquals(Integer.valueOf(5), watcher.points);
        assertEquals(2, scene.getDataManager().getProgress().getNpcOrder());
        assertEquals("西湖纪念徽章", scene.getDataManager().getLottery().getTitle());
        // the won hunt is complete: after the win screen the clock is gone and the game no longer runs
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(dialogs.isShowing(TreasureLayer2.DIALOG_WINNER));
        assertEquals(GameLayer.GameStatus.status_complete, scene.getGame().getGameStatus());
        assertEquals(View.GONE, scene.getTreasureLayer().getView().findViewById(R.id.stv_chronometer).getVisibility());
        de.greenrobot.event.EventBus.getDefault().unregister(watcher);
    }

    // the checks the hunt rests on: a wrong answer keeps the question open; the radar prompts the
    // found NPC's task; a stage is skipped only while the account has the points (the stand-in
    // refuses with 1300011 and the game stays where it was)
    @Test
    public void wrongAnswerKeepsTheQuestionAndSkippingNeedsEnoughPoints() throws InterruptedException {
        logIn("a2");
        MapHost host = open(MapHost.class, null);
        TreasureScene scene = startTreasureHunt(host);
        TreasureLayer2 dialogs = scene.getDialogLayer();
        View layer = dialogs.getView();

        scene.getGame().locationChanged(at(30.2586, 120.1513));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(layer.findViewById(R.id.rl_question_a));
        assertEquals("不对不对", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(dialogs.isShowing(TreasureLayer2.DIALOG_QUESTION_CHOICE));
        assertEquals("", scene.getDataManager().getProgress().getNpcStep());
        tap(layer.findViewById(R.id.iv_close));
        // the NPC found, 雷达 prompts its task (no prompt before); 知道了 hides the prompt and itself
        View hunt = scene.getTreasureLayer().getView();
        assertNull(AppTestSupport.findText(hunt, "知道了"));
        tap(hunt.findViewById(R.id.btn_radar));
        assertNotNull(AppTestSupport.findText(hunt.findViewById(R.id.iv_task_prompt), "点击任务按钮，查看NPC的下一步任务"));
        tap(AppTestSupport.findText(hunt, "知道了"));
        assertTrue(!hunt.findViewById(R.id.iv_task_prompt).isShown() && !hunt.findViewById(R.id.iv_ok).isShown());

        // the first skip (10 of the 15 points) passes the first NPC, who gives its goods
        tap(scene.getTreasureLayer().getView().findViewById(R.id.iv_active));
        assertTrue(AppTestSupport.waitFor(() -> "-10".equals(text(layer, R.id.tv_use_integration)), 10000));
        tap(layer.findViewById(R.id.lv_use_integration));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue(AppTestSupport.waitFor(() -> "C".equals(scene.getDataManager().getProgress().getNpcStep()), 10000));
        assertEquals(1, scene.getDataManager().getGoodsBoxList().size());

        // the second would need 10 more: refused, the second NPC stays ahead
        assertTrue(AppTestSupport.waitFor(() -> "-10".equals(text(layer, R.id.tv_use_integration)), 10000));
        Thread.sleep(600);
        tap(layer.findViewById(R.id.lv_use_integration));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue(AppTestSupport.waitFor(() -> "乐币不足，无法跳过".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, scene.getDataManager().getProgress().getNpcOrder());
        assertTrue(!dialogs.isShowing(TreasureLayer2.DIALOG_CHESTS));
    }

    // stopped from the scan question's progress, the hunt takes no later scan as its answer
    @Test
    public void huntStoppedAtTheScanQuestionTakesNoLaterScan() throws InterruptedException {
        logIn("a5");
        MapHost host = open(MapHost.class, null);
        TreasureScene scene = startTreasureHunt(host);
        ViewGroup layer = (ViewGroup) scene.getDialogLayer().getView();
        // the first stage skipped for points gives the oar, which the second NPC takes
        tap(scene.getTreasureLayer().getView().findViewById(R.id.iv_active));
        assertTrue(AppTestSupport.waitFor(() -> "-10".equals(text(layer, R.id.tv_use_integration)), 10000));
        tap(layer.findViewById(R.id.lv_use_integration));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue(AppTestSupport.waitFor(() -> "C".equals(scene.getDataManager().getProgress().getNpcStep()), 10000));
        scene.getGame().locationChanged(at(30.2622, 120.1467));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(layer.findViewById(R.id.btn_give));
        assertTrue(AppTestSupport.waitFor(() -> scene.getDialogLayer().isShowing(TreasureLayer2.DIALOG_QUESTION_UNIQUE), 10000));
        tap(layer.getChildAt(layer.getChildCount() - 1).findViewById(R.id.rl_progress_container));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue(AppTestSupport.waitFor(() -> scene.getGame().getGameStatus() == GameLayer.GameStatus.status_uncomplete, 10000));
        de.greenrobot.event.EventBus.getDefault().post(new com.braritor.model.ScanEvents.ScanResultEvent("LEIFENG"));
        assertTrue(!AppTestSupport.waitFor(() -> "B".equals(scene.getDataManager().getProgress().getNpcStep()), 3000));
    }

    // ---- the race quiz on a spot's map ----

    private static RaceScene startRace(MapHost host) throws InterruptedException {
        GameFragment manager = requestForGame(host, new AMap());
        tap(host.gameControlView);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("雷峰塔赛跑", text(choice.findViewById(android.R.id.content), R.id.tv_item_2));
        tap(choice.findViewById(R.id.rl_item_2));
        RaceScene scene = (RaceScene) manager.getGame().getScene();
        RaceLayer race = scene.getRaceLayer();
        assertEquals(GameLayer.GameStatus.status_no_start, manager.getGame().getGameStatus());
        tap(race.getView().findViewById(R.id.iv_active));
        assertTrue(race.isShowing(RaceLayer.DIALOG_START));
        assertTrue(AppTestSupport.waitFor(() -> text(race.getView(), R.id.tv_notification).contains("恭喜阿丽"), 10000));
        Thread.sleep(600);
        View start = race.getView().findViewById(R.id.iv_game_start);
        tap(start);
        assertTrue(AppTestSupport.waitFor(() -> manager.getGame().getGameStatus() == GameLayer.GameStatus.status_started, 10000));
        // the guide shows over the map; a tap takes it away
        View guide = race.getView().findViewById(R.id.iv_race_guide);
        assertEquals("赛跑引导，点击关闭", guide.getContentDescription());
        tap(guide);
        assertEquals(View.GONE, guide.getVisibility());
        return scene;
    }

    // The player starts the race, answers the first stage at its NPC, then skips the last
    // stage for points and wins the prize
    @Test
    public void raceIsRunStageByStageAndTheLastSkippedForPoints() throws Exception {
        logIn("a3");
        PointsWatcher watcher = new PointsWatcher();
        de.greenrobot.event.EventBus.getDefault().register(watcher);
        MapHost host = open(MapHost.class, null);
        RaceScene scene = startRace(host);
        RaceLayer race = scene.getRaceLayer();
        View layer = race.getView();
        // the stage to play is marked on the map
        assertEquals("夕照山关", scene.getMapLayer().getNpcMarker().getTitle());

        scene.getGame().locationChanged(at(30.2310, 120.1485));
        assertTrue(race.isShowing(RaceLayer.DIALOG_QUESTION_CHOICE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(AppTestSupport.findText(layer.findViewById(R.id.rl_question_b), "南"));
        tap(layer.findViewById(R.id.rl_question_b));
        // reported as answered at the NPC (type 1): the next stage is offered
        assertTrue(AppTestSupport.waitFor(() -> race.isShowing(RaceLayer.DIALOG_NEXT_LEVEL), 10000));
        assertEquals(1, raceProgress().getIntValue("type"));
        assertEquals(1, scene.getRaceDataManager().getCurrentProgress().npcOrder);
        assertEquals("塔下关", scene.getMapLayer().getNpcMarker().getTitle());
        race.dismissDialog(RaceLayer.DIALOG_NEXT_LEVEL);

        // the last stage's prompt offers to skip it for points
        tap(layer.findViewById(R.id.iv_active));
        assertTrue(race.isShowing(RaceLayer.DIALOG_PROMPT));
        assertTrue(AppTestSupport.waitFor(() -> "10".equals(text(layer, R.id.tv_use_integration)), 10000));
        Thread.sleep(600);
        tap(layer.findViewById(R.id.lv_use_integration));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertTrue(AppTestSupport.waitFor(() -> race.isShowing(RaceLayer.DIALOG_CHESTS), 10000));
        assertEquals(Integer.valueOf(5), watcher.points);
        assertEquals(GameLayer.GameStatus.status_complete, scene.getGame().getGameStatus());
        assertEquals("雷峰塔纪念币", scene.getRaceDataManager().getLottery().Title);
        // the last stage is reported as passed for points (type 2)
        assertEquals(2, raceProgress().getIntValue("type"));
        de.greenrobot.event.EventBus.getDefault().unregister(watcher);
    }

    /** The race's progress as the stand-in keeps it for the signed-in account. */
    private static JSONObject raceProgress() throws Exception {
        return AppTestSupport.call("/api/Activity/v1/GetActivity", "{\"locationId\":\"101\",\"accountId\":\"" + UserSession.getCurrentAccountId() + "\"}")
                .getJSONArray("val").getJSONObject(1).getJSONObject("Data").getJSONObject("Progress");
    }

    // without the points the stand-in refuses the skip (120011): the not-enough dialog opens,
    // saying 乐币不足, and the stage stays to play
    @Test
    public void raceSkipWithoutPointsShowsNotEnough() throws InterruptedException {
        logIn("a4");
        MapHost host = open(MapHost.class, null);
        RaceScene scene = startRace(host);
        View layer = scene.getRaceLayer().getView();
        for (int i = 0; i < 2; i++) {
            Thread.sleep(600);
            tap(layer.findViewById(R.id.iv_active));
            assertTrue(AppTestSupport.waitFor(() -> "10".equals(text(layer, R.id.tv_use_integration)), 10000));
            Thread.sleep(600);
            tap(layer.findViewById(R.id.lv_use_integration));
            // the skip asks first, in words, with a word on each button
            View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNotNull(AppTestSupport.findText(ask, "是否消耗乐币跳过此关？"));
            assertEquals("取消", text(ask, R.id.btn_cancel));
            tap(ask.findViewById(R.id.btn_ok));
            int stage = i + 1;
            if (i == 0) {
                // 15 points pay for one skip (10): the first stage is passed
                assertTrue(AppTestSupport.waitFor(() -> scene.getRaceDataManager().getCurrentProgress().npcOrder == stage, 10000));
                scene.getRaceLayer().dismissAllDialog();
            }
        }
        assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.braritor.game.widgets.GameIntegrationNotEnoughDialog, 10000));
        View notEnough = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(AppTestSupport.findText(notEnough, "乐币不足"));
        assertEquals("确定", text(notEnough, R.id.btn_ok));
        assertEquals(1, scene.getRaceDataManager().getCurrentProgress().npcOrder);
        assertEquals(GameLayer.GameStatus.status_started, scene.getGame().getGameStatus());
    }
}
