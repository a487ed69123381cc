/*
 * Runs the photo-taking step of an offline order: the view model emits a slot number through
 * events.photoIndex, and toShoot asks for camera permission and starts the system camera, which
 * writes to a freshly created file. When the camera returns, onActivityResult shows that image in
 * the matching slot and marks it as not uploaded. It then saves a watermarked copy and compresses
 * it on an IO thread, passing the result to viewModel.savePhoto or, on failure, calling
 * viewModel.uploadError. imageFile and mImageUri are shared between toShoot and onActivityResult,
 * and they are saved across recreation. Bus events for the stored offline order id close the
 * screen, and the back key is blocked.
 */
package com.dorbenex.rescue.ui.order.photograph.offline;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityOfflinePhotoBinding;
import com.dorbenex.rescue.service.bean.OrderCloseEntity;
import com.dorbenex.rescue.ui.order.photograph.custom.camera.BitmapUtils;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;
import com.dorbenex.rescue.utils.ImageFileUtils;
import com.dorbenex.rescue.utils.SoundPlayer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ImageCompressor;
import io.reactivex.schedulers.Schedulers;
import unnamed.SharedSessionStore;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;
import unnamed.WatermarkUtils;

public class OfflinePhotoActivity extends BaseActivity<ActivityOfflinePhotoBinding, OfflinePhotoViewModel> {
    /**
     * File the camera writes to; toShoot sets it and onActivityResult reads it, so it must survive
     * recreation while the camera app is in front.
     */
    private File imageFile;
    private Uri mImageUri;

    /**
     * Built once with this activity and reused by every toShoot call.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);

    @Override
    public void initData() {
        super.initData();
        SoundPlayer.getInstance().PlaySound(7);
    }

    public void initMessenger() {
        // Only events whose id equals the stored offline order id act; events for other orders are
        // ignored. A cancel event clears AppState.isOrderInProgress before closing the screen.
        LiveEventBus.get("ORDER_CANCEL_TOKEN", OrderCloseEntity.class)
                .observe(this, (entity) -> {
                    if (entity.getId().equals(SharedSessionStore.getInstance().getOfflineOrderId())) {
                        AppState.isOrderInProgress = false;
                        viewModel.eliminate();
                        finish();
                    }
                });

        // An empty event instead opens PhotographNextActivity with the order id and orderType 2,
        // then closes this screen.
        LiveEventBus.get("ORDER_EMPTY_TOKEN", OrderCloseEntity.class)
                .observe(this, (entity) -> {
                    if (entity.getId().equals(SharedSessionStore.getInstance().getOfflineOrderId())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", SharedSessionStore.getInstance().getOfflineOrderId());
                        bundle.putInt("orderType", 2);
                        startActivity(PhotographNextActivity.class, bundle);

                        viewModel.eliminate();
                        finish();
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.titleLayout);
        viewModel.initContext(this);
        // Both bus subscriptions observe with this activity as owner, so they end with its
        // lifecycle.
        initMessenger();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emitted value is a request code from 1 to 7 that picks a photo slot;
        // startActivityForResult carries it through, and it comes back as requestCode in
        // onActivityResult.
        viewModel.events.photoIndex.observe(this, (result) -> toShoot(result));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture changes nothing, so the slot keeps its previous path and status.
        if (resultCode == Activity.RESULT_OK) {
            // Request code to slot: 1 full car, 2 person with car, 3 frame, 4 license, 5 order
            // sheet, 6 work, 7 complete. Each case shows the new URI, sets the status text "未上传"
            // (not uploaded) and clears the done flag, so retaking an uploaded slot requires
            // uploading it again.
            switch (requestCode) {
                case 1:
                    viewModel.fullCarPath.set(mImageUri.toString());
                    viewModel.fullCarStatus.set("未上传");
                    viewModel.fullCarDone = false;
                    break;

                case 2:
                    viewModel.personCarPath.set(mImageUri.toString());
                    viewModel.personCarStatus.set("未上传");
                    viewModel.personCarDone = false;
                    break;

                case 3:
                    viewModel.framePath.set(mImageUri.toString());
                    viewModel.frameStatus.set("未上传");
                    viewModel.frameDone = false;
                    break;
                case 4:
                    viewModel.licensePath.set(mImageUri.toString());
                    viewModel.licenseStatus.set("未上传");
                    viewModel.licenseDone = false;
                    break;

                case 5:
                    viewModel.orderSheetPath.set(mImageUri.toString());
                    viewModel.orderSheetStatus.set("未上传");
                    viewModel.orderSheetDone = false;
                    break;

                case 6:
                    viewModel.workPath.set(mImageUri.toString());
                    viewModel.workStatus.set("未上传");
                    viewModel.workDone = false;
                    break;

                case 7:
                    viewModel.completePath.set(mImageUri.toString());
                    viewModel.completeStatus.set("未上传");
                    viewModel.completeDone = false;
                    break;

            }
            // Decodes the full-size file the camera wrote, not the URI, and saves a copy with the
            // watermark text "离线通道" plus the order id beside it, named by the current time in
            // milliseconds.
            Bitmap originBitmap = BitmapFactory.decodeFile(imageFile.getPath());
            Bitmap waterBitmap = WatermarkUtils.addWater(originBitmap, "离线通道", SharedSessionStore.getInstance().getOfflineOrderId());
            String savePath = imageFile.getParent() + "/" + System.currentTimeMillis() + ".jpg";
            BitmapUtils.saveBitmap(waterBitmap, savePath);

            // Compression runs on an IO thread and delivers its result on the main thread.
            // requestCode is captured in both callbacks, so success and failure land on the same
            // slot.
            ImageCompressor imageCompressor = new ImageCompressor(this);
            imageCompressor.compressToFileAsFlowable(new File(savePath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        viewModel.savePhoto(requestCode, file);
                    }, throwable -> {
                        throwable.printStackTrace();
                        viewModel.uploadError(requestCode);
                    });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onActivityResult still find the captured file if the activity is recreated while
        // the camera is open.
        outState.putSerializable("imageFile", imageFile);
        outState.putParcelable("mImageUri", mImageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageFile = (File) savedInstanceState.getSerializable("imageFile");
        mImageUri = savedInstanceState.getParcelable("mImageUri");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing the back key with the toast "请完成拍照" (finish taking photos) keeps the back key
        // from closing this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showShort("请完成拍照");
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void toShoot(int requestCode) {
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe((result) -> {
                    if (result) {
                        //启动相机程序
                        mImageUri = null;
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            imageFile = ImageFileUtils.createImageFile();
                            if (imageFile != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    mImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", imageFile);
                                } else {
                                    mImageUri = Uri.fromFile(imageFile);
                                }
                                // With EXTRA_OUTPUT set, the camera writes the full image into
                                // imageFile, which is why onActivityResult ignores the returned
                                // Intent.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                                startActivityForResult(intent, requestCode);
                            }
                        }
                    } else {
                        ToastUtils.showShort("请给予相机权限");
                    }
                });
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_offline_photo;
    }

    @Override
    public OfflinePhotoViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(OfflinePhotoViewModel.class);
    }

}
