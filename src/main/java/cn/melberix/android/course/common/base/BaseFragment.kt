/*
 * Base fragment that inflates its data-binding layout in onCreateView and drops it in
 * onDestroyView, so mBinding is non-null only while the fragment's view exists.
 */
package cn.melberix.android.course.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    private var _binding: B? = null
    val mBinding: B? get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false)
        return _binding!!.root
    }

    abstract fun setLayoutId(): Int

    override fun onDestroyView() {
        super.onDestroyView()
        _binding?.unbind()
        // Clearing the reference lets the old view be collected while the fragment instance stays
        // alive, for example on the back stack.
        _binding = null
    }
}
