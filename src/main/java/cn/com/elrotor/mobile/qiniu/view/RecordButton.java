package cn.com.elrotor.mobile.qiniu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import cn.com.elrotor.mobile.qiniu.short_video.R;

/** The record button: its text tells whether a tap starts or pauses a section. */
public class RecordButton extends AppCompatButton {
    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        pauseRecord();
    }

    public void startRecord() {
        setText(R.string.short_video_pause);
    }

    public void pauseRecord() {
        setText(R.string.short_video_record);
    }
}
