/*
 * Starts two requests in onCreate: the category counts, which fill rebateTypes when their event
 * arrives, and the first product list. Tapping either filter header loads the shared popup with
 * types or sort names and records which one in choosingType. A pick stores its position, updates
 * that header and calls requestList, which reads both stored positions.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.adapter.ReturnMoneyAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.ProductRebateCount;
import com.braritor.bean.ProductRebateList;
import com.braritor.manager.CityManager;
import com.braritor.net.response.IncomeResponses;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.views.ReturnMoneyPopup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 返钱产品：当前城市可返利的产品（getProductRebateList），按类别（getProductRebateCount，带数量）
 * 和返利排序筛选，两个筛选都在 ReturnMoneyPopup 里选
 */
public class ReturnMoneyProductActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept parallel with SORTS: one position indexes both, so position 1 shows 返利从高到低 and sends
     * "desc". The two lists must keep the same order and length.
     */
    private static final List<String> SORT_NAMES = Arrays.asList("默认排序", "返利从高到低", "返利从低到高");
    private static final String[] SORTS = {"", "desc", "asc"};
    private static final int PAGE_SIZE = 20;

    private TextView tvType;
    private TextView tvSort;
    private ReturnMoneyAdapter adapter;
    private ReturnMoneyPopup popup;
    /**
     * Until the count reply arrives, or if it fails, this stays empty and requestList sends type
     * 0.
     */
    private List<ProductRebateCount> rebateTypes = new ArrayList<>();
    /**
     * Taken once from CityManager's default city and sent with both requests.
     */
    private int locationId;
    private int typePosition;
    private int sortPosition;
    /** Which list the popup shows: true the types, false the sorts. */
    private boolean choosingType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_money);
        setTitle("返钱产品");
        tvType = (TextView) findViewById(R.id.tv_rebate_type);
        tvSort = (TextView) findViewById(R.id.tv_rebate_sort);
        tvType.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        adapter = new ReturnMoneyAdapter(this, new ArrayList<ProductRebateList>());
        ((ListView) findViewById(R.id.data_list)).setAdapter(adapter);
        popup = new ReturnMoneyPopup(this);
        popup.setPopItemClickListener(new ReturnMoneyPopup.ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (choosingType) {
                    typePosition = position;
                    // The header copies the tapped row's text, not a field of rebateTypes.
                    tvType.setText(((TextView) view.findViewById(R.id.tv_item_content)).getText());
                } else {
                    sortPosition = position;
                    tvSort.setText(SORT_NAMES.get(position));
                }
                // Any pick reloads the list, even a pick of the row already selected.
                requestList();
            }
        });
        locationId = CityManager.getInstance().getDefaultCityId();
        getRestMethod().getProductRebateCount(this, IncomeResponses.RebateCountResponse.class.getName(), locationId);
        requestList();
    }

    private void requestList() {
        // A typePosition within rebateTypes sends that entry's rebate type, so position 2 with
        // three types loaded sends the third one's. Before any types load, 0 < 0 fails and type 0
        // is sent.
        int type = typePosition < rebateTypes.size() ? rebateTypes.get(typePosition).getRebateType() : 0;
        obtainRestMethodWithProgress().getProductRebateList(this, IncomeResponses.RebateListResponse.class.getName(),
                locationId, type, SORTS[sortPosition], PAGE_SIZE, 0);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the type header is treated as the sort header.
        choosingType = view.getId() == R.id.tv_rebate_type;
        if (choosingType) {
            popup.setTypeData(rebateTypes);
            popup.setClickPosition(typePosition);
        } else {
            popup.setData(SORT_NAMES);
            popup.setClickPosition(sortPosition);
        }
        // The popup drops down under the whole filter bar, not under the tapped header.
        popup.showAsDropDown(findViewById(R.id.ll_rebate_filter));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IncomeResponses.RebateCountResponse response) {
        // Only an error of exactly 0 counts as success here, so any other value keeps the earlier
        // types.
        if (response.getError() == 0) {
            List<ProductRebateCount> types = JsonUtils.parseArray(response.getVal(), ProductRebateCount.class);
            // A null parse becomes an empty list, so requestList and the popup never get a null
            // rebateTypes.
            rebateTypes = types == null ? new ArrayList<ProductRebateCount>() : types;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IncomeResponses.RebateListResponse response) {
        // Ends the list request's progress on either outcome; on error the previous rows stay.
        requestDone();
        if (response.getError() > 0) {
            showToast(response.getMessage());
        } else {
            // Cleared first, so a reply replaces the rows instead of extending them.
            adapter.clearData();
            List<ProductRebateList> list = JsonUtils.parseArray(response.getVal(), ProductRebateList.class);
            adapter.addData(list == null ? new ArrayList<ProductRebateList>() : list);
        }
    }
}
