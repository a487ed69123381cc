/*
 * Collects a driver's verification photos and details and posts them to the server. Tapping a
 * photo row sets photoIndex, prepares a fresh capture file and opens a dialog that explains or
 * previews that slot. Confirming starts the camera, or for slot 1 the ID-card recognition screen,
 * and either result starts ImageUploadTask. That task fetches a token, compresses the file,
 * uploads it to Qiniu and stores the returned hash in infoMap under a pic key. onResume refreshes
 * accountType, which decides whether slot 5 is a selfie or a bank card and whether bank fields are
 * required, and submitInfo posts infoMap once every photo hash is present.
 */
package com.dorbenex.rescue.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bluemoon.cardocr.lib.CaptureActivity;
import cn.com.bluemoon.cardocr.lib.bean.BankInfo;
import cn.com.bluemoon.cardocr.lib.bean.IdCardInfo;
import cn.com.bluemoon.cardocr.lib.common.CardType;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.c.a.c_2;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending TakePhotoActivity makes getTakePhoto available and delivers camera outcomes to
 * takeSuccess, takeFail and takeCancel.
 */
public class DriverCarCheckActivity extends TakePhotoActivity implements View.OnClickListener {

    // 初始化空间
    private RelativeLayout personIdRenLayout;
    private RelativeLayout personIdGuoLayout;
    private RelativeLayout driveIdLayout;
    private RelativeLayout allCarLayout;
    private RelativeLayout driverPicLayout;
    private RelativeLayout insuranceLayout;

    // 银行信息部分控件
    private RelativeLayout bankNumLayout;
    private RelativeLayout bankFromLayout;
    private EditText bankFormEdit;
    private EditText bankNumEdit;
    private RelativeLayout checkBankLayout;

    // 返回键
    private ImageView backImage;
    private ImageView personIdRenImage;
    private ImageView personIdGuoImage;
    private ImageView driveIdImage;
    private ImageView allCarImage;
    private ImageView driverPicImage;
    private ImageView insuranceImage;

    // 提交按钮
    private Button uploadButton;

    // 用户自拍照温馨提示
    private TextView bankPicText;

    // 菊花
    private View progressView;

    /**
     * Holds the dialog most recently built by showPhotoDialog; the confirm and close listeners
     * dismiss through this field, not through a local reference.
     */
    private Dialog dialog;

    /**
     * Set to this in onCreate so anonymous callbacks and ImageUploadTask can show toasts and build
     * helpers without naming the outer class.
     */
    private Context context;
    /**
     * Fetched again by every preparePhotoCapture call; the dialog's confirm button starts captures
     * through it.
     */
    private com.jph.takephoto.app.TakePhoto takePhoto;
    /**
     * Target file of the next capture, replaced on every row tap and by an ID-card result;
     * ImageUploadTask copies it when created.
     */
    private File photoFile;
    private Uri photoUri;
    private String photoPath;
    /**
     * Form body for submitInfo: pic keys map to upload hashes, plus name, idcardnum, bank and
     * bank_num when those are known.
     */
    private Map<String, String> infoMap;
    /**
     * Maps slot number to its preview URI; a key mapped to null marks a slot that was opened but
     * has no uploaded photo yet, which showPhotoDialog treats the same as a missing key.
     */
    private Map<Integer, Uri> photoUriMap;
    /**
     * Slot being photographed, 1 to 6 once a row is tapped; 0 before any tap.
     */
    private int photoIndex = 0;
    private final String tag = "DriverCarCheckActivity";

    /**
     * Stays 0 until fetchAccountType reads the server's result field. At 0, slot 5 is a driver
     * selfie and the bank fields are hidden; at any other value, slot 5 is a bank card sent as
     * pic7 and bank name and number are required.
     */
    private int accountType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_car_check);

        // Each photo row, the bank check row, the back image and the upload button route clicks to
        // onClick, which switches on the view id.
        personIdRenLayout = (RelativeLayout) findViewById(R.id.rl_personid_ren);
        personIdRenLayout.setOnClickListener(this);
        personIdGuoLayout = (RelativeLayout) findViewById(R.id.rl_personid_guo);
        personIdGuoLayout.setOnClickListener(this);
        driveIdLayout = (RelativeLayout) findViewById(R.id.rl_driveid);
        driveIdLayout.setOnClickListener(this);
        allCarLayout = (RelativeLayout) findViewById(R.id.rl_allcar);
        allCarLayout.setOnClickListener(this);
        driverPicLayout = (RelativeLayout) findViewById(R.id.rl_driverpic);
        driverPicLayout.setOnClickListener(this);
        insuranceLayout = (RelativeLayout) findViewById(R.id.rl_baoxian);
        insuranceLayout.setOnClickListener(this);

        bankNumLayout = (RelativeLayout) findViewById(R.id.rl_banknum);
        bankFromLayout = (RelativeLayout) findViewById(R.id.rl_bankfrom);
        bankFormEdit = (EditText) findViewById(R.id.et_bank_form);
        bankNumEdit = (EditText) findViewById(R.id.et_bank_num);
        checkBankLayout = (RelativeLayout) findViewById(R.id.rl_checkbank);
        checkBankLayout.setOnClickListener(this);

        backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);
        personIdRenImage = (ImageView) findViewById(R.id.iv_personid_ren);
        personIdGuoImage = (ImageView) findViewById(R.id.iv_personid_guo);
        driveIdImage = (ImageView) findViewById(R.id.iv_driveid);
        allCarImage = (ImageView) findViewById(R.id.iv_allcar);
        driverPicImage = (ImageView) findViewById(R.id.iv_driverpic);
        insuranceImage = (ImageView) findViewById(R.id.iv_baoxian);
        uploadButton = (Button) findViewById(R.id.btn_upload);
        uploadButton.setOnClickListener(this);

        progressView = findViewById(R.id.progressBar);
        bankPicText = (TextView) findViewById(R.id.tv_bankpic);
        // Both maps are created here, so every later method can assume they are non-null.
        infoMap = new HashMap<>();
        photoUriMap = new HashMap<>();
        context = this;
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        ToastUtil.show(this, "拍照取消");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtil.show(this, "拍照失败");
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ToastUtil.show(this, "拍照成功");
        // Only the first image of the result is used by startUpload.
        startUpload(result.getImages());
    }

    /**
     * Records the image path and starts the upload. The upload itself compresses photoFile as
     * captured by the task, not photoPath.
     */
    private void startUpload(ArrayList<TImage> images) {
        String localPath = images.get(0).getOriginalPath();
        String compressPath = images.get(0).getCompressPath();
        c_2.b("照片测试1", localPath);
        c_2.b("照片测试2", compressPath);
        // Prefers the original path and falls back to the compressed one when the original is null
        // or empty.
        if (localPath == null || TextUtils.isEmpty(localPath)) {
            photoPath = compressPath;
        } else {
            photoPath = localPath;
        }
        // The spinner shown here is hidden by ImageUploadTask on every success and failure path.
        progressView.setVisibility(View.VISIBLE);
        // The token URL becomes params[0] in doInBackground; running on AppConfig.EXECUTOR keeps
        // the network call off the main thread.
        new ImageUploadTask().executeOnExecutor(AppConfig.EXECUTOR, new String[]{AppConfig.UPLOAD_TOKEN_URL});
    }

    /**
     * 更新提交按钮状态
     */
    private void updateUploadButton() {
        // Only changes the button background and never disables it; submitInfo repeats the checks
        // itself. size > 5 means at least six entries, e.g. six pic hashes for an account of type
        // 0 pass.
        if (infoMap.size() > 5 && hasAllPhotos()) {
            if (accountType != 0) {
                // Non-zero account types also need both bank fields non-blank after trimming
                // before the button changes.
                if (!bankFormEdit.getText().toString().trim().isEmpty() && !bankNumEdit.getText().toString().trim().isEmpty()) {
                    uploadButton.setBackgroundResource(R.drawable.btn_background_new);
                }
            } else {
                uploadButton.setBackgroundResource(R.drawable.btn_background_new);
            }
        }
    }

    private boolean hasAllPhotos() {
        // Checks keys pic1 to pic6, except that slot 5 is pic7 for non-zero account types; e.g.
        // accountType 2 checks pic1, pic2, pic3, pic4, pic7 and pic6.
        for (int i = 1; i <= 6; i++) {
            String key = (accountType != 0 && i == 5) ? "pic7" : "pic" + i;
            if (!infoMap.containsKey(key)) return false;
        }
        return true;
    }

    /**
     * Reads the photoIndex and photoUri fields rather than parameters, so callers must set both
     * first; the upload callback swaps them in for this reason.
     */
    private void showPhotoInView() {
        photoUriMap.put(photoIndex, photoUri);
        // A slot outside 1 to 6 is still recorded in photoUriMap but updates no view.
        switch (photoIndex) {
            case 1:
                personIdRenImage.setImageURI(photoUri);
                break;
            case 2:
                personIdGuoImage.setImageURI(photoUri);
                break;
            case 3:
                driveIdImage.setImageURI(photoUri);
                break;
            case 4:
                allCarImage.setImageURI(photoUri);
                break;
            case 5:
                driverPicImage.setImageURI(photoUri);
                break;
            case 6:
                insuranceImage.setImageURI(photoUri);
                break;
        }
    }

    /**
     * 点击提交按钮时要处理的东西
     */
    private void submitInfo() {
        // The same completeness rule as updateUploadButton: at least six entries and every
        // required pic key.
        if (infoMap.size() < 6 || !hasAllPhotos()) {
            ToastUtil.show(this, "请拍完整照片再上传");
        } else {
            // For non-zero account types the trimmed edit-text values overwrite any bank values an
            // earlier card scan put into infoMap.
            if (accountType != 0) {
                if (!bankFormEdit.getText().toString().trim().isEmpty() && !bankNumEdit.getText().toString().trim().isEmpty()) {
                    String bankName = bankFormEdit.getText().toString().trim();
                    String bankNum = bankNumEdit.getText().toString().trim();
                    infoMap.put("bank", bankName);
                    infoMap.put("bank_num", bankNum);
                } else {
                    ToastUtil.show(this, "请把信息填写完整");
                    return;
                }
            }
            // requestMap is the same object as infoMap, so the bank entries added above stay in
            // infoMap after the request.
            Map<String, String> requestMap = infoMap;
            c_2.b("photo", requestMap.toString());
            PostRequestTask task = new PostRequestTask(this, new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        int state = jsonObject.optInt("result");
                        int code = jsonObject.optInt("code");
                        int status = jsonObject.optInt("status");

                        c_2.a(tag, o.toString());

                        // Success is decided by result == 1 alone; the activity closes only then.
                        if (state == 1) {
                            ToastUtil.show(context, "上传成功");
                            DriverCarCheckActivity.this.finish();
                        } else {
                            ToastUtil.show(context, "上传失败");
                        }
                    } catch (Exception e) {
                        // nothing to do
                    }
                }

                @Override
                public void onFailure(Object o) {
                    // nothing to do
                }
            });
            task.execute(AppConfig.DRIVER_CHECK_URL, requestMap);
        }
    }

    /**
     * Readies TakePhoto and picks a new capture target. It must run before the confirm button or
     * the bank scan uses photoUri.
     */
    private void preparePhotoCapture() {
        takePhoto = getTakePhoto();
        //压缩配置
        new com.jph.takephoto.compress.CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(1920)
                .enableReserveRaw(false)
                .create();
        // Uses TakePhoto's own gallery and turns off rotation correction for every capture.
        TakePhotoOptions.Builder option = new TakePhotoOptions.Builder();
        option.setWithOwnGallery(true);
        option.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(option.create());
        // The name comes from the current time in milliseconds, in the app's external Pictures
        // directory; only missing parent directories are created, not the file itself.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        photoFile = file;
        // The capture writes to this URI, and slot 1 and the bank scan pass its path to the
        // recognition screen.
        photoUri = Uri.fromFile(photoFile);
    }

    /**
     * Shows either the sample image and instructions for an empty slot or a preview of the
     * uploaded photo with a retake button.
     */
    private void showPhotoDialog(int index) {
        View iamgeView = getLayoutInflater().inflate(R.layout.dialog_image_show, null);
        final Button confirmButton = (Button) iamgeView.findViewById(R.id.btn_notice_confirm);
        ImageView imageView = (ImageView) iamgeView.findViewById(R.id.iv_ima);
        ImageView closeButton = (ImageView) iamgeView.findViewById(R.id.iv_colse);
        TextView nameText = (TextView) iamgeView.findViewById(R.id.tv_top);
        TextView describeText = (TextView) iamgeView.findViewById(R.id.tv_pic_dis);

        // isOpen is true when the slot has no preview URI; onClick always adds the key first, so
        // absent and null both read as empty here.
        boolean isOpen = false;
        if (photoUriMap.get(index) == null) isOpen = true;
        Uri photoNextUri = photoUriMap.get(index);

        if (isOpen) {
            nameText.setText("照片说明");
            confirmButton.setText("确定");
        } else {
            nameText.setText("照片预览");
            confirmButton.setText("重拍");
        }

        
        // Each case shows a bundled sample image when empty and the stored URI otherwise; slot 6
        // sets no description and leaves describeText as the layout defines it.
        switch (index) {
            case 1:
                if (isOpen) {
                    imageView.setImageResource(R.drawable.renxiang_zhaopian);
                } else {
                    imageView.setImageURI(photoNextUri);
                }
                describeText.setText("完整显示照片四角，保证照片清晰易识别。");
                break;
            case 2:
                if (isOpen) {
                    imageView.setImageResource(R.drawable.guohui_zhaopian);
                } else {
                    imageView.setImageURI(photoNextUri);
                }
                describeText.setText("完整显示照片四角，保证照片清晰易识别。");
                break;
            case 3:
                if (isOpen) {
                    imageView.setImageResource(R.drawable.jiashizheng_zhaopian);
                } else {
                    imageView.setImageURI(photoNextUri);
                }
                describeText.setText("完整显示照片四角，保证照片清晰易识别。");
                break;
            case 4:
                if (isOpen) {
                    imageView.setImageResource(R.drawable.cheliang_zhaopian);
                } else {
                    imageView.setImageURI(photoNextUri);
                }
                describeText.setText("清晰显示车头车尾，保证车牌完整可见。");
                break;
            // Slot 5 depends on accountType: a selfie sample and text at 0, a bank card sample and
            // text otherwise.
            case 5:
                if (isOpen) {
                    if (accountType == 0) {
                        imageView.setImageResource(R.drawable.zipai_zhaopian);
                    } else {
                        imageView.setImageResource(R.drawable.yinhangka_zhaopian);
                    }
                } else {
                    imageView.setImageURI(photoNextUri);
                }
                if (accountType == 0) {
                    describeText.setText("司机完整自拍照。");
                } else {
                    describeText.setText("拍摄清晰银行卡照片。");
                }
                break;
            case 6:
                if (isOpen) {
                    imageView.setImageResource(R.drawable.baoxian_zhaopian);
                } else {
                    imageView.setImageURI(photoNextUri);
                }
                break;
        }
        // The listener reads photoIndex rather than index; they match because onClick sets
        // photoIndex just before calling this.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (photoIndex == 1) {
                        // Slot 1 goes to ID-card front recognition with request code 2, handled in
                        // onActivityResult. Every other slot uses the camera, whose result arrives
                        // in takeSuccess.
                        CaptureActivity.startAction(DriverCarCheckActivity.this, CardType.TYPE_ID_CARD_FRONT, photoUri.getPath(), 2);

                    } else if (accountType != 0 && photoIndex == 5) {
                        takePhoto.onPickFromCapture(photoUri);
                    } else {
                        takePhoto.onPickFromCapture(photoUri);
                    }
                    dialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog field is assigned after the listeners are attached, but they read it only
        // when clicked, by which time it is set.
        dialog = new Dialog(this, R.style.bubble_dialog);
        dialog.setContentView(iamgeView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is five sevenths of the screen width; e.g. a 1080-pixel-wide screen gives 771.
        params.width = Math.round(ScreenUtil.getScreenSize(this).x * 5 / 7);
        window.setAttributes(params);
        // show is skipped when already showing, and an exception from it is only logged.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户支付账户类型
     */
    private void fetchAccountType() {
        // Reads the account type; the callback's view changes go through hideBankViews, which
        // posts them to the UI thread.
        GetRequestTask task = new GetRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                c_2.b("账户类型", o.toString());
                try {
                    JSONObject jObject = new JSONObject(o.toString());
                    // A missing or null result leaves accountType as it was.
                    if (!jObject.isNull("result")) {
                        accountType = jObject.optInt("result");
                        // The bank views are only hidden here; no shown code makes them visible
                        // again.
                        if (accountType == 0) hideBankViews();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not JSON hides the bank views but leaves accountType
                    // unchanged.
                    hideBankViews();
                }
            }

            @Override
            public void onFailure(Object o) {
                // nothing to do
            }
        });
        task.execute(AppConfig.ACCOUNT_TYPE_URL);
    }

    // 卡信息相关控件消失
    private void hideBankViews() {
        // Posted with ThreadUtil.runOnUiThread so the views are changed on the main thread
        // whichever thread the request callback uses.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bankFromLayout.setVisibility(View.GONE);
                bankNumLayout.setVisibility(View.GONE);
                checkBankLayout.setVisibility(View.GONE);
                bankPicText.setText("驾驶员自拍照");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera or recognition screen, so
        // accountType is refreshed each time the activity comes back.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                fetchAccountType();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the UMShareAPI share library before this activity handles
        // its own codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        c_2.b("IDtest", "requestCode=" + requestCode + "resultCode=" + resultCode);
        // Cancelled or failed results are ignored here; camera outcomes are handled by super and
        // delivered to takeSuccess, takeFail or takeCancel.
        if (resultCode != RESULT_OK) return;
        // Code 2 is the ID-card front scan from showPhotoDialog; code 1 is the bank card scan from
        // the check-bank row.
        if (requestCode == 2) {
            IdCardInfo idCardInfo = (IdCardInfo) data.getSerializableExtra("bean");
            c_2.b("照片测试", idCardInfo.toString());
            String name = idCardInfo.getName();
            infoMap.put("name", name);
            infoMap.put("idcardnum", idCardInfo.getId());
            // photoIndex and photoFile are set before the task is created, so the task uploads the
            // scan's image into slot 1.
            photoIndex = 1;
            photoFile = new File(idCardInfo.getImageUrl());
            photoUri = Uri.fromFile(photoFile);
            photoPath = photoUri.getPath();
            progressView.setVisibility(View.VISIBLE);
            new ImageUploadTask().executeOnExecutor(AppConfig.EXECUTOR, new String[]{AppConfig.UPLOAD_TOKEN_URL});
        } else if (requestCode == 1) {
            BankInfo bankInfo = (BankInfo) data.getSerializableExtra("bean");
            c_2.b("银行照片测试", bankInfo.toString());
            bankNumEdit.setText(bankInfo.getCardNumber().toString());
            bankFormEdit.setText(bankInfo.getBankName());
            // The scanned values fill both the edit fields and infoMap; submitInfo later
            // overwrites infoMap with the trimmed field text.
            infoMap.put("bank_num", bankInfo.getCardNumber());
            infoMap.put("bank", bankInfo.getBankName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_upload:
                // Any exception from submitInfo is logged and swallowed, so a failed submit leaves
                // the activity open.
                try {
                    submitInfo();
                } catch (Exception e) {
                    c_2.b(tag, e.toString());
                }
                break;
            case R.id.rl_personid_ren:
                // Each row sets its slot, prepares a new capture file and registers an empty
                // preview so showPhotoDialog sees the slot as empty until an upload succeeds.
                photoIndex = 1;
                preparePhotoCapture();
                if (!photoUriMap.containsKey(photoIndex)) photoUriMap.put(photoIndex, null);
                showPhotoDialog(photoIndex);
                break;
            case R.id.rl_personid_guo:
                photoIndex = 2;
                preparePhotoCapture();
                if (!photoUriMap.containsKey(photoIndex)) photoUriMap.put(photoIndex, null);
                showPhotoDialog(photoIndex);
                break;
            case R.id.rl_driveid:
                photoIndex = 3;
                preparePhotoCapture();
                if (!photoUriMap.containsKey(photoIndex)) photoUriMap.put(photoIndex, null);
                showPhotoDialog(photoIndex);
                break;
            case R.id.rl_allcar:
                photoIndex = 4;
                preparePhotoCapture();
                if (!photoUriMap.containsKey(photoIndex)) photoUriMap.put(photoIndex, null);
                showPhotoDialog(photoIndex);
                break;
            case R.id.rl_driverpic:
                photoIndex = 5;
                preparePhotoCapture();
                if (!photoUriMap.containsKey(photoIndex)) photoUriMap.put(photoIndex, null);
                showPhotoDialog(photoIndex);
                break;
            case R.id.rl_baoxian:
                photoIndex = 6;
                preparePhotoCapture();
                if (!photoUriMap.containsKey(photoIndex)) photoUriMap.put(photoIndex, null);
                showPhotoDialog(photoIndex);
                break;
            case R.id.rl_checkbank:
                // The bank scan writes to the fresh capture path; its result only fills the bank
                // fields and is not uploaded as a photo.
                preparePhotoCapture();
                CaptureActivity.startAction(this, CardType.TYPE_BANK, photoUri.getPath(), 1);
                break;
        }
    }

    /**
     * Fetches an upload token in the background, then compresses photoFile and uploads it on the
     * main thread. photoFile and photoIndex are taken when the task is created; accountType is
     * read from the activity as it stands when each step runs.
     */
    private class ImageUploadTask extends AsyncTask {
        /**
         * Field initializers run when the task is constructed, before executeOnExecutor, so later
         * row taps cannot change which slot or file this upload uses.
         */
        private final int slot = photoIndex;
        private final File slotFile = photoFile;

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the executor thread and returns the token or null; onPostExecute then runs
            // uploadImage on the main thread.
            return loadImageData((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            uploadImage((String) o);
        }

        protected String loadImageData(String... fileNames) {
            String compressName;
            try {
                // fileNames[0] is the token URL; the result is passed unchanged as the upload
                // token to qiniuManager.put.
                compressName = ScreenUtil.httpGet(context, fileNames[0]);
                // An empty response or an IOException yields null, which uploadImage reports as a
                // failed upload.
                if (ScreenUtil.isEmpty(compressName)) return null;
            } catch (IOException e) {
                return null;
            }
            return compressName;
        }

        protected void uploadImage(String data) {
            if (data != null) {
                // A new UploadManager with the configured zone is built for each upload.
                com.qiniu.android.storage.UploadManager qiniuManager = new com.qiniu.android.storage.UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(unnamed.QiNiuConfig.zone).build());
                try {
                    // Scales to at most 1080 pixels wide at JPEG quality 100 and writes to the
                    // public Pictures directory; any exception here or from put falls to the catch
                    // block's failure toast.
                    File compressFilePath = new com.nanchen.compresshelper.CompressHelper.Builder(context)
                            .setMaxWidth(1080.0F)
                            .setQuality(100)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                    .getAbsolutePath())
                            .build()
                            .compressToFile(slotFile);
                    // slotUri points at the compressed file, so showPhotoInView previews, and
                    // photoUriMap stores, the compressed copy.
                    final Uri slotUri = Uri.fromFile(compressFilePath);

                    // Passes a null key and the fetched token; the completion handler decides
                    // success.
                    qiniuManager.put(compressFilePath,
                            null,
                            data,
                            new UpCompletionHandler() {

                                @Override
                                public void complete(String o, com.qiniu.android.http.ResponseInfo responseInfo, JSONObject response) {
                                    // Success requires a non-null response with a hash field;
                                    // anything else hides the spinner and asks for a retake.
                                    if (response != null && !response.isNull("hash")) {
                                        String hash = response.optString("hash");
                                        c_2.b("照片测试上传的hash", hash);
                                        // slot is the one taken when this task was created, so it
                                        // names the slot that was photographed. For accounts other
                                        // than type 0, slot 5 holds the bank card photo and is sent
                                        // as pic7; every other slot N is sent as picN.
                                        if (accountType != 0 && slot == 5) {
                                            infoMap.put("pic7", hash);
                                        } else {
                                            infoMap.put("pic" + slot, hash);
                                        }
                                        progressView.setVisibility(View.GONE);
                                        ToastUtil.show(context, "上传成功");
                                        // showPhotoInView reads fields, so this slot's index and
                                        // URI are swapped in and the previous values restored,
                                        // keeping any capture in progress for another slot on its
                                        // own target.
                                        int currentIndex = photoIndex;
                                        Uri currentUri = photoUri;
                                        photoIndex = slot;
                                        photoUri = slotUri;
                                        showPhotoInView();
                                        photoIndex = currentIndex;
                                        photoUri = currentUri;
                                        // Runs after the hash is stored, so the new entry counts
                                        // toward the completeness check.
                                        updateUploadButton();
                                    } else {
                                        progressView.setVisibility(View.GONE);
                                        ToastUtil.show(context, "上传失败请重新拍照");
                                    }
                                }
                            },
                            new com.qiniu.android.storage.UploadOptions(null, "image/jpeg", false,
                                    new com.qiniu.android.storage.UpProgressHandler() {
                                        @Override
                                        public void progress(String key, double percent) {
                                            progressView.setVisibility(View.VISIBLE);
                                        }
                                    }, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    progressView.setVisibility(View.GONE);
                    ToastUtil.show(context, "上传失败请重新拍照");
                }
            } else {
                progressView.setVisibility(View.GONE);
                ToastUtil.show(context, "上传失败请重新拍照");
            }
            super.onPostExecute(data);
        }
    }
}
