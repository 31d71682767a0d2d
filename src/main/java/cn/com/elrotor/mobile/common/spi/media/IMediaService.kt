package cn.com.elrotor.mobile.common.spi.media

import cn.com.elrotor.mobile.common.beans.Witness

/**
 * 视频相关
 */
interface IMediaService {
    /**
     * 打开视频合集，json 为 BenVideoDetailParams
     */
    fun openVideoCollection(json: String)

    /**
     * 打开视频详情，json 为 BenVideoDetailParams
     */
    fun openVideoDetail(json: String)

    /**
     * 播放目击视频列表中的 id
     */
    fun openWitnessVideo(id: String?, classId: String?, videos: ArrayList<Witness>, single: Boolean)

    /**
     * 拍摄目击视频
     */
    fun startRecording()
}
