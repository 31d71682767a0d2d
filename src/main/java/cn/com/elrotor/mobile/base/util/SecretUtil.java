/*
 * Produces MD5 hex strings for signing through MD5Tools.md5: one method rearranges the characters
 * of an app key plus timestamp before hashing, the other hashes an id joined to a secret. The two
 * share no state.
 */
package cn.com.elrotor.mobile.base.util;

import android.text.TextUtils;

import cn.com.elrotor.composebase.utils.MD5Tools;

public class SecretUtil {

    public static String startOneStep(String appKey ,String timesTamp){
        if(TextUtils.isEmpty(timesTamp) || TextUtils.isEmpty(appKey)){
            // Null or empty input gives an empty string, not a hash.
            return "";
        }else{
            char[]  c = (appKey + timesTamp).toCharArray();
            int criticalVal = c.length / 2;
            int toSwap = c.length % 2 == 1 ? 1 : 0;
            // Swaps c[i] with c[n-i-toSwap] from the middle outward. For example, "abcd" becomes
            // "adcb" with c[0] left in place, while odd-length "abcde" becomes "edcba".
            for (int i=criticalVal+toSwap;i<c.length;i++) {
                int indexForSwap = c.length - i - toSwap;
                char tmp = c[indexForSwap];
                c[indexForSwap] = c[i];
                c[i] = tmp;
            }
            String s2 = String.valueOf(c);
            return MD5Tools.md5(s2);
        }
    }

    public static String startTwoStep(String appId ,String sectet){
        return MD5Tools.md5(appId + sectet);
    }
}
