/*
 * Lets the user photograph up to nine numbered survey tiles, uploads each photo to cloud storage
 * and then submits the stored hashes for the current order. Tapping a tile in onClick sets flag,
 * prepares a fresh target file in startTakePhoto and launches the camera. takeSuccess then starts
 * UploadPhotoTask, which fetches an upload token in the background and, back on the main thread,
 * compresses photoFile, stamps a watermark and uploads the bytes. The completion callback stores
 * the returned hash in photoAttr under the task's slot and draws the picture into that slot's
 * tile. The upload button joins all stored hashes with the location and posts them; the reply
 * decides which screen opens next.
 */
package com.dorbenex.rescue.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.util.BitmapUtil;
import com.dorbenex.rescue.util.FileUtils;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.WatermarkUtil;
import com.debug.log.Logger;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.nanchen.compresshelper.CompressHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 代查勘上传页面
 */
public class DaiChaKanActivity extends TakePhotoActivity implements View.OnClickListener {
    /**
     * Used only as the log tag when the submit response is logged.
     */
    private final String uploadPageTag = "照片上传界面1";
    /**
     * Created anew on each tile tap by startTakePhoto; UploadPhotoTask compresses this file, not
     * the paths reported in TResult.
     */
    private File photoFile;
    private NumberProgressBar numberProgressBar;
    private View progressBarLayout;
    private RelativeLayout photoLayout1, photoLayout2, photoLayout3, photoLayout4, photoLayout5, photoLayout6, photoLayout7, photoLayout8, photoLayout9;
    /**
     * Tile number 1 to 9 set by the latest tap; 0 until the first tap, a value showSelectedImage
     * ignores.
     */
    private int flag = 0;
    /**
     * Points at the capture target after a tap, then at the compressed copy once an upload is
     * being prepared.
     */
    private Uri photoUri;
    private ImageView photoImage1, photoImage2, photoImage3, photoImage4, photoImage5, photoImage6, photoImage7, photoImage8, photoImage9;
    private Button uploadPhotos;
    //存放图片的hash值
    private Map<Integer, String> photoAttr;
    //上下文对象
    private Context context;
    /**
     * Assigned by startTakePhoto on each tap, so it stays null until the first tile is tapped.
     */
    private TakePhoto takePhoto;


    /**
     * Binds the nine tiles, their image views and the progress views; photoAttr must exist before
     * submitPhotos reads its size.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dai_cha_kan);
        photoLayout1 = (RelativeLayout) findViewById(R.id.rl_chkan1);
        photoLayout2 = (RelativeLayout) findViewById(R.id.rl_chkan2);
        photoLayout3 = (RelativeLayout) findViewById(R.id.rl_chkan3);
        photoLayout4 = (RelativeLayout) findViewById(R.id.rl_chkan4);
        photoLayout5 = (RelativeLayout) findViewById(R.id.rl_chkan5);
        photoLayout6 = (RelativeLayout) findViewById(R.id.rl_chkan6);
        photoLayout7 = (RelativeLayout) findViewById(R.id.rl_chkan7);
        photoLayout8 = (RelativeLayout) findViewById(R.id.rl_chkan8);
        photoLayout9 = (RelativeLayout) findViewById(R.id.rl_chkan9);
        photoLayout1.setOnClickListener(this);
        photoLayout2.setOnClickListener(this);
        photoLayout3.setOnClickListener(this);
        photoLayout4.setOnClickListener(this);
        photoLayout5.setOnClickListener(this);
        photoLayout6.setOnClickListener(this);
        photoLayout7.setOnClickListener(this);
        photoLayout8.setOnClickListener(this);
        photoLayout9.setOnClickListener(this);
        // Kept so the anonymous callbacks and the inner task can reach the activity as a Context.
        context = this;
        photoImage1 = (ImageView) findViewById(R.id.iv_chakan1);
        photoImage2 = (ImageView) findViewById(R.id.iv_chakan2);
        photoImage3 = (ImageView) findViewById(R.id.iv_chakan3);
        photoImage4 = (ImageView) findViewById(R.id.iv_chakan4);
        photoImage5 = (ImageView) findViewById(R.id.iv_chakan5);
        photoImage6 = (ImageView) findViewById(R.id.iv_chakan6);
        photoImage7 = (ImageView) findViewById(R.id.iv_chakan7);
        photoImage8 = (ImageView) findViewById(R.id.iv_chakan8);
        photoImage9 = (ImageView) findViewById(R.id.iv_chakan9);
        uploadPhotos = (Button) findViewById(R.id.btn_upload);
        uploadPhotos.setOnClickListener(this);
        numberProgressBar = (NumberProgressBar) findViewById(R.id.number_progress_bar);
        progressBarLayout = findViewById(R.id.progressBar);
        photoAttr = new HashMap<>();
    }

    /**
     * Only shows a toast; no upload starts, so no hash is stored and flag keeps the last tapped
     * tile.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
        ToastUtil.show(DaiChaKanActivity.this, "拍照取消");
    }

    /**
     * Like takeCancel, only shows a toast and leaves photoAttr unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtil.show(DaiChaKanActivity.this, "拍照失败");
    }


    /**
     * Reads the first image's paths only for logging; if the result held no images, get(0) would
     * throw. The progress views are shown before the token request begins.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ToastUtil.show(DaiChaKanActivity.this, "拍照成功");
        ArrayList<TImage> result_img = result.getImages();
        String path = result_img.get(0).getOriginalPath();
        String url = result_img.get(0).getCompressPath();
        Logger.debug("照片测试1", path);
        Logger.debug("照片测试2", url);
        numberProgressBar.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.VISIBLE);
        // The token URL is the task's only parameter; the task copies flag into slot at this
        // point, before any later tap can change it.
        new UploadPhotoTask().executeOnExecutor(AppConfig.EXECUTOR, new String[]{AppConfig.UPLOAD_TOKEN_URL});
    }

    //上传照片  异步
    private class UploadPhotoTask extends AsyncTask {
        // Slot tapped for this photo, taken when the task is created in takeSuccess.
        private final int slot = flag;

        /**
         * Runs off the main thread and returns either the token string or null.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            String path1 = null;
            try {
                boolean flag = false;
                // Fetches the upload token from the URL in params[0]. The method returns null when
                // the request throws IOException or when ScreenUtil.isEmpty rejects the reply,
                // and onPostExecute then skips the upload.
                path1 = ScreenUtil.httpGet(context, ((String[]) params)[0]);
                // This local boolean shadows the activity's flag field within this method only.
                flag = ScreenUtil.isEmpty(path1);
                if (flag) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }

            return path1;
        }

        /**
         * Runs on the main thread; a null token skips the whole compress-and-upload block.
         */
        @Override
        protected void onPostExecute(Object o) {
            if (o != null) {
                final String path = (String) o;
                // A new UploadManager is built for each upload, using the zone from the storage
                // config.
                final UploadManager uploadManager = new UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(unnamed.QiNiuConfig.zone).build());
                try {
                    // Compresses photoFile to at most 1080 px wide as quality-100 JPEG in the
                    // public Pictures directory; if the capture did not write the file, the
                    // exception lands in the catch below.
                    File compressedImageFile = new CompressHelper.Builder(context)
                            .setMaxWidth(1080.0F)
                            .setQuality(100)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .build()
                            .compressToFile(photoFile);
                    //压缩图片之后的信息兴趣盖住图章
                    /**加图章
                     */
                    SharedPreferences setting = getSharedPreferences("saveUserName", 0);
                    // Falls back to an empty name when no username was saved under "saveUserName".
                    String user = setting.getString("username", "");
                    Bitmap bitmap = BitmapFactory.decodeFile(compressedImageFile.toString());
                    // The stamp combines the user, the address from AppState.locationInfo, the
                    // order id and a label made from the activity's current flag, e.g. "CHAKAN#3"
                    // after tile 3 was tapped.
                    Bitmap finalMarkImg = WatermarkUtil.addWatermark(context, bitmap, user,
                            AppState.locationInfo.get("address"), AppState.currentOrder.getOrderId(), "CHAKAN#" + flag);
                    Logger.debug("图片大小", finalMarkImg.getWidth() + "*" + finalMarkImg.getHeight()
                            + "--" + FileUtils.getFileSize(compressedImageFile.getPath()));
                    // shownUri fixes the compressed file's URI for the completion callback, which
                    // may run after another tap has replaced photoUri.
                    photoUri = Uri.fromFile(compressedImageFile);
                    final Uri shownUri = photoUri;


                    //使用工具类把bitmap转成byte【】
                    uploadManager.put(BitmapUtil.compressToBytes(finalMarkImg, 100), null, path, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // Only a JSON reply that carries a non-null "hash" counts as success;
                            // anything else hides the progress views and asks for a new photo.
                            if (res != null && !res.isNull("hash")) {
                                String hash = res.optString("hash");
                                Logger.debug("照片测试上传的hash", hash);
                                // slot is the tile tapped when this task was created, so the hash
                                // is stored under that slot. A second upload to the same slot
                                // replaces its earlier hash.
                                photoAttr.put(slot, hash);

                                numberProgressBar.setProgress(100);
                                numberProgressBar.setVisibility(View.GONE);
                                progressBarLayout.setVisibility(View.GONE);
                                ToastUtil.show(DaiChaKanActivity.this, "上传成功");
                                // showSelectedImage reads only flag and photoUri, so both are set
                                // to this task's slot and file, the tile is drawn, and the user's
                                // latest values are put back. Example: tap tile 2, then tap tile 5
                                // while it uploads; completion draws tile 2 and flag returns to 5.
                                int tappedSlot = flag;
                                Uri tappedUri = photoUri;
                                flag = slot;
                                photoUri = shownUri;
                                showSelectedImage();
                                flag = tappedSlot;
                                photoUri = tappedUri;
                                // Restores the upload button's normal background once a photo has
                                // been stored.
                                resetUploadButton();
                            } else {
                                numberProgressBar.setVisibility(View.GONE);
                                progressBarLayout.setVisibility(View.GONE);
                                ToastUtil.show(DaiChaKanActivity.this, "上传失败请重新拍照");
                            }
                        }
                    }, new UploadOptions(null, "image/jpeg", false, new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            numberProgressBar.setProgress((int) (100 * percent));
                            numberProgressBar.setVisibility(View.VISIBLE);
                            progressBarLayout.setVisibility(View.VISIBLE);
                        }
                    }, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    numberProgressBar.setVisibility(View.GONE);
                    progressBarLayout.setVisibility(View.GONE);
                    ToastUtil.show(DaiChaKanActivity.this, "上传失败请重新拍照");
                }
            }
            super.onPostExecute(o);
        }
    }


    /**
     * Each tile case must call startTakePhoto before onPickFromCapture, because that call creates
     * takePhoto and the photoUri the camera writes to.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_chkan1:
                flag = 1;
                startTakePhoto();
                takePhoto.onPickFromCapture(photoUri);
                break;
            case R.id.rl_chkan2:
                flag = 2;
                startTakePhoto();
                takePhoto.onPickFromCapture(photoUri);
                break;
            case R.id.rl_chkan3:
                flag = 3;
                startTakePhoto();
                takePhoto.onPickFromCapture(photoUri);
                break;
            case R.id.rl_chkan4:
                flag = 4;
                startTakePhoto();
                takePhoto.onPickFromCapture(photoUri);
                break;
            case R.id.rl_chkan5:
                flag = 5;
                startTakePhoto();
                takePhoto.onPickFromCapture(photoUri);
                break;
            case R.id.rl_chkan6:
                flag = 6;
                startTakePhoto();
                takePhoto.onPickFromCapture(photoUri);
                break;
            case R.id.rl_chkan7:
                flag = 7;
                startTakePhoto();
                takePhoto.onPickFromCapture(photoUri);
                break;
            case R.id.rl_chkan8:
                flag = 8;
                startTakePhoto();
                takePhoto.onPickFromCapture(photoUri);
                break;
            case R.id.rl_chkan9:
                flag = 9;
                startTakePhoto();
                takePhoto.onPickFromCapture(photoUri);
                break;
            // Submits whatever hashes have been stored so far; the tiles do not need to be filled
            // in order.
            case R.id.btn_upload:
                submitPhotos();
                break;
        }
    }

    //提交图片
    private void submitPhotos() {
        if (photoAttr.size() == 0) {
            ToastUtil.show(this, "请拍好照片再上传");
            return;
        }
        Map<String, String> postFormParams = new HashMap<>();
        String keyValue = "";
        for (String s : photoAttr.values()) {
            s = "," + s;//需要在图片初始拼接一个","
            keyValue += s;
        }

        postFormParams.put("pics", keyValue.substring(1));//去掉字符串第一个"，"
        postFormParams.put("cloud_type", "2");
        // Latitude and longitude come from AppState.locationInfo as strings and are sent
        // unchanged.
        postFormParams.put("lat", AppState.locationInfo.get("lat"));
        postFormParams.put("lng", AppState.locationInfo.get("lng"));
        Logger.debug("photo",postFormParams.toString());

        // A reply whose "result" is 1 is accepted: status 31 opens AppraiseActivity, any other
        // status opens Inwork with the order id, and both close this screen. Other results, or a
        // reply that is not JSON, show "上传失败"; the failure callback shows nothing.
        new PostRequestTask(DaiChaKanActivity.this, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {

                try {
                    JSONObject result1 = new JSONObject(result.toString());
                    int code = result1.optInt("result");
                    int data = result1.optInt("code");
                    int status = result1.optInt("status");
                    Logger.info(uploadPageTag, data + "---" + code);
                    if (code == 1) {
                        if (status == 31) {
                            Intent intent = new Intent(context, AppraiseActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, Inwork.class);
                            intent.putExtra("orderId", AppState.currentOrder.getOrderId());
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        ToastUtil.show(context, "上传失败");
                    }

                } catch (Exception e) {
                    ToastUtil.show(context, "上传失败");
                }

            }

            @Override
            public void onFailure(Object error) {
            }
        }).execute(String.format(AppConfig.UPLOAD_PHOTOS_URL, AppState.currentOrder.getOrderId()), postFormParams);
    }


    //选择的图片恢复按钮
    private void resetUploadButton() {
        // Called only after a successful upload, so the button changes appearance once a photo has
        // been stored.
        uploadPhotos.setBackgroundResource(R.drawable.btn_background_new);
    }

    /**
     * Applies capture options (the library's own gallery, no image correction) and creates a
     * target file named by the current millisecond time in the app's external Pictures directory.
     * It creates the parent folder if it is missing, so the camera has a place to write.
     */
    private void startTakePhoto() {
        takePhoto = getTakePhoto();
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(100 << 10)
                .setMaxPixel(1920)
                .enableReserveRaw(false)
                .create();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        photoUri = Uri.fromFile(photoFile);

    }

    //根据图片对应显示
    private void showSelectedImage() {
        // Picks the image view that matches flag 1 to 9; any other value, such as the initial 0,
        // leaves every tile unchanged.
        switch (flag) {
            case 1:
                photoImage1.setImageURI(photoUri);
                break;
            case 2:
                photoImage2.setImageURI(photoUri);
                break;
            case 3:
                photoImage3.setImageURI(photoUri);
                break;
            case 4:
                photoImage4.setImageURI(photoUri);
                break;
            case 5:
                photoImage5.setImageURI(photoUri);
                break;
            case 6:
                photoImage6.setImageURI(photoUri);
                break;
            case 7:
                photoImage7.setImageURI(photoUri);
                break;
            case 8:
                photoImage8.setImageURI(photoUri);
                break;
            case 9:
                photoImage9.setImageURI(photoUri);
                break;
        }
    }
}
