/*
 * Drives the camera side of a four-photo enterprise form whose state lives in EnterpriseViewModel.
 * The view model posts a slot number from 1 to 4 on shootRequest. toShoot asks for the camera
 * permission, creates an output file and starts the camera with that slot number as the request
 * code. onActivityResult then compresses the captured file off the main thread, hands it to
 * viewModel.qiNiuGet for upload, and marks the slot as shown and uploading. A slot posted on
 * uploadFailure is reset by uploadError, and imageFile and mImageUri carry the pending capture
 * across the camera round trip, including through saved instance state.
 */
package com.dorbenex.rescue.ui.me.authentication.enterprise;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.EnterpriseFragmentBinding;
import com.dorbenex.rescue.utils.ImageFileUtils;
import com.king.keyboard.KingKeyboard;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import me.dorbenex.rescue.base.BaseApplication;
import me.dorbenex.rescue.base.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ToastUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.ImageCompressor;

public class EnterpriseFragment extends BaseFragment<EnterpriseFragmentBinding, EnterpriseViewModel> {


    /**
     * Output file of the capture in progress. onActivityResult reads it as the source for
     * compression, so it must still point at the file that was given to the camera.
     */
    private File imageFile;
    /**
     * Uri given to the camera as EXTRA_OUTPUT. Its string form becomes the slot's preview Uri once
     * the capture succeeds, and it is reset to null at the start of each granted capture.
     */
    private Uri mImageUri;

    private void galleryAddPic(Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        getContext().sendBroadcast(mediaScanIntent);
    }

    public static EnterpriseFragment newInstance() {
        return new EnterpriseFragment();
    }

    /**
     * Undoes a slot after a failed compression or upload by clearing its uploading flag, hiding it
     * and nulling its Uri. A null Uri makes the submit check treat the slot as empty, so the form
     * cannot be sent until the photo is retaken. Indexes outside 1 to 4 are ignored.
     */
    private void uploadError(int index) {
        switch (index) {
            case 1:
                viewModel.photo1Uploading.set(false);
                viewModel.photo1Visible.set(false);
                viewModel.photo1Uri.set(null);
                break;
            case 2:
                viewModel.photo2Uploading.set(false);
                viewModel.photo2Uri.set(null);
                viewModel.photo2Visible.set(false);
                break;
            case 3:
                viewModel.photo3Uploading.set(false);
                viewModel.photo3Uri.set(null);
                viewModel.photo3Visible.set(false);
                break;
            case 4:
                viewModel.photo4Uploading.set(false);
                viewModel.photo4Uri.set(null);
                viewModel.photo4Visible.set(false);
                break;
        }
    }

    /**
     * Created in initView, and given the fragment's onResume and onDestroy calls.
     */
    KingKeyboard kingKeyboard;

    @Override
    public void initView() {
        super.initView();
        kingKeyboard = new KingKeyboard(getActivity(), binding.contentLayout);
        kingKeyboard.register(binding.creditCodeEdit, 513);
        kingKeyboard.register(binding.companyNameEdit, 769);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each pick command's slot number starts a camera capture that uses the slot as its
        // request code.
        viewModel.events.shootRequest.observe(this, this::toShoot);

        // Failures the view model reports, from either the token request or the upload, reset that
        // slot.
        viewModel.events.uploadFailure.observe(this, this::uploadError);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is handled. A cancelled or failed camera result leaves the
        // slot as it was.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Compression runs on the io scheduler and delivers on the main thread, so the
                // slot fields set below are already in place when the upload starts. The request
                // code doubles as the slot index, so a result for request 3 uploads into slot 3. A
                // compression error resets the slot through uploadError.
                new ImageCompressor(getContext())
                        .compressToFileAsFlowable(imageFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file -> viewModel.qiNiuGet(file, requestCode), e -> {
                            e.printStackTrace();
                            uploadError(requestCode);
                        });

                // Shows the captured image in its slot at once, marks it uploading and resets its
                // progress to 0%. This blocks a new capture or a submit for that slot until the
                // flag is cleared again.
                switch (requestCode) {
                    case 1:
                        viewModel.photo1Uri.set(mImageUri.toString());
                        viewModel.photo1Visible.set(true);
                        viewModel.photo1Uploading.set(true);
                        viewModel.photo1Progress.set("0%");
                        break;
                    case 2:
                        viewModel.photo2Uri.set(mImageUri.toString());
                        viewModel.photo2Visible.set(true);
                        viewModel.photo2Uploading.set(true);
                        viewModel.photo2Progress.set("0%");
                        break;
                    case 3:
                        viewModel.photo3Uri.set(mImageUri.toString());
                        viewModel.photo3Visible.set(true);
                        viewModel.photo3Uploading.set(true);
                        viewModel.photo3Progress.set("0%");
                        break;
                    case 4:
                        viewModel.photo4Uri.set(mImageUri.toString());
                        viewModel.photo4Visible.set(true);
                        viewModel.photo4Uploading.set(true);
                        viewModel.photo4Progress.set("0%");
                        break;
                }
                break;
        }


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending capture, so a recreated fragment can still compress and preview the
        // photo when the camera result arrives.
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("imageFile");
            if (path != null) {
                imageFile = new File(path);
            }
            mImageUri = savedInstanceState.getParcelable("imageUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The file is stored by its absolute path. The Uri is Parcelable and is stored as it is,
        // even when null.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
        outState.putParcelable("imageUri", mImageUri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        kingKeyboard.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        kingKeyboard.onResume();
    }

    public void toShoot(int requestCode) {
        // Without the camera permission, only a short toast is shown. With it, the camera starts
        // only if some activity handles the capture intent and an image file could be created.
        // Otherwise the request ends silently.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                mImageUri = null;
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    // Create the File where the photo should go
                    imageFile = ImageFileUtils.createImageFile();
                    // Continue only if the File was successfully created
                    if (imageFile != null) {
                        // From Android N the app's FileProvider supplies a content Uri, because
                        // passing a file Uri to another app is rejected there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //通过FileProvider创建一个content类型的Uri
                            mImageUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", imageFile);
                        } else {
                            mImageUri = Uri.fromFile(imageFile);
                        }

                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                        // The request code carries the slot number back to onActivityResult.
                        startActivityForResult(takePictureIntent, requestCode);
                    }
                }
            } else {
                ToastUtils.showShort("请给予相机权限");
            }
        });

    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.enterprise_fragment;
    }

    @Override
    public int initVariableId() {
        // data-binding variable id of the view model
        return 2;
    }

    @Override
    public EnterpriseViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(BaseApplication.getInstance());
        // The view model is scoped to this fragment and built by the application-wide factory.
        return ViewModelProviders.of(this, factory).get(EnterpriseViewModel.class);
    }
}
