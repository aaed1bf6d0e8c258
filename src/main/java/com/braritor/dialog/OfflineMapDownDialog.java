/*
 * Shows an offline map download prompt with a name and size. The close view only closes it. The
 * download view closes it first and then notifies an optional ClickListener with the tapped view.
 * One onClick method serves both views by switching on the view id.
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

public class OfflineMapDownDialog extends Dialog {
    @BindView(R.id.scenic_name)
    TextView scenicName;

    @BindView(R.id.size)
    TextView tvSize;

    private Context context;

    private ClickListener downloadListener;

    private String mapName;

    public OfflineMapDownDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        setContentView(R.layout.dialog_offline_map_down);
        ButterKnife.bind(this);
    }

    /**
     * Needs the views bound in the constructor. A fixed suffix follows the name, so a null name
     * displays as "null" plus that suffix.
     */
    public void setData(String name, String size) {
        scenicName.setText(name + "地图");
        tvSize.setText(size);
    }

    @OnClick({R.id.close, R.id.down_contral})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.down_contral:
                dismiss();
                if (downloadListener != null)
                    downloadListener.click(view);
                break;
        }
    }

    public interface ClickListener {
        void click(View view);
    }

    public void setDownloadListener(ClickListener listener) {
        this.downloadListener = listener;
    }
}
