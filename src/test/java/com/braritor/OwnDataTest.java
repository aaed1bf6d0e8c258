/*
 * These tests drive the app's screens under Robolectric as logged-in accounts and check that
 * footprints, comments, album photos, followed dynamics, prize messages and zone visits belong to
 * the account that made them, and reach other accounts only as the screens show them. A test
 * either keeps the account logged in before it or makes a fresh one with signUp. It moves between
 * activities with the AppTestSupport helpers (open, openHome, next, tap) and polls with waitFor
 * for up to ten seconds before each assertion, because screens fill in asynchronously. When a
 * second account is involved, the first account writes, closeOpened shuts its screens, and only
 * then does the second account sign up and read. The beijing and systemMessages helpers hold
 * navigation paths that several tests share.
 */
package com.braritor;

import static com.braritor.AppTestSupport.call;
import static com.braritor.AppTestSupport.closeOpened;
import static com.braritor.AppTestSupport.meTab;
import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.openHome;
import static com.braritor.AppTestSupport.openInvitation;
import static com.braritor.AppTestSupport.signUp;
import static com.braritor.AppTestSupport.tap;
import static com.braritor.AppTestSupport.text;
import static com.braritor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.braritor.activity.AlbumActivity;
import com.braritor.activity.ImAddFriendActivity;
import com.braritor.activity.ImSearchActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.MyCommentActivity;
import com.braritor.activity.MyFootprintDetailActivity;
import com.braritor.activity.RecentVisitorActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.SpotActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.bean.MyComment;
import com.braritor.bean.ReviewDetail;
import com.braritor.data.model.DatingItem;
import com.braritor.event.ImageRequest;
import com.braritor.fragment.MDCommentFragment;
import com.braritor.fragment.TrystRecommendFragment;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.yilule_bean.PrizeMessageData;
import com.braritor.slidemenuframe.R;
import com.priralor.endless.EndlessAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the stand-in keeps for an account is that account's own: a new account starts with none of
 * the data set's; what one account signed up through the app does, another sees as the app shows it.
 */
@RunWith(AppTestRunner.class)
public class OwnDataTest {
    @Before
    public void logIn() {
        // Logging in relies on the application instance, so the setup waits until that instance
        // reports it is running.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // The third argument is a JSON fragment of extra fields for this account: a guest user
        // name and a zero money balance.
        AppTestSupport.logIn("own-new", "own-new", ",\"userName\":\"游客\",\"selfMoney\":\"0\"");
    }

    @After
    public void close() {
        // Activities are closed before logging out, so no open screen keeps acting for the old
        // account.
        AppTestSupport.closeOpened();
        // The CityManager singleton is also cleared after logout, so a city picked during one test
        // does not become the starting city of the next.
        UserSession.logout(RuntimeEnvironment.getApplication());
        // (the race's walk picks 杭州)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.braritor.manager.CityManager.class, "instance", null);
    }

    // A new account's own footprints, from the Me page, hold no country of the data set's users
    @Test
    public void aNewAccountsFootprintsAreEmpty() {
        MainActivity main = open(MainActivity.class, null);
        // The footprint entry is clicked directly on the Me fragment's view; next then collects
        // the activity that the click started.
        meTab(main).getView().findViewById(R.id.ll_my_homepage_footprint).performClick();

        MyFootprintDetailActivity detail = next(main, MyFootprintDetailActivity.class);
        ExpandableListView list = detail.findViewById(R.id.footprint_list);
        // Both the adapter and the header text must be ready, because the header is filled
        // separately from the list; a new account's header should read zero countries and zero
        // cities.
        assertTrue(AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null
                && "0个国家  0个城市".equals(text(detail, R.id.footprint_head_content)), 10000));
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    // 足迹 on 北京's city page asks for a comment first; once written, the new account's Me page
    // counts 1 country and 1 city, 我的足迹 lists 北京 under 中国, and the page shows it lit
    @Test
    public void aFootprintAfterItsCommentIsCountedOnTheMePage() throws Exception {
        // A fresh account is signed up so that footprints written by earlier tests cannot add to
        // the counts checked below.
        signUp("足迹阿庚");
        ScenicSpotNewActivity city = beijing();
        tap(city.findViewById(R.id.tv_footprint));
        // Confirming the dialog that asks for a comment first is what leads to the comment-writing
        // screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Intent write = shadowOf(city).getNextStartedActivity();
        SpotActivity comment = open(SpotActivity.class, write);
        ((EditText) comment.findViewById(R.id.comment_content)).setText("胡同里走走很有味道");
        // Menu item 0 submits the comment, and the screen finishes once the comment is accepted.
        shadowOf(comment).clickMenuItem(0);
        assertTrue(waitFor(comment::isFinishing, 10000));
        // Robolectric does not deliver activity results by itself, so the city page is given
        // RESULT_OK as though the comment screen had returned to it.
        shadowOf(city).receiveResult(write, Activity.RESULT_OK, null);
        closeOpened();

        MainActivity home = openHome();
        View me = meTab(home).getView();
        // One city and one country only appear after the comment has been saved and the Me page
        // has reloaded its counts.
        assertTrue(waitFor(() -> "1".equals(text(me, R.id.tv_footprint_city_count)) && "1".equals(text(me, R.id.tv_footprint_country_count)), 10000));
        tap(me.findViewById(R.id.ll_my_homepage_footprint));
        ExpandableListView list = next(home, MyFootprintDetailActivity.class).findViewById(R.id.footprint_list);
        assertTrue(waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1, 10000));
        // The group value is compared as a single string: the country name, a comma, then a
        // number.
        assertEquals("中国,86", list.getExpandableListAdapter().getGroup(0));
        closeOpened();
        // back on 北京's page, its footprint is lit: the page answers the account's own
        assertEquals(Boolean.TRUE, beijing().findViewById(R.id.tv_footprint).getTag(R.id.tv_footprint));
    }

    // A comment on 北京's city page (its 评论) is listed under the writer's 我的评论 > 目的地
    @Test
    public void aCityPageCommentIsListedUnderMyCommentsDestinations() throws Exception {
        signUp("评论阿辛");
        ScenicSpotNewActivity city = beijing();
        tap(city.findViewById(R.id.tv_comment));
        MapDetailRecommondActivity comments = next(city, MapDetailRecommondActivity.class);
        tap(comments.findViewById(R.id.go_spot));
        ((EditText) comments.findViewById(R.id.comment_edit)).setText("故宫要早点去");
        tap(comments.findViewById(R.id.submit));
        // The comment box hides once the submission has been handled, and that is taken as the
        // sign that the comment was saved.
        assertTrue(waitFor(() -> comments.findViewById(R.id.comment_layout).getVisibility() == View.GONE, 10000));
        closeOpened();

        MainActivity home = openHome();
        tap(meTab(home).getView().findViewById(R.id.my_homepage_comment));
        MyCommentActivity mine = next(home, MyCommentActivity.class);
        // The 目的地 tab is found by its label and tapped, which makes MDCommentFragment the fragment
        // on show.
        tap(AppTestSupport.findText(mine.getWindow().getDecorView(), "目的地"));
        ListView list = AppTestSupport.shownFragment(mine, MDCommentFragment.class).getView().findViewById(R.id.data_list);
        // EndlessAdapter wraps the real adapter, so the count and the item are read from the
        // wrapped adapter rather than from the list's own adapter.
        assertTrue(waitFor(() -> list.getAdapter() != null && ((EndlessAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1, 10000));
        MyComment listed = (MyComment) ((EndlessAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("北京", listed.getForeignCon());
        assertEquals("故宫要早点去", listed.getReviewCon());
    }

    /** 北京's city page, as 了解当地 of the home page in 北京 opens it. */
    private static ScenicSpotNewActivity beijing() {
        // The city is picked before the home page opens, so its 了解当地 entry leads to this city.
        AppTestSupport.pickCity(12, "北京");
        MainActivity home = openHome();
        tap(home.findViewById(R.id.tv_know_local));
        ScenicSpotNewActivity city = next(home, ScenicSpotNewActivity.class);
        // The tag on the footprint view is set once the page has loaded the account's footprint
        // state; the footprint test reads that tag to see whether the footprint is lit.
        assertTrue(waitFor(() -> "北京".equals(text(city, R.id.tv_name)) && city.findViewById(R.id.tv_footprint).getTag() != null, 10000));
        return city;
    }

    // 阿戊 puts a photo in Me > 相册; 阿己 finds 阿戊 by name (Me > 添加好友 > 搜索) and sees it
    // in 阿戊's zone
    @Test
    public void anotherAccountSeesTheAlbumPhotoInTheZone() throws Exception {
        signUp("相册阿戊");
        // The camera and storage permissions are granted before the album opens, so the album
        // screen does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = openHome();
        tap(meTab(home).getView().findViewById(R.id.my_homepage_album_enter));
        AlbumActivity album = next(home, AlbumActivity.class);
        File picture = File.createTempFile("zone", ".png");
        // The file is written with three bytes; only its name is checked at the end of the test.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ImageRequest request = new ImageRequest();
        request.setImages(new ArrayList<>(Arrays.asList(picture.getPath())));
        // Posting an ImageRequest on the default EventBus hands the file path to the open
        // AlbumActivity, as though a picker had returned a choice.
        EventBus.getDefault().post(request);
        // One URL on the album shows that the photo was stored for this account.
        assertTrue(waitFor(() -> album.getUrls() != null && album.getUrls().size() == 1, 10000));
        closeOpened();

        signUp("相册阿己");
        MainActivity other = openHome();
        tap(meTab(other).getView().findViewById(R.id.my_homepage_add_friend));
        ImAddFriendActivity friends = next(other, ImAddFriendActivity.class);
        // The search entry is polled for because the friend screen may lay it out late.
        assertTrue(waitFor(() -> friends.findViewById(R.id.add_search) != null, 10000));
        tap(friends.findViewById(R.id.add_search));
        ImSearchActivity search = next(friends, ImSearchActivity.class);
        ((EditText) search.findViewById(R.id.im_search_keyword)).setText("相册阿戊");
        tap(search.findViewById(R.id.im_search_go));
        ListView found = search.findViewById(R.id.im_search_list);
        // The search for the first account's name is expected to return two rows, and the test
        // opens the row at position 1.
        assertTrue(waitFor(() -> found.getAdapter().getCount() == 2, 10000));
        found.performItemClick(null, 1, 1);
        TrystZoneActivity zone = next(search, TrystZoneActivity.class);
        ViewGroup photos = zone.findViewById(R.id.tryst_zone_album);
        // The zone's first album child carries its list of photo URLs as a view tag, and the wait
        // holds until that tag is set.
        assertTrue(waitFor(() -> photos.getChildCount() > 0 && photos.getChildAt(0).getTag(R.id.album_urls) != null, 10000));
        List<?> urls = (List<?>) photos.getChildAt(0).getTag(R.id.album_urls);
        assertEquals(1, urls.size());
        // Only the end of the URL is compared with the temporary file's name, so any prefix added
        // when the photo was stored does not matter.
        assertTrue(String.valueOf(urls.get(0)).endsWith(picture.getName()));
    }

    // The friends' dynamics are those of the account's own friends: a new account that
    // follows 小美 (u2001) sees hers and not 阿强's
    @Test
    public void friendsDynamicsAreThoseOfTheAccountsFriends() throws Exception {
        // The user id is built from the clock so the account is new, and its friend list then
        // holds only the follow made below.
        String me = "own-dyn" + System.nanoTime() % 100000;
        AppTestSupport.logIn(me, me, ",\"userName\":\"游客\",\"selfMoney\":\"0\"");
        // the follow as the zone's button sends it
        assertEquals(0, call("/api/TourDating/v1/Attention", "{\"myUserId\":\"" + me + "\",\"targetUserId\":\"u2001\",\"type\":1}").getIntValue("error"));

        // The follow is in place before the Me page opens, so the dynamics screen reads a friend
        // list that already includes it.
        MainActivity main = open(MainActivity.class, null);
        meTab(main).getView().findViewById(R.id.my_homepage_dynamic).performClick();
        com.braritor.activity.TrystDynamicActivity dynamics = next(main, com.braritor.activity.TrystDynamicActivity.class);
        android.widget.ListView list = dynamics.findViewById(R.id.data_list);
        // The wait is for a DynamicItem at position 0, not just any row, because the list can hold
        // other row types while it loads.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) instanceof com.braritor.data.model.DynamicItem, 10000));
        // Only DynamicItem rows are counted. One row means the followed user's dynamic is shown
        // and no other user's is.
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows += list.getAdapter().getItem(i) instanceof com.braritor.data.model.DynamicItem ? 1 : 0;
        }
        assertEquals(1, rows);
        // Row 0 is built with getView so the user name it displays can be read.
        assertEquals("小美", text(list.getAdapter().getView(0, null, list), R.id.dynamic_user_name));
    }

    // 阿甲's comments on 小美's invitation (d3001) and on 西湖 show to 阿乙 under
    // 阿甲's nickname
    @Test
    public void anotherAccountSeesTheCommentsUnderTheWritersNickname() throws Exception {
        signUp("旅人阿甲");
        TrystDetailActivity detail = openInvitation(openHome(), "d3001");
        tap(detail.findViewById(R.id.tryst_add_comment));
        ((EditText) detail.findViewById(R.id.comment_edit)).setText("同去，算我一个");
        tap(detail.findViewById(R.id.submit));
        ListView comments = detail.findViewById(R.id.tryst_detail_comment);
        // The added comment shows up as a ReviewDetail at position 1 of the invitation's comment
        // list.
        assertTrue(waitFor(() -> comments.getAdapter().getItem(1) instanceof ReviewDetail, 10000));
        // ScenicTest.openComments opens the comment screen of the scenic spot with the given id,
        // and the second comment is written there.
        MapDetailRecommondActivity spot = ScenicTest.openComments(101);
        tap(spot.findViewById(R.id.go_spot));
        ((EditText) spot.findViewById(R.id.comment_edit)).setText("断桥边看日落最好");
        tap(spot.findViewById(R.id.submit));
        ListView spotComments = spot.findViewById(R.id.data_list);
        // The spot's first row must name the writer by nickname, which shows the comment was
        // stored under this account.
        assertTrue(waitFor(() -> spotComments.getAdapter().getCount() > 0 && "旅人阿甲".equals(ScenicTest.reviewerAt(spotComments, 0)), 10000));
        closeOpened();

        signUp("旅人阿乙");
        ListView seen = openInvitation(openHome(), "d3001").findViewById(R.id.tryst_detail_comment);
        // (the list asks for its first page as its rows are laid out)
        assertTrue(waitFor(() -> AppTestSupport.findLine(seen, "旅人阿甲") != null, 10000));
        ListView spotSeen = ScenicTest.openComments(101).findViewById(R.id.data_list);
        // The wait covers both a non-empty count and a loaded first item, since the count can come
        // before the row's data.
        assertTrue(waitFor(() -> spotSeen.getAdapter().getCount() > 0 && spotSeen.getAdapter().getItem(0) != null, 10000));
        assertEquals("旅人阿甲", ScenicTest.reviewerAt(spotSeen, 0));
    }

    // A prize won (雷峰塔赛跑 won from the start, its win screen sending the
    // prize, GameWinnerWithShareViewHolder.sendWinnerMessage) is a system message of the winner's only
    @Test
    public void aPrizeWonIsAMessageOfTheWinnersOnly() throws Exception {
        signUp("旅人阿丙");
        // The race is won on the West Lake guide, and its win screen sends the prize message to
        // the winner.
        MapGuideTest.raceWon(MapGuideTest.westLake());
        closeOpened();
        ListView mine = systemMessages();
        // The winner's system messages are expected to begin with a PrizeMessageData.
        assertTrue(waitFor(() -> mine.getAdapter().getItem(0) instanceof PrizeMessageData, 10000));
        assertEquals("你在活动中获得雷峰塔纪念币", ((PrizeMessageData) mine.getAdapter().getItem(0)).getContent());
        closeOpened();

        signUp("旅人阿丁");
        // A fresh account opens the same list, which should stay empty.
        ListView others = systemMessages();
        // the list stops asking once a short page comes
        assertTrue(waitFor(() -> others.getAdapter().getCount() == 0, 10000));
    }

    /** Me > 消息 > 会话 > 系统消息: its list. */
    private static ListView systemMessages() {
        MainActivity home = openHome();
        tap(meTab(home).getView().findViewById(R.id.my_homepage_message));
        com.braritor.activity.ImCenterActivity centre = next(home, com.braritor.activity.ImCenterActivity.class);
        ((android.support.design.widget.TabLayout) centre.findViewById(R.id.tab_indicator)).getTabAt(2).select();
        // The system-message entry is only added once that tab's content is laid out, so the test
        // waits for it before tapping.
        AppTestSupport.waitFor(() -> centre.findViewById(R.id.im_system_message) != null, 10000);
        tap(centre.findViewById(R.id.im_system_message));
        return next(centre, com.braritor.activity.SystemMessageActivity.class).findViewById(R.id.data_list);
    }

    // 小美 (u2001, logged in with her phone) sees her own invitation on her Me
    // page; 阿乙, signed up through the app, opens her zone from the companions tab (neither card
    // shows 删除) and chats with her under her name (黄山小美 is u1001's remark); 小美's Me page
    // then tells of the visit, and 阿乙's zone opens though she published nothing
    @Test
    public void zonesAndChatsAreEachAccountsOwn() throws Exception {
        // The account logged in by setup is logged out first, so the on-screen phone login starts
        // from no session.
        UserSession.logout(RuntimeEnvironment.getApplication());
        AppTestSupport.logInOnScreen("13600000002", "123456");
        View me = meTab(open(MainActivity.class, null)).getView();
        assertTrue(waitFor(() -> me.findViewById(R.id.my_homepage_tryst_panel).isShown()
                && text(me, R.id.tryst_content).contains("一起去黄山看日出"), 10000));
        // The owner's own invitation card on the Me page is expected to show no 删除 text.
        assertNull(AppTestSupport.findText(me, "删除"));
        closeOpened();

        signUp("旅人阿乙");
        MainActivity home = openHome();
        home.findViewById(R.id.tab_tryst).performClick();
        assertTrue(waitFor(() -> AppTestSupport.shownFragment(home, TrystRecommendFragment.class) != null, 10000));
        ListView list = AppTestSupport.shownFragment(home, TrystRecommendFragment.class).getView().findViewById(R.id.data_list);
        assertTrue(waitFor(() -> list.getAdapter().getItem(0) != null, 10000));
        // The loop looks for the row holding invitation d3001 and selects it. It then idles the
        // main looper so the list lays that row out, and taps the name inside the child at index i
        // minus the first visible position.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof DatingItem && "d3001".equals(((DatingItem) list.getAdapter().getItem(i)).getId())) {
                list.setSelection(i);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                tap(list.getChildAt(i - list.getFirstVisiblePosition()).findViewById(R.id.tryst_user_name));
            }
        }
        TrystZoneActivity zone = next(home, TrystZoneActivity.class);
        assertTrue(waitFor(() -> "小美".equals(text(zone, R.id.tryst_zone_user_name)) && text(zone, R.id.tryst_content).contains("一起去黄山看日出"), 10000));
        assertNull(AppTestSupport.findText(zone.getWindow().getDecorView(), "删除"));
        tap(zone.findViewById(R.id.tryst_zone_im));
        // Opening the chat is asynchronous, so the test waits until an activity start has been
        // recorded before collecting it.
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(zone).peekNextStartedActivity() != null, 10000));
        assertEquals("小美", next(zone, P2PMessageActivity.class).getTitleText());
        closeOpened();

        // Logging back in as the invitation's owner lets the test see whether the visit was
        // recorded for her.
        AppTestSupport.logInOnScreen("13600000002", "123456");
        MainActivity back = open(MainActivity.class, null);
        View mine = meTab(back).getView();
        // The unread marker on the history entry is the Me page's sign that someone visited the
        // zone.
        assertTrue(waitFor(() -> mine.findViewById(R.id.my_homepage_history_unread).isShown(), 10000));
        tap(mine.findViewById(R.id.my_homepage_history));
        RecentVisitorActivity visitors = next(back, RecentVisitorActivity.class);
        ListView rows = visitors.findViewById(R.id.visitor_list);
        // The newest visitor is expected in the first row, named by the account's nickname.
        assertTrue(waitFor(() -> rows.getChildCount() > 0 && "旅人阿乙".equals(text(rows.getChildAt(0), R.id.tryst_user_name)), 10000));
        tap(rows.getChildAt(0).findViewById(R.id.tryst_user_name));
        // The visitor's zone opens even though that account has published nothing.
        TrystZoneActivity visitor = next(visitors, TrystZoneActivity.class);
        assertTrue(waitFor(() -> "旅人阿乙".equals(text(visitor, R.id.tryst_zone_user_name)), 10000));
    }
}
