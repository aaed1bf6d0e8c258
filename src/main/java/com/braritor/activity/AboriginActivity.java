/*
 * Entry screen with two rows: one opens AboApplyActivity and the other AborigineExplainActivity,
 * both through a shared click listener that dispatches on the view id. The activity closes itself
 * when an AboriginFinishEvent is delivered on the main thread, so posting that event ends this
 * screen, provided the activity is registered with EventBus.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.base.BaseActivity;
import com.braritor.event.AboriginFinishEvent;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboriginActivity extends BaseActivity {
    @BindView(R.id.rl_aborigin_what)
    RelativeLayout rlAboriginWhat;
    @BindView(R.id.rl_person_apply)
    RelativeLayout rlPersonApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_aborigin_apply);
        ButterKnife.bind(this);
        setTitle("土著帮");
        rlAboriginWhat.setOnClickListener(clickListener);
        rlPersonApply.setOnClickListener(clickListener);

    }

    /**
     * Assigned by a field initializer, so it is already set when onCreate attaches it; ids other
     * than the two rows fall through the switch and do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_person_apply:
                    Intent intent = new Intent(AboriginActivity.this, AboApplyActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_aborigin_what:
                    Intent intent1 = new Intent(AboriginActivity.this, AborigineExplainActivity.class);
                    startActivity(intent1);
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AboriginFinishEvent event) {
        finish();
    }


}
