/*
 * Header for a service list that shows a location, a provider-count sentence and images chosen by
 * service type. The constructors inflate and bind the views, and setData then fills them. The type
 * value 0 to 2 selects both the text branch and the entries of the two drawable arrays.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.slidemenuframe.R;

public class AboServiceListHeadView extends FrameLayout {
    private Context context;

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_head_pic)
    ImageView ivHeadPic;
    @BindView(R.id.iv_service_icon)
    ImageView ivServiceIcon;
    /**
     * The array order follows the type branches in setData: index 0 is airport transfer, 1 is
     * chartered guide and 2 is walking guide.
     */
    int [] serviceIcons = {R.drawable.abo_plane,R.drawable.abo_car_guide,R.drawable.abo_walk_guide};
    int [] headBackgrounds = {R.drawable.abo_plane_home_page_bg,R.drawable.abo_car_guide_home_page_bg,R.drawable.abo_walk_guide_home_page_bg};



    public AboServiceListHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AboServiceListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AboServiceListHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = inflate(context, R.layout.head_abo_service_list, this);
        // inflate attaches to this and returns this, so binding the result fills this view's
        // annotated fields.
        ButterKnife.bind(view);
    }

    public void setData(String location, int number, int type) {
        tvLocation.setText(location);
        // For example, number 3 with type 1 gives "3个本地土著开车带你出游". A type outside 0 to 2 leaves
        // tvCount unchanged.
        if(type == 1)//包车向导
        tvCount.setText(number + "个本地土著开车带你出游");
        else if(type == 2){//徒步向导
            tvCount.setText(number + "个土著带你出游");
        }else if (type == 0){//接送机
            tvCount.setText(number+"人提供接送机服务");
        }

        // A type outside 0 to 2 throws ArrayIndexOutOfBoundsException here, after the location and
        // count text have already been set.
        ivHeadPic.setImageResource(headBackgrounds[type]);
        ivServiceIcon.setImageResource(serviceIcons[type]);
    }
}
