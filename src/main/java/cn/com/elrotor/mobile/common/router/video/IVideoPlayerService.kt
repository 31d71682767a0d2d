package cn.com.elrotor.mobile.common.router.video

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import cn.com.elrotor.mobile.common.beans.VideoPackage
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * This is an ARouter provider. attachToContainer and detachFromContainer move the player view
 * between containers, and isLiveVideo marks live playback on attach. In playVideo every listener
 * may be null, and every Context parameter here is nullable. Videos flagged through setZhuanti
 * keep playing after the page is left.
 */
interface IVideoPlayerService : IProvider {
    /**
     * 初始化VideoPlayer
     */
    fun bindActivity(activity: Activity)

    /**
     * 从容器中摘除，放回course主容器
     * 退出关闭的时候调用的
     */
    fun detachFromContainer(context: Context?, container: ViewGroup)

    /**
     * 绑定进容器中
     * @param context
     * @param container 容器
     * @param isLiveVideo 是否为直播视频
     */
    fun attachToContainer(context: Context?, container: ViewGroup, isLiveVideo: Boolean)

    /**
     * 获取Player View
     */
    fun getPlayerView(): View?

    /**
     * 获取小VideoPlayerView，用来显示在专题页TitleBar左侧
     */
    fun getSmallPlayerView(): View?

    /**
     * 获取Context
     */
    fun getContext(): Context?

    /**
     * 播放视频
     * @param videoPackage
     * @param onClickVideoShareListener 用来处理点击右上角分享按钮时如何选择分享按钮
     * @param onClickVideoSwitchListener 用来处理点击视频右上角切换按钮后的切换逻辑
     * @param onClickVideoBackListener 用来处理点击视频左上角返回按钮后的跳转逻辑
     * @param onClickTTSListener TTS阅读按钮点击事件
     */
    fun playVideo(
        videoPackage: VideoPackage,
        onClickVideoShareListener: OnClickVideoShareListener?,
        onClickVideoSwitchListener: OnClickVideoSwitchListener?,
        onClickVideoBackListener: OnClickVideoBackListener?,
        onClickTTSListener: OnClickTTSListener?,
        onClickVideoCloseUpListener: OnClickVideoCloseUpListener?
    )

    /**
     *
     * 设置直播视频回调点击事件
     */
    fun setOnClickLiveListener(onClickLiveListener: OnClickLiveListener)

    /**
     *
     * 添加视频播放监听
     */
    fun addPlayListener(videoPlayListener: VideoPlayListener)

    /**
     * 是否处于播放状态
     */
    fun isPlaying(): Boolean

    /**
     * 暂停视频
     */
    fun pause()

    /**
     * 恢复视频播放
     */
    fun resume()

    /**
     * 回收player
     */
    fun release()

    /**
     * 设置是否为新闻详情页
     */
    fun setNewsDetail(isNewsDetail: Boolean)

    /**
     * 结束检查
     */
    fun onStop(context: Context?)


    /**
     * 结束检查
     */
    fun onDestroy(context: Context?)

    /**
     * 是否全屏
     * @return true：全屏 false：小屏
     */
    fun isFullScreen(): Boolean

    /**
     * 是否为专题视频，专题视频离开页面也一直播放
     */
    fun setZhuanti(isZhuanti: Boolean)
}
