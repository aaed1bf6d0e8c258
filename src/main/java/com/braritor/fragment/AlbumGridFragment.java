/*
 * Shows the host AlbumActivity's photos in a two-column grid and drives uploading and deleting
 * them. Picked images arrive as an ImageRequest event, and each local file is sent through
 * OssUploader. The success and error events count pendingUploads down while collecting server
 * addresses in uploadedServers. When the count runs out, the joined addresses go to userAddPhoto,
 * and the PhotoUploadedEvent reply triggers a fresh photo list fetch, as a PhotoDeletedEvent does
 * after a delete. Delete mode is switched on from the popup menu and left through the OK or cancel
 * buttons in button_panel.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.AlbumActivity;
import com.braritor.activity.MultiImageActivity;
import com.braritor.adapter.AlbumAdapter;
import com.braritor.event.ImageRequest;
import com.braritor.event.AlbumRefreshEvent;
import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.net.result.photo.PhotoListRequest;
import com.braritor.net.result.photo.PhotoDeletedEvent;
import com.braritor.http.response.PhotoUploadedEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.OssUploader;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.widget.AnchoredPopupMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumGridFragment extends BaseEventFragment {
    @BindView(R.id.album_grid)
    GridView album_grid;
    @BindView(R.id.button_panel)
    View button_panel;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Server addresses reported by successful uploads of the current batch; cleared when a new
     * ImageRequest starts a batch and read back to front by joinUploadedUrls.
     */
    private List<String> uploadedServers = new ArrayList<>();

    /**
     * Uploads of the current batch whose success or error event has not arrived yet; set to the
     * batch size and decremented once per event in checkUploadComplete.
     */
    int pendingUploads;//待上传

    AlbumActivity albumActivity;
    private AlbumAdapter adapter;
    /**
     * Both flags are set only through newInstance; an instance made by the empty constructor keeps
     * them false, so it shows no menu and starts no upload.
     */
    boolean showOptionsMenu;
    boolean openUploadOnStart;

    public AlbumGridFragment() {
    }

    /**
     * The activity is stored on a field, not in arguments, so a fragment recreated by the system
     * through the empty constructor takes albumActivity from its host in onActivityCreated.
     */
    public static AlbumGridFragment newInstance(AlbumActivity activity, boolean showOptionsMenu, boolean openUploadOnStart) {
        AlbumGridFragment fragment = new AlbumGridFragment();
        fragment.albumActivity = activity;
        fragment.showOptionsMenu = showOptionsMenu;
        fragment.openUploadOnStart = openUploadOnStart;
        return fragment;
    }

    /**
     * Sends the selected photos for removal, tagging the request with PhotoDeletedEvent's class
     * name, the type handled below; it then leaves delete mode at once instead of waiting for the
     * reply.
     */
    @OnClick(R.id.btn_ok)
    public void onOkClick(View view) {
        String ids = albumActivity.getIds(adapter.getRemoveId());
        getRestMethod().removePhoto(getActivity(), PhotoDeletedEvent.class.getName(), ids);
        onCancelClick(view);
    }

    /**
     * Also called from onOkClick, so both buttons end delete mode the same way: selection cleared,
     * delete mode off, panel hidden.
     */
    @OnClick(R.id.btn_cancel)
    public void onCancelClick(View view) {
        adapter.clearSelected();
        adapter.deleteMode(false);
        button_panel.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_album_grid, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("相册");

        if (albumActivity == null) {
            albumActivity = (AlbumActivity) getActivity();
        }
        String albumType = albumActivity.getAlbumType();
        ArrayList<String> urls = albumActivity.getUrls();
        ArrayList<String> names = albumActivity.getNames();
        // 两列，无间距
        album_grid.setColumnWidth(DeviceUtil.getScreenWidth(getActivity()) / 2);
        album_grid.setHorizontalSpacing(0);
        album_grid.setVerticalSpacing(0);
        album_grid.setPadding(0, 0, 0, 0);

        // An alpha byte of 00 makes the container background fully transparent.
        flContainer.setBackgroundColor(0x00FFFFFF);

        adapter = new AlbumAdapter(getActivity(), albumType);
        album_grid.setAdapter(adapter);
        // Names are passed along only when the activity supplies them; otherwise the adapter gets
        // the URLs alone.
        if (names != null) {
            adapter.setData(urls, names);
        } else {
            adapter.setData(urls);
        }

        if (showOptionsMenu) {
            setHasOptionsMenu(true);
        }

        // Opens the multi-image activity straight away, the same action as the popup's upload
        // item.
        if (openUploadOnStart) {//直接发起上传
            MultiImageActivity.startMultiImageActivity(getActivity(), null, null);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_more,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Every options item, whatever its id, opens a popup anchored to the host's menu_anchor view;
     * the popup's own items then choose between upload and delete mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final AnchoredPopupMenu popupMenu = new AnchoredPopupMenu(getActivity(), getActivity().findViewById(R.id.menu_anchor));
        popupMenu.getMenuInflater().inflate(R.menu.album, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new AnchoredPopupMenu.ItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.album_upload:
                        MultiImageActivity.startMultiImageActivity(getActivity(), null, null);
                        break;
                    // Turns on the adapter's delete mode and shows the OK/cancel panel that
                    // onOkClick and onCancelClick act on.
                    case R.id.album_delete:
                        adapter.deleteMode(true);
                        button_panel.setVisibility(View.VISIBLE);
                        break;
                }
                // Returns true for every popup item, so an unmatched id is consumed without any
                // action.
                return true;

            }
        });
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlbumRefreshEvent refreshEvent) {
        // Reloads the URLs from the host activity; unlike onActivityCreated, no names are passed
        // here.
        ArrayList<String> urls = albumActivity.getUrls();
        adapter.setData(urls);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageRequest imageRequest) {

        List<String> images = imageRequest.getImages();
        // An absent or empty image list returns early and leaves the current batch state
        // untouched.
        if (images == null || images.size()==0){
            return;
        }
        // A new batch resets the collected addresses and sets the counter, e.g. three images give
        // pendingUploads = 3, which the success and error handlers below count down.
        uploadedServers.clear();
        OssUploader uploader = new OssUploader(getActivity());
        pendingUploads = images.size();
        for (String img : images) {
            uploader.asyncPutObjectFromLocalFile(img, img);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadErrorEvent event) {
        // A failed upload still counts toward completion, so the batch finishes even though that
        // file adds no address.
        checkUploadComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadSuccessEvent event) {
        // A success without a server address counts toward completion but adds nothing to the
        // joined list.
        if (!TextUtils.isEmpty(event.getServer())) {
            uploadedServers.add(event.getServer());
        }
        checkUploadComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoUploadedEvent event) {
        Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
        getRestMethod().getPhotoList(getActivity(), PhotoListRequest.class.getName(), UserSession.getCurrentAccountId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoDeletedEvent event) {
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        getRestMethod().getPhotoList(getActivity(), PhotoListRequest.class.getName(), UserSession.getCurrentAccountId());
    }


    /**
     * Runs once per upload result. With three images the counter goes 3→2→1→0, and the joined list
     * is sent to userAddPhoto, tagged for the PhotoUploadedEvent handler, once the count reaches
     * zero or below, whatever the mix of successes and errors.
     */
    private void checkUploadComplete() {
        if (--pendingUploads > 0) {

        } else {
            getRestMethod().userAddPhoto(getActivity(), PhotoUploadedEvent.class.getName(), joinUploadedUrls());
        }
    }

    /**
     * 获取合并的url
     */
    private String joinUploadedUrls() {
        StringBuilder sb = new StringBuilder();
        int len = uploadedServers.size();
        String url;
        // Walks the list backwards, so addresses collected as a, b, c join as "c,b,a"; commas go
        // only between items, and an empty list gives "".
        for (int i = len - 1; i >= 0; i--) {
            url = uploadedServers.get(i);
            sb.append(url);
            if (i > 0) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
