/*
 * Manages the shipping addresses. The list is loaded from getShippingAddressList into a list the
 * adapter shares, and it is reloaded on every onResume, so coming back from AddAddressActivity
 * after adding or editing shows the change. The DeleteAddressEvent and SetDefaultAddressEvent
 * handlers reload the list as well.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.braritor.adapter.AddressAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.MyAddress;
import com.braritor.event.DeleteAddressEvent;
import com.braritor.event.SetDefaultAddressEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址（常用联系人）：getShippingAddressList 列出，AddressAdapter 设默认、删除、修改；
 * 新增与修改都在 AddAddressActivity，回到本页时重新读取。
 */
public class MyAddressActivity extends BaseActivity {

    /**
     * Shared with AddressAdapter. It is cleared and refilled in place, never replaced, so the
     * adapter always sees the current rows.
     */
    private final List<MyAddress> addresses = new ArrayList<>();
    private AddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        setContentViewStyle(1);
        setTitle("收货地址");
        ListView list = (ListView) findViewById(R.id.address_list);
        adapter = new AddressAdapter(this, addresses);
        list.setAdapter(adapter);
        // The ListView shows this view whenever the adapter has no rows.
        list.setEmptyView(findViewById(R.id.address_empty));
        findViewById(R.id.address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAddressActivity.this, AddAddressActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also covers the first display, since onResume
        // always follows onCreate.
        loadAddresses();
    }

    private void loadAddresses() {
        getRestMethod().getShippingAddressList(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                List<MyAddress> list = JsonUtils.parseArray(response.getVal(), MyAddress.class);
                // Cleared before the null check, so a response that parses to nothing leaves an
                // empty list and shows the empty view.
                addresses.clear();
                if (list != null) {
                    addresses.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteAddressEvent event) {
        // The list is reloaded even after an error, so the rows match the server again.
        if (event.getError() > 0) {
            showToast(event.getMessage());
        }
        loadAddresses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetDefaultAddressEvent event) {
        if (event.getError() > 0) {
            showToast(event.getMessage());
        }
        loadAddresses();
    }
}
