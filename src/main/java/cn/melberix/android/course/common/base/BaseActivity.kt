/*
 * Base activity that inflates a data-binding layout whose id the subclass supplies, makes its root
 * the content view, and releases it on destroy, so mBinding is non-null only from onCreate until
 * onDestroy.
 */
package cn.melberix.android.course.common.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    private var _binding: B? = null

    val mBinding: B? get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The parent is null and attachToRoot false because setContentView attaches the root on
        // the next line.
        _binding = DataBindingUtil.inflate(LayoutInflater.from(this), setLayoutId(), null, false)
        // Lets LiveData expressions in the layout observe this activity's lifecycle.
        _binding!!.lifecycleOwner = this
        setContentView(_binding!!.root)
    }


    abstract fun setLayoutId(): Int

    override fun onDestroy() {
        super.onDestroy()
        _binding?.unbind()
        _binding = null
    }

}
