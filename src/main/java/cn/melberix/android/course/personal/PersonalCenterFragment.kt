/*
 * Hosts three tabs that swap child fragments into the container view. index records the selected
 * tab, and each tab's click handler ignores a tap on the tab that is already selected. Otherwise
 * the handler clears the other two tab backgrounds, highlights its own and replaces the container
 * with a new child fragment, so a child's state is not kept across switches.
 */
package cn.melberix.android.course.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.melberix.android.course.R
import cn.melberix.android.course.common.widget.FontTextView

class PersonalCenterFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_personal_center, container, false)
    }

    // Selected tab: 0 info, 1 setting, 2 about
    var index = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shows the info tab first, as the layout highlights it; a recreated view starts there too.
        index = 0
        // replace also swaps out any child the childFragmentManager restored after recreation,
        // which keeps the container in step with index 0.
        childFragmentManager.beginTransaction().replace(R.id.container, PersonalInfoFragment()).commit()
        requireView().findViewById<FontTextView>(R.id.tvInfo).setOnClickListener {
            // Skipping the same tab avoids building a second PersonalInfoFragment over the current
            // one. Each handler follows the same steps, with its own index and fragment class.
            if (index != 0) {
                index = 0
                // Backgrounds are set by hand, so each handler must clear both other tabs and
                // highlight its own for only one tab to appear selected.
                requireView().findViewById<FontTextView>(R.id.tvSetting).background = null
                requireView().findViewById<FontTextView>(R.id.tvAbout).background = null
                requireView().findViewById<FontTextView>(R.id.tvInfo).setBackgroundResource(R.drawable.bg_personal_select)
                childFragmentManager.beginTransaction().replace(R.id.container, PersonalInfoFragment()).commit()
            }
        }

        requireView().findViewById<FontTextView>(R.id.tvSetting).setOnClickListener {
            if (index != 1) {
                index = 1
                requireView().findViewById<FontTextView>(R.id.tvInfo).background = null
                requireView().findViewById<FontTextView>(R.id.tvAbout).background = null
                requireView().findViewById<FontTextView>(R.id.tvSetting).setBackgroundResource(R.drawable.bg_personal_select)
                childFragmentManager.beginTransaction().replace(R.id.container, PersonalSettingFragment()).commit()
            }
        }
        requireView().findViewById<FontTextView>(R.id.tvAbout).setOnClickListener {
            if (index != 2) {
                index = 2
                requireView().findViewById<FontTextView>(R.id.tvSetting).background = null
                requireView().findViewById<FontTextView>(R.id.tvInfo).background = null
                requireView().findViewById<FontTextView>(R.id.tvAbout).setBackgroundResource(R.drawable.bg_personal_select)
                childFragmentManager.beginTransaction().replace(R.id.container, PersonalAboutFragment()).commit()
            }
        }
    }
}
