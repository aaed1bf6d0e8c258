/*
 * Lets the user browse chat groups by province and join one. On start it requests the province
 * list; the first province's groups load automatically, and clicking another province reloads the
 * group list. Clicking a group the user already belongs to opens its team chat. Otherwise the
 * group is stored in selectedGroup and a CalendarFragment is shown, and its BeginEnd event
 * triggers the join request. A successful JoinGroupEvent writes a local welcome tip, opens the
 * chat, adds the group to the stored group list and finishes the activity.
 */
package com.braritor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braritor.UserSession;
import com.braritor.activity.UserActivity;
import com.braritor.adapter.ImGroupAdapter;
import com.braritor.adapter.ProvinceAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.model.GroupBrief;
import com.braritor.data.model.ProvinceGroups;
import com.braritor.dialog.CommonAlertDialog;
import com.braritor.event.BeginEnd;
import com.braritor.im.helper.ImLoginState;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.net.event.JoinGroupEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImAddGroupFragment extends BaseEventFragment {
	@BindView(R.id.group_province)
	ListView group_province;
	@BindView(R.id.group_list)
	ListView group_list;

	private ProvinceAdapter provinceAdapter;
	private ImGroupAdapter groupAdapter;

	/**
	 * Set only when a group the user has not joined is clicked; both event handlers read it, so
	 * they rely on that click having come first.
	 */
	private GroupBrief selectedGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_group, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		provinceAdapter = new ProvinceAdapter(getActivity());
		groupAdapter = new ImGroupAdapter(getActivity());

		group_province.setAdapter(provinceAdapter);
		group_list.setAdapter(groupAdapter);

		group_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ProvinceGroups item = provinceAdapter.getItem(position);
				provinceAdapter.setSelectItem(position);
				// Province ids arrive as strings and are parsed to int for the group request.
				if (item != null)
					loadGroupList(Integer.parseInt(item.getProvinceId()));
			}
		});

		group_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Group clicks need an IM login; without one, checkImLogin decides how to recover
				// instead of opening anything.
				if (UserSession.isLoginIm()) {
					GroupBrief item = groupAdapter.getItem(position);
					// Membership decides the path: a member goes straight to the chat, and anyone
					// else must pick dates first.
					if (item.isInGroup()) {
						ImSessionHelper.startTeamSession(getActivity(), item.getGroupYXId(),
								item.getGroupId());
					} else {
						selectedGroup = item;
						CalendarFragment fragment = CalendarFragment.newInstance(item.getGroupName(), item.getLocationName());
						toNewFragment(fragment);
					}
				} else {
					checkImLogin(getActivity());
				}
			}
		});

		getRestMethod().getGroupProvince(provinceCallback);
	}

	private void checkImLogin(final Context context) {
		// 判断被踢还是掉线登录
		boolean isImLoginSuccess = ImLoginState.getLoginStatus();
		StatusCode code = NIMClient.getStatus();
		// A stored successful login while UserSession reports no IM login leads to the relogin
		// dialog. A status that needs a fresh login or won't log in automatically starts one with
		// a toast, and any other status only shows the toast.
		if (isImLoginSuccess) {
			showReloginDialog(context);
		} else if (code.shouldReLogin() || code.wontAutoLogin()) {
			Toast.makeText(context, "聊天功能正在加载中...", Toast.LENGTH_SHORT).show();
			UserSession.loginIm(context);
		} else {
			Toast.makeText(context, "聊天功能正在加载中...", Toast.LENGTH_SHORT).show();
		}
	}

	private void showReloginDialog(final Context context) {
		// The dialog is built only with an Activity context; with any other context nothing is
		// shown.
		if (context instanceof Activity) {
			CommonAlertDialog commonAlertDialog = new CommonAlertDialog(context);
			CommonAlertDialog.OptionClickListener optionClickListener = new CommonAlertDialog.OptionClickListener() {
				@Override
				public void OK() {
					UserSession.loginIm(context);
				}

				@Override
				public void cancel() {
					// Cancel logs out of the app entirely and opens the user screen.
					UserSession.appLoginOut(context);
					startActivity(new Intent(getActivity(), UserActivity.class));
				}
			};

			commonAlertDialog.setOnOptionClickListener(optionClickListener);
			// Not cancelable, so the user must press one of the two buttons.
			commonAlertDialog.setCancelable(false);
			commonAlertDialog.init("您的账号在其他设备登录，您可以重新上线，为了保证账号安全，您也可以在退出登录后找回密码！", "重新上线", "退出登录");
		}
	}

	private OnRestCompletedListener provinceCallback = new OnRestCompletedListener<RestResponse>() {
		@Override
		public void onCompleted(RestResponse restResponse) {
			requestDone();
			// An error code above zero means failure: the message is shown and nothing else
			// happens.
			if (restResponse.getError() > 0) {
				showToast(restResponse.getMessage());
			} else {
				List<ProvinceGroups> provinceGroupses = JsonUtils.parseArray(restResponse.getVal(),
						ProvinceGroups.class);
				// Missing or empty data leaves the province list unchanged and loads no groups.
				if (provinceGroupses == null || provinceGroupses.size() == 0)
					return;
				provinceAdapter.setData(provinceGroupses);
				// Loads the first province's groups so the group list is filled without a click.
				loadGroupList(Integer.parseInt(provinceGroupses.get(0).getProvinceId()));
			}
		}
	};

	private void loadGroupList(int provinceId) {
		// groupListCallback clears the progress indicator whether or not the request succeeded.
		showProgress(true);
		getRestMethod().getIMGroupList(provinceId, groupListCallback);
	}

	private OnRestCompletedListener groupListCallback = new OnRestCompletedListener<RestResponse>() {
		@Override
		public void onCompleted(RestResponse restResponse) {
			showProgress(false);
			if (restResponse.getError() > 0) {
				showToast(restResponse.getMessage());
			} else {
				List<GroupBrief> groupBriefs = JsonUtils.parseArray(restResponse.getVal(), GroupBrief.class);
				groupAdapter.setData(groupBriefs);
			}
		}
	};

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(BeginEnd event) {
		// Both timestamps are formatted with the pattern from the calendar_params string resource,
		// so the date format sent in the request follows that resource.
		SimpleDateFormat format = new SimpleDateFormat(getString(R.string.calendar_params),
				Locale.getDefault());
		String begin = format.format(new Date(event.getBegin()));
		String end = format.format(new Date(event.getEnd()));
		// 发送申请加入组的请求
		getRestMethod().joinGroup(getActivity(), JoinGroupEvent.class.getName(),
				selectedGroup.getGroupId(), begin, end);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(JoinGroupEvent restResponse) {
		// Error zero or below counts as success, matching the REST callbacks. The tip is written
		// before the chat opens, and the group is saved before the activity finishes.
		if (restResponse.getError() <= 0) {
			sendWelcomeMessage();
			// 进入会话
			ImSessionHelper.startTeamSession(getActivity(), selectedGroup.getGroupYXId(),
					selectedGroup.getGroupId());
			// 保存加入的组
			saveJoinedGroup();
			getActivity().finish();
		}
	}

	/*保存已经加入组*/
	private void saveJoinedGroup() {
		// 更新Im登陆信息中的组
		String userGroups = ImLoginState.getUserGroup();
		List<GroupBrief> userGroupList;
		// An empty stored string starts a new list; otherwise the stored JSON array is parsed and
		// the new group appended, so each join adds one entry to the saved JSON.
		if (TextUtils.isEmpty(userGroups)) {
			userGroupList = new ArrayList<>();
		} else {
			userGroupList = JsonUtils.parseArray(userGroups, GroupBrief.class);
		}
		if (userGroupList != null) {
			userGroupList.add(selectedGroup);
		}
		// 保存到 ImLoginState 中
		ImLoginState.saveUserGroup(JsonUtils.toJSONString(userGroupList));
	}

	// 欢迎语
	private void sendWelcomeMessage() {
		IMMessage message = MessageBuilder.createTipMessage(selectedGroup.getGroupYXId(),
				SessionTypeEnum.Team);
		message.setContent("欢迎加入" + selectedGroup.getGroupName());
		message.setStatus(MsgStatusEnum.success);

		// The tip is stored on the device through saveMessageToLocal rather than sent, with its
		// status set to success.
		NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
	}
}
