/*
 * Feeds an AdapterView with dating posts and, once star users are supplied, one extra star strip
 * row at position 2. The post list and the two star lists live in the adapter. The public update
 * and delete methods find entries by id, patch them in place and call notifyDataSetChanged only
 * when something matched. getView picks the row type, binds post rows through a ViewHolder whose
 * fields and clicks come from its generated binding, and builds the star strip from whichever list
 * the current mode selects. Click listeners read data from view tags set during binding and start
 * other activities.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismAppLike;
import com.braritor.AppConfig;
import com.braritor.activity.DeleteTrystActivity;
import com.braritor.activity.PraiseActivity;
import com.braritor.activity.TrystAlbumGalleryActivity;
import com.braritor.activity.TrystStarRankListActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.UserSession;
import com.braritor.data.model.DatingItem;
import com.braritor.data.model.UserSummary;
import com.braritor.net.RestClient;
import com.braritor.net.request.event.DatingCountEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.ViewStateHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TrystAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read strings and the current user, and start every activity that the
     * click listeners open.
     */
    Context context;
    private ArrayList<DatingItem> datings = new ArrayList<>();
    /**
     * Both star lists stay null until setStars. A non-null femaleStars is what adds the star row
     * in getCount and shifts positions in getItem.
     */
    private ArrayList<UserSummary> maleStars;
    private ArrayList<UserSummary> femaleStars;
    private boolean mine;
    /**
     * Selects which list the strip shows. True shows maleStars and false shows femaleStars, and
     * the disabled toggle button marks the current choice.
     */
    private boolean femaleMode;
    /**
     * The two types are 0 for post rows and 1 for the single star row. This value must cover every
     * value getItemViewType returns.
     */
    private final int typeCount = 2;
    /**
     * Captured when the star row is first inflated and reused by updateTryst on later binds and
     * updates.
     */
    View maleStarView, femaleStarView, starRankView;
    LinearLayout starListLayout;

    public TrystAdapter(Context context) {
        this.context = context;
    }
    public TrystAdapter( Context context ,boolean isMine) {
        this(context);
        setMine(isMine);
    }

    /**
     * Does not notify, so the list keeps showing the old rows until a later notify, such as the
     * one in addDating.
     */
    public void clearData() {
        datings.clear();
    }

    /**
     * Appends in the given order and refreshes. Duplicate ids are not filtered, and each update
     * method acts only on the first matching post.
     */
    public void addDating(List<DatingItem> datingItems) {
        datings.addAll(datingItems);
        notifyDataSetChanged();

    }

    /**
     * Copies the comment and view counts to the first post with the same id, then looks for the
     * poster in both star lists. A star whose praise count differs gets the new count and photo,
     * and the strip is rebuilt at once. modifyItem must carry a user summary whenever stars have
     * been set. notifyDataSetChanged runs once at the end, and only if a post or a star changed.
     */
    public void updateDating(DatingItem modifyItem){
        boolean modify = false;
        for (DatingItem item : datings) {
            String id = item.getId() ;
            if (id.equals(modifyItem.getId())) {

                item.setConmentCount(modifyItem.getConmentCount());
                item.setViewCount(modifyItem.getViewCount());
                modify = true;
                break;
            }
        }
        if(maleStars != null){
            String userId = modifyItem.getUserSummary().getUserId() ;
            for (UserSummary star : maleStars) {
                if(star.getUserId().equals(userId)){
                    // Only a changed praise count triggers the photo copy and the rebuild. A new
                    // photo that arrives with the same count is ignored.
                    if(star.getPraiseCount() != modifyItem.getUserSummary().getPraiseCount()){
                        star.setPraiseCount(modifyItem.getUserSummary().getPraiseCount());
                        star.setUserPhoto(modifyItem.getUserSummary().getUserPhoto());
                        updateTryst();
                        modify = true ;
                    }
                    break;
                }

            }
        }
        if(femaleStars != null){
            String userId = modifyItem.getUserSummary().getUserId() ;
            for (UserSummary star : femaleStars) {
                if(star.getUserId().equals(userId)){
                    if(star.getPraiseCount() != modifyItem.getUserSummary().getPraiseCount()){
                        star.setPraiseCount(modifyItem.getUserSummary().getPraiseCount());
                        star.setUserPhoto(modifyItem.getUserSummary().getUserPhoto());
                        updateTryst();
                        modify = true ;
                    }
                    break;
                }

            }
        }
        if (modify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Applies the same star matching as updateDating, for a praise change that arrives as a user
     * summary alone with no post.
     */
    public void updateStarPraise(UserSummary modifyItem){
        boolean modify = false ;
        if(maleStars != null){
            String userId = modifyItem.getUserId() ;
            for (UserSummary star : maleStars) {
                if(star.getUserId().equals(userId)){
                    if(star.getPraiseCount() != modifyItem.getPraiseCount()){
                        star.setPraiseCount(modifyItem.getPraiseCount());
                        star.setUserPhoto(modifyItem.getUserPhoto());
                        updateTryst();
                        modify = true ;
                    }
                    break;
                }

            }
        }
        if(femaleStars != null){
            String userId = modifyItem.getUserId() ;
            for (UserSummary star : femaleStars) {
                if(star.getUserId().equals(userId)){
                    if(star.getPraiseCount() != modifyItem.getPraiseCount()){
                        star.setPraiseCount(modifyItem.getPraiseCount());
                        star.setUserPhoto(modifyItem.getUserPhoto());
                        updateTryst();
                        modify = true ;
                    }
                    break;
                }

            }
        }
        if(modify){
            notifyDataSetChanged();
        }
    }

    /**
     * Sets only the comment count, and only on the first post whose id matches.
     */
    public void updateDating(String dataId, int count) {
        boolean modify = false;
        for (DatingItem item : datings) {
            if (item.getId().equals(dataId)) {
                item.setConmentCount(count);
                modify = true;
                break;
            }
        }
        if (modify) {
            notifyDataSetChanged();
        }

    }

    /**
     * Removes at most one post. Breaking right after remove keeps the index loop from running on
     * over the shrunk list.
     */
    public void deleteDating(String dataId){
        boolean modify= false;
        for (int i = 0; i < datings.size(); i++) {
            if (datings.get(i).getId().equals(dataId)) {
                datings.remove(i);
                modify= true;
                break;
            }
        }
        if (modify) {
            notifyDataSetChanged();
        }

    }

    /**
     * Sets only the view count, and only on the first post whose id matches.
     */
    public void updateDataCount(String dataId, int count) {
        boolean modify =false;
        for (int i = 0; i < datings.size() ; i++) {
            DatingItem item = datings.get(i);
            if (item.getId().equals(dataId)) {
                item.setViewCount(count);
                modify = true;
                break;
            }

        }
        if (modify) {
            notifyDataSetChanged();
        }

    }

    /**
     * Replaces both star lists: user sex 2 goes to femaleStars, and any other value goes to
     * maleStars. A signed-in user with sex 2 gets femaleMode, so the strip shows maleStars, while
     * everyone else, including signed-out users, sees femaleStars. This method neither rebuilds
     * the strip nor notifies, so the caller must refresh. An empty input still yields two empty
     * non-null lists, which is enough to add the star row.
     */
    public void setStars(List<UserSummary> stars) {
        maleStars = new ArrayList<>();
        femaleStars = new ArrayList<>();

        if (UserSession.isLogin()) {
            femaleMode = UserSession.getCurrentUser(context).getSex() == 2;
        } else {
            femaleMode = false;
        }

        for (UserSummary star : stars) {
            if (star.getUserSex() == 2) {
                femaleStars.add(star);
            } else {
                maleStars.add(star);
            }
        }


    }

    @Override
    public int getCount() {
        // the star slot at position 2 (getItem, getItemViewType) is a row too, once two datings come before it
        return femaleStars != null && datings.size() >= 2 ? datings.size() + 1 : datings.size();
    }

    @Override
    public DatingItem getItem(int position) {
        // Undoes the star row offset. For example, 5 posts with stars give 6 rows: row 3 reads
        // datings[2] and row 5 reads datings[4]. getView handles row 2 before it would call this
        // method.
        if (femaleStars != null && position >= 2) {
            position -= 1;
        }
        return datings.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return typeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // getCount only reaches position 2 when at least two posts exist, so the star row always
        // follows the first two posts.
        if (femaleStars != null && maleStars != null && position == 2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 查看大图监听
     */
    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           // The plain view tag holds the post id. When that tag is present, the id is passed to
           // addTourDatingViewCount before the gallery opens.
           if (v.getTag() != null) {
                RestClient.getRestMethod()
                        .addTourDatingViewCount(context, DatingCountEvent.class.getName(), v.getTag());

            }
            MobclickAgent.onEvent(context, "DH8");
           // album_position was fixed when the row was inflated (0 to 2 for the grid, 0 for the
           // single image). album_urls is the post's picture list, set on each bind.
           int position = (Integer) v.getTag(R.id.album_position);
            ArrayList<String> picList = (ArrayList<String>) v.getTag(R.id.album_urls);

            // The gallery gets at most the three pictures that the row can show. With 5 pictures,
            // entries 0 to 2 are copied into a new list, which leaves the post's own list
            // untouched.
            if(picList.size() > 3){
               ArrayList<String> clone = new ArrayList<>();
               clone.addAll(picList.subList(0,3));
               picList = clone ;
           }
            TrystAlbumGalleryActivity.startTrystAlbumActivity(context ,picList,position ,(String)v.getTag());
        }
    };

    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the post id, which getView sets only while the delete button is visible.
            String id = (String) v.getTag();
            Intent intent = new Intent(context , DeleteTrystActivity.class);
            intent.putExtra("extra_id", id);
            context.startActivity(intent);
        }
    };


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The star row is built separately. Returning here also keeps getItem from ever being
        // called for position 2.
        if (getItemViewType(position) == 1) {
            return getStarHeaderView(position, convertView, parent);
        }

        ViewHolder holder;
        // The album_position tags depend only on the slot, so they are set once per inflated row
        // and survive recycling.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tryst, parent, false);
            holder = new ViewHolder(convertView);
            for (int i = 0; i < holder.tryst_image.length; i++) {
                holder.tryst_image[i].setTag(R.id.album_position, i);
            }
            holder.tryst_single_image.setTag(R.id.album_position ,0);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DatingItem item = getItem(position);
        String s = item.getDatingTimeDesc();
        // Colors the time text. When it contains 出, the part before 出 is colored, and so is the
        // part from just after 程 up to but not including the last character. Otherwise the whole
        // text is colored. For example, with 出 at index 3, characters 0 to 2 get the color.
        SpannableString timeSpan = new SpannableString(item.getDatingTimeDesc());
        if (s.contains("出")) {
            timeSpan.setSpan(new ForegroundColorSpan(0xff19ABFF), 0, s.indexOf("出"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeSpan.setSpan(new ForegroundColorSpan(0xff19ABFF), s.indexOf("程") + 1, s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            timeSpan.setSpan(new ForegroundColorSpan(0xff19ABFF), 0, timeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // setText first replaces the recycled row's text. The space and the post content are then
        // appended after the colored time.
        holder.tryst_content.setText(timeSpan);
        holder.tryst_content.append(" ");
        UserSummary userSummary = item.getUserSummary();
        // Delete shows only in mine mode and only for posts by the current account. Only in that
        // case is its tag set for deleteClickListener.
        if(isMine() && userSummary.getUserId().equals(UserSession.getCurrentAccountId())){
            holder.tryst_delete.setTag(item.getId());
            holder.tryst_delete.setVisibility(View.VISIBLE);
        }else {
            holder.tryst_delete.setVisibility(View.GONE);
        }

        ImageLoader loader = ImageLoader.getInstance();
        loader.displayImage(AppConfig.getUserPhotoImageURL(userSummary.getUserPhoto()),
                holder.tryst_avatar, ImageLoadManager.getHeadOptions());
        // The avatar and the name carry the poster's user id, which ViewHolder.onClick uses to
        // open that user's zone.
        holder.tryst_avatar.setTag(userSummary.getUserId());
        holder.tryst_user_name.setTag(userSummary.getUserId());
        holder.tryst_master.setVisibility(userSummary.isTalentArena() ? View.VISIBLE : View.GONE);
        holder.tryst_real_name.setVisibility(userSummary.isIdentityCardVerify() ? View.VISIBLE : View.GONE);
        holder.tryst_authentication.setVisibility(userSummary.isHeadValidate() ? View.VISIBLE : View.GONE);
        holder.tryst_user_name.setText(userSummary.getUserName());
        holder.tryst_content.append(item.getDatingContent());
        holder.tryst_send_time.setText(item.getDatingPublishDate());
        holder.tryst_nearby.setVisibility(item.isNearVisible() ? View.VISIBLE : View.GONE);
        holder.tryst_expired.setVisibility(item.isExpire() ? View.VISIBLE : View.GONE);

        String browseAndComment = context.getString(R.string.browse_and_comment ,
                item.getConmentCount() ,item.getViewCount());
        holder.tryst_browse_and_comment.setText(browseAndComment);
        holder.tryst_address.setText(item.getAddress());
        ViewStateHelper.setSex(holder.tryst_sex ,
                userSummary.getUserSex() ,
                userSummary.getUserAgeLevel());
        ViewStateHelper.setStar(holder.tryst_star ,
                userSummary.getUserSex() ,userSummary.isTourStar());
        // Exactly one picture uses the large single view. Any other count, including zero, uses
        // the three-slot grid, and with zero all three slots are hidden.
        int length = item.getPicList().size();
        if (length == 1) {
            holder.tryst_single_image.setVisibility(View.VISIBLE);
            holder.tryst_several_image.setVisibility(View.GONE);
            loader.displayImage(
                    AppConfig.getUserPhotoImageURL(item.getPicList().get(0)) ,
                    holder.tryst_single_image,
                    ImageLoadManager.getSmallOptions());
            holder.tryst_single_image.setTag(R.id.album_urls ,item.getPicList());
            holder.tryst_single_image.setTag(item.getId());
        }else {
            holder.tryst_single_image.setVisibility(View.GONE);
            holder.tryst_several_image.setVisibility(View.VISIBLE);
            // Each slot's pending load is cancelled first, so an image requested for the recycled
            // row's previous post cannot land on this one. Slots beyond the picture count are
            // hidden.
            for (int i = 0; i < 3; i++) {
                loader.cancelDisplayTask(holder.tryst_image[i]);
                if (i < length) {
                    loader.displayImage(AppConfig.getUserPhotoImageURL(item.getPicList().get(i)),
                            holder.tryst_image[i], ImageLoadManager.getSmallOptions());
                    holder.tryst_image[i].setVisibility(View.VISIBLE);
                    holder.tryst_image[i].setTag(R.id.album_urls , item.getPicList());
                    holder.tryst_image[i].setTag(item.getId());
                } else {
                    holder.tryst_image[i].setVisibility(View.GONE);
                }
            }

            // The count label appears only when the pictures overflow the three slots. With 7
            // pictures, three are shown and the label is formatted with 7.
            if (length > 3) {
                holder.tryst_image_count.setVisibility(View.VISIBLE);
                holder.tryst_image_count.setText(
                        context.getString(R.string.tryst_image_count, length));
            } else {
                holder.tryst_image_count.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Header views are looked up only when a new row is inflated. On recycle, the fields already
     * point at that row's views. The strip is rebuilt on every bind, so it reflects the current
     * mode and star data.
     */
    private View getStarHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tryst_stars, parent, false);
            maleStarView = convertView.findViewById(R.id.male_star);
            maleStarView.setOnClickListener(starToggleListener);
            femaleStarView = convertView.findViewById(R.id.female_star);
            femaleStarView.setOnClickListener(starToggleListener);
            starRankView = convertView.findViewById(R.id.star_rank_list);
            starRankView.setOnClickListener(starRankClickListener);
            starListLayout = (LinearLayout) convertView.findViewById(R.id.tryst_star_list);
        }

        updateTryst();
        return convertView;
    }

    /**
     * Rebuilds the star strip from the current mode. It reads header views captured in
     * getStarHeaderView, so calling it before the header has been inflated does nothing.
     */
    public void updateTryst() {
        if (starListLayout == null) {
            return;
        }
        // The button for the current mode is disabled. For example, in femaleMode the male button
        // is disabled and maleStars are listed.
        maleStarView.setEnabled(!femaleMode);
        femaleStarView.setEnabled(femaleMode);
        // All children are removed before adding, so repeated rebuilds do not stack duplicate star
        // items.
        starListLayout.removeAllViews();

        for (UserSummary item : femaleMode ? maleStars : femaleStars) {
            View itemView = createStarItem(item, starListLayout);
            starListLayout.addView(itemView);
        }
    }

    private View.OnClickListener starClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Reads the user summary tagged in createStarItem. A star with an empty user id
            // triggers only the analytics event.
            MobclickAgent.onEvent(context, "DH11");
            UserSummary summary = (UserSummary) v.getTag();
            if(!TextUtils.isEmpty(summary.getUserId())){
                TrystZoneActivity.startTrystZoneActivity(context ,summary.getUserId());
            }
        }
    };

    private View.OnClickListener praiseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stops when isLogin(context) returns false. Otherwise the whole summary is passed as
            // JSON, together with its user id.
            if(!UserSession.isLogin(context)){
                return ;
            }
            UserSummary summary = (UserSummary) v.getTag();
            if(!TextUtils.isEmpty(summary.getUserId())){
                String jsonInfo = JsonUtils.toJSONString(summary);
                PraiseActivity.displayPraise(context ,jsonInfo, summary.getUserId(), 3);

            }
        }
    };

    private View.OnClickListener starRankClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            context.startActivity(new Intent(context, TrystStarRankListActivity.class));
        }
    };

    private View.OnClickListener starToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicking male_star sets femaleMode, which lists maleStars and disables that button.
            // Clicking female_star clears it. The strip is rebuilt at once, and the list is then
            // refreshed.
            femaleMode = v.getId() == R.id.male_star;
            if(femaleMode){
                MobclickAgent.onEvent(context, "DH10");
            }else {
                MobclickAgent.onEvent(context, "DH9");
            }
            updateTryst();
            notifyDataSetChanged();
        }
    };

    private View createStarItem(UserSummary userSummary, ViewGroup listLayout) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_star, listLayout, false);
        ImageView avatar = (ImageView) item.findViewById(R.id.star_avatar);
        TextView count = (TextView) item.findViewById(R.id.star_praise);
        TextView name = (TextView) item.findViewById(R.id.star_name);
        ImageView iconFavorite = (ImageView) item.findViewById(R.id.star_need_praise);
        // Once isOldPraised reports this star as praised, the praise count replaces the
        // need-praise icon; otherwise only the icon shows. Both views carry the summary as their
        // tag and route to praiseClickListener.
        if(ARoadTourismAppLike.getInstance().getSupportPraise().isOldPraised(context ,userSummary.getUserId()) ){
            iconFavorite.setVisibility(View.GONE);
            count.setVisibility(View.VISIBLE);
            count.setText(AppConfig.getIntegrationText(context,userSummary.getPraiseCount()));
        }else {
            iconFavorite.setVisibility(View.VISIBLE);
            count.setVisibility(View.GONE);
        }
        name.setText(userSummary.getUserName());
        count.setTag(userSummary);
        iconFavorite.setTag(userSummary);
        count.setOnClickListener(praiseClickListener);
        iconFavorite.setOnClickListener(praiseClickListener);
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(userSummary.getUserPhoto()) ,
                avatar ,
                ImageLoadManager.getHeadOptions());
        // The whole item opens the star's zone. Inflating with attachToRoot false leaves the
        // adding to updateTryst.
        item.setTag(userSummary);
        item.setOnClickListener(starClickListener);
        return item;
    }


    /**
     * An inner class, so its click methods can use the adapter's context and listeners. The
     * generated binding fills its fields and wires its clicks when the constructor calls
     * ButterKnife.bind.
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

        @BindViews({R.id.tryst_image_0, R.id.tryst_image_1, R.id.tryst_image_2})
        ImageView[] tryst_image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * All four picture views share the gallery handler. Their tags tell it which post, which
         * picture list and which position to open.
         */
        @OnClick({R.id.tryst_image_0, R.id.tryst_image_1, R.id.tryst_image_2 ,R.id.tryst_single_image})
        public void onImageClick(View button) {
                imageClickListener.onClick(button);
        }

        @OnClick({R.id.tryst_avatar, R.id.tryst_user_name})
        public void onClick(View view) {
            // With no tag set, the click opens nothing.
            if(view.getTag() != null){
                TrystZoneActivity.startTrystZoneActivity(context , (String)view.getTag());
            }
        }

        @OnClick(R.id.tryst_delete)
        public void onDeleteClick(View view){
            deleteClickListener.onClick(view);
        }
    }

    public boolean isMine() {
        return mine;
    }

    /**
     * Read only while binding post rows, so a change shows on rows bound after the next refresh.
     * This method does not notify by itself.
     */
    public void setMine(boolean mine) {
        this.mine = mine;
    }
}
