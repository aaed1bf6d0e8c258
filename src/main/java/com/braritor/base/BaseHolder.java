package com.braritor.base;

/**
 * The row holder of a BaseListAdapter under the name the older adapters use.
 */
public abstract class BaseHolder<T> extends BaseViewHolder<T> {
}
