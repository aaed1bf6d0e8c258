package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import com.braritor.util.ToastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

    /** The questions the stand-in keeps, asked for as the app asks. */
    private static JSONArray storedQuestions() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.base.url")
                    + "/api/TalentArena/v1/MyQuestion").openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("val");
            }
        } catch (java.io.IOException e) {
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

    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // J55: the Me page's 达人擂台 opens MyExpertRingActivity: the national ranking with the
    // account's place, its arena records, and its questions, each from the stand-in.
    @Test
    public void myExpertRingShowsRankRecordsAndQuestions() {
        MyExpertRingActivity ring = Robolectric.buildActivity(MyExpertRingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyExpertRingActivity.class)).setup().get();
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
        // the header shows the account's own place
        assertTrue(text(rank.getView(), R.id.tv_rank_num).contains("12"));
        assertEquals("820分", text(rank.getView(), R.id.tv_rank_mark));
        assertTrue(text(records.getView(), R.id.tv_total).contains("2"));

        // the account's questions, the refused one of the data set among them
        MyQuestionFragment questions = fragment(ring, MyQuestionFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> items(list(questions)) >= 1, 10000));
        assertEquals(View.GONE, questions.getView().findViewById(R.id.empty_view).getVisibility());
    }

    // J55: a master dialog opens MasterRankActivity on a tab with the spot id; the past masters
    // come from talentArenaWinner
    @Test
    public void masterRankOpensOnTheAskedTabWithPastMasters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterRankActivity.class)
                .putExtra("extra_id", 101).putExtra(MasterRankActivity.EXTRA_NAME, "西湖")
                .putExtra(MasterRankActivity.EXTRA_POS, 1).putExtra(MasterRankActivity.EXTRA_ACTIVITY_ID, 5);
        MasterRankActivity rank = Robolectric.buildActivity(MasterRankActivity.class, intent).setup().get();
        assertEquals("西湖达人擂台", rank.getTitle().toString());
        assertEquals(1, ((TabViewPager) rank.findViewById(R.id.mPager)).getCurrentItem());
        MasterListRankFragment masters = fragment(rank, MasterListRankFragment.class);
        assertNotNull(masters);
        // the header row, then the two past masters
        assertTrue(AppTestSupport.waitFor(() -> items(list(masters)) == 2, 10000));
    }

    private MasterCreateChooseQuetionAcitity createScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterCreateChooseQuetionAcitity.class)
                .putExtra("extra_id", "101").putExtra(MasterCreateChooseQuetionAcitity.EXTRA_ACTIVITY_ID, 5);
        return Robolectric.buildActivity(MasterCreateChooseQuetionAcitity.class, intent).setup().get();
    }

    private static void fill(View root, String question, String right, String e1, String e2, String e3) {
        ((EditText) root.findViewById(R.id.edit_question)).setText(question);
        ((EditText) root.findViewById(R.id.edit_answer_true)).setText(right);
        ((EditText) root.findViewById(R.id.edit_answer_error1)).setText(e1);
        ((EditText) root.findViewById(R.id.edit_answer_error2)).setText(e2);
        ((EditText) root.findViewById(R.id.edit_answer_error3)).setText(e3);
    }

    // J55: creating a guard question sends it to the stand-in, which lists it under my questions
    @Test
    public void createdQuestionIsKeptAndListedInReview() {
        MasterCreateChooseQuetionAcitity create = createScreen();
        View root = create.findViewById(android.R.id.content);
        fill(root, "西湖十景之首是？", "苏堤春晓", "断桥残雪", "雷峰夕照", "三潭印月");
        create.findViewById(R.id.imgbtn_submit).performClick();
        assertTrue(AppTestSupport.waitFor(create::isFinishing, 10000));
        JSONObject kept = stored("西湖十景之首是？");
        assertNotNull(kept);
        assertEquals("苏堤春晓", kept.getString("rightAnswer"));
        assertEquals("断桥残雪<--分割符-->雷峰夕照<--分割符-->三潭印月<--分割符-->苏堤春晓", kept.getString("allAnswer"));

        MyExpertRingActivity ring = Robolectric.buildActivity(MyExpertRingActivity.class).setup().get();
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
        // the data set holds question 1, a crossword the review refused
        MyExpertRingActivity ring = Robolectric.buildActivity(MyExpertRingActivity.class).setup().get();
        MyQuestionFragment questions = fragment(ring, MyQuestionFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> row(questions, "1") >= 0, 10000));
        View row = list(questions).getAdapter().getView(row(questions, "1"), null, list(questions));
        assertEquals("审核不通过", text(row, R.id.tv_status));
        row.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(ring).getNextStartedActivity();
        assertEquals(CrossWordQuestionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("extra_id"));

        CrossWordQuestionActivity editor = Robolectric.buildActivity(CrossWordQuestionActivity.class, edit).setup().get();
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
}
