/*
 * Colors the first occurrence of a search keyword red inside a piece of text.
 */
package cn.com.elrotor.mobile.common.router.search;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 描述：搜索关键词工具类*
 */
public final class SearchKeywordUtil {

    /**
     * 搜索结果关键词 高亮
     * @param searchkeyword 关键词
     * @param values 被搜索的文字
     * @return 首个关键词高亮后的文字
     */
    public static SpannableString highlightKeyword(String searchkeyword,String values){
        // With empty or null text or keyword the text comes back unstyled, and null text becomes
        // an empty string, so the result is never null.
        if (TextUtils.isEmpty(values)||TextUtils.isEmpty(searchkeyword)) {
            return new SpannableString(values == null ? "" : values);
        }
        SpannableString spannableString = new SpannableString(values);
        // The match is case-sensitive and only the first one counts: for keyword "ab" in "xabyab",
        // start is 1 and only indexes 1 to 3 turn red.
        int start = values.indexOf(searchkeyword);
        if (start >= 0) {
            ForegroundColorSpan foregroundcolorspan = new ForegroundColorSpan(Color.RED);
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the match uncolored.
            spannableString.setSpan(foregroundcolorspan, start, start+searchkeyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
