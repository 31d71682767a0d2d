package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import xyz.doikki.videoplayer.player.BaseVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The start command (see the README): Robolectric, the host, creates the Application from the
 * manifest and starts the launcher, or like `am start` the activity named by -Dactivity with the
 * string extras of -Dextras=key=value;key2=value2. It lets the main looper run, taps each text of
 * -Dtap=a;b in turn (an item hint=text types the text into the shown field with that hint), prints
 * the texts on screen and writes target/screenshot.png. It starts the backend stand-in
 * (stubs/backend) first. The host's media store holds the video files of -Dvideos=a.mp4;b.mp4, and
 * its media player gives any media DURATION.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /** How long any media lasts on the host, in milliseconds. */
    private static final int DURATION = 60_000;
    /** The activities started, bottom to top, as the system keeps them; the top one shows. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** How each activity above the first was started (for a result if its request code is >= 0). */
    private static final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + stubs.backend.Backend.start());
        // Frames come only as run() moves the clock on, so running animations (spinners, a
        // rotating cover) can't move it on by themselves while the activity is set up.
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        String[] videos = System.getProperty("videos", "").split(";");
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String video : videos) {
                    if (!video.isEmpty() && uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                        cursor.newRow().add(MediaStore.Video.Media.DATA, video).add(MediaStore.Video.Media.DURATION, DURATION);
                    }
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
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
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        run();
        for (String text : System.getProperty("tap", "").split(";")) {
            if (!text.isEmpty()) {
                int eq = text.indexOf('=');
                boolean done = eq > 0 ? tap(current(), text.substring(0, eq), text.substring(eq + 1)) : tap(current(), text, null);
                System.out.println("tap \"" + text + "\": " + (done ? "done" : "not found"));
                run();
            }
        }
        Activity shown = current();
        View root = shown.getWindow().getDecorView();
        System.out.println("activity: " + shown.getClass().getName() + (shown.isFinishing() ? " (finished)" : ""));
        System.out.println("texts on screen:");
        List<View> windows = windows(shown);
        List<String> texts = new ArrayList<>();
        for (View window : windows) {
            texts(window, texts);
        }
        for (String text : texts) {
            System.out.println("  " + text);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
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

    /**
     * The activity on top, as the system keeps them: an activity started goes on the stack over the
     * one below, which stops; a finished one comes off it, its result goes to the one that started
     * it for one, and the one below shows again. A permission request is answered as a user who
     * allows it; an intent that no activity here takes is printed, and the caller stays.
     */
    private static Activity current() {
        while (true) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            ShadowActivity.IntentForResult next = org.robolectric.Shadows.shadowOf(top.get()).getNextStartedActivityForResult();
            int finished = stack.size() - 1;
            while (finished >= 0 && !stack.get(finished).get().isFinishing()) {
                finished--;
            }
            if (next != null) {
                open(top, next);
            } else if (finished >= 0 && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.remove(finished);
                done.close();
                if (finished == stack.size()) {
                    stack.get(finished - 1).restart();
                }
                ShadowActivity.IntentForResult request = requests.remove(done.get());
                if (finished > 0 && request.requestCode >= 0) {
                    org.robolectric.Shadows.shadowOf(stack.get(finished - 1).get()).receiveResult(request.intent,
                            org.robolectric.Shadows.shadowOf(done.get()).getResultCode(), org.robolectric.Shadows.shadowOf(done.get()).getResultIntent());
                }
                if (finished == stack.size()) {
                    stack.get(finished - 1).resume();
                }
            } else {
                return top.get();
            }
            run();
        }
    }

    private static void open(ActivityController<? extends Activity> top, ShadowActivity.IntentForResult next) {
        Application application = RuntimeEnvironment.getApplication();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
            String[] names = next.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            org.robolectric.Shadows.shadowOf(application).grantPermissions(names);
            System.out.println("permissions allowed: " + String.join(", ", names));
            org.robolectric.Shadows.shadowOf(top.get()).receiveResult(next.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length])); // all PERMISSION_GRANTED
            return;
        }
        ComponentName component = next.intent.resolveActivity(application.getPackageManager());
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component == null ? "" : component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("can't open: " + next.intent);
            return;
        }
        top.pause();
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls, next.intent).setup();
        top.stop();
        stack.add(opened);
        requests.put(opened.get(), next);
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
        } else if (view instanceof BaseVideoView) {
            out.add("[video " + (((BaseVideoView<?>) view).isPlaying() ? "playing" : "state " + ((BaseVideoView<?>) view).getCurrentPlayState()) + "]");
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

    /** Taps the shown text, or with typed set, types it into the shown field with that hint. */
    private static boolean tap(Activity activity, String text, String typed) {
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (tap(windows.get(i), text, typed)) {
                return true;
            }
        }
        return false;
    }

    private static boolean tap(View view, String text, String typed) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof ViewRootForTest) {
            SemanticsNode node = find(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text,
                    typed == null ? SemanticsActions.INSTANCE.getOnClick() : SemanticsActions.INSTANCE.getSetText());
            if (node != null && typed == null) {
                kotlin.jvm.functions.Function0<Boolean> click =
                        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction();
                click.invoke();
                return true;
            } else if (node != null) {
                kotlin.jvm.functions.Function1<AnnotatedString, Boolean> type =
                        node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction();
                type.invoke(new AnnotatedString(typed, new ArrayList<>(), new ArrayList<>()));
                return true;
            }
        } else if (typed != null && view instanceof EditText && text.contentEquals(((EditText) view).getHint())) {
            ((EditText) view).setText(typed);
            return true;
        } else if (typed == null && (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && text.contentEquals(view.getContentDescription()))) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v.performClick();
                } else if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    return list.performItemClick(v, position, list.getItemIdAtPosition(position));
                }
                // A clickable view beneath it at its place (a picture under its label) takes the tap.
                for (int i = v.getParent() instanceof ViewGroup ? ((ViewGroup) v.getParent()).indexOfChild(v) - 1 : -1; i >= 0; i--) {
                    View under = ((ViewGroup) v.getParent()).getChildAt(i);
                    if (under.isClickable() && under.getVisibility() == View.VISIBLE && new Rect(under.getLeft(), under.getTop(),
                            under.getRight(), under.getBottom()).intersect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom())) {
                        return under.performClick();
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text, typed)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The node with the action (clicking, setting text) that shows the text, merged with its texts. */
    private static SemanticsNode find(SemanticsNode node, String text, androidx.compose.ui.semantics.SemanticsPropertyKey<?> action) {
        if (node.getConfig().contains(action)
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (shown.getText().equals(text)) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text, action);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
