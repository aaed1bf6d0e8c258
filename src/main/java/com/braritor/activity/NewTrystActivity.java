/*
 * Switches one container between a date calendar and the tryst form, driven by two bus events. A
 * BeginEnd event (dates picked) removes the calendar and then either creates the form with those
 * dates or shows the hidden form again. A DatePickEvent hides the form and adds a fresh calendar.
 * The two fields track which fragments are live, so at most one calendar is held at a time.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.List;

import com.braritor.base.BaseActivity;
import com.braritor.event.BeginEnd;
import com.braritor.event.DatePickEvent;
import com.braritor.fragment.CalendarFragment;
import com.braritor.fragment.NewTrystFragment;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发约伴：先选出行日期（CalendarFragment），再填写约伴（NewTrystFragment）；
 * 约伴页点日期时回到日历重选，选好的日期由约伴页自己收下。
 */
public class NewTrystActivity extends BaseActivity {
    private NewTrystFragment newTrystFragment;
    private CalendarFragment calendarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState == null) {
            calendarFragment = CalendarFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, calendarFragment)
                    .commit();
        } else {
            // After recreation the fields are rebuilt from the fragments the manager restored, so
            // the event handlers act on the live instances.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    if (f instanceof CalendarFragment) {
                        calendarFragment = (CalendarFragment) f;
                    } else if (f instanceof NewTrystFragment) {
                        newTrystFragment = (NewTrystFragment) f;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginEnd beginEnd) {
        Fragment calendar = calendarFragment;
        // Cleared so the field never points at a calendar that has been removed.
        calendarFragment = null;
        if (newTrystFragment == null) {
            newTrystFragment = NewTrystFragment.newInstance(beginEnd.getBegin(), beginEnd.getEnd());
            // commitAllowingStateLoss lets the switch happen even when an event arrives after
            // state was saved, at the cost that such a switch may not survive a restore.
            getSupportFragmentManager().beginTransaction()
                    .remove(calendar)
                    .add(R.id.content, newTrystFragment)
                    .commitAllowingStateLoss();
        } else {
            // An existing form keeps its input; the new dates reach it by its own route, not
            // through this transaction.
            getSupportFragmentManager().beginTransaction()
                    .remove(calendar)
                    .show(newTrystFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatePickEvent event) {
        calendarFragment = CalendarFragment.newInstance();
        // hide keeps the form and what was typed in it while the new calendar covers the
        // container.
        getSupportFragmentManager().beginTransaction()
                .hide(newTrystFragment)
                .add(R.id.content, calendarFragment)
                .commitAllowingStateLoss();
    }
}
