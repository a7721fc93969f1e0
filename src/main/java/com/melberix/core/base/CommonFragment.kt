package com.melberix.core.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Base fragment that resolves its ViewModel from getOwner by reflecting on the subclass's generic
 * argument. onViewCreated runs a fixed sequence: initView, createObserver, a lazy-load check, then
 * loadDataAfterCreate. lazyLoadData runs at most once per instance, on the first onVisible call
 * that finds the lifecycle in STARTED.
 */
abstract class CommonFragment<VM : ViewModel> : Fragment() {
    private var mContext: Context? = null
    private val TAG = javaClass.javaClass.simpleName

    private val mViewModel: VM by lazy {
        val vmClass = getViewModelClass() as Class<VM>
        // getOwner defaults to this fragment. Overriding it, for example to return the hosting
        // activity, makes fragments share the instance held in that owner's store.
        ViewModelProvider(getOwner()).get(vmClass)
    }

    /**
     * Cleared after the first lazy load so later resumes skip it. It is a plain field, so a new
     * fragment instance loads again.
     */
    private var isFirst: Boolean = true

    private fun getViewModelClass(): Class<VM> {
        // 得到当前类的带有泛型的父类的类型实例，返回表示此类型实际类型参数的对象的数组。
        //父类：CommonActivity<GameViewModel>
        val type = javaClass.genericSuperclass
        //得到泛型里的class类型对象；
        val actualTypeArguments: Array<Type> = (type as ParameterizedType).actualTypeArguments
        val types = mutableListOf<Type>()
        actualTypeArguments.forEach {
            if (isVMClass(it as Class<*>)) {
                types.add(it)
            }
        }
        // The direct superclass must carry a ViewModel type argument, or indexing the empty list
        // throws.
        return types[0] as Class<VM>
    }

    fun isVMClass(clazz: Class<*>): Boolean {
        // Stops at BaseViewModel or ViewModel by name. Any other ancestry recurses until Object,
        // whose null superclass yields false.
        if (clazz.superclass != null &&
            (clazz.superclass?.name != "com.melberix.net.base.BaseViewModel"
                    && clazz.superclass?.name != "androidx.lifecycle.ViewModel")
        ) {
            return isVMClass(clazz.superclass!!)
        }
        return clazz.superclass != null
    }

    /**
     * The returned owner's store holds the ViewModel and decides how long it lives.
     */
    protected open fun getOwner(): ViewModelStoreOwner {
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        createObserver()
        onVisible()
        loadDataAfterCreate()
    }


    /**
     * 懒加载过程调用的函数
     */
    private fun onVisible() {
        // Goes on only when the state is exactly STARTED and no lazy load has happened yet. Any
        // other state, including RESUMED, returns early.
        if (!(lifecycle.currentState === Lifecycle.State.STARTED && isFirst)) {
            return
        }
        lazyLoadData()
        isFirst = false
    }
    override fun onResume() {
        super.onResume()
        // Called again on every resume, so a load skipped in onViewCreated can still happen here.
        onVisible()
    }
    /**
     * 初始化View
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 懒加载
     */
    abstract fun lazyLoadData()

    abstract fun createObserver()

    open fun loadDataAfterCreate() {}

}
