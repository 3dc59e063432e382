/*
 * Builds a send intent for one spreadsheet file and opens the system chooser. The file must lie
 * under a path the app's FileProvider exposes, or getUriForFile throws.
 */
package com.velvario.wherecollect.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands a file to other apps through the share chooser, as a content URI of the app's FileProvider. */
public class FileShareUtils {
    /**
     * Must equal the authority of the provider declared in the manifest.
     */
    public static final String AUTHORITY = "com.velvario.wherecollect.fileprovider";

    public static void shareExcelFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享文件");
        // The read grant is set on the chooser too, so the app picked there can open the URI.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooser);
    }
}
