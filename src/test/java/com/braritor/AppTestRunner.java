package com.braritor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric with the server stand-in up before the app's classes load, so that
 * AppConfig.BASE_URL points at it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        AppTestSupport.startServer();
    }

    /**
     * The stand-in's classes are the ones the running server uses, so a test reads the same store
     * that the app's calls fill.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .build();
    }

    /**
     * EventBus.getDefault() outlives a test (its class stays loaded in the sandbox), and its
     * main-thread poster keeps a flag that it has a message on the main looper. Robolectric
     * empties the looper between tests, so an event on its way to the main thread as a test ends
     * (an upload finishing late) left the flag set with no message: every later main-thread event
     * then queued up and none arrived, and whichever tests waited for one (the uploads) failed,
     * depending on what ran before them. Before each test a poster so left is started again.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // the 500 ms double-tap guard keeps the last tap in a static field: a tap at the end of the
        // test before must not swallow this test's first one (a fresh app starts with none)
        Field lastTap = Class.forName("com.braritor.util.ClickUtils", false, sandbox.getRobolectricClassLoader())
                .getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
        for (String bus : new String[]{"org.greenrobot.eventbus.EventBus", "de.greenrobot.event.EventBus"}) {
            Class<?> type = Class.forName(bus, false, sandbox.getRobolectricClassLoader());
            Field instance = type.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            Object eventBus = instance.get(null);
            if (eventBus == null) {
                continue;
            }
            Field posterField = type.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(eventBus);
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            synchronized (poster) {
                if (active.getBoolean(poster) && !(Boolean) poster.getClass().getMethod("hasMessages", int.class).invoke(poster, 0)) {
                    poster.getClass().getMethod("sendEmptyMessage", int.class).invoke(poster, 0);
                }
            }
            // Robolectric destroys no screen a test leaves open: its activities, fragments, views and
            // dialogs stayed subscribed and answered the next tests' events too (a scanned key was
            // redeemed again by each home page left behind). No screen outlives its test here.
            Field subscribers = type.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            List<Object> left;
            synchronized (eventBus) {
                left = new ArrayList<>(((Map<?, ?>) subscribers.get(eventBus)).keySet());
            }
            for (Object subscriber : left) {
                for (String screen : new String[]{"android.app.Activity", "android.app.Fragment", "android.support.v4.app.Fragment",
                        "android.view.View", "android.app.Dialog"}) {
                    if (Class.forName(screen, false, sandbox.getRobolectricClassLoader()).isInstance(subscriber)) {
                        type.getMethod("unregister", Object.class).invoke(eventBus, subscriber);
                        break;
                    }
                }
            }
        }
    }
}
