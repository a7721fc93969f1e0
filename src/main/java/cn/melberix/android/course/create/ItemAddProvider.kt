/*
 * Supplies the add tile for the multi-type adapter. Items of view type 0 are inflated from
 * item_create_add through data binding. Tapping the tile opens the IDE screen with an empty string
 * and sign 2.
 */
package cn.melberix.android.course.create

import android.view.ViewGroup
import cn.melberix.android.course.R
import cn.melberix.android.course.databinding.ItemCreateAddBinding
import cn.melberix.android.course.ide.IDEActivity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

@Suppress("UNCHECKED_CAST")
class ItemAddProvider : BaseItemProvider<CreateCenterBean>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseDataBindingHolder<ItemCreateAddBinding>(parent.getItemView(layoutId))
    }

    /**
     * Returns 0, the same number the fragment passes when it builds its leading CreateCenterBean.
     */
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.item_create_add

    override fun convert(helper: BaseViewHolder, data: CreateCenterBean) {
        (helper as BaseDataBindingHolder<ItemCreateAddBinding>).dataBinding?.apply {
            root.setOnClickListener {
                // The bound item is not read, so every tile of this type opens the same screen.
                IDEActivity.goIDE(context, "", sign = 2)
            }
        }

    }
}
