/*
 * Shows a full-width popup for one map point, switching between an audio-guide layout and a ticket
 * layout and showing the distance from a given location. The constructor inflates the layout and
 * binds the ViewHolder; init then fills it. The holder's buttons report back through
 * StrategyMapListener, except navigation, which starts a map view itself. setListener has to be
 * called before any of those buttons is pressed, because the handlers call the listener directly.
 */
package com.braritor.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.Raiders;
import com.braritor.slidemenuframe.R;

public class StrategyMapPopWindow extends PopupWindow {
    View contentView;
    View anchorView;
    ViewHolder viewHolder;
    /**
     * The point last given to init; setData also captures it in the click handlers it creates.
     */
    Raiders.VoiceRaidersSub voiceRaider;
    private Context context;

    StrategyMapListener listener;

    public StrategyMapListener getListener() {
        return listener;
    }

    public void setListener(StrategyMapListener listener) {
        this.listener = listener;
    }

    public StrategyMapPopWindow(Context context) {
        this.context = context;

        contentView = LayoutInflater.from(this.context).inflate(R.layout.strategy_map_popwindow, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Transparent background; together with outside touches being enabled, this sets how the
        // popup reacts to taps around it.
        setBackgroundDrawable(new ColorDrawable(0));
        viewHolder = new ViewHolder();
        // Binds the holder's fields and click methods to views inside contentView through the
        // holder's ButterKnife binding class.
        ButterKnife.bind(viewHolder, contentView);
        update();
    }

    /**
     * Must be called before the popup is shown, because the layout stays unfilled until then.
     * Calling it again rewrites all the text and replaces the navigation and audio listeners.
     */
    public void init(Raiders.VoiceRaidersSub voiceRaider, LatLng ll) {
        this.voiceRaider = voiceRaider;
        viewHolder.setData(voiceRaider, ll);
    }

    class ViewHolder {

        @BindView(R.id.btn_audio) ImageButton btn_audio;
        @BindView(R.id.ppw_strategy_image) ImageView ppw_strategy_image;
        @BindView(R.id.ppw_strategy_name) TextView ppw_strategy_name;
        @BindView(R.id.remark_text) TextView remark_text;
        @BindView(R.id.ticket_explain) TextView ticket_explain;
        @BindView(R.id.price_layout) View price_layout;
        @BindView(R.id.tv_price) TextView tv_price;
        @BindView(R.id.distance) TextView distance;
        @BindView(R.id.navigation) TextView navigation;
        @BindView(R.id.ppw_strategy_goto) TextView ppw_strategy_goto;

        @OnClick(R.id.ppw_strategy_goto) public void clickToMap(View view) {
            listener.clickToMap();
        }

        @OnClick(R.id.view) public void clickView(View view) {
            listener.clickView();
        }

        public void setData(final Raiders.VoiceRaidersSub voiceRaider, LatLng ll) {
            // Link type 1 shows the audio button, remark and goto button. Every other type shows
            // the ticket text, price and navigation instead.
            if (voiceRaider.getLinkType() == 1) {
                btn_audio.setVisibility(View.VISIBLE);
                remark_text.setVisibility(View.VISIBLE);
                ticket_explain.setVisibility(View.GONE);
                price_layout.setVisibility(View.GONE);
                navigation.setVisibility(View.GONE);
                remark_text.setText(voiceRaider.getLink().getSimpleRemark());
                ppw_strategy_goto.setVisibility(View.VISIBLE);
                ppw_strategy_goto.setText("进入" + voiceRaider.getLink().getName() + "地图");
            } else {
                ticket_explain.setVisibility(View.VISIBLE);
                price_layout.setVisibility(View.VISIBLE);
                navigation.setVisibility(View.VISIBLE);
                btn_audio.setVisibility(View.GONE);
                remark_text.setVisibility(View.GONE);
                tv_price.setText(voiceRaider.getLink().getPrice());
                ticket_explain.setText(voiceRaider.getLink().getSimpleRemark());
                ppw_strategy_goto.setVisibility(View.GONE);
            }
            double dis = DistanceUtil.getDistance(ll, new LatLng(voiceRaider.getPoint().getLat(),
                    voiceRaider.getPoint().getLng()));
            // Treats the distance as metres and rounds it to one decimal kilometre. For example,
            // 1234 becomes 12.34, rounds to 12, then 1.2, shown as "1.2km".
            dis = Math.round(dis / 100) / 10.0;
            distance.setText(dis + "km");
            ppw_strategy_name.setText(voiceRaider.getLink().getName());
            ImageLoadManager.displayImage(voiceRaider.getLink().getCover(),
                    ppw_strategy_image, ImageLoadManager.getOptions());
            navigation.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // A geo URI with the point's coordinates and its title as the query, handed to
                    // whichever app handles ACTION_VIEW for it.
                    Uri uri = Uri.parse("geo:" + voiceRaider.getPoint().getLat() + "," + voiceRaider.getPoint().getLng() + "?q=" + voiceRaider
                            .getTitle());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            });
            btn_audio.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.clickPlay();
                }
            });

        }
    }

    public interface StrategyMapListener {
        void clickPlay();

        void clickToMap();

        void clickView();
    }
}
