package com.callerix.library.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

public class UpdateUtils {

    /**
     * Compares the server's versionCode with the installed one. When the server's is newer, shows
     * the update dialog (no "以后再说" and not cancelable when force) and returns true. "立即更新"
     * opens downloadUrl in the browser.
     */
    public static boolean checkUpdateInfo(final Context context, int versionCode, String versionName,
                                          String versionInfo, final String downloadUrl, final boolean force) {
        int current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (versionCode <= current) return false;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 V" + versionName)
                .setMessage(versionInfo)
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) builder.setNegativeButton("以后再说", null);
        final AlertDialog dialog = builder.show();
        // A forced update stays on show after 立即更新, so the old version can't be used on return.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!force) dialog.dismiss();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        return true;
    }
}
