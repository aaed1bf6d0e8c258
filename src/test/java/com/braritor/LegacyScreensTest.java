package com.braritor;

import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.support.v4.view.ViewPager;

import com.braritor.activity.AttractionPhotoDetailActivity;
import com.braritor.activity.PersonMainActivity;
import com.braritor.activity.PersonNameActivity;
import com.braritor.activity.PersonPassActivity;
import com.braritor.activity.QuestionDetailActivity;
import com.braritor.activity.QuestionEndActivity;
import com.braritor.activity.QuestionListActivity;
import com.braritor.slidemenuframe.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older-version screens, opened the way the older code opens them.
 */
@RunWith(AppTestRunner.class)
public class LegacyScreensTest {

    @After
    public void closeScreens() {
        AppTestSupport.closeOpened();
    }

    /** A spot's question round: questions from the stand-in, answers scored, the place handed back. */
    @Test
    public void questionRoundScoresTheAnswersAndShowsThePlace() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class);
        start.putExtra("extra_id", 21);
        start.putExtra(QuestionDetailActivity.EXTRA_NICKNAME, "小明");
        start.putExtra(QuestionDetailActivity.EXTRA_TITLE, "故宫");
        QuestionDetailActivity detail = open(QuestionDetailActivity.class, start);
        assertEquals("故宫 知识竞答", detail.getTitle().toString());

        assertTrue(AppTestSupport.waitFor(() -> text(detail, R.id.timu_describe).equals("故宫始建于哪个朝代？"), 10000));
        assertEquals("剩余2题", text(detail, R.id.remain_timu));
        assertEquals("明朝", text(detail, R.id.b_result));
        // three options: the fourth stays hidden; a source is given, so its button shows
        assertEquals(View.GONE, detail.findViewById(R.id.d_result).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.result_from_btn).getVisibility());

        // right answer (2 points), then the next question after the pause
        detail.findViewById(R.id.b_result).performClick();
        assertTrue(AppTestSupport.waitFor(() -> text(detail, R.id.timu_describe).equals("故宫的正门叫什么？"), 5000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.d_result).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.result_from_btn).getVisibility());

        // wrong answer: the round ends and opens the result screen
        detail.findViewById(R.id.a_result).performClick();
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000));
        Intent end = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuestionEndActivity.class.getName(), end.getComponent().getClassName());
        assertEquals(1, end.getIntExtra("trueNum", -1));
        assertEquals(1, end.getIntExtra("errorNum", -1));
        assertEquals(2, end.getIntExtra("score", -1));
        assertEquals(5, end.getIntExtra("sumscore", -1));
        assertTrue(detail.isFinishing());

        QuestionEndActivity result = open(QuestionEndActivity.class, end);
        assertEquals("“小明”获得:", text(result, R.id.usernickname));
        assertEquals("正确:1", text(result, R.id.trueNum_text));
        assertEquals("2", text(result, R.id.score_text));
        // the stand-in keeps the score and answers with its place
        assertTrue(AppTestSupport.waitFor(() -> text(result, R.id.paiming).endsWith("名"), 10000));
        assertEquals("分，位列排行榜第1名", text(result, R.id.paiming));

        // the question list shows the round just played
        result.findViewById(R.id.seetimu).performClick();
        Intent list = shadowOf(result).getNextStartedActivity();
        assertEquals(QuestionListActivity.class.getName(), list.getComponent().getClassName());
        QuestionListActivity questions = open(QuestionListActivity.class, list);
        GridView grid = questions.findViewById(R.id.quetion_list_gridview);
        assertNotNull(grid.getAdapter());
        assertEquals(2, grid.getAdapter().getCount());
    }

    /** Away from a round and back: the countdown still goes a second a step. */
    @Test
    public void questionCountdownKeepsItsPaceWhenTheScreenComesBack() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class);
        start.putExtra("extra_id", 21);
        start.putExtra(QuestionDetailActivity.EXTRA_TITLE, "故宫");
        QuestionDetailActivity detail = open(QuestionDetailActivity.class, start);
        assertTrue(AppTestSupport.waitFor(() -> text(detail, R.id.timu_describe).equals("故宫始建于哪个朝代？"), 10000));

        AppTestSupport.backTo(detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", text(detail, R.id.time_text));
    }

    /** The nickname screen: prefilled, refuses an empty name, keeps a name the server took. */
    @Test
    public void nicknameScreenChecksTheNameAndKeepsTheAcceptedOne() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PersonNameActivity.class);
        start.putExtra("name", "旧名");
        start.putExtra("uid", "7");
        PersonNameActivity screen = open(PersonNameActivity.class, start);
        EditText name = screen.findViewById(R.id.et_name);
        assertEquals("旧名", name.getText().toString());

        screen.findViewById(R.id.delbtn).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.delbtn).getVisibility());
        screen.findViewById(R.id.btn_updatename).performClick();
        assertEquals("请输入昵称！", ShadowToast.getTextOfLatestToast());

        // the server's answers as Volley hands them over: a refusal keeps the screen open
        name.setText("新名");
        screen.onResponse("{\"status\":0,\"message\":\"昵称已存在\"}");
        assertEquals("昵称已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
        screen.onResponse("{\"status\":1,\"message\":\"\"}");
        assertEquals("新名", screen.getSharedPreferences("User_info", Activity.MODE_PRIVATE).getString("NickName", null));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("新名", shadowOf(screen).getResultIntent().getStringExtra("name"));
        assertTrue(screen.isFinishing());
    }

    /** The head photo: a photo whose crop is cancelled is neither shown nor uploaded. */
    @Test
    public void headPhotoWhoseCropIsCancelledIsNotUploaded() throws Exception {
        java.io.File head = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "yilule/head.jpg");
        head.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(head)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        PersonMainActivity screen = open(PersonMainActivity.class, null);
        // the crop screen's answer as Android hands it back (camera and album don't run here)
        shadowOf(screen).callOnActivityResult(2, Activity.RESULT_CANCELED, null);
        // no upload's progress dialog over the screen
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The head photo's 拍照 hands the camera a content address of the app's own, through which it writes head.jpg. */
    @Test
    public void headPhotoCameraWritesThroughTheAppsFileProvider() throws Exception {
        PersonMainActivity screen = open(PersonMainActivity.class, null);
        AppTestSupport.click(screen.findViewById(R.id.head));
        AppTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_camera);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // the app's provider as its manifest declares it
        org.robolectric.Robolectric.buildContentProvider(android.support.v4.content.FileProvider.class)
                .create(screen.getPackageManager().resolveContentProvider(out.getAuthority(), 0));
        try (java.io.OutputStream photo = screen.getContentResolver().openOutputStream(out)) {
            photo.write(1);
        }
        assertEquals(1, new java.io.File(android.os.Environment.getExternalStorageDirectory(), "yilule/head.jpg").length());
    }

    /** The password screen sends nothing until all three fields are filled and the new ones match. */
    @Test
    public void passwordScreenChecksTheFieldsBeforeSending() {
        PersonPassActivity screen = open(PersonPassActivity.class, null);
        screen.findViewById(R.id.updatepass_login).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.lastpass)).setText("old");
        ((EditText) screen.findViewById(R.id.newpass)).setText("new1");
        ((EditText) screen.findViewById(R.id.surepass)).setText("new2");
        screen.findViewById(R.id.updatepass_login).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
    }

    /** A new password with # and & is sent whole, as typed. */
    @Test
    public void passwordScreenSendsAPasswordWithSignsWhole() throws Exception {
        PersonPassActivity screen = open(PersonPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonPassActivity.class).putExtra("uid", "7"));
        ((EditText) screen.findViewById(R.id.lastpass)).setText("old123");
        ((EditText) screen.findViewById(R.id.newpass)).setText("a#b&c1");
        ((EditText) screen.findViewById(R.id.surepass)).setText("a#b&c1");
        screen.findViewById(R.id.updatepass_login).performClick();
        java.lang.reflect.Field queue = com.braritor.http.util.HttpService.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        java.util.List<String> sent = new java.util.ArrayList<>();
        ((com.android.volley.RequestQueue) queue.get(null)).cancelAll(request -> request.getUrl().contains("oldPwd") && sent.add(request.getUrl()));
        assertEquals(1, sent.size());
        assertEquals("a#b&c1", android.net.Uri.parse(sent.get(0)).getQueryParameter("pwd"));
    }

    /** The photo pager opened from a spot's photos: the counter follows the page, at most six pages. */
    @Test
    public void photoPagerCountsThePagesUpToSix() {
        StringBuilder list = new StringBuilder("[");
        for (int i = 0; i < 8; i++) {
            list.append(i == 0 ? "" : ",").append("{\"newPath\":\"p").append(i).append(".png\"}");
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AttractionPhotoDetailActivity.class);
        start.putExtra(AttractionPhotoDetailActivity.EXTRA_ATTRACTIONPHOTO_LIST, list.append("]").toString());
        start.putExtra("pos", 1);
        AttractionPhotoDetailActivity screen = open(AttractionPhotoDetailActivity.class, start);
        assertEquals("2/6", text(screen, R.id.attraction_num_currentitem));
        ViewPager pager = screen.findViewById(R.id.mPager);
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(5);
        assertEquals("6/6", text(screen, R.id.attraction_num_currentitem));
    }
}
