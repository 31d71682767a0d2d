package cn.com.elrotor.mobile.base.preferencefile;

import android.content.Context;

/** Writes one string into a preferences file. */
class PreferenceWriter {
    static void save(Context context, String spName, int mode, String key, String value) {
        context.getSharedPreferences(spName, mode).edit().putString(key, value).commit();
    }
}
