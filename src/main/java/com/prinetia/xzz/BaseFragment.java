/*
 * Base for fragments that need only a layout id: onCreateView inflates contentViewId() and returns
 * it, while the other lifecycle overrides just call through to the superclass.
 */
package com.prinetia.xzz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.prinetia.xzz.rxlife.RxLifeFragment;

public abstract class BaseFragment extends RxLifeFragment {


    @LayoutRes
    protected abstract int contentViewId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager adds the returned view to the container
        // afterwards.
        return  inflater.inflate(contentViewId(),null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
