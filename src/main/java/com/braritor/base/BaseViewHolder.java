package com.braritor.base;

/**
 * BaseListAdapter 一行的 holder：绑定好的view在字段里，loadData 把一项数据填进去。
 */
public abstract class BaseViewHolder<T> {

    public abstract void loadData(T item, int position);
}
