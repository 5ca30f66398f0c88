/*
 * Loads three raw sounds into one SoundPool on first use and plays them by index: 0 is the tap, 1
 * the right answer and 2 the wrong answer.
 */
package unnamed

import android.media.SoundPool
import com.garrilix.common.app.AppContext
import com.garrilix.walk.R

/** The game's sounds: a tap, a right answer, a wrong answer. */
object AnswerSound {
    /**
     * At most two streams play at once, and a third play stops one of the streams already playing.
     */
    private val pool = SoundPool.Builder().setMaxStreams(2).build()
    /**
     * Holds the sound ids that load returns, in resource order, so the index passed to play
     * selects the sound.
     */
    private val sounds = intArrayOf(R.raw.answer_click, R.raw.answer_right, R.raw.answer_wrong)
        .map { pool.load(AppContext.instance, it, 1) }

    private fun play(sound: Int) {
        pool.play(sounds[sound], 1f, 1f, 1, 0, 1f)
    }

    fun playClick() = play(0)

    fun playRight() = play(1)

    fun playWrong() = play(2)
}
