/*
 * Picks a contact for an order form. The shipping addresses from getShippingAddressList fill the
 * list; tapping one posts a ContactInfo with its name and phone on the default EventBus and closes
 * the screen. The choice therefore travels by event, not as an activity result.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braritor.adapter.AddressListAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.MyAddress;
import com.braritor.event.ContactInfo;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.OnRestCompletedListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's contacts (the shipping addresses of getShippingAddressList), opened from an order
 * form's contact button: the one tapped goes back to the form as a ContactInfo, and the list closes.
 */
public class MyContactActivity extends BaseActivity {
    /**
     * Shared with AddressListAdapter and refilled in place, so the adapter sees each load.
     */
    private final List<MyAddress> addresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contact);
        setContentViewStyle(1);
        setTitle("常用联系人");
        final ListView list = (ListView) findViewById(R.id.data_list);
        final AddressListAdapter adapter = new AddressListAdapter(this, addresses);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the name and phone go back; the rest of the address is not passed on.
                MyAddress address = adapter.getItem(position);
                ContactInfo info = new ContactInfo();
                info.setUsername(address.getName());
                info.setTel(address.getTel());
                EventBus.getDefault().post(info);
                finish();
            }
        });
        obtainRestMethodWithProgress().getShippingAddressList(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // Called before the error check, so it runs on both outcomes.
                requestDone();
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                List<MyAddress> found = JsonUtils.parseArray(response.getVal(), MyAddress.class);
                // A null parse leaves the list empty.
                addresses.clear();
                if (found != null) {
                    addresses.addAll(found);
                }
                adapter.notifyDataSetChanged();
                // The empty view is toggled by hand here. On an error the method returns before
                // this line, so the empty view is left as it was.
                findViewById(R.id.empty_view).setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
