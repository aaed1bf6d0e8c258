/*
 * Runs a bottom tab bar of five tabs. Each tab is backed by a fragment that createTab builds on
 * its first selection; after that it is only hidden or shown, so a tab keeps its state while
 * others are active. The RadioGroup listener finds the checked id's index in TAB_IDS and calls
 * showTab, which hides the current fragment and shows or adds the chosen one in a single
 * transaction. Fragments are tagged "tab" plus their index so that onCreate can find them again
 * after recreation.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.braritor.base.BaseActivity;
import com.braritor.fragment.MyHomePageFragment;
import com.braritor.fragment.DestinationFragment;
import com.braritor.fragment.PreferentialParentFragment;
import com.braritor.slidemenuframe.R;

/**
 * The main screen: a tab bar over the city home, the deals, the local guides, the travel
 * companions and the Me page. Each tab's fragment is made once and then shown or hidden.
 */
public class MainActivity extends BaseActivity {

    /**
     * Order matters: position i here is the index createTab switches on and the suffix of the
     * fragment's tag.
     */
    private static final int[] TAB_IDS = {R.id.tab_destination, R.id.tab_preferential,
            R.id.tab_aborigine, R.id.tab_tryst, R.id.tab_me};

    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet. It also starts at -1 after recreation, so the first showTab
     * hides nothing itself.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideActionBar();
        // All restored fragments are hidden first. Checking the first tab below then shows tab 0,
        // because currentTab is -1 and tabs[0] was already found by its tag.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < TAB_IDS.length; i++) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (tabs[i] != null) {
                    restored.hide(tabs[i]);
                }
            }
            restored.commitAllowingStateLoss();
        }
        RadioGroup tabBar = (RadioGroup) findViewById(R.id.main_tabs);
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        tabBar.check(TAB_IDS[0]);
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && tabs[currentTab] != null) {
            ft.hide(tabs[currentTab]);
        }
        // A null from createTab leaves the slot empty and adds nothing, but currentTab still moves
        // to that index.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            if (tabs[index] != null) {
                ft.add(R.id.content, tabs[index], "tab" + index);
            }
        } else {
            ft.show(tabs[index]);
        }
        ft.commitAllowingStateLoss();
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new DestinationFragment();
            case 1:
                return new PreferentialParentFragment();
            case 2:
                return new com.braritor.fragment.AboriginesHomePageFragment();
            case 3:
                return new com.braritor.fragment.TrystCenterFragment();
            case 4:
                return new MyHomePageFragment();
            default:
                return null;
        }
    }
}
