/*
 * Loads a ticket's purchase notes from the server and shows them. onCreate starts the ticketDetail
 * request with a progress indicator, using the two ids from the extras. The callback ends the
 * progress, then either toasts the server message on an error or puts TourExplainFragment, built
 * from the response value, into the content area.
 */
package com.braritor.activity;

import android.os.Bundle;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.TourExplainFragment;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.priralor.okrest.OnRestCompletedListener;

/**
 * 购买须知 of a ticket: the commodity and its price type come in the extras named here; the
 * ticket's detail (ticketDetail) is shown by TourExplainFragment.
 */
public class TicketExplainActivity extends BaseActivity {
    /**
     * Keys callers must use for the commodity and price type ids; both are read as Strings, so
     * they must be put as Strings.
     */
    public static final String EXTRA_COMMODITY_ID = "extra_commodity_id";
    public static final String EXTRA_PRICE_TYPE_ID = "extra_price_type_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        obtainRestMethodWithProgress().ticketDetail(getIntent().getStringExtra(EXTRA_COMMODITY_ID),
                getIntent().getStringExtra(EXTRA_PRICE_TYPE_ID), new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse response) {
                        // Runs before the result is checked, so the progress also ends when the
                        // request fails.
                        requestDone();
                        if (response.getError() > 0) {
                            showToast(response.getMessage());
                        } else if (!isFinishing()) {
                            // commitAllowingStateLoss is used because the reply can come after the
                            // state was saved, where a plain commit throws.
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.content, TourExplainFragment.newInstance(response.getVal()))
                                    .commitAllowingStateLoss();
                        }
                    }
                });
    }
}
