/*
 * Static helpers for making and saving a long share picture. They capture a web view or another
 * view as a bitmap, inflate a poster layout, stack two bitmaps vertically with matching widths,
 * and write the result as PNG or JPEG to storage. Saved files are then announced to the media
 * scanner. The class keeps no state besides its constants. The save methods report the outcome
 * with a toast and return false or an empty string on failure rather than throwing, except
 * saveBytesToSdcard, which lets I/O errors out.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class LongPicUtil {

    /**
     * Both directories end in a slash because a file name is appended directly. The sdcard path is
     * used when storage is mounted; the relative path is appended to the app's files directory
     * otherwise.
     */
    public final static String SDCARD_PICTURE_DIR = "/sdcard/Pictures/xhn/";
    public final static String RELATIVE_PICTURE_DIR = "/Pictures/xhn/";

    /**
     * Both configs use 2 bytes per pixel: RGB_565 has no alpha, while ARGB_4444 keeps 4 bits of
     * alpha.
     */
    public final static Bitmap.Config RGB_565_CONFIG = Bitmap.Config.RGB_565;
    public final static Bitmap.Config ARGB_4444_CONFIG = Bitmap.Config.ARGB_4444;

    /**
     * PNG is lossless, so the quality value of 100 has no effect here.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 获取webView快照bitmap图片
     */
    public static Bitmap captureWebView(X5WebView webView) {
        // capturePicture records the whole content, so the bitmap is sized to the full page rather
        // than the visible area. For example, a 1080 by 10000 picture at 2 bytes per pixel needs
        // about 21.6 MB.
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        Picture snapShot = webView.capturePicture();
        Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(),
                snapShot.getHeight(), ARGB_4444_CONFIG);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);
        canvas.save();
        canvas.restore();
        webView.destroyDrawingCache();
        return bmp;
    }
    /**
     * 获取webView快照bitmap图片
     */
    public static Bitmap captureWebPage(X5WebView webView, int width, int height) {
        // Returns null for a null webView, and also when createBitmap or the snapshot fails, so
        // no blank picture is handed on.
        Bitmap bmp = null;
        if (webView == null) {
            return null;
        }
        try {
            // Pages under 3000 rows keep alpha with ARGB_4444; taller ones use RGB_565 and drop
            // it. Both cost the same per pixel, for example 1080 by 5000 takes 10.8 MB either way.
            if (height < 3000) {
                bmp = Bitmap.createBitmap(width, height, ARGB_4444_CONFIG);
            } else {
                bmp = Bitmap.createBitmap(width, height, RGB_565_CONFIG);
            }
            Canvas canvas = new Canvas(bmp);
            // The extension draws the whole page into the canvas, clipped to the width and height
            // the caller chose.
            webView.getX5WebViewExtension().snapshotWholePage(canvas, false, false);
        } catch (Exception e) {
            e.printStackTrace();
            bmp = null;
        }
        return bmp;
    }
    /**
     * The drawing cache belongs to the view, so a copy is returned before the cache is turned off.
     * When no cache can be built, null is returned and the cache stays enabled.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = null;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        bitmap = view.getDrawingCache();
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }
    /**
     * 调整bitmap大小
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth,
                                     int newHeight) {
        // The scale factors are chosen per axis, so the aspect ratio is not preserved; for
        // example, 540 by 300 scaled to 1080 by 600 uses 2.0 on both axes. The true argument
        // enables filtering.
        float scaleWidth = ((float) newWidth) / (bitmap.getWidth());
        float scaleHeight = ((float) newHeight) / (bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resized = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resized;
    }
    /**
     * 获取海报组件
     */
    public static View inflatePosterLayout(Context activity) {
        // Inflated with no parent, so the root's layout_ attributes are not applied. The caller
        // must measure and lay out the view before drawing it.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.share_poster_layout, null);
        return view;
    }

    /**
     * 判断是否是宽屏
     */
    public static boolean isWideScreen(Activity activity) {
        // Only widths above 1080 px count; a screen exactly 1080 px wide is not wide.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        if (width > 1080) {
            return true;
        }
        return false;
    }
    // 两张图片合并，一个在上，一个在下
    public static Bitmap mergeBitmapsVertically(Bitmap topBitmap,
                                                Bitmap bottomBitmap, boolean isBaseMax) {
        // Null or recycled input is logged and yields null, since neither can be drawn.
        if (topBitmap == null || topBitmap.isRecycled() || bottomBitmap == null || bottomBitmap.isRecycled()) {
            Logcat.Log("topBitmap=" + topBitmap + ";" + "bottomBitmap=" + bottomBitmap);
            return null;
        }
        int bitmapWidth;

        // The common width is the larger of the two when isBaseMax is true, otherwise the smaller.
        // For example, top 1080 and bottom 720 gives 1080 or 720 respectively.
        if (isBaseMax) {//将较大的设置为基准宽度
            bitmapWidth = topBitmap.getWidth() > bottomBitmap.getWidth() ? topBitmap.getWidth() : bottomBitmap.getWidth();
        } else {//将较小的设置为基准宽度
            bitmapWidth = topBitmap.getWidth() < bottomBitmap.getWidth() ? topBitmap.getWidth() : bottomBitmap.getWidth();
        }
        // The common width always equals one of the two widths, so at most one bitmap needs
        // scaling and the else-if covers both cases. For example, a 720 by 400 top scaled to width
        // 1080 gets height (int)(0.5556 × 1080) = 600.
        if (topBitmap.getWidth() != bitmapWidth) {// 顶部图宽度不等于基准宽度时，按比例缩放顶部图
            float ratio = 1.0f * topBitmap.getHeight() / topBitmap.getWidth();
            int bitmapHeight = (int) (ratio * bitmapWidth);
            topBitmap = Bitmap.createScaledBitmap(topBitmap, bitmapWidth,
                    bitmapHeight, false);
        } else if (bottomBitmap.getWidth() != bitmapWidth) {// 将顶部图作为基准宽度，缩放底部图
            float ratio = 1.0f * bottomBitmap.getHeight()
                    / bottomBitmap.getWidth();
            int bitmapHeight = (int) (ratio * bitmapWidth);
            bottomBitmap = Bitmap.createScaledBitmap(bottomBitmap,
                    bitmapWidth, bitmapHeight, false);
        }
        // The result is ARGB_8888, 4 bytes per pixel, and exactly tall enough for both images.
        int h = topBitmap.getHeight() + bottomBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(bitmapWidth, h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Rect topRect = new Rect(0, 0, topBitmap.getWidth(),
                topBitmap.getHeight());
        Rect bottomSrcRect = new Rect(0, 0,
                bottomBitmap.getWidth(), bottomBitmap.getHeight());
        // The bottom image already has the common width, so the destination rectangle does not
        // stretch it horizontally.
        Rect bottomDestRect = new Rect(0, topBitmap.getHeight(), bitmapWidth,
                h);
        canvas.drawBitmap(topBitmap, topRect, topRect, null);
        canvas.drawBitmap(bottomBitmap, bottomSrcRect, bottomDestRect, null);
        return result;
    }

    /**
     * 合并两张bitmap为一张
     */
    public static Bitmap appendBitmapBelow(Bitmap topBitmap, Bitmap bottomBitmap) {
        if (topBitmap == null || bottomBitmap == null) {
            return null;
        }

        Bitmap bitmap;
        // The top image's width is the base here, and only the bottom image is ever scaled. Its
        // height keeps the aspect ratio using integer math; for example, 540 by 300 scaled to
        // width 1080 gives 300 × 1080 / 540 = 600.
        int width = topBitmap.getWidth();
        if (bottomBitmap.getWidth() != width) {
            Bitmap bmp = null;
            int height = bottomBitmap.getHeight();
            int scaledHeight = height * width / bottomBitmap.getWidth();
            bitmap = Bitmap.createBitmap(width, topBitmap.getHeight()
                    + scaledHeight, ARGB_4444_CONFIG);
            Canvas canvas = new Canvas(bitmap);
            // scaleBitmap returns a new bitmap; the top image is drawn at the origin and the
            // bottom one directly under it.
            bmp = scaleBitmap(bottomBitmap, width, scaledHeight);
            canvas.drawBitmap(topBitmap, 0, 0, null);
            canvas.drawBitmap(bmp, 0, topBitmap.getHeight(), null);

        } else {
            bitmap = Bitmap.createBitmap(width, topBitmap.getHeight()
                    + bottomBitmap.getHeight(), ARGB_4444_CONFIG);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(topBitmap, 0, 0, null);
            canvas.drawBitmap(bottomBitmap, 0, topBitmap.getHeight(), null);
        }
        return bitmap;
    }

    /**
     * Writes into <external storage>/xhn, replacing any file with the same name, then asks the
     * media scanner to index it, and returns true. When storage is not mounted it only shows a
     * toast, writes nothing, throws nothing and returns false. I/O errors propagate.
     */
    public static boolean saveBytesToSdcard(String fileName, byte[] bytes) throws Exception {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory()
                    .getCanonicalPath() + "/xhn";
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            String filename = path + "/" + fileName;

            // The stream is closed whether or not the write fails; a failure goes to the caller
            // before any broadcast or toast.
            try (FileOutputStream fos = new FileOutputStream(filename)) {
                fos.write(bytes);
            }

            File file = new File(filename);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            BaseApplication.INSTANCE.sendBroadcast(intent);
            MyToast.show(BaseApplication.INSTANCE, "图片已成功保存到" + path);
            return true;
        } else {
            MyToast.show(BaseApplication.INSTANCE, "SD卡不存在或者不可读写");
            return false;
        }
    }

    /**
     * 保存bitmap到sd卡
     *
     * @return 保存的文件名，失败时返回空串
     */
    public static String saveBitmapToFile(Context context, Bitmap mBitmap, Bitmap.CompressFormat format) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";

        // A random UUID name keeps repeated saves from overwriting each other. When storage is
        // not mounted nothing is written (saveBytesToSdcard says so), and "" is returned.
        String fileName = generateRandomName() + suffix;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG is written at maximum quality, and PNG ignores the value. Any exception from
            // compressing or saving is caught and turned into an empty string.
            mBitmap.compress(format, 100, baos);
            return saveBytesToSdcard(fileName, baos.toByteArray()) ? fileName : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 保存bitmap到图片目录并加入相册
     *
     * @return 图片文件的绝对路径，失败时返回空串
     */
    public static String saveBitmapToGallery(Bitmap mBitmap, Context context, Bitmap.CompressFormat format) {
        String filePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = SDCARD_PICTURE_DIR;
        } else {
            // 使用以下目录，是不需要SD卡访问权限的
            filePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + RELATIVE_PICTURE_DIR;
        }
        // The name is a fresh UUID, so the file normally does not exist yet. mkdirs creates the
        // directory chain before the file is created.
        File bitmapFile = null;
        try {
            String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
            bitmapFile = new File(filePath + generateRandomName() + suffix);// 将要保存图片的路径
            if (!bitmapFile.exists()) {
                bitmapFile.getParentFile().mkdirs();
                bitmapFile.createNewFile();
            }
            try (FileOutputStream bos = new FileOutputStream(bitmapFile)) {
                mBitmap.compress(format, 100, bos);
                bos.flush();
            }
            // The file is decoded again and inserted into the system image store as a separate
            // entry titled with the file name. The scan broadcast below then indexes the file
            // itself.
            MediaStore.Images.Media.insertImage(BaseApplication.INSTANCE.getContentResolver(), BitmapFactory.decodeFile(bitmapFile.getAbsolutePath()), bitmapFile.getName(), null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(bitmapFile);
            intent.setData(uri);
            BaseApplication.INSTANCE.sendBroadcast(intent);
            Toast.makeText(BaseApplication.INSTANCE, "图片已保存至" + filePath + "文件夹", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return bitmapFile.getAbsolutePath();

    }

    /**
     * A random UUID string is 36 characters, so names are practically unique across saves.
     */
    public static String generateRandomName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Same as inflatePosterLayout, but it uses the activity's own inflater; with no parent, the
     * root's layout_ attributes are again ignored.
     */
    public static View inflatePosterLayoutFromActivity(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.share_poster_layout, null);
        return view;
    }

    /**
     * Returns only the bare file name, not its directory, or an empty string when nothing was
     * written.
     */
    public static String saveBitmapAsJpeg(Context context, Bitmap mBitmap) {
        // JPEG bytes in a .jpg file.
        return saveBitmapToFile(context, mBitmap, Bitmap.CompressFormat.JPEG);
    }
}
