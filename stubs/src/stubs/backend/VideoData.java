// Backend stand-in data: the witness video column (channels, videos by channel, paged), and the
// videos that the video channel's news open (one by id, or a collection's).
package stubs.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class VideoData {
    public static final int PAGE_SIZE = 10;
    /** The witness videos: id, title, pic, url, classid, hits, time (seconds). */
    public static final List<Map<String, Object>> WITNESSES = new ArrayList<>();
    /** The video channel's videos: vid (its news id), title, url, collection (an id or ""). */
    public static final List<Map<String, Object>> VIDEOS = new ArrayList<>();

    static {
        reset();
    }

    private VideoData() {
    }

    public static void reset() {
        WITNESSES.clear();
        for (int i = 1; i <= 25; i++) {
            WITNESSES.add(Backend.map("id", "w" + i, "title", "目击视频" + i, "pic", "", "url", "media/witness/" + i + ".mp4",
                    "classid", i % 5 == 0 ? "3019" : "3018", "hits", (i * 37) % 101, "time", 1700000000L + i * 60L));
        }
        VIDEOS.clear();
        for (int n = 1; n <= NewsData.NEWS_PER_CHANNEL; n++) {
            VIDEOS.add(Backend.map("vid", "shipin-" + n, "title", "shipin 新闻 " + n, "url", "media/video/" + n + ".mp4",
                    "collection", n <= 3 ? "heji-1" : ""));
        }
    }

    /** One video by its id (param id). */
    static Object video(Backend.Request request) {
        for (Map<String, Object> video : VIDEOS) {
            if (video.get("vid").equals(request.param("id"))) return Backend.answer(1, "", answer(video));
        }
        return Backend.answer(0, "视频不存在", null);
    }

    /** A collection's videos (param id), in order. */
    static Object collection(Backend.Request request) {
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> video : VIDEOS) {
            if (video.get("collection").equals(request.param("id"))) found.add(answer(video));
        }
        return Backend.answer(1, "", Backend.map("list", found));
    }

    /** A video as the app reads it: its one definition's address under data. */
    private static Map<String, Object> answer(Map<String, Object> video) {
        return Backend.map("vid", video.get("vid"), "title", video.get("title"), "cover", "",
                "data", List.of(Backend.map("definition", "sd", "url", System.getProperty("backend.url") + video.get("url"))));
    }

    static Object witnessChannels(Backend.Request request) {
        return Backend.answer(1, "", List.of(Backend.map("id", "3018", "name", "身边事"), Backend.map("id", "3019", "name", "随手拍")));
    }

    /** Class "0" is every channel; order "1" is by hits, else newest first; only videos up to rtime. */
    static Object witnessList(Backend.Request request) {
        String classId = request.param("classid");
        String rTime = request.param("rtime");
        long until = rTime == null || rTime.isEmpty() ? Long.MAX_VALUE : Long.parseLong(rTime);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> witness : WITNESSES) {
            if (("0".equals(classId) || witness.get("classid").equals(classId)) && (Long) witness.get("time") <= until) {
                Map<String, Object> item = new java.util.HashMap<>(witness);
                item.put("url", System.getProperty("backend.url") + witness.get("url"));
                found.add(item);
            }
        }
        found.sort("1".equals(request.param("order"))
                ? Comparator.comparing((Map<String, Object> w) -> (Integer) w.get("hits")).reversed()
                : Comparator.comparing((Map<String, Object> w) -> (Long) w.get("time")).reversed());
        int page = Integer.parseInt(request.param("page"));
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        return Backend.answer(1, "", found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
    }
}
