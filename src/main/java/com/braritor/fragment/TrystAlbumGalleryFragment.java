/*
 * Shows the album's images in a swipeable pager with a "current/total" counter, and opens the
 * tryst detail screen when the user swipes past the end. The URL list, start position and tryst id
 * are read from the host gallery activity in onActivityCreated, after ButterKnife has bound the
 * views in onCreateView. setupGallery then builds the adapter, attaches a sliding page listener
 * and jumps to the start page. A tap on an image or outside it goes to onHomeAsUpClick.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.activity.TrystAlbumGalleryActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.adapter.TrystAlbumGalleryAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.listener.SlidingPageChangeListener;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;
import com.braritor.widget.ItemClickListener;

import java.util.List;

/**
 * 相册界面的图片画廊
 */
public class TrystAlbumGalleryFragment extends BaseEventFragment {
    /**
     * Set only by newInstance; it is lost when the system recreates the fragment, hence the
     * fallback in onActivityCreated.
     */
    private TrystAlbumGalleryActivity activity;
    @BindView(R.id.album_gallery)
    TabViewPager album_gallery;
    @BindView(R.id.num_currentitem)
    TextView numCurrentitem;
    private List<String> urls;
    private int position;
    private String trystId;
    private TrystAlbumGalleryAdapter adapter;
    /**
     * Number of real images, taken from urls.size(); the counter text uses it, not
     * adapter.getCount().
     */
    private int count;
    /**
     * The host activity is set here and read in onActivityCreated; a recreated fragment takes it
     * from the attached activity instead.
     */
    public static TrystAlbumGalleryFragment newInstance(TrystAlbumGalleryActivity activity) {
        TrystAlbumGalleryFragment trystAlbumGalleryActivity = new TrystAlbumGalleryFragment();
        trystAlbumGalleryActivity.activity = activity;
        return trystAlbumGalleryActivity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tryst_album_gallery, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to the attached activity, so the host must be a TrystAlbumGalleryActivity or
        // the cast throws ClassCastException.
        if (activity == null) {
            activity = (TrystAlbumGalleryActivity) getActivity();
        }
        urls = activity.getUrls();
        position = activity.getPosition();
        trystId = activity.getTrystId();
        setupGallery();
    }
    /**
     * Both a tap on an item and a tap outside close the gallery the same way.
     */
    ItemClickListener galleryListener = new ItemClickListener() {
        @Override
        public void onScrollItemClick(int index) {
            onHomeAsUpClick();
        }
        @Override
        public void onOutsideClick() {
            onHomeAsUpClick();
        }
    };
    /**
     * Run by the sliding listener once the last adapter slot is reached.
     */
    private Runnable detailRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves the pager back to the slot before the last one, so after returning from the
            // detail screen the user sees an image again. With getCount() 6 the pager lands on
            // index 4.
            album_gallery.setCurrentItem(adapter.getCount() - 2);
            // The detail screen opens only when a tryst id came from the activity; otherwise the
            // pager just snaps back.
            if (!TextUtils.isEmpty(trystId)) {
                TrystDetailActivity.startTrystDetailActivity(getActivity(), trystId);
            }
        }
    };
    private void setupGallery() {
        // With no URLs nothing is set up; the pager stays empty and the counter keeps its layout
        // text.
        if (urls != null) {
            count = urls.size();
            // The position is zero-based, so the label adds one: position 0 of 5 images shows
            // "1/5".
            numCurrentitem.setText(position + 1 + "/" + count);
            adapter = new TrystAlbumGalleryAdapter(getActivity(), true, urls, galleryListener);
            album_gallery.setAdapter(adapter);
            // Clearing first ensures a repeated setup does not stack several sliding listeners on
            // the same pager.
            album_gallery.clearOnPageChangeListeners();
            // The last adapter index is passed as the slot that triggers detailRunnable.
            album_gallery.addOnPageChangeListener(new SlidingPageChangeListener(adapter, adapter.getCount() - 1, detailRunnable) {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    // This position is the scroll callback's page, not the field, so the label
                    // follows the page being dragged.
                    numCurrentitem.setText(position + 1 + "/" + count);
                }
            });
            // Set after the adapter and listener are in place so the listener sees the jump.
            album_gallery.setCurrentItem(position);
        }
    }
}
