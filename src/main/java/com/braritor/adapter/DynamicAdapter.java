/*
 * Feeds an AdapterView with DynamicItem rows, each inflated from item_dynamic and reused through a
 * ViewHolder stored in the row's tag. getView first fills the shared parts: send time, a title
 * with its location highlighted, the names of praisers and the poster's header. It then picks a
 * binder by DynamicItem.getType, which shows the dating block, up to three thumbnails, or neither.
 * Rows enter through addDate and clearData, and both updatePraise methods edit items in place and
 * refresh. Clicks read their data from view tags set during binding; they either start other
 * activities or send a praise request through RestClient.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ServerConfig;
import com.braritor.activity.AlbumActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.UserSession;
import com.braritor.data.model.DatingItem;
import com.braritor.data.model.DynamicItem;
import com.braritor.data.model.UserSummary;
import com.braritor.net.RestClient;
import com.braritor.net.rest.event.DatingUpdateEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.support.praise.PraiseStore;
import com.braritor.util.ViewStateHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseAdapter {
    /**
     * getView matches DynamicItem.getType against these values; any other value falls through to
     * bindEmpty.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    Context context;
    /**
     * Rows in display order. A position passed to getView indexes straight into this list.
     */
    ArrayList<DynamicItem> dynamics = new ArrayList<>();
    private PraiseStore listener;

    public DynamicAdapter(Context context, PraiseStore listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Unlike addDate, this does not call notifyDataSetChanged, so the view updates only at the
     * next notification, such as the one addDate sends.
     */
    public void clearData() {
        dynamics.clear();
    }

    /**
     * Appends without replacing, so loading the same page twice shows its rows twice. addAll
     * throws on a null list.
     */
    public void addDate(List<DynamicItem> dynamicList) {
        dynamics.addAll(dynamicList);
        notifyDataSetChanged();
    }

    /**
     * Toggles the current user's praise locally: if the user is already in the praise list the
     * entry is removed, otherwise the current user's detail is appended (to a new list where the
     * item came without one). Only the first item with a matching id is touched.
     */
    public void updatePraise(String dynamicId) {
        for (DynamicItem dynamic : dynamics) {
            if (dynamic.getDynamicId().equals(dynamicId)) {
                if (dynamic.getUserPraise() == null) {
                    dynamic.setUserPraise(new ArrayList<UserSummary>());
                }
                boolean flag = true;
                // Scans by index so the match can be removed in place. The break right after
                // remove stops the loop before shifted indices matter.
                for (int i = 0; i < dynamic.getUserPraise().size(); i++) {
                    if (dynamic.getUserPraise().get(i).getUserId().equals(UserSession.getCurrentAccountId())) {
                        flag = false;
                        dynamic.getUserPraise().remove(i);
                        break;
                    }
                }
                if (flag) {
                    // Appends the session's own user summary, so the next getView pass finds the
                    // current account and marks the praise button selected.
                    dynamic.getUserPraise().add(UserSession.getCurrentUserDetail(context).getUserDetail());
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to the first matching item's count by praiseType: 1 adds 1, 2 adds 100 and 3 adds 1000.
     * For example, a count of 5 with type 2 becomes 105. Any other type leaves the count unchanged
     * but still refreshes the list.
     */
    public void updatePraise(String dynamicId, int praiseType) {
        for (DynamicItem dynamic : dynamics) {
            if (dynamic.getDynamicId().equals(dynamicId)) {
                int count = dynamic.getCount();
                switch (praiseType) {
                    case 1:
                        count += 1;
                        break;
                    case 2:
                        count += 100;
                        break;
                    case 3:
                        count += 1000;
                        break;
                }
                dynamic.setCount(count);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dynamics.size();
    }

    @Override
    public DynamicItem getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its item across inserts or
        // clearData.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_dynamic, viewGroup, false);
            holder = new ViewHolder(view);
            // Each image view gets its index 0 to 2 once, at inflate time, and imageClickListener
            // uses it as the starting position in the album. The bound of 3 matches the three ids
            // bound into dynamic_image.
            for (int i = 0; i < 3; i++) {
                holder.dynamic_image[i].setTag(R.id.album_position, i);
            }
            // Keeping the holder in the tag lets a recycled row skip the view lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        DynamicItem dynamic = getItem(position);
        holder.dynamic_send_time.setText(dynamic.getReleaseDate());
        if (dynamic.getTourDataInfo() == null) {
            holder.dynamic_title.setText(dynamic.getTitle());
        } else {
            String title = dynamic.getTitle();
            String tag = dynamic.getTourDataInfo().getLocationName();
            // indexOf finds only the first occurrence of the location name. Example: title "Trip
            // to Lake" with tag "Lake" gives position1 8. The title becomes "Trip to #Lake#", and
            // the span covers 8 to 14, which is the tag plus both '#' characters. A tag at index 0
            // or not found leaves the title plain.
            int position1 = title.indexOf(tag);
            if (position1 > 0) {
                // The tag is wrapped in '#' at the place indexOf found, taken as plain text, so a
                // location name with signs such as '(' is marked where the span below expects it.
                title = title.substring(0, position1) + "#" + tag + "#" + title.substring(position1 + tag.length());
                int start = position1;
                int end = position1 + tag.length() + 2;
                SpannableString ss = new SpannableString(title);
                ForegroundColorSpan fcSpan = new ForegroundColorSpan(0xFF0CACFA);
                ss.setSpan(fcSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.dynamic_title.setText(ss);
            } else {
                holder.dynamic_title.setText(title);
            }
        }

        // These tags carry the row's data to the click handlers: the whole item for praise, and
        // the poster's user id for avatar and name. They are reset on every bind, so a reused row
        // never sends the previous item's data.
        holder.dynamic_praise.setTag(dynamic);
        holder.dynamic_avatar.setTag(dynamic.getUser().getUserId());
        holder.dynamic_user_name.setTag(dynamic.getUser().getUserId());
        // Ends true only when the current account appears among the praisers; it drives the praise
        // button's selected state.
        boolean flag = false;
        if (dynamic.getUserPraise() != null && dynamic.getUserPraise().size() != 0) {
            // Clearing first is needed because append adds to whatever text a reused row still
            // shows.
            holder.dynamic_praise_person.setText("");
            final int size = dynamic.getUserPraise().size();
            for (int j = 0; j < size; j++) {
                UserSummary user = dynamic.getUserPraise().get(j);
                SpannableString ss = new SpannableString(user.getUserName());
                // Copied into a final local so each span opens the zone of its own user, not the
                // last one in the loop.
                final String userId = user.getUserId();
                ClickableSpan clickableSpan = new NoUnderlineClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        TrystZoneActivity.startTrystZoneActivity(context, userId);
                    }
                };
                ss.setSpan(clickableSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.dynamic_praise_person.append(ss);
                if (j < size - 1) {
                    // The separator goes only between names; three names get two separators.
                    holder.dynamic_praise_person.append("，");
                }
                if (user.getUserId().equals(UserSession.getCurrentAccountId())) {
                    flag = true;
                }
            }
            // LinkMovementMethod is what lets the ClickableSpans respond to taps; without it the
            // names would only be styled text.
            holder.dynamic_praise_person.setMovementMethod(LinkMovementMethod.getInstance());
            holder.dynamic_praise_person.setVisibility(View.VISIBLE);
        } else {
            // With no praisers, flag stays false and the praise button shows as unselected.
            holder.dynamic_praise_person.setVisibility(View.GONE);
        }

        holder.dynamic_praise.setSelected(flag);

        bindUser(holder, dynamic.getUser());
        // Every row passes through exactly one binder, so the visibility of the dating block and
        // the thumbnails is set again on each reuse.
        switch (dynamic.getType()) {
            case TYPE_1:
                bindTryst(holder, dynamic.getItem());
                break;
            case TYPE_2:
                bindType2(holder, dynamic);
                break;
            case TYPE_3:
                bindType3(holder, dynamic);
                break;
            case TYPE_4:
                bindType4(holder, dynamic);
                break;
            case TYPE_5:
                bindType5(holder, dynamic);
                break;
            case TYPE_6:
                bindType6(holder, dynamic);
                break;
            case TYPE_7:
                bindType7(holder, dynamic);
                break;
            case TYPE_8:
                bindType8(holder, dynamic);
                break;
            default:
                bindEmpty(holder, dynamic);
                break;
        }
        return view;
    }

    /**
     * Views of one row, bound by ButterKnife in the constructor. It is an inner class so its click
     * methods can reach the adapter's context and listener fields.
     */
    class ViewHolder {
        @BindView(R.id.dynamic_avatar)
        ImageView dynamic_avatar;
        @BindView(R.id.dynamic_real_name)
        View dynamic_real_name;
        @BindView(R.id.dynamic_user_name)
        TextView dynamic_user_name;
        @BindView(R.id.dynamic_sex)
        TextView dynamic_sex;
        @BindView(R.id.dynamic_star)
        View dynamic_star;
        @BindView(R.id.dynamic_authentication)
        View dynamic_authentication;
        @BindView(R.id.dynamic_send_time)
        TextView dynamic_send_time;
        @BindView(R.id.dynamic_title)
        TextView dynamic_title;

        @BindView(R.id.dynamic_middle)
        View dynamic_middle;

        @BindView(R.id.dynamic_tryst)
        View dynamic_tryst;
        @BindView(R.id.dynamic_image_tryst)
        ImageView dynamic_image_tryst;
        @BindView(R.id.dynamic_content)
        TextView dynamic_content;

        /**
         * The order of the ids fixes the array index, and that index matches the album_position
         * tag set in getView.
         */
        @BindViews({R.id.dynamic_image_0, R.id.dynamic_image_1, R.id.dynamic_image_2})
        ImageView[] dynamic_image;

        @BindView(R.id.dynamic_praise)
        TextView dynamic_praise;
        @BindView(R.id.dynamic_praise_person)
        TextView dynamic_praise_person;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.dynamic_image_0, R.id.dynamic_image_1, R.id.dynamic_image_2})
        public void onImageClick(View v) {
            // Forwards to the adapter's public listener field, so replacing that field also
            // changes rows that are already bound.
            imageClickListener.onClick(v);
        }

        @OnClick({R.id.dynamic_avatar, R.id.dynamic_user_name})
        public void onAvatarClick(View v) {
            avatarClickListener.onClick(v);
        }

        @OnClick(R.id.dynamic_praise)
        public void onClick(View v) {
            // Logs an analytics event, then sends the praise request using the item and poster
            // taken from the tag set in getView. The local praise list and count are not changed
            // here; that is left to the updatePraise methods.
            MobclickAgent.onEvent(context, "MD3");
            DynamicItem dynamic = (DynamicItem) v.getTag();
            RestClient.getRestMethod().tourDatingGivePraiseNew(context, DatingUpdateEvent.class.getName(), dynamic.getDynamicId(), 1, 1, dynamic.getUser().getUserId());
        }
    }

    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both tags come from binding: album_position at inflate time, and album_urls from
            // bindImages or bindTryst.
            int position = (int) v.getTag(R.id.album_position);
            ArrayList<String> imgs = (ArrayList<String>) v.getTag(R.id.album_urls);
            AlbumActivity.startAlbumActivity(context, imgs, position);
        }
    };

    public View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the poster's user id, set in getView for both the avatar and the name.
            String userId = (String) v.getTag();
            TrystZoneActivity.startTrystZoneActivity(context, userId);
        }
    };


    /**
     * Both badges get their visibility set either way on every call, so a reused row drops the
     * previous user's badges.
     */
    private void bindUser(ViewHolder holder, UserSummary user) {
        String url = ServerConfig.getUserPhotoImageURL(user.getUserPhoto());
        ImageLoader.getInstance().displayImage(url, holder.dynamic_avatar, ImageLoadManager
                .getHeadOptions());
        holder.dynamic_authentication.setVisibility(user.isHeadValidate() ?
                View.VISIBLE : View.GONE);
        holder.dynamic_real_name.setVisibility(user.isIdentityCardVerify() ? View.VISIBLE :
                View.GONE);

        holder.dynamic_user_name.setText(user.getUserName());
        ViewStateHelper.setSex(holder.dynamic_sex, user.getUserSex(), user.getUserAgeLevel());
        ViewStateHelper.setStar(holder.dynamic_star, user.getUserSex(),
                user.isTourStar());
    }

    private void bindTryst(ViewHolder holder, DatingItem dating) {
        holder.dynamic_tryst.setVisibility(View.VISIBLE);
        holder.dynamic_middle.setVisibility(View.GONE);
        SpannableString ss = new SpannableString(dating.getDatingTimeDesc());
        ForegroundColorSpan fcSpan = new ForegroundColorSpan(0xFF19ABFF);
        ss.setSpan(fcSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.dynamic_content.setText(ss);
        holder.dynamic_content.append(" ");
        ImageLoader loader = ImageLoader.getInstance();
        holder.dynamic_content.append(dating.getDatingContent());
        // Pending loads are cancelled first, so a slow load started for the row's previous item
        // cannot finish into this reused view.
        loader.cancelDisplayTask(holder.dynamic_image_tryst);
        // Takes the first picture; an empty picture list loads no image.
        String url = dating.getPicList().isEmpty() ? null : ServerConfig.getUserPhotoImageURL(dating.getPicList().get(0));

        loader.displayImage(url, holder.dynamic_image_tryst, ImageLoadManager.getSmallOptions());
        int size = dating.getPicList().size();
        // Shows one thumbnail view per picture, up to three, and gives each visible one the full
        // picture list. Pictures beyond the third get no view but stay in the list passed to the
        // album. No image is loaded into these views here.
        for (int i = 0; i < 3; i++) {
            loader.cancelDisplayTask(holder.dynamic_image[i]);
            if (i < size) {
                holder.dynamic_image[i].setVisibility(View.VISIBLE);
                holder.dynamic_image[i].setTag(R.id.album_urls, dating.getPicList());
            } else {
                holder.dynamic_image[i].setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shows the middle block and loads up to three thumbnails from getImg; each visible one
     * carries the whole list, so a click opens the album at its own index. Example: two images
     * make views 0 and 1 visible and hide view 2.
     */
    private void bindImages(ViewHolder holder, DynamicItem dynamic) {
        holder.dynamic_tryst.setVisibility(View.GONE);
        holder.dynamic_middle.setVisibility(View.VISIBLE);
        ImageLoader loader = ImageLoader.getInstance();
        List<String> images = dynamic.getImg();
        for (int i = 0; i < 3; i++) {
            loader.cancelDisplayTask(holder.dynamic_image[i]);
            if (i < images.size()) {
                String url = ServerConfig.getUserPhotoImageURL(images.get(i));
                loader.displayImage(url, holder.dynamic_image[i], ImageLoadManager.getSmallOptions());
                holder.dynamic_image[i].setVisibility(View.VISIBLE);
                holder.dynamic_image[i].setTag(R.id.album_urls, images);
            } else {
                holder.dynamic_image[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides both blocks and leaves the thumbnail views and their pending loads untouched.
     */
    private void bindEmpty(ViewHolder holder, DynamicItem dynamic) {
        holder.dynamic_tryst.setVisibility(View.GONE);
        holder.dynamic_middle.setVisibility(View.GONE);
    }

    /**
     * Types 2, 3, 5 and 7 share bindImages; types 4, 6 and 8 share bindEmpty.
     */
    private void bindType2(ViewHolder holder, DynamicItem dynamic) {
        bindImages(holder, dynamic);
    }

    private void bindType3(ViewHolder holder, DynamicItem dynamic) {
        bindImages(holder, dynamic);
    }

    private void bindType4(ViewHolder holder, DynamicItem dynamic) {
        bindEmpty(holder, dynamic);
    }

    private void bindType5(ViewHolder holder, DynamicItem dynamic) {
        bindImages(holder, dynamic);
    }

    private void bindType6(ViewHolder holder, DynamicItem dynamic) {
        bindEmpty(holder, dynamic);
    }

    private void bindType7(ViewHolder holder, DynamicItem dynamic) {
        bindImages(holder, dynamic);
    }

    private void bindType8(ViewHolder holder, DynamicItem dynamic) {
        bindEmpty(holder, dynamic);
    }

    /**
     * Base for the spans on praiser names; each subclass supplies only onClick.
     */
    abstract class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // left empty so the span keeps the plain text look
        }
    }

}
