/*
 * Declares short-video recording started from a web page, in two forms taking the same arguments.
 */
package cn.com.elrotor.mobile.common.router.shortvideo;

/**
 * 网页调用的短视频录制
 */
public interface IShortVideoService {
    void recordFreeShortVideo(String from, int duration, String fileName, String watermark);

    void recordShortVideo(String from, int duration, String fileName, String watermark);
}
