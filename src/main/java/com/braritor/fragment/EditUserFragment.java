/*
 * Shows the signed-in user's profile and lets them edit it: avatar, nickname, sex, birthday,
 * residence, occupation, hobbies, voice introduction, and the photo and identity verification
 * states. Each tap either reveals an overlay panel in this layout, opens another screen, or sends
 * a partial update through getRestMethod().updateUserInfo with only one argument filled. Server
 * replies come back as EventBus events on the main thread; a successful UserInfoUpdateEvent
 * replaces userDetail and redraws every field through showUserInfo. Shared state is userDetail,
 * the calendar driven by the three date wheels, newNickname (held until its reply), and
 * audioPlayer (non-null only while a clip plays). onActivityCreated must run before any click
 * handler, because it loads userDetail and creates the adapters and the calendar those handlers
 * read.
 */
package com.braritor.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.wheel.OnWheelChangedListener;
import com.priralor.wheel.WheelView;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.HeadAuthenticationActivity;
import com.braritor.activity.ImageClipActivity;
import com.braritor.activity.MultiImageActivity;
import com.braritor.activity.MyAddressActivity;
import com.braritor.activity.VoiceRecordingActivity;
import com.braritor.adapter.SelectGridAdapter;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.UserProfile;
import com.braritor.data.model.UserDetail2;
import com.braritor.event.ImageRequest;
import com.braritor.event.StatusHolder;
import com.braritor.net.event.user.NicknameUpdateEvent;
import com.braritor.net.event.user.UserInfoUpdateEvent;
import com.braritor.net.event.response.ResultEvent;
import com.braritor.player.AudioPlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.TimeUtil;
import com.braritor.util.KeyboardUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.PreferenceUtils;
import com.braritor.util.StringValidator;
import com.braritor.util.ToastManager;
import com.braritor.util.ViewStateHelper;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditUserFragment extends BaseEventFragment {
    @BindView(R.id.edit_occupation) TextView edit_occupation;
    @BindView(R.id.edit_avatar) ImageView edit_avatar;
    @BindView(R.id.sex_panel) View sex_panel;
    @BindView(R.id.edit_sex) TextView edit_sex;
    @BindView(R.id.edit_age) TextView edit_age;
    @BindView(R.id.edit_nickname) TextView edit_nickname;
    @BindView(R.id.edit_residence) TextView edit_residence;
    @BindView(R.id.wheel_year)
    WheelView wheel_year;
    @BindView(R.id.wheel_month)
    WheelView wheel_month;
    @BindView(R.id.wheel_day)
    WheelView wheel_day;

    @BindView(R.id.occupation_panel) View occupation_panel;
    @BindView(R.id.edit_occupation_grid)
    GridView edit_occupation_grid;
    @BindView(R.id.wheel_panel) View wheel_panel;
    @BindView(R.id.edit_specialty_grid) GridView edit_specialty_grid;

    /**
     * Birthday being picked on the date wheels. setupDateWheels creates it and the wheel listeners
     * change it, and onDateConfirmClick formats it for the server; it can differ from userDetail
     * until the update reply arrives.
     */
    private Calendar calendar;
    @BindView(R.id.edit_specialty)
    TextView edit_specialty;
    @BindView(R.id.specialty_panel) View specialty_panel;
    @BindView(R.id.comment_edit)
    EditText comment_edit;
    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.edit_user_voice)
    View edit_user_voice;
    @BindView(R.id.edit_user_voice_empty) TextView edit_user_voice_empty;
    @BindView(R.id.edit_user_voice_image) ImageView edit_user_voice_image;
    @BindView(R.id.edit_user_voice_seconds) TextView edit_user_voice_seconds;
    @BindView(R.id.edit_authentication)
    TextView editAuthentication;
    @BindView(R.id.edit_real_name)
    TextView edit_real_name;

    /**
     * Profile currently on screen. It is first taken from UserSession and then replaced by the
     * parsed body of each successful UserInfoUpdateEvent; the verification clicks and the voice
     * button read it.
     */
    private UserDetail2 userDetail;
    /**
     * Non-null exactly between audioPlay and audioRelease, so onVoiceClick uses its null check as
     * a play/stop toggle.
     */
    private AudioPlayer audioPlayer;
    private SelectGridAdapter specialtyAdapter;
    private SelectGridAdapter occupationAdapter;
    //当前选择的昵称，提交到服务器成功则更新UI
    private String newNickname;
    @BindView(R.id.delete_edit)
    ImageView deleteEdit;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.comment_layout)
    View comment_layout;

    private WheelTextAdapter yearAdapter;
    private WheelTextAdapter monthAdapter;
    private WheelTextAdapter dayAdapter;
    /**
     * Passed to MultiImageActivity as the number of pictures the user may pick; the ImageRequest
     * handler reads only the first path returned.
     */
    private static final int MAX_SELECT_COUNT = 1;

    @OnClick(R.id.edit_avatar) public void onChangeAvatarClick(View view) {
        // If the permissions are not yet granted, MPermission asks for them and this tap ends; the
        // user has to tap again after granting.
        if (!MPermission.requestCameraAndStoragePermission(this, 987)) {
            return;
        }
        MobclickAgent.onEvent(getActivity(), "PC1");
        MultiImageActivity.startMultiImageActivity(getActivity(), null, MAX_SELECT_COUNT);
    }

    @OnClick(R.id.edit_nickname) public void onChangeNicknameClick(View view) {
        MobclickAgent.onEvent(getActivity(), "PC2");
        // The nickname editor is an overlay inside this layout, not a dialog. The EditText is made
        // focusable and focused before showSoftInput, because the keyboard is only shown for a
        // view that holds focus.
        comment_layout.setVisibility(View.VISIBLE);
        comment_edit.setFocusable(true);//设置输入框可聚集
        comment_edit.setFocusableInTouchMode(true);//设置触摸聚焦
        comment_edit.requestFocus();//请求焦点
        KeyboardUtil.controlKeyboardLayout(comment_layout, comment_layout);
        InputMethodManager imm = (InputMethodManager) comment_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(comment_edit, 0);
    }

    @OnClick(R.id.edit_sex) public void onChangeSexClick(View view) {
        MobclickAgent.onEvent(getActivity(), "PC3");
        sex_panel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.edit_age) public void onChangeAgeClick(View view) {
        MobclickAgent.onEvent(getActivity(), "PC4");
        wheel_panel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.edit_residence) public void onChangeResidenceClick(View view) {
        MobclickAgent.onEvent(getActivity(), "PC5");
        toNewFragment(new ResidenceFragment());
    }
    @OnClick(R.id.edit_user_voice_introduction) public void onChangeVoiceIntroductionClick(View view) {
        if (!MPermission.requestRecordAndStoragePermission(getActivity(), 987)) {
            return;
        }
        MobclickAgent.onEvent(getActivity(), "PC8");
        Intent intent = new Intent(getActivity(), VoiceRecordingActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.edit_real_name) public void onChangeRealNameClick(View view) {
        MobclickAgent.onEvent(getActivity(), "PC13");
        // Statuses 0 and 2 both open the form again; statuses 1 and 3 only show a toast, and any
        // other value is logged and ignored.
        switch (userDetail.getIdentityCardVerifyStatus()) {
            case 0://未认证
                toNewFragment(new RealNameAuthenticationFragment());
                break;
            case 1://审核中
                ToastManager.getInstance().show("审核中，请耐心等待结果", 3000);
                return;
            case 2://审核不通过
                toNewFragment(new RealNameAuthenticationFragment());
                break;
            case 3://已认证
                ToastManager.getInstance().show("已认证，请不要重复认证", 3000);
                return;
            default:
                // 0：未认证，1：审核中，2：审核不通过，3：已认证
                LogUtil.d("identityCardVerifyStatus : " + userDetail.getIdentityCardVerifyStatus());
                return;
        }
    }

    @OnClick(R.id.date_confirm) public void onDateConfirmClick(View view) {
        // The calendar is formatted as yyyy-MM-dd and sent alone, in the birthday position of
        // updateUserInfo; for example, wheels set to 1990, 6月 and 15日 send "1990-06-15". The reply
        // arrives in onEvent(UserInfoUpdateEvent), which redraws the age text.
        String date = DateFormat.format("yyyy-MM-dd", calendar).toString();
        getRestMethod().updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), null, null, null,
                null, null, date, null, null, null,
                null, null, null);
        wheel_panel.setVisibility(View.GONE);
    }

    @OnClick(R.id.occupation_confirm) public void onOccupationConfirmClick(View view) {
        // The adapter result is sent as the only non-null field. The panel closes at once, before
        // the reply, and the shown text changes only when the reply succeeds.
        String occupation = occupationAdapter.getResult();
        getRestMethod().updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), null, null, null,
                null, null, null, occupation, null, null,
                null, null, null);
        occupation_panel.setVisibility(View.GONE);
    }

    @OnClick(R.id.specialty_confirm) public void onSpecialtyConfirmClick(View view) {
        // Same pattern as occupation, but the hobbies text goes into the later position that is
        // reserved for specialties.
        String specialty = specialtyAdapter.getResult();
        getRestMethod().updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), null, null, null,
                null, null, null, null, null, null,
                specialty, null, null);
        specialty_panel.setVisibility(View.GONE);
    }

    /**
     * Binding a click listener makes the view consume taps, so a tap on this area does not fall
     * through to the backdrop handler that would close the wheel panel.
     */
    @OnClick(R.id.date_confirm_panel) public void onDateConfirmPanelClick(View view) {
    }

    @OnClick(R.id.edit_change_address)
    public void onEditChangeAddress(View view) {
        MobclickAgent.onEvent(getActivity(), "PC11");
        Intent intent = new Intent(getActivity(), MyAddressActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Unlike the wheel and sex panels, a tap on the occupation backdrop is swallowed and leaves
     * the panel open; only cancel or confirm closes it.
     */
    @OnClick(R.id.occupation_panel) public void onOccupationConfirmPanelClick(View view) {
    }

    @OnClick(R.id.specialty_panel) public void onSpecialtyConfirmPanelClick(View view) {
    }

    /**
     * A tap on the backdrop closes the date panel without sending anything, and the calendar keeps
     * whatever the wheels were turned to.
     */
    @OnClick(R.id.wheel_panel) public void onWheelPanelClick(View view) {
        wheel_panel.setVisibility(View.GONE);
    }

    @OnClick(R.id.occupation_cancel) public void onOccupationCancelClick(View view) {
        occupation_panel.setVisibility(View.GONE);
    }

    @OnClick(R.id.specialty_cancel) public void onSpecialtyCancelClick(View view) {
        specialty_panel.setVisibility(View.GONE);
    }
    @OnClick(R.id.sex_panel)public void onSexPanelClick(View view){
        sex_panel.setVisibility(View.GONE);
    }
    @OnClick(R.id.sex_cnacel) public void onSexCancelClick(View view) {
        sex_panel.setVisibility(View.GONE);
    }

    @OnClick(R.id.sex_male) public void onSexMaleClick(View view) {
        // Sex is sent as code 1 here and 2 in the female handler, in the third argument position;
        // ViewStateHelper.setSex renders the value that comes back.
        getRestMethod().updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), null, null, 1,
                null, null, null, null, null, null,
                null, null, null);
        sex_panel.setVisibility(View.GONE);
    }

    @OnClick(R.id.sex_female) public void onSexFemaleClick(View view) {
        getRestMethod().updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), null, null, 2,
                null, null, null, null, null, null,
                null, null, null);
        sex_panel.setVisibility(View.GONE);
    }

    @OnClick(R.id.edit_occupation) public void onChangeOccupationClick(View view) {
        MobclickAgent.onEvent(getActivity(), "PC6");
        occupation_panel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.edit_specialty) public void onChangeSpecialtyClick(View view) {
        MobclickAgent.onEvent(getActivity(), "PC7");
        specialty_panel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.edit_user_contact) public void onChangeContactInfoClick(View view) {
        MobclickAgent.onEvent(getActivity(), "PC10");
        toNewFragment(new EditContactInfoFragment());
    }


    /**
     * 点击头像认证
     *
     * @param v
     */
    @OnClick(R.id.edit_authentication) public void clickLvHeadAuthentication(View v) {
        MobclickAgent.onEvent(getActivity(), "PC12");
        // Mirrors the real-name switch, but statuses 0 and 2 also need camera and storage
        // permission before the authentication screen opens; without it, this tap only triggers
        // the permission request.
        switch (userDetail.getPhotoVerifyStatus()) {
            case 0://未认证
                if (MPermission.requestCameraAndStoragePermission(this, 987)) {
                    openHeadAuthentication();
                }
                break;
            case 1://审核中
                ToastManager.getInstance().show("审核中，请耐心等待结果", 3000);
                return;
            case 2://审核不通过
                if (MPermission.requestCameraAndStoragePermission(this, 987)) {
                    openHeadAuthentication();
                }
                break;
            case 3://已认证
                ToastManager.getInstance().show("已认证，请不要重复认证", 3000);
                return;
            default:
                // 0：未认证，1：审核中，2：审核不通过，3：已认证
                LogUtil.d("photoVerifyStatus : " + userDetail.getPhotoVerifyStatus());
                return;
        }
    }

    /**
     * 跳到头像认证页面
     */
    private void openHeadAuthentication() {
        Intent intent = new Intent(getActivity(), HeadAuthenticationActivity.class);
        // The current photo path is passed under "extra_pic" so the authentication screen can use
        // the existing avatar.
        intent.putExtra("extra_pic", userDetail.getUserPhoto());
        startActivity(intent);
    }

    @OnClick(R.id.edit_user_voice) public void onVoiceClick(View view) {
        MobclickAgent.onEvent(getActivity(), "PC9");
        // A second tap while a clip is playing stops it instead of starting a second player.
        if (audioPlayer == null) {
            audioPlay(userDetail.getSelfAudio());
        } else {
            audioRelease();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_user, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Playback is released before super.onDestroyView so that the voice image view is still
        // available when its animation is stopped.
        audioRelease();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("个人中心");

        // userDetail must be set before both showUserInfo and setupDateWheels, because
        // setupDateWheels parses the stored birthday.
        userDetail = UserSession.getCurrentUserDetail(getActivity())
                .getUserDetail();
        showUserInfo(userDetail);

        setupDateWheels();

        // The voice icon's drawable is an AnimationDrawable; it is stopped here so it stays still
        // until playback calls start in onStart.
        AnimationDrawable animationDrawable = (AnimationDrawable) edit_user_voice_image.getDrawable();
        animationDrawable.stop();

        specialtyAdapter = new SelectGridAdapter(getActivity());
        edit_specialty_grid.setAdapter(specialtyAdapter);
        // Hobbies allow several selections and clickItem gets a second argument of 4; the
        // occupation grid below keeps the adapter's default mode and its one-argument clickItem.
        specialtyAdapter.setMultiEnabled(true);
        edit_specialty_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                specialtyAdapter.clickItem(position, 4);
            }
        });

        occupationAdapter = new SelectGridAdapter(getActivity());
        edit_occupation_grid.setAdapter(occupationAdapter);
        edit_occupation_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                occupationAdapter.clickItem(position);
            }
        });

        // The option lists come from a JSON blob cached in preferences. When nothing is cached,
        // the server is asked and onEvent(ResultEvent) fills the grids later; otherwise they are
        // filled at once. In both paths setData runs before setSelectedItem.
        String systemProperty = PreferenceUtils.getString(getActivity(), "SYSTEM_PROPERTY");

        if (TextUtils.isEmpty(systemProperty)) {
            getRestMethod().getSystemProperty(getActivity(), ResultEvent.class.getName());
        } else {
            UserProfile userProfile = JsonUtils.parseObject(systemProperty, UserProfile.class);
            specialtyAdapter.setData(userProfile.getHobbies());
            occupationAdapter.setData(userProfile.getPosition());

            specialtyAdapter.setSelectedItem(userDetail.getHobbies());
            occupationAdapter.setSelectedItem(userDetail.getPosition());
        }
        setupNicknameWatcher();
    }


    private void setupNicknameWatcher() {
        text.setText("4-16位字符，仅支持中文/英文/数字/下划线");
        comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty field marks submit as selected and shows the clear button; clearing
                // it reverses both. Validation itself waits for clickSubmit.
                if (s.toString().length() > 0) {
                    submit.setSelected(true);
                    deleteEdit.setVisibility(View.VISIBLE);
                } else {
                    deleteEdit.setVisibility(View.GONE);
                    submit.setSelected(false);
                }
            }
        });
    }

    @OnClick(R.id.delete_edit) public void deleteEditClick(View v) {
        // Setting the text to null empties the field, which triggers afterTextChanged and hides
        // this button again.
        comment_edit.setText(null);
    }

    @OnClick(R.id.comment_layout) public void clickCommentLayout(View v) {
        // Tapping the overlay outside the input closes the editor, and the keyboard is dismissed
        // using the overlay's window token.
        comment_layout.setVisibility(View.GONE);
        hideSoftKeyboard();
    }

    @OnClick(R.id.submit) public void clickSubmit(View view) {
        // The trimmed text is kept in a field because the reply event carries no nickname;
        // onEvent(NicknameUpdateEvent) shows this stored value on success.
        newNickname = comment_edit.getText()
                .toString()
                .trim();
        if (StringValidator.isNickname(newNickname)) {
            // The reply is routed by the NicknameUpdateEvent class name, so it reaches the
            // nickname handler instead of the general profile handler.
            getRestMethod().updateUserInfo(getActivity(), NicknameUpdateEvent.class.getName(),
                    null, newNickname, null, null, null, null,
                    null, null, null, null, null, null);
        } else {
            Toast.makeText(getActivity(), "请输入4-16位字符，仅支持中文/英文/数字/下划线", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
    }


    @Override public void hideSoftKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(comment_layout.getWindowToken(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(NicknameUpdateEvent event) {
        // A positive error code shows the server message and leaves the editor open with the typed
        // text; success writes the nickname into the profile row and closes the overlay.
        if (event.getError() > 0) {
            Toast.makeText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        } else {
            edit_nickname.setText(newNickname);
            comment_layout.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ResultEvent event) {
        if (event.getError() > 0) {
            Toast.makeText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Same grid filling as the cached path in onActivityCreated, using the freshly fetched
            // JSON.
            UserProfile userProfile = JsonUtils.parseObject(event.getVal(), UserProfile.class);
            specialtyAdapter.setData(userProfile.getHobbies());
            occupationAdapter.setData(userProfile.getPosition());

            specialtyAdapter.setSelectedItem(userDetail.getHobbies());
            occupationAdapter.setSelectedItem(userDetail.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdateEvent event) {
        if (event.getError() > 0) {
            Toast.makeText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // An upload reply has a non-empty photoUrl parameter and gets an extra toast. Every
            // successful reply then replaces userDetail with the returned profile and redraws all
            // fields, not just the one that was changed.
            String photoUrl = event.getParamByName("photoUrl");
            if (!TextUtils.isEmpty(photoUrl)) {
                Toast.makeText(getActivity(), "头像修改成功", Toast.LENGTH_SHORT)
                        .show();
            }
            // The redraw does not reset the date wheels or the grid selections; they keep what the
            // user last picked.
            userDetail = JsonUtils.parseObject(event.getVal(), UserDetail2.class);
            showUserInfo(userDetail);
        }
    }
    private void showUserInfo(UserDetail2 userDetail) {
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(userDetail.getUserPhoto()),
                edit_avatar, ImageLoadManager.getHeadOptions());
        // Age is shown as the age level plus the horoscope, and is left empty when the level is
        // empty; residence is likewise province plus city only when a province exists.
        if (TextUtils.isEmpty(userDetail.getUserAgeLevel())) {
            edit_age.setText("");
        } else {
            edit_age.setText(userDetail.getUserAgeLevel() + " " + userDetail.getHoroscope());
        }
        ViewStateHelper.setSex(edit_sex, userDetail.getUserSex());
        edit_nickname.setText(userDetail.getUserName());
        if (TextUtils.isEmpty(userDetail.getProvince())) {
            edit_residence.setText("");
        } else {
            edit_residence.setText(userDetail.getProvince() + " " + userDetail.getCity());
        }
        edit_occupation.setText(userDetail.getPosition());
        edit_specialty.setText(userDetail.getHobbies());
        showPhotoVerifyStatus(userDetail.getPhotoVerifyStatus());
        showIdentityCardVerifyStatus(userDetail.getIdentityCardVerifyStatus());
        //自己录制语音状态显示
        if (TextUtils.isEmpty(userDetail.getSelfAudio())) {
            edit_user_voice.setVisibility(View.GONE);
            edit_user_voice_empty.setText("未添加");
        } else {
            edit_user_voice.setVisibility(View.VISIBLE);
            edit_user_voice_empty.setText("");
            edit_user_voice_seconds.setText(getString(R.string.voice_seconds, userDetail.getSelfAudioLength()));
        }
    }
    private void setupDateWheels() {
        yearAdapter = new WheelTextAdapter(getActivity(), 21);
        monthAdapter = new WheelTextAdapter(getActivity(), 17);
        dayAdapter = new WheelTextAdapter(getActivity(), 19);

        wheel_year.setViewAdapter(yearAdapter);
        wheel_month.setViewAdapter(monthAdapter);
        wheel_day.setViewAdapter(dayAdapter);

        // The calendar starts at today. Both branches below then overwrite currentYear,
        // currentMonth and currentDay, so today's values are never used for the selection.
        calendar = GregorianCalendar.getInstance();
        int currentYear = calendar.get(GregorianCalendar.YEAR);
        int currentMonth = calendar.get(GregorianCalendar.MONTH);
        int currentDay = calendar.get(GregorianCalendar.DAY_OF_MONTH);

        List<String> yearList = new ArrayList<>();
        // Year entries run from 1950 up to the current year inclusive, and list index i stands for
        // year 1950 + i; that offset is undone in wheel_year's listener.
        for (int year = 1950; year <= currentYear; year++) {
            yearList.add(year + "年");
        }

        List<String> monthList = new ArrayList<>();
        // Month labels are 1月 to 12月 at indexes 0 to 11, which matches Calendar.MONTH being
        // zero-based, so wheel index and calendar month are used interchangeably.
        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "月");
        }


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            // The stored birthday is expected in "yyyy-MM-dd HH:mm" form. A parsed year of 1900 or
            // earlier, or a parse failure, falls back to 1990 with month 5 and day 15, which
            // Calendar treats as 15 June 1990.
            Date parse = sdf.parse(userDetail.getBirthday());

            calendar.setTime(parse);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            if (year <= 1900) {
                year = 1990;
                month = 5;
                day = 15;
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, day);
            }

            currentYear = year;
            currentMonth = month;
            currentDay = day;
        } catch (ParseException e) {
            e.printStackTrace();

            currentYear = 1990;
            currentMonth = 5;
            currentDay = 15;
            calendar.set(Calendar.YEAR, currentYear);
            calendar.set(Calendar.MONTH, currentMonth);
            calendar.set(Calendar.DATE, currentDay);
        }


        // The day list has to match the birthday's month before the day wheel is positioned; for
        // example, a February 2001 calendar produces 28 entries.
        updateDayWheel();
        yearAdapter.setData(yearList);
        // Indexes convert back from values: year 1990 gives index 40, the zero-based month is used
        // as it is, and day 15 gives index 14.
        wheel_year.setCurrentItem(currentYear - 1950);
        monthAdapter.setData(monthList);
        wheel_month.setCurrentItem(currentMonth);
        // Month and day wheels wrap around, while the year wheel does not, so it stops at 1950 and
        // at the current year.
        wheel_month.setCyclic(true);
        wheel_day.setCurrentItem(currentDay - 1);
        wheel_day.setCyclic(true);

        wheel_year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Year and month changes go through setCalendarField, because they can change the
                // month's length and the day wheel then has to be rebuilt and reselected.
                setCalendarField(Calendar.YEAR, 1950 +newValue);
            }
        });
        wheel_month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                setCalendarField(Calendar.MONTH, newValue);
            }
        });
        wheel_day.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Changing the day cannot change the month's length, so the calendar date is set
                // directly from the zero-based index without rebuilding the list.
                calendar.set(Calendar.DATE, newValue + 1);
            }
        });
    }

    /**
     * 更新天的wheel
     */
    private void updateDayWheel() {
        // The length of the calendar's current month is compared with the adapter's count, and the
        // list is rebuilt only when they differ; moving from January (31) to March (31) leaves the
        // list unchanged.
        int curDaysNum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (dayAdapter.getCount() != curDaysNum) {
            List<String> dayList = new ArrayList<>();
            for (int i = 1; i <= curDaysNum; i++) {
                dayList.add(i + "日");
            }
            dayAdapter.setData(dayList);
        }
    }

    private void setCalendarField(int field, int value) {
        // TimeUtil.setKeepingDay applies the new field to the calendar. The day list is then
        // resized, and the day wheel is moved to whatever date the calendar now holds, so wheel
        // and calendar agree.
        TimeUtil.setKeepingDay(calendar, field, value);
        updateDayWheel();
        wheel_day.setCurrentItem(calendar.get(Calendar.DATE) - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest request) {
        // ImageRequest is posted by the image picker, and the visibility check ignores it when
        // this fragment is not on screen. Only the first path is cropped, in line with
        // MAX_SELECT_COUNT.
        if (isVisible()) {
            String path = request.getImages()
                    .get(0);
            ImageClipActivity.startClipActivity(getActivity(), path, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(StatusHolder status) {
        // Lets another screen push a new photo verification state straight to the label without
        // reloading the profile.
        showPhotoVerifyStatus(status.getStatus());
    }

    /**
     * 0：未认证，1：审核中，2：审核不通过，3：已认证
     *
     * @param photoVerifyStatus
     */
    private void showPhotoVerifyStatus(int photoVerifyStatus) {
        switch (photoVerifyStatus) {
            case 0:
                editAuthentication.setText("未认证");
                break;
            case 1:
                editAuthentication.setText("审核中");
                break;
            case 2:
                editAuthentication.setText("审核不通过");
                break;
            case 3:
                editAuthentication.setText("已认证");
                break;
            default:
                // Unknown codes are shown as unverified. The logged value is read from userDetail
                // rather than from the argument.
                editAuthentication.setText("未认证");
                LogUtil.d("photoVerifyStatus : " + userDetail.getPhotoVerifyStatus());
                break;
        }
    }

    /**
     * 0：未认证，1：审核中，2：审核不通过，3：已认证
     *
     * @param identityCardVerifyStatus
     */
    private void showIdentityCardVerifyStatus(int identityCardVerifyStatus) {
        switch (identityCardVerifyStatus) {
            case 0:
                edit_real_name.setText("未认证");
                break;
            case 1:
                edit_real_name.setText("审核中");
                break;
            case 2:
                edit_real_name.setText("审核不通过");
                break;
            case 3:
                edit_real_name.setText("已认证");
                break;
            default:
                // Unknown codes are shown as unverified, as in showPhotoVerifyStatus.
                edit_real_name.setText("未认证");
                LogUtil.d("identityCardVerifyStatus : " + userDetail.getIdentityCardVerifyStatus());
                break;
        }
    }

    public void audioPlay(String url) {
        // A new player is created on each call; onVoiceClick only calls this when audioPlayer is
        // null, so two players never overlap.
        audioPlayer = new AudioPlayer();
        audioPlayer.setListener(new AudioPlayer.PlayerListener() {
            @Override
            public void onStart() {
                // The speaker animation starts only once the player reports it has started, not
                // when play is requested.
                AnimationDrawable animationDrawable = (AnimationDrawable) edit_user_voice_image.getDrawable();
                animationDrawable.start();
            }

            @Override
            public void onComplete() {
                // Completion and error both go through audioRelease, which nulls audioPlayer so
                // that the next tap plays the clip again.
                audioRelease();
            }

            @Override
            public void onError() {
                showToast("播放失败");
                audioRelease();
            }
        });
        audioPlayer.play(url);
    }


    public void audioRelease() {
        // The animation is stopped even when no player exists, so this method also serves as the
        // initial and teardown reset. Releasing and then nulling the player makes a repeated call
        // harmless.
        AnimationDrawable animationDrawable = (AnimationDrawable) edit_user_voice_image.getDrawable();
        animationDrawable.stop();
        //释放资源
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

}
