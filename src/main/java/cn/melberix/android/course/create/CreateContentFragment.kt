/*
 * Shows the user's works in a four-column grid, filtered by the type number kept in sign. Data is
 * reloaded through CreateViewModel when the fragment resumes, when an "IDEActivitySave" event
 * arrives, or after a delete. selectData stores the type and asks the model for a page, and the
 * opusData observer set up in initData rebuilds the adapter on each emission. For type 2 the works
 * sit between a leading add tile and three fixed sample tiles. Other types show only the works, or
 * an empty panel whose button posts 0 to MainFragment.
 */
package cn.melberix.android.course.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.melberix.android.course.MainFragment
import cn.melberix.android.course.R
import cn.melberix.android.course.common.utils.Util
import cn.melberix.android.course.create.model.CreateViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_create_content.*
import me.jessyan.autosize.utils.AutoSizeUtils

class CreateContentFragment : Fragment() {
    /**
     * The type of the most recent request. The observer reads it when data arrives, so the layout
     * follows the latest request, not the one that produced the data.
     */
    private var sign = 2
    val model by viewModels<CreateViewModel>()

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the bottom padding changes: 36dp on tablets, 0 otherwise.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            AutoSizeUtils.dp2px(context, if (Util.isPad()) 36f else 0f)
        )
        // The observer is registered here, before onResume makes the first request.
        initData()
        progressBar.setNestedScrollView(recyclerView)

        // A save in the editor reloads whichever type is currently selected.
        LiveEventBus.get("IDEActivitySave", Boolean::class.javaObjectType).observe(viewLifecycleOwner) {
            selectData(sign)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_create_content, container, false)
    }

    /**
     * Reloads each time the fragment comes back to the foreground.
     */
    override fun onResume() {
        selectData(sign)
        super.onResume()
    }

    /**
     * 数据观察
     */
    private fun initData() {
        model.opusData.observe(viewLifecycleOwner) {
            if (sign == 2) {
                // With 5 works this holds 1 add tile, then the 5 works, then 3 samples: 9 items,
                // which fill 3 rows of 4.
                val dataList = arrayListOf<CreateCenterBean>()
                dataList.add(
                    CreateCenterBean(0)
                )
                // A null emission still shows the add tile and the samples.
                it?.let { works -> dataList.addAll(works) }
                dataList.add(
                    CreateCenterBean(
                        2,
                        coverUrl = "https://static-assets.example/1435be22-20b0-4eb6-b05d-12132940fd70",
                        bcmUrl = "https://static-assets.example/a98ef45f-b809-4c54-82ff-a088998a1590"
                    )
                )
                dataList.add(
                    CreateCenterBean(
                        2, coverUrl =
                        "https://static-assets.example/c251636c-f3ce-45f6-bae7-3c7b86bc1c2f",
                        bcmUrl = "https://static-assets.example/fa36c67d-91a3-4106-a321-aca3e839904d"
                    )
                )
                dataList.add(
                    CreateCenterBean(
                        2, coverUrl =
                        "https://static-assets.example/44b51fec-c065-4b61-a521-7691904b35a0",
                        bcmUrl = "https://static-assets.example/b8305d02-4e7c-46c2-b8d7-0597611f5205"
                    )
                )
                recyclerView.visibility = View.VISIBLE
                clEmpty.visibility = View.GONE
                recyclerView.adapter =
                    ProviderMultiAdapter(dataList, sign) { createCenterBean ->
                        model.opusDelete(createCenterBean.opusId) {
                            model.opusPage(sign)
                        }
                    }
                recyclerView.layoutManager =
                    GridLayoutManager(requireContext(), 4)
            } else {
                // For other types a null emission leaves the view unchanged.
                it?.let {
                    if (it.isNotEmpty()) {
                        recyclerView.visibility = View.VISIBLE
                        clEmpty.visibility = View.GONE
                        recyclerView.adapter =
                            ProviderMultiAdapter(it as MutableList<CreateCenterBean>, sign) { createCenterBean ->
                                model.opusDelete(createCenterBean.opusId) {
                                    model.opusPage(sign)
                                }
                            }
                        recyclerView.layoutManager =
                            GridLayoutManager(requireContext(), 4)
                    } else {
                        recyclerView.visibility = View.GONE
                        clEmpty.visibility = View.VISIBLE
                        tvBtn.setOnClickListener {
                            // Posts 0 on the channel keyed by MainFragment's class name.
                            LiveEventBus.get(MainFragment::class.java.name, Int::class.javaObjectType).post(0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Public, so a host can switch the type; it also updates sign before the data arrives.
     */
    fun selectData(opusType: Int) {
        sign = opusType
        model.opusPage(opusType)
    }

    fun getSign(): Int {
        return sign
    }
}
