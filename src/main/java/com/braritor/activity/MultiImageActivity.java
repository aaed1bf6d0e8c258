/*
 * Lets the user pick up to max pictures from the device gallery on a grid. The grid lists the
 * paths passed in as already chosen first, then every gallery image newest first, skipping
 * duplicates. Tapping a cell toggles its path in selected, which drives each cell's dimmed look
 * and the count on the done button. Done posts an ImageRequest with the caller's request code and
 * a copy of selected on the default EventBus, then closes, so callers listen for that event rather
 * than an activity result.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.event.ImageRequest;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Picks up to a number of pictures from the device's gallery. The chosen paths (those given in
 * still chosen, then the new ones) go back to the caller as an ImageRequest event carrying the
 * caller's request code, when the done button is tapped.
 */
public class MultiImageActivity extends BaseActivity {
    private static final String EXTRA_SELECTED = "extra_selected";
    private static final String EXTRA_MAX = "extra_max";
    private static final String EXTRA_REQUEST_CODE = "extra_request_code";
    /**
     * Paths currently chosen: the passed-in ones first, then the ones tapped. The adapter, the
     * click handler and showCount all read this list.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int max;
    private Button btnDone;

    /**
     * Shorthand that uses request code 0.
     */
    public static void startMultiImageActivity(Context context, ArrayList<String> selected, Integer max) {
        startMultiImageActivity(context, selected, max, 0);
    }

    /**
     * @param max at most this many pictures; null means one
     */
    public static void startMultiImageActivity(Context context, ArrayList<String> selected, Integer max, int requestCode) {
        Intent intent = new Intent(context, MultiImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selected);
        // Stored as a primitive int so onCreate can read it back; a caller's null becomes 1.
        intent.putExtra(EXTRA_MAX, max == null ? 1 : max);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image);
        setContentViewStyle(1);
        setTitle("选择图片");
        max = getIntent().getIntExtra(EXTRA_MAX, 1);
        if (getIntent().getStringArrayListExtra(EXTRA_SELECTED) != null) {
            selected.addAll(getIntent().getStringArrayListExtra(EXTRA_SELECTED));
        }
        // Seeding the grid with the chosen paths keeps them visible and deselectable even when the
        // gallery query does not return them.
        final ArrayList<String> images = new ArrayList<>(selected);
        // try-with-resources closes the cursor. If query returns null, no close is attempted and
        // the loop guard below skips reading.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                if (!images.contains(cursor.getString(0))) {
                    images.add(cursor.getString(0));
                }
            }
        }
        GridView grid = (GridView) findViewById(R.id.image_grid);
        btnDone = (Button) findViewById(R.id.btn_done);
        // Resource id 0 goes unused, because getView builds plain ImageViews itself and reuses
        // convertView when it is one.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                ImageLoader.getInstance().displayImage(AppConfig.FILE_URL_PREFIX + getItem(position), view);
                view.setSelected(selected.contains(getItem(position)));
                // Chosen cells show at half opacity.
                view.setAlpha(view.isSelected() ? 0.5f : 1f);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= max) {
                    ToastManager.getInstance().show("最多选择" + max + "张图片", 2000L);
                } else {
                    selected.add(path);
                }
                ((ArrayAdapter<?>) parent.getAdapter()).notifyDataSetChanged();
                showCount();
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageRequest request = new ImageRequest();
                request.setRequestCode(getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0));
                // A new list, so later changes to selected here do not reach the receiver.
                request.setImages(new ArrayList<>(selected));
                EventBus.getDefault().post(request);
                finish();
            }
        });
        showCount();
    }

    private void showCount() {
        btnDone.setText("完成(" + selected.size() + "/" + max + ")");
    }
}
