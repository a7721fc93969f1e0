/*
 * Shows a signed-in student's course schedule, picked by three positions kept in the fields
 * allianceIndex, subjectIndex and chapterIndex. getLastIndex restores those positions from
 * SPUtils. initSubject then loads the subject list, binds the chosen alliance and calls
 * selectClassSwitch, which goes through updateSubject to request the chapter list and then the
 * schedule page from CourseViewModel. initChapter turns chapterData into tappable chapter titles,
 * and initCourse turns courseData into the RecyclerView list and the progress bar. Every callback
 * reads and writes the three shared fields, and each change is saved back under a key made from
 * the user id. Two LiveEventBus channels react to login changes and to a course being opened,
 * which launches IDEActivity.
 */
package cn.melberix.android.course.course

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.melberix.android.account.MelbeRixAccount
import cn.melberix.android.course.R
import cn.melberix.android.course.common.bean.OpusSaveBean
import cn.melberix.android.course.common.bean.StudentSchedulePageResultBean
import cn.melberix.android.course.common.bean.SubjectBean
import cn.melberix.android.course.common.utils.Util
import cn.melberix.android.course.common.utils.backgroundCompress
import cn.melberix.android.course.common.utils.setTextWithMaxLength
import cn.melberix.android.course.common.utils.showCenterToast
import cn.melberix.android.course.common.utils.srcCompress
import cn.melberix.android.course.common.widget.EmptyFrameLayout
import cn.melberix.android.course.course.model.CourseViewModel
import cn.melberix.android.course.course.widget.CourseCenterProgressTextView
import cn.melberix.android.course.ide.IDEActivity
import cn.melberix.android.course.login.LoginActivity
import cn.melberix.android.course.login.bean.LoginEvent
import com.blankj.utilcode.util.SPUtils
import com.melberix.core.util.NetUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * The layout is chosen once, when the fragment is constructed: the pad layout when Util.isPad() is
 * true, the phone layout otherwise.
 */
class CourseCenterFragment : Fragment(if (Util.isPad()) R.layout.course_fragment_center_pad else R.layout.course_fragment_center) {
    val model by viewModels<CourseViewModel>()
    private var dialog: BasePopupView? = null

    /**
     * These are positions into subjectData, into that alliance's subjects list and into
     * chapterData. They are persisted together as the string "alliance,subject,chapter".
     */
    var allianceIndex = 0
    var subjectIndex = 0
    var chapterIndex = 0

    /**
     * getLastIndex runs before the observers are registered, so the first emissions already use
     * the restored positions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (Util.isPad()) {
            backgroundCompress(requireView().findViewById(R.id.root), R.drawable.course_bg_title)
            srcCompress(requireView().findViewById<ImageView>(R.id.ivBg), R.drawable.course_ic_home_bg_bar)
        }
        getLastIndex()
        initCourse()
        initSubject()
        initChapter()

        // observeSticky also delivers the last posted login event, even one posted before this
        // view existed. On login only the course and subject setup runs again, because the chapter
        // observer from initChapter stays registered for the whole view lifecycle.
        LiveEventBus.get("login", LoginEvent::class.java).observeSticky(viewLifecycleOwner) { event ->
            if (event.isLogin) {
                getLastIndex()
                initCourse()
                initSubject()
            } else {
                initEmptyView()
            }
        }
        // This is a plain observe, so only events posted after registration open the IDE.
        LiveEventBus.get("course", StudentSchedulePageResultBean::class.java).observe(viewLifecycleOwner) { schedulePage ->
            if (NetUtil.isNetworkConnected(requireContext())) {
                // The material is fetched for the tapped schedule. IDEActivity opens only when the
                // response is successful and has a body; other responses are dropped without any
                // message.
                model.studentMaterial(schedulePage.courseId,schedulePage.scheduleId) {
                    if (it.isSuccessful) {
                        val studentMaterial = it.body()
                        if (studentMaterial != null) {
                            IDEActivity.goIDE(
                                requireContext(), OpusSaveBean(
                                    courseTaskId = studentMaterial.courseTaskId,
                                    scheduleId = studentMaterial.scheduleId,
                                    workName = studentMaterial.fileName,
                                    courseName = schedulePage.courseName,
                                    courseTaskName = studentMaterial.courseTaskName,
                                    firstCommitIs = studentMaterial.work?.firstCommitIs,
                                    practicePreBgLink = studentMaterial.practicePreBgLink,
                                    practicePreRoleLink = studentMaterial.practicePreRoleLink,
                                    sign = 0,
                                    workId = studentMaterial.work?.workId
                                ),
                                0
                            )
                            // The current selection is saved whenever a course is opened, so
                            // returning to this screen restores the same alliance, subject and
                            // chapter.
                            SPUtils.getInstance().put("CourseIndex${MelbeRixAccount.getCachedUserInfo().id}", "${allianceIndex},${subjectIndex},${chapterIndex}")
                        }
                    }
                }
            } else {
                showCenterToast("网络正在开小差")
            }
        }
    }

    /**
     * When the user is logged out, the fields keep whatever values they already hold.
     */
    private fun getLastIndex() {
        if (MelbeRixAccount.isLogin()) {
            // The saved value has the form "alliance,subject,chapter" and is keyed by user id, so
            // each account restores its own selection. An account with none saved starts at 0,0,0.
            val lastIndex = SPUtils.getInstance().getString("CourseIndex${MelbeRixAccount.getCachedUserInfo().id}", "0,0,0").split(",")
            allianceIndex = lastIndex[0].toInt()
            subjectIndex = lastIndex[1].toInt()
            chapterIndex = lastIndex[2].toInt()
        }
    }

    /**
     * 初始化课程章节
     */
    private fun initChapter() {
        //初始化章节列表
        model.chapterData.observe(viewLifecycleOwner) { data ->
            if (!data.isNullOrEmpty()) {
                // The container is rebuilt on each emission, and removeAllViews keeps titles from
                // an earlier chapter list from piling up.
                requireView().findViewById<LinearLayout>(R.id.llClassShow).run {
                    removeAllViews()
                    // The subject is read once per emission. getOrNull returns null when a
                    // position is out of range, and schedulePage then receives a null subjectId.
                    val currentSubject = model.subjectData.value?.getOrNull(allianceIndex)?.subjects?.getOrNull(subjectIndex)
                    // Tapping the class header shows or hides the chapter dropdown.
                    requireView().findViewById<ConstraintLayout>(R.id.clClass).setOnClickListener {
                        requireView().findViewById<View>(R.id.scrollClassShow).run {
                            visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        }
                    }
                    // Each title is inflated against the container so it gets layout params, but
                    // with attachToRoot false, so addView attaches it exactly once.
                    data.forEachIndexed { index, bean ->
                        addView(
                            (LayoutInflater.from(this@CourseCenterFragment.context).inflate(
                                R.layout.course_item_courses_title,
                                requireView().findViewById(R.id.llClassShow),
                                false
                            ) as TextView).apply {
                                // List titles are cut to 8 characters, while the top title below
                                // is cut to 6.
                                setTextWithMaxLength(this, 8, bean.chapterName.orEmpty())
                                isSelected = index == chapterIndex
                                if (isSelected) {
                                    setTextWithMaxLength(requireView().findViewById<TextView>(R.id.tvCourseTopTitle), 6, bean.chapterName.orEmpty())
                                }
                                setTextColor(ContextCompat.getColor(requireContext(), if (isSelected) R.color.common_color_8C60FF else R.color.common_color_3D3D3D))
                                setOnClickListener {
                                    // Tapping the chapter that is already selected does nothing.
                                    // Example: chapterIndex is 2 and child 4 is tapped, so child 2
                                    // turns grey, child 4 turns purple, chapterIndex becomes 4,
                                    // the schedule reloads and "a,s,4" is saved.
                                    if (chapterIndex != index) {
                                        setTextWithMaxLength(requireView().findViewById<TextView>(R.id.tvCourseTopTitle), 6, bean.chapterName.orEmpty())
                                        (requireView().findViewById<LinearLayout>(R.id.llClassShow).getChildAt(chapterIndex) as TextView).run {
                                            isSelected = false
                                            setTextColor(ContextCompat.getColor(requireContext(), R.color.common_color_3D3D3D))
                                        }
                                        chapterIndex = index
                                        (requireView().findViewById<LinearLayout>(R.id.llClassShow).getChildAt(chapterIndex) as TextView).run {
                                            isSelected = true
                                            setTextColor(ContextCompat.getColor(requireContext(), R.color.common_color_8C60FF))
                                        }
                                        model.schedulePage(
                                            chapterId = bean.chapterId,
                                            subjectId = currentSubject?.subjectId
                                        )
                                        SPUtils.getInstance().put("CourseIndex${MelbeRixAccount.getCachedUserInfo().id}", "${allianceIndex},${subjectIndex},${chapterIndex}")
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * 初始化课程科目
     */
    private fun initSubject() {
        // This starts the load; the observer below reacts when subjectData is emitted.
        model.subjectList()
        //初始化科目列表
        model.subjectData.observe(viewLifecycleOwner) { data ->
            data?.let {
                // The switch button is hidden only when there is exactly one alliance and it has
                // exactly one subject.
                requireView().findViewById<View>(R.id.llClassSwitch).visibility =
                    if (data.isNotEmpty() && data.size == 1 && !data[0].subjects.isNullOrEmpty() && data[0].subjects?.size == 1) View.GONE else View.VISIBLE
            }
            // When a restored allianceIndex is past the end of the list, nothing is bound or shown
            // for this emission.
            if (!data.isNullOrEmpty() && allianceIndex < data.size) {
                // The subject list is set up and the selection applied only after bind calls back
                // for the chosen alliance.
                model.bind(data[allianceIndex].allianceId) {
                    setSubjectData(data)
                    //第一次加载完之后选中allianceIndex和subjectIndex的课程表章节
                    selectClassSwitch(allianceIndex, subjectIndex, data)
                    //如果没课程显示EmptyView
                    if (MelbeRixAccount.isLogin()) {
                        // Empty-state status 1 is used only when both the course data and the
                        // subject data are null or empty; otherwise the empty layout is hidden.
                        if (model.courseData.value.isNullOrEmpty() && model.subjectData.value.isNullOrEmpty()) requireView().findViewById<EmptyFrameLayout>(R.id.emptyLayout)
                            .showStatus(1) else requireView().findViewById<View>(R.id.emptyLayout).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 设置切换科目列表
     */
    fun setSubjectData(data: List<SubjectBean>?) {
        if (!data.isNullOrEmpty()) {
            val currentList = data[allianceIndex]
            currentList.subjects?.let {
                if (it.isNotEmpty()) {
                    // A saved subjectIndex beyond this alliance's subjects falls back to the first.
                    if (subjectIndex >= it.size) subjectIndex = 0
                    model.chapterList(it[subjectIndex].subjectId)
                }
            }
            //设置切换科目
            requireView().findViewById<LinearLayout>(R.id.llClassSwitch).setOnClickListener {
                // The isShow check stops a second popup from opening while one is already showing.
                if (dialog?.isShow != true) {
                    model.subjectData.value?.let {
                        // The single-subject case is checked again at click time, because
                        // subjectData may have changed since the observer set the visibility.
                        if (it.isNotEmpty() && it.size == 1 && !it[0].subjects.isNullOrEmpty() && it[0].subjects?.size == 1) {
                            requireView().findViewById<View>(R.id.llClassSwitch).visibility = View.GONE
                            return@setOnClickListener
                        }
                        requireView().findViewById<View>(R.id.llClassSwitch).visibility = View.VISIBLE
                        if (it.size > allianceIndex) {
                            // The current subject is flagged isSelect before the list is handed to
                            // SubjectSwitchPopup.
                            it[allianceIndex].subjects?.getOrNull(subjectIndex)?.isSelect = true
                        }
                        dialog = XPopup.Builder(context)
                            .asCustom(SubjectSwitchPopup(requireContext(), it, allianceIndex, subjectIndex) { allianceIndex, subjectIndex ->
                            if (it.size > this.allianceIndex) {
                                it[this.allianceIndex].subjects?.getOrNull(this.subjectIndex)?.isSelect = false
                            }
                            selectClassSwitch(allianceIndex, subjectIndex, it)
                        }).show()
                    }
                }
            }
        }
    }

    /**
     * 切换科目列表
     */
    fun selectClassSwitch(allianceIndex: Int, subjectIndex: Int, data: List<SubjectBean>?) {
        // When initSubject passes the fields' own values, this branch is skipped, so a restored
        // chapterIndex survives. A real switch resets the chapter to 0 and binds the new alliance.
        if (this.allianceIndex != allianceIndex || this.subjectIndex != subjectIndex) {
            chapterIndex = 0
            this.allianceIndex = allianceIndex
            model.subjectData.value?.let {
                val allianceId = it[this.allianceIndex].allianceId
                if (allianceId != null) {
                    // After bind calls back, updateSubject runs again. In this branch it therefore
                    // runs twice: once straight away below and once after bind.
                    model.bind(allianceId.toLong()) {
                        updateSubject(data)
                    }
                }
            }
        }
        this.subjectIndex = subjectIndex
        updateSubject(data)
    }

    /**
     * setSubjectData already requests chapters without a callback. The second chapterList call
     * below is the one that drives schedulePage and saves the selection.
     */
    private fun updateSubject(data: List<SubjectBean>?) {
        setSubjectData(data)
        var subjectId: Long? = null
        if (model.subjectData.value?.isNotEmpty() == true) {
            // getOrNull makes an out-of-range subjectIndex give a null subjectId instead of
            // throwing.
            subjectId = model.subjectData.value?.let { subject -> subject[allianceIndex].subjects?.let { list -> list.getOrNull(subjectIndex)?.subjectId } }
        }
        model.chapterList(subjectId) {
            // A null chapter list is treated as empty, and schedulePage then gets a null
            // chapterId.
            val currentChapters = it ?: listOf()
            // A restored chapterIndex beyond this subject's chapters falls back to the first.
            if (chapterIndex >= currentChapters.size) chapterIndex = 0
            model.schedulePage(
                chapterId = if (currentChapters.isNotEmpty()) currentChapters[chapterIndex].chapterId else null,
                subjectId = subjectId
            )
            // The selection is saved only after chapters arrive, so a chapterIndex that was reset
            // to 0 is the value stored.
            SPUtils.getInstance().put("CourseIndex${MelbeRixAccount.getCachedUserInfo().id}", "${allianceIndex},${subjectIndex},${chapterIndex}")
        }
    }

    /**
     * The refresh runs only when subject and chapter data are both already loaded, so the first
     * resume before any load skips straight to initEmptyView.
     */
    override fun onResume() {
        model.subjectData.value?.let {
            if (!it.isNullOrEmpty()) {
                model.chapterData.value?.let { chapters ->
                    if (! chapters.isNullOrEmpty()) {
                        var subjectId: Long? = null
                        // When the alliance or subject position no longer fits, both reset to 0
                        // while subjectId stays null for this call. The corrected IDs are picked
                        // up after subjectList reloads.
                        if (allianceIndex < model.subjectData.value?.size!!
                            && model.subjectData.value?.get(allianceIndex)?.subjects?.isNotEmpty() == true
                            && subjectIndex < model.subjectData.value?.get(allianceIndex)?.subjects?.size!!) {
                            subjectId = model.subjectData.value?.get(allianceIndex)?.subjects?.get(subjectIndex)?.subjectId
                        } else {
                            allianceIndex = 0
                            subjectIndex = 0
                        }
                        var chapterId: Long? = null
                        // Example: chapterIndex 5 with 3 chapters loaded resets it to 0, and this
                        // request is sent with a null chapterId.
                        if (chapterIndex < model.chapterData.value?.size!!) {
                            chapterId = model.chapterData.value?.get(chapterIndex)?.chapterId
                        } else {
                            chapterIndex = 0
                        }
                        model.schedulePage(
                            chapterId = chapterId,
                            subjectId = subjectId
                        )
                        // Reloading the subject list makes the subjectData observer rebind and
                        // reselect with the corrected positions.
                        model.subjectList()
                    }
                }
            }
        }
        initEmptyView()
        super.onResume()
    }

    /**
     * A new ProviderMultiAdapter is built for every emission. The list is cast to MutableList, and
     * the dropdown view is passed in as well.
     */
    private fun initCourse() {
        //初始化课程列表
        model.courseData.observe(viewLifecycleOwner) {
            it?.let {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
                    adapter = ProviderMultiAdapter(it as MutableList<StudentSchedulePageResultBean>, requireView().findViewById<View>(R.id.scrollClassShow)).also {
                        // Tapping any course hides the chapter dropdown.
                        it.setOnItemClickListener { _, _, _ ->
                            requireView().findViewById<View>(R.id.scrollClassShow).visibility = View.GONE
                        }
                    }
                }
                if (it.isNotEmpty()) {
                    // The list scrolls to the first item flagged isSelect, if there is one.
                    it.find { it.isSelect }?.let { bean ->
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(it.indexOf(bean))
                    }
                    //初始化进度条
                    val finished = it.count { it.courseStatus == 103 }
                    // Example: 3 of 8 items have courseStatus 103, so the text reads "3/8" and
                    // update receives 0.375.
                    requireView().findViewById<CourseCenterProgressTextView>(R.id.subjectProgress).setText("$finished/${it.size}")
                    requireView().findViewById<CourseCenterProgressTextView>(R.id.subjectProgress).update(finished.toDouble() / it.size.toDouble())
                } else {
                    requireView().findViewById<CourseCenterProgressTextView>(R.id.subjectProgress).setText("0/0")
                    // An empty list shows "0/0" with the bar set to 1.0, which also avoids
                    // dividing by zero.
                    requireView().findViewById<CourseCenterProgressTextView>(R.id.subjectProgress).update(1.0)
                }
            }
            // The empty-state check is repeated here because courseData can arrive after
            // subjectData.
            if (MelbeRixAccount.isLogin()) {
                if (model.courseData.value.isNullOrEmpty() && model.subjectData.value.isNullOrEmpty()) requireView().findViewById<EmptyFrameLayout>(R.id.emptyLayout)
                    .showStatus(1) else requireView().findViewById<View>(R.id.emptyLayout).visibility = View.GONE
            }
        }
    }

    /**
     * The status depends on two checks: offline shows 2 with a retry button, logged out shows 0
     * with a button to log in, and logged in with no courses or subjects shows 1.
     */
    private fun initEmptyView() {
        val netWorkConnected = NetUtil.isNetworkConnected(requireContext())
        if (netWorkConnected) {
            //登出后显示 EmptyView
            if (!MelbeRixAccount.isLogin()) {
                requireView().findViewById<EmptyFrameLayout>(R.id.emptyLayout).showStatus(0).setBtnCallBack {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            } else {
                //如果没课程显示EmptyView
                if (model.courseData.value.isNullOrEmpty() && model.subjectData.value.isNullOrEmpty()) requireView().findViewById<EmptyFrameLayout>(R.id.emptyLayout)
                    .showStatus(1)
                else requireView().findViewById<View>(R.id.emptyLayout).visibility = View.GONE
            }
        } else//无可用网络显示 EmptyView
            requireView().findViewById<EmptyFrameLayout>(R.id.emptyLayout).showStatus(2).setBtnCallBack {
                // Retry reloads only when the network is back: it resets the empty view, restores
                // the saved positions and registers the course and subject setup again. Otherwise
                // it shows a toast.
                if (NetUtil.isNetworkConnected(requireContext())) {
                    initEmptyView()
                    getLastIndex()
                    initCourse()
                    initSubject()
                } else {
                    showCenterToast("网络正在开小差")
                }
            }
    }
}
