/*
 * Shows a two-button confirmation dialog and reports the user's choice to one registered listener.
 * FootType picks the message and the confirm label. The constructor sets the layout and binds the
 * views through the generated binding, so init may only be called after construction. Both click
 * handlers close the dialog before telling the listener, and do nothing more when no listener is
 * set.
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

public class FootprintDialog extends Dialog {

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @BindView(R.id.btn_ok)
    Button btnOk;
    public FootprintPopWindowListener listener;

    public FootprintDialog(Context context) {
        super(context, R.style.Transparent);
        initView(context);
    }

    @OnClick(R.id.btn_ok)
    public void clickBtnGo(View view) {

        dismiss();
        if (listener != null) {
            listener.OK();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void clickBtnNgo(View view) {
        dismiss();
        if (listener != null) {
            listener.cancel();
        }
    }

    private void initView(Context context) {
        setContentView(R.layout.ppw_footprint);
        ButterKnife.bind(this);
    }

    /**
     * GOTO_COMMENT selects the comment prompt. Every other value, including null, falls to the
     * else branch and shows the already-commented text with its own button label.
     */
    public void init(FootType type) {
        if (type == FootType.GOTO_COMMENT) {
            tvMsg.setText("你真的体验过吗？评论后才算哦");
            btnOk.setText("去评论");
        } else {
            tvMsg.setText("您已评论，是否标记为已体验");
            btnOk.setText("已体验");
        }
    }

    public enum FootType {
        GOTO_COMMENT,//去评论
        IS_EXPERIENCE//已体验点击
    }

    public interface FootprintPopWindowListener {
        void OK();

        void cancel();
    }

    public void setFootprintPopWindowListener(FootprintPopWindowListener listener) {
        this.listener = listener;
    }


}
