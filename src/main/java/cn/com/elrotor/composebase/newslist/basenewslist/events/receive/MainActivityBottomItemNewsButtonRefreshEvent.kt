package cn.com.elrotor.composebase.newslist.basenewslist.events.receive

/** The main page's news button was tapped again: the news list on screen goes to its top and refreshes. */
class MainActivityBottomItemNewsButtonRefreshEvent
