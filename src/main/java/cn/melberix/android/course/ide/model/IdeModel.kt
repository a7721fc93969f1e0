/*
 * Saves a work's data to the server through the shared request helper, then runs an optional
 * callback.
 */
package cn.melberix.android.course.ide.model

import androidx.lifecycle.ViewModel
import cn.melberix.android.course.common.bean.OpusSaveBean
import cn.melberix.android.course.common.net.CommonService
import cn.melberix.android.course.common.utils.request
import com.melberix.core.util.loge
import com.melberix.net.api.RetrofitClient

class IdeModel : ViewModel() {
    /**
     * The callback runs after the save whether it succeeds or fails, and the response status is
     * not checked; a null callback means nobody is notified.
     */
    fun opusSave(bean: OpusSaveBean, function: (() -> Unit)?) {
        request({
            RetrofitClient.create(CommonService::class.java).opusSave(bean)
        }, {
            function?.invoke()
        }, error = {
            function?.invoke()
            it.errMsg.loge(this.javaClass.name)
        })
    }
}
