/*
 * Screen for taking order photos. It keeps an AMap location client running so that
 * viewModel.orderNo holds the current address and viewModel holds the coordinates. A photograph
 * event asks for camera permission and starts the system camera, which writes into imageFile.
 * onActivityResult then watermarks that image with the address, saves it, compresses it off the
 * main thread and passes it to viewModel.qiNiuGet. imageFile and mImageUri carry the capture from
 * toShoot to onActivityResult, and they are saved with the instance state so they survive the
 * activity being recreated while the camera is open.
 */
package com.dorbenex.rescue.ui.order.photograph.next;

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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityPhotographNextBinding;
import com.dorbenex.rescue.service.bean.OrderCloseEntity;
import com.dorbenex.rescue.ui.order.photograph.custom.camera.BitmapUtils;
import com.dorbenex.rescue.utils.ImageFileUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.WatermarkUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.ImageCompressor;

public class PhotographNextActivity extends BaseActivity<ActivityPhotographNextBinding, PhotographNextViewModel> implements AMapLocationListener {
    public String orderId;
    public int orderType;
    /**
     * Set in toShoot before the camera starts and read back in onActivityResult. It is a content
     * URI on Android N and later, otherwise a file URI.
     */
    private Uri mImageUri;
    private File imageFile;
    /**
     * POI search with a page size of 1. onLocationChanged uses it only for addresses that contain
     * the highway keyword, and reads only the first result.
     */
    PoiSearch search;
    final RxPermissions rxPermissions = new RxPermissions(this);
    public AMapLocationClient mLocationClient = null;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_photograph_next;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    private void galleryAddPic(Uri contentUri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    private void initLocation() {
        //初始化POI搜索，每页只取1条结果
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        search = new PoiSearch(this, query);
        //初始化定位
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        //初始化AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //持续定位，不只定位一次
        option.setOnceLocation(false);
        //设置是否返回地址信息
        option.setNeedAddress(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);
        //先停止再启动定位
        mLocationClient.stopLocation();
        // Stopping first means a client that is already running is restarted with the new option.
        // Because setOnceLocation is false, onLocationChanged keeps receiving updates until
        // onDestroy.
        mLocationClient.startLocation();

    }

    public void initMessenger() {
        // The observer is bound to this activity's lifecycle. It reloads the order only when the
        // event's id equals this screen's orderId, so refreshes for other orders are ignored.
        LiveEventBus.get("ORDER_REFRESH_TOKEN", OrderCloseEntity.class).observe(this, order -> {
            if (order.getId().equals(orderId)) {
                viewModel.orderDetail(orderId);
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        // The launching intent must carry extras holding "orderId" and "orderType". With no
        // extras, bundle is null and this method throws.
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderId");
        orderType = bundle.getInt("orderType");
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.toolbar);
        viewModel.initContext(this);
        initLocation();
        viewModel.orderDetail(orderId);
        initMessenger();
        // Order type 2 marks the scene photo as already done and switches every title to the
        // empty-run wording. emptyMode then receives the raw orderType for the view model to use.
        if (orderType == 2) {
            viewModel.scenePhotoDone.set(true);
            viewModel.sceneTitle.set("空驶拍照");
            viewModel.destinationTitle.set("空驶照");
            viewModel.destinationPhotoTitle.set("空驶照");
            viewModel.finishTitle.set("服务完成");
        }
        viewModel.emptyMode = orderType;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.events.photographEvent.observe(this, i -> {
            // An empty orderNo means no address has arrived yet. The user gets a toast, and
            // orderNo is filled with the current coordinate text, so the next tap goes on to
            // toShoot even without an address.
            if (StringUtils.isEmpty(viewModel.orderNo)) {
                ToastUtils.showShort("定位中，请稍等");
                viewModel.orderNo = "lng:" + viewModel.longitude + "    lat:" + viewModel.latitude;
            } else {
                toShoot(i);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture changes nothing. The request code is the event value passed to
        // toShoot: 1 fills the destination photo slot and 2 fills the order photo slot. Any other
        // code skips the slot update but is still watermarked and uploaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    viewModel.destinationPhoto.set(mImageUri.toString());
                    viewModel.destinationUploading.set(true);
                    viewModel.destinationProgress.set("0%");
                    break;
                case 2:
                    viewModel.orderPhoto.set(mImageUri.toString());
                    viewModel.orderUploading.set(true);
                    viewModel.orderProgress.set("0%");
                    break;
            }
            // Decodes the full-size image that the camera wrote through EXTRA_OUTPUT. This needs
            // imageFile from toShoot or from onRestoreInstanceState.
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
            //水印

            bitmap = WatermarkUtils.addWater(bitmap, viewModel.orderNo + "", orderId);
            // The watermarked copy goes beside the original under a millisecond timestamp name.
            // For example, parent /x at time 1234 gives /x/1234.jpg.
            String newName = imageFile.getParent() + "/" + System.currentTimeMillis() + ".jpg";
            //保存为文件
            BitmapUtils.saveBitmap(bitmap, newName);
            // Compression runs on the io scheduler and its result comes back on the main thread.
            // Success hands over the compressed file, the request code and the original URI.
            // Failure reports the request code to uploadError so the matching slot can react.
            new ImageCompressor(PhotographNextActivity.this)
                    .compressToFileAsFlowable(new File(newName))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        viewModel.qiNiuGet(file, requestCode, mImageUri);
                    }, throwable -> {
                        throwable.printStackTrace();
                        viewModel.uploadError(requestCode);
                    });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imageFile is still null before the first shot. The URI is stored even when null, and
        // restoring it then gives null back.
        if (imageFile != null) {
            outState.putString("imageFile", imageFile.getPath());
        }
        outState.putParcelable("imageUri", mImageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("imageFile");
        if (path != null) {
            imageFile = new File(path);
        }
        mImageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭定位
        mLocationClient.stopLocation();
        //销毁定位客户端，同时销毁本地定位服务。
        mLocationClient.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows a toast and never reaches super, so the default back handling is
        // skipped and the user stays until the photos are done.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showShort("请完成拍照");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                if (StringUtils.isEmpty(location.getAddress())) {
                    return;
                }
                // For highway addresses, a POI search is started within 1000 m of the fix. Other
                // addresses are stored in orderNo right away.
                if (location.getAddress().contains("高速")) {
                    search.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000));
                    search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                        @Override
                        public void onPoiSearched(PoiResult poiResult, int i) {
                            // 附近没有POI时保留定位坐标
                            if (poiResult != null && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
                                viewModel.longitude = poiResult.getPois().get(0).getLatLonPoint().getLongitude();
                                viewModel.latitude = poiResult.getPois().get(0).getLatLonPoint().getLatitude();
                            }
                            // The address is stored even when no POI was found, so only the
                            // coordinates depend on the search result.
                            viewModel.orderNo = location.getAddress();
                        }

                        @Override
                        public void onPoiItemSearched(PoiItem poiItem, int i) {

                        }
                    });
                    search.searchPOIAsyn();
                } else {
                    viewModel.orderNo = location.getAddress();
                }
                // These lines run before the asynchronous POI callback. Coordinates from a found
                // POI therefore replace these until the next location update overwrites them
                // again.
                viewModel.longitude = location.getLongitude();
                viewModel.latitude = location.getLatitude();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the camera activity closes.
        viewModel.lastOrder();
    }

    public void toShoot(int code) {
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        // Cleared first so that a failed file creation cannot leave the previous
                        // shot's URI in place.
                        mImageUri = null;
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // When no app can handle the capture intent, nothing happens and the user
                        // gets no message.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            imageFile = ImageFileUtils.createImageFile();
                            if (imageFile != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    mImageUri = FileProvider.getUriForFile(this,
                                            this.getPackageName() + ".fileProvider",
                                            imageFile);
                                } else {
                                    mImageUri = Uri.fromFile(imageFile);
                                }
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                                //拍照后在onActivityResult中处理
                                startActivityForResult(intent, code);
                            }
                        }
                    } else {
                        ToastUtils.showShort("请给予相机权限");
                    }
                });
    }

    @Override
    public PhotographNextViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The shared factory supplies the view model's dependencies, and ViewModelProviders keeps
        // one instance across configuration changes.
        return ViewModelProviders.of(this, factory).get(PhotographNextViewModel.class);
    }
}
