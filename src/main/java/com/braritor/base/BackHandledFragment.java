/*
 * Base fragment that ties back-key handling to its host activity. onCreate requires the activity
 * to implement BackHandledInterface and keeps it as a field. onStart then passes this fragment to
 * setSelectedFragment each time the fragment starts.
 */
package com.braritor.base;

import android.os.Bundle;

/**
 * 内部Fragment处理返回事件接口
 * */
public abstract class BackHandledFragment extends BaseFragment{
    protected BackHandledInterface backHandledInterface;

    /**
     * 所有继承BackHandledFragment的子类都将在这个方法中实现物理Back键按下后的逻辑
     */
    public abstract boolean handleBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast with ClassCastException during creation, so onStart can use the field without
        // a null check.
        if(!(getActivity() instanceof BackHandledInterface)){
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }else{
            this.backHandledInterface = (BackHandledInterface)getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //告诉FragmentActivity，当前Fragment在栈顶
        backHandledInterface.setSelectedFragment(this);
    }
}
