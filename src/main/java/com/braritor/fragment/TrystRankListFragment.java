/*
 * Shows users ranked for one rankType, page by page, with row buttons for voice, praise, message
 * and follow. Replies come back through completedListener, which is passed to recommendStarList,
 * and not through EventBus. A successful DatingUpdateEvent or AttentionEvent reloads from page
 * one. At most one AudioPlayer is held at a time. Tapping voice while it exists stops playback,
 * and onPause releases it.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.activity.PraiseActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.adapter.TrystRankListAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.model.UserDetail2;
import com.braritor.im.helper.ImRealNameHelper;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.net.response.RestResponse;
import com.braritor.net.event.attention.AttentionEvent;
import com.braritor.net.rest.event.DatingUpdateEvent;
import com.braritor.player.AudioPlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 约好排行
 */
public class TrystRankListFragment extends BaseEventFragment {

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout pullToRefresh;
    @BindView(R.id.data_list)
    ListView dataList;
    @BindView(R.id.empty_view)
    FrameLayout emptyView;

    private TrystRankListAdapter rankAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private final int firstPage = 1;
    private final int pageSize = 20;
    private int nextPage;
    /**
     * Set through newInstance and sent with every rank request. It is also saved in the
     * arguments, so a recreated fragment reads it back from there.
     */
    private int rankType;

    /**
     * Non-null only between audioPlay and audioRelease, so its null state drives the play/stop
     * toggle on the voice button.
     */
    AudioPlayer audioPlayer;

    public static TrystRankListFragment newInstance(int rankType){
        TrystRankListFragment instance = new TrystRankListFragment();
        instance.rankType = rankType;
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The value in the arguments wins. If the key is missing, the value already in the field
        // is kept.
        if (getArguments() != null) rankType = getArguments().getInt("rankType", rankType);
        nextPage = firstPage;
        dataList.setDividerHeight(0);
        rankAdapter = new TrystRankListAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler expects each clicked view's tag to be the UserDetail2 of its row.
                final UserDetail2 userDetail = (UserDetail2)v.getTag();
                switch (v.getId()){
                    case R.id.rank_star_voice:
                        // While any clip is held, a voice tap on any row stops it and does not
                        // start that row's clip.
                        if (audioPlayer == null) audioPlay(userDetail.getSelfAudio());
                        else audioRelease();
                        break;
                    case R.id.rank_praise:
                        // Praise, message and follow do nothing unless the user is logged in.
                        if (UserSession.isLogin(getActivity()))
                            PraiseActivity.displayPraise(getActivity(), JsonUtils.toJSONString(userDetail),
                                userDetail.getUserId(), 3);
                        break;
                    case R.id.rank_message:
                        if (UserSession.isLogin(getActivity())) {
                            final UserDetail2 finalUserDetail = userDetail;
                            // The remark is fetched first, and the chat session opens with it
                            // inside the callback.
                            ImRealNameHelper.getRemark(userDetail.getUserId(), new ImRealNameHelper.RealNameCallback() {
                                @Override
                                public void onComplete(String nick) {
                                    ImSessionHelper.startP2PSession(getActivity(), finalUserDetail.getUserId(), nick);
                                }
                            });
                        }
                        break;
                    case R.id.rank_attention:
                        if (UserSession.isLogin(getActivity())) {
                            // Sends 0 when the user is already followed and 1 otherwise, so each
                            // tap asks for the opposite state. The user id is passed twice.
                            getRestMethod().tourDatingAttention(getActivity(), AttentionEvent.class.getName(),
                                    userDetail.getUserId(), userDetail.isAttention() ? 0 : 1,
                                    userDetail.getUserId());
                        }
                        break;
                }
            }
        });
        loadMoreAdapter = new LoadMoreAdapter(getActivity(), rankAdapter, endlessListener);
        dataList.setAdapter(loadMoreAdapter);
        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the rank rows, such as the load-more row, are ignored.
                if (position < rankAdapter.getCount()) {
                    UserDetail2 userDetail = rankAdapter.getItem(position);
                    TrystZoneActivity.startTrystZoneActivity(getActivity(), userDetail.getUserId());
                }
            }
        });
        dataList.setEmptyView(getView().findViewById(R.id.empty_view));
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRankList(firstPage);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingUpdateEvent event){
        // An error of zero or less counts as success and reloads page one to show the change.
        if (event.getError() <= 0) requestServer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent event){
        if (event.getError() <= 0) requestServer();
    }

    /**
     * Creates a new player and stores it in audioPlayer. It is released when it completes and also
     * on error, where a toast is shown first.
     */
    public void audioPlay(String path){
        audioPlayer = new AudioPlayer();
        audioPlayer.setListener(new AudioPlayer.PlayerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                audioRelease();
            }

            @Override
            public void onError() {
                showToast("播放失败");
                audioRelease();
            }
        });
        audioPlayer.play(path);
    }

    /**
     * Safe to call when nothing is playing. Nulling the field resets the voice toggle.
     */
    public void audioRelease(){
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here stops playback once the fragment is no longer in the foreground.
        audioRelease();
    }

    @Override
    public void requestServer() {
        loadRankList(firstPage);
    }

    /**
     * Sends rankType with the page size and page number. The reply goes to completedListener.
     */
    private void loadRankList(int page){
        getRestMethod().recommendStarList(rankType, pageSize, page, completedListener);
    }

    private OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            requestDone();
            // The refresh spinner stops for every response, and an error response completes
            // load-more without data.
            pullToRefresh.setRefreshing(false);
            if (response.getError() > 0) loadMoreAdapter.complete(false);
            else {
                // Paging works as in the other lists. For example, page 1 with 20 rows clears the
                // old rows, adds the new ones, sets nextPage to 2 and keeps load-more open.
                int current = Integer.parseInt(response.getParamByName("pageIndex"));
                if (current == firstPage) rankAdapter.clearData();
                List<UserDetail2> list = JsonUtils.parseArray(response.getVal(), UserDetail2.class);
                // An empty or missing list closes load-more and leaves nextPage unchanged.
                if (list == null || list.size() == 0) {
                    loadMoreAdapter.complete(true);
                    return;
                }
                rankAdapter.addData(list);
                nextPage = current + 1;
                loadMoreAdapter.complete( !(list.size() >= pageSize));
            }
        }
    };

    /**
     * LoadMoreAdapter calls this at the list end to request nextPage for the same rankType.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadRankList(nextPage);
        }
    };
}
