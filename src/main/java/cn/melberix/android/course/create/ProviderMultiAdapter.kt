/*
 * Feeds one CreateCenterBean list to three registered row providers and routes each row to a
 * provider through the bean's type field. Only the normal-row provider receives sign and
 * deleteCall.
 */
package cn.melberix.android.course.create

import com.chad.library.adapter.base.BaseProviderMultiAdapter

class ProviderMultiAdapter(
    data: MutableList<CreateCenterBean>,
    private val sign: Int,
    private val deleteCall: (data: CreateCenterBean) -> Unit
) : BaseProviderMultiAdapter<CreateCenterBean>(data) {
    init {
        addItemProvider(ItemAddProvider())
        addItemProvider(ItemNormalProvider(sign, deleteCall))
        addItemProvider(ItemTemplateProvider()) //可自己添加其他 Provider
    }

    /**
     * A type of 1 goes to ItemNormalProvider and 2 to ItemTemplateProvider.
     */
    override fun getItemType(data: List<CreateCenterBean>, position: Int): Int {
        //根据不同数据类型返回不同Item
        return data[position].type
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    companion object

}
