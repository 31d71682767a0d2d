package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans;

import com.squareup.moshi.Json;

/** A media account (号) in a list: read by Moshi field by field. */
public class XinHuNanHaoRecommendItem {
    @Json(name = "account_id")
    public String accountId;
    @Json(name = "account_name")
    public String accountName;
    public String avatar;
    public String desc;
    /** 1 when the user follows the account. */
    @Json(name = "is_focus")
    public int isFocus;
}
