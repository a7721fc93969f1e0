/*
 * Hosts a tools SDK web view that edits a work, which is loaded from a saved work bean, from a
 * file URL or with no arguments, and saves the result through the SDK and then IdeModel. onCreate
 * configures CMToolsManager only when a cached user exists: it sets up permission prompts, a
 * session listener whose events drive auto-save, manual save, exit and submit, and the user data.
 * Every save goes through save, which does not call the SDK while isError is true, that is, until
 * the tool reports it has loaded. Leaving by back press or the EXIT button shows the loading
 * overlay, saves, destroys the tool, posts true on the "IDEActivitySave" LiveEventBus channel and
 * then finishes. Permission callbacks are kept in fields so that onActivityResult can answer them
 * after the user returns from the permission screen.
 */
package cn.melberix.android.course.ide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import cn.melberix.android.account.MelbeRixAccount
import cn.melberix.android.course.R
import cn.melberix.android.course.common.bean.OpusSaveBean
import cn.melberix.android.course.common.popup.CommonConfirmPopup
import cn.melberix.android.course.common.utils.DateFormats
import cn.melberix.android.course.common.utils.logFq
import cn.melberix.android.course.common.utils.showTopToast
import cn.melberix.android.course.common.widget.FontTextView
import cn.melberix.android.course.common.widget.InterceptConstraintLayout
import cn.melberix.android.course.ide.model.IdeModel
import cn.melberix.android.course.personal.popup.PermissionPopup
import com.blankj.utilcode.util.SPUtils
import com.melberix.toolssdk.CMTEnvMode
import com.melberix.toolssdk.CMToolSessionListener
import com.melberix.toolssdk.CMToolsManager
import com.melberix.toolssdk.ToolsWebView
import com.melberix.toolssdk.model.dsbridge.IResult
import com.melberix.toolssdk.model.dsbridge.ToolsError
import com.melberix.toolssdk.model.dsbridge.ToolsEvent
import com.melberix.toolssdk.permissionx.PermissionRequestListener
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup

class IDEActivity : AppCompatActivity() {
    /**
     * Set from the "bean" extra in onCreate. saveShowDialog reads firstCommitIs from it, and save
     * reuses it as the bean it sends, so save's field changes persist here.
     */
    var opusSaveBean: OpusSaveBean? = null
    /**
     * Activity-scoped view model that receives every bean built by save through opusSave, along
     * with the caller's completion callback.
     */
    private val ideModel by viewModels<IdeModel>()
    var storagePermissionCallback: ((Boolean) -> Unit)? = null
    var audioPermissionCallback: ((Boolean) -> Unit)? = null

    /**
     * Gates the automatic save in toolSessionEvent. Once callBack has cleared it, no WORK event
     * auto-saves again for the life of this activity.
     */
    var isAutoSave = true

    // Stays true until the tool has finished loading; saving is skipped meanwhile
    var isError = true

    /**
     * Reads three extras: url, bean, and sign, which defaults to 2. sign decides whether the
     * upload button is shown and whether the save button copies the work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the navigation bar so the tool web view can use the full screen.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val url = intent.getStringExtra("url")
        val bean = intent.getSerializableExtra("bean")
        val sign = intent.getIntExtra("sign", 2)
        setContentView(R.layout.activity_ideactivity)
        val tvLoadingContent = findViewById<FontTextView>(R.id.tvLoadingContent)
        tvLoadingContent.text = "加载中..."
        val cachedUserInfo = MelbeRixAccount.getCachedUserInfo()
        // With no cached user nothing below runs, so the tool is never configured or loaded,
        // isError stays true and every save just runs its callbacks.
        cachedUserInfo?.let { userInfoVO ->
            CMToolsManager.init(this)
                .envMode(CMTEnvMode.RELEASE)
                .setToolsWebView(findViewById<ToolsWebView>(R.id.toolsWebView))
                .setPermissionRequestListener(object : PermissionRequestListener {
                    // Answers at once when storage is already granted. Otherwise the popup's
                    // result is passed on to callback, and the stored copy is answered again in
                    // onActivityResult.
                    override fun onRequestExternalStoragePermission(callback: (Boolean) -> Unit): Boolean {
                        if (XXPermissions.isGranted(this@IDEActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            callback.invoke(true)
                        } else {
                            // Kept so onActivityResult can report the outcome after the user
                            // returns from the permission screen. audioPermissionCallback serves the same
                            // role for audio.
                            storagePermissionCallback = callback
                            XPopup.Builder(this@IDEActivity)
                                .asCustom(
                                    PermissionPopup(
                                        this@IDEActivity, "android.permission.WRITE_EXTERNAL_STORAGE"
                                    ) {
                                        callback.invoke(it)
                                    }
                                )
                                .show()
                        }
                        return true
                    }

                    // Same flow as the storage request, but for RECORD_AUDIO and
                    // audioPermissionCallback.
                    override fun onRequestRecordAudioPermission(callback: (Boolean) -> Unit): Boolean {
                        if (XXPermissions.isGranted(this@IDEActivity, "android.permission.RECORD_AUDIO")) {
                            callback.invoke(true)
                        } else {
                            audioPermissionCallback = callback
                            XPopup.Builder(this@IDEActivity)
                                .asCustom(
                                    PermissionPopup(
                                        this@IDEActivity, "android.permission.RECORD_AUDIO"
                                    ) {
                                        callback.invoke(it)
                                    }
                                )
                                .show()
                        }
                        return true
                    }
                })
                .setToolsData("ROKI", MelbeRixAccount.getAccountToken(), "1", "123456")
                .setSessionListener(object : CMToolSessionListener {
                    override fun toolLoadDidStart() {
                        logFq("toolLoadDidStart")
                    }

                    // Switches to the UI thread because it touches a view. Clearing isError here
                    // is what lets save call the SDK from now on, and hiding clLoading re-enables
                    // the EXIT button handling.
                    override fun toolLoadDidFinish() {
                        runOnUiThread {
                            isError = false
                            findViewById<InterceptConstraintLayout>(R.id.clLoading).visibility = View.GONE
                        }
                    }

                    // Handles one event per call. A single event can start an auto-save and then,
                    // in the loop, also match an EXIT, UPLOAD_WORK or SAVE entry.
                    override fun toolSessionEvent(toolsEvent: ToolsEvent) {
                        logFq("toolSessionEvent")
                        // Auto-save fires on a WORK event whose values include SAVE, but not for a
                        // type SAVE entry, which the loop below saves, so the work is saved once.
                        // isAutoSave is cleared in callBack, which runs on success, failure and
                        // before loading finishes alike.
                        if (isAutoSave && toolsEvent.name == "WORK") {
                            toolsEvent.value?.let {
                                // containsValue checks every key's value. For example
                                // {"type":"STATE","status":"SAVE"} auto-saves, while
                                // {"type":"SAVE"} is skipped here and saved by the loop below
                                // instead.
                                if (it.isNotEmpty() && toolsEvent.value.containsValue("SAVE") && it["type"] != "SAVE") {
                                    logFq("opusSaveBean")
                                    // isAutoSave is cleared only when save reports back, not when
                                    // the save starts.
                                    save(false) {
                                        isAutoSave = false
                                    }
                                }
                            }
                        }
                        // Entries are checked in map iteration order, and the first handled button
                        // or type entry ends the whole method.
                        toolsEvent.value?.let {
                            it.entries.forEach { entry ->
                                when {
                                    entry.key == "button" -> {
                                        when (entry.value) {
                                            "EXIT" -> {
                                                // Moves to the UI thread because clLoading and
                                                // tvLoadingContent are views.
                                                runOnUiThread {
                                                    val clLoading =
                                                        findViewById<InterceptConstraintLayout>(R.id.clLoading)
                                                    // A visible overlay means the tool is still loading
                                                    // or a save or submit is running, so EXIT does
                                                    // nothing in those states.
                                                    if (clLoading.visibility != View.VISIBLE) {
                                                        // Setting the saving label also makes onBackPressed
                                                        // ignore presses while this exit save runs.
                                                        tvLoadingContent.text = "作品保存中..."
                                                        clLoading.visibility = View.VISIBLE
                                                        // Within each save result, ideCallback destroys the
                                                        // tool before callBack posts the result and finishes
                                                        // the activity.
                                                        save(false, ideCallback = {
                                                            CMToolsManager.destroy()
                                                        }, callBack = {
                                                            LiveEventBus.get("IDEActivitySave", Boolean::class.java)
                                                                .post(true)
                                                            clLoading.visibility = View.GONE
                                                            finish()
                                                        })
                                                    }
                                                }
                                                // The forEach lambda is inline, so this return
                                                // leaves toolSessionEvent itself and stops scanning
                                                // the remaining entries.
                                                return
                                            }

                                            "UPLOAD_WORK" -> {
                                                // Opens the submit confirmation. The actual submit
                                                // happens only if the user confirms in showConfirm.
                                                saveShowDialog()
                                                return
                                            }
                                        }
                                    }

                                    entry.key == "type" -> {
                                        when (entry.value) {
                                            "SAVE" -> {
                                                "正在为你保存中".showTopToast()
                                                // Manual save with no overlay and no ideCallback, so
                                                // the tool stays alive and editing can go on after
                                                // the toast.
                                                save(false, callBack = {
                                                    "保存成功".showTopToast(R.color.color_toast_success)
                                                })
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun toolLoadDidFail(result: IResult<ToolsError>, exception: Exception?) {

                    }
                })
                .setUserData(MelbeRixAccount.getAccountToken(), userInfoVO.id.toLong(),
                    userInfoVO.nickname,
                    {
                        logFq("123")
                    }, { errorCode, errorMessage ->
                        errorMessage?.let {
                            // The error code is ignored; only a non-null message is logged.
                            logFq(it)
                        }
                    })

            // A bean extra wins over url. If the extra is not an OpusSaveBean, the cast throws
            // ClassCastException.
            bean?.let { it ->
                opusSaveBean = it as OpusSaveBean
                // A bean without workId loads its workUrl as a file. With a workId, the work is
                // loaded by that id as a string, for example 57 becomes "57".
                if (opusSaveBean?.workId == null) {
                    CMToolsManager.loadUrl(fileUrl = opusSaveBean?.workUrl)
                } else {
                    CMToolsManager.loadUrl(opusSaveBean?.workId?.toString())
                }
                // Missing background or role links are passed as empty strings rather than null.
                CMToolsManager.setMaterialConfigs(
                    opusSaveBean?.practicePreBgLink ?: "",
                    opusSaveBean?.practicePreRoleLink ?: "",
                    {

                    },
                    { errorCode, errorMessage ->

                    }
                )
            } ?: if (TextUtils.isEmpty(url)) {
                // Reached only when there is no bean and url is null or empty.
                CMToolsManager.loadUrl()
            } else {
                CMToolsManager.loadUrl(fileUrl = url)
            }

            // Upload is shown for any sign except 2. For example, sign 1 shows it and the default
            // of 2 hides it.
            CMToolsManager.visibleUploadButton(isShow = sign != 2,

                success = {

                },
                fail = { errorCode, errorMessage ->

                })

            // The save button is always shown, and isCopyWork is true only for sign 2.
            CMToolsManager.visibleSaveButton(isShow = true,
                isCopyWork = sign == 2,
                success = {

                },
                fail = { errorCode, errorMessage ->

                })
        }
    }

    /**
     * firstCommitIs == 1 selects the first-submit tip with the submit icon. Any other value,
     * including a null bean, selects the overwrite tip with imageResource 0. Either way,
     * confirming calls showConfirm.
     */
    private fun saveShowDialog() {
        val tips =
            if (opusSaveBean?.firstCommitIs == 1) "提交作品后\n老师可以查看并辅导哦~" else "提交的作品将会\n覆盖上一次的作品哦~"
        val isShowIcon = opusSaveBean?.firstCommitIs == 1
        if (isShowIcon) {
            XPopup.Builder(this)
                .asCustom(
                    CommonConfirmPopup(
                        context = this,
                        confirmText = "提交",
                        contentText = tips,
                        imageResource = R.drawable.ic_course_dialog_submit,
                        unitCall = {
                            if (it) {
                                showConfirm()
                            }
                        }
                    )
                ).show()
        } else {
            XPopup.Builder(this)
                .asCustom(
                    CommonConfirmPopup(
                        context = this,
                        confirmText = "提交",
                        contentText = tips,
                        imageResource = 0,
                        unitCall = {
                            if (it) {
                                showConfirm()
                            }
                        }
                    )
                ).show()
        }
    }

    /**
     * Submits with isSubmit true and no ideCallback, so the tool is not destroyed. The overlay
     * stays up until save's callBack runs.
     */
    private fun showConfirm() {
        val tvLoadingContent = findViewById<FontTextView>(R.id.tvLoadingContent)
        tvLoadingContent.text = "作品提交中..."
        findViewById<InterceptConstraintLayout>(R.id.clLoading).visibility = View.VISIBLE
        save(true, callBack = {
            findViewById<InterceptConstraintLayout>(R.id.clLoading).visibility = View.GONE
            XPopup.Builder(this)
                .asCustom(CommonConfirmPopup(context = this,
                    contentText = "提交成功\n老师稍等会查看~",
                    imageResource = R.drawable.ic_course_dialog_submit,
                    isOnlyConfirm = true,
                    unitCall = {
                    }))
                .show()
        })
    }

    /**
     * super.onBackPressed is deferred until save finishes. The true result is posted on the
     * failure path too. A press while the work is being saved (after back or EXIT) is ignored, so
     * it is saved and the tool destroyed once.
     */
    override fun onBackPressed() {
        // The label text doubles as the in-progress flag, and both this method and the EXIT
        // handler set it to the same saving text.
        val tvLoadingContent = findViewById<FontTextView>(R.id.tvLoadingContent)
        if (tvLoadingContent.text.toString() == "作品保存中...") return
        tvLoadingContent.text = "作品保存中..."
        findViewById<InterceptConstraintLayout>(R.id.clLoading).visibility = View.VISIBLE
        save(false, ideCallback = {
            CMToolsManager.destroy()
        }, callBack = {
            LiveEventBus.get("IDEActivitySave", Boolean::class.java).post(true)
            super.onBackPressed()
        })
    }

    /**
     * Passes the activity's resume on to the tool's inner dWebView.
     */
    override fun onResume() {
        super.onResume()
        findViewById<ToolsWebView>(R.id.toolsWebView).dWebView.onResume()
    }

    /**
     * Passes the activity's pause on to the tool's inner dWebView so it is paused together with
     * the activity.
     */
    override fun onPause() {
        super.onPause()
        findViewById<ToolsWebView>(R.id.toolsWebView).dWebView.onPause()
    }

    /**
     * Every result goes to CMToolsManager first. Only XXPermissions.REQUEST_CODE results then
     * report both permissions to the stored callbacks, since either request may have led here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CMToolsManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == XXPermissions.REQUEST_CODE) {
            if (XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                storagePermissionCallback?.invoke(true)
            } else {
                storagePermissionCallback?.invoke(false)
                // A denial is recorded per user under the permission name with the user id
                // appended, for example "android.permission.WRITE_EXTERNAL_STORAGE" plus id 42.
                SPUtils.getInstance()
                    .put(
                        "android.permission.WRITE_EXTERNAL_STORAGE" + MelbeRixAccount.getCachedUserInfo().id,
                        false
                    )
            }
            if (XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO")) {
                audioPermissionCallback?.invoke(true)
            } else {
                audioPermissionCallback?.invoke(false)
                SPUtils.getInstance()
                    .put("android.permission.RECORD_AUDIO" + MelbeRixAccount.getCachedUserInfo().id, false)
            }
        }
    }

    /**
     * While isError is true, both callbacks run at once and nothing is saved. Otherwise saveWork
     * runs, and both its success and failure paths invoke ideCallback first. On success, callBack
     * goes to ideModel.opusSave; on failure it is called directly. callBack therefore runs whether
     * the save succeeds or fails.
     */
    private fun save(
        isSubmit: Boolean,
        ideCallback: (() -> Unit)? = null,
        callBack: (() -> Unit)? = null
    ) {
        if (isError) {
            ideCallback?.invoke()
            callBack?.invoke()
        } else {
            CMToolsManager.apply {
                // Falls back to the current time when there is no course task name
                val name = if (TextUtils.isEmpty(opusSaveBean?.courseTaskName)) {
                    // A timestamp from formatYmdHm becomes the work name when courseTaskName is
                    // null or empty.
                    DateFormats.formatYmdHm(System.currentTimeMillis())
                } else {
                    opusSaveBean?.courseTaskName.toString()
                }
                saveWork(name,
                    { result ->
                        ideCallback?.invoke()
                        // A new bean built here is not assigned to opusSaveBean, so without an
                        // intent bean each save sends a fresh bean.
                        val saveBean = opusSaveBean ?: OpusSaveBean(workId = result?.workId)
                        saveBean.workId = result?.workId
                        // cacheSubmit is true only for saves that come from showConfirm.
                        saveBean.cacheSubmit = isSubmit
                        // When saveBean is opusSaveBean, this reset makes a later saveShowDialog
                        // show the overwrite tip instead of the first-submit tip.
                        saveBean.firstCommitIs = 0
                        ideModel.opusSave(saveBean, function = callBack)
                    },
                    { errorCode, errorMessage ->
                        ideCallback?.invoke()
                        callBack?.invoke()
                        logFq(errorMessage.toString())
                    })
            }
        }
    }

    companion object {
        /**
         * Opens the tool for a file URL. A null or empty url makes onCreate call loadUrl with no
         * arguments.
         */
        fun goIDE(context: Context, url: String?, sign: Int) {
            val intent = Intent(context, IDEActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("sign", sign)
            context.startActivity(intent)
        }

        /**
         * Opens the tool for a saved work. The bean travels as a Serializable extra and is cast
         * back in onCreate.
         */
        fun goIDE(context: Context, bean: OpusSaveBean?, sign: Int) {
            val intent = Intent(context, IDEActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("sign", sign)
            context.startActivity(intent)
        }
    }
}
