/*
 * Robolectric tests that drive screens and fragments, then check both what the views show and what
 * the account record read through AppTestSupport.stored holds. Screens open through start, which
 * first waits up to 10 seconds for the application to report that it is running. Fragments that no
 * screen opens are added to an AboutActivity host by hosted. tearDown closes whatever a test
 * opened and logs out, so no session carries over into the next test. Phone numbers for sign-ups
 * come from the shared PHONES counter, so each sign-up in a run uses a number that no earlier
 * sign-up took.
 */
package com.braritor;

import static com.braritor.AppTestSupport.click;
import static com.braritor.AppTestSupport.shown;
import static com.braritor.AppTestSupport.stored;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.AboutActivity;
import com.braritor.activity.BindAccountActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.SettingActivity;
import com.braritor.activity.ScenicDetailsCountryActivity;
import com.braritor.activity.ThirdRegisterActivity;
import com.braritor.bean.Detail;
import com.braritor.bean.FootprintAddCountryInfo;
import com.braritor.bean.User;
import com.braritor.event.YearMonth;
import com.braritor.fragment.AccountAndSecurityFragment;
import com.braritor.fragment.FootprintCountryFragment;
import com.braritor.fragment.IncomeDetailFragment;
import com.braritor.fragment.RegisterStepSecondFragment;
import com.braritor.model.RecordingFailedEvent;
import com.braritor.service.RecordService;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The rest of the account and my-records parts: the third-party sign-up and binding, the recorder service,
 * the income details and the footprint countries.
 */
@RunWith(AppTestRunner.class)
public class AccountMoreTest {
    /**
     * Shared by every test in this class. getAndIncrement hands out a new phone suffix, while
     * thirdRegister only reads the counter. For example, once the number ending 0001 is taken, the
     * counter is 2 and thirdRegister's openId is "o-2".
     */
    private static final AtomicInteger PHONES = new AtomicInteger(1);

    @After
    public void tearDown() {
        // Opened screens are closed first and the session is cleared afterwards, so every test
        // starts logged out whatever it did.
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The wait's result is not checked. If the application is still not running after 10
        // seconds, the screen is opened anyway.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        return AppTestSupport.open(cls, intent);
    }

    /** A fragment that no screen opens yet, put into a plain content host. */
    private <T extends Fragment> T hosted(T fragment) {
        AboutActivity host = start(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        // commitNow runs the transaction synchronously, so the fragment's view already exists on
        // return and callers can use getView() at once.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitNow();
        return fragment;
    }

    private ThirdRegisterActivity thirdRegister() {
        // The third-party user goes to the screen as a JSON string under EXTRA_THIRD_DATA. Its
        // screenName is the name the tests later expect on screen and in the stored detail.
        String third = "{\"id\":\"weixin\",\"openId\":\"o-" + PHONES.get() + "\",\"screenName\":\"微信旅人\",\"profileImageUrl\":\"\",\"unionid\":\"u1\"}";
        Application app = RuntimeEnvironment.getApplication();
        return start(ThirdRegisterActivity.class,
                new Intent(app, ThirdRegisterActivity.class).putExtra(ThirdRegisterActivity.EXTRA_THIRD_DATA, third));
    }

    private RegisterStepSecondFragment toStepTwo(ThirdRegisterActivity screen, String phone) {
        View root = screen.findViewById(R.id.et_phone_number).getRootView();
        ((EditText) root.findViewById(R.id.et_phone_number)).setText(phone);
        // The typed phone must already have enabled the next-step button. After the click, the
        // helper waits up to 10 seconds for step two to be shown.
        assertTrue(root.findViewById(R.id.btn_next_step).isEnabled());
        click(root.findViewById(R.id.btn_next_step));
        assertTrue(AppTestSupport.waitFor(() -> shown(screen, RegisterStepSecondFragment.class) != null, 10000));
        return shown(screen, RegisterStepSecondFragment.class);
    }

    // ---- sign-up with a third-party account ----

    @Test
    public void thirdPartySignUpVerifiesThePhoneThenRegistersWithTheSmsCode() throws Exception {
        // %04d pads the counter to four digits, so a value of 7 gives "13900000007", eleven digits
        // in all.
        String phone = "1390000" + String.format("%04d", PHONES.getAndIncrement());
        ThirdRegisterActivity screen = thirdRegister();
        View root = screen.findViewById(R.id.tv_userName).getRootView();
        assertEquals("微信旅人", text(root, R.id.tv_userName));
        assertEquals("验证手机号", screen.getSupportActionBar().getTitle());

        RegisterStepSecondFragment step2 = toStepTwo(screen, phone);
        View form = step2.getView();
        assertEquals(phone, text(form, R.id.tv_phone_number));
        // The SMS request button is disabled as soon as step two shows, yet a registration code
        // for this phone is already on record.
        assertFalse(form.findViewById(R.id.btn_request_sms_code).isEnabled());
        // The code issued for this phone is read from its stored record instead of arriving by
        // SMS.
        String code = stored(phone).getString("regCode");
        assertNotNull(code);
        ((EditText) form.findViewById(R.id.et_sms_code)).setText(code);
        ((EditText) form.findViewById(R.id.et_pwd)).setText("secret9");
        click(form.findViewById(R.id.btn_commit));

        // The latest toast text is the assertion message, so a timeout reports what the screen
        // said.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppTestSupport.waitFor(screen::isFinishing, 10000));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Success requires all of these: the activity finishes, the session is logged in, the
        // record holds the typed password and the third-party name, and the session's account id
        // equals the record's id.
        assertTrue(UserSession.isLogin());
        JSONObject account = stored(phone);
        assertEquals("secret9", account.getString("password"));
        assertEquals("微信旅人", account.getJSONObject("detail").getString("userName"));
        assertEquals(account.getString("id"), UserSession.getCurrentAccountId());
    }

    @Test
    public void thirdPartySignUpChecksThePhoneTheCodeAndThePassword() throws Exception {
        ThirdRegisterActivity screen = thirdRegister();
        View root = screen.findViewById(R.id.et_phone_number).getRootView();
        // the next step waits for a phone number
        assertFalse(root.findViewById(R.id.btn_next_step).isEnabled());
        // the server turns down a number that is no phone number; the screen stays
        ((EditText) root.findViewById(R.id.et_phone_number)).setText("12");
        click(root.findViewById(R.id.btn_next_step));
        // The refusal arrives asynchronously, so the toast is polled. After it, no step-two
        // fragment may be present.
        assertTrue(AppTestSupport.waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shown(screen, RegisterStepSecondFragment.class));

        String phone = "1390000" + String.format("%04d", PHONES.getAndIncrement());
        View form = toStepTwo(screen, phone).getView();
        // Committing with an empty code is refused immediately, so the toast is read without
        // waiting.
        click(form.findViewById(R.id.btn_commit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_sms_code)).setText(stored(phone).getString("regCode"));
        ((EditText) form.findViewById(R.id.et_pwd)).setText("12345");
        click(form.findViewById(R.id.btn_commit));
        assertEquals("请输入不少于6位的密码", ShadowToast.getTextOfLatestToast());
        // a wrong code: the stand-in refuses, nothing is registered
        ((EditText) form.findViewById(R.id.et_sms_code)).setText("000000".equals(stored(phone).getString("regCode")) ? "111111" : "000000");
        ((EditText) form.findViewById(R.id.et_pwd)).setText("123456");
        click(form.findViewById(R.id.btn_commit));
        // A change of toast marks that the request was answered. The wait's result is not
        // asserted; the checks below decide the outcome.
        AppTestSupport.waitFor(() -> !"请输入不少于6位的密码".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(screen.isFinishing());
        // An id-less record and a logged-out session show that no account was made.
        assertNull(stored(phone).getString("id"));
        assertFalse(UserSession.isLogin());
    }

    // ---- bind a third-party account ----

    @Test
    public void anAccountMadeInTheAppBindsWeChatAndTheRowReadsBound() throws Exception {
        // signUp returns the new account's phone, which the account page must then display.
        String phone = AppTestSupport.signUp("绑定阿丁");
        MainActivity home = AppTestSupport.openHome();
        click(AppTestSupport.meTab(home).getView(), R.id.my_homepage_setting);
        SettingActivity settings = AppTestSupport.next(home, SettingActivity.class);
        // The security row is found from the root of the logout row, which is the settings page's
        // window.
        click(settings.findViewById(R.id.setting_logout).getRootView(), R.id.setting_account_and_security);
        assertTrue(AppTestSupport.waitFor(() -> shown(settings, AccountAndSecurityFragment.class) != null, 10000));
        View account = shown(settings, AccountAndSecurityFragment.class).getView();
        assertEquals(phone, text(account, R.id.account_phone));
        click(account, R.id.account_third_bind);
        // The binding screen's views are searched from the root of its WeChat row. That row must
        // read unbound before the tap.
        View bind = AppTestSupport.next(settings, BindAccountActivity.class).findViewById(R.id.lv_wx).getRootView();
        assertEquals("立即绑定", text(bind, R.id.tv_wx_bind));

        // the sign-in stand-in answers with its WeChat user, whom the stand-in binds to the account
        AppTestSupport.tap(bind.findViewById(R.id.lv_wx));
        // The tap must turn the WeChat row to bound within 10 seconds and disable it. The QQ row
        // stays unbound, and the record's thirdAccount flags must agree with both rows.
        assertTrue(AppTestSupport.waitFor(() -> "已绑定".equals(text(bind, R.id.tv_wx_bind)), 10000));
        assertFalse(bind.findViewById(R.id.lv_wx).isEnabled());
        assertEquals("立即绑定", text(bind, R.id.tv_qq_bind));
        JSONObject third = stored(phone).getJSONObject("thirdAccount");
        assertTrue(third.getBooleanValue("weiXin"));
        assertFalse(third.getBooleanValue("QQ"));
    }

    // ---- the voice recorder service drops a clip under three seconds ----

    public static class RecordingListener {
        /**
         * Collects every RecordingFailedEvent delivered while the listener is registered.
         */
        public final List<Object> events = new ArrayList<>();

        /**
         * Has no annotation because the de.greenrobot.event EventBus used in this test finds
         * subscriber methods by the name onEvent and by their parameter type.
         */
        public void onEvent(RecordingFailedEvent event) {
            events.add(event);
        }
    }

    @Test
    public void recordServiceDropsAClipShorterThanThreeSeconds() {
        RecordingListener listener = new RecordingListener();
        de.greenrobot.event.EventBus.getDefault().register(listener);
        try {
            Intent intent = new Intent("com.braritor.action.RECORD").setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // create, startCommand and destroy run back to back, so the service is destroyed long
            // before three seconds have passed. By then exactly one failure event must have been
            // posted.
            Robolectric.buildService(RecordService.class, intent).create().startCommand(0, 1).destroy();
            assertEquals(1, listener.events.size());
        } finally {
            // Unregistering in finally keeps the listener off the default bus even when the
            // assertion fails.
            de.greenrobot.event.EventBus.getDefault().unregister(listener);
        }
    }

    // ---- income details of a month ----

    @Test
    public void incomeDetailsShowTheBalanceAndRowsOfTheMonthAndReloadForAnotherMonth() {
        IncomeDetailFragment income = hosted(new IncomeDetailFragment());
        View root = income.getView();
        StickyListHeadersListView list = root.findViewById(R.id.liv_income_sticky);
        // The first answer, for the current month, must show this balance within 10 seconds.
        assertTrue(AppTestSupport.waitFor(() -> "128.50".equals(text(root, R.id.tv_balance)), 10000));
        // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3, shown as "03". Months 10 to 12
        // are shown unpadded.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertEquals(month < 10 ? "0" + month : "" + month, text(root, R.id.tv_moth));
        // a month picked in the pop-up blanks the balance until that month's answer is in: the
        // rows of 2026-11, which the data set's income details fall in
        EventBus.getDefault().post(new YearMonth(2026, 11));
        assertEquals("11", text(root, R.id.tv_moth));
        assertEquals("月/2026", text(root, R.id.tv_year));
        assertEquals("", text(root, R.id.tv_balance));
        assertTrue(AppTestSupport.waitFor(() -> "128.50".equals(text(root, R.id.tv_balance)), 10000));
        // Three rows come back for that month. Row 1 is read as a Detail, and its Commission holds
        // the signed amount.
        assertEquals(3, list.getAdapter().getCount());
        Detail withdrawal = (Detail) list.getAdapter().getItem(1);
        assertEquals("-50.00", withdrawal.Commission);
    }

    // ---- the countries of my footprints ----

    @Test
    public void footprintCountriesShowWhereIHaveBeenAndOpenTheCountry() {
        // the app's start sets the account it stored (none), so u1001 logs in once it has run
        AppTestSupport.waitFor(() -> com.braritor.ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // The user parsed from JSON, with account, id and token, becomes the current session
        // before the fragment starts loading.
        UserSession.bindUser(RuntimeEnvironment.getApplication(),
                JsonUtils.parseObject("{\"account\":{\"id\":\"u1001\"},\"id\":\"u1001\",\"token\":\"t1001\"}", User.class));
        // Hosted like the income fragment. The grid is then polled until its adapter holds three
        // countries.
        FootprintCountryFragment countries = hosted(FootprintCountryFragment.getInstance(0));
        GridView grid = countries.getView().findViewById(R.id.gridview);
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 3, 10000));
        FootprintAddCountryInfo japan = (FootprintAddCountryInfo) grid.getAdapter().getItem(0);
        assertEquals("日本", japan.getLocationName());
        assertTrue(japan.isIsBeen());
        // A null view with position 0 and id 0 runs the grid's item click listener as a tap on the
        // first cell would. The started intent must name the country screen and carry that
        // country's extra_id.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScenicDetailsCountryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(81, next.getIntExtra("extra_id", 0));
    }
}
