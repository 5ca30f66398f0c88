/*
 * Both classes are read from the backend's data field. AnswerHomeViewModel overwrites Result.type
 * with the tab it asked for.
 */
package com.garrilix.common.bean.qcjb

/** The task list of one tab of the task dialog (type, the tab asked for), and what taking a task's reward paid. */
class GameTaskBean {
    class Result(var taskList: MutableList<TaskItemBean>? = null, var type: Int? = null) {
        /** status: 0 not done, 1 reward to take, 2 reward taken; type: 1 sign-in, 2/4/7 answer, 8 withdraw. */
        class TaskItemBean(var id: Int = 0, var title: String? = null, var reward: String? = null, var type: Int = 0, var status: Int = 0)
    }

    /**
     * red is kept as text and never parsed to a number here.
     */
    class TakeResult(var red: String? = null)
}
