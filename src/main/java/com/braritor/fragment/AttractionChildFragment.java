/*
 * Shows one attraction's detail page: picture, name, indented description, a short comment
 * preview, and a play button for its audio commentary. Loading is a chain of rest calls started in
 * onActivityCreated. The detail response fills the views and the share dialog, then starts the
 * comment load and the unlock check, and that check decides whether pressing play opens the unlock
 * popup or starts the audio. The detail is kept both in a field and as the play button's tag.
 * Player events on the event bus compare the player's current URL with that tag's audio URL to
 * keep the icon and progress bar in step.
 */
package com.braritor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.UserActivity;
import com.braritor.adapter.AttractionCommentAdapter;
import com.braritor.event.IndexedBoxes;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AttractionTextDetail;
import com.braritor.bean.Comment;
import com.braritor.bean.TourMapValidate;
import com.braritor.dialog.ShareDialog;
import com.braritor.net.event.CommentResultEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.view.ScenicLockManager;
import com.braritor.views.ItemListView;
import com.braritor.widget.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttractionChildFragment extends BaseEventFragment {


  /**
   * Stays null until the unlock check succeeds, and while it is null, play is never blocked.
   */
  private ScenicLockManager unlockPopup;

  @BindView(R.id.iv_pic)
  ImageView ivPic;

  @BindView(R.id.tv_name)
  TextView tvName;

  @BindView(R.id.pro_desc)
  ProgressBar proDesc;
  @BindView(R.id.tv_progress_text)
  TextView tvProgressText;
  @BindView(R.id.tv_desc)
  TextView tvDesc;
  @BindView(R.id.lvi_detial_comment)
  ItemListView lviDetialComment;
  @BindView(R.id.go_spot)
  FrameLayout goSpot;
  @BindView(R.id.iv_play)
  ImageView ivPlay;

  @BindView(R.id.empty_view)
  LinearLayout emptyView;
  @BindView(R.id.tv_see_all)
  TextView tvSeeAll;
  @BindView(R.id.scrollview)
  PullToRefreshScrollView scrollView;

  /**
   * Set only after a successful detail response and null before then, which onViewClicked checks.
   */
  AttractionTextDetail detail;
  AttractionCommentAdapter commentAdapter;
  /**
   * Host context captured in onAttach and reused for the dialog, adapter and intents built later.
   */
  Context context;
  /**
   * Attraction id from the fragment arguments; it keys the detail, comment and map-detail
   * requests.
   */
  int extraId;
  ShareDialog shareDialog;
  Bundle arguments;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootview = inflater.inflate(R.layout.fragment_spotchild_detail, container, false);
    ButterKnife.bind(this, rootview);
    return rootview;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setHasOptionsMenu(true);
    setTitle("");
    setTransparentType(false);
    setContentViewStyle(1);
    setTransparentActionBar();

    arguments = getArguments();
    extraId = arguments.getInt("extra_id");

    shareDialog = new ShareDialog(context);
    commentAdapter = new AttractionCommentAdapter(context);
    commentAdapter.setHaveBackground();
    lviDetialComment.setAdapter(commentAdapter);

    lviDetialComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name is filled only by showDetail, so an empty name means the detail has not loaded
        // yet and the click is ignored.
        if (TextUtils.isEmpty(tvName.getText().toString())) {
          return;
        }
        Comment comment = commentAdapter.getItem(position);
        String username = comment.getReviewer();
        String cid = comment.getId();

        Intent intent = new Intent();
        // Unlike openMapDetail, this intent adds the tapped comment's reviewer and id alongside
        // type 1.
        intent.putExtra("type", 1);
        intent.putExtra("username", username);
        intent.putExtra("cid", cid);
        intent.putExtra("extra_id", extraId);
        intent.putExtra("extra_name", tvName.getText().toString());
        intent.setClass(context, MapDetailRecommondActivity.class);
        startActivity(intent);
      }
    });

    scrollView.setOnScrollChangeListener(new PullToRefreshScrollView.OnScrollChangeListener() {
      @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Action bar alpha follows the scroll offset, clamped to 0..230
        int i = t > 230 ? 230 : t;
        // Negative offsets are floored as well: t = -15 gives 0, t = 120 gives 120, t = 400 gives
        // 230.
        i = i < 0 ? 0 : i;
        setActionBarAlpha(i);
      }
    });

    requestServer();
  }

  @Override
  public void requestServer() {
    getRestMethod().getTourDataInfo(extraId, new OnRestCompletedListener<RestResponse>() {
      @Override
      public void onCompleted(RestResponse o) {
        requestDone();
        // An error value above zero counts as failure and is shown as a toast. Zero or below is
        // treated as success and the payload is parsed.
        if (o.getError() > 0) {
          showToast(o.getMessage());
        } else {
          detail = JsonUtils.parseObject(o.getVal(), AttractionTextDetail.class);
          shareDialog.setShareContent(AppConfig.getAttractionShareContext(detail.getName()));
          shareDialog.setShareImageUrl(detail.getPic());
          shareDialog.setShareTitle(AppConfig.getAttractionShareContext(detail.getName()));
          shareDialog.setTargetUrl("http://dwz.cn/10nVGB");
          showDetail(detail);

          // Runs after showDetail because the unlock check needs the loaded detail's parent id.
          loadValidate();
        }
      }
    });
  }

  /**
   * Queries the unlock state of the detail's parent for the session UUID and builds the lock
   * manager from the answer. On failure the message is only logged, so unlockPopup stays null and
   * play stays unrestricted.
   */
  private void loadValidate() {
    getRestMethod().seachTourMapValidate(detail.getParentId(), UserSession.getUUID(),
        new OnRestCompletedListener<RestResponse>() {
          @Override
          public void onCompleted(RestResponse o) {
            requestDone();
            if (o.getError() > 0) {
              LogUtil.d(o.getMessage());
            } else {
              TourMapValidate tv = JsonUtils.parseObject(o.getVal(), TourMapValidate.class);
              unlockPopup = new ScenicLockManager(getActivity(), detail.getParentId(), tv);
            }
          }
        });
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.share_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The selected item is not inspected, so any menu item reaching this fragment logs the
    // analytics event and opens the share dialog.
    MobclickAgent.onEvent(getActivity(), "DD1");
    shareDialog.show();
    return super.onOptionsItemSelected(item);
  }

  private void showDetail(AttractionTextDetail detail) {
    ImageLoadManager.displayImage(detail.getPic(), ivPic, ImageLoadManager.getOptions());
    tvName.setText(detail.getName());
    // The regex matches a literal backslash followed by n, and each match becomes a real newline
    // plus six spaces, so every paragraph gets the same indent as the first. For example, A,
    // backslash, n, B becomes six spaces, A, a newline, six spaces, B.
    String text = "      " + detail.getDetail().replaceAll("\\\\n", "\n      ");
    tvDesc.setText(text);
    // getAacUrl reads this tag, so player events can match this page only after the detail has
    // loaded.
    ivPlay.setTag(detail);

    loadComments();
  }

  private void loadComments() {
    // On success with at least one comment, the empty view is hidden, the list and see-all are
    // shown, and the adapter contents are replaced rather than appended. A null or empty list
    // changes nothing.
    getRestMethod().getComments(extraId, 2, 1, new OnRestCompletedListener<RestResponse>() {
      @Override public void onCompleted(RestResponse o) {
        requestDone();
        if (o.getError() > 0) {
          showToast(o.getMessage());
        } else {
          List<Comment> list = JsonUtils.parseArray(o.getVal(), Comment.class);
          if (list != null && list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            lviDetialComment.setVisibility(View.VISIBLE);
            tvSeeAll.setVisibility(View.VISIBLE);
            commentAdapter.clear();
            commentAdapter.addAll(list);
            commentAdapter.notifyDataSetChanged();
          }
        }
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CommentResultEvent commentResultEvent) {
    // Reloads the preview only when the event's error is 0. Any other value is ignored.
    if (commentResultEvent.getError() == 0) {
      loadComments();
    }
  }

  @OnClick({ R.id.go_spot, R.id.iv_play, R.id.tv_see_all, R.id.write }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.iv_play:
        if (detail != null) {
          // Play needs a loaded detail. If the lock manager exists and reports no free times for
          // this detail's id, the unlock popup appears instead of the audio.
          if (unlockPopup != null && unlockPopup.isNoFreeTimes("" + detail.getId())) {
            unlockPopup.showUnLockPopWindow(view);
          } else {
            AudioController.getInstance().play(detail, arguments, getActivity().getClass().getName());
          }
        }
        break;
      case R.id.go_spot:
        // The map button opens the detail screen with type 1, while see-all and write both use
        // type 0.
        openMapDetail(1);
        break;
      case R.id.tv_see_all:
      case R.id.write:
        openMapDetail(0);
        break;
    }
  }

  private void openMapDetail(int type) {
    // Logged-out users go to the user screen instead. Logged-in users are forwarded only once the
    // name has loaded, since the intent carries it.
    if (!UserSession.isLogin()) {
      startActivity(new Intent(context, UserActivity.class));
    } else {
      if (TextUtils.isEmpty(tvName.getText().toString())) {
        return;
      }
      Intent intent = new Intent();
      intent.putExtra("extra_id", extraId);
      intent.putExtra("extra_name", tvName.getText().toString());
      intent.putExtra("type", type);
      intent.setClass(context, MapDetailRecommondActivity.class);
      startActivity(intent);
    }
  }

  /**
   * These handlers only resync the play icon. The KeyBox, SubjectBox and TripleInt handlers also
   * move the progress bar, but only when the event matches this page's audio.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(IndexedBoxes.TagBox tagBox) {
    syncPlayState(getAacUrl());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(IndexedBoxes.ReasonBox reasonBox) {
    syncPlayState(getAacUrl());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(IndexedBoxes.KeyBox box) {
    // When the URL matches, the progress bar and time text are reset to zero.
    if (syncPlayState(getAacUrl())) {
      proDesc.setProgress(0);
      tvProgressText.setText("00:00");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(IndexedBoxes.SubjectBox subjectBox) {
    if (syncPlayState(getAacUrl())) {
      proDesc.setProgress(0);
      tvProgressText.setText("00:00");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(IndexedBoxes.LabelBox labelBox) {
    syncPlayState(getAacUrl());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(IndexedBoxes.TripleInt tripleInt) {
    if (syncPlayState(getAacUrl())) {
      proDesc.setProgress(tripleInt.first);
      // The time text is third minus second. For example, with second 30000 and third 90000,
      // convertMS receives 60000.
      String text = DeviceUtil.convertMS(tripleInt.third - tripleInt.second);
      tvProgressText.setText(text);
    }
  }

  /**
   * Returns true only when the player's current URL equals url, ignoring case, and then the icon
   * shows the player's actual state. Otherwise the icon is reset to idle. A null url, before the
   * detail loads, never matches.
   */
  private boolean syncPlayState(String url) {
    String playUrl = AudioController.getInstance().getPlayUrl();
    if (!TextUtils.isEmpty(playUrl) && playUrl.equalsIgnoreCase(url)) {
      setPlayIcon(AudioController.getInstance().isPlaying());
      return true;
    } else {
      setPlayIcon(false);
    }
    return false;
  }

  private void setPlayIcon(boolean isPlaying) {
    ivPlay.setImageResource(isPlaying ? R.drawable.ic_commentary_playing : R.drawable.ic_commentary);
  }

  private String getAacUrl() {
    return ivPlay.getTag() == null ? null : ((AttractionTextDetail) ivPlay.getTag()).getAac();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The lock manager exists only if the unlock check succeeded, so it is released only in that
    // case.
    if (unlockPopup != null) {
      unlockPopup.onDestroy();
    }
  }
}
