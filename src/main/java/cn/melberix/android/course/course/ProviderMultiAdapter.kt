/*
 * Binds a list of schedule beans to rows whose layout depends on each bean's selection flag. It
 * hands every row to one of two item providers, and both providers share the same scroll view.
 */
package cn.melberix.android.course.course

import android.view.View
import cn.melberix.android.course.common.bean.StudentSchedulePageResultBean
import cn.melberix.android.course.course.adapter.ItemSelectProvider
import cn.melberix.android.course.course.adapter.ItemUnSelectProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class ProviderMultiAdapter(data: MutableList<StudentSchedulePageResultBean>, scrollClassShow: View) :
    BaseProviderMultiAdapter<StudentSchedulePageResultBean>(data) {

    init {
        addItemProvider(ItemUnSelectProvider(scrollClassShow))
        addItemProvider(ItemSelectProvider(scrollClassShow))
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun getItemType(
        data: List<StudentSchedulePageResultBean>,
        position: Int
    ): Int {
        // A selected bean returns type 1 and any other bean returns 0, and the adapter uses that
        // number to pick the registered provider.
        return if (data[position].isSelect) 1 else 0
    }

    companion object
}
