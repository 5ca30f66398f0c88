/*
 * A bottom popup lists game tasks under two tabs, asks the view model for a tab's list and caches
 * each returned list in taskMap by tab, so switching back can skip a request. Every list, fetched
 * or cached, reaches the adapter through the taskListLiveData observer. A task's button either
 * closes the popup and calls a hand-off callback (status 0) or claims its reward (status 1). For a
 * claim, the item, position and tab are remembered so the takeResultLiveData observer can mark it
 * status 2 in both the adapter and the cache. onShow decides whether to reload and may mark the
 * other tab for a deferred refresh.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.EventTracker
import unnamed.SizeUtils

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (back: Boolean) -> Unit,
    private val goSignInListener: () -> Unit
) : BottomPopupView(mContext), Retryable {

    private var binding: DialogGameTaskBinding? = null

    private val viewModel: AnswerHomeViewModel = mVm

    /**
     * Set by onShow when the listed tasks include unfinished ones, and by the sign-in hand-off;
     * onShow clears it and requests the current tab again.
     */
    private var needsDataReload = true

    private val gameTaskAdapter: GameTaskAdapter by lazy { GameTaskAdapter() }

    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null

    /**
     * Stays -1 until a claim is tapped; afterwards it indexes both the adapter and the claimed
     * tab's cached list.
     */
    private var selectedPosition = -1

    /** The tab the claimed task is on. */
    private var selectedType: Int? = null

    /**
     * 待刷新标记：标记某个 Tab 需要在下次切换到该 Tab 时 reload
     * pendingTab1Refresh 表示 Tab1 待刷新，pendingTab2Refresh 表示 Tab2 待刷新
     */
    private var pendingTab1Refresh = false
    private var pendingTab2Refresh = false


    /**
     * Sends the current tab number as a string, so tab 1 requests "1".
     */
    private fun getData() {
        viewModel.fetchTaskList(binding?.type.toString())
    }

    // Tab 选择：支持缓存与延迟刷新；切到标记过待刷新的 Tab 时再请求
    private fun setCurrentTab(type: Int) {
        // Tapping the tab already shown does nothing, so it neither requests nor re-renders.
        if (binding?.type == type) return
        binding?.type = type

        val needRefresh = when (type) {
            1 -> pendingTab1Refresh
            2 -> pendingTab2Refresh
            else -> false
        }

        // Example: on tab 1 with pendingTab2Refresh set, tapping tab 2 requests tab 2 and clears
        // both flags.
        if (needRefresh) {
            // 请求前清除两个 Tab 的待刷新标记
            pendingTab1Refresh = false
            pendingTab2Refresh = false
            getData()
            return
        }

        val cached = viewModel.taskMap[type]
        // Cached lists are pushed as a success into taskListLiveData, so they render through the
        // same observer as fetched lists.
        if (cached.isNullOrEmpty().not()) {
            // 直接用缓存填充，避免重新请求
            viewModel.taskListLiveData.value =
                com.garrilix.common.network.ResultState.success(GameTaskBean.Result(taskList = cached))
        } else {
            // 本地无缓存才请求
            binding?.recyclerView?.gone()
            getData()
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_task
    }

    inner class TabClickHandler {
        fun onFirstTabClick() = setCurrentTab(1)

        fun onSecondTabClick() = setCurrentTab(2)
    }

    /**
     * Retry re-requests whichever tab is current.
     */
    override fun retry() {
        getData()
    }




    override fun onShow() {
        super.onShow()
        // 是否有未完成任务（status == 0）
        val hasUnfinishedTask = gameTaskAdapter.data.any { it.status == 0 }
        // While any listed task has status 0, every show forces a fresh request.
        if (hasUnfinishedTask) needsDataReload = true

        if (needsDataReload) {
            needsDataReload = false
            getData()
        }

        // 延迟刷新：根据当前 tab，标记另一个 tab 需要刷新
        // 仅当另一个 tab 的缓存中存在未完成任务时才标记
        val isCurrentTab1 = (binding?.type == 1)
        val otherType = if (isCurrentTab1) 2 else 1
        // Example: tab 1 is shown and tab 2's cache holds a status 0 task, so pendingTab2Refresh
        // is set and the next switch to tab 2 requests it instead of using the cache.
        val hasPendingInOther = viewModel.taskMap.isNotEmpty() &&
                (viewModel.taskMap[otherType]?.any { it.status == 0 } == true)
        if (hasPendingInOther) {
            if (otherType == 1) pendingTab1Refresh = true else pendingTab2Refresh = true
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            lifecycleOwner = this@GameTaskDialog
            type = 1
            viewModel = this@GameTaskDialog.viewModel
            click = TabClickHandler()

            // The observer stops the spinner when a result arrives; the 4000 ms post stops it if
            // none does.
            swipeRefresh.setOnRefreshListener {
                getData()
                root.postDelayed({
                    swipeRefresh.isRefreshing = false
                }, 4000)
            }

        }

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    SizeUtils.dp2px(8),
                    0,
                    false
                )
            )
            adapter = gameTaskAdapter

        }

        // Listeners and observers are set up before the first request, which is for tab 1.
        initRecyclerView()
        initObserver()

        getData()
    }

    private fun initRecyclerView() {
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)

        gameTaskAdapter.setOnItemChildClickListener { _, view, position ->
            if (!ClickUtils.isNotFastClick()) return@setOnItemChildClickListener

            val bean = gameTaskAdapter.getItem(position)
            if (view.id == R.id.stv_btn) {

                when (bean.status) {
                    0 -> {
                        // Types 2, 4 and 7 go to answering, 8 to withdrawal and 1 to sign-in; any
                        // other type with status 0 does nothing.
                        when (bean.type) {
                            //答题
                            2, 4, 7 -> {
                                dismiss()
                                goAnswerListener.invoke()
                            }
                            //去提现
                            8 -> {
                                dismiss()
                                goAnswerWithdraw.invoke()
                            }
                            //签到
                            1 -> {
                                dismiss()
                                // After signing in, the next show requests the list again so the
                                // sign-in task's new status appears.
                                needsDataReload = true
                                goSignInListener.invoke()
                            }


                        }
                    }

                    1 -> {
                        selectedTask = gameTaskAdapter.getItem(position)
                        selectedPosition = position
                        // The tab is stored so the claim result can update that tab's cache even
                        // if the user switches tabs before it arrives.
                        selectedType = binding?.type

                        EventTracker.instance.trackEvent(AppContext.pageName,"cgtasklist_dlqbutton_click")

                        viewModel.takeReward(selectedTask?.id.toString())

                    }


                }
            }
        }

    }

    private fun initObserver() {

        viewModel.taskListLiveData.observe(this@GameTaskDialog) { resultState ->
            // A result asked for a tab no longer shown is not shown; its list is cached under that tab.
            val tab = resultState.data?.type
            if (tab != null && tab != binding?.type) {
                if (resultState.status == Status.SUCCESS) viewModel.taskMap[tab] = resultState.data?.taskList
                return@observe
            }
            binding?.let {
                it.swipeRefresh.isRefreshing = false
                it.state = resultState
            }
            // EMPTY keeps showing the shown tab's cached list if one exists; otherwise the list
            // stays as it was.
            when (resultState.status) {
                Status.SUCCESS -> {
                    binding?.recyclerView?.visible()
                    val taskList = resultState.data?.taskList

                    // Cache under the tab shown, which is the one the list is for, so
                    // setCurrentTab can fill that tab later without a request.
                    viewModel.taskMap[binding?.type] = taskList

                    gameTaskAdapter.setList(taskList)
                }

                Status.EMPTY -> {
                    //复用缓存中
                    val taskList = viewModel.taskMap[binding?.type]
                    if (taskList.isNullOrEmpty().not()) {
                        gameTaskAdapter.setList(taskList)
                        binding?.recyclerView?.visible()
                    }
                }

                else -> {}
            }
        }

        viewModel.takeResultLiveData.observe(this) {
            it ?: return@observe
            // The adapter item itself is marked claimed through the stored reference.
            selectedTask?.status = 2
            // Mutate the claimed tab's cached list as well, so switching tabs and back shows the
            // claimed state without a new request; the adapter position matches the cached list
            // index, as both come from the same list.
            viewModel.taskMap[selectedType]?.get(selectedPosition)?.status = 2

            // The adapter row is replaced only when the claimed tab is still shown; otherwise the
            // cache update alone carries the change. The !! relies on a claim having been tapped
            // before a result arrives.
            if (selectedType == binding?.type) gameTaskAdapter.setData(selectedPosition, selectedTask!!)

            // Resetting to null keeps the result from being handled again when observed later; the
            // guard at the top skips the null.
            viewModel.takeResultLiveData.value = null

            ToastHelper.showToast("恭喜您领了${it.red}元")

            // 还有其他可领取的任务时不关闭弹窗
            val claimableTasks = gameTaskAdapter.data.filter {it.status==1 }
            if (claimableTasks.isNotEmpty()) {
                takeSuccessListener.invoke(false)
            } else {
                dismiss()
                takeSuccessListener.invoke(true)
            }


        }
    }


}
