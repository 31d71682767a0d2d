package start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The start command (see the README): Robolectric, the host, creates the Application from the
 * manifest and starts the launcher, or like `am start` the activity named by -Dactivity with the
 * string extras of -Dextras=key=value;key2=value2. It lets the main looper run, taps each text of
 * -Dtap=a;b in turn, prints the texts on screen and writes target/screenshot.png. It starts the
 * backend stand-in (stubs/backend) first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + stubs.backend.Backend.start());
        // Frames come only as run() moves the clock on, so running animations (spinners, a
        // rotating cover) can't move it on by themselves while the activity is set up.
        ShadowChoreographer.setPaused(true);
        String activity = System.getProperty("activity", "");
        Intent intent;
        if (activity.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), activity));
        }
        for (String pair : System.getProperty("extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(cls, intent).setup().get();
        run();
        for (String text : System.getProperty("tap", "").split(";")) {
            if (!text.isEmpty()) {
                System.out.println("tap \"" + text + "\": " + (tap(current(started), text) ? "done" : "not found"));
                run();
            }
        }
        Activity shown = current(started);
        View root = shown.getWindow().getDecorView();
        System.out.println("activity: " + shown.getClass().getName());
        System.out.println("texts on screen:");
        List<View> windows = windows(shown);
        List<String> texts = new ArrayList<>();
        for (View window : windows) {
            texts(window, texts);
        }
        for (String text : texts) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            // A window of its own (a floating player) sits where its gravity and offsets put it.
            Rect at = new Rect();
            if (window != root && window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        File png = new File(System.getProperty("screenshot", "target/screenshot.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Lets the program settle, within a deadline: the main looper runs with the clock moving on
     * (frames, timers), while background threads still do the app's work (requests and their
     * answers, the stand-in's handlers) it waits for them, and it ends once they have been quiet
     * for a while. Endless animations move only with the bounded clock.
     */
    private static void run() {
        long deadline = System.currentTimeMillis() + 15_000;
        int quiet = 0;
        for (int step = 0; (step < 20 || quiet < 5) && System.currentTimeMillis() < deadline; step++) {
            quiet = busy() ? 0 : quiet + 1;
            try {
                Thread.sleep(20); // lets answers from the backend stand-in arrive
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                measureAndLayout(window);
            }
        }
    }

    /**
     * Compose lays out changed content when it draws, and the host draws no frames: so the
     * Compose roots are measured and laid out here (a pager composes its pages then).
     */
    private static void measureAndLayout(View view) {
        if (view instanceof ViewRootForTest && ((ViewRootForTest) view).getHasPendingMeasureOrLayout()) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                measureAndLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Packages whose code on a running background thread means the app's work is under way. */
    private static final String[] WORK = {"okhttp3.", "retrofit2.", "io.reactivex.", "kotlinx.coroutines.",
            "com.bumptech.glide.", "stubs.backend.", "cn.com.elrotor.", "com.elrotor."};

    private static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread() || thread.getKey().getState() != Thread.State.RUNNABLE) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                for (String work : WORK) {
                    if (frame.getClassName().startsWith(work)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The activity on top: the last one started from the first, if any. */
    private static Activity current(Activity first) {
        Intent next;
        Activity top = first;
        while ((next = org.robolectric.Shadows.shadowOf(top).getNextStartedActivity()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                top = Robolectric.buildActivity(cls, next).setup().get();
                run();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return top;
    }

    /** The activity's windows, bottom to top: its own and those added over it (popups, a floating player). */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            android.content.Context context = window.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if ((window == activity.getWindow().getDecorView() || context == activity) && window.isAttachedToWindow()) {
                windows.add(window);
            }
        }
        return windows;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof ViewRootForTest) {
            semanticsTexts(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void semanticsTexts(SemanticsNode node, List<String> out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            semanticsTexts(child, out);
        }
    }

    private static boolean tap(Activity activity, String text) {
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (tap(windows.get(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean tap(View view, String text) {
        if (view instanceof ViewRootForTest) {
            SemanticsNode node = find(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text);
            if (node != null) {
                kotlin.jvm.functions.Function0<Boolean> click =
                        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction();
                click.invoke();
                return true;
            }
        } else if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The clickable node (merged with its texts) that shows the text. */
    private static SemanticsNode find(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (shown.getText().equals(text)) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
