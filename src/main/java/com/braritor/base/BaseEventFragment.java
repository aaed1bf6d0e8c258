package com.braritor.base;

import android.os.Bundle;

import com.braritor.net.response.RestResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * A BaseFragment that takes EventBus events from the time its activity is created until its view
 * is destroyed.
 */
public class BaseEventFragment extends BaseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // a fragment without @Subscribe methods takes no events
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * A REST result for this screen ends its loading state; a subclass that subscribes to results
     * overrides this.
     */
    public void onEvent(RestResponse event) {
        requestDone();
    }
}
