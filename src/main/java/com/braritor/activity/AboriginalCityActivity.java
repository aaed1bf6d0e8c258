/*
 * Loads the city list once in onCreate and shows it in a ListView. The adapter field is shared by
 * two callbacks: the response callback fills it, and the click listener reads the tapped row back
 * from it to open that city's page.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braritor.adapter.AboriginalCityAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboriginalCity;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.OnRestCompletedListener;

/**
 * 其他城市：有当地人的城市（getAHCityList），点一个城市打开它的当地人页（AborigineActivity，
 * extra_id 城市 id，extra_data 城市名）
 */
public class AboriginalCityActivity extends BaseActivity {
    private AboriginalCityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboriginal_city);
        setTitle("其他城市");
        ListView listView = (ListView) findViewById(R.id.data_list);
        adapter = new AboriginalCityAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // city.Id is parsed with Integer.parseInt, so a null or non-numeric Id throws
                // here. For example, "12" becomes the int 12, which AborigineActivity reads back
                // with getIntExtra.
                AboriginalCity city = adapter.getItem(position);
                startActivity(new Intent(AboriginalCityActivity.this, AborigineActivity.class)
                        .putExtra("extra_id", Integer.parseInt(city.Id)).putExtra("extra_data", city.LocationName));
            }
        });
        obtainRestMethodWithProgress().getAHCityList(0, 50, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // requestDone runs before the error check, so it is called on both the success
                // path and the failure path.
                requestDone();
                // A positive error code only shows the server's message; the list keeps whatever
                // rows it already held.
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                } else {
                    adapter.setData(JsonUtils.parseArray(response.getVal(), AboriginalCity.class));
                }
            }
        });
    }
}
