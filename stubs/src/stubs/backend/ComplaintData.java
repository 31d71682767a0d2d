// Backend stand-in data: the complaints (reports with pictures or a video) received.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ComplaintData {
    private static final Pattern PART = Pattern.compile("name=\"([^\"]+)\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL);

    /** The complaints received, each its form parts by name. */
    public static final List<Map<String, String>> COMPLAINTS = new ArrayList<>();

    private ComplaintData() {
    }

    public static void reset() {
        COMPLAINTS.clear();
    }

    /** Pictures' and video complaints are kept alike. */
    static Object add(Backend.Request request) {
        Map<String, String> parts = new LinkedHashMap<>();
        Matcher matcher = PART.matcher(request.body);
        while (matcher.find()) {
            parts.put(matcher.group(1), matcher.group(2));
        }
        synchronized (COMPLAINTS) {
            COMPLAINTS.add(parts);
        }
        return Backend.answer(1, "提交成功", null);
    }
}
