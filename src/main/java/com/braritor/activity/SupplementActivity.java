/*
 * Decides, from the stored current user's profile, whether to ask for missing personal details or
 * move on. When both the sex and the age level are already filled in, it starts NewTrystActivity
 * and finishes itself. Otherwise it shows a SupplementFragment in the activity_content container.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.braritor.UserSession;
import com.braritor.base.BaseActivity;
import com.braritor.data.model.UserDetail2;
import com.braritor.data.model.UserProfile;
import com.braritor.fragment.SupplementFragment;
import com.braritor.slidemenuframe.R;

public class SupplementActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_content);
    UserProfile cUser = UserSession.getCurrentUserDetail(this);
    UserDetail2 userDetail = cUser.getUserDetail();
    // Both conditions must hold. For example, sex 1 with an empty age level still leads to the
    // supplement form, and so does sex 0 with any age level.
    if (userDetail.getUserSex() > 0 && !TextUtils.isEmpty(userDetail.getUserAgeLevel())){
      //already supplemented info, don't need to supplement, go to new trysts
      Intent intent = new Intent(this, NewTrystActivity.class);
      startActivity(intent);
      finish();
    }else if (savedInstanceState == null) {
      Fragment supplementFragment = new SupplementFragment();
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.content, supplementFragment).commit();
    }
  }
}
