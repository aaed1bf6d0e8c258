package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braritor.activity.AttractionDetailActivity;
import com.braritor.activity.QuestionActivity;
import com.braritor.activity.QuestionDetailActivity;
import com.braritor.slidemenuframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The older attraction detail screen (part 12b), opened the way the older code opens it, with the
 * server's answer handed over as Volley hands it.
 */
@RunWith(AppTestRunner.class)
public class LegacyMoreTest {

    private static final String DETAIL = "{\"Ptd\":{\"Id\":21,\"Name\":\"故宫\",\"Foreword\":\"明清两代的皇家宫殿\","
            + "\"StarLevel\":\"5\",\"HasQuestion\":%s,\"Detail\":\"故宫位于北京中轴线的中心。\",\"ShareTemplate\":\"来看故宫\"},"
            + "\"PhotoList\":[{\"newPath\":\"p0.png\"},{\"newPath\":\"p1.png\"}]}";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AttractionDetailActivity open(boolean hasQuestion) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AttractionDetailActivity.class);
        start.putExtra("from", "map");
        AttractionDetailActivity screen = Robolectric.buildActivity(AttractionDetailActivity.class, start).setup().get();
        screen.onResponse(String.format(DETAIL, hasQuestion));
        return screen;
    }

    /** The detail arrives: header, stars, the detail and comment pages, and the question tab opens the round. */
    @Test
    public void attractionDetailShowsTheSpotAndOpensItsQuestions() {
        AttractionDetailActivity screen = open(true);
        assertEquals("故宫", text(screen, R.id.Name));
        assertEquals("明清两代的皇家宫殿", text(screen, R.id.Foreword));
        RatingBar stars = screen.findViewById(R.id.StarLevel);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(5, stars.getProgress());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tab).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loadview).getVisibility());
        ViewPager pager = screen.findViewById(R.id.mPager);
        assertEquals(2, pager.getAdapter().getCount());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("故宫位于北京中轴线的中心。", text(screen, R.id.child_detail_text));

        // a signed-in user goes straight into the spot's question round
        screen.getSharedPreferences("User_info", Activity.MODE_PRIVATE).edit()
                .putString("Id", "7").putString("NickName", "小明").commit();
        screen.findViewById(R.id.timu).performClick();
        Intent round = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), round.getComponent().getClassName());
        assertEquals(21, round.getIntExtra("extra_id", -1));
        assertEquals("故宫", round.getStringExtra(QuestionDetailActivity.EXTRA_TITLE));
        assertEquals("小明", round.getStringExtra(QuestionDetailActivity.EXTRA_NICKNAME));

        // signed out: the question screen of the older version instead
        screen.getSharedPreferences("User_info", Activity.MODE_PRIVATE).edit().clear().commit();
        screen.findViewById(R.id.timu).performClick();
        Intent question = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(21, question.getIntExtra("id", -1));
    }

    /** A spot without questions greys the tab and ignores it; a failed load shows the retry page; back closes the share panel first. */
    @Test
    public void attractionDetailWithoutQuestionsFailureAndBack() {
        AttractionDetailActivity screen = open(false);
        screen.findViewById(R.id.timu).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.onErrorResponse(null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_load_layout).getVisibility());

        screen.findViewById(R.id.share_btn_text).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.show_shareview).getVisibility());
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(View.GONE, screen.findViewById(R.id.show_shareview).getVisibility());
        assertTrue(!screen.isFinishing());
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(screen.isFinishing());
    }
}
