/*
 * Hosts a content fragment under a two-tab switch and shows either that content or an empty-state
 * panel, depending on network and login. onViewCreated sets a background on tablets, installs the
 * child fragment, wires the tabs and observes sticky login events. onResume and each tab switch
 * rerun initEmptyView, which checks connectivity first and then the account. The view itself holds
 * the tab state: tvOne having a background marks it as selected.
 */
package cn.melberix.android.course.create

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import cn.melberix.android.account.MelbeRixAccount
import cn.melberix.android.course.R
import cn.melberix.android.course.common.utils.Util
import cn.melberix.android.course.common.utils.backgroundCompress
import cn.melberix.android.course.common.utils.showCenterToast
import cn.melberix.android.course.common.widget.EmptyFrameLayout
import cn.melberix.android.course.common.widget.FontTextView
import cn.melberix.android.course.login.LoginActivity
import cn.melberix.android.course.login.bean.LoginEvent

import com.melberix.core.util.NetUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class CreateCenterFragment :
    Fragment(if (Util.isPad()) R.layout.create_fragment_center else R.layout.create_fragment_center_phone) {

    /**
     * One instance is kept for the fragment's life. The tab handlers and initEmptyView call it
     * directly, and it is re-installed on each onViewCreated.
     */
    val fragment: CreateContentFragment = CreateContentFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (Util.isPad()) {
            backgroundCompress(
                requireView().findViewById(R.id.root),
                R.drawable.bg_phone_background
            )
        }
        // replace rather than add, so a recreated view does not stack a second copy into
        // R.id.content.
        childFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .commit()
        val tvOne = requireView().findViewById<FontTextView>(R.id.tvOne)
        val tvTwo = requireView().findViewById<FontTextView>(R.id.tvTwo)
        tvOne.setOnClickListener {
            // A null background means tvTwo is selected; clicking the tab that is already selected
            // does nothing.
            if (tvOne.background == null) {
                tvOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                tvOne.setBackgroundResource(R.drawable.shape_left_blue_2)
                tvTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_gray_6))
                tvTwo.background = null
                // This runs before initEmptyView, which reads fragment.getSign() to choose the
                // login prompt.
                fragment.selectData(2)
                initEmptyView()
            }
        }

        tvTwo.setOnClickListener {
            // This mirrors tvOne's handler: it acts only while tvOne is selected and passes 0
            // instead of 2.
            if (tvOne.background != null) {
                tvTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                tvTwo.setBackgroundResource(R.drawable.shape_left_blue_2)
                tvOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_gray_6))
                tvOne.background = null
                fragment.selectData(0)
                initEmptyView()
            }
        }
        // The sticky observer receives the last posted LoginEvent at once and stops with the view
        // lifecycle. Unlike initEmptyView, it ignores connectivity and uses showStatus's default
        // text.
        LiveEventBus.get("login", LoginEvent::class.java).observeSticky(viewLifecycleOwner, Observer {
            if (it.isLogin) {
                requireView().findViewById<View>(R.id.emptyLayout).visibility = View.GONE
                requireView().findViewById<View>(R.id.flContent).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.flContent).visibility = View.GONE
                requireView().findViewById<EmptyFrameLayout>(R.id.emptyLayout)
                    .showStatus(0, false)
                    .setBtnCallBack { startActivity(Intent(requireContext(), LoginActivity::class.java)) }
            }
        })
    }

    override fun onResume() {
        // requireView() is valid here because the view exists by onResume.
        initEmptyView()
        super.onResume()
    }

    private fun initEmptyView() {
        // Network is checked before login, so an offline user sees the network state even when
        // logged in.
        if (NetUtil.isNetworkConnected(requireContext())) {
            if (MelbeRixAccount.isLogin()) {
                requireView().findViewById<View>(R.id.emptyLayout).visibility = View.GONE
                requireView().findViewById<View>(R.id.flContent).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.flContent).visibility = View.GONE
                requireView().findViewById<EmptyFrameLayout>(R.id.emptyLayout)
                    .showStatus(
                        0, false,
                        if (fragment.getSign() == 2)
                            "登录后才能自由创作哦～"
                        else
                            "登录后才能查看课堂作品哦～"
                    )
                    .setBtnCallBack { startActivity(Intent(requireContext(), LoginActivity::class.java)) }
            }
        } else {
            requireView().findViewById<View>(R.id.flContent).visibility = View.GONE
            requireView().findViewById<EmptyFrameLayout>(R.id.emptyLayout)
                .showStatus(2, false)
                .setBtnCallBack {
                    // Retry rechecks connectivity. If connected, it rebuilds this state and calls
                    // the child's onResume directly; otherwise it shows a toast and the panel
                    // stays.
                    if (NetUtil.isNetworkConnected(requireContext())) {
                        initEmptyView()
                        fragment.onResume()
                    } else {
                        showCenterToast("网络正在开小差")
                    }
                }
        }
    }
}
