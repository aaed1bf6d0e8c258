/*
 * Shows a map download prompt with a title and size. A tap on the dismiss view closes it; a tap on
 * the download row closes it and then passes the tap to an optional ClickListener. setData and
 * loadData do the same thing and need the views bound by the constructor.
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

/**
 * 地图下载对话框
 */
public class MapDownloadDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitile;
    @BindView(R.id.tv_map_size)
    TextView tvMapSize;
    ClickListener downloadListener;

    public MapDownloadDialog(Context context) {
        super(context,R.style.Transparent);
        setContentView(R.layout.ppw_map_download);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.view_dimiss)
    public void clickViewDimiss(View view) {
        dismiss();
    }

    @OnClick(R.id.lv_download)
    public void clickLvDownload(View view) {
        dismiss();
        if (downloadListener != null)
            downloadListener.click(view);
    }

    public void loadData(String title, String size) {
        // A fixed suffix is appended, so a null title shows as the text "null" followed by it.
        tvTitile.setText(title + "地图");
        tvMapSize.setText(size);
    }

    public void setData(String title, String size) {
        loadData(title, size);
    }

    public interface ClickListener {
        void click(View view);
    }

    public void setDownloadListener(ClickListener listener) {
        this.downloadListener = listener;
    }


}
