/*
 * Shows one prize per page of a pager. Each page is inflated from a layout, filled with the
 * prize's cover image or its points amount, and added to the container. Tapping a page's cover
 * opens GameArticlesActivity with a list of image entries and a list of names for all prizes, plus
 * the tapped index. A single ViewHolder is rebound on every instantiateItem, so its fields point
 * at the most recently created page, and the click handler takes the page position from the tapped
 * view's tag instead. Prize types 3 and 4 are handled as points prizes in both the page content
 * and the click data.
 */
package com.braritor.game.widgets;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braritor.activity.GameArticlesActivity;
import com.braritor.game.bean.Prize;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.braritor.widget.TabViewPager;

import java.util.ArrayList;

public class PrizePagerAdapter extends PagerAdapter{
    private ArrayList<Prize> prizes;
    /**
     * Put in the image list instead of a cover URL for prize types 3 and 4.
     */
    String integrationTag = "type_integration";
    private Context context;
    /**
     * Shared by every page and rebound per page. As an inner-class instance it reaches the
     * adapter's prizes and context from clickItem.
     */
    ViewHolder holder = new ViewHolder();

    private DisplayImageOptions displayOptions;

    public PrizePagerAdapter(Context context, ArrayList<Prize> prizes) {
        this.prizes = prizes;
        this.context = context;
        // Loading, empty-URI and failed images all show the same default drawable. Results are
        // cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.game_default_loading)
                .showImageForEmptyUri(R.drawable.game_default_loading)
                .showImageOnFail(R.drawable.game_default_loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public int getCount() {
        // The page count follows the list, so prizes must not be null.
        return prizes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        return 1.0f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and is attached to the container further down.
        View view = View.inflate(context, R.layout.include_prize_item, null);
        // Rebinding points the shared holder's fields at this new page before they are filled.
        ButterKnife.bind(holder, view);
        Prize prize = prizes.get(position);
        // A null prize leaves the page with its layout defaults, but the position tag is still
        // set.
        if(prize != null){
            if(!TextUtils.isEmpty(prize.getCover())) {
                LogUtil.d(prize.getCover());
                ImageLoadManager.displayImage(prize.getCover(),holder.ivGoods,displayOptions);
            }else {
                // Resource 0 clears the image instead of asking the loader for an empty URI.
                holder.ivGoods.setImageResource(0);
            }
            holder.tvDescript.setText(prize.getDescript());
            // For example, type 3 hides the goods image and shows the coin and points text, while
            // type 1 does the reverse. INVISIBLE keeps the hidden views' space, so the layout does
            // not shift.
            if(3 != prize.getPrizeType() && 4 != prize.getPrizeType()){
                holder.ivGoods.setVisibility(View.VISIBLE);
                holder.ivIntegrationCoin.setVisibility(View.INVISIBLE);
                holder.tvIntegration.setVisibility(View.INVISIBLE);
            }else {
                holder.ivGoods.setVisibility(View.INVISIBLE);
                holder.ivIntegrationCoin.setVisibility(View.VISIBLE);
                holder.tvIntegration.setVisibility(View.VISIBLE);
                holder.tvIntegration.setText(prize.getJiFen() + "");
            }
        }
        // clickItem reads this tag to know which page was tapped.
        holder.rlPrizeCover.setTag(position);
        container.addView(view,0);
        return view;
    }

    /**
     * The page is found by the view returned from instantiateItem. The container is cast to
     * TabViewPager, so the adapter expects that pager type.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((TabViewPager) container).removeView((View) object);
    }

    class ViewHolder{
        @BindView(R.id.iv_goods)
        public ImageView ivGoods;
        @BindView(R.id.rl_prize_cover)
        public RelativeLayout rlPrizeCover;
        @BindView(R.id.tv_descript)
        public TextView tvDescript;
        @BindView(R.id.tv_integration)
        TextView tvIntegration;
        @BindView(R.id.iv_integration_coin)
        ImageView ivIntegrationCoin;

        @OnClick(R.id.rl_prize_cover)
        public void clickItem(View view){
            // Unboxes the Integer position that instantiateItem stored in the tag.
            int nowPos = (int) view.getTag();
            int size = prizes.size();
            ArrayList<String> imgUrls = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();
            // Both lists are built in prize order, so index i in each refers to prizes.get(i). For
            // example, [type 1 with cover "a", type 3] gives imgUrls ["a", integrationTag].
            for (int i = 0; i < size; i++) {
                titles.add(prizes.get(i).getName());
                if(3 == prizes.get(i).getPrizeType() || 4 == prizes.get(i).getPrizeType()){
                    imgUrls.add(integrationTag);
                }else {
                    imgUrls.add(prizes.get(i).getCover());
                }

            }
            Intent intent = new Intent();
            intent.putExtra("extra_imgurls", imgUrls);
            intent.putExtra("extra_titels", titles);
            intent.putExtra("extra_index", nowPos);
            intent.setClass(context, GameArticlesActivity.class);
            context.startActivity(intent);
        }
    }
}
