package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.data.LocationManager;
import com.braritor.slidemenuframe.R;

/**
 * Where a novel play meets: an address, placed at the device's last known position. Leaving
 * returns the address (AppConfig.EXTRA_ADDRESS) and the point (a LatLng in extra_data); an empty
 * address returns nothing.
 */
public class NovelPlayLocationActivity extends BaseActivity {
    private EditText etAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_play_edit_text);
        setContentViewStyle(1);
        setTitle("集合地点");
        etAddress = (EditText) findViewById(R.id.tv_title_content);
        etAddress.setHint("请输入集合地点");
    }

    @Override
    public void onHomeAsUpClick() {
        String address = etAddress.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            Intent intent = new Intent();
            intent.putExtra(AppConfig.EXTRA_ADDRESS, address);
            intent.putExtra("extra_data", new LatLng(LocationManager.getInstance().getLat(), LocationManager.getInstance().getLng()));
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
