// Backend stand-in: the list of endpoints it serves (paths as the API clients send them).
package stubs.backend;

/** One line per endpoint: method, path (client path + the Retrofit path), handler. */
final class Routes {
    private Routes() {
    }

    static void register() {
        Backend.route("GET", "/xhnrmt/api/app/{version}/config", AppData::config);
        Backend.route("GET", "/xhnrmt/api/column/list", NewsData::columns);
        Backend.route("GET", "/xhnrmt/api/news/detail", NewsData::newsDetail);
        Backend.route("GET", "/xhncloud/api/news/list", XinHuNanHaoData::newsListOrAccountNews);
        Backend.route("POST", "/vocrmt/api/app/{version}/feedback/error", AppData::feedbackError);
        Backend.route("GET", "/xhnrmt/api/user/{version}/info", UserData::userInfo);
        Backend.route("GET", "/tuiguang/api/app/{version}/info", UserGrowData::appInfo);
        Backend.route("GET", "/tuiguang/api/app/{version}/promotion/check", UserGrowData::checkPromotionCode);
        Backend.route("GET", "/tuiguang/api/points/{version}/config", UserGrowData::pointsConfig);
        Backend.route("GET", "/tuiguang/api/points/{version}/user", UserGrowData::userPoints);
        Backend.route("GET", "/tuiguang/api/points/{version}/sign/today", UserGrowData::todaySign);
        Backend.route("GET", "/xhnrmt/api/witness/channels", VideoData::witnessChannels);
        Backend.route("GET", "/xhnrmt/api/witness/list", VideoData::witnessList);
        Backend.route("GET", "/xhnrmt/api/video/detail", VideoData::video);
        Backend.route("GET", "/xhnrmt/api/video/collection", VideoData::collection);
        Backend.route("GET", "/xhnrmt/api/local/channels", LocalData::channels);
        Backend.route("GET", "/h5/{page}", WebPages::page);
        Backend.route("GET", "/service", request -> WebPages.PAGES.get("county"));
        Backend.route("GET", "/tuiguang/api/pay/{version}/order/detail", PayData::orderDetail);
        Backend.route("GET", "/tuiguang/api/pay/{version}/order/query", PayData::queryOrder);
        Backend.route("POST", "/tuiguang/api/pay/{version}/order/pay", PayData::payOrder);
        Backend.route("GET", "/xhnrmt/api/zhengwu/services", ZhengWuData::services);
        Backend.route("GET", "/xhnrmt/api/zhengwu/subcolumns", ZhengWuData::subColumns);
        Backend.route("GET", "/xhnrmt/api/zhengwu/appentrances", ZhengWuData::appentrances);
        Backend.route("GET", "/xhnrmt/api/zhengwu/packages", ZhengWuData::packages);
        Backend.route("GET", "/xhnrmt/api/zhengwu/items", ZhengWuData::items);
        Backend.route("GET", "/xhnrmt/api/news/banner", ZhengWuData::banner);
        Backend.route("GET", "/xhnrmt/api/xiangwen/search", ZhengWuData::searchQuestions);
        Backend.route("GET", "/xhnrmt/api/xhnh/{version}/groups", XinHuNanHaoData::groups);
        Backend.route("GET", "/xhnrmt/api/xhnh/{version}/accounts", XinHuNanHaoData::accounts);
        Backend.route("GET", "/xhnrmt/api/xhnh/{version}/search", XinHuNanHaoData::search);
        Backend.route("GET", "/xhnrmt/api/xhnh/{version}/focus/list", XinHuNanHaoData::focusList);
        Backend.route("POST", "/xhnrmt/api/xhnh/{version}/focus", XinHuNanHaoData::focus);
        Backend.route("POST", "/xhncloud/api/complaint/add", ComplaintData::add);
        Backend.route("POST", "/xhncloud/api/complaint/addvideo", ComplaintData::add);
        Backend.route("GET", "/vocrmt/api/xhnh/news/list", XinHuNanHaoData::newsList);
    }
}
