/*
 * Shows one of three album screens, chosen from the launching intent: a user's photo grid when an
 * account id is present, a plain picture grid when an album type is present, and otherwise a
 * full-size gallery that opens at a position. The static start methods only pack extras. onCreate
 * unpacks them into fields that the hosted fragment can read through the getters, and for a user's
 * album it also requests the photo list. The answer arrives on the main thread in onEvent, which
 * rebuilds urls and photoIds side by side and then posts AlbumRefreshEvent. getIds maps selected
 * grid positions back to photo ids.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.event.AlbumRefreshEvent;
import com.braritor.fragment.AlbumGalleryFragment;
import com.braritor.fragment.AlbumGridFragment;
import com.braritor.net.result.photo.PhotoListRequest;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 相册：给出账号时是该用户的相册（网格，自己的相册可上传、删除）；给出图片地址时是图片网格或大图浏览。
 */
public class AlbumActivity extends BaseActivity {

    /**
     * Picture addresses shown by the fragment: taken from the intent, or for a user's album a
     * fresh list that onEvent fills.
     */
    private ArrayList<String> urls;
    private ArrayList<String> names;
    /**
     * Ids of the user's photos, index-aligned with urls after onEvent, so photoIds.get(i) belongs
     * to urls.get(i).
     */
    private ArrayList<String> photoIds = new ArrayList<>();
    private String albumType;
    private int position;

    /** 用户相册 */
    public static void startAlbumActivity(Context context, String accountId) {
        startAlbumActivity(context, accountId, false);
    }

    /** 用户相册，upload 为 true 时直接发起上传 */
    public static void startAlbumActivity(Context context, String accountId, boolean upload) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("extra_id", accountId);
        intent.putExtra("extra_upload", upload);
        context.startActivity(intent);
    }

    /** 大图浏览 */
    public static void startAlbumActivity(Context context, ArrayList<String> urls, int position) {
        startAlbumActivity(context, urls, null, position);
    }

    /** 大图浏览，带图片名称 */
    public static void startAlbumActivity(Context context, ArrayList<String> urls, ArrayList<String> names, int position) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putStringArrayListExtra("extra_urls", urls);
        intent.putStringArrayListExtra("extra_names", names);
        intent.putExtra("extra_position", position);
        context.startActivity(intent);
    }

    /** 图片网格 */
    public static void startAlbumActivity(Context context, ArrayList<String> urls, ArrayList<String> names, String albumType) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putStringArrayListExtra("extra_urls", urls);
        intent.putStringArrayListExtra("extra_names", names);
        intent.putExtra("extra_type", albumType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        Intent intent = getIntent();
        String accountId = intent.getStringExtra("extra_id");
        urls = intent.getStringArrayListExtra("extra_urls");
        names = intent.getStringArrayListExtra("extra_names");
        albumType = intent.getStringExtra("extra_type");
        // Without extra_position the gallery opens at the first picture, index 0.
        position = intent.getIntExtra("extra_position", 0);
        Fragment fragment;
        // An account id wins over an album type, so an intent carrying both still gets the user's
        // album.
        if (accountId != null) {
            urls = new ArrayList<>();
            // 只有自己的相册可以上传和删除
            boolean mine = accountId.equals(UserSession.getCurrentAccountId());
            // Upload starts only for the viewer's own album; another user's account with
            // extra_upload set to true still gets false.
            fragment = AlbumGridFragment.newInstance(this, mine, mine && intent.getBooleanExtra("extra_upload", false));
            // Sent on every onCreate, recreation included, so the grid is reloaded after a
            // configuration change.
            getRestMethod().getPhotoList(this, PhotoListRequest.class.getName(), accountId);
        } else if (albumType != null) {
            fragment = AlbumGridFragment.newInstance(this, false, false);
        } else {
            fragment = AlbumGalleryFragment.newInstance(this);
        }
        // After recreation the fragment manager restores the earlier fragment itself; adding the
        // new one as well would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    /**
     * 相册列表返回：val 是照片数组（id、url），刷新网格。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoListRequest event) {
        // A positive error code leaves urls and photoIds as they were and posts no refresh.
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        List<Photo> photos = JsonUtils.parseArray(event.getVal(), Photo.class);
        // Both lists are cleared together and filled in one loop, so they keep the same length; a
        // null parse result leaves both empty.
        urls.clear();
        photoIds.clear();
        if (photos != null) {
            for (Photo photo : photos) {
                urls.add(photo.getUrl());
                photoIds.add(photo.getId());
            }
        }
        // Posted only after both lists are rebuilt, so a subscriber that reads them sees matching
        // urls and ids.
        EventBus.getDefault().post(new AlbumRefreshEvent());
    }

    /**
     * 选中位置对应的照片 id，逗号分隔
     */
    public String getIds(HashSet<Integer> positions) {
        // Positions past the end of photoIds are skipped. For example, ids [a, b, c] with
        // positions {0, 2, 5} give "a,c". HashSet iteration order decides the order of the ids,
        // and an empty set gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (Integer index : positions) {
            if (index < photoIds.size()) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(photoIds.get(index));
            }
        }
        return sb.toString();
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public String getAlbumType() {
        return albumType;
    }

    public int getPosition() {
        return position;
    }

    /**
     * 相册里的一张照片
     */
    public static class Photo {
        private String id;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
