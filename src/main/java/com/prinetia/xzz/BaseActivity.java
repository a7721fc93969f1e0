/*
 * Base for activities: each subclass supplies a layout id and may override hooks for the toolbar
 * id, status bar color, full-screen mode, status font mode and navigation visibility. onCreate
 * reads these hooks in a fixed order around inflating the layout. When a toolbar id is given, the
 * toolbar grows by the status bar height, and the result is kept in toolBarHeight for subclasses.
 */
package com.prinetia.xzz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.prinetia.xzz.rxlife.RxLifeActivity;
import com.prinetia.xzz.utils.StatusBarUtil;

public abstract class BaseActivity extends RxLifeActivity {


    /**
     * Holds the measured toolbar height plus the status bar height, set in onCreate; it stays 0
     * when toolBarId returns 0.
     */
    protected int toolBarHeight = 0;

    @LayoutRes
    protected abstract int contentViewId();

    /**
     * Return 0 to skip toolbar resizing; any other id must exist in the content layout, since the
     * findViewById result is used directly.
     */
    @IdRes
    protected int toolBarId(){
        return 0;
    }

    @ColorInt
    protected int statusBarColor(){
        return Color.TRANSPARENT;
    }

    protected boolean screenFull(){
        return true;
    }

    protected boolean statusFontMode(){
        return true;
    }

    protected boolean showNavigation(){
        return true;
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling runs before setContentView, and statusFontMode and statusBarColor are
        // read only when screenFull is true.
        if (screenFull()){
            StatusBarUtil.setStatusBarDark(this,statusFontMode(),statusBarColor());
        }
        if (!showNavigation()){
            StatusBarUtil.hideNavigationBar(this);
        }
        setContentView(View.inflate(this,contentViewId(),null));

        // Stretch the toolbar so it also covers the status bar area
        if (toolBarId()!=0){
            View toolBar = findViewById(toolBarId());
            // measure(0,0) passes UNSPECIFIED specs, so the toolbar reports the height it wants
            // before layout; for example 56px measured plus 24px status bar gives 80.
            toolBar.measure(0,0);
            toolBarHeight = toolBar.getMeasuredHeight()+ StatusBarUtil.getStatusBarHeight(this);
            toolBar.getLayoutParams().height = toolBarHeight;
        }


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
