/*
 * Holds an ordered list of MenuItem2 entries, an integer view type and the Context they belong to;
 * it is the object that MenuCreator.create receives to fill.
 */
package com.braritor.views;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MenuContainer {
    private Context context;

    private List<MenuItem2> menuItems;
    private int viewType;

    public MenuContainer(Context context) {
        this.context = context;
        this.menuItems = new ArrayList<MenuItem2>();
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(MenuItem2 menuItem){
        menuItems.add(menuItem);
    }

    public void removeMenuItem(MenuItem2 menuItem){
        // MenuItem2 does not override equals, so this removes the first entry that is the same
        // object.
        menuItems.remove(menuItem);
    }

    public  List<MenuItem2> getMenuItems(){
        // Returns the live list, so changes made through it affect this container.
        return menuItems;
    }

    public MenuItem2 getMenuItem(int index){
        // Throws IndexOutOfBoundsException for an index outside 0 to size-1.
        return menuItems.get(index);
    }

    /**
     * 获取显示类型.
     * @return 类型值.
     */
    public int getViewType() {
        return viewType;
    }

    /**
     * 设置显示类型.
     * @param viewType 类型值.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
