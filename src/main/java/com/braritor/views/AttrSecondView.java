/*
 * Shows a location row with the city, the current month and two tappable areas whose Boolean tags
 * decide between a prompt and a detail screen. initView inflates the layout, binds an inner
 * ViewHolder and sets the month label. Callers then set the city text and both tags through the
 * setters. In the ViewHolder click handlers, an enabled area reads the default city from
 * CityManager, sends a Umeng event with its id and name, and starts a screen with the city id. A
 * disabled area shows a toast or prepares an AddScenicPopWindow.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.MustPlayActivity;
import com.braritor.activity.ScenicPlayActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.manager.CityManager;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 第二版地点的view
 */
public class AttrSecondView extends RelativeLayout {
    ViewHolder holder;
    Context context;
    /**
     * One map shared by both click handlers. Each event overwrites "_id" and "name", so the map
     * holds only the latest city.
     */
    private HashMap<String, String> umengParams;


    public AttrSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AttrSecondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AttrSecondView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        umengParams = new HashMap<>();
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_attr_second, this, true);
        holder = new ViewHolder();
        // The holder is the binding target and the inflated view is the lookup source, so the
        // generated ViewHolder binding fills its fields and click handlers.
        ButterKnife.bind(holder, view);

        // For example, if getMonth returns 7, the label reads "7月" through setTvMothText.
        setTvMothValue(DeviceUtil.getMonth() + "");
    }

    public void setTvMothValue(String value) {
        holder.setTvMothText(value);
    }

    public void setTvCityValue(String value) { holder.setTvCityText(value);}

    /**
     * Stored as a boxed Boolean that clickLvArea reads back. It must be set before the first tap.
     */
    public void setLvAreaTag(boolean value) { holder.lvRrea.setTag(value); }

    /**
     * Read back by clickLvEMap, which casts the tag to Boolean.
     */
    public void setLvEmapTag(boolean value) { holder.lvEmap.setTag(value); }

    class ViewHolder {
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.lv_area)
        RelativeLayout lvRrea;
        @BindView(R.id.lv_e_map)
        RelativeLayout lvEmap;
        /**
         * Created lazily on the first disabled map tap and reused afterwards. Its listener is
         * replaced on every such tap.
         */
        private AddScenicPopWindow popWindow;

        public void setTvMothText(String value) {
            tvMonth.setText(value + "月");
        }

        public void setTvCityText(String value) {tvCity.setText(value);}

        @OnClick(R.id.lv_area)
        public void clickLvArea(View view) {
            // Unboxing a tag that was never set throws NullPointerException, so setLvAreaTag must
            // run first.
            boolean isOpen = (boolean) view.getTag();
            if (!isOpen) {
                ToastManager.getInstance().show("小编正在努力添加中~", 2000L);
            } else {
                int cId = CityManager.getInstance().getDefaultCity().getId();
                LogUtil.d("cId: " + cId);
                umengParams.put("_id", cId + "");
                umengParams.put("name", CityManager.getInstance().getDefaultCity().getCity());
                // Logged as event "TH5" before the scenic spot screen opens with the same city id.
                MobclickAgent.onEvent(context, "TH5", umengParams);
                Intent i = new Intent();
                i.putExtra("extra_id", cId);
                i.setClass(context, ScenicSpotNewActivity.class);
                context.startActivity(i);
            }
        }

        @OnClick(R.id.lv_e_map)
        public void clickLvEMap(View view) {
            // The same precondition applies here: setLvEmapTag must have stored a non-null
            // Boolean.
            boolean booleanValue = (Boolean) view.getTag();
            if (!booleanValue) {
                if (popWindow == null) {
                    popWindow = new AddScenicPopWindow(context);
                }
                popWindow.init("客官抱歉，小编还没收集到必玩数据，你能帮帮小编吗？", "我来添加");
                popWindow.setFootprintPopWindowListener(new AddScenicPopWindow.ConfirmListener() {
                    @Override
                    public void OK() {
                        // Confirming opens ScenicPlayActivity with no extras, and cancel does
                        // nothing.
                        Intent intent = new Intent(context, ScenicPlayActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                String cName = CityManager.getInstance().getDefaultCity().getCity();
                int cId = CityManager.getInstance().getDefaultCity().getId();
                LogUtil.d("cId: " + cId + " cName: " + cName);
                umengParams.put("_id", cId + "");
                umengParams.put("name", cName);
                // Logged as event "TH6" with the shared map. The intent then carries the default
                // city's id, latitude and longitude.
                MobclickAgent.onEvent(context, "TH6", umengParams);
                Intent i = new Intent(context, MustPlayActivity.class);
                i.putExtra("extra_id", cId);
                i.putExtra("scenic_lat", CityManager.getInstance().getDefaultCity().getLat());
                i.putExtra("scenic_lng", CityManager.getInstance().getDefaultCity().getLng());
                context.startActivity(i);
            }

        }
    }
}
