/*
 * Item decoration that puts a fixed gap between the items of a single row or column. Every item
 * except the first is offset on its leading edge: the top for VERTICAL, the left otherwise.
 */
package com.prinetia.xzz.adapter.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {


    private Orientation orientation;
    private int space;

    /**
     * space is in pixels, written straight into the offset Rect; any orientation other than
     * VERTICAL, including null, is handled as horizontal.
     */
    public LinearItemDecoration(Orientation orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // This can be RecyclerView.NO_POSITION (-1) for an item being removed; that value takes
        // the else branches and gets the full gap.
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        // The first item gets no leading space, every following item is offset by space
        if (orientation == Orientation.VERTICAL){
            if (childAdapterPosition ==0){
                outRect.top = 0;
            }else {
                outRect.top = this.space;
            }
        }else {
            if (childAdapterPosition == 0){
                outRect.left = 0;
            }else {
                outRect.left = this.space;
            }
        }

    }
}
