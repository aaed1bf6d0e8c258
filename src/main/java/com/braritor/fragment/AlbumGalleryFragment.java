/*
 * Shows a full-screen photo gallery. It reads the URLs, captions and starting index from the
 * hosting AlbumActivity, feeds the URLs to a pager through ImageAdapter, and keeps a page counter
 * and a caption label in step with swiping. A tap on an image or outside it leaves through
 * onHomeAsUpClick. The host must be set, either by newInstance or in onActivityCreated, before its
 * data is read.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.activity.AlbumActivity;
import com.braritor.adapter.ImageAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;
import com.braritor.widget.ItemClickListener;

import java.util.List;

public class AlbumGalleryFragment extends BaseFragment {

    @BindView(R.id.album_gallery)
    TabViewPager album_gallery;

    @BindView(R.id.num_currentitem)
    TextView numCurrentitem;

    //图片标题
    @BindView(R.id.pic_name)
    TextView pic_name;

    @BindView(R.id.tv)
    TextView tv;

    /**
     * Number of URLs, used as the counter's denominator.
     */
    private int pageCount;
    private int currentPosition;

    AlbumActivity activity;

    /**
     * The activity is kept through this field; a fragment rebuilt by the system without this
     * factory takes it from its host in onActivityCreated.
     */
    public static AlbumGalleryFragment newInstance(AlbumActivity activity) {
        AlbumGalleryFragment fragment = new AlbumGalleryFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_gallery, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both callbacks close the gallery, so any tap dismisses it.
     */
    ItemClickListener pageListener = new ItemClickListener() {
        @Override
        public void onScrollItemClick(int position) {
            onHomeAsUpClick();
        }

        @Override
        public void onOutsideClick() {
            onHomeAsUpClick();
        }
    };

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        hideActionBar();
        if (activity == null) {
            activity = (AlbumActivity) getActivity();
        }
        activity.setContentViewStyle(1);
        final List<String> urls = activity.getUrls();
        activity.getAlbumType();
        final List<String> names = activity.getNames();
        // Zero-based start index; with 5 URLs and index 2, the counter first reads "3/5".
        currentPosition = activity.getPosition();
        // When the URLs are null, the pager gets no adapter and the counter is left as it is.
        if (urls != null) {
            pageCount = urls.size();
            numCurrentitem.setText((currentPosition + 1) + "/" + pageCount);
            //初始化viewPager的Adapter
            ImageAdapter adapter = new ImageAdapter(getActivity(),true, urls, pageListener);
            album_gallery.setAdapter(adapter);
            album_gallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    numCurrentitem.setText((position + 1) + "/" + pageCount);
                    // Captions are looked up with the same index as the URLs; an empty caption
                    // leaves the previous one on screen.
                    if (names != null && names.size() != 0 && !TextUtils.isEmpty(names.get(position))) {
                        if (names.get(position).contains("提供")) {
                            // Every occurrence of this marker text is removed from the caption
                            // before it is shown.
                            pic_name.setText(names.get(position).replaceAll("提供", ""));
                        } else {
                            pic_name.setText(names.get(position));
                        }
                        tv.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            album_gallery.setCurrentItem(currentPosition);
        }
    }
}
