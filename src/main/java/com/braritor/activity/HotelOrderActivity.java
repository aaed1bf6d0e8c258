package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.HotelOrderFragment;
import com.braritor.slidemenuframe.R;

/**
 * 酒店房型下单: hosts HotelOrderFragment, which reads the room id ("extra_id") and the stay
 * ("begin", "end", in ms) from this intent. A room of the hotel page (HotelDetailActivity) opens it.
 */
public class HotelOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new HotelOrderFragment()).commit();
        }
    }
}
