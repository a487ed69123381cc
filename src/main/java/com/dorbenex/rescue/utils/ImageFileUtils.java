/*
 * Helpers for image capture and encoding. They turn a bitmap into PNG bytes, create image files in
 * the app's external pictures directory, or insert an empty MediaStore image entry whose uri can
 * receive a photo.
 */
package com.dorbenex.rescue.utils;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.os.EnvironmentCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppContext;

public class ImageFileUtils {

    public static byte[] bitmapBytes(Bitmap bitmap,int options){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG,options, baos);
        return baos.toByteArray();
    }
    /**
     * 创建临时图片文件,用于保存拍照后的照片
     *
     * @return 图片文件
     */
    public static File createImageFile() {
        File image = null;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // createTempFile puts a random number between prefix and suffix, so two calls in the
            // same second still get different files.
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            // On failure the method returns null.
            e.printStackTrace();
        }
        return image;
    }

    public static File createImageFile2() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format
                (new Date());
        File storageDir = AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, and this method
        // then returns null too.
        if (storageDir == null) {
            return null;
        }
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        // Only a path is built here; nothing is created on disk, and the name is just the
        // timestamp with no extension.
        File tempFile = new File(storageDir, timeStamp);
        // The path is returned only when its storage is mounted; otherwise the result is null.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }

    /**
     * 创建图片地址uri,用于保存拍照后的照片
     *
     * @return 图片的uri
     */
    public static Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
            // Inserting empty ContentValues creates a new image row, and its content uri is
            // returned; insert may return null.
            return AppContext.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return AppContext.getContext().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

}
