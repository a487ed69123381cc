/*
 * Takes the camera photos for a six-slot driver authentication form and passes them to
 * DriverViewModel. A slot number from 1 to 6 arrives through shootEvent. toShoot checks the camera
 * permission and starts the capture with that number as the request code. onActivityResult
 * compresses the picture off the main thread, starts the upload through qiNiuGet and marks the
 * slot as uploading. When the view model reports a failure through errorEvent, uploadError empties
 * that slot and puts its placeholder image back. imageFile and mImageUri are shared between a
 * capture request and its result, so they are saved across recreation.
 */
package com.dorbenex.rescue.ui.me.authentication.driver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityDriverBinding;
import com.dorbenex.rescue.utils.ImageFileUtils;
import com.bumptech.glide.Glide;
import com.king.keyboard.KingKeyboard;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import me.dorbenex.rescue.base.BaseActivity;
import me.dorbenex.rescue.base.BaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ImageCompressor;
import io.reactivex.schedulers.Schedulers;
import unnamed.SharedSessionStore;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;

public class DriverActivity extends BaseActivity<ActivityDriverBinding, DriverViewModel> {

    /**
     * The file the camera writes to. It is created in toShoot and read in onActivityResult, so it
     * must survive the activity being recreated while the camera app is in front.
     */
    private File imageFile;
    private Uri mImageUri;
    KingKeyboard kingKeyboard;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return 2131492920;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.divider);

        binding.deleteImage.setOnClickListener(v -> finish());

        // The custom keyboard is attached to frontLayout and tied to the ID number input. Its
        // onResume and onDestroy are forwarded from this activity's own lifecycle methods.
        kingKeyboard = new KingKeyboard(this, binding.frontLayout);
        kingKeyboard.register(binding.idNumberInput, 513);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // shootEvent carries the slot number to photograph, and errorEvent carries the slot whose
        // upload or recognition failed.
        viewModel.uploadEvents.shootEvent.observe(this, this::toShoot);
        viewModel.uploadEvents.errorEvent.observe(this, this::uploadError);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        kingKeyboard.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may cause this activity to be destroyed; saving the uri and the file path
        // lets onActivityResult still find the captured picture afterwards.
        outState.putParcelable("mImageUri", mImageUri);
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mImageUri = savedInstanceState.getParcelable("mImageUri");
        String imagePath = savedInstanceState.getString("imageFile");
        if (imagePath != null) {
            imageFile = new File(imagePath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed capture is handled; a cancelled camera leaves the slot as it was.
        if (resultCode == Activity.RESULT_OK) {
            // Compression runs on an io thread and the upload starts back on the main thread. If
            // compression fails, the slot is reset through uploadError with the same request code.
            new ImageCompressor(this).compressToFileAsFlowable(imageFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        viewModel.qiNiuGet(file, requestCode);
                    }, throwable -> {
                        throwable.printStackTrace();
                        uploadError(requestCode);
                    });

            // This switch runs right after subscribing, before compression ends. The preview and
            // uploading flag are therefore set at once, and the slot's pick command refuses
            // retakes in the meantime. For example, request code 3 sets photoUri3 to the captured
            // uri, uploading3 to true and progress3 to 0%.
            switch (requestCode) {
                case 1:
                    viewModel.photoUri1.set(mImageUri.toString());
                    viewModel.uploading1.set(true);
                    viewModel.progress1.set("0%");
                    break;
                case 2:
                    viewModel.photoUri2.set(mImageUri.toString());
                    viewModel.uploading2.set(true);
                    viewModel.progress2.set("0%");
                    break;
                case 3:
                    viewModel.photoUri3.set(mImageUri.toString());
                    viewModel.uploading3.set(true);
                    viewModel.progress3.set("0%");
                    break;
                case 4:
                    viewModel.photoUri4.set(mImageUri.toString());
                    viewModel.uploading4.set(true);
                    viewModel.progress4.set("0%");
                    break;
                case 5:
                    viewModel.photoUri5.set(mImageUri.toString());
                    viewModel.uploading5.set(true);
                    viewModel.progress5.set("0%");
                    break;
                case 6:
                    viewModel.photoUri6.set(mImageUri.toString());
                    viewModel.uploading6.set(true);
                    viewModel.progress6.set("0%");
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        kingKeyboard.onResume();
    }

    private void galleryAddPic(Uri contentUri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    private void uploadError(int uploadIndex) {
        // Undoes a slot after a failure: it clears the uploading flag, sets the photo uri to null
        // and reloads the slot's view with its placeholder drawable.
        switch (uploadIndex) {
            case 1:
                viewModel.uploading1.set(false);
                viewModel.photoUri1.set(null);
                Glide.with(this)
                        .load(2131558454)
                        .into(binding.avatarImage);
                break;

            case 2:
                viewModel.uploading2.set(false);
                viewModel.photoUri2.set(null);
                Glide.with(this)
                        .load(2131558453)
                        .into(binding.addImage);
                break;

            case 3:
                viewModel.uploading3.set(false);
                viewModel.photoUri3.set(null);
                Glide.with(this)
                        .load(2131558436)
                        .into(binding.cardBackImage);
                break;

            case 4:
                viewModel.uploading4.set(false);
                viewModel.photoUri4.set(null);
                Glide.with(this)
                        .load(2131558455)
                        .into(binding.frontImage);
                break;

            case 5:
                viewModel.uploading5.set(false);
                viewModel.photoUri5.set(null);
                Glide.with(this)
                        .load(2131558458)
                        .into(binding.backImage);
                break;

            case 6:
                viewModel.uploading6.set(false);
                viewModel.photoUri6.set(null);
                // Slot 6 is shown in a different view depending on the user's tixian type. This
                // matches the split DriverViewModel makes when it uploads and submits slot 6.
                if (SharedSessionStore.getInstance().getUserInfo().getTixian_type() == 2) {
                    Glide.with(this)
                            .load(2131558405)
                            .into(binding.handImage);
                } else {
                    Glide.with(this)
                            .load(2131558491)
                            .into(binding.cardFrontImage);
                }
                break;
        }
    }

    public void toShoot(int shootWhat) {
        // The slot number becomes the request code that onActivityResult switches on.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // Cleared first so that a capture which cannot start does not leave the previous
                // attempt's uri behind.
                mImageUri = null;
                // Nothing happens when no camera app can handle the intent or when the image file
                // could not be created.
                if (intent.resolveActivity(this.getPackageManager()) != null) {
                    imageFile = ImageFileUtils.createImageFile();
                    if (imageFile != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mImageUri = FileProvider.getUriForFile(this,
                                    getPackageName() + ".fileProvider",
                                    imageFile);
                        } else {
                            mImageUri = Uri.fromFile(imageFile);
                        }

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                        startActivityForResult(intent, shootWhat);
                    }
                }
            } else {
                // 未获得权限
                ToastUtils.showShort("请给予相机权限");
            }
        });
    }

    @Override
    public DriverViewModel initViewModel() {
        // DriverViewModel's constructor also takes an AppRepository, so a factory is passed
        // instead of relying on the default provider.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(BaseApplication.getInstance());
        return ViewModelProviders.of(this, factory).get(DriverViewModel.class);
    }
}
