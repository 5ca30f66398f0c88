package backend;

import java.util.List;
import java.util.Map;

/** The video list: data/videos.json, whose covers and videos are files served under /files/. */
class VideoApi {
    static class Video {
        String cover;
        String url;
    }

    static void register(Map<String, BackendServer.Route> routes) {
        routes.put("video_list", (user, params) -> {
            String files = "http://localhost:" + BackendServer.PORT + "/files/";
            List<Video> videos = List.of(BackendServer.data("videos.json", Video[].class));
            for (Video video : videos) {
                video.cover = files + video.cover;
                video.url = files + video.url;
            }
            return Map.of("data", Map.of("data", videos));
        });
    }
}
