/*
 * Runs the end-of-job photo step for the current order: the user fills up to four photo slots (1
 * to 3 end-point photos, 4 the work-order photo), and each capture is compressed, watermarked and
 * uploaded to Qiniu with a token fetched over HTTP. The upload hash and local URI of each slot go
 * into two maps keyed by slot number, and both maps are saved through MediaFileUtil so they are
 * reloaded on the next create. A location client reports every 5 s and each fix is
 * reverse-geocoded into locationInfo, which feeds the watermark address, the route end point and
 * the saved end coordinates. Once slots 1 and 4 are both filled, a driving route from the stored
 * start point to the current point is planned and its polyline and distance are posted. The submit
 * button then posts the joined hashes and coordinates. currentIndex and photoReady tie the click,
 * capture and upload callbacks together in that order.
 */
package com.dorbenex.rescue.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.application.MyApplication;
import com.dorbenex.rescue.store.CoordinateStore;
import com.dorbenex.rescue.http.AccountTypeTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.model.OrderInfo;
import com.dorbenex.rescue.util.BitmapUtil;
import com.dorbenex.rescue.util.DebugLog;
import com.dorbenex.rescue.util.DistanceFormat;
import com.dorbenex.rescue.util.FileUtils;
import com.dorbenex.rescue.util.MediaFileUtil;
import com.dorbenex.rescue.util.PathConverter;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.TraceRecorder;
import com.dorbenex.rescue.util.WatermarkUtil;
import com.c.a.c_2;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 拍照上传界面
 */
public class UploadPicEndActivity extends TakePhotoActivity implements View.OnClickListener {
    private final String logTag = "照片上传界面2";
    private ImageView backView;//返回
    private ImageView photoView1, photoView2, photoView3, photoView4;//展示拍照的图片
    private RelativeLayout photoLayout1, photoLayout2, photoLayout3, photoLayout4;//拍照的背景视图
    private Button uploadButton;//上传
    private com.jph.takephoto.app.TakePhoto takePhoto;
    private Uri photoUri;
    private File photoFile;//拍照文件
    private NumberProgressBar uploadProgressBar;
    private Context context;
    private Dialog photo_dialog;
    /**
     * Slot number to displayed image URI; a slot that was opened but never captured holds a null
     * value, so both containsKey and a null check are needed to tell whether a slot is filled.
     */
    private Map<Integer, Uri> photoUris;//存放uri的hashmap
    /**
     * Slot number to the hash returned by the upload; its values, in map order, become the
     * comma-joined pics parameter on submit.
     */
    private Map<Integer, String> photoHashes;//存放Hash的hashmap
    /**
     * Set by the slot click and read again in the asynchronous upload completion, so it must not
     * change between capture and completion; photoReady blocks clicks for that span.
     */
    private int currentIndex = 0;//1:终点照片1,2:终点照片2,3:终点照片3, 4:工单照
    /**
     * Filled by the geocode listeners with time, lat, lng and address; lat and lng stay absent
     * until the first successful reverse geocode.
     */
    private Map<String, String> locationInfo;
    private String photoPath;
    public AMapLocationClientOption locationOption = null;
    private SharedPreferences orderPrefs;
    private SharedPreferences showPrefs;
    public AMapLocationClient locationClient;
    /**
     * Cleared when a capture succeeds and set back when the upload completes or fails to start.
     * While it is false, every click on the page is refused.
     */
    private boolean photoReady = true;
    /**
     * Set after slot 1 is uploaded so that the next geocode result, and only that one, copies its
     * point into CoordinateStore before the flag is cleared again.
     */
    private boolean needLocationSave = false;
    private View loadingView;
    /**
     * The first searcher geocodes raw fixes; the second only re-geocodes a POI point chosen by the
     * first one's listener.
     */
    GeocodeSearch geocodeSearch, geocodeSearch1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_pic_end);
        backView = (ImageView) findViewById(R.id.iv_back);
        photoView1 = (ImageView) findViewById(R.id.iv_end1);
        photoView2 = (ImageView) findViewById(R.id.iv_end2);
        photoView3 = (ImageView) findViewById(R.id.iv_end3);
        photoView4 = (ImageView) findViewById(R.id.iv_end4);
        photoLayout1 = (RelativeLayout) findViewById(R.id.rl_end1);
        photoLayout2 = (RelativeLayout) findViewById(R.id.rl_end2);
        photoLayout3 = (RelativeLayout) findViewById(R.id.rl_end3);
        photoLayout4 = (RelativeLayout) findViewById(R.id.rl_end4);
        uploadButton = (Button) findViewById(R.id.btn_upload);
        uploadProgressBar = (NumberProgressBar) findViewById(R.id.number_progress_bar);
        loadingView=findViewById(R.id.progressBar);
        uploadProgressBar.setVisibility(View.GONE);

        backView.setOnClickListener(this);
        photoLayout1.setOnClickListener(this);
        photoLayout2.setOnClickListener(this);
        photoLayout3.setOnClickListener(this);
        photoLayout4.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        context = this;

        // Created empty before loadSavedPhotos, which may replace both maps with the persisted
        // copies.
        photoUris = new HashMap<>();
        photoHashes = new HashMap<>();

        locationInfo = new HashMap<>();
        // Location starts as soon as the page is created and keeps running until a successful
        // submit stops it or the activity is destroyed.
        initLocation();

        //加载保存前的照片
        loadSavedPhotos();
        // Read by showPhotoDialog; it must be assigned before any slot click can reach that
        // method.
        showPrefs = getSharedPreferences("showd", 0);

    }

    /**
     * 加载保存前的照片
     */
    private void loadSavedPhotos() {
        // Reads the persisted maps under the keys "hash" and "uri", the same keys savePhotos
        // writes with.
        Map<Integer, String> hashCopy = MediaFileUtil.loadHashes(context, "hash");
        Map<Integer, Uri> uriCopy = MediaFileUtil.loadUris(context, "uri");
        c_2.b(logTag, hashCopy.toString());
        c_2.b(logTag, uriCopy.toString());
        // Restoring depends on the hash map only: if no hash was saved, the empty maps from
        // onCreate are kept, even when URIs were saved.
        if (hashCopy.size() != 0) {
            photoUris = uriCopy;
            photoHashes = hashCopy;
            // Views are refreshed from the URI keys, so a slot key with a null URI just gets a
            // null image.
            for (Integer index : photoUris.keySet()) {
                loadPhotoView(index);
            }
        }
    }

    /**
     * Builds the chain fix, then geocodeSearch, then, for some addresses, geocodeSearch1. Each
     * stage writes its result into locationInfo and, when needLocationSave is set, into
     * CoordinateStore.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        geocodeSearch = new GeocodeSearch(getApplicationContext());//逆地理编码
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only a result code of 1000 is handled; any other code leaves locationInfo as it
                // was, and here regeocodeResult is used without a null check.
                if (i == 1000) {
                    // The time is stamped on every accepted result, even when the coordinates are
                    // filled in later by the second lookup.
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    locationInfo.put("time", sdf.format(date));
                    // For an address containing "高速" with at least one POI, a second lookup is
                    // made at the first POI's point. The stored lat, lng and address then come
                    // from that POI instead of the raw fix, via geocodeSearch1.
                    if (regeocodeResult.getRegeocodeAddress().getFormatAddress().contains("高速")
                            && regeocodeResult.getRegeocodeAddress().getPois() != null
                            && !regeocodeResult.getRegeocodeAddress().getPois().isEmpty()) {
                        LatLonPoint latLonPoint = regeocodeResult.getRegeocodeAddress().getPois().get(0).getLatLonPoint();
                        // Looks up within 200 m of the POI point, the same radius as the first
                        // query in the location listener.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                        geocodeSearch1.getFromLocationAsyn(query);
                    } else {
                        locationInfo.put("lat", regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() + "");
                        locationInfo.put("lng", regeocodeResult.getRegeocodeQuery().getPoint().getLongitude() + "");
                        locationInfo.put("address", regeocodeResult.getRegeocodeAddress().getFormatAddress());
                        // The coordinates saved are those of the geocode query point, i.e. the raw
                        // fix, not of any POI.
                        if (needLocationSave) {
                            needLocationSave = false;
                            CoordinateStore.getInstance().setLatitude(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() + "");
                            CoordinateStore.getInstance().setLongitude(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude() + "");
                        }
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        geocodeSearch1 = new GeocodeSearch(getApplicationContext());//逆地理编码
        geocodeSearch1.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // This listener is only reached from the "高速" branch above. It stores the result
                // only when the result code is 1000.
                if (i != 1000 || regeocodeResult == null) {
                    return;
                }
                locationInfo.put("lat", regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() + "");
                locationInfo.put("lng", regeocodeResult.getRegeocodeQuery().getPoint().getLongitude() + "");
                locationInfo.put("address", regeocodeResult.getRegeocodeAddress().getFormatAddress());
                if (needLocationSave) {
                    needLocationSave = false;
                    CoordinateStore.getInstance().setLatitude(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() + "");
                    CoordinateStore.getInstance().setLongitude(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude() + "");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Each successful fix (error code 0) starts an asynchronous reverse geocode; failed fixes
        // are only reported through c_2 and change no state.
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                        geocodeSearch.getFromLocationAsyn(query);
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        c_2.b("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        // High-accuracy mode, a 5000 ms interval and a disabled cache mean a fresh fix is
        // requested every 5 seconds for as long as the page runs.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(5000);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        ToastUtil.show(this,"拍照取消");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtil.show(this,"拍照失败");
    }

    /**
     * Called by the photo library after a successful capture into photoUri; cancel and failure
     * leave photoReady untouched, so clicks stay allowed after them.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ToastUtil.show(this,"拍照成功");
        // Cleared before the upload starts; only the upload task's completion or error paths set
        // it back to true.
        photoReady = false;
        startUpload(result.getImages());
    }

    /**
     * Only the first image of the result is inspected, so a result with no images would fail here
     * with an index exception.
     */
    private void startUpload(ArrayList<TImage> images) {
        String photoPathT1 = images.get(0).getOriginalPath();
        String photoPathT2 = images.get(0).getCompressPath();
        c_2.b("照片测试1", photoPathT1);
        c_2.b("照片测试2", photoPathT2);
        // Prefers the original path and falls back to the compressed path when the original is
        // null or empty.
        if (photoPathT1 == null || TextUtils.isEmpty(photoPathT1)) {
            photoPath = photoPathT2;
        } else {
            photoPath = photoPathT1;
        }
        // The bars are shown before the token request; every end path of UploadTask hides them
        // again.
        uploadProgressBar.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        //将文件压缩上传，并添加水印
        new UploadTask().executeOnExecutor(AppConfig.EXECUTOR, AppConfig.UPLOAD_TOKEN_URL);

    }

    /**
     * 保存照片
     */
    private void savePhotos() {
        //存放照片的uri
        photoUris.put(currentIndex, photoUri);
        // Both maps are persisted again after each successful upload, so a restart restores every
        // slot filled so far.
        MediaFileUtil.saveHashes(context, "hash", photoHashes);
        MediaFileUtil.saveUris(context, "uri", photoUris);
        // Any index other than 1 to 4, such as the initial 0, updates no view.
        switch (currentIndex) {
            case 1:
                photoView1.setImageURI(photoUri);
                break;
            case 2:
                photoView2.setImageURI(photoUri);
                break;
            case 3:
                photoView3.setImageURI(photoUri);
                break;
            case 4:
                photoView4.setImageURI(photoUri);
                break;
        }

    }
    /**
     * 四张图片中有图片添加时
     */
    private void onPhotosChanged() {
        // Runs after every successful upload, so once slots 1 and 4 are both filled, each further
        // upload plans and posts the route again.
        if (getMissingPhotoIndex() == 0) {
            planDriveRoute();
            uploadButton.setBackgroundResource(R.drawable.btn_background_new);
        }
    }

    /**
     * Returns the first required slot still empty, checking 1 before 4, or 0 when both are filled;
     * slots 2 and 3 never block. Example: slot 1 filled and slot 4 holding a null placeholder
     * gives 4.
     */
    private int getMissingPhotoIndex() {

        if(!photoUris.containsKey(1)||photoUris.get(1)==null){
            return 1;
        }
        if(!photoUris.containsKey(4)||photoUris.get(4)==null){
            return 4;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // While an upload is pending, every view, including back and submit, only shows a wait
        // message.
        if (!photoReady) {
            ToastUtil.show(context,"请稍等");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                //返回进行中,并将订单id带入参数
                Intent intent1 = new Intent(context, Inwork.class);
                // Leaving passes the order id back to Inwork; captured photos stay persisted for
                // the next visit.
                intent1.putExtra("orderId", AppState.currentOrder.getOrderId());
                startActivity(intent1);
                finish();
                c_2.b(logTag, "返回");
                break;
            case R.id.rl_end1:
                c_2.b(logTag, "终点照片1");
                // The slot must be set before prepareCapture and the dialog, because the upload
                // completion later stores its hash under this index.
                currentIndex = 1;
                // A new timestamped target file and URI are created on every slot click, even when
                // the dialog is then closed without shooting.
                prepareCapture();
                // A null placeholder marks the slot as opened; showPhotoDialog treats null as "no
                // photo yet".
                if (!photoUris.containsKey(currentIndex)) {
                    photoUris.put(currentIndex, null);
                }
                showPhotoDialog(currentIndex);
                break;
            case R.id.rl_end2:
                c_2.b(logTag, "终点照片2");
                currentIndex = 2;
                prepareCapture();
                if (!photoUris.containsKey(currentIndex)) {
                    photoUris.put(currentIndex, null);
                }
                showPhotoDialog(currentIndex);
                break;
            case R.id.rl_end3:
                c_2.b(logTag, "终点照片3");
                currentIndex = 3;
                prepareCapture();
                if (!photoUris.containsKey(currentIndex)) {
                    photoUris.put(currentIndex, null);
                }
                showPhotoDialog(currentIndex);
                break;
            case R.id.rl_end4:
                c_2.b(logTag, "终点照片4");
                currentIndex = 4;
                prepareCapture();
                if (!photoUris.containsKey(currentIndex)) {
                    photoUris.put(currentIndex, null);
                }
                showPhotoDialog(currentIndex);
                break;
            case R.id.btn_upload:
                c_2.b(logTag, "上传" + photoUris.toString());
                // Submit is refused until both required slots hold a URI.
                if (getMissingPhotoIndex() != 0) {
                    ToastUtil.show(context,"请至少传一张终点照片和工单");
                    return;
                }
                submitPhotos();
                break;
        }
    }

    /**
     * 提交照片
     */
    private void submitPhotos() {
        // The button stays disabled until the server rejects the request, the response cannot be
        // parsed, or the request fails; on success the page finishes.
        uploadButton.setClickable(false);
        // The order id is inserted into the endPhotoUrl format string.
        String url = String.format(AppConfig.endPhotoUrl, AppState.currentOrder.getOrderId());
        Map<String, String> map = new HashMap<>();
        String pics = "";
        Collection values = photoHashes.values();
        Iterator iterator = values.iterator();
        String comma = "";
        // Each hash is prefixed with a comma, giving for hashes a and b the string ",a,b".
        while (iterator.hasNext()) {
            comma = "," + (String) iterator.next();
            pics += comma;
        }
        // Dropping the first character removes the leading comma: ",a,b" becomes "a,b".
        map.put("pics", pics.substring(1));
        map.put("cloud_type", 2 + "");
        // The coordinates saved after the slot-1 upload win; if either is empty, both lat and lng
        // come from AppState.locationInfo.
        if ((TextUtils.isEmpty(CoordinateStore.getInstance().getLatitude())) || (TextUtils.isEmpty(CoordinateStore.getInstance().getLongitude()))) {
            map.put("lat", AppState.locationInfo.get("lat"));
            map.put("lng", AppState.locationInfo.get("lng"));
        } else {

            map.put("lat", CoordinateStore.getInstance().getLatitude());
            map.put("lng", CoordinateStore.getInstance().getLongitude());
        }
        c_2.b("photo", map.toString());
        new PostRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObj = new JSONObject(response.toString());
                    int result = jsonObj.optInt("result");
                    int code = jsonObj.optInt("code");
                    int status = jsonObj.optInt("status");
                    c_2.a(logTag, code + "---" + result + ":" + jsonObj.toString());
                    // Only result 1 counts as accepted; the status value then picks the next
                    // screen.
                    if (result == 1) {
                        //移除终点偏移后的坐标缓存
                        CoordinateStore.getInstance().setLatitude(null);
                        CoordinateStore.getInstance().setLongitude(null);
                        //上传成功，停止定位
                        locationClient.stopLocation();
                        // Status 31 opens AppraiseActivity; any other accepted status simply
                        // finishes this page.
                        if (status == 31) {
                            Intent returnIntent = new Intent(context, AppraiseActivity.class);
                            startActivity(returnIntent);
                            finish();
                        } else {
                            Intent returnIntent = new Intent(context, Inwork.class);
                            returnIntent.putExtra("orderId", AppState.currentOrder.getOrderId());
                            finish();
                        }
                        //清除所有照片缓存
                        MediaFileUtil.clearCache();
                    } else {
                        // A rejected submit shows the server's msg and re-enables the button so
                        // the user can retry.
                        String msg = jsonObj.optString("msg");
                        ToastUtil.show(context,"上传失败" + msg);
                        uploadButton.setClickable(true);
                    }
                } catch (Exception e) {
                    uploadButton.setClickable(true);
                }
            }

            @Override
            public void onFailure(Object err) {
                uploadButton.setClickable(true);
            }
        }).execute(url, map);
    }

    /**
     * 准备拍照
     */
    private void prepareCapture() {
        // Prepares the capture: it gets the TakePhoto instance and sets its options, then creates
        // the target file whose URI the dialog or direct capture passes to onPickFromCapture.
        takePhoto = getTakePhoto();
        //这里可以设置最大的图片大小
        com.jph.takephoto.compress.CompressConfig.Builder config = new com.jph.takephoto.compress.CompressConfig.Builder();
        //1024 * 100
        config.setMaxSize(1024*100)
                .setMaxPixel(1920).enableReserveRaw(false)  //最大像素，如果拍照的像素超出这个值，拍照的图片质量默认是会进行压缩的
                .create();
        TakePhotoOptions.Builder type = new TakePhotoOptions.Builder();
        //开启原生拍照功能
        type.setWithOwnGallery(true);
        // Image correction is turned off and the library's own gallery is used for the capture.
        type.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(type.create());
        // The file name is the current millisecond time, so each click gets a distinct file in the
        // app's private Pictures directory.
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        // This URI is the capture target; compressAndUpload later replaces it with the compressed
        // file's URI before savePhotos stores it.
        photoUri = Uri.fromFile(photoFile);
    }

    /**
     * 显示提示照片的对话框
     */
    private void showPhotoDialog(int currentIndex) {
        // A stored value of 0 skips the hint dialog and starts the camera at once; when the key is
        // absent the default 3 shows the dialog.
        int show = showPrefs.getInt("show", 3);
        //0:不显示提示框，直接拍照
        if(show==0){
            takePhoto.onPickFromCapture(photoUri);
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_image_show, null);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_notice_confirm);
        ImageView image = (ImageView) view.findViewById(R.id.iv_ima);
        ImageView close = (ImageView) view.findViewById(R.id.iv_colse);
        TextView tv_top = (TextView) view.findViewById(R.id.tv_top);
        TextView textView = (TextView) view.findViewById(R.id.tv_pic_dis);
        // A null URI, whether a placeholder or a missing key, shows a sample image and a confirm
        // button, while a stored URI shows a preview and a retake button.
        boolean isEmpty = photoUris.get(currentIndex) == null;
        Uri uri = photoUris.get(currentIndex);
        if (isEmpty) {
            tv_top.setText("目的地照");
            btn_confirm.setText("确定");
        } else {
            tv_top.setText("照片预览");
            btn_confirm.setText("重拍");
        }
        switch (currentIndex) {
            case 1:
                if (isEmpty) {
                    // Service types -1 and -2 get a different sample image for slot 1; the other
                    // slots do not depend on service type.
                    if (AppState.currentOrder.getServiceType() == -1||AppState.currentOrder.getServiceType()==-2) {
                        image.setImageResource(R.drawable.chakan_zhaopian);
                    } else {
                        image.setImageResource(R.drawable.zhongdian_zhaopian);
                    }
                } else {
                    image.setImageURI(uri);
                }
                textView.setText("完整清晰的拍摄目的地照片。");
                break;
            case 2:
                if (isEmpty) {
                    image.setImageResource(R.drawable.zhongdian_zhaopian);
                } else {
                    image.setImageURI(uri);
                }
                textView.setText("完整清晰的拍摄目的地照片2。");
                break;
            case 3:
                if (isEmpty) {
                    image.setImageResource(R.drawable.zhongdian_zhaopian);
                } else {
                    image.setImageURI(uri);
                }
                textView.setText("其他补充照片。");
                break;
            case 4:
                // The work-order slot overrides the title set above for both the empty and the
                // preview state.
                tv_top.setText("工单照");
                if (isEmpty) {
                    image.setImageResource(R.drawable.zhongdian_gongdan_zhaopian);
                } else {
                    image.setImageURI(uri);
                }
                textView.setText("完整清晰的拍摄工单照片。");
                break;
        }
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture starts with the URI prepareCapture created for this click, so a retake
                // writes to a new file rather than the previous one.
                takePhoto.onPickFromCapture(photoUri);
                photo_dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo_dialog.dismiss();
            }
        });
        // A new dialog is built on each call, and the field is reassigned so the button listeners
        // dismiss the current one.
        photo_dialog = new Dialog(this, R.style.bubble_dialog);
        photo_dialog.setContentView(view);
        photo_dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = photo_dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point size = ScreenUtil.getScreenSize(this);
        // The division is done in integers before rounding: a 1080 px wide screen gives 5400 / 7 =
        // 771 px.
        lp.width = Math.round(size.x * 5 / 7);
        dialogWindow.setAttributes(lp);
        // Any exception from show is only printed, and the dialog is skipped for this click.
        try {
            if (!photo_dialog.isShowing()) {
                photo_dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 拍摄工单照之后规划行车路线
     */
    private void planDriveRoute() {
        // The route ends at the last geocoded point, so planning is skipped until the first
        // geocode has filled lat and lng.
        if (locationInfo.get("lat") == null || locationInfo.get("lng") == null) {
            ToastUtil.show(context,"定位中,请稍后重试");
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        // The same prefs hold the start point read here and dis_moved, which the route callback
        // reads and uploadTrace removes.
        orderPrefs = getSharedPreferences("moreorder", 0);
        // The end point is the last geocoded position, which for highway addresses may be the POI
        // point chosen by the second lookup.
        LatLonPoint mEndPoint = new LatLonPoint(Double.valueOf(locationInfo.get("lat")), Double.valueOf(locationInfo.get("lng")));
        String lat = orderPrefs.getString("start_lat", "");
        String lng = orderPrefs.getString("start_lng", "");
        LatLonPoint mStartPoint = null;
        // If either stored start coordinate is empty, the order's own latitude and longitude
        // become the start.
        if (lat.isEmpty() || lng.isEmpty()) {
            ToastUtil.show(context,"起点丢失,以建单事故点作为起点");
            mStartPoint = new LatLonPoint(AppState.currentOrder.getLatitude(), AppState.currentOrder.getLongitude());
        } else {
            mStartPoint = new LatLonPoint(Double.valueOf(lat), Double.valueOf(lng));
        }
        // The recorded trace is converted twice, into navigation locations and then into
        // LatLonPoints, and the result is passed as waypoints to the route query.
        List<LatLonPoint> pointList = PathConverter.toLatLonPoints(PathConverter.toNaviLocations(new TraceRecorder().getNaviTrace()));
        logRoutePoints(pointList, mStartPoint, mEndPoint);
        // The search uses the application object as its context; its callback outlives the query
        // and touches this activity's views.
        RouteSearch routeSearch = new RouteSearch(MyApplication.currentApp);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // Any failure code, null result or empty path list hides the loader and ends the
                // flow without posting a trace.
                if (errorCode != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
                    loadingView.setVisibility(View.GONE);
                    ToastUtil.show(context,"轨迹规划失败");
                    return;
                }
                final List<DrivePath> drivePaths = result.getPaths();
                List<LatLng> list = new ArrayList<>();
                String pointsList = "";
                // Only the first path is used; its step polylines are concatenated as "lng,lat|",
                // e.g. points (30.1, 120.2) and (30.2, 120.3) give "120.2,30.1|120.3,30.2|".
                for (DriveStep ds : drivePaths.get(0).getSteps()) {
                    for (LatLonPoint point : ds.getPolyline()) {
                        pointsList = pointsList + point.getLongitude() + "," + point.getLatitude() + "|";
                        LatLng mPoint = new LatLng(point.getLatitude(), point.getLongitude());
                        list.add(mPoint);
                    }
                }
                // The planned distance in metres is truncated to an int, so 12345.8 m becomes
                // 12345.
                int distanceYuanshi = (int) drivePaths.get(0).getDistance();
                // The dis_moved value is only written to the debug log here and is not sent.
                float distanceNow = orderPrefs.getFloat("dis_moved", 0);
                DebugLog.write("道路轨迹点规划获取的行驶里程:" + distanceYuanshi + "|纠偏计算的行驶里程" + distanceNow + "<br/>");
                uploadTrace(pointsList, distanceYuanshi, mEndPoint);

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        //组装数据进行规划
        int poi = 0;
        // The strategy stays 0 unless no waypoints exist and free_km > plan_km > throw_base_km;
        // for example 30 > 20 > 10 selects 2, while plan_km equal to free_km keeps 0.
        OrderInfo order = AppState.currentOrder;
        //无轨迹点且满足里程条件时改用规划策略2
        if(pointList.size() == 0 && order.getFree_km() > order.getPlan_km() && order.getPlan_km() > order.getThrow_base_km()){
            poi = 2;
        }
        // The query carries the strategy and waypoints with no avoid areas and an empty avoid
        // road.
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(
                new RouteSearch.FromAndTo(mStartPoint, mEndPoint),
                poi, pointList, null, "");
        //开始计算规划
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * Builds the waypoint string on a separate thread and writes the start, end and waypoints to
     * DebugLog; it does not affect the route search.
     */
    private void logRoutePoints(List<LatLonPoint> pointList, LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pointStr = "";
                for (LatLonPoint point : pointList) {
                    pointStr += point.getLongitude() + "," + point.getLatitude() + "|";
                }
                DebugLog.write("<br/>---起点:" + mStartPoint.toString() + "&终点:" + mEndPoint.toString() + "---<br/>---途经点lng+lat:" + pointStr + "<br/>");
            }
        }).start();
    }

    /**
     * 上传行驶轨迹规划后的点位和行驶里程
     *
     * @param trace      行驶轨迹点位
     * @param distance   行驶里程（m）
     * @param mEndpPoint 终点
     */
    private void uploadTrace(String trace, final int distance, LatLonPoint mEndpPoint) {
        // Built from locationInfo as "lng,lat|", the same format as the planned polyline, and used
        // only when trace is null.
        String mCenterPoint = locationInfo.get("lng") + "," + locationInfo.get("lat") + "|";
        if (trace == null) {
            trace = mCenterPoint;
        }
        // The order id is inserted into SUBMIT_FINISH_URL, the endpoint for the trace and
        // distance.
        String url = String.format(AppConfig.SUBMIT_FINISH_URL, AppState.currentOrder.getOrderId());
        Map<String, Object> param = new HashMap<>();
        param.put("lat", mEndpPoint.getLatitude());
        param.put("lng", mEndpPoint.getLongitude());
        // The metre count is sent in kilometres through DistanceFormat, e.g. 12345 m is passed as
        // 12.345.
        param.put("distance", DistanceFormat.format(distance / 1000.0F));
        param.put("trace_data", trace);
        // The distance in metres is kept in AppState whether or not the post succeeds.
        AppState.traceDistance = distance;
        c_2.b("photoend", param.toString());
        new AccountTypeTask(getApplicationContext(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    int result = jsonObject.getInt("result");
                    // Only result 1 removes dis_moved from the prefs, so a failed post leaves that
                    // value stored.
                    if (result == 1) {
                        loadingView.setVisibility(View.GONE);
                        orderPrefs.edit().remove("dis_moved").commit();
                    } else {
                        loadingView.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "轨迹提交失败", Toast.LENGTH_SHORT).show();
                        onResume();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingView.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "轨迹提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object err) {
                loadingView.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "轨迹提交失败", Toast.LENGTH_SHORT).show();
            }
        }).execute(url, param);
    }


    /**
     * Releases the location client; it is created once in onCreate and is not recreated.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Slot visibility depends on the current order's service type and is checked again on
        // every resume.
        if(AppState.currentOrder!=null){
            // The two branches together hide slots 2 and 3 for every service type of 1 or less;
            // only types above 1 show them.
            if(AppState.currentOrder.getServiceType()<=1&&AppState.currentOrder.getServiceType()!=-1){
                photoLayout2.setVisibility(View.INVISIBLE);
                photoLayout3.setVisibility(View.INVISIBLE);
            }else if(AppState.currentOrder.getServiceType()==-1){
                photoLayout2.setVisibility(View.INVISIBLE);
                photoLayout3.setVisibility(View.INVISIBLE);
            }
            else{
                photoLayout2.setVisibility(View.VISIBLE);
                photoLayout3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a restored URI in the matching slot view; indexes other than 1 to 4 are ignored.
     */
    private void loadPhotoView(int index) {
        Uri uri = photoUris.get(index);
        switch (index) {
            case 1:
                photoView1.setImageURI(uri);
                break;
            case 2:
                photoView2.setImageURI(uri);
                break;
            case 3:
                photoView3.setImageURI(uri);
                break;
            case 4:
                photoView4.setImageURI(uri);
                break;
        }
    }



    /**
     * Fetches the upload token off the main thread, then compresses, watermarks and uploads on the
     * main thread in onPostExecute.
     */
    private class UploadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // The single parameter is the token URL passed by startUpload.
            return readPhoto(params);
        }

        @Override
        protected void onPostExecute(String token) {
            // A null token from readPhoto sends compressAndUpload down its failure path.
            compressAndUpload(token);

        }

        /**
         * Returns the body of a GET on params[0], or null when that body is empty or the request
         * throws IOException.
         */
        protected String readPhoto(String... params) {
            String filePath = null;


            try {
                // The string read here is what compressAndUpload passes as the token to
                // UploadManager.put.
                filePath = ScreenUtil.httpGet(context, params[0]);
                if (ScreenUtil.isEmpty(filePath)) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
            return filePath;
        }

        /**
         * Every outcome, whether a missing token, an exception or the completion callback, hides
         * the progress views and sets photoReady back to true.
         */
        protected void compressAndUpload(final String path) {
            if (path != null) {
                // A new UploadManager is built for each upload using the zone from
                // unnamed.QiNiuConfig.
                final com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(unnamed.QiNiuConfig.zone).build());
                try {
                    // Compresses the captured photoFile to at most 1080 px wide, JPEG at quality
                    // 100, into the public Pictures directory.
                    File file = new com.nanchen.compresshelper.CompressHelper.Builder(context)
                            .setMaxWidth(1080F)
                            .setQuality(100)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .build()
                            .compressToFile(photoFile);
                    //添加水印
                    SharedPreferences shared = getSharedPreferences("saveUserName", 0);
                    // The stored user name, empty if none was saved, is drawn into the watermark
                    // with the address, order id and the "END#" marker.
                    String userName = shared.getString("username", "");

                    // The watermark address comes from the latest geocode, or else from
                    // AppState.locationInfo.
                    String address = TextUtils.isEmpty(locationInfo.get("address")) ? AppState.locationInfo.get("address") : locationInfo.get("address");

                    // The decoded compressed file is watermarked; the stored file itself stays
                    // without the watermark.
                    Bitmap mutableBitmap = WatermarkUtil.addWatermark(context, BitmapFactory.decodeFile(file.toString()), userName, address, AppState.currentOrder.getOrderId(), "END#");
                    c_2.b("图片大小", mutableBitmap.getWidth() + "*" + mutableBitmap.getHeight() + "--" + FileUtils.getFileSize(file.getPath()));
                    // The slot will show and persist the compressed file's URI, not the original
                    // capture.
                    photoUri = Uri.fromFile(file);
                    // The watermarked bitmap is uploaded as bytes at quality 100 with a null key
                    // and the fetched token.
                    uploadManager.put(BitmapUtil.compressToBytes(mutableBitmap, 100), null, path, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                            // Success is judged only by a hash in the response; the response info
                            // is not consulted.
                            if (response != null && !response.isNull("hash")) {
                                String photoHash = response.optString("hash");
                                c_2.b("照片测试上传的hash", photoHash);
                                // The hash goes into the slot chosen at click time, so
                                // currentIndex must still hold that slot here.
                                photoHashes.put(currentIndex, photoHash);
                                uploadProgressBar.setProgress(100);
                                uploadProgressBar.setVisibility(View.GONE);
                                loadingView.setVisibility(View.GONE);
                                ToastUtil.show(context,"上传成功");
                                // savePhotos must run first, because it puts the new URI into
                                // photoUris, which onPhotosChanged checks.
                                savePhotos();
                                onPhotosChanged();
                                //发现照片不为空
                                if (currentIndex == 1&&photoUris.get(1)!=null) {
                                    // After a slot-1 upload, the next geocode result is also saved
                                    // into CoordinateStore for submit.
                                    needLocationSave = true;
                                }
                            } else {
                                uploadProgressBar.setVisibility(View.GONE);
                                loadingView.setVisibility(View.GONE);
                                ToastUtil.show(context,"上传失败,请重新拍照");
                            }
                            // Clicks are allowed again on both success and failure of the upload.
                            photoReady = true;
                        }
                    }, new com.qiniu.android.storage.UploadOptions(null, "image/jpeg", false, new com.qiniu.android.storage.UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            // The fraction becomes a truncated percent: 0.375 shows 37.
                            uploadProgressBar.setProgress((int) (percent * 100));
                            uploadProgressBar.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    }, null));
                } catch (Exception e) {
                    // A compression, decode, watermark or upload setup error ends here with the
                    // same message as a failed upload.
                    e.printStackTrace();
                    uploadProgressBar.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    ToastUtil.show(context,"上传失败,请重新拍照");
                    photoReady = true;
                }
            } else {
                // With no token no upload is tried, and the user must capture again.
                uploadProgressBar.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                ToastUtil.show(context,"上传失败,请重新拍照");
                photoReady = true;
            }
            super.onPostExecute(path);
        }

    }

}
