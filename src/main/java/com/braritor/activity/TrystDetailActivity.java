package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.slidemenuframe.R;

public class TrystDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
    }

    public static void startTrystDetailActivity(Context context, String id) {
        context.startActivity(new Intent(context, TrystDetailActivity.class).putExtra("extra_id", id));
    }
}
