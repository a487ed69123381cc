/*
 * Collects two photos and a plate number, then submits them as a battery record. Each photo button
 * sets uploadTarget and launches the camera through TakePhoto. When the capture succeeds, the
 * photo is uploaded, and a photo of the first kind is also sent to plate OCR in the background.
 * The upload first fetches a token string from the token URL, then watermarks the photo and sends
 * it with the upload manager. The returned hash is stored as pic1Hash or pic2Hash and marks that
 * photo's status label as uploaded. Submit checks both labels and the plate, then posts the hashes
 * and plate on a background thread.
 */
package com.dorbenex.rescue.view;

import codec.ImageBase64Encoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.util.BitmapUtil;
import com.dorbenex.rescue.util.FileUtils;
import com.dorbenex.rescue.util.OcrUtil;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.WatermarkUtil;
import com.c.a.c_2;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBattery extends TakePhotoActivity implements View.OnClickListener {
    /**
     * Null until onResume calls configureTakePhoto, so the photo buttons only work once the
     * activity has resumed.
     */
    private TakePhoto takePhoto;
    private Uri photoUri;
    private String photoPath;
    private RelativeLayout clcsLayout, dptxLayout, photoLayout;
    private TextView submitButton, clcsStatus, dptxStatus;
    private EditText plateNumberInput;
    /**
     * Which photo the current capture is for: 1 for the clcs button and 2 for the dptx button.
     * Upload and OCR read it when the result arrives, so it must not change in between.
     */
    private int uploadTarget;
    private String pic1Hash;
    private String pic2Hash;
    private NumberProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(
                R.layout.activity_addbatterytakephoto, null);
        setContentView(view);

        progressBar = (NumberProgressBar) findViewById(R.id.number_progress_bar);
        progressBar.setVisibility(View.GONE);

        submitButton = (TextView) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        clcsStatus = (TextView) findViewById(R.id.clcs_status);
        dptxStatus = (TextView) findViewById(R.id.dptx_status);
        clcsLayout = (RelativeLayout) findViewById(R.id.clcs);
        clcsLayout.setOnClickListener(this);
        dptxLayout = (RelativeLayout) findViewById(R.id.dptx);
        dptxLayout.setOnClickListener(this);
        plateNumberInput = (EditText) findViewById(R.id.carnum);

        // 拍照输出文件
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Set once in onCreate and passed to every capture, so both photos are written to this
        // same file. decodePhotoBitmap and readPhotoBytes read from it.
        photoUri = Uri.fromFile(file);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        ToastUtil.show(this,"拍照取消");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtil.show(this,"拍照失败");
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ToastUtil.show(this,"拍照成功");
        onPhotoTaken(result.getImages());
    }

    private void onPhotoTaken(ArrayList<TImage> imageList) {
        // Only the first image of the result is used.
        String imagePath = imageList.get(0).getOriginalPath();
        String uri = imageList.get(0).getCompressPath();

        c_2.b("照片测试", imagePath);
        c_2.b("照片测试", uri);


        // The original path is preferred. The compressed path is used only when the original is
        // null or empty.
        if (imagePath == null || TextUtils.isEmpty(imagePath)) {
            photoPath = uri;
        } else {
            photoPath = imagePath;
        }

        // Plate OCR runs only for a photo of the first kind. It runs on a background thread
        // alongside the upload below.
        if (uploadTarget == 1) {
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    recognizePlate(photoPath);
                }
            });

        }
        //上传
        progressBar.setVisibility(View.VISIBLE);
        // The task gets the token URL as its only argument. Its result goes to uploadPhoto on the
        // main thread.
        new ImageUploadTask().executeOnExecutor(AppConfig.EXECUTOR, new String[]{AppConfig.UPLOAD_TOKEN_URL});
    }

    private void recognizePlate(String photoPath) {
        // Returns null if the file cannot be opened or read.
        byte[] fileContent = readPhotoBytes(photoPath);
        ImageBase64Encoder encoder = new ImageBase64Encoder();
        final String encodedString = encoder.encode(fileContent);

        try {
            final String plate = OcrUtil.recognizePlate(encodedString);
            // A null plate from OcrUtil means recognition failed. The user gets a toast and the
            // field is left unchanged.
            if (plate != null) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI updates are posted back to the main thread because this method runs
                        // on a background thread.
                        plateNumberInput.setText(plate);
                        ToastUtil.show(AddBattery.this, "车牌识别成功,请校对");
                    }
                });
            } else {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(AddBattery.this, "车牌识别失败,请重新拍照或手动填写");

                    }
                });
            }
        } catch (JSONException e) {
            // A JSON error from the OCR response is only printed, so no toast appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Submitting needs both status labels to show the text that uploadPhoto sets after
                // a successful upload, and a plate that is not blank after trimming.
                if (!clcsStatus.getText().toString().equals("已上传")
                        || !dptxStatus.getText().toString().equals("已上传")
                        || TextUtils.isEmpty(plateNumberInput.getText()
                        .toString().trim())

                ) {
                    ToastUtil.show(this, "请先完善信息");
                } else {
                    c_2.b("电瓶信息:", "path:" + pic1Hash + "," + pic2Hash
                            + "," + plateNumberInput.getText().toString());
                    //上传
                    ThreadUtil.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            submitBattery();

                        }
                    });
                }
                break;
            case R.id.clcs:
                uploadTarget = 1;
                takePhoto.onPickFromCapture(photoUri);
                break;
            case R.id.dptx:
                uploadTarget = 2;
                takePhoto.onPickFromCapture(photoUri);
                break;
        }
    }

    private void submitBattery() {
        // The phone number saved at login is sent as tel. If none is saved it falls back to "0".
        String userId = getSharedPreferences("saveUserName",
                Context.MODE_PRIVATE).getString("username", "0");
        String plateNumber = plateNumberInput.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        params.put("tel", userId);
        params.put("carnum", plateNumber);
        params.put("pic1", pic1Hash);
        params.put("pic2", pic2Hash);

        new PostRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                c_2.b("addbattery", object.toString());

                JSONObject result = null;
                try {
                    result = new JSONObject(object.toString());
                    // A response without a result field is ignored. getString throws if msg is
                    // missing, and the catch below then swallows it, so no toast appears.
                    if (!result.isNull("result")) {
                        int resultStatus = result.optInt("result");
                        final String stringMsg = result.getString("msg");
                        // Only a result of 1 counts as success, which closes the screen. Any other
                        // value shows the server's msg.
                        if (resultStatus == 1) {
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(AddBattery.this, "已提交");
                                    AddBattery.this.finish();
                                }
                            });
                        } else {
                            ToastUtil.show(AddBattery.this, stringMsg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Object e) {

            }
        }).execute(AppConfig.addBatteryUrl, params);
    }

    private class ImageUploadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            // The fetched string is used as the upload token.
            return preparePhotoFile((String[])objects);

        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread with the token, or with null if fetching it failed.
            uploadPhoto((String) o);

        }

        protected String preparePhotoFile(String... params) {
            String filePath;
            boolean error;
            try {
                // Empty or failed responses give null, so uploadPhoto skips the upload.
                filePath = ScreenUtil.httpGet(AddBattery.this, params[0]);
                error = ScreenUtil.isEmpty(filePath);
                if (error) {
                    return null;
                }
                return filePath;
            } catch (IOException ignored) {
            }
            return null;
        }

        protected void uploadPhoto(String filePath) {
            if (filePath != null) {
                UploadManager uploadManager = new UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(unnamed.QiNiuConfig.zone).build());
                try {

                    // Decodes the file behind photoUri, which was also the camera's output.
                    Bitmap bmp = decodePhotoBitmap(photoPath);

                    String userId = getSharedPreferences("saveUserName",        Context.MODE_PRIVATE).getString("username", "");

                    // The watermark uses the saved username, with "" as the default, and the
                    // address from AppState.locationInfo.
                    bmp = WatermarkUtil.addWatermark(AddBattery.this, bmp, userId, AppState.locationInfo.get("address"));
                    c_2.b("图片大小",bmp.getWidth() + "*" + bmp.getHeight() + "--" + FileUtils.getFileSize(photoPath) );
                    byte[] data = BitmapUtil.compressToBytes(bmp, 100);

                    // The fetched string is the token argument and the key is null. The completion
                    // handler and the progress handler below both run on the main thread, where
                    // they update the views.
                    uploadManager.put(data, null, filePath, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // Only a response that contains a hash updates state. On any other
                            // response the status label, the stored hash and the progress bar are
                            // left as they are.
                            if (res != null && !res.isNull("hash")) {
                                String picHash = res.optString("hash");
                                c_2.b("照片测试上传的hash", picHash);
                                // uploadTarget is read when the upload finishes, not when it
                                // starts. Pressing the other button before that would store the
                                // hash in the other field.
                                if(uploadTarget == 1){
                                    pic1Hash = picHash;
                                    clcsStatus.setText("已上传");
                                }else{
                                    dptxStatus.setText("已上传");
                                    pic2Hash = picHash;
                                }
                                progressBar.setProgress(100);
                                progressBar.setVisibility(View.GONE);
                                ToastUtil.show(AddBattery.this,"上传成功");
                                // Fetches TakePhoto again and reapplies its options after each
                                // upload.
                                configureTakePhoto();
                            }
                        }
                    }, new UploadOptions(null, "image/jpeg", false, new UpProgressHandler() {
                        @Override
                        public void progress(String s, double v) {
                            // The fraction from 0 to 1 becomes a percentage, so 0.42 shows as 42.
                            progressBar.setProgress((int) (v * 100));
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }, null));
                } catch (Exception e) {
                    // Decode, watermark and upload errors are only printed. The progress bar stays
                    // visible.
                    e.printStackTrace();
                }
            }

            super.onPostExecute(filePath);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        configureTakePhoto();
    }

    private void configureTakePhoto() {
        takePhoto = getTakePhoto();
        // 压缩配置构建后未被使用
        new com.jph.takephoto.compress.CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(1920)
                .enableReserveRaw(false)
                .create();

        // Uses the library's own gallery and turns off image rotation correction.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    public byte[] readPhotoBytes(String absolutePath) {
        byte[] fileContent = null;
        try {
            // The file behind photoUri is read, not absolutePath.
            URI photoUri = new URI(this.photoUri.toString());
            File file = new File(photoUri);

            FileInputStream fis = new FileInputStream(file);

            ByteArrayOutputStream fos = new ByteArrayOutputStream();
            // Copies the file in 1 KB chunks into memory. Any failure leaves fileContent null.
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fileContent = fos.toByteArray();
            fos.close();
            fis.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileContent;
    }

    private Bitmap decodePhotoBitmap(String photoPath)
            throws URISyntaxException {
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Decoding uses a 12 KB scratch buffer. Purgeable and input-shareable are requested, and
        // dithering is off.
        options.inTempStorage = new byte[12 * 1024];
        File file = new File(new URI(photoUri.toString()));
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            if (fs != null) {
                // Returns null when the file cannot be opened or decoding fails. The finally block
                // closes the stream in every case.
                bmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
                        options);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bmp;
    }
}
