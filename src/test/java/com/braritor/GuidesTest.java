package com.braritor;

import static com.braritor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.AboApplyActivity;
import com.braritor.activity.AboCenterCarInfoActivity;
import com.braritor.activity.AboCenterIdInfoActivity;
import com.braritor.activity.AborigineCenterActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.AboServiceDetailActivity;
import com.braritor.activity.AboApplySuccessActivity;
import com.braritor.activity.GuideAddOrUpdateActivity;
import com.braritor.activity.GuideServiceDescriptionActivity;
import com.braritor.activity.ReceiverPlaneAddOrUpdateActivity;
import com.braritor.activity.TourGuideManageActivity;
import com.braritor.activity.TourGuideCardActivity;
import com.braritor.activity.MyGuideActivity;
import com.braritor.activity.MyNovelPlayListActivity;
import com.braritor.activity.GuideBookingNoticeActivity;
import com.braritor.activity.NovelPlayAddOrUpdateActivity;
import com.braritor.activity.NovelPlayBookingNoticeActivity;
import com.braritor.activity.NovelPlayEditCompleteActivity;
import com.braritor.activity.NovelPlayEditLabelActivity;
import com.braritor.activity.NovelPlayEditTitleActivity;
import com.braritor.activity.NovelPlayInstructionsActivity;
import com.braritor.activity.NovelPlayPreviewActivity;
import com.braritor.activity.NovelPlayServiceDescriptionActivity;
import com.braritor.bean.BookingNotes;
import com.braritor.bean.Guide;
import com.braritor.bean.GuideBookNote;
import com.braritor.bean.GuideDetail;
import com.braritor.bean.GuidePrice;
import com.braritor.bean.GuideService;
import com.braritor.bean.LineMark;
import com.braritor.bean.NovelPlay;
import com.braritor.bean.PlayDetail;
import com.braritor.bean.PlayTag;
import com.braritor.bean.PriceSet;
import com.braritor.bean.Refund;
import com.braritor.bean.ServiceInstruction;
import com.braritor.bean.ServiceTime;
import com.braritor.bean.Tags;
import com.braritor.event.MiscHolders;
import com.braritor.event.NovelHolders;
import com.braritor.manager.GuideDbManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.GuideHandlers;
import server.IncomeGuideHandlers;

@RunWith(AppTestRunner.class)
public class GuidesTest {

    /** Keeps what the publishing screens post to the list behind them. */
    public static class Posted {
        /**
         * Last guide carried by a GuideHolder event, or null until one is posted; volatile so that
         * a write made on the thread EventBus delivers on is seen by the lambdas the tests poll
         * through AppTestSupport.waitFor.
         */
        volatile Guide guide;
        /**
         * Last novel play carried by a NovelPlayHolder event, null until one arrives; volatile for
         * the same cross-thread polling as guide.
         */
        volatile NovelPlay novelPlay;

        /**
         * EventBus picks the handler by the parameter type, so the two onEvent overloads receive
         * different holder events and never overwrite each other's field.
         */
        @Subscribe
        public void onEvent(MiscHolders.GuideHolder holder) {
            guide = holder.getData();
        }

        @Subscribe
        public void onEvent(NovelHolders.NovelPlayHolder holder) {
            novelPlay = holder.getNovelPlay();
        }
    }

    /**
     * JUnit 4 builds a fresh test instance per test method, so both fields of this subscriber
     * start null in every test; tests such as serverRefusesATitleForALineItDoesNotKnow rely on
     * that when they assert nothing was posted.
     */
    private final Posted posted = new Posted();

    @Before
    public void setUp() {
        // The application must report itself running before any screen is opened; the wait gives
        // it up to 10000 ms, and the test goes on even if the condition never holds because the
        // result is not asserted.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // Registered before the test body so that events posted by screens during the test land in
        // posted; tearDown unregisters the same object so an old instance stops collecting events
        // in later tests.
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        // Screens opened through AppTestSupport are closed first, before the looper is idled, so
        // their finishing work runs inside this idle step.
        AppTestSupport.closeOpened();
        // lets ButterKnife's click debouncing turn clicks on again for the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Unregistering pairs with the register in setUp; leaving it registered would keep this
        // instance alive in EventBus's default bus across tests.
        EventBus.getDefault().unregister(posted);
        // Several tests log in through the helpers; logging out here leaves the next test starting
        // with no session, whatever this one ended with.
        if (UserSession.isLogin()) {
            UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
        }
        // cityManagerState is null unless pickCity ran in this test, so tests that never pick a
        // city skip the restore.
        if (cityManagerState != null) {
            // Each field saved by pickCity is written back into the CityManager singleton, so the
            // city chosen here does not leak into tests that run later in the same JVM.
            for (java.util.Map.Entry<java.lang.reflect.Field, Object> entry : cityManagerState.entrySet()) {
                try {
                    entry.getKey().set(com.braritor.manager.CityManager.getInstance(), entry.getValue());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Edits a text through NovelPlayEditTitleActivity as the form opens it, and hands the result back by the bar's up arrow. */
    private static void editTitle(Activity form, String text) {
        // getNextStartedActivity removes the intent from the shadow's queue, so the caller must
        // have tapped the title row just before this call and nothing else may have been started
        // since.
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(NovelPlayEditTitleActivity.class.getName(), started.getComponent().getClassName());
        NovelPlayEditTitleActivity editor = open(NovelPlayEditTitleActivity.class, started);
        ((EditText) editor.findViewById(R.id.tv_title_content)).setText(text);
        ArrayList<View> up = new ArrayList<>();
        // The up arrow carries no id of its own here, so it is found by the content description
        // the support library gives it, searching the whole decor view.
        editor.getWindow().getDecorView().findViewsWithText(up, editor.getString(R.string.abc_action_bar_up_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("the bar's up arrow", 1, up.size());
        // The arrow is touched rather than the form's onHomeAsUpClick being called, so the
        // editor's real toolbar path sets its result and finishes it.
        AppTestSupport.touch(up.get(0));
        assertTrue(editor.isFinishing());
        // Robolectric does not route results between activities by itself; the editor's result
        // intent is handed to the form as RESULT_OK under the original request, which is what the
        // form's onActivityResult expects.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    /**
     * Builds a PlayTag with the given id and name only; used for both category tags and fee tags
     * in the fixtures below.
     */
    private static PlayTag tag(String id, String name) {
        PlayTag tag = new PlayTag();
        tag.Id = id;
        tag.Name = name;
        return tag;
    }

    /**
     * One category tag and one play tag; guideServicePreviewShowsWhatWillBePublished expects the
     * preview to join their names as "徒步 | 古镇", leitag first and then each playtag.
     */
    private static Tags tags() {
        Tags tags = new Tags();
        tags.leitag = tag("1", "徒步");
        tags.playtag = new ArrayList<>(Collections.singletonList(tag("11", "古镇")));
        return tags;
    }

    /**
     * Day and percentage are strings; for example refund("1", "50") is shown by the screens as "●
     * 提前1天可退50%", as the preview and refund editor tests assert.
     */
    private static Refund refund(String day, String percentage) {
        Refund refund = new Refund();
        refund.setDay(day);
        refund.setPercentage(percentage);
        return refund;
    }

    /**
     * Fills every part of a guide except its booking notes, which callers add themselves;
     * formsRefuseToGoOnWithAPartMissing relies on that gap to provoke the missing-price toast.
     */
    private static Guide completeGuide(String lineId) {
        Guide guide = new Guide();
        guide.lineId = lineId;
        // An empty accId and type 0 are the defaults; tests that need the logged-in owner or
        // another service type overwrite them after this returns.
        guide.accId = "";
        guide.type = 0;
        guide.title = "西湖徒步一日游";
        guide.linePhotoUrl = "http://127.0.0.1/pic/cover.png";
        guide.playpoints = "断桥 苏堤";
        // The line mark's photo and local URL lists are set to empty lists rather than left null,
        // so code that walks them sees no photos instead of no list.
        guide.setPlayTags(tags());
        GuideDetail detail = new GuideDetail();
        LineMark mark = new LineMark();
        mark.title = "断桥";
        mark.mark = "从断桥出发";
        mark.photoUrl = new ArrayList<>();
        mark.setLocalUrl(new ArrayList<>());
        detail.lineMark = new ArrayList<>(Collections.singletonList(mark));
        guide.setDetail(detail);
        GuideService service = new GuideService();
        service.receptnumMin = "1";
        service.receptnumMax = "6";
        guide.setServiceIns(service);
        return guide;
    }

    @Test
    public void newGuideServiceGetsItsLineFromTheServerAndStaysAsADraft() {
        // the walking guides list starts a new form
        MyGuideActivity list = open(MyGuideActivity.class, new Intent().putExtra("type", 2));
        // The list was opened with type 2, and the create intent's title extra asserted below
        // follows from that type.
        list.findViewById(R.id.btn_create).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(GuideAddOrUpdateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("新建徒步向导", create.getStringExtra("title"));
        // The form is opened from the intent the list fired, so it receives exactly the extras the
        // list put there.
        GuideAddOrUpdateActivity form = open(GuideAddOrUpdateActivity.class, create);

        // Tapping the title row starts the title editor, which editTitle then picks up from the
        // form's started-activity queue.
        form.findViewById(R.id.lv_title).performClick();
        editTitle(form, "西湖徒步一日游");
        assertEquals("西湖徒步一日游", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());

        // leaving a new form with a title asks guideAddTitle for a line id, then hands the draft on
        form.onHomeAsUpClick();
        // Leaving the form does not finish it at once: it first asks the server for a line, and
        // only after that answer does a GuideHolder event reach posted, so the test waits up to
        // 10000 ms for it.
        assertTrue(AppTestSupport.waitFor(() -> posted.guide != null, 10000));
        assertTrue(form.isFinishing());
        // The line id the client received is used to read back what the server stored, checking
        // the title and that the type 2 from the list's intent was carried through.
        JSONObject line = JSONObject.parseObject(GuideHandlers.line(posted.guide.lineId));
        assertEquals("西湖徒步一日游", line.getString("title"));
        assertEquals(2, line.getIntValue("type"));

        // the list keeps it as a draft on this device
        android.widget.ListView drafts = list.findViewById(R.id.lv_guide);
        // The draft is looked up under type 2 in the local database, tying the stored draft to the
        // list's type rather than the default 0.
        assertTrue(hasDraftOfType(posted.guide.lineId, 2));
        assertTrue(drafts.getAdapter().getCount() > 0);
    }

    /** A draft's service, complete: 市内, for the given hours from 9:00, in 中文. */
    private static void serveWithin(Guide draft, String hours) {
        // The service object already carries the reception counts set by completeGuide; this adds
        // scope, duration, start time and language, then stores it back on the draft.
        GuideService service = draft.getServiceIns();
        service.serverscope = new com.braritor.bean.ServiceScope();
        service.serverscope.scope = "市内";
        service.servertime = new ServiceTime();
        service.servertime.number = hours;
        service.servertime.unit = "小时";
        service.serverstarttime = "9:00";
        service.serverlang = "中文";
        draft.setServiceIns(service);
    }

    private static boolean hasDraftOfType(String lineId, int type) {
        // A linear scan of the drafts the database returns for the type; the line id is compared
        // with equals on the argument, so a draft with a null lineId simply does not match.
        for (Guide draft : GuideDbManager.getInstance().getDataListByDB(type)) {
            if (lineId.equals(draft.lineId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void committedGuideServiceIsPublishedAndItsDraftDropped() {
        // The guide is built without a line id and then given one the server knows through
        // addLine, which commit needs to find the line to update.
        Guide guide = completeGuide(null);
        GuideHandlers.addLine("G-commit");
        guide.lineId = "G-commit";
        GuideBookNote notes = new GuideBookNote();
        notes.prices = new GuidePrice();
        notes.prices.price = "200";
        notes.prices.feetags = new ArrayList<>(Collections.singletonList(tag("44", "导游服务")));
        notes.appointment = "提前1天";
        notes.reFundList = new ArrayList<>(Collections.singletonList(refund("3", "80")));
        notes.usemethod = "● 凭短信见面";
        guide.setPlayBookingnotes(notes);
        // Saving the draft first gives the final assertion something to check: committing must
        // remove this draft from the database.
        GuideDbManager.getInstance().saveOrUpdateData(guide);
        assertTrue(hasDraft("G-commit"));

        // The booking notice screen takes the whole guide serialized as JSON under extra_data, so
        // everything built above reaches it without the earlier form screens.
        Intent intent = new Intent().putExtra("title", "新建导游服务").putExtra("extra_data", JsonUtils.toJSONString(guide));
        GuideBookingNoticeActivity notice = open(GuideBookingNoticeActivity.class, intent);
        notice.findViewById(R.id.btn_commit).performClick();

        // Commit talks to the server asynchronously; the screen finishing is the signal that the
        // answer came back, so the server's copy is read only after it.
        assertTrue(AppTestSupport.waitFor(notice::isFinishing, 10000));
        JSONObject line = JSONObject.parseObject(GuideHandlers.line("G-commit"));
        assertEquals(1, line.getIntValue("Status"));
        assertEquals("西湖徒步一日游", line.getString("title"));
        assertEquals("200", line.getJSONObject("bookingnotes").getJSONObject("prices").getString("price"));
        assertEquals("断桥", line.getJSONObject("lineDetail").getJSONArray("lineMark").getJSONObject(0).getString("title"));
        // After a commit the notice screen starts the completion screen, shared with the novel
        // play flow.
        assertEquals(NovelPlayEditCompleteActivity.class.getName(),
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        // hasDraft scans type 0, matching the guide's type from completeGuide.
        assertFalse(hasDraft("G-commit"));
    }

    // a guide whose refund notes are free text, as the server keeps a service's notes, is committed
    // as it opens, without going through the notes' editor again
    @Test
    public void guideWithFreeTextRefundNotesIsCommitted() {
        // addLine runs before the guide is built here, but the order does not matter as the guide
        // carries the id directly.
        GuideHandlers.addLine("G-text");
        Guide guide = completeGuide("G-text");
        GuideBookNote notes = new GuideBookNote();
        notes.prices = new GuidePrice();
        notes.prices.price = "200";
        notes.prices.feetags = new ArrayList<>(Collections.singletonList(tag("44", "导游服务")));
        notes.appointment = "提前1天";
        notes.instructions = "出行前3天可全额退订";
        guide.setPlayBookingnotes(notes);

        Intent intent = new Intent().putExtra("title", "新建导游服务").putExtra("extra_data", JsonUtils.toJSONString(guide));
        GuideBookingNoticeActivity notice = open(GuideBookingNoticeActivity.class, intent);
        notice.findViewById(R.id.btn_commit).performClick();

        assertTrue(AppTestSupport.waitFor(notice::isFinishing, 10000));
        assertEquals("出行前3天可全额退订", JSONObject.parseObject(GuideHandlers.line("G-text")).getJSONObject("bookingnotes").getString("instructions"));
    }

    /**
     * Same scan as hasDraftOfType with the type fixed at 0.
     */
    private static boolean hasDraft(String lineId) {
        for (Guide draft : GuideDbManager.getInstance().getDataListByDB(0)) {
            if (lineId.equals(draft.lineId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newNovelPlayGetsItsLineFromTheServer() {
        // Opened with no intent, so the list runs with no extras.
        MyNovelPlayListActivity list = open(MyNovelPlayListActivity.class, null);
        list.findViewById(R.id.btn_create).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        NovelPlayAddOrUpdateActivity form = open(NovelPlayAddOrUpdateActivity.class, intent);

        form.findViewById(R.id.lv_title).performClick();
        editTitle(form, "夜游秦淮河");
        form.onHomeAsUpClick();

        // The novel play form posts a NovelPlayHolder rather than a GuideHolder, so this test
        // waits on the other field of posted.
        assertTrue(AppTestSupport.waitFor(() -> posted.novelPlay != null, 10000));
        assertEquals("夜游秦淮河", posted.novelPlay.Name);
        assertEquals("夜游秦淮河", JSONObject.parseObject(GuideHandlers.line(posted.novelPlay.lineId)).getString("title"));
        // The newest saved play is expected at index 0 of the database list, which holds as long
        // as no other play for this account comes before it.
        assertEquals("夜游秦淮河", com.braritor.manager.NovelPlayDbManager.getInstance().getNovelPlayListByDB().get(0).title);
    }

    /** Me > 当地人 for the data set's guide u2002 (阿强), whose identity passed review and who offers nothing yet: the guide centre, verified. */
    private static AborigineCenterActivity guideCentre() throws Exception {
        // Delegates to the two-argument version with one of the data set's accounts; callers get a
        // centre already showing the verified identity status.
        return guideCentre("13600000003", "123456");
    }

    /** Me > 当地人 for the guide who logs in with the phone: the guide centre, verified. */
    private static AborigineCenterActivity guideCentre(String phone, String password) {
        // Logs in through the login screen itself, then walks the real navigation from the home
        // screen, so the centre sees the same session as the rest of the app.
        AppTestSupport.logInOnScreen(phone, password);
        MainActivity main = AppTestSupport.openHome();
        AppTestSupport.click(AppTestSupport.meTab(main).getView(), R.id.my_homepage_native);
        AborigineCenterActivity centre = AppTestSupport.next(main, AborigineCenterActivity.class);
        // The status text is filled in only after the centre's calls answer, so the helper waits
        // for "已验证" before handing the centre back; later steps in the centre would otherwise act
        // on a half-loaded screen.
        assertTrue(AppTestSupport.waitFor(() -> "已验证".equals(AppTestSupport.text(centre, R.id.abo_center_id_verify_status)), 10000));
        return centre;
    }

    /** The centre's 新奇玩法 row: its list's head switch. */
    private static com.braritor.views.MySlipSwitch novelPlaySwitch(AborigineCenterActivity centre) {
        // The switch lives in the novel play list screen, so the helper opens that list from the
        // centre and returns the list's switch view.
        AppTestSupport.tap(centre.findViewById(R.id.abo_center_newness_play));
        MyNovelPlayListActivity plays = AppTestSupport.next(centre, MyNovelPlayListActivity.class);
        return plays.findViewById(R.id.switchBtn_novel_play);
    }

    /** The centre's service row > 新建 > the form's 服务说明 row: the service description screen. */
    private static GuideServiceDescriptionActivity serviceDescription(AborigineCenterActivity centre, int service,
            Class<? extends android.app.Activity> formType, int row) {
        // service is the id of the centre row that opens the list of that service type; formType
        // is the form class that list's create button is expected to start.
        AppTestSupport.click(centre.getWindow().getDecorView(), service);
        MyGuideActivity list = AppTestSupport.next(centre, MyGuideActivity.class);
        AppTestSupport.click(list.getWindow().getDecorView(), R.id.btn_create);
        // next asserts the started activity's class and opens it, so a wrong formType fails here
        // rather than later.
        android.app.Activity form = AppTestSupport.next(list, formType);
        AppTestSupport.click(form.getWindow().getDecorView(), row);
        return AppTestSupport.next(form, GuideServiceDescriptionActivity.class);
    }

    // 徒步向导 > 新建 > 服务说明 shows one picker at a time, and a walk has no car row (nor its 确定)
    @Test
    public void guideServiceIsDescribedOnePickerAtATime() throws Exception {
        // The walk guide form's service description row opens the shared description screen with
        // its walk-guide layout.
        GuideServiceDescriptionActivity description = serviceDescription(guideCentre(), R.id.abo_center_walk_guide,
                GuideAddOrUpdateActivity.class, R.id.lv_service_description);
        View screen = description.getWindow().getDecorView();
        // On opening, no wheel picker is visible; the range row is shown while the car row and its
        // confirm button are not.
        assertFalse(screen.findViewById(R.id.wheel_min_person).isShown());
        assertFalse(screen.findViewById(R.id.lv_service_car).isShown());
        assertFalse(screen.findViewById(R.id.service_car_confirm).isShown());
        assertTrue(screen.findViewById(R.id.lv_range).isShown());

        // Opening the people-count row shows its wheel and hides the area wheel, which is what
        // "one picker at a time" means here.
        AppTestSupport.click(screen, R.id.lv_person_num);
        assertTrue(screen.findViewById(R.id.wheel_min_person).isShown());
        assertFalse(screen.findViewById(R.id.wheel_area).isShown());
        ((com.priralor.wheel.WheelView) screen.findViewById(R.id.wheel_min_person)).setCurrentItem(2);
        // Item index 2 of the minimum wheel maps to a minimum of 3 and the range text reads
        // "3人-4人", so the confirm step both hides the wheel and derives the maximum from the
        // minimum.
        AppTestSupport.click(screen, R.id.person_num_confirm);
        assertFalse(screen.findViewById(R.id.wheel_min_person).isShown());
        assertEquals("3人-4人", AppTestSupport.text(screen, R.id.tv_person_num));
        description.onHomeAsUpClick();
        // The result intent carries the edited GuideService as JSON under extra_data; receptnumMin
        // "3" matches wheel index 2 picked above.
        assertEquals("3", JsonUtils.parseObject(shadowOf(description).getResultIntent().getStringExtra("extra_data"), GuideService.class).receptnumMin);
    }

    // Me > 当地人 > 新奇玩法: a play left with its title stays a draft, and 编辑 reopens it
    @Test
    public void novelPlayDraftIsReopenedAndEdited() throws Exception {
        // The same data set account as guideCentre's other callers; the whole flow runs through
        // real navigation from the centre.
        AborigineCenterActivity centre = guideCentre();
        AppTestSupport.click(centre.getWindow().getDecorView(), R.id.abo_center_newness_play);
        MyNovelPlayListActivity list = AppTestSupport.next(centre, MyNovelPlayListActivity.class);
        AppTestSupport.click(list.getWindow().getDecorView(), R.id.btn_create);
        NovelPlayAddOrUpdateActivity form = AppTestSupport.next(list, NovelPlayAddOrUpdateActivity.class);
        AppTestSupport.click(form.getWindow().getDecorView(), R.id.lv_title);
        editTitle(form, "西湖夜游");
        assertEquals("西湖夜游", AppTestSupport.text(form, R.id.tv_title));
        form.onHomeAsUpClick();
        assertTrue(AppTestSupport.waitFor(form::isFinishing, 10000));

        // rowOf finds the list row holding the title, so the edit button of this draft is tapped
        // even if the account has other drafts listed.
        AppTestSupport.tap(rowOf(list.findViewById(R.id.lv_guide), "西湖夜游").findViewById(R.id.tv_edit));
        NovelPlayAddOrUpdateActivity edit = AppTestSupport.next(list, NovelPlayAddOrUpdateActivity.class);
        assertEquals("西湖夜游", AppTestSupport.text(edit, R.id.tv_title));
        AppTestSupport.click(edit.getWindow().getDecorView(), R.id.lv_title);
        editTitle(edit, "西湖夜游船");
        edit.onHomeAsUpClick();
        assertTrue(AppTestSupport.waitFor(edit::isFinishing, 10000));
        // posted.novelPlay was set by the first exit from the form; editing the reopened draft
        // must update that same line on the server rather than create a new one.
        assertEquals("西湖夜游船", JSONObject.parseObject(GuideHandlers.line(posted.novelPlay.lineId)).getString("title"));
    }

    // Me > 当地人 > 新奇玩法 > 新建 > 服务说明 has no 服务范围 row (a novel play
    // serves no area); what is picked there still reaches the form's 服务说明 row
    @Test
    public void novelPlayServiceDescriptionHasNoScopeRow() throws Exception {
        // Same path into a new play form as the draft test, then into the service description row
        // instead of the title.
        AborigineCenterActivity centre = guideCentre();
        AppTestSupport.click(centre.getWindow().getDecorView(), R.id.abo_center_newness_play);
        MyNovelPlayListActivity list = AppTestSupport.next(centre, MyNovelPlayListActivity.class);
        AppTestSupport.click(list.getWindow().getDecorView(), R.id.btn_create);
        NovelPlayAddOrUpdateActivity form = AppTestSupport.next(list, NovelPlayAddOrUpdateActivity.class);
        AppTestSupport.click(form.getWindow().getDecorView(), R.id.lv_service_description);
        // edited consumes the description screen the form started, lets the lambda pick a
        // reception count, and returns the result to the form.
        edited(form, NovelPlayServiceDescriptionActivity.class, description -> {
            View screen = description.getWindow().getDecorView();
            assertFalse(screen.findViewById(R.id.lv_range).isShown());
            assertFalse(screen.findViewById(R.id.tv_range).isShown());
            AppTestSupport.click(screen, R.id.lv_person_num);
            ((com.priralor.wheel.WheelView) screen.findViewById(R.id.wheel_min_person)).setCurrentItem(2);
            AppTestSupport.click(screen, R.id.person_num_confirm);
        });
        // The form's service description row is expected to list the picked count as "● 接待人数:
        // 3人-4人", matching wheel index 2.
        assertTrue(AppTestSupport.text(form, R.id.tv_service_description).contains("● 接待人数: 3人-4人"));
    }

    // Me > 当地人 > 新奇玩法 > a complete draft's 编辑 > 下一步 > 提交 > 返回我的新奇玩法: the play
    // published is no draft but the server's, 审核中; once passed, 下架 takes it off sale
    @Test
    public void publishedNovelPlayIsNoDraftAndGoesOffSale() throws Exception {
        // Logging in comes before saving the draft so the draft can be stamped with the logged-in
        // account id.
        AborigineCenterActivity centre = guideCentre();
        // The server must know N-commit before the commit, as commits update an existing line.
        GuideHandlers.addLine("N-commit");
        NovelPlay draft = completeNovelPlay();
        draft.lineId = "N-commit";
        draft.Name = draft.title;
        draft.accId = UserSession.getCurrentAccountId();
        // The draft is saved straight into the local database; the list then shows it beside any
        // drafts left by earlier tests, hence rowOf below.
        com.braritor.manager.NovelPlayDbManager.getInstance().saveOrUpdateNovelPlay(draft);
        AppTestSupport.click(centre.getWindow().getDecorView(), R.id.abo_center_newness_play);
        MyNovelPlayListActivity list = AppTestSupport.next(centre, MyNovelPlayListActivity.class);
        // The draft's title is "夜游秦淮河" from completeNovelPlay; it is renamed before going on so
        // the final checks can tell the published title from the draft's.
        AppTestSupport.tap(rowOf(list.findViewById(R.id.lv_guide), "夜游秦淮河").findViewById(R.id.tv_edit));
        NovelPlayAddOrUpdateActivity form = AppTestSupport.next(list, NovelPlayAddOrUpdateActivity.class);
        AppTestSupport.click(form.getWindow().getDecorView(), R.id.lv_title);
        editTitle(form, "秦淮河夜游");
        AppTestSupport.click(form.getWindow().getDecorView(), R.id.btn_next_step);
        NovelPlayBookingNoticeActivity notice = AppTestSupport.next(form, NovelPlayBookingNoticeActivity.class);
        AppTestSupport.click(notice.getWindow().getDecorView(), R.id.btn_commit);
        // The notice screen finishes once the server answers the commit, after which it has
        // started the completion screen.
        assertTrue(AppTestSupport.waitFor(notice::isFinishing, 10000));
        NovelPlayEditCompleteActivity done = AppTestSupport.next(notice, NovelPlayEditCompleteActivity.class);
        AppTestSupport.click(done.getWindow().getDecorView(), R.id.btn_return_list);

        assertTrue(done.isFinishing());
        assertTrue(form.isFinishing());
        assertEquals("秦淮河夜游", JSONObject.parseObject(GuideHandlers.line("N-commit")).getString("title"));
        // No play left in the local database may still carry N-commit: a published play is
        // expected to be dropped from the drafts.
        for (NovelPlay play : com.braritor.manager.NovelPlayDbManager.getInstance().getNovelPlayListByDB()) {
            assertFalse("N-commit".equals(play.lineId));
        }
        // The list reloads after returning from the completion screen, so the renamed play is
        // waited for before its status text is read.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(list.findViewById(R.id.lv_guide), "秦淮河夜游") != null, 10000));
        assertEquals("审核中", AppTestSupport.text(rowOf(list.findViewById(R.id.lv_guide), "秦淮河夜游"), R.id.tv_statue));

        // passReview changes the line's status on the server side; the list must be left and
        // reopened to fetch the new status.
        GuideHandlers.passReview("N-commit");
        AppTestSupport.back(list);
        AppTestSupport.click(centre.getWindow().getDecorView(), R.id.abo_center_newness_play);
        MyNovelPlayListActivity again = AppTestSupport.next(centre, MyNovelPlayListActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(again.findViewById(R.id.lv_guide), "已上架") != null, 10000));
        AppTestSupport.tap(rowOf(again.findViewById(R.id.lv_guide), "秦淮河夜游").findViewById(R.id.tv_isOnSale));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(again.findViewById(R.id.lv_guide), "已下架") != null, 10000));
        // After tapping the on-sale control the server's Status for the line reads 3, the value
        // the list shows as "已下架".
        assertEquals(3, JSONObject.parseObject(GuideHandlers.line("N-commit")).getIntValue("Status"));
    }

    /** The row of the list that shows the text (the guide's other drafts may be listed too). */
    private static View rowOf(View list, String text) {
        // The text must be on screen: the climb starts from the view findText returns.
        View row = AppTestSupport.findText(list, text);
        // Climbs from the matching view up to the direct child of the list; for a text view inside
        // a row layout inside a ListView, it stops at the row layout, whose parent is the list.
        while (row.getParent() instanceof View && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Every part of a novel play filled, prices and refund list included, so the notice screen can
     * preview or commit it without further edits.
     */
    private static NovelPlay completeNovelPlay() {
        NovelPlay play = new NovelPlay();
        // N-preview is never registered with addLine; tests that commit overwrite lineId with a
        // known id.
        play.lineId = "N-preview";
        play.title = "夜游秦淮河";
        play.playtime = "3小时";
        play.playpoints = "乘画舫看灯";
        play.address = "夫子庙";
        play.setPlayTags(tags());
        PlayDetail detail = new PlayDetail();
        detail.mark = "从夫子庙码头上船";
        detail.piclists = new ArrayList<>(Collections.singletonList("http://127.0.0.1/pic/boat.png"));
        play.setDetail(detail);
        ServiceInstruction service = new ServiceInstruction();
        service.receptnumMin = "1";
        service.receptnumMax = "4";
        service.serverstarttime = "18:00";
        service.serverendtime = "21:00";
        service.serverlang = "中文";
        service.servercar = tag("51", "无");
        service.servertime = new ServiceTime();
        service.servertime.number = "3";
        service.servertime.unit = "小时";
        play.setServiceIns(service);
        BookingNotes notes = new BookingNotes();
        notes.prices = new PriceSet();
        notes.prices.audltprice = "120";
        notes.prices.feetags = new ArrayList<>(Collections.singletonList(tag("41", "门票")));
        notes.appointment = "无需预约";
        notes.reFundList = new ArrayList<>(Collections.singletonList(refund("1", "50")));
        notes.usemethod = "● 码头见面";
        play.setPlayBookingnotes(notes);
        return play;
    }

    @Test
    public void novelPlayPreviewShowsThePlayAsTheServerAnswersIt() {
        // The preview test starts at the booking notice screen with the complete play as JSON,
        // skipping the form.
        Intent intent = new Intent().putExtra("title", "新建新奇玩法").putExtra("extra_data", JsonUtils.toJSONString(completeNovelPlay()));
        NovelPlayBookingNoticeActivity notice = open(NovelPlayBookingNoticeActivity.class, intent);
        // Preview goes to the server before showing anything, so the next activity appears only
        // after the answer; hence the peek-and-wait below rather than an immediate read.
        notice.findViewById(R.id.btn_preview).performClick();

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(notice).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(NovelPlayPreviewActivity.class.getName(), next.getComponent().getClassName());
        NovelPlayPreviewActivity preview = open(NovelPlayPreviewActivity.class, next);
        assertEquals("夜游秦淮河", ((TextView) preview.findViewById(R.id.hotel_top_text)).getText().toString());
        // The adult price "120" from completeNovelPlay is shown with a "¥" prefix.
        assertEquals("¥120", ((TextView) preview.findViewById(R.id.price)).getText().toString());
        // refund("1", "50") renders as "● 提前1天可退50%" in the preview's refund text.
        assertEquals("● 提前1天可退50%", ((TextView) preview.findViewById(R.id.return_text)).getText().toString());
    }

    @Test
    public void guideServicePreviewShowsWhatWillBePublished() {
        // G-preview is never added to the server, which lets the last assertion show the preview
        // stored nothing.
        Guide guide = completeGuide("G-preview");
        GuideBookNote notes = new GuideBookNote();
        notes.prices = new GuidePrice();
        notes.prices.price = "300";
        notes.prices.feetags = new ArrayList<>(Collections.singletonList(tag("44", "导游服务")));
        // Two "● " lines in feemark yield two children in the preview's price-contains layout,
        // checked below.
        notes.prices.feemark = "● 向导服务费\n● 景区门票";
        notes.appointment = "提前2天";
        notes.reFundList = new ArrayList<>(Collections.singletonList(refund("3", "80")));
        guide.setPlayBookingnotes(notes);
        Intent intent = new Intent().putExtra("title", "新建徒步向导").putExtra("extra_data", JsonUtils.toJSONString(guide));
        GuideBookingNoticeActivity notice = open(GuideBookingNoticeActivity.class, intent);
        // Unlike the novel play, the guide preview opens without a server round trip, so the next
        // started activity is read at once.
        notice.findViewById(R.id.btn_preview).performClick();

        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(AboServiceDetailActivity.class.getName(), next.getComponent().getClassName());
        AboServiceDetailActivity preview = open(AboServiceDetailActivity.class, next);
        assertEquals("西湖徒步一日游", ((TextView) preview.findViewById(R.id.abo_title)).getText().toString());
        assertEquals("300", ((TextView) preview.findViewById(R.id.abo_price)).getText().toString());
        // Category name then play tag name, joined with " | ", from tags().
        assertEquals("徒步 | 古镇", ((TextView) preview.findViewById(R.id.abo_tag)).getText().toString());
        android.widget.LinearLayout arrange = preview.findViewById(R.id.abo_travel_arrange);
        assertEquals("断桥", ((TextView) arrange.getChildAt(0)).getText().toString());
        android.widget.LinearLayout contains = preview.findViewById(R.id.abo_appointment_price_contain);
        // One child per feemark line: two lines, two children.
        assertEquals(2, contains.getChildCount());
        // A preview hides the buy button, so an unpublished service cannot be bought from it.
        assertEquals(View.GONE, preview.findViewById(R.id.abo_detail_buy).getVisibility());
        // a preview sends nothing
        assertNull(GuideHandlers.line("G-preview"));
    }

    @Test
    public void formsRefuseToGoOnWithAPartMissing() {
        // the guide form wants a title before its next step, and asks the server nothing
        int lines = GuideHandlers.lineCount();
        // A new form with type 0 and no extra_data, so its title is empty when next step is
        // pressed.
        Intent intent = new Intent().putExtra("title", "新建导游服务").putExtra("type", 0);
        GuideAddOrUpdateActivity form = open(GuideAddOrUpdateActivity.class, intent);
        form.findViewById(R.id.btn_next_step).performClick();
        // The condition never holds, so this is a fixed 300 ms pause letting any stray server call
        // or activity start land before the counts are compared.
        AppTestSupport.waitFor(() -> false, 300);
        assertEquals(lines, GuideHandlers.lineCount());
        assertNull(shadowOf(form).getNextStartedActivity());

        // the booking notes want a price before they are published
        Guide guide = completeGuide("G-noprice");
        Intent noticeIntent = new Intent().putExtra("title", "新建导游服务").putExtra("extra_data", JsonUtils.toJSONString(guide));
        GuideBookingNoticeActivity notice = open(GuideBookingNoticeActivity.class, noticeIntent);
        notice.findViewById(R.id.btn_commit).performClick();
        AppTestSupport.waitFor(() -> false, 300);
        // completeGuide sets no booking notes, so the commit is refused with this price toast and
        // no call is made.
        assertEquals("请填写价格设定", ShadowToast.getTextOfLatestToast());
        assertFalse(notice.isFinishing());
        assertNull(GuideHandlers.line("G-noprice"));
    }

    @Test
    public void serverRefusesATitleForALineItDoesNotKnow() {
        Guide guide = completeGuide("G-unknown");
        // Status 0 with the status extra 0 opens the form as an edit of an existing line, and
        // G-unknown was never registered, so the server has no such line.
        guide.Status = 0;
        Intent intent = new Intent().putExtra("title", "编辑导游服务").putExtra("type", 0).putExtra("status", 0)
                .putExtra("extra_data", JsonUtils.toJSONString(guide));
        GuideAddOrUpdateActivity form = open(GuideAddOrUpdateActivity.class, intent);
        form.findViewById(R.id.lv_title).performClick();
        editTitle(form, "新的标题");
        form.onHomeAsUpClick();
        // The server's refusal surfaces only as this toast; the form stays open and no GuideHolder
        // event is posted.
        assertTrue(AppTestSupport.waitFor(() -> "没有这条线路".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(posted.guide);
        assertFalse(form.isFinishing());
    }

    @Test
    public void draftsAreKeptPerAccountAndTypeAndOnlineOnesAreCleared() {
        // Three guides: two of type 2, one with Status 0 and one with Status 1, and one of type 1,
        // all saved in one call.
        GuideDbManager db = GuideDbManager.getInstance();
        Guide draft = completeGuide("D-1");
        draft.type = 2;
        Guide online = completeGuide("D-2");
        online.type = 2;
        online.Status = 1;
        Guide other = completeGuide("D-3");
        other.type = 1;
        // The list is wrapped in a new ArrayList so the manager receives a modifiable list.
        db.saveOrUpdateDataAll(new ArrayList<>(java.util.Arrays.asList(draft, online, other)));

        List<Guide> guides = ours(db.getDataListByDB(2));
        assertEquals(2, guides.size());
        // sorted by Status, highest first; the parts come back whole
        assertEquals("D-2", guides.get(0).lineId);
        assertEquals("断桥", guides.get(1).getDetail().lineMark.get(0).title);
        assertEquals("古镇", guides.get(1).getPlayTags().playtag.get(0).Name);

        // Deleting online data for type 2 is expected to drop D-2 (Status 1) and keep D-1 (Status
        // 0), leaving the type-1 D-3 untouched.
        db.deleteOnLineDataByType(2);
        guides = ours(db.getDataListByDB(2));
        assertEquals(1, guides.size());
        assertEquals("D-1", guides.get(0).lineId);
        // D-3 is read as the first type-1 entry, which assumes no other type-1 draft sorts ahead
        // of it in the shared database.
        assertEquals("D-3", db.getDataListByDB(1).get(0).lineId);
    }

    /** The drafts this test made (other tests keep theirs in the same database). */
    private static List<Guide> ours(List<Guide> guides) {
        // Filters by the D- line id prefix, which only this test's guides use among the saved
        // drafts.
        List<Guide> out = new ArrayList<>();
        for (Guide guide : guides) {
            if (guide.lineId.startsWith("D-")) {
                out.add(guide);
            }
        }
        return out;
    }

    @Test
    public void refundRulesAreEditedAsText() {
        // The editor gets two refund rules as a JSON list plus an instructions type of 0.
        Intent intent = new Intent().putExtra("extra_data", JsonUtils.toJSONString(java.util.Arrays.asList(refund("3", "80"), refund("1", "50"))))
                .putExtra(NovelPlayInstructionsActivity.EXTRA_INSTRUCTIONS_TYPE, 0);
        NovelPlayInstructionsActivity editor = open(NovelPlayInstructionsActivity.class, intent);
        assertEquals("● 提前3天可退80%\n● 提前1天可退50%",
                ((EditText) editor.findViewById(R.id.tv_title_content)).getText().toString());
        editor.onHomeAsUpClick();
        Intent result = shadowOf(editor).getResultIntent();
        // Leaving the editor sets the refund type extra to 1, showing the rules now travel as text
        // rather than as the list they arrived in.
        assertEquals(1, result.getIntExtra(NovelPlayInstructionsActivity.EXTRA_REFUND_TYPE, 0));
        assertNotNull(result.getStringExtra("extra_data"));
    }

    /**
     * A saved application for the server to return; its locationId "30" matches the city pickCity
     * chooses, and the test checks both fields come back in what is sent.
     */
    private static final String APPLICATION = "{\"location\":\"杭州\",\"locationId\":\"30\",\"aboriginal\":{"
            + "\"headPhoto\":\"http://127.0.0.1/pic/head.png\",\"occupation\":\"导游\",\"specialties\":[{\"name\":\"摄影\"}],"
            + "\"introduce\":\"我在杭州生活了二十年，熟悉西湖周边的每一条小路和每一家老店。\","
            + "\"personalPhoto\":[\"http://127.0.0.1/pic/p1.png\"]}}";

    /**
     * The city the user picked before, as the city screen keeps it. The city manager lives as long
     * as the test JVM, so what it held is put back after the test.
     */
    private void pickCity() {
        // The map is created before the reads so that tearDown restores whatever was captured even
        // if a later step throws.
        cityManagerState = new java.util.HashMap<>();
        try {
            // Both fields are private to CityManager, so they are read by reflection with
            // setAccessible; the saved values are the objects held before this test changes the
            // city.
            for (String name : new String[]{"currentCity", "historyCities"}) {
                java.lang.reflect.Field field = com.braritor.manager.CityManager.class.getDeclaredField(name);
                field.setAccessible(true);
                cityManagerState.put(field, field.get(com.braritor.manager.CityManager.getInstance()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Picks city id 30 only after the old state is captured, so tearDown restores the state
        // from before the pick.
        AppTestSupport.pickCity(30, "杭州");
    }

    /**
     * Filled by pickCity and read by tearDown; null in tests that never pick a city.
     */
    private java.util.Map<java.lang.reflect.Field, Object> cityManagerState;

    @Test
    public void localGuideApplicationIsTakenUpAgainAndSent() {
        // The city must be picked first: the application screen reads the current city for its
        // place field.
        pickCity();
        String accountId = UserSession.getCurrentAccountId();
        // The server is seeded with an application for the current account so the screen resumes
        // it instead of starting blank.
        GuideHandlers.addApplication(accountId, APPLICATION);
        // setup runs create, start and resume; the controller is kept so the activity can be torn
        // down through pause, stop and destroy at the end.
        org.robolectric.android.controller.ActivityController<AboApplyActivity> controller =
                Robolectric.buildActivity(AboApplyActivity.class).setup();
        AboApplyActivity apply = controller.get();

        // the base step shows what the server kept of the application
        assertTrue(AppTestSupport.waitFor(() -> apply.findViewById(R.id.tv_job_content) != null
                && "导游".equals(((TextView) apply.findViewById(R.id.tv_job_content)).getText().toString()), 10000));
        assertEquals("杭州", ((TextView) apply.findViewById(R.id.tv_place_content)).getText().toString());
        apply.findViewById(R.id.btn_next_step).performClick();

        // the ID step; skipping it sends the application without ID data
        assertTrue(AppTestSupport.waitFor(() -> apply.findViewById(R.id.tv_jump_to_next) != null, 5000));
        apply.findViewById(R.id.tv_jump_to_next).performClick();
        assertTrue(AppTestSupport.waitFor(apply::isFinishing, 10000));
        Intent next = shadowOf(apply).getNextStartedActivity();
        assertEquals(AboApplySuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen receives type 2 when the application was sent through the skip link.
        assertEquals(2, next.getIntExtra("type", 0));
        JSONObject sent = JSONObject.parseObject(GuideHandlers.application(accountId));
        // The locationId sent back to the server is still "30", so the resumed application keeps
        // the picked city.
        assertEquals("30", sent.getString("locationId"));
        assertEquals("摄影", sent.getJSONObject("aboriginal").getJSONArray("specialties").getJSONObject(0).getString("name"));
        // Moves the activity through pause, stop and destroy, since it was built by the controller
        // rather than through the helpers that closeOpened handles.
        controller.pause().stop().destroy();
    }

    @Test
    public void idStepChecksTheIdCardNumber() {
        // Same resumed application as the previous test, so the ID step can be reached the same
        // way.
        pickCity();
        GuideHandlers.addApplication(UserSession.getCurrentAccountId(), APPLICATION);
        org.robolectric.android.controller.ActivityController<AboApplyActivity> controller =
                Robolectric.buildActivity(AboApplyActivity.class).setup();
        AboApplyActivity apply = controller.get();
        assertTrue(AppTestSupport.waitFor(() -> apply.findViewById(R.id.tv_job_content) != null
                && "导游".equals(((TextView) apply.findViewById(R.id.tv_job_content)).getText().toString()), 10000));
        apply.findViewById(R.id.btn_next_step).performClick();
        assertTrue(AppTestSupport.waitFor(() -> apply.findViewById(R.id.tv_next_step) != null, 5000));

        ((TextView) apply.findViewById(R.id.tv_id_content)).setText("身份证");
        ((EditText) apply.findViewById(R.id.real_name_name)).setText("王小明");
        ((EditText) apply.findViewById(R.id.real_name_number)).setText("330102199001011235");
        apply.findViewById(R.id.tv_next_step).performClick();
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        // The validator is also called directly on a second number and is expected to return an
        // empty string for it, unlike the message toasted for the first.
        assertEquals("", com.braritor.util.DeviceUtil.IDCardValidate("11010519491231002X"));
        controller.pause().stop().destroy();
    }

    @Test
    public void tagsArePickedFromTheServersKinds() {
        // The title extra names a walk guide; the kinds and tags are then loaded from the server.
        NovelPlayEditLabelActivity editor = open(NovelPlayEditLabelActivity.class, new Intent().putExtra("title", "新建徒步向导"));
        android.widget.GridView kinds = editor.findViewById(R.id.grid_kind);
        android.widget.GridView tags = editor.findViewById(R.id.grid_tag);
        // Three kinds must arrive before one is picked; clicking a kind loads its tags into the
        // second grid.
        assertTrue(AppTestSupport.waitFor(() -> kinds.getAdapter().getCount() == 3, 10000));
        // performItemClick with a null view still calls the grid's item listener for position 0.
        kinds.performItemClick(null, 0, 0);
        assertTrue(AppTestSupport.waitFor(() -> tags.getAdapter().getCount() == 3, 10000));
        for (int i = 0; i < 3; i++) {
            tags.performItemClick(null, i, i);
        }
        editor.onHomeAsUpClick();
        // The editor returns the picked kind and tags as JSON; all three tag clicks are expected
        // to be kept.
        Tags picked = JsonUtils.parseObject(shadowOf(editor).getResultIntent().getStringExtra("extra_data"), Tags.class);
        assertEquals("徒步", picked.leitag.Name);
        assertEquals(3, picked.playtag.size());
    }

    // From the start: the data set's guide A1 (cars passed review) > 接送机 > 新建 > 服务说明
    // picks one of his cars
    @Test
    public void pickUpServiceFormTakesItsServiceDescriptionWithTheServersCars() {
        // The receiver plane list and form are used, and its service description row opens the
        // shared description screen with the car row shown.
        GuideServiceDescriptionActivity description = serviceDescription(guideCentre("13600000004", "123456"),
                R.id.abo_center_receiver_plane, ReceiverPlaneAddOrUpdateActivity.class, R.id.service_description_item);
        // getNovelPlayServiceCarList: the first car is taken
        assertTrue(AppTestSupport.waitFor(() -> "五座轿车".equals(
                ((TextView) description.findViewById(R.id.tv_service_car)).getText().toString()), 10000));
        // the car row opens the car picker alone; its 确定 takes the car picked
        AppTestSupport.click(description.getWindow().getDecorView(), R.id.lv_service_car);
        // Opening the car row shows the car confirm button and hides the people-count confirm, so
        // only one picker is open at a time.
        assertTrue(description.findViewById(R.id.service_car_confirm).isShown());
        assertFalse(description.findViewById(R.id.person_num_confirm).isShown());
        ((com.priralor.wheel.WheelView) description.findViewById(R.id.wheel_service_car)).setCurrentItem(1);
        AppTestSupport.click(description.getWindow().getDecorView(), R.id.service_car_confirm);
        assertEquals("七座商务车", AppTestSupport.text(description, R.id.tv_service_car));
        assertFalse(description.findViewById(R.id.service_car_confirm).isShown());
        // The result carries the picked car and the default scope "市内" in the GuideService JSON.
        description.onHomeAsUpClick();
        GuideService service = JsonUtils.parseObject(shadowOf(description).getResultIntent().getStringExtra("extra_data"), GuideService.class);
        assertEquals("七座商务车", service.servercar.Name);
        assertEquals("市内", service.serverscope.scope);
        // Logging out here as well as in tearDown is harmless, since tearDown checks isLogin
        // first.
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    // From the start: the data set's guide A1 (Me > 当地人): its service rows read its own
    // services, and 我的车辆 and 身份信息 show its car and its identity
    @Test
    public void dataSetGuidesCentreShowsItsServicesCarAndIdentity() {
        AborigineCenterActivity centre = guideCentre("13600000004", "123456");
        // The centre's rows read this account's services: walk guide and novel play on, car guide
        // off.
        assertEquals("开启", AppTestSupport.text(centre, R.id.abo_center_walk_guide_status));
        assertEquals("开启", AppTestSupport.text(centre, R.id.abo_center_newness_play_status));
        assertEquals("关闭", AppTestSupport.text(centre, R.id.abo_center_car_guide_status));
        AppTestSupport.click(centre.getWindow().getDecorView(), R.id.abo_center_my_car);
        AboCenterCarInfoActivity car = AppTestSupport.next(centre, AboCenterCarInfoActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "浙A12345".equals(AppTestSupport.text(car, R.id.abo_drive_number)), 10000));
        assertEquals("五座轿车", AppTestSupport.text(car, R.id.abo_car_type));
        // The identity screen is opened from the centre after backing out of the car screen's next
        // call.
        AppTestSupport.click(centre.getWindow().getDecorView(), R.id.abo_center_id_verify);
        AboCenterIdInfoActivity identity = AppTestSupport.next(centre, AboCenterIdInfoActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "王小西".equals(AppTestSupport.text(identity, R.id.real_name_name)), 10000));
        assertEquals("杭州", AppTestSupport.text(identity, R.id.tv_place_content));
        // saving the identity page changes what it sends: the centre keeps its verified car
        ((EditText) identity.findViewById(R.id.et_personal_profile)).setText("杭州本地人，爱摄影和美食，带你夜游西湖、徒步西湖，也接送萧山机场和火车站。");
        AppTestSupport.click(identity.getWindow().getDecorView(), R.id.btn_next_step);
        assertTrue(AppTestSupport.waitFor(identity::isFinishing, 10000));
        AppTestSupport.backTo(centre);
        // Waits for the centre's pending calls to answer before reading its car status.
        AppTestSupport.callsAnswered();
        // Saving the identity page must not reset the car's verified status in the centre.
        assertEquals("已验证", AppTestSupport.text(centre, R.id.abo_center_my_car_status));
        AppTestSupport.click(centre.getWindow().getDecorView(), R.id.abo_center_my_car);
        AboCenterCarInfoActivity carAgain = AppTestSupport.next(centre, AboCenterCarInfoActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "浙A12345".equals(AppTestSupport.text(carAgain, R.id.abo_drive_number)), 10000));
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    // From the start: guide A1 > 景区导游 (已通过) > 服务设置: the form shows A1's service; 英语
    // picked in the language panel's grid and 4 people in the reception count's row are sent by
    // 提交, and the form opened again reads them
    @Test
    public void tourGuideServiceFormShowsTheServiceAndSendsWhatIsPicked() {
        AborigineCenterActivity centre = guideCentre("13600000004", "123456");
        TourGuideManageActivity manage = tourGuideServiceForm(centre);
        View form = manage.getWindow().getDecorView();
        // The form shows the server's stored hours and reception count before anything is touched;
        // both pickers start hidden.
        assertEquals("08:30 至 17:30", AppTestSupport.text(form, R.id.tv_serves_timeNum_choose));
        assertEquals("3人", AppTestSupport.text(form, R.id.tv_serves_person_choose));
        assertFalse(form.findViewById(R.id.language_panel).isShown());
        assertFalse(form.findViewById(R.id.wheel_start_hour_time).isShown());

        AppTestSupport.click(form, R.id.lv_language_choose);
        android.widget.GridView grid = form.findViewById(R.id.edit_language_grid);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(grid, "英语") != null, 10000));
        View english = AppTestSupport.findText(grid, "英语");
        // all four languages lie inside the grid on the screen
        assertTrue(AppTestSupport.findText(grid, "韩语").getGlobalVisibleRect(new android.graphics.Rect()));
        // The grid's own position for the view is used, so the click picks the "英语" item wherever
        // the adapter placed it.
        grid.performItemClick(english, grid.getPositionForView(english), 0);
        AppTestSupport.click(form, R.id.language_confirm);
        assertFalse(grid.isShown());
        // A direct count button sets four people without a wheel.
        AppTestSupport.click(form, R.id.tv_num_four);
        assertEquals("4人", AppTestSupport.text(form, R.id.tv_serves_person_choose));
        AppTestSupport.click(form, R.id.btn_commit);
        assertTrue(AppTestSupport.waitFor(manage::isFinishing, 10000));

        // Reopening the form fetches the service again, so the picked count and language must have
        // reached the server.
        View again = tourGuideServiceForm(centre).getWindow().getDecorView();
        assertEquals("4人", AppTestSupport.text(again, R.id.tv_serves_person_choose));
        assertTrue(AppTestSupport.text(again, R.id.tv_serves_language_choose).contains("英语"));
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** The centre's 景区导游 > 服务设置: the tour guide service form, once it shows the guide's spot. */
    private static TourGuideManageActivity tourGuideServiceForm(AborigineCenterActivity centre) {
        // Tapping the centre's row opens the manage screen, which is waited on until its status
        // shows "已通过".
        AppTestSupport.tap(centre.findViewById(R.id.scenic_tour_guide));
        TourGuideManageActivity manage = AppTestSupport.next(centre, TourGuideManageActivity.class);
        // The service set row is tapped only after the status loads, and the form is returned once
        // the area text shows the guide's scenic spot.
        assertTrue(AppTestSupport.waitFor(() -> "已通过".equals(AppTestSupport.text(manage, R.id.tv_service_status)), 10000));
        AppTestSupport.click(manage.getWindow().getDecorView(), R.id.lv_service_set);
        assertTrue(AppTestSupport.waitFor(() -> "西湖风景名胜区".equals(AppTestSupport.text(manage, R.id.tv_serves_area_choose)), 10000));
        return manage;
    }

    @Test
    public void tourGuideSwitchesFollowTheServer() {
        // Logs in directly through the helper rather than the login screen, with no third
        // argument.
        AppTestSupport.logIn("A1", "A1", null);
        // extra_personInfo is a JSON string; myCarStatus 0 is all this screen gets from the
        // centre.
        TourGuideManageActivity manage = open(TourGuideManageActivity.class, new Intent().putExtra("extra_personInfo", "{\"myCarStatus\":0}"));
        assertTrue(AppTestSupport.waitFor(() -> manage.findViewById(R.id.tv_spot) != null
                && "西湖风景名胜区".equals(((TextView) manage.findViewById(R.id.tv_spot)).getText().toString()), 10000));
        com.braritor.views.MySlipSwitch guide = manage.findViewById(R.id.setting_ear_mode);
        com.braritor.views.MySlipSwitch car = manage.findViewById(R.id.stv_guide_car);
        // The guide service switch starts on, read from the server.
        assertTrue(guide.getSwitchState());

        // A1's cars passed review: the car service turns on
        car.performClick();
        // Each switch tap goes to the server, so the test polls GuideHandlers for the stored flag
        // rather than the switch view.
        assertTrue(AppTestSupport.waitFor(() -> GuideHandlers.tourGuideSwitch("A1", "isEnableHaveCarService"), 10000));
        car.performClick();
        assertTrue(AppTestSupport.waitFor(() -> !GuideHandlers.tourGuideSwitch("A1", "isEnableHaveCarService"), 10000));

        // turning the guide service off reaches the server
        guide.performClick();
        assertTrue(AppTestSupport.waitFor(() -> !GuideHandlers.tourGuideSwitch("A1", "isEnableTourGuideService"), 10000));
        guide.performClick();
        assertTrue(AppTestSupport.waitFor(() -> GuideHandlers.tourGuideSwitch("A1", "isEnableTourGuideService"), 10000));
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void tourGuideLicenceIsShownOnceVerifiedAndWantedBeforeSending() {
        AppTestSupport.logIn("A1", "A1", null);
        // The extra_data string selects the screen's mode; with "已验证" it loads the stored licence
        // number from the server.
        TourGuideCardActivity verified = open(TourGuideCardActivity.class, new Intent().putExtra("extra_data", "已验证"));
        assertTrue(AppTestSupport.waitFor(() -> verified.findViewById(R.id.edit_tour_card_num) != null
                && "D-3301-000123".equals(((TextView) verified.findViewById(R.id.edit_tour_card_num)).getText().toString()), 10000));

        // With "未验证" the screen is an empty form whose button reads "提交".
        TourGuideCardActivity unverified = open(TourGuideCardActivity.class, new Intent().putExtra("extra_data", "未验证"));
        // Idling the main looper runs posted work so the button text and later toast are in place
        // before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("提交", ((TextView) unverified.findViewById(R.id.btn_next_step)).getText().toString());
        unverified.findViewById(R.id.btn_next_step).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请输入导游证", ShadowToast.getTextOfLatestToast());
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void localGuidesTabShowsTheCitysGuidesAndTheirServices() {
        // The local guides tab shows the picked city, so the city is set first.
        pickCity();
        // The tab is switched by checking its radio button, which runs the same listener a tap
        // would.
        MainActivity main = open(MainActivity.class, null);
        ((android.widget.RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_aborigine);

        // aboriginalHelpHomePage answers a city with local guides: the with-service page
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.has_abo_walk_guide_pager) != null
                && ((android.support.v4.view.ViewPager) main.findViewById(R.id.has_abo_walk_guide_pager)).getAdapter() != null, 10000));
        // The location text follows the city chosen in pickCity.
        assertEquals("杭州", ((TextView) main.findViewById(R.id.abo_location)).getText().toString());
        // one walking guide, then the "see all" page
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.has_abo_walk_guide_pager)).getAdapter().getCount());
        // Car guide and airport pickup sections are visible since the city has guides for them.
        assertEquals(View.VISIBLE, main.findViewById(R.id.has_abo_car_guide_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.has_abo_jiesongji_view).getVisibility());
    }

    @Test
    public void guideCentreShowsIncomeAndOpensTheServices() {
        // the data set's local guide A1, whose centre has figures
        AppTestSupport.logIn("A1", "A1", null);
        // Opened with no intent after logging in through the helper.
        AborigineCenterActivity centre = open(AborigineCenterActivity.class, null);
        // The income text is formatted with one decimal, so the figure for this account reads
        // "1280.0".
        assertTrue(AppTestSupport.waitFor(() -> centre.findViewById(R.id.abo_center_all_income) != null
                && "1280.0".equals(((TextView) centre.findViewById(R.id.abo_center_all_income)).getText().toString()), 10000));
        assertEquals("480.0", ((TextView) centre.findViewById(R.id.abo_center_pending_settlement_money)).getText().toString());

        // identity verified: the walking guide services open
        centre.findViewById(R.id.abo_center_walk_guide).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(MyGuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", -1));
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Opens the editor the screen started, lets fill change it, and hands its result back to the screen. */
    private static <T extends com.braritor.base.BaseActivity> void edited(Activity screen, Class<T> type, java.util.function.Consumer<T> fill) {
        // Consumes the intent the screen started, so the caller must have tapped the row that
        // starts this editor just before.
        Intent started = shadowOf(screen).getNextStartedActivity();
        T editor = open(type, started);
        fill.accept(editor);
        // Leaves the editor through onHomeAsUpClick, which sets its result and finishes it.
        editor.onHomeAsUpClick();
        // The result is handed back under the original request with RESULT_OK, since Robolectric
        // does not deliver activity results on its own; nested calls work because each level
        // passes its own screen.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    // From the start: guide A1 > 新奇玩法: the list's head switch turns the service off (once
    // confirmed) and on again, which the stand-in keeps and the centre's row shows; 徒步向导's too
    @Test
    public void serviceSwitchesReachTheServerAndTheCentreRowsFollow() {
        // Logs in through the login screen and opens the centre as the data set's guide.
        AborigineCenterActivity centre = guideCentre("13600000004", "123456");
        com.braritor.views.MySlipSwitch play = novelPlaySwitch(centre);
        assertTrue(play.getSwitchState());
        AppTestSupport.tap(play);
        // Turning the switch off asks for confirmation; the positive button lets the change go to
        // the server.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "关闭".equals(AppTestSupport.text(centre, R.id.abo_center_newness_play_status)), 10000));
        // The server side records the switch under the account and service name; FALSE once turned
        // off.
        assertEquals(Boolean.FALSE, IncomeGuideHandlers.serviceSwitch("A1", "新奇玩法"));
        AppTestSupport.tap(play);
        assertTrue(AppTestSupport.waitFor(() -> "开启".equals(AppTestSupport.text(centre, R.id.abo_center_newness_play_status)), 10000));
        assertEquals(Boolean.TRUE, IncomeGuideHandlers.serviceSwitch("A1", "新奇玩法"));

        AppTestSupport.tap(centre.findViewById(R.id.abo_center_walk_guide));
        MyGuideActivity walks = AppTestSupport.next(centre, MyGuideActivity.class);
        android.widget.ListView list = walks.findViewById(R.id.lv_guide);
        // The walk list's first adapter view is its head switch, built here by asking the adapter
        // for position 0.
        com.braritor.views.MySlipSwitch walk = (com.braritor.views.MySlipSwitch) list.getAdapter().getView(0, null, list);
        assertTrue(walk.getSwitchState());
        AppTestSupport.tap(walk);
        assertTrue(AppTestSupport.waitFor(() -> "关闭".equals(AppTestSupport.text(centre, R.id.abo_center_walk_guide_status)), 10000));
        assertEquals(Boolean.FALSE, IncomeGuideHandlers.serviceSwitch("A1", "徒步向导"));
        AppTestSupport.tap(walk);
        assertTrue(AppTestSupport.waitFor(() -> "开启".equals(AppTestSupport.text(centre, R.id.abo_center_walk_guide_status)), 10000));
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    // 新奇玩法's head switch turned off, then 取消 in the confirmation: it shows on again
    @Test
    public void cancelledServiceSwitchShowsOnAgain() {
        AborigineCenterActivity centre = guideCentre("13600000004", "123456");
        com.braritor.views.MySlipSwitch play = novelPlaySwitch(centre);
        AppTestSupport.tap(play);
        // The negative button cancels the change, so the switch is expected to show on again.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(play.getSwitchState());
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    // From the start: guide A1 > 徒步向导 > a complete draft's 编辑 > 下一步 > 提交: the form under
    // the completion screen is closed, and the published service is kept as no draft
    @Test
    public void committedWalkGuideFormIsClosedAndKeepsNoDraft() {
        AborigineCenterActivity centre = guideCentre("13600000004", "123456");
        // The line is registered on the server so the commit updates it.
        GuideHandlers.addLine("W-commit");
        Guide draft = completeGuide("W-commit");
        draft.type = 2;
        draft.accId = UserSession.getCurrentAccountId();
        serveWithin(draft, "4");
        GuideBookNote notes = new GuideBookNote();
        notes.prices = new GuidePrice();
        notes.prices.price = "200";
        notes.prices.feetags = new ArrayList<>(Collections.singletonList(tag("44", "导游服务")));
        notes.appointment = "提前1天";
        notes.reFundList = new ArrayList<>(Collections.singletonList(refund("3", "80")));
        draft.setPlayBookingnotes(notes);
        // The draft, stamped with the logged-in account and type 2, is saved locally so the walk
        // guide list shows it.
        GuideDbManager.getInstance().saveOrUpdateData(draft);

        AppTestSupport.tap(centre.findViewById(R.id.abo_center_walk_guide));
        MyGuideActivity list = AppTestSupport.next(centre, MyGuideActivity.class);
        View row = AppTestSupport.findText(list.findViewById(R.id.lv_guide), "西湖徒步一日游");
        // The edit button is searched from the row's root view, reaching the draft's edit control
        // through the list window.
        AppTestSupport.tap(row.getRootView().findViewById(R.id.tv_edit));
        GuideAddOrUpdateActivity form = AppTestSupport.next(list, GuideAddOrUpdateActivity.class);
        AppTestSupport.click(form.getWindow().getDecorView(), R.id.btn_next_step);
        GuideBookingNoticeActivity notice = AppTestSupport.next(form, GuideBookingNoticeActivity.class);
        AppTestSupport.click(notice.getWindow().getDecorView(), R.id.btn_commit);
        assertTrue(AppTestSupport.waitFor(notice::isFinishing, 10000));
        // The notice screen starts the completion screen after commit.
        AppTestSupport.next(notice, NovelPlayEditCompleteActivity.class);

        assertTrue(form.isFinishing());
        assertEquals(1, JSONObject.parseObject(GuideHandlers.line("W-commit")).getIntValue("Status"));
        assertFalse(hasDraftOfType("W-commit", 2));
        // Publishing through the notice screen posts no GuideHolder, so posted.guide stays null.
        assertNull(posted.guide);
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    // From the start: guide A1 > 接送机 > 新建, each part filled > 提交: the new service is
    // published (a new form has no line yet)
    @Test
    public void newPickUpServiceIsPublished() throws Exception {
        AborigineCenterActivity centre = guideCentre("13600000004", "123456");
        AppTestSupport.tap(centre.findViewById(R.id.abo_center_receiver_plane));
        MyGuideActivity list = AppTestSupport.next(centre, MyGuideActivity.class);
        AppTestSupport.click(list.getWindow().getDecorView(), R.id.btn_create);
        ReceiverPlaneAddOrUpdateActivity form = AppTestSupport.next(list, ReceiverPlaneAddOrUpdateActivity.class);
        View screen = form.getWindow().getDecorView();
        AppTestSupport.click(screen, R.id.title_item);
        editTitle(form, "萧山机场接送");
        // The cover photo is a temporary copy of a picture from the server's data folder, so the
        // upload reads a real file.
        java.io.File photo = java.io.File.createTempFile("cover", ".png");
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/data/pic/spot.png"), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Posting an ImageRequest with the file path stands for the user picking the photo; the
        // form is subscribed to this event.
        com.braritor.event.ImageRequest picked = new com.braritor.event.ImageRequest();
        picked.setImages(new ArrayList<>(Collections.singletonList(photo.getPath())));
        EventBus.getDefault().post(picked);
        android.widget.ProgressBar upload = form.findViewById(R.id.pic_progress);
        // The upload is waited on until its progress bar reads 0.
        assertTrue(AppTestSupport.waitFor(() -> upload.getProgress() == 0, 10000));
        AppTestSupport.click(screen, R.id.introduce_item);
        edited(form, com.braritor.activity.TourItineraryActivity.class,
                e -> ((EditText) e.findViewById(R.id.tv_title_content)).setText("到达口举牌接机，送到市区酒店"));
        AppTestSupport.click(screen, R.id.service_description_item);
        edited(form, GuideServiceDescriptionActivity.class, e -> { });
        AppTestSupport.click(screen, R.id.price_item);
        // The price editor holds its own editor for the fee tags; the inner edited call returns
        // the include screen's result to the price screen before the outer call returns the price
        // to the form.
        edited(form, com.braritor.activity.GuideEditPriceSetActivity.class, price -> {
            ((EditText) price.findViewById(R.id.et_price)).setText("150");
            AppTestSupport.click(price.getWindow().getDecorView(), R.id.lv_price_include);
            // The include screen's tag grid loads from the server, so the count is waited on
            // before position 2 is clicked.
            edited(price, com.braritor.activity.NovelPlayPriceIncludeActivity.class, include -> {
                android.widget.GridView tags = include.findViewById(R.id.edit_play_grid);
                assertTrue(AppTestSupport.waitFor(() -> tags.getAdapter().getCount() > 0, 10000));
                // Position 2 in the grid is the tag whose name "交通" the published line is checked
                // for below.
                tags.performItemClick(null, 2, 2);
            });
        });
        AppTestSupport.click(screen, R.id.instructions_item);
        edited(form, NovelPlayInstructionsActivity.class, e -> ((EditText) e.findViewById(R.id.tv_title_content)).setText("● 提前1天可退50%"));
        AppTestSupport.click(screen, R.id.btn_commit);

        assertTrue(AppTestSupport.waitFor(form::isFinishing, 10000));
        AppTestSupport.next(form, NovelPlayEditCompleteActivity.class);
        // A new form has no line id yet, so the published line is looked up by its title.
        JSONObject line = JSONObject.parseObject(GuideHandlers.lineTitled("萧山机场接送"));
        assertEquals(1, line.getIntValue("Status"));
        assertEquals("A1", line.getString("accId"));
        assertEquals("150", line.getJSONObject("bookingnotes").getJSONObject("prices").getString("price"));
        // The fee tag chosen at grid position 2 arrives as the line's first fee tag.
        assertEquals("交通", line.getJSONObject("bookingnotes").getJSONObject("prices").getJSONArray("feetags").getJSONObject(0).getString("Name"));
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    // Guide A1 > 接送机 > a complete draft whose 退订须知 is text > 编辑 > 提交: the
    // service is published with its text, no refund list asked for
    @Test
    public void pickUpDraftWithRefundTextIsPublished() {
        AborigineCenterActivity centre = guideCentre("13600000004", "123456");
        // The line exists on the server and the draft's notes hold text in instructions with no
        // refund list.
        GuideHandlers.addLine("P-text");
        Guide draft = completeGuide("P-text");
        draft.title = "萧山机场送机";
        draft.accId = UserSession.getCurrentAccountId();
        serveWithin(draft, "2");
        GuideBookNote notes = new GuideBookNote();
        notes.prices = new GuidePrice();
        notes.prices.price = "150";
        notes.prices.feetags = new ArrayList<>(Collections.singletonList(tag("44", "交通")));
        notes.appointment = "提前1天";
        notes.instructions = "● 提前1天可退50%";
        draft.setPlayBookingnotes(notes);
        GuideDbManager.getInstance().saveOrUpdateData(draft);

        AppTestSupport.tap(centre.findViewById(R.id.abo_center_receiver_plane));
        MyGuideActivity list = AppTestSupport.next(centre, MyGuideActivity.class);
        AppTestSupport.tap(rowOf(list.findViewById(R.id.lv_guide), "萧山机场送机").findViewById(R.id.tv_edit));
        ReceiverPlaneAddOrUpdateActivity form = AppTestSupport.next(list, ReceiverPlaneAddOrUpdateActivity.class);
        // The receiver plane form commits directly from its own button, without a separate notice
        // screen.
        AppTestSupport.click(form.getWindow().getDecorView(), R.id.btn_commit);
        assertTrue(AppTestSupport.waitFor(form::isFinishing, 10000));
        AppTestSupport.next(form, NovelPlayEditCompleteActivity.class);
        JSONObject line = JSONObject.parseObject(GuideHandlers.line("P-text"));
        assertEquals(1, line.getIntValue("Status"));
        // The text notes reach the server unchanged in bookingnotes.instructions.
        assertEquals("● 提前1天可退50%", line.getJSONObject("bookingnotes").getString("instructions"));
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    // Guide A1 > 我的导游证 (its licence has no photo) shows no photo × before a photo is
    // loaded; a photo loaded brings it, and a touch on it takes the photo away
    @Test
    public void licencePhotoDeleteShowsOnlyWithAPhoto() throws Exception {
        AborigineCenterActivity centre = guideCentre("13600000004", "123456");
        assertTrue(AppTestSupport.waitFor(() -> "已验证".equals(AppTestSupport.text(centre, R.id.tour_guide_card_status)), 10000));
        AppTestSupport.click(centre.getWindow().getDecorView(), R.id.lv_tour_guide_card);
        TourGuideCardActivity card = AppTestSupport.next(centre, TourGuideCardActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "D-3301-000123".equals(AppTestSupport.text(card, R.id.edit_tour_card_num)), 10000));
        // The delete control starts hidden, as the licence for this account has no photo.
        View delete = card.findViewById(R.id.pic_delete);
        assertFalse(delete.isShown());

        // A temporary copy of a picture from the server's data folder, posted below as the picked
        // image.
        java.io.File photo = java.io.File.createTempFile("licence", ".png");
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/data/pic/spot.png"), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        com.braritor.event.ImageRequest picked = new com.braritor.event.ImageRequest();
        picked.setImages(new ArrayList<>(Collections.singletonList(photo.getPath())));
        EventBus.getDefault().post(picked);
        android.support.v4.app.Fragment form = AppTestSupport.shown(card, com.braritor.fragment.TourGuideCardFragment.class);
        // The fragment's private uploadedImageUrl field is read by reflection; it becomes non-null
        // once the upload answers, and only then is the delete control shown.
        assertTrue(AppTestSupport.waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(form, "uploadedImageUrl") != null, 10000));
        assertTrue(delete.isShown());
        AppTestSupport.touch(delete);
        assertFalse(delete.isShown());
        // Touching delete clears the card's image view as well as hiding the control.
        assertNull(((android.widget.ImageView) card.findViewById(R.id.iv_card)).getDrawable());
    }
}
