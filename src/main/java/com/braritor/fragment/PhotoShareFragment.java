/*
 * Builds a shareable poster from the strings given to newInstance: a photo, a title, a price,
 * optional "minus" text and a QR code drawn from a URL. It then shares or saves a bitmap snapshot
 * of the scrolling poster. onAttach keeps the Context, and onActivityCreated later hands it to
 * ShareManager while it fills the bound views from the argument bundle. Each click captures
 * scrollview into a bitmap and passes it to the target chosen by the clicked id.
 */
package com.braritor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseFragment;
import com.braritor.manager.ShareManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;

public class PhotoShareFragment extends BaseFragment {

    /**
     * Set in onAttach; it stays null until then, and ShareManager is built from it.
     */
    Context context;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_pyq)
    TextView tvPyq;
    @BindView(R.id.tv_weixi)
    TextView tvWeixi;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.lv_minus)
    LinearLayout lvMinus;


    /**
     * The five keys "photo", "title", "price", "minus" and "code" must match the reads in
     * onActivityCreated, otherwise those reads return null.
     */
    public static PhotoShareFragment newInstance(String photoUrl, String title, String price, String minus, String qrUrl) {

        PhotoShareFragment fragment = new PhotoShareFragment();
        Bundle args = new Bundle();
        args.putString("photo", photoUrl);
        args.putString("title", title);

        args.putString("price", price);
        args.putString("minus", minus);
        args.putString("code", qrUrl);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Created in onActivityCreated, and every share branch of onClick relies on it already
     * existing.
     */
    ShareManager shareManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_share, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        shareManager = new ShareManager(context);
        String photoUrl = getArguments().getString("photo");
        String qrUrl = getArguments().getString("code");
        tvTitle.setText(getArguments().getString("title"));
        tvPrice.setText(getArguments().getString("price"));
        tvMinus.setText(getArguments().getString("minus"));
        // The discount row is hidden when "minus" is null or empty; for example, newInstance(...,
        // "", ...) gives GONE, while "5" gives VISIBLE.
        lvMinus.setVisibility(TextUtils.isEmpty(getArguments().getString("minus"))?View.GONE:View.VISIBLE);
        ImageLoadManager.displayImage(photoUrl, ivPic, ImageLoadManager.getOptions());
        try {
            // The QR bitmap is sized by the code_big_size dimension in pixels; on WriterException
            // the code image stays empty while the rest of the poster still shows.
            Bitmap bitmap = BitmapUtils.Create2DCode(qrUrl, getResources().getDimensionPixelOffset(R.dimen.code_big_size));
            ivCode.setImageBitmap(bitmap  );
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick({R.id.tv_qq, R.id.iv_close, R.id.tv_pyq, R.id.tv_weixi, R.id.tv_save})
    public void onClick(View view) {
        // The snapshot is taken before the switch for every id, including iv_close, so when
        // getBitmapByView returns null the method returns and no branch runs.
        Bitmap bitmap = BitmapUtils.getBitmapByView(scrollview);
        if (bitmap==null){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_qq:
                shareManager.photoShareQQ(bitmap);
                break;
            case R.id.iv_close:
                // Close uses the base class's up navigation rather than sharing the bitmap that
                // was just captured.
                onHomeAsUpClick();
                break;
            case R.id.tv_pyq:
                shareManager.photoShareWxpyq(bitmap);
                break;
            case R.id.tv_weixi:
                shareManager.photoShareWX(bitmap);
                break;
            case R.id.tv_save:
                // Saving goes through BitmapUtils and does not need shareManager.
                BitmapUtils.saveBitmapSystem(bitmap);
                break;
        }
    }
}
