/*
 * Creates the presenter through the subclass's createPresenter right after super.onCreate, so
 * anything reached from super.onCreate still sees presenter as null.
 */
package com.prinetia.xzz.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.prinetia.xzz.BaseFragment;

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
    protected P presenter;

    private void initPresenter() {
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }
}
