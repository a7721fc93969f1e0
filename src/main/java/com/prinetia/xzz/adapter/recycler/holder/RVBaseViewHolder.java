/*
 * View holder that wraps one inflated item layout and keeps its context and root view. Instances
 * come only from the static factory, because the constructor is private.
 */
package com.prinetia.xzz.adapter.recycler.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RVBaseViewHolder extends RecyclerView.ViewHolder {

    private View root;

    private Context mContext;

    private SparseArrayCompat<View> views = new SparseArrayCompat<>();


    public static RVBaseViewHolder createRVBaseViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        // Passing parent with attachToRoot false applies the parent's LayoutParams to the root
        // without attaching it, because RecyclerView attaches holder views itself.
        View root = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RVBaseViewHolder(context, root);
    }


    private RVBaseViewHolder(Context context, View root) {
        super(root);
        mContext = context;
        this.root = root;
    }


    public View getRoot() {
        return root;
    }

}
