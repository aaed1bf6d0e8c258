package com.braritor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.priralor.okrest.model.RestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Runs the app under Robolectric as Android would: the server stand-in on this machine, the
 * services the app starts, and the main looper, until what a test waits for happens.
 */
public final class AppTestSupport {

    private static StubServer server;
    private static final Map<Class<?>, ServiceController<?>> services = new HashMap<>();
    private static final ResultCounter results = new ResultCounter();

    /**
     * Counts the REST results that RestService posts.
     */
    public static class ResultCounter {
        volatile int count;

        @Subscribe
        public void onEvent(RestEvent event) {
            count++;
        }
    }

    private AppTestSupport() {
    }

    /**
     * Starts the server stand-in once a JVM and points the app's base url at it, before the app's
     * classes load (AppTestRunner).
     */
    public static synchronized void startServer() {
        if (System.getProperty("app.base.url") == null) {
            server = StubServer.start(0);
            System.setProperty("app.base.url", server.getBaseUrl());
        }
    }

    /**
     * Runs each service the app started, keeping one instance a service class as Android does.
     * A service intent runs only when the result of the one before it has been delivered: under
     * Robolectric the manifest receiver is one instance, which can't take two ordered broadcasts
     * at once as Android's fresh instances can.
     */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (!EventBus.getDefault().isRegistered(results)) {
            EventBus.getDefault().register(results);
        }
        ShadowApplication shadow = shadowOf(app);
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                ServiceController<?> controller = services.get(cls);
                if (controller == null || controller.get().getApplication() != app) {
                    controller = Robolectric.buildService(cls, intent).create();
                    services.put(cls, controller);
                }
                int before = results.count;
                controller.withIntent(intent).startCommand(0, 1);
                long end = System.currentTimeMillis() + 5000;
                while (results.count == before && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    sleep();
                }
                shadowOf(Looper.getMainLooper()).idle();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs services and the main looper until the condition holds; false after the timeout.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            runStartedServices();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep();
        }
        return false;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
