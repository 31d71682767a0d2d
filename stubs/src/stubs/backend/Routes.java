// Backend stand-in: the list of endpoints it serves (paths as the API clients send them).
package stubs.backend;

/** One line per endpoint: method, path (client path + the Retrofit path), handler. */
final class Routes {
    private Routes() {
    }

    static void register() {
        Backend.route("GET", "/xhnrmt/api/app/{version}/config", AppData::config);
        Backend.route("POST", "/vocrmt/api/app/{version}/feedback/error", AppData::feedbackError);
        Backend.route("GET", "/xhnrmt/api/user/{version}/info", UserData::userInfo);
        Backend.route("GET", "/tuiguang/api/app/{version}/info", UserGrowData::appInfo);
        Backend.route("GET", "/tuiguang/api/app/{version}/promotion/check", UserGrowData::checkPromotionCode);
        Backend.route("GET", "/tuiguang/api/points/{version}/config", UserGrowData::pointsConfig);
        Backend.route("GET", "/tuiguang/api/points/{version}/user", UserGrowData::userPoints);
        Backend.route("GET", "/tuiguang/api/points/{version}/sign/today", UserGrowData::todaySign);
        Backend.route("GET", "/xhnrmt/api/xhnh/{version}/groups", XinHuNanHaoData::groups);
        Backend.route("GET", "/xhnrmt/api/xhnh/{version}/accounts", XinHuNanHaoData::accounts);
        Backend.route("GET", "/xhnrmt/api/xhnh/{version}/search", XinHuNanHaoData::search);
        Backend.route("GET", "/xhnrmt/api/xhnh/{version}/focus/list", XinHuNanHaoData::focusList);
        Backend.route("POST", "/xhnrmt/api/xhnh/{version}/focus", XinHuNanHaoData::focus);
    }
}
