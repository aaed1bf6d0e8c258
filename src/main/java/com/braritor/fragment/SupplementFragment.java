/*
 * Lets the signed-in user complete a profile by choosing a sex and a birth date and editing a
 * nickname, with the avatar shown alongside. onActivityCreated loads the session's UserDetail2,
 * shows the age text and builds three wheels that edit one shared Calendar. A sex choice or a
 * confirmed date is sent at once via updateUserInfo, and each UserInfoUpdateEvent reply replaces
 * userDetail and redraws the age. Submitting needs an age level and a sex in userDetail, sends a
 * changed nickname first and then calls myZone. completedListener then posts the response, rebinds
 * the session and closes the activity.
 */
package com.braritor.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.wheel.OnWheelChangedListener;
import com.priralor.wheel.WheelView;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.ARoadTourismApp;
import com.braritor.UserSession;
import com.braritor.activity.NewTrystActivity;
import com.braritor.activity.SupplementActivity;
import com.braritor.adapter.WheelTextAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.UserProfile;
import com.braritor.data.model.UserDetail2;
import com.braritor.data.model.UserZone;
import com.braritor.net.RestClient;
import com.braritor.net.event.user.LoginResponse;
import com.braritor.net.event.user.UserInfoUpdateEvent;
import com.braritor.net.event.user.NicknameUpdateEvent;
import com.braritor.net.event.response.ResultEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.TimeUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.StringValidator;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Title：SupplementFragment </p>
 * <p>Description:用户补充资料 </p>
 */
public class SupplementFragment extends BaseEventFragment {
    @BindView(R.id.edit_age)
    TextView edit_age;
    @BindView(R.id.wheel_year)
    WheelView wheel_year;
    @BindView(R.id.wheel_month)
    WheelView wheel_month;
    @BindView(R.id.wheel_day)
    WheelView wheel_day;
    @BindView(R.id.wheel_panel)
    View wheel_panel;

    @BindView(R.id.radio_sex)
    RadioGroup sex;

    @BindView(R.id.user_submit)
    TextView submit;
    @BindView(R.id.edit_avatar)
    ImageView editAvatar;
    @BindView(R.id.edit_nickname)
    TextView editNickname;
    /**
     * Profile being completed: taken from the session on start and replaced by each successful
     * UserInfoUpdateEvent, so submitProfile checks the server's latest age level and sex.
     */
    private UserDetail2 userDetail;
    /**
     * Birth date being picked: set from the stored birthday in initWheels, changed by every wheel
     * listener and formatted by onDateConfirmClick.
     */
    private Calendar calendar;
    /**
     * Wheel adapters; dayAdapter's list is rebuilt by refreshDayRange whenever the month length
     * changes.
     */
    private WheelTextAdapter yearAdapter;
    private WheelTextAdapter monthAdapter;
    private WheelTextAdapter dayAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_supplement, container, false);
        // Fills the @BindView fields and hooks the @OnClick handlers to views in rootView; those
        // fields are null before this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setTitle("补充资料");

        // userDetail must be loaded before showUserAge and initWheels, which both read it.
        userDetail = UserSession.getCurrentUserDetail(getActivity()).getUserDetail();
        showUserAge(userDetail);
        initWheels();
        ImageLoadManager.displayImage(userDetail.getUserPhoto(), editAvatar, ImageLoadManager.getHeadOptions());
        editNickname.setText(userDetail.getUserName());
        // Each sex choice is sent at once, 1 for male and 2 for female; the reply comes back as a
        // UserInfoUpdateEvent and refreshes userDetail, the object submitProfile reads the sex
        // from.
        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_male:
                        getRestMethod().updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), null, null, 1, null, null, null, null, null, null, null, null, null);
                        requestServer();
                        break;
                    case R.id.btn_female:
                        getRestMethod().updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), null, null, 2, null, null, null, null, null, null, null, null, null);
                        requestServer();
                        break;
                }
            }
        });

    }

    @Override
    public void onHomeAsUpClick() {
        // Closes without submitting, so a nickname edited in the dialog is not sent; a sex choice
        // or a confirmed date has already gone out.
        getActivity().finish();
    }

    @OnClick(R.id.edit_change_age)
    public void onChangeAgeClick(View v) {
        // Only opens the picker; the wheels already reflect calendar.
        wheel_panel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.wheel_panel)
    public void onWheelPanelClick(View v) {
        // Hides the panel without sending; calendar keeps the wheel values, and only date_confirm
        // sends them.
        wheel_panel.setVisibility(View.GONE);
    }

    @OnClick(R.id.date_confirm)
    public void onDateConfirmClick(View v) {
        // Formats the picked date, e.g. year 1990, MONTH 5 and day 15 give 1990-06-15; the reply
        // arrives as a UserInfoUpdateEvent, which updates the age text.
        String dateText = DateFormat.format("yyyy-MM-dd", calendar).toString();
        getRestMethod().updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), null, null, null, null,
                null, dateText, null, null, null, null, null, null);
        wheel_panel.setVisibility(View.GONE);
    }

    @OnClick(R.id.date_confirm_panel)
    public void onDateConfirmPanelClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResultEvent event) {

        // A positive error code means failure, and the server's message is shown as is.
        if (event.getError() > 0) {
            Toast.makeText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            UserProfile userProfile = JsonUtils.parseObject(event.getVal(), UserProfile.class);

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdateEvent event) {
        if (event.getError() > 0) {
            Toast.makeText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // On success the reply is parsed as the whole profile and replaces userDetail, so
            // later checks in submitProfile see the server's values.
            userDetail = JsonUtils.parseObject(event.getVal(), UserDetail2.class);
            showUserAge(userDetail);
        }

    }

    /**
     * Shows the age level and the horoscope separated by a space; an empty age level clears the
     * text, and the horoscope is never shown alone.
     */
    private void showUserAge(UserDetail2 userDetail) {
        if (TextUtils.isEmpty(userDetail.getUserAgeLevel())) {
            edit_age.setText("");
        } else {
            edit_age.setText(userDetail.getUserAgeLevel() + " " + userDetail.getHoroscope());
        }

    }

    private void initWheels() {

        yearAdapter = new WheelTextAdapter(getActivity(), 21);
        monthAdapter = new WheelTextAdapter(getActivity(), 17);
        dayAdapter = new WheelTextAdapter(getActivity(), 19);
        wheel_year.setViewAdapter(yearAdapter);
        wheel_month.setViewAdapter(monthAdapter);
        wheel_day.setViewAdapter(dayAdapter);
        // Starts at the current time, then is replaced by the stored birthday or by the default
        // date below.
        calendar = GregorianCalendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        int thisMonth = calendar.get(Calendar.MONTH);
        int thisDay = calendar.get(Calendar.DAY_OF_MONTH);

        List<String> years = new ArrayList<>();
        // Years run from 1950 to the current year, so a year's wheel index is the year minus 1950,
        // e.g. 1990 sits at index 40.
        for (int i = 1950; i <= thisYear; i++) {
            years.add(i + "年");
        }

        List<String> months = new ArrayList<>();
        // Month labels 1 to 12 sit at indexes 0 to 11, matching Calendar.MONTH, which is
        // zero-based.
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        int selectYearIndex;
        int selectMonthIndex;
        int selectDayIndex;

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date;
        try {
            // The stored birthday is parsed with the pattern yyyy-MM-dd HH:mm, and the parsed date
            // replaces calendar's time.
            date = sdf1.parse(userDetail.getBirthday());
            calendar.setTime(date);
            selectYearIndex = calendar.get(Calendar.YEAR);
            selectMonthIndex = calendar.get(Calendar.MONTH);
            selectDayIndex = calendar.get(Calendar.DAY_OF_MONTH);
            // A year of 1900 or earlier is treated like no birthday and replaced with the default
            // 1990-06-15, where Calendar.JUNE is 5.
            if (selectYearIndex <= 1900) {
                selectYearIndex = 1990;
                selectMonthIndex = Calendar.JUNE;
                selectDayIndex = 15;
                calendar.set(Calendar.YEAR, selectYearIndex);
                calendar.set(Calendar.MONTH, selectMonthIndex);
                calendar.set(Calendar.DAY_OF_MONTH, selectDayIndex);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A birthday that does not match the pattern falls back to the same default date.
            selectYearIndex = 1990;
            selectMonthIndex = Calendar.JUNE;
            selectDayIndex = 15;
            calendar.set(Calendar.YEAR, selectYearIndex);
            calendar.set(Calendar.MONTH, selectMonthIndex);
            calendar.set(Calendar.DAY_OF_MONTH, selectDayIndex);
        }
        // Day labels are sized to the selected month before the day wheel is positioned, so its
        // index is in range; June 1990 gives 30 entries.
        refreshDayRange();
        yearAdapter.setData(years);
        // Wheel positions come from the selected date as year minus 1950, the zero-based month and
        // day minus 1; e.g. 1990-06-15 gives 40, 5 and 14.
        wheel_year.setCurrentItem(selectYearIndex - 1950);
        monthAdapter.setData(months);
        wheel_month.setCurrentItem(selectMonthIndex);
        // Month and day wheels wrap around; the year wheel does not.
        wheel_month.setCyclic(true);
        wheel_day.setCurrentItem(selectDayIndex - 1);
        wheel_day.setCyclic(true);

        wheel_year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The year index maps back to a year by adding 1950 and is passed to
                // TimeUtil.setKeepingDay. The day list is then resized and the day wheel moved to
                // whatever day calendar now holds.
                TimeUtil.setKeepingDay(calendar, Calendar.YEAR, newValue + 1950);
                refreshDayRange();
                wheel_day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            }
        });

        wheel_month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The month index is passed as is, since both scales are zero-based; the same
                // resize and day-wheel resync follow as for the year.
                TimeUtil.setKeepingDay(calendar, Calendar.MONTH, newValue);
                refreshDayRange();
                wheel_day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            }
        });

        wheel_day.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Day index 0 is the 1st, so one is added.
                calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
            }
        });

    }

    private void refreshDayRange() {

        // getActualMaximum gives the length of calendar's current month, e.g. 29 for February 2000
        // and 28 for February 2001.
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        // The list is rebuilt only when the length differs, so moving to a month of the same
        // length leaves the day adapter untouched.
        if (dayAdapter.getCount() != maxDay) {
            List<String> days = new ArrayList<>();
            for (int i = 1; i <= maxDay; i++) {
                days.add(i + "日");
            }
            dayAdapter.setData(days);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.submit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item that reaches here submits; the item is not inspected.
        submitProfile();
        return super.onOptionsItemSelected(item);
    }

    private void submitProfile() {

        // Submission is refused until userDetail has an age level and a sex of 1 or more; both
        // arrive in server replies, not straight from the widgets.
        if (TextUtils.isEmpty(userDetail.getUserAgeLevel()) || userDetail.getUserSex() < 1) {
            Toast.makeText(getActivity(), "请确认资料补充完毕。", Toast.LENGTH_SHORT).show();
            return;
        }
        // The nickname is read from the text view, which the dialog updates, and trimmed before
        // the comparison.
        final String newNickname = editNickname.getText().toString().trim();
        // Progress stays visible until completedListener runs or the nickname update fails.
        showProgress(true);
        // A changed nickname is sent first, and its NicknameUpdateEvent handler then calls myZone;
        // an unchanged one goes straight to myZone.
        if (!newNickname.equals(userDetail.getUserName())) {
            getRestMethod().updateUserInfo(getActivity(), NicknameUpdateEvent.class.getName(), null, newNickname, null,
                    null, null, null, null, null, null, null, null, null);
        } else {
            RestClient.getRestMethod().myZone(completedListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NicknameUpdateEvent event) {
        // A failed nickname update stops the flow: progress is hidden and myZone is not called.
        if (event.getError() > 0) {
            showProgress(false);
            Toast.makeText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            RestClient.getRestMethod().myZone(completedListener);
        }
    }

    /**
     * Handles the myZone reply that ends a submission; progress is hidden whatever the result.
     */
    private OnRestCompletedListener<LoginResponse> completedListener = new OnRestCompletedListener<LoginResponse>() {
        @Override
        public void onCompleted(LoginResponse response) {
            showProgress(false);
            if (response.getError() > 0) {
                showToast(response.getMessage());
            } else {
                UserZone userZone = response.getZone();
                // A reply without a zone or without its user detail counts as a failure, and
                // nothing is posted or bound.
                if (userZone == null || userZone.getUserDetail() == null) {
                    showToast("登录失败，请联系客服");
                } else {
                    // The response is posted and the session is rebound before the activity
                    // finishes; a fragment no longer attached only rebinds the session.
                    EventBus.getDefault().post(response);
                    UserSession.bindUser(ARoadTourismApp.getInstance(), userZone);
                    if (getActivity() == null) {
                        return;
                    }
                    // 判断补充信息来源已决定跳转目标
                    if (getActivity() instanceof SupplementActivity) {
                        // Only when the host is SupplementActivity does NewTrystActivity open
                        // next; any other host just closes.
                        Intent intent = new Intent(getActivity(), NewTrystActivity.class);
                        getActivity().startActivity(intent);
                    }
                    getActivity().finish();
                }
            }
        }
    };

    @OnClick(R.id.user_submit)
    public void clickSubmit(View view) {
        // An analytics event is logged before the same submit path the menu uses.
        MobclickAgent.onEvent(getActivity(), "LO7");
        submitProfile();

    }

    @OnClick(R.id.edit_nickname)
    public void onClick() {

        // The dialog only edits the on-screen nickname; nothing is sent until submit compares it
        // with userDetail.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("修改昵称");

        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String nickname = input.getText().toString();
                // Invalid input shows the rule and leaves the current text, and the dialog still
                // closes because the positive button dismisses it.
                if (!StringValidator.isNickname(nickname)) {
                    Toast.makeText(getActivity(), "请输入4-16位字符，仅支持中文/英文/数字/下划线", Toast.LENGTH_SHORT).show();
                } else {
                    editNickname.setText(nickname);
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }
}
