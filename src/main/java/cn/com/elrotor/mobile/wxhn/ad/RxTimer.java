/*
 * Delivers RxJava interval and one-shot timer events on the Android main thread through the
 * RxAction callback. Both start methods write their subscription into the shared public disposable
 * field, so it holds only the most recently started timer, and cancel() stops that one. The
 * observers ignore errors and completion for the repeating timer, which therefore runs until
 * cancel() is called.
 */
package cn.com.elrotor.mobile.wxhn.ad;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {
    /**
     * Handle of the latest subscription, set in onSubscribe by either start method; stays null
     * until one of them has subscribed.
     */
    public Disposable disposable;
    public RxTimer() {
    }

    /**
     * Calling this before any start, or a second time, does nothing, because of the null and
     * isDisposed checks.
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * time is the initial delay and period the time between ticks, both in milliseconds. Ticks are numbered from
     * 0 and continue until cancel().
     */
    public void startInterval(long time,long period,RxAction action) {
        // observeOn moves each tick to the main thread, so the action may touch views; interval
        // never completes by itself.
        Observable.interval(time, period, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so cancel() can stop this repeating timer, which has no other
                        // end.
                        disposable = d;
                    }
                    @Override
                    public void onNext(@NonNull Long number) {
                        if (action != null) {
                            action.onAction(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Fires once after time milliseconds with value 0. On completion or error the subscription
     * disposes itself, not a timer started after it.
     */
    public void startDelayed(long time,RxAction action) {
        // Observable.timer emits a single 0 and then completes.
        Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // This subscription's own handle, kept apart from the shared field, which a
                    // later start may overwrite.
                    private Disposable own;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = own = d;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if (action != null) {
                            action.onAction(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        own.dispose();
                    }

                    @Override
                    public void onComplete() {
                        own.dispose();
                    }
                });
    }

    /**
     * Receives the tick number: 0, 1, 2 and so on for intervals, and always 0 for the delayed
     * timer.
     */
    public interface RxAction {
        void onAction(long number);
    }
}
