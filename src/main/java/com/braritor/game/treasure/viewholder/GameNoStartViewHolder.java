/*
 * Fills the treasure-hunt dialog shown before a game starts. init reads base info and the prize
 * list from the scene's data manager, plays the summary audio, and sets the title and rules. It
 * then feeds a PrizePagerAdapter into the GViewPager and requests recent prize messages for the
 * activity id to build the winner line. Start requires a login; otherwise it opens UserActivity
 * for a result. A successful start request closes the dialog, marks the game started, refreshes
 * the scene and shows the radar guide.
 */
package com.braritor.game.treasure.viewholder;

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

import com.google.gson.Gson;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.UserSession;
import com.braritor.activity.GameArticlesActivity;
import com.braritor.activity.MapDetailActivity;
import com.braritor.activity.UserActivity;
import com.braritor.game.Game;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.Prize;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.http.Response;
import com.braritor.game.treasure.layer.GuideLayer;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.game.widgets.GViewPager;
import com.braritor.manager.ImageLoader;
import com.braritor.slidemenuframe.R;
import com.braritor.net.RestClient;
import com.braritor.upload.event.RestResult;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.TabViewPager;

import java.util.ArrayList;

/**
 * 用途：寻宝2     dialog  未开始   布局
 */
public class GameNoStartViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    @BindView(R.id.tv_notification)
    public TextView tvPriseMsg;
    @BindView(R.id.iv_game_start)
    public ImageView ivStart;
    @BindView(R.id.lv_my_prize)
    public GViewPager listView;
    /**
     * Kept for clickStart, which closes the dialog by its root view instead of by the
     * DIALOG_NO_START id.
     */
    private View rootView;

    /**
     * init passes the prize count minus this value to the pager; for example, 5 prizes give 3.
     */
    private final int visiblePrizeCount = 2; // 前端显示奖品张数
    /**
     * Put in place of an image URL for points-type prizes (types 3 and 4) when
     * GameArticlesActivity is opened.
     */
    public static final String TYPE_INTEGRATION = "type_integration"; // 积分类型
    public GameNoStartViewHolder(TreasureLayer2 host, TreasureDataManager data, View rootView) {
        super(host, data, rootView);
        this.rootView = rootView;
    }

    @Override
    public void init() {
        BaseInfo info = host.getScene().getDataManager().getBaseInfo();
        // Without base info nothing is filled: no audio, title, prizes, rules or winner request.
        if (info != null) {
        	//播放语音
			host.playNPCAudio(info.getSummaryAudioPath());
            setTitle(info.getTitle());
            ArrayList<Prize> mPrize = host.getScene().getDataManager().getPrizeList();

            // setData receives (adapter, size - 2, coverWidth + 30); with 5 prizes and a cover
            // width of 200 that is (adapter, 3, 230).
            int multiple = BitmapUtils.getBitmapWidth(host.getGame().getActivity(), R.drawable.game_prize_cover);
            int total = mPrize.size() - visiblePrizeCount;
            listView.setData(new PrizePagerAdapter(host.getGame().getActivity(), mPrize), total, multiple + 30);
            tvRule.setText(info.getSummary());

            int id = info.getId();
            RestClient.getRestMethod().getRecentPrizeMessage(id, 10, new OnRestCompletedListener<RestResult>() {
                @Override
                public void onCompleted(RestResult result) {
                    // An error count above zero is only logged, and the winner line is left as it
                    // was. On success the val JSON is parsed into Response.Data with Gson.
                    if (result.getError() > 0) {
                        LogUtil.e(result.getMessage());
                    } else {
                        Response.Data data = new Gson().fromJson(result.getVal(), Response.Data.class);
                        GameNoStartViewHolder.this.setWinnerList(data);
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_close)
    public void clickClose(View v) {
        host.dismissDialog(TreasureLayer2.DIALOG_NO_START);
    }

    @OnClick(R.id.rl_title)
    public void clickTitle(View v) {
        host.startDetailInfo();
    }

    private long lastClickTime;
    @OnClick(R.id.iv_game_start)
    public void clickStart(View v) {
        // Taps within 200 ms of the last accepted tap are dropped, and lastClickTime moves only on
        // an accepted tap. For taps at 0, 150 and 250 ms, the one at 150 is ignored and the one at
        // 250 is accepted, since 250 - 0 >= 200.
        if (System.currentTimeMillis() - lastClickTime < 200) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (!UserSession.isLogin()) {
            Intent intent = new Intent(host.getGame().getActivity(), UserActivity.class);
            // Started for a result with MapDetailActivity.REQUEST_LOGIN, so the activity's result
            // handling takes over after login.
            host.getGame().getActivity().startActivityForResult(intent, MapDetailActivity.REQUEST_LOGIN);
        } else {

            int id = host.getScene().getDataManager().getBaseInfo().getId();
            RestClient.getRestMethod().startBootyGame(id, new OnRestCompletedListener<RestResult>() {
                @Override
                public void onCompleted(RestResult result) {
                    if (result.getError() > 0) {
                        // A failure is only logged; the dialog stays open and the user can tap
                        // again.
                        LogUtil.d("开始活动失败");
                    } else {
                        // setGameStart runs before update, so the scene is refreshed with the game
                        // already marked started; the radar guide comes last.
                        host.dismissDialog(rootView);
                        host.getScene().getDataManager().setGameStart();
                        host.getScene().update();
                        LogUtil.d("startTime: " + host.getScene().getDataManager().getProgress().getStartTime());
                        host.showGuide(GuideLayer.GuideType.GUIDE_TYPE_RADAR);
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_rule)
    public void clickRule(View v) {
        host.startDetailInfo();
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 设置中奖人信息
     */
    public void setWinnerList(Response.Data data) {
        // Joins all winners into one line, adding "、" after each entry except one equal to the
        // last element. Winners A and B with prizes X and Y give "恭喜A获得X、恭喜B获得Y".
        StringBuilder builder = new StringBuilder();
        if (data != null) {
            ArrayList<Response.Winner> prizePerson = data.getPrizePerson();
            if (prizePerson != null) {
                for (Response.Winner person : prizePerson) {
                    if (person.equals(prizePerson.get(prizePerson.size() - 1))) {
                        builder.append("恭喜" + person.getName() + "获得" + person.getPrizeTitle());
                    } else {
                        builder.append("恭喜" + person.getName() + "获得" + person.getPrizeTitle() + "、");
                    }
                }
            }
            // A null winner list leaves the builder empty, so the line is cleared just as it is
            // for null data.
            tvPriseMsg.setText(builder);
        } else {
            tvPriseMsg.setText("");
        }
    }

    /**
     * Serves one page per prize, each inflated from include_prize_item. Points-type prizes (types
     * 3 and 4) show a coin and a point count in place of the goods image; other types show the
     * goods image.
     */
    class PrizePagerAdapter extends PagerAdapter {
        private ArrayList<Prize> prizes;
        private Context context;

        public PrizePagerAdapter(Context context, ArrayList<Prize> prizes) {
            this.prizes = prizes;
            this.context = context;
        }

        @Override
        public int getCount() {
            return prizes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public float getPageWidth(int position) {
            return 1f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The new page is bound into the adapter's holder field and then filled from the prize
            // at this position.
            View view = View.inflate(context, R.layout.include_prize_item, null);
            ButterKnife.bind(holder, view);
            Prize prize = prizes.get(position);
            if (prize != null) {
                if (!TextUtils.isEmpty(prize.getCover())) {
                    LogUtil.d(prize.getCover());
                    ImageLoader.displayImage(prize.getCover(), holder.ivGoods, Game.getOptions());
                } else {
                    // With no cover URL, resource 0 clears whatever image the view held.
                    holder.ivGoods.setImageResource(0);
                }
                holder.tvDescript.setText(prize.getDescript());
                if (3 != prize.getPrizeType() && 4 != prize.getPrizeType()) {
                    holder.ivGoods.setVisibility(View.VISIBLE);
                    holder.ivIntegrationCoin.setVisibility(View.INVISIBLE);
                    holder.tvIntegration.setVisibility(View.INVISIBLE);
                } else {
                    holder.ivGoods.setVisibility(View.INVISIBLE);
                    holder.ivIntegrationCoin.setVisibility(View.VISIBLE);
                    holder.tvIntegration.setVisibility(View.VISIBLE);
                    // Joined with "" so the point value is set as text and not taken as a string
                    // resource id.
                    holder.tvIntegration.setText("" + prize.getJiFen());
                }
            }
            // clickItem reads this tag back as the index to open.
            holder.rlPrizeCover.setTag(position);
            container.addView(view, 0);
            // The view itself is the page key, which is what the identity check in
            // isViewFromObject expects.
            return view;
        }

        /**
         * 获取条目上的控件
         */
        ViewHolder holder = new ViewHolder();

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((TabViewPager) container).removeView((View) object);
        }

        class ViewHolder {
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
            public void clickItem(View v) {
                // The lists below hold every prize in adapter order, so this index points at the
                // tapped prize.
                int index = (int) v.getTag();
                int size = prizes.size();

                ArrayList<String> iamgeurls = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    titles.add(prizes.get(i).getName());
                    // Uses the same type test as instantiateItem: types 3 and 4 send
                    // TYPE_INTEGRATION instead of a cover URL.
                    if (3 != prizes.get(i).getPrizeType() && 4 != prizes.get(i).getPrizeType()) {
                        iamgeurls.add(prizes.get(i).getCover());
                    } else {
                        iamgeurls.add(TYPE_INTEGRATION);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("extra_imgurls", iamgeurls);
                intent.putExtra("extra_titels", titles);
                intent.putExtra("extra_index", index);
                intent.setClass(context, GameArticlesActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
