/*
 * Offers buttons that start or revoke third-party authorization for QQ, WeChat and Sina through
 * the Umeng share SDK, and shows each outcome as a toast. ButterKnife connects the buttons to the
 * @OnClick methods once the layout is set. Login buttons call doOauthVerify and report through
 * authListener. Logout buttons call deleteOauth and report through deleteAuthListener.
 * onActivityResult passes results on to the SDK, so the flows that go through another screen can
 * finish there.
 */
package com.braritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.slidemenuframe.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class TestLoginActivity extends Activity {

  /**
   * Null until onCreate runs, and every click handler depends on it.
   */
  private UMShareAPI shareApi =null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_testlogin);
    ButterKnife.bind(this);
    // It is obtained after bind but before any click can reach the handlers, since clicks arrive
    // only once the activity is shown.
    shareApi =  UMShareAPI.get( this );
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result of a platform's login screen is handed to the SDK, which completes the flow and
    // calls the listener.
    shareApi.onActivityResult( requestCode, resultCode, data);
  }

  /**
   * Shared by the three revoke buttons. Each outcome only shows a toast, and the platform and
   * action arguments are ignored.
   */
  private UMAuthListener deleteAuthListener = new UMAuthListener() {
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      Toast.makeText(getApplicationContext(), "delete Authorize succeed", Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      Toast.makeText(getApplicationContext(), "delete Authorize fail", Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
      Toast.makeText(getApplicationContext(), "delete Authorize cancel", Toast.LENGTH_SHORT ).show();
    }
  };

  /**
   * Shared by the three login buttons. On success the returned data map is not read; only a toast
   * is shown.
   */
  private UMAuthListener authListener = new UMAuthListener() {
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT ).show();

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT ).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
      Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT ).show();
    }
  };

  @OnClick(R.id.btnQQLogin)
  public void clickQQLogin(View view) {
    shareApi.doOauthVerify(TestLoginActivity.this, SHARE_MEDIA.QQ, authListener);
  }

  @OnClick(R.id.btnWXLogin)
  public void clickWXLogin(View view) {
    shareApi.doOauthVerify(TestLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
  }

  @OnClick(R.id.btnSinaLogin)
  public void clickSinaLogin(View view) {
    shareApi.doOauthVerify(TestLoginActivity.this, SHARE_MEDIA.SINA, authListener);
  }

  /**
   * Revokes the QQ authorization, reported through deleteAuthListener.
   */
  @OnClick(R.id.btnQqOut)
  public void clickQQShare(View view) {
    shareApi.deleteOauth(TestLoginActivity.this, SHARE_MEDIA.QQ, deleteAuthListener);
  }

  /**
   * Revokes the WeChat authorization.
   */
  @OnClick(R.id.btnWxOut)
  public void clickQZoneShare(View view) {
    shareApi.deleteOauth(TestLoginActivity.this, SHARE_MEDIA.WEIXIN, deleteAuthListener);
  }

  /**
   * Revokes the Sina authorization.
   */
  @OnClick(R.id.btnSinaOut)
  public void clickWXShare(View view) {
    shareApi.deleteOauth(TestLoginActivity.this, SHARE_MEDIA.SINA, deleteAuthListener);
  }

  @OnClick(R.id.btnShareAll)
  public void clickWXPyqShare(View view) {
  }
}
