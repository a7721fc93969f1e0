/*
 * Supplies the three pages of a ViewPager2 hosted by an activity, creating a new fragment whenever
 * the pager asks for a position.
 */
package cn.melberix.android.course.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.melberix.android.course.course.CourseCenterFragment
import cn.melberix.android.course.create.CreateCenterFragment
import cn.melberix.android.course.personal.PersonalCenterFragment

class MainViewPagerAdapter(activity:FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Position 0 gives CourseCenterFragment and 1 gives CreateCenterFragment; any other index,
     * including 2, falls to PersonalCenterFragment, so getItemCount must stay in step with these
     * branches.
     */
    override fun createFragment(position: Int): Fragment = when(position){
        0 -> CourseCenterFragment()
        1 -> CreateCenterFragment()
        else -> PersonalCenterFragment()
    }

    override fun getItemCount() = 3
}
