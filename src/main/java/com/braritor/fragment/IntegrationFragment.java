/*
 * Shows the integration tasks and their progress. On start it writes today's day of the month and
 * weekday name, turns on the options menu and requests the task data. An IntegrationResponse event
 * carries the reply, and each item in it is routed by type to the matching views. A
 * RefreshEvent.Refresh event calls needRequest, and tapping the profile entry opens
 * EditUserActivity.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.EditUserActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.IntegrationItem;
import com.braritor.event.RefreshEvent;
import com.braritor.net.event.IntegrationResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分任务
 */
public class IntegrationFragment extends BaseEventFragment {
    @BindView(R.id.today_weeks) TextView today_weeks;
    @BindView(R.id.today_date) TextView today_date;

    @BindView(R.id.integration_to_user) View integration_to_user;
    @BindView(R.id.integration_user_done) View integration_user_done;

    @BindView(R.id.comment_done) TextView comment_done;
    @BindView(R.id.comment_progress) ProgressBar comment_progress;

    @BindView(R.id.share_done) TextView share_done;
    @BindView(R.id.share_progress) ProgressBar share_progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integration,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("积分任务");
        Calendar calendar = GregorianCalendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). setTodayWeek maps these numbers to
        // weekday names.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        int day = calendar.get(Calendar.DATE);
        setTodayDate(day);
        setTodayWeek(week);
        // Without this, onCreateOptionsMenu is not called and the integration menu is not
        // inflated.
        setHasOptionsMenu(true);
        requestServer();
    }

    @Override
    public void requestServer() {
        getRestMethod().getIntegration(getActivity(),IntegrationResponse.class.getName());
    }

    /**
     * Shows the day of the month as plain digits with no padding, so 7 shows as "7".
     */
    private void setTodayDate(int day){
        today_date.setText(day+"");
    }

    private void setTodayWeek(int week){
    	String weekDayStr = "";
    	// Value 7 falls to default, which yields Saturday.
    	switch (week) {
		case 1:
			weekDayStr = "星期日";
			break;
		case 2:
			weekDayStr = "星期一";
			break;
		case 3:
			weekDayStr = "星期二";
			break;
		case 4:
			weekDayStr = "星期三";
			break;
		case 5:
			weekDayStr = "星期四";
			break;
		case 6:
			weekDayStr = "星期五";
			break;
		default:
			weekDayStr = "星期六";
			break;
		}
        today_weeks.setText(weekDayStr);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.integration, menu);
    }

    public void setShareProgress(int current,int max){
        int progress;
        // A count at or above the maximum shows full progress. Otherwise the percentage is
        // truncated: current 3 and max 5 give 3*100/5 = 60, and 1 of 3 gives 33.
        if (current>=max){
            progress = 100;
        }
        else{
            progress=current*100/max;
        }
        share_progress.setProgress(progress);
    }
    public void setShareText(int current,int max){
        String str="";
        // At or past the maximum the text becomes the done label; otherwise it reads like "3/5".
        if (current>=max){
            str="完成";
        }
        else{
            str=current+"/"+max;
        }
        share_done.setText(str);
    }
    /**
     * Same rule as setShareProgress, applied to the comment bar.
     */
    public void setCommentProgress(int current,int max){
        int progress;
        if (current>=max){
            progress = 100;
        }
        else{
            progress=current*100/max;
        }
        comment_progress.setProgress(progress);
    }
    /**
     * Same rule as setShareText, applied to the comment label.
     */
    public void setCommentText(int current,int max){
        String str="";
        if (current>=max){
            str="完成";
        }
        else{
            str=current+"/"+max;
        }
        comment_done.setText(str);
    }

    /**
     * 按任务类型更新对应视图
     * @param type  10:分享      6:评价       -1:修改个人资料
     * @param current 目前的
     * @param max   最大
     */
    private void updateItemView(int type,int current,int max){
        // For type -1, the profile link shows while current is below max and the done marker shows
        // once it reaches max, so 0 of 1 shows the link and 1 of 1 shows the marker. Types 6 and
        // 10 update the comment and share rows. Any other type is ignored.
        switch (type){
            case -1:
                integration_to_user.setVisibility(current<max?View.VISIBLE:View.GONE);
                integration_user_done.setVisibility(current>=max?View.VISIBLE:View.GONE);
                break;
            case 6:
                setCommentProgress(current,max);
                setCommentText(current,max);
                break;
            case 10:
                setShareProgress(current,max);
                setShareText(current,max);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.Refresh evt){
        needRequest();
    }

    /**
     * 积分
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntegrationResponse response){
        // An error code above zero only shows the server message, and the views keep their
        // previous state.
        if (response.getError()>0){
            Toast.makeText(getActivity(),response.getMessage(),Toast.LENGTH_SHORT).show();
        }
        else{
            List<IntegrationItem> list = JsonUtils.parseArray(response.getVal(),IntegrationItem.class);

            // A null parse result leaves every row unchanged. Items are applied in list order, so
            // a later item of the same type wins.
            if (list!=null) {
                for (IntegrationItem item : list) {
                    updateItemView(item.getTypeId(), item.getCurrentCount(), item.getMaxCount());
                }
            }
        }
    }

    @OnClick(R.id.integration_to_user)
    public void onClickToUser(View v){
        startActivity(new Intent(getActivity(),EditUserActivity.class));
    }

}
