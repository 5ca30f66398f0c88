/*
 * A request carries a task position and id plus an optional listener. When its RewardAdCallback
 * hears that the video was watched, it posts a TaskDoneEvent with that position and id on the
 * default EventBus and then invokes the listener. Without setParams, the event carries position 0
 * and a null id.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.event.TaskDoneEvent
import org.greenrobot.eventbus.EventBus

/** A reward-video request of an ad type for a screen: the task (TaskPosition) the reward is for. */
class RewardAdRequest(activity: Activity, type: Int) {
    var position = 0
        private set
    var taskId: String? = null
        private set
    private var listener: (() -> Unit)? = null

    fun setParams(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId
    }

    fun setListener(listener: (() -> Unit)?) {
        this.listener = listener
    }

    fun build() = this

    /**
     * Does nothing when no listener was set.
     */
    internal fun rewarded() = listener?.invoke()
}

/** Told when the video of a request was watched to the end: posts the TaskDoneEvent of its position. */
class RewardAdCallback(private val request: RewardAdRequest) {
    fun onRewardVerify() {
        EventBus.getDefault().post(TaskDoneEvent(request.position, request.taskId))
        request.rewarded()
    }
}
