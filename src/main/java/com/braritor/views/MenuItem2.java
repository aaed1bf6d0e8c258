/*
 * Mutable holder for one menu entry's title, icon, background, id, width and title style. The int
 * overloads resolve resource ids through the Context given at construction, while the other
 * setters store values as passed. The numeric fields stay 0 until set.
 */
package com.braritor.views;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class MenuItem2 {

    private String title;
    private Drawable icon;
    private Drawable background;
    private int id;
    private int width;
    private int titleColor;
    private int titleSize;
    private Context context;

    public MenuItem2(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(int resId){
        // Resolves the string at call time, so the stored Context must be non-null, and later
        // locale changes do not update the stored title.
        setTitle(context.getString(resId));
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIcon(int resId){
        // Loaded once through the Context's resources; getIcon hands back this same Drawable on
        // every call.
        this.icon = context.getResources().getDrawable(resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackground(int resId){
        this.background = context.getResources().getDrawable(resId);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
