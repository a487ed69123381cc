/*
 * Collects identity photos and bank details for either company or personal verification and posts
 * them to the check endpoint. Tapping a photo slot sets currentIndex, creates a fresh target file
 * and opens a dialog that shows a sample or the current capture. The dialog's button starts the
 * camera, or ID-card recognition for slot 5. Each finished photo runs UploadTask, which fetches a
 * token in the background, then compresses the file and sends it to Qiniu. The returned hash is
 * stored as "pic" plus currentIndex in uploadParams. The personal form's visibility decides which
 * tab getValidationCode and submitForm check, and submitForm renames the pic keys before posting.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bluemoon.cardocr.lib.CaptureActivity;
import cn.com.bluemoon.cardocr.lib.bean.IdCardInfo;
import cn.com.bluemoon.cardocr.lib.common.CardType;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.ScreenUtil;
import com.common.log.Logger;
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

import org.json.JSONObject;

//企业及个人认证界面
public class QiyeCheckActivity extends TakePhotoActivity implements View.OnClickListener {
    private Button uploadButton;
    /**
     * Holds the most recent slot dialog. Its own button handlers read this field when clicked, so
     * it has to point at the dialog they belong to.
     */
    private Dialog imageDialog;
    private Context context;
    /**
     * Taken from the TakePhotoActivity base in prepareCapture, so it is null until the first slot
     * tap. The dialog's capture button relies on that order.
     */
    private com.jph.takephoto.app.TakePhoto takePhoto;
    /**
     * Target of the next capture, set by prepareCapture. After a successful compression it is
     * replaced by the compressed file's Uri, which updateImageView then records for the slot.
     */
    private Uri imageUri;
    /**
     * The file the camera writes into, and the one UploadTask compresses. For slot 5 recognition,
     * onActivityResult replaces it with the recognised image file.
     */
    private File photoFile;
    private String imagePath;

    /**
     * captured image of each slot
     **/
    private Map<Integer, Uri> imageUris;
    /**
     * Request body for the check post. It holds picN hashes keyed by slot number from uploads,
     * plus form fields and recognised ID data added later. submitForm renames the pic keys in
     * place before sending.
     */
    private Map<String, String> uploadParams;
    /**
     * company or personal auth
     **/
    private LinearLayout companyTabLayout, personalTabLayout;
    /**
     * Tab switching makes one of these visible and hides the other. Validation and submission test
     * personalFormLayout's visibility to pick the tab.
     */
    private LinearLayout companyFormLayout, personalFormLayout;
    /**
     * input box
     **/
    private EditText companyNameEdit, companyCodeEdit, companyBankNumEdit, companyBankNameEdit;
    private EditText personalBankNumEdit, personalBankNameEdit;
    /**
     * tab point icon
     **/
    private ImageView companyPointIcon, personalPointIcon;
    /**
     * capture button layout
     **/
    private RelativeLayout companyIdFrontLayout, companyIdBackLayout, companyLicenseLayout, companyAccountLayout, personIdFrontLayout, personIdBackLayout
            , layoutGerenBank;
    /**
     * capture button icon
     **/
    private ImageView companyIdFrontIcon, companyIdBackIcon, companyLicenseIcon, companyAccountIcon, personIdFrontIcon, personIdBackIcon, personBankCardIcon;
    private View progressBar;
    private ImageView backIcon;

    /**
     * Photo slot in progress: 1–4 for the company tab and 5–7 for the personal tab, and 0 until
     * the first tap. Upload callbacks read it when they finish, so it must still name the slot the
     * photo was taken for.
     */
    private int currentIndex = 0;

    private final String logTag = "QiyeCheckActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiye_check);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        companyPointIcon = (ImageView) findViewById(R.id.iv_qiye_point);
        personalPointIcon = (ImageView) findViewById(R.id.iv_gren_point);
        companyIdFrontIcon = (ImageView) findViewById(R.id.iv_qiye_ren);
        companyIdBackIcon = (ImageView) findViewById(R.id.iv_qiye_guo);
        companyLicenseIcon = (ImageView) findViewById(R.id.iv_qiye_yingye);
        companyAccountIcon = (ImageView) findViewById(R.id.iv_qiye_kaihu);
        personIdFrontIcon = (ImageView) findViewById(R.id.iv_geren_ren);
        personIdBackIcon = (ImageView) findViewById(R.id.iv_geren_guo);
        personBankCardIcon = (ImageView) findViewById(R.id.iv_geren_bank);
        companyTabLayout = (LinearLayout) findViewById(R.id.ll_qiyechange);
        personalTabLayout = (LinearLayout) findViewById(R.id.ll_gerenchange);
        companyFormLayout = (LinearLayout) findViewById(R.id.ll_qiye_check);
        personalFormLayout = (LinearLayout) findViewById(R.id.ll_gerencheck);
        companyNameEdit = (EditText) findViewById(R.id.et_qiye_name);
        companyCodeEdit = (EditText) findViewById(R.id.et_qiye_code);
        companyBankNumEdit = (EditText) findViewById(R.id.et_qiye_banknum);
        companyBankNameEdit = (EditText) findViewById(R.id.et_qiye_bankfrom);
        personalBankNumEdit = (EditText) findViewById(R.id.et_geren_banknum);
        personalBankNameEdit = (EditText) findViewById(R.id.et_geren_bankfrom);
        companyIdFrontLayout = (RelativeLayout) findViewById(R.id.rl_qiye_ren);
        companyIdBackLayout = (RelativeLayout) findViewById(R.id.rl_qiye_guo);
        companyLicenseLayout = (RelativeLayout) findViewById(R.id.rl_qiye_yingye);
        companyAccountLayout = (RelativeLayout) findViewById(R.id.rl_qiye_kaihu);
        personIdFrontLayout = (RelativeLayout) findViewById(R.id.rl_geren_ren);
        personIdBackLayout = (RelativeLayout) findViewById(R.id.rl_geren_guo);
        layoutGerenBank = (RelativeLayout) findViewById(R.id.rl_geren_bank);
        uploadButton = (Button) findViewById(R.id.btn_upload);
        progressBar = findViewById(R.id.progressBar);

        // Every tab, slot and button is routed through onClick below, which switches on the view
        // id.
        personalTabLayout.setOnClickListener(this);
        companyTabLayout.setOnClickListener(this);
        companyIdFrontLayout.setOnClickListener(this);
        companyIdBackLayout.setOnClickListener(this);
        companyLicenseLayout.setOnClickListener(this);
        companyAccountLayout.setOnClickListener(this);
        personIdFrontLayout.setOnClickListener(this);
        personIdBackLayout.setOnClickListener(this);
        layoutGerenBank.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        // Both maps start empty. An empty imageUris makes getValidationCode report the first
        // missing photo of the visible tab.
        uploadParams = new HashMap<>();
        imageUris = new HashMap<>();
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

    /**
     * Only the success path starts an upload. Cancel and failure just toast and leave the slot as
     * it was.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ToastUtil.show(this, "拍照成功");
        handleTakeResult(result.getImages());
    }

    /**
     * Uses the first image only. It prefers the original path and falls back to the compressed one
     * when the original is null or empty. It then shows the spinner and starts UploadTask on the
     * shared executor with the token URL. The upload itself compresses photoFile from
     * prepareCapture, not this path.
     */
    private void handleTakeResult(ArrayList<TImage> images) {
        String path1, path2;
        path1 = images.get(0).getOriginalPath();
        path2 = images.get(0).getCompressPath();
        Logger.debug("照片测试1", path1);
        Logger.debug("照片测试2", path2);
        if (path1 != null && !TextUtils.isEmpty(path1)) {
            imagePath = path1;
        } else {
            imagePath = path2;
        }
        progressBar.setVisibility(View.VISIBLE);
        UploadTask uploadTask = new UploadTask();
        uploadTask.executeOnExecutor(AppConfig.EXECUTOR, new String[]{AppConfig.UPLOAD_TOKEN_URL});
    }

    /**
     * saves the captured image of the current slot and shows it in the slot's icon
     **/
    private void updateImageView() {
        // Runs only from the upload completion handler, so it records imageUri as it stands then
        // (the compressed file) under currentIndex. A non-null entry is what getValidationCode and
        // showImageDialog treat as a captured slot. An index of 0 or above 7 is stored but shown
        // nowhere.
        imageUris.put(currentIndex, imageUri);
        switch (currentIndex) {
            case 1:
                companyIdFrontIcon.setImageURI(imageUri);
                break;
            case 2:
                companyIdBackIcon.setImageURI(imageUri);
                break;
            case 3:
                companyLicenseIcon.setImageURI(imageUri);
                break;
            case 4:
                companyAccountIcon.setImageURI(imageUri);
                break;
            case 5:
                personIdFrontIcon.setImageURI(imageUri);
                break;
            case 6:
                personIdBackIcon.setImageURI(imageUri);
                break;
            case 7:
                personBankCardIcon.setImageURI(imageUri);
                break;
        }
    }

    /**
     * Validates the visible tab, checks the number of entries in uploadParams, copies form fields
     * into it, renames the pic keys and posts. Any failed check toasts and returns before the
     * post.
     */
    private void submitForm() {
        String bankNum, bankName;
        // getValidationCode branches on the same visibility, so the personal switch only sees 0 or
        // 9–13 and the company switch 0 or 1–8. A result of 0 falls through to the next checks.
        if (personalFormLayout.getVisibility() == View.VISIBLE) {
            switch (getValidationCode()) {
                case 9:
                    ToastUtil.show(context, "请拍摄身份证人像页");
                    return;
                case 10:
                    ToastUtil.show(context, "请拍摄身份证国徽页");
                    return;
                case 11:
                    ToastUtil.show(context, "请拍摄银行卡照片");
                    return;
                case 12:
                    ToastUtil.show(context, "请填写银行账号");
                    return;
                case 13:
                    ToastUtil.show(context, "请填写银行开户行");
                    return;
            }
        } else {
            switch (getValidationCode()) {
                case 1:
                    ToastUtil.show(context, "请填写企业名称");
                    return;
                case 2:
                    ToastUtil.show(context, "请填写企业执照注册号");
                    return;
                case 3:
                    ToastUtil.show(context, "请填写对公银行账号");
                    return;
                case 4:
                    ToastUtil.show(context, "请填银行及开户行");
                    return;
                case 5:
                    ToastUtil.show(context, "请拍摄法人身份证人像页");
                    return;
                case 6:
                    ToastUtil.show(context, "请拍摄法人身份证国徽页");
                    return;
                case 7:
                    ToastUtil.show(context, "请拍摄企业营业执照");
                    return;
                case 8:
                    ToastUtil.show(context, "请拍摄开户许可证");
                    return;
            }
        }

        // && binds tighter than ||, so this reads (personal and fewer than 3 entries) or (company
        // and fewer than 4). The count covers every key in uploadParams, not only pictures. For
        // example, the personal tab with pic5, pic6 and pic7 gives 3 and passes.
        if (personalFormLayout.getVisibility() == View.VISIBLE && uploadParams.size() < 3 || companyFormLayout.getVisibility() == View.VISIBLE && uploadParams.size() < 4) {
            ToastUtil.show(this, "请完善好资料再上传");
            return;
        }

        // As in the company branch, bank receives the text of the bank-name field and bank_num the
        // text of the number field; only the local variable names differ here.
        if (personalFormLayout.getVisibility() == View.VISIBLE) {
            bankNum = personalBankNameEdit.getText().toString().trim();
            bankName = personalBankNumEdit.getText().toString().trim();
            if (bankNum.isEmpty() || bankName.isEmpty()) {
                ToastUtil.show(this, "请完善好资料再上传");
                return;
            }
            uploadParams.put("bank", bankNum);
            uploadParams.put("bank_num", bankName);
            // Personal slots 5, 6 and 7 are sent as pic2, pic3 and pic5. pic2 is written before
            // pic5 is overwritten by pic7, and the old pic6 and pic7 keys are then removed, so
            // reordering these puts would lose a value.
            uploadParams.put("pic2", uploadParams.get("pic5"));
            uploadParams.put("pic3", uploadParams.get("pic6"));
            uploadParams.put("pic5", uploadParams.get("pic7"));
            uploadParams.remove("pic6");
            uploadParams.remove("pic7");
        } else {
            String companyName = companyNameEdit.getText().toString().trim();
            String companyLicence = companyCodeEdit.getText().toString().trim();
            bankNum = companyBankNumEdit.getText().toString().trim();
            bankName = companyBankNameEdit.getText().toString().trim();


            if (companyName.isEmpty() || companyLicence.isEmpty() || bankNum.isEmpty() || bankName.isEmpty()) {
                ToastUtil.show(this, "请完善好资料再上传");

                return;
            }
            uploadParams.put("bank", bankName);
            uploadParams.put("bank_num", bankNum);
            uploadParams.put("company_name", companyName);
            uploadParams.put("company_num", companyLicence);
            // Rotates the first three company pictures: slot 3 becomes pic1, slot 1 becomes pic2
            // and slot 2 becomes pic3, while pic4 stays. All three values are read into locals
            // first so none is lost.
            String str = uploadParams.get("pic1");
            String str1 = uploadParams.get("pic2");
            String str2 = uploadParams.get("pic3");
            uploadParams.put("pic1", str2);
            uploadParams.put("pic2", str);
            uploadParams.put("pic3", str1);
        }

        Logger.debug("认证测试", uploadParams.toString());
        // The reply is parsed as JSON and only result == 1 counts as accepted, which closes the
        // screen. Any other value toasts a failure and keeps the form open for another submit.
        new PostRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object json) {
                try {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    int result = jsonObject.optInt("result");
                    jsonObject.optInt("code");
                    jsonObject.optInt("status");

                    Logger.info("认证测试", json.toString());
                    if (result == 1) {
                        ToastUtil.show(context, "上传成功");
                        QiyeCheckActivity.this.finish();
                    } else {
                        ToastUtil.show(context, "上传失败");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Object error) {
            }
        }).execute(AppConfig.CHECK_URL, uploadParams);
    }

    /**
     * sets the capture options and creates the file for the next photo
     **/
    private void prepareCapture() {
        // Takes the TakePhoto instance from the base activity and sets its options: its own
        // gallery on, image correction off.
        takePhoto = getTakePhoto();
        new com.jph.takephoto.compress.CompressConfig.Builder().setMaxSize(102400).setMaxPixel(1920).enableReserveRaw(false).create();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();

        builder.setWithOwnGallery(true);
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());

        // Names each photo by the current millis in the app's external Pictures directory, so
        // every slot tap gets a new file and earlier captures aren't overwritten. mkdirs runs only
        // when that directory is missing.
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        //存放照片的文件夹是否存在
        if (!photoFile.getParentFile().exists())
            photoFile.getParentFile().mkdirs();
        imageUri = Uri.fromFile(photoFile);
    }

    /**
     * shows the sample or the captured image of the given slot
     **/
    private void showImageDialog(int index) {
        // The dialog content is rebuilt on every call. The header and button text depend on
        // whether the slot already has a non-null Uri.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_image_show, null);
        Button actionButton = (Button) dialogView.findViewById(R.id.btn_notice_confirm);
        ImageView sampleImage = (ImageView) dialogView.findViewById(R.id.iv_ima);
        ImageView closeIcon = (ImageView) dialogView.findViewById(R.id.iv_colse);
        TextView actionReminderTip=(TextView) dialogView.findViewById(R.id.tv_top);
        TextView tv_pic_dis=(TextView) dialogView.findViewById(R.id.tv_pic_dis);

        // onClick stores a null placeholder before calling here, so the null test, not
        // containsKey, decides between sample and preview.
        boolean hasNoCapture = imageUris.get(index) == null;
        Uri uri = imageUris.get(index);
  /**
   * if the user hasn't captured an image, show the sample; otherwise show the preview
   * **/
        if (hasNoCapture) {
            actionReminderTip.setText("照片说明");
            actionButton.setText("确定");
        } else {
            actionReminderTip.setText("照片预览");
            actionButton.setText("重拍");
        }

        // Each slot shows its sample drawable until it is captured, then the captured Uri. Slots 1
        // and 5 share one sample image, and so do slots 2 and 6.
        switch (index) {
            case 1:
                //qiye ren
                if (hasNoCapture) sampleImage.setImageResource(R.drawable.renxiang_zhaopian);
                else {
                    sampleImage.setImageURI(uri);
                }
                tv_pic_dis.setText("完整显示照片四角，保证照片清晰易识别。");
                break;
            case 2:
                //qiye guo
                if (hasNoCapture) sampleImage.setImageResource(R.drawable.guohui_zhaopian);
                else {
                    sampleImage.setImageURI(uri);
                }

                tv_pic_dis.setText("完整显示照片四角，保证照片清晰易识别。");
                break;
            case 3:
                //yingye
                if (hasNoCapture) sampleImage.setImageResource(R.drawable.yingye_zhaopian);
                else {
                    sampleImage.setImageURI(uri);
                }
                tv_pic_dis.setText("完整显示照片四角，保证照片清晰易识别。");
                break;
            case 4:
                //kaihu
                if (hasNoCapture) sampleImage.setImageResource(R.drawable.kaihu_zhaopian);
                else {
                    sampleImage.setImageURI(uri);
                }
                tv_pic_dis.setText("完整显示照片四角，保证照片清晰易识别。");
                break;
            case 5:
                //geren ren
                if (hasNoCapture) sampleImage.setImageResource(R.drawable.renxiang_zhaopian);
                else {
                    sampleImage.setImageURI(uri);
                }
                tv_pic_dis.setText("完整显示照片四角， 保证照片清晰易识别。");
                break;
            case 6:
                //geren guo
                if (hasNoCapture) sampleImage.setImageResource(R.drawable.guohui_zhaopian);
                else {
                    sampleImage.setImageURI(uri);
                }
                tv_pic_dis.setText("完整显示照片四角;保证照片清晰易识别。");
                break;
            case 7:
                //personBank
                if (hasNoCapture) sampleImage.setImageResource(R.drawable.yinhangka_zhaopian);
                else {
                    sampleImage.setImageURI(uri);
                }
                tv_pic_dis.setText("完整显示照片四角，保证照片清晰易识别。");
                break;
        }

        // For slot 5 the button opens ID-card front recognition with request code 2, which
        // onActivityResult matches. Every other slot uses the TakePhoto camera writing to
        // imageUri. It reads currentIndex, which equals index because every caller passes
        // currentIndex.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //person ren
                if (currentIndex == 5) {
                    CaptureActivity.startAction(QiyeCheckActivity.this, CardType.TYPE_ID_CARD_FRONT, imageUri.getPath(), 2);
                } else {
                    takePhoto.onPickFromCapture(imageUri);
                }
                imageDialog.dismiss();
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });
        // Built after the listeners but before show, so imageDialog is set before any click can
        // dismiss it. Touching outside the dialog doesn't close it.
        imageDialog = new Dialog(this, R.style.bubble_dialog);
        imageDialog.setContentView(dialogView);
        imageDialog.setCanceledOnTouchOutside(false);

        Window window = imageDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 5/7 of the screen width; for example, 1080 px gives 771.
        lp.width = Math.round(ScreenUtil.getScreenSize(this).x * 5 / 7);
        window.setAttributes(lp);

        // A failure to show is caught and printed, leaving the screen without the dialog.
        try {
            if (!imageDialog.isShowing())
                imageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two phases. doInBackground fetches a token string off the main thread.
     * onPostExecute, on the main thread, compresses the photo and hands it to the Qiniu
     * UploadManager, whose callbacks update the UI and uploadParams.
     */
    private class UploadTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // params holds the single token URL passed to executeOnExecutor by both callers.
            return prepareImage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            compressAndUpload((String) o);
        }

        protected String prepareImage(String... params) {
            String newPath;
            try {
                // The fetched string becomes the upload key. Null is returned on IOException or
                // when isEmpty rejects the result, and a null key skips the upload entirely.
                newPath = ScreenUtil.httpGet(context, params[0]);
                if (ScreenUtil.isEmpty(newPath))
                    return null;
            } catch (IOException e) {
                return null;
            }
            return newPath;
        }

        /**
         * The fetched string goes in the token position of UploadManager.put, and the object key
         * argument is null.
         */
        protected void compressAndUpload(String key) {
            if (key != null) {
                com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(unnamed.QiNiuConfig.zone).build());
                try {
                    // Compresses photoFile to at most 1080 px wide as JPEG at quality 100 into the
                    // public Pictures directory. imageUri then points at the result, so the
                    // preview shows what was uploaded.
                    File newFile = new com.nanchen.compresshelper.CompressHelper.Builder(context)
                            .setMaxWidth(1080.0F)
                            .setQuality(100)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .build()
                            .compressToFile(photoFile);
                    imageUri = Uri.fromFile(newFile);
                    uploadManager.put(newFile, null, key, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                            // A reply with a hash counts as success, and the hash is stored as pic
                            // plus currentIndex (for example pic3 for the licence slot). Without a
                            // hash, the slot's Uri and key stay as they were.
                            if (!response.isNull("hash")) {
                                String hash = response.optString("hash");
                                Logger.debug("照片测试上传的hash", hash);
                                uploadParams.put("pic" + currentIndex, hash);
                                progressBar.setVisibility(View.GONE);
                                ToastUtil.show(context, "上传成功");
                                // Because updateImageView is called only here, after the hash is
                                // stored, a slot counts as captured only once its upload has
                                // succeeded. The button restyle below then reflects the whole
                                // visible tab.
                                updateImageView();
                                if (getValidationCode() == 0)
                                    uploadButton.setBackgroundResource(R.drawable.btn_background_new);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                ToastUtil.show(context, "上传失败请重新拍照");
                            }
                        }
                    }, new com.qiniu.android.storage.UploadOptions(null, "image/jpeg", false, new com.qiniu.android.storage.UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(key);
        }
    }

    /**
     * Forwards every result to the UMeng share API first. It then handles only request code 2 with
     * RESULT_OK, which is the ID-card recognition started from slot 5's dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Logger.debug("IDtest", "requestCode=" + requestCode + "resultCode=" + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The recognised name and ID number are stored as company_name and
                    // company_num. On the company tab, submitForm overwrites both from the text
                    // fields.
                    IdCardInfo result = (IdCardInfo) data.getSerializableExtra("bean");
                    Logger.debug("照片测试", result.toString());
                    String name = result.getName();
                    uploadParams.put("company_name", name);
                    uploadParams.put("company_num", result.getId());

                    // Forces slot 5 and switches photoFile to the recognised image, so UploadTask
                    // compresses and uploads that file just as it does on the camera path.
                    currentIndex = 5;
                    photoFile = new File(result.getImageUrl());
                    imageUri = Uri.fromFile(photoFile);
                    imagePath = imageUri.getPath();
                    progressBar.setVisibility(View.VISIBLE);
                    UploadTask uploadTask = new UploadTask();
                    uploadTask.executeOnExecutor(AppConfig.EXECUTOR, new String[]{AppConfig.UPLOAD_TOKEN_URL});
                    break;
                default:
                    break;
            }
        }
    }

    /*
    * click function
    *
    * **/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                QiyeCheckActivity.this.finish();
                break;
            //上传button
            case R.id.btn_upload:
                // Exceptions from submission are logged rather than thrown, so the screen stays
                // open.
                try {
                    submitForm();
                } catch (Exception e) {
                    Logger.debug(logTag, e.toString());
                }
                break;

            // Tab switching only flips visibility and the dot icons. uploadParams and imageUris
            // keep entries from both tabs.
            case R.id.ll_qiyechange:
                personalPointIcon.setImageResource(R.drawable.huanjian_huise);
                companyPointIcon.setImageResource(R.drawable.huanjian_hongse_xuanzhong);
                companyFormLayout.setVisibility(View.VISIBLE);
                personalFormLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_gerenchange:
                personalPointIcon.setImageResource(R.drawable.huanjian_hongse_xuanzhong);
                companyPointIcon.setImageResource(R.drawable.huanjian_huise);
                companyFormLayout.setVisibility(View.GONE);
                personalFormLayout.setVisibility(View.VISIBLE);
                break;
            //qiye ren
            case R.id.rl_qiye_ren:
                // Each slot tap follows the same order: set currentIndex, create a fresh file, add
                // a null placeholder if the slot is new, then open the dialog. prepareCapture must
                // run before the dialog because the dialog's button uses takePhoto and imageUri.
                currentIndex = 1;
                prepareCapture();
                if (!imageUris.containsKey(currentIndex)) imageUris.put(currentIndex, null);
                showImageDialog(currentIndex);
                break;
            //qiye guo
            case R.id.rl_qiye_guo:
                currentIndex = 2;
                prepareCapture();
                if (!imageUris.containsKey(currentIndex)) imageUris.put(currentIndex, null);
                showImageDialog(currentIndex);
                break;
            //qiye yingye
            case R.id.rl_qiye_yingye:
                currentIndex = 3;
                prepareCapture();
                if (!imageUris.containsKey(currentIndex)) imageUris.put(currentIndex, null);
                showImageDialog(currentIndex);
                break;
            //qiye kaihu
            case R.id.rl_qiye_kaihu:
                currentIndex = 4;
                prepareCapture();
                if (!imageUris.containsKey(currentIndex)) imageUris.put(currentIndex, null);
                showImageDialog(currentIndex);
                break;
            //geren ren
            case R.id.rl_geren_ren:
                currentIndex = 5;

                prepareCapture();
                if (!imageUris.containsKey(currentIndex)) imageUris.put(currentIndex, null);
                showImageDialog(currentIndex);
                break;
            //geren guo
            case R.id.rl_geren_guo:
                currentIndex = 6;
                prepareCapture();
                if (!imageUris.containsKey(currentIndex)) imageUris.put(currentIndex, null);
                showImageDialog(currentIndex);
                break;
            //geren bank
            case R.id.rl_geren_bank:
                currentIndex = 7;
                prepareCapture();
                if (!imageUris.containsKey(currentIndex)) imageUris.put(currentIndex, null);
                showImageDialog(currentIndex);
                break;
        }
    }

    //检测是否有不符合的项目
    private int getValidationCode() {
        //  1-->企业名称 2 -->执照注册号 3-->对公银行账号 4-->银行及开户行
        // 5  6 7 8 --> 企业照片未拍摄
        // 9  10 11 --> 个人照片未拍摄  12--> 银行账号 为空  13 --> 银行开户行为空
        if (personalFormLayout.getVisibility() == View.VISIBLE) {
            // Checks run in a fixed order and the first miss wins, so each code names one missing
            // item. A slot counts only with a non-null Uri, because onClick stores null
            // placeholders.
            if (!imageUris.containsKey(5) || imageUris.get(5) == null)
                return 9;
            else if (!imageUris.containsKey(6) || imageUris.get(6) == null)
                return 10;
            else if (!imageUris.containsKey(7) || imageUris.get(7) == null)
                return 11;
            else if (personalBankNumEdit.getText().toString().trim().isEmpty())
                return 12;
            else if (personalBankNameEdit.getText().toString().trim().isEmpty())
                return 13;
        } else {
            // On the company tab the text fields are checked before the photos. For example, a
            // blank name returns 1 even when no photos have been taken.
            if (companyNameEdit.getText().toString().trim().isEmpty())
                return 1;
            else if (companyCodeEdit.getText().toString().trim().isEmpty())
                return 2;
            else if (companyBankNumEdit.getText().toString().trim().isEmpty())
                return 3;
            else if (companyBankNameEdit.getText().toString().trim().isEmpty())
                return 4;
            else if (!imageUris.containsKey(1) || imageUris.get(1) == null)
                return 5;
            else if (!imageUris.containsKey(2) || imageUris.get(2) == null)
                return 6;
            else if (!imageUris.containsKey(3) || imageUris.get(3) == null)
                return 7;
            else if (!imageUris.containsKey(4) || imageUris.get(4) == null)
                return 8;
        }
        // 0 means everything on the visible tab is present. The upload callback uses this to
        // restyle the upload button.
        return 0;
    }
}
