/*
 * Shows contacts in a list. Each row offers either an invite button or an attention toggle,
 * depending on whether the contact has a user name. setData, allAttention and updateAttention
 * change the shared contacts list, then re-sort it with ContactComparator and refresh, so row
 * order keeps following the attention flags. getView puts the row's Contact on the attention
 * button and the user id on the avatar, and the click listeners read those tags back.
 * getAllUserIds gathers the ids of contacts that have an id but no attention yet.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.data.model.Contact;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ContactAdapter extends BaseAdapter {
    private Context context;
    private List<Contact> contacts;
    /**
     * Shared by every row's attention button; it receives the tapped view, whose tag getView sets
     * to that row's Contact.
     */
    private View.OnClickListener attentionClickListener;
    /**
     * Loaded once from R.array.tryst_attention; styleAttention reads index 0 for attended contacts
     * and index 1 otherwise, so the array needs at least two entries.
     */
    private String[] attentionTexts;

    public ContactAdapter(Context context, View.OnClickListener attentionClickListener){
        this.context = context;
        this.attentionClickListener = attentionClickListener;
        contacts = new ArrayList<>();
        attentionTexts = context.getResources().getStringArray(R.array.tryst_attention);
    }

    /**
     * Appends the map's values to the current list without clearing it, then sorts; the map keys
     * are dropped.
     */
    public void setData(HashMap<String, Contact> contactMap){
        contacts.addAll(contactMap.values());
        Collections.sort(contacts, new ContactComparator());
        notifyDataSetChanged();
    }

    /**
     * 获取所有未关注且有账户的联系人账号，以逗号分隔，没有时返回null
     */
    public String getAllUserIds(){
        // The builder is created only on the first match, so no leading comma is written and null,
        // not an empty string, means no match. Example: unattended "7", attended "8", unattended
        // "" and unattended "9" give "7,9".
        String result = null;
        StringBuilder builder = null;
        for(Contact contact: contacts){
            if(!contact.isAttention() && !TextUtils.isEmpty(contact.getUserId())){
                if(builder == null){
                    builder = new StringBuilder();
                } else {
                    builder.append(",");
                }
                builder.append(contact.getUserId());
            }
        }
        if(builder != null) result = builder.toString();
        return result;
    }

    /**
     * Only contacts with a user id get attention; the rest keep their flag. Re-sorting is needed
     * because the comparator weights attended contacts, which moves them towards the end.
     */
    public void allAttention(){
        for(Contact contact: contacts){
            if(!TextUtils.isEmpty(contact.getUserId())){
                contact.setIsAttention(true);
            }
        }
        Collections.sort(contacts, new ContactComparator());
        notifyDataSetChanged();
    }

    /**
     * Toggles only the first contact whose id matches. userId must not be null, since equals is
     * called on it. An unknown id changes nothing but still re-sorts and refreshes.
     */
    public void updateAttention(String userId){
        for(Contact contact: contacts){
            if(userId.equals(contact.getUserId())){
                contact.setIsAttention(!contact.isAttention());
                break;
            }
        }
        Collections.sort(contacts, new ContactComparator());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        // Rows are recycled: the holder and both click listeners are wired only when a row is
        // inflated, so the code below must reset every per-contact property on each call.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
            holder = new ContactViewHolder();
            holder.avatarView = (ImageView)convertView.findViewById(R.id.contact_avatar);
            holder.nameView = (TextView)convertView.findViewById(R.id.contact_name);
            holder.attentionView = (TextView)convertView.findViewById(R.id.contact_attention);
            holder.topLine = convertView.findViewById(R.id.contact_line_top);
            holder.bottomLine = convertView.findViewById(R.id.contact_line_bottom);
            holder.attentionView.setOnClickListener(attentionClickListener);
            holder.avatarView.setOnClickListener(trystClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder)convertView.getTag();
        }
        Contact contact = getItem(position);
        // This tag is how attentionClickListener learns which contact was tapped.
        holder.attentionView.setTag(contact);
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(contact.getUserPhoto()), holder.avatarView, ImageLoadManager.getHeadOptions());

        String name;
        //表明不是注册用户
        if(TextUtils.isEmpty(contact.getUserName())){
            // An empty user name marks an unregistered contact: it gets the invite style and a
            // null avatar tag, so a recycled avatar cannot open another contact's zone.
            name = contact.getName();
            styleInvite(holder.attentionView);
            holder.avatarView.setTag(null);
        } else {
            styleAttention(holder.attentionView, contact.isAttention());
            // Registered rows format both names through R.string.contact_name, user name first,
            // and store the user id on the avatar for trystClickListener.
            name = context.getString(R.string.contact_name,contact.getUserName(), contact.getName());
            holder.avatarView.setTag(contact.getUserId());
        }

        //未注册用户不显示头像
        holder.avatarView.setVisibility(TextUtils.isEmpty(contact.getUserName()) ? View.GONE : View.VISIBLE);
        //未注册用户显示分割线
        holder.topLine.setVisibility(TextUtils.isEmpty(contact.getUserName()) ? View.VISIBLE : View.GONE);
        holder.bottomLine.setVisibility(TextUtils.isEmpty(contact.getUserName()) ? View.VISIBLE : View.GONE);
        // Unregistered rows get a 50dp minimum height and registered rows 70dp, converted to
        // pixels for the device density.
        convertView.setMinimumHeight(DeviceUtil.dip2px(context, TextUtils.isEmpty(contact.getUserName()) ? 50f : 70f));
        holder.nameView.setText(name);
        return convertView;

    }

    /**
     * 设置未注册用户样式
     */
    private void styleInvite(TextView view){
        // setSelected(false) clears the selected state that a recycled registered row may have
        // left on this view.
        view.setText("邀请");
        view.setBackgroundResource(R.drawable.bg_contact_invite);
        view.setTextColor(0xff0cabfa);
        view.setSelected(false);
    }

    /**
     * Sets text, colour and selected state from isAttention on every call, so a recycled row
     * carries none of them over.
     */
    private void styleAttention(TextView view, boolean isAttention){
        view.setText(isAttention ? attentionTexts[0] : attentionTexts[1]);
        view.setBackgroundResource(R.drawable.bg_im_attention);
        view.setTextColor(isAttention ? 0xffbdbdbd : 0xffffaf22);
        view.setSelected(isAttention);
    }

    class ContactViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView attentionView;
        View topLine;
        View bottomLine;
    }

    class ContactComparator implements Comparator<Contact> {
        int attentionWeight = 2000;
        int emptyNameWeight = 1000;

        @Override
        public int compare(Contact l, Contact r) {
            // Ascending order by weight: registered unattended 0, unregistered unattended 1000,
            // registered attended 2000, unregistered attended 3000. Signum clamps the pinyin term
            // to -1..1, so it only breaks ties within one weight. Example: l attended and
            // registered, r unattended and unregistered gives 2000 + s - 1000, between 999 and
            // 1001, so l sorts after r.
            int lHash = 0;
            if(l.isAttention()) lHash += attentionWeight;
            if(TextUtils.isEmpty(l.getUserName())) lHash += emptyNameWeight;
            // An empty pinyin counts as "", so it sorts before any non-empty pinyin of equal
            // weight.
            String lPinyin = TextUtils.isEmpty(l.getPinyin()) ? "" : l.getPinyin();
            String rPinyin = TextUtils.isEmpty(r.getPinyin()) ? "" : r.getPinyin();
            // Equal pinyin gives 0, so contacts of equal weight and pinyin compare as equal.
            lHash += Integer.signum(lPinyin.compareTo(rPinyin));

            if(r.isAttention()) lHash -= attentionWeight;
            if(TextUtils.isEmpty(r.getUserName())) lHash -= emptyNameWeight;

            return lHash;
        }
    }

    /**
     * Reads context only when clicked, after the constructor has set it. The null tag set on
     * unregistered rows makes the click do nothing.
     */
    private View.OnClickListener trystClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getTag() != null){
                TrystZoneActivity.startTrystZoneActivity(context, (String)view.getTag());
            }
        }
    };

}
