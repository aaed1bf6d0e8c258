/*
 * Drives the app's companion, friend, group, chat, share and praise screens under Robolectric and
 * checks what they show and what reaches the IM client and the server side. Screens start in one
 * of two ways. Some are built directly through open, which records each controller in opened.
 * Others come from AppTestSupport helpers that walk from the home screen as a user would, and the
 * @After method tears both kinds down. A signed-in user comes either from UserSession.bindUser fed
 * with JSON that JsonUtils parses, or from AppTestSupport sign-up and login helpers. Several tests
 * read collections kept in System properties (stub.companion.follows, .deleted, .published) to see
 * what the server side recorded, and the changes to invitations are undone in @After or in a
 * finally block because other tests read the same data.
 */
package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.activity.DeleteTrystActivity;
import com.braritor.activity.ImAddFriendActivity;
import com.braritor.activity.TrystUserActivity;
import com.braritor.activity.ImCenterActivity;
import com.braritor.activity.ImShareListActivity;
import com.braritor.activity.ImUpdateNickNameActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.P2PPersonalSettingActivity;
import com.braritor.activity.NewTrystActivity;
import com.braritor.activity.PraiseActivity;
import com.braritor.activity.PraiseGivenActivity;
import com.braritor.data.model.PraiseRecord;
import com.braritor.fragment.PraiseGivenFragment;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.braritor.activity.SupplementActivity;
import com.braritor.event.BeginEnd;
import com.braritor.fragment.CalendarFragment;
import com.braritor.fragment.NewTrystFragment;
import com.braritor.activity.WelcomeActivity;
import com.braritor.util.PreferenceUtils;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.bean.ReviewDetail;
import com.braritor.bean.User;
import com.braritor.data.model.UserProfile;
import com.braritor.util.JsonUtils;
import com.braritor.data.GlobalCity;
import com.braritor.data.model.GroupBrief;
import com.braritor.data.model.DatingItem;
import com.braritor.fragment.FriendListFragment;
import com.braritor.fragment.ImAddGroupFragment;
import com.braritor.fragment.ImGroupListFragment;
import com.braritor.fragment.TrystCenterFragment;
import com.braritor.im.session.ShareAttachment;
import com.braritor.im.session.TrystAttachment;
import com.braritor.fragment.TrystRecommendFragment;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.yilule_bean.ImShareInfo;
import com.netease.nim.uikit.yilule_util.AccountFormat;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Travel companions, friends and groups, chat and share.
 */
@RunWith(AppTestRunner.class)
public class CompanionsTest {

    /**
     * Controllers of the activities started through open, in start order. closeScreensAndLogOut
     * pauses, stops and destroys each one. Screens started by AppTestSupport cannot reach this
     * private per-instance list, so they are closed separately.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void appStarted() {
        // Each test first waits, with a limit of 10000, until the application object reports
        // isRunning, so no screen is built before the app's own start work. The boolean answer is
        // not asserted here.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    /**
     * Later test classes start logged out, with no city picked, none of these screens alive and
     * the data set's invitations all there.
     */
    @After
    public void closeScreensAndLogOut() throws Exception {
        // The screens the AppTestSupport helpers opened are closed first, then the controllers
        // recorded by open.
        AppTestSupport.closeOpened();
        for (ActivityController<?> controller : opened) {
            // The lifecycle is walked down in the order Android itself uses, ending with destroy,
            // so each activity gets its normal teardown callbacks.
            controller.pause().stop().destroy();
        }
        // Draining the main looper lets work posted during teardown run before the session is
        // cleared, so that work still sees the logged-in state it was posted under.
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the bound user so the next test class starts logged out, as the comment above
        // requires.
        UserSession.logout(RuntimeEnvironment.getApplication());
        // CityManager keeps its singleton in a static field named instance. Writing null into it
        // through reflection drops the city a test set, so it does not carry into later tests. The
        // field name must match CityManager's, or getDeclaredField throws NoSuchFieldException and
        // the teardown fails.
        Field city = CityManager.class.getDeclaredField("instance");
        city.setAccessible(true);
        city.set(null, null);
        // the invitation a test deleted (d3002, u2002's) is given back: others read it
        ((java.util.Set<?>) System.getProperties().get("stub.companion.deleted")).remove("d3002");
    }

    private <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /**
     * Logs in u1001 as the login screen does when the server answers: the user with its IM token,
     * then its profile.
     */
    static void login() {
        // The same JSON shape the login response carries, with the session token and the IM token
        // under YXToken, is parsed into a User.
        Application app = RuntimeEnvironment.getApplication();
        User user = JsonUtils.parseObject("{\"id\":\"u1001\",\"token\":\"tok1001\",\"YXToken\":\"yx1001\","
                + "\"account\":{\"id\":\"u1001\"}}", User.class);
        // The User is bound first and the profile for the same id second, matching the order the
        // login screen uses when the server answers.
        UserSession.bindUser(app, user);
        UserProfile profile = JsonUtils.parseObject("{\"userDetail\":{\"userId\":\"u1001\",\"userName\":\"游客甲\","
                + "\"userSex\":1,\"userAgeLevel\":\"80后\"}}", UserProfile.class);
        // Binding the profile supplies the display name, sex and age level that screens such as
        // the praise and invitation forms read.
        UserSession.bindUser(app, profile);
    }

    /**
     * Looks only at the direct children of parent and returns the first fragment of the wanted
     * type, or null. findFragment uses it for exactly one level of nesting.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    // The companions tab lists the recommended invitations the server answers
    @Test
    public void companionTabListsRecommendedInvitations() {
        // the city picked earlier (the city picker keeps it)
        GlobalCity city = new GlobalCity();
        // City id 12 with the name given is set on CityManager before MainActivity opens, so the
        // companions tab reads it when it loads.
        city.setId(12);
        city.setCity("杭州");
        CityManager.getInstance().setCity(city);
        // A null intent is enough to start the home screen.
        MainActivity main = open(MainActivity.class, null).get();
        // Tapping the tab swaps the content fragment to the companions centre.
        main.findViewById(R.id.tab_tryst).performClick();
        // Both checks are needed. The recommended list is a child of the content fragment, so it
        // only exists after the centre fragment has been attached and built its children.
        assertTrue(AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) != null
                && child(main.getSupportFragmentManager().findFragmentById(R.id.content), TrystRecommendFragment.class) != null, 10000));
        // The content container must hold TrystCenterFragment, and the recommendation list is
        // looked up among its children.
        Fragment center = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(center instanceof TrystCenterFragment);
        TrystRecommendFragment recommend = child(center, TrystRecommendFragment.class);
        ListView list = recommend.getView().findViewById(R.id.data_list);
        // The first item is non-null only once the server's answer has been put into the adapter.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItem(0) != null, 10000));
        // The location label in the centre's header shows the picked city's name.
        assertEquals("杭州", ((TextView) center.getView().findViewById(R.id.tv_play_location)).getText().toString());
        // The first row must be the recommended invitation d3001.
        DatingItem first = (DatingItem) list.getAdapter().getItem(0);
        assertEquals("d3001", first.getId());
        // getView with a null convertView builds a fresh row, detached from the list, so its texts
        // can be read without a layout pass.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("小美", ((TextView) row.findViewById(R.id.tryst_user_name)).getText().toString());
        // Comment and browse counts are joined into one label in the form "N评论 · M浏览", here 2 and
        // 30.
        assertEquals("2评论 · 30浏览",
                ((TextView) row.findViewById(R.id.tryst_browse_and_comment)).getText().toString());
    }

    /**
     * Casts the adapter to HeaderViewListAdapter, which ListView wraps around its adapter once a
     * header view is added, and builds position 0, the first header. A list without a header fails
     * with ClassCastException.
     */
    private static View header(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
    }

    // A user's zone, opened as the list opens it, shows the user and the invitation;
    // 私聊 opens the chat under the friend's remark, and a message sent there is kept by the NIM
    // stand-in
    @Test
    public void zoneShowsTheUserAndOpensAChat() {
        // The zone is opened as account u1001, which needs to be logged in to chat.
        login();
        Application app = RuntimeEnvironment.getApplication();
        // The zone is addressed by the user id in AppConfig.EXTRA_ID, here the author u2001.
        Intent intent = new Intent(app, TrystZoneActivity.class).putExtra(AppConfig.EXTRA_ID, "u2001");
        TrystZoneActivity zone = open(TrystZoneActivity.class, intent).get();
        TextView name = zone.findViewById(R.id.tryst_zone_user_name);
        // The user name appears once the zone data has arrived.
        assertTrue(AppTestSupport.waitFor(() -> "小美".equals(name.getText().toString()), 10000));
        assertTrue(((TextView) zone.findViewById(R.id.tryst_content)).getText().toString().contains("一起去黄山看日出"));
        // The province and city are joined with a single space.
        assertEquals("浙江 杭州", ((TextView) zone.findViewById(R.id.tryst_zone_address)).getText().toString());

        // The IM button of the zone.
        zone.findViewById(R.id.tryst_zone_im).performClick();
        // peekNextStartedActivity leaves the intent in the queue. The wait only checks that
        // P2PMessageActivity was asked for, and getNextStartedActivity below then takes that same
        // intent.
        assertTrue(AppTestSupport.waitFor(() -> {
            Intent next = shadowOf(zone).peekNextStartedActivity();
            return next != null && P2PMessageActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000));
        // The chat is built from the exact intent the zone produced, so its extras are the ones
        // the zone sent.
        P2PMessageActivity chat = open(P2PMessageActivity.class, shadowOf(zone).getNextStartedActivity()).get();
        // The title shows the remark kept for the friend, not the user name the zone showed.
        assertEquals("黄山小美", chat.getTitleText());
        // The chat's layout root is the single child of the content frame.
        ViewGroup root = (ViewGroup) chat.findViewById(android.R.id.content);
        ViewGroup screen = (ViewGroup) root.getChildAt(0);
        ((EditText) screen.getChildAt(screen.getChildCount() - 2)).setText("周末一起去吗");
        // The last child is the send control. Messages are looked up below right after the click,
        // with no wait, so the send must store the message synchronously.
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        // Messages are keyed by the account as AccountFormat formats it from the user id.
        List<IMMessage> kept = NIMClient.messagesOf(AccountFormat.format("u2001"));
        assertEquals("周末一起去吗", kept.get(kept.size() - 1).getContent());
        // The chat shows exactly as many messages as the IM client keeps for that account.
        assertEquals(kept.size(), chat.getMessageCount());
    }

    // The invitation detail shows the invitation, takes a comment that the stand-in keeps and
    // lists it, and shows the contact for 30 coins (the author is told through IM)
    @Test
    public void invitationDetailTakesACommentAndShowsTheContact() {
        // The detail is opened as u1001, who both comments and pays for the contact.
        login();
        Application app = RuntimeEnvironment.getApplication();
        // The invitation is addressed by its id in AppConfig.EXTRA_ID.
        Intent intent = new Intent(app, TrystDetailActivity.class).putExtra(AppConfig.EXTRA_ID, "d3001");
        TrystDetailActivity detail = open(TrystDetailActivity.class, intent).get();
        // The comments list carries the invitation itself as its header view.
        ListView list = detail.findViewById(R.id.tryst_detail_comment);
        View header = header(list);
        TextView name = header.findViewById(R.id.tryst_user_name);
        // The author's name in the header shows the invitation has loaded.
        assertTrue(AppTestSupport.waitFor(() -> "小美".equals(name.getText().toString()), 10000));

        // Opens the comment box before the text is set.
        detail.findViewById(R.id.tryst_add_comment).performClick();
        ((EditText) detail.findViewById(R.id.comment_edit)).setText("同去同去，带上我");
        // ButterKnife takes the next click once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        // Submits the text entered above.
        detail.findViewById(R.id.submit).performClick();
        // Position 0 is the header, so the first comment lands at position 1. The wait needs both
        // a second row and that row to be a ReviewDetail.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 1
                && list.getAdapter().getItem(1) instanceof ReviewDetail, 10000));
        // The listed comment carries the text entered above.
        assertEquals("同去同去，带上我", ((ReviewDetail) list.getAdapter().getItem(1)).getContent());

        // The contact line stays hidden until it is paid for.
        TextView contact = header.findViewById(R.id.tryst_contact_info);
        // As with the comment submit, the main looper is run so the view's click binding is in
        // place before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // The button that pays the 30 coins to reveal the contact.
        header.findViewById(R.id.tryst_view_contact_info).performClick();
        // Success shows the contact and hides the button that bought it.
        assertTrue(AppTestSupport.waitFor(() -> contact.getVisibility() == View.VISIBLE
                && header.findViewById(R.id.tryst_view_contact_info).getVisibility() == View.GONE, 10000));
        // The invitation's author u2001 is told by an IM message, and the last one kept for that
        // account carries the fixed text.
        List<IMMessage> kept = NIMClient.messagesOf(AccountFormat.format("u2001"));
        assertEquals("我查看了你美旅约联系方式", kept.get(kept.size() - 1).getContent());
    }

    // Two accounts made through the app meet on 小美's invitation: 关注乙 follows 关注甲 from
    // his zone (opened from his comment), reads it back followed on opening it again, and a
    // second tap unfollows
    @Test
    public void aFollowReadsBackFollowedAndASecondTapUnfollows() throws Exception {
        // The followed account is made first and comments on d3001, which gives the follower a
        // path to its zone. Its id is read from what AppTestSupport.stored keeps for the phone
        // that sign-up returned.
        String followed = AppTestSupport.stored(commentsOnXiaomeisInvitation("关注甲", "谁来关注我")).getString("id");
        // The follower is signed up second, and its id is read the same way.
        String follower = AppTestSupport.stored(AppTestSupport.signUp("关注乙")).getString("id");
        @SuppressWarnings("unchecked")
        java.util.Set<String> follows = (java.util.Set<String>) System.getProperties().get("stub.companion.follows");

        // Before any tap, the follow button reads "+ 关注".
        TextView button = zoneOf("关注甲").findViewById(R.id.tryst_zone_attention);
        assertEquals("+ 关注", button.getText().toString());
        AppTestSupport.tap(button);
        // Both the server side and the button must change: the pair is in the set and the button
        // is selected.
        assertTrue(AppTestSupport.waitFor(() -> follows.contains(follower + ">" + followed) && button.isSelected(), 10000));
        // Closing everything forces zoneOf to open a fresh zone from home, so the followed state
        // below must come from the server, not from the old screen.
        AppTestSupport.closeOpened();

        TextView again = zoneOf("关注甲").findViewById(R.id.tryst_zone_attention);
        // The reopened zone reads the follow back as "已关注".
        assertEquals("已关注", again.getText().toString());
        AppTestSupport.tap(again);
        // The second tap removes the pair and deselects the button, which also leaves the shared
        // set as it was before the test.
        assertTrue(AppTestSupport.waitFor(() -> !follows.contains(follower + ">" + followed) && !again.isSelected(), 10000));
    }

    /** 小美's invitation (d3001) from the start > the writer's name on a comment: the writer's zone, once loaded. */
    private static TrystZoneActivity zoneOf(String writer) {
        // Starts from the home screen and opens invitation d3001 through the AppTestSupport
        // helpers, the way a user reaches it.
        TrystDetailActivity invitation = AppTestSupport.openInvitation(AppTestSupport.openHome(), "d3001");
        ListView comments = invitation.findViewById(R.id.tryst_detail_comment);
        // The writer's comment must be present before it can be tapped. findLine returns null
        // until a row with that text exists.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findLine(comments, writer) != null, 10000));
        AppTestSupport.tap(AppTestSupport.findLine(comments, writer));
        // next returns the TrystZoneActivity that the tap on the comment started.
        TrystZoneActivity zone = AppTestSupport.next(invitation, TrystZoneActivity.class);
        // Returns only once the zone shows the writer's name, so callers read loaded data.
        assertTrue(AppTestSupport.waitFor(() -> writer.equals(AppTestSupport.text(zone, R.id.tryst_zone_user_name)), 10000));
        return zone;
    }

    /**
     * Searches only the top-level fragments of the activity and returns the first of the given
     * type, or null. Unlike findFragment, it does not look at children.
     */
    private static Fragment contentFragment(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    // The IM centre (opened from the Me page once IM is logged in) lists the friends under
    // their remarks and the groups; a group opens its chat
    @Test
    public void imCentreListsFriendsAndGroupsAndOpensAGroupChat() {
        // The IM centre reads the logged-in user's IM data, so u1001 is bound first.
        login();
        ImCenterActivity centre = open(ImCenterActivity.class, null).get();
        // Both pages are attached as top-level fragments of the centre, so contentFragment can
        // find them.
        assertTrue(AppTestSupport.waitFor(() -> contentFragment(centre, FriendListFragment.class) != null
                && contentFragment(centre, ImGroupListFragment.class) != null, 10000));
        ListView friends = contentFragment(centre, FriendListFragment.class).getView().findViewById(R.id.data_list);
        // At least three rows are required, a header plus friends, before a row is read.
        assertTrue(AppTestSupport.waitFor(() -> friends.getAdapter().getCount() >= 3, 10000));
        // the header row comes first
        View first = friends.getAdapter().getView(1, null, friends);
        // The friend is listed under the remark "黄山小美", not under the user name.
        assertEquals("黄山小美", ((TextView) first.findViewById(R.id.tryst_user_name)).getText().toString());

        Fragment groupsPage = contentFragment(centre, ImGroupListFragment.class);
        ListView groups = groupsPage.getView().findViewById(R.id.group_list);
        // The groups adapter may not be set yet, so it is checked for null before its count.
        // Exactly one group must be listed.
        assertTrue(AppTestSupport.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1, 10000));
        // performItemClick gets a freshly built row for position 0 with id 0, which is enough for
        // the click listener.
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        // No wait is needed: the group tap starts the chat directly.
        Intent chat = shadowOf(centre).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the group's IM id in the account extra, the same extra a
        // one-to-one chat uses.
        assertEquals("yxg501", chat.getStringExtra("account"));
    }

    // Sharing to an IM friend sends the shared content as a share message through the NIM
    // stand-in and opens the chat with that friend
    @Test
    public void shareToAFriendSendsTheShareMessage() {
        // Sharing needs a logged-in user whose friends can be listed.
        login();
        Application app = RuntimeEnvironment.getApplication();
        // The shared content is passed as ImShareInfo JSON. Its title is what the test finds again
        // in the sent attachment.
        String shared = "{\"type\":1,\"title\":\"黄山两日游\",\"other\":\"d3001\"}";
        Intent intent = new Intent(app, ImShareListActivity.class).putExtra("extra_data", shared);
        ImShareListActivity share = open(ImShareListActivity.class, intent).get();
        ListView friends = share.findViewById(R.id.data_list);
        // Exactly two rows must be listed before one is tapped.
        assertTrue(AppTestSupport.waitFor(() -> friends.getAdapter().getCount() == 2, 10000));
        // Counting before the tap lets the check below require exactly one new message, whatever
        // earlier tests sent to u2002.
        int before = NIMClient.messagesOf("u2002").size();
        // Row 1, the second row, is tapped. Its friend's messages are keyed by the plain id u2002.
        friends.performItemClick(friends.getAdapter().getView(1, null, friends), 1, 1);
        List<IMMessage> kept = NIMClient.messagesOf("u2002");
        // The send is checked without waiting, so it must complete within the click.
        assertEquals(before + 1, kept.size());
        // The message carries a ShareAttachment, and its info is the ImShareInfo JSON, parsed back
        // to read the title.
        ShareAttachment attachment = (ShareAttachment) kept.get(kept.size() - 1).getAttachment();
        assertEquals("黄山两日游", JsonUtils.parseObject(attachment.getInfo(), ImShareInfo.class).getTitle());
        // After sending, the share list closes itself and opens the chat with that friend.
        assertTrue(share.isFinishing());
        assertEquals(P2PMessageActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    // Praising a star from the companions list: the stand-in counts the praise and the star is
    // told through an IM message carrying the tier text
    @Test
    public void praiseOfAStarIsSentAndTheStarIsTold() {
        // Praise is given as u1001.
        login();
        Application app = RuntimeEnvironment.getApplication();
        // the welcome screen keeps the praise tiers (the server's system properties)
        open(WelcomeActivity.class, null);
        assertTrue(AppTestSupport.waitFor(() -> PreferenceUtils.getString(app, "SYSTEM_PROPERTY") != null, 10000));
        // The praised user is passed as JSON in EXTRA_USER, with its id again in EXTRA_TARGET_ID
        // and type 3 in EXTRA_TYPE.
        String star = "{\"userId\":\"u2001\",\"userName\":\"小美\",\"userSex\":2}";
        Intent intent = new Intent(app, PraiseActivity.class).putExtra(PraiseActivity.EXTRA_USER, star)
                .putExtra(PraiseActivity.EXTRA_TARGET_ID, "u2001").putExtra(PraiseActivity.EXTRA_TYPE, 3);
        PraiseActivity praise = open(PraiseActivity.class, intent).get();
        // The screen shows the name from the EXTRA_USER JSON.
        assertEquals("小美", ((TextView) praise.findViewById(R.id.praise_name)).getText().toString());
        // Counting first lets the wait below require exactly one new message to u2001.
        int before = NIMClient.messagesOf("u2001").size();
        // praise_1 picks one tier, and the checks below tie that button to its tier text.
        praise.findViewById(R.id.praise_1).performClick();
        assertTrue(AppTestSupport.waitFor(() -> NIMClient.messagesOf("u2001").size() == before + 1, 10000));
        List<IMMessage> kept = NIMClient.messagesOf("u2001");
        // The star is told through a TrystAttachment whose info is ImShareInfo JSON.
        TrystAttachment attachment = (TrystAttachment) kept.get(kept.size() - 1).getAttachment();
        ImShareInfo info = JsonUtils.parseObject(attachment.getInfo(), ImShareInfo.class);
        // The title carries the chosen tier's text, and the other field must read "2".
        assertEquals("送鲜花，10积分", info.getTitle());
        assertEquals("2", info.getOther());
    }

    // Rules of the invitation detail: an empty comment is refused before anything is sent, and a
    // user without 30 coins is told so instead of seeing the contact
    @Test
    public void emptyCommentIsRefusedAndContactNeedsCoins() {
        // User u1003 is bound without a profile that the detail screen could treat as paying. Only
        // an id and name are given.
        Application app = RuntimeEnvironment.getApplication();
        User poor = JsonUtils.parseObject("{\"id\":\"u1003\",\"token\":\"tok1003\",\"YXToken\":\"yx1003\","
                + "\"account\":{\"id\":\"u1003\"}}", User.class);
        // Binding the User and then the profile mirrors login(), for a different account.
        UserSession.bindUser(app, poor);
        UserSession.bindUser(app, JsonUtils.parseObject("{\"userDetail\":{\"userId\":\"u1003\",\"userName\":\"游客乙\"}}",
                UserProfile.class));
        // Invitation d3002 is used here, and its comment list is checked below to have stayed
        // empty.
        Intent intent = new Intent(app, TrystDetailActivity.class).putExtra(AppConfig.EXTRA_ID, "d3002");
        TrystDetailActivity detail = open(TrystDetailActivity.class, intent).get();
        ListView list = detail.findViewById(R.id.tryst_detail_comment);
        View header = header(list);
        // d3002 is 阿强's invitation
        assertTrue(AppTestSupport.waitFor(() -> "阿强".equals(
                ((TextView) header.findViewById(R.id.tryst_user_name)).getText().toString()), 10000));

        // The comment box is opened and submitted with no text entered.
        detail.findViewById(R.id.tryst_add_comment).performClick();
        // As in the detail test, the main looper is run before the tap so the click is bound.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.submit).performClick();
        // The toast carries the refusal, and the comment box stays open (checked next) rather than
        // closing as after a sent comment.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comment_layout).getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        // The contact button is tapped by a user who cannot pay 30 coins.
        header.findViewById(R.id.tryst_view_contact_info).performClick();
        // A showing AlertDialog is how the lack of coins is reported.
        assertTrue(AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        // The contact stays hidden after the refusal.
        assertEquals(View.GONE, header.findViewById(R.id.tryst_contact_info).getVisibility());
        // The condition is never true, so this only runs out its 300 limit and its answer is
        // ignored. That gives any request started by the taps time to land before the list is
        // checked.
        AppTestSupport.waitFor(() -> false, 300);
        // the comment list of d3002 stayed empty at the stand-in
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount());
        assertTrue(!(list.getAdapter().getItem(1) instanceof ReviewDetail));
    }

    // "发约伴" on the companions tab, for a user whose profile is complete, goes past the
    // supplement form to the new invitation: first the travel dates (the calendar), then the
    // form with the dates picked; a text under 5 characters is refused before anything is sent
    @Test
    public void newInvitationStartsWithTheDatesAndChecksTheText() {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // The profile is bound again with a weChat value. The supplement screen then finds the
        // profile complete and forwards to the new invitation, and the form can offer that
        // contact.
        UserSession.bindUser(app, JsonUtils.parseObject("{\"userDetail\":{\"userId\":\"u1001\",\"userName\":\"游客甲\","
                + "\"userSex\":1,\"userAgeLevel\":\"80后\",\"weChat\":\"wx1001\"}}", UserProfile.class));
        GlobalCity city = new GlobalCity();
        city.setId(12);
        city.setCity("杭州");
        // A picked city is set before the home screen opens, as in the companions tab test.
        CityManager.getInstance().setCity(city);
        MainActivity main = open(MainActivity.class, null).get();
        main.findViewById(R.id.tab_tryst).performClick();
        // The new-invitation button exists only once the companions tab has built its view.
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.btn_new_tryst) != null, 10000));
        main.findViewById(R.id.btn_new_tryst).performClick();
        Intent supplement = shadowOf(main).getNextStartedActivity();
        assertEquals(SupplementActivity.class.getName(), supplement.getComponent().getClassName());
        // SupplementActivity is opened only to see its routing: it must start NewTrystActivity at
        // once and finish.
        SupplementActivity routing = open(SupplementActivity.class, supplement).get();
        Intent next = shadowOf(routing).getNextStartedActivity();
        assertEquals(NewTrystActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(routing.isFinishing());

        // The new invitation is built from the intent the supplement screen produced.
        NewTrystActivity newTryst = open(NewTrystActivity.class, next).get();
        // Running the looper lets the first fragment, the calendar, be attached.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(contentFragment(newTryst, CalendarFragment.class) != null);
        // the calendar posts the range picked: 1 to 3 May
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Calendar months count from zero, so 4 is the fifth month. Setting hour, minute and
        // second to 0 starts the range at midnight.
        day.set(2027, 4, 1, 0, 0, 0);
        BeginEnd range = new BeginEnd();
        range.setBegin(day.getTimeInMillis());
        // The end is two days of 86400000 ms after the begin. The form counts both ends and shows
        // "行程3天" with the start day as "5.01".
        range.setEnd(day.getTimeInMillis() + 2 * 86400000L);
        // The range reaches the screen through the default EventBus, the way the calendar sends
        // it.
        EventBus.getDefault().post(range);
        // Running the looper delivers the event and swaps the calendar for NewTrystFragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(contentFragment(newTryst, NewTrystFragment.class) != null);
        assertEquals("5.01 出发，行程3天", ((TextView) newTryst.findViewById(R.id.tryst_date)).getText().toString());
        // Choosing WeChat fills the contact line from the profile's weChat field, in the form
        // "微信:" followed by the value.
        newTryst.findViewById(R.id.tryst_contact_wechat).performClick();
        assertEquals("微信:wx1001", ((TextView) newTryst.findViewById(R.id.tryst_contact_info)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) newTryst.findViewById(R.id.tryst_content)).setText("去黄山");
        // The send action is called directly on the fragment with a RoboMenuItem carrying
        // R.id.action_send, so no toolbar menu needs to be inflated.
        contentFragment(newTryst, NewTrystFragment.class).onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_send));
        // The refusal is a toast, and the checks end there with nothing sent.
        assertEquals("您写的约旅游至少需要5个字", ShadowToast.getTextOfLatestToast());
    }

    // Adding a group (from the Me page's "add friends"): the groups of the first province are
    // listed, another province lists its own, and a group not joined yet asks for the travel dates
    @Test
    public void aGroupNotJoinedAsksForTheTravelDates() {
        login();
        // The add-friend screen holds the add-group page as a fragment that findFragment can
        // reach.
        ImAddFriendActivity add = open(ImAddFriendActivity.class, null).get();
        // The page must exist and have its view before its lists can be read.
        assertTrue(AppTestSupport.waitFor(() -> findFragment(add, ImAddGroupFragment.class) != null
                && findFragment(add, ImAddGroupFragment.class).getView() != null, 10000));
        ImAddGroupFragment groupsPage = findFragment(add, ImAddGroupFragment.class);
        ListView groups = groupsPage.getView().findViewById(R.id.group_list);
        // The first province's groups must make exactly two rows, and the group name is read from
        // row 1.
        assertTrue(AppTestSupport.waitFor(() -> groups.getAdapter().getCount() == 2, 10000));
        assertEquals("九华山同游群", ((GroupBrief) groups.getAdapter().getItem(1)).getGroupName());

        // 浙江 (33)
        ListView provinces = groupsPage.getView().findViewById(R.id.group_province);
        // Row 1 of the province list is tapped, which the comment above identifies as 浙江.
        provinces.performItemClick(provinces.getAdapter().getView(1, null, provinces), 1, 1);
        // The groups list must be replaced by that province's own single group, not added to.
        assertTrue(AppTestSupport.waitFor(() -> groups.getAdapter().getCount() == 1
                && "西湖骑行群".equals(((GroupBrief) groups.getAdapter().getItem(0)).getGroupName()), 10000));
        // The only group is tapped, and it is one the user has not joined.
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        // Running the looper attaches the calendar that asks for the travel dates.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(contentFragment(add, CalendarFragment.class) != null);
        // The calendar names the group's destination city as "目的地：" followed by the city.
        assertEquals("目的地：杭州", ((TextView) add.findViewById(R.id.calendar_place)).getText().toString());
    }

    // the 同城 list (companions tab) follows the place asked: with no fix, the city's invitations
    // by address (杭州's d3002), none in 北京
    @Test
    public void sameCityListsTheCitysInvitationsOnly() {
        // The same checks run once per city, each pass with a freshly picked city and a new
        // MainActivity. The first pass's home screen stays open until @After, which is why every
        // lookup below goes through this pass's main.
        for (String name : new String[]{"杭州", "北京"}) {
            // AppTestSupport.pickCity is given the city id and name, 30 for the first city and 12
            // for the second.
            AppTestSupport.pickCity("杭州".equals(name) ? 30 : 12, name);
            MainActivity main = open(MainActivity.class, null).get();
            main.findViewById(R.id.tab_tryst).performClick();
            // The centre fragment may be nested, so findFragment looks one level down.
            assertTrue(AppTestSupport.waitFor(() -> findFragment(main, TrystCenterFragment.class) != null
                    && findFragment(main, TrystCenterFragment.class).getView() != null, 10000));
            ((android.support.design.widget.TabLayout) findFragment(main, TrystCenterFragment.class).getView()
                    .findViewById(R.id.tryst_center_indicator)).getTabAt(1).select();
            assertTrue(AppTestSupport.waitFor(() -> findFragment(main, com.braritor.fragment.TrystNearbyFragment.class) != null
                    && findFragment(main, com.braritor.fragment.TrystNearbyFragment.class).getView() != null, 10000));
            ListView list = findFragment(main, com.braritor.fragment.TrystNearbyFragment.class).getView().findViewById(R.id.data_list);
            // a short page ends the list
            assertTrue(AppTestSupport.waitFor(() -> !(Boolean) org.robolectric.util.ReflectionHelpers.getField(list.getAdapter(), "keepOnAppending"), 10000));
            List<String> ids = new ArrayList<>();
            // Non-invitation rows such as headers or footers are skipped, and only DatingItem ids
            // are collected.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof DatingItem) {
                    ids.add(((DatingItem) list.getAdapter().getItem(i)).getId());
                }
            }
            // The first city's list must include d3002, and the second city's must be empty.
            assertTrue("杭州".equals(name) ? ids.contains("d3002") : ids.isEmpty());
        }
    }

    // The chat settings of a friend (the chat's settings button) show the friend and the
    // remark; a new remark is kept by the stand-in and shown back on the settings
    @Test
    public void chatSettingsShowTheFriendAndTakeANewRemark() {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // The settings screen takes the friend's id twice, as extra_id for the profile and yxId
        // for the IM side.
        Intent intent = new Intent(app, P2PPersonalSettingActivity.class).putExtra("extra_id", "u2002")
                .putExtra("yxId", "u2002");
        P2PPersonalSettingActivity settings = open(P2PPersonalSettingActivity.class, intent).get();
        TextView remark = settings.findViewById(R.id.im_remark_text);
        TextView name = settings.findViewById(R.id.im_user_name);
        // The friend's user name shows once the profile has loaded.
        assertTrue(AppTestSupport.waitFor(() -> "阿强".equals(name.getText().toString()), 10000));
        // No remark is set yet, so the remark line is empty.
        assertEquals("", remark.getText().toString());
        // The button reads "取消关注", meaning the friend is already followed.
        assertEquals("取消关注", ((TextView) settings.findViewById(R.id.im_attention_btn)).getText().toString());

        // Tapping the remark row opens ImUpdateNickNameActivity to edit it.
        settings.findViewById(R.id.im_remark).performClick();
        Intent edit = shadowOf(settings).getNextStartedActivity();
        assertEquals(ImUpdateNickNameActivity.class.getName(), edit.getComponent().getClassName());
        ImUpdateNickNameActivity nickName = open(ImUpdateNickNameActivity.class, edit).get();
        ((EditText) nickName.findViewById(R.id.nick_name_edit)).setText("强哥");
        // Saving must close the editor.
        nickName.findViewById(R.id.nick_name_save).performClick();
        assertTrue(AppTestSupport.waitFor(nickName::isFinishing, 10000));
        // The settings screen is not reopened, so it must update its own remark text after the
        // save.
        assertEquals("强哥", remark.getText().toString());
    }

    // My popularity (from the Me page): the praise received, grouped by day, with the totals
    @Test
    public void myPopularityListsThePraiseReceived() {
        login();
        // The popularity screen is opened directly as u1001.
        PraiseGivenActivity popularity = open(PraiseGivenActivity.class, null).get();
        // The page fragment may be nested, so findFragment is used, and its view must exist before
        // reading.
        assertTrue(AppTestSupport.waitFor(() -> findFragment(popularity, PraiseGivenFragment.class) != null
                && findFragment(popularity, PraiseGivenFragment.class).getView() != null, 10000));
        View page = findFragment(popularity, PraiseGivenFragment.class).getView();
        TextView total = page.findViewById(R.id.my_praise_gotten_total);
        // The total label is empty until the data arrives, so a non-empty text marks the load.
        assertTrue(AppTestSupport.waitFor(() -> total.getText().length() > 0, 10000));
        // The total reads "累计人气 1".
        assertEquals("累计人气 1", total.getText().toString());
        StickyListHeadersListView list = page.findViewById(R.id.praise_given_list);
        // The sticky list's first item is a PraiseRecord whose user and praise type are checked.
        PraiseRecord first = (PraiseRecord) list.getAdapter().getItem(0);
        assertEquals("小美", first.getUser().getUserName());
        assertEquals(2, first.getPraiseType());
    }

    // A user's own invitations carry a delete control; deleting one (confirmed) removes it at
    // the stand-in and from the list
    @Test
    public void anAuthorDeletesAnInvitationFromTheirList() {
        // The session is bound as u2002, the author of the invitations listed, so the rows carry
        // the delete control.
        Application app = RuntimeEnvironment.getApplication();
        UserSession.bindUser(app, JsonUtils.parseObject("{\"id\":\"u2002\",\"token\":\"tok2002\",\"YXToken\":\"yx2002\","
                + "\"account\":{\"id\":\"u2002\"}}", User.class));
        UserSession.bindUser(app, JsonUtils.parseObject("{\"userDetail\":{\"userId\":\"u2002\",\"userName\":\"阿强\"}}",
                UserProfile.class));
        // The user's invitation list is opened for that same id.
        Intent intent = new Intent(app, TrystUserActivity.class).putExtra(AppConfig.EXTRA_ID, "u2002");
        TrystUserActivity mine = open(TrystUserActivity.class, intent).get();
        ListView list = mine.findViewById(R.id.data_list);
        // the row as the list shows it (ButterKnife's click needs an attached view)
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItem(0) != null && list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.tryst_delete) != null, 10000));
        // The delete control is taken from the first row on screen.
        View delete = list.getChildAt(0).findViewById(R.id.tryst_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deleting asks for confirmation in DeleteTrystActivity, which the test opens from the
        // intent the tap produced.
        Intent confirm = shadowOf(mine).getNextStartedActivity();
        assertEquals(DeleteTrystActivity.class.getName(), confirm.getComponent().getClassName());
        DeleteTrystActivity deleting = open(DeleteTrystActivity.class, confirm).get();
        deleting.findViewById(R.id.delete_tryst_ok).performClick();
        // Confirming closes the confirmation screen.
        assertTrue(AppTestSupport.waitFor(deleting::isFinishing, 10000));
        // Once the server side has removed it, the list's first item is null. @After puts d3002
        // back into the shared data for the tests that read it.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItem(0) == null, 10000));
    }

    // A contact bought is kept: 游客甲 (the data set's, signed in on the login
    // screen) buys 阿强's contact on his invitation for 30 乐币, and on reopening it the contact
    // shows with no button and no second charge
    @Test
    public void aBoughtContactShowsOnReopeningAndIsChargedOnce() throws Exception {
        // Logs in through the login screen with the data set's phone and password, so the coin
        // balance is the server's own.
        AppTestSupport.logInOnScreen("13600000001", "123456");
        // The balance is read from the server side before paying, so the check does not depend on
        // earlier tests.
        int before = coins("u1001");
        // The invitation is reached from the home screen, and its header is taken from the
        // comments list.
        View header = header(AppTestSupport.openInvitation(AppTestSupport.openHome(), "d3002").findViewById(R.id.tryst_detail_comment));
        assertEquals(View.GONE, header.findViewById(R.id.tryst_contact_info).getVisibility());
        // Paying reveals the contact, which the next line waits for.
        AppTestSupport.tap(header.findViewById(R.id.tryst_view_contact_info));
        assertTrue(AppTestSupport.waitFor(() -> header.findViewById(R.id.tryst_contact_info).getVisibility() == View.VISIBLE, 10000));
        // All screens are closed before the balance is read, and the reopening below starts fresh.
        AppTestSupport.closeOpened();
        // One purchase costs exactly 30 coins.
        assertEquals(before - 30, coins("u1001"));

        // The same invitation is opened again from the home screen.
        View again = header(AppTestSupport.openInvitation(AppTestSupport.openHome(), "d3002").findViewById(R.id.tryst_detail_comment));
        // The purchase is read back: the contact shows and the buy button is gone.
        assertTrue(AppTestSupport.waitFor(() -> again.findViewById(R.id.tryst_contact_info).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.tryst_view_contact_info).getVisibility() == View.GONE, 10000));
        AppTestSupport.closeOpened();
        // The balance is unchanged by the reopening, so the contact was charged once.
        assertEquals(before - 30, coins("u1001"));
    }

    /** The 乐币 the stand-in keeps for an account (its own zone's selfMoney). */
    private static int coins(String account) throws Exception {
        // Calls the zone endpoint with the account as curUserId and reads val.userDetail.selfMoney
        // from the JSON answer.
        return AppTestSupport.call("/api/UserCenter/v1/Zone", "{\"curUserId\":\"" + account + "\"}")
                .getJSONObject("val").getJSONObject("userDetail").getIntValue("selfMoney");
    }

    // Praise counts in 人气: 人气乙 praises 人气甲 from her zone (her comment on 小美's
    // invitation); her zone reads 1 on opening it again, and so does her own Me page
    @Test
    public void aPraiseCountsInTheZoneAndOnTheMePage() throws Exception {
        // The praised account signs up and comments on d3001. The phone it returns is used to log
        // it in at the end.
        String praised = commentsOnXiaomeisInvitation("人气甲", "求点赞");
        // The praising account signs up second.
        AppTestSupport.signUp("人气乙");
        // the app's start (its welcome screen keeps the praise tiers)
        AppTestSupport.open(WelcomeActivity.class, null);
        assertTrue(AppTestSupport.waitFor(() -> PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "SYSTEM_PROPERTY") != null, 10000));
        TrystZoneActivity zone = zoneOf("人气甲");
        // The zone starts with a praise count of "0".
        assertEquals("0", AppTestSupport.text(zone, R.id.tryst_zone_praise));
        AppTestSupport.tap(zone.findViewById(R.id.tryst_zone_praise));
        // The zone's praise button opens PraiseActivity, and praise_0 is tapped there.
        AppTestSupport.tap(AppTestSupport.next(zone, PraiseActivity.class).findViewById(R.id.praise_0));
        AppTestSupport.closeOpened();
        // The count is read from a freshly opened zone, so it comes from the server side.
        assertEquals("1", AppTestSupport.text(zoneOf("人气甲"), R.id.tryst_zone_praise));
        AppTestSupport.closeOpened();

        // Logs in as the praised account with its phone and the password "secret1".
        AppTestSupport.logInOnScreen(praised, "secret1");
        View me = AppTestSupport.meTab(AppTestSupport.openHome()).getView();
        // The praised account's own Me page shows the same count of 1.
        assertTrue(AppTestSupport.waitFor(() -> "1".equals(AppTestSupport.text(me, R.id.my_homepage_praise)), 10000));
    }

    // 明星榜 (companions tab > the stars' 排行榜) lists the users of each sex, the most
    // praised first: 小美 heads 女神, 阿强 男神
    @Test
    public void theStarRankingListsEachSex() {
        // The ranking is reached from the home screen through the companions tab.
        MainActivity home = AppTestSupport.openHome();
        home.findViewById(R.id.tab_tryst).performClick();
        // The list must exist and contain a row with the text "排行榜" before it can be tapped.
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.data_list) != null
                && AppTestSupport.findText(home.findViewById(R.id.data_list), "排行榜") != null, 10000));
        AppTestSupport.tap(AppTestSupport.findText(home.findViewById(R.id.data_list), "排行榜"));
        // next returns the ranking activity the tap started.
        com.braritor.activity.TrystStarRankListActivity ranking = AppTestSupport.next(home, com.braritor.activity.TrystStarRankListActivity.class);
        // For each tab, the expected first user name and the userSex value every user row must
        // carry.
        String[][] heads = {{"小美", "2"}, {"阿强", "1"}};
        for (int tab = 0; tab < 2; tab++) {
            ((android.support.design.widget.TabLayout) ranking.findViewById(R.id.tab_indicator)).getTabAt(tab).select();
            // The page is taken by index from the fragment manager, so this relies on the pages
            // being added in tab order.
            Fragment page = ranking.getSupportFragmentManager().getFragments().get(tab);
            // The page has loaded once its first item is a UserDetail2.
            assertTrue(AppTestSupport.waitFor(() -> page.getView() != null
                    && ((ListView) page.getView().findViewById(R.id.data_list)).getAdapter().getItem(0) instanceof com.braritor.data.model.UserDetail2, 10000));
            ListView list = page.getView().findViewById(R.id.data_list);
            assertEquals(heads[tab][0], ((com.braritor.data.model.UserDetail2) list.getAdapter().getItem(0)).getUserName());
            // Stops at the first row that is not a UserDetail2, such as a footer. Every user row
            // before it must carry the tab's sex value.
            for (int i = 0; i < list.getAdapter().getCount() && list.getAdapter().getItem(i) instanceof com.braritor.data.model.UserDetail2; i++) {
                assertEquals(heads[tab][1], String.valueOf(((com.braritor.data.model.UserDetail2) list.getAdapter().getItem(i)).getUserSex()));
            }
        }
    }

    // 约游动态 has the invitations of the accounts one follows: 动态乙 follows 动态甲 on
    // her invitation (posted from her device) and finds it first in 约游动态 (Me page)
    @Test
    public void aFollowedAccountsInvitationShowsInTheDynamics() throws Exception {
        // The author account signs up, and its id is read from what AppTestSupport.stored keeps.
        String author = AppTestSupport.stored(AppTestSupport.signUp("动态甲")).getString("id");
        // The invitation is published directly through the publish endpoint as that author, with
        // its picture URL built from the app.base.url system property. The id comes back under
        // val.tourDating.tourDatingId.
        String id = AppTestSupport.call("/api/TourDating/v1/TourDatingPublish", "{\"accountId\":\"" + author
                + "\",\"content\":\"周六一起爬北高峰\",\"startTime\":\"5月1日\",\"address\":\"杭州北高峰\",\"contactInformation\":\"微信:dongtai\",\"picList\":\"" + System.getProperty("app.base.url") + "/pic/spot.png\"}").getJSONObject("val").getJSONObject("tourDating").getString("tourDatingId");
        @SuppressWarnings("unchecked")
        List<java.util.Map<String, Object>> published = (List<java.util.Map<String, Object>>) System.getProperties().get("stub.companion.published");
        try {
            // The follower signs up after the invitation exists.
            AppTestSupport.signUp("动态乙");
            MainActivity home = AppTestSupport.openHome();
            View header = header(AppTestSupport.openInvitation(home, id).findViewById(R.id.tryst_detail_comment));
            // Following is done from the invitation header's follow button.
            AppTestSupport.tap(header.findViewById(R.id.tryst_send_attention));
            // The header's attention view must be selected once the follow has gone through.
            assertTrue(AppTestSupport.waitFor(() -> header.findViewById(R.id.tryst_attention).isSelected(), 10000));
            AppTestSupport.tap(AppTestSupport.meTab(home).getView().findViewById(R.id.my_homepage_dynamic));
            // The dynamics screen is opened from the Me tab.
            ListView list = AppTestSupport.next(home, com.braritor.activity.TrystDynamicActivity.class).findViewById(R.id.data_list);
            // The list has loaded once its first item is a DynamicItem.
            assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItem(0) instanceof com.braritor.data.model.DynamicItem, 10000));
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("动态甲", AppTestSupport.text(row, R.id.dynamic_user_name));
            // endsWith allows text placed before the invitation's content in the row.
            assertTrue(AppTestSupport.text(row, R.id.dynamic_content).endsWith("周六一起爬北高峰"));
        } finally {
            // The list is shared through System properties, so the removal holds the list's own
            // monitor while removeIf runs.
            synchronized (published) {
                // Removes the published invitation even when an assertion failed, so other tests'
                // lists do not contain it.
                published.removeIf(d -> id.equals(d.get("tourDatingId")));
            }
        }
    }

    // A praise on a friend's dynamic of the data set (小美's dy4001) still shows when
    // 约游动态 is opened again; there is no un-praise: a second praise that day is refused (no word shown), it stays
    @Test
    public void aPraiseOnADataSetDynamicShowsWhenTheDynamicsOpenAgain() throws Exception {
        // A fresh account is signed up to give the praise.
        AppTestSupport.signUp("赞动态");
        MainActivity home = AppTestSupport.openHome();
        TrystDetailActivity invitation = AppTestSupport.openInvitation(home, "d3001");
        View header = header(invitation.findViewById(R.id.tryst_detail_comment));
        // Following d3001's author makes that author's dynamics show in 约游动态.
        AppTestSupport.tap(header.findViewById(R.id.tryst_send_attention));
        assertTrue(AppTestSupport.waitFor(() -> header.findViewById(R.id.tryst_attention).isSelected(), 10000));
        // Goes back from the invitation before opening the dynamics.
        AppTestSupport.back(invitation);
        ListView list = dynamics(home);
        // The first dynamic already shows one earlier praiser, "阿强".
        assertEquals("阿强", AppTestSupport.text(list.getChildAt(0), R.id.dynamic_praise_person));
        AppTestSupport.tap(list.getChildAt(0).findViewById(R.id.dynamic_praise));
        // A successful praise selects the row's praise button.
        assertTrue(AppTestSupport.waitFor(() -> list.getChildAt(0).findViewById(R.id.dynamic_praise).isSelected(), 10000));
        // Leaves the dynamics screen through the activity that owns the list.
        AppTestSupport.back((android.app.Activity) list.getContext());
        // The dynamics are opened again, so what follows is read fresh.
        ListView again = dynamics(home);
        assertTrue(again.getChildAt(0).findViewById(R.id.dynamic_praise).isSelected());
        // The new praiser's name is appended after the earlier one with a Chinese comma.
        assertEquals("阿强，赞动态", AppTestSupport.text(again.getChildAt(0), R.id.dynamic_praise_person));
        AppTestSupport.tap(again.getChildAt(0).findViewById(R.id.dynamic_praise));
        // The checks below run after AppTestSupport.callsAnswered returns.
        AppTestSupport.callsAnswered();
        // The second praise changes nothing: the button stays selected and the names are the same.
        assertTrue(again.getChildAt(0).findViewById(R.id.dynamic_praise).isSelected());
        assertEquals("阿强，赞动态", AppTestSupport.text(again.getChildAt(0), R.id.dynamic_praise_person));
    }

    /** 约游动态 opened from the Me tab, once its first row (小美's) shows on the screen. */
    private static ListView dynamics(MainActivity home) {
        // The Me tab's dynamics entry opens TrystDynamicActivity, which next returns.
        AppTestSupport.tap(AppTestSupport.meTab(home).getView().findViewById(R.id.my_homepage_dynamic));
        ListView list = AppTestSupport.next(home, com.braritor.activity.TrystDynamicActivity.class).findViewById(R.id.data_list);
        // The wait needs more than one row laid out as children and a DynamicItem at position 0,
        // so callers can use getChildAt(0) at once.
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() > 1 && list.getItemAtPosition(0) instanceof com.braritor.data.model.DynamicItem, 10000));
        // The first row on screen is the dynamic of the followed d3001 author, which the callers
        // then praise.
        assertEquals("小美", AppTestSupport.text(list.getChildAt(0), R.id.dynamic_user_name));
        return list;
    }

    /**
     * Checks each top-level fragment, then that fragment's direct children, before moving on. It
     * returns the first match and looks no deeper than one level of children.
     */
    private static <T extends Fragment> T findFragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = child(f, type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A new account (its phone answered) writes text under 小美's invitation d3001, where another account can open its zone. */
    private static String commentsOnXiaomeisInvitation(String nickname, String text) throws Exception {
        // signUp returns the phone of the new account, which becomes this method's answer.
        String phone = AppTestSupport.signUp(nickname);
        TrystDetailActivity invitation = AppTestSupport.openInvitation(AppTestSupport.openHome(), "d3001");
        // Opens the comment box on invitation d3001.
        AppTestSupport.tap(invitation.findViewById(R.id.tryst_add_comment));
        ((EditText) invitation.findViewById(R.id.comment_edit)).setText(text);
        // Submits the text entered above as the comment.
        AppTestSupport.tap(invitation.findViewById(R.id.submit));
        // The comment must be listed under the nickname before any screen is closed.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findLine(invitation.findViewById(R.id.tryst_detail_comment), nickname) != null, 10000));
        // Closes everything, so the caller starts from a clean screen stack with the comment
        // stored.
        AppTestSupport.closeOpened();
        return phone;
    }
}
