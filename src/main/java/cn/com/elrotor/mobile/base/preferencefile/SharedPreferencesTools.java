/*
 * Stores app-wide settings and small cached records in Android SharedPreferences and reads them
 * back through static getters and setters. Each accessor opens a named preference file from
 * BaseApplication.INSTANCE in private mode and reads with a fixed default, so a missing key
 * quietly yields that default. Several files hold unrelated keys side by side (the CONFIG file
 * carries text size, push token, privacy version, VVIP list and more), so a key must stay unique
 * within its file. Typed values are written with an Editor and commit(), and many string values go
 * through PreferenceWriter.save instead. A few readers combine stored data: the like and vote
 * checks consult isVVip, which reads the USERINFO uid, getAllowScheme merges a string resource,
 * and the often-channel list is decoded, updated, sorted and re-encoded as JSON.
 */
package cn.com.elrotor.mobile.base.preferencefile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.bean.OftenChannel;
import cn.com.elrotor.mobile.base.util.FileUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用于保存 在整个程序中  永久保留的信息内容
 */
public class SharedPreferencesTools {
	/**
	 * Preference file names.
	 */
	private static final String SP_CONFIG = "CONFIG";
	/**
	 * File of login data; clearUserInfo empties it, and isLogin, isThirdLogin, isVVip and the
	 * login-points key all read fields such as uid, oauth_token, logintype and mobile from it. It
	 * is public, so other classes can open the same file by name.
	 */
	public static final String SP_USER = "USERINFO";
	public static final String SP_NEWS_DETAIL_CSS_JS = "NEWS_DETAIL_CSS_JS";
	private static final String SP_CITY_COLUMN="current_city";
	private static final String SP_OFTEN_CHANNEL = "often-channel";
	/**
	 * setLocation writes all nine location keys to this file in a single commit, so a new fix
	 * replaces the earlier values together rather than key by key.
	 */
	private static final String SP_LOCATION = "CURRENTCITY";//用于保存当前定位的信息
	private static final String SP_GUIDE = "help";
	private static final String PAPER_GUIDE = "paper_help";
	/**
	 * Has the same file name "update" as APP_UPDATE, so the update date, the new-version pair, the
	 * auto-update flag and the auto-play style all share one file and their keys must not clash.
	 */
	private static final String SP_UPDATE = "update";
	private static final String SP_LAST_TIME = "lasttime";
	private static final String SP_PUSH = "push";
	private static final String SP_MESSAGE = "message";
	private static final String SP_ZAN = "dianzan";
    private static final String IS_PUSH_ENABLED_V2 = "is_push_enabled_v2";

	/**设备Token,用来推送消息*/
	private static final String SP_PUSH_DEVICE_TOKEN = "push_device_token";

    /**
     * File behind getNetworkApiDataString and setNetworkApiDataString; callers choose the keys,
     * and a missing key reads as "".
     */
    public static final String SP_NETWORK_API_DATA_CACHED = "network_api_module_basic_data_preference";

	/**
	 * File behind the getCommonData and setCommonData accessors, where callers pick both keys and
	 * defaults; SharedPreferences throws ClassCastException when a key is read as a different type
	 * than the one it was stored with.
	 */
	public static final String SP_COMMON_DATA = "common_data";
	private static final String SP_CONTACT = "news_concact";
	private static final String SP_NEWS_REFRESH_TIME = "news_refresh_time";
	private static final String SP_AREAS_REFRESH_TIME = "news_areas_refresh_time";
	/**
	 * File for vote flags; every key written here ends with vote_version, see setNewsVote.
	 */
	private static final String SP_VOTE = "vote";
	private static final String PUBLISH = "publish";
	/**
	 * Besides column backup, type, order and version, this file also holds the per-channel click
	 * counters under SP_COUNT_DINGYUE, the if_seted flag and the often-channel JSON list.
	 */
	private static final String SP_COLUMN = "lanmu";//用于栏目设置
	public static final String SP_CACHE = "cache";
	/** 服务标记 Tag	 */
	public static final String SERVICE_TAG = "service_tag";

    public static final String CURRENT_SERVICE_TAG = "current_service_tag";
	private static final String THEME_NEWS_TOP = "theme_news_top";
	private static final String THEME_MAIN_TAB = "theme_main_tab";
	/**
	 * Serves both as the file name and as the single key inside that file; the stored number is in
	 * seconds and getWelcomeShowTime converts it to milliseconds.
	 */
	public static final String WELCOME_SHOW_TIME  = "welcome_show_time";

	public static final String SP_USER_INPUT = "sp_user_input";
	public static final String SEARCH_HISTORY = "search_history";
	/**
	 * Key inside the CONFIG file; getTextSize falls back to 1 when setTextSize has not run yet.
	 */
	public static final String TEXT_SIZE = "text_size_global";
	private static final String READ_SP_CONFIG = "READ_CONFIG";
	/**
	 * Key inside the SP_CACHE file ("cache"); getWelcomeAdCacheTime returns 0 until a time is
	 * saved.
	 */
	public static final String KEY_WELCOME_AD_CACHE_TIME = "welcome_ad_cache_time";//广告开始展示时间

	private static final String XYX_JUMP_CHANNEL = "xyx_jum_channel";//中端选中的新闻页面
	private static final String XYX_SERVICES_JUMP_CHANNEL = "xyx_services_jum_channel";//页面是否选中服务导航
	private static final String NOTIFICATION_DIALOG_SHOW_TIME = "notification_dialog_show_time";
	/**
	 * Has two roles: a key in the FLOAT_VIDEO_CONFIG file for the floating-window switch, and the
	 * name of a separate file that holds one boolean per permission key.
	 */
	private static final String IS_SHOW_PERMISSION = "is_show_permission";
	private static final String FLOAT_VIDEO_CONFIG = "float_video_config";
	/**
	 * Same string as SP_UPDATE, so auto_play_style is stored in the same file as the update data.
	 */
	private static final String APP_UPDATE = "update";
	/**
	 * File for activity data: the huodong JSON, huodongDate, lastPic and the isShow flag.
	 */
	private static final String HUODONG = "huodong_v2";

	private static final String XHN_BIG_SCREEN_MODE_ENABLE = "xhn_big_screen_mode_enable";
	public static final String KEY_STEPS = "key_steps";
	/**
	 * isShowGuide returns false for this key before it reads the guide file, so cancelGuide has no
	 * effect on it.
	 */
	public static final String GUIDE_NEWS_OPERATIONS = "guide_new_operations";//引导页 -首页
	public static final String GUIDE_DETAIL_BACK = "to_back";//引导页
	/**
	 * Read and cleared by isShowNewsDetailGuide and cancelNewsDetailGuide in the SP_GUIDE file;
	 * because it is the same file, isShowGuide and cancelGuide with this key act on the same flag.
	 */
	public static final String GUIDE_DETAIL_TEXTSIZE = "guide_detail_textsize";//引导页 -详情页
	/**是否对列表使用懒加载*/
	public static final String IS_LAZY_LOADING_ENABLED = "is_lazy_loading_enabled";

	public static final String XHNH_CACHE = "xhnh_cache";
	public static final String XHNH_CACHE_MAIN = "xhnh_cache_main";

	public static final String XIANG_YING_CACHE = "xiang_ying_cache";
	public static final String XIANG_YING_CACHE_MAIN = "xiang_ying_cache_main";

	public static final String GUIDE_VERSION = "showhelp_9_1";
	private static final String SP_IF_THE_LATEST_VERSION = "the_latest_version";
	private static final String SP_NEW_VERSION = "new_version";
	private static final String SP_NEW_VERSION_CODE = "new_version_code";
	/**
	 * Key in the CONFIG file holding a JSON string array that getAllowScheme decodes.
	 */
	private static final String SP_ALLOW_SCHEME = "all_scheme";
	
	/**
	 * Appended to every vote key, so changing it makes all earlier vote records unreachable and
	 * every vote reads as not cast; it is static and not final, so code in the same package can
	 * change it while the app runs.
	 */
	static int vote_version = 1;
	
	/**
	 * Prefix for the per-channel click counters kept in the SP_COLUMN file, e.g. channel "5" is
	 * counted under "count-5".
	 */
	private static final String SP_COUNT_DINGYUE = "count-";
	 
	/**
	 * 保存联系人json数据
	 */
	public static void setContact(Context context, String json) {
		// Stores the whole contact JSON under one fixed key, replacing any earlier value;
		// getContact returns "" until something has been saved.
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONTACT, Context.MODE_PRIVATE, "contact_json", json);
	}
	public static String getContact(Context context) {
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONTACT, Context.MODE_PRIVATE).getString("contact_json", "");
	}

	/**
	 * 保存新闻列表刷新时间
	 */
	public static void setNewsRefreshTime(Context context, String classid, long times) {
		// Each classid gets its own long key in the refresh-time file, so channels are tracked
		// independently of each other.
		SharedPreferences.Editor spEditor = BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_REFRESH_TIME, Context.MODE_PRIVATE).edit();
		spEditor.putLong(classid, times);
		spEditor.commit();
	}

	public static long getNewsRefreshTime(Context context, String classid) {
		// With no saved time the current clock is returned, so an untracked channel looks as if it
		// had just been refreshed and now minus this value comes out near zero.
		return BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_REFRESH_TIME, Context.MODE_PRIVATE).getLong(classid, System.currentTimeMillis());
	}


	/**
	 * 保存城市列表刷新时间
	 */
	public static void setAreasRefreshLastTime(Context context, long times) {
		SharedPreferences.Editor spEditor = BaseApplication.INSTANCE.getSharedPreferences(SP_AREAS_REFRESH_TIME, Context.MODE_PRIVATE).edit();
		spEditor.putLong("area_refresh", times);
		spEditor.commit();
	}

	public static long getAreasRefreshLastTime(Context context) {
		// With nothing saved the result is 0, so now minus this value equals the full current
		// epoch time and any elapsed-time threshold is exceeded.
		return BaseApplication.INSTANCE.getSharedPreferences(SP_AREAS_REFRESH_TIME, Context.MODE_PRIVATE).getLong("area_refresh", 0);
	}
	
	/**
	 * 将文本标记TAG  保存在本地以供比对
	 * @param tag
	 */
	public static void setServiceTag(String tag){
		Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SERVICE_TAG, Context.MODE_PRIVATE).edit();
		// TextUtils.isEmpty also catches null, so a null tag is stored as "" instead of being
		// passed to putString; getServiceTag returns "" in both the empty and the unset case.
		if(TextUtils.isEmpty(tag)){
			editor.putString(SERVICE_TAG, "");
		}else {
			editor.putString(SERVICE_TAG, tag);
		}
		editor.commit();
	}
	
	/**
	 * 获取 标记TAG
	 */
	public static String getServiceTag() {
		return BaseApplication.INSTANCE.getSharedPreferences(SERVICE_TAG, Context.MODE_PRIVATE).getString(SERVICE_TAG, "");
	}


	//按类型保存的 标记TAG
	public static String getServiceTag(int type) {
		// Typed tags live in the same file as the untyped one under keys like "service_tag_3" for
		// type 3, so they do not overwrite the plain "service_tag" entry; setServiceTag(int,
		// String) must build the key the same way.
		return BaseApplication.INSTANCE.getSharedPreferences(SERVICE_TAG, Context.MODE_PRIVATE).getString(SERVICE_TAG + "_"+type, "");
	}

	public static void setServiceTag(int type,String tag) {
		Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SERVICE_TAG, Context.MODE_PRIVATE).edit();
		if(TextUtils.isEmpty(tag)) {
			editor.putString(SERVICE_TAG+"_"+type, "");
		} else {
			editor.putString(SERVICE_TAG+"_"+type, tag);
		}
		editor.commit();

	}

    public static void setTextSize(Context context,int textsize){
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
		config.putInt(TEXT_SIZE, textsize);
		// The size is committed before BaseApplication.updateTextSize runs, so anything that calls
		// getTextSize during that update already sees the new value.
		config.commit();
		BaseApplication.updateTextSize(textsize);

	}

	public static int getTextSize(Context context){
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getInt(TEXT_SIZE, 1);
	}
	/**
	 * 设置自动刷新上次数据时间
	 * @param context
	 */
	public static void setLastTime(Context context, String classid,long times,int type) {
		SharedPreferences lastTime = BaseApplication.INSTANCE.getSharedPreferences(SP_LAST_TIME, Context.MODE_PRIVATE);
		Editor editLastTime = lastTime.edit();
		// The key joins type and classid, e.g. type 2 and classid "abc" give "2-abc", so one
		// channel keeps separate times per type; getLastTime builds the key in the same way and
		// returns 0 when nothing was stored.
		editLastTime.putLong(type + "-" + classid, times);
		editLastTime.commit();
	}
	/**
	 * 获取自动刷新上次数据时间
	 * @param context
	 */
	public static long getLastTime(Context context, String classid,int type) {
		SharedPreferences lastTime = BaseApplication.INSTANCE.getSharedPreferences(SP_LAST_TIME, Context.MODE_PRIVATE);
		return lastTime.getLong(type + "-" + classid, 0);
	}
	
	/**
	 * 设置更新日期
	 * @param context
	 */
	public static void setUpdateDate(Context context, String date) {
		// Stored as a string even though the key names milliseconds; getUpdateDate returns exactly
		// this string, or "" before the first save.
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_UPDATE, Context.MODE_PRIVATE, "updateDateInMills", date);
	}
	
	//保存新版本信息
		public static void setNewVersion(Context context,String newversion,String newVersionCode) {
			SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_UPDATE, Context.MODE_PRIVATE);
			Editor editNew = sp.edit();
			// Name and code are put into the same Editor and committed together, so getNewVersion
			// reads a matching pair.
			editNew.putString(SP_NEW_VERSION, newversion);
			editNew.putString(SP_NEW_VERSION_CODE, newVersionCode);
			editNew.commit();
		}	
		
		//返回版本信息
		public static String[] getNewVersion(Context context) {
			SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_UPDATE, Context.MODE_PRIVATE);
			// Both defaults come from the installed app, so before setNewVersion runs the returned
			// pair equals the current version name and the current version code turned into a
			// string; index 0 is the name and index 1 the code.
			String pversion = Tools.getVersion();
			int pVersionCode = Tools.getVersionCode();
			String version = sp.getString(SP_NEW_VERSION, pversion);
			String versionCode = sp.getString(SP_NEW_VERSION_CODE, String.valueOf(pVersionCode));
			return new String[]{version,versionCode};
		}
	
	
	/**
	 * 获取更新日期
	 * @param context
	 */
	public static String getUpdateDate(Context context) {
		return BaseApplication.INSTANCE.getSharedPreferences(SP_UPDATE, Context.MODE_PRIVATE).getString("updateDateInMills", "");
	}
	
	/**
	 * 保存定位数据
	 */
	public static void setLocation(String country,String lati,String longi,String province,String rcity,String city,String district,String addr,String adcode) {
		SharedPreferences localtion = BaseApplication.INSTANCE.getSharedPreferences(SP_LOCATION, Context.MODE_PRIVATE);
		Editor editLocation = localtion.edit();
		editLocation.putString("COUNTRY",country);
		editLocation.putString("LATITUDE", lati);
		editLocation.putString("LONGITUDE", longi);
		editLocation.putString("PROVINCE", province);
		// The parameters arrive as country, lati, longi, province, rcity, city, but city goes to
		// CITY and rcity to RCITY; getRealCtiy reads RCITY and getLocationAddress returns both.
		editLocation.putString("CITY", city);
		editLocation.putString("RCITY", rcity);
		editLocation.putString("DISTRICT", district);
		editLocation.putString("ADDR",addr);
		editLocation.putString("ADCODE",adcode);
		editLocation.commit();
	}
	
	/**
	 * 读取定位的经纬度
	 * @param context
	 * 
	 */
	public static String[] getLocation(Context context) {
		SharedPreferences localtion = BaseApplication.INSTANCE.getSharedPreferences(SP_LOCATION, Context.MODE_PRIVATE);
		// Returns {latitude, longitude} as strings, each "0" when no location was saved, so
		// callers must parse them and cannot tell a saved zero from an unset value.
		String[] la = new String[2];
		la[0] = localtion.getString("LATITUDE", "0");
		la[1] = localtion.getString("LONGITUDE", "0");
		return la;
	}

	public static String[] getLocationAddress() {
		// Fixed order of the seven entries: CITY, ADDR, PROVINCE, RCITY, DISTRICT, COUNTRY,
		// ADCODE, each "" when unset; this differs from the parameter order of setLocation, so
		// callers index by position.
		String[] list = new String[7];
		SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(SP_LOCATION, Context.MODE_PRIVATE);
		list[0] = sharedPreferences.getString("CITY", "");
		list[1] = sharedPreferences.getString("ADDR", "");
		list[2] = sharedPreferences.getString("PROVINCE", "");
		list[3] = sharedPreferences.getString("RCITY", "");
		list[4] = sharedPreferences.getString("DISTRICT", "");
		list[5] = sharedPreferences.getString("COUNTRY", "");
		list[6] = sharedPreferences.getString("ADCODE", "");
		return list;
	}
	
	/**
	 * 读取真实城市
	 */
	public static String getRealCtiy(Context context) {
		SharedPreferences localtion = BaseApplication.INSTANCE.getSharedPreferences(SP_LOCATION, Context.MODE_PRIVATE);
		return localtion.getString("RCITY", "");
	}
	
	/**
	 * 标记已经不是第一次使用
	 */
	public static void setIsFirst(){
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
		config.putBoolean("isFirst", false);
		config.commit();
	}

	/**
	 * 判断是否是第一次使用
	 */
	public static boolean getIsFirst() 
	{
		// Reads true until setIsFirst commits false; no method here writes true back, so the flag
		// stays false until the app data is cleared.
		boolean b =BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getBoolean("isFirst", true);
		return b;
	}
	
	/**
	 * 获取用户信息
	 * 
	 * 如果要判断是否登录 请使用 isLogin方法
	 * @return
	 */
	public static String getUserInfo(String key) 
	{
		// Any missing key yields "", which is what isLogin and isThirdLogin test with
		// TextUtils.isEmpty.
		return BaseApplication.INSTANCE.getSharedPreferences(SP_USER, Context.MODE_PRIVATE).getString(key, "");
	}
	
	public static void setNewsDetailCss(String css){
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_NEWS_DETAIL_CSS_JS, Context.MODE_PRIVATE, "css", css);
	}
	
	public static String getNewsDetailCss(int newsDetailType){
		SharedPreferences newsDetail = BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_DETAIL_CSS_JS, Context.MODE_PRIVATE);
		// When sIsXinhunan is set and the type is not 1, the bundled newsDetail.css asset is
		// returned and any saved css is ignored; otherwise a saved css wins and the asset is only
		// the fallback.
		if(BaseApplication.sIsXinhunan && newsDetailType != 1){
			//新湖南 不使用线上css
			return  FileUtils.getConfigFromAsserts(BaseApplication.INSTANCE, "newsDetail.css");
		}
		// The asset is read on every call, even when a saved css exists, because it is evaluated
		// as the default argument of getString.
		String css = FileUtils.getConfigFromAsserts(BaseApplication.INSTANCE, "newsDetail.css");
		return newsDetail.getString("css", css);
	}
	
	public static void setNewsDetailJs(String js){
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_NEWS_DETAIL_CSS_JS, Context.MODE_PRIVATE, "js", js);
				
	}
	
	public static void setNewsVideoShareJs(String shareJs){
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_NEWS_DETAIL_CSS_JS, Context.MODE_PRIVATE, "newsVideoShareJS", shareJs);
	} 
	
	public static String getNewsVideoShareJs(){
		SharedPreferences newsDetail = BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_DETAIL_CSS_JS, Context.MODE_PRIVATE);
		return newsDetail.getString("newsVideoShareJS", "");
	}
	
	public static String getNewsDetailJs(int newsDetailType){
		SharedPreferences newsDetail = BaseApplication.INSTANCE.getSharedPreferences(SP_NEWS_DETAIL_CSS_JS, Context.MODE_PRIVATE);
		// Same choice as getNewsDetailCss, using the newsDetailPlus.js asset and the saved "js"
		// key.
		if(BaseApplication.sIsXinhunan && newsDetailType != 1){
			//新湖南 不使用线上js
			return  FileUtils.getConfigFromAsserts(BaseApplication.INSTANCE, "newsDetailPlus.js");
		}
		String js = FileUtils.getConfigFromAsserts(BaseApplication.INSTANCE, "newsDetailPlus.js");
		return newsDetail.getString("js", js);
	}

	/**
	 * 保存上次登录的用户名
	 */
	public static void setLastUserName(Context context,String username) 
	{
		try{
            // Kept in its own "LAST_LOGIN" file, so clearUserInfo, which empties only USERINFO,
            // leaves the last user name in place; any exception is printed and dropped.
            SharedPreferences user = BaseApplication.INSTANCE.getSharedPreferences("LAST_LOGIN", Context.MODE_PRIVATE);
            Editor editUser = user.edit();
            editUser.putString("username", username);
            editUser.commit();
        }catch(Exception e){
            e.printStackTrace();
        
        }
	}
	
	/**
	 * 获取用户名
	 * @return
	 */
	public static String getLastUserName(Context context) {
		// Starts as "" so a failure inside the try block still returns an empty name instead of
		// throwing.
		String name = "";
		try{
            SharedPreferences user = BaseApplication.INSTANCE.getSharedPreferences("LAST_LOGIN", Context.MODE_PRIVATE);
            name = user.getString("username", "");
        }catch(Exception e){
            e.printStackTrace();
        }
		
		return name;
	}

	/**
	 * 保存 点击过的 新闻ID
	 * @param context
	 */
	public static void setReadNewsID(Context context,String id)
	{
		// Marks a news item as read by storing its own id under "newsId_<id>"; getReadNewsID hands
		// back that id, or "-1" when the item was never stored.
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(READ_SP_CONFIG, Context.MODE_PRIVATE).edit();
		config.putString("newsId_" + id, id);
		config.commit();
	}
	//保存新闻ID及其阅读位置
	public static void setReadNewsDetail(Context context,String id,String location)
	{
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(READ_SP_CONFIG, Context.MODE_PRIVATE).edit();
		// Both the read mark and the reading position go into one commit, so a saved position
		// always comes with its read mark.
		config.putString("newsId_" + id, id);
		config.putString("newsLocation_" + id, location);
		config.commit();
	}
	
	public static String getReadNewsLocation(Context context,String id){
		SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(READ_SP_CONFIG, Context.MODE_PRIVATE);
		// The position is kept as a string, and "-1" is returned when no position was saved for
		// this id.
		String location = sp.getString("newsLocation_" + id, "-1");
		return location;
	}

	public static String getReadNewsID(Context context,String id)
	{
		SharedPreferences preferences = BaseApplication.INSTANCE.getSharedPreferences(READ_SP_CONFIG, Context.MODE_PRIVATE);
		String readId = preferences.getString("newsId_" + id, "-1");
		return readId;
	}
	
	/**
	 * 保存栏目备份数据
	 * @param context
	 */
	public static void setColumnBackup(Context context, String json) {
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_COLUMN, Context.MODE_PRIVATE, "column", json);
	}
	
	/**
	 * 获取栏目备份数据
	 * @param context
	 * 
	 */
	public static String getColumnBackup(Context context) {
		return BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).getString("column", "");
	}
	
	/**
	 * 保存栏目类型数据
	 * @param context
	 */
	public static void setColumnType(Context context, String json) {
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_COLUMN, Context.MODE_PRIVATE, "columnType", json);
	}
	
	/**
	 * 获取栏目类型数据
	 * @param context
	 * 
	 */
	public static String[] getColumnType(Context context) {
		// With nothing saved the built-in six-entry comma list is used; only an explicitly saved
		// empty string makes the method return null.
		String typeList = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).getString("columnType", "推荐,省直,市州,区县,校企,市直");
		if(TextUtils.isEmpty(typeList)){
			return null;
		}
		// Splits on commas, e.g. "a,b,c" gives three entries; String.split drops trailing empty
		// strings, so "a,b," gives two.
		String[] types = typeList.split(",");
		return types;
	}
	/**
	 * 保存栏目设置的开始位置数据
	 * @param context
	 */
	public static void setColumnStartOrder(Context context, int order) {
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).edit();
		// The key is spelled "columStartOrder", matching getColumStartOrder; both methods must
		// keep the same spelling or saved values stop being found.
		config.putInt("columStartOrder", order);
		config.commit();
	}
	
	/**
	 * 获取栏目设置的开始位置数据
	 */
	public static int getColumStartOrder() {
		return BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).getInt("columStartOrder", -999999);
	}
	/**
	 * 设置栏目版本
	 * @param context
	 */
	public static void setColumnVersion(Context context, int tag) {
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).edit();
		config.putInt("columnVersion", tag);
		config.commit();
	}
	
	/**
	 * 获取栏目版本
	 * @param context
	 */
	public static int getColumnVersion(Context context) {
		// Returns 1 until setColumnVersion stores a value.
		return BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).getInt("columnVersion", 1);
	}

	/**
	 * 设置 主题数据
	 * @param context
	 */
	public static void setNewsTopbg(Context context, String tag){
		// Theme strings for the news top background and the main tab live in two separate files,
		// THEME_NEWS_TOP and THEME_MAIN_TAB, each with one key.
		PreferenceWriter.save(BaseApplication.INSTANCE, THEME_NEWS_TOP, Context.MODE_PRIVATE, "news_top_bg", tag);
	}

	/** 获取顶部背景数据 */
	public static String getNewsTopbg(Context context) {
		return BaseApplication.INSTANCE.getSharedPreferences(THEME_NEWS_TOP, Context.MODE_PRIVATE).getString("news_top_bg", "");
	}

	public static void setMainTab(Context context, String tag){
		PreferenceWriter.save(BaseApplication.INSTANCE, THEME_MAIN_TAB, Context.MODE_PRIVATE, "main_tab", tag);
	}

	/** 获取主界面tab数据 */
	public static String getMainTab(Context context) {
		return BaseApplication.INSTANCE.getSharedPreferences(THEME_MAIN_TAB, Context.MODE_PRIVATE).getString("main_tab", "");
	}
	
	/**
	 * 保存 zmt_copy_url
	 * @param context
	 */
	public static void set_zmt_copy_url(Context context,String url)
	{
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "zmt_copy_url", url);
	}
	
	/**
	 * 获取 之前 保存的 zmt_copy_url
	 * @param context
	 */
	public static String get_zmt_copy_url(Context context)
	{
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("zmt_copy_url", "");
	}
	
	/**
	 * 保存 推荐用户名
	 * @param context
	 */
	public static void set_zmt_tuijian_name(Context context,String name)
	{
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "zmt_tuijian_name", name);
	}
	
	/**
	 * 获取 之前 保存的推荐用户名
	 * @param context
	 */
	public static String get_zmt_tuijian_name(Context context)
	{
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("zmt_tuijian_name", "");
	}
	/**
	 * 将发布视频的类型保存至本地
	 * @param context
	 * @param type
	 */
	public static void setVideoUploadTypeNow(Context context,String type)
	{
		// Stored as a free-form string in the CONFIG file; getVideoUploadTypeNow returns "" until
		// it is set.
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "video_upload_type_now", type);
	}
	
	/**
	 * 获得 之前保存的 视频上传类型
	 * @param context
	 */
	public static String getVideoUploadTypeNow(Context context)
	{
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("video_upload_type_now", "");
	}
	
	/**
	 * 保存 not_wifi_date
	 */
	public static void setNotWifiDate(String date)
	{
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "not_wifi_date", date);
	}

	/**
	 * 保存点击次数，达到5次时返回true
	 */
	public static boolean countDingyue(String channelid)
	{
		boolean flag = false;
		// Counter per channel under "count-<channelid>", starting from 0 when absent.
		SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE);
		int count = sp.getInt(SP_COUNT_DINGYUE + channelid, 0);
		count = count + 1;
		Editor editor = sp.edit();
		editor.putInt(SP_COUNT_DINGYUE + channelid, count);
		editor.commit();
		// Trace: calls one to four store 1 to 4 and return false, the fifth stores 5 and returns
		// true, and every later call keeps returning true until cleanCountDingyue resets the
		// count.
		if(count >= 5)
		{
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 清除点击次数
	 */
	public static void cleanCountDingyue(String channelid)
	{
		SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Writing 0 gives the same result as removing the key, because countDingyue reads a
		// missing counter as 0.
		editor.putInt(SP_COUNT_DINGYUE + channelid, 0);
		editor.commit();
	}
	
	
	/**
	 * 获取 之前 保存的 not_wifi_date
	 * @return
	 */
	public static String getNotWifiDate()
	{
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("not_wifi_date", "");
	}

	/**
	 * 保存用户输入 的姓名 与 电话
	 */
	public static void setUserInputInfo(String name,String tell)
	{
		// Name and phone are committed together; getUserInputInfo takes the key "name" or "tell"
		// and returns "" for anything unset.
		Editor edit = BaseApplication.INSTANCE.getSharedPreferences(SP_USER_INPUT, Context.MODE_PRIVATE).edit();
		edit.putString("name", name);
		edit.putString("tell", tell);
		edit.commit();
	}

	/**
	 * 获取 保存用户输入 的姓名 与 电话
	 * @return
	 */
	public static String getUserInputInfo(String info)
	{
		return BaseApplication.INSTANCE.getSharedPreferences(SP_USER_INPUT, Context.MODE_PRIVATE).getString(info, "");
	}
	
	
	/**
	 * 清空用户信息
	 */
	public static void clearUserInfo(Context context) 
	{
		Editor user = BaseApplication.INSTANCE.getSharedPreferences(SP_USER, Context.MODE_PRIVATE).edit();
		// clear() empties the whole USERINFO file, so isLogin, isThirdLogin, isVVip and the
		// login-points key all see empty fields afterwards; other files, including LAST_LOGIN, are
		// left untouched.
		user.clear();
		user.commit();
	}

    public static String getNetworkApiDataString(String key){
        return BaseApplication.INSTANCE.getSharedPreferences(SP_NETWORK_API_DATA_CACHED, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setNetworkApiDataString(String key, String value) {
        PreferenceWriter.save(BaseApplication.INSTANCE, SP_NETWORK_API_DATA_CACHED, Context.MODE_PRIVATE, key, value);
    }

    public static List<String> getAllowScheme() {
		// The scheme list is stored as a JSON array string; the app's UA key from resources is
		// always part of the result.
		String schemeString = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString(SP_ALLOW_SCHEME, "");
		String ua = BaseApplication.INSTANCE.getString(R.string.app_ua_key);
		if (TextUtils.isEmpty(schemeString))
			schemeString = "[" + ua + "]";
		List<String> schemeList = GsonUtils.fromJson(schemeString, new TypeToken<List<String>>(){}.getType());
		// Appended only if missing, e.g. saved ["a","b"] with UA key "x" returns [a, b, x], while
		// saved ["x"] returns [x] unchanged; the addition is not written back to storage.
		if (!schemeList.contains(ua))
			schemeList.add(ua);
		return schemeList;
	}

	public static void setAllowScheme(String scheme) {
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, SP_ALLOW_SCHEME, scheme);
	}

	public static void setPushEnable(boolean isPushEnable){
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
		// Stored under the "_v2" key in the CONFIG file, separate from any value kept under an
		// older key name.
		config.putBoolean(IS_PUSH_ENABLED_V2, isPushEnable);
		config.commit();
	}

	/**
	 * 保存push device token值
	 */
	public static void setPushDeviceToken(String token)
	{
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, SP_PUSH_DEVICE_TOKEN, token);
	}
	
	/**
	 * 获取上一个保存的push device token值
	 * @return
	 */
	public static String getPushDeviceToken()
	{
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString(SP_PUSH_DEVICE_TOKEN, "");
	}
	
	/**
	 * 保存上次系统消息时间
	 */
	public static void setLastSysMessageTime(Long time)
	{
        // Kept in the news read-history file named by BaseComposableModel rather than in CONFIG,
        // next to the per-news read flags and the "newsList" string.
        SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong("lastSysMessageTime", time);
        editor.commit();
	}

	/**
	 * 获取上次系统消息时间
	 * @return
	 */
	public static Long getLastSysMessageTime()
	{
        SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE);
        // Returns 0 until a time is saved, so any system message newer than the epoch compares as
        // newer.
        return sharedPreferences.getLong("lastSysMessageTime", 0);
	}

	/**
	 *
	 * 保存隐私政策版本
	 */
	public static void setPrivacyPolicyVersion(int version) {
		SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putInt("privacyPolicyVersion", version);
		editor.commit();
	}

	public static int getPrivacyPolicyVersion() {
		SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE);
		// Returns 0 until a version is saved, so any positive policy version compares as newer
		// than the stored one.
		return sharedPreferences.getInt("privacyPolicyVersion", 0);
	}

	public static void setSkipCheckPrivacyPolicyVersion(boolean skip) {
		Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
		editor.putBoolean("SkipCheckPrivacyPolicyVersion", skip);
		editor.commit();
	}

	public static boolean isSkipCheckPrivacyPolicyVersion() {
		// Defaults to false, so the privacy policy version is checked unless
		// setSkipCheckPrivacyPolicyVersion(true) was called.
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getBoolean("SkipCheckPrivacyPolicyVersion", false);
	}

	/**
	 * 获取Welcome开始时间值
	 * @return
	 */
	public static long getWelcomeAdCacheTime()
	{
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CACHE, Context.MODE_PRIVATE).getLong(KEY_WELCOME_AD_CACHE_TIME, 0);
	}
	
	/**
	 * 保存WelcomeAd开始时间值
	 */
	public static void setWelcomeAdCacheTime(long time)
	{
		Editor editor = BaseApplication.INSTANCE.getSharedPreferences(SP_CACHE, Context.MODE_PRIVATE).edit();
		editor.putLong(KEY_WELCOME_AD_CACHE_TIME, time);
		editor.commit();
	}

	/**
	 * 获取欢迎页显示时长（毫秒），保存的值为秒
	 */
	public static int getWelcomeShowTime()
	{
		// The stored seconds are multiplied by 1000, e.g. a saved 5 returns 5000; with nothing
		// saved the default 3 gives 3000.
		return BaseApplication.INSTANCE.getSharedPreferences(WELCOME_SHOW_TIME, Context.MODE_PRIVATE).getInt(WELCOME_SHOW_TIME, 3) * 1000;
	}

	/**
	 * 保存欢迎页显示时长（秒），只接受大于0的值
	 */
	public static void setWelcomeShowTime(int seconds)
	{
		// Zero and negative values are ignored, so the earlier value, or the default of 3 seconds,
		// stays in effect.
		if(seconds > 0){
			Editor editor = BaseApplication.INSTANCE.getSharedPreferences(WELCOME_SHOW_TIME, Context.MODE_PRIVATE).edit();
			editor.putInt(WELCOME_SHOW_TIME, seconds);
			editor.commit();
		}
	}

	/**
	 * 获取 之前 保存的 我的信息中系统消息未读数
	 * @param context
	 */
	public static int getMyMessageUnreadNum(Context context)
	{
		return BaseApplication.INSTANCE.getSharedPreferences(SP_MESSAGE, Context.MODE_PRIVATE).getInt("my_message_unread_num", 0);
	}
	
	/**
	 * 保存 我的信息中系统消息未读数
	 * @param context
	 */
	public static void setMyMessageUnreadNum(Context context,int num)
	{
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_MESSAGE, Context.MODE_PRIVATE).edit();
		// Written to the "message" file, next to the has_system_message flag.
		config.putInt("my_message_unread_num", num);
		config.commit();
	}
	
	/**
	 * 获取 之前 保存的 系统消息标记
	 * @param context
	 */
	public static boolean hasSystemMessage(Context context)
	{
		return BaseApplication.INSTANCE.getSharedPreferences(SP_MESSAGE, Context.MODE_PRIVATE).getBoolean("has_system_message", false);
	}
	
	/**
	 * 保存 系统消息标记
	 * @param context
	 */
	public static void setSystemMessage(Context context,boolean has)
	{
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_MESSAGE, Context.MODE_PRIVATE).edit();
		config.putBoolean("has_system_message", has);
		config.commit();
	}

	/**
	 * 判断 栏目 是否设置过
	 */
	public static boolean ifLanmuSeted()
	{
		// Defaults to false; setLanmuSeted and resetLanmuSeted switch this single flag.
		return BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).getBoolean("if_seted", false);
	}

	/**
	 * 标记 栏目 已经设置过
	 */
	public static void setLanmuSeted()
	{
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).edit();
		config.putBoolean("if_seted", true);
		config.commit();
	}

	/**
	 * 重置 栏目 已经设置过
	 */
	public static void resetLanmuSeted()
	{
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE).edit();
		config.putBoolean("if_seted", false);
		config.commit();
	}

	/**
	 * 记录新闻点赞
	 */
	public static void setNewsZan(String newsId)
	{
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE).edit();
		// Like flags share the "dianzan" file under separate prefixes: news-, witness-, comment-
		// and compilation-, so the same id can be liked once per kind.
		config.putBoolean("news-" + newsId, true);
		config.commit();
	}

	/**
	 * 是否点赞过该新闻，VVIP用户始终返回false
	 */
	public static boolean isNewsZan(String newsId)
	{
		boolean ifzan = false;
		// The VVIP check runs first and short-circuits, so a VVIP user is reported as not having
		// liked even when the flag is stored; isVVip re-reads and re-parses the VVIP list on every
		// call.
		if(isVVip()){
			return ifzan;
		}
		SharedPreferences zanconfig = BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE);
		ifzan = zanconfig.getBoolean("news-" + newsId, false);
		return ifzan;
	}
	
	/**
	 * 记录 微视界 点赞
	 */
	public static void setWitnessZan(String newsId)
	{
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE).edit();
		// Same file as news likes, but under the "witness-" prefix, so it does not collide with a
		// news id of the same value.
		config.putBoolean("witness-" + newsId, true);
		config.commit();
	}
	
	/**
	 * 是否点赞过该 微视界 内容，VVIP用户始终返回false
	 */
	public static boolean isWitnessZan(String newsId)
	{
		boolean ifzan = false;
		if(isVVip()){
			return ifzan;
		}
		
		SharedPreferences zanconfig = BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE);
		ifzan = zanconfig.getBoolean("witness-" + newsId, false);
		return ifzan;
	}
	
	/**
	 * 记录 评论 点赞
	 */
	public static void setCommentZan(Context context,String newsId)
	{
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE).edit();
		// Same scheme under the "comment-" prefix; isCommentZan reads it back with the same VVIP
		// short-circuit.
		config.putBoolean("comment-" + newsId, true);
		config.commit();
	}
	
	/**
	 * 是否点赞过该评论，VVIP用户始终返回false
	 */
	public static boolean isCommentZan(Context context,String newsId)
	{
		boolean ifzan = false;
		if(isVVip()){
			return ifzan;
		}
		
		SharedPreferences zanconfig = BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE);
		ifzan = zanconfig.getBoolean("comment-" + newsId, false);
		return ifzan;
	}
	
	/**
	 * 记录 汇总 点赞
	 */
	public static void setCompilationZan(Context context,String id)
	{
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE).edit();
		// Same scheme under the "compilation-" prefix.
		config.putBoolean("compilation-" + id, true);
		config.commit();
	}
	
	/**
	 * 是否点赞过该汇总，VVIP用户始终返回false
	 */
	public static boolean isCompilationZan(String id)
	{
		boolean ifzan = false;
		if(isVVip()){
			return ifzan;
		}
		SharedPreferences zanconfig = BaseApplication.INSTANCE.getSharedPreferences(SP_ZAN, Context.MODE_PRIVATE);
		ifzan = zanconfig.getBoolean("compilation-" + id, false);
		return ifzan;
	}
	
	/**
	 * 设置是否自动更新
	 */
	public static void setAutoUpdate(boolean autoUpdate)
	{
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_UPDATE, Context.MODE_PRIVATE).edit();
		// Shares the "update" file with the version data and auto_play_style.
		config.putBoolean("auto_update", autoUpdate);
		config.commit();
	}
	
	/**
	 * 获取是否自动更新，大屏设备默认开启
	 */
	public static boolean getAutoUpdate()
	{
		// Defaults to Tools.isBigScreen(), so with nothing saved big-screen devices read true and
		// other devices false.
		return BaseApplication.INSTANCE.getSharedPreferences(SP_UPDATE, Context.MODE_PRIVATE).getBoolean("auto_update", Tools.isBigScreen());
	}

    /**
     * 设置最大录制时长
     * @param vdura 秒
     */
	public static void setRecordMaxDuration(int vdura){
        // Only durations above 5 seconds are stored; values from 1 to 5, zero and negatives leave
        // the previous setting.
        if(vdura>5){
            Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
            // Converted to milliseconds before saving, e.g. 30 seconds is stored as 30000, which
            // getRecordMaxDuration returns unchanged.
            config.putInt("record_max_duration", vdura*1000);
            config.commit();
        }
    }
    /** 获取最大可录制视频时长,毫秒 */
	public static int getRecordMaxDuration() {
		SharedPreferences config = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE);
		// With nothing saved the limit is 60000 ms, i.e. 60 seconds.
		return config.getInt("record_max_duration", 60000);
	}

	//设置视频 文件最大值
	public static void setRecordFileMaxSize(Integer vsize){
		// Null, zero and negative sizes are skipped, so the earlier value or the getter default of
		// 0 remains.
		if(vsize!=null){
			if(vsize>0){
				Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
				config.putInt("video_max_size", vsize);
				config.commit();
			}
		}
	}

	/** 获取最大可录制视频大小 */
	public static int getRecordFileMaxSize() {
		SharedPreferences config = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE);
		return config.getInt("video_max_size", 0);
	}
	
	/**
	 * 设置自动播放视频方式
	 */
	public static void setAutoPlayVideo(String style)
	{
		// The style string is read back by getAutoPlayVideoSet; getAutoPlayVideo treats "0" as
		// always, "1" as Wi-Fi only and anything else as off.
		PreferenceWriter.save(BaseApplication.INSTANCE, APP_UPDATE, Context.MODE_PRIVATE, "auto_play_style", style);
	}
	
	/**
	 * 获取自动播放视频设置
	 * @return
	 */
	public static boolean getAutoPlayVideo()
	{

		boolean flag;
		// The setting is fetched before the audio check, but its value only matters when no
		// floating audio is playing.
		String str = getAutoPlayVideoSet();

		// Floating audio playback overrides the stored style, so while it plays no video
		// auto-plays whatever the setting.
		if(BaseApplication.audioFloatPlaying){
			return false; //当有音频悬浮播放时 不让播放视频
		}

		if(TextUtils.equals(str, "0")){
			return true;
		}else if (TextUtils.equals(str, "1")) {
			// Style "1" makes the answer depend on the network at call time, so the same setting
			// can give different results on Wi-Fi and on mobile data.
			return Tools.isWifi(BaseApplication.INSTANCE);
		}else {
			// Any other value, including the big-screen default "2", turns auto-play off.
			flag = false;
		}
		return flag;
	}
	
	public static String getAutoPlayVideoSet()
	{
        SharedPreferences update = BaseApplication.INSTANCE.getSharedPreferences(APP_UPDATE, Context.MODE_PRIVATE);
		// The default depends on the device: big screens get "2" (off in getAutoPlayVideo) and
		// other devices "0" (always on); a saved style overrides both.
		if(Tools.isBigScreen()){
			return update.getString("auto_play_style", "2");
		}else {
			return update.getString("auto_play_style", "0");
		}
	}
	
	/**
	 * 保存刷新文字
	 */
	public static void setRefreshText(Context context, String text){
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "refresh_text", text);
	}
	
	/**
	 * 获取刷新文字
	 */
	public static String getRefreshText(Context context){
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("refresh_text", "");
	}
	
	/**
	 * 修改 公示公告 栏目id
	 */
	public static void setGongShiGongGaoTypeId(Context context, String text){
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "GongShiGongGaoTypeId",  text);
	}

	/**
	 * 获取 公示公告 栏目id
	 */
	public static String getGongShiGongGaoTypeId(Context context){
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("GongShiGongGaoTypeId", "");
	}
	
	//保存 视频短片  存储地址
	public static void setShortVideoFileName(String fileName)
	{
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "fileName", fileName);
	}
	

	//清除 视频短片  存储地址
	public static void cleanShortVideoFileName()
	{
		// Clearing stores "" instead of removing the key, which getShortVideoFileName reports the
		// same way as a value that was never set.
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "fileName", "");
	}
	
	//获取 视频短片  存储地址
	public static String getShortVideoFileName()
	{
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("fileName", "");
	}
	
	//保存 视频短片  水印(Base64)
	public static void setShortVideoWatermark(String watermark)
	{
		// Expects the watermark image as a Base64 string; getShortVideoWatermark decodes it back
		// into a Bitmap.
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "short_video_watermark", watermark);
	}

	//清除 视频短片  水印
	public static void cleanShortVideoWatermark()
	{
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "short_video_watermark", "");
	}
	
	//获取 视频短片  水印
	public static Bitmap getShortVideoWatermark()
	{
		String watermark = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("short_video_watermark", "");
        // An empty or unset watermark returns null without attempting a decode.
        if( !TextUtils.isEmpty(watermark)) {
			Bitmap bitmap=null;
			byte[] input = null;
			try {
				// Any exception from Base64 decoding is caught below and leaves bitmap null;
				// BitmapFactory also returns null for bytes it cannot decode.
				input = Base64.decode(watermark, Base64.DEFAULT);
				bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		return null;
	}

	/**
	 * 判断当前用户是否是VVIP用户
	 * @return
	 */
	public static boolean isVVip()
	{
		boolean isVVip = false;
		// Reads the "vvip-user" JSON saved by setVVip; an empty value makes the method return
		// false straight away.
		String vvip = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("vvip-user", "");
		if(!TextUtils.isEmpty(vvip)){
			// The list is parsed as integers, so setVVip must be given a JSON array of numbers
			// such as "[12,34]".
			List<Integer> vvips = GsonUtils.fromJson(vvip, new TypeToken<List<Integer>>(){}.getType());
			if(vvips == null){
				return isVVip;
			}
			// The logged-in uid from USERINFO is parsed as an int and compared with each entry;
			// e.g. saved "[12,34]" with uid "34" matches the second entry and returns true, while
			// an empty uid skips the loop and gives false.
			String loginId = getUserInfo("uid");
			if(!TextUtils.isEmpty(loginId)){
				int id = Integer.parseInt(loginId);
				for(int i = 0; i < vvips.size(); i++){
					int single = vvips.get(i);
					if(id == single) {
						isVVip = true;
						break;
					}
				}
			}
			if(isVVip){
				return isVVip;
			}
		}
		return isVVip;
	}

	/**
	 * 获取保存的VVIP用户列表（JSON 数组，同 isVVip）
	 */
	public static String[] getVVip(Context context)
	{
		String vvip = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("vvip-user", "");
		// The saved JSON array gives the ids. null means nothing (readable) has been saved.
		if(!TextUtils.isEmpty(vvip)){
			List<String> vvips = GsonUtils.fromJson(vvip, new TypeToken<List<String>>(){}.getType());
			// Reads the same key as isVVip but converts the parsed list to a String array; an
			// empty saved value returns null.
			return vvips == null ? null : vvips.toArray(new String[0]);
		}
		return null;
	}

	/**
	 * 保存新闻详情页 vote数据
	 */
	public static void setNewsVote(String vid)
	{
		// The key is "vote-<vid>_<vote_version>", e.g. vid "7" with version 1 gives "vote-7_1";
		// isNewsVote must build exactly the same string.
		StringBuffer sb = new StringBuffer("vote-");
		sb.append(vid);
		sb.append("_");
		sb.append(vote_version);
		
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_VOTE, Context.MODE_PRIVATE).edit();
		config.putBoolean(sb.toString(), true);
		config.commit();
	}

	/**
	 * 获取新闻详情页 vote数据
	 */
	public static boolean isNewsVote(String vid)
	{
		StringBuffer sb = new StringBuffer("vote-");
		sb.append(vid);
		sb.append("_");
		sb.append(vote_version);
		boolean flag = false;
		// VVIP users always read as not having voted, because the check returns before the vote
		// file is read.
		if(isVVip()){
			return flag;
		}
		flag = BaseApplication.INSTANCE.getSharedPreferences(SP_VOTE, Context.MODE_PRIVATE).getBoolean(sb.toString(), false);
		return flag;
	}
	
	/**
	 * 保存 投票   某一项点击事件
	 */
	public static void setNewsVote(String vid,String itemId)
	{
		// Item votes add the item id, e.g. vid "7", item "3" and version 1 give "vote-7_3_1", kept
		// next to the whole-vote keys in the same file.
		StringBuffer sb = new StringBuffer("vote-");
		sb.append(vid);
		sb.append("_");
		sb.append(itemId);
		sb.append("_");
		sb.append(vote_version);
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_VOTE, Context.MODE_PRIVATE).edit();
		config.putBoolean(sb.toString(), true);
		config.commit();
	}
	
	/**
	 * 获取  投票  某一项点击事件
	 */
	public static boolean isNewsVoteItemChecked(String vid,String itemId)
	{
		StringBuffer sb = new StringBuffer("vote-");
		sb.append(vid);
		sb.append("_");
		sb.append(itemId);
		sb.append("_");
		sb.append(vote_version);
		// Same VVIP short-circuit as isNewsVote, applied before the item key is looked up.
		boolean flag = false;
		if(isVVip()){
			return flag;
		}
		flag = BaseApplication.INSTANCE.getSharedPreferences(SP_VOTE, Context.MODE_PRIVATE).getBoolean(sb.toString(), false);
		return flag;
	}

	/**
	 * 获取保存的设备UUID
	 */
	public static String getUUIDForDeviceID(Context context)
	{
		// Returns "" until setUUIDForDeviceID stores a value, so callers must treat "" as no
		// stored UUID.
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString("UUIDForDeviceID", "");
	}
	
	public static void setUUIDForDeviceID(Context context,String uuid)
	{
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "UUIDForDeviceID", uuid);
	}
	
	/**
	 * 是否显示引导页
	 * @param context
	 * @return
	 */
	public static boolean isShowGuide(Context context,String key)
	{
		boolean iflocal = true;
		//新闻首页引导页不再显示
		if(key.equals(GUIDE_NEWS_OPERATIONS)){
			return false;
		}
		// Any other guide shows (true) until cancelGuide stores false for its key.
		iflocal = BaseApplication.INSTANCE.getSharedPreferences(SP_GUIDE, Context.MODE_PRIVATE).getBoolean(key, true);
		return iflocal;
	}

	/**
	 * 是否显示报纸引导页
	 * @param context
	 * @return
	 */
	public static boolean isShowPaperGuide(Context context,String key)
	{
		boolean iflocal = true;
		// Paper guides use their own file, so a key cancelled through cancelGuide still shows here
		// and the other way round.
		iflocal = BaseApplication.INSTANCE.getSharedPreferences(PAPER_GUIDE, Context.MODE_PRIVATE).getBoolean(key, true);
		return iflocal;
	}
	
	/**
	 * 关闭引导页
	 * @param context
	 */
	public static void cancelGuide(Context context,String key)
	{
		// Writes false for the key; no method here writes true back, so a cancelled guide stays
		// hidden.
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_GUIDE, Context.MODE_PRIVATE).edit();
		config.putBoolean(key, false);
		config.commit();
	}

	/**
	 * 关闭报纸引导页
	 * @param context
	 */
	public static void cancelPaperGuide(Context context,String key)
	{
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(PAPER_GUIDE, Context.MODE_PRIVATE).edit();
		config.putBoolean(key, false);
		config.commit();
	}

	public static Map<String, String> getPreferences(Context context, String spName) {
		// Copies every entry of the named file into a new HashMap, so callers can change the
		// result without touching the map returned by getAll.
		Map<String, String> map  = null;
		map = new HashMap<String, String>();

		// The cast assumes the file holds only strings; getAll returns values of whatever type
		// each key was stored with.
		Map<String, String> paramsJson = (Map<String, String>) BaseApplication.INSTANCE.getSharedPreferences(spName,Context.MODE_PRIVATE).getAll();
		if(paramsJson!=null&&paramsJson.size()>0){
			Set<String> sets = paramsJson.keySet() ;
			for (String key: sets) {
				map.put(key, paramsJson.get(key));
			}
		}else{
			// An empty file returns null rather than an empty map, so callers must check for null
			// before reading.
			return null;
		}
		return map;
	}

	/**
	 * 获取PreStepCount
	 */
	public static int getPreStepCount()
	{
		// Step data lives in the KEY_STEPS file under four keys: PreStepCount, CurStepCount,
		// beginTime and endTime, each read as 0 when absent.
		SharedPreferences steps = BaseApplication.INSTANCE.getSharedPreferences(KEY_STEPS, Context.MODE_PRIVATE);
		int count = steps.getInt("PreStepCount", 0);
		return count;
	}

	/**
	 * 设置PreStepCount
	 */
	public static void setPreStepCount(int count)
	{
		Editor editor = BaseApplication.INSTANCE.getSharedPreferences(KEY_STEPS, Context.MODE_PRIVATE).edit();
		editor.putInt("PreStepCount", count);
		editor.commit();
	}

	public static Long getStepBeginTime(){
		SharedPreferences steps = BaseApplication.INSTANCE.getSharedPreferences(KEY_STEPS, Context.MODE_PRIVATE);
		long time = steps.getLong("beginTime", 0);
		return time;
	}
	public static void setStepBeginTime(Long time){
		Editor editor = BaseApplication.INSTANCE.getSharedPreferences(KEY_STEPS, Context.MODE_PRIVATE).edit();
		// The Long argument is unboxed by putLong before it is stored.
		editor.putLong("beginTime", time);
		editor.commit();
	}

	public static Long getStepEndTime(){
		SharedPreferences steps = BaseApplication.INSTANCE.getSharedPreferences(KEY_STEPS, Context.MODE_PRIVATE);
		long time = steps.getLong("endTime", 0);
		return time;
	}
	public static void setStepEndTime(Long time){
		Editor editor = BaseApplication.INSTANCE.getSharedPreferences(KEY_STEPS, Context.MODE_PRIVATE).edit();
		editor.putLong("endTime", time);
		editor.commit();
	}

	/**
	 * 设置当前的Step Count
	 */
	public static void setCurStepCount(int count)
	{
		Editor editor = BaseApplication.INSTANCE.getSharedPreferences(KEY_STEPS, Context.MODE_PRIVATE).edit();
		editor.putInt("CurStepCount", count);
		editor.commit();
	}

	/**
	 * 获取当前的Step Count
	 */
	public static int getCurStepCount()
	{
		SharedPreferences steps = BaseApplication.INSTANCE.getSharedPreferences(KEY_STEPS, Context.MODE_PRIVATE);
		int count = steps.getInt("CurStepCount", 0);
		return count;
	}

	/**
	 * 获取悬浮窗开关状态
	 * @return
	 */
	public static boolean getFloatVideoSetting()
	{
		boolean iflocal = true;
		SharedPreferences sp_config = BaseApplication.INSTANCE.getSharedPreferences(FLOAT_VIDEO_CONFIG, Context.MODE_PRIVATE);
		// With nothing saved the floating-window switch reads as on.
		iflocal = sp_config.getBoolean(IS_SHOW_PERMISSION, true);
		return iflocal;
	}

	public static void setFloatVideoSetting(boolean isChecked)
	{
		Editor editor = BaseApplication.INSTANCE.getSharedPreferences(FLOAT_VIDEO_CONFIG, Context.MODE_PRIVATE).edit();
		editor.putBoolean(IS_SHOW_PERMISSION, isChecked);
		editor.commit();
	}

	/**
	 * 保存中端选中的新闻界面
	 * @param s
	 * */
	public static void setJumpNewsChannel(String s){
		// Key in the CONFIG file; getJumpNewsChannel returns "" when no channel has been chosen.
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, XYX_JUMP_CHANNEL, s);
	};

	public static String getJumpNewsChannel(){
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getString(XYX_JUMP_CHANNEL, "");
	}

	/**
	 * 保存是否选中服务界面
	 * @param b
	 * */
	public static void setJumpServices(boolean b){
		Editor edit = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
		edit.putBoolean(XYX_SERVICES_JUMP_CHANNEL, b);
		edit.commit();
	}

	public static Boolean getJumpServices(){
		// The primitive read is boxed into a Boolean on return; it defaults to false.
		return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getBoolean(XYX_SERVICES_JUMP_CHANNEL, false);
	}

	/**
	 * 保存消息列表弹窗时间
	 */
	public static void setNotificationDialogShowTime(){
        SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
		// The current clock is stored rather than a value passed in, so each call marks the dialog
		// as shown at that moment.
		editor.putLong(NOTIFICATION_DIALOG_SHOW_TIME, System.currentTimeMillis());
		editor.commit();
	}

    /**
     * 获取消息列表弹窗时间
     */
	public static long getNotificationDialogShowTime(){
        SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE);
        // Returns -1 before the first save; setNotificationDialogShowTime only stores current
        // clock readings, so -1 marks that the dialog was never recorded.
        return sharedPreferences.getLong(NOTIFICATION_DIALOG_SHOW_TIME, -1);
    }

	/**
	 * 保存权限key
	 */
	public static void setPermissionKey(String key){
        // Storing false for the key hides that permission prompt; restorePermissionKey stores true
        // again and getPermissionKey defaults to true.
        SharedPreferences sp_config = BaseApplication.INSTANCE.getSharedPreferences(IS_SHOW_PERMISSION, Context.MODE_PRIVATE);
        Editor editor = sp_config.edit();
		editor.putBoolean(key, false);
		editor.commit();
	}

	/**
	 * 获取权限key
	 */
	public static boolean getPermissionKey(String key){
		return BaseApplication.INSTANCE.getSharedPreferences(IS_SHOW_PERMISSION, Context.MODE_PRIVATE).getBoolean(key, true);
	}

	/**
	 * 恢复权限key
	 */
	public static void restorePermissionKey(String key){
        SharedPreferences sp_config = BaseApplication.INSTANCE.getSharedPreferences(IS_SHOW_PERMISSION, Context.MODE_PRIVATE);
        Editor editor = sp_config.edit();
		editor.putBoolean(key, true);
		editor.commit();
	}

	/**
	 * 保存活动数据
	 */
	public static void setHuodong(Context mContext, String Huodong){
		// Saves the activity JSON under the "huodong" key in the huodong_v2 file.
		PreferenceWriter.save(BaseApplication.INSTANCE, HUODONG, Context.MODE_PRIVATE, "huodong", Huodong);
	}

	/** 获取活动数据 */
	public static String getHuodong() {
		return BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE).getString("huodong", "");
	}

    public static void setHuodongDateAndPic(String huodongDate, String lastPic) {
        SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        // Date and last picture are committed together, so getHuodongDate and getHuodongLastPic
        // read a matching pair.
        editor.putString("huodongDate", huodongDate);
        editor.putString("lastPic", lastPic);
        editor.commit();
    }

    public static String getHuodongDate() {
        return BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE).getString("huodongDate", "");
    }

    public static String getHuodongLastPic() {
        return BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE).getString("lastPic", "");
    }

    public static void setAIPush(boolean tempFlag) {
        SharedPreferences sharedPreference = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG,Context.MODE_PRIVATE);
        Editor editor = sharedPreference.edit();
        editor.putBoolean("ai_push", tempFlag);
        editor.commit();
    }

    public static boolean getAIPush() {
        SharedPreferences sharedPreference = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG,Context.MODE_PRIVATE);
        // Defaults to true, so AI push reads as on until setAIPush(false) is called.
        return sharedPreference.getBoolean("ai_push", true);
    }

    public static void setIsAddPh() {
        SharedPreferences sharedPreference = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG,Context.MODE_PRIVATE);
        Editor editor = sharedPreference.edit();
        // With nothing saved, the toggle treats the skin as off, as getIsAddPh does, so the first
        // call turns it on. The toast is shown before the new value is written.
        Boolean ph = sharedPreference.getBoolean("ph", false);
        String show = "";
        if(ph){
            ph = false;
            show = "新年皮肤 : 关";
        }else{
            ph = true;
            show = "新年皮肤 : 开";
        }
        MyToast.show(BaseApplication.INSTANCE, show);
        editor.putBoolean("ph", ph);
        editor.commit();
    }

    public static boolean getIsAddPh() {
        SharedPreferences preference = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG,Context.MODE_PRIVATE);
             // Defaults to false, matching the default that setIsAddPh uses before it flips the
             // flag.
             return preference.getBoolean("ph", false);
    }

    public static void setXhnBigScreenModeEnable(boolean enable) {
        SharedPreferences preference = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG,Context.MODE_PRIVATE);
        Editor editor = preference.edit();
        editor.putBoolean(XHN_BIG_SCREEN_MODE_ENABLE, enable);
        editor.commit();
    }

    public static boolean getXhnBigScreenModeEnable(){
        // Defaults to false; setXhnBigScreenModeEnable writes the same key in the CONFIG file.
        return  BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG,Context.MODE_PRIVATE)
                .getBoolean(XHN_BIG_SCREEN_MODE_ENABLE, false);
    }

    public static String getCommonDataString(String key, String def) {
        return BaseApplication.INSTANCE.getSharedPreferences(SP_COMMON_DATA, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void setCommonDataString(String key,String value) {
        // String values use PreferenceWriter.save, while int and boolean values below use an
        // Editor with commit.
        PreferenceWriter.save(BaseApplication.INSTANCE, SP_COMMON_DATA, Context.MODE_PRIVATE, key, value);
    }

	public static int getCommonDataInt(String key, int def) {
		return BaseApplication.INSTANCE.getSharedPreferences(SP_COMMON_DATA, Context.MODE_PRIVATE).getInt(key, def);
	}

	public static void setCommonDataInt(String key,int value) {
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_COMMON_DATA, Context.MODE_PRIVATE).edit();
		config.putInt(key, value);
		config.commit();
	}

	public static boolean getCommonDataBoolean(String key, Boolean def) {
		return BaseApplication.INSTANCE.getSharedPreferences(SP_COMMON_DATA, Context.MODE_PRIVATE).getBoolean(key, def);
	}

	public static void setCommonDataBoolean(String key, boolean value) {
		Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_COMMON_DATA, Context.MODE_PRIVATE).edit();
		config.putBoolean(key, value);
        config.commit();
	}

	/**
	 * 保存VVIP用户列表
	 */
	public static void setVVip(Context context,String vip){
		// isVVip parses this string as a JSON array of integers, so it should look like "[12,34]".
		PreferenceWriter.save(BaseApplication.INSTANCE, SP_CONFIG, Context.MODE_PRIVATE, "vvip-user", vip);
	}

    public static boolean isLogin(){
        // Both the token and the uid must be non-empty; either one missing counts as logged out.
        return !TextUtils.isEmpty(getUserInfo("oauth_token")) && !TextUtils.isEmpty(getUserInfo("uid"));
    }

    public static boolean isThirdLogin(){
        String logintype = getUserInfo("logintype");
        // Only a non-empty login type other than "0" and "1" counts as third-party, e.g. "2"
        // returns true and "" returns false.
        return !TextUtils.isEmpty(logintype) && !logintype.equals("0") && !logintype.equals("1");
    }

    /**=================公共资源=============================**/
    public static boolean getNewsReadHistory(String id) {
        // Each read news id is a boolean key in the shared read-history file, defaulting to false;
        // the same file also holds "newsList" and "lastSysMessageTime".
        SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE);
        boolean readed = sharedPreferences.getBoolean(id, false);
        return readed;
    }

    public static void setNewsReadHistory(String id) {
        SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(id, true);
        editor.commit();
    }

    public static String getReadHistoryList() {
        SharedPreferences sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE);
        String readList = sharedPreferences.getString("newsList", "");
        return readList;
    }

    public static void setReadHistoryList(String newsList) {
        // The whole list string is replaced on each call; getReadHistoryList returns "" until it
        // is set.
        PreferenceWriter.save(BaseApplication.INSTANCE, BaseComposableModel.SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE, "newsList", newsList);
    }

    public static void setShowHuodong(boolean state) {
        SharedPreferences sharedPreference = BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE);
        Editor editor = sharedPreference.edit();
        editor.putBoolean("isShow", state);
        editor.commit();
    }

    public static boolean isShowHuodong() {
        SharedPreferences sharedPreference = BaseApplication.INSTANCE.getSharedPreferences(HUODONG, Context.MODE_PRIVATE);
        // Activity display defaults to off until setShowHuodong(true) is called.
        boolean isShow = sharedPreference.getBoolean("isShow", false);
        return isShow;
    }

    public static boolean isShowNewsDetailGuide(){
        SharedPreferences guide = BaseApplication.INSTANCE.getSharedPreferences(SP_GUIDE, Context.MODE_PRIVATE);
        Boolean iflocal = guide.getBoolean(GUIDE_DETAIL_TEXTSIZE, true);
        return iflocal;
    }

    public static void cancelNewsDetailGuide(){
        SharedPreferences guide = BaseApplication.INSTANCE.getSharedPreferences(SP_GUIDE, Context.MODE_PRIVATE);
        Editor config = guide.edit();
        config.putBoolean(GUIDE_DETAIL_TEXTSIZE, false);
        config.commit();
    }

    /**
     * 设置今日是否已经领取过登陆积分了
     */
    public static void setTodayLoginPointsComplete()
    {
        // The key joins the mobile number and today's value from Tools.getYMD, so a new day or a
        // different mobile number gives a fresh key reading false.
        StringBuilder builder = new StringBuilder();
        String mobileNo = getUserInfo("mobile");
        builder.append("points_login_complete_").append(mobileNo).append("_").append(Tools.getYMD());
        Editor config = BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).edit();
        config.putBoolean(builder.toString(), true);
        config.commit();
    }

    /**
     * 今日是否已经领取过登陆积分了
     * @return
     */
    public static boolean isTodayLoginPointsComplete()
    {
        StringBuilder builder = new StringBuilder();
        String mobileNo = getUserInfo("mobile");
        // Must build the same key as setTodayLoginPointsComplete; with no logged-in user the
        // mobile part is "", so all logged-out calls share one key per day.
        builder.append("points_login_complete_").append(mobileNo).append("_").append(Tools.getYMD());
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getBoolean(builder.toString(), false);
    }

    public static boolean isLazyLoadingEnabled() {
        // Defaults to true, so lazy loading is on unless something has stored false under this
        // key.
        return BaseApplication.INSTANCE.getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE).getBoolean(IS_LAZY_LOADING_ENABLED, true);
    }

    /**
     * Same string as SEARCH_HISTORY; each channel gets its own file named
     * "search_history_<channelid>", and inside it the list is kept under the key "search_history".
     */
    private static final String SP_SC_CONFIG = "search_history";
    public static void clearSearchHistory(String channelid) {
        // clear() empties the whole per-channel file, which holds only the history list.
        SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_SC_CONFIG + "_" + channelid, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    public static void setSearchHistory(String channelid, String json) {
        SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_SC_CONFIG + "_" + channelid, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // The JSON replaces the whole stored history; the caller builds the full list before
        // saving.
        editor.putString(SEARCH_HISTORY, json);
        editor.commit();
    }

    public static List<String> getSearchHistoryList(String channelid) {
        SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_SC_CONFIG + "_" + channelid, Context.MODE_PRIVATE);
        List<String> jsonList = null;
        try {
            // A missing or empty value returns a new empty list, and a parse exception is caught
            // and also gives an empty list.
            if (!TextUtils.isEmpty(sp.getString(SEARCH_HISTORY, ""))) {
                jsonList = GsonUtils.fromJson(sp.getString(SEARCH_HISTORY, ""), new TypeToken<List<String>>() {
                }.getType());
                return jsonList;
            }
            return new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    //常去栏目和常去栏目管理的数据源
    public static void countOftenChannel(String channelId,String channelName,String channelType) {
        // Empty id or name ends the call before anything is loaded, so nothing is counted or
        // saved.
        if(TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)){
            return;
        }
        boolean isNew = true;
        List<OftenChannel> list = getOftenChannel();
        for(OftenChannel channel : list){
            // Every entry with this id is updated: its name is replaced and its count incremented,
            // but its stored type is kept.
            if(channel.getChannelId().equals(channelId)){
                isNew = false;
                channel.setChannelName(channelName);
                // 避免暴力溢出情况
                if (channel.getCount() < Integer.MAX_VALUE){
                    channel.setCount(channel.getCount() + 1);
                }
            }
        }
        // A new channel is added with its type; only new entries take channelType.
        if(isNew){
            OftenChannel channel = new OftenChannel();
            channel.setChannelId(channelId);
            channel.setChannelName(channelName);
            channel.setChannelType(channelType);
            list.add(channel);
        }
        // Sorted by count, highest first; Collections.sort is stable, so ties keep their earlier
        // order. Trace: [A:3, B:5], count A gives A:4 → [B, A]; count A again gives A:5, a tie, so
        // B stays first.
        Collections.sort(list, new Comparator<OftenChannel>() {
            @Override
            public int compare(OftenChannel o1, OftenChannel o2) {
                return Integer.compare(o2.getCount(), o1.getCount());
            }
        });
        SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // The whole sorted list is written back as JSON, replacing the previous list.
        editor.putString(SP_OFTEN_CHANNEL, GsonUtils.toJson(list));
        editor.commit();
    }

    public static List<OftenChannel> getOftenChannel() {
        SharedPreferences sp = BaseApplication.INSTANCE.getSharedPreferences(SP_COLUMN, Context.MODE_PRIVATE);
        String json = sp.getString(SP_OFTEN_CHANNEL, "");
        List<OftenChannel> archivesModelList = null;
        // Decodes only non-empty JSON; an unset or empty value leaves the list null.
        if (!TextUtils.isEmpty(json)) {
            archivesModelList = GsonUtils.fromJson(json, new TypeToken<List<OftenChannel>>() {
            }.getType());
        }
        if (archivesModelList != null) {
            return archivesModelList;
        } else {
            // A new ArrayList is returned when nothing was decoded, so countOftenChannel can add
            // to it.
            return new ArrayList<>();
        }
    }
}
