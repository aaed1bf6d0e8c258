/*
 * Base holder that ties a host and its data to an inflated view, plus a pager adapter that shows
 * goods as full-width pages and opens an article screen when a cover is tapped. The holder binds
 * its annotated views, stores itself as the view's tag and defers init to a later pass of the
 * view's message queue. On a tap, the adapter filters out null and id-0 goods with checkList and
 * then builds the image and title lists it sends.
 */
package com.braritor.game;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.GameArticlesActivity;
import com.braritor.game.bean.Goods;
import com.braritor.manager.ImageLoader;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

import java.util.ArrayList;

public abstract class GameViewholder<L, D> {
    public static final String tag = GameViewholder.class.getSimpleName();
    protected L host;
    protected D data;

    public GameViewholder(L activity, D data, View view) {
        this.host = activity;
        this.data = data;
        ButterKnife.bind(this, view);
        // Storing the holder as the tag lets code that only has the view get back to it.
        view.setTag(this);
        // Posting init, even with no delay, runs it after this constructor and the subclass
        // constructor have returned, so subclass fields are set when init reads them.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 0);
    }

    public abstract void init();

    /**
     * Returns a new list without null goods or goods whose id is 0. The input is not changed, and an empty input
     * gives an empty list.
     */
    public ArrayList<Goods> checkList(ArrayList<Goods> allGoods) {
        ArrayList<Goods> goodsList = new ArrayList<>();
        for (int i = 0; i < allGoods.size(); i++) {
            if (allGoods.get(i) != null && allGoods.get(i).getId() != 0 ) {
                goodsList.add(allGoods.get(i));
            }
        }
        return goodsList;
    }

    public class GoodsPagerAdapter extends PagerAdapter {
        class ViewHolder {

            @BindView(R.id.iv_goods)
            public ImageView ivGoods;
            @BindView(R.id.iv_goods_cover)
            public ImageView ivGoodsCover;
            @BindView(R.id.iv_goods_new)
            public ImageView ivNew;

            @OnClick(R.id.iv_goods_cover)
            public void clickItem(View view) {
                // The position comes from the tag that instantiateItem sets on the cover, and
                // goods with id 0 do nothing when tapped.
                int position = (int) view.getTag();
                if (goodsList.get(position).getId() != 0) {
                    /**获取ImageUrls及标题**/
                    ArrayList<Goods> checkedList = checkList(goodsList);
                    int size = checkedList.size();
                    ArrayList<String> imgUrls = new ArrayList<>();
                    ArrayList<String> title = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        imgUrls.add(checkedList.get(i).getImage());
                        title.add(checkedList.get(i).getTitle());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("extra_imgurls", imgUrls);
                    intent.putExtra("extra_titels", title);
                    // The index counts only valid goods before the tapped one, so it lines up with
                    // the filtered lists. For ids [5, 0, 8] and a tap on position 2, the lists
                    // hold ids 5 and 8 and the index is 1.
                    intent.putExtra("extra_index",
                            checkList(new ArrayList<Goods>(goodsList.subList(0, position))).size());
                    intent.setClass(context, GameArticlesActivity.class);
                    context.startActivity(intent);
                }
            }
        }

        /**
         * One holder instance is rebound to every page as it is instantiated, so its fields point
         * at the latest page. Clicks still resolve because clickItem reads the position from the
         * tapped view.
         */
        ViewHolder viewHolder = new ViewHolder();
        private ArrayList<Goods> goodsList;
        private Context context;

        public GoodsPagerAdapter(Context mContext, ArrayList<Goods> goodsList) {
            this.goodsList = goodsList;
            this.context = mContext;
        }

        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same reference.
            return view == object;
        }

        @Override
        public float getPageWidth(int position) {
            return 1f;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View item = LayoutInflater.from(context).inflate(R.layout
                    .include_game_goods_item, view, false);
            ButterKnife.bind(viewHolder, item);
            Goods goods = goodsList.get(position);
            if (goods != null) {
                viewHolder.ivGoodsCover.setTag(position);
                if (!TextUtils.isEmpty(goods.getImage())) {
                    ImageLoader.displayImage(goods.getImage(), viewHolder.ivGoods, Game
                            .getOptions());
                } else {
                    // An empty or null image url clears the image with resource 0 instead of
                    // loading one.
                    viewHolder.ivGoods.setImageResource(0);
                }
                if (goods.isNew()) {
                    viewHolder.ivNew.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivNew.setVisibility(View.INVISIBLE);
                }
            }
            view.addView(item, 0);
            return item;
        }

        /**
         * Pages are removed through a TabViewPager cast, so this adapter must be attached to one.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((TabViewPager) container).removeView((View) object);
        }
    }
}
