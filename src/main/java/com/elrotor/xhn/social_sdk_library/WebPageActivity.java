package com.elrotor.xhn.social_sdk_library;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.SetWebTitleEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent;
import cn.com.elrotor.mobile.common.x5webview.LongPicUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web page (extras "url" and "title") under a bar with its title and a share button. The page
 * sets what is shared (JSObject.setShare) and asks for the step count; the share sheet's collect
 * entry keeps the page's collected state.
 */
public class WebPageActivity extends AppCompatActivity implements SharePopupViewInterface {
    public boolean shareWithPoster;
    public String shareTitle, shareContent, shareUrl, shareImageUrl, posterImageUrl;

    private final MutableLiveData<Boolean> shoucangStatus = new MutableLiveData<>(false);
    private WebPageFragment fragment;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        titleView = findViewById(R.id.web_page_title);
        titleView.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.web_page_back).setOnClickListener(v -> finish());
        findViewById(R.id.web_page_share).setOnClickListener(v -> share());
        fragment = new WebPageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", getIntent().getStringExtra("url"));
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.web_page_container, fragment).commitNow();
        RxBus.getDefault().register(this);
    }

    @Subscribe
    public void onSetWebTitle(SetWebTitleEvent event) {
        titleView.setText(event.title);
    }

    /** The share sheet's 海报分享: the poster (share_poster_layout) of the share's title, picture and address, shared as a picture. */
    @Subscribe
    public void onSharePoster(SharePosterEvent event) {
        String url = sharedUrl();
        String title = sharedTitle();
        Glide.with(this).asBitmap().load(event.posterUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap picture, @Nullable Transition<? super Bitmap> transition) {
                View poster = LongPicUtil.inflatePosterLayoutFromActivity(WebPageActivity.this);
                ((ImageView) poster.findViewById(R.id.share_poster_pic)).setImageBitmap(picture);
                ((TextView) poster.findViewById(R.id.share_poster_title)).setText(title);
                ((TextView) poster.findViewById(R.id.share_poster_url)).setText(url);
                poster.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                poster.layout(0, 0, poster.getMeasuredWidth(), poster.getMeasuredHeight());
                CustomSharePic.shareBitmapWithText(WebPageActivity.this, LongPicUtil.viewToBitmap(poster), title, shareContent);
            }
        });
    }

    /** The address the page set to share, else the page's own. */
    private String sharedUrl() {
        return TextUtils.isEmpty(shareUrl) ? getIntent().getStringExtra("url") : shareUrl;
    }

    /** The title the page set to share, else the page's title. */
    private String sharedTitle() {
        return TextUtils.isEmpty(shareTitle) ? titleView.getText().toString() : shareTitle;
    }

    /** What the page set to share, else the page itself; the poster entry when the page gave a poster. */
    private void share() {
        String url = sharedUrl();
        String title = sharedTitle();
        boolean poster = shareWithPoster && !TextUtils.isEmpty(posterImageUrl);
        CustomShare.showShareWithFlagsPopup(this, title, shareContent, url, poster ? posterImageUrl : shareImageUrl,
                false, false, false, poster, this);
    }

    /** Tells the page how its share went (setShareResult). */
    public void sendShareResult(int success) {
        fragment.jsObject.sendShareResult(success);
    }

    /**
     * Answers the page's step count (setStepCount) from the step counter, which counts from the
     * device's start: the page's time range can't be asked of it. Without the sensor, status "0".
     */
    public void reportStepCount(long beginTime, long endTime) {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter == null) {
            answerStepCount(-1);
            return;
        }
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                sensorManager.unregisterListener(this);
                answerStepCount((int) event.values[0]);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, counter, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void answerStepCount(int steps) {
        JSONObject json = new JSONObject();
        try {
            json.put("stepCount", steps < 0 ? "0" : String.valueOf(steps));
            json.put("status", steps < 0 ? "0" : "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.jsObject.getContentView().post(() -> fragment.jsObject.evaluateJs("javascript:setStepCount(" + json + ")"));
    }

    /** Back from the login the page asked for: the page gets the user, or closes without one. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == JSObject.NEEDLOGIN_FOR_FINISH_WEBVIEW) {
            if (SharedPreferencesTools.isLogin()) {
                fragment.jsObject.getUserInfo();
            } else {
                finish();
            }
        }
    }

    /** The page holds no popup of its own to close. */
    @Override
    public void dismiss() {
    }

    @Override
    public MutableLiveData<Boolean> getShoucangStatusLiveData() {
        return shoucangStatus;
    }

    @Override
    protected void onDestroy() {
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
