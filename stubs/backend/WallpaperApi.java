package backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Wallpaper reports: the report page, files/report.html, posts a wallpaper's id and a reason. */
class WallpaperApi {
    static final Map<String, List<String>> REPORTS = new ConcurrentHashMap<>();

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("wallpaper_report", (user, params) -> {
            if (params.get("id") == null || params.get("reason") == null) {
                throw new BackendServer.ApiException(1, "请选择举报原因");
            }
            REPORTS.computeIfAbsent(params.get("id"), id -> new CopyOnWriteArrayList<>()).add(params.get("reason"));
            return "举报成功";
        });
    }
}
