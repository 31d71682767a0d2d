/*
 * Callers feed it the recorded total at each section end through addBreakPointTime and switch the
 * state to start or pause. onDraw derives the bar from these fields alone and redraws every
 * animation frame while the state is START.
 */
package cn.com.elrotor.mobile.qiniu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recording's progress: the recorded sections along the total time, a mark at each section's
 * end and one at the first point (the shortest length that can be confirmed); while recording,
 * the bar grows with the clock at the recording speed.
 */
public class SectionProgressBar extends View {
    public enum State { START, PAUSE }

    private final Paint paint = new Paint();
    private final List<Long> breakPoints = new ArrayList<>();
    private State state = State.PAUSE;
    private double speed = 1.0;
    private long firstPointTime;
    /**
     * Starts at 1, and setTotalTime keeps it at least 1, so the per-ms width below never divides
     * by zero.
     */
    private long totalTime = 1;
    private long startedAt;

    public SectionProgressBar(Context context) {
        super(context);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProceedingSpeed(double speed) {
        this.speed = speed;
    }

    public void setFirstPointTime(long firstPointTime) {
        this.firstPointTime = firstPointTime;
        invalidate();
    }

    public void setTotalTime(Context context, long totalTime) {
        this.totalTime = Math.max(1, totalTime);
        invalidate();
    }

    public void setCurrentState(State state) {
        this.state = state;
        // Each state change restarts the live clock, so the growth while recording counts from
        // this call.
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public State getCurrentState() {
        return state;
    }

    public void addBreakPointTime(long time) {
        breakPoints.add(time);
        invalidate();
    }

    public void removeLastBreakPoint() {
        if (!breakPoints.isEmpty()) {
            breakPoints.remove(breakPoints.size() - 1);
        }
        invalidate();
    }

    public List<Long> getBreakPoints() {
        return breakPoints;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Break points are read as running totals: the last one is all the time recorded before
        // the current section.
        long recorded = breakPoints.isEmpty() ? 0 : breakPoints.get(breakPoints.size() - 1);
        if (state == State.START) {
            // Elapsed uptime divided by the speed: 1000 ms at speed 2.0 adds 500 ms.
            recorded += (long) ((SystemClock.uptimeMillis() - startedAt) / speed);
            postInvalidateOnAnimation();
        }
        // Pixels per ms: a 600 px bar over 60000 ms gives 0.01 px per ms.
        float unit = (float) getWidth() / totalTime;
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, Math.min(recorded, totalTime) * unit, getHeight(), paint);
        paint.setColor(Color.WHITE);
        // The first-point mark is 2 px wide to the right of its time; each section mark is 2 px
        // wide to the left of its own time.
        canvas.drawRect(firstPointTime * unit, 0, firstPointTime * unit + 2, getHeight(), paint);
        for (long point : breakPoints) {
            canvas.drawRect(point * unit - 2, 0, point * unit, getHeight(), paint);
        }
    }
}
