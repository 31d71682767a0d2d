package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans;

/**
 * 今日辣评的一条。Only a list element of the beans beside it: a plain Java class, so Moshi reads it
 * reflectively, skipping the keys nobody reads yet.
 */
public class JinRiLaPingItemData {
}
