/*
 * Reads a whole assets file into a string decoded as UTF-8, and returns empty text when opening or
 * reading fails.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** File helpers. */
public class FileUtils {
    /** The text of an assets file, or "" when it can't be read. */
    public static String getConfigFromAsserts(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read gives -1 at the end of the stream; for this 4096-byte buffer it never returns
            // 0, so stopping on 0 as well ends the loop only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are gathered first and decoded once, so a multi-byte character split
            // across two reads is still decoded whole.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }
}
