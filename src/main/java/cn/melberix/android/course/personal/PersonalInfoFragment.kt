/*
 * Shows the signed-in user's avatar, nickname, birthday, id and sex from PersonalModel, and covers
 * the page with a login prompt when no user is signed in. onViewCreated binds the model, asks it
 * for the user info and observes its LiveData fields, with each observer writing one view. A login
 * bus event then shows or hides the prompt. onResume asks for the info again and rechecks the
 * login state, so the page refreshes whenever it returns to the foreground.
 */
package cn.melberix.android.course.personal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import cn.melberix.android.account.MelbeRixAccount
import cn.melberix.android.course.R
import cn.melberix.android.course.common.base.BaseFragment
import cn.melberix.android.course.common.widget.EmptyFrameLayout
import cn.melberix.android.course.common.widget.FontTextView
import cn.melberix.android.course.databinding.FragmentPersonalInfoBinding
import cn.melberix.android.course.login.LoginActivity
import cn.melberix.android.course.login.bean.LoginEvent
import cn.melberix.android.course.personal.model.PersonalModel
import coil.load
import coil.transform.RoundedCornersTransformation
import com.jeremyliao.liveeventbus.LiveEventBus
import me.jessyan.autosize.utils.AutoSizeUtils

class PersonalInfoFragment : BaseFragment<FragmentPersonalInfoBinding>() {
    override fun setLayoutId(): Int {
        return R.layout.fragment_personal_info
    }

    /**
     * Scoped to this fragment by viewModels, so the model outlives view recreation, while the
     * observers below are bound to viewLifecycleOwner and are dropped when the view is destroyed.
     */
    val model: PersonalModel by viewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding?.vm = model
        model.userInfo()
        // Radius of 68dp in pixels, applied to all four corners of each avatar the model emits.
        val r = AutoSizeUtils.dp2px(requireContext(), 68f).toFloat()
        model.avatarUrl.observe(viewLifecycleOwner) {
            requireView().findViewById<ImageView>(R.id.ivIcon).load(it) {
                transformations(RoundedCornersTransformation(r, r, r, r))
            }
        }
        model.nickName.observe(viewLifecycleOwner) {
            requireView().findViewById<FontTextView>(R.id.tvNickName).text = it
        }
        model.mBirthday.observe(viewLifecycleOwner) {
            requireView().findViewById<FontTextView>(R.id.tvBirthDay).text = it
        }
        model.id.observe(viewLifecycleOwner) {
            requireView().findViewById<FontTextView>(R.id.tvId).text = it
        }
        model.sex.observe(viewLifecycleOwner) {
            requireView().findViewById<FontTextView>(R.id.tvSex).text = it
        }
        // Hide the empty layout on login, otherwise show the login prompt
        LiveEventBus.get("login", LoginEvent::class.java).observe(viewLifecycleOwner) {
            if (it.isLogin) {
                requireView().findViewById<View>(R.id.emptyLayout).visibility = View.GONE
            } else {
                // The prompt's button opens LoginActivity; initEmptyView repeats the same setup.
                requireView().findViewById<EmptyFrameLayout>(R.id.emptyLayout).showStatus(4, false).setBtnCallBack {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            }
        }
    }

    override fun onResume() {
        model.userInfo()
        initEmptyView()
        super.onResume()
    }

    private fun initEmptyView() {
        // Acts only when signed out; when signed in it leaves emptyLayout as it is, and hiding the
        // layout is left to the login event observed above.
        if (!MelbeRixAccount.isLogin()) {
            requireView().findViewById<EmptyFrameLayout>(R.id.emptyLayout).showStatus(4, false).setBtnCallBack {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }
    }
}
