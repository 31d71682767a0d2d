package cn.com.elrotor.composebase.newslist.basenewslist.events.send

/** Posted when a news list's refresh has brought its new first page. */
class NewsListRefreshedEvent
