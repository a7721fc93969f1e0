/*
 * Item delegate over RecommendData that claims every fourth position, starting at 0.
 */
package com.prinetia.xzz.adapter.recycler.example;

import com.prinetia.xzz.adapter.recycler.delegate.ItemViewDelegate;
import com.prinetia.xzz.adapter.recycler.holder.RVBaseViewHolder;

import java.util.List;

public final class RecommendDelegate  implements ItemViewDelegate<RecommendData> {

    @Override
    public boolean isForViewType(List<RecommendData> data, int position) {
        // Positions 0, 4, 8 and so on match; 5 % 4 is 1, so position 5 is not claimed.
        return position%4==0;
    }

    @Override
    public int getItemViewLayoutId() {
        return 0;
    }

    @Override
    public void convert(RVBaseViewHolder holder, List<RecommendData> data, int position) {

    }
}
