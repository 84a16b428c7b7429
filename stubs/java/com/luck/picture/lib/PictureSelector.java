// Stand-in for PictureSelector 2.x (com.luck.picture.lib): instead of its own gallery it starts the device's
// picker (ACTION_GET_CONTENT for images, or the camera) for the request code, and reads the picked images
// back from the result as files in the cache folder.
package com.luck.picture.lib;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /** Settings of the last request, which its result is read with. */
    static Context sContext;
    static boolean sCompress, sCrop;
    static int sMaxSelectNum = 1;
    final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
        sContext = fragment.getActivity().getApplicationContext();
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    /** The picked images (at most maxSelectNum), or the camera's picture, copied to files. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ContentResolver resolver = sContext.getContentResolver();
        try {
            // The camera, started without an output file, returns only a small thumbnail under
            // "data", so the saved picture is that thumbnail, not the full-size photo the library
            // gives.
            Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
            if (uris.isEmpty() && photo instanceof Bitmap) {
                File file = new File(sContext.getCacheDir(), "picture_" + System.currentTimeMillis() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) photo).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                result.add(new LocalMedia(file.getPath(), sCompress, sCrop));
            }
            for (int i = 0; i < uris.size() && i < sMaxSelectNum; i++) {
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uris.get(i)));
                // Each pick is copied into the cache folder, so the returned paths point to copies
                // rather than to the picked files themselves as the library's do.
                File file = new File(sContext.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + i + "." + (ext == null ? "jpg" : ext));
                try (InputStream in = resolver.openInputStream(uris.get(i)); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                result.add(new LocalMedia(file.getPath(), sCompress, sCrop));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
