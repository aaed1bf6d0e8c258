package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.GuideAddOrUpdateActivity;
import com.braritor.activity.GuideBookingNoticeActivity;
import com.braritor.activity.NovelPlayAddOrUpdateActivity;
import com.braritor.activity.NovelPlayBookingNoticeActivity;
import com.braritor.activity.NovelPlayEditCompleteActivity;
import com.braritor.activity.NovelPlayEditTitleActivity;
import com.braritor.activity.NovelPlayInstructionsActivity;
import com.braritor.activity.NovelPlayPreviewActivity;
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

@RunWith(AppTestRunner.class)
public class GuidesTest {

    /** Keeps what the publishing screens post to the list behind them. */
    public static class Posted {
        volatile Guide guide;
        volatile NovelPlay novelPlay;

        @Subscribe
        public void onEvent(MiscHolders.GuideHolder holder) {
            guide = holder.getData();
        }

        @Subscribe
        public void onEvent(NovelHolders.NovelPlayHolder holder) {
            novelPlay = holder.getNovelPlay();
        }
    }

    private final Posted posted = new Posted();

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
    }

    /** Edits a text through NovelPlayEditTitleActivity as the form opens it, and hands the result back. */
    private static void editTitle(Activity form, String text) {
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(NovelPlayEditTitleActivity.class.getName(), started.getComponent().getClassName());
        NovelPlayEditTitleActivity editor = Robolectric.buildActivity(NovelPlayEditTitleActivity.class, started).setup().get();
        ((EditText) editor.findViewById(R.id.tv_title_content)).setText(text);
        editor.onHomeAsUpClick();
        assertTrue(editor.isFinishing());
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
    }

    private static PlayTag tag(String id, String name) {
        PlayTag tag = new PlayTag();
        tag.Id = id;
        tag.Name = name;
        return tag;
    }

    private static Tags tags() {
        Tags tags = new Tags();
        tags.leitag = tag("1", "徒步");
        tags.playtag = new ArrayList<>(Collections.singletonList(tag("11", "古镇")));
        return tags;
    }

    private static Refund refund(String day, String percentage) {
        Refund refund = new Refund();
        refund.setDay(day);
        refund.setPercentage(percentage);
        return refund;
    }

    private static Guide completeGuide(String lineId) {
        Guide guide = new Guide();
        guide.lineId = lineId;
        guide.accId = "";
        guide.type = 0;
        guide.title = "西湖徒步一日游";
        guide.linePhotoUrl = "http://127.0.0.1/pic/cover.png";
        guide.playpoints = "断桥 苏堤";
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
    public void newGuideServiceGetsItsLineFromTheServerWhenTheFormIsLeft() {
        Intent intent = new Intent().putExtra("title", "新建导游服务").putExtra("type", 0);
        GuideAddOrUpdateActivity form = Robolectric.buildActivity(GuideAddOrUpdateActivity.class, intent).setup().get();

        form.findViewById(R.id.lv_title).performClick();
        editTitle(form, "西湖徒步一日游");
        assertEquals("西湖徒步一日游", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());

        // leaving a new form with a title asks guideAddTitle for a line id, then hands the draft on
        form.onHomeAsUpClick();
        assertTrue(AppTestSupport.waitFor(() -> posted.guide != null, 10000));
        assertTrue(form.isFinishing());
        JSONObject line = JSONObject.parseObject(GuideHandlers.line(posted.guide.lineId));
        assertEquals("西湖徒步一日游", line.getString("title"));
        assertEquals(0, line.getIntValue("type"));
    }

    @Test
    public void committedGuideServiceIsPublishedAndItsDraftDropped() {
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
        GuideDbManager.getInstance().saveOrUpdateData(guide);
        assertTrue(hasDraft("G-commit"));

        Intent intent = new Intent().putExtra("title", "新建导游服务").putExtra("extra_data", JsonUtils.toJSONString(guide));
        GuideBookingNoticeActivity notice = Robolectric.buildActivity(GuideBookingNoticeActivity.class, intent).setup().get();
        notice.findViewById(R.id.btn_commit).performClick();

        assertTrue(AppTestSupport.waitFor(notice::isFinishing, 10000));
        JSONObject line = JSONObject.parseObject(GuideHandlers.line("G-commit"));
        assertEquals(1, line.getIntValue("Status"));
        assertEquals("西湖徒步一日游", line.getString("title"));
        assertEquals("200", line.getJSONObject("bookingnotes").getJSONObject("prices").getString("price"));
        assertEquals("断桥", line.getJSONObject("lineDetail").getJSONArray("lineMark").getJSONObject(0).getString("title"));
        assertEquals(NovelPlayEditCompleteActivity.class.getName(),
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertFalse(hasDraft("G-commit"));
    }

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
        Intent intent = new Intent().putExtra("title", "新建新奇玩法");
        NovelPlayAddOrUpdateActivity form = Robolectric.buildActivity(NovelPlayAddOrUpdateActivity.class, intent).setup().get();

        form.findViewById(R.id.lv_title).performClick();
        editTitle(form, "夜游秦淮河");
        form.onHomeAsUpClick();

        assertTrue(AppTestSupport.waitFor(() -> posted.novelPlay != null, 10000));
        assertEquals("夜游秦淮河", posted.novelPlay.Name);
        assertEquals("夜游秦淮河", JSONObject.parseObject(GuideHandlers.line(posted.novelPlay.lineId)).getString("title"));
    }

    private static NovelPlay completeNovelPlay() {
        NovelPlay play = new NovelPlay();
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
        Intent intent = new Intent().putExtra("title", "新建新奇玩法").putExtra("extra_data", JsonUtils.toJSONString(completeNovelPlay()));
        NovelPlayBookingNoticeActivity notice = Robolectric.buildActivity(NovelPlayBookingNoticeActivity.class, intent).setup().get();
        notice.findViewById(R.id.btn_preview).performClick();

        assertTrue(AppTestSupport.waitFor(() -> shadowOf(notice).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(NovelPlayPreviewActivity.class.getName(), next.getComponent().getClassName());
        NovelPlayPreviewActivity preview = Robolectric.buildActivity(NovelPlayPreviewActivity.class, next).setup().get();
        assertEquals("夜游秦淮河", ((TextView) preview.findViewById(R.id.hotel_top_text)).getText().toString());
        assertEquals("¥120", ((TextView) preview.findViewById(R.id.price)).getText().toString());
        assertEquals("● 提前1天可退50%", ((TextView) preview.findViewById(R.id.return_text)).getText().toString());
    }

    @Test
    public void formsRefuseToGoOnWithAPartMissing() {
        // the guide form wants a title before its next step, and asks the server nothing
        int lines = GuideHandlers.lineCount();
        Intent intent = new Intent().putExtra("title", "新建导游服务").putExtra("type", 0);
        GuideAddOrUpdateActivity form = Robolectric.buildActivity(GuideAddOrUpdateActivity.class, intent).setup().get();
        form.findViewById(R.id.btn_next_step).performClick();
        AppTestSupport.waitFor(() -> false, 300);
        assertEquals(lines, GuideHandlers.lineCount());
        assertNull(shadowOf(form).getNextStartedActivity());

        // the booking notes want a price before they are published
        Guide guide = completeGuide("G-noprice");
        Intent noticeIntent = new Intent().putExtra("title", "新建导游服务").putExtra("extra_data", JsonUtils.toJSONString(guide));
        GuideBookingNoticeActivity notice = Robolectric.buildActivity(GuideBookingNoticeActivity.class, noticeIntent).setup().get();
        notice.findViewById(R.id.btn_commit).performClick();
        AppTestSupport.waitFor(() -> false, 300);
        assertEquals("请填写价格设定", ShadowToast.getTextOfLatestToast());
        assertFalse(notice.isFinishing());
        assertNull(GuideHandlers.line("G-noprice"));
    }

    @Test
    public void serverRefusesATitleForALineItDoesNotKnow() {
        Guide guide = completeGuide("G-unknown");
        guide.Status = 0;
        Intent intent = new Intent().putExtra("title", "编辑导游服务").putExtra("type", 0).putExtra("status", 0)
                .putExtra("extra_data", JsonUtils.toJSONString(guide));
        GuideAddOrUpdateActivity form = Robolectric.buildActivity(GuideAddOrUpdateActivity.class, intent).setup().get();
        form.findViewById(R.id.lv_title).performClick();
        editTitle(form, "新的标题");
        form.onHomeAsUpClick();
        assertTrue(AppTestSupport.waitFor(() -> "没有这条线路".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(posted.guide);
        assertFalse(form.isFinishing());
    }

    @Test
    public void draftsAreKeptPerAccountAndTypeAndOnlineOnesAreCleared() {
        GuideDbManager db = GuideDbManager.getInstance();
        Guide draft = completeGuide("D-1");
        draft.type = 2;
        Guide online = completeGuide("D-2");
        online.type = 2;
        online.Status = 1;
        Guide other = completeGuide("D-3");
        other.type = 1;
        db.saveOrUpdateDataAll(new ArrayList<>(java.util.Arrays.asList(draft, online, other)));

        List<Guide> guides = db.getDataListByDB(2);
        assertEquals(2, guides.size());
        // sorted by Status, highest first; the parts come back whole
        assertEquals("D-2", guides.get(0).lineId);
        assertEquals("断桥", guides.get(1).getDetail().lineMark.get(0).title);
        assertEquals("古镇", guides.get(1).getPlayTags().playtag.get(0).Name);

        db.deleteOnLineDataByType(2);
        guides = db.getDataListByDB(2);
        assertEquals(1, guides.size());
        assertEquals("D-1", guides.get(0).lineId);
        assertEquals("D-3", db.getDataListByDB(1).get(0).lineId);
    }

    @Test
    public void refundRulesAreEditedAsText() {
        Intent intent = new Intent().putExtra("extra_data", JsonUtils.toJSONString(java.util.Arrays.asList(refund("3", "80"), refund("1", "50"))))
                .putExtra(NovelPlayInstructionsActivity.EXTRA_INSTRUCTIONS_TYPE, 0);
        NovelPlayInstructionsActivity editor = Robolectric.buildActivity(NovelPlayInstructionsActivity.class, intent).setup().get();
        assertEquals("● 提前3天可退80%\n● 提前1天可退50%",
                ((EditText) editor.findViewById(R.id.tv_title_content)).getText().toString());
        editor.onHomeAsUpClick();
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(1, result.getIntExtra(NovelPlayInstructionsActivity.EXTRA_REFUND_TYPE, 0));
        assertNotNull(result.getStringExtra("extra_data"));
    }
}
