/*
 * Shows one purchased key from the JSON that MyKeyActivity passes under EXTRA_KEY: its price,
 * title, purchase time, used state and image, plus a row of place-name chips in a FlowLayout.
 * Clicking a chip sends a location id to the server. restListener reads the returned TourData and
 * opens a detail activity chosen by its ScaleType. Chips are tied to location ids by position:
 * chip i gets view id i, and the click handler uses that id as an index into locationIds.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Key;
import com.braritor.bean.TourData;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.ToastManager;
import com.braritor.views.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyKeyDetailActivity extends BaseActivity {

    /**
     * Intent extra name for the key JSON; MyKeyActivity writes under the same string.
     */
    public static final String EXTRA_KEY = "extra_key";

    TextView titleView;
    TextView statusView;
    TextView coinView;
    TextView timeView;
    /**
     * Reused for each inflated chip, so after onCreate it holds only the last one.
     */
    TextView nameView;
    ImageView iconView;
    FlowLayout flowLayout;

    /**
     * names and locationIds are matched by index; both are filled from the key in onCreate.
     */
    private String[] names;
    private String[] locationIds;
    Key key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.par_recode_detail);
        setTitle(R.string.order_details);
        // onCreate requires this extra: Gson yields null for a missing string, and key.getPrice()
        // below would then throw.
        key = new Gson().fromJson(getIntent().getStringExtra(EXTRA_KEY), Key.class);
        titleView = (TextView) findViewById(R.id.detail_title);
        statusView = (TextView) findViewById(R.id.detail_status);
        coinView = (TextView) findViewById(R.id.detail_coin);
        timeView = (TextView) findViewById(R.id.detail_time);
        iconView = (ImageView) findViewById(R.id.detail_ico);
        flowLayout = (FlowLayout) findViewById(R.id.id_flowlayout);

        String price = key.getPrice();
        coinView.setText(price);

        // A null or empty name falls back to a generic packaged-key title.
        if (!TextUtils.isEmpty(key.getName())) {
            titleView.setText(key.getName() + "Key码");
        } else {
            titleView.setText("打包Key码");
        }
        String userDate = key.getUserDate();
        // userDate must be epoch milliseconds written as text; see transferLongToDate.
        timeView.setText("购买时间：" + transferLongToDate(userDate));
        // isIsCanUse true shows the "unused" label; false shows "used".
        if (key.isIsCanUse()) {
            statusView.setText("未使用");
        } else {
            statusView.setText("已使用");
        }
        ImageLoadManager.displayImage(key.getPhoto(), iconView, ImageLoadManager.getDisplayOptions(R.drawable.somekey));

        locationIds = key.getLocationIds();
        names = key.getNames();
        // names must be non-null here. A non-empty array gives one chip per entry. An empty array
        // gives a single chip showing the key's own name, and that chip is not given an index id.
        if (names.length != 0) {
            for (int i = 0; i < names.length; i++) {
                nameView = (TextView) LayoutInflater.from(this).inflate(R.layout.par_code_detail_tv, flowLayout, false);
                // The id is the array index, which clickListener uses to look up locationIds; for
                // example, the third chip has id 2 and requests locationIds[2].
                nameView.setId(i);
                nameView.setText(names[i]);
                flowLayout.addView(nameView);
                nameView.setOnClickListener(clickListener);
            }
        } else {
            nameView = (TextView) LayoutInflater.from(this).inflate(R.layout.par_code_detail_tv, flowLayout, false);
            nameView.setText(key.getName());
            flowLayout.addView(nameView);
            nameView.setOnClickListener(clickListener);
        }


    }

    /**
     * 跳转详情
     *
     * @param id
     */
    private void requestTourMapDetail(String id) {
        obtainRestMethod(false).getTourMapDetailInfo(id, restListener);
    }

    /**
     * 时间戳转换时间类型
     * @param time
     * @return
     */
    public String transferLongToDate(String time) {
        // Parses the text as milliseconds since the epoch and formats it in the device's default
        // time zone; for example, "60000" is one minute past the epoch. Null or non-numeric text
        // throws NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(Long.parseLong(time));
        String format = sdf.format(date);
        return format;
    }

    OnRestCompletedListener restListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            requestDone();
            // An error above zero is shown as a toast for 3000 ms, and nothing is opened.
            if (restResponse.getError() > 0) {
                ToastManager.getInstance().show(restResponse.getMessage(), 3000L);
            } else {
                TourData tourData = new Gson().fromJson(restResponse.getVal(), TourData.class);
                // A null TourData is ignored, so the click has no visible effect.
                if (tourData != null) {
                    int scaleType = tourData.ScaleType;
                    // ScaleType 1 and 7 both open AttractionTextDetailActivity, 2 opens
                    // BaiduMapDetailActivity, and any other value opens ScenicSpotNewActivity.
                    // Every branch passes tourData.Id as the int extra "extra_id".
                    switch (scaleType) {
                        case 1:
                            Intent intent = new Intent();
                            Bundle data = new Bundle();
                            data.putInt("extra_id", tourData.Id);
                            intent.putExtras(data);
                            intent.setClass(MyKeyDetailActivity.this, AttractionTextDetailActivity.class);
                            MyKeyDetailActivity.this.startActivity(intent);
                            break;
                        // 百度
                        case 2:
                            intent = new Intent();
                            intent.putExtra("extra_id", tourData.Id);
                            intent.setClass(MyKeyDetailActivity.this, BaiduMapDetailActivity.class);
                            MyKeyDetailActivity.this.startActivity(intent);
                            break;
                        case 7:
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("extra_id", tourData.Id);
                            intent.putExtras(bundle);
                            intent.setClass(MyKeyDetailActivity.this, AttractionTextDetailActivity.class);
                            MyKeyDetailActivity.this.startActivity(intent);
                            break;
                        default:
                            intent = new Intent(MyKeyDetailActivity.this, ScenicSpotNewActivity.class);
                            intent.putExtra("extra_id", tourData.Id);
                            MyKeyDetailActivity.this.startActivity(intent);
                            break;
                    }

                }
            }
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Fast repeat taps are skipped, so one tap sends one request.
            if (!ClickUtils.isFastDoubleClick()) {
                int id = v.getId();
                // A chip whose id is NO_ID, or any chip when locationIds is empty, falls back to
                // key.getLocationId(); otherwise the chip's index selects the matching entry of
                // locationIds.
                if (id != View.NO_ID && locationIds.length != 0) {
                    requestTourMapDetail(locationIds[id]);
                } else {
                    requestTourMapDetail(key.getLocationId());
                }
            }
        }
    };
}
