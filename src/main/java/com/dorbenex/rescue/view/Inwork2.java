/*
 * Runs the screen a driver uses while working one rescue order, driven by the order's status code.
 * onResume fetches the order (or rebuilds it from JSON cached in the "moreorder" preferences) and
 * hands it to handleOrderStatus, which sets the prompts, picks the photo button's click action and
 * may start AMap route planning toward the accident point or the tow destination. Navigation
 * callbacks and a "location_in_background" broadcast both write AppState.currentLocation, which
 * most methods read. Moved distance builds up in the "dis_moved" preference in km and is sent to
 * the server with trace strings built from drive-route searches. The receiver registered in
 * onCreate, and unregistered in onDestroy, turns server pushes (cancel, reassign, edit, price
 * change, new order) into speech, preference edits and screen changes.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.a.d_2;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.ui.order.collection.CollectionActivity;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.application.MyApplication;
import com.dorbenex.rescue.http.AccountTypeTask;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.locationservicedemo.LocationService;
import com.dorbenex.rescue.model.NewOrder2;
import com.dorbenex.rescue.model.OrderInfo;
import com.dorbenex.rescue.popup.OrderPopupHelper;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.GuideUtil;
import com.dorbenex.rescue.util.LocationUpdater;
import com.dorbenex.rescue.util.DebugLog;
import com.dorbenex.rescue.util.DistanceFormat;
import com.dorbenex.rescue.util.LocationRecorder;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.TraceUtil;
import com.dorbenex.rescue.util.PathConverter;
import com.dorbenex.rescue.utils.NetworkUtils;
import com.dorbenex.rescue.util.TraceRecorder;
import com.c.a.c_2;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both navigation listener interfaces itself, so the shared AMapNavi engine and the
 * AMapNaviView report straight to this activity; most of the callbacks are left empty.
 */
public class Inwork2 extends Activity implements OnClickListener, AMapNaviListener, AMapNaviViewListener {

	private AMapNaviView naviView;
	/**
	 * Application-wide AMapNavi instance obtained in onCreate; this activity adds itself as a
	 * listener there and again in onInitNaviFailure, and stops and destroys the engine in
	 * onDestroy.
	 */
	public AMapNavi naviEngine;
	private AMap aMap;
	private LocationRecorder locationRecorder;
	/**
	 * Set by registerReceivers and cleared by onDestroy, so the receiver is registered once and
	 * unregistered at most once.
	 */
	private boolean receiverRegistered = false;
	com.amap.api.a.b_2 traceClient;

	public View progressBar;
	public TextView destinationText, routeDistanceText, movedDistanceText,takePhotoText;
	
	public MyBroadcastReciever orderReceiver;
	public Button signatureButton, kanchaButton, chejiaButton, shigongdanButton,callDiaoduButton;
	public ImageView chejiaMeanIcon,shigongdanMeanIcon, signatureMeanIcon, kanchaMeanIcon,takePhotoIcon,callCustomerIcon;
	public Button cancelButton;
	public LinearLayout iconMeanLayout;
	private Dialog dialog;
	public Button startNaviButton,coursePreviewButton;
	public SpeechSynthesizer speechSynthesizer = null;
	public String logTag = "Inwork";
	/**
	 * Time of the last back press that showed the exit hint, compared against a 2000 ms window in
	 * onKeyDown.
	 */
	private long lastBackPressTime;
	public Button popupButton;
	/**
	 * orderPrefs holds the cached order JSON ("orderjson"), the moved distance in km
	 * ("dis_moved"), the tow start coordinates as strings, and the extra-order flags "moreorder"
	 * and "reserve".
	 */
	SharedPreferences orderPrefs,offlinePrefs;

	/**
	 * The four route preferences toggled in showRouteOptionsDialog and passed to strategyConvert
	 * in that dialog's confirm handler; only avoidJam starts out true.
	 */
	boolean avoidJam = true;
	boolean avoidFee = false;
	boolean avoidHighway = false;
	boolean highwayPreferred = false;
	public boolean naviModeOn = false;

	/**
	 * Shared by every speech call on this screen. When buffering passes 80 percent while a
	 * new-order announcement is flagged, it clears the flag before starting the 30-second popup
	 * countdown, so the countdown starts once per announcement.
	 */
	public static SynthesizerListener speechListener = new SynthesizerListener(){
		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
			if(percent > 80 && AppState.newOrderSpeaking){
				AppState.newOrderSpeaking =false;
				OrderPopupHelper.startCountdown(30, OrderPopupHelper.currentPopup, false);
			}
		}
		
		@Override
		public void onCompleted(SpeechError error) {
		}
		
		@Override
		public void onEvent(int eventType, int value1, int value2, Bundle extras) {
			
		}
		
		@Override
		public void onSpeakBegin() {
			
		}
		
		@Override
		public void onSpeakPaused() {
			
		}
		
		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
			
		}
		
		@Override
		public void onSpeakResumed() {
			
		}
	};
	/**
	 * Navigation trace converted from traceRecorder just before an arrival route search; its first
	 * and last entries become route endpoints.
	 */
	private List<AMapNaviLocation> locationHistory = new ArrayList<AMapNaviLocation>();
	/**
	 * Reset to 0 before each arrival route search and incremented when a drive result arrives.
	 */
	int routeRequestCount = 0;
	/**
	 * Route polylines keyed from 1; joinLatLngs reads keys 1 to size in order, so the keys must be
	 * contiguous.
	 */
	Map<Integer, List<LatLng>> routeSegments = new HashMap<Integer, List<LatLng>>();
	/**
	 * Accumulates "lng,lat|" pairs from a drive route result before submission.
	 */
	private String traceBuffer = "";
	private RouteSearch routeSearch = null;
	/**
	 * Static, so the points outlive this activity instance; planTraceRoute empties it and
	 * planTrackRoute cuts it down to its last point.
	 */
	private static List<d_2> trackPoints = new ArrayList<d_2>();
	/**
	 * Distance in metres of the first path in the latest drive route result; submitted as the
	 * travelled distance.
	 */
	int routeDistance = 0;
	/**
	 * Order's accident coordinates, set after each order load and used for the 500 m warning in
	 * onLocationChange.
	 */
	private LatLonPoint accidentPoint;
	public TraceRecorder traceRecorder = null;
	/**
	 * Arms the one-time "almost at the accident point" warning; onLocationChange clears it once
	 * the warning has been spoken.
	 */
	private boolean arriveAlertPending;
	/**
	 * True while onResume is waiting for a first location; the location broadcast clears it and
	 * calls onResume again.
	 */
	private boolean waitingLocation = false;
	/**
	 * Navigation prompts are spoken only while this is true, which toggleNaviMode ties to
	 * navigation mode.
	 */
	private boolean navSpeakEnabled = false;
	/**
	 * Set when the tow start is recorded; the next onLocationChange runs requestStartRoute, which
	 * clears it again.
	 */
	private boolean needRouteFromStart = false;
	d_2 lastTrace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inwork);
		progressBar = findViewById(R.id.progressBar);
		destinationText = (TextView) findViewById(R.id.destination);
		routeDistanceText = (TextView) findViewById(R.id.distance_route);
		movedDistanceText = (TextView) findViewById(R.id.distance_moved);
		takePhotoText = (TextView) findViewById(R.id.tv_take_photo);
		
		callCustomerIcon = (ImageView) findViewById(R.id.tel_customer1);
		callCustomerIcon.setOnClickListener(this);
		
		popupButton = (Button) findViewById(R.id.show_popupwindow);
		popupButton.setOnClickListener(this);
		
		signatureButton = (Button) findViewById(R.id.signature);
		signatureButton.setOnClickListener(this);
		kanchaButton = (Button) findViewById(R.id.kance);
		kanchaButton.setOnClickListener(this);
		chejiaButton = (Button) findViewById(R.id.chejia);
		chejiaButton.setOnClickListener(this);
		shigongdanButton = (Button) findViewById(R.id.shigongdan);
		shigongdanButton.setOnClickListener(this);
		iconMeanLayout = (LinearLayout) findViewById(R.id.icon_mean);
		signatureMeanIcon = (ImageView) findViewById(R.id.signature_mean);
		kanchaMeanIcon = (ImageView) findViewById(R.id.kance_mean);
		chejiaMeanIcon = (ImageView) findViewById(R.id.chejia_mean);
		shigongdanMeanIcon = (ImageView) findViewById(R.id.shigongdan_mean);
		callDiaoduButton = (Button) findViewById(R.id.tel_customer2);
		callDiaoduButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.cancel_order);
		cancelButton.setOnClickListener(this);
		takePhotoIcon = (ImageView) findViewById(R.id.take_photo);
		takePhotoIcon.setOnClickListener(this);
		startNaviButton = (Button) findViewById(R.id.starNavi);
		startNaviButton.setOnClickListener(this);
		coursePreviewButton = (Button) findViewById(R.id.coursePreview);
		coursePreviewButton.setOnClickListener(this);
		
		// The map view must get savedInstanceState here, and its onResume, onPause and onDestroy
		// are forwarded from this activity's matching lifecycle methods.
		naviView = (AMapNaviView) findViewById(R.id.navi_view);
		naviView.onCreate(savedInstanceState);
		naviView.setAMapNaviViewListener(this);

		naviEngine = AMapNavi.getInstance(MyApplication.currentApp);
		naviEngine.addAMapNaviListener(this);
		aMap = naviView.getMap();

		locationRecorder = new LocationRecorder();
		orderPrefs = getSharedPreferences("moreorder", Context.MODE_PRIVATE);
		offlinePrefs = getSharedPreferences("offlineDate", this.MODE_PRIVATE);
		traceRecorder = new TraceRecorder();
		
        // The receiver is created before registerReceivers, which registers this field and would
        // otherwise be handed null.
        orderReceiver = new MyBroadcastReciever();
		registerReceivers();
		
		configNaviView();

		// Starts location early when nothing has been located yet; onResume repeats the same check
		// and waits for the broadcast.
		if(AppState.currentLocation.get("lat") == null){
			startLocationService();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The synthesizer is created only once; it must exist before handleOrderStatus, whose
		// branches all speak.
		initSpeech();
		naviView.onResume();
		
		// A missing "orderId" extra reads as 0; when online that sends the driver back to the main
		// screen, and when offline it only shows a toast and carries on with id 0.
		int orderid = getIntent().getIntExtra("orderId", 0);
		if (orderid == 0) {
			if(!NetworkUtils.isConnected(this)){
				ToastUtil.show(this, "请检查网络");
			}else{
			    returnToMain();
			}
		}
		c_2.b(logTag, "intent传过来的orderid:" + orderid);
		
		// Without a latitude the order cannot be routed, so this shows the progress bar and
		// returns; the "location_in_background" broadcast later hides it and calls onResume again.
		if(AppState.currentLocation.get("lat") == null){
			progressBar.setVisibility(View.VISIBLE);
			waitingLocation = true;
			startLocationService();	
			return;
		}

		new GetRequestTask(this, new ResponseCallback() {

			@Override
			public void onSuccess(Object response) {

				try {
					c_2.b(logTag, response.toString());
					// Caching the raw response lets onFailure and the two call buttons rebuild the
					// order when the network is down.
					orderPrefs.edit().putString("orderjson", response.toString()).commit();
					AppState.currentOrder = new OrderInfo(new JSONObject(response.toString()));
					handleOrderStatus(AppState.currentOrder);
					
					// The accident point and the alert flag are set here, after handleOrderStatus
					// returns, so onLocationChange can warn once the driver is within 500 m.
					accidentPoint = new LatLonPoint(AppState.currentOrder.getLatitude(), AppState.currentOrder.getLongitude());
					arriveAlertPending = true;
					
					LocationUpdater.upload(Inwork2.this);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(MyApplication.currentApp,
							"订单解析失败,请重启APP." + "错误码:" + e.toString());
					returnToMain();
				}

			}

			// On a failed request the cached JSON stands in for the server response; an empty
			// cache sends the driver to the main screen, and a parse error is only printed.
			@Override
			public void onFailure(Object response) {
				try {
					String json = orderPrefs.getString("orderjson", "");
					if(TextUtils.isEmpty(json)){
						ToastUtil.show(MyApplication.currentApp, "订单获取失败,请重启APP." + "错误码:请检查网络");
						returnToMain();
						return;
					}
					
					AppState.currentOrder = new OrderInfo(new JSONObject(json));
					handleOrderStatus(AppState.currentOrder);
					
					accidentPoint = new LatLonPoint(AppState.currentOrder.getLatitude(), AppState.currentOrder.getLongitude());
					arriveAlertPending = true;
					
					LocationUpdater.upload(Inwork2.this);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}).execute(String.format(AppConfig.ORDER_INFO_URL, orderid));

		// More orders may be offered only when neither a second order nor a reserved order is
		// stored; the else branch leaves canTakeMoreOrder as it was, and the "newOrder" broadcast
		// is ignored unless the flag is true.
		boolean moreOrder = orderPrefs.getBoolean("moreorder", false);
		boolean reserve = orderPrefs.getBoolean("reserve", false);
		c_2.b("再一单订单", moreOrder + "____" + reserve);
		if (!(moreOrder || reserve)) {
			c_2.b("再一单订单", "可以在接一单");
			AppState.canTakeMoreOrder = true;
		} else {
			c_2.b("再一单订单", "不能再接一单");

		}

	}

	private void returnToMain() {
		startActivity(new Intent(this, MainActivity2020.class));
		this.finish();
	}

	/**
	 * Opens the icon legend screen only when GuideUtil says it should be shown.
	 */
	private void openIconMean() {
		if (GuideUtil.shouldShowIconMean(this)) {
			Intent intent = new Intent(this, IconMeanActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Chooses the screen state from the order status code. Each branch sets the texts and speech,
	 * and most replace the photo button's click action. Codes 3 and 6 also plan a route and need
	 * AppState.currentLocation to hold lat and lng, which onResume checks first; every branch that
	 * speaks needs initSpeech to have run. An unknown code shows a toast and returns to the main
	 * screen.
	 */
	private void handleOrderStatus(OrderInfo orderinfo) {
		c_2.b(logTag, "当前订单状态:" + orderinfo.getOrderStatus());

		// Copied into AppState before the switch, because later screens and the call buttons read
		// these values from there.
		saveOrderFields(orderinfo);

		switch (orderinfo.getOrderStatus()) {
		case 0:
			if(!NetworkUtils.isConnected(this)){
				ToastUtil.show(this, "请检查网络");
			}else{
				returnToMain();
			}
			break;
		// Routes from the current location to the order's coordinates and sets the photo button to
		// the "arrived at accident point" confirmation; the survey button is also hidden when
		// getPhote_survey() is "1".
		case 3:

			double Lat = Double.valueOf(AppState.currentLocation.get("lat"));
			double Lng = Double.valueOf(AppState.currentLocation.get("lng"));
			List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
			List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
			startList.add(new NaviLatLng(Lat, Lng));
			endList.add(new NaviLatLng(orderinfo.getLatitude(),
					orderinfo.getLongitude()));

			destinationText.setText(orderinfo.getAddress());
			takePhotoText.setText("到达救援现场,并拍照");

			updateDistanceText();
			setArriveClickListener();
			shigongdanButton.setVisibility(View.GONE);
			shigongdanMeanIcon.setVisibility(View.GONE);
			if ("1".equals(AppState.currentOrder.getPhote_survey())) {
				kanchaMeanIcon.setVisibility(View.GONE);
				kanchaButton.setVisibility(View.GONE);
			}
			calculateDriveRoute(startList, endList, null);
			
			break;
		case 4:
			// photoStage is set to 1, 2 and 3 in statuses 4, 5 and 6, and the later photo screen
			// reads it from AppState.
			AppState.photoStage = 1;
			updateDistanceText();
			speechSynthesizer.startSpeaking(",到达现场,请拍照", speechListener);
			takePhotoText.setText("到达救援现场,并拍照");
			destinationText.setText(orderinfo.getAddress());
			setTakePhotoClickListener();
			centerCamera();
			
			arriveAlertPending = false;

			break;

		// The photo button here records the tow start (setTowStartClickListener) instead of
		// opening the camera screen directly.
		case 5:
			AppState.photoStage = 2;
			updateDistanceText();
			destinationText.setText(orderinfo.getDest());
			speechSynthesizer.startSpeaking(",请把车辆挪上拖车后拍照", speechListener);
			takePhotoText.setText("把车辆挪上拖车拍摄照片");
			
			setTowStartClickListener();
			centerCamera();
			
			arriveAlertPending = false;
			break;
		// Routes from the current location to the order's destination and restores the last saved
		// trace point into lastTrace; the photo button then confirms arrival and submits the tow
		// trace.
		case 6:

			AppState.photoStage = 3;
			updateDistanceText();
			speechSynthesizer.startSpeaking("开始拖车", speechListener);
			takePhotoText.setText("到达拖车目的地,拍照");
			destinationText.setText(orderinfo.getDest());
			planRouteToDest(orderinfo);

			lastTrace = TraceUtil.getLastPoint(orderPrefs);
			kanchaMeanIcon.setVisibility(View.GONE);
			kanchaButton.setVisibility(View.GONE);
			setArriveDestClickListener();
			
			arriveAlertPending = false;

			break;
		// Statuses 11, 21 and 22 only re-center the map; 11 and 21 send the photo button to the
		// photo screen with the "tuoche" or "tuoche2" extra, and 22 leaves the button's listener
		// as it was.
		case 11:
			destinationText.setText(orderinfo.getDest());
			speechSynthesizer.startSpeaking(",正在拖车", speechListener);
			setTowClickListener();
			centerCamera();
			kanchaMeanIcon.setVisibility(View.GONE);
			kanchaButton.setVisibility(View.GONE);
			
			arriveAlertPending = false;

			break;
		case 21:
			destinationText.setText(orderinfo.getDest());
			speechSynthesizer.startSpeaking(",结束拖车", speechListener);
			takePhotoText.setText("拍照,结束拖车");
			setTowFinishClickListener();
			centerCamera();

			kanchaMeanIcon.setVisibility(View.GONE);
			kanchaButton.setVisibility(View.GONE);
			
			arriveAlertPending = false;
			break;
		case 22:
			destinationText.setText(orderinfo.getDest());
			speechSynthesizer.startSpeaking(",结束拖车后拍照", speechListener);
			centerCamera();

			kanchaMeanIcon.setVisibility(View.GONE);
			kanchaButton.setVisibility(View.GONE);
			
			arriveAlertPending = false;
			break;
		// Status 31 ends this screen and opens the appraisal screen.
		case 31:
			speechSynthesizer.startSpeaking(",司机完成任务", speechListener);
			Intent intent = new Intent(this, AppraiseActivity.class);
			startActivity(intent);
			finish();


			break;
		// A positive empty-run fee shows the fee dialog and returns before the payment screen
		// opens; non-numeric fee text makes Double.valueOf throw NumberFormatException.
		case 32:
			if (!TextUtils.isEmpty(orderinfo.getEmpty_fee())
					&& Double.valueOf(orderinfo.getEmpty_fee()) > 0) {
				showNoFeeDialog();
				return;
			}

			speechSynthesizer.startSpeaking(",等待支付", speechListener);
			Intent intent2 = new Intent(getApplicationContext(), CollectionActivity.class).putExtra("orderId", orderinfo.getOrderId() + "").putExtra("payEwm", orderinfo.getPay_ewm());
			startActivity(intent2);
			finish();
			break;
		// Any other status code leads here.
		default:
			ToastUtil.show(this, "未知返回值:" + orderinfo.getOrderStatus());
			returnToMain();
		}
	}

	/**
	 * Moves the map camera to AppState.currentLocation; with no latitude stored it only asks the
	 * location service for a fix and leaves the camera where it is.
	 */
	private void centerCamera() {
		
		if(AppState.currentLocation.get("lat") == null){
			startLocationService();
			return;
		}
		
		CameraUpdateFactory cFactory = new CameraUpdateFactory();
		LatLng location = new LatLng(
				Double.valueOf(AppState.currentLocation.get("lat")),
				Double.valueOf(AppState.currentLocation.get("lng")));
		CameraUpdate update = cFactory.changeLatLng(location);
		naviView.getMap().animateCamera(update);
	}

	/**
	 * Plans a drive route from the stored current location to the order's destination coordinates;
	 * the result arrives in onCalculateRouteSuccess or onCalculateRouteFailure.
	 */
	private void planRouteToDest(OrderInfo orderinfo) {
		double Lat2 = Double.valueOf(AppState.currentLocation.get("lat"));
		double Lng2 = Double.valueOf(AppState.currentLocation.get("lng"));
		List<NaviLatLng> startList2 = new ArrayList<NaviLatLng>();
		List<NaviLatLng> endList2 = new ArrayList<NaviLatLng>();
		startList2.add(new NaviLatLng(Lat2, Lng2));
		endList2.add(new NaviLatLng(orderinfo.getDest_lat(), orderinfo
				.getDest_lng()));
		calculateDriveRoute(startList2, endList2, null);
	}

	/**
	 * dis_moved is kept in km and defaults to 0 when nothing has been stored yet.
	 */
	private void updateDistanceText() {
		float dist = orderPrefs.getFloat(
				"dis_moved", 0);
		movedDistanceText.setText("已行驶:" + DistanceFormat.format(dist) + "km");
	}

	/**
	 * Copies dispatcher phone, service type, picture count and owner phone into AppState; when
	 * getIsPaodan() is 1 the cancel button is hidden.
	 */
	private void saveOrderFields(OrderInfo orderinfo) {

		AppState.dispatcherMobile = orderinfo.getDiaodu_mobile();

		AppState.serviceType = orderinfo.getServiceType() + "";

		AppState.picNumber = orderinfo.getPic_number();

		AppState.ownerMobile = orderinfo.getOwnerMobile();
		
		if(orderinfo.getIsPaodan() == 1 ){
			cancelButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_order:
			showCancelDialog();
			break;
		case R.id.tel_customer1:
			// When the owner's number is missing, the order is rebuilt from the cached JSON before
			// dialling; if parsing fails the old order object stays. ACTION_CALL dials at once and
			// needs the CALL_PHONE permission.
			if (AppState.currentOrder.getOwnerMobile() == null) {
				try {
					SharedPreferences prefs = getSharedPreferences("moreorder",
							Context.MODE_PRIVATE);
					String json = prefs.getString("orderjson", "");
					AppState.currentOrder = new OrderInfo(new JSONObject(json));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ AppState.currentOrder.getOwnerMobile()));
			startActivity(intent1);
			break;
		case R.id.signature:
			checkSignature(v);
			break;
		// The survey, frame and work-sheet buttons open the same photo screen with kancha values
		// 1, 20 and 21, and each one finishes this activity.
		case R.id.kance:
			Intent intent = new Intent(getApplicationContext(),
					KanChaTakePhotoActivity.class);
			intent.putExtra("kancha", 1);
			startActivity(intent);
			this.finish();
			break;
		case R.id.chejia:
			Intent intent2 = new Intent(getApplicationContext(),
					KanChaTakePhotoActivity.class);
			intent2.putExtra("kancha", 20);
			startActivity(intent2);
			this.finish();
			break;
		case R.id.shigongdan:
			Intent intent3 = new Intent(getApplicationContext(),
					KanChaTakePhotoActivity.class);
			intent3.putExtra("kancha", 21);
			startActivity(intent3);
			this.finish();
			break;
		// Same cache fallback as the owner call, applied to the dispatcher's number.
		case R.id.tel_customer2:
			c_2.b(logTag, "owner_mobile:" + AppState.currentOrder.getDiaodu_mobile());
			if (AppState.currentOrder.getDiaodu_mobile() == null) {

				try {
					SharedPreferences prefs = getSharedPreferences("moreorder",
							Context.MODE_PRIVATE);
					String json = prefs.getString("orderjson", "");
					AppState.currentOrder = new OrderInfo(new JSONObject(json));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			Intent intent4 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ AppState.currentOrder.getDiaodu_mobile()));
			startActivity(intent4);

			break;
		case R.id.show_popupwindow:
			OrderPopupHelper.showOrderDetail(v, MyApplication.currentApp, AppState.currentOrder, 0);
			break;
		case R.id.starNavi:
			toggleNaviMode();
			break;
		case R.id.coursePreview:
			naviView.displayOverview();
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the server whether the order is already signed: result 0 opens the signature popup
	 * anchored to the tapped view, result 1 shows a toast, and a failed request does nothing.
	 */
	private void checkSignature(final View v) {
		new GetRequestTask(this, new ResponseCallback() {

			@Override
			public void onFailure(Object response) {
			}

			@Override
			public void onSuccess(Object response) {
				try {
					c_2.b(logTag, "检查签名回调:" + response.toString());
					JSONObject result = new JSONObject();
					result = new JSONObject(response.toString());
					if (result.getInt("result") == 0) {
						OrderPopupHelper.showSignature(v, Inwork2.this, false);
					}
					if (result.getInt("result") == 1) {
						ToastUtil.show(Inwork2.this, "已经签过名了");
					}
				} catch (Exception e) {
					c_2.b(logTag, e.toString());
					e.printStackTrace();
				}
			}

		}).execute(String.format(AppConfig.CHECK_SIGNATURE_URL, AppState.currentOrder.getOrderId()));
	}

	/**
	 * Asks for confirmation before cancelling. Confirm posts the current location, dis_moved in km
	 * and the recorded trace, with a single "lng,lat|" point when no trace exists. Success stops
	 * navigation, clears dis_moved and the trace log, sets the AppState close and refresh flags
	 * and returns to the main screen; failure only hides progress and shows a toast.
	 */
	private void showCancelDialog() {

		speechSynthesizer.startSpeaking("您真的要取消订单吗", speechListener);
		dialog = new Dialog(this, R.style.bubble_dialog);
		View v = getLayoutInflater().inflate(R.layout.dialog_msg_notice, null);
		Button confirm = (Button) v.findViewById(R.id.btn_notice_confirm);
		Button cancel = (Button) v.findViewById(R.id.btn_notice_cancel);
		TextView textView = (TextView) v.findViewById(R.id.tv_notice_msg);
		textView.setText("是否取消订单");
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Reset as soon as confirm is pressed, before the server has answered.
				AppState.picNumber = 0;
				String traceData = traceRecorder.getTraceData();
				Float dist = orderPrefs.getFloat("dis_moved", 0);

				if (traceData == null) {
					traceData = AppState.currentLocation.get("lng") + ","
							+ AppState.currentLocation.get("lat") + "|";
				}

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("lat", AppState.currentLocation.get("lat"));
				params.put("lng", AppState.currentLocation.get("lng"));
				params.put("distance", dist);
				params.put("trace_data", traceData);

				progressBar.setVisibility(View.VISIBLE);
				c_2.b("订单取消map", params.toString());
				new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {

					@Override
					public void onFailure(Object response) {
						progressBar.setVisibility(View.GONE);
						ToastUtil.show(getApplication(), "订单取消失败");
					}

					@Override
					public void onSuccess(Object response) {
						c_2.b("订单取消返回", response.toString());
						progressBar.setVisibility(View.GONE);
						naviEngine.stopNavi();
						orderPrefs.edit().remove("dis_moved").commit();
						traceRecorder.clearLog();
						speechSynthesizer.startSpeaking("订单已被取消",
								speechListener);
						AppState.orderClosed = true;
						AppState.refreshMain = true;
						Intent intent = new Intent(Inwork2.this, MainActivity2020.class);
						startActivity(intent);
						finish();

					}
				}).execute(String.format(AppConfig.CANCEL_ORDER_URL, AppState.currentOrder.getOrderId()), params);
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.setContentView(v);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		int width = ScreenUtil.getScreenSize(this).x;
		// Integer arithmetic runs before rounding: a 1080 px wide screen gives 1080 * 5 = 5400,
		// and 5400 / 7 = 771.
		params.width = Math.round(width * 5 / 7);
		window.setAttributes(params);
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onOrderUpdated(final OrderInfo neworderinfo) {

	}

	/**
	 * Creates the synthesizer once per activity instance with fixed voice, speed 50, volume 80 and
	 * the cloud engine; later calls find it non-null and do nothing.
	 */
	private void initSpeech() {

		if (speechSynthesizer == null) {

			speechSynthesizer = SpeechSynthesizer.createSynthesizer(
					getApplicationContext(), null);
			speechSynthesizer.setParameter("voice_name",
					"xiaoqi");
			speechSynthesizer.setParameter("speed", "50");
			speechSynthesizer.setParameter("volume", "80");
			speechSynthesizer.setParameter("engine_type", "cloud");
		}
	}

	/**
	 * Keeps the map flat with tilt 0, hides the built-in layout, route list button and traffic
	 * bar, and keeps the traffic colouring on the route line.
	 */
	private void configNaviView() {

		AMapNaviViewOptions viewOptions = naviView.getViewOptions();
		viewOptions.setTilt(0);
		viewOptions.setLayoutVisible(false);
		viewOptions.setRouteListButtonShow(false);
		viewOptions.setTrafficLine(true);
		viewOptions.setTrafficBarEnabled(false);
		naviView.setViewOptions(viewOptions);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		naviView.onDestroy();
		naviEngine.stopNavi();
		naviEngine.destroy();
		
		if (receiverRegistered) {
			receiverRegistered = false;
			unregisterReceiver(orderReceiver);
		}
		

	}

	@Override
	protected void onPause() {
		super.onPause();
		naviView.onPause();
	}


	@Override
	public void onInitNaviFailure() {
		ToastUtil.show(this, "导航初始化失败,请重启APP");
		naviEngine = AMapNavi.getInstance(MyApplication.currentApp);
		naviEngine.addAMapNaviListener(this);
	}

	@Override
	public void onInitNaviSuccess() {

		ToastUtil.show(this, "导航初始化成功");

	}

	@Override
	public void onStartNavi(int naviType) {

	}

	@Override
	public void onTrafficStatusUpdate() {
		
	}

	@Override
	public void onLocationChange(final AMapNaviLocation location) {
		
		traceRecorder.addNaviInfo(location);
		
		// warn once when the driver gets close to the accident point
		if(accidentPoint != null && arriveAlertPending){
			if (TraceUtil.distance(new LatLonPoint(location.getCoord().getLatitude(), location.getCoord().getLongitude()), 
                    accidentPoint) < 500	&& !AppState.newOrderSpeaking) {
                ToastUtil.show(MainActivity2020.instance, "即将到达事故点,请记得点到达现场然后拍照");
                speechSynthesizer.startSpeaking("即将到达事故点,请记得点到达现场然后拍照", speechListener);
                arriveAlertPending = false;
            }
			
		}
		
		
		// Read before the background job so the stored "time" reflects when this callback arrived.
		Long now = System.currentTimeMillis();
		if(needRouteFromStart){
			ThreadUtil.runInBackground(new Runnable() {
				public void run() {
					requestStartRoute(location);
				}

			});
		}
		
		// Reading "time" with Long.valueOf needs the key to exist. Example: a stored time 20 s old
		// gives 20000 > 15000, so this fix replaces it.
		if(System.currentTimeMillis() - Long.valueOf(AppState.currentLocation.get("time")) > 15 * 1000){
			startLocationService();
			LocationUpdater.upload(this);
			
			// The service restart and upload above have already run by the time a fix without
			// coordinates returns here.
			if(location.getCoord() == null){
				return;
			}
			
			AppState.currentLocation.put("lat", String.valueOf(location.getCoord().getLatitude()));
			AppState.currentLocation.put("lng", String.valueOf(location.getCoord().getLongitude()));
			AppState.currentLocation.put("address", location.getCoord().toString());
			AppState.currentLocation.put("time", now + "");

		}
		
	}

	/**
	 * Adds one corrected stretch of track to dis_moved. The input is copied, its point-to-point
	 * length measured, and its last point kept as the only entry of trackPoints and saved to
	 * orderPrefs, so the next stretch starts there. The list must not be empty, because its last
	 * element is read; the one caller passes it only with more than 2 points.
	 */
	private void planTrackRoute(List<d_2> points) {
		final List<d_2> trackPointsNew = new ArrayList<d_2>(points);
		int distance =	TraceUtil.pathLength(trackPointsNew);
		d_2 lastTo = trackPointsNew.get(trackPointsNew.size() - 1);
		trackPoints.clear();
		trackPoints.add(lastTo);
		TraceUtil.saveLastPoint(orderPrefs, lastTo);

		com.amap.api.a.b_2.a(this).a(distance, trackPointsNew, 1,
				new com.amap.api.a.c_2() {

					@Override
					public void onFinished(int lineDistance, List<LatLng> list, int correctedDistance, int waitTime) {
						if (Math.abs(lineDistance - correctedDistance) > 350 ) {
							traceRecorder.log("纠偏数据有误差,已调整,增加"+lineDistance+"m,原来" + correctedDistance);
							if(lineDistance > 100 * 1000){
								lineDistance = 0;
								String traceData = joinTracePoints(trackPointsNew);
								traceRecorder.log("纠偏数据误差很大的数据:"+traceData);
							}
						}else{
							lineDistance = correctedDistance;
						}
						
						// An empty or null point list returns before dis_moved changes, so that
						// stretch adds no distance.
						if(list == null || list.size() <= 0){
							return;
						}
						
						traceRecorder.addPoints(list);
						
						// Metres become km: 900 m adds 0.9 to the stored value, which is saved and
						// shown.
						float now = orderPrefs.getFloat("dis_moved", 0);
						now = now + lineDistance / 1000.0F;
						orderPrefs.edit().putFloat("dis_moved", now).commit();
						movedDistanceText.setText("已行驶:" + DistanceFormat.format(now)+ "km");
						traceRecorder.log("已行驶:" + DistanceFormat.format(now)+ "km");

					}

					@Override
					public void onTraceProcessing(int lineId, int index, List<LatLng> list) {

					}

					@Override
					public void onRequestFailed(int lineDistance, String message) {
						float now = orderPrefs.getFloat("dis_moved", 0);
						now = now + lineDistance / 1000.0F;
						orderPrefs.edit().putFloat("dis_moved", now).commit();
						movedDistanceText.setText("已行驶:" + DistanceFormat.format(now)+"km");
						traceRecorder.log("纠偏失败路程按照点对点计算增加"+lineDistance+"m"+"已行驶:" + DistanceFormat.format(now)+ "km");
					}
				});
	}

	/**
	 * Builds the string that is logged when a stretch's distance is rejected, from each point's
	 * a() and b() values.
	 */
	private String joinTracePoints(List<d_2> points){
		String traceData = "";
		for(d_2 p : points){
			traceData += p.a() + "," + p.b();
		}
		return traceData;
	}
	
	@Override
	public void onGetNavigationText(int type, String text) {

		if (speechSynthesizer.isSpeaking()) {
			return;
		}

		if(navSpeakEnabled && !AppState.newOrderSpeaking){
			speechSynthesizer.startSpeaking(text, speechListener);
		}
		
	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onArriveDestination(NaviStaticInfo info) {

	}

	@Override
	public void onArriveDestination(AMapNaviStaticInfo info) {
 
	}

	@Override
	public void onCalculateRouteSuccess() {
        ToastUtil.show(this, "导航规划路线成功");
        float dist = orderPrefs.getFloat("dis_moved", 0);
        int totalLength = naviEngine.getNaviPath().getAllLength();
                
        float totalDist = DistanceFormat.format((totalLength + dist * 1000) / 1000);
        routeDistanceText.setText("总路程：" + totalDist + "km");
        
		naviEngine.startNavi(1);
		
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
		ToastUtil.show(MyApplication.currentApp, "导航规划失败,请检查GPS和网络");
		naviEngine.stopNavi();
		delayResume(3);
	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onArrivedWayPoint(int wayPointIndex) {

	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {

	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {

	}

	private void requestStartRoute(AMapNaviLocation location) {
		
		needRouteFromStart = false;
		final Double startLat = Double.valueOf(orderPrefs.getString("start_lat", "0"));
		final Double startLng = Double.valueOf(orderPrefs.getString("start_lng", "0"));
		LatLonPoint startPoint = new LatLonPoint(startLat, startLng);
		final LatLonPoint currentPoint = new LatLonPoint(location.getCoord()
				.getLatitude(), location.getCoord().getLongitude());
		if (startLat == 0)
			return;
		routeSearch = new RouteSearch(MyApplication.currentApp);
		routeSearch.setRouteSearchListener(new OnRouteSearchListener() {
			@Override
			public void onBusRouteSearched(BusRouteResult result, int errorCode) {
			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
				if (errorCode != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
					return;
				}
				List<DrivePath> paths = result.getPaths();
				float distance = paths.get(0).getDistance();
				LatLng latStart = new LatLng(startLat, startLng);
				LatLng nowLat = new LatLng(currentPoint.getLatitude(),
						currentPoint.getLongitude());
				// If the road distance from the stored start to here differs from the
				// straight-line distance by more than 5000 m, the start moves to the current
				// point. Example: 2000 m straight and 8000 m by road differ by 6000, so the start
				// is replaced.
				if (Math.abs(distance - AMapUtils
						.calculateLineDistance(latStart, nowLat)) > 5000) {
					orderPrefs.edit().putString("start_lat", "" + nowLat.latitude).commit();
					orderPrefs.edit().putString("start_lng", "" + nowLat.longitude).commit();
				}
			}

			@Override
			public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
			}

			@Override
			public void onRideRouteSearched(RideRouteResult result, int errorCode) {
			}
		});
		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
				new RouteSearch.FromAndTo(startPoint, currentPoint),
				0, null, null, "");
		routeSearch.calculateDriveRouteAsyn(query);
	}

	@Override
	public void onNaviViewLoaded() {

	}

	@Override
	public void onNaviSetting() {

	}

	@Override
	public void onNaviCancel() {

	}

	@Override
	public boolean onNaviBackClick() {
		return false;
	}

	@Override
	public void onNaviMapMode(int mode) {

	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onScanViewButtonClick() {

	}

	@Override
	public void onLockMap(boolean locked) {

	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {

	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {

	}

	@Override
	public void showCross(AMapNaviCross cross) {

	}

	@Override
	public void hideCross() {

	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackground, byte[] laneRecommended) {

	}

	@Override
	public void hideLaneInfo() {

	}

	@Override
	public void onCalculateMultipleRoutesSuccess(int[] routeIds) {

	}

	@Override
	public void notifyParallelRoad(int parallelRoadType) {

	}

	@Override
	public void OnUpdateTrafficFacility(
			AMapNaviTrafficFacilityInfo[] infos) {

	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat stat) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(
			AimLessModeCongestionInfo info) {

	}

	/**
	 * Shows a pushed order offered during this job. A null object, from failed parsing, is
	 * ignored. Order ids already rejected are skipped, and any error in that lookup is swallowed
	 * so the popup still shows. Setting newOrderSpeaking lets speechListener start the 30-second
	 * countdown and mutes navigation speech and the arrival warning meanwhile.
	 */
	private void handleNewOrder(JSONObject jsonObject) {

		if (jsonObject == null) {
			return;
		}

		c_2.b(logTag, jsonObject.toString());
		
		final NewOrder2 order = new Gson().fromJson(jsonObject.toString(), NewOrder2.class);
		try {
			if(AppState.rejectedOrderIds.contains(order.getId())){
				c_2.b(logTag, "已经拒绝过这个订单,不在弹出");
				return;
			}
		} catch (Exception e) {
		}
		
		OrderPopupHelper.showNewOrder(takePhotoText, this, order, orderPrefs);

		String speech = GuideUtil.buildSpeechText(order);
		
		speechSynthesizer.startSpeaking(speech+ ",三十秒后新订单将自动关闭",speechListener);
		AppState.newOrderSpeaking = true;
	}

	/**
	 * Always stops the running navigation before planning. The strategy passes the flags in the
	 * same order as the route options dialog, with only the first (avoidJam) set; the outcome
	 * arrives in onCalculateRouteSuccess or onCalculateRouteFailure, and an exception here is only
	 * printed.
	 */
	private void calculateDriveRoute(List<NaviLatLng> startPoint,List<NaviLatLng> endPoint,List<NaviLatLng> wayPoint) {
		naviEngine.stopNavi();
		
		try {
			naviEngine.calculateDriveRoute(startPoint, endPoint,wayPoint, naviEngine.strategyConvert(true, false, false, false, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Posts the arrival with the current location, the route distance in km and the trace string.
	 * Example: 4321 m is sent as DistanceFormat.format(4.321F). Result 1 stops navigation, clears
	 * the recorder and dis_moved, and opens the photo screen, with kancha 1 only when
	 * getPhote_survey() is "1". Other results and errors hide progress and show a toast, leaving
	 * the photo button ready for another try.
	 */
	private void submitArriveTrace(String arriveTraceData, int distance) {
		
		if (TextUtils.isEmpty(arriveTraceData)) {
			arriveTraceData = AppState.currentLocation.get("lng")
					+ AppState.currentLocation.get("lat") + "|";
		}
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("lat", AppState.currentLocation.get("lat"));
		params.put("lng", AppState.currentLocation.get("lng"));
		params.put("distance", DistanceFormat.format(distance / 1000.0F)); 
		params.put("trace_data", arriveTraceData); 
		
		new AccountTypeTask(getApplicationContext(), new ResponseCallback() {

			@Override
			public void onFailure(Object response) {
				progressBar.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "轨迹提交失败,请重新提交", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object response) {
				Log.d("submit_arrive", response.toString());
				try {
					JSONObject result = new JSONObject(response.toString());

					if (result.getInt("result") == 1) {
						naviEngine.stopNavi();
						progressBar.setVisibility(View.GONE);
						traceRecorder.clearNaviInfo();
						traceRecorder.clearLog();
						traceRecorder.clearPoints();
						
						orderPrefs.edit().remove("dis_moved").commit();
						
						if ("1".equals(AppState.currentOrder.getPhote_survey())) {
							Intent intent = new Intent(
									getApplicationContext(),
									KanChaTakePhotoActivity.class);
							intent.putExtra("kancha", 1);
							startActivity(intent);
							finish();
						} else {
							Intent intent = new Intent(
									getApplicationContext(),
									KanChaTakePhotoActivity.class);
							startActivity(intent);
							finish();
						}


					} else {
						naviEngine.stopNavi();
						progressBar.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(), "轨迹提交失败,请重新提交", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					progressBar.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "轨迹提交失败,请重新提交", Toast.LENGTH_SHORT).show();
				}
			}

		}).execute(
				String.format(AppConfig.SUBMIT_ARRIVE_URL, AppState.currentOrder.getOrderId()), params);
	}

	/**
	 * Writes both lists of route points to DebugLog on a new thread, the second one after a label
	 * line, so the caller does not wait on the file writes.
	 */
	private void logRoutePoints(final List<List<LatLonPoint>> lists, final List<List<LatLonPoint>> lists2) {
		
		new Thread(new Runnable() {
			public void run() {
				for (List<LatLonPoint> list : lists) {
					for(LatLonPoint point : list){
						double lat = point.getLatitude();
						double lng = point.getLongitude();
						DebugLog.write(lat + "," + lng + "|");
					}
				}
				DebugLog.write("新的途经点:");
				for (List<LatLonPoint> list : lists2) {
					for(LatLonPoint point : list){
						double lat = point.getLatitude();
						double lng = point.getLongitude();
						DebugLog.write(lat + "," + lng + "|");
					}
				}
				
			}
		}).start();
		
	}
	
	/**
	 * Writes each point as "lat,lng|" to DebugLog on a separate thread.
	 */
	private void logPoints(final List<LatLonPoint> points) {
		
		new Thread(new Runnable() {
			public void run() {
				for(LatLonPoint point : points){
					double lat = point.getLatitude();
					double lng = point.getLongitude();
					DebugLog.write(lat + "," + lng + "|");
				}
				
			}
		}).start();
		
	}

	/**
	 * Flattens the segments in key order 1, 2, ... into "lng,lat|" text, longitude first. A gap in
	 * the keys gives a null list, and addAll(null) throws NullPointerException; with keys {1} only
	 * segment 1 is used.
	 */
	private String joinLatLngs(Map<Integer, List<LatLng>> map) {

		List<LatLng> list = new ArrayList<LatLng>();
		for (int i = 1; i < (map.keySet().size() + 1); i++) {
			list.addAll(map.get(i));
		}

		String str = "";
		Iterator<LatLng> it = list.iterator();
		while (it.hasNext()) {
			LatLng pt = (LatLng) it.next();
			str += pt.longitude + "," + pt.latitude + "|";
		}
		return str;
	}

	/**
	 * The photo button asks "arrived at accident point?" and only the confirm button starts
	 * planTraceRoute; cancel just closes the dialog.
	 */
	private void setArriveClickListener() {
		takePhotoIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog = new Dialog(Inwork2.this, R.style.bubble_dialog);
				View v2 = getLayoutInflater().inflate(R.layout.dialog_msg_notice, null);
				Button confirm = (Button) v2.findViewById(R.id.btn_notice_confirm);
				Button cancel = (Button) v2.findViewById(R.id.btn_notice_cancel);
				((TextView) v2.findViewById(R.id.tv_notice_msg)).setText("是否到达事故点");
				confirm.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						planTraceRoute();
					}
				});

				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.setContentView(v2);
				dialog.setCanceledOnTouchOutside(false);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				int width = ScreenUtil.getScreenSize(Inwork2.this).x;
				params.width = Math.round(width * 5 / 7);
				window.setAttributes(params);
				try {
					dialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}


	/**
	 * Builds the arrival trace from a drive-route search and then submits it. The static track
	 * points and the saved last point are cleared before the network check, so they are emptied
	 * even when offline. The route runs from the first to the last recorded navigation fix,
	 * passing through LocationRecorder's points, and its first path's polyline and distance go to
	 * submitArriveTrace.
	 */
	private void planTraceRoute() {
		trackPoints.clear();
		TraceUtil.clearLastPoint(orderPrefs);
		
		if(!NetworkUtils.isConnected(this)){
			ToastUtil.show(this, "当前无网络,请检查网络连接");
			return;
		}

		progressBar.setVisibility(View.VISIBLE);
		
		locationHistory = PathConverter.toNaviLocations(traceRecorder.getNaviTrace());
		
		List<LatLonPoint> points = LocationRecorder.getPoints();
		logPoints(points);
		
		// Accumulators are reset so a second confirmation does not append to the previous run's
		// trace or distance.
		routeRequestCount = 0;
		routeSegments = new HashMap<Integer, List<LatLng>>();
		traceBuffer = "";
		routeDistance = 0;

		routeSearch = new RouteSearch(MyApplication.currentApp);
		routeSearch.setRouteSearchListener(new OnRouteSearchListener() {
			@Override
			public void onBusRouteSearched(BusRouteResult result, int errorCode) {
			}
			@Override
			public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
			}
			@Override
			public void onRideRouteSearched(RideRouteResult result, int errorCode) {
			}
			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

				// Any error code other than 1000, or a result with no paths, ends the attempt with
				// a toast; nothing is submitted.
				if (errorCode != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
					progressBar.setVisibility(View.GONE);
					ToastUtil.show(Inwork2.this, "轨迹规划失败");
					return;
				}
				List<DrivePath> paths = result.getPaths();
				List<DriveStep> drivingSteps = paths.get(0).getSteps();
				for (DriveStep step : drivingSteps) {
					for (LatLonPoint point : step.getPolyline()) {
						double longtitude = point.getLongitude();
						double latitude = point.getLatitude();
						traceBuffer += longtitude + "," + latitude + "|";
					}
				}
				routeDistance = (int) paths.get(0).getDistance();
				routeRequestCount++;
				DebugLog.write("道路轨迹点规划获取的行驶里程:"+ routeDistance + "\n");

				submitArriveTrace(traceBuffer, routeDistance);
			}
		});

		// locationHistory must hold at least one fix; an empty navigation trace makes get(0) throw
		// IndexOutOfBoundsException.
		LatLonPoint p1 = new LatLonPoint(locationHistory.get(0).getCoord()
				.getLatitude(), locationHistory.get(0).getCoord()
				.getLongitude());
		LatLonPoint p2 = new LatLonPoint(locationHistory.get(
				locationHistory.size() - 1).getCoord().getLatitude(),
				locationHistory.get(locationHistory.size() - 1).getCoord()
						.getLongitude());

		// Strategy 0, with the recorded points as pass-through points, so the road route follows
		// where the driver actually went.
		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
				new RouteSearch.FromAndTo(p1, p2), 0,
				points, null, "");
		routeSearch.calculateDriveRouteAsyn(query);
		
	}


	/**
	 * Status 4: the photo button opens the photo screen with no extras and finishes this activity.
	 */
	private void setTakePhotoClickListener() {
		takePhotoIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						KanChaTakePhotoActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	private void setTowClickListener() {
		takePhotoIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Inwork2.this,
						KanChaTakePhotoActivity.class);
				intent.putExtra("tuoche", "tuoche");
				startActivity(intent);
				finish();
			}
		});
	}

	private void setTowFinishClickListener() {
		takePhotoIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Inwork2.this,
						KanChaTakePhotoActivity.class);
				intent.putExtra("tuoche2", "tuoche2");
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Status 5: records the current location as the tow start in orderPrefs before the request is
	 * sent, so the start stays stored even if the request fails, and flags needRouteFromStart. On
	 * result 1 the moved distance and recorder are cleared, so tow distance counts from zero, and
	 * the photo screen opens with "tuoche".
	 */
	private void setTowStartClickListener() {
		takePhotoIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				progressBar.setVisibility(View.VISIBLE);

				Map<String, Object> params = new HashMap<String, Object>();
				orderPrefs.edit().putString("start_lat", AppState.currentLocation.get("lat")).commit();
				orderPrefs.edit().putString("start_lng", AppState.currentLocation.get("lng")).commit();
				orderPrefs.edit().putBoolean("isHaveLastlocation", false).commit();
				needRouteFromStart = true;
				
				params.put("lat", AppState.currentLocation.get("lat"));
				params.put("lng", AppState.currentLocation.get("lng"));

				new AccountTypeTask(Inwork2.this, new ResponseCallback() {

					@Override
					public void onFailure(Object response) {
						progressBar.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(),
								"请求提交失败,请重新提交", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object response) {
						c_2.b(logTag, response.toString());
						try {
							JSONObject result = new JSONObject(response.toString());

							if (result.getInt("result") == 1) {

								progressBar.setVisibility(View.GONE);

								orderPrefs.edit().remove("dis_moved").commit();
								traceRecorder.clearNaviInfo();
								traceRecorder.clearPoints();
								routeDistance = 0;


								Intent intent = new Intent(Inwork2.this,
										KanChaTakePhotoActivity.class);
								intent.putExtra("tuoche", "tuoche");
								startActivity(intent);
								finish();


							} else {
								progressBar.setVisibility(View.GONE);
								Toast.makeText(getApplicationContext(),
										"请求提交失败,请重新提交", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							progressBar.setVisibility(View.GONE);
						}
					}

				}).execute(
						String.format(AppConfig.START_SERVICE_URL, AppState.currentOrder.getOrderId()), params);

			}
		});
	}

	private void setArriveDestClickListener() {
		takePhotoIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every tap first folds any tracked points (more than 2) into dis_moved, then
				// clears the saved last point, even if the dialog is later cancelled.
				if (trackPoints.size() > 2) {
					planTrackRoute(trackPoints);
				}
				TraceUtil.clearLastPoint(orderPrefs);

				dialog = new Dialog(Inwork2.this, R.style.bubble_dialog);
				View v2 = getLayoutInflater().inflate(
						R.layout.dialog_msg_notice, null);
				Button confirm = (Button) v2
						.findViewById(R.id.btn_notice_confirm);
				Button cancel = (Button) v2
						.findViewById(R.id.btn_notice_cancel);
				((TextView) v2.findViewById(R.id.tv_notice_msg))
						.setText("是否到达目的地");
				// Confirm plans a road route from the tow start to the end point through the
				// recorded points and submits it with submitTowTrace.
				confirm.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

						locationHistory = PathConverter.toNaviLocations(traceRecorder.getNaviTrace());
						
						List<LatLonPoint> points = LocationRecorder.getPoints();
						
						logPoints(points);
						routeRequestCount = 0;
						routeSegments = new HashMap<Integer, List<LatLng>>();
						traceBuffer = "";

						routeSearch = new RouteSearch(MyApplication.currentApp);
						routeSearch
								.setRouteSearchListener(new OnRouteSearchListener() {
									@Override
									public void onBusRouteSearched(BusRouteResult result, int errorCode) {
									}
									@Override
									public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
										if (errorCode != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
											progressBar.setVisibility(View.GONE);
											ToastUtil.show(Inwork2.this, "轨迹规划失败");
											return;
										}
										List<DrivePath> paths = result.getPaths();
										List<LatLng> latlngs = new ArrayList<LatLng>();
										List<DriveStep> drivingSteps = paths.get(0).getSteps();
										for (DriveStep step : drivingSteps) {
											for (LatLonPoint point : step.getPolyline()) {
												double longtitude = point.getLongitude();
												double latitude = point.getLatitude();
												LatLng latlng = new LatLng(latitude, longtitude);
												traceBuffer += longtitude+ "," + latitude + "|";
												latlngs.add(latlng);
											}
										}
										routeSegments.put(1, latlngs);
										routeDistance = (int) paths.get(0).getDistance();
										// The corrected distance is read only for the debug log;
										// the submitted distance is the route's own.
										float dist = orderPrefs.getFloat("dis_moved", 0);
										// traceBuffer is rebuilt here from routeSegments,
										// replacing what the loop above put together with the same
										// points in key order.
										traceBuffer = joinLatLngs(routeSegments);
										DebugLog.write("道路轨迹点规划获取的行驶里程:"
												+ routeDistance + "|纠偏计算的行驶里程" + dist
												+ "\n");
										submitTowTrace(traceBuffer, routeDistance);
									}

									@Override
									public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
									}

									@Override
									public void onRideRouteSearched(RideRouteResult result, int errorCode) {
									}
								});
						LatLonPoint p1 = null;
						// With no stored tow start, the order's accident coordinates are used as
						// the start.
						if (TextUtils.isEmpty(orderPrefs.getString("start_lat", ""))) {
							ToastUtil.show(Inwork2.this, "没有起点,起点设为预定起点");
							p1 = new LatLonPoint(AppState.currentOrder.getLatitude(),
                                    AppState.currentOrder.getLongitude());
						}else{
						   p1 = new LatLonPoint(Double.valueOf(orderPrefs.getString("start_lat", "")),
                            Double.valueOf(orderPrefs.getString("start_lng", "")));
						}
						
						LatLonPoint p2 = new LatLonPoint(Double.valueOf(AppState.currentLocation.get("lat")),
                        Double.valueOf(AppState.currentLocation.get("lng")));
						
						// The last navigation fix is the fallback end point; an empty navigation
						// trace would make this index -1 and throw.
						LatLonPoint p3 = new LatLonPoint(locationHistory.get(locationHistory.size() - 1).getCoord().getLatitude(),
									locationHistory.get(locationHistory.size() - 1).getCoord().getLongitude());
						
						// fall back to the last navigation point when the located end point is far off or stale
						if(TraceUtil.distance(p3, p2) > 5000 || 
                                System.currentTimeMillis() - Long.valueOf(AppState.currentLocation.get("time")) > 32000L){
							ToastUtil.show(Inwork2.this, "定位没获取终点,从导航数据中获取终点");
							p2 = p3;
						}

						RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
								new RouteSearch.FromAndTo(p1, p2),
								0, points, null, "");
						routeSearch.calculateDriveRouteAsyn(query);

						DebugLog.write(p1.toString() + "&" + p2.toString());

						progressBar.setVisibility(View.VISIBLE);
					}
				});

				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.setContentView(v2);
				dialog.setCanceledOnTouchOutside(false);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				int width = ScreenUtil.getScreenSize(Inwork2.this).x;
				params.width = Math.round(width * 5 / 7);
				window.setAttributes(params);
				try {
					dialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Toggles navigation mode. Turning it on locks the map at zoom 20, opens the route options
	 * dialog and enables spoken prompts; turning it off shows the route overview and mutes them.
	 * The button background shows the current mode.
	 */
	private void toggleNaviMode() {
		
		if(!naviModeOn){
			naviModeOn = true;
			naviView.recoverLockMode();
			naviView.setLockZoom(20);
			speechSynthesizer.startSpeaking("您已开启导航模式", speechListener);
			showRouteOptionsDialog();
			navSpeakEnabled = true;
			startNaviButton.setBackgroundResource(R.drawable.navigation_col_ykt);
		}else{
			naviModeOn = false;
			naviView.displayOverview();
			speechSynthesizer.startSpeaking("您已关闭导航模式", speechListener);
			navSpeakEnabled = false;
			startNaviButton.setBackgroundResource(R.drawable.navi_pick);
		}
		
	}

	/**
	 * Four toggles over the route flags. avoidJam works on its own; turning on avoidFee or
	 * avoidHighway turns highwayPreferred off, and turning on highwayPreferred turns both of those
	 * off. Confirm converts the flags into a strategy and re-plans the current route, only logging
	 * whether that succeeded.
	 */
	private void showRouteOptionsDialog() {
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_navi_check, null);
		
		// A local dialog that hides the field of the same name, so these handlers dismiss this
		// dialog and not one opened elsewhere.
		final Dialog dialog = new Dialog(dialogView.getContext(), R.style.bubble_dialog);
		Button btn_confirm = (Button) dialogView.findViewById(R.id.btn_notice_confirm);

		final FrameLayout ff_trace_dbyd = (FrameLayout) dialogView
				.findViewById(R.id.ff_trace_dbyd);
		final FrameLayout ff_trace_bmsf = (FrameLayout) dialogView
				.findViewById(R.id.ff_trace_bmsf);
		final FrameLayout ff_trace_bzgs = (FrameLayout) dialogView
				.findViewById(R.id.ff_trace_bzgs);
		final FrameLayout ff_trace_gsyx = (FrameLayout) dialogView
				.findViewById(R.id.ff_trace_gsyx);

		final ImageView imge_dbyd = (ImageView) dialogView	.findViewById(R.id.image_dbyd);
		final TextView tvdbyd = (TextView) dialogView.findViewById(R.id.tv_dbyd);
		final ImageView imge_bmsf = (ImageView) dialogView	.findViewById(R.id.image_bmsf);
		final TextView tvbmsf = (TextView) dialogView.findViewById(R.id.tv_bmsf);
		final ImageView imge_bzgs = (ImageView) dialogView	.findViewById(R.id.image_bzgs);
		final TextView tvbzgs = (TextView) dialogView.findViewById(R.id.tv_bzgs);
		final ImageView imge_gsyx = (ImageView) dialogView	.findViewById(R.id.image_gsyx);
		final TextView tvgsyx = (TextView) dialogView.findViewById(R.id.tv_gsyx);

		ff_trace_dbyd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (avoidJam) {
					ff_trace_dbyd.setBackgroundColor(Color.parseColor("#e0e0e0"));
					imge_dbyd.setImageResource(R.drawable.ns_preference_avoid_jam_gray);
					tvdbyd.setTextColor(Color.parseColor("#444444"));
					avoidJam = false;
				} else {
					ff_trace_dbyd.setBackgroundColor(Color.parseColor("#1da7ff"));
					avoidJam = true;
					imge_dbyd.setImageResource(R.drawable.ns_preference_avoid_jam_white);
					tvdbyd.setTextColor(Color.WHITE);
				}

			}
		});

		ff_trace_bmsf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (avoidFee) {
					ff_trace_bmsf.setBackgroundColor(Color.parseColor("#e0e0e0"));
					imge_bmsf.setImageResource(R.drawable.ns_preference_avoid_fee_gray);
					tvbmsf.setTextColor(Color.parseColor("#444444"));
					avoidFee = false;
				} else {
					ff_trace_bmsf.setBackgroundColor(Color.parseColor("#1da7ff"));
					imge_bmsf
							.setImageResource(R.drawable.ns_preference_avoid_fee_white);
					tvbmsf.setTextColor(Color.WHITE);
					avoidFee = true;

					ff_trace_gsyx.setBackgroundColor(Color.parseColor("#e0e0e0"));
					imge_gsyx.setImageResource(R.drawable.ns_preference_highway_preferred_gray);
					tvgsyx.setTextColor(Color.parseColor("#444444"));
					highwayPreferred = false;
				}

			}
		});

		ff_trace_bzgs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (avoidHighway) {
					ff_trace_bzgs.setBackgroundColor(Color.parseColor("#e0e0e0"));
					imge_bzgs.setImageResource(R.drawable.ns_preference_avoid_highway_gray);
					tvbzgs.setTextColor(Color.parseColor("#444444"));
					avoidHighway = false;
				} else {
					ff_trace_bzgs.setBackgroundColor(Color.parseColor("#1da7ff"));
					imge_bzgs.setImageResource(R.drawable.ns_preference_avoid_highway_white);
					tvbzgs.setTextColor(Color.WHITE);
					avoidHighway = true;

					ff_trace_gsyx.setBackgroundColor(Color.parseColor("#e0e0e0"));
					imge_gsyx.setImageResource(R.drawable.ns_preference_highway_preferred_gray);
					tvgsyx.setTextColor(Color.parseColor("#444444"));
					highwayPreferred = false;
				}

			}
		});

		ff_trace_gsyx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (highwayPreferred) {
					ff_trace_gsyx.setBackgroundColor(Color.parseColor("#e0e0e0"));
					imge_gsyx.setImageResource(R.drawable.ns_preference_highway_preferred_gray);
					tvgsyx.setTextColor(Color.parseColor("#444444"));
					highwayPreferred = false;
				} else {
					ff_trace_gsyx.setBackgroundColor(Color.parseColor("#1da7ff"));
					imge_gsyx.setImageResource(R.drawable.ns_preference_highway_preferred_white);
					tvgsyx.setTextColor(Color.WHITE);
					highwayPreferred = true;

					ff_trace_bzgs.setBackgroundColor(Color.parseColor("#e0e0e0"));
					imge_bzgs.setImageResource(R.drawable.ns_preference_avoid_highway_gray);
					tvbzgs.setTextColor(Color.parseColor("#444444"));
					avoidHighway = false;

					ff_trace_bmsf.setBackgroundColor(Color.parseColor("#e0e0e0"));
					imge_bmsf.setImageResource(R.drawable.ns_preference_avoid_fee_gray);
					tvbmsf.setTextColor(Color.parseColor("#444444"));
					avoidFee = false;
				}
			}
		});

		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    try {
                    int i = naviEngine.strategyConvert(avoidJam,
                            avoidHighway,
                            avoidFee,
                            highwayPreferred,
                            false);
				    // Re-plans the route already in progress with the new strategy; a thrown
				    // exception is printed and the dialog still closes.
				    if(naviEngine.reCalculateRoute(i)){
						c_2.b(logTag, "重新规划路线成功");
					}else{
						c_2.b(logTag, "重新规划路线失败");
					}
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
				dialog.dismiss();
			}
		});

		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
			if((System.currentTimeMillis()-lastBackPressTime) > 2000){
				Toast.makeText(getApplicationContext(), "再按一次退出程序", 0).show();
				lastBackPressTime = System.currentTimeMillis();
			}else{
                  moveTaskToBack(true);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reruns onResume on the UI thread after i seconds, using a new Timer each call; for example 7
	 * gives 7000 ms.
	 */
	public void delayResume(int i) {
		Timer timer = new Timer();
		TimerTask timerTask = new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onResume();
					}
				});
			}
		};
		timer.schedule(timerTask, 1000 * i);

	}

	/**
	 * Asks for a fresh fix by broadcast and by starting LocationService with type 1; the result
	 * arrives later as "location_in_background".
	 */
	private void startLocationService() {
        sendBroadcast(new Intent("LOCATION_CLOCK").setPackage(getPackageName())); // explicit: Android 8+ gives manifest receivers no implicit broadcasts
        Intent mIntent = new Intent(this, LocationService.class);
        mIntent.putExtra("type", 1);
        getApplicationContext().startService(mIntent);
	}

	/**
	 * From API 33 the receiver is not exported; on older versions senders must hold
	 * AppConfig.PRIVATE_BROADCAST.
	 */
	private void registerReceivers() {
		if (!receiverRegistered) {
			receiverRegistered = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction("newOrder");
			filter.addAction("closeOrder_now");
			filter.addAction("closeOrder_more");
			filter.addAction("closeOrder_reserve");
			filter.addAction("gaipai_now");
			filter.addAction("gaipai_more");
			filter.addAction("gaipai_reserve");
			filter.addAction("xiugai");
			filter.addAction("editPrice");
			filter.addAction("kongshi");
			filter.addAction("location_in_background");
			if (Build.VERSION.SDK_INT >= 33) {
				registerReceiver(orderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(orderReceiver, filter, AppConfig.PRIVATE_BROADCAST, null);
			}
		}
	}

	/**
	 * Announces a back-office close with an empty-run fee. cancelEmptyFeeOrder runs either when
	 * the driver confirms, which also cancels the timer, or on its own after 10 seconds; the timed
	 * call runs on the Timer thread.
	 */
	private void showNoFeeDialog(){
		
		speechSynthesizer.startSpeaking("订单已被后台关闭,有空驶费产生",
				speechListener);
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				cancelEmptyFeeOrder();
			}
		}, 1000*10);

		View v2 = getLayoutInflater().inflate(R.layout.dialog_msg_notice_update, null);
		dialog = new Dialog(v2.getContext(), R.style.bubble_dialog);
		TextView textView = (TextView) v2.findViewById(R.id.tv_notice_msg);
		TextView top = (TextView) v2.findViewById(R.id.tv_top);
		Button confirm = (Button) v2.findViewById(R.id.btn_notice_confirm);
		top.setText("订单被取消");
		textView.setText("订单已被后台关闭,有空驶费产生");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timer.cancel();
				cancelEmptyFeeOrder();

				dialog.dismiss();
			}
		});
		dialog.setContentView(v2);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		int width = ScreenUtil.getScreenSize(Inwork2.this).x;
		params.width = Math.round(width * 5 / 7);
		window.setAttributes(params);
		dialog.show();

	}
	
    /**
     * Posts the order close with the recorded trace. Success clears navigation, distance and
     * recorder state, sets the AppState close flags and opens the payment screen with the order id
     * and pay code; failure is only logged.
     */
    private void cancelEmptyFeeOrder(){
		final Map<String, Object> params = buildTraceMap();
		c_2.b("被动订单取消map", params.toString());
		new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {

			@Override
			public void onFailure(Object response) {
				c_2.c("取消订单失败的信息回调:请检查网络");
			}

			@Override
			public void onSuccess(Object response) {
				c_2.b("订单取消空驶返回", response.toString());

				naviEngine.stopNavi();
				AppState.picNumber = 0;
				orderPrefs.edit().remove("dis_moved").commit();
				
				traceRecorder.clearLog();
				traceRecorder.clearNaviInfo();
				traceRecorder.clearPoints();

				AppState.orderClosed = true;
				AppState.refreshMain = true;
				Intent intent = new Intent(Inwork2.this, CollectionActivity.class).putExtra("orderId", AppState.currentOrder.getOrderId() + "").putExtra("payEwm", AppState.currentOrder.getPay_ewm());
				startActivity(intent);
				finish();
			}
		}).execute(String.format(AppConfig.CLOSE_ORDER_URL, AppState.currentOrder.getOrderId()), params);

	}

	/**
	 * Posts the tow finish. Result 1 stops navigation, clears dis_moved and routeDistance, and
	 * opens the photo screen with "tuoche2"; any other result shows a toast and reruns onResume so
	 * the screen reloads the order.
	 */
	private void submitTowTrace(String towTrace, int distance) {
		if (towTrace == null) {
			towTrace = AppState.currentLocation.get("lng") + ","
					+ AppState.currentLocation.get("lat") + "|";
		}

		Map<String,Object> params = new HashMap<String,Object>();
		params.put("lat", AppState.currentLocation.get("lat"));
		params.put("lng", AppState.currentLocation.get("lng"));
		params.put("distance", DistanceFormat.format(distance / 1000.0F));
		params.put("trace_data", towTrace); 

		progressBar.setVisibility(View.VISIBLE);
		new AccountTypeTask(getApplicationContext(), new ResponseCallback() {

			@Override
			public void onFailure(Object response) {
				progressBar.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "轨迹提交失败,请重新提交", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object response) {

				try {
					JSONObject result = new JSONObject(response.toString());
					if (result.getInt("result") == 1) {
						naviEngine.stopNavi();
						progressBar.setVisibility(View.GONE);

						orderPrefs.edit().remove("dis_moved").commit();

						routeDistance = 0;

						Intent intent = new Intent(
								getApplicationContext(),
								KanChaTakePhotoActivity.class);
						intent.putExtra("tuoche2", "tuoche2");
						startActivity(intent);
						finish();


					} else {
						naviEngine.stopNavi();
						progressBar.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(), "轨迹提交失败,请重新提交",
								Toast.LENGTH_SHORT).show();

						onResume();
					}
				} catch (Exception e) {
					e.printStackTrace();
					progressBar.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "轨迹提交失败,请重新提交", Toast.LENGTH_SHORT).show();
				}

			}

		}).execute(
				String.format(AppConfig.SUBMIT_FINISH_URL, AppState.currentOrder.getOrderId()), params);
	}

	/**
	 * Collects the current location, the stored dis_moved value in km as a Float, and the
	 * recorder's trace, or a single "lng,lat|" point when there is none, for the close requests.
	 */
	private Map<String,Object> buildTraceMap() {
		String traceData = traceRecorder.getTraceData();
		Float dist = orderPrefs.getFloat("dis_moved", 0);

		if (traceData == null) {
			traceData = AppState.currentLocation.get("lng") + ","
					+ AppState.currentLocation.get("lat") + "|";
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("lat", AppState.currentLocation.get("lat"));
		params.put("lng", AppState.currentLocation.get("lng"));
		params.put("distance", dist);
		params.put("trace_data", traceData);
		
		c_2.b("kongshi", params.toString());

		return params;
	}

	private void handleTraceEvent(String start,int distance) {

	}
	
	
	/**
	 * Handles the server pushes registered in registerReceivers. Each action string is checked in
	 * its own if, one after another, so a single intent runs only the branch that matches its
	 * action.
	 */
	public class MyBroadcastReciever extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			c_2.b(logTag, intent.getAction());
			// A back-office cancel first tells the server the recorded trace and distance, and
			// only on success clears local state and goes to the main screen.
			if ("closeOrder_now".equals(intent.getAction())) {

				final Map<String, Object> params = buildTraceMap();

				c_2.b("被动订单取消map", params.toString());
				new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {

					@Override
					public void onFailure(Object response) {
						c_2.c("取消订单失败的信息回调:请检查网络");

					}

					@Override
					public void onSuccess(Object response) {
						c_2.b("订单取消返回", response.toString());
						naviEngine.stopNavi();
						AppState.picNumber = 0;
						orderPrefs.edit().remove("dis_moved").commit();
						traceRecorder.clearLog();
						traceRecorder.clearNaviInfo();
						traceRecorder.clearPoints();
						
						speechSynthesizer.startSpeaking(
								"订单已被后台取消了", speechListener);
						AppState.orderClosed = true;
						AppState.refreshMain = true;
						Intent intent = new Intent(Inwork2.this, MainActivity2020.class);
						startActivity(intent);
						finish();
					}
				}).execute(String.format(AppConfig.CLOSE_ORDER_URL, AppState.currentOrder.getOrderId()), params);

			}
			// Cancelling or reassigning a second or reserved order removes only its stored flag
			// and JSON, so onResume can again allow extra orders; the current job carries on.
			if ("closeOrder_more".equals(intent.getAction())) {
				speechSynthesizer.startSpeaking("您接的第二个订单已被后台取消了", speechListener);
				orderPrefs.edit().remove("moreorder").commit();
				orderPrefs.edit().remove("moreorder_json").commit();
			}
			if ("closeOrder_reserve".equals(intent.getAction())) {
				speechSynthesizer.startSpeaking("预约订单已被后台取消了", speechListener);
				orderPrefs.edit().remove("reserve").commit();
				orderPrefs.edit().remove("reserve_json").commit();
			}
			// Reassigning the current order clears local state at once, with no server request,
			// and returns to the main screen.
			if ("gaipai_now".equals(intent.getAction())) {
				speechSynthesizer.startSpeaking("订单已被后台改派",
						speechListener);
				AppState.picNumber = 0;
				orderPrefs.edit().remove("dis_moved").commit();
				traceRecorder.clearLog();
				traceRecorder.clearNaviInfo();
				traceRecorder.clearPoints();
				
				AppState.orderClosed = true;
				AppState.refreshMain = true;
				Intent mainIntent = new Intent(Inwork2.this, MainActivity2020.class);
				startActivity(mainIntent);
				finish();
			}
			if ("gaipai_more".equals(intent.getAction())) {
				speechSynthesizer.startSpeaking("您接的第一个订单已被后台改派", speechListener);
				orderPrefs.edit().remove("moreorder").commit();
				orderPrefs.edit().remove("moreorder_json").commit();
			}
			if ("gaipai_reserve".equals(intent.getAction())) {
				speechSynthesizer.startSpeaking("预约订单已被后台改派",
						speechListener);
				orderPrefs.edit().remove("reserve").commit();
				orderPrefs.edit().remove("reserve_json").commit();

			}
			// Edits and price changes reload the order by rerunning onResume after 7 seconds.
			if ("xiugai".equals(intent.getAction())) {
				speechSynthesizer.startSpeaking("订单已被后台修改,数据刷新",
						speechListener);
				delayResume(7);
			}
			if ("editPrice".equals(intent.getAction())) {
				speechSynthesizer.startSpeaking("订单价格变化,数据刷新",
						speechListener);

				ToastUtil.show(Inwork2.this, "订单价格变化,数据刷新");
				delayResume(7);
			}
			if ("kongshi".equals(intent.getAction())) {
				showNoFeeDialog();
			}
			if ("location_in_background".equals(intent.getAction())) {

				double lat = intent.getDoubleExtra("lat", 0);
				double lng = intent.getDoubleExtra("lng", 0);
				String address = intent.getStringExtra("address");
				String district = intent.getStringExtra("street");
				long time = intent.getLongExtra("time", 0);
				
				// A fix with latitude or longitude equal to 0 is ignored and leaves the previous
				// location in place.
				if(lat == 0 || lng == 0){
					return;
				}
				
				// Replaces the shared map instead of updating it, so "time" comes from the
				// service's fix, not from onLocationChange.
				AppState.currentLocation = new HashMap<String,String>();
				
				AppState.currentLocation.put("lat", String.valueOf(lat));
				AppState.currentLocation.put("lng", String.valueOf(lng));
				AppState.currentLocation.put("address",address);
				AppState.currentLocation.put("time",String.valueOf(time));
				
				// Only fixes that carry a street name go into the location recorder, which is
				// created if it is missing.
				if(!TextUtils.isEmpty(district)){
					if(Inwork2.this.locationRecorder != null){
						Inwork2.this.locationRecorder.record(district, lat, lng, time);
					}else{
						Inwork2.this.locationRecorder = new LocationRecorder();
						Inwork2.this.locationRecorder.record(district, lat, lng, time);
					}
				}
				
				// Finishes the wait started in onResume by hiding progress and running onResume
				// again now that a location exists.
				if(waitingLocation){
					progressBar.setVisibility(View.GONE);
					waitingLocation = false;
					Inwork2.this.onResume();
				}
			}
			
			
			if ("newOrder".equals(intent.getAction())) {

				// Pushed orders are ignored unless onResume found no second or reserved order
				// stored.
				if (!AppState.canTakeMoreOrder)
					return;
				c_2.b("在接一单", "新订单来了");

				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(
							intent.getStringExtra("order"));
					// optJSONObject returns null when "data" is missing, and handleNewOrder then
					// does nothing.
					jsonObject = jsonObject.optJSONObject("data");
				} catch (JSONException e) {
					ToastUtil.show(Inwork2.this, "订单显示出错:" + e.toString());
					e.printStackTrace();
				}

				handleNewOrder(jsonObject);
			}

		}

	}

}
