/*
 * Robolectric tests of the account screens. They cover the guide shown on a version's first start,
 * login, registration and phone binding with SMS codes, password recovery, settings, push, profile
 * editing, the voice introduction, the collection, the Me tab and the avatar. Each test drives
 * real views through AppTestSupport, then polls with waitFor until the views, or the account
 * record read through stored or detail, show the expected result. Accounts are made either
 * directly with registered or through the screens, using numbers that are unique within the run.
 * After each test, logOut closes every opened screen and ends the session.
 */
package com.braritor;

import static com.braritor.AppTestSupport.click;
import static com.braritor.AppTestSupport.detail;
import static com.braritor.AppTestSupport.meTab;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.shown;
import static com.braritor.AppTestSupport.stored;
import static com.braritor.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braritor.activity.AboutActivity;
import com.braritor.activity.BindPhoneActivity;
import com.braritor.activity.EditUserActivity;
import com.braritor.activity.ImageClipActivity;
import com.braritor.activity.MyCollectionActivity;
import com.braritor.activity.MyCommentActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.VoiceRecordingActivity;
import com.braritor.activity.FindPasswordActivity;
import com.braritor.activity.PushActivity;
import com.braritor.activity.SettingActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.SplashController;
import com.braritor.activity.UserActivity;
import com.braritor.bean.ThirdLoginInfo;
import com.braritor.fragment.AccountAndSecurityFragment;
import com.braritor.fragment.BindPhoneFragment;
import com.braritor.fragment.EditUserFragment;
import com.braritor.fragment.ResidenceFragment;
import com.braritor.fragment.GuidanceFragment;
import com.braritor.fragment.PasswordConfirmFragment;
import com.braritor.fragment.RegisterFragment;
import com.braritor.fragment.ResetPasswordFragment;
import com.braritor.fragment.SupplementFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.support.version.VersionStore;
import com.braritor.util.JsonUtils;
import com.braritor.util.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(AppTestRunner.class)
public class AccountTest {
    /**
     * Shared by the whole class. The "1380000" prefix differs from AccountMoreTest's "1390000", so
     * the two classes never hand out the same number.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(1);

    @After
    public void logOut() {
        // Screens are closed before the session is cleared, so each test begins logged out.
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
    }

    private static String newPhone() {
        // The counter is padded to four digits, so 12 gives "13800000012". Each call takes a fresh
        // value.
        return "1380000" + String.format("%04d", PHONES.getAndIncrement());
    }

    /** An account made on the stand-in directly, as another device would. */
    private static String registered(String password) throws Exception {
        // Only the account record is created here, so the screens under test are the first UI to
        // touch the account.
        return AppTestSupport.registered(newPhone(), password);
    }

    // ---- the screens ----

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static <T extends Fragment> T waitShown(FragmentActivity activity, Class<T> type) {
        // The fragment's simple name is the failure message, so a timeout names what never
        // appeared.
        assertTrue(type.getSimpleName(), AppTestSupport.waitFor(() -> shown(activity, type) != null, 10000));
        return shown(activity, type);
    }

    private static UserActivity loginScreen() {
        // The wait's result is ignored. The login screen opens with a null intent once the
        // application runs, or after 10 seconds.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        return open(UserActivity.class, null);
    }

    /** Logs in through the login screen with a new account; returns its phone. */
    private static String loggedIn() throws Exception {
        String phone = registered("secret1");
        // The returned phone lets callers read this account's record through stored or detail.
        AppTestSupport.logInOnScreen(phone, "secret1");
        return phone;
    }

    // ---- the guide pages on the first start of a version ----

    @Test
    public void firstStartShowsTheGuideWhoseLoginOpensTheLoginScreenAndReadOnGoesToMain() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh run counts as a new version, so the splash shows the guide instead of starting
        // another activity.
        assertTrue(new VersionStore(app).isNewVersion());
        SplashController splash = open(SplashController.class, null);
        GuidanceFragment guide = waitShown(splash, GuidanceFragment.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The guide holds four pages, and its bottom bar is visible.
        assertEquals(4, ((android.support.v4.view.ViewPager) guide.getView().findViewById(R.id.guidance_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, guide.getView().findViewById(R.id.guidance_bottom).getVisibility());

        // By the code, guidance_read starts UserActivity. guidance_login then finishes the splash
        // and starts MainActivity.
        click(guide.getView(), R.id.guidance_read);
        assertEquals(UserActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        click(guide.getView(), R.id.guidance_login);
        AppTestSupport.waitFor(splash::isFinishing, 5000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Leaving the guide records the version, so isNewVersion turns false and the next splash
        // skips the guide.
        assertFalse(new VersionStore(app).isNewVersion());

        // the next start goes straight to the main screen
        SplashController again = open(SplashController.class, null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- log in with phone and password ----

    @Test
    public void phoneAndPasswordLogIn() throws Exception {
        String phone = registered("secret1");
        UserActivity screen = loginScreen();
        View login = screen.findViewById(R.id.login_commit).getRootView();
        // The country code field starts at 86.
        assertEquals("86", ((TextView) login.findViewById(R.id.login_country)).getText().toString());
        type(login, R.id.login_phone_number, phone);
        type(login, R.id.login_password, "secret1");
        // A full phone and a six-character password enable the commit button.
        assertTrue(login.findViewById(R.id.login_commit).isEnabled());
        click(login, R.id.login_commit);

        assertTrue(AppTestSupport.waitFor(screen::isFinishing, 10000));
        assertTrue(UserSession.isLogin());
        // The session's account id must match the stored record, and the detail's phone must be
        // the typed number.
        assertEquals(stored(phone).getString("id"), UserSession.getCurrentAccountId());
        assertEquals(phone, UserSession.getCurrentUserDetail(screen).getUserDetail().getPhoneNum());
    }

    @Test
    public void logInRules() throws Exception {
        String phone = registered("secret1");
        UserActivity screen = loginScreen();
        View login = screen.findViewById(R.id.login_commit).getRootView();
        // both fields need 6 characters before the button is enabled
        type(login, R.id.login_phone_number, phone);
        // A five-character password keeps the button disabled even with a valid phone.
        type(login, R.id.login_password, "12345");
        assertFalse(login.findViewById(R.id.login_commit).isEnabled());
        // the third-party panels stay hidden: the sign-in stand-in reports no client installed
        assertEquals(View.GONE, login.findViewById(R.id.login_with_wechat_panel).getVisibility());

        // a wrong password: the stand-in refuses it and the screen says so
        type(login, R.id.login_password, "wrong-pass");
        click(login, R.id.login_commit);
        // The answer is asynchronous, so the toast is polled. The screen must stay open with
        // nobody logged in.
        assertTrue(AppTestSupport.waitFor(() -> toast("密码错误"), 10000));
        assertFalse(screen.isFinishing());
        assertFalse(UserSession.isLogin());

        // a number not registered
        type(login, R.id.login_phone_number, newPhone());
        type(login, R.id.login_password, "secret1");
        click(login, R.id.login_commit);
        assertTrue(AppTestSupport.waitFor(() -> toast("该手机号未注册"), 10000));
        assertFalse(UserSession.isLogin());
    }

    // The data set's users log in (1001: 13600000005, 123456) and see their
    // own; a new account is numbered past them and has none of 1001's comments
    @Test
    public void theDataSetsUsersLogInAndANewAccountHasNoneOfTheirs() throws Exception {
        // These are the data set's credentials for account 1001.
        AppTestSupport.logInOnScreen("13600000005", "123456");
        assertEquals("1001", UserSession.getCurrentAccountId());
        android.widget.ListAdapter own = myComments();
        // More than one of 1001's own comments must load.
        assertTrue(AppTestSupport.waitFor(() -> own.getCount() > 1, 10000));
        // The comment screens are closed before the sign-up so that myComments opens its own.
        AppTestSupport.closeOpened();

        String phone = AppTestSupport.signUp("新来的阿甲");
        // The id is compared as a number, so any new id of 1002 or more passes.
        assertTrue(Integer.parseInt(stored(phone).getString("id")) > 1001);
        android.widget.ListAdapter none = myComments();
        // the list stops asking once a short page comes
        assertTrue(AppTestSupport.waitFor(() -> none.getCount() == 0, 10000));
    }

    /** Me > 我的评论: its list (all comments) as it loads. */
    private static android.widget.ListAdapter myComments() {
        // Opens the main screen and taps the comment entry on its Me tab. It waits only until the
        // list has an adapter; rows keep loading after return, so callers poll the count.
        MainActivity main = open(MainActivity.class, null);
        AppTestSupport.tap(meTab(main).getView().findViewById(R.id.my_homepage_comment));
        MyCommentActivity comments = AppTestSupport.next(main, MyCommentActivity.class);
        android.widget.ListView list = comments.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null, 10000));
        return list.getAdapter();
    }

    // ---- register with an SMS code, then fill in the profile ----

    @Test
    public void registerWithTheSmsCodeThenSupplementTheProfile() throws Exception {
        UserActivity screen = loginScreen();
        // The register menu item switches the login screen to RegisterFragment.
        shadowOf(screen).clickMenuItem(R.id.register_menu);
        RegisterFragment register = waitShown(screen, RegisterFragment.class);
        String phone = newPhone();
        type(register.getView(), R.id.register_phone, phone);
        click(register.getView(), R.id.register_next);

        PasswordConfirmFragment confirm = waitShown(screen, PasswordConfirmFragment.class);
        // Step two echoes the phone typed on step one.
        assertEquals(phone, ((TextView) confirm.getView().findViewById(R.id.register_phone_number)).getText().toString());
        String code = stored(phone).getString("regCode");
        assertNotNull(code);
        // a wrong code is refused and nothing is made
        type(confirm.getView(), R.id.register_validate_code, "000000".equals(code) ? "111111" : "000000");
        type(confirm.getView(), R.id.register_password, "newpass1");
        click(confirm.getView(), R.id.register_confirm);
        // The wrong code is refused, and the record stays without an id.
        assertTrue(AppTestSupport.waitFor(() -> toast("验证码错误"), 10000));
        assertNull(stored(phone).getString("id"));

        // Only the code is retyped; the password typed earlier is still in its field.
        type(confirm.getView(), R.id.register_validate_code, code);
        click(confirm.getView(), R.id.register_confirm);
        SupplementFragment supplement = waitShown(screen, SupplementFragment.class);
        // Because SupplementFragment has already appeared, the success toast is checked without
        // waiting.
        assertTrue(toast("注册成功"));
        assertEquals("newpass1", stored(phone).getString("password"));
        assertTrue(UserSession.isLogin());

        // submitting before sex and age are set is refused by the screen
        click(supplement.getView(), R.id.user_submit);
        // Submitting before sex and age are set is refused at once, with no request.
        assertTrue(toast("请确认资料补充完毕。"));
        click(supplement.getView(), R.id.btn_female);
        // Any exception while the record or its detail is missing counts as not yet, so the wait
        // keeps polling instead of failing.
        assertTrue(AppTestSupport.waitFor(() -> {
            try {
                return stored(phone).getJSONObject("detail").getIntValue("userSex") == 2;
            } catch (Exception e) {
                return false;
            }
        }, 10000));
    }

    // A third-party account binding a phone (as the guide pages open it): the screen recreated
    // (turned) on either step keeps the account and the number, and the account made is bound to it
    @Test
    public void bindingAPhoneKeepsTheAccountWhenTheScreenIsRecreated() throws Exception {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // The third-party user is serialised by JsonUtils under "extra_data". openId reads the
        // counter without incrementing it.
        ThirdLoginInfo info = new ThirdLoginInfo();
        info.setId("sina");
        info.setOpenId("bind-" + PHONES.get());
        info.setScreenName("微博旅友");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("extra_data", JsonUtils.toJSONString(info));
        // setup drives the activity through create, start and resume. Recreating it at once checks
        // that the bind step survives a configuration change.
        ActivityController<BindPhoneActivity> controller = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup();
        controller.recreate();
        String phone = newPhone();
        View bind = waitShown(controller.get(), BindPhoneFragment.class).getView();
        type(bind, R.id.bind_phone, phone);
        click(bind, R.id.bind_next);
        waitShown(controller.get(), PasswordConfirmFragment.class);
        // The second recreate happens on the confirm step. The number and the nickname taken from
        // ThirdLoginInfo must both survive it.
        controller.recreate();
        View confirm = waitShown(controller.get(), PasswordConfirmFragment.class).getView();
        assertEquals(phone, AppTestSupport.text(confirm, R.id.register_phone_number));
        assertEquals("微博旅友", AppTestSupport.text(confirm, R.id.register_nickname));
        type(confirm, R.id.register_validate_code, stored(phone).getString("regCode"));
        type(confirm, R.id.register_password, "newpass1");
        click(confirm, R.id.register_confirm);
        assertTrue(AppTestSupport.waitFor(() -> toast("注册成功"), 10000));
        // The new account's stored name must be the third-party screen name.
        assertEquals("微博旅友", detail(phone).getString("userName"));
        // This controller was built directly, not through open, so the test tears it down itself.
        controller.pause().stop().destroy();
    }

    // The birthday's 31st, its month then turned to one of 30 days, stays in that month
    @Test
    public void birthdayTurnedToAShorterMonthStaysInIt() throws Exception {
        String phone = loggedIn();
        com.braritor.activity.SupplementActivity screen = open(com.braritor.activity.SupplementActivity.class, null);
        View profile = waitShown(screen, SupplementFragment.class).getView();
        // Tapping the age row shows the date wheels.
        AppTestSupport.tap(profile.findViewById(R.id.edit_change_age));
        com.priralor.wheel.WheelView month = profile.findViewById(R.id.wheel_month);
        // Given the expected 1990-06-30, index 6 is the seventh month and day index 30 is the
        // 31st. Moving the month wheel to index 5 must pull the day back to 30.
        month.setCurrentItem(6);
        ((com.priralor.wheel.WheelView) profile.findViewById(R.id.wheel_day)).setCurrentItem(30);
        month.setCurrentItem(5);
        AppTestSupport.tap(profile.findViewById(R.id.date_confirm));
        // String.valueOf turns a missing birthday into "null", so the wait keeps polling instead
        // of throwing.
        assertTrue(AppTestSupport.waitFor(() -> String.valueOf(detail(phone).getString("birthday")).startsWith("1990-06-30"), 10000));
    }

    // ---- a forgotten password ----

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = registered("oldpass1");
        UserActivity login = loginScreen();
        click(login.findViewById(R.id.login_commit).getRootView(), R.id.login_forget_password);
        // Only the intent is captured here; the test opens the screen itself with that same
        // intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());

        FindPasswordActivity screen = open(FindPasswordActivity.class, next);
        View find = screen.findViewById(R.id.find_next).getRootView();
        type(find, R.id.find_phone, phone);
        click(find, R.id.find_next);
        ResetPasswordFragment reset = waitShown(screen, ResetPasswordFragment.class);
        // Recovery uses the record's pwdCode, which is kept apart from regCode.
        String code = stored(phone).getString("pwdCode");
        type(reset.getView(), R.id.reset_validate_code, code);
        type(reset.getView(), R.id.reset_password, "newpass2");
        click(reset.getView(), R.id.reset_confirm);
        // On success the screen finishes, the success toast shows, and the record holds the new
        // password.
        assertTrue(AppTestSupport.waitFor(screen::isFinishing, 10000));
        assertTrue(toast("修改成功"));
        assertEquals("newpass2", stored(phone).getString("password"));
    }

    @Test
    public void passwordRecoveryOfAnUnknownNumberStopsAtThePhoneStep() {
        // Called only for its wait on the application; the login screen it opens is not used.
        loginScreen();
        FindPasswordActivity screen = open(FindPasswordActivity.class, null);
        View find = screen.findViewById(R.id.find_next).getRootView();
        type(find, R.id.find_phone, "12345");
        // Five digits keep the next button disabled.
        assertFalse(find.findViewById(R.id.find_next).isEnabled());
        type(find, R.id.find_phone, newPhone());
        click(find, R.id.find_next);
        assertTrue(AppTestSupport.waitFor(() -> toast("该手机号未注册"), 10000));
        // The refusal keeps the flow on the phone step, so no reset fragment exists.
        assertNull(shown(screen, ResetPasswordFragment.class));
    }

    // ---- settings ----

    @Test
    public void settingsShowTheVersionAndCacheChecksForUpdatesAndLogsOut() throws Exception {
        loggedIn();
        SettingActivity screen = open(SettingActivity.class, null);
        View settings = screen.findViewById(R.id.setting_logout).getRootView();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.setting_version)).getText().toString());
        // 关于我们, so titled, shows the app's name and that version
        click(settings, R.id.setting_about_us);
        AboutActivity about = AppTestSupport.next(screen, AboutActivity.class);
        assertEquals("关于我们", about.getTitle().toString());
        // findText searches the whole decor view for the app name and version text.
        assertNotNull(AppTestSupport.findText(about.getWindow().getDecorView(), "旅游 1.0"));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_logout).getVisibility());
        // the hidden server entry stays hidden
        assertEquals(View.GONE, settings.findViewById(R.id.setting_server).getVisibility());

        // getVersion reaches the stand-in, whose newest version is this one
        click(settings, R.id.setting_check_version);
        // The version check is answered asynchronously, so the toast is polled.
        assertTrue(AppTestSupport.waitFor(() -> toast("当前为最新版本"), 10000));

        click(settings, R.id.setting_clear_cache);
        // Clearing the cache is immediate, and the size text becomes "0.00kb".
        assertTrue(toast("缓存清除成功"));
        assertEquals("0.00kb", ((TextView) settings.findViewById(R.id.setting_cache_size)).getText().toString());

        // the page scrolls: 退出账户 keeps a row's height and takes a finger
        View logout = settings.findViewById(R.id.setting_logout);
        // The logout row must be as tall as the about row.
        assertEquals(settings.findViewById(R.id.setting_about_us).getHeight(), logout.getHeight());
        AppTestSupport.touchOnScreen(logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog's button before the session
        // and finishing checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(UserSession.isLogin());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pushSwitchTurnsPushOffAndDisablesPrivateMessages() {
        PushActivity screen = open(PushActivity.class, null);
        View push = screen.findViewById(R.id.setting_new_push).getRootView();
        assertTrue(push.findViewById(R.id.push_private).isEnabled());
        click(push, R.id.setting_new_push);
        // true is passed as the default, so reading false proves the switch wrote the preference.
        assertFalse(PreferenceUtils.getBoolean(screen, "new_push", true));
        assertFalse(push.findViewById(R.id.push_private).isEnabled());
    }

    @Test
    public void accountAndSecurityNeedsALogin() {
        SettingActivity screen = open(SettingActivity.class, null);
        click(screen.findViewById(R.id.setting_logout).getRootView(), R.id.setting_account_and_security);
        // With no login, the row starts the login screen and never shows the security fragment.
        assertEquals(UserActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shown(screen, AccountAndSecurityFragment.class));
    }

    // ---- edit the profile, voice introduction ----

    @Test
    public void editProfileSexResidenceAndNickname() throws Exception {
        String phone = loggedIn();
        EditUserActivity screen = open(EditUserActivity.class, null);
        EditUserFragment edit = waitShown(screen, EditUserFragment.class);
        View root = edit.getView();
        // The nickname field is preloaded from the stored detail.
        assertEquals(detail(phone).getString("userName"), ((TextView) root.findViewById(R.id.edit_nickname)).getText().toString());

        click(root, R.id.edit_change_sex);
        assertEquals(View.VISIBLE, root.findViewById(R.id.sex_panel).getVisibility());
        click(root, R.id.sex_male);
        // A male pick stores userSex 1, just as the female pick earlier stores 2.
        assertTrue(AppTestSupport.waitFor(() -> detail(phone).getIntValue("userSex") == 1, 10000));

        // a nickname of 2 characters is refused by the screen, a valid one reaches the stand-in
        click(root, R.id.edit_change_nickname);
        type(root, R.id.comment_edit, "ab");
        // 保存 takes a finger's size; the rule text has its own line under the input
        View panel = root.findViewById(R.id.comment_layout), save = panel.findViewById(R.id.submit);
        // 48 dp in pixels: at density 2.0 the save button must be at least 96 pixels in width and
        // in height. The "width x height" string is the failure message.
        float finger = 48 * save.getResources().getDisplayMetrics().density;
        assertTrue(save.getWidth() + " x " + save.getHeight(), save.getWidth() >= finger && save.getHeight() >= finger);
        int[] input = new int[2], rule = new int[2];
        panel.findViewById(R.id.comment_edit).getLocationInWindow(input);
        panel.findViewById(R.id.text).getLocationInWindow(rule);
        // Both positions are window coordinates, so the rule's top must sit at or below the
        // input's bottom. For example, an input at y 300 that is 120 tall needs the rule at y 420
        // or lower.
        assertTrue(rule[1] >= input[1] + panel.findViewById(R.id.comment_edit).getHeight());
        AppTestSupport.touch(save);
        // A two-character name is refused at once, with the rule text as the toast.
        assertTrue(toast("请输入4-16位字符，仅支持中文/英文/数字/下划线"));
        type(root, R.id.comment_edit, "旅行者小王");
        AppTestSupport.touch(save);
        assertTrue(AppTestSupport.waitFor(() -> "旅行者小王".equals(detail(phone).getString("userName")), 10000));

        click(root, R.id.edit_change_residence);
        ResidenceFragment residence = waitShown(screen, ResidenceFragment.class);
        android.widget.ListView list = residence.getView().findViewById(R.id.list_residence);
        // The first click on row 0 picks a province, after which the list shows cities. Row 0 of
        // that list is checked by name before the second click selects it.
        list.performItemClick(null, 0, 0);
        assertEquals("北京", ((com.braritor.data.CityItem) list.getAdapter().getItem(0)).getName());
        list.performItemClick(null, 0, 0);
        // Both province and city are polled, since each must reach the record.
        assertTrue(AppTestSupport.waitFor(() -> "北京".equals(detail(phone).getString("province"))
                && "北京".equals(detail(phone).getString("city")), 10000));
    }

    // A 常住地 picked goes back to the profile (the page under it), which shows it
    @Test
    public void aResidencePickedGoesBackToTheProfileShowingIt() throws Exception {
        loggedIn();
        MainActivity main = AppTestSupport.openHome();
        click(meTab(main).getView(), R.id.my_homepage_user);
        EditUserActivity screen = AppTestSupport.next(main, EditUserActivity.class);
        EditUserFragment edit = waitShown(screen, EditUserFragment.class);
        click(edit.getView(), R.id.edit_change_residence);
        ResidenceFragment residence = waitShown(screen, ResidenceFragment.class);
        AppTestSupport.tapRow(residence.getView(), "云南");
        AppTestSupport.tapRow(residence.getView(), "丽江");
        // Picking a city returns to the profile inside the same activity. The profile shows
        // province and city joined by a space and must be visible.
        assertFalse(screen.isFinishing());
        assertTrue(AppTestSupport.waitFor(() -> "云南 丽江".equals(AppTestSupport.text(edit.getView(), R.id.edit_residence)), 10000));
        assertTrue(edit.isVisible());
    }

    // A nickname saved on the profile opened from the Me page shows there after Back and
    // on the profile opened again (a new account: the stand-in keeps 旅行者's name for other tests)
    @Test
    public void aNewNicknameShowsOnTheMePageAndTheProfileOpenedAgain() throws Exception {
        loggedIn();
        MainActivity main = AppTestSupport.openHome();
        View me = meTab(main).getView();
        nicknameChangedFromTheMePage(main, me, "旅行者阿福");
        click(me, R.id.my_homepage_user);
        // The profile opened again must show the saved name.
        View again = waitShown(AppTestSupport.next(main, EditUserActivity.class), EditUserFragment.class).getView();
        assertEquals("旅行者阿福", AppTestSupport.text(again, R.id.edit_nickname));
    }

    /** Changes the nickname on the profile opened from the Me page, and back there sees it shown. */
    private static void nicknameChangedFromTheMePage(MainActivity main, View me, String name) throws Exception {
        click(me, R.id.my_homepage_user);
        // The main screen is marked covered before the profile screen is taken from it. back and
        // backTo later return the test to it.
        AppTestSupport.covered(main);
        EditUserActivity screen = AppTestSupport.next(main, EditUserActivity.class);
        View root = waitShown(screen, EditUserFragment.class).getView();
        click(root, R.id.edit_change_nickname);
        type(root, R.id.comment_edit, name);
        AppTestSupport.touch(root.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> toast("修改成功"), 10000));
        AppTestSupport.back(screen);
        AppTestSupport.backTo(main);
        // The Me page's name is polled because it refreshes only after the return.
        assertTrue(AppTestSupport.waitFor(() -> name.equals(AppTestSupport.text(me, R.id.my_homepage_user_name)), 10000));
    }

    /** Counts the zone answers that reach the screens. */
    public static class ZoneAnswers {
        /**
         * Package-private, so the test reads it directly after unregistering.
         */
        int count;

        /**
         * The org.greenrobot EventBus delivers only to methods annotated with Subscribe.
         */
        @org.greenrobot.eventbus.Subscribe
        public void onEvent(com.braritor.net.event.user.LoginResponse response) {
            count++;
        }
    }

    // The Me page, refreshed on return once its nickname was changed, asks for the zone no more
    // when the user comes back to it later
    @Test
    public void theMePageRefreshedOnReturnIsNotAskedAgainOnEveryReturn() throws Exception {
        loggedIn();
        MainActivity main = AppTestSupport.openHome();
        View me = meTab(main).getView();
        nicknameChangedFromTheMePage(main, me, "旅行者阿贵");
        // Pending calls from the nickname change are answered first, so the counter sees only what
        // the later return triggers.
        AppTestSupport.callsAnswered();

        ZoneAnswers zones = new ZoneAnswers();
        org.greenrobot.eventbus.EventBus.getDefault().register(zones);
        click(me, R.id.my_homepage_setting);
        AppTestSupport.covered(main);
        // Going to settings and back is the return that must not bring another LoginResponse.
        AppTestSupport.backTo(main);
        AppTestSupport.callsAnswered();
        // Unregistered before the assertion, so nothing is counted after the calls are answered.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(zones);
        assertEquals(0, zones.count);
    }

    @Test
    public void voiceIntroductionIsRecordedAsWavAndUploaded() throws Exception {
        String phone = loggedIn();
        // The permissions are granted through the shadow application, so the recorder may use the
        // microphone and storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VoiceRecordingActivity screen = open(VoiceRecordingActivity.class, null);
        View root = screen.findViewById(R.id.voice_record).getRootView();
        View record = root.findViewById(R.id.voice_record);
        // A down event at (0, 0) with zero times, dispatched straight to the record view, starts
        // the press.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        long start = System.currentTimeMillis();
        // Used as a pause: the condition turns true after 3.3 seconds, within the 5-second limit,
        // so the press lasts longer than three seconds.
        AppTestSupport.waitFor(() -> System.currentTimeMillis() - start > 3300, 5000);
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        // Idling the main looper runs the work posted after the release, which shows the play
        // panel.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.voice_play_layout).getVisibility());

        // the recording is a real WAV file
        java.io.File wav = null;
        // The most recently modified file in the root directory is taken as the new recording.
        for (java.io.File f : new java.io.File(AppConfig.getRootDirectory()).listFiles()) {
            if (wav == null || f.lastModified() > wav.lastModified()) {
                wav = f;
            }
        }
        byte[] head = java.nio.file.Files.readAllBytes(wav.toPath());
        // A RIFF WAVE file begins with "RIFF" at bytes 0 to 3 and "WAVE" at bytes 8 to 11.
        assertEquals("RIFF", new String(head, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WAVE", new String(head, 8, 4, StandardCharsets.US_ASCII));
        // The file must be longer than 44 + 2 × 48000 × 4 = 384044 bytes.
        assertTrue(head.length > 44 + 2 * 48000 * 4);

        click(root, R.id.voice_submit);
        // The upload may take up to 60 seconds. The latest toast is the failure message.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppTestSupport.waitFor(screen::isFinishing, 60000));
        assertNotNull(detail(phone).getString("selfAudio"));
        // The stored audio length must be at least 3.
        assertTrue(detail(phone).getIntValue("selfAudioLength") >= 3);
    }

    // ---- my collection ----

    @Test
    public void myCollectionListsTheLinesOfTheStandIn() throws Exception {
        loggedIn();
        MyCollectionActivity screen = open(MyCollectionActivity.class, null);
        android.widget.ListView list = screen.findViewById(R.id.data_list);
        // The wait also requires a first row that is a Line, so the cast below holds.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2
                && list.getAdapter().getItem(0) instanceof com.braritor.bean.Line, 10000));
        assertEquals("杭州经典两日游", ((com.braritor.bean.Line) list.getAdapter().getItem(0)).getName());
        // With rows loaded, the empty view stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    // ---- the Me page, tab 4 of the main screen ----

    @Test
    public void meTabLoggedOutOffersTheLogin() {
        // The wait's result is ignored, as in the other helpers.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        MainActivity main = open(MainActivity.class, null);
        View me = meTab(main).getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.my_homepage_no_user).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.my_homepage_user).getVisibility());
        // While logged out, the pending payment count reads "0".
        assertEquals("0", ((TextView) me.findViewById(R.id.my_homepage_wait_payment)).getText().toString());
        click(me, R.id.my_homepage_no_user);
        assertEquals(UserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // an entry that needs a login sends to the login screen too
        click(me, R.id.my_homepage_collection);
        assertEquals(UserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabShowsTheUserAndOpensEditSettingsAndCollection() throws Exception {
        String phone = loggedIn();
        MainActivity main = open(MainActivity.class, null);
        View me = meTab(main).getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.my_homepage_user).getVisibility());
        TextView name = me.findViewById(R.id.my_homepage_user_name);
        // The displayed name is polled until it equals the stored userName.
        assertTrue(AppTestSupport.waitFor(() -> detail(phone).getString("userName").equals(name.getText().toString()), 10000));

        click(me, R.id.my_homepage_user);
        // Each entry is checked through the next activity the main screen started.
        assertEquals(EditUserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(me, R.id.my_homepage_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(me, R.id.my_homepage_collection);
        assertEquals(MyCollectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarIsClippedUploadedAndBecomesThePhoto() throws Exception {
        String phone = loggedIn();
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // A 200 by 200 solid red image. PNG is lossless, so the quality argument of 100 changes
        // nothing.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.RED);
        // try-with-resources closes the stream, so the file is complete before the clip screen
        // reads it.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageClipActivity.class)
                .putExtra("IMAGE_CLIP_EXTRA_PATH", picture.getPath()).putExtra("request_code", 1);
        ImageClipActivity screen = open(ImageClipActivity.class, intent);
        shadowOf(screen).clickMenuItem(R.id.submit_menu);
        // The upload may take up to 60 seconds to fill userPhoto; only then must the screen
        // finish.
        assertTrue(AppTestSupport.waitFor(() -> detail(phone).getString("userPhoto").length() > 0, 60000));
        assertTrue(AppTestSupport.waitFor(screen::isFinishing, 10000));
    }
}
