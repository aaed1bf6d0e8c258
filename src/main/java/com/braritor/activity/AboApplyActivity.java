/*
 * Starts the application screens titled 土著帮申请 by reading the "extra_data" intent extra as a status
 * and showing AboApplyBaseInfoFragment through nextContent. It then holds the status, an
 * AboriginalBean, a UserBean and a city id, which any holder of the activity can read and replace.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.braritor.bean.AboriginalBean;
import com.braritor.bean.UserBean;
import com.braritor.fragment.AboApplyBaseInfoFragment;

public class AboApplyActivity extends ErrorActivity {

    /**
     * Null when the starting intent carries no "extra_data" extra.
     */
    private String status;
    private AboriginalBean aboriginal;
    private UserBean user;
    private String cityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("土著帮申请");
        Intent intent = getIntent();
        status = intent.getStringExtra("extra_data");

        // The base-info page is the first content shown; the other fields stay null until a setter
        // is called.
        nextContent(AboApplyBaseInfoFragment.class);

    }


    public UserBean getUser_2() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public AboriginalBean getAboriginal() {
        return aboriginal;
    }

    public void setAboriginal(AboriginalBean aboriginal) {
        this.aboriginal = aboriginal;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
