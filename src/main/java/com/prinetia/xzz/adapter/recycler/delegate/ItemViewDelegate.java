/*
 * Contract for one item view type: it claims positions, names a layout, and binds data into a
 * holder.
 */
package com.prinetia.xzz.adapter.recycler.delegate;

import com.prinetia.xzz.adapter.recycler.holder.RVBaseViewHolder;

import java.util.List;

public interface ItemViewDelegate<T> {

    boolean isForViewType(List<T> datas, int position);

    int getItemViewLayoutId();

    void convert(RVBaseViewHolder holder, List<T> datas, int position);
}
