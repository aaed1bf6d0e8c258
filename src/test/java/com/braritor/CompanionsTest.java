package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.activity.MainActivity;
import com.braritor.data.GlobalCity;
import com.braritor.data.model.DatingItem;
import com.braritor.fragment.TrystCenterFragment;
import com.braritor.fragment.TrystRecommendFragment;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Travel companions, friends and groups, chat and share (part 10).
 */
@RunWith(AppTestRunner.class)
public class CompanionsTest {

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    // J44: the companions tab lists the recommended invitations the server answers
    @Test
    public void companionTabListsRecommendedInvitations() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // the city picked earlier (the city picker keeps it)
        GlobalCity city = new GlobalCity();
        city.setId(12);
        city.setCity("杭州");
        CityManager.getInstance().setCity(city);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_tryst).performClick();
        assertTrue(AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) != null
                && child(main.getSupportFragmentManager().findFragmentById(R.id.content), TrystRecommendFragment.class) != null, 10000));
        Fragment center = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(center instanceof TrystCenterFragment);
        TrystRecommendFragment recommend = child(center, TrystRecommendFragment.class);
        ListView list = recommend.getView().findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItem(0) != null, 10000));
        assertEquals("杭州", ((TextView) center.getView().findViewById(R.id.tv_play_location)).getText().toString());
        DatingItem first = (DatingItem) list.getAdapter().getItem(0);
        assertEquals("d3001", first.getId());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("小美", ((TextView) row.findViewById(R.id.tryst_user_name)).getText().toString());
        assertEquals("2评论 · 30浏览",
                ((TextView) row.findViewById(R.id.tryst_browse_and_comment)).getText().toString());
    }
}
