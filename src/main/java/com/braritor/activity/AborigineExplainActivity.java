/*
 * Sets up the become-a-local button first. Then, on a fresh start only, it asks the server for the
 * default city's base info and adds a WebFragment for the about URL when the answer arrives. The
 * page body stays empty until the request succeeds.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braritor.AccountSession;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AutochBaseInfo;
import com.braritor.fragment.WebFragment;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.upload.event.RestResult;
import com.braritor.util.JsonUtil2;
import com.braritor.util.ToastUtil;
import com.priralor.okrest.OnRestCompletedListener;

/**
 * 了解土著: the city's about page (GetAboriginalHelpBaseInfo's aboutURL, which AutochthonFragment
 * checks before it opens this screen) in the app's web view (WebFragment), with the 成为土著 entry
 * as visible as the list's own button ("extra_id" is that button's visibility); a tap on it does
 * what that button does.
 */
public class AborigineExplainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aborigine_explain);
        setContentViewStyle(1);
        final View apply = findViewById(R.id.iv_becomeAboriginal);
        // The extra goes straight to setVisibility, so callers must send VISIBLE, INVISIBLE or
        // GONE; without the extra the button is hidden.
        apply.setVisibility(getIntent().getIntExtra("extra_id", View.GONE));
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless a user is logged in and their detail has been loaded.
                if (AccountSession.isLogin(AborigineExplainActivity.this) && AccountSession.getCurrentUserDetail(AborigineExplainActivity.this) != null) {
                    // An existing local is told they cannot apply again, and the button is hidden
                    // for the rest of this screen.
                    if (AccountSession.getCurrentUserDetail(AborigineExplainActivity.this).getIsAboriginal()) {
                        showToast("您已申请过土著，不可重复申请");
                        apply.setVisibility(View.GONE);
                    } else {
                        startActivity(new Intent(AborigineExplainActivity.this, AboriginApplyActivity.class));
                    }
                }
            }
        });
        // After recreation the fragment manager restores any WebFragment already added, so the
        // request is not repeated.
        if (savedInstanceState == null) {
            getRestMethod().getAboriginalHelpBaseInfo(CityManager.getInstance().getDefaultCity().getId(), new OnRestCompletedListener<RestResult>() {
                @Override
                public void onCompleted(RestResult result) {
                    if (result.getError() > 0) {
                        ToastUtil.getInstance().show(result.getMessage(), 3000);
                    } else if (!isFinishing()) {
                        String url = JsonUtil2.parseObject(result.getVal(), AutochBaseInfo.class).getAboutURL();
                        // commitAllowingStateLoss is used because the callback can arrive after
                        // the state has been saved, and commit would throw IllegalStateException
                        // then.
                        getSupportFragmentManager().beginTransaction().add(R.id.content, WebFragment.newInstance(url)).commitAllowingStateLoss();
                    }
                }
            });
        }
    }
}
