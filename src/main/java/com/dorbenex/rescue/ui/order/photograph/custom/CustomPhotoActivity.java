/*
 * Full-screen camera screen that takes one photo, lets the user save or retake it, and returns the
 * uploaded file's hash to the caller. startMe launches it for a result with an overlay type, and
 * initView uses that type to hide the overlay or change its texts. onResume opens camera 0 and
 * installs a CameraPreview plus an OverCameraView. The shutter captures JPEG bytes and freezes the
 * preview. Save shows a dialog and passes the bytes to the view model's upload; its hash event
 * finishes with RESULT_OK, while its failure event or Cancel restores live preview. A touch starts
 * tap-to-focus with a three-second timeout.
 */
package com.dorbenex.rescue.ui.order.photograph.custom;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityCustomPhotoBinding;
import com.dorbenex.rescue.ui.order.photograph.custom.camera.CameraPreview;
import com.dorbenex.rescue.ui.order.photograph.custom.camera.OverCameraView;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.StatusBarUtils;
import unnamed.ToastUtils;

/**
 * @函数功能: 自定义拍照
 */
public class CustomPhotoActivity extends BaseActivity<ActivityCustomPhotoBinding, CustomPhotViewModel> {
    /**
     * Result extra key; the value placed under it is the upload hash, not a local file path.
     */
    public static final String KEY_IMAGE_PATH = "imagePath";
    /**
     * EMPTY_PHOTO hides the overlay entirely; OFFICIAL_ACCOUNT_PHOTO keeps it and changes its tip
     * texts. As an enum it is Serializable, so it can travel as an intent extra.
     */
    public enum MongolianLayerType {
        EMPTY_PHOTO,
        OFFICIAL_ACCOUNT_PHOTO,
    }

    /**
     * Null when the activity starts without the extra; then neither branch in initView applies and
     * the overlay keeps its layout defaults.
     */
    private MongolianLayerType mMongolianLayerType;

    private Camera mCamera;
    private OverCameraView mOverCameraView;
    private CameraPreview mPreview;
    private boolean isFlashing;
    /**
     * True from a touch until focus completes or the timeout fires, so new focus requests are
     * ignored meanwhile.
     */
    private boolean isFoucing;
    /**
     * Blocks a second capture while a photo is pending; only cancleSavePhoto clears it.
     */
    private boolean isTakePhoto;
    /**
     * JPEG bytes of the last capture, uploaded on Save and cleared on retake.
     */
    private byte[] imageData;
    private Handler mHandler = new Handler();
    private Runnable mRunnable;

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, null);
        mMongolianLayerType = (MongolianLayerType) getIntent().getSerializableExtra("MongolianLayerType");
        onClick();
        if (mMongolianLayerType == MongolianLayerType.EMPTY_PHOTO) {
            binding.mongolianLayer.setVisibility(View.GONE);
        } else if (mMongolianLayerType == MongolianLayerType.OFFICIAL_ACCOUNT_PHOTO) {
            binding.tipText.setText("请在车主关注公众号后操作");
            binding.hintText.setText("对准显示公众号的\n手机屏幕拍摄");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A successful upload returns the hash to the caller and closes the screen.
        viewModel.liveEvents.uploadedHash.observe(this, s -> {
            Intent intent = new Intent();
            intent.putExtra(KEY_IMAGE_PATH, s);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        // A failed upload discards the photo and resumes live preview.
        viewModel.liveEvents.uploadFailed.observe(this, v ->{
            cancleSavePhoto();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume opens camera 0 and replaces the preview and overlay in cameraLayout.
        if (mPreview != null) {
            binding.cameraLayout.removeView(mPreview);
            binding.cameraLayout.removeView(mOverCameraView);
        }
        mCamera = Camera.open(0);
        mPreview = new CameraPreview(this, mCamera);
        mOverCameraView = new OverCameraView(this);
        binding.cameraLayout.addView(mPreview);
        binding.cameraLayout.addView(mOverCameraView);
    }

    private void onClick() {
        binding.takePhotoButton.setOnClickListener(view -> {
            if (!isTakePhoto) {
                takePhoto();
            }
        });

        binding.flashButton.setOnClickListener(view -> {
            switchFlash();
        });

        binding.saveButton.setOnClickListener(view -> {
            savePhoto();
        });

        binding.cancelButton.setOnClickListener(view -> {
            cancleSavePhoto();
        });
    }

    /**
     * Sends the bytes from the last capture; the view model dismisses the dialog when the upload
     * ends.
     */
    private void savePhoto() {
        showDialog();
        viewModel.qiNiuGet(imageData);
    }

    /**
     * Retake undoes takePhoto step by step: the overlay comes back unless EMPTY_PHOTO, the buttons
     * swap back, the preview stopped after capture restarts, and the flags reset.
     */
    private void cancleSavePhoto() {
        if (mMongolianLayerType != MongolianLayerType.EMPTY_PHOTO) {
            binding.mongolianLayer.setVisibility(View.VISIBLE);
        }
        binding.takePhotoButton.setVisibility(View.VISIBLE);
        binding.cancelButton.setVisibility(View.GONE);
        binding.saveButton.setVisibility(View.GONE);
        mCamera.startPreview();
        imageData = null;
        isTakePhoto = false;
    }

    private void switchFlash() {
        // 切换
        isFlashing = !isFlashing;
        binding.flashButton.setImageResource(isFlashing ? R.drawable.ic_flash_open : R.drawable.ic_flash_close);
        try {
            Camera.Parameters parameter = mCamera.getParameters();
            // Torch mode keeps the light on continuously during preview rather than firing only at
            // capture.
            parameter.setFlashMode(isFlashing ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameter);
        } catch (Exception e) {
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    private void takePhoto() {
        isTakePhoto = true;
        // Only the JPEG callback is given. It runs after capture, hides the overlay, shows Save
        // and Cancel, keeps the bytes and stops the preview so the shot stays on screen.
        mCamera.takePicture(null, null, null, (data, camera) -> {
            if (mMongolianLayerType != MongolianLayerType.EMPTY_PHOTO) {
                binding.mongolianLayer.setVisibility(View.GONE);
            }
            binding.takePhotoButton.setVisibility(View.GONE);
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.saveButton.setVisibility(View.VISIBLE);
            imageData = data;
            mCamera.stopPreview();
        });
    }

    /**
     * When focusing ends, the flag and rectangle are cleared and the pending timeout is cancelled,
     * so its toast never shows.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            isFoucing = false;
            mOverCameraView.setFoucuing(false);
            mOverCameraView.disDrawTouchFocusRect();
            mHandler.removeCallbacks(mRunnable);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {//只需要监听屏幕的触屏事件
        // Only a down event starts focusing, and only when no focus is already in progress.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isFoucing) {
            float x = event.getX();
            float y = event.getY();
            isFoucing = true;
            // Without a camera, or after a capture, no focus rectangle is drawn, yet isFoucing is
            // still set and the timeout still runs, so the flag clears three seconds later.
            if (mCamera != null && !isTakePhoto) {
                mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, x, y);
            }
            mRunnable = () -> {
                ToastUtils.showShort("自动聚焦超时,请调整合适的位置拍摄！");
                isFoucing = false;
                mOverCameraView.setFoucuing(false);
                mOverCameraView.disDrawTouchFocusRect();
            };
            // If autoFocusCallback fires within 3000 ms it removes this runnable; otherwise the
            // runnable resets the focus state itself.
            mHandler.postDelayed(mRunnable, 3000);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public CustomPhotViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(CustomPhotViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_custom_photo;
    }

    /**
     * @param type        MongolianLayerType
     */
    public static void startMe(Activity activity, int requestCode, MongolianLayerType type) {
        // The extra key must match the one initView reads.
        Intent starter = new Intent(activity, CustomPhotoActivity.class);
        starter.putExtra("MongolianLayerType", type);
        activity.startActivityForResult(starter, requestCode);
    }
}
