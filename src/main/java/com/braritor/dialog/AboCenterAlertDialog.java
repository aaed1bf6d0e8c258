/*
 * Builds a CustomDialog-styled alert with an optional title, two message lines and one button
 * whose clicks go to a listener the caller supplies. After construction, init hands the texts to
 * the bound ViewHolder, which hides each part whose text is empty. In link mode the second message
 * is replaced by a fixed help line whose phone number opens the dialer. The dialog never shows
 * itself; the caller calls show().
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.slidemenuframe.R;

public class AboCenterAlertDialog extends Dialog {

    private View.OnClickListener btnClickListener;
    private View view;
    private ViewHolder viewHolder;

    private Context context;

    /**
     * 弹框
     *
     * @param context 上下文
     */
    public AboCenterAlertDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_abo_center_alert, null);
        setContentView(view);
        viewHolder = new ViewHolder();
        ButterKnife.bind(viewHolder, view);
    }

    /**
     * 设置按钮点击事件
     *
     * @param listener 事件
     */
    public void setBtnOnClickListener(View.OnClickListener listener) {
        // Read when the button is clicked, so it may be set before or after init; while null,
        // clicks do nothing.
        this.btnClickListener = listener;
    }

    /**
     * 初始化数据
     *
     * @param tiTle    标题
     * @param msgOne   消息1
     * @param msgTwo   消息2
     * @param btntext  按钮的文字
     * @param linkMode 是否以带有连接的方式显示,
     */
    public void init(final String tiTle, final String msgOne, final String msgTwo, final String btntext,
                     boolean linkMode) {
        // Needs the views bound in the constructor; calling it again resets all texts and replaces
        // the button's click listener.
        viewHolder.setText(tiTle, msgOne, msgTwo, btntext, linkMode);
    }


    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_msg_one)
        TextView tvMsgOne;
        @BindView(R.id.tv_msg_two)
        TextView tvMsgTwo;
        @BindView(R.id.botton)
        Button botton;
        @BindView(R.id.btn)
        LinearLayout btn;

        public void setText(String tiTle, String msgOne, String msgTwo, String btntext, boolean linkMode) {
            // Null or empty text gives GONE, so the view takes no space; for the button it hides
            // the whole btn layout, not only botton.
            tvTitle.setVisibility(TextUtils.isEmpty(tiTle) ? View.GONE : View.VISIBLE);
            btn.setVisibility(TextUtils.isEmpty(btntext) ? View.GONE : View.VISIBLE);
            tvMsgOne.setVisibility(TextUtils.isEmpty(msgOne) ? View.GONE : View.VISIBLE);
            tvTitle.setText(tiTle);
            botton.setText(btntext);
            tvMsgOne.setText(msgOne);
            // In link mode msgTwo is ignored and tvMsgTwo's visibility is left as the layout set
            // it.
            if (linkMode) {
                showLinkText();
            } else {
                tvMsgTwo.setVisibility(TextUtils.isEmpty(msgTwo) ? View.GONE : View.VISIBLE);
                tvMsgTwo.setText(msgTwo);
            }

            // Clicking does not dismiss the dialog; the caller's listener must do that if wanted.
            botton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (btnClickListener != null) {
                        btnClickListener.onClick(v);
                    }
                }
            });
        }

        private void showLinkText() {
            tvMsgTwo.setText(buildServicePhoneText());
            tvMsgTwo.setMovementMethod(LinkMovementMethod.getInstance());
        }

        private SpannableString buildServicePhoneText() {
            String TEL = "4000000000";

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + TEL));
                    // NEW_TASK lets the dial intent start even when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            };

            String text = "如需帮助，请通过以下方式联系我们：4000-000-000";
            SpannableString spannableString = new SpannableString(text);
            // 电话号码部分可点击拨号
            spannableString.setSpan(new ClickSpan(listener), 17, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * Lets a View.OnClickListener act as a ClickableSpan, so tapping the span runs that listener
     * with the TextView as its view.
     */
    class ClickSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public ClickSpan(View.OnClickListener listener) {
            super();
            this.mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }
    }

}
