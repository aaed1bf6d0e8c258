package com.braritor.base;

/**
 * Row holder of a BaseListAdapter (the adapters that name it BaseHolder).
 */
public abstract class BaseHolder<T> extends BaseViewHolder<T> {
}
