/*
 * Fields are set after construction. position and type start at 0, and the ids start as null.
 */
package com.garrilix.common.bean

/** A reward video to play: its ad type and the TaskPosition the reward is for. */
class RewardVideoParam {
    var position = 0
    var type = 0
    var taskId: String? = null
    var did: String? = null
}
