/*
 * Runs a segmented camera-recording screen on the Qiniu short-video recorder: each press of the
 * record button opens a section, the next press closes it, and confirm joins all sections into one
 * file. onCreate must call readIntentExtras before setupViews and initRecorder, because both read
 * maxRecordDuration and firstPointTime. Recorder and save callbacks update views, so each is
 * posted to the UI thread and handed to a private handler that updates the timer, the section
 * progress bar or the confirm button. The speed of each finished section is pushed onto
 * sectionSpeeds, so deleting the last section can take off the time it actually added. After a
 * successful join, the edit screen opens and this activity finishes.
 */
package cn.com.elrotor.mobile.qiniu.videorecord

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.SeekBar
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.qiniu.common.Config
import cn.com.elrotor.mobile.qiniu.common.ShortVideoSettings
import cn.com.elrotor.mobile.qiniu.short_video.R
import cn.com.elrotor.mobile.qiniu.short_video.databinding.ActivityQiniuVideoRecordBinding
import cn.com.elrotor.mobile.qiniu.videoedit.VideoEditActivity
import cn.com.elrotor.mobile.qiniu.videoedit.choose.VideoChooseActivity
import cn.com.elrotor.mobile.qiniu.view.CustomProgressDialog
import cn.com.elrotor.mobile.qiniu.view.SectionProgressBar
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLCameraSetting
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting
import com.qiniu.pili.droid.shortvideo.PLRecordSetting
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import java.util.Locale
import org.jetbrains.anko.startActivity
import kotlin.math.roundToInt

/**
 * The activity is its own click, recorder-state, save and seek-bar listener, so each of those
 * events arrives in a method of this class.
 */
class VideoRecordActivity : BaseSlideBackActivity(), View.OnClickListener, PLRecordStateListener,
    PLVideoSaveListener, SeekBar.OnSeekBarChangeListener{
    private lateinit var viewBinding: ActivityQiniuVideoRecordBinding

    private val tag = "VideoRecordActivity"

    private lateinit var shortVideoRecorder: PLShortVideoRecorder

    /**
     * True from a successful beginSection until pauseRecording; onPause, flipCamera,
     * finishRecording and deleteLastPart check it so an open section is closed first.
     */
    private var recording: Boolean = false
    private var flashOn: Boolean = false
    /**
     * Minimum total length in ms before confirm is enabled; fixed at 5000 in readIntentExtras and
     * also passed to the progress bar.
     */
    private var firstPointTime: Long = 0
    /**
     * Upper limit in ms, taken from the intent or the app config; the displayed time is clamped to
     * it.
     */
    private var maxRecordDuration: Long = 0L
    /**
     * Total shown on the timer, in ms; set from recorder progress and reduced when a section is
     * deleted.
     */
    private var recordedDuration: Long = 0L
    private var recordSpeed: Double = 1.0
    /**
     * One speed per finished section, pushed in onSectionIncreasedUi and popped in
     * subtractDuration, so it works as a stack that mirrors the recorder's sections.
     */
    private val sectionSpeeds = ArrayList<Double>()
    private lateinit var processingDialog: CustomProgressDialog
    private lateinit var faceBeautySetting: PLFaceBeautySetting
    private lateinit var gestureDetector: GestureDetector

    /**
     * Passed on unchanged to the edit and choose screens.
     */
    private var uploadScene: String = ""

    private lateinit var recordSetting: PLRecordSetting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        viewBinding =  ActivityQiniuVideoRecordBinding.inflate(layoutInflater)
        // Keeps the display awake while the camera preview runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(viewBinding.root)
        setSwipeBackEnable(false)
        // Must come first: setupViews and initRecorder both use the durations it sets.
        readIntentExtras()

        setupViews()

        initRecorder()
        bindRxBus()

    }

    override fun onDestroy() {
        super.onDestroy()
        shortVideoRecorder.destroy()
    }

    override fun onResume() {
        super.onResume()
        // The record button stays disabled until the recorder calls onReady, which re-enables it
        // in onRecorderReadyUi.
        viewBinding.composeRecordBtn.setEnabled(false);
        shortVideoRecorder.resume()
    }

    override fun onPause() {
        super.onPause()
        // An open section is closed before the recorder pauses, so the timer, progress bar and
        // speed selector are back in the paused state.
        if (recording) {
            pauseRecording()
        }
        shortVideoRecorder.pause()
    }

    // 录制监听器
    override fun onReady() {
        // The handler touches views, so it is posted to the UI thread, as are the other callbacks
        // below.
        runOnUiThread { onRecorderReadyUi() }
    }

    private fun onRecorderReadyUi() {
        // Resets the flag to match the "off" icon set below, so the next toggleFlash turns the
        // flash on.
        flashOn = false
        if (shortVideoRecorder.isFlashSupport()) {
            viewBinding.btnFlash.setImageResource(R.drawable.selector_torch_close)
            viewBinding.btnFlash.setEnabled(true)
        } else {
            viewBinding.btnFlash.setImageResource(R.drawable.ugc_torch_disable)
            viewBinding.btnFlash.setEnabled(false)
        }
        viewBinding.composeRecordBtn.setEnabled(true)
    }

    override fun onDurationTooShort() {
        noOp()
    }

    override fun onError(code: Int) {
        noOp()
    }

    override fun onRecordStarted() {
        noOp()
    }

    override fun onProgressUpdate(percentage: Float) {
        // The save progress arrives as a fraction; updateProcessingProgress scales it, e.g. 0.42
        // becomes 42.
        runOnUiThread {updateProcessingProgress(percentage)}
    }

    override fun onRecordStopped() {
        noOp()
    }

    override fun onRecordCompleted() {
        runOnUiThread {
            // Closes any open section, then tells the user the total length limit has been
            // reached.
            showMaxDurationReached()
        }
    }

    override fun onSectionIncreased(incDuration: Long, totalDuration: Long, sectionCount: Int) {
        // Only the speed is recorded here; the timer is updated from onSectionRecording.
        runOnUiThread { onSectionIncreasedUi() }
    }

    override fun onSectionDecreased(decDuration: Long, totalDuration: Long, sectionCount: Int) {
        // decDuration is the length of the removed section, which subtractDuration scales by that
        // section's speed.
        runOnUiThread { onSectionDeletedUi(decDuration) }
    }

    override fun onSectionRecording(sectionDurationMs: Long, videoDurationMs: Long, sectionCount: Int) {
        // videoDurationMs is the length of all sections together, not just the current one.
        runOnUiThread { showRecordedDuration(videoDurationMs) }
    }

    override fun onSaveVideoSuccess(filePath: String) {
        runOnUiThread { openVideoEdit(filePath) }
    }

    private fun onSectionIncreasedUi() {
        // The speed selector is hidden while a section is open, so recordSpeed here is the speed
        // the section was recorded at.
        sectionSpeeds.add(recordSpeed)
    }

    override fun onSaveVideoFailed(errorCode: Int) {
        runOnUiThread { showConcatFailed(errorCode) }
    }

    override fun onSaveVideoCanceled() {
        noOp()
    }

    // 美颜参数调节
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // Each seek bar value is divided by 10, e.g. progress 7 gives a level of 0.7.
        val value = progress.toFloat()
        when (seekBar?.id) {
            R.id.face_beauty_seek_beauty -> {
                viewBinding.beautyValueText.text = progress.toString()
                faceBeautySetting.beautyLevel = value / 10
            }
            R.id.face_beauty_seek_whiten -> {
                viewBinding.whitenValueText.text = progress.toString()
                faceBeautySetting.whiten = value / 10
            }
            R.id.face_beauty_seek_redden -> {
                viewBinding.reddenValueText.text = progress.toString()
                faceBeautySetting.redden = value / 10
            }
        }
        // The shared setting object goes back to the recorder on every change, whether or not the
        // user made it.
        shortVideoRecorder.updateFaceBeautySetting(faceBeautySetting)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    private fun noOp() {
    }

    private fun readIntentExtras() {
        firstPointTime = 5000L

        // A missing or null extra both give an empty scene.
        uploadScene = if (intent.hasExtra("upload_scene")) {
            intent.getStringExtra("upload_scene") ?: ""
        }else {
          ""
        }
        // An intent extra is used as-is, in ms. Otherwise the config value is multiplied by 1000
        // (e.g. 15 gives 15000 ms). If the config data or its short-video section is null,
        // Config.RECORD_MAX_DURATION is used.
        maxRecordDuration = if (intent.hasExtra("record_config_max_duration")) {
            intent.getLongExtra("record_config_max_duration", Config.RECORD_MAX_DURATION)
        }else {
            AppConfigInstance.instance!!.appConfigData?.shortVideo?.let {
                it.recordMaxDuration!!.toLong() * 1000
            } ?: Config.RECORD_MAX_DURATION
        }
        // When this launch supplies no file name or watermark, the stored value is cleared rather
        // than kept.
        if (!intent.hasExtra("file_name")) {
            SharedPreferencesTools.cleanShortVideoFileName()
        }
        if (!intent.hasExtra("short_video_watermark")) {
            SharedPreferencesTools.cleanShortVideoWatermark()
        }
    }

    private fun setupViews() {
        gestureDetector = GestureDetector(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                // A tap on the preview closes the beauty panel and brings back the record
                // controls; returning false leaves the event unconsumed by the detector.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (viewBinding.beautyPanel.isShown()) {
                        viewBinding.beautyPanel.setVisibility(View.GONE)
                        viewBinding.btnBeauty.setImageResource(R.drawable.ugc_record_beautiful_girl)
                        viewBinding.recordControlLayout.setVisibility(View.VISIBLE)
                    }
                    return false
                }
            }
        )
        // onPreviewTouch always returns true, so the layout keeps the whole gesture and the
        // detector can see the tap-up.
        viewBinding.touchLayout.setOnTouchListener { v, event ->
            onPreviewTouch(v, event)
        }
        viewBinding.faceBeautySeekBeauty.setOnSeekBarChangeListener(this)
        viewBinding.faceBeautySeekWhiten.setOnSeekBarChangeListener(this)
        viewBinding.faceBeautySeekRedden.setOnSeekBarChangeListener(this)
        processingDialog = CustomProgressDialog(this)
        processingDialog.setCancelable(false)
        processingDialog.setCanceledOnTouchOutside(false)
        // Initial speed and limits for the bar; onSpeedChecked sets them again after each speed
        // change.
        viewBinding.recordProgressbar.setProceedingSpeed(recordSpeed)
        viewBinding.recordProgressbar.setFirstPointTime(firstPointTime)
        viewBinding.recordProgressbar.setTotalTime(mContext, maxRecordDuration)
        viewBinding.speedGroup.setOnCheckedChangeListener { group, checkedId ->
            onSpeedChecked(
                group,
                checkedId
            )
        }
    }

    private fun onPreviewTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }

    private fun onSpeedChecked(
        group: RadioGroup,
        checkedId: Int
    ) {
        // Each radio id maps to one index of RECORD_SPEEDS, 0 to 4; any other id keeps the
        // previous speed but the settings below are still applied.
        when (checkedId) {
            R.id.rb_slowest -> recordSpeed = ShortVideoSettings.RECORD_SPEEDS[0]
            R.id.rb_slow -> recordSpeed = ShortVideoSettings.RECORD_SPEEDS[1]
            R.id.rb_normal -> recordSpeed = ShortVideoSettings.RECORD_SPEEDS[2]
            R.id.rb_fast -> recordSpeed = ShortVideoSettings.RECORD_SPEEDS[3]
            R.id.rb_fastest -> recordSpeed = ShortVideoSettings.RECORD_SPEEDS[4]
        }
        shortVideoRecorder.setRecordSpeed(recordSpeed)
        viewBinding.recordProgressbar.setProceedingSpeed(recordSpeed)
        recordSetting.maxRecordDuration = maxRecordDuration
        viewBinding.recordProgressbar.setFirstPointTime(firstPointTime)
        viewBinding.recordProgressbar.setTotalTime(mContext, maxRecordDuration)
    }

    @SuppressLint("StringFormatInvalid")
    private fun showRecordedDuration(currentVideoLength: Long) {
        recordedDuration = currentVideoLength
        // Clamp, e.g. limit 15000 and reported 15200 gives 15000, shown as "00:15".
        if (recordedDuration > maxRecordDuration) {
            recordedDuration = maxRecordDuration
        }
        // Rounds to whole seconds: 14600 ms gives 15 s, shown as "00:15"; 75400 ms gives 75 s,
        // shown as "01:15".
        val seconds = (recordedDuration / 1000.0f).roundToInt()
        val minutes = seconds / 60
        val remainSecs = seconds % 60
        val recordText = String.format(Locale.CHINA, "%02d:%02d", minutes, remainSecs)
        viewBinding.recordTimeText.text = recordText
        updateConfirmButton()
    }

    private fun updateProcessingProgress(percentage: Float) {
        // 拼接视频段的进度
        processingDialog.setProgress((100 * percentage).toInt())
    }

    private fun showMaxDurationReached() {
        // The open section is closed first, so the button, progress bar and speed selector show
        // the paused state.
        if (recording) {
            pauseRecording()
        }
        MyToast.show(mContext, "已达到拍摄总时长")
    }

    private fun showConcatFailed(code: Int) {
        // The dialog opened by finishRecording is closed on both success and failure.
        processingDialog.dismiss()
        MyToast.show(mContext, "拼接视频段失败: $code")
    }

    private fun openVideoEdit(filePath: String) {
        processingDialog.dismiss()
        // The joined file and the scene go to the edit screen; finish removes this screen so back
        // does not return to it.
        VideoEditActivity.launch(mContext as Activity, filePath, uploadScene)
        finish()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_ll -> finish()
            // The same button starts a section or closes the open one, depending on recording.
            R.id.compose_record_btn -> if (!recording) startRecording() else pauseRecording()
            R.id.btn_delete_last_part -> deleteLastPart()
            R.id.btn_confirm -> finishRecording()
            R.id.btn_flash -> toggleFlash()
            R.id.btn_switch_camera -> flipCamera()
            // The beauty panel and the record controls are shown in turn, never together, and the
            // beauty icon follows the panel's visibility.
            R.id.btn_beauty -> {
                viewBinding.beautyPanel.visibility =
                    (if (viewBinding.beautyPanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE)
                viewBinding.btnBeauty.setImageResource(
                    if (viewBinding.beautyPanel.visibility == View.VISIBLE) R.drawable.ugc_record_beautiful_girl_hover else R.drawable.ugc_record_beautiful_girl
                )
                viewBinding.recordControlLayout.visibility =
                    (if (viewBinding.beautyPanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE)
            }
           R.id.ll_choose -> {
               startActivity<VideoChooseActivity>("upload_scene" to uploadScene)
            }
        }
        // Runs after every click, whichever branch was taken.
        CommonTools.onViewClicked(view)
    }

    private fun startRecording() {
        // If the recorder refuses a new section, nothing changes and only a toast is shown.
        if (shortVideoRecorder.beginSection()) {
            recording = true
            viewBinding.composeRecordBtn.startRecord()
            // Hiding the selector stops the speed from changing in the middle of a section, which
            // keeps sectionSpeeds correct.
            viewBinding.speedGroup.visibility = View.GONE
            viewBinding.recordProgressbar.setCurrentState(SectionProgressBar.State.START)
        } else {
            MyToast.show(mContext, "无法开始视频段录制")
        }
    }

    private fun pauseRecording() {
        recording = false
        viewBinding.composeRecordBtn.pauseRecord()
        // The break point is marked at the current total before endSection closes the section.
        viewBinding.recordProgressbar.addBreakPointTime(recordedDuration)
        viewBinding.recordProgressbar.setCurrentState(SectionProgressBar.State.PAUSE)
        viewBinding.speedGroup.visibility = View.VISIBLE
        shortVideoRecorder.endSection()
    }

    private fun onSectionDeletedUi(decDuration: Long) {
        // The last break point is removed from the bar before the timer is reduced.
        viewBinding.recordProgressbar.removeLastBreakPoint()
        subtractDuration(decDuration)
    }

    fun subtractDuration(changeDuration: Long) {
        // The removed duration is divided by the speed the section was recorded at. At speed 2.0,
        // a 4000 ms section takes 2000 ms off the timer.
        recordedDuration = (recordedDuration - changeDuration / (sectionSpeeds.removeLastOrNull() ?: recordSpeed)).toLong()
        // Keeps the total from going negative if the scaled removal is larger than what was
        // counted.
        if (recordedDuration < 0) {
            recordedDuration = 0L
        }
        // Truncates, unlike showRecordedDuration which rounds: 9000 ms minus a 4000 ms section at
        // speed 2.0 gives 7000 ms, shown as "00:07"; 4900 ms shows as "00:04".
        val seconds = (recordedDuration / 1000.0f).toLong()
        val minutes = seconds / 60
        val remainSecs = seconds % 60
        val recordText = String.format(
            Locale.CHINA,
            "%02d:%02d",
            minutes,
            remainSecs
        )
        viewBinding.recordTimeText.text = recordText
        updateConfirmButton()
    }

    private fun flipCamera() {
        // The open section is closed before the camera switches.
        if (recording) {
            pauseRecording()
        }
        shortVideoRecorder.switchCamera()
    }

    private fun toggleFlash() {
        if (flashOn) {
            viewBinding.btnFlash.setImageResource(R.drawable.selector_torch_close)
        } else {
            viewBinding.btnFlash.setImageResource(R.drawable.selector_torch_open)
        }
        // The flag flips after the icon is chosen, so the icon shows the state before this
        // toggle's change is applied to the recorder.
        flashOn = !flashOn
        shortVideoRecorder.setFlashEnabled(flashOn)
    }

    /**
     * recordedDuration 的单位为 ms
     */
    private fun updateConfirmButton() {
        // At 0 ms the switcher shows child 0; above that it shows child 1, with confirm disabled
        // below firstPointTime, e.g. 3000 ms is below 5000 so confirm stays disabled.
        if (recordedDuration > 0) {
            viewBinding.actionSwitcher.setDisplayedChild(1)
            if (recordedDuration < firstPointTime) {
                viewBinding.btnConfirm.setImageResource(R.drawable.ugc_confirm_disable)
                viewBinding.btnConfirm.setEnabled(false)
            } else {
                viewBinding.btnConfirm.setImageResource(R.drawable.selector_record_confirm)
                viewBinding.btnConfirm.setEnabled(true)
            }
        } else {
            viewBinding.actionSwitcher.setDisplayedChild(0)
        }
    }

    private fun finishRecording() {
        if (recording) {
            pauseRecording()
        }
        // The dialog cannot be cancelled, so it stays up until onSaveVideoSuccess or
        // onSaveVideoFailed dismisses it.
        processingDialog.show()
        // 调用该接口,会以已经录制的视频段去合成视频，合成后的内容在 onSaveVideoSuccess 中返回
        shortVideoRecorder.concatSections(this)
    }

    private fun deleteLastPart() {
        // While recording, this button only closes the open section; a second press deletes it.
        if (recording) {
            pauseRecording()
        } else {
            // 删除最后一个视频段
            val result = shortVideoRecorder.deleteLastSection()
            // On success the timer and bar are updated later, through onSectionDecreased.
            if (!result) {
                MyToast.show(mContext, "回删视频段失败")
            }
        }
    }

    fun initRecorder() {
        shortVideoRecorder = PLShortVideoRecorder()
        // The state listener is attached before prepare, so it can receive onReady.
        shortVideoRecorder.setRecordStateListener(this)

        val cameraSetting = PLCameraSetting()
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK)
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9)
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P)

        val microphoneSetting = PLMicrophoneSetting()

        val videoEncodeSetting = PLVideoEncodeSetting(this)
        // Portrait 720x1280 matches the 16:9 720p preview; the bitrate is 2,560,000 bps.
        videoEncodeSetting.setPreferredEncodingSize(720, 1280)
        videoEncodeSetting.setEncodingBitrate(2560 * 1000)
        videoEncodeSetting.setHWCodecEnabled(true)
        videoEncodeSetting.setConstFrameRateEnabled(true)

        val audioEncodeSetting = PLAudioEncodeSetting()
        audioEncodeSetting.setHWCodecEnabled(true)

        // All beauty levels start at 0; the seek bars change this same object and send it back to
        // the recorder.
        faceBeautySetting = PLFaceBeautySetting(0.0f, 0.0f, 0.0f)
        recordSetting = createRecordSetting()

        shortVideoRecorder.prepare(
            viewBinding.previewView,
            cameraSetting,
            microphoneSetting,
            videoEncodeSetting,
            audioEncodeSetting,
            faceBeautySetting,
            recordSetting
        )
        // Applies the starting speed of 1.0 once the recorder is prepared.
        shortVideoRecorder.setRecordSpeed(recordSpeed)
    }


    @SuppressLint("SimpleDateFormat")
    private fun createRecordSetting(): PLRecordSetting {
        val setting = PLRecordSetting()
        // Uses the limit read in readIntentExtras, so this must run after it.
        setting.maxRecordDuration = maxRecordDuration
        setting.videoCacheDir = Config.DEFAULT_RECORDE_FILE_PATH
        // Variable speed is enabled so setRecordSpeed can apply a different speed to each section.
        setting.isRecordSpeedVariable = true
        setting.videoFilepath = ShortVideoSettings.getRecordFilePath()
        return setting
    }

    @Subscribe
    fun onShortVideoCallbackEvent(rxBusEvent: ShortVideoCallbackEvent?) {
        finish();
    }


}
