package com.braritor;

import static com.braritor.AppTestSupport.click;
import static com.braritor.AppTestSupport.findLine;
import static com.braritor.AppTestSupport.findText;
import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.tap;
import static com.braritor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.braritor.activity.GroupInfoActivity;
import com.braritor.activity.ImCenterActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MasterSeeAnswerActivity;
import com.braritor.activity.NewTrystGoodsActivity;
import com.braritor.activity.RecentVisitorActivity;
import com.braritor.activity.SupplementActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.activity.TrystDynamicActivity;
import com.braritor.activity.TrystScenicActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.activity.UserActivity;
import com.braritor.data.model.DatingItem;
import com.braritor.data.model.DynamicItem;
import com.braritor.fragment.GroupMemberFragment;
import com.braritor.fragment.ImGroupListFragment;
import com.braritor.fragment.MyHomePageFragment;
import com.braritor.fragment.NewTrystGoodsFragment;
import com.braritor.fragment.TrystScenicFragment;
import com.braritor.popwindow.MenuMoreSharePopWindow;
import com.braritor.slidemenuframe.R;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Travel companions and chat, further screens: friends' dynamics,
 * a region's invitations, invitations for a goods item, the IM hosts.
 */
@RunWith(AppTestRunner.class)
public class CompanionsMoreTest {

    @Before
    public void appStarted() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void closeScreensAndLogOut() {
        AppTestSupport.closeOpened();
        if (UserSession.isLogin()) {
            UserSession.logout(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * u1001 logged in as the login screen leaves it: the user with its IM token, then its profile.
     */
    static void login() {
        CompanionsTest.login();
        UserSession.bindUser(RuntimeEnvironment.getApplication(), com.braritor.util.JsonUtils.parseObject(
                "{\"userDetail\":{\"userId\":\"u1001\",\"userName\":\"游客甲\",\"userSex\":1,"
                + "\"userAgeLevel\":\"80后\",\"selfMoney\":\"120\"}}", com.braritor.data.model.UserProfile.class));
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    // "好友动态" on the Me page lists the friends' dynamics; a companion invitation among them
    // opens its detail
    @Test
    public void meTabDynamicsListTheFriendsDynamicsAndOpenAnInvitation() {
        login();
        MainActivity main = open(MainActivity.class, null);
        ((android.widget.RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_me);
        assertTrue(AppTestSupport.waitFor(() -> fragment(main, MyHomePageFragment.class) != null, 10000));
        click(fragment(main, MyHomePageFragment.class).getView(), R.id.my_homepage_dynamic);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TrystDynamicActivity.class.getName(), next.getComponent().getClassName());

        TrystDynamicActivity dynamics = open(TrystDynamicActivity.class, next);
        ListView list = dynamics.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) instanceof DynamicItem, 10000));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小美", ((TextView) row.findViewById(R.id.dynamic_user_name)).getText().toString());
        // (the data set's praiser first; the praise given while running follows it)
        assertTrue(((TextView) row.findViewById(R.id.dynamic_praise_person)).getText().toString().startsWith("阿强"));
        assertTrue(((TextView) row.findViewById(R.id.dynamic_content)).getText().toString().endsWith("一起去黄山看日出"));
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.dynamic_tryst).getVisibility());

        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(dynamics).getNextStartedActivity();
        assertEquals(TrystDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d3001", detail.getStringExtra(AppConfig.EXTRA_ID));
    }

    // The companions tab lists every invitation, the three just published (by u2002, on its
    // own device; newest first) and the data set's two, beside the stars' slot
    @Test
    public void everyInvitationIsListedBesideTheStars() throws Exception {
        String[] texts = {"第一个约伴：同游灵隐寺", "第二个约伴：同游九溪", "第三个约伴：同游龙井村"};
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> published = (List<Map<String, Object>>) System.getProperties().get("stub.companion.published");
        try {
            for (String text : texts) {
                AppTestSupport.call("/api/TourDating/v1/TourDatingPublish", "{\"accountId\":\"u2002\",\"content\":\"" + text + "\",\"startTime\":\"5月1日\"}");
            }
            MainActivity home = AppTestSupport.openHome();
            click(home.findViewById(R.id.tab_tryst));
            assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.data_list) != null && home.findViewById(R.id.data_list).isShown(), 10000));
            ListView list = home.findViewById(R.id.data_list);
            List<String> all = java.util.Arrays.asList(texts[2], texts[1], texts[0], "一起去黄山看日出", "西湖骑行，缺一个搭子");
            AppTestSupport.waitFor(() -> listed(list).containsAll(all), 10000);
            assertEquals(all, listed(list));
        } finally {
            synchronized (published) {
                published.removeIf(d -> java.util.Arrays.asList(texts).contains(d.get("tourDatingContent")));
            }
        }
    }

    /** The invitations a list shows, its rows in order (the stars' slot is none). */
    private static List<String> listed(ListView list) {
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 0 && list.getAdapter().getItem(i) instanceof DatingItem) {
                shown.add(((DatingItem) list.getAdapter().getItem(i)).getDatingContent());
            }
        }
        return shown;
    }

    // A spot's "景区约" lists the invitations of its region; adding one needs a login
    @Test
    public void regionInvitationsAreListedAndAddingOneNeedsALogin() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TrystScenicActivity.class).putExtra("region", "黄山");
        TrystScenicActivity scenic = open(TrystScenicActivity.class, intent);
        ListView list = scenic.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) instanceof DatingItem, 10000));
        assertEquals("d3001", ((DatingItem) list.getAdapter().getItem(0)).getId());
        assertEquals("小美", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tryst_user_name)).getText().toString());

        TrystScenicFragment page = fragment(scenic, TrystScenicFragment.class);
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_tryst));
        assertEquals(UserActivity.class.getName(), shadowOf(scenic).getNextStartedActivity().getComponent().getClassName());
        login();
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_tryst));
        assertEquals(SupplementActivity.class.getName(),
                shadowOf(scenic).getNextStartedActivity().getComponent().getClassName());
    }

    // "邀友同行" in a goods item's menu: a guest is sent to log in; a user gets the invitation
    // form for the goods, which wants 5 characters and a photo before anything is sent
    @Test
    public void goodsInvitationNeedsALoginTextAndAPhoto() {
        MainActivity main = open(MainActivity.class, null);
        MenuMoreSharePopWindow menu = new MenuMoreSharePopWindow(main);
        menu.setPactGoodsInfo(2, null, "西湖游船票", "g601");
        // shown as the goods page shows it (a click on a view out of a window would hold the
        // bindings' click guard shut)
        menu.showAtLocation(main.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        click(menu.getContentView(), R.id.tv_invite_friends);
        assertEquals(UserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login();
        menu.showAtLocation(main.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        click(menu.getContentView(), R.id.tv_invite_friends);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewTrystGoodsActivity.class.getName(), next.getComponent().getClassName());
        NewTrystGoodsActivity form = open(NewTrystGoodsActivity.class, next);
        assertEquals("西湖游船票", ((TextView) form.findViewById(R.id.tv_goods_desc)).getText().toString());
        NewTrystGoodsFragment page = fragment(form, NewTrystGoodsFragment.class);
        ((EditText) form.findViewById(R.id.tryst_content)).setText("坐船");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
        assertEquals("您写的约旅游至少需要5个字", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tryst_content)).setText("周末一起坐船游西湖");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
    }

    // "查看答案" after an arena is won shows each question of the arena with its answer
    // marked: a choice question marks the right option, a crossword shows the answer's characters
    @Test
    public void seeAnswerShowsEachQuestionWithItsAnswer() {
        String answers = "[{\"id\":\"q1\",\"type\":1,\"title\":\"西湖在哪个城市？\",\"author\":\"小美\","
                + "\"options\":\"苏州<--分割符-->杭州<--分割符-->南京\",\"rightAnswer\":\"杭州\"},"
                + "{\"id\":\"q2\",\"type\":2,\"title\":\"断桥在哪个湖边？\",\"author\":\"阿强\",\"tips\":\"白娘子\","
                + "\"options\":\"西湖太千岛\",\"rightAnswer\":\"西湖\"}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterSeeAnswerActivity.class)
                .putExtra("extra_data", answers);
        MasterSeeAnswerActivity screen = open(MasterSeeAnswerActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.vp_answer);
        assertEquals(2, pager.getAdapter().getCount());
        View first = pager.getChildAt(0);
        assertEquals("西湖在哪个城市？", ((TextView) first.findViewById(R.id.tv_sub)).getText().toString());
        assertEquals("出题人:小美", ((TextView) first.findViewById(R.id.tv_author)).getText().toString());
        // the right option loses its letter for the tick; the others keep theirs
        assertEquals("", ((TextView) first.findViewById(R.id.tv_b)).getText().toString());
        assertEquals("A", ((TextView) first.findViewById(R.id.tv_a)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.tv_question_d).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.lv_tips).getVisibility());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View second = pager.getChildAt(1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.lv_completion_answer).getVisibility());
        assertEquals("西", ((TextView) second.findViewById(R.id.tv_answer_item_1)).getText().toString());
        assertEquals("湖", ((TextView) second.findViewById(R.id.tv_answer_item_2)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.tv_answer_item_3).getVisibility());
        assertEquals("  白娘子", ((TextView) second.findViewById(R.id.tv_tips)).getText().toString());
    }

    // A group's chat (from the IM centre), titled by the group's name, has a settings
    // button that opens the group's info with its members (the IM stand-in knows the user, logged
    // in to IM, as one)
    @Test
    public void groupChatSettingsShowTheGroupMembers() {
        login();
        assertTrue(AppTestSupport.waitFor(() -> com.netease.nim.uikit.NimUIKit.getAccount() != null, 10000));
        ImCenterActivity centre = open(ImCenterActivity.class, null);
        assertTrue(AppTestSupport.waitFor(() -> fragment(centre, ImGroupListFragment.class) != null, 10000));
        ListView groups = fragment(centre, ImGroupListFragment.class).getView().findViewById(R.id.group_list);
        assertTrue(AppTestSupport.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1, 10000));
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        P2PMessageActivity chat = open(P2PMessageActivity.class, shadowOf(centre).getNextStartedActivity());
        assertEquals("黄山自由行群", chat.getTitleText());
        ViewGroup screen = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        // the settings button follows the title
        screen.getChildAt(1).performClick();
        Intent info = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("yxg501", info.getStringExtra("extra_id"));

        GroupInfoActivity group = open(GroupInfoActivity.class, info);
        assertTrue(AppTestSupport.waitFor(() -> fragment(group, GroupMemberFragment.class) != null, 10000));
        GridView members = group.findViewById(R.id.member_grid);
        assertTrue(members.getAdapter().getCount() >= 1);
        String me = com.netease.nim.uikit.NimUIKit.getAccount();
        boolean listed = false;
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            View cell = members.getAdapter().getView(i, null, members);
            listed |= me.equals(((TextView) cell.findViewById(R.id.member_name)).getText().toString());
        }
        assertTrue(listed);
    }

    // Two accounts made through the app chat both ways: 聊友乙 writes to 聊友甲 (his
    // comment on 小美's invitation opens his zone > 私聊), 聊友甲 answers from his visitors, and
    // 聊友丙's message to 聊友甲 is not in 聊友乙's chat; each line is under its sender's name, one's
    // own on the right
    @Test
    public void twoAccountsChatBothWays() throws Exception {
        String a = AppTestSupport.signUp("聊友甲");
        TrystDetailActivity invitation = AppTestSupport.openInvitation(AppTestSupport.openHome(), "d3001");
        tap(invitation.findViewById(R.id.tryst_add_comment));
        ((EditText) invitation.findViewById(R.id.comment_edit)).setText("有人一起聊聊吗");
        tap(invitation.findViewById(R.id.submit));
        ListView comments = invitation.findViewById(R.id.tryst_detail_comment);
        assertTrue(waitFor(() -> findLine(comments, "聊友甲") != null, 10000));
        AppTestSupport.closeOpened();
        AppTestSupport.signUp("聊友丙");
        say(chatWithCommenter("聊友甲"), "丙找甲");
        AppTestSupport.closeOpened();
        String b = AppTestSupport.signUp("聊友乙");
        say(chatWithCommenter("聊友甲"), "乙问甲好");
        AppTestSupport.closeOpened();

        AppTestSupport.logInOnScreen(a, "secret1");
        MainActivity home = AppTestSupport.openHome();
        tap(AppTestSupport.meTab(home).getView().findViewById(R.id.my_homepage_history));
        RecentVisitorActivity visitors = next(home, RecentVisitorActivity.class);
        ListView rows = visitors.findViewById(R.id.visitor_list);
        assertTrue(waitFor(() -> findLine(rows, "聊友乙") != null, 10000));
        tap(findLine(rows, "聊友乙"));
        P2PMessageActivity chat = chat(next(visitors, TrystZoneActivity.class));
        assertEquals("聊友乙", chat.getTitleText());
        assertEquals(1, chat.getMessageCount());
        assertLine(chat, "乙问甲好", "聊友乙", Gravity.START);
        say(chat, "甲回乙好");
        assertLine(chat, "甲回乙好", "聊友甲", Gravity.END);
        AppTestSupport.closeOpened();

        AppTestSupport.logInOnScreen(b, "secret1");
        P2PMessageActivity back = chatWithCommenter("聊友甲");
        assertEquals(2, back.getMessageCount());
        assertLine(back, "甲回乙好", "聊友甲", Gravity.START);
        assertLine(back, "乙问甲好", "聊友乙", Gravity.END);
        assertTrue(findText(back.getWindow().getDecorView(), "丙找甲") == null);
    }

    /** 小美's invitation (d3001) from the start > the writer's name on a comment > 私聊. */
    private static P2PMessageActivity chatWithCommenter(String name) {
        TrystDetailActivity invitation = AppTestSupport.openInvitation(AppTestSupport.openHome(), "d3001");
        ListView comments = invitation.findViewById(R.id.tryst_detail_comment);
        assertTrue(waitFor(() -> findLine(comments, name) != null, 10000));
        tap(findLine(comments, name));
        return chat(next(invitation, TrystZoneActivity.class));
    }

    /** The zone's 私聊, once the zone has loaded. */
    private static P2PMessageActivity chat(TrystZoneActivity zone) {
        assertTrue(waitFor(() -> AppTestSupport.text(zone, R.id.tryst_zone_user_name).length() > 0, 10000));
        tap(zone.findViewById(R.id.tryst_zone_im));
        assertTrue(waitFor(() -> shadowOf(zone).peekNextStartedActivity() != null, 10000));
        return next(zone, P2PMessageActivity.class);
    }

    /** The chat shows the text under its sender's name, on the side given (START or END). */
    private static void assertLine(P2PMessageActivity chat, String text, String sender, int side) {
        LinearLayout line = (LinearLayout) findText(chat.getWindow().getDecorView(), text).getParent();
        assertEquals(sender, ((TextView) line.getChildAt(0)).getText().toString());
        assertEquals(side, line.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    /** Types the text in the chat and taps 发送. */
    private static void say(P2PMessageActivity chat, String text) {
        ViewGroup screen = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) screen.getChildAt(screen.getChildCount() - 2)).setText(text);
        tap(screen.getChildAt(screen.getChildCount() - 1));
    }
}
