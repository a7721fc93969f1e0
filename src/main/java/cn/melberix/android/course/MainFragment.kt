package cn.melberix.android.course

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.melberix.android.course.adapter.MainViewPagerAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Hosts the three tabs: 0 course, 1 create, 2 personal (MainViewPagerAdapter). Posting a page
 * index under this class's name switches to that tab.
 */
class MainFragment : Fragment(R.layout.fragment_main) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        val tabs = listOf<View>(view.findViewById(R.id.tvCourse), view.findViewById(R.id.tvCreate), view.findViewById(R.id.tvPersonal))
        viewPager.adapter = MainViewPagerAdapter(requireActivity())
        // The tabs hold horizontal lists, so pages change only through the tab bar.
        viewPager.isUserInputEnabled = false
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
            }
        })
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { viewPager.setCurrentItem(index, false) }
        }
        LiveEventBus.get(MainFragment::class.java.name, Int::class.javaObjectType).observe(viewLifecycleOwner) {
            viewPager.setCurrentItem(it, false)
        }
    }
}
