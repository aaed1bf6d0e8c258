/*
 * Singleton audio player built on the package's MediaPlayer that decides what to play from
 * whichever content object is passed to a play overload. Each overload records a PlayType and then
 * goes through rePlay(boolean, String), which toggles the same URL or loads a new one. For
 * attraction audio, the attractionInfos list drives sequencing. The listener's onComplete calls
 * playNext, which walks the current spot's items in manual mode and asks nextAutoUrl in auto mode,
 * putting guide-point line audio between spots. When the base player reports prepared, attraction
 * types may first play a short raw prompt through SoundPool and start afterwards. EventBus carries
 * traffic both ways: base callbacks are posted as PlayerEvents, and AudioEvents from other audio
 * pause and resume this player.
 */
package com.braritor.mediaplayer;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.braritor.ARoadTourismAppLike;
import com.braritor.guide.GuideManager;
import com.braritor.bean.AttractionInfo;
import com.braritor.bean.AudioItem;
import com.braritor.bean.AttractionPtd;
import com.braritor.bean.AttractionTextDetail;
import com.braritor.bean.AttractionsDetails;
import com.braritor.bean.LineGroupDetail;
import com.braritor.bean.Listen;
import com.braritor.bean.MusicStrategy;
import com.braritor.bean.StrategyDetail;
import com.braritor.bean.TicketDetail;
import com.braritor.model.AudioEvents;
import com.braritor.model.PlayerEvents;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.braritor.util.PrefsUtil;
import com.braritor.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class GlobalPlayer extends MediaPlayer{

    /**
     * Every play overload sets this before the base play call, because setPreparing,
     * onPlayerPrepared, playNext and rePlay() all switch on it to choose the status text, the
     * prompt, the completion behaviour and the replay source.
     */
    public enum PlayType {
        TYPE_LISTEN,//听说
        TYPE_ATTRACTION_DETAIL,//景点详情
        /**手动点击景点*/
        TYPE_ATTRACTION_MANUAL,
        /**自动播放景点*/
        TYPE_ATTRACTION_AUTO,
        TYPE_ATTRACTION_TEXT_DETAIL,//景点详情
        TYPE_MUSICSTRATEGY,//语音攻略
        TYPE_STRATEGYDETAIL,//攻略详情
        TYPE_LINEGROUPDETAIL_JOURNEY,//线路
        TYPE_TICKETDETAIL,//门票
        TYPE_ATTRACTIONS_DETAILS//精选景点攻略
    }

    /**
     * Created by the first getInstance call and returned unchanged by later calls.
     */
    private static GlobalPlayer instance;

    /**
     * Set only when an AudioStartEvent finds this player playing and pauses it; the next stop or
     * complete event resumes playback and clears it.
     */
    private boolean pausedByEvent;//播放被外部音频事件暂停

    /**
     * True while guide-point line audio has been put into a tour, so nextAutoUrl resumes from
     * lastAudioUrl instead of matching the current URL.
     */
    private boolean fromLineAudio;//是否来自指引点audio url
    /**
     * Holds the tour item to continue after the line audio; it is cleared each time nextAutoUrl
     * picks a following URL.
     */
    private String lastAudioUrl;//前次音频url
    /**
     * Holds a single spot in manual mode and the whole tour in auto mode. findCurrentAudio
     * searches it for the URL now playing.
     */
    private AttractionInfo[] attractionInfos;//正在播放的景点信息集合
    /**
     * Read only to build the preference key "attr_" + autoIndex, which records whether the
     * first-auto prompt has already played for this index.
     */
    private int autoIndex;//自动导览当前序号AttractionInfo
    private PlayType playType;
    /**
     * Cache read by getCurrentSpot. findCurrentAudio overwrites it with the matching spot, or sets
     * it to null when the list has no match, and leaves it untouched when there is no list.
     */
    private AttractionInfo currentSpot;//当前音频所属景点信息

    /**
     * Rewritten by getStatusText on every prepare. It stays empty for the types and cases that
     * assign no title.
     */
    private String playTitle = "";
    private Listen listen;
    private AttractionPtd attractionPtd;

    /**
     * One Toast is created lazily and then reused, so showToast only swaps the text of the same
     * toast.
     */
    private Toast toast;

    /** 指引点环绕音效开关 */
    private boolean lineAudioEnabled = false;
    /** 是否自动播放模式 */
    private boolean autoPlayMode = false;

    /** 播放【介绍】前提示语音长度*/
    private static final int INTRO_DELAY = 2000;
    /** 播放【推荐】前提示语音长度*/
    private static final int RECOMMEND_DELAY = 1700;
    /** 播放【指引点】前提示语音长度*/
    private static final int LINE_DELAY = 4200;
    /** 第一次自动播放提示语音长度*/
    private static final int FIRST_AUTO_DELAY = 6500;

    /**
     * The listener is attached before EventBus registration, so base callbacks are already routed
     * when the onEvent handlers start receiving AudioEvents.
     */
    private GlobalPlayer() {
        super();
        super.setMediaPlayerListener(playerListener);
        EventBus.getDefault().register(this);
    }

    /**
     * Lazy creation; every caller shares the same player and therefore the same playType, list and
     * flags.
     */
    public static GlobalPlayer getInstance() {
        if (instance == null) {
            instance = new GlobalPlayer();
        }
        return instance;
    }

    /**
     * Runs the base teardown and then unregisters, so the onEvent handlers stop receiving
     * AudioEvents.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 直接播放景点音频
     * 调用此方法后进入手动播放模式
     */
    public void play(AttractionInfo attractionInfo) {
        // Only isAutoPlay reads this flag; the manual or auto behaviour itself follows playType.
        autoPlayMode = false;//进入点击播放模式
        if (attractionInfo != null && attractionInfo.hasAudio()) {
            // Replaces any tour list with this one spot, so a running auto tour loses its sequence
            // and completion goes through the manual branch of playNext.
            this.attractionInfos = new AttractionInfo[]{attractionInfo};
            playType = PlayType.TYPE_ATTRACTION_MANUAL;
            // When the spot already owns the current URL, tapping it toggles the player instead of
            // loading the first item. For example, if the recommend item is paused, rePlay(true,
            // firstUrl) finds the player neither playing nor stopped and calls start(), which
            // resumes the recommend item.
            if (attractionInfo.isContainAudioUrl(getPlayUrl())) {
                rePlay(true, attractionInfo.getNextAudioUrl(""));
            } else {
                rePlay(false, attractionInfo.getNextAudioUrl(""));
            }
        } else {
            LogUtil.d("attractionInfo url is empty");
        }
    }

    public void play(AttractionPtd attractionPtd) {
        // Leaves attractionInfos unchanged; the same-URL test is delegated to
        // attractionPtd.isSameAudioUrl.
        if (attractionPtd != null&&!TextUtils.isEmpty(attractionPtd.NewMp3Url)) {
            this.attractionPtd = attractionPtd;
            playType = PlayType.TYPE_ATTRACTION_DETAIL;
            String audioUrl = attractionPtd.NewMp3Url;
            rePlay(attractionPtd.isSameAudioUrl(getPlayUrl()), audioUrl);
        } else {
            LogUtil.d("attractionInfo url is empty");
        }
    }

    public void play(Listen listen) {
        if (listen != null && !TextUtils.isEmpty(listen.AudioPath)) {
            this.listen = listen;
            playType = PlayType.TYPE_LISTEN;
            String audioUrl = listen.AudioPath;
            // The same-URL test is an exact string match, so calling this twice with the same item
            // pauses playback the second time and resumes it on a third call.
            rePlay(audioUrl.equals(getPlayUrl()), audioUrl);
        } else {
            LogUtil.d("listen url is null");
        }
    }

    public void play(AttractionTextDetail detail) {
        // detail may be null here, so it is checked before it is read.
        LogUtil.d("music "+(detail != null ? detail.getAac() : null));
        if (detail != null && !TextUtils.isEmpty(detail.getAac())) {
            playType = PlayType.TYPE_ATTRACTION_TEXT_DETAIL;
            String audioUrl = detail.getAac();
            rePlay(audioUrl.equals(getPlayUrl()), audioUrl);
        } else {
            LogUtil.d("textdetial url is null");
        }
    }

    public void play(MusicStrategy musicStrategy) {
        if (musicStrategy != null && !TextUtils.isEmpty(musicStrategy.AudioUrl)) {
            playType = PlayType.TYPE_MUSICSTRATEGY;
            String audioUrl = musicStrategy.AudioUrl;
            rePlay(audioUrl.equals(getPlayUrl()), audioUrl);
        } else {
            LogUtil.d("MusicStrategy url is null");
        }
    }

    public void play(StrategyDetail strategyDetail) {
        if (strategyDetail != null && !TextUtils.isEmpty(strategyDetail.MediaFileUrl)) {
            playType = PlayType.TYPE_STRATEGYDETAIL;
            String audioUrl = strategyDetail.MediaFileUrl;
            rePlay(audioUrl.equals(getPlayUrl()), audioUrl);
        } else {
            LogUtil.d("StrategyDetail url is null");
        }
    }

    public void play(LineGroupDetail.Journey journey) {
        if (journey != null && !TextUtils.isEmpty(journey.getDubbing())) {
            playType = PlayType.TYPE_LINEGROUPDETAIL_JOURNEY;
            String audioUrl = journey.getDubbing();
            rePlay(audioUrl.equals(getPlayUrl()), audioUrl);
        } else {
            LogUtil.d("LineGroupDetail.Journey url is null");
        }
    }

    public void play(TicketDetail ticketDetail) {
        if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getAudio())) {
            playType = PlayType.TYPE_TICKETDETAIL;
            String audioUrl = ticketDetail.getAudio();
            rePlay(audioUrl.equals(getPlayUrl()), audioUrl);
        } else {
            LogUtil.d("TicketDetail url is null");
        }
    }

    public void play(AttractionsDetails attractionsDetails) {
        // PointTourData is dereferenced without a check, so it must be non-null whenever
        // attractionsDetails is non-null.
        if (attractionsDetails != null && !TextUtils.isEmpty(attractionsDetails.PointTourData.NewMp3Url)) {
            // Records TYPE_STRATEGYDETAIL, so the title, prompt handling and completion follow
            // that case.
            playType = PlayType.TYPE_STRATEGYDETAIL;
            String audioUrl = attractionsDetails.PointTourData.NewMp3Url;
            rePlay(audioUrl.equals(getPlayUrl()), audioUrl);
        } else {
            LogUtil.d("AttractionsDetails url is null");
        }
    }

    /**
     * An empty URL does nothing. For the same URL: playing pauses, stopped reloads through
     * play(url), and any other state calls start(). A different URL always loads through
     * play(url).
     */
    public void rePlay(boolean isSameAudioUrl, String audioUrl) {
        if (!TextUtils.isEmpty(audioUrl)) {
            if (isSameAudioUrl) {
                if (isPlaying()) {
                    pause();
                } else if (isStoped()) {
                    play(audioUrl);
                } else {
                    start();
                }
            } else {
                play(audioUrl);
            }
        }
    }

    /**
     * 重播
     */
    public void rePlay() {
        // Restarts the current content from the beginning. Most types reload getPlayUrl(). Manual
        // mode replays the current spot's first item, or the guide-point audio only when no spot
        // matches and lineAudioEnabled is set. Auto mode falls back to the guide-point audio
        // whenever no spot matches. A null playType does nothing.
        if (playType != null) {
            switch (playType) {
                case TYPE_ATTRACTIONS_DETAILS:
                    play(getPlayUrl());
                    break;
                case TYPE_LINEGROUPDETAIL_JOURNEY:
                    play(getPlayUrl());
                    break;
                case TYPE_TICKETDETAIL:
                    play(getPlayUrl());
                    break;
                case TYPE_LISTEN:
                    play(getPlayUrl());
                    break;
                case TYPE_ATTRACTION_MANUAL:
                    AttractionInfo spot = getCurrentSpot();
                    if(spot!=null){
                        play(spot.getNextAudioUrl(""));
                    }else if(lineAudioEnabled){
                        playLineAudio();
                    }
                    break;
                case TYPE_ATTRACTION_AUTO:
                    AttractionInfo spotAuto = getCurrentSpot();
                    if(spotAuto!=null){
                        play(spotAuto.getNextAudioUrl(""));
                    }else{
                        playLineAudio();
                    }
                    break;
                case TYPE_ATTRACTION_TEXT_DETAIL:
                    play(getPlayUrl());
                    break;
                case TYPE_MUSICSTRATEGY:
                    play(getPlayUrl());
                    break;
                case TYPE_STRATEGYDETAIL:
                    play(getPlayUrl());
                    break;
                case TYPE_ATTRACTION_DETAIL:
                    play(getPlayUrl());
                    break;
                default:
                    LogUtil.d("getPlayTitle error " + playType);
                    break;
            }
        }
    }

    /**
     * 自动播放导游词
     * 调用此方法后进入自动播放模式
     */
    public void playAuto(int index,AttractionInfo... attractionInfos){
        // The flag is set even when the call below is ignored.
        autoPlayMode = true;
        // Preparing and prepared count as playing here. Paused is neither playing nor ended, so a
        // paused tour with the same list is left alone.
        final boolean playing = status!=null && status!=PlayStatus.STATUS_PAUSE
                && status!=PlayStatus.STATUS_STOP && status!=PlayStatus.STATUS_COMPLETE
                && status!=PlayStatus.STATUS_DESTORY;
        final boolean ended = status==null || status==PlayStatus.STATUS_STOP
                || status==PlayStatus.STATUS_COMPLETE || status==PlayStatus.STATUS_DESTORY;
        // Starts a new tour only when nothing is preparing or playing and either the first element
        // is a different object from the current list's first element, or a play that was not an
        // auto tour has ended. Equal but different objects count as a new list. A second call with
        // the same list is ignored, so an auto tour, running or ended, is never restarted from the
        // top. attractionInfos must have at least one element.
        if(!playing && (this.attractionInfos==null||attractionInfos[0]!= this.attractionInfos[0]
                || playType!=PlayType.TYPE_ATTRACTION_AUTO && ended)){
            // Clears the line-audio resume state so the first nextAutoUrl call matches items
            // against the current URL.
            fromLineAudio = false;
            lastAudioUrl = null;
            autoIndex = index;
            this.attractionInfos = attractionInfos;
            playType = PlayType.TYPE_ATTRACTION_AUTO;
            // Playback always begins with the first item of attractionInfos[0]; index is stored
            // only in autoIndex.
            play(attractionInfos[0].getNextAudioUrl(""));
        }
    }

    /**
     * The Toast uses the application context, so it does not depend on any activity.
     */
    private void showToast(String msg){
        if(toast==null){
            toast = Toast.makeText(ARoadTourismAppLike.getInstance().getApplication(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    /**
     * Plays the current spot's item of the given type, such as introduce, playRecommend or line;
     * it does nothing when no spot matches the current URL.
     */
    public void playAudio(String type) {
        if(getCurrentSpot()!=null){
            play(getCurrentSpot().getAudioUrl(type));
        }
    }

    /**
     * 播放指引点环绕音
     */
    public void playLineAudio() {
        // Before switching to the line audio, the spot's last audio, or the current URL if that is
        // empty, is stored so a tour can continue afterwards. fromLineAudio is set only when a
        // current spot is found.
        AttractionInfo guideSpot = GuideManager.getGuideSpot();
        if(guideSpot!=null){
            String lineAudio = guideSpot.getAudioUrl("line");
            LogUtil.d("lineAudio="+lineAudio);
            AttractionInfo spot = getCurrentSpot();
            if(spot!=null){
                lastAudioUrl = spot.getLastAudio();
                if(TextUtils.isEmpty(lastAudioUrl)){
                    lastAudioUrl = getPlayUrl();
                }
                fromLineAudio = true;
            }
            play(lineAudio);
        }else{
            LogUtil.d("无指引点数据");
        }
    }

    /**
     * Searches the list only when the cache is empty; callers that need a fresh match call
     * findCurrentAudio directly.
     */
    private AttractionInfo getCurrentSpot(){
        if(currentSpot==null){
            findCurrentAudio();
        }
        return currentSpot;
    }

    /**
     * 查找当前播放的音频信息
     */
    private AudioItem findCurrentAudio(){
        // Linear search in list order. The first spot whose getPlayAudioItem matches the current
        // URL wins and becomes currentSpot as a side effect. The method returns null when nothing
        // matches or there is no list.
        AudioItem currentAudioItem = null;
        if(attractionInfos !=null){
            for(AttractionInfo info : attractionInfos){
                AudioItem audioItem = info.getPlayAudioItem(getPlayUrl());
                if(audioItem!=null){
                    currentAudioItem = audioItem;
                    currentSpot = info;
                    return currentAudioItem;
                }
            }
            currentSpot = null;
        }
        return currentAudioItem;
    }

    /**
     * 获取下一自动导览播放景点音频url(介绍->推荐->指引点)
     */
    private String nextAutoUrl(){
        // Returns null, which makes playNext stop, when there is no list or when the current item
        // cannot be placed in the list.
        String url = null;
        if(attractionInfos ==null){
            return null;
        }
        LogUtil.d("attractionInfos.length="+ attractionInfos.length);
        // First pass: the inner break leaves only the item loop, so startIndex ends at the last
        // spot that contains lastAudioUrl, or at 0 if none does.
        if(fromLineAudio){//指引点环绕音播放完成，从指引点继续播放

            int startIndex = 0;
            for(int i = 0; i< attractionInfos.length; i++){
                AttractionInfo spot = attractionInfos[i];
                for(int j = 0; j< spot.getAudioList().size(); j++){
                    AudioItem audioItem = spot.getAudioList().get(j);
                    String audioUrl = spot.getAudioUrl(audioItem.getType());
                    if(audioUrl.equals(lastAudioUrl)){
                        startIndex = i;
                        break;
                    }
                }
            }
            LogUtil.d("startIndex="+startIndex);
            //查找上次播放停止点
            for(int i = startIndex; i< attractionInfos.length; i++){
                AttractionInfo spot = attractionInfos[i];
                int startIndexJ = spot.getAudioIndex(lastAudioUrl);
                LogUtil.d("startIndexJ="+startIndexJ);
                boolean find = false;
                for(int j = startIndexJ; j< spot.getAudioList().size(); j++){
                    AudioItem audioItem = spot.getAudioList().get(j);
                    String audioUrl = spot.getAudioUrl(audioItem.getType());
                    if(audioUrl.equals(lastAudioUrl) && !spot.isLast(audioItem.getType())){
                        url = spot.getNextAudioUrl(audioItem.getType());
                        fromLineAudio = false;
                        lastAudioUrl = null;
                        LogUtil.d(spot.getName()+" 1111111111   "+i+" "+url);
                        return url;
                    }
                    find = true;
                }
                if(find && i< attractionInfos.length-1){
                    AttractionInfo spot1 = attractionInfos[i+1];//下一景点
                    url = spot1.getNextAudioUrl("");
                    LogUtil.d(spot1.getName()+" 22222222222222222   "+i+" "+url);
                    fromLineAudio = false;
                    lastAudioUrl = null;
                    return url;
                }
            }
        }else{//非指引点环绕音播放，按介绍->推荐->指引点播放
            // Normal path: the current URL is matched against every item. A non-last item advances
            // within its spot, and a last item goes to the guide-point check below.
            for(int i = 0; i< attractionInfos.length; i++){
                AttractionInfo spot = attractionInfos[i];
                boolean find = false;
                for(int j = 0; j< spot.getAudioList().size(); j++){
                    AudioItem audioItem = spot.getAudioList().get(j);
                    String audioUrl = spot.getAudioUrl(audioItem.getType());
                    if(audioUrl.equals(getPlayUrl())){
                        if(!spot.isLast(audioItem.getType())){
                            url = spot.getNextAudioUrl(audioItem.getType());
                            fromLineAudio = false;
                            lastAudioUrl = null;
                            LogUtil.d(spot.getName()+" 1111111111   "+i+" "+url);
                            return url;
                        }else{
                            // After a spot's last item, the guide-point audio is put in before the
                            // next spot. lastAudioUrl records where to come back to. If the guide
                            // spot exists but has no line audio, the tour moves on to the next
                            // spot as it does when there is no guide spot.
                            AttractionInfo guideSpot = GuideManager.getGuideSpot();
                            if(guideSpot!=null){
                                String lineAudio = guideSpot.getAudioUrl("line");
                                if(!TextUtils.isEmpty(lineAudio)){
                                    url = lineAudio;
                                    fromLineAudio = true;
                                    lastAudioUrl = getPlayUrl();
                                    LogUtil.d("指引点 "+url);
                                    return url;
                                }
                                find = true;
                            }else{
                                LogUtil.d("无指引点数据");
                                find = true;
                            }
                        }
                    }
                }
                // Moves to the next spot's first item; when the last spot has just finished, url
                // stays null and the tour stops.
                if(find && i< attractionInfos.length-1){
                    fromLineAudio = false;
                    lastAudioUrl = null;
                    AttractionInfo spot1 = attractionInfos[i+1];//下一景点
                    url = spot1.getNextAudioUrl("");
                    LogUtil.d(spot1.getName()+" 333333333333 "+i+" "+url);
                    break;
                }
            }
        }
        return url;
    }

    /**
     * The title contains a line break so it shows on two lines; getStatusText sets it during
     * setPreparing.
     */
    public String getPlayTitle() {
        return playTitle;
    }

    /**
     * 判断是否有指引点数据
     */
    public boolean hasLineAudio(){
        // Returns false when there is no guide spot and also while its line audio is the URL now
        // playing, so a caller is not offered the track already running.
        AttractionInfo guideSpot = GuideManager.getGuideSpot();
        if(guideSpot==null){
            return false;
        }
        if(guideSpot.isSameAudioUrl(getPlayUrl(),"line")){//指引点正在播放中
            return false;
        }else{
            return true;
        }
    }

    /**
     * 是否播放指引点环绕音
     */
    public boolean isPlayLineAudio() {
        // In manual mode this decides whether a spot's last item is followed by guide audio,
        // whether the line prompt plays, and what rePlay() falls back to.
        return lineAudioEnabled;
    }

    public void setPlayLineAudio(boolean isPlayLineAudio) {
        this.lineAudioEnabled = isPlayLineAudio;
    }

    /**
     * 是否自动播放模式
     */
    public boolean isAutoPlay(){
        return autoPlayMode;
    }

    /**
     * 判断是否有下一首
     * @param audioType 音频类型(introduce：介绍；playRecommend：推荐；line：指引点)
     */
    public boolean hasNextAudio(String audioType){
        // Only the two attraction types can report true; they delegate to the current spot using
        // the current URL. Every other type returns false.
        boolean flag = false;
        if (playType != null) {
            switch (playType) {
                case TYPE_ATTRACTION_MANUAL:
                case TYPE_ATTRACTION_AUTO:
                    AttractionInfo attractionInfo = getCurrentSpot();
                    if(attractionInfo!=null){
                        flag = attractionInfo.hasNextAudio(audioType,getPlayUrl());
                    }
                    break;
                case TYPE_ATTRACTIONS_DETAILS:
                    break;
                case TYPE_LINEGROUPDETAIL_JOURNEY:
                    break;
                case TYPE_TICKETDETAIL:
                    break;
                case TYPE_LISTEN:
                    break;
                case TYPE_MUSICSTRATEGY:
                    break;
                case TYPE_STRATEGYDETAIL:
                    break;
                case TYPE_ATTRACTION_DETAIL:
                    break;
                default:
                    LogUtil.d("getPlayTitle error " + playType);
                    break;
            }
        }
        return flag;
    }

    /**
     * Maps each base player callback to an EventBus post. onComplete also continues sequencing
     * through playNext.
     */
    private PlaybackListener playerListener = new PlaybackListener() {
        @Override
        public void onStart(String audioUrl) {
            EventBus.getDefault().post(new PlayerEvents.PlaybackStopRequest(audioUrl));
        }

        @Override
        public void onPause(String audioUrl) {
            EventBus.getDefault().post(new PlayerEvents.ChildRefreshEvent(audioUrl));
        }

        @Override
        public void progress(int progress, int currentPosition, int duration) {
            EventBus.getDefault().post(new PlayerEvents.PlayerProgressEvent(currentPosition, duration, progress));
        }

        @Override
        public void onStop(String audioUrl) {
            EventBus.getDefault().post(new PlayerEvents.GameGoodsEvent(audioUrl));
        }

        @Override
        public void onComplete(String audioUrl) {
            EventBus.getDefault().post(new PlayerEvents.ClearPlayEvent(audioUrl));
            // EventBus delivers to posting-thread subscribers during post, so they handle
            // ClearPlayEvent before playNext loads the next URL.
            GlobalPlayer.this.playNext();
        }

        @Override
        public void onDestory(String audioUrl) {
            EventBus.getDefault().post(new PlayerEvents.DestroyEvent(audioUrl));
        }
    };

    /**
     * Shows the buffering text from getStatusText as a toast, which also refreshes playTitle. Most
     * types stop that toast once prepared; the prompt path stops it when the prompt sound begins.
     */
    @Override
    protected void setPreparing() {
        status = PlayStatus.STATUS_PREPARE;
        Log.i("test","onPrePrepare: "+getStatusText());
        ToastUtil.getInstance().show(getStatusText(), -1L);
    }

    @Override
    protected void onPlayerPrepared() {
        // Status becomes prepared before the switch, so playAuto's check already counts this as
        // playing while a prompt delays start().
        status = PlayStatus.STATUS_PREPARED;
        // The guide types do not call super.onPrepared() here. Their start is put off until
        // playPromptThenResume has played the prompt and calls start() itself, or playGuidePrompt
        // calls start() at once when no prompt applies. Every other type
        // goes to super.onPrepared() straight away. playType must be set before play() is called,
        // or this switch throws.
        switch (playType) {
            case TYPE_ATTRACTION_MANUAL:
                playGuidePrompt(lineAudioEnabled);
                break;
            case TYPE_ATTRACTION_AUTO:
                playGuidePrompt(true);
                break;
            case TYPE_ATTRACTIONS_DETAILS:
                ToastUtil.getInstance().stop();
                super.onPlayerPrepared();
                break;
            case TYPE_LINEGROUPDETAIL_JOURNEY:
                ToastUtil.getInstance().stop();
                super.onPlayerPrepared();
                break;
            case TYPE_TICKETDETAIL:
                ToastUtil.getInstance().stop();
                super.onPlayerPrepared();
                break;
            case TYPE_LISTEN:
                ToastUtil.getInstance().stop();
                super.onPlayerPrepared();
                break;
            case TYPE_ATTRACTION_TEXT_DETAIL:
                ToastUtil.getInstance().stop();
                super.onPlayerPrepared();
                break;
            case TYPE_MUSICSTRATEGY:
                ToastUtil.getInstance().stop();
                super.onPlayerPrepared();
                break;
            case TYPE_STRATEGYDETAIL:
                ToastUtil.getInstance().stop();
                super.onPlayerPrepared();
                break;
            case TYPE_ATTRACTION_DETAIL:
                super.onPlayerPrepared();
                break;
            default:
                LogUtil.d("playType error " + playType);
                break;
        }
    }

    /**
     * 播放特定播音时，在音频播放前插入提示语音
     * @param handClick 是否播放指引点提示语音
     */
    private void playGuidePrompt(boolean handClick) {
        // Picks the prompt from the item type. introduce plays the intro prompt. playRecommend
        // plays the recommend prompt, except that an auto tour plays the first-auto prompt once
        // per autoIndex. line plays the line prompt only with handClick. Any other type starts at
        // once. When the URL is in no spot, as with guide audio, handClick decides between the
        // line prompt and an immediate start.
        AudioItem audioItem = findCurrentAudio();
        if(audioItem!=null) {
            if ("introduce".equals(audioItem.getType())) {
                playPromptThenResume(R.raw.audio_introduce,INTRO_DELAY);
            } else if("playRecommend".equals(audioItem.getType())) {
                if(playType==PlayType.TYPE_ATTRACTION_MANUAL){
                    playPromptThenResume(R.raw.audio_recommand,RECOMMEND_DELAY);
                }else{
                    // The key is stored in preferences, for example "attr_3" for autoIndex 3, so
                    // the longer first-auto prompt plays only until that key has been written
                    // once.
                    String key = "attr_"+ autoIndex;
                    boolean firstAutoPlay = PrefsUtil.getBoolean(ARoadTourismAppLike.getInstance().getApplication(),key);
                    if(!firstAutoPlay && playType==PlayType.TYPE_ATTRACTION_AUTO){
                        PrefsUtil.putBoolean(ARoadTourismAppLike.getInstance().getApplication(),key,true);
                        playPromptThenResume(R.raw.audio_first_auto,FIRST_AUTO_DELAY);
                    }else{
                        playPromptThenResume(R.raw.audio_recommand,RECOMMEND_DELAY);
                    }
                }
            } else if("line".equals(audioItem.getType()) && handClick) {
                playPromptThenResume(R.raw.audio_line,LINE_DELAY);
            } else {
                ToastUtil.getInstance().stop();
                start();
            }
        }else if(handClick){//无音频信息
            playPromptThenResume(R.raw.audio_line,LINE_DELAY);
        }else{
            ToastUtil.getInstance().stop();
            start();
        }
    }

    /**
     * Called from onComplete. A null playType does nothing, and every non-attraction type simply
     * stops.
     */
    public void playNext() {
        if (playType != null) {
            switch (playType) {
                case TYPE_ATTRACTION_MANUAL:
                    // Guide-point audio is usually not an item of the single manual spot, so when
                    // it finishes no item matches and playback stops here.
                    AudioItem currentAudioItem = findCurrentAudio();
                    if(currentAudioItem==null){
                        stop();
                        break;
                    }
                    AttractionInfo attractionInfo = getCurrentSpot();
                    if(attractionInfo.isLast(currentAudioItem.getType())){
                        if(lineAudioEnabled){
                            AttractionInfo guideSpot = GuideManager.getGuideSpot();
                            if(guideSpot!=null){
                                String lineAudio = guideSpot.getAudioUrl("line");
                                // The comparison with the current URL keeps a finished line audio
                                // from being started again right after itself.
                                if(!TextUtils.isEmpty(lineAudio) && !lineAudio.equals(getPlayUrl())){
                                    play(lineAudio);
                                }else{
                                    stop();//已播放指引点
                                }
                            }else{//无指引点数据
                                stop();
                                LogUtil.d("无指引点数据");
                            }
                        }else{//不播放指引点环绕音
                            stop();
                        }
                    }else{
                        String nextUrl = attractionInfo.getNextAudioUrl(currentAudioItem.getType());
                        if(!TextUtils.isEmpty(nextUrl)){
                            play(nextUrl);
                        }else{
                            stop();
                        }
                    }
                    break;
                case TYPE_ATTRACTION_AUTO:
                    // A result equal to the current URL is treated as the end of the tour, so the
                    // same track is not looped.
                    String nextUrl = nextAutoUrl();
                    LogUtil.d("nextUrl="+nextUrl);
                    if(!TextUtils.isEmpty(nextUrl) && !nextUrl.equals(getPlayUrl())){
                        play(nextUrl);
                    }else{
                        stop();
                    }
                    break;
                case TYPE_ATTRACTIONS_DETAILS:
                    stop();
                    break;
                case TYPE_LINEGROUPDETAIL_JOURNEY:
                    stop();
                    break;
                case TYPE_TICKETDETAIL:
                    stop();
                    break;
                case TYPE_LISTEN:
                    stop();
                    break;
                case TYPE_ATTRACTION_TEXT_DETAIL:
                    stop();
                    break;
                case TYPE_MUSICSTRATEGY:
                    stop();
                    break;
                case TYPE_STRATEGYDETAIL:
                    stop();
                    break;
                case TYPE_ATTRACTION_DETAIL:
                    stop();
                    break;
                default:
                    stop();
                    LogUtil.d("playType error " + playType);
                    break;
            }
        }
    }

    /**
     * Resets playTitle first, so a stale title never survives into a new prepare; the default case
     * returns null.
     */
    private String getStatusText() {
        playTitle = "";
        String msg = null;
        switch (playType) {
            case TYPE_ATTRACTION_MANUAL:
                msg = buildStatusText(lineAudioEnabled);
                break;
            case TYPE_ATTRACTION_AUTO:
                msg = buildStatusText(true);
                break;
            case TYPE_ATTRACTIONS_DETAILS:
                playTitle = "景点\n介绍";
                msg = "音频缓冲中...";
                break;
            case TYPE_LINEGROUPDETAIL_JOURNEY:
                playTitle = "景点\n介绍";
                msg = "音频缓冲中...";
                break;
            case TYPE_TICKETDETAIL:
                playTitle = "景点\n介绍";
                msg = "音频缓冲中...";
                break;
            case TYPE_LISTEN:
                playTitle = "听说";
                msg = "音频缓冲中...";
                break;
            case TYPE_ATTRACTION_TEXT_DETAIL:
                playTitle = "景点\n介绍";
                msg = "音频缓冲中...";
                break;
            case TYPE_MUSICSTRATEGY:
                playTitle = "语音\n攻略";
                msg = "音频缓冲中...";
                break;
            case TYPE_STRATEGYDETAIL:
                playTitle = "景点\n介绍";
                msg = "音频缓冲中...";
                break;
            case TYPE_ATTRACTION_DETAIL:
                playTitle = "景点\n介绍";
                msg = "音频缓冲中...";
                break;
            default:
                LogUtil.d("playType error " + playType);
                break;
        }
        return msg;
    }

    /**
     * Uses the same type checks as playGuidePrompt, so the toast names the item that the prompt
     * introduces. A line item without handClick leaves playTitle empty.
     */
    private String buildStatusText(boolean handClick){
        String msg;
        AudioItem audioItem = findCurrentAudio();
        if(audioItem!=null) {
            if ("introduce".equals(audioItem.getType())) {
                playTitle = "景点\n介绍";
                msg = "景点介绍缓冲中...";
            } else if("playRecommend".equals(audioItem.getType())) {
                playTitle = "必玩\n推荐";
                msg = "必玩推荐缓冲中...";
            } else if("line".equals(audioItem.getType())) {
                if(handClick){
                    playTitle = "线路\n指引";
                    msg = "音频缓冲中...";
                }else{
                    msg = "线路指引";
                }
            }else{
                msg = "音频缓冲中...";
            }
        }else{
            if(handClick){
                playTitle = "线路\n指引";
                msg = "线路指引缓冲中...";
            }else{
                msg = "音频缓冲中...";
            }
        }
        return msg;
    }

    /**
     * A new SoundPool is created for each prompt. After a fixed 2000 ms, which gives the load time
     * to finish, the prompt plays once at full volume with no loop. After delay more milliseconds
     * the pool is released and start() runs. With INTRO_DELAY the main audio starts about 4000 ms
     * after prepare. Handler() binds to the calling thread's Looper.
     */
    private void playPromptThenResume(int promptRid, final int delay) {
        final SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        final int soundId = soundPool.load(ARoadTourismAppLike.getInstance().getApplication(),promptRid,1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                soundPool.play(soundId, 1, 1 , 0 , 0 ,1);
                ToastUtil.getInstance().stop();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        soundPool.release();
                        // start() is skipped only when no URL is set by then.
                        if(!TextUtils.isEmpty(getPlayUrl())){
                            start();
                        }
                    }
                },delay);
            }
        },2000);
    }

    /**
     * Other audio starting pauses this player, but only if it was playing, so a player already
     * paused by the user is not flagged for resume.
     */
    public void onEvent(AudioEvents.AudioStartEvent event) {
        if(isPlaying()){
            pausedByEvent = true;
            pause();
        }
    }

    /**
     * A pause from the other source leaves this player paused and keeps pausedByEvent, so a later
     * stop or complete can still resume it.
     */
    public void onEvent(AudioEvents.AudioPauseEvent event) {

    }

    /**
     * Resumes only playback that this class paused itself; the flag is cleared either way.
     */
    public void onEvent(AudioEvents.AudioStopEvent event) {
        if(pausedByEvent){
            start();
        }
        pausedByEvent = false;
    }

    /**
     * Same rule as the stop event: a player paused by the user stays paused.
     */
    public void onEvent(AudioEvents.AudioCompleteEvent event) {
        if(pausedByEvent){
            start();
        }
        pausedByEvent = false;
    }

    /**
     * No action, so pausedByEvent stays set until the next stop or complete event.
     */
    public void onEvent(AudioEvents.AudioDestroyEvent event) {
    }
}
