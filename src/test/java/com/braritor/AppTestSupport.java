package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.GuideCalendarActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.SplashController;
import com.braritor.activity.UserActivity;
import com.braritor.bean.User;
import com.braritor.data.GlobalCity;
import com.braritor.data.model.UserProfile;
import com.braritor.fragment.CalendarFragment;
import com.braritor.fragment.MyHomePageFragment;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.support.app.SupportActivity;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.model.RestEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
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
    private static final List<ActivityController<?>> opened = new ArrayList<>();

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

    // ---- screens, as a user reaches them ----

    /** Opens a screen as Android does (created, started, resumed, shown); closeOpened() closes it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Opens the screen that from started, which must be of the type named. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The screen goes under the one it opens: Android pauses it. */
    public static void covered(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause();
            }
        }
    }

    /** The screen comes to the front again (the one over it finished). */
    public static void backTo(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().resume();
            }
        }
    }

    /** Back on the screen: it finishes and Android destroys it. */
    public static void back(Activity screen) {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Closes the screens open() opened, the last first (a test's @After). */
    public static void closeOpened() {
        callsAnswered();
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.remove(i);
            // (a screen of an earlier test's app is gone with it)
            if (!controller.get().isDestroyed() && controller.get().getApplication() == RuntimeEnvironment.getApplication()) {
                controller.pause().stop().destroy();
            }
        }
        // lets the bindings' click guard open again for the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screens' calls still on their way answer, as they would to a user still there: a screen
     * closed before its answer comes fails on it (none checks that it is still open). No call runs
     * for three looks in a row; then no screen still open shows its loading dialog.
     */
    public static void callsAnswered() {
        java.util.concurrent.ThreadPoolExecutor calls = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        int[] quiet = {0};
        if (!waitFor(() -> calls.getActiveCount() == 0 && calls.getQueue().isEmpty() ? ++quiet[0] >= 3 : (quiet[0] = 0) > 0, 5000)) {
            return;
        }
        // once its answers have come, no screen still open is left under its loading dialog
        for (ActivityController<?> controller : opened) {
            Activity screen = controller.get();
            if (screen instanceof SupportActivity && !screen.isFinishing() && !screen.isDestroyed() && screen.getApplication() == RuntimeEnvironment.getApplication()) {
                Dialog loading = ReflectionHelpers.getField(screen, "loadingDialog");
                assertTrue(screen.getClass().getSimpleName() + " is left under its loading dialog", loading == null || !loading.isShowing());
            }
        }
    }

    /** Picks the city the screens read, as the city screen keeps it. */
    public static void pickCity(int id, String name) {
        GlobalCity city = new GlobalCity();
        city.setId(id);
        city.setCity(name);
        CityManager.getInstance().setCity(city);
    }

    /** The main screen as the start opens it, its city's name shown. */
    public static MainActivity openHome() {
        SplashController splash = open(SplashController.class, null);
        MainActivity home = open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        TextView cityName = home.findViewById(R.id.tv_city_name);
        assertTrue(waitFor(() -> cityName.getText().length() > 0, 10000));
        return home;
    }

    /** 优惠 > 门票 > 西湖游船票's row tapped from the main screen: the ticket page of 西湖. */
    public static com.braritor.activity.TicketActivity westLakeTickets(MainActivity home) {
        click(home.findViewById(R.id.tv_Line));
        com.braritor.activity.MainPreferentialActivity deals = next(home, com.braritor.activity.MainPreferentialActivity.class);
        ((android.support.design.widget.TabLayout) deals.findViewById(R.id.preferential_indicator)).getTabAt(1).select();
        View list = deals.findViewById(R.id.content);
        assertTrue(waitFor(() -> findLine(list, "西湖游船票") != null, 20000));
        View row = findLine(list, "西湖游船票");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        return next(deals, com.braritor.activity.TicketActivity.class);
    }

    /** The 我的 tab of the main screen, once shown. */
    public static MyHomePageFragment meTab(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_me);
        MyHomePageFragment[] me = new MyHomePageFragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyHomePageFragment && f.isVisible()) {
                    me[0] = (MyHomePageFragment) f;
                    return true;
                }
            }
            return false;
        }, 10000));
        return me[0];
    }

    /** The 土著 tab of the main screen, once the view by the id shows on it; that view. */
    public static View guidesTab(MainActivity main, int id) {
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_aborigine);
        assertTrue(waitFor(() -> main.findViewById(id) != null && main.findViewById(id).isShown(), 20000));
        return main.findViewById(id);
    }

    /** The fragment of the type in the screen's content, once its view is made; else null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
    }

    /** The screen's first fragment of the type, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** A shown fragment of the type, among the screen's fragments and their children; else null. */
    public static <T extends Fragment> T shownFragment(FragmentActivity activity, Class<T> type) {
        return shownFragment(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T shownFragment(android.support.v4.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T found = f == null || f.getView() == null ? null : type.isInstance(f) ? type.cast(f) : shownFragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap, then the main looper runs (the bindings' click guard lets the next tap through once it has). */
    public static void click(View view) {
        // a tap on a view out of the window would leave ButterKnife's taps off for good
        assertTrue(view.isAttachedToWindow());
        shown(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone shows the view to be tapped: it lays out wider and taller than nothing. */
    private static void shown(View view) {
        assertTrue(view + " lays out " + view.getWidth() + " x " + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** A tap that neither the bindings' guard nor the 500 ms double-tap guard may drop. */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(com.braritor.util.ClickUtils.class, "lastClickTime", 0L);
        shown(view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger at the middle of the view, on its window: what lies there takes the tap. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the view once its scrolling parents have brought it on screen, as a finger scrolls a page. */
    public static void touchOnScreen(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        touch(view);
    }

    /** The text a TextView shows; null where the screen has none by that id. */
    public static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The stand-in's arena questions (TalentArenaDetail.json), a place's two a row: title, right answer, title, right answer. */
    private static final String[][] ARENA_QUESTIONS = {{"西湖位于哪座城市？", "杭州", "雷峰塔在西湖哪一边？", "南"},
            {"断桥残雪的断桥在哪条堤上？", "白堤", "三潭印月在西湖的哪个岛上？", "小瀛洲"}, {"故宫又称什么？", "紫禁城", "故宫的正门是哪座门？", "午门"}};

    /** The title (R.id.tv_sub) of the arena question a dialog shows: any of its arena's questions can come first. */
    public static String arenaTitle(Dialog question) {
        return ((TextView) question.findViewById(R.id.tv_sub)).getText().toString();
    }

    /** The right answer of the stand-in's arena question with the title. */
    public static String arenaAnswer(String title) {
        return arenaQuestion(title, 1);
    }

    /** The title of the other question of the arena whose question has the title. */
    public static String otherArenaQuestion(String title) {
        return arenaQuestion(title, 2);
    }

    private static String arenaQuestion(String title, int offset) {
        for (String[] arena : ARENA_QUESTIONS) {
            for (int i = 0; i < arena.length; i += 2) {
                if (arena[i].equals(title)) {
                    return arena[(i + offset) % arena.length];
                }
            }
        }
        throw new AssertionError("no arena question of the stand-in: " + title);
    }

    /** A shown TextView with the text, in the views or in the rows of a list (also those scrolled out of sight). */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof AdapterView && view.isShown()) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                View found = findTextIn(list.getAdapter().getView(i, null, list), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A visible TextView with the text in a view not in a window (a list's row). */
    public static View findTextIn(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTextIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view whose text's first line is the text (a line's name is followed by its kinds), lists laid out tall enough for all their rows. */
    public static View findLine(View view, String text) {
        if (view instanceof AdapterView && view.isShown()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 4000);
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().split("\n")[0].equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findLine(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list that shows the text (findLine). */
    public static void tapRow(View root, String text) {
        View view = findLine(root, text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    public static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Calls the web page's pay bridge as its script would. */
    public static void js(WebView web, String method, String... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("payObj");
        for (java.lang.reflect.Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, (Object[]) args);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new IllegalArgumentException(method);
    }

    /** Picks the days first to last in the calendar screen, as its month view's taps do. */
    public static void pickDays(GuideCalendarActivity calendar, long first, long last) throws Exception {
        CalendarFragment fragment = (CalendarFragment) calendar.getSupportFragmentManager().findFragmentById(R.id.content);
        java.lang.reflect.Field field = CalendarFragment.class.getDeclaredField("dateChooseListener");
        field.setAccessible(true);
        com.braritor.listener.ChosenResetListener listener = (com.braritor.listener.ChosenResetListener) field.get(fragment);
        listener.onReset(first);
        listener.onChosen(last);
    }

    /** Midnight of today and the days after. */
    public static long day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day.getTimeInMillis();
    }

    // ---- the user and the stand-in ----

    /** Signs in as the sign-in does: the user with its account, then its profile (detail: more userDetail fields, or null for no profile). */
    public static void logIn(String userId, String account, String detail) {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.bindUser(app, JsonUtils.parseObject("{\"id\":\"" + userId + "\",\"token\":\"token\",\"account\":{\"id\":\"" + account + "\"}}", User.class));
        if (detail != null) {
            UserSession.bindUser(app, JsonUtils.parseObject("{\"userDetail\":{\"userId\":\"" + userId + "\"" + detail + "}}", UserProfile.class));
        }
    }

    /** Calls a static method of a stand-in class (server.DealsHandlers...), which runs outside the app's class loader. */
    public static Object stub(String handlers, String method, Object... args) {
        try {
            Class<?> type = ClassLoader.getSystemClassLoader().loadClass(handlers);
            for (java.lang.reflect.Method m : type.getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    return m.invoke(null, args);
                }
            }
            throw new IllegalArgumentException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in over HTTP, a POST where there is a body. */
    public static JSONObject call(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.base.url") + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** An account made on the stand-in directly, as another device would; returns its phone. */
    public static String registered(String phone, String password) throws Exception {
        call("/api/SMS/v1/SendRegSMS", "{\"regphone\":\"" + phone + "\"}");
        String code = stored(phone).getString("regCode");
        JSONObject r = call("/api/PassPort/v2/PhoneRegisterNew",
                "{\"regphone\":\"" + phone + "\",\"password\":\"" + password + "\",\"code\":\"" + code + "\"}");
        assertEquals(0, r.getIntValue("error"));
        return phone;
    }

    private static final java.util.concurrent.atomic.AtomicInteger PHONES = new java.util.concurrent.atomic.AtomicInteger(1);

    /**
     * Signs up through the login screen's 注册 as a new user does: the phone, the SMS code, the
     * password secret1, then the profile (a woman, the birthday the wheel shows, the nickname);
     * the new account is signed in. Returns its phone.
     */
    public static String signUp(String nickname) throws Exception {
        UserSession.logout(RuntimeEnvironment.getApplication());
        String phone = "1350000" + String.format("%04d", PHONES.getAndIncrement());
        waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        UserActivity screen = open(UserActivity.class, null);
        shadowOf(screen).clickMenuItem(R.id.register_menu);
        assertTrue(waitFor(() -> shown(screen, com.braritor.fragment.RegisterFragment.class) != null, 10000));
        View register = shown(screen, com.braritor.fragment.RegisterFragment.class).getView();
        ((EditText) register.findViewById(R.id.register_phone)).setText(phone);
        click(register, R.id.register_next);
        assertTrue(waitFor(() -> shown(screen, com.braritor.fragment.PasswordConfirmFragment.class) != null, 10000));
        View confirm = shown(screen, com.braritor.fragment.PasswordConfirmFragment.class).getView();
        ((EditText) confirm.findViewById(R.id.register_validate_code)).setText(stored(phone).getString("regCode"));
        ((EditText) confirm.findViewById(R.id.register_password)).setText("secret1");
        click(confirm, R.id.register_confirm);
        assertTrue(waitFor(() -> shown(screen, com.braritor.fragment.SupplementFragment.class) != null, 10000));
        View profile = shown(screen, com.braritor.fragment.SupplementFragment.class).getView();
        click(profile, R.id.btn_female);
        assertTrue(waitFor(() -> detail(phone).getIntValue("userSex") == 2, 10000));
        tap(profile.findViewById(R.id.edit_change_age));
        tap(profile.findViewById(R.id.date_confirm));
        assertTrue(waitFor(() -> text(profile, R.id.edit_age).length() > 0, 10000));
        tap(profile.findViewById(R.id.edit_nickname));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText(nickname);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(profile.findViewById(R.id.user_submit));
        assertTrue(waitFor(screen::isFinishing, 10000));
        return phone;
    }

    /** Sends the new invitation's form (its dates picked) with the text and a photo uploaded: 发约成功. */
    public static void sendInvitation(com.braritor.activity.NewTrystActivity form, String text) throws Exception {
        com.braritor.fragment.NewTrystFragment page = fragment(form, com.braritor.fragment.NewTrystFragment.class);
        ((EditText) form.findViewById(R.id.tryst_content)).setText(text);
        java.io.File picture = java.io.File.createTempFile("lake", ".png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        com.braritor.event.ImageRequest request = new com.braritor.event.ImageRequest();
        request.setImages(new ArrayList<>(java.util.Arrays.asList(picture.getPath())));
        EventBus.getDefault().post(request);
        Map<String, String> uploaded = ReflectionHelpers.getField(page, "uploadedUrls");
        assertTrue(waitFor(() -> uploaded.get(picture.getPath()) != null, 10000));
        // the send button takes one tap in 4 seconds
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4100));
        Thread.sleep(4100);
        page.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_send));
        assertTrue(waitFor(() -> "发约成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** The invitation detail of the id, opened from its row on the companions tab. */
    public static com.braritor.activity.TrystDetailActivity openInvitation(MainActivity home, String id) {
        home.findViewById(R.id.tab_tryst).performClick();
        assertTrue(waitFor(() -> shownFragment(home, com.braritor.fragment.TrystRecommendFragment.class) != null, 10000));
        ListView list = shownFragment(home, com.braritor.fragment.TrystRecommendFragment.class).getView().findViewById(R.id.data_list);
        int[] at = {-1};
        assertTrue(waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof com.braritor.data.model.DatingItem && id.equals(((com.braritor.data.model.DatingItem) item).getId())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000));
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        com.braritor.activity.TrystDetailActivity detail = next(home, com.braritor.activity.TrystDetailActivity.class);
        View header = ((android.widget.HeaderViewListAdapter) ((ListView) detail.findViewById(R.id.tryst_detail_comment)).getAdapter())
                .getView(0, null, detail.findViewById(R.id.tryst_detail_comment));
        assertTrue(waitFor(() -> ((TextView) header.findViewById(R.id.tryst_user_name)).getText().length() > 0, 10000));
        return detail;
    }

    /** Logs in through the login screen, which closes. */
    public static void logInOnScreen(String phone, String password) {
        waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        UserActivity screen = open(UserActivity.class, null);
        View login = screen.findViewById(R.id.login_commit).getRootView();
        ((EditText) login.findViewById(R.id.login_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        click(login, R.id.login_commit);
        assertTrue(waitFor(screen::isFinishing, 10000));
    }

    /** The account the stand-in keeps for a phone number. */
    public static JSONObject stored(String phone) throws Exception {
        return call("/stub/account?phone=" + phone, null).getJSONObject("val");
    }

    /** The stored account's detail; empty where there's none. */
    public static JSONObject detail(String phone) {
        try {
            return stored(phone).getJSONObject("detail");
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
