// Stand-in for the Umeng share SDK's (old API) SSO sign-in handler, which can't be had. No sign-in
// is ever started, so there is no result to finish.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
