/*
 * Shows domestic and foreign city lists in two GlobalCityFragments, toggled by a radio group.
 * onCreate finds or creates both fragments by tag. onPostCreate first shows CityManager's cached
 * groups, then requests fresh ones. The CityListEvent handler writes the fresh groups back to
 * CityManager before redrawing, and ClearHistoryCityEvent redraws from that cache.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.braritor.base.BaseActivity;
import com.braritor.data.CityGroups;
import com.braritor.event.ClearHistoryCityEvent;
import com.braritor.fragment.GlobalCityFragment;
import com.braritor.manager.CityManager;
import com.braritor.net.event.CityListEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * City screen: the domestic and the foreign cities (GlobalCityFragment each), from the city list
 * kept by CityManager and refreshed from the server (getTourSitesWithForeign) on every opening.
 * With the extra "default_city_request" it is a picker: the fragment posts the choice.
 */
public class CityActivity extends BaseActivity {
    /**
     * Looked up by tag, so after recreation the restored instances are reused rather than
     * duplicated.
     */
    private GlobalCityFragment chinaFragment;
    private GlobalCityFragment foreignFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        setContentViewStyle(1);
        chinaFragment = (GlobalCityFragment) getSupportFragmentManager().findFragmentByTag("china");
        foreignFragment = (GlobalCityFragment) getSupportFragmentManager().findFragmentByTag("foreign");
        // The pair is created together with the foreign list hidden. commitNow runs the
        // transaction at once, so both fragments are attached before onPostCreate fills them.
        if (chinaFragment == null || foreignFragment == null) {
            chinaFragment = new GlobalCityFragment();
            foreignFragment = new GlobalCityFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, chinaFragment, "china")
                    .add(R.id.content, foreignFragment, "foreign")
                    .hide(foreignFragment)
                    .commitNow();
        }
        RadioGroup tabs = (RadioGroup) findViewById(R.id.city_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than city_tab_foreign shows the domestic list.
                boolean foreign = checkedId == R.id.city_tab_foreign;
                // commitAllowingStateLoss lets a tab switch go through even after state has been
                // saved, without throwing.
                getSupportFragmentManager().beginTransaction()
                        .hide(foreign ? chinaFragment : foreignFragment)
                        .show(foreign ? foreignFragment : chinaFragment)
                        .commitAllowingStateLoss();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Cached data appears at once while the request runs; a null cache leaves both lists
        // untouched.
        showCities(CityManager.getInstance().getCityData());
        obtainRestMethodWithProgress().getTourSitesWithForeign(this, CityListEvent.class.getName(), 0);
    }

    /**
     * Each half is pushed only when present, so a response without a foreign part keeps whatever
     * the foreign list already showed.
     */
    private void showCities(CityGroups cityGroups) {
        if (cityGroups == null) {
            return;
        }
        if (cityGroups.getChina() != null) {
            chinaFragment.setLocalData(cityGroups.getChina());
        }
        if (cityGroups.getForeign() != null) {
            foreignFragment.setForeignData(cityGroups.getForeign());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityListEvent event) {
        // Called before the error check, so the progress started in onPostCreate ends on both
        // outcomes.
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        CityGroups cityGroups = JsonUtils.parseObject(event.getVal(), CityGroups.class);
        if (cityGroups != null) {
            // The cache is updated before the redraw, so a later ClearHistoryCityEvent redraws
            // from this fresh data.
            CityManager.getInstance().setCityDate(cityGroups);
            showCities(cityGroups);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearHistoryCityEvent event) {
        // the history row goes with the history
        showCities(CityManager.getInstance().getCityData());
    }
}
