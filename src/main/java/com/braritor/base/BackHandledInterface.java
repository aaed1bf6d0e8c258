/*
 * Lets the fragment on top register itself with its host activity to handle back presses.
 */
package com.braritor.base;

/**
 * 宿主Activity实现：记下当前在栈顶、处理返回键的Fragment
 */
public interface BackHandledInterface {
    void setSelectedFragment(BackHandledFragment selectedFragment);
}
