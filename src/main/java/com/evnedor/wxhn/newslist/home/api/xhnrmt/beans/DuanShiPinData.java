package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans;

/**
 * 一条短视频。Only a list element of the beans beside it: a plain Java class, so Moshi reads it
 * reflectively, skipping the keys nobody reads yet.
 */
public class DuanShiPinData {
}
