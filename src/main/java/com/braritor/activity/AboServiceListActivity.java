/*
 * Shows the line list for one id and type: it reads both from the launching Intent, requests the
 * home page info over the REST API and, on the first successful parse, puts either a list fragment
 * or a no-service fragment into R.id.content. Fragments read the loaded data through getInfo and
 * getType. When a screen started with REQUEST_CODE returns RESULT_OK, the same request runs again,
 * and instead of replacing the fragment an AboServiceInfoUpdatedEvent is posted so the existing
 * fragment can refresh.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceListInfo;
import com.braritor.event.AboServiceInfoUpdatedEvent;
import com.braritor.fragment.AboNoServiceFragment;
import com.braritor.fragment.AboServiceListFragment;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;

public class AboServiceListActivity extends BaseActivity {
  /**
   * Only results carrying this request code trigger a reload in onActivityResult.
   */
  public static final int REQUEST_CODE = 200;

  private AboServiceListInfo info;

  private int id;
  private int type;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentViewStyle(1);
    setTransparentActionBar();
    // Both extras default to -1 when absent, and that -1 is sent to the request unchanged.
    this.id = getIntent().getIntExtra("extra_id", -1);
    this.type = getIntent().getIntExtra("extra_data", -1);
    setCustomTitleRes(this.id, this.type);
  }

  /**
   * False until a reload is asked for; it decides whether a successful response builds the
   * fragment or only posts the update event.
   */
  private boolean needsRefresh = false;

  private void setCustomTitleRes(int id, int type) {
    getRestApi().aboriginalHelpLineHomePageInfo(id, type, new OnRestCompletedListener<RestResponse>() {
      @Override
      public void onCompleted(RestResponse restResponse) {
        requestDone();
        // An error code above zero shows the server message and leaves info and the screen as they
        // were.
        if (restResponse.getError() > 0) {
          showToast(restResponse.getMessage());
        } else {
          info = JsonUtils.parseObject(restResponse.getVal(), AboServiceListInfo.class);
          // If parsing yields null, nothing is shown or posted.
          if (null != info) {
            if (!needsRefresh) { // 首次加载时添加界面
              init();
            } else { // 界面已存在，通知刷新
              EventBus.getDefault().post(new AboServiceInfoUpdatedEvent());
            }
          }
        }
      }
    });

  }


  /**
   * Requires info to be set; it replaces the fragment in R.id.content (one restored after a
   * recreation too), so it should run only for the first load.
   */
  public void init() {
    if (info.isHasLine()) {
      AboServiceListFragment listFragment = new AboServiceListFragment();
      getSupportFragmentManager().beginTransaction().replace(R.id.content, listFragment).commit();

    } else {
      AboNoServiceFragment aboNoServiceFragment = new AboNoServiceFragment();
      getSupportFragmentManager().beginTransaction().replace(R.id.content, aboNoServiceFragment)
          .commit();
    }
  }

  public AboServiceListInfo getInfo() {
    return info;
  }

  public int getType() {
    return type;
  }


  public static void startAboServiceListActivity(Context context, int id, int type) {
    Intent intent = new Intent(context, AboServiceListActivity.class);
    intent.putExtra("extra_id", id);
    intent.putExtra("extra_data", type);
    context.startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == REQUEST_CODE) {
      if(resultCode == RESULT_OK) {
        needsRefresh = true;
        // 重新加载数据
        setCustomTitleRes(this.id, this.type);
      }
    }
  }
}
