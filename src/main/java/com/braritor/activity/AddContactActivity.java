/*
 * Reads every phone number from the device contacts into a map keyed by normalized number, sends
 * the numbers to the server, and shows the merged list through ContactAdapter. Numbers that belong
 * to registered users come back as users and replace their address-book entry. A click on a row
 * either follows or unfollows that user, or opens an SMS to a number with no account. Follow
 * results arrive as AttentionEvent or AllAttentionEvent, and the adapter changes only after the
 * server answers.
 */
package com.braritor.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.braritor.adapter.ContactAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.data.model.Contact;
import com.braritor.net.event.attention.AllAttentionEvent;
import com.braritor.net.event.attention.AttentionEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.model.RestEvent;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通讯录好友：读出手机通讯录，getLinkmanList 查出其中已注册的用户（ContactAdapter）；
 * 已注册的可关注（或全部关注），未注册的发短信邀请。
 */
public class AddContactActivity extends BaseActivity {

    private ContactAdapter adapter;
    /** 通讯录中的联系人，以手机号为键 */
    private final HashMap<String, Contact> contacts = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        setContentViewStyle(1);
        setTitle("通讯录好友");
        ListView list = (ListView) findViewById(R.id.contact_list);
        adapter = new ContactAdapter(this, attentionClickListener);
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(R.id.contact_empty));
        findViewById(R.id.contact_all_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the adapter lists no user ids, no request is made; a locally posted
                // AllAttentionEvent goes through the same handler as a server reply.
                String ids = adapter.getAllUserIds();
                if (TextUtils.isEmpty(ids)) {
                    EventBus.getDefault().post(new AllAttentionEvent());
                } else {
                    obtainRestMethodWithProgress().tourDatingAttention(AddContactActivity.this,
                            AllAttentionEvent.class.getName(), ids, 1, null);
                }
            }
        });
        readContacts();
        // With no usable contacts the server is not asked and adapter.setData is never called.
        if (!contacts.isEmpty()) {
            obtainRestMethodWithProgress().getLinkmanList(this, LinkmanListEvent.class.getName(),
                    TextUtils.join(",", contacts.keySet()));
        }
    }

    private void readContacts() {
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // The query may return null; then nothing is read and the map stays empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }
                // 去掉空格、横线和国家码
                phone = phone.replaceAll("[^0-9]", "");
                // Example: "+86 139-0000-0000" becomes "8613900000000", which has 13 digits and
                // starts with 86, so it is cut to "13900000000"; an 11-digit number starting with
                // 86 is left as it is.
                if (phone.startsWith("86") && phone.length() == 13) {
                    phone = phone.substring(2);
                }
                Contact contact = new Contact();
                // A contact without a name shows its number instead, so pinyin never receives a
                // null name.
                contact.setName(TextUtils.isEmpty(name) ? phone : name);
                contact.setPhoneNum(phone);
                contact.setPinyin(pinyin(contact.getName()));
                contacts.put(phone, contact);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds the pinyin string one character at a time. A Chinese character takes its first
     * reading from pinyin4j, which includes a tone digit, and any other character is lowercased,
     * so "Li 明" gives "li ming2".
     */
    private static String pinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] p = PinyinHelper.toHanyuPinyinStringArray(c);
            sb.append(p == null || p.length == 0 ? String.valueOf(Character.toLowerCase(c)) : p[0]);
        }
        return sb.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LinkmanListEvent event) {
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            List<Contact> users = JsonUtils.parseArray(event.getVal(), Contact.class);
            if (users != null) {
                // 已注册的号码带上用户信息，保留通讯录里的名字
                for (Contact user : users) {
                    // Returned users whose number is not in the map are ignored; a match replaces
                    // the map value in place, keeping its list position.
                    Contact contact = contacts.get(user.getPhoneNum());
                    if (contact != null) {
                        user.setName(contact.getName());
                        user.setPinyin(contact.getPinyin());
                        contacts.put(user.getPhoneNum(), user);
                    }
                }
            }
        }
        // This also runs after an error, so the plain address-book list is still shown when the
        // lookup fails.
        adapter.setData(contacts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent event) {
        // There is no requestDone here, matching the single follow request in
        // attentionClickListener, which is sent without progress.
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else if (event.getUri() != null) {
            adapter.updateAttention(event.getUri());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllAttentionEvent event) {
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            adapter.allAttention();
        }
    }

    private final View.OnClickListener attentionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row view's tag carries its Contact; an empty userName marks a number with no
            // account.
            Contact contact = (Contact) v.getTag();
            if (TextUtils.isEmpty(contact.getUserName())) {
                // 未注册：发短信邀请
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.getPhoneNum())));
            } else {
                // 已关注时取消关注(0)，否则关注(1)；结果返回后再切换
                getRestMethod().tourDatingAttention(AddContactActivity.this, AttentionEvent.class.getName(),
                        contact.getUserId(), contact.isAttention() ? 0 : 1, contact.getUserId());
            }
        }
    };

    /**
     * Result of getLinkmanList.
     */
    public static class LinkmanListEvent extends RestEvent {
    }
}
