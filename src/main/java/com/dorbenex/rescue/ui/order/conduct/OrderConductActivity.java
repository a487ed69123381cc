/*
 * Shows a map for an order in progress, finds the device once, plans a driving route to the
 * order's target and draws it. initView loads the order detail and sets up the map and a one-shot
 * location client. The view model's refreshEvent runs startSingleLocate; onLocationChanged picks
 * the target by order status and calls searchRouteResult. The async result comes back in
 * onDriveRouteSearched, which replaces the drawn route and sets the hint text. backEvent opens
 * turn-by-turn navigation to the same target, and event-bus messages that match orderId close,
 * reload or hand the order off to the photo screen.
 */
package com.dorbenex.rescue.ui.order.conduct;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProviders;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.ActivityOrderConductBinding;
import com.dorbenex.rescue.service.bean.OrderCloseEntity;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zy.multistatepage.MultiStateContainer;

import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseActivity;

import unnamed.DrivingRouteOverlay;
import unnamed.ContentPageState;
import unnamed.ErrorView;
import unnamed.LoadingView;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;

/**
 * Implements both the route-search and location listeners, so every route result and location fix
 * is delivered to this activity.
 */
public class OrderConductActivity extends BaseActivity<ActivityOrderConductBinding, OrderConductViewModel> implements RouteSearch.OnRouteSearchListener, AMapLocationListener {

    /**
     * Looked up in onCreate; the map lifecycle is forwarded to it from onCreate, onResume,
     * onPause, onSaveInstanceState and onDestroy.
     */
    private MapView mMapView = null;
    /**
     * Created in initLocation; onDestroy and startSingleLocate call it directly, so initLocation
     * must have run before either of them.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Read from the launching intent and compared with the id of every event-bus message, so
     * messages for other orders are ignored.
     */
    public String orderId;

    /**
     * Navigation target, rebuilt on each backEvent from the order's current status.
     */
    private Poi end;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private RouteSearch routeSearch;//设置起始位置x,y和目的地经纬度
    private DriveRouteResult mDriveRouteResult;//行车路线对象
    private UiSettings mUiSettings;//设置地图控制ui选项
    private MultiStateContainer multiStateContainer;//缺省页
    /**
     * Route currently drawn on the map; it stays null until the first successful search, and
     * CurrentLocation does nothing until then.
     */
    private DrivingRouteOverlay drivingRouteOverlay;


    /**
     * Returning true marks every marker click as handled, so the map's own reaction to marker taps
     * does not run.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            return true;
        }
    };

    /**
     * Reuses an existing AMap if there is one, but always creates a fresh RouteSearch that reports
     * back to this activity.
     */
    private void initAMap() {
        if (aMap == null) {
            aMap = binding.mapView.getMap();
        }
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setTiltGesturesEnabled(false);//正
        //初始化定位蓝点样式类myLocationStyle.myLocationType（）设置定位蓝点的Style
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);//连续定位、蓝点不会移动到地图中心点，并且蓝点会跟随设备移动。
        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圈的填充颜色的方法。
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圈的边框颜色的方法。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * Configures a battery-saving, single-fix client without starting it; a fix is only requested
     * in startSingleLocate.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果：
        //该方法默认为false。
        mLocationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 当前位置
     */
    public void CurrentLocation() {
        // Zooms to the bounds of the drawn route rather than centring on the device.
        if (drivingRouteOverlay == null) {
            return;
        }
        drivingRouteOverlay.zoomToSpan();
    }


    /**
     * Observers are bound to this activity's lifecycle; each one acts only when the message's id
     * equals orderId.
     */
    public void initMessenger() {
        // 订单取消
        LiveEventBus.get("ORDER_CANCEL_TOKEN", OrderCloseEntity.class).observe(this, order -> {
            if (order.getId().equals(orderId)) {
                // Clears the app-wide in-progress flag before closing, since the order was
                // cancelled.
                AppState.isOrderInProgress = false;
                finish();
            }
        });
        // 订单刷新
        LiveEventBus.get("ORDER_REFRESH_TOKEN", OrderCloseEntity.class).observe(this, order -> {
            if (order.getId().equals(orderId)) {
                // Reloads both the order detail and the last order so the screen reflects the
                // change.
                viewModel.orderDetail(orderId);
                viewModel.lastOrder();
            }
        });
        // 空跑
        LiveEventBus.get("ORDER_EMPTY_TOKEN", OrderCloseEntity.class).observe(this, order -> {
            if (order.getId().equals(orderId)) {
                // Passes the order on to PhotographNextActivity with orderType 2, then finishes
                // this screen so it cannot be returned to.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putInt("orderType", 2);
                startActivity(PhotographNextActivity.class, bundle);
                finish();
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();
        //解析参数
        orderId = getIntent().getExtras().getString("orderId");
    }

    @Override
    public void initView() {
        super.initView();
        unnamed.StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.statusView);
        // 缺省页设置
        multiStateContainer = com.zy.multistatepage.MultiStatePage.bindMultiState(binding.bottomPanel, v -> {
            multiStateContainer.show(new LoadingView());
            viewModel.orderDetail(orderId);

        });
        // Loading is shown until onLocationChanged switches to content or a failure switches to
        // the error view.
        multiStateContainer.show(new LoadingView());
        initAMap();
        onClick();
        initLocation();
        viewModel.orderDetail(orderId);
        viewModel.initContext(this);
        initMessenger();
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Status "3" navigates to the order's lat/lng; any other status uses dest_lat/dest_lng,
        // the same choice onLocationChanged makes.
        viewModel.uiEvents.backEvent.observe(this, v -> {
            if (viewModel.orderDetailEntity.getStatus().equals("3")) {
                end = new Poi("目的地", new LatLng(Double.parseDouble(viewModel.orderDetailEntity.getLat()), Double.parseDouble(viewModel.orderDetailEntity.getLng())), "");
            } else {
                end = new Poi("目的地", new LatLng(Double.parseDouble(viewModel.orderDetailEntity.getDest_lat()), Double.parseDouble(viewModel.orderDetailEntity.getDest_lng())), "");

            }
            // Only the end point is supplied, with the driver navigation type and the navigation
            // page.
            AmapNaviParams naviParams = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
            //启动组件
            naviParams.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);
            AmapNaviPage.getInstance().showRouteActivity(this, naviParams, null);
        });
        // Each refresh asks for a new location fix, which in turn starts a new route search.
        viewModel.uiEvents.refreshEvent.observe(this, v -> startSingleLocate());
    }

    public void onClick() {
        binding.locationImage.setOnClickListener(view -> {
            CurrentLocation();
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取地图控件引用
        mMapView = findViewById(R.id.mapView);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and released before the map is destroyed.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // 1000 is the route service's success code; any other code shows a toast and the error
        // view.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // Only the first returned path is drawn and timed.
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Removes the old route first so repeated refreshes do not leave several
                    // routes on the map.
                    if (drivingRouteOverlay != null) drivingRouteOverlay.removeFromMap(); // the previous route
                    drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.removeFromMap();
                    // Status "3" draws the route with mode 1 and updates the hint; other statuses
                    // draw with mode 2 and leave the hint as it is.
                    if (viewModel.orderDetailEntity.getStatus().equals("3")) {
                        drivingRouteOverlay.addToMap(1);
                        // Duration is in seconds, and integer division gives whole minutes: 1500 s
                        // gives 25. With a time limit of 20 the hint is "25"; with a limit of 30
                        // it is "30", so the hint always shows the larger of the two.
                        long time = drivePath.getDuration() / 60;
                        if (time > viewModel.orderDetailEntity.getTimeLimit()) {
                            // 超时
                            viewModel.hintText.set(time + "");
                        } else {
                            // 未超时
                            viewModel.hintText.set(viewModel.orderDetailEntity.getTimeLimit() + "");
                        }
                    } else {
                        drivingRouteOverlay.addToMap(2);
                    }
                    // Fits the camera to the new route.
                    drivingRouteOverlay.zoomToSpan();
                } else if (result.getPaths() == null) {
                    ToastUtils.showShort("对不起，没有搜索到相关路径规划！");
                    multiStateContainer.show(new ErrorView());
                }
            } else {
                ToastUtils.showShort("对不起，没有搜索到相关数据！");
                multiStateContainer.show(new ErrorView());
            }
        } else {
            ToastUtils.showShort("对不起，没有搜索到相关数据！");
            multiStateContainer.show(new ErrorView());
        }
    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed without calling super, so back never closes this screen; in the
        // code shown, it only closes through the finish() calls in the bus observers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showShort("请完成这笔订单");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // On a missing fix or a non-zero error code, shows the error view and skips the route
        // search.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            ToastUtils.showShort(aMapLocation == null ? "定位失败" : "定位失败：" + aMapLocation.getErrorInfo());
            multiStateContainer.show(new ErrorView());
            return;
        }
        // The target depends on order status and mirrors backEvent; the coordinate strings are
        // parsed with Double.parseDouble.
        if (viewModel.orderDetailEntity.getStatus().equals("3")) {
            searchRouteResult(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), new LatLonPoint(Double.parseDouble(viewModel.orderDetailEntity.getLat()), Double.parseDouble(viewModel.orderDetailEntity.getLng())));
        } else {
            searchRouteResult(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), new LatLonPoint(Double.parseDouble(viewModel.orderDetailEntity.getDest_lat()), Double.parseDouble(viewModel.orderDetailEntity.getDest_lng())));
        }
        // Content is shown as soon as the search is requested, before the route result arrives.
        multiStateContainer.show(new ContentPageState());
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
        // Reloads the last order every time the screen returns to the foreground.
        viewModel.lastOrder();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * A null start or end point shows the error view instead of searching.
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {
        if (startPoint == null) {
            ToastUtils.showShort("定位中，稍后再试...");
            multiStateContainer.show(new ErrorView());
            return;
        }

        if (endPoint == null) {
            ToastUtils.showShort("终点未设置");
            multiStateContainer.show(new ErrorView());
            return;
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // 第二个参数表示路径计算策略，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路

        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        // Strategy 0 with no waypoints, avoid areas or avoid road; the result arrives
        // asynchronously in onDriveRouteSearched.
        routeSearch.calculateDriveRouteAsyn(query);
    }


    public void startSingleLocate() {
        // Stopping first means a new single fix is requested even if an earlier request is still
        // pending.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_conduct;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public OrderConductViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The view model comes from the app factory and is scoped to this activity.
        return ViewModelProviders.of(this, factory).get(OrderConductViewModel.class);
    }
}
