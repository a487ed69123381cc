/*
 * Shows a map centred on the device with a marker pinned to the screen centre, and drives the
 * on-duty order switch. Map location updates store the position in AppState and, once the view
 * model's pendingInit flag is cleared, centre the camera and create the marker. Each time the
 * camera stops, the marker bounces and a one-result POI search around it fills the marker's info
 * window. initView and the order switch set locationType, then a one-shot location fix calls
 * startOrder or stopOrder, whose view-model events start or stop JjSosLongService. New-order bus
 * messages open an OrderXpopup that closes itself after 30 seconds.
 */
package com.dorbenex.rescue.ui.main.viewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorbenex.rescue.BR;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.databinding.MainVpFragmentBinding;
import com.dorbenex.rescue.service.JjSosLongService;
import com.dorbenex.rescue.service.bean.MsgOneEntity;
import com.dorbenex.rescue.utils.SoundPlayer;
import com.dorbenex.rescue.view.xpopup.OrderXpopup;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseApplication;
import me.dorbenex.rescue.base.BaseFragment;

import unnamed.AppContext;
import unnamed.Messenger;
import unnamed.StringUtils;

/**
 * The fragment is its own listener for blue-dot location changes, camera moves, POI search results
 * and info-window views, all registered in initAMap.
 */
public class MainVpFragment extends BaseFragment<MainVpFragmentBinding, MainVpViewModel> implements AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener,PoiSearch.OnPoiSearchListener, AMap.InfoWindowAdapter{

    private MapView mMapView = null;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    public AMapLocationClient mLocationClient = null;
    private UiSettings mUiSettings;
    private OrderXpopup orderXpopup;
    /**
     * What the next one-shot location fix should do: 0 nothing, 1 start taking orders, 2 stop; the
     * location listener resets it to 0 after acting and on a failed fix.
     */
    private int locationType = 0;
    /**
     * Created once in initAMap with a one-item query; each bounce sets a new 100 m bound around
     * the marker before searching.
     */
    private PoiSearch search;
    /**
     * Held at the screen centre by pixel position, so it always marks the point under the centre
     * as the map is dragged.
     */
    private Marker mPositionMark;
    private BitmapDescriptor moveBitmap;
    /**
     * Built lazily on the first bounce and reused; its pixel range is fixed from the map height at
     * that moment.
     */
    private ValueAnimator animator = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; runs the popup auto-close.
     */
    private final Handler handler = new Handler();

    /**
     * Closes the new-order popup if it is still open; every new popup removes the earlier posting
     * first, so only the latest popup's timer runs.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (orderXpopup != null && orderXpopup.isShown()) {
                orderXpopup.dismiss();
            }
        }
    };


    private void CurrentLocation() {
        // Without a blue-dot fix there is nothing to centre on, so the call does nothing.
        if(aMap.getMyLocation() == null) {
            return;
        }
        // Moves to the latest blue-dot position at zoom 19.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()),19.0F);
        aMap.animateCamera(update);
    }

    private void animMarker() {
        // Later bounces reuse the animator together with its end listener, so every bounce ends in
        // a POI search.
        if (null != this.animator) {
            this.animator.start();
        } else {
            // 属性动画中的动画方式，第一个参数为起始Y坐标，第二个参数为结束Y坐标
            // createMovingPosition中已将mPositionMark.setPositionByPixels操作完成，故Y值从mapView.getHeight() / 2开始
            animator = ValueAnimator.ofFloat(mMapView.getHeight() / 2, mMapView.getHeight() / 2 - 30);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(150);
            // One repeat in REVERSE mode: the marker rises 30 px over 150 ms and falls back over
            // another 150 ms; on a 1000 px tall map y goes 500 to 470 and back to 500.
            animator.setRepeatCount(1);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(animation -> {
                Float value = (Float) animation.getAnimatedValue();
                // x stays at the horizontal centre; only y moves.
                mPositionMark.setPositionByPixels(mMapView.getWidth() / 2, Math.round(value));
            });
            // onAnimationEnd fires after the reverse pass, so the search uses the marker's
            // position once it is back at the centre.
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Bounds the search to 100 m around the marker; results arrive asynchronously
                    // in onPoiSearched.
                    search.setBound(new PoiSearch.SearchBound(new LatLonPoint(mPositionMark.getPosition().latitude, mPositionMark.getPosition().longitude), 100));
                    search.searchPOIAsyn();
                }
            });
            animator.start();
        }
    }

    private void createMovingPosition() {
        // Removing the previous marker keeps a single centre marker on the map.
        if (null != mPositionMark) {
            mPositionMark.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        // The coordinate is only a placeholder; setPositionByPixels below pins the marker to the
        // screen centre instead.
        LatLng cameraPos = new LatLng(0, 0);
        markerOptions.position(cameraPos);
        markerOptions.icon(moveBitmap);
        mPositionMark = aMap.addMarker(markerOptions);
        mPositionMark.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
        mPositionMark.setClickable(false);
    }

    private void initAMap() {

        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        // 自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        // 设置定位蓝点的展现模式
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        //去掉accuracy circle
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeColor(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(markerClickListener);
        aMap.setOnMyLocationChangeListener(this);
        // Empty keyword, type and city with page size 1 and page 1, so each search returns at most
        // one POI.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        query.setPageNum(1);
        search = new PoiSearch(getContext(), query);
        search.setOnPoiSearchListener(this);
        // getInfoWindow supplies the whole info-window view for every marker.
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * Returns true for every marker, marking the click as handled.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            return true;
        }
    };


    /**
     * Builds the one-shot, battery-saving client whose listener carries out locationType; it only
     * runs through startSingleLocate.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null or failed fix drops the pending action and resets the switch to
                // AppState.isTakingOrders, undoing the user's toggle.
                if (location == null || location.getErrorCode() != 0) {
                    locationType = 0;
                    binding.orderSwitch.setChecked(AppState.isTakingOrders);
                    return;
                }
                // locationType is reset before the server call so a later fix does not repeat the
                // action; the view model closes the dialog when the request ends.
                switch (locationType) {
                    case 0:
                        break;
                    case 1:
                        locationType = 0;
                        showDialog();
                        viewModel.startOrder(location.getLongitude(), location.getLatitude());
                        break;
                    case 2:
                        locationType = 0;
                        showDialog();
                        viewModel.stopOrder(location.getLongitude(), location.getLatitude());
                        break;
                }
            }
        });

        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为Battery_Saving低功耗模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        //设置定位一次模式
        option.setOnceLocation(true);

        //设置定位参数
        mLocationClient.setLocationOption(option);
    }

    @Override
    public void initData() {
        super.initData();
    }

    public static MainVpFragment newInstance() {
        return new MainVpFragment();
    }

    /**
     * 更新信息窗内容
     *
     */
    private void render(Marker marker, View view) {
        String title = marker.getTitle();
        // An empty title leaves the layout's default text.
        if (!StringUtils.isEmpty(title)) {
            TextView textView = (TextView) view.findViewById(R.id.title);
            textView.setText(title);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Any code other than 1000, or no POIs, leaves the info window hidden.
        if (i != 1000 || poiResult == null || poiResult.getPois() == null || poiResult.getPois().size() < 1) {
            return;
        }
        // The title is set before showInfoWindow so that getInfoWindow renders it.
        mPositionMark.setTitle(poiResult.getPois().get(0).getTitle());
        mPositionMark.showInfoWindow();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh view is inflated each time the window is shown.
        View view = getLayoutInflater().inflate(R.layout.amap_poi_field, null);
        render(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public void initMessenger() {
        LiveEventBus.get("ORDER_NEW_TOKEN", MsgOneEntity.class).observe(this, data -> {
            // Only one order popup exists at a time: an open one is closed and replaced by the new
            // message.
            if (orderXpopup != null && orderXpopup.isShown()) {
                orderXpopup.dismiss();
            }
            orderXpopup = null;
            // Accepting sends the callback argument as the order id, with the last position stored
            // by onMyLocationChange.
            orderXpopup = new OrderXpopup(getContext(), data, v1 -> {
                showDialog();
                viewModel.orderAccept(v1.toString(), AppState.longitude, AppState.latitude);
            });

            new XPopup.Builder(getContext())
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .asCustom(orderXpopup)
                    .show();
            // Restarts the 30 000 ms auto-close timer for this popup.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 30000);
        });
        // A completed order refreshes the last-finished-order data and plays a sound.
        Messenger.getDefault().register(this, "ORDER_COMPLETE_TOKEN", () -> {
            viewModel.lastFinishOrder();
            SoundPlayer.getInstance().PlaySound(9);
        });
        Messenger.getDefault().register(this,"OUT_LOGIN_TOKEN",()->{
            // mServiceIntent is only set by an orderStartEvent, so logout stops the service only
            // if this fragment started it.
            if (null != mServiceIntent) {
                AppState.isTakingOrders = false;
                AppContext.getContext().stopService(mServiceIntent);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Order matters: aMap must exist before any location callback uses it, and initLocation
        // must run before startSingleLocate uses mLocationClient.
        initAMap();
        onClick();
        moveBitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_red_position);
        viewModel.initUserinfo();
        viewModel.lastFinishOrder();
        initMessenger();
        initLocation();
        // The first fix after the view is built asks the server to start taking orders.
        locationType = 1;
        startSingleLocate();
        // Off: start; on with no order in progress: stop; on with an order in progress: the switch
        // is forced back on and locationType is left as it is.
        binding.orderSwitch.setOnClickListener(v2 -> {
            if (!AppState.isTakingOrders) {
                locationType = 1;
            } else if (!AppState.isOrderInProgress) {
                locationType = 2;
            } else {
                binding.orderSwitch.setChecked(true);
            }
            // A new fix is requested in every branch.
            startSingleLocate();
        });
    }

    /**
     * Created on the first start event and reused to stop the same service.
     */
    Intent mServiceIntent;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // From Android O on the service is started as a foreground service, as background starts
        // are restricted there.
        viewModel.uiEvents.orderStartEvent.observe(this, voidArgs -> {
            if (null == mServiceIntent) {
                mServiceIntent = new Intent(getContext(), JjSosLongService.class);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getContext().startForegroundService(mServiceIntent);
            } else {
                getContext().startService(mServiceIntent);
            }
            binding.orderSwitch.setChecked(true);
        });
        viewModel.uiEvents.orderStopEvent.observe(this, voidArgs -> {
            if (null != mServiceIntent) {
                AppContext.getContext().stopService(mServiceIntent);
            }
            binding.orderSwitch.setChecked(false);
        });
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Hides the POI label while the map moves; the next search after the move shows it again.
        if (null != mPositionMark) {
            mPositionMark.hideInfoWindow();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (null != mPositionMark) {
            // Brought above other overlays, then bounced to trigger a search for the new centre.
            mPositionMark.setToTop();
            animMarker();
        }
    }

    public void onClick() {
        binding.locateButton.setOnClickListener(view -> {
            CurrentLocation();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View lastView = super.onCreateView(inflater, container, savedInstanceState);
        // MapView needs onCreate with the saved state before use; the onResume, onPause,
        // onSaveInstanceState and onDestroy overrides forward the rest of its lifecycle.
        mMapView = lastView.findViewById(R.id.tencentMap);
        mMapView.onCreate(savedInstanceState);
        return lastView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending auto-close so it does not run after the fragment is destroyed.
        handler.removeCallbacks(runnable);
        mMapView.onDestroy();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (null == location) {
            return;
        }
        // Every update refreshes AppState, which orderAccept reads for its coordinates.
        AppState.latitude = location.getLatitude();
        AppState.longitude = location.getLongitude();
        // pendingInit starts true and lastFinishOrder clears it when its request ends; setting it
        // back here makes centring and marker creation run once per clearing.
        if (!viewModel.pendingInit) {
            viewModel.pendingInit = true;
            CurrentLocation();
            createMovingPosition();
            viewModel.locationReady.set(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (null != mPositionMark) {
            mPositionMark.setToTop();
        }
        // Refreshes user info each time the page returns to the foreground.
        viewModel.userInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    public void startSingleLocate() {
        //开始定位
        stopLocate();
        mLocationClient.startLocation();
    }

    public void stopLocate() {
        //停止定位
        mLocationClient.stopLocation();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.main_vp_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.VpViewModel;
    }

    @Override
    public MainVpViewModel initViewModel() {
        // Built through AppViewModelFactory so the view model gets its repository.
        MainVpViewModel viewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(BaseApplication.getInstance())).get(MainVpViewModel.class);
        return viewModel;
    }

}
