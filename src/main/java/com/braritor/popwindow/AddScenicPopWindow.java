/*
 * Shows a confirmation dialog with a message and two buttons. The constructor inflates
 * ppw_add_scenic and binds a ViewHolder. init then fills in the message and the confirm label and
 * shows the dialog. Either button dismisses the dialog before telling the optional ConfirmListener
 * which one was chosen.
 */
package com.braritor.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;

public class AddScenicPopWindow extends Dialog {
    ViewHolder viewHolder;
    /**
     * Set either directly or through setFootprintPopWindowListener. Null is allowed and simply
     * skips the callback.
     */
    public ConfirmListener listener;

    public AddScenicPopWindow(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.ppw_add_scenic);
        ButterKnife.bind(this);

        viewHolder = new ViewHolder(this);

    }

    /**
     * Must be called after construction, so the holder's views are already bound. It calls show
     * itself, so callers do not need to.
     */
    public void init(String msg,String btnText){
        viewHolder.setTitle(msg);
        viewHolder.setBtnGoText(btnText);
        show();
    }

    public void setFootprintPopWindowListener(ConfirmListener listener) {
        this.listener = listener;
    }




    public boolean isShow() {
        return isShowing();
    }

    public interface ConfirmListener{
        void OK();
        void cancel();
    }

    class ViewHolder{
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.btn_ok)
        Button btnOk;
        public ViewHolder(Dialog dialog) {
            ButterKnife.bind(this,dialog);
        }

        @OnClick(R.id.btn_ok)
        public void clickBtnGo(View v){
            // Dismissing before the callback closes the dialog even when listener is null.
            dismiss();
            if(listener!=null){
                listener.OK();
            }
        }

        @OnClick(R.id.btn_cancel)
        public void clickBtnNgo(View v){
            dismiss();
            if(listener!=null){
               listener.cancel();
            }
        }

        public void setTitle(String title) {
            tvMsg.setText(title);
        }

        public void setBtnGoText(String btnGoText) {
            btnOk.setText(btnGoText);
        }

    }
}
