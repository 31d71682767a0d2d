/*
 * Lists every carousel programme from the "data" extra in a vertical RecyclerView. The list sits
 * inside the shared news column layout, under its title and back button, and a tap opens that
 * programme's link.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.spi.SPIInstance
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter.WatchTvRvAdapter
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvListBean

/**
 * 看电视现场：轮播的全部节目（extra "data"，ArrayList<News_ad>），点一项打开其页面。
 */
class WatchTvXianChangActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_column)
        findViewById<TextView>(R.id.news_page_title).text = getString(R.string.watch_tv_xianchang_title)
        findViewById<android.view.View>(R.id.news_page_back).setOnClickListener { finish() }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val ads = intent.getSerializableExtra("data") as? ArrayList<News_ad> ?: arrayListOf()
        // The adapter items are mapped in the same order as ads, so a clicked position indexes
        // straight back into ads for the link and the name.
        val adapter = WatchTvRvAdapter(R.layout.item_watch_tv_xianchang, ads.map { WatchTvListBean(it.ImgUrl, it.ADName) })
        adapter.setOnItemClickListener { _, _, position ->
            SPIInstance.umengService.openWebPage(BaseApplication.INSTANCE, ads[position].LinkUrl, ads[position].ADName)
        }
        // The list is built in code and added to the layout's content frame, so the layout itself
        // needs no list view.
        findViewById<FrameLayout>(R.id.news_page_content).addView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@WatchTvXianChangActivity)
            this.adapter = adapter
        })
    }
}
