/*
 * Controls the news audio: taps on play, previous and next call into a TTS player service, and the
 * player's callbacks then update state, button icon, title, cover image and the SoundAnimation.
 * Starting from idle goes through synthesizeAndPlay, which waits for TTS data, sets the voicer and
 * speaks the current item's "title,content". When synthesis completes, SoundSynthesizerListener
 * moves to the next item or stops at the end, so the list plays through by itself. Playback
 * changes post AudioPlayEvent on RxBus; the constructor registers the instance on RxBus and
 * release() unregisters it.
 */
package cn.com.elrotor.mobile.wxhn.speech.audio;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsPlayerService;
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService;
import cn.com.elrotor.mobile.common.router.speech.TtsCommonListener;
import cn.com.elrotor.mobile.common.router.speech.TtsPlayListener;
import cn.com.elrotor.mobile.common.router.speech.TtsVoicerChangedEvent;
import cn.com.elrotor.mobile.common.rxbusevent.AudioPlayEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.wxhn.speech.TtsTools;
import cn.com.elrotor.mobile.wxhn.speech.audio.bean.TodayNews;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.evnedor.wxhn.activity.R;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

import java.util.List;

/**
 * Links the play, previous and next controls to the TTS player. state is idle, playing or paused,
 * and is set mainly by the SoundTtsPlayListener callbacks, not at the moment a control is tapped.
 */
public class SoundManager implements View.OnClickListener {
    public Context context;
    public View rootView;
    public ISpeechTtsPlayerService player;
    public TtsPlayListener ttsPlayListener;
    public SynthesizerListener synthesizerListener;
    public ImageView playImg;
    public ImageView playButtonImg;
    public TextView titleView;
    public SoundAnimation animation;
    public List<TodayNews> newsList;
    public int newsIndex;

    /**
     * Holds one of the three constants below; pause, resume and play taps read it to choose an
     * action.
     */
    public int state=0;
    public final int idleState = 0;// 闲置状态。
    public final int playingState = 1;// 正在播放状态。
    public final int pausedState = 2;// 暂停状态。

    public SoundManager(Context context, View rootView, List<TodayNews> newsList, int newsIndex) {
        this.context = context;
        this.rootView = rootView;
        this.newsList = newsList;
        this.newsIndex = newsIndex;
        synthesizerListener = new SoundSynthesizerListener();
        ttsPlayListener = new SoundTtsPlayListener();
        TtsTools.initVoices();
        //初始化 音频播放
        initPlayer();
        // Registration lets onVoicerChanged receive TtsVoicerChangedEvent; release() must run to
        // undo it.
        RxBus.getDefault().register(this);
    }

    /**
     * Each call hands the text and synthesis listener to the player, reattaches ttsPlayListener,
     * and calls initialize last.
     */
    public final void speak(String text) {
        player.playWithParam(text, synthesizerListener);
        player.setListener(ttsPlayListener);
        player.initialize();
    }

    public final void initPlayer() {
        bindViews();
        animation = new SoundAnimation(rootView);
        player = VocServiceLoader.load(ISpeechTtsPlayerService.class);
        state = idleState;
    }

    @Subscribe
    public void onVoicerChanged(TtsVoicerChangedEvent event) {
        // 音频发音人改变
        if (player == null || TextUtils.isEmpty(event.voicer)) {
            return;
        }
        // Empty voicer names are ignored, as is any event arriving before the player is loaded.
        player.play(event.voicer);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sound_play_fl) {
            // state changes only when the player's callbacks arrive, so a second tap before
            // onPaused comes in calls pause again.
            if (state == playingState) {
                pausePlayback();
            } else if (state == pausedState) {
                resumePlayback();
            } else if (state == idleState) {
                synthesizeAndPlay(newsIndex);
            }
        } else if (id == R.id.sound_play_left) {
            // From idle, both arrows start the current item instead of moving, since there is
            // nothing to move from yet.
            if (state == idleState) {
                synthesizeAndPlay(newsIndex);
            } else {
                playPrevious();
            }
        } else if (id == R.id.sound_play_right) {
            if (state == idleState) {
                synthesizeAndPlay(newsIndex);
            } else {
                playNext();
            }
        }
        CommonTools.onViewClicked(view);
    }

    public final void playPrevious() {
        // At index 0 there is no previous item, so playback stops, and stopPlayback also resets
        // newsIndex to 0.
        if (newsIndex > 0) {
            newsIndex -= 1;
            playAt(newsIndex);
            // The event is posted at once, before the player confirms the start through onStarted.
            RxBus.getDefault().post(new AudioPlayEvent(true));
        } else {
            stopPlayback();
        }
        Monitor.getInstance().onEvent("audio_switch_last");
    }

    public final void playNext() {
        // onStarted restarts the animation once the new item actually begins.
        animation.stop();
        // With 5 items the indices are 0 to 4; from index 4 this stops instead of moving on.
        if (newsIndex < newsList.size() - 1) {
            newsIndex += 1;
            playAt(newsIndex);
            RxBus.getDefault().post(new AudioPlayEvent(true));
        } else {
            stopPlayback();
        }
        Monitor.getInstance().onEvent("audio_switch_next");
    }

    /**
     * 合成回调监听。
     */
    public class SoundSynthesizerListener implements SynthesizerListener {

        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // Only codes strictly between 20000 and 30000 stop playback with a toast. 20001 to
            // 20003 get a fixed network message and other codes get the SDK description. A null
            // error or any other code falls through and advances like a normal finish.
            if (null != speechError && speechError.getErrorCode() > 20000 && speechError.getErrorCode() < 30000) {
                if (speechError.getErrorCode() == 20001 ||
                        speechError.getErrorCode() == 20002 ||
                        speechError.getErrorCode() == 20003) {
                    MyToast.show(context, "网络连接不可用，请检查手机网络信号");
                } else {
                    MyToast.show(context, speechError.getErrorDescription());
                }
                stopPlayback();
                return;
            }
            // At the last item this stops, which also rewinds newsIndex to 0 for the next play.
            if (newsList != null) {
                if (newsIndex < newsList.size() - 1) {
                    playNext();
                } else {
                    stopPlayback();
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    }

    public class SoundTtsPlayListener implements TtsPlayListener {

        /**
         * 开始播放
         */
        @Override
        public void onStarted() {
            // Playing state is set here, when the player reports the start, not when the control
            // is tapped.
            state = playingState;
            playButtonImg.setImageResource(R.mipmap.icon_pause);
            titleView.setText(newsList.get(newsIndex).getTitle());
            if (newsList != null && newsList.size() > 0 && context != null) {
                CommonTools.loadImage(context, newsList.get(newsIndex).getPic(), playImg, -1, -1);
            }

            // startPlayback starts the spin and wave and posts AudioPlayEvent(true).
            startPlayback();
        }

        /**
         * 暂停播放
         */
        @Override
        public void onPaused() {
            // Pause callbacks are ignored unless playing, so a late or repeated one neither flips
            // the icon nor posts another event.
            if (state != playingState) {
                return;
            }
            animation.pause();
            state = pausedState;
            playButtonImg.setImageResource(R.mipmap.icon_play);
            RxBus.getDefault().post(new AudioPlayEvent(false));
        }


        /**
         * 继续播放
         */
        @Override
        public void onResumed() {
            animation.resume();
            state =playingState;
            playButtonImg.setImageResource(R.mipmap.icon_pause);
            RxBus.getDefault().post(new AudioPlayEvent(true));
        }

        /**
         * 播放结束
         */
        @Override
        public void onStopped() {
            // Back in idle, the next play tap goes through synthesizeAndPlay again, including the
            // TTS data step.
            state =idleState;
            titleView.setText("");
            playImg.setImageResource(R.mipmap.icon_play_img);
            playButtonImg.setImageResource(R.mipmap.icon_play);
            animation.stop();
            RxBus.getDefault().post(new AudioPlayEvent(false));
        }
    }

    /**
     * Only replaces the list and index; the change takes effect on the next playAt or
     * synthesizeAndPlay.
     */
    public void setNews(List<TodayNews> newsList, int newsIndex) {
        this.newsList = newsList;
        this.newsIndex = newsIndex;
    }

    /**
     * All three controls share this one listener, and onClick tells them apart by view id.
     */
    public final void bindViews() {
        playImg = rootView.findViewById(R.id.sound_play_img);
        playButtonImg = rootView.findViewById(R.id.sound_play_bt_img);
        titleView = rootView.findViewById(R.id.sound_play_title);
        View playButton = rootView.findViewById(R.id.sound_play_fl);
        playButton.setOnClickListener(this);
        View playRight = rootView.findViewById(R.id.sound_play_right);
        playRight.setOnClickListener(this);
        View playLeft = rootView.findViewById(R.id.sound_play_left);
        playLeft.setOnClickListener(this);
    }

    /**
     * 播放指定索引处的内容
     *
     * @param index
     */
    public void playAt(int index) {
        // With a null or empty list this returns before the monitor event, so nothing is recorded.
        if (null == newsList || newsList.size() <= 0) {
            return;
        }
        newsIndex = index;
        String content = newsList.get(index).getTitle() + "," + newsList.get(index).getContent();
        if (!TextUtils.isEmpty(content)) {
            animation.stop();
            // From idle the voice data step runs first; otherwise the already prepared player
            // speaks the text directly.
            if (state == idleState) {
                synthesizeAndPlay(index);
            } else {
                speak(content);
            }
        }
        Monitor.getInstance().onEvent("audio_play");
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stops playback, destroys the player, then unregisters from RxBus.
        stopPlayback();
        player.destroy();
        RxBus.getDefault().unregister(this);
    }

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        // Only asks the player to pause; state and icon change later, in onPaused.
        if (player!=null){
            player.pause();
        }
    }

    /**
     * 继续播放
     */
    public final void resumePlayback() {
        if (player!=null){
            player.resume();
        }
    }

    /**
     * 开始播放动画并更新为播放状态
     */
    public final void startPlayback() {
        animation.start();
        state =playingState;
        RxBus.getDefault().post(new AudioPlayEvent(true));
    }

    /**
     * 停止播放和合成
     */
    public void stopPlayback() {
        // The index reset happens only when a player exists, so the next play begins at the first
        // item.
        if (null != player) {
            player.stop();
            newsIndex = 0;
        }
    }

    public int getCurrentIndex() {
        return newsIndex;
    }

    /**
     * 从指定处合成并且播放音频
     *
     * @param index
     */
    public void synthesizeAndPlay(int index) {
        if (null == newsList || newsList.size() <= 0) {
            return;
        }
        newsIndex = index;
        String text = newsList.get(index).getTitle() + "," + newsList.get(index).getContent();
        if (!TextUtils.isEmpty(text)) {
            if ( context != null) {
                // Nothing plays until the TTS tools service calls onResult; then its voicer is set
                // on the player and the text is spoken. Without a context nothing happens at all.
                VocServiceLoader.load(ISpeechTtsToolsService.class).downloadTtsData(context, new TtsCommonListener() {
                    @Override
                    public void onResult(String voicerName, String voicer) {
                        player.play(voicer);
                        speak(text);
                    }
                });
            }
        }
    }

}
