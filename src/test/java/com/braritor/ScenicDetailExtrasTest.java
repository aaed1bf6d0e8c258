package com.braritor;

import static com.braritor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braritor.activity.AboriginalCityActivity;
import com.braritor.activity.ScenicDetailsCountryActivity;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * The country/region detail screen (its header, ScenicDetailsCountryHeadView) opened from my footprints.
 */
@RunWith(AppTestRunner.class)
public class ScenicDetailExtrasTest {

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeOpened();
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private static void click(View root, int id) {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        root.findViewById(id).performClick();
    }

    @Test
    public void countryHeaderOpensTheAboriginesAndWaitsForItsDetailForTheRest() {
        // as FootprintCountryFragment opens it: the country's id in extra_id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailsCountryActivity.class).putExtra("extra_id", 86);
        ScenicDetailsCountryActivity activity = open(ScenicDetailsCountryActivity.class, intent);
        View page = activity.getWindow().getDecorView();
        ShadowActivity shadow = shadowOf(activity);

        // with no detail loaded the offers, footprint and guide buttons do nothing
        click(page, R.id.tv_tehui);
        click(page, R.id.tv_footprint);
        click(page, R.id.tv_liaojie);
        assertNull(shadow.getNextStartedActivity());

        // the aborigines need no detail
        click(page, R.id.tv_aborigin);
        assertEquals(AboriginalCityActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
