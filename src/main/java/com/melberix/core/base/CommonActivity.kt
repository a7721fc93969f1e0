package com.melberix.core.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melberix.core.util.ShakeManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.gyf.immersionbar.ktx.hideStatusBar
import com.gyf.immersionbar.ktx.showStatusBar

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Base activity that applies ImmersionBar settings right after super.onCreate, optionally attaches
 * a shake observer, and lazily gets its ViewModel by reading the subclass's generic type argument
 * through reflection. Subclasses adjust the bars and shake handling by overriding needShowStatus,
 * darkStatus, isHideBar, openShake and onShake.
 */
open class CommonActivity<VM : ViewModel> : AppCompatActivity() {
    private val TAG = javaClass.javaClass.simpleName

    /**
     * Built on first access only. The provider is scoped to this activity, so the same instance
     * survives configuration changes.
     */
    private val mViewModel: VM by lazy {
        val vmClass = getViewModelClass() as Class<VM>
        ViewModelProvider(this).get(vmClass)
    }

    private fun fullScreen() {
        val immersionBar = ImmersionBar.with(this)
        if (needShowStatus()) {
            // 显示状态栏
            showStatusBar()
            immersionBar.statusBarDarkFont(darkStatus())
            immersionBar.navigationBarColor("#FFFFFF")
            immersionBar.navigationBarDarkIcon(darkStatus())
        } else {
            //隐藏状态栏
            hideStatusBar()
            immersionBar.fullScreen(true)
        }

        // Hides the navigation bar only when the device has one and isHideBar returns true, which
        // is the default.
        if (hasNavigationBar && isHideBar()) {
            //隐藏底部状态栏
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        // init applies every option set on the builder above, so all options must be set before
        // this call.
        immersionBar.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullScreen()
        if (openShake()) {
            // The observer forwards each shake to onShake.
            lifecycle.addObserver(ShakeManager.create { onShake() })
        }
    }

    // 获取ViewModel的.class类
    private fun getViewModelClass(): Class<VM> {
        // 得到当前类的带有泛型的父类的类型实例，返回表示此类型实际类型参数的对象的数组。
        //父类：CommonActivity<GameViewModel>
        val type = javaClass.genericSuperclass
        //得到泛型里的class类型对象；
        val actualTypeArguments: Array<Type> = (type as ParameterizedType).actualTypeArguments
        val types = mutableListOf<Type>()
        actualTypeArguments.forEach {
            // Each type argument must be a plain class, because a parameterized argument fails
            // this cast.
            if (isVMClass(it as Class<*>)) {
                types.add(it)
            }
        }
        // Picks the first argument that passes isVMClass. The subclass must extend CommonActivity
        // directly with a ViewModel type argument; otherwise the cast above fails or this list is
        // empty and indexing throws.
        return types[0] as Class<VM>
    }

    fun isVMClass(clazz: Class<*>): Boolean {
        // Walks up the superclass chain comparing names only. For GameViewModel extending
        // BaseViewModel, the first check matches and returns true; for String, the walk reaches
        // Object, whose superclass is null, so it returns false.
        if (clazz.superclass != null
            && (clazz.superclass?.name != "com.melberix.net.base.BaseViewModel"
                    && clazz.superclass?.name != "com.melberix.grow.course.ui.BaseViewModel"
                    && clazz.superclass?.name != "androidx.lifecycle.ViewModel")
        ) {
            return isVMClass(clazz.superclass!!)
        }
        return clazz.superclass != null
    }


    /**
     * 是否显示状态栏
     */
    open fun needShowStatus(): Boolean {
        return true
    }

    /**
     * 是否改变状态栏字体颜色
     */
    open fun darkStatus(): Boolean {
        return true
    }

    /**
     * 是否隐藏底部状态栏
     */
    open fun isHideBar(): Boolean {
        return true
    }

    /**
     * 摇一摇的开关
     */
    open fun openShake(): Boolean {
        return false
    }

    /**
     * 摇一摇事件的回调
     */
    open fun onShake() {

    }


}
