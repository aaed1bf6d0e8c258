package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braritor.base.BaseActivity;
import com.braritor.event.ImageRequest;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 选择图片：列出手机里的图片，最多选 max 张（null 为不限），完成后以 ImageRequest 发出选中的图片路径。
 */
public class MultiImageActivity extends BaseActivity {
    private ListView listView;
    private ArrayList<String> images = new ArrayList<>();
    private int max;

    public static void startMultiImageActivity(Context context, ArrayList<String> selected, Integer max) {
        Intent intent = new Intent(context, MultiImageActivity.class);
        intent.putStringArrayListExtra("extra_selected", selected);
        intent.putExtra("extra_max", max == null ? 0 : max);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image);
        setTitle("选择图片");
        max = getIntent().getIntExtra("extra_max", 0);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        listView = (ListView) findViewById(R.id.image_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, images));
        ArrayList<String> selected = getIntent().getStringArrayListExtra("extra_selected");
        if (selected != null) {
            for (String path : selected) {
                int index = images.indexOf(path);
                if (index >= 0) {
                    listView.setItemChecked(index, true);
                }
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (max > 0 && listView.getCheckedItemCount() > max) {
                    listView.setItemChecked(position, false);
                    showToast("最多选择" + max + "张图片");
                }
            }
        });
        findViewById(R.id.image_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> chosen = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < images.size(); i++) {
                    if (checked.get(i)) {
                        chosen.add(images.get(i));
                    }
                }
                ImageRequest request = new ImageRequest();
                request.setImages(chosen);
                EventBus.getDefault().post(request);
                finish();
            }
        });
    }
}
