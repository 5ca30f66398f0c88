/*
 * Centered popups for the picture-guess-idiom game, built on XPopup's CenterPopupView. The base
 * class fills the title, text and buttons from its constructor arguments. Small subclasses fix
 * those texts for finishing, the next question, a red packet and a tip. RewardAccountDialog adds a
 * callback that runs whenever it closes; it is created only through showDialog, which composes its
 * reward text.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/** The game's popups: a title, a text and one or two buttons; a button closes the popup, then runs its action. */
@SuppressLint("ViewConstructor")
open class PicGuessIdiomDialog(
    context: Activity,
    private val title: String,
    private val content: String,
    private val ok: String,
    private val onOk: () -> Unit,
    private val other: String? = null,
    private val onOther: () -> Unit = {}
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_pic_guess_idiom

    // The second button is set only when other is non-null; otherwise tvOther keeps the visibility
    // and text it has in the layout.
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).text = content
        button(R.id.tvOk, ok, onOk)
        other?.let { button(R.id.tvOther, it, onOther) }
    }

    private fun button(id: Int, text: String, action: () -> Unit) = findViewById<TextView>(id).run {
        this.text = text
        visibility = View.VISIBLE
        // dismiss is called before action, so an action that opens the next popup does so after
        // this one has started closing. For RewardAccountDialog this also leads to its onDismiss
        // callback.
        setOnClickListener { dismiss(); action() }
    }
}

class PicGuessIdiomFinishDialog(context: Activity, onOk: () -> Unit) :
    PicGuessIdiomDialog(context, "恭喜通关", "题库里的成语都猜完了", "知道了", onOk)

class PicGuessIdiomNextDialog(context: Activity, tips: String, rightAnswer: String, onNext: () -> Unit, onClose: () -> Unit) :
    PicGuessIdiomDialog(context, "回答正确", "答案：$rightAnswer\n再答对${tips}领红包", "下一题", onNext, "关闭", onClose)

/**
 * The doubles print through Kotlin's toString, so an allGold of 2.0 reads "2.0元" and a currentGold
 * of 0.35 reads "0.35元".
 */
class PicGuessIdiomRedDialog(
    context: Activity, allGold: Double, currentGold: Double, exp: Int, onVideo: () -> Unit, onOpen: () -> Unit
) : PicGuessIdiomDialog(
    context, "恭喜获得红包", "看视频最高领${allGold}元\n+${exp}经验", "看视频领取", onVideo, "直接领取${currentGold}元", onOpen
)

class PicGuessIdiomTipsDialog(context: Activity, answer: String, onOk: () -> Unit) :
    PicGuessIdiomDialog(context, "提示", "本题答案：$answer", "知道了", onOk)

/** The reward just paid; dismissCallback runs however it closes. */
class RewardAccountDialog private constructor(context: Activity, content: String, private val dismissCallback: () -> Unit) :
    PicGuessIdiomDialog(context, "奖励到账", content, "收下", {}) {

    // The 收下 button's own action is empty, so this is where the caller's code runs, after the base
    // dismissal handling has finished.
    override fun onDismiss() {
        super.onDismiss()
        dismissCallback()
    }

    companion object {
        /** ivMoney and ivExp are the top bar's balance and level, which show while this is open. */
        fun showDialog(activity: Activity, exp: Int?, red: String, ivMoney: View, ivExp: View, dismissCallback: () -> Unit) {
            // A null or non-positive exp drops the experience line. For example, red "0.3" with
            // exp 10 gives "+0.3元\n+10经验", and with exp 0 just "+0.3元".
            val content = "+${red}元" + if ((exp ?: 0) > 0) "\n+${exp}经验" else ""
            RewardAccountDialog(activity, content, dismissCallback).show()
        }
    }
}
