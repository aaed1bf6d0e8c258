/*
 * Searches users and groups by keyword and lists the result. search checks the trimmed keyword and
 * sends the request under SearchEvent's class name. The answer arrives on the main thread in
 * onEvent, which fills the adapter and shows or hides the empty view. Taps on result items are
 * routed by the item's type.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.UserSession;
import com.braritor.adapter.SearchGroupAndPeopleAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.data.ContactList;
import com.braritor.data.model.GroupBrief;
import com.braritor.data.model.UserSummary;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.priralor.okrest.model.RestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索用户和群组：searchGroupAndPeople 按关键字查，SearchGroupAndPeopleAdapter 分组显示并高亮关键字；
 * 点用户进入其空间，点已加入的群进入群聊。
 */
public class ImSearchActivity extends BaseActivity {

    private EditText keywordEdit;
    private SearchGroupAndPeopleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_search);
        setContentViewStyle(1);
        setTitle("搜索");
        keywordEdit = (EditText) findViewById(R.id.im_search_keyword);
        ListView list = (ListView) findViewById(R.id.im_search_list);
        adapter = new SearchGroupAndPeopleAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items of any other kind, and groups the user is not in, do nothing when tapped.
                Object item = adapter.getItem(position);
                if (item instanceof UserSummary) {
                    TrystZoneActivity.startTrystZoneActivity(ImSearchActivity.this, ((UserSummary) item).getUserId());
                } else if (item instanceof GroupBrief && ((GroupBrief) item).isInGroup() && UserSession.isLoginIm()) {
                    ImSessionHelper.startTeamSession(ImSearchActivity.this, ((GroupBrief) item).getGroupYXId(),
                            ((GroupBrief) item).getGroupId());
                }
            }
        });
        findViewById(R.id.im_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key on the soft keyboard runs the same search. Other actions return
                // false so the default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String keyword = keywordEdit.getText().toString().trim();
        // A blank or all-space keyword shows a hint and sends nothing.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键字");
            return;
        }
        hideSoftKeyboard();
        // The event name ties the answer to onEvent(SearchEvent). The progress shown here is ended
        // by requestDone there.
        obtainRestMethodWithProgress().searchGroupAndPeople(this, SearchEvent.class.getName(), keyword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent event) {
        requestDone();
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        ContactList result = JsonUtils.parseObject(event.getVal(), ContactList.class);
        // An unparseable or empty answer becomes an empty list, so old results are cleared and the
        // empty view shows.
        if (result == null) {
            result = new ContactList();
        }
        // Highlights the keyword that was sent with this request, not the edit box's current text,
        // which may have changed since.
        adapter.setKeyWord(event.getParamByName("keyword"));
        adapter.setData(result);
        findViewById(R.id.im_search_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Result of searchGroupAndPeople.
     */
    public static class SearchEvent extends RestEvent {
    }
}
