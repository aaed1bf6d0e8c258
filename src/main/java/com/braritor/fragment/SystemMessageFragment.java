/*
 * Shows the user's system messages as a paged list with pull-to-refresh and load-more.
 * loadMessages requests one page of pageSize items, and the reply arrives as a MessageListEvent on
 * the main thread. There, page 1 replaces the list, later pages append, and nextPage advances. A
 * tap marks the message read locally and opens a tryst detail or a message detail screen,
 * depending on its type.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_bean.PrizeMessageData;
import com.braritor.activity.PrizeMessageDetailActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.adapter.SystemMessageAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.TrystMessage;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.event.common.MessageListEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMessageFragment extends BaseEventFragment {
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.data_list)
    ListView listView;
    private SystemMessageAdapter adapter;
    /**
     * Pages are numbered from 1; pageSize 20 is also the threshold for judging that a reply was
     * the last page.
     */
    private final int firstPage = 1, pageSize = 20;
    /**
     * Page that load-more asks for next; it advances only after a non-empty reply.
     */
    private int nextPage;
    private LoadMoreAdapter messageAdapter;
    /**
     * Handed to LoadMoreAdapter; when called, it requests nextPage.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadMessages(nextPage);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setTitle("系统消息");
        // Paging starts again from page 1 each time the activity is created.
        nextPage = firstPage;
        adapter = new SystemMessageAdapter(getActivity());
        // The list shows the LoadMoreAdapter wrapper, which also gets the endless listener, so
        // list positions can go past the inner adapter's count.
        messageAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener);
        listView.setAdapter(messageAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 底部的加载更多项不响应点击
                if (position >= SystemMessageFragment.this.adapter.getCount()) {
                    return;
                }

                final PrizeMessageData prizeMessageData = SystemMessageFragment.this.adapter.getItem(position);
                if (prizeMessageData == null) {
                    return;
                }

                // Only the local item is marked read, and the notify redraws its row.
                prizeMessageData.setIsRead(true);
                adapter.notifyDataSetChanged();
                // Type 12 carries a TrystMessage as JSON in additional and opens that tryst by id;
                // any other type is passed whole, as JSON, under extra_prizemessagedata.
                switch (prizeMessageData.getType()) {
                    case 12:
                        TrystMessage message = JsonUtils.parseObject(prizeMessageData.getAdditional(),
                                TrystMessage.class);
                        TrystDetailActivity.startTrystDetailActivity(getContext(), message.getId());
                        break;
                    default:
                        Intent intent = new Intent(getActivity(),
                                PrizeMessageDetailActivity.class);
                        intent.putExtra("extra_prizemessagedata", JsonUtils.toJSONString(prizeMessageData));
                        getActivity().startActivity(intent);
                        break;
                }
            }
        });

        // The empty view is looked up in the fragment's root view and shown while the list has no
        // rows.
        listView.setEmptyView(getView().findViewById(R.id.empty_view));
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1, whose reply clears the list before adding.
                loadMessages(firstPage);
            }
        });
    }

    private void loadMessages(int pageIndex) {
        getRestMethod().getUserMessageList(getActivity(),
                MessageListEvent.class.getName(), pageSize, pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageListEvent event) {
        // The spinner stops on every reply, error or not.
        mPtrFrame.setRefreshing(false);
        if (event.getError() > 0) {
            // On error, complete gets false, the same value a full page gives.
            messageAdapter.complete(false);
        } else {
            // The page number is read from the request's own parameters, so a late reply for page
            // 1 still clears the list even if later pages were requested.
            int pageIndex = Integer.parseInt(event.getParamByName("pageIndex"));
            if (pageIndex == firstPage) {
                adapter.clearData();
            }
            List<PrizeMessageData> messageDatas = JsonUtils.parseArray(event.getVal(), PrizeMessageData.class);
            // An empty or missing list ends paging without changing nextPage.
            if (messageDatas == null || messageDatas.size() == 0) {
                messageAdapter.complete(true);
            } else {
                adapter.addDating(messageDatas);
                nextPage = pageIndex + 1;
                // complete gets true for a short page, e.g. 7 of 20, and false when all 20 came,
                // so another page may follow.
                messageAdapter.complete(messageDatas.size() < pageSize);
            }
        }

    }
}
