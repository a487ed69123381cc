// Stand-in for TakePhoto (com.jph.takephoto): plain replacement, see TakePhotoActivity.
package com.jph.takephoto.app;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes a photo with the device's camera app (ACTION_IMAGE_CAPTURE) into the file the caller
 * names, then reports that file to the activity. A file: Uri is handed to the camera app through
 * the app's FileProvider when the file lies under one of its paths.
 */
public class TakePhoto {
    private static final String TAG = "TakePhoto";
    static final int REQUEST_CAPTURE = 1003;
    private static final String STATE_OUTPUT = "takephoto.output";

    private final TakePhotoActivity activity;
    private TakePhotoOptions options = new TakePhotoOptions.Builder().create();
    private Uri output;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void setTakePhotoOptions(TakePhotoOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    /** Opens the camera app; the photo is written to outPutUri (a file: Uri). */
    public void onPickFromCapture(Uri outPutUri) {
        if (outPutUri == null) {
            activity.takeFail(TResult.of(null), "no output file");
            return;
        }
        output = outPutUri;
        File file = fileOf(outPutUri);
        if (file != null && file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareable(outPutUri, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException | SecurityException e) {
            output = null;
            activity.takeFail(TResult.of(new TImage(file == null ? null : file.getPath(), null)),
                    e instanceof SecurityException ? "no camera permission" : "no camera app");
        }
    }

    void onCreate(Bundle state) {
        if (state != null && output == null) {
            output = state.getParcelable(STATE_OUTPUT);
        }
    }

    void onSaveInstanceState(Bundle state) {
        if (output != null) {
            state.putParcelable(STATE_OUTPUT, output);
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Uri uri = output;
        output = null;
        if (resultCode != android.app.Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        File file = uri == null ? null : fileOf(uri);
        String path = file != null ? file.getPath() : (uri == null ? null : uri.toString());
        TResult result = TResult.of(new TImage(path, null));
        if (file == null || !file.isFile() || file.length() == 0) {
            activity.takeFail(result, "the camera app wrote no photo");
            return;
        }
        if (options.isCorrectImage()) {
            correctOrientation(file);
        }
        activity.takeSuccess(result);
    }

    private static File fileOf(Uri uri) {
        return "file".equals(uri.getScheme()) && uri.getPath() != null ? new File(uri.getPath()) : null;
    }

    /** A content: Uri of the app's FileProvider for the file, or the Uri itself. */
    private Uri shareable(Uri uri, File file) {
        String authority = fileProviderAuthority();
        if (file == null || authority == null) {
            return uri;
        }
        try {
            return FileProvider.getUriForFile(activity, authority, file);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, file + " is outside the FileProvider's paths; passing " + uri);
            return uri;
        }
    }

    private String fileProviderAuthority() {
        try {
            ProviderInfo[] providers = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo p : providers) {
                    if (FileProvider.class.getName().equals(p.name)) {
                        return p.authority;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "own package not found", e);
        }
        return null;
    }

    /** Turns the photo upright per its EXIF orientation. */
    private static void correctOrientation(File file) {
        try {
            int orientation = new ExifInterface(file.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return;
            }
            Bitmap src = BitmapFactory.decodeFile(file.getPath());
            if (src == null) {
                return;
            }
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap upright = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
            try (OutputStream out = new FileOutputStream(file)) {
                upright.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (IOException e) {
            Log.w(TAG, "could not correct " + file, e);
        }
    }
}
