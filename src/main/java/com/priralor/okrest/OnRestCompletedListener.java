package com.priralor.okrest;

import com.priralor.okrest.model.RestEvent;
import com.priralor.okrest.model.RestParams;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the result of a call made without a Context: AsyncRestTask hands the finished call to
 * onBackgroundComplete on its worker thread, then calls onCompleted on the main thread, which
 * passes the result as the event type the listener is declared with.
 */
public abstract class OnRestCompletedListener<T extends RestEvent> {

    private T event;

    public void onBackgroundComplete(RestParams params) {
        event = newEvent();
        event.setParams(params);
    }

    public void onCompleted() {
        onCompleted(event);
    }

    public abstract void onCompleted(T t);

    @SuppressWarnings("unchecked")
    private T newEvent() {
        Type type = getClass().getGenericSuperclass();
        Class<?> eventClass = RestEvent.class;
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                eventClass = (Class<?>) arg;
            }
        }
        try {
            return (T) eventClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            return (T) new RestEvent();
        }
    }
}
