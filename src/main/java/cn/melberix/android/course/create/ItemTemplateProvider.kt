/*
 * Shows rows of view type 2 as template entries with a fixed title and the bean's cover image.
 * Tapping one sends the bean's bcmUrl to IDEActivity.goIDE. No delete or long-press handling
 * exists here.
 */
package cn.melberix.android.course.create

import android.view.ViewGroup
import cn.melberix.android.course.R
import cn.melberix.android.course.databinding.ItemCreateTemplateBinding
import cn.melberix.android.course.ide.IDEActivity
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemTemplateProvider : BaseItemProvider<CreateCenterBean>() {
    override val itemViewType: Int = 2
    override val layoutId: Int = R.layout.item_create_template

    override fun convert(helper: BaseViewHolder, data: CreateCenterBean) {
        // A null binding leaves the row unbound, the same as in the normal provider.
        val binding = (helper as BaseDataBindingHolder<*>).dataBinding as ItemCreateTemplateBinding?
        binding ?: return
        binding.tvName.text = "作品模板"
        val loader = Coil.imageLoader(binding.ivIcon.context)
        val request = ImageRequest.Builder(binding.ivIcon.context)
            .data(data.coverUrl)
            .target(binding.ivIcon)
            .transformations(RoundedCornersTransformation(16f, 16f, 16f, 16f))
            .build()
        loader.enqueue(request)
        binding.root.setOnClickListener {
            // Unlike a normal row, this passes bcmUrl and a constant 2 rather than a saved work
            // and the adapter's sign.
            IDEActivity.goIDE(context, data.bcmUrl, 2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseDataBindingHolder<ItemCreateTemplateBinding>(parent.getItemView(layoutId))
    }

}
