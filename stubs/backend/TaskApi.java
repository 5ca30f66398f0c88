package backend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The task dialog's two tabs: tasks.json holds each tab's tasks with the status a new user starts
 * at; each user's statuses are kept here, and taking a task's reward marks it taken.
 */
class TaskApi {
    static class Task {
        int id;
        String title;
        String reward;
        int type;
        int status;
    }

    static class Tabs extends HashMap<String, List<Task>> {
    }

    private static final Tabs TABS = BackendServer.data("tasks.json", Tabs.class);
    /** Per user, task id to status. */
    private static final Map<String, Map<Integer, Integer>> STATUS = new ConcurrentHashMap<>();

    private static Map<Integer, Integer> statuses(String user) throws BackendServer.ApiException {
        if (user.isEmpty()) {
            throw new BackendServer.ApiException(401, "请先登录");
        }
        return STATUS.computeIfAbsent(user, u -> new ConcurrentHashMap<>());
    }

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("taskList", (user, params) -> {
            List<Task> tasks = TABS.get(params.get("type"));
            if (tasks == null) {
                throw new BackendServer.ApiException(400, "no such tab");
            }
            Map<Integer, Integer> mine = statuses(user);
            Map<String, Object> result = new HashMap<>();
            result.put("taskList", tasks.stream().map(t -> {
                Task copy = BackendServer.GSON.fromJson(BackendServer.GSON.toJson(t), Task.class);
                copy.status = mine.getOrDefault(t.id, t.status);
                return copy;
            }).toList());
            return result;
        });
        routes.put("takeTaskReward", (user, params) -> {
            Map<Integer, Integer> mine = statuses(user);
            for (List<Task> tasks : TABS.values()) {
                for (Task t : tasks) {
                    if (String.valueOf(t.id).equals(params.get("id"))) {
                        synchronized (mine) {
                            if (mine.getOrDefault(t.id, t.status) != 1) {
                                throw new BackendServer.ApiException(1, "任务未完成或奖励已领取");
                            }
                            mine.put(t.id, 2);
                        }
                        return Map.of("red", t.reward);
                    }
                }
            }
            throw new BackendServer.ApiException(404, "no such task");
        });
    }
}
