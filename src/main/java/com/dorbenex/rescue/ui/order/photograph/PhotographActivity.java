/*
 * Runs the photo-taking step of an order. It reads orderId from the launch bundle, starts
 * continuous location with addresses, loads the order through the view model and listens on
 * LiveEventBus for cancel, refresh and empty events that carry this order's id. When the view
 * model's indexChanged delivers a slot number, toShoot asks for camera permission and starts the
 * camera with a new file as output, using the slot number as the request code. onActivityResult
 * then marks that slot as uploading, stamps a watermark, saves and compresses a copy and hands it
 * to qiNiuGet. Location fixes keep viewModel's coordinates and orderNumber text current, and
 * onResume re-checks the last order each time the page resumes.
 */
package com.dorbenex.rescue.ui.order.photograph;

import android.Manifest;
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
import com.dorbenex.rescue.databinding.ActivityPhotographBinding;
import com.dorbenex.rescue.service.bean.OrderCloseEntity;
import com.dorbenex.rescue.ui.order.photograph.custom.camera.BitmapUtils;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;
import com.dorbenex.rescue.utils.ImageFileUtils;
import com.dorbenex.rescue.view.xpopup.CustomBubbleAttachPopup;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ImageCompressor;
import io.reactivex.schedulers.Schedulers;
import unnamed.StatusBarUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.WatermarkUtils;

public class PhotographActivity extends BaseActivity<ActivityPhotographBinding, PhotographViewModel> implements AMapLocationListener{
    /**
     * Read from the launch extras; it filters the bus events and is drawn into each watermark.
     */
    public String orderId;
    /**
     * The camera output target. It is cleared at the start of each capture and kept in the saved
     * instance state, because the camera app can cause this activity to be recreated before the
     * result arrives.
     */
    private Uri mImageUri;

    final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Asks the media scanner to index the file at uri so gallery apps can list it.
     */
    private void galleryAddPic(Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        sendBroadcast(mediaScanIntent);
    }

    //定位客户端
    public AMapLocationClient mLocationClient = null;

    /**
     * The file the camera writes to; its parent directory also receives the watermarked copy.
     */
    private File imageFile;

    /**
     * Built with an empty query and a page size of 1, so a search yields at most the one nearby
     * result that is used; its bound is set again on each matching fix.
     */
    PoiSearch search;
    /**
     * The client is set for battery-saving mode, repeated fixes and address lookup; every fix is
     * delivered to onLocationChanged.
     */
    private void initLocation(){
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        search = new PoiSearch(this, query);

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为省电模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //持续定位
        mLocationOption.setOnceLocation(false);
        //返回地址信息
        mLocationOption.setNeedAddress(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }



    /**
     * Every observer first checks that the entity id equals orderId, and with this activity as
     * lifecycle owner it stops observing when the activity is destroyed.
     */
    public void initMessenger(){
        //订单取消
        LiveEventBus.get("ORDER_CANCEL_TOKEN", OrderCloseEntity.class)
                .observe(this, entity -> {
                    if (entity.getId().equals(orderId)) {
                        AppState.isOrderInProgress = false;
                        viewModel.eliminate();
                        finish();
                    }
                });
        //订单刷新
        LiveEventBus.get("ORDER_REFRESH_TOKEN", OrderCloseEntity.class)
                .observe(this, entity -> {
                    if (entity.getId().equals(orderId)) {
                        viewModel.orderDetail(orderId);
                    }
                });

        //订单空转
        LiveEventBus.get("ORDER_EMPTY_TOKEN", OrderCloseEntity.class)
                .observe(this, entity -> {
                    // The empty event takes the same route as a positive empty_fee in the order
                    // screen: PhotographNextActivity with orderType 2.
                    if (entity.getId().equals(orderId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId",orderId);
                        bundle.putInt("orderType",2);
                        startActivity(PhotographNextActivity.class,bundle);
                        finish();
                    }
                });

    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        // The activity must be started with a bundle that contains "orderId"; getExtras() returns
        // null without extras, and this line would then throw.
        orderId = bundle.getString("orderId");
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.titleBar);
        viewModel.initContext(this);
        initLocation();
        // orderId is already set by initParam at this point, and initContext runs first so the
        // view model has the Activity before the details load.
        viewModel.orderDetail(orderId);
        initMessenger();
        onClic();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // While orderNumber is empty, the first tap only shows a toast and fills in coordinate
        // text, for example "lng:0.0    lat:0.0" with zero coordinates. The next tap then opens
        // the camera even if no address has arrived.
        viewModel.events.indexChanged.observe(this, integer -> {
            if (StringUtils.isEmpty(viewModel.orderNumber)) {
                ToastUtils.showShort("定位中，请稍等");
                viewModel.orderNumber = "lng:"+viewModel.longitude+"    lat:"+viewModel.latitude;
            } else {
                toShoot(integer);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture changes nothing. Request codes 1 to 11 each mark the matching photo
        // slot as uploading at "0%"; any other code skips the switch but is still watermarked and
        // uploaded under that code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://提交中
                    viewModel.photo1Path.set(mImageUri.toString());
                    viewModel.photo1Uploading.set(true);
                    viewModel.photo1Progress.set("0%");
                    break;
                case 2://提交中
                    viewModel.photo2Path.set(mImageUri.toString());
                    viewModel.photo2Uploading.set(true);
                    viewModel.photo2Progress.set("0%");
                    break;
                case 3://提交中
                    viewModel.photo3Path.set(mImageUri.toString());
                    viewModel.photo3Uploading.set(true);
                    viewModel.photo3Progress.set("0%");
                    break;
                case 4://提交中
                    viewModel.photo4Path.set(mImageUri.toString());
                    viewModel.photo4Uploading.set(true);
                    viewModel.photo4Progress.set("0%");
                    break;
                case 5://提交中
                    viewModel.photo5Path.set(mImageUri.toString());
                    viewModel.photo5Uploading.set(true);
                    viewModel.photo5Progress.set("0%");
                    break;
                case 6://提交中
                    viewModel.photo6Path.set(mImageUri.toString());
                    viewModel.photo6Uploading.set(true);
                    viewModel.photo6Progress.set("0%");
                    break;
                case 7://提交中
                    viewModel.photo7Path.set(mImageUri.toString());
                    viewModel.photo7Uploading.set(true);
                    viewModel.photo7Progress.set("0%");
                    break;
                case 8://提交中
                    viewModel.photo8Path.set(mImageUri.toString());
                    viewModel.photo8Uploading.set(true);
                    viewModel.photo8Progress.set("0%");
                    break;
                case 9://提交中
                    viewModel.photo9Path.set(mImageUri.toString());
                    viewModel.photo9Uploading.set(true);
                    viewModel.photo9Progress.set("0%");
                    break;
                case 10://提交中
                    viewModel.photo10Path.set(mImageUri.toString());
                    viewModel.photo10Uploading.set(true);
                    viewModel.photo10Progress.set("0%");
                    break;
                case 11://提交中
                    viewModel.photo11Path.set(mImageUri.toString());
                    viewModel.photo11Uploading.set(true);
                    viewModel.photo11Progress.set("0%");
                    break;
            }

            // The full-size image is decoded from the file the camera wrote through EXTRA_OUTPUT.
            // The watermark text is orderNumber, which holds the address or the coordinate
            // fallback, plus orderId.
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
            Bitmap newBp = WatermarkUtils.addWater(bitmap, "" + viewModel.orderNumber, orderId);

            //图片存放路径
            String path = imageFile.getParent() + "/" + System.currentTimeMillis() + ".jpg";

            BitmapUtils.saveBitmap(newBp, path);

            // 图片压缩
            new ImageCompressor(this).compressToFileAsFlowable(new File(path))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(imgFlow1 -> {
                        viewModel.qiNiuGet(imgFlow1, requestCode,mImageUri);
                    }, throwable -> {
                        throwable.printStackTrace();
                        viewModel.uploadError(requestCode);
                    });
        }
    }

    public void onClic(){
        binding.menuButton.setOnClickListener(v ->{
            // A throwState of 0 keeps the menu closed; any other value is passed to the bubble
            // popup, whose background of -1 is opaque white as an ARGB int.
            if (viewModel.throwState == 0){
                return;
            }
            new XPopup.Builder(this)
                    .atView(v)
                    .hasShadowBg(false)
                    .asCustom(
                            new CustomBubbleAttachPopup(
                                    this,
                                    viewModel.throwState,
                                    new OrderActionCallback(this))
                                    .setBubbleBgColor(-1))
                    .show();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the back key from leaving the page until the
        // photos are done.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showShort("请完成拍照");
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                // Only successful fixes (error code 0) that carry a non-empty address are used.
                if (!StringUtils.isEmpty(location.getAddress())) {
                    // For an address containing "高速", a POI search runs within 1000 m of the fix.
                    // If it returns a result, that POI's coordinates replace the raw ones set just
                    // below, and orderNumber becomes the address.
                    if (location.getAddress().contains("高速")) {
                        // LatLonPoint takes latitude first, then longitude.
                        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000));
                        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                            @Override
                            public void onPoiSearched(PoiResult poiResult, int i) {
                                if (poiResult == null || poiResult.getPois() == null || poiResult.getPois().isEmpty()) {
                                    return;
                                }
                                viewModel.longitude = poiResult.getPois().get(0).getLatLonPoint().getLongitude();
                                viewModel.latitude = poiResult.getPois().get(0).getLatLonPoint().getLatitude();
                                viewModel.orderNumber = location.getAddress();
                            }

                            @Override
                            public void onPoiItemSearched(PoiItem poiItem, int i) {

                            }
                        });
                        search.searchPOIAsyn();
                    } else {
                        viewModel.orderNumber = location.getAddress();
                    }
                    // The raw fix coordinates are stored at once in both branches; in the search
                    // branch they stay in use until the asynchronous POI result, if any,
                    // overwrites them.
                    viewModel.longitude = location.getLongitude();
                    viewModel.latitude = location.getLatitude();
                }
            }
        }
    }

    @Override
    public int initVariableId() {
        // 绑定变量id
        return 1;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_photograph;
    }

    @Override
    public PhotographViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(PhotographViewModel.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
    protected void onResume() {
        super.onResume();
        // The server's last-order state is checked again every time the page resumes, including on
        // return from the camera.
        viewModel.lastOrder();
    }


    public void toShoot(int requestCode){
        //申请相机权限
        rxPermissions.request( Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        mImageUri = null;
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera starts only if an app can handle the capture intent and
                        // createImageFile returns a file; otherwise the tap does nothing.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            imageFile = ImageFileUtils.createImageFile();
                            if (imageFile != null) {
                                if (Build.VERSION.SDK_INT >= 24) {
                                    mImageUri = FileProvider.getUriForFile(PhotographActivity.this, getPackageName() + ".fileProvider", imageFile);
                                } else {
                                    mImageUri = Uri.fromFile(imageFile);
                                }
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                                // The slot number becomes the request code, and onActivityResult
                                // uses it to pick the photo fields to update.
                                startActivityForResult(intent, requestCode);
                            }
                        }
                    } else {
                        ToastUtils.showShort("请给予相机权限");
                    }
                });
    }


}
