// Stand-in for the card-scanning library (cn.com.bluemoon.cardocr.lib): not on Maven Central; the
// real one photographs a card and reads it with Tencent Youtu OCR. This plain replacement takes
// the photo with the device's camera app and returns it; no text is read (name, ID and card
// number come back empty).
package cn.com.bluemoon.cardocr.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.com.bluemoon.cardocr.lib.bean.BankInfo;
import cn.com.bluemoon.cardocr.lib.bean.IdCardInfo;
import cn.com.bluemoon.cardocr.lib.common.CardType;

import java.io.File;

/**
 * Started for a result by startAction: opens the camera app to photograph the card into the
 * given path, then finishes with RESULT_OK and extra "bean" (IdCardInfo or BankInfo, by card
 * type), or RESULT_CANCELED when no photo was taken. Needs a manifest entry.
 */
public class CaptureActivity extends Activity {
    private static final String TAG = "CaptureActivity";
    private static final String EXTRA_TYPE = "cardocr.type";
    private static final String EXTRA_PATH = "cardocr.path";
    private static final int REQUEST_CAMERA = 1;

    private CardType type;
    private File photo;

    public static void startAction(Activity from, CardType type, String path, int requestCode) {
        Intent intent = new Intent(from, CaptureActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_PATH, path);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = (CardType) getIntent().getSerializableExtra(EXTRA_TYPE);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        photo = path != null ? new File(path) : new File(getCacheDir(), "card_" + System.currentTimeMillis() + ".jpg");
        if (savedInstanceState != null) {
            return;
        }
        if (photo.getParentFile() != null) {
            photo.getParentFile().mkdirs();
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, shareable(photo));
        capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(capture, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "cannot open the camera app: " + e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && photo.isFile() && photo.length() > 0) {
            Intent result = new Intent();
            if (type == CardType.TYPE_BANK) {
                result.putExtra("bean", new BankInfo("", "", photo.getPath()));
            } else {
                result.putExtra("bean", new IdCardInfo("", "", photo.getPath()));
            }
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** A content: Uri of the app's FileProvider for the file, or a file: Uri. */
    private Uri shareable(File file) {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo p : providers) {
                    if (FileProvider.class.getName().equals(p.name)) {
                        return FileProvider.getUriForFile(this, p.authority, file);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            Log.w(TAG, "passing " + file + " as a file: Uri", e);
        }
        return Uri.fromFile(file);
    }
}
