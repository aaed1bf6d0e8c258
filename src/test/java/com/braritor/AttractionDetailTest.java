package com.braritor;

import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.amap.api.maps.model.Marker;
import com.braritor.activity.AttractionsDetailsActivity;
import com.braritor.activity.MapDetailActivity;
import com.braritor.base.BaseMapFragment;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class AttractionDetailTest {

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void closeScreens() {
        AppTestSupport.closeOpened();
    }

    // J08: a spot's page opened as the head views and my footprints open it (extra_id) shows the
    // spot's detail, and its guide-map button opens the AMap guide map of that spot (J10)
    @Test
    public void attractionPageShowsTheSpotAndOpensItsGuideMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttractionsDetailsActivity.class);
        intent.putExtra("extra_id", 101);
        AttractionsDetailsActivity activity = open(AttractionsDetailsActivity.class, intent);
        View page = activity.getWindow().getDecorView();
        assertTrue(AppTestSupport.waitFor(() -> "湖光山色，四季皆宜".equals(text(page, R.id.tv_desc)), 10000));
        // its name heads the page (its ticket rows below have views of the same id)
        assertEquals("西湖", ((android.widget.TextView) org.robolectric.util.ReflectionHelpers.getField(activity, "tvName")).getText().toString());

        ScenicTest.click(page.findViewById(R.id.iv_map_guide));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MapDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("extra_id", 0));
        assertTrue(started.getStringExtra("pic").endsWith("/pic/spot.png"));

        MapDetailActivity map = open(MapDetailActivity.class, started);
        assertTrue(AppTestSupport.waitFor(() -> marker(map, "10103") != null, 10000));
    }

    private static Marker marker(MapDetailActivity activity, String id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseMapFragment) {
                for (Marker m : ((BaseMapFragment) f).getMap().getMapScreenMarkers()) {
                    if (id.equals(m.getObject())) {
                        return m;
                    }
                }
            }
        }
        return null;
    }
}
