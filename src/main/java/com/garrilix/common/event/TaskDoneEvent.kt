/*
 * An immutable event with a code and optional extra text. TaskPosition defines the codes 1 to 4.
 */
package com.garrilix.common.event

/** Posted once a reward video for the task at position type has been watched. */
class TaskDoneEvent(val type: Int, val extra: String?)

/** What a reward video is watched for. */
object TaskPosition {
    const val TIPS = 1
    const val REMOVE_INTERFERENCE = 2
    const val ANSWER_REWARD = 3
    const val RED_PAPER = 4
}
