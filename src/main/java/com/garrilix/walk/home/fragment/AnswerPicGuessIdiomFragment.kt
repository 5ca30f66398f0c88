/*
 * Runs a four-character picture idiom guessing screen, where the view model loads a question and
 * the observers copy it into fields and two grid adapters. Tapping a candidate character fills the
 * selected answer cell, and once all four cells are filled the joined text is compared with
 * rightAnswer. A right answer shows a dialog and loads the next question after a delay, while a
 * wrong answer frees every candidate again. Tip and distractor-removal counts are kept in SpUtils
 * and reset once per day, and rewards granted by ads come back through EventBus TaskDoneEvent. The
 * EventBus registration made in initData is undone in onDetach.
 */
package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.bean.PicGuessIdiomModel
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.event.TaskPosition
import com.garrilix.common.utils.ToastUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecycler
import com.garrilix.walk.databinding.FragmentAnswerPicGuessIdiomBinding
import com.garrilix.walk.databinding.LayoutTopRewardBinding
import com.garrilix.walk.dialog.PicGuessIdiomFinishDialog
import com.garrilix.walk.dialog.PicGuessIdiomNextDialog
import com.garrilix.walk.dialog.PicGuessIdiomRedDialog
import com.garrilix.walk.dialog.PicGuessIdiomTipsDialog
import com.garrilix.walk.dialog.RewardAccountDialog
import com.garrilix.walk.home.adapter.PicGuessIdiomAdapter
import com.garrilix.walk.home.adapter.PicGuessIdiomAnswerAdapter
import com.garrilix.walk.home.model.GuessItem
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnswerSound
import unnamed.RewardAdCallback
import unnamed.RewardAdRequest
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.TimeUtils
import unnamed.TrackManager
import unnamed.ViewSizeHelper

/**
 * Keeps the state of the current question in plain fields, and onQuestionLoaded overwrites them
 * every time a question arrives.
 */
class AnswerPicGuessIdiomFragment : BaseDbFragment<AnswerPicGuessIdiomViewModel, FragmentAnswerPicGuessIdiomBinding>() {

    /**
     * onQuestionLoaded sets this back to 0 for each question, and onRemoveClick refuses to remove
     * more once it reaches 3.
     */
    private var removeUsedCount = 0 // 本题已使用去除干扰项的次数
    /**
     * onQuestionLoaded derives this as end + 1 - start of redPacketProgress, so it still counts
     * the question being answered.
     */
    private var remainingQuestions = 10 // 距离下个红包剩余的题数
    private var guideView: View? = null
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null
    private var rightAnswer = "" // 本题的答案
    /**
     * The starting value -1 means no question has been charged yet; it is compared against
     * questionId, so each question costs at most one free tip.
     */
    private var tipChargedQuestionId = -1 // 已使用过提示的题目id
    /**
     * Only the coroutine started by initEnterAnswerList sets this back to false, after its delay.
     */
    private var inputLocked = false // 答对或答错时锁定选中，直到过渡结束
    private var isFinished = false // 全部题目已答完
    private var questionId = 0 // 当前题目id
    private var exp = 0
    /**
     * Only showAnswerRightDialog increments this, and the red-packet path does not, so the answer
     * that finishes a red packet is not counted.
     */
    private var adCounter = 0 // 答对题数计数，达到kdcAdRate后展示插屏
    private var kdcAdRate = 5 // 插屏广告的展示间隔
    /**
     * allRealGold and xRealGold are passed to the red packet dialog; their defaults hold only
     * until the first question loads.
     */
    private var allRealGold = 1.25 // 全部的金币数
    private var xRealGold = 0.01
    /**
     * onQuestionLoaded overwrites this from result.tipNum on every load, whatever the day, and
     * onTaskDoneEvent adds it to the free tip count.
     */
    private var tipNum = 0 // 本次的免费提示的数量，在广告播放完成后使用
    private var removeInterferenceNum = 0 // 本次的免费消除干扰项的数量，在广告播放完成后使用
    /**
     * The four answer cells use state as follows: 0 is idle, 1 is the cell that receives the next
     * character, 2 means the answer was right and 3 means it was wrong.
     */
    private val guessIdiomAdapter by lazy {
        PicGuessIdiomAdapter()
    } // 答案输入格的adapter
    private val idiomAnswerAdapter by lazy {
        PicGuessIdiomAnswerAdapter()
    } // 待选汉字的adapter

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // A new question fills the page, any base request result triggers a reload, and a top
        // reward result reloads the question and shows the reward bar.
        mViewModel.questionResult.observe(viewLifecycleOwner) { result ->
            onQuestionLoaded(mViewModel, result)
        }
        mViewModel.baseResult.observe(viewLifecycleOwner) { result ->
            onBaseRequestResult(result)
        }
        mViewModel.topRewardResult.observe(viewLifecycleOwner) { identifyWordsRedBean ->
            updateTopReward(identifyWordsRedBean)
        }
    }


    /**
     * loadQuestion is asynchronous, so the stored prop counts and four empty cells, with the first
     * one selected, are shown before the question arrives. The registration check avoids
     * registering twice, which EventBus rejects.
     */
    override fun initData() {
        mViewModel.loadQuestion()
        refreshPropCounts()
        initEnterAnswerList(0)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        TrackManager.getInstance().track(AppContext.trackKey, "ktc_view")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.clickProxy = ClickHandler()
        // 透明状态栏
        StatusBarHelper.setTranslucent(mActivity)
        StatusBarHelper.setLightStatusBar(mActivity)
        // The spacer view and the reward bar's status area are both sized to the status bar
        // height, so content starts below the translucent status bar.
        ViewSizeHelper.setHeight(mDatabind.flTranslucent, StatusBarHelper.getStatusBarHeight(mActivity))
        mDatabind.includeRewardTopBar.flStatusBar
            .updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = StatusBarHelper.getStatusBarHeight(mActivity)
            }

        // 猜成语布局
        initRecyclerViews()
    }

    /**
     * Undoes the EventBus registration made in initData and drops the ad presenter, which
     * startRewardVideo creates again if it is needed.
     */
    override fun onDetach() {
        super.onDetach()
        rewardAdPresenter = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 题目加载完成
     */
    private fun onQuestionLoaded(vm: AnswerPicGuessIdiomViewModel, result: PicGuessIdiomModel.Result) {
        // When the server reports that every question is finished, only the finish dialog is shown
        // and no other field is touched.
        isFinished = result.isFinish == 1
        if (isFinished) {
            showAnswerFinishDialog()
            return
        }

        mViewModel.redNum.value = result.redNum
        allRealGold = result.allRealGold
        xRealGold = result.xRealGold
        exp = result.exp ?: 0
        kdcAdRate = result.kdcAdRate
        rightAnswer = result.qestion.rightStr
        questionId = result.qestion.id
        vm.withdrawalText.value = "￥${result.withdrawalLimit}"
        vm.progressText.value = "第${result.redPacketProgress.start}题"
        // For example, start 3 and end 10 give 10 + 1 - 3 = 8 questions left, counting the current
        // one.
        remainingQuestions = result.redPacketProgress.end + 1 - result.redPacketProgress.start
        vm.remainingText.value = "${remainingQuestions}题"
        vm.topic.value = result.qestion.topic
        // Integer division: with start 3 and end 10, (3 - 1) * 100 / (10 - 1) = 200 / 9 = 22.
        vm.progressPercent.value = (result.redPacketProgress.start - 1) * 100 / (result.redPacketProgress.end - 1)
        val idiomList = ArrayList<GuessItem>()
        // Each element of mixedCharacter becomes one tappable candidate.
        for (character in result.qestion.mixedCharacter) {
            idiomList.add(GuessItem(character))
        }
        idiomAnswerAdapter.setList(idiomList)

        // 每天首次加载时重置道具次数和红包开启状态
        if (!TimeUtils.isToday(SpUtils.getLong("PIC_GUESS_IDIOM_SAVE_TIME"))) {
            SpUtils.putLong("PIC_GUESS_IDIOM_SAVE_TIME", System.currentTimeMillis())// 存储时间值
            SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_FREE", result.tipNum)
            SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_AD", result.tipNumAdd)
            SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", result.removeInterferenceNum)
            SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_AD", result.removeInterferenceNumAdd)
            refreshPropCounts()
            SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1", false)
            SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2", false)
            SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3", false)
            SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4", false)
        }
        // This runs on every load, so the red packet views always follow the stored flags.
        refreshRedPaperStates()
        tipNum = result.tipNum
        removeInterferenceNum = result.removeInterferenceNum
        removeUsedCount = 0
    }

    /**
     * 获取道具数量
     * 1:免费提示 2:广告提示 3:免费去除干扰项 其他:广告去除干扰项
     * */
    private fun getPropCount(type: Int): Int {
        return when (type) {
            1 -> SpUtils.getInt("PIC_GUESS_IDIOM_TIPS_FREE")
            2 -> SpUtils.getInt("PIC_GUESS_IDIOM_TIPS_AD")
            3 -> SpUtils.getInt("PIC_GUESS_IDIOM_REMOVE_FREE")
            else -> SpUtils.getInt("PIC_GUESS_IDIOM_REMOVE_AD")
        }
    }

    private fun showAnswerFinishDialog() {
        // Cannot be dismissed by tapping outside; its callback stores the all-finished flag and
        // closes the host activity.
        XPopup.Builder(mActivity)
            .dismissOnTouchOutside(false)
            .shadowBgColor(Color.parseColor("#CC000000"))
            .asCustom(
                PicGuessIdiomFinishDialog(mActivity) {
                    SpUtils.putBoolean("PIC_GUESS_IDIOM_FINISH_ALL", true)
                    activity?.finish()
                }
            )
            .show()
    }

    /**
     * 答对题数达到kdcAdRate后展示插屏
     * */
    private fun maybeShowAd() {
        // For example, with kdcAdRate 5, the fifth right-answer dialog brings adCounter to 5, so
        // the interstitial shows and the counter goes back to 0.
        if (adCounter >= kdcAdRate) {
            showInterstitialAd(1107)
            adCounter = 0
        }
    }

    /**
     * 插屏广告展示
     * */
    private fun showInterstitialAd(position: Int) {
        // Returns without showing anything when isPageInvalid() reports true.
        if (isPageInvalid()) return
        InterFullSinglePresenter.getInstance(mActivity).showAd(position, mActivity)
    }


    /**
     * 点击提示，显示本题答案
     * */
    private fun onTipBtnClick() {
        TrackManager.getInstance().track(AppContext.trackKey, "ktc_tipbtn_click")
        // Free tips are used first, then an ad-backed grant, and a toast is shown when both counts
        // are zero.
        if (mViewModel.tipCount.value.toString().toInt() > 0) {
            // Does nothing when the answer has fewer than four characters.
            if (rightAnswer.length < 4) return
            showAnswerTipsDialog(rightAnswer)
            // tipChargedQuestionId holds the question id already charged, so reopening the tip on the
            // same question is free.
            if (tipChargedQuestionId != questionId) {
                tipChargedQuestionId = questionId
                SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_FREE", getPropCount(1) - 1)
                refreshPropCounts()
            }
        } else {
            // No free tip is added here; onTaskDoneEvent adds tipNum when the TIPS task is
            // reported done.
            if (getPropCount(2) > 0) {
                val param = RewardVideoParam().apply {
                    position = TaskPosition.TIPS
                    type = 5000
                }
                startRewardVideo(param)
            } else {
                ToastUtil.showShortFormat("提示次数已用完")
            }
        }

    }

    /**
     * 显示本题答案的提示弹窗
     */
    private fun showAnswerTipsDialog(answer: String) {
        XPopup.Builder(mActivity).asCustom(PicGuessIdiomTipsDialog(mActivity, answer) {
        })
            .show()
    }

    /**
     * 刷新道具剩余次数
     * */
    private fun refreshPropCounts() {
        // Copies the stored counts into the view model. tipEnabled and removeEnabled are true only
        // when the free count is zero and the matching ad count is positive.
        mViewModel.tipCount.value = getPropCount(1)
        if (getPropCount(1) > 0) {
            mViewModel.tipEnabled.value = false
        } else {
            mViewModel.tipEnabled.value = getPropCount(2) > 0
        }
        mViewModel.removeCount.value = getPropCount(3)
        if (getPropCount(3) > 0) {
            mViewModel.removeEnabled.value = false
        } else {
            mViewModel.removeEnabled.value = getPropCount(4) > 0
        }
    }


    /**
     * 接口请求完成后重新加载题目
     */
    private fun onBaseRequestResult(result: BaseRequestModel.Result) {
        // The result content is ignored; any completed base request just reloads the current
        // question.
        mViewModel.loadQuestion()
    }

    /**
     * 点击答题红包，播放激励视频领取
     * */
    private fun onAnswerClick() {
        // The red packet is not marked opened here; onTaskDoneEvent does that when ANSWER_REWARD
        // completes.
        val param = RewardVideoParam().apply {
            position = TaskPosition.ANSWER_REWARD
            type = 5000
        }
        startRewardVideo(param)
    }

    /**
     * 根据本地记录刷新红包的开启状态
     * */
    private fun refreshRedPaperStates() {
        // A stored true means opened, so a view-model value of true means that packet is still
        // closed.
        mViewModel.redPaper1.value = SpUtils.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1").not()
        mViewModel.redPaper2.value = SpUtils.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2").not()
        mViewModel.redPaper3.value = SpUtils.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3").not()
        mViewModel.redPaper4.value = SpUtils.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4").not()
    }

    /**
     * 更新顶部奖励栏并弹出到账弹窗
     */
    private fun updateTopReward(bean: IdentifyWordsRedBean) {
        // Null level values become 0. The exp group is hidden when exp is null or not positive,
        // and amounts are printed by BigDecimal without trailing zeros, so 0.30 shows as 0.3.
        mViewModel.loadQuestion()
        val binding: LayoutTopRewardBinding = mDatabind.includeRewardTopBar
        binding.pbExp.max = bean.next_level_exp ?: 0
        binding.pbExp.progress = bean.current_level_exp ?: 0
        if ((bean.exp ?: 0) <= 0) {
            binding.gpExp.gone()
        } else {
            binding.gpExp.visible()
            binding.tvLevel.text = "${bean.current_level}级"
        }
        binding.tvMoney.text = "¥${bean.money?.let { BigDecimal(it).stripTrailingZeros().toPlainString() }}"
        // The reward bar is shown only while the account dialog is open, and its dismiss callback
        // hides the bar again.
        binding.root.visible()
        val redText = BigDecimal.valueOf(bean.red).stripTrailingZeros().toPlainString()
        RewardAccountDialog.showDialog(
            mActivity, bean.exp, redText, binding.ivMoney, binding.ivExp,
            dismissCallback = {
                binding.root.gone()
            })
    }


    /**
     * 视频广告播放
     * */
    private fun startRewardVideo(rewardVideoParam: RewardVideoParam) {
        // The presenter is obtained lazily and cached until onDetach. This fragment reacts to the
        // reward only in onTaskDoneEvent, which matches on the position set in the param.
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        }
        val request = RewardAdRequest(mActivity, rewardVideoParam.type)
        request.setParams(rewardVideoParam.position, rewardVideoParam.taskId, rewardVideoParam.did)
        request.setListener(null)
        rewardAdPresenter?.show(mActivity, request.build(), RewardAdCallback(request))
    }

    /**
     * 答完一轮题目后弹出红包弹窗
     */
    private fun showRedPaperDialog(allGold: Double, currentGold: Double) {
        // The first callback plays a RED_PAPER reward video; the second marks packet "one" opened
        // and shows the interstitial.
        TrackManager.getInstance().track(AppContext.trackKey, "ktc_taskhbpop_view")
        XPopup.Builder(mActivity)
            .shadowBgColor(Color.parseColor("#CC000000"))
            .dismissOnTouchOutside(false)
            .asCustom(
                PicGuessIdiomRedDialog(mActivity, allGold, currentGold, exp,
                    {
                        val param = RewardVideoParam().apply {
                            position = TaskPosition.RED_PAPER
                            type = 5000
                        }
                        startRewardVideo(param)
                        TrackManager.getInstance().track(AppContext.trackKey, "ktc_taskhb_recevie")
                    },
                    {
                        guideView = mDatabind.flGuide
                        mViewModel.markRedPaperOpened("one")
                        showInterstitialAd(1109)
                    })
            ).show()
    }

    private fun vibrate(context: Context) {
        // In the pattern, the first value is a 0 ms wait and the second is 500 ms of vibration; a
        // repeat index of -1 means it plays once.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(longArrayOf(0, 500), -1)
    }

    /**
     * 点击候选字填入答案格，猜错时振动
     * */
    private fun onAnswerItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The click sound plays even while input is locked, because the lock is checked after it.
        AnswerSound.playClick()
        // 上一轮过渡未完成，忽略选中
        if (inputLocked) return

        // Candidates that were already placed, or hidden by distractor removal, ignore taps.
        if (!idiomAnswerAdapter.data[position].available ||
            idiomAnswerAdapter.data[position].removed) return

        // Only the first cell in state 1 takes the character; if no cell is selected, the adapters
        // are just refreshed.
        for ((index, item) in guessIdiomAdapter.data.withIndex()) {
            if (item.state == 1) {
                // 获取选中项对应的成语字
                val pickedText = idiomAnswerAdapter.data[position].text
                // 选中格子已有字时，把对应的候选字恢复为可选
                if (TextUtils.isEmpty(item.text).not()) {
                    // Overwriting a filled cell makes the first used candidate with the same
                    // text selectable again.
                    for ((index2, answerItem) in idiomAnswerAdapter.data.withIndex()) {
                        if (item.text == answerItem.text && !answerItem.available) {
                            idiomAnswerAdapter.data[index2].available = true
                            break
                        }
                    }
                }
                // 修改选中项中的text
                guessIdiomAdapter.data[index].text = pickedText
                // 修改选中项状态为不显示选中框
                guessIdiomAdapter.data[index].state = 0
                // 修改输入框中可输入状态为选中的不可输入状态
                idiomAnswerAdapter.data[position].available = false
                // 拼接数列生成的答案
                var answer = ""
                // answer is compared meaningfully only when every cell has text, because checkDone
                // stays false otherwise.
                var allFilled = true
                // 检查是否全部输入完毕
                for ((index2, _) in guessIdiomAdapter.data.withIndex()) {
                    if (TextUtils.isEmpty(guessIdiomAdapter.data[index2].text)) {
                        allFilled = false
                        answer += pickedText
                    } else {
                        answer += guessIdiomAdapter.data[index2].text
                    }
                }
                val answerRight = rightAnswer == answer
                var checkDone = false
                // Selection moves forward to the next empty cell. For example, filling cell 1
                // while cell 2 is empty selects cell 2, and filling the last cell selects the
                // first empty cell among 0 to 2.
                if (allFilled) {
                    checkDone = true
                } else if ((index + 1) >= 4) {
                    // 当前是最后一个格子，定位到前面的空格子
                    if (TextUtils.isEmpty(guessIdiomAdapter.data[0].text)) {
                        guessIdiomAdapter.data[0].state = 1
                    } else if (TextUtils.isEmpty(guessIdiomAdapter.data[1].text)) {
                        guessIdiomAdapter.data[1].state = 1
                    } else if (TextUtils.isEmpty(guessIdiomAdapter.data[2].text)) {
                        guessIdiomAdapter.data[2].state = 1
                    }
                } else {
                    // 定位到下一个空格子
                    if (TextUtils.isEmpty(guessIdiomAdapter.data[index + 1].text)) {
                        guessIdiomAdapter.data[index + 1].state = 1
                    } else if ((index + 2) < 4 && TextUtils.isEmpty(guessIdiomAdapter.data[index + 2].text)) {
                        guessIdiomAdapter.data[index + 2].state = 1
                    } else if ((index + 3) < 4 && TextUtils.isEmpty(guessIdiomAdapter.data[index + 3].text)) {
                        guessIdiomAdapter.data[index + 3].state = 1
                    } else if (TextUtils.isEmpty(guessIdiomAdapter.data[0].text)) {
                        guessIdiomAdapter.data[0].state = 1
                    } else {
                        guessIdiomAdapter.data[1].state = 1
                    }
                }
                // Both outcomes lock input and schedule a reset of the four cells 1000 ms later.
                if (checkDone) {
                    // 锁定选中，1s后重置输入框
                    inputLocked = true
                    initEnterAnswerList(1000)
                    if (answerRight) {
                        AnswerSound.playRight()
                        // 输入框中的格子全部改为正确的状态
                        for ((index3, _) in guessIdiomAdapter.data.withIndex()) {
                            guessIdiomAdapter.data[index3].state = 2
                        }
                        lifecycleScope.launch(Dispatchers.Main) {
                            // 延时1s提交当前先显示完全正确的状态
                            delay(1000)
                            // remainingQuestions still counts the question just answered, so 1 here
                            // means it was the last one before the red packet. For example, start
                            // 10 and end 10 gives 1, and 1 - 1 = 0 opens the red packet dialog.
                            if (remainingQuestions - 1 == 0) {
                                // remainingQuestions 红包中的题数
                                showRedPaperDialog(allRealGold, xRealGold)
                                // This path skips showAnswerRightDialog, so adCounter does not
                                // grow here.
                                mViewModel.loadNextQuestion()
                            } else {
                                showAnswerRightDialog("${remainingQuestions - 1}题")
                                mViewModel.loadNextQuestion()
                            }
                        }
                    } else {
                        // Every candidate becomes available again, but removed flags stay set, so
                        // removed candidates remain untappable.
                        AnswerSound.playWrong()
                        // 输入框中的格子全部改为错误的状态
                        for ((index3, _) in guessIdiomAdapter.data.withIndex()) {
                            guessIdiomAdapter.data[index3].state = 3
                        }
                        for ((index3, _) in idiomAnswerAdapter.data.withIndex()) {
                            idiomAnswerAdapter.data[index3].available = true
                        }
                        vibrate(mActivity)
                    }
                }
                break
            }
        }

        // Both grids are redrawn after every tap, because either one may have changed.
        idiomAnswerAdapter.notifyDataSetChanged()
        guessIdiomAdapter.notifyDataSetChanged()
    }

    /**
     * 每答对1道题后弹出弹窗
     */
    private fun showAnswerRightDialog(tips: String) {
        // The count goes up when the dialog opens, and both of its buttons check whether the
        // interstitial is due.
        adCounter++
        XPopup.Builder(mActivity)
            .dismissOnTouchOutside(false)
            .shadowBgColor(Color.parseColor("#CC000000"))
            .asCustom(
                PicGuessIdiomNextDialog(mActivity,
                    tips,
                    rightAnswer,
                    {
                        maybeShowAd()
                    },
                    {
                        maybeShowAd()
                    })
            ).show()
    }

    /**
     * 成语展开布局
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerViews() {
        // The answer grid has 4 columns for the four characters, and the candidate grid has 6.
        mDatabind.rvIdiom.initRecycler(GridLayoutManager(context, 4), guessIdiomAdapter, false)
        guessIdiomAdapter.setOnItemClickListener { adapter, view, position ->
            onGuessIdiomClick(adapter, view, position)
        }
        mDatabind.rvAnswer.initRecycler(GridLayoutManager(context, 6), idiomAnswerAdapter, false)
        idiomAnswerAdapter.setOnItemClickListener { adapter, view, position ->
            onAnswerItemClick(adapter, view, position)
        }
    }

    /**
     * 重置输入框状态和输入框
     * */
    private fun initEnterAnswerList(delayTime: Long) {
        // The new list is built at once but applied after delayTime, and the lock is cleared at
        // the same moment, so taps stay ignored while the right or wrong colours are on show.
        val idiomList = ArrayList<GuessItem>()
        for (i in 0 until 4) {
            idiomList.add(GuessItem(state = if (i == 0) 1 else 0))
        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayTime)
            inputLocked = false
            guessIdiomAdapter.setList(idiomList)
        }
    }

    /**
     * 点击答案输入格，切换选中的格子
     */
    private fun onGuessIdiomClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Any cell can be selected, including a filled one, which onAnswerItemClick then
        // overwrites and whose candidate it frees.
        AnswerSound.playClick()
        for ((index, _) in guessIdiomAdapter.data.withIndex()) {
            guessIdiomAdapter.data[index].state = 0
        }
        guessIdiomAdapter.data[position].state = 1
        guessIdiomAdapter.notifyDataSetChanged()
    }

    /**
     * For example, with free tips 0, ad tips 2 and tipNum 1, a TIPS event leaves free tips 1 and
     * ad tips 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: TaskDoneEvent?) {
        // 这里处理更新界面操作
        if (isDetached) return
        if (event == null) return
        when (event.type) {
            TaskPosition.TIPS -> {
                SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_FREE", getPropCount(1) + tipNum)
                SpUtils.putInt("PIC_GUESS_IDIOM_TIPS_AD", getPropCount(2) - 1)
                refreshPropCounts()
            }

            TaskPosition.REMOVE_INTERFERENCE -> {
                SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", getPropCount(3) + removeInterferenceNum)
                SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_AD", getPropCount(4) - 1)
                refreshPropCounts()
            }

            TaskPosition.ANSWER_REWARD -> {
                // 剩余红包数减一
                if (mViewModel.redNum.value != null && mViewModel.redNum.value!! > 0) {
                    mViewModel.redNum.value = mViewModel.redNum.value!! - 1
                }
                // 从后往前把一个未开启的红包标记为已开启
                if (mViewModel.redPaper4.value == true) {
                    mViewModel.redPaper4.value = false
                    SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4", true)
                } else if (mViewModel.redPaper3.value == true) {
                    mViewModel.redPaper3.value = false
                    SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3", true)
                } else if (mViewModel.redPaper2.value == true) {
                    mViewModel.redPaper2.value = false
                    SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2", true)
                } else if (mViewModel.redPaper1.value == true) {
                    mViewModel.redPaper1.value = false
                    SpUtils.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1", true)
                }
                // A missing extra is reported as "0".
                mViewModel.reportAnswer("cai", event.extra ?: "0")
            }

            TaskPosition.RED_PAPER -> {
                mViewModel.reportAnswer("all", event.extra ?: "0")
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Bound to the layout as clickProxy in initView, so the layout's click handlers reach the
     * fragment through these methods.
     */
    inner class ClickHandler {
        fun onCloseClick() {
            activity?.finish()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun onRemoveClick() {
            TrackManager.getInstance().track(AppContext.trackKey, "ktc_qcgrxbtn_click")
            // Each use marks up to four candidates as removed, choosing only those not already
            // removed whose text matches no character of rightAnswer. For example, with six such
            // candidates, the first use removes four, the second removes two, and the third
            // removes none but still costs a free use.
            if (mViewModel.removeCount.value.toString().toInt() > 0) {
                if (removeUsedCount < 3) {
                    var count = 0
                    for (i in idiomAnswerAdapter.data.indices) {
                        var canRemove = false
                        if (idiomAnswerAdapter.data[i].removed) {
                            canRemove = true
                        } else {
                            for (j in rightAnswer.indices) {
                                if (idiomAnswerAdapter.data[i].text == rightAnswer[j].toString()) {
                                    canRemove = true
                                }
                            }
                        }
                        if (!canRemove) {
                            idiomAnswerAdapter.data[i].removed = true
                            count++
                        }
                        if (count >= 4) {
                            break
                        }
                    }
                    removeUsedCount++
                    SpUtils.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", getPropCount(3) - 1)
                    refreshPropCounts()
                } else {
                    // The limit of three uses applies per question, because onQuestionLoaded
                    // resets the counter.
                    ToastUtil.showShortFormat("一题最多可使用3次")
                }
                idiomAnswerAdapter.notifyDataSetChanged()
            } else {
                // The free removal count goes up only later, when onTaskDoneEvent receives
                // REMOVE_INTERFERENCE.
                if (getPropCount(4) > 0) {
                    val param = RewardVideoParam().apply {
                        position = TaskPosition.REMOVE_INTERFERENCE
                        type = 5000
                    }
                    startRewardVideo(param)
                } else {
                    ToastUtil.showShortFormat("去除干扰项次数已用完")
                }
            }
        }

        fun onTipClick() {
            onTipBtnClick()
        }

        fun onAnswerRewardClick() {
            onAnswerClick()
        }
    }
}
