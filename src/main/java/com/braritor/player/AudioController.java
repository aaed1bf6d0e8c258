/*
 * Routes playback requests from many content screens through one shared controller. Each request
 * sets playType, then either toggles the loaded track or starts a new one through
 * AudioController2, with progressListener installed on AudioService. Prepare events arrive over
 * EventBus: onPrepare shows a buffering toast built from playType, and onPrepared either resumes
 * at once or plays a short sound cue first. On completion the listener calls playNext; for map
 * spots this walks the spots array, optionally detouring into the guide spot's "line" audio and
 * using savedAudioUrl to return. onDestroy clears the singleton and unregisters, so a later
 * getInstance builds a freshly registered controller.
 */
package com.braritor.player;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.braritor.ARoadTourismAppLike;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.event.IndexedBoxes;
import com.braritor.event.AudioPrepareEvent;
import com.braritor.event.AudioPreparedEvent;
import com.braritor.bean.AttractionPtd;
import com.braritor.bean.AttractionTextDetail;
import com.braritor.bean.AttractionsDetails;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.LineGroupDetail;
import com.braritor.bean.Listen;
import com.braritor.bean.MusicStrategy;
import com.braritor.bean.MustAttraction;
import com.braritor.bean.Raiders;
import com.braritor.bean.StrategyDetail;
import com.braritor.bean.TicketDetail;
import com.braritor.data.map.AudioInfo;
import com.braritor.listener.DownloadStatusListener;
import com.braritor.provider.PoiMapController;
import com.braritor.service.AudioService;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.braritor.util.PreferenceUtils;
import com.braritor.util.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放器控制器
 */
public class AudioController {

    /** 播放的音频类型 */
    public enum PlayType {
        /** 听说 */
        TYPE_LISTEN,
        /** 景点详情 */
        TYPE_ATTRACTION_DETAIL,
        /** 目的地详情地图：景点的音频介绍 */
        TYPE_ATTRACTION_MANUAL,
        /** 巡航:景点/线路的音频介绍 */
        TYPE_ATTRACTION_AUTO,
        /** 景点详情-文字详情 */
        TYPE_ATTRACTION_TEXT_DETAIL,
        /** 游记攻略 */
        TYPE_MUSICSTRATEGY,
        /** 攻略详情 */
        TYPE_STRATEGYDETAIL,
        /** 线路详情-行程 */
        TYPE_LINEGROUPDETAIL_JOURNEY,
        /** 票务-攻略 */
        TYPE_TICKETDETAIL,
        TYPE_ATTRACTIONS_DETAILS,
        /**
         * Set only by playGame. onPrepare skips the buffering toast for it and onPrepared resumes
         * without a cue. playNext has no case for it, so a finished game track reaches the default
         * branch and stops.
         */
        TYPE_GAME,
        TYPE_STRATEGY,
        TYPE_MUSTATTRACTION; //商旅/度假景点详情
    }

    /** 播放状态 */
    public enum PlayStatus {
        /** 播放前 */
        STATUS_PREPARE,
        /** 开始前(暂停提示-提示结束) */
        STATUS_PREPARED,
        /** 开始播放 */
        STATUS_START,
        /** 暂停 */
        STATUS_PAUSE,
        /** 停止 */
        STATUS_STOP,
        /** 播放完整 */
        STATUS_COMPLETE,
        /** 销毁 */
        STATUS_DESTORY,
    }

    /** 播放类型 */
    private PlayType playType;
    /** 播放状态 */
    public static PlayStatus playStatus;

    /**
     * Millisecond waits between a sound cue and resuming the main track. playSoundCue already
     * waits 2000 ms before the cue, so an introduce cue resumes about 2000 + 2000 = 4000 ms after
     * the prepared event.
     */
    private static final int INTRODUCE_DELAY = 2000;
    /**
     * Used once per attraction index for the first automatic recommendation, giving 2000 + 6500 =
     * 8500 ms before the track resumes.
     */
    private static final int FIRST_AUTO_DELAY = 6500;
    private static final int RECOMMEND_DELAY = 1700;
    private static final int LINE_DELAY = 4200;

    /**
     * Created lazily on first use; onDestroy sets it back to null, so the next getInstance builds
     * and registers a new controller.
     */
    private static AudioController instance;
    public static AudioController getInstance() {
        if (instance == null) {
            instance = new AudioController();
        }
        return instance;
    }

    /**
     * Read by toDetails to fill the navigation intent. Overloads taking extras overwrite it, while
     * play(AttractionPtd), play(Listen) and playGame leave the previous value in place.
     */
    private Bundle extras;//目的地详情需要的参数
    private String targetClassName;
    private int attractionIndex;
    /**
     * The spots that findCurrentAudioItem and nextAudioUrl search for the playing URL. Manual spot
     * play stores a one-element array; playAuto stores all spots passed to it.
     */
    private BaiduFeatureSpot[] spots;
    /**
     * True while a guide-line track interrupts an automatic sequence. nextAudioUrl then uses
     * savedAudioUrl to resume the sequence and clears both fields.
     */
    private boolean playingLineAudio;                      //当前是否播放导航
    /**
     * Set from outside through setPlayLineAudio. In manual mode it decides whether the line cue
     * plays, whether rePlay falls back to the guide, and whether playNext chains into the guide
     * after a spot's last track.
     */
    private boolean playLineAudio;                         //目的地头部是否播放导航
    private String savedAudioUrl;                          //导航播放时,保存播放前的链接,方便播放完之后继续播放
    /**
     * Becomes true in playAuto once the running check passes, even when the same spot is then
     * rejected. It becomes false at the start of manual spot play.
     */
    private boolean autoPlay = false;
    /**
     * Filled or cleared by findCurrentAudioItem. findCurrentSpot returns a non-null value without
     * checking it against the playing URL again.
     */
    private BaiduFeatureSpot currentSpot;                  //当前播放的景点
    /**
     * Recomputed in every listener callback except progress by comparing playTitle with
     * lineGuideTitle, so it follows the title built at the last prepare.
     */
    public boolean playingLine;                            //当前是否是正在播报导航语音(生命周期外使用)
    /**
     * Must equal the title buildNoticeText assigns for guide audio; otherwise playingLine would
     * never become true.
     */
    private final String lineGuideTitle = "线路\n指引";

    /**
     * This registration is what lets the onEvent methods receive AudioPrepareEvent and
     * AudioPreparedEvent; onDestroy undoes it.
     */
    public AudioController() {
        EventBus.getDefault().register(this);
    }

    /**
     * 释放音频资源
     */
    public void onDestroy() {
        // Clearing the singleton first means any later getInstance call creates a separate
        // controller instead of returning this unregistered one.
        instance = null;
        ToastManager.getInstance().stop();
        EventBus.getDefault().unregister(this);
        AudioController2.getInstance().destroyPlayer();
    }

    public void playGame(String url) {
        if (!TextUtils.isEmpty(url)) {
            playType = PlayType.TYPE_GAME;
            // Calls AudioController2 directly instead of startPlayback, so this call does not set
            // AudioService.playListener.
            AudioController2.getInstance().startPlayer(url);
        }
    }

    /**
     * 播放景点语音
     *
     * @param attractionInfo 景点详情
     * @param extras         跳转需要的参数
     * @param targetClassName 跳转的类
     */
    public void play(BaiduFeatureSpot attractionInfo, Bundle extras, String targetClassName) {
        // Reset before the null check, so even an ignored request leaves auto mode.
        autoPlay = false;
        if (attractionInfo == null || !attractionInfo.hasAudio()) {
            LogUtil.d("attractionInfo url is empty");
            return;
        }
        this.extras = extras;
        this.targetClassName = targetClassName;
        // A one-element array limits findCurrentAudioItem, nextAudioUrl and playNext to this
        // spot's own tracks.
        spots = new BaiduFeatureSpot[] {attractionInfo};
        playType = PlayType.TYPE_ATTRACTION_MANUAL;
        // If any track of this spot is the one now loaded, the request toggles pause and resume
        // instead of starting over. rePlay still returns early when getNextAudioUrl(null) is
        // empty.
        if (attractionInfo.isContainAudioUrl(getPlayUrl())) {
            rePlay(true, attractionInfo.getNextAudioUrl(null));
        } else {
            rePlay(false, attractionInfo.getNextAudioUrl(null));
        }
    }

    //获取正在播放音频url
    public String getPlayUrl() {
        // Static URL last loaded by AudioService; every same-track check in the play overloads
        // compares against it.
        return AudioService.playUrl;
    }

    /**
     * 播放景点详情语音
     *
     * @param attractionPtd 景点视听详情
     */
    public void play(AttractionPtd attractionPtd) {
        if (attractionPtd == null || TextUtils.isEmpty(attractionPtd.NewMp3Url)) {
            LogUtil.d("attractionInfo url is empty");
            return;
        }
        playType = PlayType.TYPE_ATTRACTION_DETAIL;
        String audioUrl = attractionPtd.NewMp3Url;
        // The bean decides sameness itself, so a second tap on the same attraction pauses or
        // resumes instead of reloading.
        rePlay(attractionPtd.isSameAudioUrl(getPlayUrl()), audioUrl);
    }

    /**
     * 听说详情
     *
     * @param listen 听说
     */
    public void play(Listen listen) {
        if (listen == null || TextUtils.isEmpty(listen.AudioPath)) {
            LogUtil.d("listen url is null");
            return;
        }
        playType = PlayType.TYPE_LISTEN;
        String url = listen.AudioPath;
        // url is already known to be non-empty, so equals is called on it rather than on the
        // playing URL, which may be null.
        rePlay(url.equals(getPlayUrl()), url);
    }

    /**
     * 播放景点详情-文字语音
     *
     * @param textDetail     景点详情-文字
     * @param extras         跳转需要的参数
     * @param targetClassName 跳转的类
     */
    public void play(AttractionTextDetail textDetail, Bundle extras, String targetClassName) {
        if (textDetail == null || TextUtils.isEmpty(textDetail.getAac())) {
            LogUtil.d("textdetial url is null");
            return;
        }
        playType = PlayType.TYPE_ATTRACTION_TEXT_DETAIL;
        this.extras = extras;
        this.targetClassName = targetClassName;
        String url = textDetail.getAac();
        rePlay(url.equals(getPlayUrl()), url);
    }

    /**
     * 播放景点详情-游记
     *
     * @param musicStrategy  游记
     * @param extras         跳转需要的参数
     * @param targetClassName 跳转的类
     */
    public void play(MusicStrategy musicStrategy, Bundle extras, String targetClassName) {
        if (musicStrategy == null || TextUtils.isEmpty(musicStrategy.AudioUrl)) {
            LogUtil.d("MusicStrategy url is null");
            return;
        }
        playType = PlayType.TYPE_MUSICSTRATEGY;
        this.extras = extras;
        this.targetClassName = targetClassName;
        String url = musicStrategy.AudioUrl;
        rePlay(url.equals(getPlayUrl()), url);
    }

    /**
     * 播放景点详情-攻略
     *
     * @param strategyDetail 攻略
     * @param extras         跳转需要的参数
     * @param targetClassName 跳转的类
     */
    public void play(StrategyDetail strategyDetail, Bundle extras, String targetClassName) {
        if (strategyDetail == null || TextUtils.isEmpty(strategyDetail.MediaFileUrl)) {
            LogUtil.d("StrategyDetail url is null");
            return;
        }
        playType = PlayType.TYPE_STRATEGYDETAIL;
        this.extras = extras;
        this.targetClassName = targetClassName;
        String url = strategyDetail.MediaFileUrl;
        rePlay(url.equals(getPlayUrl()), url);
    }

    /**
     * 播放线路详情-行程
     *
     * @param journey        行程详情
     * @param extras         跳转需要的参数
     * @param targetClassName 跳转的类
     */
    public void play(LineGroupDetail.Journey journey, Bundle extras, String targetClassName) {
        if (journey == null || TextUtils.isEmpty(journey.getDubbing())) {
            LogUtil.d("LineGroupDetail.Journey url is null");
            return;
        }
        playType = PlayType.TYPE_LINEGROUPDETAIL_JOURNEY;
        this.extras = extras;
        this.targetClassName = targetClassName;
        String url = journey.getDubbing();
        rePlay(url.equals(getPlayUrl()), url);
    }

    /**
     * 播放票务-攻略
     *
     * @param detail         攻略
     * @param extras         跳转需要的参数
     * @param targetClassName 跳转的类
     */
    public void play(TicketDetail detail, Bundle extras, String targetClassName) {
        if (detail == null || TextUtils.isEmpty(detail.getAudio())) {
            LogUtil.d("TicketDetail url is null");
            return;
        }
        playType = PlayType.TYPE_TICKETDETAIL;
        this.extras = extras;
        this.targetClassName = targetClassName;
        String url = detail.getAudio();
        rePlay(url.equals(getPlayUrl()), url);
    }

    /**
     * 播放网络攻略
     *
     * @param subChapter     章节内容
     * @param extras         跳转需要的参数
     * @param targetClassName 跳转的类
     */
    public void play(Raiders.VoiceRaidersSub subChapter, Bundle extras, String targetClassName) {
        // Checks both the chapter and its link object before reading the MP3 URL.
        if (subChapter == null || subChapter.getLink() == null ||
                TextUtils.isEmpty(subChapter.getLink().getMp3Url())) {
            LogUtil.d("LineGroupDetail.Journey url is null");
            return;
        }
        playType = PlayType.TYPE_STRATEGY;
        this.extras = extras;
        this.targetClassName = targetClassName;
        String url = subChapter.getLink().getMp3Url();
        rePlay(url.equals(getPlayUrl()), url);
    }

    // 商旅/度假地音频播放
    public void play(MustAttraction mustAttraction, Bundle extras, String targetClassName) {
        if (mustAttraction == null || TextUtils.isEmpty(mustAttraction.getAudio())) {
            LogUtil.d("mustAttraction url is null");
            return;
        }

        this.extras = extras;
        this.targetClassName = targetClassName;
        playType = PlayType.TYPE_MUSTATTRACTION;
        String url = mustAttraction.getAudio();
        rePlay(url.equals(getPlayUrl()), url);
    }
    //玩法全知道音频播放
    public void play(AttractionsDetails mAttractionsDetails, Bundle extras, String mPlaceName) {
        if (mAttractionsDetails == null || TextUtils.isEmpty(mAttractionsDetails.PointTourData.NewMp3Url)) {
            LogUtil.d("AttractionsDetails url is null");
            return;
        }
        this.extras = extras;
        // The third argument becomes the class name that toDetails launches.
        this.targetClassName = mPlaceName;
        playType = PlayType.TYPE_STRATEGYDETAIL;
        String url = mAttractionsDetails.PointTourData.NewMp3Url;
        rePlay(url.equals(getPlayUrl()), url);
    }

    /**
     * 播放音频
     *
     * @param same 是否相同的音频
     * @param url  audio url
     */
    public void rePlay(boolean same, String url) {
        // An empty URL does nothing even when same is true, so the pause/resume toggle also needs
        // a non-empty URL; otherwise restartOrPause toggles and a new URL goes through
        // startPlayback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (same) {
            //重复
            AudioController2.getInstance().restartOrPause();
        } else {
            startPlayback(url);
        }
    }

    /** [目的地详情专用]重新播放(没有则播放线路指引) */
    public void rePlay() {
        // Returns quietly when nothing has been played since this instance was created.
        if (null == playType) {
            return;
        }

        switch (playType) {
            case TYPE_LISTEN:
            case TYPE_TICKETDETAIL:
            case TYPE_LINEGROUPDETAIL_JOURNEY:
            case TYPE_ATTRACTIONS_DETAILS:
            case TYPE_ATTRACTION_DETAIL:
            case TYPE_STRATEGY:
            case TYPE_STRATEGYDETAIL:
            case TYPE_MUSTATTRACTION:
            case TYPE_MUSICSTRATEGY:
            case TYPE_ATTRACTION_TEXT_DETAIL:
                // Single-track types restart the loaded URL through startPlayback. This reinstalls
                // the listener and runs buffering again, rather than a plain resume.
                startPlayback(getPlayUrl());
                break;
            case TYPE_ATTRACTION_MANUAL: {
                // Manual mode restarts the owning spot's sequence from its first track. Without a
                // matching spot, the guide plays only when playLineAudio is set.
                BaiduFeatureSpot playSpot = findCurrentSpot();
                if (playSpot != null) {
                    String url = playSpot.getNextAudioUrl("");
                    startPlayback(url);
                } else if (playLineAudio) {
                    playLineAudio();
                }
                break;
            }
            case TYPE_ATTRACTION_AUTO: {
                BaiduFeatureSpot playSpot = findCurrentSpot();
                if (playSpot != null) {
                    startPlayback(playSpot.getNextAudioUrl(""));
                } else {
                    // Unlike manual mode, auto mode falls back to the guide line without checking
                    // playLineAudio.
                    playLineAudio();
                }
                break;
            }
            default:
                LogUtil.d("getPlayTitle error " + playType);
                break;
        }
    }

    /**
     * [巡航专用]播放景点/线路的音频
     *
     * @param index 第几个景点
     */
    public boolean playAuto(int index, BaiduFeatureSpot... spots) {
        //暂停和停止要循环播放;准备，就绪，开始时不用
        boolean isRun = playStatus == PlayStatus.STATUS_PREPARE || playStatus == PlayStatus.STATUS_PREPARED
                || playStatus == PlayStatus.STATUS_START;
        // Any other status, including null before the first prepare event, lets a new spot begin.
        // A track in prepare, prepared or start is therefore never cut off by the cruise trigger.
        if (isRun) {
            return false;
        }
        autoPlay = true;
        // Compares object identity of the first spot, so a different object describing the same
        // place counts as a new spot.
        if (this.spots != null && spots[0] == this.spots[0]) {
            //判断是不是同一个地点
            return false;
        }
        // Clearing the detour state makes the next nextAudioUrl call start in its normal branch.
        playingLineAudio = false;
        savedAudioUrl = null;
        // playCueAudio later turns attractionIndex into the preference key that marks the first
        // automatic recommendation cue as heard.
        this.attractionIndex = index;
        this.spots = spots;
        playType = PlayType.TYPE_ATTRACTION_AUTO;
        // spots must hold at least one element here, and auto playback always begins with the
        // first spot's first track.
        startPlayback(spots[0].getNextAudioUrl(""));
        return true;
    }

    /**
     * [目的地详情专用]播放景点的语音
     *
     * @param type 语音类型(line,playRecommend,introduce)
     */
    public void playAudio(String type) {
        // Does nothing when no spot owns the playing URL; otherwise it plays that spot's track of
        // the given type.
        if (findCurrentSpot() != null) {
            String url = findCurrentSpot().getAudioUrl(type);
            startPlayback(url);
        }
    }

    /**
     * [目的地详情专用]播放线路指引(替换播放)
     */
    public void playLineAudio() {
        // Without a guide spot, nothing plays and no detour state changes.
        BaiduFeatureSpot guideSpot = PoiMapController.getGuideSpot();
        if (guideSpot == null) {
            LogUtil.d("无指引点数据");
            return;
        }
        String guideUrl = guideSpot.getAudioUrl("line");
        BaiduFeatureSpot playSpot = findCurrentSpot();
        // When a spot is playing, its last audio (or the current URL if that is empty) is saved
        // and playingLineAudio is set, so nextAudioUrl can resume after the guide. The guide
        // starts whether or not a spot was playing.
        if (playSpot != null) {
            //替换链接
            savedAudioUrl = playSpot.getLastAudio();
            if (TextUtils.isEmpty(savedAudioUrl)) {
                savedAudioUrl = getPlayUrl();
            }
            playingLineAudio = true;
        }
        startPlayback(guideUrl);
    }

    private BaiduFeatureSpot findCurrentSpot() {
        // Only an empty cache triggers a rescan. findCurrentAudioItem also runs in
        // buildNoticeText, playCueAudio and manual playNext, which refreshes the cache on those
        // paths.
        if (currentSpot == null) {
            findCurrentAudioItem();
        }
        return currentSpot;
    }

    /**
     * Scans spots in array order and takes the first one that reports an item for the playing URL.
     * currentSpot becomes that spot, or null when none matches.
     */
    private AudioInfo findCurrentAudioItem() {
        if (spots == null) {
            return null;
        }
        for (BaiduFeatureSpot spot : spots) {
            AudioInfo audioInfo = spot.getPlayAudioItem(getPlayUrl());
            if (audioInfo != null) {
                currentSpot = spot;
                return audioInfo;
            }
        }
        currentSpot = null;
        return null;
    }

    /**
     * 获取播放链接
     *
     * @return 播放链接
     */
    private String nextAudioUrl() {
        // Returns the URL to play after the current one in auto mode, or null to stop. Example:
        // spot A has introduce and playRecommend, followed by spot B, and the guide has a line
        // URL. When A's playRecommend ends, the normal branch returns the guide and saves A's URL.
        // When the guide ends, the detour branch finds that URL as A's last track and returns B's
        // first track.
        if (spots == null) {
            return null;
        }
        if (playingLineAudio) {
            // The break leaves only the inner loop, so startIndex ends at the last spot holding
            // savedAudioUrl, or stays 0 when none does.
            int startIndex = 0;
            for (int i = 0; i < spots.length; i++) {
                BaiduFeatureSpot spot = spots[i];
                for (int j = 0; j < spot.getAudioList().size(); j++) {
                    AudioInfo audioItem = spot.getAudioList().get(j);
                    String url = spot.getAudioUrl(audioItem.getType());
                    if (url.equals(savedAudioUrl)) {
                        startIndex = i;
                        break;
                    }
                }
            }
            for (int i = startIndex; i < spots.length; i++) {
                BaiduFeatureSpot spot = spots[i];
                boolean isContainSpot = false;
                // The scan starts at the saved track's position in the spot. If the saved track is
                // not the spot's last, the spot's following track is returned.
                int currentIndex = spot.getAudioIndex(savedAudioUrl);
                for (int j = currentIndex; j < spot.getAudioList().size(); j++) {
                    AudioInfo audioItem = spot.getAudioList().get(j);
                    String url = spot.getAudioUrl(audioItem.getType());
                    if (url.equals(savedAudioUrl) && !spot.isLastAudio(audioItem.getType())) {
                        playingLineAudio = false;
                        savedAudioUrl = null;
                        return spot.getNextAudioUrl(audioItem.getType());
                    }
                    isContainSpot = true;
                }
                // Any scanned track marks the spot as visited. When the saved track was the spot's
                // last, play moves to the next spot's first track; on the final spot the loop ends
                // and null is returned.
                if (isContainSpot && i < spots.length - 1) {
                    //保存的链接为当前景点的最后一个音频
                    BaiduFeatureSpot preSpot = spots[i + 1];
                    playingLineAudio = false;
                    savedAudioUrl = null;
                    return preSpot.getNextAudioUrl("");
                }
            }
        } else {
            for (int i = 0; i < spots.length; i++) {
                BaiduFeatureSpot spot = spots[i];
                boolean isContainSpot = false;
                for (AudioInfo item : spot.getAudioList()) {
                    String url = spot.getAudioUrl(item.getType());
                    // Matching the loaded URL locates the current track. A last track either hands
                    // over to the guide line or, with no usable guide, falls through to advance to
                    // the next spot.
                    if (url.equals(getPlayUrl())) {
                        if (!spot.isLastAudio(item.getType())) {
                            playingLineAudio = false;
                            savedAudioUrl = null;
                            return spot.getNextAudioUrl(item.getType());
                        } else {
                            //替换已保存的链接
                            BaiduFeatureSpot guideSpot = PoiMapController.getGuideSpot();
                            if (guideSpot == null) {
                                // isContainSpot is set when no guide spot exists or when the guide
                                // spot has an empty line URL, so the loop advances to the next
                                // spot.
                                isContainSpot = true;
                            } else {
                                String guideUrl = guideSpot.getAudioUrl("line");
                                if (!TextUtils.isEmpty(guideUrl)) {
                                    // Saving the finished URL lets the detour branch continue from
                                    // this spot once the guide completes.
                                    playingLineAudio = true;
                                    savedAudioUrl = getPlayUrl();
                                    return guideUrl;
                                }
                                isContainSpot = true;
                            }
                        }
                    }
                }
                // Advancing needs a following spot. The last spot's last track with no usable
                // guide gives null, and playNext stops.
                if (isContainSpot && i < spots.length - 1) {
                    playingLineAudio = false;
                    savedAudioUrl = null;
                    return spots[i + 1].getNextAudioUrl("");
                }
            }
        }
        return null;
    }

    /**
     * The title is rebuilt during each buffering notice, so it describes the track last prepared.
     */
    public String getPlayTitle() {
        return playTitle;
    }

    /**
     * Starts empty; buildNotice resets it to empty before choosing a new title.
     */
    private String playTitle = "";

    /** 是否有线路音频(是否可以导航) */
    public boolean hasLineAudio() {
        // Reports false while the guide line itself is loaded, so callers offer guidance only when
        // it would change the track.
        BaiduFeatureSpot guideSpot = PoiMapController.getGuideSpot();
        if (guideSpot == null) {
            return false;
        }
        return !guideSpot.isSameAudioUrl(getPlayUrl(), "line");
    }

    public boolean isPlayLineAudio() {
        return playLineAudio;
    }

    public void setPlayLineAudio(boolean playLineAudio) {
        this.playLineAudio = playLineAudio;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /** 当前是否有下一条 */
    public boolean hasNextAudio(String type) {
        // Single-track types report false. TYPE_ATTRACTION_TEXT_DETAIL and TYPE_GAME reach the
        // default branch, log, and also report false.
        if (null == this.playType) {
            return false;
        }
        switch (this.playType) {
            case TYPE_LISTEN:
            case TYPE_TICKETDETAIL:
            case TYPE_LINEGROUPDETAIL_JOURNEY:
            case TYPE_ATTRACTIONS_DETAILS:
            case TYPE_ATTRACTION_DETAIL:
            case TYPE_STRATEGY:
            case TYPE_STRATEGYDETAIL:
            case TYPE_MUSTATTRACTION:
            case TYPE_MUSICSTRATEGY:
                break;
            case TYPE_ATTRACTION_AUTO:
            case TYPE_ATTRACTION_MANUAL:{
                // Only the spot that owns the playing URL is asked, so in auto mode the following
                // spot in spots does not count as a next track.
                BaiduFeatureSpot playSpot = findCurrentSpot();
                return playSpot != null && playSpot.hasNextAudio(type, getPlayUrl());
            }
            default:
                LogUtil.d("getPlayTitle error " + this.playType);
                break;
        }
        return false;
    }

    /**
     * Installed on AudioService by startPlayback. Each callback re-derives playingLine from
     * playTitle and forwards the event to EventBus subscribers as an IndexedBoxes value.
     */
    private DownloadStatusListener progressListener = new DownloadStatusListener() {

        @Override
        public void onStart(String url) {
            playingLine = lineGuideTitle.equals(playTitle);
            EventBus.getDefault().post(new IndexedBoxes.TagBox(url));
        }

        @Override
        public void onPause(String url) {
            AudioController.this.playingLine = lineGuideTitle.equals(AudioController.this.playTitle);
            EventBus.getDefault().post(new IndexedBoxes.ReasonBox(url));
        }

        @Override
        public void progress(int type, int currentPosition, int duration) {
            EventBus.getDefault().post(new IndexedBoxes.TripleInt(type, currentPosition, duration));
        }

        @Override
        public void onStop(String url) {
            AudioController.this.playingLine = lineGuideTitle.equals(AudioController.this.playTitle);
            // Stopping also hides any buffering toast left by onPrepare.
            ToastManager.getInstance().stop();
            EventBus.getDefault().post(new IndexedBoxes.KeyBox(url));
        }

        @Override
        public void onComplete(String url) {
            AudioController.this.playingLine = lineGuideTitle.equals(AudioController.this.playTitle);
            // The completion box is posted before playNext runs, so subscribers see the finished
            // URL before the next track starts loading.
            EventBus.getDefault().post(new IndexedBoxes.SubjectBox(url));
            // 自动切换播放下一条
            AudioController.this.playNext();
        }

        @Override
        public void onDestory(String url) {
            AudioController.this.playingLine = lineGuideTitle.equals(AudioController.this.playTitle);
            EventBus.getDefault().post(new IndexedBoxes.LabelBox(url));
        }
    };

    /**
     * MAIN thread mode keeps the toast, and the Handlers created in playSoundCue, on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioPrepareEvent event) {
        onPrepare();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AudioPreparedEvent event) {
        onPrepared();
    }

    private void onPrepare() {
        // Besides the toast text, buildNotice refreshes playTitle as a side effect, so game tracks
        // keep the previous title.
        playStatus = PlayStatus.STATUS_PREPARE;
        //游戏播放不提示
        if(playType != PlayType.TYPE_GAME){
            ToastManager.getInstance().show(buildNotice(), -1L);
        }
    }

    //播放提示/播放音频介绍
    private void onPrepared() {
        // playType must be set before a prepared event arrives, because switching on a null enum
        // throws NullPointerException. Single-track types hide the toast and resume at once; spot
        // types go through a cue first.
        playStatus = PlayStatus.STATUS_PREPARED;
        switch (playType) {
            case TYPE_LISTEN:
            case TYPE_TICKETDETAIL:
            case TYPE_LINEGROUPDETAIL_JOURNEY:
            case TYPE_ATTRACTIONS_DETAILS:
            case TYPE_MUSTATTRACTION:
            case TYPE_ATTRACTION_TEXT_DETAIL:
            case TYPE_MUSICSTRATEGY:
            case TYPE_STRATEGYDETAIL:
            case TYPE_STRATEGY:
            case TYPE_ATTRACTION_DETAIL:
                ToastManager.getInstance().stop();
                reStart();
                break;
            case TYPE_GAME:
                //播放
                reStart();
                break;
            case TYPE_ATTRACTION_MANUAL:
                // Manual mode allows the line cue only when playLineAudio is set, while auto mode
                // always allows it.
                playCueAudio(playLineAudio);
                break;
            case TYPE_ATTRACTION_AUTO:
                playCueAudio(true);
                break;
            default:
                LogUtil.d("playType error " + this.playType);
                break;
        }
    }

    /** 播放提示音 */
    private void playCueAudio(boolean hasLine) {
        // Picks the cue from the type of the track now loaded. A line track without hasLine, or
        // any other type, resumes immediately. With no matching item and no hasLine, this method
        // neither plays a cue nor resumes.
        AudioInfo audioItem= findCurrentAudioItem();
        if (audioItem != null) {
            if ("introduce".equals(audioItem.getType())) {
                //播放-音频介绍
                playSoundCue(R.raw.audio_introduce, INTRODUCE_DELAY);
            } else if ("playRecommend".equals(audioItem.getType())) {
                if (playType == PlayType.TYPE_ATTRACTION_MANUAL) {
                    // [目的地详情]必玩提示
                    playSoundCue(R.raw.audio_recommand, RECOMMEND_DELAY);
                } else {
                    // [巡航]首次自动讲解必玩推荐提示+引导
                    String key = "attr_" + attractionIndex;
                    // Example: in auto mode with attractionIndex 3, the key is "attr_3". The first
                    // time it reads false, so it is stored as true and the first-auto cue plays
                    // with 6500 ms. Later visits play the recommend cue with 1700 ms.
                    if (!PreferenceUtils.getBoolean(ARoadTourismAppLike.getInstance().getApplication(), key) && playType == PlayType.TYPE_ATTRACTION_AUTO) {
                        PreferenceUtils.putBoolean(ARoadTourismAppLike.getInstance().getApplication(), key, true);
                        playSoundCue(R.raw.audio_first_auto, FIRST_AUTO_DELAY);
                    } else {
                        playSoundCue(R.raw.audio_recommand, RECOMMEND_DELAY);
                    }
                }
            }  else if ("line".equals(audioItem.getType()) && hasLine) {
                //点击指引-播放指引
                playSoundCue(R.raw.audio_line, LINE_DELAY);
            } else {
                ToastManager.getInstance().stop();
                reStart();
            }
        } else if (hasLine) {
            // 线路指引
            playSoundCue(R.raw.audio_line, LINE_DELAY);
        }
    }

    /**
     * 自动切换播放下一条
     */
    public void playNext() {
        // Called from onComplete to decide between continuing and stopping, based on playType.
        if (null == playType) {
            return;
        }
        switch (playType) {
            // 确定不连播
            case TYPE_LISTEN:
            case TYPE_TICKETDETAIL:
            case TYPE_LINEGROUPDETAIL_JOURNEY:
            case TYPE_ATTRACTIONS_DETAILS:
            case TYPE_ATTRACTION_DETAIL:
            case TYPE_STRATEGY:
            case TYPE_STRATEGYDETAIL:
            case TYPE_MUSTATTRACTION:
            case TYPE_MUSICSTRATEGY:
            case TYPE_ATTRACTION_TEXT_DETAIL:
                stop();
                break;
            // 播放下一条
            case TYPE_ATTRACTION_AUTO: {
                String nextUrl = nextAudioUrl();
                LogUtil.d("nextUrl=" + nextUrl);
                // A URL equal to the one just played stops playback instead of looping the same
                // track.
                if (!TextUtils.isEmpty(nextUrl) && !nextUrl.equals(getPlayUrl())) { //播放下一条
                    startPlayback(nextUrl);
                } else {
                    stop();
                }
                break;
            }
            case TYPE_ATTRACTION_MANUAL: {
                // Rescans so the decision uses the spot and track that just finished; no matching
                // item stops playback.
                AudioInfo item = findCurrentAudioItem();
                if (item == null) {
                    stop();
                    break;
                }
                BaiduFeatureSpot playSpot = findCurrentSpot();
                boolean droped = playSpot.isLastAudio(item.getType());
                if (droped) {
                    if (!playLineAudio) {
                        //播放完成停止
                        stop();
                    } else {
                        //播放指引
                        BaiduFeatureSpot lineSpot = PoiMapController.getGuideSpot();
                        if (lineSpot == null) {
                            stop();
                            LogUtil.d("无指引点数据");
                            return;
                        }
                        String guideUrl = lineSpot.getAudioUrl("line");
                        // A guide URL equal to the playing one means the guide itself just
                        // finished, so play stops instead of repeating it.
                        if (TextUtils.isEmpty(guideUrl) || guideUrl.equals(getPlayUrl())) {
                            stop();
                        } else {
                            startPlayback(guideUrl);
                        }
                    }
                } else {
                    //播放下一条
                    String nextUrl = playSpot.getNextAudioUrl(item.getType());
                    // Manual mode stays within the single stored spot, so an empty next URL ends
                    // playback.
                    if (!TextUtils.isEmpty(nextUrl)) {
                        startPlayback(nextUrl);
                    } else {
                        stop();
                    }
                }
                break;
            }
            default:
                stop();
                LogUtil.d("playType error " + playType);
                break;
        }
    }

    /**
     * 构造缓冲提示文字
     *
     * @return 提示内容
     */
    private String buildNotice() {
        // Reset first so types without a title, and manual tracks that get no title, do not keep
        // the previous one.
        playTitle = "";
        String content;
        switch (playType) {
            case TYPE_MUSTATTRACTION:
                playTitle = "景点\n介绍";
                content = "音频缓冲中...";
                break;
            case TYPE_ATTRACTION_MANUAL:
                content = buildNoticeText(playLineAudio);
                break;
            case TYPE_ATTRACTION_AUTO:
                content = buildNoticeText(true);
                break;
            case TYPE_LISTEN:
                playTitle = "听说";
                content = "音频缓冲中...";
                break;
            case TYPE_MUSICSTRATEGY:
                playTitle = "语音\n攻略";
                content = "音频缓冲中...";
                break;
            case TYPE_ATTRACTION_DETAIL:
                playTitle = "景点\n介绍";
                content = "音频缓冲中...";
                break;
            case TYPE_STRATEGYDETAIL:
                playTitle = "景点\n介绍";//景点详情的攻略
                content = "音频缓冲中...";
                break;
            case TYPE_LINEGROUPDETAIL_JOURNEY:
                playTitle = "景点\n介绍";
                content = "音频缓冲中...";
                break;
            case TYPE_ATTRACTIONS_DETAILS:
                playTitle = "景点\n介绍";
                content = "音频缓冲中...";
                break;
            case TYPE_STRATEGY:
                playTitle = "景点\n介绍";
                content = "音频缓冲中...";
                break;
            case TYPE_TICKETDETAIL:
                playTitle = "景点\n介绍";
                content = "音频缓冲中...";
                break;
            case TYPE_ATTRACTION_TEXT_DETAIL:
                playTitle = "景点\n介绍";
                content = "音频缓冲中...";
                break;
            default:
                LogUtil.d("playType error " + playType);
                // onPrepare never calls this for TYPE_GAME, so the null content is reached only by
                // types without a case here.
                content = null;
                break;
        }
        return content;
    }

    private String buildNoticeText(boolean hasLine) {
        String content;
        // The title depends on the loaded track's type. When the playing URL belongs to no spot in
        // spots, as with a guide URL outside them, the guide title is used if hasLine. A guide
        // title makes the listener set playingLine.
        AudioInfo item = findCurrentAudioItem();
        if (item != null) {
            if ("introduce".equals(item.getType())) {
                playTitle = "景点\n介绍";
                content = "景点介绍缓冲中...";
            } else if ("playRecommend".equals(item.getType())) {
                playTitle = "必玩\n推荐";
                content = "必玩推荐缓冲中...";
            } else if ("line".equals(item.getType())) {
                if (hasLine) {
                    playTitle = "线路\n指引";
                    content = "音频缓冲中...";
                } else {
                    // Without hasLine, a line track gets the bare label as content and an empty
                    // title.
                    content = "线路指引";
                }
            } else {
                content = "音频缓冲中...";
            }
        } else {
            if (hasLine) {
                playTitle = "线路\n指引";
                content = "线路指引缓冲中...";
            } else {
                content = "音频缓冲中...";
            }
        }
        return content;
    }

    public boolean isPlaying() {
        return AudioService.isPlaying;
    }

    // 判断是否为可以组队的音频--游戏
    public boolean isPlayedGame() {
        return this.playType == PlayType.TYPE_GAME;
    }

    public PlayType getPlayType(){
        return this.playType;
    }

    //--------------------------转为控制播放类 AudioController2-----------------------------------

    private void startPlayback(String url) {
        // Setting the listener before starting ensures the new track's callbacks reach
        // progressListener. Every start except playGame and the rePlay toggle goes through here.
        AudioService.playListener = progressListener;
        AudioController2.getInstance().startPlayer(url);
    }

    /**
     * 暂停播放
     */
    public void pause() {
        AudioController2.getInstance().pause();
    }

    public boolean isStoped(){
        return AudioService.isStopped;
    }

    /**
     * 重新播放
     */
    public void reStart() {
        // Also called once a cue finishes, to resume the main track.
        AudioController2.getInstance().restart();
    }

    /**
     * 快退
     */
    public void rewind() {
        AudioController2.getInstance().rewind();
    }

    /**
     * 快进
     */
    public void fastForward() {
        AudioController2.getInstance().fastForward();
    }

    /**
     * 停止播放
     */
    public void stop() {
        AudioController2.getInstance().stop();
    }

    //------------------------------------音效----------------------------------------------------

    /**
     * 播放音效
     * @param soundId 资源文件
     * @param delay   音效播放后到恢复播放的延时
     */
    private void playSoundCue(int soundId, final int delay) {
        // A new pool is created for each cue and released after it, so no pool outlives a single
        // cue.
        final SoundPool sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        sp.load(ARoadTourismAppLike.getInstance().getApplication(), soundId, 1);
        //延时播放音效
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2000 ms after the load request. It plays sample 1 at volume 1 on both
                // channels, priority 0, with no loop and rate 1, and hides the buffering toast.
                sp.play(1, 1, 1, 0, 0, 1);
                ToastManager.getInstance().stop();
                //延时释放音效并恢复播放
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the type-specific delay, the pool is released and the main track
                        // resumes only if AudioService still holds a URL.
                        sp.release();
                        if (!TextUtils.isEmpty(getPlayUrl())){
                            reStart();
                        }
                    }
                }, delay);
            }
        }, 2000);
    }


    /*******************************************目的地详情*********************************************/

    public void toDetails() {
        // Does nothing when no play overload has stored a target.
        if (!TextUtils.isEmpty(targetClassName)) {
            // A substring match sends any class name containing BaiduMapDetailActivity through the
            // single-instance path.
            if (targetClassName.contains("BaiduMapDetailActivity")) {//目的地详情只能有一个
                if (ARoadTourismAppLike.getInstance().isExitActivity(BaiduMapDetailActivity.class)) {
                    if (ARoadTourismAppLike.getInstance().currentActivity() instanceof BaiduMapDetailActivity
                            && extras.getInt("extra_id", -1) == BaiduMapDetailActivity.scenicId) {//同一个页面
                        Toast.makeText(ARoadTourismAppLike.getInstance().getApplication(), "正处于播放页面", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Activity activity = ARoadTourismAppLike.getInstance().getTaskActivity(BaiduMapDetailActivity.class);
                    activity.finish();
                    ARoadTourismAppLike.getInstance().removeActivity(activity);
                }
                // Started from the current activity, so no new-task flag is needed.
                Intent mIntent = new Intent(ARoadTourismAppLike.getInstance().currentActivity(), BaiduMapDetailActivity.class);
                mIntent.putExtras(extras);
                ARoadTourismAppLike.getInstance().currentActivity().startActivity(mIntent);
            } else {
                Intent mIntent = new Intent();
                // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK;
                // SINGLE_TOP reuses the activity if it is already on top.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mIntent.putExtras(extras);
                // The component pairs this app's package with targetClassName, which must be a
                // full class name.
                ComponentName comp = new ComponentName(ARoadTourismAppLike.getInstance().getApplication().getPackageName(), targetClassName);
                mIntent.setComponent(comp);
                ARoadTourismAppLike.getInstance().getApplication().startActivity(mIntent);
            }
        }
    }

}
