/*
 * Shows a paged list of praise records, with a header of total and today's praise counts, both
 * fetched from the REST layer. onActivityCreated wraps a PraiseGivenAdapter in a
 * StickyLoadMoreAdapter. Pull-to-refresh requests the first page and the wrapper's load-more
 * callback requests nextPage, both through loadPage into the single completeListener. That
 * listener reads back which page finished, clears the list for the first page, appends records,
 * advances nextPage and tells the wrapper whether more pages remain. The type value is sent with
 * every request and decides whether the header row is visible.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.adapter.PraiseGivenAdapter;
import com.braritor.adapter.StickyLoadMoreAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.data.model.PraiseRecord;
import com.braritor.data.model.PraiseStats;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PraiseGivenFragment extends BaseFragment {

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout mPtrFrame;
    @BindView(R.id.my_praise_gotten_total)
    TextView myPraiseGottenTotal;
    @BindView(R.id.my_praise_gotten_today)
    TextView myPraiseGottenToday;
    @BindView(R.id.my_praise_gotten)
    LinearLayout myPraiseGotten;
    @BindView(R.id.praise_given_list)
    StickyListHeadersListView praiseGivenList;
    @BindView(R.id.empty_view)
    View empty;

    /**
     * Pages are 1-based, and a response for this index replaces the list instead of appending to
     * it.
     */
    private final int startPage = 1;
    /**
     * Sent with each request and compared with the returned row count: fewer than 20 rows marks
     * the last page.
     */
    private final int pageSize = 20;
    /**
     * Set directly by newInstance, then reread from the arguments in onActivityCreated, because a
     * fragment the system recreates keeps only its arguments.
     */
    int type;
    private PraiseGivenAdapter adapter;
    private StickyLoadMoreAdapter endlessAdapter;
    /**
     * Moves forward only after a successful, non-empty page, so after an error or an empty result
     * the next load-more asks for the same index again.
     */
    private int nextPage;

    /**
     * Stores type both in the field and in the arguments bundle, so it is still there after the
     * fragment is recreated.
     */
    public static PraiseGivenFragment newInstance(int type) {
        PraiseGivenFragment fragment = new PraiseGivenFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_praise_given, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so if the bundle lacks the key, the value
            // set by newInstance is kept.
            type = getArguments().getInt("type", type);
        }
        // The header with the praise totals shows only for type 1.
        myPraiseGotten.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        nextPage = startPage;
        adapter = new PraiseGivenAdapter(getActivity());
        endlessAdapter = new StickyLoadMoreAdapter(getActivity(), adapter, endlessListener, R.layout.empty_data);
        praiseGivenList.setAdapter(endlessAdapter);
        praiseGivenList.setEmptyView(empty);
        praiseGivenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions below the data adapter's count map to a record; any further row
                // comes from the wrapping adapter and a tap on it is ignored.
                if (position < adapter.getCount()) {
                    PraiseRecord record = adapter.getItem(position);
                    TrystZoneActivity.startTrystZoneActivity(getActivity(), record.getUser().getUserId());
                }

            }
        });
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1; the old rows stay until the response clears
                // them.
                loadPage(startPage);
            }
        });

    }

    /**
     * Shared by refresh and load-more, so it must work out from the response which page it is
     * handling.
     */
    private OnRestCompletedListener completeListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse restResponse) {
            // The request and the refresh spinner are ended first, on every response, success or
            // error.
            requestDone();
            mPtrFrame.setRefreshing(false);
            if (restResponse.getError() > 0) {
                // false means the list isn't finished, so the wrapper may ask for more again;
                // nextPage is left unchanged.
                endlessAdapter.complete(false);
            } else {
                // The page index comes from the request parameters the response carries, not from
                // nextPage, because a refresh and a load-more can both be in flight.
                int pageIndex = Integer.parseInt(restResponse.getParamByName("pageIndex"));
                if (pageIndex == startPage) {
                    adapter.clearData();
                }
                // The header counts are updated from any page that parses, not just the first.
                PraiseStats praiseStats = JsonUtils.parseObject(restResponse.getVal(), PraiseStats.class);
                if (praiseStats != null) {
                    myPraiseGottenTotal.setText(getString(R.string.praise_total, praiseStats.getTotalPraise()));
                    myPraiseGottenToday.setText(getString(R.string.praise_today, praiseStats.getCurDayPraise()));
                }
                // Example: page 2 returns 20 records, so nextPage becomes 3 and complete(false)
                // keeps loading on; 7 records gives complete(true). A null or empty list also ends
                // loading, and nextPage stays as it was.
                if (praiseStats != null && praiseStats.getZanData() != null && praiseStats.getZanData().size() != 0) {
                    adapter.addData(praiseStats.getZanData());
                    nextPage = pageIndex + 1;
                    endlessAdapter.complete(praiseStats.getZanData().size() < pageSize);
                } else {
                    endlessAdapter.complete(true);
                }
            }
        }
    };

    private void loadPage(int pageIndex) {
        getRestMethod().getMyPraise(type, pageSize, pageIndex, completeListener);
    }

    /**
     * Called by StickyLoadMoreAdapter when it needs the next page.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadPage(nextPage);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
