/*
 * Inflates a layout with an ad pager and a circle indicator, and requests ads for the default city
 * from CityManager once the activity exists. The reply comes back through EventBus as an
 * AdListEvent and is handled on the main thread.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.braritor.base.BaseEventFragment;
import com.braritor.manager.CityManager;
import com.braritor.net.api.AdListEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TitleAdFragment extends BaseEventFragment {
    @BindView(R.id.title_ad_pager)
    TabViewPager titleAdPager;

    @BindView(R.id.category_indicator)
    CirclePageIndicator categoryIndicator;

    /**
     * Page size for the ad request. loadAds asks for page 1 with this many entries.
     */
    int adCount = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_title_ad, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadAds();
    }

    private void loadAds(){
        // The event class name is passed so that the rest layer can post its reply as the
        // AdListEvent received by onEvent below.
        getRestMethod().getadvs(getActivity(), AdListEvent.class.getName(),
                1, adCount, CityManager.getInstance().getDefaultCityId(), "HFodzmkM43R+xdMIptbQwQ==");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdListEvent event) {
        if(event.getError() > 0) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
