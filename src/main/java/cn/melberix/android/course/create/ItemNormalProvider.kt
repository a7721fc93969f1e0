/*
 * Shows rows of view type 1 in the create list: the work's name capped at 18 characters, its cover
 * with rounded corners, and a tap that hands the saved work and sign to IDEActivity.goIDE. A long
 * press shows a delete button only when sign is 2. Confirming the popup passes the bean to
 * deleteCall, and cancelling hides the button again.
 */
package cn.melberix.android.course.create

import android.view.View
import android.view.ViewGroup
import cn.melberix.android.course.R
import cn.melberix.android.course.common.popup.CommonConfirmPopup
import cn.melberix.android.course.common.utils.setTextWithMaxLength
import cn.melberix.android.course.databinding.ItemCreateNormalBinding
import cn.melberix.android.course.ide.IDEActivity
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup

class ItemNormalProvider(private val sign: Int, val deleteCall: (data: CreateCenterBean) -> Unit) :
    BaseItemProvider<CreateCenterBean>() {
    /**
     * This must equal the type that ProviderMultiAdapter.getItemType reads from the bean, or these
     * rows are never bound here.
     */
    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.item_create_normal

    override fun convert(helper: BaseViewHolder, data: CreateCenterBean) {
        // The cast relies on onCreateViewHolder below having built a data-binding holder; if the
        // binding is null, the row is left unbound.
        val binding = (helper as BaseDataBindingHolder<*>).dataBinding as ItemCreateNormalBinding?
        binding ?: return
        binding.tvName.setTextWithMaxLength(18, data.name.toString())
        // A recycled row must not keep the delete button of the work it showed before.
        binding.tvDelete.visibility = View.GONE
        val loader = Coil.imageLoader(binding.ivIcon.context)
        // Each corner gets a 16-pixel radius, and the image loads asynchronously into the recycled
        // ivIcon.
        val request = ImageRequest.Builder(binding.ivIcon.context)
            .data(data.coverUrl)
            .target(binding.ivIcon)
            .transformations(RoundedCornersTransformation(16f, 16f, 16f, 16f))
            .build()
        loader.enqueue(request)
        binding.root.setOnClickListener {
            IDEActivity.goIDE(context, data.opusSaveBean, sign)
        }
        // Returning true consumes the long press, so the tap listener does not also fire and open
        // the editor.
        binding.root.setOnLongClickListener {
            if (sign == 2) {
                binding.tvDelete.visibility = View.VISIBLE
                // Each long press installs a fresh listener, replacing the one that an earlier
                // press attached.
                binding.tvDelete.setOnClickListener {
                    XPopup.Builder(context)
                        .asCustom(CommonConfirmPopup(context, "删除", "删除后，将无法找回作品", 0, false) { isOk ->
                            if (isOk) {
                                // The provider does not remove the row itself; updating the list
                                // is left to whoever supplied deleteCall.
                                deleteCall.invoke(data)
                            } else {
                                binding.tvDelete.visibility = View.GONE
                            }
                        })
                        .show()
                }

            }
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseDataBindingHolder<ItemCreateNormalBinding>(parent.getItemView(layoutId))
    }

}
