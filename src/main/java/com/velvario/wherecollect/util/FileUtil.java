/*
 * Copies a picked document into the cache dir so code that needs a File can use it. The name comes
 * from the provider's display name, then from the URI's last segment, then from the current time.
 * Failures are logged through Lg and return null.
 */
package com.velvario.wherecollect.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * A file with the content of {@code uri}, copied into the app's cache dir under its display
     * name. Null when it cannot be read.
     */
    public static File uriToFileApiQ(Uri uri, Context context) {
        if (uri == null) return null;
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Only the first row is read. A query that fails or returns nothing leaves name null
            // and triggers the fallback.
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (RuntimeException e) {
            Lg.getInstance().e(TAG, "no display name: " + e);
        }
        // getName keeps only what follows the last slash, so a segment like Download/a.xlsx gives
        // a.xlsx directly inside the cache dir.
        if (name == null || name.isEmpty()) name = uri.getLastPathSegment() != null
                ? new File(uri.getLastPathSegment()).getName() : String.valueOf(System.currentTimeMillis());
        File file = new File(context.getCacheDir(), name);
        // A cached file with the same name is overwritten.
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            ApiUtils.copy(in, out);
            return file;
        } catch (IOException | RuntimeException e) {
            Lg.getInstance().e(TAG, "copy failed: " + e);
            return null;
        }
    }
}
