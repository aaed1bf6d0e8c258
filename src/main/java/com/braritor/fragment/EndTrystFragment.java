/*
 * Shows the end screen of a tryst: up to eight users from the GroupInfoBundle parsed in
 * newInstance, each with a follow toggle, plus one main button. That button follows every user not
 * yet followed or, when the bundle has a group with a location name, joins that group for the
 * startTime–endTime window. Clicks send requests through getRestMethod(), and the results come
 * back as EventBus events handled on the main thread; these update the shared trystInfo user list
 * and the grid cell at the same index. pendingAttentionIds pairs each single-follow click with its
 * response. A successful join saves a local welcome tip, opens the team session, records the group
 * via ImLoginState and finishes the activity.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braritor.AppConfig;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.model.GroupBrief;
import com.braritor.data.model.GroupInfoBundle;
import com.braritor.data.model.UserSummary;
import com.braritor.dialog.ShareDialog;
import com.braritor.im.helper.ImLoginState;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.net.event.JoinGroupEvent;
import com.braritor.net.event.attention.AllAttentionEvent;
import com.braritor.net.event.attention.AttentionEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 结束邀约
 */

public class EndTrystFragment extends BaseEventFragment {
    @BindView(R.id.end_tryst_main)
    View end_tryst_main;
    @BindView(R.id.end_tryst_title)
    TextView end_tryst_title;
    @BindView(R.id.end_tryst_all_attention)
    TextView end_tryst_all_attention;
    @BindView(R.id.end_tryst_grid)
    GridLayout end_tryst_grid;

    /**
     * Epoch milliseconds; they are turned into Date values and formatted as the join window only
     * when a group is joined.
     */
    private long startTime;
    private long endTime;

    private ShareDialog shareDialog;
    private GroupInfoBundle trystInfo;
    /**
     * groupId and groupYxId stay null unless onActivityCreated finds a group with a non-empty
     * location name; an empty groupId is what makes the main button follow users instead of
     * joining.
     */
    private String groupId;
    private String groupYxId;
    /**
     * Loaded from R.array.tryst_attention: index 0 is shown for a followed user and index 1
     * otherwise, so the array needs at least two entries.
     */
    private String[] attentionTexts;
    /**
     * Ids of users with a follow request in flight; an AttentionEvent is acted on only if its id
     * is found here and removed.
     */
    private final Set<String> pendingAttentionIds = new HashSet<>();

    /**
     * trystInfo is set only here and not stored in arguments, so a fragment recreated by the
     * system has a null trystInfo and onActivityCreated skips the share setup.
     */
    public static EndTrystFragment newInstance(long startTime, long endTime, String trystInfoHint) {
        EndTrystFragment endTrystFragment = new EndTrystFragment();
        endTrystFragment.startTime = startTime;
        endTrystFragment.endTime = endTime;
        endTrystFragment.trystInfo = JsonUtils.parseObject(trystInfoHint, GroupInfoBundle.class);
        return endTrystFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_end_tryst, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideActionBar();
        setContentViewStyle(1);

        // Must be loaded before the grid loop below, which calls updateAttentionState for each
        // shown user.
        attentionTexts = getResources().getStringArray(R.array.tryst_attention);
        shareDialog = new ShareDialog(getActivity());
        // Share setup runs only when trystInfo and its tour dating are present.
        if (trystInfo != null && trystInfo.getTourDating() != null) {
            shareDialog.setShareContent(trystInfo.getTourDating().getTourDatingContent());
            shareDialog.setShareImageUrl(AppConfig.
                    getUserPhotoImageURL(trystInfo.getTourDating().getTourDatingPic()));
            shareDialog.setShareTitle(trystInfo.getTourDating().getDatingTimeDesc() + "出去玩，约一下");
            shareDialog.setTargetUrl(trystInfo.getTourDating().getShareURL());
        }

        // The listener reads groupId at click time, so it sees the value assigned further down
        // even though it is registered first.
        end_tryst_all_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(groupId)) { //不存在群组，全部关注
                    MobclickAgent.onEvent(getActivity(), "DR13");
                    String ids = getAllUserIds();
                    // ids is null when every user is already followed or has no id; the event is
                    // then posted locally, so the AllAttentionEvent handler is reached without a
                    // request.
                    if (TextUtils.isEmpty(ids)) {
                        EventBus.getDefault().post(new AllAttentionEvent());
                    } else {
                        // The comma-joined ids go out in one request, tagged with the
                        // AllAttentionEvent class name that onEvent(AllAttentionEvent) handles.
                        getRestMethod().tourDatingAttention(getActivity(),
                                AllAttentionEvent.class.getName(), ids, 1, null);
                    }
                } else { //存在群组，要加群
                    MobclickAgent.onEvent(getActivity(), "DR14");
                    // The join window uses the date pattern from R.string.calendar_params in the
                    // device's default locale.
                    SimpleDateFormat format = new SimpleDateFormat(
                            getString(R.string.calendar_params), Locale.getDefault());
                    String startDate = format.format(new Date(startTime));
                    String endDate = format.format(new Date(endTime));
                    getRestMethod().joinGroup(getActivity(), JoinGroupEvent.class.getName(),
                            groupId, startDate, endDate);
                }
            }
        });
        // With no users the whole panel is hidden, and the method returns before the title, button
        // style and groupId are set.
        if (trystInfo == null || trystInfo.getUserSummary() == null || trystInfo.getUserSummary().size() == 0) {
            end_tryst_main.setVisibility(View.GONE);
            return;
        }
        // A group without a location name counts as no group: groupId stays null and the button
        // follows users.
        if (trystInfo.getGroup() != null && !TextUtils.isEmpty(trystInfo.getGroup().getLocationName())) { //存在群组，邀约结束后加群
            end_tryst_title.setText(getString(R.string.tryst_end_title, trystInfo.getGroup().getLocationName()));
            groupId = trystInfo.getGroup().getGroupId();
            groupYxId = trystInfo.getGroup().getGroupYXId();
            end_tryst_all_attention.setBackgroundResource(R.drawable.bg_tryst_invite);
            end_tryst_all_attention.setTextColor(0xFFFFFFFF);
            end_tryst_all_attention.setText("我要群组");
        } else {
            end_tryst_title.setText("您可能感兴趣的人");
            end_tryst_all_attention.setBackgroundResource(R.drawable.bg_tryst_attention);
            end_tryst_all_attention.setTextColor(0xFFFFAF22);
            end_tryst_all_attention.setText("一键关注");
        }

        int userSize = trystInfo.getUserSummary().size();
        int childSize;
        // The grid is used as eight cells. With four or fewer users the first four children are
        // removed, so the cells left sit at indices 0–3. For example, 3 users fill cells 0–2 and
        // hide cell 3, while 6 users keep all eight cells, fill 0–5 and hide 6 and 7. Users past
        // the eighth get no cell.
        if (userSize <= 4) {
            end_tryst_grid.removeViews(0, 4);
            childSize = 4;
        } else {
            childSize = 8;
        }

        for (int i = 0; i < childSize; i++) {
            View userView = end_tryst_grid.getChildAt(i);
            View userPanel = userView.findViewById(R.id.end_tryst_panel);
            ImageView avatarImage = (ImageView) userView.findViewById(R.id.end_tryst_avatar);
            TextView nameText = (TextView) userView.findViewById(R.id.end_tryst_name);
            TextView attentionBtn = (TextView) userView.findViewById(R.id.end_tryst_attention);
            ImageView masterLogo = (ImageView) userView.findViewById(R.id.end_tryst_master);
            if (i < userSize) {
                UserSummary userSummary = trystInfo.getUserSummary().get(i);
                // The UserSummary is stored as the button's tag so the shared
                // attentionClickListener knows which user was tapped.
                attentionBtn.setTag(userSummary);
                attentionBtn.setOnClickListener(attentionClickListener);
                ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(userSummary.getUserPhoto()),
                        avatarImage, ImageLoadManager.getHeadOptions());
                nameText.setText(userSummary.getUserName());
                updateAttentionState(attentionBtn, userSummary.isAttention());
                masterLogo.setVisibility(userSummary.isTalentArena() ? View.VISIBLE : View.GONE);
            } else {
                // Unused cells stay in the grid with only their inner panel hidden, which keeps
                // cell index equal to user index.
                userPanel.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.end_tryst_close)
    public void onCloseClick(View v) {
        MobclickAgent.onEvent(getActivity(), "DR10");
        // Starts TrystDetailActivity for the tour dating id, then finishes the current activity.
        TrystDetailActivity.startTrystDetailActivity(getActivity(), trystInfo.getTourDating().getTourDatingId());
        getActivity().finish();
    }

    @OnClick(R.id.end_tryst_share)
    public void onShareClick(View v) {
        MobclickAgent.onEvent(getActivity(), "DR11");
        // The dialog's content was filled in onActivityCreated only if the tour dating was
        // present.
        shareDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JoinGroupEvent event) {
        // An error of zero or below counts as success; anything else leaves the screen as it is.
        // The tip is saved before the session starts, and cacheGroup reads trystInfo's group,
        // which exists whenever groupId was set.
        if (event.getError() <= 0) {
            sendWelcomeMessage();
            ImSessionHelper.startTeamSession(getActivity(), groupYxId, groupId);
            cacheGroup();
            getActivity().finish();
        }
    }

    /**
     * Appends trystInfo's group to the JSON list stored by ImLoginState and writes the whole list
     * back; an empty stored string starts a new list. The group is appended without checking
     * whether it is already listed.
     */
    private void cacheGroup() {
        List<GroupBrief> groupBriefs;
        String allGroup = ImLoginState.getUserGroup();
        if (TextUtils.isEmpty(allGroup)) {
            groupBriefs = new ArrayList<>();
        } else {
            groupBriefs = JsonUtils.parseArray(allGroup, GroupBrief.class);
        }
        if (groupBriefs != null) {
            groupBriefs.add(trystInfo.getGroup());
        }
        ImLoginState.saveUserGroup(JsonUtils.toJSONString(groupBriefs));
    }

    /**
     * Builds a tip message for the team session groupYxId, marks it successful and stores it
     * through saveMessageToLocal rather than sending it.
     */
    private void sendWelcomeMessage() {
        IMMessage imMessage = MessageBuilder.createTipMessage(groupYxId, SessionTypeEnum.Team);
        imMessage.setContent("欢迎加入" + trystInfo.getGroup().getGroupName());
        imMessage.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(imMessage, true);
    }

    /**
     * The selected state mirrors the follow state; attentionClickListener reads isSelected to pick
     * the request value.
     */
    private void updateAttentionState(TextView attentionText, boolean isAttention) {
        attentionText.setText(isAttention ? attentionTexts[0] : attentionTexts[1]);
        attentionText.setSelected(isAttention);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent event) {
        String id = event.getUri();
        // remove runs first, so an id is used up even when the response reports an error; a later
        // event for the same id is ignored until the user taps again.
        if (!pendingAttentionIds.remove(id) || event.getError() > 0) {
            return;
        }
        for (int i = 0; i < trystInfo.getUserSummary().size(); i++) {
            UserSummary userSummary = trystInfo.getUserSummary().get(i);
            // Only a successful response to a pending request flips the state. Only the first
            // matching user is updated.
            if (id.equals(userSummary.getUserId())) {
                // Flipping matches the request, because the click chose 0 or 1 from the selected
                // state, which mirrors isAttention.
                userSummary.setIsAttention(!userSummary.isAttention());
                // Cell index equals user index because of the layout set up in onActivityCreated.
                View userView = end_tryst_grid.getChildAt(i);
                TextView attentionText = (TextView) userView.findViewById(R.id.end_tryst_attention);
                updateAttentionState(attentionText, userSummary.isAttention());
                // Unfollowing someone re-enables the follow-all button, which the
                // AllAttentionEvent handler disables.
                if (!userSummary.isAttention()) {
                    end_tryst_all_attention.setEnabled(true);
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllAttentionEvent event) {
        if (event.getError() > 0) {
            return;
        }
        // On success every user is marked followed and the follow-all button is disabled. Users
        // with no grid child get their flag set too, since getChildAt returns null for an index
        // out of range.
        end_tryst_all_attention.setEnabled(false);
        for (int i = 0; i < trystInfo.getUserSummary().size(); i++) {
            View userView = end_tryst_grid.getChildAt(i);
            UserSummary userSummary = trystInfo.getUserSummary().get(i);
            userSummary.setIsAttention(true);
            if (userView == null) {
                continue;
            }
            TextView attentionText = (TextView) userView.findViewById(R.id.end_tryst_attention);
            updateAttentionState(attentionText, true);
        }
    }

    /**
     * Shared by every grid button. It sends 0 when the button is selected (followed) and 1
     * otherwise, passes the user id as both the target and the last argument, and records the id
     * so the matching AttentionEvent is accepted.
     */
    public View.OnClickListener attentionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(getActivity(), "DR12");
            UserSummary userSummary = (UserSummary) v.getTag();
            pendingAttentionIds.add(userSummary.getUserId());
            getRestMethod().tourDatingAttention(getActivity(), AttentionEvent.class.getName(),
                    userSummary.getUserId(), v.isSelected() ? 0 : 1, userSummary.getUserId());
        }
    };

    /**
     * Joins with commas the ids of users not yet followed, skipping empty ids; for example, users
     * {A followed, B, empty id, C} give B,C. Returns null, not an empty string, when no user
     * qualifies.
     */
    public String getAllUserIds() {
        StringBuilder userIdBuilder = null;
        for (UserSummary userSummary : trystInfo.getUserSummary()) {
            if (userSummary.isAttention() || TextUtils.isEmpty(userSummary.getUserId())) {
                continue;
            }
            if (userIdBuilder == null) {
                userIdBuilder = new StringBuilder();
            } else {
                userIdBuilder.append(",");
            }
            userIdBuilder.append(userSummary.getUserId());
        }
        return userIdBuilder == null ? null : userIdBuilder.toString();
    }
}
