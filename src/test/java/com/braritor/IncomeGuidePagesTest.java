/*
 * Robolectric tests that walk the app's income screens, the guide application and guide centre,
 * and the guides-tab pages by tapping through real activities, then check both the screens and
 * what the server handlers recorded. Each test logs in, either as a fresh account through loggedIn
 * or as a seeded one, and opens MainActivity or a single activity. It follows each started screen
 * with next() and polls with waitFor, because server replies arrive asynchronously. The phone
 * field links loggedIn to logIn, so a later login reuses the last account made, or whichever
 * account a test puts back into phone. After each test every opened screen is closed and any
 * session is logged out.
 */
package com.braritor;

import static com.braritor.AppTestSupport.pickCity;
import static com.braritor.AppTestSupport.call;
import static com.braritor.AppTestSupport.click;
import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braritor.activity.AboApplyActivity;
import com.braritor.activity.AboApplySuccessActivity;
import com.braritor.activity.AboriginalCityActivity;
import com.braritor.activity.AborigineActivity;
import com.braritor.activity.AborigineCenterActivity;
import com.braritor.activity.ScenicDetailsCountryActivity;
import com.braritor.activity.BoundUserActivity;
import com.braritor.activity.CityActivity;
import com.braritor.activity.ImageClipActivity;
import com.braritor.activity.MultiImageActivity;
import com.braritor.activity.CustomCodeActivity;
import com.braritor.activity.InvitationApplyDistributorActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MyIncomeActivity;
import com.braritor.activity.NewnessPlayActivity;
import com.braritor.activity.RetailDimensionalCodeActivity;
import com.braritor.activity.ReturnMoneyProductActivity;
import com.braritor.activity.TourGuideCardActivity;
import com.braritor.activity.TourGuideDetailActivity;
import com.braritor.activity.TourGuideFeatureActivity;
import com.braritor.activity.TourGuideListActivity;
import com.braritor.activity.TourGuideManageActivity;
import com.braritor.activity.TourGuideSpotListActivity;
import com.braritor.activity.WebActivity;
import com.braritor.bean.BoundUser;
import com.braritor.bean.NewnessPlay;
import com.braritor.bean.ProductRebateList;
import com.braritor.bean.TourGuide;
import com.braritor.bean.TourGuideSpot;
import com.braritor.fragment.TourGuideCardFragment;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import server.GuideHandlers;
import server.IncomeGuideHandlers;

/**
 * The Me page's income screens, applying to be a guide and the guide centre, and the
 * guides tab's pages (new plays of a city, other cities, a tour guide), each reached by the taps
 * the app routes through, against the server stand-in.
 */
@RunWith(AppTestRunner.class)
public class IncomeGuidePagesTest {
    /**
     * Static, so it keeps counting across the fresh instance JUnit makes for each test, and no two
     * tests register the same phone number; the first call yields 1.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(1);

    @Before
    public void appStarted() {
        // Each test first waits, for at most 10 000 ms, until the application object reports that
        // it is running.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void closeScreensAndLogOut() {
        // Screens are closed before the logout, and the logout runs only when a session exists, so
        // the next test always starts logged out.
        AppTestSupport.closeOpened();
        if (UserSession.isLogin()) {
            UserSession.logout(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Reads the whole body at a URL as UTF-8; try-with-resources closes the stream even when the
     * read throws.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A new account, registered on the stand-in (as another device would), then logged in through the login screen. */
    private String loggedIn() throws Exception {
        // The counter is padded to four digits, so the first call registers 1370018 followed by
        // 0001, an 11-digit number; the number is kept in phone for logIn, which uses the same
        // password.
        phone = AppTestSupport.registered("1370018" + String.format("%04d", PHONES.getAndIncrement()), "secret1");
        return logIn();
    }

    /**
     * The account logIn uses, set by loggedIn; a test can assign an earlier number here to switch
     * back to that account.
     */
    private String phone;

    /** Logs in through the login screen with the account made last. */
    private String logIn() {
        // Logs in through the on-screen form, then returns the id of the session that login
        // created.
        AppTestSupport.logInOnScreen(phone, "secret1");
        return UserSession.getCurrentAccountId();
    }

    private static View meTab(MainActivity main) {
        // Clicks go to the Me fragment's own view, because that is where its rows (homepage
        // native, income) live.
        return AppTestSupport.meTab(main).getView();
    }

    /** the main screen's guides tab on 杭州 (city 30), whose local guides the stand-in has */
    private MainActivity guidesTab() {
        pickCity(30, "杭州");
        // The city is picked before MainActivity opens, so the main screen loads 杭州; the guides
        // tab is checked after the activity exists.
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_aborigine);
        return main;
    }

    private static View shown(Activity activity, int id) {
        // Polls until the view both exists and is shown, failing the test after 10 000 ms; it is
        // used for views that appear only once data has loaded.
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown(), 10000));
        return activity.findViewById(id);
    }

    /**
     * A saved application at 杭州 (locationId 30) with occupation 导游, one specialty and photo URLs;
     * the first test replaces the place, job and specialty and checks that the sent copy differs.
     */
    private static final String APPLICATION = "{\"location\":\"杭州\",\"locationId\":\"30\",\"aboriginal\":{"
            + "\"headPhoto\":\"http://127.0.0.1/pic/head.png\",\"occupation\":\"导游\",\"specialties\":[{\"name\":\"摄影\"}],"
            + "\"introduce\":\"我在杭州生活了二十年，熟悉西湖周边的每一条小路和每一家老店。\","
            + "\"personalPhoto\":[\"http://127.0.0.1/pic/p1.png\"]}}";

    // Me > 当地人 opens the join page for a user who is no guide; its button opens the
    // application; once sent, the user is a guide and the same tap opens the guide centre, with
    // the user's own figures; the ID step skipped, its identity reads 未验证
    @Test
    public void joinPageLeadsToTheApplicationAndAGuideGetsItsOwnCentre() throws Exception {
        String accountId = loggedIn();
        MainActivity main = open(MainActivity.class, null);
        click(meTab(main), R.id.my_homepage_native);
        WebActivity join = next(main, WebActivity.class);
        String url = ((WebView) join.findViewById(R.id.webVi)).getUrl();
        assertTrue(url, url.endsWith("/pic/join_aboriginal.html"));
        // Confirms that the page's script calls the payObj bridge with false, so invoking the
        // bridge by reflection below reproduces the button's effect.
        assertTrue(page(url).contains("payObj.enterAborigine(false)"));
        // the page's button, as its script calls the bridge
        Object bridge = shadowOf((WebView) join.findViewById(R.id.webVi)).getJavascriptInterface("payObj");
        // getDeclaredMethod looks on the bridge's own class; setAccessible lets the call go
        // through whatever the class's or method's visibility.
        java.lang.reflect.Method enter = bridge.getClass().getDeclaredMethod("enterAborigine", boolean.class);
        enter.setAccessible(true);
        enter.invoke(bridge, false);

        // the application the user began before, kept by the server, is taken up and sent
        GuideHandlers.addApplication(accountId, APPLICATION);
        AboApplyActivity apply = next(join, AboApplyActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> apply.findViewById(R.id.tv_job_content) != null
                && "导游".equals(text(apply, R.id.tv_job_content)), 10000));
        // the base step's rows on the phone's screen: a new head photo, 北京 as the place, 教师 and
        // 徒步 picked in their panels and confirmed
        View base = apply.getWindow().getDecorView();
        // The permissions are granted first, so the avatar flow's permission checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A real 120×120 JPEG is written to the cache directory, so the picker and the clip screen
        // get a decodable image.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(120, 120, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The rows list is emptied and given this one path, and the provider is registered under
        // the MediaStore authority, so the gallery query the picker makes returns only this photo.
        MePagesTest.Rows.rows.clear();
        MePagesTest.Rows.rows.add(new String[]{photo.getPath()});
        org.robolectric.Robolectric.buildContentProvider(MePagesTest.Rows.class).create(android.provider.MediaStore.AUTHORITY);
        click(base, R.id.rl_avatar);
        MultiImageActivity picker = next(apply, MultiImageActivity.class);
        ((android.widget.GridView) picker.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
        click(picker.findViewById(R.id.btn_done));
        ImageClipActivity clip = next(apply, ImageClipActivity.class);
        // The clip screen's submit menu item crops the photo; the test waits up to 30 000 ms,
        // longer than elsewhere, for that screen to finish.
        shadowOf(clip).clickMenuItem(R.id.submit_menu);
        assertTrue(AppTestSupport.waitFor(clip::isFinishing, 30000));
        click(base, R.id.rl_aborigin_place);
        CityActivity cities = next(apply, CityActivity.class);
        // The city list loads asynchronously, so the test waits for the 北京 cell before clicking
        // it.
        assertTrue(AppTestSupport.waitFor(() -> CityHomeTest.cityCell(cities, "北京") != null, 10000));
        click(CityHomeTest.cityCell(cities, "北京"));
        // Picking a city returns straight to the form and fills the place row.
        assertEquals("北京", text(apply, R.id.tv_place_content));
        click(base, R.id.rl_aborigin_job);
        // The occupation panel's rows load asynchronously; 教师 is tapped only once it is found, and
        // the confirm writes it into the job row in place of 导游.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(apply.findViewById(R.id.occupation_panel), "教师") != null, 10000));
        AppTestSupport.tapRow(apply.findViewById(R.id.occupation_panel), "教师");
        click(base, R.id.occupation_confirm);
        assertEquals("教师", text(apply, R.id.tv_job_content));
        click(base, R.id.rl_option_features);
        AppTestSupport.tapRow(apply.findViewById(R.id.specialty_panel), "徒步");
        click(base, R.id.specialty_confirm);
        // Confirming the specialty panel closes it, which shows the choice was taken.
        assertFalse(apply.findViewById(R.id.specialty_panel).isShown());
        click(base, R.id.btn_next_step);
        // 跳过 appears only after the next-step tap; skipping the ID step is why the centre later
        // reads 未验证.
        click(shown(apply, R.id.tv_jump_to_next), R.id.tv_jump_to_next);
        assertTrue(AppTestSupport.waitFor(apply::isFinishing, 10000));
        // The success screen is the activity the form started as it finished.
        assertEquals(AboApplySuccessActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        // The server's copy shows the new choices: locationId 12 for 北京 in place of 30, the job
        // 教师, 徒步 among the specialties, and a head photo URL other than the one saved earlier.
        com.alibaba.fastjson.JSONObject sent = JSON.parseObject(GuideHandlers.application(accountId));
        assertEquals("12", sent.getString("locationId"));
        assertEquals("教师", sent.getJSONObject("aboriginal").getString("occupation"));
        assertTrue(sent.getJSONObject("aboriginal").getJSONArray("specialties").toString().contains("徒步"));
        assertFalse("http://127.0.0.1/pic/head.png".equals(sent.getJSONObject("aboriginal").getString("headPhoto")));

        // the next log in reads the user's zone, which now says guide
        logIn();
        assertTrue(UserSession.getCurrentUserDetail(main).getIsAboriginal());
        MainActivity again = open(MainActivity.class, null);
        click(meTab(again), R.id.my_homepage_native);
        // On a fresh main screen the same Me row now opens the guide centre instead of the join
        // page.
        AborigineCenterActivity centre = next(again, AborigineCenterActivity.class);
        // A new guide's total income reads 0.0.
        assertTrue(AppTestSupport.waitFor(() -> centre.findViewById(R.id.abo_center_all_income) != null
                && "0.0".equals(text(centre, R.id.abo_center_all_income)), 10000));
        assertEquals("未验证", text(centre, R.id.abo_center_id_verify_status));
        // 身份信息 takes the application up again, at the place it was sent with (not the app's city)
        pickCity(30, "杭州");
        click(centre.getWindow().getDecorView(), R.id.abo_center_id_verify);
        AboApplyActivity reopened = next(centre, AboApplyActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "教师".equals(text(reopened, R.id.tv_job_content)), 10000));
        assertEquals("北京", text(reopened, R.id.tv_place_content));
    }

    // The data set's guide u2002 (阿强, identity passed, no licence yet) > Me > 当地人 > 我的导游证:
    // the licence sent with its number and photo reads 审核中 (nothing reviews it), and so does the
    // guide service; a second account gets no one's licence
    @Test
    public void aSentLicenceReadsInReview() throws Exception {
        // A seeded account, logged in through the login screen.
        AppTestSupport.logInOnScreen("13600000003", "123456");
        MainActivity main = AppTestSupport.openHome();
        click(meTab(main), R.id.my_homepage_native);
        AborigineCenterActivity centre = next(main, AborigineCenterActivity.class);
        // Before the licence is sent, its status reads 未验证.
        assertTrue(AppTestSupport.waitFor(() -> "未验证".equals(text(centre, R.id.tour_guide_card_status)), 10000));
        click(centre.getWindow().getDecorView(), R.id.lv_tour_guide_card);
        TourGuideCardActivity card = next(centre, TourGuideCardActivity.class);
        ((EditText) card.findViewById(R.id.edit_tour_card_num)).setText("D-3301-000456");
        // A PNG from the server's data folder is copied to a temp file, so the form uploads a real
        // image.
        java.io.File photo = java.io.File.createTempFile("licence", ".png");
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/data/pic/spot.png"), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Posting an ImageRequest on the default EventBus delivers the chosen path to the card
        // form, in the same way the image picker does.
        com.braritor.event.ImageRequest picked = new com.braritor.event.ImageRequest();
        picked.setImages(new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getPath())));
        org.greenrobot.eventbus.EventBus.getDefault().post(picked);
        Fragment form = AppTestSupport.shown(card, TourGuideCardFragment.class);
        // The form's private uploadedImageUrl is polled until the upload yields a URL, so the
        // submit below happens after the upload.
        assertTrue(AppTestSupport.waitFor(() -> ReflectionHelpers.getField(form, "uploadedImageUrl") != null, 10000));
        click(card.getWindow().getDecorView(), R.id.btn_next_step);
        // The licence counts as sent only once the server holds one for the seeded guide's
        // account.
        assertTrue(AppTestSupport.waitFor(() -> GuideHandlers.hasLicense("u2002"), 10000));

        AppTestSupport.backTo(centre);
        // Going back to the centre refreshes it, and the licence status becomes 审核中.
        assertTrue(AppTestSupport.waitFor(() -> "审核中".equals(text(centre, R.id.tour_guide_card_status)), 10000));
        assertEquals("导游服务审核中", text(centre, R.id.scenic_tour_guide_status));

        // A second, new account opens the card screen directly, with 已验证 as its extra.
        loggedIn();
        TourGuideCardActivity other = open(TourGuideCardActivity.class, new Intent().putExtra("extra_data", "已验证"));
        assertTrue(AppTestSupport.waitFor(() -> "您还没有上传导游证".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // This account has no licence, so the number field stays empty and a toast says so.
        assertEquals("", text(other, R.id.edit_tour_card_num));
    }

    /** Me > 我的收入, on 北京 (city 12), whose rebate products the stand-in has */
    private MyIncomeActivity income() throws Exception {
        // The city is picked before the login and the main screen, so the income pages load 北京's
        // data.
        pickCity(12, "北京");
        loggedIn();
        MainActivity main = open(MainActivity.class, null);
        click(meTab(main), R.id.my_homepage_income);
        MyIncomeActivity income = next(main, MyIncomeActivity.class);
        // The income screen is returned only once the custom-code row is shown, meaning its data
        // has loaded.
        assertTrue(AppTestSupport.waitFor(() -> income.findViewById(R.id.lv_custom).isShown(), 10000));
        return income;
    }

    // 我的收入 > 返佣商品: the rebate products of the city, narrowed to one type in the popup
    @Test
    public void rebateProductsOfTheCityAreNarrowedByType() throws Exception {
        MyIncomeActivity income = income();
        // The rebate-products row opens the products screen for the city picked in income().
        click(income.getWindow().getDecorView(), R.id.return_money);
        ReturnMoneyProductActivity products = next(income, ReturnMoneyProductActivity.class);
        ListView list = products.findViewById(R.id.data_list);
        // The list starts with both of the city's rebate products.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
        assertEquals("故宫门票", ((ProductRebateList) list.getAdapter().getItem(0)).getTitle());
        // The adapter builds the first row, so the test can read the first group title inside its
        // container.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("A.成人票", ((TextView) ((android.view.ViewGroup) row.findViewById(R.id.ll_group_container))
                .getChildAt(0).findViewById(R.id.group_title)).getText().toString());

        click(products.getWindow().getDecorView(), R.id.tv_rebate_type);
        // The type picker is the popup window opened most recently.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = popup.getContentView().findViewById(R.id.lv_select);
        // The popup lists three types; the one at position 2 is 门票, with a product count of 1.
        assertEquals(3, types.getAdapter().getCount());
        View ticket = types.getAdapter().getView(2, null, types);
        assertEquals("门票", ((TextView) ticket.findViewById(R.id.tv_item_content)).getText().toString());
        assertEquals("1", ((TextView) ticket.findViewById(R.id.tv_item_number)).getText().toString());
        // Tapping that type reloads the list, which narrows to the single product whose rebate
        // type is 2, and the tab label shows the type's name.
        types.performItemClick(ticket, 2, 2);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        assertEquals("门票", text(products, R.id.tv_rebate_type));
        assertEquals(2, ((ProductRebateList) list.getAdapter().getItem(0)).getRebateType());
    }

    // 我的收入 > 自定义推广码 and 我的二维码: a custom code is kept and the QR code carries it; a
    // code the server refuses shows its message
    @Test
    public void customCodeIsKeptAndTheQrCodeCarriesIt() throws Exception {
        MyIncomeActivity income = income();
        // The account id is part of the code set below, so the code is unique to this account.
        String accountId = UserSession.getCurrentAccountId();
        click(income.getWindow().getDecorView(), R.id.lv_custom);
        CustomCodeActivity custom = next(income, CustomCodeActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "尚未设置自定义分销码".equals(text(custom, R.id.tv_current_code)), 10000));
        ((EditText) custom.findViewById(R.id.et_code)).setText("杭州");
        // 杭州 is refused, and the toast gives the rule: 4 to 12 letters or digits.
        click(custom.getWindow().getDecorView(), R.id.btn_commit);
        assertTrue(AppTestSupport.waitFor(() -> "分销码须为4到12位字母或数字".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) custom.findViewById(R.id.et_code)).setText("XH" + accountId);
        // XH followed by the account id is accepted; the label then shows it, and the server
        // stores it for the account.
        click(custom.getWindow().getDecorView(), R.id.btn_commit);
        assertTrue(AppTestSupport.waitFor(() -> ("当前分销码：XH" + accountId).equals(text(custom, R.id.tv_current_code)), 10000));
        assertEquals("XH" + accountId, IncomeGuideHandlers.customCode(accountId));

        click(income.getWindow().getDecorView(), R.id.lv_dimensional_code);
        RetailDimensionalCodeActivity qr = next(income, RetailDimensionalCodeActivity.class);
        // The QR screen's URL ends with the custom code as its code parameter, and the image view
        // holds a drawn code.
        assertTrue(AppTestSupport.waitFor(() -> text(qr, R.id.tv_code_url).endsWith("code=XH" + accountId), 10000));
        assertTrue(((android.widget.ImageView) qr.findViewById(R.id.iv_code)).getDrawable() != null);
    }

    // 我的收入 > 邀请申请分销商: an empty code is refused on the screen, an unknown one by the
    // server; another retailer's code is bound, and then shown instead of the form
    @Test
    public void invitationCodeIsCheckedAndBound() throws Exception {
        // Gives another account (r1) the custom code XIHU88 on the server before the app opens, so
        // that code exists and belongs to someone else.
        call("/api/Retailer/v1/ApplyCustomRetailerCode", "{\"accountId\":\"r1\",\"code\":\"XIHU88\"}");
        MyIncomeActivity income = income();
        click(income.getWindow().getDecorView(), R.id.lv_invitation_apply);
        InvitationApplyDistributorActivity apply = next(income, InvitationApplyDistributorActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "填写邀请码，申请成为分销商".equals(text(apply, R.id.tv_current_code)), 10000));
        // An empty field is refused by the screen itself, so the toast is checked without waiting
        // for a reply.
        click(apply.getWindow().getDecorView(), R.id.btn_commit);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_code)).setText("NOPE");
        click(apply.getWindow().getDecorView(), R.id.btn_commit);
        // An unknown code goes to the server, and its message comes back as a toast.
        assertTrue(AppTestSupport.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) apply.findViewById(R.id.et_code)).setText("XIHU88");
        click(apply.getWindow().getDecorView(), R.id.btn_commit);
        // After the bind, the label shows the bound code and the commit button is disabled.
        assertTrue(AppTestSupport.waitFor(() -> "已绑定邀请码：XIHU88".equals(text(apply, R.id.tv_current_code)), 10000));
        assertFalse(apply.findViewById(R.id.btn_commit).isEnabled());
        assertEquals("XIHU88", IncomeGuideHandlers.boundCode(UserSession.getCurrentAccountId()));
    }

    // 邀请申请分销商 between two accounts made through the app: the second may not bind its own
    // default code (R and its id) though it has a custom one; it binds the first's, and the
    // first's 绑定用户 lists it
    @Test
    public void aBoundInvitationCodeAddsTheBinderToTheRetailersUsers() throws Exception {
        // The first account, whose default code is R followed by its id.
        String retailer = loggedIn();
        // Kept because income() makes a second account and overwrites phone.
        String retailerPhone = phone;
        MyIncomeActivity income = income();
        String binder = UserSession.getCurrentAccountId();
        // The second account is given a custom code, to show that a custom code does not make its
        // own default code usable.
        call("/api/Retailer/v1/ApplyCustomRetailerCode", "{\"accountId\":\"" + binder + "\",\"code\":\"XB" + binder + "\"}");
        click(income.getWindow().getDecorView(), R.id.lv_invitation_apply);
        InvitationApplyDistributorActivity apply = next(income, InvitationApplyDistributorActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "填写邀请码，申请成为分销商".equals(text(apply, R.id.tv_current_code)), 10000));
        ((EditText) apply.findViewById(R.id.et_code)).setText("R" + binder);
        // R followed by the binder's own id is refused with 不能使用自己的邀请码.
        click(apply.getWindow().getDecorView(), R.id.btn_commit);
        assertTrue(AppTestSupport.waitFor(() -> "不能使用自己的邀请码".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) apply.findViewById(R.id.et_code)).setText("R" + retailer);
        // The first account's default code binds, and the label shows it.
        click(apply.getWindow().getDecorView(), R.id.btn_commit);
        assertTrue(AppTestSupport.waitFor(() -> ("已绑定邀请码：R" + retailer).equals(text(apply, R.id.tv_current_code)), 10000));

        // phone still holds the binder's number here; its nickname is 用户 followed by the last four
        // digits, so 13700180005 gives 用户0005.
        String binderName = "用户" + phone.substring(phone.length() - 4);
        // Putting the first account's number back lets logIn switch the session to it.
        phone = retailerPhone;
        logIn();
        MainActivity main = open(MainActivity.class, null);
        click(meTab(main), R.id.my_homepage_income);
        MyIncomeActivity mine = next(main, MyIncomeActivity.class);
        // The bound-users row is tapped only once it is shown.
        assertTrue(AppTestSupport.waitFor(() -> mine.findViewById(R.id.lv_bound_user).isShown(), 10000));
        click(mine.getWindow().getDecorView(), R.id.lv_bound_user);
        BoundUserActivity bound = next(mine, BoundUserActivity.class);
        ListView users = bound.findViewById(R.id.data_list);
        // Polls until the count reads 1 and the adapter's first item is a loaded BoundUser; its
        // nickname must be the binder's.
        assertTrue(AppTestSupport.waitFor(() -> "1".equals(text(bound, R.id.bound_user_count))
                && users.getAdapter() != null && users.getAdapter().getItem(0) instanceof BoundUser, 10000));
        assertEquals(binderName, ((BoundUser) users.getAdapter().getItem(0)).getNickName());
    }

    // guides tab > 新奇玩法: the city's new plays
    @Test
    public void newPlaysOfTheCityAreListed() {
        MainActivity main = guidesTab();
        // The new-plays entry shows only after the tab's data loads, so shown() waits for it.
        click(shown(main, R.id.has_abo_newness_play), R.id.has_abo_newness_play);
        NewnessPlayActivity plays = next(main, NewnessPlayActivity.class);
        ListView list = plays.findViewById(R.id.data_list);
        // Polls until the list has items and the first is a NewnessPlay, then checks that item's
        // title.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) instanceof NewnessPlay, 10000));
        assertEquals("西湖夜游摇橹船", ((NewnessPlay) list.getAdapter().getItem(0)).getTitle());
    }

    // a country's page (from the footprint countries) > 土著: the cities with local guides; a city
    // opens its page
    @Test
    public void otherCitiesAreListedAndOpenTheirPage() {
        // The country page is opened directly with country id 86 in extra_id.
        ScenicDetailsCountryActivity country = open(ScenicDetailsCountryActivity.class, new Intent().putExtra("extra_id", 86));
        click(country.getWindow().getDecorView(), R.id.tv_aborigin);
        AboriginalCityActivity cities = next(country, AboriginalCityActivity.class);
        ListView list = cities.findViewById(R.id.data_list);
        // Two cities are listed; the first row is 杭州, with its count of local guides.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("杭州", ((TextView) row.findViewById(R.id.tv_locationName)).getText().toString());
        assertEquals("有3名土著人", ((TextView) row.findViewById(R.id.tv_aboriginal_num)).getText().toString());
        list.performItemClick(row, 0, 0);
        // The tapped row's intent is read, not opened; it carries the city's id (30) in extra_id
        // and its name in extra_data.
        Intent city = shadowOf(cities).getNextStartedActivity();
        assertEquals(AborigineActivity.class.getName(), city.getComponent().getClassName());
        assertEquals(30, city.getIntExtra("extra_id", -1));
        assertEquals("杭州", city.getStringExtra("extra_data"));
    }

    // guides tab > 导游 > a guide: the guide's detail
    @Test
    public void aTourGuideOpensItsDetail() {
        MainActivity main = guidesTab();
        click(shown(main, R.id.has_abo_tour_guide), R.id.has_abo_tour_guide);
        TourGuideListActivity guides = next(main, TourGuideListActivity.class);
        ListView list = guides.findViewById(R.id.data_list);
        // Waits for at least two items, with the one at position 1 a TourGuide, since that is the
        // row tapped.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 1 && list.getAdapter().getItem(1) instanceof TourGuide, 10000));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TourGuideDetailActivity detail = next(guides, TourGuideDetailActivity.class);
        // The detail screen fills the name, price and feature from the server; the wait is on the
        // name.
        assertTrue(AppTestSupport.waitFor(() -> "李导".equals(text(detail, R.id.tv_name)), 10000));
        assertEquals("￥480起", text(detail, R.id.tv_price));
        assertEquals("导游特色: 熟悉当地历史", text(detail, R.id.tv_feature));
    }

    // the guide's service form: its feature text and its spot come back from their screens; the
    // spot list wants a spot chosen
    @Test
    public void serviceFormTakesTheFeatureAndTheSpotFromTheirScreens() throws Exception {
        loggedIn();
        // The manage screen takes its person info as JSON in an extra; the service status is then
        // loaded as 已通过.
        TourGuideManageActivity manage = open(TourGuideManageActivity.class,
                new Intent().putExtra("extra_personInfo", "{\"myCarStatus\":0}"));
        assertTrue(AppTestSupport.waitFor(() -> "已通过".equals(text(manage, R.id.tv_service_status)), 10000));
        click(manage.getWindow().getDecorView(), R.id.lv_service_set);
        // Its root view is the view searched afterwards, because the service form's rows sit under
        // that root.
        View form = shown(manage, R.id.lv_add_feature).getRootView();

        click(form, R.id.lv_add_feature);
        // peekNextStartedActivity reads the intent without consuming it, so next() can still build
        // the screen, and the same intent later routes the result back.
        Intent featureIntent = shadowOf(manage).peekNextStartedActivity();
        TourGuideFeatureActivity feature = next(manage, TourGuideFeatureActivity.class);
        ((EditText) feature.findViewById(R.id.et_feature)).setText("擅长讲西湖的传说");
        click(feature.getWindow().getDecorView(), R.id.btn_commit);
        // Committing finishes the feature screen; receiveResult hands its result intent to the
        // manage screen, which writes the text into the form.
        assertTrue(feature.isFinishing());
        shadowOf(manage).receiveResult(featureIntent, Activity.RESULT_OK, shadowOf(feature).getResultIntent());
        assertEquals("擅长讲西湖的传说", ((TextView) form.findViewById(R.id.tv_edit)).getText().toString());

        click(form, R.id.lv_area_choose);
        Intent spotIntent = shadowOf(manage).peekNextStartedActivity();
        TourGuideSpotListActivity spots = next(manage, TourGuideSpotListActivity.class);
        ListView list = spots.findViewById(R.id.data_list);
        // Three spots are listed; committing with none chosen gives a toast, and the screen stays
        // open.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3, 10000));
        click(spots.getWindow().getDecorView(), R.id.btn_commit);
        assertEquals("请选择服务景区", ShadowToast.getTextOfLatestToast());
        // The spot at position 1 is chosen; after the commit the form shows 灵隐寺.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        click(spots.getWindow().getDecorView(), R.id.btn_commit);
        assertTrue(spots.isFinishing());
        shadowOf(manage).receiveResult(spotIntent, Activity.RESULT_OK, shadowOf(spots).getResultIntent());
        assertEquals("灵隐寺", ((TextView) form.findViewById(R.id.tv_serves_area_choose)).getText().toString());
        // The result's extra_data is a JSON array of TourGuideSpot; the first spot's level id is
        // 2.
        assertEquals("2", JSON.parseArray(shadowOf(spots).getResultIntent().getStringExtra("extra_data"), TourGuideSpot.class)
                .get(0).getTourGuideLevelId());
    }
}
