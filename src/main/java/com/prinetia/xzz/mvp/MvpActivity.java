/*
 * Creates the presenter through the subclass's createPresenter right after super.onCreate, so
 * anything run inside super.onCreate still sees presenter as null.
 */
package com.prinetia.xzz.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.prinetia.xzz.BaseActivity;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P presenter;

    private void initPresenter() {
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }
}
