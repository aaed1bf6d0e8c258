package com.braritor.base;

import android.os.Bundle;

import com.braritor.net.RestClient;
import com.priralor.okrest.http.Event;
import com.priralor.okrest.model.RestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A BaseFragment that takes EventBus events from the time its activity is created until its view
 * is destroyed.
 */
public class BaseEventFragment extends BaseFragment {

    private final List<String> answers = new ArrayList<>();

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
     * A request made with progress names the event of its answer (its @Event tag); that answer,
     * error or not, ends the request's loading state once this fragment has taken it.
     */
    @Override
    protected RestClient.RestApi getRestMethod(boolean showProgress) {
        final RestClient.RestApi api = super.getRestMethod(showProgress);
        if (!showProgress) {
            return api;
        }
        return (RestClient.RestApi) Proxy.newProxyInstance(RestClient.RestApi.class.getClassLoader(), new Class<?>[]{RestClient.RestApi.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Annotation[][] annotations = method.getParameterAnnotations();
                for (int i = 0; i < annotations.length; i++) {
                    if (annotations[i].length > 0 && annotations[i][0] instanceof Event) {
                        answers.add(String.valueOf(args[i]));
                    }
                }
                return method.invoke(api, args);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RestEvent event) {
        if (answers.remove(event.getClass().getName())) {
            requestDone();
        }
    }
}
