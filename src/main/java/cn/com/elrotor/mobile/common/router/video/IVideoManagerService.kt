/*
 * ARouter provider contract for page-level video lifecycle: it releases, pauses and resumes per
 * Context, and reports whether a page holds video and gives the current title.
 */
package cn.com.elrotor.mobile.common.router.video

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IVideoManagerService : IProvider {
    /**
     * 页面结束的逻辑，比如释放视频资源等
     */
    fun release(context: Context?)
    fun onPause(context: Context?)
    fun onResume(context: Context?)
    /**
     * 判断现在时刻，是否有页面拿着视频资源并被载入页面
     */
    val isVideoActive: Boolean

    /**
     * 返回视频标题
     * @return 视频标题
     */
    fun getVideoTitle() : String
}
