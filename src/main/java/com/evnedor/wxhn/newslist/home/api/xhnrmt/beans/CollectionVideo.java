package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans;

import java.util.List;

/**
 * 合集视频: the collection's videos. A plain Java class, so Moshi reads it reflectively, skipping
 * the keys nobody reads yet.
 */
public class CollectionVideo {
    public List<Video> list;
}
