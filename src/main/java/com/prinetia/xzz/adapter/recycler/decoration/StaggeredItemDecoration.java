/*
 * Item decoration for grids of spanCount items per line. It adds columnSpace on the left and
 * rowSpace on the top of each item, except items at the start of a line or in the first line. Span
 * and line are derived from the adapter position alone, so items must fill the spans in order, one
 * span each.
 */
package com.prinetia.xzz.adapter.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {

    private Orientation orientation;

    private int columnSpace;
    private int rowSpace;
    private int spanCount;

    /**
     * spanCount must be positive because it is used as a divisor; 0 throws ArithmeticException.
     */
    public StaggeredItemDecoration(Orientation orientation, int spanCount, int columnSpace, int rowSpace) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.columnSpace = columnSpace;
        this.rowSpace = rowSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {


        int childAdapterPosition = parent.getChildAdapterPosition(view);

        // Items in the first span and the first line get no leading space
        if (orientation == Orientation.VERTICAL){

            // The position modulo spanCount gives the span. With spanCount 3, position 4 is in
            // span 1, so it gets columnSpace on the left. Because 4 >= 3 it is past the first row,
            // so it also gets rowSpace on top.
            if (childAdapterPosition % spanCount==0){
                outRect.left = 0;
            }else {
                outRect.left = columnSpace;
            }
            if (childAdapterPosition<spanCount){
                outRect.top = 0;
            }else {
                outRect.top = rowSpace;
            }
        }else {
            // In horizontal mode spans run down each column, so the span decides the top gap and
            // the column decides the left gap.
            if (childAdapterPosition % spanCount==0){
                outRect.top = 0;
            }else {
                outRect.top = rowSpace;
            }
            if (childAdapterPosition<spanCount){
                outRect.left = 0;
            }else {
                outRect.left = columnSpace;
            }
        }
    }
}
