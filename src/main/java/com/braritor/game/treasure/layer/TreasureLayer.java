/*
 * Drives the in-game overlay of a treasure hunt shown over an AMap map: it shows the activity
 * icon, progress, elapsed-time text, radar button and task button according to the game status,
 * and places goods and NPC markers on the map. Each update() call reads the status from the game
 * and redraws the views through updateGameUI, which also starts a one-second timer whose ticks are
 * passed back to the UI thread through a Handler. Radar and task clicks add markers, then run
 * startGuide, a chain of timed Handler posts that moves the camera, opens info windows and shows
 * guide overlays. The markers are kept in goodsMarkers and npcMarker so that findMarker,
 * container, getInfoWindow and onMapClick can match map events back to them. onDestroy stops the
 * timer, unregisters the radar listener and removes every marker.
 */
package com.braritor.game.treasure.layer;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.SystemMessageActivity;
import com.braritor.upload.event.RestResult;
import com.braritor.net.RestClient;
import com.braritor.game.GameLayer;
import com.braritor.game.GameScene;
import com.braritor.game.bean.BootyNPC;
import com.braritor.game.bean.Goods;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.http.Response;
import com.braritor.game.widgets.StrokeTextView;
import com.braritor.mediaplayer.GamePlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.LogUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Map overlay layer for the treasure game; it also receives radar callbacks as the RadarListener
 * of the GameGuideControler it creates.
 */
public class TreasureLayer extends GameLayer implements
        GameGuideControler.RadarListener {
    @BindView(R.id.iv_active)
    ImageView ivActive;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.stv_progress)
    TextView tvProgress;
    @BindView(R.id.stv_chronometer)
    StrokeTextView stvChronometer;// 竞赛计时
    @BindView(R.id.tv_game_help_cooldown)
    TextView tvRadarCooldown;// 雷达冷却显示
    @BindView(R.id.pb_radar_progress)
    ProgressBar radarProgressBar; // 雷达进度圈
    @BindView(R.id.btn_radar)
    View vRadarLayout;// 雷达view，用于获取屏幕位置
    @BindView(R.id.btn_task)
    ImageView ivTask;// 对话图片
    @BindView(R.id.iv_task_prompt)
    View vNpcPrompt; // 对话提示框

    /**
     * Created the first time the started status is seen and kept until onDestroy, so pausing or
     * ending the game only hides the time text while ticks continue.
     */
    private Timer timer;
    private ChronometerTask chronometerTask;

    /**
     * Marker bitmaps read from drawable resources once, when each layer instance is built.
     */
    BitmapDescriptor npcIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.npc);
    BitmapDescriptor goodsIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.goods);
    BitmapDescriptor npcGuideIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.game_npc_lai);
    BitmapDescriptor npcArrowIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.game_npc_arrow);

    /**
     * Holds only markers added by showGoodsMarkers; removeGoodsMarkers empties it, and findMarker
     * and container search it.
     */
    ArrayList<Marker> goodsMarkers = new ArrayList<>(); // 场景中的宝物标记点集合
    /**
     * Null whenever no NPC marker is on the map; removeNpcMarker resets it to null.
     */
    Marker npcMarker; // 场景中的Npc标记点对象

    /**
     * Built on the first click during cooldown and reused, so repeated clicks update one toast.
     */
    private Toast toast; // 雷达冷却提示框
    private GameGuideControler radarController; // 雷达游戏引导控制类

    /**
     * Runs the timed guide steps; the no-argument constructor ties it to the thread that builds
     * the layer.
     */
    Handler handler = new Handler();
    /**
     * Read again by the delayed runnables in startGuide when they run, so a second startGuide call
     * before they fire changes what they check.
     */
    GuideLayer.GuideType guideType = null;

    /**
     * Used both as the length of each camera animation and as the delay before the next guide
     * step, so each step begins about when the last animation ends.
     */
    private long cameraDuration = 500L; // 相机动画时长

    public TreasureLayer(GameScene gameScene, Activity activity) {
        super(gameScene);
        // Inflated without a parent; the caller is expected to attach rootView to the screen.
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(
                R.layout.treasure_layout, null);
        ButterKnife.bind(this, rootView);

        // Must come after ButterKnife.bind, because the controller is given the bound progress bar
        // and cooldown text views.
        radarController = new GameGuideControler(radarProgressBar,
                tvRadarCooldown);
    }

    @Override
    public void update() {
        // The status is read fresh from the game on every update, so any status change is shown on
        // the next call.
        super.update();
        // 更新Game的UI(接口更新UI)
        updateGameUI(getGame().getGameStatus());

    }

    /**
     * 竞赛的状态发生改变时，同步UI数据
     */
    public void updateGameUI(GameLayer.GameStatus gameStatus) {
        LogUtil.d("游戏状态" + gameStatus);
        // The activity icon and progress views are set first; the switch below then handles the
        // radar, task, time text and markers.
        updateActiveView(gameStatus);

        switch (gameStatus) {
            // Before the start, while paused and after the end, every in-game control and every
            // marker is hidden.
            case status_no_start:
                vRadarLayout.setVisibility(View.GONE);
                ivTask.setVisibility(View.GONE);
                stvChronometer.setVisibility(View.GONE); // 隐藏竞赛时间
                removeGoodsMarkers(); // 宝物隐藏
                removeNpcMarker();
                break;
            case status_started: // 游戏开始了
                vRadarLayout.setVisibility(View.VISIBLE);// 可见雷达Layout
                updateGameTime(); // 设置时间计时
                // While the radar effect runs, the markers are redrawn on each update; otherwise
                // the guide mode decides which markers are cleared.
                if (radarController.isDisplaying()) { // 是雷达效果
                    showGoodsMarkers();
                    showNpcMarker();
                } else {// 非雷达的效果
                    // Without a guide, markers appear only during the radar effect, so both kinds
                    // are removed here.
                    if (TreasureDataManager.GuideMode.GUIDE_NONE == getScene()
                            .getDataManager().getGuideMode()) {
                        removeGoodsMarkers(); // 宝物隐藏
                        removeNpcMarker();
                    } else if (TreasureDataManager.GuideMode.GUIDE_NPC == getScene()
                            .getDataManager().getGuideMode()) {
                        removeGoodsMarkers();
                    }
                }

                // The task button appears only after the NPC has been found, since clickTask reads
                // the current NPC's next step.
                if (getScene().getDataManager().hasNpcFound()) {
                    ivTask.setVisibility(View.VISIBLE);// 可见任务按钮
                } else {
                    ivTask.setVisibility(View.GONE);// 隐藏任务按钮
                }
                break;
            case status_pause: // 游戏暂停
                vRadarLayout.setVisibility(View.GONE);
                ivTask.setVisibility(View.GONE);
                stvChronometer.setVisibility(View.GONE);
                removeGoodsMarkers();
                removeNpcMarker();
                break;
            case status_uncomplete: // 游戏已进行结束
                vRadarLayout.setVisibility(View.GONE);
                ivTask.setVisibility(View.GONE);
                stvChronometer.setVisibility(View.GONE);
                removeGoodsMarkers();
                removeNpcMarker();
                break;
            case status_complete:
                vRadarLayout.setVisibility(View.GONE);
                ivTask.setVisibility(View.GONE);
                stvChronometer.setVisibility(View.GONE);
                removeGoodsMarkers();
                removeNpcMarker();
                break;
            default:
                LogUtil.d("game status error!!!!!");
                break;
        }
    }

    /**
     * 设置当前游戏的时间，初始化定时器
     */
    public void updateGameTime() {
        // Sets the time text visible on every started update, but schedules only when no timer
        // exists, so repeated updates add no extra tasks.
        stvChronometer.setVisibility(View.VISIBLE);
        if (timer == null) {
            timer = new Timer();
            // Any older task is cancelled before the new one is created, so at most one task
            // ticks.
            if (chronometerTask != null) {
                chronometerTask.cancel();
                chronometerTask = null;
            }
            chronometerTask = new ChronometerTask();
            // First tick after one second, then one tick each second.
            timer.schedule(chronometerTask, 1000, 1000);// 间隔时长1s

        }
    }

    /**
     * Receives the tick text from the timer thread and sets it on the thread that owns this
     * handler, since the timer thread must not touch views.
     */
    final Handler chronometerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what == 1 carries a time string; other messages are ignored.
                case 1:
                    stvChronometer.setText((String) msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs on the Timer's background thread; it computes the text there and hands it to
     * chronometerHandler.
     */
    class ChronometerTask extends TimerTask {

        @Override
        public void run() {
            // 设置每次取值为时间差
            String ss = DeviceUtil.convertHMS(System.currentTimeMillis()
                    - getScene().getDataManager().getGameStartTime());
            Message msg = new Message();
            msg.what = 1;
            msg.obj = ss;
            chronometerHandler.sendMessage(msg);
        }

    }

    /**
     * Picks the activity icon image and whether the progress bar and its count text show for each
     * status.
     */
    private void updateActiveView(GameLayer.GameStatus gameStatus) {
        switch (gameStatus) {
            case status_no_start: // 开赛前
                ivActive.setImageResource(R.drawable.active_start);
                mProgressBar.setVisibility(View.INVISIBLE);
                tvProgress.setVisibility(View.INVISIBLE);
                break;
            case status_started: // 开赛中
                ivActive.setImageResource(R.drawable.active_start_progress_bg);
                mProgressBar.setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                updateProgress();
                break;
            // While paused the count text stays visible with the bar hidden, so the player still
            // sees how far they got.
            case status_pause: // 暂停中
                ivActive.setImageResource(R.drawable.active_start_progress_bg);
                mProgressBar.setVisibility(View.INVISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                updateProgress();
                break;
            case status_uncomplete: // 结束之后，未完成
                ivActive.setImageResource(R.drawable.race_active_over);
                mProgressBar.setVisibility(View.INVISIBLE);
                tvProgress.setVisibility(View.INVISIBLE);
                break;
            case status_complete: // 结束之后，完成
                ivActive.setImageResource(R.drawable.race_active_over);
                mProgressBar.setVisibility(View.INVISIBLE);
                tvProgress.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Turns the found count into a percent for the bar; integer division drops the fraction, so 3
     * of 7 gives 300 / 7 = 42. The total must be above zero.
     */
    private void updateProgress() {
        int progress = getScene().getDataManager().getProgressInt();
        int total = getScene().getDataManager().getTotal();
        mProgressBar.setProgress(progress * 100 / total);
        tvProgress.setText(progress + "/" + total);
    }

    /**
     * 点击活动图标进行抽奖，成功后弹出开宝箱弹框
     */
    public void setLottery() {

        // The lottery request is sent for the current activity ID; the result is handled in the
        // callback below.
        int activityID = getScene().getDataManager().getActivityID();
        getGame().getPhoneID();
        RestClient.getRestMethod().lottery(activityID,
                new OnRestCompletedListener<RestResult>() {

                    @Override
                    public void onCompleted(RestResult result) {
                        // 解析后展示内容
                        if (result.getError() > 0) {
                            LogUtil.e(result.getMessage());
                        } else {
                            // 获取中奖信息(中奖类型)，奖项的弹框展示
                            Gson localData = new Gson();
                            // The payload in val is parsed with Gson into a Lottery object.
                            Response.Lottery lottery = localData.fromJson(
                                    result.getVal(), Response.Lottery.class);
                            // Open dialogs are closed first so that the chest dialog shown at the
                            // end is not stacked on them.
                            getScene().getDialogLayer().dismissAllDialog();
                            // 添加抽奖信息到当前数据中
                            getScene().getDataManager()
                                    .setProgressLottery(lottery);
                            // A prize value of 1 and the complete status are saved before update()
                            // runs, so the redraw hides the radar, task and markers.
                            getScene().getDataManager().setProgressPrize(1);// 设置领奖标示
                            getScene().getDataManager().getProgress().setStatus(GameLayer.GameStatus.status_complete.ordinal());
                            update();
                            getScene().getDialogLayer()
                                    .showOpenChestsDialog();
                        }
                    }
                });
    }

    /**
     * Safe to call when no NPC marker exists; the field is cleared either way.
     */
    private void removeNpcMarker() {
        if (npcMarker != null)
            npcMarker.remove();
        npcMarker = null;
    }

    /**
     * Removes each marker from the map, then empties the list so later lookups cannot match
     * removed markers.
     */
    private void removeGoodsMarkers() {
        for (Marker goodsMarker : goodsMarkers) {
            goodsMarker.remove();
        }
        goodsMarkers.clear();
    }

    /**
     * Clears any old NPC marker first, so that repeated calls never leave two on the map.
     */
    private void showNpcMarker() {
        removeNpcMarker();

        // No NPC marker is shown in goods guide mode or once the NPC has been found.
        if (TreasureDataManager.GuideMode.GUIDE_GOODS == getScene()
                .getDataManager().getGuideMode()
                || getScene().getDataManager().hasNpcFound())
            return;

        BootyNPC bootyNPC = getScene().getDataManager().getNextNpc();
        if (bootyNPC != null) {
            LatLng npcLatLng = new LatLng(bootyNPC.getGaodePoint().getLat(),
                    bootyNPC.getGaodePoint().getLng());
            // The marker cycles through the NPC's icons with period 4 and lifts its info window by
            // half the first icon's height.
            npcMarker = getScene().getAmap().addMarker(
                    new MarkerOptions()
                            .icons(bootyNPC.getNpcIcons())
                            .period(4)
                            .position(npcLatLng)
                            .setInfoWindowOffset(0,
                                    bootyNPC.getNpcIcons().get(0).getHeight() / 2));
            npcMarker.setTitle("到这来，有惊喜");
            // The NPC object is attached so that findMarker can match this marker by the
            // getNextNpc result.
            npcMarker.setObject(bootyNPC);

        } else {
            LogUtil.d("showNpc no npc data");
        }
    }

    /**
     * Places the not-yet-found goods; in NPC guide mode it only clears them.
     */
    private void showGoodsMarkers() {
        removeGoodsMarkers(); // 地图上先清除商品
        if (TreasureDataManager.GuideMode.GUIDE_NPC == getScene()
                .getDataManager().getGuideMode())
            return;

        ArrayList<Goods> goods = getScene().getDataManager().getNotFoundGoods();
        if (goods != null) {
            Marker marker;
            // Each marker carries its Goods as its object, which getInfoWindow later casts back
            // and findMarker matches.
            for (Goods g : goods) {
                LatLng latLng = new LatLng(g.getGaodePoint().getLat(), g
                        .getGaodePoint().getLng());
                marker = getScene().getAmap().addMarker(
                        new MarkerOptions().icon(g.getGoodsIcon()).position(
                                latLng));
                marker.setTitle(g.getTitle());
                marker.setObject(g);
                goodsMarkers.add(marker);
                // In goods guide mode only the first goods in the list gets a marker; in any other
                // mode every goods is placed.
                if (TreasureDataManager.GuideMode.GUIDE_GOODS == getScene()
                        .getDataManager().getGuideMode()) {
                    break;
                }
            }
        } else {
            LogUtil.d("showGoods no goods data");
        }
    }

    /**
     * 判断Marker(Marker比较特殊,有引导弹窗，需要匹配选中的Marker来响应Map点击事件)
     */
    public boolean container(Marker marker) {
        // If npcMarker is null, equals returns false and only the goods list is checked.
        return marker.equals(npcMarker) || goodsMarkers.contains(marker);
    }

    /**
     * 游戏中显示Marker的InfoWindow
     */
    public View getInfoWindow(Marker marker) {
        // Builds the info window view for one marker; the content depends on guide mode first and
        // on marker type second.
        LogUtil.d("getInfoWindow");
        View view;
        // 引导模式
        if (TreasureDataManager.GuideMode.GUIDE_NONE != getScene()
                .getDataManager().getGuideMode()) {
            // In goods guide mode the goods guide layout is used and its audio plays each time
            // this view is built; in NPC guide mode, the NPC layout and audio.
            if (TreasureDataManager.GuideMode.GUIDE_GOODS == getScene()
                    .getDataManager().getGuideMode()) {
                view = LayoutInflater.from(getGame().getActivity()).inflate(
                        R.layout.game_infowindow_goods, null);
                GamePlayer.getInstance().playAudio(
                        "audio_game_goods_location_guide.mp3");
                // The OK button only hides the window on the marker that built it.
                view.findViewById(R.id.iv_ok).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                marker.hideInfoWindow();
                            }
                        });
            } else {
                view = LayoutInflater.from(getGame().getActivity()).inflate(
                        R.layout.game_infowindow_npc, null);
                GamePlayer.getInstance().playAudio(
                        "audio_game_npc_location_guide.mp3");
                view.findViewById(R.id.iv_ok).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                marker.hideInfoWindow();
                            }
                        });
            }
        } else {
            // Without a guide, the NPC marker shows a fixed image and any other marker is taken as
            // a goods marker whose title is shown.
            if (marker.equals(npcMarker)) {
                view = new ImageView(getGame().getActivity());
                ((ImageView) view)
                        .setBackgroundResource(R.drawable.infowindow_npc);
            } else {
                view = LayoutInflater.from(getGame().getActivity()).inflate(
                        R.layout.text_info_window, null);
                // Relies on showGoodsMarkers having set a Goods object on every goods marker.
                Goods goods = (Goods) marker.getObject();
                TextView infoTitle = (TextView) view
                        .findViewById(R.id.pop_introduce);
                infoTitle.setText(goods.getTitle());
            }
        }
        return view;
    }

    /**
     * 地图的点击事件
     */
    public void onMapClick() {
        LogUtil.d("game onMapClick ");
        Marker marker;
        // A map tap closes the info window on every visible marker.
        for (int i = 0; i < goodsMarkers.size(); i++) {
            marker = goodsMarkers.get(i);
            if (marker.isVisible())
                marker.hideInfoWindow();
        }
        if (npcMarker != null && npcMarker.isVisible())
            npcMarker.hideInfoWindow();
    }

    /**
     * 活动按钮的点击事件处理：未开始显示未开始弹框，进行中抽奖或提示，暂停显示暂停弹框，
     * 未完成显示中奖分享弹框，完成后打开系统消息
     */
    @OnClick(R.id.iv_active)
    public void clickActive(View view) {
        LogUtil.d("GameStatus=" + getGame().getGameStatus());
        // The activity button does a different action for each status; a tap while started runs
        // the draw only once the data manager reports the lottery is open.
        switch (getGame().getGameStatus()) {
            case status_no_start:
                getScene().getDialogLayer().showNoStartDialog();
                break;
            case status_started:
                if (!getScene().getDataManager().isLottery()) {
                    getScene().getDialogLayer().showPromptDialog(false);
                } else {
                    setLottery();// 扭蛋机抽奖
                }
                break;
            case status_pause:
                getScene().getDialogLayer().showPausedDialog();
                break;
            case status_uncomplete:
                getScene().getDialogLayer().showWinningWithShareDialog();
                break;
            case status_complete:
                // 打开系统消息
                Activity activity = getGame().getActivity();
                Intent systemMessageActivity = new Intent(activity,
                        SystemMessageActivity.class);
                // Once the game is complete the button opens the system message screen.
                activity.startActivity(systemMessageActivity);
                break;

        }
    }

    /**
     * 雷达按钮的点击事件处理
     * <p/>
     * 1.引导模式或雷达闲置时，显示标记并开启地图引导（闲置时先开启雷达进度动画）
     * <p/>
     * 2.如果处于冷却，则弹框提示
     */
    @OnClick(R.id.btn_radar)
    public void clickRadar(View view) {

        // 游戏引导模式
        if (TreasureDataManager.GuideMode.GUIDE_NONE != getScene()
                .getDataManager().getGuideMode()) {
            // In guide mode the radar cooldown is skipped: markers are placed and the guide runs
            // on every click.
            showGoodsMarkers();
            showNpcMarker();
            startGuide();
        } else {
            // Without a guide the radar works only when the controller is idle; this layer is
            // passed as the listener whose displayed() later clears the markers.
            if (radarController.isIdle()) {
                radarController.startDisplay(this);
                showGoodsMarkers();
                showNpcMarker();
                startGuide();
            } else {
                LogUtil.d("radar is not idle");
                if (toast == null) {
                    toast = Toast.makeText(getGame().getActivity(), "", Toast.LENGTH_SHORT);
                }
                // A toast is shown only in the cooling countdown state; in other busy states the
                // click is just logged.
                if (GameGuideControler.RadarStatus.status_cooling_countdown == radarController.getStatus()) {
                    toast.setText("雷达冷却中");
                    toast.show();
                }
            }
        }

    }

    /**
     * 开启游戏地图引导
     */
    private void startGuide() {
        // 游戏引导开启(Npc立刻定位并弹框)
        if (TreasureDataManager.GuideMode.GUIDE_NONE != getScene()
                .getDataManager().getGuideMode()) {
            // Holds the data object of the guide target, goods or NPC, which findMarker matches
            // against marker objects.
            Object bg;
            if (TreasureDataManager.GuideMode.GUIDE_GOODS == getScene()
                    .getDataManager().getGuideMode()) {
                bg = getScene().getDataManager().getGuideGoods();
                guideType = GuideLayer.GuideType.GUIDE_TYPE_GOODS;
            } else {
                bg = getScene().getDataManager().getGuideNpc();
                guideType = GuideLayer.GuideType.GUIDE_TYPE_NPC;
            }
            // Turns on the guide layer only if the guide for this type has not yet been shown.
            if (!getScene().getGuideLayer().isGoodsOrNpcShown(guideType)) {
                getScene().getGuideLayer().setShow(true);
            }
            // Relies on the markers just placed by clickRadar; if no marker holds the target
            // object, nothing below runs.
            final Marker finalMarker = findMarker(bg);
            if (finalMarker != null) {
                // Timeline from here: pan to the marker at the current zoom for 500 ms; at 500 ms
                // zoom to 19; at 700 ms open the info window if the guide was already shown; at
                // 1000 ms show the guide if it was not.
                getScene()
                        .getAmap()
                        .animateCamera(
                                CameraUpdateFactory.newLatLngZoom(finalMarker
                                                .getPosition(),
                                        getScene().getAmap().getCameraPosition().zoom),
                        cameraDuration, null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The info window opens only when the guide has been shown before, so a
                        // first-time guide overlay and the window do not appear together.
                        if (getScene().getGuideLayer()
                                .isGoodsOrNpcShown(guideType)) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finalMarker.showInfoWindow();
                                }
                            }, 200);
                        }
                        getScene()
                                .getAmap()
                                .animateCamera(
                                        CameraUpdateFactory
                                                .newLatLngZoom(finalMarker
                                                                .getPosition(),
                                        19),
                                        cameraDuration, null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again after the zoom, so the guide overlay appears at
                                // most once for this type.
                                if (!getScene().getGuideLayer()
                                        .isGoodsOrNpcShown(guideType))
                                    getScene().getGuideLayer().showGuide(
                                            guideType);
                            }
                        }, cameraDuration);
                    }
                }, cameraDuration);
            }
            // 游戏引导的结束
        } else {
            // Npc操作引导(相机移动到Npc位置，弹框后隐藏，然后移动回自己位置)
            // Npc任务引导（显示任务提示框）
            if (!getScene().getDataManager().hasNpcFound()) {
                GamePlayer.getInstance().playAudio("audio_game_npc_guide.mp3");
                final Marker finalMarker = findMarker(getScene()
                        .getDataManager().getNextNpc());
                // The player's location and the current zoom are saved before any camera move, so
                // the tour can return to them.
                final LatLng myLocation = getScene().getMyLocation();
                final float zoom = getScene().getAmap().getCameraPosition().zoom;
                if (finalMarker != null) {
                    // Timeline: pan to the NPC for 500 ms; at 500 ms zoom to 19; at 700 ms open
                    // the window; at 2500 ms close it and zoom back out; at 3000 ms pan back to
                    // the player.
                    getScene()
                            .getAmap()
                            .animateCamera(
                                    CameraUpdateFactory.newLatLngZoom(finalMarker
                                            .getPosition(), getScene()
                                            .getAmap().getCameraPosition().zoom),
                            cameraDuration, null);// 相机移动

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() { // 弹框
                                    finalMarker.showInfoWindow();
                                }
                            }, 200);
                            getScene()
                                    .getAmap()
                                    .animateCamera(
                                            CameraUpdateFactory
                                                    .newLatLngZoom(
                                                            finalMarker
                                                                    .getPosition(),
                                                    19), cameraDuration, null);// 设置相机固定缩放等级19
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finalMarker.hideInfoWindow(); // 隐藏弹框
                                    // Keeps a reference to this runnable so that the cancel
                                    // callback can remove its pending posts from the handler.
                                    final Runnable that = this;
                                    getScene()
                                            .getAmap()
                                            .animateCamera(
                                                    CameraUpdateFactory
                                                            .newLatLngZoom(
                                                                    finalMarker
                                                                            .getPosition(),
                                                            zoom),
                                                    cameraDuration,
                                                    new AMap.CancelableCallback() {
                                                        @Override
                                                        public void onFinish() {
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            // 取消结束操作
                                                            handler.removeCallbacks(that);
                                                        }
                                                    });
                                    // Starts one animation length after the zoom-out, so the pan
                                    // back to the player follows it.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() { // 相机移动回自己位置
                                            final Runnable that = this;
                                            getScene()
                                                    .getAmap()
                                                    .animateCamera(
                                                            CameraUpdateFactory
                                                                    .newLatLngZoom(
                                                                    myLocation,
                                                                    zoom),
                                                    cameraDuration,
                                                    new AMap.CancelableCallback() {
                                                        @Override
                                                        public void onFinish() {
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            handler.removeCallbacks(that);
                                                        }
                                                    });
                                        }
                                    }, cameraDuration);
                                }
                            }, 2000);
                        }
                    }, cameraDuration);
                }
            } else {
                GamePlayer.getInstance().playAudio("audio_game_task_guide.mp3");
                // The NPC is already found, so the task prompt is shown instead of a camera tour.
                showNpcPrompt();
            }
        }
    }

    /**
     * 显示Npc定位的任务引导框
     */
    private void showNpcPrompt() {
        vNpcPrompt.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏NPc定位的任务对话框
     */
    private void hideNpcPrompt() {
        vNpcPrompt.setVisibility(View.GONE);
    }

    /**
     * 点击任务提示框中的知道按钮
     */
    @OnClick(R.id.iv_ok)
    public void clickPromptOk(View view) {
        hideNpcPrompt();
    }

    /**
     * Compares the given object with each marker's attached object, the NPC marker first; a null
     * object matches none and yields null.
     */
    private Marker findMarker(Object object) {
        if (npcMarker != null && npcMarker.getObject().equals(object)) {
            return npcMarker;
        }
        for (Marker marker : goodsMarkers) {
            if (marker.getObject().equals(object)) {
                return marker;
            }
        }
        return null;
    }

    /**
     * 重置雷达
     */
    public void resetRadar() {
        // Resets the radar controller, for example its cooldown and progress state.
        radarController.reset();
    }

    @Override
    public void cooled() {
        LogUtil.d("radar has cooled");
    }

    @Override
    public void displayed() {
        LogUtil.d("radar has displayed");
        removeGoodsMarkers();
        removeNpcMarker();
    }

    @Override
    public void progress(int progress, GameGuideControler.RadarStatus state) {
    }

    /**
     * 点击任务按钮，弹出当前NPC下一步骤的对话框
     */
    @OnClick(R.id.btn_task)
    public void clickTask(View view) {
        // The task prompt is closed before the step dialog opens.
        hideNpcPrompt();
        // Looks up the next dialog key from the current NPC and the saved step; a null key means
        // there is no next step and no dialog opens.
        String key = getScene().getDataManager().getCurrentNpc()
                .getNextStep(getScene().getDataManager().getProgress().getNpcStep());
        LogUtil.d("nextStep=" + key);
        if (key != null) {
            getScene().getDialogLayer().showDialogByNpcStep(key); // 根据NPC步骤弹框
        } else {
            LogUtil.d("nextStep is null");
        }
    }

    /**
     * 获取雷达引导view
     */
    public GameGuideControler getRadarView() {
        // Gives other layers the radar controller itself, not a view.
        return radarController;
    }

    /**
     * 获取雷达控件的屏幕坐标
     */
    public int[] getRadarLocation() {
        // Fills x then y in screen pixels; the values hold only after the view has been laid out.
        int[] location = new int[2];
        vRadarLayout.getLocationOnScreen(location);
        LogUtil.d("getRadarLocation x=" + location[0] + ",y=" + location[1]);
        return location;
    }

    @Override
    public void onDestroy() {
        // Both the timer and its task are cancelled and dropped, so the next update would start a
        // fresh timer.
        if (timer != null) {
            timer.cancel();
            chronometerTask.cancel();
            timer = null;
            chronometerTask = null;
            LogUtil.d("调用了没有 task.cancel()");
        }
        // Drops tick messages already queued, so none sets text after destroy.
        chronometerHandler.removeCallbacksAndMessages(null);
        // Unregisters this layer so radar callbacks no longer reach a destroyed layer.
        radarController.removeRadarListener(this);
        removeGoodsMarkers();
        removeNpcMarker();
        super.onDestroy();
    }

    /**
     * 延时显示开宝箱弹窗
     */
    private void showOpenChestsDialogDelayed() {
        // Posts the dialog two seconds from now on a new Handler tied to the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getScene().getDialogLayer().showOpenChestsDialog();
            }
        }, 2000);

    }

    /**
     * 延时显示中奖弹窗
     */
    private void showWinningDialogDelayed() {
        // Same two-second delay, for the winning dialog with sharing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getScene().getDialogLayer().showWinningWithShareDialog();
            }
        }, 2000);

    }

    /**
     * 延时显示无奖弹窗
     */
    private void showNoPrizeDialogDelayed() {
        // Same two-second delay, for the no-prize dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getScene().getDialogLayer().showNoPrizeDialog();
            }
        }, 2000);

    }

    /**
     * 延时显示获得大奖弹窗
     */
    private void showBigPrizeDialogDelayed() {
        // Same two-second delay, for the grand prize dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getScene().getDialogLayer().showGetBigPrizeDialog();
            }
        }, 2000);

    }

    /**
     * 延时显示提交物品弹窗
     */
    private void showGiveGoodsQuestionDelayed() {
        // Same two-second delay, for the question about handing goods to the NPC.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getScene().getDialogLayer().showQuestionGiveGoodsNPC();
            }
        }, 2000);

    }

    /**
     * 延时显示问答题弹窗
     */
    private void showAskQuestionDelayed() {
        // Same two-second delay, for the open question dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getScene().getDialogLayer().showQuestionAskDialog();
            }
        }, 2000);

    }

    /**
     * 延时显示选择题弹窗
     */
    private void showChoiceQuestionDelayed() {
        // Same two-second delay, for the multiple choice dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getScene().getDialogLayer().showQuestionChoiceDialog();
            }
        }, 2000);
    }

    /**
     * 分三次延时显示获得物品弹窗
     */
    private void showGetGoodsDialogs() {
        // Three posts timed from the same call, at 2, 4 and 6 seconds, so the goods dialog is
        // asked for three times, two seconds apart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getScene().getDialogLayer().showGetGoodsDialog();
            }
        }, 2000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getScene().getDialogLayer().showGetGoodsDialog();
            }
        }, 4000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getScene().getDialogLayer().showGetGoodsDialog();
            }
        }, 6000);
    }

}
