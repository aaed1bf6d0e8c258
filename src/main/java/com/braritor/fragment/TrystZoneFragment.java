/*
 * Shows another user's zone page: profile details, their latest tryst post, a small album grid, a
 * voice intro and a footprint map. onActivityCreated reads the user id from the arguments and
 * sends two rest requests. Their replies come back as EventBus events handled on the main thread;
 * these fill the views and cache userDetail and footprintCountries for later taps. Most click
 * handlers check login first, then open another activity or send a request whose result event
 * updates the page. The map view and audio player follow the fragment lifecycle, and marker
 * bitmaps are recycled when they are replaced or when the view is destroyed.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.netease.nim.uikit.yilule_util.AccountFormat;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.activity.AlbumActivity;
import com.braritor.activity.MyFootprintDetailActivity;
import com.braritor.activity.PraiseActivity;
import com.braritor.activity.TrystDetailActivity;
import com.braritor.activity.TrystUserActivity;
import com.braritor.activity.UserActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.FootprintStatisticInfo;
import com.braritor.bean.UserFootMapType;
import com.braritor.data.LocationManager;
import com.braritor.data.model.DatingItem;
import com.braritor.data.model.TrystZoneInfo;
import com.braritor.data.model.UserDetail2;
import com.braritor.data.model.UserSummary;
import com.braritor.net.event.FootprintStatisticEvent;
import com.braritor.net.event.attention.AttentionEvent;
import com.braritor.net.rest.event.DatingUpdateEvent;
import com.braritor.net.event.dating.TrystZoneEvent;
import com.braritor.im.helper.ImRealNameHelper;
import com.braritor.im.session.ImSessionHelper;
import com.braritor.player.AudioPlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.JsonUtils;
import com.braritor.util.ViewStateHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrystZoneFragment extends BaseEventFragment {
    @BindView(R.id.tryst_zone_info_background)
    ImageView tryst_zone_info_background;
    @BindView(R.id.tryst_zone_avatar)
    ImageView tryst_zone_avatar;
    /**
     * Holds userDetail as JSON for the praise screen. It is built on the first praise tap and
     * reused after that, even if a later zone event replaces userDetail.
     */
    String profileJson;
    @BindView(R.id.tryst_zone_real_name)
    View tryst_zone_real_name;
    @BindView(R.id.tryst_zone_authentication)
    View tryst_zone_authentication;
    @BindView(R.id.tryst_zone_user_name)
    TextView tryst_zone_user_name;
    @BindView(R.id.tryst_zone_user_age)
    TextView tryst_zone_user_age;
    @BindView(R.id.tryst_zone_user_address)
    TextView tryst_zone_user_address;
    @BindView(R.id.tryst_zone_real_name_authentication)
    View tryst_zone_real_name_authentication;
    @BindView(R.id.tryst_zone_star)
    View tryst_zone_star;
    @BindView(R.id.tryst_zone_attention)
    TextView tryst_zone_attention;
    @BindView(R.id.tryst_zone_praise)
    TextView tryst_zone_praise;
    @BindView(R.id.tryst_zone_horoscope)
    TextView tryst_zone_horoscope;
    @BindView(R.id.tryst_zone_age)
    TextView tryst_zone_age;
    @BindView(R.id.tryst_zone_occupation)
    TextView tryst_zone_occupation;
    @BindView(R.id.tryst_zone_address)
    TextView tryst_zone_address;
    @BindView(R.id.tryst_zone_voice)
    View tryst_zone_voice;
    @BindView(R.id.tryst_zone_im)
    View tryst_zone_im;
    @BindView(R.id.tryst_panel)
    View tryst_panel;
    @BindView(R.id.tryst_none)
    View tryst_none;
    @BindView(R.id.tryst_zone_voice_image)
    ImageView tryst_zone_voice_image;
    @BindView(R.id.tryst_zone_voice_seconds)
    TextView tryst_zone_voice_seconds;
    @BindView(R.id.tryst_zone_mapview)
    TextureMapView mapView;
    @BindView(R.id.tv_footprint_city_count)
    TextView tv_footprint_city_count;
    @BindView(R.id.tv_footprint_country_count)
    TextView tv_footprint_country_count;

    /**
     * Read from the "extra_id" argument in onActivityCreated. Every request and most click
     * handlers depend on it.
     */
    private String userId;
    private String userName;
    /**
     * Index 0 is the label shown while attention is on, and index 1 is shown while it is off.
     */
    private String[] attentionTexts;
    /**
     * Stays null until a zone event carries a detail. Avatar, praise and footprint taps check for
     * null before using it.
     */
    UserDetail2 userDetail;

    /**
     * Non-null only while a clip is playing. onVoiceClick uses this to decide between starting
     * playback and stopping it.
     */
    private AudioPlayer audioPlayer;
    private BaiduMap baiduMap;
    /**
     * Every marker bitmap created by refreshFootprintMarkers is kept here so it can be recycled
     * before the next refresh and in onDestroyView.
     */
    private List<BitmapDescriptor> markerIcons = new ArrayList<>();
    private BitmapDescriptor markerIcon;
    private List<UserFootMapType> footprintCountries;

    /**
     * The id travels in the argument bundle rather than a constructor. This lets it survive
     * fragment re-creation, and it is read back in onActivityCreated.
     */
    public static TrystZoneFragment newInstance(String userId) {
        TrystZoneFragment instance = new TrystZoneFragment();
        Bundle args = new Bundle();
        args.putString("extra_id", userId);
        instance.setArguments(args);
        return instance;
    }

    @OnClick(R.id.tryst_zone_avatar)
    public void onAvatarClick(View v) {
        // Nothing happens until the zone event has supplied the detail. The viewer then opens on a
        // single-url list at position 0.
        if (userDetail != null) {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(AppConfig.getUserPhotoImageURL(userDetail.getUserPhoto()));
            AlbumActivity.startAlbumActivity(getActivity(), urls, 0);
        }
    }

    @OnClick(R.id.tryst_zone_praise)
    public void onPraiseClick(View v) {
        MobclickAgent.onEvent(getActivity(), "PS3");
        // The empty branch is intended: redirectIfNotLogin has already opened the login screen.
        if (redirectIfNotLogin()) {
        } else {
            // userDetail is set only after the zone event binds. A tap before that arrives does
            // nothing. Praising yourself is skipped.
            if (userDetail != null && !userDetail.getUserId().equals(UserSession.getCurrentAccountId())) {
                if (TextUtils.isEmpty(profileJson)) {
                    profileJson = JsonUtils.toJSONString(userDetail);
                }
                PraiseActivity.displayPraise(getActivity(), profileJson, userId, 3);
            }
        }
    }

    @OnClick(2131691192)
    public void onEnterAlbumClick(View v) {
        MobclickAgent.onEvent(getActivity(), "PS6");
        AlbumActivity.startAlbumActivity(getActivity(), userId);
    }

    @OnClick(2131691189)
    public void onVoiceClick(View v) {
        MobclickAgent.onEvent(getActivity(), "PS2");
        // Toggles playback. A tap while audio is playing stops it rather than restarting it.
        if (audioPlayer == null) {
            audioPlay(userDetail.getSelfAudio());
        } else {
            audioRelease();
        }
    }

    /**
     * Shared by album cells, the single tryst image and the three tryst thumbnails. When
     * album_urls is null, the tapped view is the empty placeholder cell; otherwise the view
     * carries both a url list and a position.
     */
    public View.OnClickListener albumClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object object = v.getTag(R.id.album_urls);
            if (object == null) {
                if (UserSession.isLogin(getActivity())) {
                    if (userId.equals(UserSession.getCurrentAccountId())) {  //如果是自己，就进相册
                        MobclickAgent.onEvent(getActivity(), "PS4");
                        AlbumActivity.startAlbumActivity(getActivity(), userId);
                    } else {//如果不是自己，就发送IM消息
                        IMMessage message = MessageBuilder.createTextMessage(AccountFormat.format(userId), SessionTypeEnum.P2P, "邀请你上传照片");
                        NIMClient.getService(MsgService.class).sendMessage(message, false);
                        Toast.makeText(getActivity(),"邀请成功",Toast.LENGTH_SHORT).show();
                        MobclickAgent.onEvent(getActivity(), "PS5");
                    }
                }
            } else {
                MobclickAgent.onEvent(getActivity(), "PS7");
                // Both tags are set together by bindDatingItem and bindAlbumPictures, so position
                // is present whenever urls is.
                int position = (Integer) v.getTag(R.id.album_position);
                ArrayList<String> urls = (ArrayList<String>) object;
                // When one of the first three is tapped, the viewer gets at most the first three
                // urls, matching the three thumbnails shown. A copy is made so the tagged list is
                // left untouched.
                if (urls.size()>3 && position<3) {
                    ArrayList<String> list = new ArrayList<>();
                    list.addAll(urls.subList(0,3));
                    urls = list;
                }
                AlbumActivity.startAlbumActivity(getActivity(), urls, position);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is false because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tryst_zone, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AnimationDrawable) tryst_zone_voice_image.getDrawable()).stop();
        attentionTexts = getResources().getStringArray(R.array.zone_attention);
        // userId must be set before loadTrystZone and getFootprintStatistic run, because both send
        // it in their requests.
        userId = getArguments().getString("extra_id");
        loadTrystZone();

        // The map view needs its onCreate before initMap reads getMap. It also receives the saved
        // state so it can restore itself.
        mapView.onCreate(getActivity(), savedInstanceState);
        initMap();

        //请求足迹地图
        getFootprintStatistic();
    }

    /**
     * Requests the zone data, with the reply handled by onEvent(TrystZoneEvent). When no location
     * fix is available, null coordinates are sent rather than the request being skipped.
     */
    private void loadTrystZone() {
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        Double latitude = null, longitude = null;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        getRestMethod().tourDatingZone(getActivity(), TrystZoneEvent.class.getName(), userId, latitude, longitude);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrystZoneEvent event) {
        // Any error value of zero or below counts as success here. Other errors leave the page as
        // it is.
        if (event.getError() <= 0) {
            TrystZoneInfo info = event.getTrystZone();
            bindZoneData(info.getUserDetailInfo(), info.getDatingListItem(), info.getPicList());
        }
    }

    /**
     * Returns true after starting the login activity, so callers can stop there.
     */
    private boolean redirectIfNotLogin() {
        boolean isNotLogin = false;
        if (!UserSession.isLogin()) {
            isNotLogin = true;
            startActivity(new Intent(getActivity(), UserActivity.class));
        }
        return isNotLogin;
    }

    /**
     * bindUserDetail accepts null, so the attention state is set only when detail is present.
     */
    private void bindZoneData(UserDetail2 detail, DatingItem dating, List<String> photos) {
        // Each bind method handles its own null input, so a partial response still fills whatever
        // it contains.
        bindUserDetail(detail);
        bindDatingItem(dating);
        bindAlbumPictures(photos);

        if (detail != null) {
            setAttentionState(detail.isAttention());
        }
    }

    /**
     * On null input only the voice row is hidden. Every other view keeps what it showed before,
     * and userDetail keeps its previous value.
     */
    private void bindUserDetail(UserDetail2 detail) {
        if (detail == null) {
            tryst_zone_voice.setVisibility(View.GONE);
        } else {
            userDetail = detail;
            ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(detail.getUserPhoto()), tryst_zone_avatar,
                    ImageLoadManager.getHeadOptions(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            // When the avatar fails to load, the header background falls back to a
                            // blurred default image.
                            Bitmap inputBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.my_homepage_default_info_background);
                            Bitmap outputBitmap = BitmapUtils.doBlur(inputBitmap, 10);
                            tryst_zone_info_background.setImageBitmap(outputBitmap);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            boolean isColorFilter = false;
                            Bitmap inputBitmap = bitmap;
                            // A null uri or bitmap also uses the default image, this time blurred
                            // with the color filter flag set.
                            if (s == null || bitmap == null) {
                                inputBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.my_homepage_default_info_background);
                                isColorFilter = true;
                            }
                            Bitmap outputBitmap = BitmapUtils.doBlur(inputBitmap, 10, isColorFilter);
                            tryst_zone_info_background.setImageBitmap(outputBitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });

            tryst_zone_praise.setSelected(ARoadTourismAppLike.getInstance().getSupportPraise().isOldPraised(getActivity(), detail.getUserId()));
            tryst_zone_praise.setText(AppConfig.getIntegrationText(getActivity(), detail.getPraiseCount()));
            tryst_zone_user_name.setText(detail.getUserName());
            ViewStateHelper.setSex(tryst_zone_user_age, detail.getUserSex(), detail.getUserAgeLevel());
            // Joins province and city with a space. When both are empty, the result is a single
            // space that trims to empty, so the earlier text is left in place.
            String address = detail.getProvince() + " " + detail.getCity();
            if (!TextUtils.isEmpty(address.trim())) {
                tryst_zone_user_address.setText(address);
                tryst_zone_address.setText(address);
            }
            tryst_zone_authentication.setVisibility(detail.isHeadValidate() ? View.VISIBLE : View.GONE);
            tryst_zone_real_name.setVisibility(detail.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
            tryst_zone_real_name_authentication.setVisibility(detail.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
            ViewStateHelper.setStar(tryst_zone_star, detail.getUserSex(), detail.isTourStar());

            userName = detail.getUserName();
            tryst_zone_horoscope.setText(detail.getHoroscope());
            tryst_zone_age.setText(detail.getUserAgeLevel());
            tryst_zone_occupation.setText(detail.getPosition());
            // The chat button is hidden on the user's own profile, so nobody can open a session
            // with themselves.
            tryst_zone_im.setVisibility(detail.getUserId().equals(UserSession.getCurrentAccountId())?View.GONE:View.VISIBLE);
            if (TextUtils.isEmpty(detail.getSelfAudio())) {
                tryst_zone_voice.setVisibility(View.GONE);
            } else {
                tryst_zone_voice.setVisibility(View.VISIBLE);
                // The length is filled into the voice_seconds format string.
                tryst_zone_voice_seconds.setText(getString(R.string.voice_seconds, detail.getSelfAudioLength()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingUpdateEvent event) {
        if (event.getError() == 0) {
            // Reloads the zone only when the updated item's uri matches this page's user, so
            // updates for other users are ignored.
            if (event.getUri().equals(userId)) { // 再次请求详情
                loadTrystZone();
            }
        }
    }

    /**
     * Fills the tryst panel from the post. A null post shows the empty-state view instead.
     */
    private void bindDatingItem(final DatingItem datingItem) {
        if (datingItem == null) {
            tryst_panel.setVisibility(View.GONE);
            tryst_none.setVisibility(View.VISIBLE);
        } else {
            tryst_panel.setVisibility(View.VISIBLE);
            tryst_panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 has no action; any other type opens the post's detail screen.
                    switch (datingItem.getDatingType()) {
                        default:
                            TrystDetailActivity.startTrystDetailActivity(getActivity(), datingItem.getId());
                            break;
                        case 2:
                            break;
                    }
                }
            });
            tryst_none.setVisibility(View.GONE);

            // Colors the whole time description. Because the span is exclusive at both ends, the
            // space and content appended later stay in the default color.
            SpannableString span = new SpannableString(datingItem.getDatingTimeDesc());
            span.setSpan(new ForegroundColorSpan(0xff19abff), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A new holder is bound against the fragment root on every call. This also
            // re-registers the thumbnail click listeners.
            ViewHolder viewHolder = new ViewHolder(getView());
            // Tags are set on all three thumbnails even when some are hidden, so each one carries
            // the full url list and its own index.
            for (int i = 0; i < 3; ++i) {
                viewHolder.tryst_image[i].setTag(R.id.album_position, i);
                viewHolder.tryst_image[i].setTag(R.id.album_urls, datingItem.getPicList());
            }
            viewHolder.tryst_content.setText(span);
            viewHolder.tryst_content.append(" ");

            UserSummary owner = datingItem.getUserSummary();
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(AppConfig.getUserPhotoImageURL(owner.getUserPhoto()), viewHolder.tryst_avatar,
                    ImageLoadManager.getHeadOptions());
            viewHolder.tryst_authentication.setVisibility(owner.isHeadValidate() ? View.VISIBLE : View.GONE);
            viewHolder.tryst_user_name.setText(owner.getUserName());
            viewHolder.tryst_real_name.setVisibility(owner.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
            viewHolder.tryst_master.setVisibility(owner.isTalentArena() ? View.VISIBLE : View.GONE);
            viewHolder.tryst_content.append(datingItem.getDatingContent());
            viewHolder.tryst_send_time.setText(datingItem.getDatingPublishDate());
            viewHolder.tryst_nearby.setVisibility(datingItem.isNearVisible() ? View.VISIBLE : View.GONE);
            viewHolder.tryst_expired.setVisibility(datingItem.isExpire() ? View.VISIBLE : View.GONE);
            String browseAndComment = getString(R.string.browse_and_comment, datingItem.getConmentCount(), datingItem.getViewCount());
            viewHolder.tryst_browse_and_comment.setText(browseAndComment);
            viewHolder.tryst_address.setText(datingItem.getAddress());

            ViewStateHelper.setSex(viewHolder.tryst_sex, owner.getUserSex(), owner.getUserAgeLevel());
            ViewStateHelper.setStar(viewHolder.tryst_star, owner.getUserSex(), owner.isTourStar());

            // With one picture, the single large view is used. Any other count, zero included,
            // uses the three-slot row: for example, five pictures show slots 0 to 2 and a count
            // label built from 5, while zero pictures hides all three slots.
            int imageSize = datingItem.getPicList().size();
            if (imageSize == 1) {
                viewHolder.tryst_single_image.setVisibility(View.VISIBLE);
                viewHolder.tryst_several_image.setVisibility(View.GONE);
                imageLoader.displayImage(AppConfig.getUserPhotoImageURL(datingItem.getPicList().get(0)), viewHolder.tryst_single_image,
                        ImageLoadManager.getSmallOptions());
                viewHolder.tryst_single_image.setTag(R.id.album_position, 0);
                viewHolder.tryst_single_image.setTag(R.id.album_urls, datingItem.getPicList());
                viewHolder.tryst_single_image.setOnClickListener(albumClickListener);
            } else {
                viewHolder.tryst_single_image.setVisibility(View.GONE);
                viewHolder.tryst_several_image.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; ++i) {
                    if (i < imageSize) {
                        imageLoader.displayImage(AppConfig.getUserPhotoImageURL(datingItem.getPicList().get(i)), viewHolder.tryst_image[i],
                                ImageLoadManager.getDisplayOptions());
                        viewHolder.tryst_image[i].setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tryst_image[i].setVisibility(View.GONE);
                    }
                }
                // The count label appears only when there are more pictures than the three slots
                // can show.
                if (imageSize > 3) {
                    viewHolder.tryst_image_count.setVisibility(View.VISIBLE);
                    viewHolder.tryst_image_count.setText(getString(R.string.tryst_image_count, imageSize));
                } else {
                    viewHolder.tryst_image_count.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Rebuilds the album grid from scratch, so repeated zone events do not stack cells. It adds
     * one cell per photo, then an empty placeholder when there are fewer than four photos, then
     * spacers. For example, 1 photo gives 1 photo cell, 1 placeholder and 2 spacers; 3 photos give
     * 3 cells and 1 placeholder; 5 photos give 5 cells with no placeholder or spacer.
     */
    private void bindAlbumPictures(List<String> photos) {
        GridLayout zone_ablum = (GridLayout) getView().findViewById(R.id.tryst_zone_album);
        zone_ablum.removeAllViews();
        int count = photos == null ? 0 : photos.size();
        for (int i = 0; i < count; ++i) {
            View item = createAlbumItem(zone_ablum, photos.get(i));
            // Every photo cell shares the same list and differs only in position, so the viewer
            // can open the full album at the tapped photo.
            item.setTag(R.id.album_urls, photos);
            item.setTag(R.id.album_position, i);
            item.setOnClickListener(albumClickListener);
        }

        if (count < 4) {
            // The placeholder has no album_urls tag, which sends its taps to the branch that opens
            // the album or sends an invite.
            View view = createAlbumItem(zone_ablum, null);
            view.setOnClickListener(albumClickListener);
        }

        // The missing breaks are intended: count 0 adds three spacers, 1 adds two, 2 adds one, and
        // 3 or more adds none.
        switch (count) {
            case 0:
                addSpacerView(zone_ablum);
            case 1:
                addSpacerView(zone_ablum);
            case 2:
                addSpacerView(zone_ablum);
            default:
                break;
        }
    }

    /**
     * The new cell is already added to the parent when it is returned. An empty url leaves only
     * the background drawable.
     */
    private View createAlbumItem(ViewGroup parent, String url) {
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_album_image_small, parent, false);
        ImageView image = (ImageView) item.findViewById(R.id.album_image);
        image.setBackgroundResource(R.drawable.bg_zone_album_image);
        if (!TextUtils.isEmpty(url)) {
            ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(url), image, ImageLoadManager.getSmallOptions());
        }
        parent.addView(item);
        return item;
    }

    private void addSpacerView(ViewGroup parent) {
        View spacer = new View(getActivity());
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Zero width with a column weight of 1 makes the spacer take an equal share of a row, like
        // a real cell.
        params.width = 0;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1.0f);
        parent.addView(spacer, params);
    }

    @OnClick(R.id.tryst_zone_user_trust)
    public void onUserTrystClick(View view) {
        MobclickAgent.onEvent(getActivity(), "PS8");
        Intent intent = new Intent(getActivity(), TrystUserActivity.class);
        intent.putExtra("extra_id", userId);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.tryst_zone_attention)
    public void onAttectionClick(View v) {
        // Without login nothing is sent. The request carries 0 while the button is selected and 1
        // otherwise, and its AttentionEvent reply flips the button in onEvent below.
        MobclickAgent.onEvent(getActivity(), "PS1");
        if (UserSession.isLogin(getActivity())) {
            getRestMethod().tourDatingAttention(getActivity(), AttentionEvent.class.getName(), userId,
                    v.isSelected() ? 0 : 1, userId);
        }
    }

    @OnClick(R.id.tryst_zone_native)
    public void onNativeClick(View view) {
        // Only the login redirect happens here; a logged-in tap does nothing.
        if (redirectIfNotLogin()) {
        }
    }

    @OnClick(R.id.tryst_zone_im)
    public void onImClick(View v) {
        MobclickAgent.onEvent(getActivity(), "PS12");
        if (UserSession.isLogin(getActivity())) {
            // The session opens only once the remark callback returns, and the remark is passed
            // along with the user id.
            ImRealNameHelper.getRemark(userId, new ImRealNameHelper.RealNameCallback() {
                @Override
                public void onComplete(String mark) {
                    ImSessionHelper.startP2PSession(getActivity(), userId, mark);
                }
            });
        }
    }

    /**
     * Keeps the text and the selected state in step. The selected state is what later attention
     * taps and the footprint screen read.
     */
    private void setAttentionState(boolean attention) {
        tryst_zone_attention.setText(attention ? attentionTexts[0] : attentionTexts[1]);
        tryst_zone_attention.setSelected(attention);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionEvent event) {
        if (event.getError() <= 0) {
            if (event.getUri().equals(userId)) {
                // Flips the current state rather than reading one from the event, so each
                // successful reply for this user toggles once.
                setAttentionState(!tryst_zone_attention.isSelected());
            }
        }
    }

    /**
     * Binds to views inside the tryst panel of the fragment's own layout, not to a list row.
     */
    class ViewHolder {
        @BindView(R.id.tryst_avatar)
        ImageView tryst_avatar;
        @BindView(R.id.tryst_real_name)
        ImageView tryst_real_name;
        @BindView(R.id.tryst_master)
        ImageView tryst_master;
        @BindView(R.id.tryst_user_name)
        TextView tryst_user_name;
        @BindView(R.id.tryst_sex)
        TextView tryst_sex;
        @BindView(R.id.tryst_authentication)
        ImageView tryst_authentication;
        @BindView(R.id.tryst_star)
        ImageView tryst_star;
        @BindView(R.id.tryst_send_time)
        TextView tryst_send_time;
        @BindView(R.id.tryst_nearby)
        TextView tryst_nearby;
        @BindView(R.id.tryst_content)
        TextView tryst_content;
        @BindView(R.id.tryst_image_count)
        TextView tryst_image_count;
        @BindView(R.id.tryst_address)
        TextView tryst_address;
        @BindView(R.id.tryst_browse_and_comment)
        TextView tryst_browse_and_comment;
        @BindView(R.id.tryst_delete)
        TextView tryst_delete;
        @BindView(R.id.tryst_expired)
        ImageView tryst_expired;
        @BindView(R.id.tryst_single_image)
        ImageView tryst_single_image;
        @BindView(R.id.tryst_several_image)
        View tryst_several_image;
        @BindViews(
                {R.id.tryst_image_0, R.id.tryst_image_1, R.id.tryst_image_2}
        )
        ImageView[] tryst_image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Forwards the tap so thumbnail clicks follow the same tag rules as the album cells.
         */
        @OnClick({R.id.tryst_image_0, R.id.tryst_image_1, R.id.tryst_image_2})
        public void onImageClick(View v) {
            albumClickListener.onClick(v);
        }
    }

    /**
     * Creates a new player for each play. The animation starts only when the player reports that
     * playback has started.
     */
    public void audioPlay(String url) {
        audioPlayer = new AudioPlayer();
        audioPlayer.setListener(new AudioPlayer.PlayerListener() {
            @Override
            public void onStart() {
                ((AnimationDrawable) tryst_zone_voice_image.getDrawable()).start();
            }

            @Override
            public void onComplete() {
                // Both completion and error release the player, so the next voice tap starts
                // playing again.
                audioRelease();
            }

            @Override
            public void onError() {
                showToast("播放失败");
                audioRelease();
            }
        });
        audioPlayer.play(url);
    }

    /**
     * Safe to call when nothing is playing: it stops the animation and skips the release.
     */
    public void audioRelease() {
        ((AnimationDrawable) tryst_zone_voice_image.getDrawable()).stop();
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Only fetches the map if it is not already cached. Gestures and controls are turned off, so
     * the map works as a static preview whose taps open the footprint detail.
     */
    private void initMap() {
        if (baiduMap == null) {
            baiduMap = mapView.getMap();
        }

        UiSettings settings = baiduMap.getUiSettings();
        settings.setAllGesturesEnabled(false);
        settings.setCompassEnabled(false);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                openFootprintDetail();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                openFootprintDetail();
                return false;
            }
        });

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                openFootprintDetail();
                return true;
            }
        });
    }

    private void openFootprintDetail() {
        // Needs login and a loaded detail, because the extras below read from userDetail.
        if (!UserSession.isLogin(getActivity()) || userDetail == null)
            return;
        Intent intent = new Intent(getActivity(), MyFootprintDetailActivity.class);
        intent.putExtra("extra_id", userId);
        intent.putExtra("type", 0);
        // Passes the current attention state, taken from the selection of the attention button.
        intent.putExtra("attention", tryst_zone_attention.isSelected());
        intent.putExtra("user_name", userDetail.getUserName());
        intent.putExtra("user_id_verify", userDetail.isIdentityCardVerify());
        intent.putExtra("user_pic", userDetail.getUserPhoto());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view must receive the fragment's resume and pause calls to run correctly.
        mapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the map, stops a pending avatar load into a view that is going away, recycles
        // marker bitmaps, and stops audio.
        mapView.onDestroy();
        ImageLoader.getInstance().cancelDisplayTask(tryst_zone_avatar);
        if (markerIcon != null) {
            markerIcon.recycle();
        }
        if (markerIcons.size() > 0) {
            for (BitmapDescriptor icon : markerIcons) {
                icon.recycle();
            }
            markerIcons.clear();
        }
        audioRelease();
    }

    /**
     * No countries centers on the configured default point at zoom 3.2. One country centers on
     * that country at the same zoom. Two or more fit a bounding box around them all.
     */
    private void moveMapToFootprints(List<UserFootMapType> countries) {
        if (countries == null || countries.size() == 0) {
            LatLng center = new LatLng(AppConfig.DEFAULT_LATITUDE, AppConfig.DEFAULT_LONGITUDE);
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(center, 3.2f);
            baiduMap.animateMapStatus(update);
        } else if(countries.size() == 1){
            LatLng center = new LatLng(countries.get(0).getLat(), countries.get(0).getLng());
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(center, 3.2f);
            baiduMap.animateMapStatus(update);
        } else {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(buildFootprintBounds(countries));
            baiduMap.animateMapStatus(update);
        }
    }

    /**
     * Grows a box to include each country's point, so the box runs from the smallest to the
     * largest latitude and longitude seen.
     */
    private LatLngBounds buildFootprintBounds(List<UserFootMapType> countries) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < countries.size(); ++i) {
            builder.include(new LatLng(countries.get(i).getLat(), countries.get(i).getLng()));
        }
        return builder.build();
    }

    public void getFootprintStatistic() {
        // Logged-in users get a request whose reply goes to onEvent(FootprintStatisticEvent).
        // Otherwise the counts show "-" and the map resets to the default view.
        if (UserSession.isLogin()) {
            getRestMethod().getUserFootMapStatistic(getActivity(), FootprintStatisticEvent.class.getName(), userId);
        } else {
            tv_footprint_city_count.setText("-");
            tv_footprint_country_count.setText("-");
            // The null check covers the case where the map has not been fetched yet.
            if (baiduMap != null) {
                baiduMap.clear();
            }
            moveMapToFootprints(null);
        }
    }

    private void refreshFootprintMarkers() {
        // Clears old overlays and recycles their bitmaps before new ones are made, so markers from
        // the previous reply do not stay on the map.
        baiduMap.clear();
        if (markerIcons.size() > 0) {
            for (BitmapDescriptor icon : markerIcons) {
                icon.recycle();
            }
            markerIcons.clear();
        }
        // footprintCountries comes straight from the parsed response. A null country list adds
        // no markers.
        for (int i = 0; footprintCountries != null && i < footprintCountries.size(); ++i) {
            UserFootMapType country = footprintCountries.get(i);

            TextView tv_mark = (TextView) View.inflate(getActivity(), R.layout.marker_view_footprint, null);
            // The marker label is the country name followed by its child count in full-width
            // parentheses, rendered to a bitmap through the inflated view.
            tv_mark.setText(country.getName() + "（" + country.getChildCount() + "）");
            // markerIcon always holds the most recent bitmap, which is also stored in markerIcons.
            markerIcon = BitmapDescriptorFactory.fromView(tv_mark);
            markerIcons.add(markerIcon);
            Overlay marker = baiduMap.addOverlay(new MarkerOptions()
                    .position(new LatLng(country.getLat(), country.getLng()))
                    .title(country.getName())
                    .draggable(false)
                    .icon(markerIcon));
            marker.setVisible(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FootprintStatisticEvent event) {
        // A positive error resets the map to the default view and leaves the counts unchanged.
        if (event.getError() > 0) {
            moveMapToFootprints(null);
        } else {
            FootprintStatisticInfo info = JsonUtils.parseObject(event.getVal(), FootprintStatisticInfo.class);
            // If the value cannot be parsed into info, the counts, markers and map all stay as
            // they were.
            if (info != null) {
                int cityCount = info.getCityCount();
                int countryCount = info.getCountryCount();
                tv_footprint_city_count.setText("" + cityCount);
                tv_footprint_country_count.setText("" + countryCount);

                footprintCountries = info.getCountryInfo();
                // Markers are drawn before the camera moves, so the move frames the new markers.
                refreshFootprintMarkers();
                moveMapToFootprints(footprintCountries);
            }
        }
    }

    @OnClick(R.id.tryst_zone_footprint)
    public void onFootprintClick(View v) {
        // Without login the tap does nothing, unlike the map taps, which check login inside
        // openFootprintDetail.
        if (UserSession.isLogin(getActivity())) {
            openFootprintDetail();
        }
    }
}
