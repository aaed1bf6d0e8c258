/*
 * Lists saved shipping addresses and lets each row set the default, delete or edit its address.
 * getView reuses recycled rows through a ButterKnife-bound ViewHolder kept in the view tag. It
 * then rebinds the text, visibility, default checkbox and three listeners for the address at that
 * position. Setting the default goes straight to RestClient. Deletion is handed to
 * DeleteConfirmDialog with the address id, and editing launches AddAddressActivity with the
 * address fields as extras.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.activity.AddAddressActivity;
import com.braritor.bean.MyAddress;
import com.braritor.dialog.DeleteConfirmDialog;
import com.braritor.event.SetDefaultAddressEvent;
import com.braritor.net.RestClient;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    Context context;
    List<MyAddress> addresses;

    public AddressAdapter(Context context, List<MyAddress> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // The list given to the constructor is used directly, and its size is the row count.
        return addresses.size();
    }

    @Override
    public MyAddress getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id, so an id follows the position, not the address.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means a new row: inflate it, bind a holder and store the holder in
        // the tag. Otherwise the stored holder is reused, which is why every field below is reset
        // for the current item.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.myaddress_list_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MyAddress address = getItem(i);
        if (address != null) {
            holder.tv_name.setText(address.getName());
            // Area code and number are joined by a single space, for example "86 5550100".
            holder.tv_phone_number.setText(address.getAreaCode() + " " + address.getTel());
            // a recycled row still carries the previous item's listener
            holder.isdefault.setOnCheckedChangeListener(null);
            // The default address is checked and disabled so it cannot be unchecked from the list;
            // the other addresses stay checkable.
            if (address.isDefault()) {
                holder.isdefault.setChecked(true);
                holder.isdefault.setEnabled(false);
            } else {
                holder.isdefault.setChecked(false);
                holder.isdefault.setEnabled(true);
            }
            // A null or empty address hides the whole address block, and the text is written only
            // when the block is shown.
            if (address.getAddress() == null || address.getAddress().equals("")) {
                holder.address_layout.setVisibility(View.GONE);
            } else {
                holder.address_layout.setVisibility(View.VISIBLE);
                holder.Address.setText(address.getAddress());
            }

            // The ID-number block follows the same rule: hidden for null or empty, filled and
            // shown otherwise.
            if (address.getIdCardNo() == null || address.getIdCardNo().equals("")) {

                holder.idnum_layout.setVisibility(View.GONE);
            } else {
                holder.idnum_layout.setVisibility(View.VISIBLE);
                holder.tv_id_number.setText(address.getIdCardNo());
            }
            // Registered after setChecked, so the programmatic check above never fires it. Only a
            // user tap that checks the box sends the set-default request, and unchecking does
            // nothing.
            holder.isdefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                    if (check) {
                        // The request carries the SetDefaultAddressEvent class name and the
                        // address id; this adapter does not handle the response.
                        RestClient.getRestMethod().setDefaultShippingAddress(context, SetDefaultAddressEvent.class.getName(), address.getId());
                    }
                }
            });
            holder.address_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmation dialog receives the address id, so the deletion itself
                    // happens outside this adapter.
                    new DeleteConfirmDialog(context, "是否删除该联系人", address.getId()).show();
                }
            });
            holder.address_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit mode is requested with EXTRA_MODE "update". Each field goes under its
                    // own key, and addressid identifies the record to change.
                    Intent intent = new Intent(context, AddAddressActivity.class);
                    intent.putExtra(AddAddressActivity.EXTRA_MODE, "update");
                    intent.putExtra("name", address.getName());
                    intent.putExtra("phone", address.getTel());
                    intent.putExtra("address", address.getAddress());
                    intent.putExtra("addressid", address.getId());
                    intent.putExtra("areaCode", address.getAreaCode());
                    intent.putExtra("idnum", address.getIdCardNo());
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone_number)
        TextView tv_phone_number;
        @BindView(R.id.Address)
        TextView Address;
        @BindView(R.id.isdefault)
        CheckBox isdefault;
        @BindView(R.id.address_delete)
        TextView address_delete;
        @BindView(R.id.address_update)
        TextView address_update;
        @BindView(R.id.tv_id_number)
        TextView tv_id_number;
        @BindView(R.id.phone_layout)
        View phone_layout;
        @BindView(R.id.address_layout)
        View address_layout;
        @BindView(R.id.idnum_layout)
        View idnum_layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
