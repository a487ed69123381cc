/*
 * Drives the in-service screen for an accepted order. onResume fetches the order whose id the
 * launching intent carries, and updateByOrderStatus picks the texts, spoken prompts, status icons
 * and photo-button action from the order's status code and service type. An AMap navigation engine
 * plans and runs a route to the scene or the destination. Meanwhile onLocationChange buffers
 * filtered fixes in the static traceBuffer, and once more than 30 are buffered calibrateTrace adds
 * the returned metres to the "dis_moved" km total kept in the "moreorder" preferences. That stored
 * distance and the TraceRecorder data go into the cancel, arrival and close requests, whose
 * success paths clear them before the next screen opens. A receiver registered in onCreate and
 * removed in onDestroy handles pushed close, reassign and edit actions and background fixes, which
 * rewrite AppState.currentLocation and can rerun onResume.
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
import android.widget.RelativeLayout;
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
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.SearchBound;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.DriveRouteQuery;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.ui.order.collection.CollectionActivity;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.popup.OrderPopupHelper;
import com.dorbenex.rescue.application.MyApplication;
import com.dorbenex.rescue.http.AccountTypeTask;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.locationservicedemo.LocationService;
import com.dorbenex.rescue.model.NewOrder2;
import com.dorbenex.rescue.model.OrderInfo;
import com.dorbenex.rescue.util.DistanceFormat;
import com.dorbenex.rescue.util.DebugLog;
import com.dorbenex.rescue.util.GuideUtil;
import com.dorbenex.rescue.util.LocationConverter;
import com.dorbenex.rescue.util.LocationRecorder;
import com.dorbenex.rescue.util.LocationUpdater;
import com.dorbenex.rescue.utils.NetworkUtils;
import com.dorbenex.rescue.util.PathConverter;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.TraceRecorder;
import com.dorbenex.rescue.util.TraceUtil;
import com.log.core.Logger;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接单后待机界面
 */
public class Inwork extends Activity implements OnClickListener, AMapNaviListener, AMapNaviViewListener {


	private AMapNaviView naviView;
	/**
	 * Receives the order push and background-location actions; it is registered once through
	 * registerOrderReceiver and unregistered in onDestroy only while receiverRegistered is set.
	 */
	public MyBroadcastReciever orderReceiver;
	/**
	 * The "moreorder" preferences: they hold the cached order JSON under "orderjson", the running
	 * driven distance in km under "dis_moved", the second-order and reservation flags, and the
	 * start_lat/start_lng pair read by replanFromStart.
	 */
	SharedPreferences orderPrefs;
	SharedPreferences offlinePrefs;
	public TextView destinationText, routeDistanceText, movedDistanceText, takePhotoText, cancelOrderText;
	public Button telCustomerButton, naviButton, previewButton, popupButton,
			signatureButton, surveyButton, vehicleFrameButton, constructionButton;
	public ImageView telCustomerIcon, photoButton;
	public ImageView signatureMeanIcon, surveyMeanIcon, vehicleFrameMeanIcon, constructionMeanIcon;
	public LinearLayout iconMeanLayout;
	public ImageView statusIcon1, statusIcon2, statusIcon3, statusIcon4,
			statusIconDd1, statusIconDd2, statusIconDd4;
	public View progressBar;
	/**
	 * switchModeLayout keeps exactly one of these two visible, and updateStatusIcons decides which
	 * icon set to touch by checking which one is showing.
	 */
	RelativeLayout dadianModeLayout, tuocheModeLayout;
	com.amap.api.a.b_2 traceUploader;

	/**
	 * Static, so buffered points outlive a single instance of this activity. onLocationChange
	 * appends to it, calibrateTrace shrinks it to its last point, and recalcRoute empties it.
	 */
	private static List<d_2> traceBuffer = new ArrayList<d_2>();
	d_2 savedPoint;

	/**
	 * Created lazily by initTts in onResume; every prompt on this screen is spoken through it with
	 * speechListener.
	 */
	public SpeechSynthesizer tts = null;

	/**
	 * Time in ms of the last navigation fix that got past the 5-second throttle in
	 * onLocationChange; null until the first one.
	 */
	Long lastTraceTime;
	public AMapNavi naviEngine;

	public String logTag = "Inwork";

	private boolean receiverRegistered = false;

	/**
	 * Scene coordinates of the loaded order; onLocationChange checks each navigation fix against
	 * them while arrivalAlertPending is true.
	 */
	private LatLonPoint orderLocation;
	/**
	 * Armed after each order load; onLocationChange clears it after speaking the approach reminder
	 * once, so the reminder plays once per load.
	 */
	private boolean arrivalAlertPending;
	private AMap map;

	/**
	 * One shared static listener serves every utterance on this screen; onBufferProgress is the
	 * only callback that does anything.
	 */
	public static SynthesizerListener speechListener = new SynthesizerListener() {

		public void onSpeakBegin() {

		}

		public void onBufferProgress(int percent, int beginPos, int endPos,
				String info) {
			// 合成进度
			if (percent > 80 && AppState.newOrderSpeaking) {
				AppState.newOrderSpeaking = false;
				OrderPopupHelper.startCountdown(30, OrderPopupHelper.currentPopup, false);
			}

		}

		public void onSpeakPaused() {

		}

		public void onSpeakResumed() {
		}

		public void onSpeakProgress(int percent, int beginPos, int endPos) {

		}

		public void onCompleted(SpeechError error) {

		}

		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};
	/**
	 * Route preferences toggled in showNaviPreferenceDialog and handed to strategyConvert when the
	 * user confirms; the dialog keeps avoiding fees or highways and preferring highways mutually
	 * exclusive.
	 */
	boolean avoidJam = true, avoidFee = false, avoidHighway = false,
			preferHighway = false;
	/**
	 * Planned route length plus distance already driven, in km; set by onCalculateRouteSuccess and
	 * shown in the order-detail popup.
	 */
	public float totalRouteKm = 0;
	private Dialog dialog;

	/**
	 * Navigation samples rebuilt from tracker's trace before replanning; its first and last
	 * entries supply the outer end points of the replanned legs.
	 */
	private List<NaviInfo> navInfoList = new ArrayList<NaviInfo>();
	/**
	 * State for the leg-by-leg replanning: routeSearchCount counts answered legs,
	 * routeTraceByIndex maps a 1-based leg index to its polyline, waypoints lists each leg's start
	 * in request order, traceString accumulates "lng,lat|" pairs and routeDistance sums metres.
	 */
	int routeSearchCount = 0;
	Map<Integer, List<LatLng>> routeTraceByIndex = new HashMap<Integer, List<LatLng>>();
	List<LatLonPoint> waypoints = new ArrayList<LatLonPoint>();
	private String traceString = "";
	private RouteSearch routeSearch = null;
	int routeDistance = 0;
	/**
	 * Collects navigation info, returned trace points and a text log for this order; the cancel,
	 * close and arrival success paths clear it.
	 */
	public TraceRecorder tracker = null;
	/**
	 * Set when the screen must wait for a fix; the location_in_background broadcast clears it,
	 * hides progress and calls onResume again.
	 */
	private boolean waitingForLocation = false;
	/**
	 * Gates the engine's spoken navigation text; toggleNaviMode switches it together with
	 * navigation mode.
	 */
	private boolean naviVoiceEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inwork);

		progressBar = findViewById(R.id.progressBar);
		destinationText = (TextView) findViewById(R.id.destination);
		routeDistanceText = (TextView) findViewById(R.id.distance_route);
		movedDistanceText = (TextView) findViewById(R.id.distance_moved);
		takePhotoText = (TextView) findViewById(R.id.tv_take_photo);

		telCustomerIcon = (ImageView) findViewById(R.id.tel_customer1);
		telCustomerIcon.setOnClickListener(this);
		popupButton = (Button) findViewById(R.id.show_popupwindow);
		popupButton.setOnClickListener(this);

		signatureButton = (Button) findViewById(R.id.signature);
		signatureButton.setOnClickListener(this);
		surveyButton = (Button) findViewById(R.id.kance);
		surveyButton.setOnClickListener(this);
		vehicleFrameButton = (Button) findViewById(R.id.chejia);
		vehicleFrameButton.setOnClickListener(this);
		constructionButton = (Button) findViewById(R.id.shigongdan);
		constructionButton.setOnClickListener(this);
		iconMeanLayout = (LinearLayout) findViewById(R.id.icon_mean);
		signatureMeanIcon = (ImageView) findViewById(R.id.signature_mean);
		surveyMeanIcon = (ImageView) findViewById(R.id.kance_mean);
		vehicleFrameMeanIcon = (ImageView) findViewById(R.id.chejia_mean);
		constructionMeanIcon = (ImageView) findViewById(R.id.shigongdan_mean);

		telCustomerButton = (Button) findViewById(R.id.tel_customer2);
		telCustomerButton.setOnClickListener(this);
		cancelOrderText = (TextView) findViewById(R.id.cancel_order);
		cancelOrderText.setOnClickListener(this);
		photoButton = (ImageView) findViewById(R.id.take_photo);
		photoButton.setOnClickListener(this);
		naviButton = (Button) findViewById(R.id.starNavi);
		naviButton.setOnClickListener(this);
		previewButton = (Button) findViewById(R.id.coursePreview);
		previewButton.setOnClickListener(this);
		naviView = (AMapNaviView) findViewById(R.id.navi_view);

		// The navigation view must be told about lifecycle events; onResume, onPause and onDestroy
		// forward them to it below.
		naviView.onCreate(savedInstanceState);
		naviView.setAMapNaviViewListener(this);
		statusIcon1 = (ImageView) findViewById(R.id.iv_status1);
		statusIcon2 = (ImageView) findViewById(R.id.iv_status2);
		statusIcon3 = (ImageView) findViewById(R.id.iv_status3);
		statusIcon4 = (ImageView) findViewById(R.id.iv_status4);

		statusIconDd1 = (ImageView) findViewById(R.id.iv_status1_dd);
		statusIconDd2 = (ImageView) findViewById(R.id.iv_status2_dd);
		statusIconDd4 = (ImageView) findViewById(R.id.iv_status4_dd);

		dadianModeLayout = (RelativeLayout) findViewById(R.id.rl_dadian_mode);
		tuocheModeLayout = (RelativeLayout) findViewById(R.id.rl_tuoche_mode);

		// getInstance hands out one engine for the whole app, so this activity adds itself as a
		// listener, and onDestroy stops and destroys the engine.
		naviEngine = AMapNavi.getInstance(MyApplication.currentApp);
		naviEngine.addAMapNaviListener(this);
		map = naviView.getMap();

		locationRecorder=new LocationRecorder();

		orderPrefs = getSharedPreferences("moreorder", MODE_PRIVATE);
		offlinePrefs = getSharedPreferences("offlineDate", MODE_PRIVATE);

		tracker = new TraceRecorder();

		orderReceiver = new MyBroadcastReciever();

		registerOrderReceiver();

		configureNaviView();

		// No order can be routed without a stored latitude, so a fix is requested this early;
		// onResume checks again before fetching.
		if(AppState.currentLocation.get("lat")==null)
		{
			requestLocation();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// initTts only builds a synthesizer when tts is null, so repeated resumes reuse it; it
		// must exist before updateByOrderStatus speaks.
		initTts();

		naviView.onResume();
		int orderId = getIntent().getIntExtra("orderId", 0);
		// An id of 0 means the intent carried none. When online the main screen is started;
		// offline only a toast appears. Either way the method carries on to the steps below.
		if (orderId == 0) {
			if (!NetworkUtils.isConnected(this)) {
				ToastUtil.show(this, "请检查网络");
			} else {
				returnToMain();
			}
		}


		Logger.d(logTag,"intent传过来的orderid:"+orderId);


		// Returns early while no fix is known; waitingForLocation makes the location_in_background
		// broadcast hide the progress bar and call onResume again once a fix arrives.
		if(AppState.currentLocation.get("lat")==null)
		{
			progressBar.setVisibility(View.VISIBLE);
			waitingForLocation=true;
			ToastUtil.show(MyApplication.currentApp,"没有得到定位，请等待或者重启app");
			requestLocation();
			return;
		}

		// Fetches the order by id. On success the raw response is cached so that a failed request
		// can fall back to the last copy.
		new GetRequestTask(this, new ResponseCallback() {

			@Override
			public void onSuccess(Object result) {
				try {
					Logger.d(logTag,result.toString());

					// Cached before it is parsed, so even a response that fails to parse replaces
					// the previous copy.
					orderPrefs.edit().putString("orderjson", result.toString()).commit();
					AppState.currentOrder = new OrderInfo(new JSONObject(result.toString()));
					updateByOrderStatus(AppState.currentOrder);

					orderLocation=new LatLonPoint(AppState.currentOrder.getLatitude(),AppState.currentOrder.getLongitude());
					arrivalAlertPending=true;
					LocationUpdater.upload(Inwork.this);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.show(MyApplication.currentApp, "订单解析失败,请重启APP.错误码:" + e.toString());
					returnToMain();
				}
			}

			@Override
			public void onFailure(Object result) {
				// 请求失败时使用本地保存的订单json
				try {
					// Falls back to the cached JSON; with nothing cached the user sees a toast and
					// is sent to the main screen.
					String json = orderPrefs.getString("orderjson", "");
					if (TextUtils.isEmpty(json)) {
						ToastUtil.show(MyApplication.currentApp, "订单获取失败,请重启APP.错误码:请检查网络");
						returnToMain();
						return;
					}
					AppState.currentOrder = new OrderInfo(new JSONObject(json));
					updateByOrderStatus(AppState.currentOrder);


					orderLocation=new LatLonPoint(AppState.currentOrder.getLatitude(),AppState.currentOrder.getLongitude());
					arrivalAlertPending=true;
					LocationUpdater.upload(Inwork.this);
				} catch (JSONException e) {
					ToastUtil.show(MyApplication.currentApp, "订单获取失败,请重启APP.错误码:" + e.toString());
					returnToMain();
					e.printStackTrace();
				}

			}

		}).execute(String.format(AppConfig.ORDER_INFO_URL, orderId));
		// Another order may be taken only when neither a second-order flag nor a reservation flag
		// is stored; this method sets canTakeMoreOrder but never clears it.
		boolean moreorder = orderPrefs.getBoolean("moreorder", false);
		boolean reserve = orderPrefs.getBoolean("reserve", false);

		Logger.d("再一单订单", moreorder+"____"+reserve);
		if(!moreorder&&!reserve)
		{
			Logger.d("再一单订单", "可以在接一单");
			AppState.canTakeMoreOrder = true;
		}
		else
		{
			Logger.d("再一单订单", "不能再接一单");
		}


	}

	/**
	 * finish only schedules the close, so callers keep running whatever follows the call.
	 */
	private void returnToMain() {
		startActivity(new Intent(this,MainActivity2020.class));
		finish();
	}

	private void openIconMean() {
		if (GuideUtil.shouldShowIconMean(this)) {
			Intent intent = new Intent(this, IconMeanActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Maps the order status code to screen state. Most branches set the destination text, speak a
	 * prompt chosen by service type (-1, -2, 11, 12 or another value) and rebind photoButton, so
	 * the last branch run decides what a photo tap does. Statuses 31 and 32 leave for rating or
	 * payment; 0 (when online) and unknown codes go back to the main screen.
	 */
	private void updateByOrderStatus(OrderInfo order) {
		Logger.d(logTag, "当前订单状态:" + order.getOrderStatus());
		applyOrderInfo(order);
		int state = order.getOrderStatus();
		final OrderInfo o = order;
		switch (state) {
			// Status 22: progress step 3 with no photo rebinding, and the survey controls are
			// hidden.
			case 22:
				destinationText.setText(o.getDest());
				if (o.getServiceType() == -1) {
					tts.startSpeaking(",结束代驾后拍照", speechListener);
				} else if (o.getServiceType() == -2) {
					tts.startSpeaking(",交车拍照,请记得拍摄发票和告知书照片", speechListener);
				} else {
					tts.startSpeaking(",结束拖车后拍照", speechListener);
				}

				moveCameraToCurrent();
				surveyMeanIcon.setVisibility(View.GONE);
				surveyButton.setVisibility(View.GONE);
				arrivalAlertPending=false;
				updateStatusIcons(3);
				break;
			// Status 21: the photo button goes to the end-of-service upload via bindEndPhotoClick.
			case 21:
				destinationText.setText(o.getDest());
				tts.startSpeaking(",结束拖车", speechListener);
				takePhotoText.setText("拍照,结束拖车");
				bindEndPhotoClick();

				moveCameraToCurrent();
				surveyMeanIcon.setVisibility(View.GONE);
				surveyButton.setVisibility(View.GONE);
				arrivalAlertPending=false;
				updateStatusIcons(2);
				break;
			// Status 11: progress step 2, and the photo button opens UploadPicEndActivity.
			case 11:
				destinationText.setText(o.getDest());
				if (o.getServiceType() == -1) {
					tts.startSpeaking(",正在代驾", speechListener);
				} else if (o.getServiceType() == -2) {

					tts.startSpeaking(",准备交车,交车时请记得拍摄发票和告知书照片", speechListener);
				} else {
					tts.startSpeaking(",正在拖车", speechListener);
				}

				bindUploadPicEndClick();
				moveCameraToCurrent();
				surveyMeanIcon.setVisibility(View.GONE);
				surveyButton.setVisibility(View.GONE);
				arrivalAlertPending=false;
				updateStatusIcons(2);
				break;

			case 0:
				if (!NetworkUtils.isConnected(this)) {
					ToastUtil.show(this, "请检查网络");
				} else {
					returnToMain();
				}
				break;
			// Status 6 is the transport leg: photoStage 3, a route from the current fix to the
			// order's destination, and a photo button that shows either the arrive-destination
			// dialog or a wait notice.
			case 6:
				AppState.photoStage = 3;
				showMovedDistance(2);
				if (o.getServiceType() == -1) {
					tts.startSpeaking(",开始代驾", speechListener);
					takePhotoText.setText("到达代驾目的地,拍照");
				} else if (o.getServiceType() == -2) {
					tts.startSpeaking(",准备交车,交车时请记得拍摄发票和告知书照片", speechListener);
					takePhotoText.setText("到交车点拍照");
				} else {
					tts.startSpeaking("开始拖车,拖车过程中请勿关闭手机屏幕", speechListener);
					takePhotoText.setText("到达拖车目的地,拍照");
				}
				destinationText.setText(o.getDest());
				planNaviToDest(o);
				savedPoint=TraceUtil.getLastPoint(orderPrefs);
				surveyMeanIcon.setVisibility(View.GONE);
				surveyButton.setVisibility(View.GONE);
				// A fix younger than 60 000 ms enables the arrival dialog. An older one shows a
				// please-wait notice and sets waitingForLocation, so the next fix reruns onResume.
				// E.g. a fix 45 000 ms old passes; one 75 000 ms old does not.
				if((System.currentTimeMillis()-Long.valueOf(AppState.currentLocation.get("time")))<60000)
				{
					showArriveDestDialog();
				}
				else
				{
					showLocatingDialog();
					waitingForLocation=true;
				}
				arrivalAlertPending=false;
				break;
			// Status 5: photoStage 2, and the photo button posts start of service. For service
			// type -2 the signature check also runs, opening the signature popup with
			// requireCarLicense true when the order is unsigned.
			case 5:
				AppState.photoStage = 2;
				showMovedDistance(2);
				destinationText.setText(o.getDest());

				if (o.getServiceType() == -1) {
					tts.startSpeaking(",请拍摄代驾车辆仪表盘", speechListener);
					takePhotoText.setText("请拍摄代驾车辆仪表盘");
				} else if (o.getServiceType() == -2) {
					tts.startSpeaking(",达到检测站后请拍照", speechListener);
					takePhotoText.setText("请拍摄检测站和汽车照片");
					checkSignature(signatureButton, true);
				} else {
					tts.startSpeaking(",请把车辆挪上拖车后拍照", speechListener);
					takePhotoText.setText("把车辆挪上拖车拍摄照片");
				}

				bindSubmitArriveClick();
				moveCameraToCurrent();
				arrivalAlertPending=false;

				break;
			// Status 4: photoStage 1. It shows the scene address rather than the destination, and
			// the photo button opens UploadPicActivity.
			case 4:
				AppState.photoStage = 1;
				showMovedDistance(2);

				if (o.getServiceType() == -1) {
					tts.startSpeaking(",到达现场,请拍照", speechListener);
					takePhotoText.setText("到达代驾现场,并拍照");
				} else if (o.getServiceType() == -2) {

					tts.startSpeaking(",到达取车地点,请拍照", speechListener);
					takePhotoText.setText("到达取车地点拍照");
				} else if (o.getServiceType() == 11) {
					tts.startSpeaking(",车辆到达检测点,请拍照", speechListener);
					takePhotoText.setText("车辆到达检测点");
				} else if (o.getServiceType() == 12) {
					tts.startSpeaking(",代步车交接,请拍照", speechListener);
					takePhotoText.setText("代步车交给司机");
				} else {
					tts.startSpeaking(",到达现场,请拍照", speechListener);
					takePhotoText.setText("到达救援现场,并拍照");
				}

				destinationText.setText(o.getAddress());

				bindUploadPicClick();
				moveCameraToCurrent();
				arrivalAlertPending=false;

				break;

			// Status 3 is the drive to the scene: a route from the current fix to the order's
			// coordinates is planned, and the photo button asks to confirm arrival, which leads to
			// recalcRoute.
			case 3:
				List<NaviLatLng> start = new ArrayList<NaviLatLng>();
				List<NaviLatLng> end = new ArrayList<NaviLatLng>();
				// onResume returns before fetching when lat is missing, so on that path both
				// coordinates are present here.
				start.add(new NaviLatLng(Double.valueOf(AppState.currentLocation.get("lat")),
						Double.valueOf(AppState.currentLocation.get("lng"))));
				end.add(new NaviLatLng(o.getLatitude(), o.getLongitude()));
				destinationText.setText(o.getAddress());
				if (o.getServiceType() == -1) {
					takePhotoText.setText("到达代驾现场,并拍照");
				} else if (o.getServiceType() == -2) {
					takePhotoText.setText("到达取车地点拍照");
				} else if (o.getServiceType() == 11) {
					takePhotoText.setText("车辆到达检测点");
				} else if (o.getServiceType() == 12) {
					takePhotoText.setText("代步车交付给司机");
				} else {
					takePhotoText.setText("到达救援现场,并拍照");
				}
				showMovedDistance(1);
				showArriveConfirm(o.getServiceType());

				constructionButton.setVisibility(View.GONE);
				constructionMeanIcon.setVisibility(View.GONE);
				// With the survey flag set the survey button is hidden here; submitTrace later
				// routes such orders to the survey photo screen instead of UploadPicActivity.
				if ("1".equals(AppState.currentOrder.getPhote_survey())) {//1代表需要勘察
					surveyMeanIcon.setVisibility(View.GONE);
					surveyButton.setVisibility(View.GONE);
				}

				calculateNaviRoute(start, end, null);
				break;

			case 31:
				tts.startSpeaking(",司机完成任务", speechListener);
				startActivity(new Intent(this, AppraiseActivity.class));
				finish();
				break;
			case 32:
				// 有空驶费时弹出空驶提示,否则跳转支付界面
				if (!TextUtils.isEmpty(o.getEmpty_fee())
						&& Double.valueOf(o.getEmpty_fee()) > 0) {
					showNoFeeDialog();
				} else {
					tts.startSpeaking(",等待支付", speechListener);
					startActivity(new Intent(getApplicationContext(),
							CollectionActivity.class).putExtra("orderId", o.getOrderId() + "").putExtra("payEwm", o.getPay_ewm()));
					finish();
				}
				break;
			default:
				ToastUtil.show(this, "未知返回值:" + o.getOrderStatus());
				returnToMain();
				break;
		}
	}

	/**
	 * Rebinds photoButton so a tap shows a please-wait notice instead of the arrival flow; status
	 * 6 uses it when the stored fix is older than 60 s.
	 */
	private void showLocatingDialog() {
		photoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog=new Dialog(Inwork.this, R.style.bubble_dialog);
				View layout = getLayoutInflater().inflate(R.layout.dialog_msg_content, null);
				Button cancelButton = (Button) layout.findViewById(R.id.btn_notice_confirm);
				TextView msgText = (TextView) layout.findViewById(R.id.tv_notice_msg);
				msgText.setText("还未定位到当前位置,请稍等");
				cancelButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.setContentView(layout);
				dialog.setCanceledOnTouchOutside(false);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				// Dialog width is 5/7 of the screen width in integer math before Math.round, e.g.
				// 1080 px gives 5400 / 7 = 771. The other dialogs in this class size themselves
				// the same way.
				int width = Math.round(ScreenUtil.getScreenSize(Inwork.this).x * 5 / 7);
				params.width = width;
				window.setAttributes(params);

				dialog.show();
			}
		});
	}

	private void planRoute(d_2 startPoint, d_2 endPoint) {
		routeSearch = new RouteSearch(MyApplication.currentApp);
		routeSearch.setRouteSearchListener(new OnRouteSearchListener() {

			@Override
			public void onBusRouteSearched(BusRouteResult result, int rcode) {

			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int rcode) {
				if (rcode != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
					return;
				}
				List<DrivePath> driverpath = result.getPaths();
				int distance = 0;
				for (DriveStep step : driverpath.get(0).getSteps()) {
					distance += step.getDistance();
				}
				float totalKm = (float) orderPrefs.getFloat("dis_moved", 0) + distance;
				orderPrefs.edit().putFloat("dis_moved", totalKm).commit();
				movedDistanceText.setText("已行驶:" + DistanceFormat.format(totalKm) + "km");
				tracker.log("离线后增加:"+DistanceFormat.format(totalKm)+"km");
			}

			@Override
			public void onWalkRouteSearched(WalkRouteResult arg0, int arg1) {

			}

			@Override
			public void onRideRouteSearched(RideRouteResult arg0, int arg1) {

			}
		});

		LatLonPoint maipointLatLng1 = new LatLonPoint(startPoint.a(),
				startPoint.b());
		LatLonPoint maipointLatLng2 = new LatLonPoint(endPoint.a(),
				endPoint.b());

		Inwork.this.waypoints.add(maipointLatLng1);

		DriveRouteQuery query = new DriveRouteQuery(new FromAndTo(
				maipointLatLng1, maipointLatLng2), 0, null, null, "");

		routeSearch.calculateDriveRouteAsyn(query);
	}

	/**
	 * Pans the navigation map to the stored fix; without one it only requests a location and
	 * leaves the camera where it is.
	 */
	private void moveCameraToCurrent() {
		if(AppState.currentLocation.get("lat")==null)
		{
			requestLocation();
			return;
		}
		CameraUpdateFactory cameraupdate = new CameraUpdateFactory();
		CameraUpdate update = cameraupdate.changeLatLng(new LatLng(Double
				.valueOf(AppState.currentLocation.get("lat")), Double.valueOf(AppState.currentLocation
				.get("lng"))));
		naviView.getMap().animateCamera(update);
	}

	/**
	 * Plans a drive from the stored fix to the order's destination and publishes that destination
	 * in AppState.destinationPoint.
	 */
	private void planNaviToDest(OrderInfo order) {
		List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
		List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
		startPoints.add(new NaviLatLng(Double.valueOf(AppState.currentLocation.get("lat")),
				Double.valueOf(AppState.currentLocation.get("lng"))));
		endPoints.add(new NaviLatLng(order.getDest_lat(), order.getDest_lng()));
		AppState.destinationPoint = new LatLonPoint(order.getDest_lat(), order.getDest_lng());
		calculateNaviRoute(startPoints, endPoints, null);
	}


	/**
	 * Shows the persisted driven distance (0 when none is stored), then advances the progress
	 * icons to step type.
	 */
	private void showMovedDistance(int type) {
		float moved = orderPrefs.getFloat("dis_moved", 0);
		movedDistanceText.setText("已行驶:" + DistanceFormat.format(moved) + "km");
		updateStatusIcons(type);
	}

	/**
	 * Copies the contact numbers, service type and photo count into AppState. It hides cancel for
	 * orders whose isPaodan is 1 and picks the layout: service types above 1 get the three-icon
	 * layout, all others the four-icon one.
	 */
	private void applyOrderInfo(OrderInfo o) {
		AppState.dispatcherMobile = o.getDiaodu_mobile();
		AppState.serviceType = o.getServiceType() + "";
		AppState.picNumber = o.getPic_number();
		AppState.ownerMobile = o.getOwnerMobile();

		if (o.getIsPaodan() == 1) {

			cancelOrderText.setVisibility(View.GONE);
		}

		if (o.getServiceType() > 1)
			switchModeLayout(2);
		else
			switchModeLayout(1);
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.cancel_order:
				confirmCancelOrder();
				break;
			case R.id.tel_customer1:
				// When the order or the owner number is missing, the cached JSON is parsed again;
				// a cache that cannot be parsed ends the tap with a toast.
				if (AppState.currentOrder == null || AppState.currentOrder.getOwnerMobile() == null) {
					try {
						String jsonString = getSharedPreferences("moreorder", MODE_PRIVATE).getString("orderjson", "");
						AppState.currentOrder = new OrderInfo(new JSONObject(jsonString));
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.show(this, "订单获取失败,请检查网络");
						return;
					}
				}
				// ACTION_CALL places the call directly rather than opening the dialer with the
				// number.
				startActivity(new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + AppState.currentOrder.getOwnerMobile())));
				break;
			case R.id.signature:
				checkSignature(v, false);
				break;
			case R.id.kance:
				openKanchaPhoto(1);
				break;
			case R.id.chejia:
				openKanchaPhoto(20);
				break;
			case R.id.shigongdan:
				openKanchaPhoto(21);
				break;
			// Unlike the first call button, a null order here only shows a toast; only a missing
			// dispatcher number triggers the reload from the cache.
			case R.id.tel_customer2:
				if (AppState.currentOrder == null) {
					ToastUtil.show(this, "订单解析错误,请稍等");
					return;
				}
				Logger.d(logTag, "owner_mobile:" + AppState.currentOrder.getDiaodu_mobile());
				if (AppState.currentOrder.getDiaodu_mobile() == null) {
					try {
						String jsonString = getSharedPreferences(
								"moreorder", MODE_PRIVATE)
								.getString("orderjson", "");
						AppState.currentOrder = new OrderInfo(new JSONObject(jsonString));
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.show(this, "订单获取失败,请检查网络");
						return;
					}
				}
				startActivity(new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + AppState.currentOrder.getDiaodu_mobile())));
				break;
			case R.id.show_popupwindow:
				OrderPopupHelper.showOrderDetail(v, MyApplication.currentApp, AppState.currentOrder, totalRouteKm);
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
	 * Opens KanChaTakePhotoActivity with kind in the "kancha" extra and finishes this screen. Kind
	 * 1 asks for confirmation in a dialog first; 20 and 21 from the buttons and 31 after a
	 * background close go directly.
	 */
	private void openKanchaPhoto(final int kind) {
		if (kind == 1) {
			dialog = new Dialog(this,
					R.style.bubble_dialog);
			View layout = getLayoutInflater().inflate(R.layout.dialog_msg_notice, null);
			Button btn_notice_confirm = (Button) layout
					.findViewById(R.id.btn_notice_confirm);
			Button btn_notice_cancel = (Button) layout
					.findViewById(R.id.btn_notice_cancel);
			((TextView) layout.findViewById(R.id.tv_notice_msg))
					.setText("是否进入查勘拍照(连拍9张照片)?");

			btn_notice_confirm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							KanChaTakePhotoActivity.class);
					intent.putExtra("kancha", kind);
					startActivity(intent);
					finish();
				}
			});
			btn_notice_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();

				}
			});
			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(false);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			int width = Math.round(ScreenUtil.getScreenSize(this).x * 5 / 7);
			params.width = width;
			window.setAttributes(params);
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Intent intent = new Intent(getApplicationContext(),
					KanChaTakePhotoActivity.class);
			intent.putExtra("kancha", kind);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Asks the server whether the order is signed: result 0 opens the signature popup anchored at
	 * v, 1 shows a toast, and any other value or a failed request does nothing.
	 */
	private void checkSignature(final View v, final boolean requireCarLicense) {
		new GetRequestTask(this, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				try {
					Logger.d(logTag, "检查签名回调:" + result.toString());
					JSONObject json = new JSONObject();
					json = new JSONObject(result.toString());
					if (json.getInt("result") == 0) {
						OrderPopupHelper.showSignature(v,Inwork.this,requireCarLicense);
					}
					if (json.getInt("result") == 1) {
						ToastUtil.show(Inwork.this, "已经签过名了");
					}
				} catch (Exception e) {
					Logger.d(logTag, e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Object result) {
			}
		}).execute(String.format(AppConfig.CHECK_SIGNATURE_URL, AppState.currentOrder.getOrderId()));
	}

	/**
	 * 确认是否取消订单
	 */
	private void confirmCancelOrder() {
		tts.startSpeaking("您真的要取消订单吗", speechListener);
		dialog = new Dialog(
				this,
				R.style.bubble_dialog);
		View layout = getLayoutInflater().inflate(R.layout.dialog_msg_notice_new, null);
		Button btn_notice_confirm = (Button) layout
				.findViewById(R.id.btn_notice_confirm);
		Button btn_notice_cancel = (Button) layout
				.findViewById(R.id.btn_notice_cancel);
		((TextView) layout.findViewById(R.id.tv_notice_msg))
				.setText("是否取消订单");

		btn_notice_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// The photo count is reset before the request goes out, so it stays 0 even if the
				// cancellation fails.
				AppState.picNumber = 0;
				final String trace = tracker.getTraceData();

				Float moved = orderPrefs.getFloat("dis_moved", 0);

				// Without recorded trace data, the current fix is sent as a single "lng,lat|"
				// pair, e.g. "121.5,31.2|".
				final String traceStr = ((trace == null) ? ((String) AppState.currentLocation.get("lng")
						+ "," + (String) AppState.currentLocation.get("lat") + "|")
						: trace);

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("lat", AppState.currentLocation.get("lat"));
				params.put("lng", AppState.currentLocation.get("lng"));
				// Distance is sent as the stored km float, unlike submitTrace and submitFinish,
				// which convert metres and format them.
				params.put("distance", moved);
				params.put("trace_data", traceStr);
				progressBar.setVisibility(View.VISIBLE);
				Logger.d("订单取消map", params.toString());

				new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {

					@Override
					public void onSuccess(Object result) {
						// On success navigation stops, the driven distance and the log are
						// cleared, and the AppState flags mark the order closed and released
						// before the main screen opens.
						Logger.d("订单取消返回", result.toString());
						progressBar.setVisibility(View.GONE);
						naviEngine.stopNavi();
						orderPrefs.edit().remove("dis_moved").commit();

						tracker.clearLog();
						tts.startSpeaking("订单已被取消", speechListener);
						AppState.orderClosed = true;
						AppState.orderReleased = true;
						Intent intent = new Intent(Inwork.this, MainActivity2020.class);
						startActivity(intent);
						finish();
					}

					@Override
					public void onFailure(Object result) {
						progressBar.setVisibility(View.GONE);
						ToastUtil.show(getApplication(),"订单取消失败");
					}
				}).execute(String.format(AppConfig.CANCEL_ORDER_URL, AppState.currentOrder.getOrderId()),
						params);

			}
		});

		btn_notice_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		int width = Math.round(ScreenUtil.getScreenSize(this).x * 5 / 7);
		params.width = width;
		window.setAttributes(params);
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onOrderLoaded(OrderInfo order) {
	}

	/**
	 * Creates the cloud synthesizer once, with voice, speed 50 and volume 80; later calls keep the
	 * existing instance.
	 */
	private void initTts() {
		if (tts == null) {
			tts = SpeechSynthesizer.createSynthesizer(
					getApplicationContext(), null);
			tts.setParameter(
					SpeechConstant.VOICE_NAME,"xiaoqi");
			tts.setParameter(SpeechConstant.SPEED, "50");
			tts.setParameter(SpeechConstant.VOLUME, "80");
			tts.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
		}
	}

	@Override
	public void onNaviCancel() {

	}

	@Override
	public boolean onNaviBackClick() {
		return false;
	}

	@Override
	public void onNaviMapMode(int arg0) {

	}

	@Override
	public void onNaviSetting() {

	}

	@Override
	public void onNaviTurnClick() {
		// 转弯界面监听
	}

	@Override
	public void onNextRoadClick() {
		// 转弯界面下一个路口监听
	}

	@Override
	public void onScanViewButtonClick() {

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
	public void onArriveDestination() {


	}

	@Override
	public void onArriveDestination(NaviStaticInfo arg0) {


	}

	@Override
	public void onArriveDestination(AMapNaviStaticInfo arg0) {

	}

	@Override
	public void onArrivedWayPoint(int arg0) {

	}

	@Override
	public void onCalculateMultipleRoutesSuccess(int[] ids) {

	}

	@Override
	public void onCalculateRouteFailure(int i) {
		ToastUtil.show(MyApplication.currentApp, "导航规划失败,请检查GPS和网络");
		naviEngine.stopNavi();
		refreshDelayed(3);


	}

	@Override
	public void onCalculateRouteSuccess() {
		ToastUtil.show(this, "导航规划路线成功");

		float moved = orderPrefs.getFloat("dis_moved", 0);

		AMapNaviPath naviPath = naviEngine.getNaviPath();

		// 获取路径规划总里程
		float routeLength = naviPath.getAllLength();

		// Planned metres plus driven km converted to metres, then back to km: e.g. 8 000 m planned
		// with 2.5 km driven gives (8000 + 2500) / 1000 = 10.5 km.
		routeLength = (routeLength + moved * 1000) / 1000;
		routeLength = DistanceFormat.format(routeLength);

		routeDistanceText.setText("总路程：" + routeLength + "km");
		totalRouteKm = routeLength;

		// The raw planned length goes into AppState.plannedRouteLength only while no distance is
		// stored, so replans made after driving has started leave it unchanged.
		if(moved==0)
		{
			AppState.plannedRouteLength=naviPath.getAllLength();

		}
		// Each successful plan starts GPS navigation at once, which is what keeps onLocationChange
		// and onNaviInfoUpdate supplied.
		naviEngine.startNavi(NaviType.GPS);
	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {
		if (tts.isSpeaking()) {
			return;
		}
		if (naviVoiceEnabled) {
			if (!AppState.newOrderSpeaking)
				tts.startSpeaking(arg1, speechListener);
		}

	}
	@Override
	public void onGpsOpenStatus(boolean arg0) {

	}

	@Override
	public void onInitNaviFailure() {
		ToastUtil.show(this, "导航初始化失败,请重启APP");
		// Fetches the shared engine again and re-adds this activity as its listener after a failed
		// init.
		naviEngine = AMapNavi.getInstance(MyApplication.currentApp);
		naviEngine.addAMapNaviListener(this);

	}

	@Override
	public void onInitNaviSuccess() {
		ToastUtil.show(this, "导航初始化成功");
	}

	@Override
	public void onStartNavi(int type) {

	}

	@Override
	public void onTrafficStatusUpdate() {

	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {

		if(orderLocation!=null&&arrivalAlertPending)
		{
			// The reminder is held back while a new order is being announced; arrivalAlertPending
			// stays set until it has actually been spoken.
			if(TraceUtil.distance(new LatLonPoint(location.getCoord().getLatitude(),location.getCoord().getLongitude()),orderLocation)<500&&!AppState.newOrderSpeaking)
			{
				ToastUtil.show(this, "即将到达事故点,请记得点到达现场然后拍照");
				tts.startSpeaking("即将到达事故点,请记得点到达现场然后拍照", speechListener);
				arrivalAlertPending = false;
			}
		}
		Long time = System.currentTimeMillis();

		// Example: fixes at 0, 3 000 and 6 000 ms are handled at 0 and 6 000; the one at 3 000
		// returns here after only the reminder check.
		if (lastTraceTime != null && (time - lastTraceTime < 5000)) {
			return;
		}

		lastTraceTime = time;
		final AMapNaviLocation al = location;
		// Only fixes with accuracy under 100, match status 1 and non-zero speed are buffered, so
		// stationary or unmatched fixes add no distance.
		if (al.getAccuracy() < 100 && al.getMatchStatus() == 1
				&& al.getSpeed() != 0) {
			traceBuffer.add(LocationConverter.toTraceLocation(al));
		}
		// calibrateTrace leaves one point behind, so the next batch is sent once the buffer grows
		// past 30 again.
		if (traceBuffer.size() > 30) {
			calibrateTrace(traceBuffer);
			// checkStartPoint is set by the start-service tap; replanFromStart clears it on its
			// background thread, so one check runs per tap.
			if(AppState.checkStartPoint)
			{
				ThreadUtil.runInBackground(new Runnable() {
					@Override
					public void run() {
						replanFromStart(al);
					}
				});
			}
		}
		// Example: a stored fix 20 000 ms old triggers a location request and is overwritten with
		// this navigation fix; one 10 000 ms old does not.
		if ((System.currentTimeMillis() - Long.valueOf(AppState.currentLocation.get("time")) > 15000)) {
			requestLocation();
			LocationUpdater.upload(Inwork.this);
			if(al.getCoord()==null)
			{
				return;
			}
			AppState.currentLocation.put("lat", String.valueOf(location.getCoord().getLatitude()));
			AppState.currentLocation.put("lng","" + location.getCoord().getLongitude());
			AppState.currentLocation.put("address",location.getCoord() + "");
			AppState.currentLocation.put("time", "" + time);
			AppState.currentLocation.put("Accuracy", "" + al.getAccuracy());

			Logger.d("精度测试:", "Accuracy:"+al.getAccuracy());
		}
	}


	/**
	 * Passes a copy of the buffered points, with TraceUtil.pathLength of that copy, to the b_2
	 * object's a method, trims traceBuffer to its last point and saves that point in orderPrefs.
	 * Both callbacks add metres to the "dis_moved" km total and update the on-screen distance.
	 */
	private void calibrateTrace(List<d_2> traceList) {

		// Copied first because traceBuffer is cleared just below, while onFinished may still need
		// these points for traceToString.
		final List<d_2> newbuffer = new ArrayList<d_2>(
				traceList);

		int latest = TraceUtil
				.pathLength(newbuffer);
		d_2 last = newbuffer
				.get(newbuffer.size() - 1);
		traceBuffer.clear();

		// Keeping the last point makes the next batch begin where this one ended, so the stretch
		// between batches is still measured.
		traceBuffer.add(last);


		TraceUtil
				.saveLastPoint(orderPrefs, last);

		com.amap.api.a.b_2 uploader = com.amap.api.a.b_2
				.a(Inwork.this);
		uploader.a(
				latest,
				newbuffer,
				1,
				new com.amap.api.a.c_2() {

					@Override
					public void onRequestFailed(
							int distance,
							String s) {

						float movedKm = orderPrefs.getFloat("dis_moved", 0);

						// distance is in metres: e.g. 1.2 km stored plus 850 m gives 1.2 + 0.85 =
						// 2.05 km.
						movedKm += (float) distance / 1000;
						orderPrefs
								.edit()
								.putFloat(
										"dis_moved",
										movedKm)
								.commit();

						movedDistanceText
								.setText("已行驶:"
										+ DistanceFormat.format(movedKm)
										+ "km");
						tracker.log("纠偏失败路程按照点对点计算增加"+distance+"m已行驶:"
								+ DistanceFormat.format(movedKm)
								+ "km");
					}

					@Override
					public void onTraceProcessing(
							int arg0,
							int arg1,
							List<LatLng> arg2) {

					}

					@Override
					public void onFinished(
							int i,
							List<LatLng> pointlist,
							int distance,
							int waitingTime) {
						/*
						 * i为查询时传入的点对点计算路程,distance为纠偏返回的路程
						 * 两者相差较大时说明纠偏数据有问题,改用点对点计算的路程
						 */
						if (Math.abs(i - distance) > 350) {
							tracker.log("纠偏数据有误差,已调整,增加" + i + "m,原来" + distance);
							if (i > 100000) {
								i = 0;
								String traceData = traceToString(newbuffer);
								tracker.log("纠偏数据误差很大的数据:" + traceData);
							}
						} else {
							i = distance;
						}
						// Distance is added only when points came back, so an empty point list
						// adds nothing even when i is non-zero.
						if (pointlist != null && pointlist.size() > 0) {
							tracker.addPoints(pointlist);
							float movedKm = orderPrefs.getFloat("dis_moved", 0);

							movedKm += (float) i / 1000;
							orderPrefs
									.edit()
									.putFloat(
											"dis_moved",
											movedKm)
									.commit();

							movedDistanceText
									.setText("已行驶:"
											+ DistanceFormat.format(movedKm)
											+ "km");
							tracker.log("已行驶:"
									+ DistanceFormat.format(movedKm)
									+ "km");
						}

					}
				});

	}



	/**
	 * Joins each point's a() and b() with a comma and puts nothing between successive points; the
	 * result is only written to the log.
	 */
	private String traceToString(
			List<d_2> newbuffer) {
		String traceData = "";
		for (int j = 0; j < newbuffer.size(); j++) {
			traceData += newbuffer.get(j).a()
					+ ","
					+ newbuffer.get(j).b();
		}

		return traceData;
	}


	/**
	 * Runs on a background thread. It compares the driving distance from the stored start point to
	 * this fix with their straight-line distance; a gap above 5 000 m makes replaceStartPoint swap
	 * the start for a nearby POI.
	 */
	private void replanFromStart(AMapNaviLocation loca) {
		AppState.checkStartPoint=false;
		// Missing values default to "0", and a start latitude of 0 ends the check before any query
		// is sent.
		final Double startlat = Double.valueOf(orderPrefs.getString("start_lat","0"));
		final Double startlng = Double.valueOf(orderPrefs.getString("start_lng","0"));
		final LatLonPoint lp1=new LatLonPoint(startlat,startlng);
		final LatLonPoint lp2=new LatLonPoint(loca.getCoord().getLatitude(),loca.getCoord().getLongitude());

		if(startlat==0)
		{
			return;
		}
		routeSearch = new RouteSearch(MyApplication.currentApp);
		routeSearch.setRouteSearchListener(new OnRouteSearchListener() {

			@Override
			public void onBusRouteSearched(BusRouteResult result, int rcode) {

			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int rcode) {
				if (rcode != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
					return;
				}
				List<DrivePath> driverpath = result.getPaths();

				float distance = driverpath
						.get(0)
						.getDistance();
				float directDistance=AMapUtils.calculateLineDistance(new LatLng(startlat,startlng),new LatLng(lp2.getLatitude(),lp2.getLongitude()));
				// Example: a 9 200 m route between points 3 000 m apart gives d = 6 200, which is
				// over 5 000, so the start is replaced.
				float d=distance-directDistance;


				Logger.d("更换高架点规划和直线距离", Math.abs(d)+"");

				if(Math.abs(d)>5000)
				{
					//5公里的误差
					replaceStartPoint(lp1);
				}


			}

			@Override
			public void onWalkRouteSearched(WalkRouteResult arg0, int arg1) {

			}

			@Override
			public void onRideRouteSearched(RideRouteResult arg0, int arg1) {

			}
		});


		DriveRouteQuery query = new DriveRouteQuery(new FromAndTo(
				lp1,lp2), 0, null, null, "");

		routeSearch.calculateDriveRouteAsyn(query);
	}

	/**
	 * Searches POIs within 3 000 m of lp1, logs up to 10 results and stores the first one's
	 * coordinates as start_lat/start_lng in orderPrefs; when none are found it only writes a debug
	 * line.
	 */
	private void replaceStartPoint(final LatLonPoint lp1) {
		PoiSearch.Query query = new PoiSearch.Query("", "", "");

		query.setPageSize(10);// 设置每页最多返回多少条poiitem
		query.setPageNum(1);// 设置查询页码
		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setBound(new SearchBound(lp1, 3000));// 设置搜索区域为以lp1点为圆心，其周围3000米范围
		poiSearch.setOnPoiSearchListener(new OnPoiSearchListener() {
			@Override
			public void onPoiItemSearched(PoiItem arg0, int arg1) {
				if (arg0 != null) {
					Logger.d("更换高架点", arg0.toString());
				}

			}

			@Override
			public void onPoiSearched(PoiResult poiResult, int arg1) {
				ArrayList<PoiItem> pois = poiResult.getPois();
				Logger.d("更换高架点", pois.size() + "个poi");
				for (PoiItem poiItem : pois) {
					int distance = poiItem.getDistance();
					String title = poiItem.getTitle();
					String type = poiItem.getTypeDes();
					LatLonPoint entrance = poiItem.getEnter();
					LatLonPoint exit = poiItem.getExit();
					LatLonPoint location = poiItem.getLatLonPoint();

					Logger
							.d("更换高架点",
									"和中心点距离:" + distance + ";名称:" + title
											+ ";类型:" + type + ";入口:"
											+ entrance + ";出口:" + exit
											+ ";经纬度:" + location);
				}

				if (pois.size() > 0) {
					LatLonPoint lp = pois.get(0).getLatLonPoint();
					orderPrefs.edit().putString("start_lat", lp.getLatitude() + "").commit();
					orderPrefs.edit().putString("start_lng", lp.getLongitude() + "").commit();
					DebugLog.write("疑似高架问题更换起点:start:"
							+ lp1.getLatitude() + "," + lp1.getLongitude()
							+ "为附近poi点:" + pois.get(0).getTitle()
							+ lp.getLatitude() + "," + lp.getLongitude()
							+ "和中心点距离:" + pois.get(0).getDistance() + "\n");
				} else {
					DebugLog.write("疑似高架问题更换起点失败:因为附近没有poi点start:"
							+ lp1.getLatitude() + "," + lp1.getLongitude() + "\n");
				}

			}
		});
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {


	}

	@Override
	public void onReCalculateRouteForYaw() {


	}

	/**
	 * com.amap.api.navi.AMapNaviListener回调函数
	 */
	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
		// Each navigation update is handed to tracker, whose navigation data is cleared after a
		// successful submission or close.
		tracker.addNaviInfo(naviInfo);

	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {


	}

	@Override
	public void notifyParallelRoad(int i) {


	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {


	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {


	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {


	}

	@Override
	public void showCross(AMapNaviCross aMapNaviCross) {
	}

	@Override
	public void hideCross() {
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {


	}

	@Override
	public void hideLaneInfo() {


	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat arg0) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(
			AimLessModeCongestionInfo arg0) {

	}

	@Override
	public void onLockMap(boolean arg0) {

	}

	@Override
	public void onNaviViewLoaded() {
	}

	private long lastBackPressTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == event.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = System.currentTimeMillis();

			} else {
				this.moveTaskToBack(true);
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Flat map (tilt 0), with the SDK's overlay layout and route-list button hidden and traffic
	 * colouring drawn on the route line.
	 */
	private void configureNaviView() {
		AMapNaviViewOptions viewOptions=naviView.getViewOptions();
		viewOptions.setTilt(0);
		viewOptions.setLayoutVisible(false);
		viewOptions.setRouteListButtonShow(false);
		viewOptions.setTrafficLine(true);
		viewOptions.setTrafficBarEnabled(false);
		naviView.setViewOptions(viewOptions);
	}

	/**
	 * Lets the user toggle four route preferences, each tile blue when on and grey when off, and
	 * recalculates the route with them on confirm. Turning on highway preference turns off fee and
	 * highway avoidance, and turning on either of those turns it off; jam avoidance is
	 * independent.
	 */
	private void showNaviPreferenceDialog() {

		View layoutDialog = getLayoutInflater().inflate(R.layout.dialog_navi_check, null);
		final Dialog dialog2 = new Dialog(layoutDialog.getContext(),
				R.style.bubble_dialog);
		Button btn_notice_confirm = (Button) layoutDialog
				.findViewById(R.id.btn_notice_confirm);
		final FrameLayout ff_dingbyd = (FrameLayout) layoutDialog
				.findViewById(R.id.ff_trace_dbyd);
		final FrameLayout ff_bmsf = (FrameLayout) layoutDialog
				.findViewById(R.id.ff_trace_bmsf);
		final FrameLayout ff_bzgs = (FrameLayout) layoutDialog
				.findViewById(R.id.ff_trace_bzgs);
		final FrameLayout ff_gsyx = (FrameLayout) layoutDialog
				.findViewById(R.id.ff_trace_gsyx);

		final ImageView image_dbyd = (ImageView) layoutDialog
				.findViewById(R.id.image_dbyd);
		final TextView tv_dbyd = (TextView) layoutDialog
				.findViewById(R.id.tv_dbyd);
		final ImageView image_bmsf = (ImageView) layoutDialog
				.findViewById(R.id.image_bmsf);
		final TextView tv_bmsf = (TextView) layoutDialog
				.findViewById(R.id.tv_bmsf);
		final ImageView image_bzgs = (ImageView) layoutDialog
				.findViewById(R.id.image_bzgs);
		final TextView tv_bzgs = (TextView) layoutDialog
				.findViewById(R.id.tv_bzgs);
		final ImageView image_gsyx = (ImageView) layoutDialog
				.findViewById(R.id.image_gsyx);
		final TextView tv_gsyx = (TextView) layoutDialog
				.findViewById(R.id.tv_gsyx);

		ff_dingbyd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (avoidJam) {
					ff_dingbyd.setBackgroundColor(Color.parseColor("#e0e0e0"));
					image_dbyd
							.setImageResource(R.drawable.ns_preference_avoid_jam_gray);
					tv_dbyd.setTextColor(Color.parseColor("#444444"));
					avoidJam = false;
				} else {
					ff_dingbyd.setBackgroundColor(Color.parseColor("#1da7ff"));
					avoidJam = true;
					image_dbyd
							.setImageResource(R.drawable.ns_preference_avoid_jam_white);
					tv_dbyd.setTextColor(Color.parseColor("#ffffff"));
				}

			}
		});
		ff_bmsf.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (avoidFee) {
					ff_bmsf.setBackgroundColor(Color.parseColor("#e0e0e0"));
					image_bmsf
							.setImageResource(R.drawable.ns_preference_avoid_fee_gray);
					tv_bmsf.setTextColor(Color.parseColor("#444444"));
					avoidFee = false;
				} else {
					ff_bmsf.setBackgroundColor(Color.parseColor("#1da7ff"));
					image_bmsf
							.setImageResource(R.drawable.ns_preference_avoid_fee_white);
					tv_bmsf.setTextColor(Color.parseColor("#ffffff"));
					avoidFee = true;

					// 互斥
					ff_gsyx.setBackgroundColor(Color.parseColor("#e0e0e0"));
					image_gsyx
							.setImageResource(R.drawable.ns_preference_highway_preferred_gray);
					tv_gsyx.setTextColor(Color.parseColor("#444444"));
					preferHighway = false;
				}
			}
		});
		ff_bzgs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (avoidHighway) {
					ff_bzgs.setBackgroundColor(Color.parseColor("#e0e0e0"));
					image_bzgs
							.setImageResource(R.drawable.ns_preference_avoid_highway_gray);
					tv_bzgs.setTextColor(Color.parseColor("#444444"));
					avoidHighway = false;
				} else {
					ff_bzgs.setBackgroundColor(Color.parseColor("#1da7ff"));
					image_bzgs
							.setImageResource(R.drawable.ns_preference_avoid_highway_white);
					tv_bzgs.setTextColor(Color.parseColor("#ffffff"));
					avoidHighway = true;
					// 互斥
					ff_gsyx.setBackgroundColor(Color.parseColor("#e0e0e0"));
					image_gsyx
							.setImageResource(R.drawable.ns_preference_highway_preferred_gray);
					tv_gsyx.setTextColor(Color.parseColor("#444444"));
					preferHighway = false;
				}
			}
		});
		ff_gsyx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (preferHighway) {
					ff_gsyx.setBackgroundColor(Color.parseColor("#e0e0e0"));
					image_gsyx
							.setImageResource(R.drawable.ns_preference_highway_preferred_gray);
					tv_gsyx.setTextColor(Color.parseColor("#444444"));
					preferHighway = false;
				} else {
					ff_gsyx.setBackgroundColor(Color.parseColor("#1da7ff"));
					image_gsyx
							.setImageResource(R.drawable.ns_preference_highway_preferred_white);
					tv_gsyx.setTextColor(Color.parseColor("#ffffff"));
					preferHighway = true;

					// 互斥
					ff_bzgs.setBackgroundColor(Color.parseColor("#e0e0e0"));
					image_bzgs
							.setImageResource(R.drawable.ns_preference_avoid_highway_gray);
					tv_bzgs.setTextColor(Color.parseColor("#444444"));
					avoidHighway = false;

					// 互斥
					ff_bmsf.setBackgroundColor(Color.parseColor("#e0e0e0"));
					image_bmsf
							.setImageResource(R.drawable.ns_preference_avoid_fee_gray);
					tv_bmsf.setTextColor(Color.parseColor("#444444"));
					avoidFee = false;
				}
			}
		});
		btn_notice_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The fifth strategyConvert flag is always false. The boolean result is only
					// logged, and the dialog closes either way.
					boolean recal = naviEngine.reCalculateRoute(naviEngine
							.strategyConvert(avoidJam, avoidHighway,
									avoidFee, preferHighway, false));
					if (recal) {
						Logger.d(logTag, "重新规划路线成功");
					} else {
						Logger.d(logTag, "重新规划路线失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog2.dismiss();
			}
		});
		dialog2.setContentView(layoutDialog);
		dialog2.setCanceledOnTouchOutside(false);
		dialog2.show();
	}

	/**
	 * Stops any running navigation and asks for a drive with jam avoidance only; the preference
	 * fields are not used here. The outcome arrives in onCalculateRouteSuccess or
	 * onCalculateRouteFailure.
	 */
	private void calculateNaviRoute(List<NaviLatLng> startPoints,
									List<NaviLatLng> endPoints, List<NaviLatLng> waypoints) {
		naviEngine.stopNavi();

		try {
			naviEngine.calculateDriveRoute(startPoints, endPoints, waypoints,
					naviEngine.strategyConvert(true, false, false, false, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts arrival at the scene with the current fix, the rebuilt trace and the metres as km,
	 * e.g. 12 345 m passed as 12.345 before formatting. Result 1 clears the recorded data and
	 * opens survey photos when the survey flag is "1", otherwise the upload screen.
	 */
	private void submitTrace(String traceString, final int distance) {
		// An empty trace falls back to the current fix as a single "lng,lat|" pair.
		final String traceStr = (TextUtils.isEmpty(traceString) ? ((String) AppState.currentLocation.get("lng")
				+ "," + (String) AppState.currentLocation.get("lat") + "|")
				: traceString);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("lat", AppState.currentLocation.get("lat"));
		params.put("lng", AppState.currentLocation.get("lng"));
		params.put("distance", DistanceFormat.format((float)distance/1000));
		params.put("trace_data", traceStr);

		new AccountTypeTask(getApplicationContext(), new ResponseCallback() {

			@Override
			public void onSuccess(Object result) {
				Log.d("submit_arrive", result.toString());
				try {
					JSONObject json = new JSONObject(result.toString());
					if (json.getInt("result") == 1) {


						naviEngine.stopNavi();
						progressBar.setVisibility(View.GONE);
						tracker.clearNaviInfo();
						tracker.clearLog();
						tracker.clearPoints();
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
									UploadPicActivity.class);
							startActivity(intent);
							finish();
						}

					} else {
						naviEngine.stopNavi();
						progressBar.setVisibility(View.GONE);
						Toast.makeText(
								getApplicationContext(), "轨迹提交失败,请重新提交",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					progressBar.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "轨迹提交失败,请重新提交", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Object result) {
				progressBar.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "轨迹提交失败,请重新提交", Toast.LENGTH_SHORT).show();
			}
		}).execute(
				String.format(AppConfig.SUBMIT_ARRIVE_URL,
						AppState.currentOrder.getOrderId()), params);
	}
	/**
	 * Writes every point of both route groups to DebugLog as "lat,lng|" on a new thread, with a
	 * marker line between the old and the new groups.
	 */
	private void logRoutePoints(final List<List<LatLonPoint>> oldRoute,
								final List<List<LatLonPoint>> newRoute) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				for (List<LatLonPoint> list : oldRoute) {
					for (LatLonPoint latLonPoint : list) {
						DebugLog.write(latLonPoint.getLatitude()+","+latLonPoint.getLongitude()+"|");
					}
				}
				DebugLog.write("新的途经点:");
				for (List<LatLonPoint> list : newRoute) {
					for (LatLonPoint latLonPoint : list) {
						DebugLog.write(latLonPoint.getLatitude()+","+latLonPoint.getLongitude()+"|");
					}
				}
			}
		}).start();
	}

	/**
	 * Joins the legs in key order 1..n and writes points as "lng,lat|". Keys must be exactly 1..n,
	 * because get on an absent key yields null for addAll. E.g. keys 1 and 2 holding 3 and 2
	 * points give 5 pairs in that order.
	 */
	private String mapToTraceString(Map<Integer, List<LatLng>> routeTraceByIndex2) {
		List<LatLng> allPoints = new ArrayList<LatLng>();
		String result = "";
		for (int i = 1; i < routeTraceByIndex2.keySet().size() + 1; i++) {
			allPoints.addAll(routeTraceByIndex2.get(i));
		}
		for (LatLng latLng : allPoints) {
			result += latLng.longitude + "," + latLng.latitude + "|";
		}

		return result;
	}


	/**
	 * Rebinds photoButton for status 3: a tap asks whether the driver has arrived, worded by
	 * service type, and confirming runs recalcRoute.
	 */
	private void showArriveConfirm(final int type) {
		photoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog=new Dialog(Inwork.this, R.style.bubble_dialog);
				View layout = getLayoutInflater().inflate(R.layout.dialog_msg_notice_new, null);
				Button btn_notice_confirm = (Button) layout.findViewById(R.id.btn_notice_confirm);
				Button btn_notice_cancel = (Button) layout.findViewById(R.id.btn_notice_cancel);
				TextView tv_notice_msg = (TextView) layout.findViewById(R.id.tv_notice_msg);

				if (type == -1) {
					tv_notice_msg.setText("是否到达代驾起点");
				} else if (type == -2) {
					tv_notice_msg.setText("是否到达取车地点");
				} else if (type == 11) {
					tv_notice_msg.setText("车辆是否到达检测点");
				} else if (type == 12) {
					tv_notice_msg.setText("代步车是否到达指定地点");
				} else {
					tv_notice_msg.setText("是否到达事故点");
				}


				btn_notice_confirm.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						recalcRoute();

					}
				});
				btn_notice_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});
				dialog.setContentView(layout);
				dialog.setCanceledOnTouchOutside(false);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				int width = Math.round(ScreenUtil.getScreenSize(Inwork.this).x * 5 / 7);
				params.width = width;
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
	 * Rebuilds the driven route from tracker's navigation trace. PathConverter groups the samples
	 * into waypoint lists, one drive query is sent per group, and each answer adds its polyline
	 * and metres. Once every leg is placed, or every query has answered, submitTrace sends the
	 * trace and the summed distance.
	 */
	private void recalcRoute() {
		// The calibration buffer and the saved last point are cleared first, so points from the
		// drive to the scene do not seed the next batch.
		traceBuffer.clear();
		TraceUtil.clearLastPoint(orderPrefs);

		if (!NetworkUtils.isConnected(this)) {
			ToastUtil.show(this, "当前无网络,请检查网络连接");
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		navInfoList = PathConverter.toNaviInfoList(tracker.getNaviTrace());
		final List<List<LatLonPoint>> routeLpts = PathConverter
				.toWaypointGroups(navInfoList);
		logRoutePoints(routeLpts,
				LocationRecorder.getRoutePoints());
		// Reset before any query is sent, because the listener below reads and updates these
		// fields on every answer.
		routeSearchCount = 0;
		routeTraceByIndex = new HashMap<Integer, List<LatLng>>();
		traceString = "";
		waypoints.clear();
		routeDistance = 0;
		routeSearch = new RouteSearch(
				MyApplication.currentApp);
		routeSearch
				.setRouteSearchListener(new OnRouteSearchListener() {

					@Override
					public void onBusRouteSearched(
							BusRouteResult result,
							int rcode) {
					}

					@Override
					public void onDriveRouteSearched(
							DriveRouteResult result,
							int rcode) {
						// A failed leg returns without being counted, so that leg alone cannot
						// meet either submit condition below; the photo button still offers a new
						// attempt.
						if (rcode != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
							progressBar.setVisibility(View.GONE);
							ToastUtil.show(Inwork.this, "轨迹规划失败");
							return;
						}
						List<DrivePath> driverpath = result
								.getPaths();
						List<LatLng> segmetns = new ArrayList<LatLng>();
						boolean ok = false;


						for (DriveStep step : driverpath
								.get(0)
								.getSteps()) {
							for (LatLonPoint lpt : step
									.getPolyline()) {
								traceString += lpt
										.getLongitude()
										+ ","
										+ lpt.getLatitude()
										+ "|";
								segmetns.add(new LatLng(
										lpt.getLatitude(),
										lpt.getLongitude()));
							}
						}
						routeDistance += (int) driverpath.get(0)
								.getDistance();

						// Each leg is matched to its request by its first polyline point: a
						// recorded start within 50 m stores the polyline under i + 1, the 1-based
						// key mapToTraceString expects. E.g. with waypoints [A, B], a leg starting
						// 12 m from B goes under key 2.
						for (int i = 0; i < waypoints.size(); i++) {
							if (segmetns.size() == 0) {
								continue;
							}
							AMapUtils.calculateLineDistance(
									segmetns.get(0),
									new LatLng(
											waypoints
													.get(i)
													.getLatitude(),
											waypoints
													.get(i)
													.getLongitude()));

							float d = AMapUtils
									.calculateLineDistance(
											segmetns.get(0),
											new LatLng(
													waypoints.get(
															i)
															.getLatitude(),
													waypoints
															.get(
																	i)
															.getLongitude()));
							if (d < 50) {
								routeTraceByIndex
										.put(i + 1,
												segmetns);
							}
						}
						routeSearchCount++;
						// With every group placed, the trace is rebuilt in leg order, replacing
						// the string accumulated in arrival order.
						if (routeTraceByIndex
								.size() == routeLpts
								.size()) {
							traceString = mapToTraceString(routeTraceByIndex);
							DebugLog.write("道路轨迹点规划获取的行驶里程:" + routeDistance + "\n");
							submitTrace(traceString, routeDistance);
							ok = true;
						}
						// ok stops this branch from submitting a second time when the last answer
						// also completed the map; otherwise the arrival-order string is sent once
						// all legs have answered.
						if (routeSearchCount == routeLpts
								.size() && !ok) {

							DebugLog.write("道路轨迹点规划获取的行驶里程:" + routeDistance + "\n");
							submitTrace(traceString, routeDistance);
						}
					}

					@Override
					public void onWalkRouteSearched(
							WalkRouteResult arg0,
							int arg1) {

					}

					@Override
					public void onRideRouteSearched(
							RideRouteResult arg0,
							int arg1) {
					}

				});
		// With one group, the whole drive runs from the first to the last navigation sample, with
		// that group as via points.
		if (routeLpts.size() == 1) {
			LatLonPoint point1 = new LatLonPoint(
					navInfoList.get(0)
							.getCoord()
							.getLatitude(),
					navInfoList.get(0)
							.getCoord()
							.getLongitude());
			LatLonPoint point2 = new LatLonPoint(
					navInfoList
							.get(navInfoList
									.size() - 1)
							.getCoord()
							.getLatitude(),
					navInfoList
							.get(navInfoList
									.size() - 1)
							.getCoord()
							.getLongitude());
			waypoints.add(point1);
			DriveRouteQuery query = new DriveRouteQuery(
					new FromAndTo(
							point1, point2),
					0, routeLpts.get(0),
					null, "");
			routeSearch.calculateDriveRouteAsyn(query);
		} else {
			// Each leg runs from its group's first point to its last; the first leg starts at the
			// first sample and the last ends at the final sample. Answers may arrive in any order,
			// which is why legs are matched by start point above.
			for (int i = 0; i < routeLpts.size(); i++) {
				LatLonPoint point1 = routeLpts
						.get(i).get(0);
				if (i == 0) {
					point1 = new LatLonPoint(
							navInfoList
									.get(0)
									.getCoord()
									.getLatitude(),
							navInfoList
									.get(0)
									.getCoord()
									.getLongitude());
				}
				waypoints.add(point1);

				LatLonPoint point2 = null;
				if (routeLpts.size() == (i + 1)) {

					point2 = new LatLonPoint(
							navInfoList
									.get(navInfoList
											.size() - 1)
									.getCoord()
									.getLatitude(),
							navInfoList
									.get(navInfoList
											.size() - 1)
									.getCoord()
									.getLongitude());
				} else {
					point2 = routeLpts.get(i)
							.get(routeLpts
									.get(i).size() - 1);
				}

				DriveRouteQuery query = new DriveRouteQuery(
						new FromAndTo(
								point1, point2),
						0, routeLpts.get(i), null,
						"");
				routeSearch.calculateDriveRouteAsyn(query);
			}
		}
	}


	private void showOfflineDialog() {
		dialog = new Dialog(this, R.style.bubble_dialog);
		View layout = getLayoutInflater().inflate(R.layout.dialog_msg_offline, null);
		Button btn_notice_confirm = (Button) layout
				.findViewById(R.id.btn_notice_confirm);
		Button btn_notice_cancel = (Button) layout
				.findViewById(R.id.btn_notice_cancel);
		TextView msg_top = (TextView) layout.findViewById(R.id.tv_notice_top);
		ImageView img_msg = (ImageView) layout.findViewById(R.id.tv_notice_msg);

		msg_top.setText("是否进入离线模式?");
		btn_notice_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				/*
				 * 定位时间在5分钟内则以最新定位点为起点,否则起点记为0
				 */
				if ((System.currentTimeMillis() - Long.valueOf(AppState.currentLocation
						.get("time"))) < 5 * 60 * 1000) {
					offlinePrefs.edit()
							.putString("start_lat", AppState.currentLocation.get("lat"))
							.commit();
					offlinePrefs.edit()
							.putString("start_lng", AppState.currentLocation.get("lng"))
							.commit();
				} else {
					offlinePrefs.edit().putString("start_lat", "0").commit();
					offlinePrefs.edit().putString("start_lng", "0").commit();
				}

				offlinePrefs.edit()
						.putString("arrive_time", "" + System.currentTimeMillis())
						.commit();
				String s = tracker.getNaviTrace();
				offlinePrefs.edit().putString("arrive_trace",s).commit();
				float dis_moved = orderPrefs.getFloat("dis_moved", 0);
				offlinePrefs.edit()
						.putString("take_distance", dis_moved + "").commit();
				offlinePrefs.edit().putBoolean("offline", true).commit();
				Intent intent = new Intent(Inwork.this, OfflineWork.class);
				startActivity(intent);
				dialog.dismiss();
				finish();
			}
		});
		btn_notice_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		int width = Math.round(ScreenUtil.getScreenSize(this).x * 5 / 7);
		params.width = width;
		window.setAttributes(params);
		dialog.show();
	}

	/**
	 * Status 4: a photo tap opens UploadPicActivity and closes this screen.
	 */
	private void bindUploadPicClick() {
		photoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						UploadPicActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Status 11: a photo tap opens UploadPicEndActivity and closes this screen.
	 */
	private void bindUploadPicEndClick() {
		photoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),
						UploadPicEndActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Status 21: same target as bindUploadPicEndClick.
	 */
	private void bindEndPhotoClick() {
		photoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),
						UploadPicEndActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Status 5: a photo tap posts start of service with the current fix. Result 1 resets the
	 * stored distance and tracker points and opens UploadPicActivity; other results and failures
	 * keep this screen and show a toast.
	 */
	private void bindSubmitArriveClick() {
		photoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				progressBar.setVisibility(View.VISIBLE);
				Map<String, Object> params = new HashMap<String, Object>();

				// isHaveLastlocation and checkStartPoint are set before the request and stay set
				// if it fails; checkStartPoint allows one start-point check in onLocationChange.
				orderPrefs.edit()
						.putBoolean("isHaveLastlocation", false)
						.commit();

				AppState.checkStartPoint=true;
				params.put("lat",AppState.currentLocation.get("lat"));
				params.put("lng", AppState.currentLocation.get("lng"));

				new AccountTypeTask(Inwork.this, new ResponseCallback() {

					@Override
					public void onSuccess(Object result) {
						Logger.d(logTag, result.toString());
						// 调用结束后 重置采集值
						try {
							JSONObject res = new JSONObject(result.toString());
							if (res.getInt("result") == 1) {
								progressBar.setVisibility(View.GONE);

								orderPrefs.edit().remove("dis_moved").commit();
								tracker.clearNaviInfo();
								tracker.clearPoints();
								routeDistance = 0;
								// 跳转到传照
								Intent intent = new Intent(
										getApplicationContext(),
										UploadPicActivity.class);
								startActivity(intent);
								finish();
							} else {
								progressBar.setVisibility(View.GONE);

								Toast.makeText(getApplicationContext(),
										"请求提交失败,请重新提交",
										Toast.LENGTH_SHORT).show();
							}

						} catch (Exception e) {
							progressBar.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFailure(Object result) {
						progressBar.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(),
								"请求提交失败,请重新提交", Toast.LENGTH_SHORT).show();
					}
				}).execute(
						String.format(AppConfig.START_SERVICE_URL,
								+ AppState.currentOrder.getOrderId()), params);

			}
		});
	}

	/**
	 * Status 6: a photo tap flushes a buffer of more than 2 points through calibrateTrace, clears
	 * the saved last point and asks whether the destination is reached.
	 */
	private void showArriveDestDialog() {
		photoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// E.g. 3 buffered fixes are sent, so the stretch since the last batch is still
				// added to dis_moved.
				if (traceBuffer.size() > 2) {
					calibrateTrace(traceBuffer);
				}
				TraceUtil.clearLastPoint(orderPrefs);

				dialog = new Dialog(
						Inwork.this,
						R.style.bubble_dialog);
				View layout = getLayoutInflater().inflate(R.layout.dialog_msg_notice_new, null);
				Button btn_notice_confirm = (Button) layout
						.findViewById(R.id.btn_notice_confirm);
				Button btn_notice_cancel = (Button) layout
						.findViewById(R.id.btn_notice_cancel);
				TextView tv_notice_msg = (TextView) layout
						.findViewById(R.id.tv_notice_msg);
				tv_notice_msg.setText("是否到达目的地");
				btn_notice_confirm.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();


						// 根据导航记录的轨迹重新规划路线计算行驶里程
						navInfoList = PathConverter.toNaviInfoList(tracker
								.getNaviTrace());
						final List<List<LatLonPoint>> routeLpts = PathConverter
								.toWaypointGroups(navInfoList);
						List<List<LatLonPoint>> newRoute = LocationRecorder.getRoutePoints();

						logRoutePoints(routeLpts, newRoute);

						routeSearchCount = 0;
						routeTraceByIndex = new HashMap<Integer, List<LatLng>>();
						traceString = "";
						waypoints.clear();
						routeSearch = new RouteSearch(
								MyApplication.currentApp);
						routeSearch
								.setRouteSearchListener(new OnRouteSearchListener() {

									@Override
									public void onBusRouteSearched(
											BusRouteResult result,
											int rcode) {
									}

									@Override
									public void onDriveRouteSearched(
											DriveRouteResult result,
											int rcode) {
										if (rcode != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
											progressBar.setVisibility(View.GONE);
											ToastUtil.show(Inwork.this, "轨迹规划失败");
											return;
										}
										List<DrivePath> driverpath = result
												.getPaths();
										boolean ok = false;
										List<LatLng> segmetns = new ArrayList<LatLng>();
										for (DriveStep step : driverpath.get(0)
												.getSteps()) {
											for (LatLonPoint lpt : step
													.getPolyline()) {
												traceString += lpt.getLongitude()
														+ ","
														+ lpt.getLatitude()
														+ "|";
												segmetns.add(new LatLng(lpt
														.getLatitude(), lpt
														.getLongitude()));
											}
										}
										routeDistance += (int) driverpath.get(0)
												.getDistance();

										for (int i = 0; i < waypoints.size(); i++) {
											if (segmetns.size() == 0) {
												continue;
											}
											float d = AMapUtils
													.calculateLineDistance(
															segmetns.get(0),
															new LatLng(
																	waypoints
																			.get(i)
																			.getLatitude(),
																	waypoints
																			.get(i)
																			.getLongitude()));
											if (d < 50) {
												routeTraceByIndex
														.put(i + 1,
																segmetns);
											}
										}
										routeSearchCount++;
										float distance_moved = orderPrefs
												.getFloat("dis_moved", 0);
										if (routeTraceByIndex
												.size() == routeLpts
												.size()) {
											traceString = mapToTraceString(routeTraceByIndex);
											DebugLog.write("道路轨迹点规划获取的行驶里程:" + routeDistance + "|"
													+ "纠偏计算的行驶里程"
													+ distance_moved + "\n");
											submitFinish(traceString, routeDistance);
											ok = true;
											routeDistance = 0;
										}
										if (routeSearchCount == routeLpts
												.size() && !ok) {
											DebugLog.write("道路轨迹点规划获取的行驶里程:" + routeDistance + "|"
													+ "纠偏计算的行驶里程"
													+ distance_moved + "\n");
											submitFinish(traceString, routeDistance);
											routeDistance = 0;
										}
									}

									@Override
									public void onWalkRouteSearched(
											WalkRouteResult arg0,
											int arg1) {
									}

									@Override
									public void onRideRouteSearched(
											RideRouteResult arg0,
											int arg1) {
									}

								});
						LatLonPoint point1 = null;
						if (TextUtils.isEmpty(orderPrefs.getString("start_lat",
								""))) {
							ToastUtil.show(Inwork.this,
									"没有起点,起点设为预定起点");
							point1 = new LatLonPoint(AppState.currentOrder.getLatitude(),
									AppState.currentOrder.getLongitude());
						} else {

							point1 = new LatLonPoint(Double.valueOf(orderPrefs
									.getString("start_lat", "")), Double
									.valueOf(orderPrefs.getString("start_lng",
											"")));
						}

						if (routeLpts.size() == 1) {
							LatLonPoint e = new LatLonPoint(Double.valueOf(AppState.currentLocation
									.get("lat")), Double.valueOf(AppState.currentLocation
									.get("lng")));

							LatLonPoint en = new LatLonPoint(navInfoList
									.get(navInfoList.size() - 1).getCoord()
									.getLatitude(), navInfoList
									.get(navInfoList.size() - 1).getCoord()
									.getLongitude());

							if(TraceUtil.distance(en,e)>5000||(System.currentTimeMillis() - Long.valueOf(
									AppState.currentLocation.get("time"))) > 32000)
							{
								ToastUtil.show(Inwork.this,"定位没获取终点,从导航数据中获取终点");
								e=en;
							}
							waypoints.add(point1);

							DebugLog.write(point1.toString()+"&"+e.toString());

							AppState.endPoint=e;
							AppState.firstWaypointCount = routeLpts.get(0).size();

							OrderInfo order = AppState.currentOrder;
								int strategy = 0;
								if (AppState.firstWaypointCount == 0
										&& order.getFree_km() > order
										.getPlan_km()
										&& order.getPlan_km() > order
										.getThrow_base_km()) {
									strategy = 2;
								}

							DriveRouteQuery query = new DriveRouteQuery(
									new FromAndTo(point1, e), strategy,
									routeLpts.get(0), null, "");
							routeSearch.calculateDriveRouteAsyn(query);
						} else {
							for (int i = 0; i < routeLpts.size(); i++) {
								LatLonPoint point11 = routeLpts.get(i).get(0);
								if (i == 0) {
									DebugLog.write(point1.toString() + "*");
									point11 = point1;
								}
								waypoints.add(point11);

								LatLonPoint point22 = null;
								if (routeLpts.size() == (i + 1)) {

									LatLonPoint e = new LatLonPoint(Double.valueOf(AppState.currentLocation
											.get("lat")), Double.valueOf(AppState.currentLocation
											.get("lng")));

									LatLonPoint en = new LatLonPoint(navInfoList
											.get(navInfoList.size() - 1).getCoord()
											.getLatitude(), navInfoList
											.get(navInfoList.size() - 1).getCoord()
											.getLongitude());

									if(TraceUtil.distance(en,e)>5000||(System.currentTimeMillis() - Long.valueOf(
											AppState.currentLocation.get("time"))) > 32000)
									{
										ToastUtil.show(Inwork.this,"定位没获取终点,从导航数据中获取终点");
										e=en;
									}
									point22=e;
									DebugLog.write(point22.toString());
								} else {
									point22 = routeLpts.get(i).get(
											routeLpts.get(i).size() - 1);
								}


								OrderInfo order = AppState.currentOrder;
								int strategy = 0;
								if (AppState.firstWaypointCount == 0
										&& order.getFree_km() > order
										.getPlan_km()
										&& order.getPlan_km() > order
										.getThrow_base_km()) {
									strategy = 2;
								}

								DriveRouteQuery query = new DriveRouteQuery(
										new FromAndTo(point11, point22),
										strategy, routeLpts.get(i), null, "");
								routeSearch.calculateDriveRouteAsyn(query);
							}
						}

						progressBar.setVisibility(View.VISIBLE);
					}
				});
				// 替换上面的监听,确认后直接进入结束拍照
				btn_notice_confirm
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								Intent intent = new Intent(
										getApplicationContext(),
										UploadPicEndActivity.class);
								startActivity(intent);
								finish();
							}
						});
				btn_notice_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});
				dialog.setContentView(layout);
				dialog.setCanceledOnTouchOutside(false);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				int width = Math.round(ScreenUtil.getScreenSize(Inwork.this).x * 5 / 7);
				params.width = width;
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
	 * Alternates between following the car at zoom 20 with voice prompts, which also opens the
	 * preference dialog, and the route overview without prompts; naviModeOn holds the current
	 * mode.
	 */
	private void toggleNaviMode() {
		if (!naviModeOn) {
			naviModeOn = true;
			naviView.recoverLockMode();
			naviView.setLockZoom(20);
			tts.startSpeaking("您已开启导航模式", speechListener);
			showNaviPreferenceDialog();
			naviVoiceEnabled = true;
			naviButton.setBackgroundResource(R.drawable.navigation_col_ykt);
		} else {
			naviModeOn = false;
			naviView.displayOverview();
			tts.startSpeaking("您已关闭导航模式", speechListener);
			naviVoiceEnabled = false;
			naviButton.setBackgroundResource(R.drawable.navi_pick);
		}
	}
	public boolean naviModeOn = false;
	/**
	 * Posts completion with the rebuilt trace and the distance in km, and keeps the metres in
	 * AppState.traceDistance. Result 1 stops navigation, clears the stored distance and opens
	 * UploadPicEndActivity; any other result calls onResume to reload the order.
	 */
	private void submitFinish(String traceString, int distance) {

		final String traceStr = ((traceString == null) ? ((String) AppState.currentLocation
				.get("lng") + "," + (String) AppState.currentLocation.get("lat") + "|")
				: traceString);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("lat", AppState.currentLocation.get("lat"));
		params.put("lng", AppState.currentLocation.get("lng"));
		params.put("distance", DistanceFormat.format((float)distance / 1000));
		params.put("trace_data", traceStr);

		AppState.traceDistance = distance;

		progressBar.setVisibility(View.VISIBLE);
		new AccountTypeTask(getApplicationContext(), new ResponseCallback() {

			@Override
			public void onSuccess(Object result) {
				try {
					JSONObject json = new JSONObject(result.toString());
					if (json.getInt("result") == 1) {
						naviEngine.stopNavi();
						progressBar.setVisibility(View.GONE);
						orderPrefs.edit().remove("dis_moved").commit();
						routeDistance = 0;
						Intent intent = new Intent(
								getApplicationContext(),
								UploadPicEndActivity.class);
						startActivity(intent);
						finish();
					} else {
						naviEngine.stopNavi();
						progressBar.setVisibility(View.GONE);
						Toast.makeText(
								getApplicationContext(), "轨迹提交失败,请重新提交",
								Toast.LENGTH_SHORT).show();
						onResume();
					}
				} catch (Exception e) {
					e.printStackTrace();
					progressBar.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "轨迹提交失败,请重新提交", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Object result) {
				progressBar.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "轨迹提交失败,请重新提交", Toast.LENGTH_SHORT).show();
			}
		}).execute(
				String.format(AppConfig.SUBMIT_FINISH_URL,
						AppState.currentOrder.getOrderId()), params);
	}

	/**
	 * 收到新订单后弹出的提示框
	 */
	private void onNewOrderReceived(JSONObject json) {
		Logger.d(logTag, json.toString());
		Gson gson = new Gson();
		NewOrder2 order = gson.fromJson(json.toString(), NewOrder2.class);

		try {
			if (AppState.rejectedOrderIds.contains(order.getId())) {
				Logger.d(logTag, "已经拒绝过这个订单,不在弹出");
				return;
			}
		} catch (Exception e) {

		}
		OrderPopupHelper.showNewOrder(takePhotoText,this,order,orderPrefs);

		NewOrder2 o = order;
		String s = GuideUtil.buildSpeechText(o);
		String content = s + ",三十秒后新订单将自动关闭";
		tts.startSpeaking(content, speechListener);
		AppState.newOrderSpeaking = true;
	}

	/**
	 * Announces a background close with an empty-run fee and runs cancelOrderFromBackground after
	 * 10 000 ms unless the user confirms first; confirming cancels the timer and runs it at once.
	 */
	private void showNoFeeDialog() {

		tts.startSpeaking("订单已被后台关闭,有空驶费产生,请拍照", speechListener);
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				cancelOrderFromBackground();
			}
		}, 10000);
		View layout = getLayoutInflater().inflate(R.layout.dialog_msg_notice_update, null);
		dialog = new Dialog(this, R.style.bubble_dialog);
		TextView content = (TextView) layout.findViewById(R.id.tv_notice_msg);
		TextView title = (TextView) layout.findViewById(R.id.tv_top);
		Button btn_notice_confirm = (Button) layout.findViewById(R.id.btn_notice_confirm);

		title.setText("订单被取消");
		content.setText("订单已被后台关闭,有空驶费产生");
		btn_notice_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				timer.cancel();
				cancelOrderFromBackground();
				dialog.dismiss();
			}
		});
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		int width = Math.round(ScreenUtil.getScreenSize(this).x * 5 / 7);
		params.width = width;
		window.setAttributes(params);
		dialog.show();

	}

	/**
	 * Registers for the eleven push and location actions, and the flag stops a second
	 * registration. From API 33 the receiver is registered as not exported; before that, senders
	 * must hold AppConfig.PRIVATE_BROADCAST.
	 */
	private void registerOrderReceiver() {
		if (!receiverRegistered) {
			receiverRegistered = true;
			IntentFilter receiverFilter = new IntentFilter();
			receiverFilter.addAction("newOrder"); // 新订单
			receiverFilter.addAction("closeOrder_now"); // 取消当前
			receiverFilter.addAction("closeOrder_more"); // 取消第二单
			receiverFilter.addAction("closeOrder_reserve"); // 取消预约
			receiverFilter.addAction("gaipai_now"); // 改派当前
			receiverFilter.addAction("gaipai_more"); // 改派第二单
			receiverFilter.addAction("gaipai_reserve"); // 改派预约
			receiverFilter.addAction("xiugai"); // 订单修改
			receiverFilter.addAction("editPrice"); // 订单价格修改
			receiverFilter.addAction("kongshi");
			receiverFilter.addAction("location_in_background");
			if (Build.VERSION.SDK_INT >= 33) {
				registerReceiver(orderReceiver, receiverFilter, Context.RECEIVER_NOT_EXPORTED); // 注册订单Receiver
			} else {
				registerReceiver(orderReceiver, receiverFilter, AppConfig.PRIVATE_BROADCAST, null); // 注册订单Receiver
			}
		}

	}

	/**
	 * Builds the close-order parameters: the current fix, the stored km as a Float and the
	 * tracker's trace, or the current fix as a single pair when there is none.
	 */
	private Map buildTraceMap() {
		final String trace = tracker.getTraceData();
		Float moved = orderPrefs.getFloat("dis_moved", 0);
		final String traceStr = ((trace == null) ? ((String) AppState.currentLocation.get("lng")
				+ "," + (String) AppState.currentLocation.get("lat") + "|")
				: trace);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("lat", AppState.currentLocation.get("lat"));
		params.put("lng", AppState.currentLocation.get("lng"));
		params.put("distance", moved);
		params.put("trace_data", traceStr);
		Logger.d("kongshi", params.toString());
		return params;
	}

	/**
	 * Checks each action with its own if, so only the matching branch acts. A current-order close
	 * posts the trace before leaving; second-order and reservation actions only speak and drop
	 * their stored keys; a reassignment leaves at once without a request; edits reload after 7 s;
	 * location broadcasts replace AppState.currentLocation.
	 */
	public class MyBroadcastReciever extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, Intent intent) {
			String action = intent.getAction();
			Logger.d(logTag, action);
			// On success all order state is wiped and the main screen opens; on failure it is only
			// logged and the screen stays.
			if ("closeOrder_now".equals(intent.getAction())) {
				Map<String, Object> params = buildTraceMap();
				Logger.d("被动订单取消map", params.toString());
				new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {

					@Override
					public void onSuccess(Object result) {
						Logger.d("订单取消返回", result.toString());
						naviEngine.stopNavi();
						AppState.picNumber = 0;
						orderPrefs.edit().remove("dis_moved").commit();

						tracker.clearLog();
						tracker.clearNaviInfo();
						tracker.clearPoints();
						tts.startSpeaking("订单已被后台取消了", speechListener);
						AppState.orderClosed = true;
						AppState.orderReleased = true;
						Intent intent = new Intent(Inwork.this, MainActivity2020.class);
						startActivity(intent);
						finish();
					}

					@Override
					public void onFailure(Object result) {
						Logger.e("取消订单失败的信息回调:请检查网络");
					}
				}).execute(
						String.format(AppConfig.CLOSE_ORDER_URL,
								AppState.currentOrder.getOrderId()), params);
			}
			// Only the second order's keys are removed; the current order and its route are
			// untouched.
			if ("closeOrder_more".equals(intent.getAction())) {
				tts.startSpeaking("您接的第二个订单已被后台取消了", speechListener);
				orderPrefs.edit().remove("moreorder").commit();
				orderPrefs.edit().remove("moreorder_json").commit();
			}
			if ("closeOrder_reserve".equals(intent.getAction())) {
				tts.startSpeaking("预约订单已被后台取消了", speechListener);
				orderPrefs.edit().remove("reserve").commit();
				orderPrefs.edit().remove("reserve_json").commit();
			}
			// Leaves without contacting the server, clearing the same local state as a successful
			// close.
			if ("gaipai_now".equals(intent.getAction())) {
				tts.startSpeaking("订单已被后台改派", speechListener);
				AppState.picNumber = 0;
				orderPrefs.edit().remove("dis_moved").commit();
				tracker.clearLog();
				tracker.clearNaviInfo();
				tracker.clearPoints();
				AppState.orderClosed = true;
				AppState.orderReleased = true;
				Intent intent1 = new Intent(Inwork.this, MainActivity2020.class);
				startActivity(intent1);
				finish();
			}
			if ("gaipai_more".equals(intent.getAction())) {
				tts.startSpeaking("您接的第二个订单已被后台改派", speechListener);
				orderPrefs.edit().remove("moreorder").commit();
				orderPrefs.edit().remove("moreorder_json").commit();
			}
			if ("gaipai_reserve".equals(intent.getAction())) {
				tts.startSpeaking("预约订单已被后台改派", speechListener);
				orderPrefs.edit().remove("reserve").commit();
				orderPrefs.edit().remove("reserve_json").commit();
			}
			// Waits 7 s before reloading the order through onResume, which plans and applies the
			// status again.
			if ("xiugai".equals(intent.getAction())) {
				tts.startSpeaking("订单已被后台修改,数据刷新", speechListener);
				refreshDelayed(7);
			}
			if ("editPrice".equals(intent.getAction())) {
				tts.startSpeaking("订单价格变化,数据刷新", speechListener);
				ToastUtil.show(Inwork.this, "订单价格变化,数据刷新");
				refreshDelayed(7);
			}
			// Shares the dialog used for status 32, including the 10-second automatic close.
			if ("kongshi".equals(intent.getAction())) {
				showNoFeeDialog();
			}
			if("location_in_background".equals(intent.getAction()))
			{
				double lat=intent.getDoubleExtra("lat",0);
				double lng=intent.getDoubleExtra("lng",0);
				String address=intent.getStringExtra("address");
				String carship = intent.getStringExtra("street");
				long time=intent.getLongExtra("time", 0);
				// A fix with a zero coordinate is ignored, so the previous location stays in
				// place.
				if(lat==0||lng==0)
				{
					return;
				}
				// A new map replaces the old one, so keys such as "Accuracy" written by
				// onLocationChange are dropped until the next refresh.
				AppState.currentLocation=new HashMap<>();
				AppState.currentLocation.put("lat", String.valueOf(lat));
				AppState.currentLocation.put("lng",""+lng);
				AppState.currentLocation.put("address", address);
				AppState.currentLocation.put("time", String.valueOf(time));

				// Only fixes that carry a street value are recorded, and locationRecorder is
				// created here if it is missing.
				if(!TextUtils.isEmpty(carship))
				{

					if(locationRecorder!=null)
					{
						locationRecorder.record(carship,lat,lng,time);
					}
					else
					{
						locationRecorder=new LocationRecorder();
						locationRecorder.record(carship,lat,lng,time);
					}
				}


				// Completes a wait started in onResume or status 6 by reloading the order now that
				// a fix exists.
				if(waitingForLocation)
				{
					progressBar.setVisibility(View.GONE);
					waitingForLocation=false;
					onResume();
				}

			}

		}
	}

	/**
	 * Reruns onResume on the UI thread after the given seconds, e.g. 3 after a failed plan and 7
	 * after an edit; exceptions from that call are swallowed, and each call makes its own Timer.
	 */
	public void refreshDelayed(int seconds) {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							onResume();
						} catch (Exception e) {
						}
					}
				});
			}
		}, seconds * 1000);

	}
	private LocationRecorder locationRecorder;
	/**
	 * Asks for a fresh fix in two ways: an explicit LOCATION_CLOCK broadcast to this package, and
	 * starting LocationService with type 1.
	 */
	private void requestLocation()
	{
		sendBroadcast(new Intent("LOCATION_CLOCK").setPackage(getPackageName())); // explicit: Android 8+ gives manifest receivers no implicit broadcasts
		Intent intent=new Intent(Inwork.this, LocationService.class);
		intent.putExtra("type",1);
		getApplicationContext().startService(intent);
	}

	/**
	 * Marks the progress steps done up to pos in whichever layout is visible and greys the rest.
	 * The three-icon layout shows the same state for 2 and 3, and values outside 1..4 change
	 * nothing.
	 */
	private void updateStatusIcons(int pos) {
		if (dadianModeLayout.getVisibility() == View.VISIBLE) {
			switch (pos) {
				case 1:
					statusIconDd1.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIconDd2.setImageResource(R.drawable.dingdan_zhuangtai_huise);
					statusIconDd4.setImageResource(R.drawable.dingdan_zhuangtai_huise);
					break;
				case 2:
					statusIconDd1.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIconDd2.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIconDd4.setImageResource(R.drawable.dingdan_zhuangtai_huise);
					break;
				case 3:
					statusIconDd1.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIconDd2.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIconDd4.setImageResource(R.drawable.dingdan_zhuangtai_huise);
					break;
				case 4:
					statusIconDd1.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIconDd2.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIconDd4.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					break;
				default:
					break;

			}
		} else {
			switch (pos) {
				case 1:
					statusIcon1.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIcon2.setImageResource(R.drawable.dingdan_zhuangtai_huise);
					statusIcon3.setImageResource(R.drawable.dingdan_zhuangtai_huise);
					statusIcon4.setImageResource(R.drawable.dingdan_zhuangtai_huise);
					break;
				case 2:
					statusIcon1.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIcon2.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIcon3.setImageResource(R.drawable.dingdan_zhuangtai_huise);
					statusIcon4.setImageResource(R.drawable.dingdan_zhuangtai_huise);
					break;
				case 3:
					statusIcon1.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIcon2.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIcon3.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIcon4.setImageResource(R.drawable.dingdan_zhuangtai_huise);
					break;
				case 4:
					statusIcon1.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIcon2.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIcon3.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					statusIcon4.setImageResource(R.drawable.dingdan_zhuangtai_wancheng);
					break;
				default:
					break;

			}
		}
	}

	/**
	 * 1 shows the four-step layout; any other value shows the three-step layout.
	 */
	private void switchModeLayout(int pos) {
		if (pos == 1) {
			tuocheModeLayout.setVisibility(View.VISIBLE);
			dadianModeLayout.setVisibility(View.GONE);
		} else {
			tuocheModeLayout.setVisibility(View.GONE);
			dadianModeLayout.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Posts the close with the trace parameters. Success wipes the order state as a pushed close
	 * does, then opens KanChaTakePhotoActivity with kind 31; failure is only logged.
	 */
	private void cancelOrderFromBackground() {
		Map<String, Object> params = buildTraceMap();
		Logger.d("被动订单取消map", params.toString());
		new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {

			@Override
			public void onSuccess(Object result) {
				Logger.d("订单取消空驶返回", result.toString());
				naviEngine.stopNavi();
				AppState.picNumber = 0;
				orderPrefs.edit().remove("dis_moved").commit();
				tracker.clearLog();
				tracker.clearNaviInfo();
				tracker.clearPoints();

				AppState.orderClosed = true;
				AppState.orderReleased = true;
				openKanchaPhoto(31);
			}

			@Override
			public void onFailure(Object result) {
				Logger.e("取消订单失败的信息回调:请检查网络");
			}
		}).execute(
				String.format(AppConfig.CLOSE_ORDER_URL,
						AppState.currentOrder.getOrderId()), params);
	}

	private void onOrderUpdate(final String orderJson, final int serviceType){


	}

}
