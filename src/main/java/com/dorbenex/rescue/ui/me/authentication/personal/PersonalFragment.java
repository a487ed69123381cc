/*
 * Lets a user photograph three identity images, compresses each shot and hands it to
 * PersonalViewModel for upload, while the ID-number and phone fields get KingKeyboard input. The
 * view model asks for a shot by posting a slot number (1 front, 2 back, 3 handheld) on shootEvent.
 * toShoot asks for camera permission, creates a file and starts the capture with that slot as
 * request code. onActivityResult then compresses the file, passes it to qiNiuGet with the same
 * slot, and marks the slot as uploading with the local URI as its preview. Failures come back on
 * errorEvent, and uploadError resets the slot. mImageUri and imageFile are kept in the
 * saved-instance bundle, because the camera result may arrive after the fragment is rebuilt.
 */
package com.dorbenex.rescue.ui.me.authentication.personal;

import android.Manifest;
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
import com.dorbenex.rescue.databinding.PersonalFragmentBinding;
import com.dorbenex.rescue.utils.ImageFileUtils;
import com.bumptech.glide.Glide;
import com.king.keyboard.KingKeyboard;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import me.dorbenex.rescue.base.BaseApplication;
import me.dorbenex.rescue.base.BaseFragment;

import unnamed.ImageCompressor;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PersonalFragment extends BaseFragment<PersonalFragmentBinding, PersonalViewModel> {
    /**
     * Output URI handed to the camera; once the shot returns it also becomes the slot's preview
     * path.
     */
    private Uri mImageUri;
    /**
     * File the camera writes into; onActivityResult compresses this file, so it has to survive
     * until the result arrives.
     */
    private File imageFile;

    /**
     * Created in initView and relayed in onResume and onDestroy, so initView has to run before
     * either of them.
     */
    KingKeyboard kingKeyboard;
    private void galleryAddPic(Uri mImageUri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(mImageUri);
        getContext().sendBroadcast(mediaScanIntent);
    }

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    /**
     * Resets one slot after a failed compression, upload or recognition: it clears the slot's
     * uploading flag and preview path and uses Glide to load a fixed resource id into the slot's
     * ImageView. The number matches the request code from toShoot, so 2 resets the back image; any
     * other value does nothing.
     */
    private void uploadError(int it) {
        switch (it) {
            case 1:
                viewModel.frontUploading.set(false);
                viewModel.frontImagePath.set(null);
                Glide.with(this)
                        .load(2131558454)
                        .into(binding.ivFront);
                break;
            case 2:
                viewModel.backUploading.set(false);
                viewModel.backImagePath.set(null);
                Glide.with(this)
                        .load(2131558453)
                        .into(binding.ivBack);
                break;
            case 3:
                viewModel.handheldUploading.set(false);
                viewModel.handheldImagePath.set(null);
                Glide.with(this)
                        .load(2131558405)
                        .into(binding.ivHandheld);
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        kingKeyboard = new KingKeyboard(getActivity(), binding.keyboardParent);
        // Registers the ID-number and phone fields with the keyboard, each with its own integer
        // type code.
        kingKeyboard.register(binding.etIdNumber, 772);
        kingKeyboard.register(binding.etPhone, 769);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Slot numbers posted by the view model's commands start the camera flow; error events
        // from upload or recognition reset the matching slot.
        viewModel.events.shootEvent.observe(this, this::toShoot);
        viewModel.events.errorEvent.observe(this, it -> uploadError(it));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture does nothing and leaves the slot unchanged. Compression runs on the
        // io scheduler and delivers on the main thread, where qiNiuGet receives the compressed
        // file and the request code as the slot number. A compression error resets the slot
        // through uploadError.
        if (resultCode == getActivity().RESULT_OK) {
            new ImageCompressor(getContext())
                    .compressToFileAsFlowable(imageFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                                viewModel.qiNiuGet(file, requestCode);
                            }
                            , e -> {
                                e.printStackTrace();
                                uploadError(requestCode);
                            });

            // The slot is marked uploading right away, before compression finishes, so the view
            // model's commands refuse another shot or a submit in the meantime. The preview shows
            // the uncompressed capture through mImageUri.
            switch (requestCode) {
                case 1:
                    viewModel.frontImagePath.set(mImageUri.toString());
                    viewModel.frontUploading.set(true);
                    viewModel.frontUploadProgress.set("0%");
                    break;
                case 2:
                    viewModel.backImagePath.set(mImageUri.toString());
                    viewModel.backUploading.set(true);
                    viewModel.backUploadProgress.set("0%");
                    break;
                case 3:
                    viewModel.handheldImagePath.set(mImageUri.toString());
                    viewModel.handheldUploading.set(true);
                    viewModel.handheldUploadProgress.set("0%");
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending capture target, so a fragment recreated while the camera was open
        // still has imageFile for onActivityResult.
        if (savedInstanceState != null) {
            mImageUri = savedInstanceState.getParcelable("mImageUri");
            String path = savedInstanceState.getString("imageFile");
            if (path != null) {
                imageFile = new File(path);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mImageUri", mImageUri);
        // A missing file is simply not stored, and onCreate then leaves imageFile null.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getAbsolutePath());
        }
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

    /**
     * Each call builds a new RxPermissions and asks for CAMERA. When it is granted, the method
     * creates a fresh image file, wraps it in a URI and starts the capture with requestCode, which
     * onActivityResult uses as the slot. If no camera app resolves or file creation returns null,
     * nothing starts and the slot stays idle; when it is denied, a short toast asks for the
     * permission.
     */
    public void toShoot(int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Clearing the old URI first means a failed setup leaves no target from an
                        // earlier shot.
                        mImageUri = null;
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 判断是否有相机
                        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            imageFile = ImageFileUtils.createImageFile();
                            if (imageFile != null) {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                    mImageUri = FileProvider.getUriForFile(getContext(),
                                            getContext().getPackageName() + ".fileProvider",
                                            imageFile);
                                } else {
                                    mImageUri = Uri.fromFile(imageFile);

                                }
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        mImageUri);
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
        return R.layout.personal_fragment;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public PersonalViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(BaseApplication.getInstance());
        // The application-scoped factory supplies the view model's repository, and scoping to this
        // fragment keeps the same instance across configuration changes.
        return ViewModelProviders.of(this, factory).get(PersonalViewModel.class);
    }


}
