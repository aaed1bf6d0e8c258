/*
 * Shows a trip's itinerary: it parses the JSON string in the extra_data extra as an
 * AboServiceDetail, takes the lineMark list from its lineDetail and hands it, with the int from
 * extra_id, to a TravelDetailAdapter on the bound VerticalListView.
 */
package com.braritor.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.adapter.TravelDetailAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceDetail;
import com.braritor.model.GuideLine;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalListView;

import java.util.List;

public class AboTravelDetailActivity extends BaseActivity {
  @BindView(R.id.data_list)
  VerticalListView listView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_abo_travel_detail);
    ButterKnife.bind(this);
    setTitle("行程详情");
    String data = getIntent().getStringExtra("extra_data");
    int type = getIntent().getIntExtra("extra_id", -1);
    // extra_data must parse to an object with a non-null lineDetail, or this line throws.
    GuideLine.LineDetail2 line = JsonUtils.parseObject(data, AboServiceDetail.class).lineDetail;
    List<GuideLine.LineMark2> lineMarks = line.lineMark;
    TravelDetailAdapter adapter = new TravelDetailAdapter(this, lineMarks, type);
    listView.setAdapter(adapter);

  }

}
