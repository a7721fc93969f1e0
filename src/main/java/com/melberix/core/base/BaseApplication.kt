/*
 * Base Application that serves as an app-wide ViewModelStoreOwner, handing out one lazily created
 * ViewModelStore for the whole process. It also keeps a static Context, set first to the base
 * context in attachBaseContext and then replaced by the Application itself in onCreate.
 */
package com.melberix.core.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class BaseApplication : Application(), ViewModelStoreOwner {

    private val mAppViewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        context = base
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null
    }
}
