// Backend stand-in data: the web pages the app opens (its web tabs and pages that use the app's bridge "vmobile").
package stubs.backend;

import java.util.HashMap;
import java.util.Map;

public final class WebPages {
    /** The pages by name (tests may add some). */
    public static final Map<String, String> PAGES = new HashMap<>();

    static {
        reset();
    }

    private WebPages() {
    }

    /**
     * Back to the initial pages: the service tab's page, which asks the app for its bridge version and screen,
     * the local tab's county media page (served at /service/), a page that has the app read its text aloud (a pure-text audio, content in Base64),
     * one that asks for the signed-in user, one that sets its share with a poster picture (a small PNG in a data URL),
     * and a page that asks the app for its location and shows the city in the title.
     */
    public static void reset() {
        PAGES.clear();
        PAGES.put("service", "<html><head><title>服务</title></head><body><script>\n"
                + "function setVocJsVersion(version) { vmobile.setTitle('服务 · 桥接 ' + version); }\n"
                + "function setScreenInfo(info) { vmobile.clickCount('service_screen_' + info.screenWidth + 'x' + info.screenHeight); }\n"
                + "vmobile.getVocJsVersion();\n"
                + "vmobile.getScreenInfo();\n"
                + "</script></body></html>");
        PAGES.put("county", "<html><head><title>县级融媒体</title></head><body><h3>县级融媒体</h3>"
                + "<p>浏阳</p><p>宁乡</p><p>长沙县</p></body></html>");
        String content = java.util.Base64.getEncoder().encodeToString(
                "湘江两岸春意正浓。市民沿江漫步，赏花踏青。".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        PAGES.put("audio", "<html><head><title>听新闻</title></head><body><script>\n"
                + "vmobile.playAudio(JSON.stringify({type: '1', pic: '', title: '春到湘江', content: '" + content + "'}));\n"
                + "</script></body></html>");
        PAGES.put("user", "<html><head><title>我的</title></head><body><script>vmobile.getUserInfo();</script></body></html>");
        PAGES.put("poster", "<html><head><title>湘江春色</title></head><body><script>\n"
                + "vmobile.setShare(JSON.stringify({share_title: '湘江春色', share_des: '湘江两岸春意正浓', share_url: '', share_img: '',\n"
                + "    poster_img: 'data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABgAAAAQCAIAAACDRijCAAAAGklEQVR42mPQqzWiCmIYNWjUoFGDRg2iDAEAZtxLkNhn+AEAAAAASUVORK5CYII='}));\n"
                + "</script></body></html>");
        PAGES.put("location", "<html><head><title>位置</title></head><body><script>\n"
                + "function setLocationInfo(info) { vmobile.setTitle('位置 · ' + info.cityname); }\n"
                + "vmobile.getLocationInfo();\n"
                + "</script></body></html>");
    }

    /** The url of a page on this stand-in. */
    public static String url(String name) {
        return System.getProperty("backend.url", "http://127.0.0.1/") + "h5/" + name;
    }

    static Object page(Backend.Request request) {
        String page = PAGES.get(request.pathParams.get("page"));
        return page == null ? new Backend.Reply(404, "no page") : page;
    }
}
