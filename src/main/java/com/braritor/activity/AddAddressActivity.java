/*
 * Shows a form for a shipping contact's name, area code, phone, address and ID number, and saves
 * it to the server as a new address or as an update of an existing one. onCreate fills the form
 * from the intent in update mode. submit picks the add or the update call. onEvent closes the
 * screen once the save reports no error.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;
import com.priralor.okrest.model.RestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增/修改联系人 (address): addShippingAddress; AddressAdapter opens it in EXTRA_MODE "update"
 * with the address's name, phone, address, addressid, areaCode and idnum, which
 * updateShippingAddress saves. Closes when the server has taken it.
 */
public class AddAddressActivity extends BaseActivity {

    public static final String EXTRA_MODE = "extra_mode";

    private EditText nameEdit;
    private EditText areaCodeEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText idnumEdit;
    private String addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        setContentViewStyle(1);
        nameEdit = (EditText) findViewById(R.id.add_address_name);
        areaCodeEdit = (EditText) findViewById(R.id.add_address_area_code);
        phoneEdit = (EditText) findViewById(R.id.add_address_phone);
        addressEdit = (EditText) findViewById(R.id.add_address_address);
        idnumEdit = (EditText) findViewById(R.id.add_address_idnum);
        setTitle("新增联系人");
        // Only the exact mode value "update" fills the form; any other or missing mode leaves it
        // empty.
        if ("update".equals(getIntent().getStringExtra(EXTRA_MODE))) {
            setTitle("修改联系人");
            // submit chooses between add and update from addressId alone, so an update intent
            // without an "addressid" extra still creates a new address.
            addressId = getIntent().getStringExtra("addressid");
            nameEdit.setText(getIntent().getStringExtra("name"));
            phoneEdit.setText(getIntent().getStringExtra("phone"));
            addressEdit.setText(getIntent().getStringExtra("address"));
            idnumEdit.setText(getIntent().getStringExtra("idnum"));
            // The area code is written only when the extra has text, so an empty or missing extra
            // keeps whatever the field already holds.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("areaCode"))) {
                areaCodeEdit.setText(getIntent().getStringExtra("areaCode"));
            }
        }
        findViewById(R.id.add_address_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimmed first, so an ID made only of spaces counts as empty and is sent with idType 0.
        String idnum = idnumEdit.getText().toString().trim();
        // 证件类型：1 身份证，0 没有证件号（下单时存的联系人也是 0）
        int idType = TextUtils.isEmpty(idnum) ? 0 : 1;
        if (addressId == null) {
            // Every field is trimmed before sending; AddressSavedEvent is the same event type that
            // onEvent below subscribes to.
            obtainRestMethodWithProgress().addShippingAddress(this, AddressSavedEvent.class.getName(),
                    nameEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(),
                    addressEdit.getText().toString().trim(), areaCodeEdit.getText().toString().trim(), idnum, idType);
        } else {
            obtainRestMethodWithProgress().updateShippingAddress(this, AddressSavedEvent.class.getName(), addressId,
                    nameEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(),
                    addressEdit.getText().toString().trim(), areaCodeEdit.getText().toString().trim(), idnum, idType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressSavedEvent event) {
        // requestDone runs on both outcomes and pairs with obtainRestMethodWithProgress in submit;
        // on an error above 0 the form stays open with its input for another try.
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            finish();
        }
    }

    /**
     * Result of addShippingAddress / updateShippingAddress.
     */
    public static class AddressSavedEvent extends RestEvent {
    }
}
