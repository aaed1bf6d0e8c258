/*
 * Shows a header for a service type that has no providers and turns its one button into the right
 * next step for the user. Each constructor inflates the layout and binds the four views, so
 * initHeadData can be called once the view exists. initHeadData uses position as an index into the
 * icon and name arrays and sets the button's label and background from canCreate. It then installs
 * a click listener that keeps position, enabled and url. On a tap, a user who is not logged in is
 * sent to login, and otherwise the button label decides between a web page and MyGuideActivity.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.UserSession;
import com.braritor.activity.AboServiceListActivity;
import com.braritor.activity.MyGuideActivity;
import com.braritor.activity.UserActivity;
import com.braritor.activity.WebActivity;
import com.braritor.dialog.AboCenterAlertDialog;
import com.braritor.slidemenuframe.R;

public class AboNoServiceHeadView extends FrameLayout {
    /**
     * Kept for inflating the layout, starting activities and building the dialog in
     * showUnverifiedDialog.
     */
    private Context context;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    /**
     * Parallel with serviceNames and indexed by position 0 to 2. Any other position throws
     * ArrayIndexOutOfBoundsException on the first array access in initHeadData.
     */
    int[] icons = {R.drawable.iv_abo_no_plane, R.drawable.iv_abo_no_car, R.drawable.iv_abo_no_walk};
    String[] serviceNames = {"接送机", "包车向导", "徒步向导"};


    public AboNoServiceHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AboNoServiceHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AboNoServiceHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.head_abo_no_service, this);
        // Must follow the inflate call, because binding looks up the required child views that the
        // inflated layout supplies.
        ButterKnife.bind(this);
    }

    public void initHeadData(final int position, String location, boolean canCreate, final boolean enabled, final String url) {
        tvType.setText("无土著提供" + serviceNames[position] + "服务");
        tvLocation.setText(location);
        ivPic.setImageResource(icons[position]);
        tvBtn.setBackgroundResource(canCreate ? R.drawable.abo_set_up_btn : R.drawable.abo_know_btn);
        // The label also acts as state, since onClick compares it to choose a branch. For example,
        // position 1 with canCreate true gives "新建包车向导服务", while canCreate false gives "了解土著".
        tvBtn.setText(canCreate ? "新建" + serviceNames[position]+"服务" : "了解土著");
        tvBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserSession.isLogin()) {
                    Intent intent = new Intent(context, UserActivity.class);
                    ((AboServiceListActivity) context).startActivityForResult(intent, AboServiceListActivity.REQUEST_CODE);
                } else {
                    // Must stay in sync with the label chosen in initHeadData. If that text
                    // changes, this branch is never taken.
                    if ("了解土著".equals(tvBtn.getText().toString())) {
                        Intent i = new Intent(context, WebActivity.class);
                        i.putExtra("extra_url", url);
                        context.startActivity(i);
                    } else {
                        // Positions 0 and 1 are gated on enabled, and position 2 is not. All three
                        // send the same extras except for type, which equals position.
                        if (position == 0) {
                            if (enabled) {//有创建接送机服务权限
                                Intent i = new Intent(context, MyGuideActivity.class);
                                i.putExtra("type",0);
                                i.putExtra("extra_data","开启");
                                i.putExtra("mode","mode");
                                context.startActivity(i);
                            } else {
                                showUnverifiedDialog();
                            }
                        } else if (position == 1) {
                            if (enabled) {//有创建包车向导服务权限
                                Intent i = new Intent(context, MyGuideActivity.class);
                                i.putExtra("type",1);
                                i.putExtra("extra_data","开启");
                                i.putExtra("mode","mode");
                                context.startActivity(i);
                            } else {
                                showUnverifiedDialog();//未认证的
                            }
                        } else if (position == 2) {
                            Intent i = new Intent(context, MyGuideActivity.class);
                            i.putExtra("type",2);
                            i.putExtra("extra_data","开启");
                            i.putExtra("mode","mode");
                            context.startActivity(i);
                        }
                    }
                }

            }
        });
    }


    //弹出未认证的dialog
    private void showUnverifiedDialog() {
        // Builds a new dialog on every call, and its button does nothing but dismiss it.
        final AboCenterAlertDialog dialog = new AboCenterAlertDialog(context);
        dialog.init(null, "由于您未通过车辆服务资质审核审核，所以目前无法为客户提供有车服务。", "完善您的车辆信息后，您将可以创建接送机，包车向导等有车服务，获取收益！", "验证车辆", false);
        dialog.setBtnOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
