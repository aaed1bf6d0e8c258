package com.braritor.views;

/**
* <p>
*     菜单创建接口
* </p>
*/
public interface MenuCreator {
    /**
     * Fills the given container with menu items.
     */
    public void create(MenuContainer menu);
}
