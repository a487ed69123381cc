package com.dorbenex.rescue.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.application.MyApplication;
import com.dorbenex.rescue.popup.OrderPopupHelper;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.store.CoordinateStore;
import com.dorbenex.rescue.util.BitmapUtil;
import com.dorbenex.rescue.util.FileUtils;
import com.dorbenex.rescue.util.GuideUtil;
import com.dorbenex.rescue.util.MediaFileUtil;
import com.dorbenex.rescue.util.OcrUtil;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.TraceRecorder;
import com.dorbenex.rescue.util.WatermarkUtil;
import com.logging.core.Logger;
import codec.ImageBase64Encoder;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片上传页面
 */
public class UploadPicActivity extends TakePhotoActivity implements View.OnClickListener {
	/**
	 * Assigned by prepareCameraOutput; showPhotoPreview and its confirm button call
	 * onPickFromCapture on it, which is why every slot case in onClick prepares the camera before
	 * opening the preview.
	 */
	private TakePhoto takePhoto;//拍照前初始化
	/**
	 * Used as the log tag for this screen's Logger calls.
	 */
	private final String pageName = "照片上传界面1";
	private static final String logTag = UploadPicActivity.class.getName();
	/**
	 * Thumbnails for slots 1 to 9 in declaration order, carAndNum being slot 1 and carBack3 slot
	 * 9; savePhotoAndRefresh and refreshPhotoView pick the view by slot number in that same order.
	 */
	private ImageView backImage, carAndNumImage, carAndManImage, carAndOtherImage, carJiaNumImage, carXszImage, carGzwpImage, carBack1Image, carBack2Image, carBack3Image;
	/**
	 * Tap targets for the same slots in the same order; onClick maps each layout id to its slot
	 * number.
	 */
	private RelativeLayout carAndNumLayout, carAndManLayout, carAndOtherLayout, carJiaNumLayout, carXszLayout, carGzwpLayout, carBack1Layout, carBack2Layout, carBack3Layout, daiChaKanLayout;
	private Button uploadButton;
	private TextView picDis2Text, dis21Text, dis22Text, dis23Text, picDis3Text, dis31Text, dis32Text, dis33Text, addChaKanText;
	private Context mContext;
	/**
	 * Holds the camera output URI set by prepareCameraOutput until compressAndUpload replaces it
	 * with the compressed file's URI; savePhotoAndRefresh stores whatever it holds at that moment
	 * under photoIndex.
	 */
	private Uri photoUri;
	/**
	 * Set from the capture result in onTakeSuccessPhotos: the original path when present,
	 * otherwise the compressed path.
	 */
	private String photoPath;
	/**
	 * Slot number of the picture being taken; onClick sets it and the upload callbacks read it
	 * later, and the uploadReady guard in onClick keeps it from changing while such a callback is
	 * pending.
	 */
	private int photoIndex = 0;
	/**
	 * Fresh timestamp-named capture file made by prepareCameraOutput; compressAndUpload compresses
	 * this file rather than photoPath.
	 */
	private File photoFile;
	private NumberProgressBar numberProgressBar;
	/**
	 * False from takeSuccess until compressAndUpload reaches one of its outcomes (no token,
	 * exception, or upload completion), during which onClick answers every tap with a wait
	 * message.
	 */
	private boolean uploadReady = true;//照片上传的准备就绪
	/**
	 * One-shot flag: armed after slot 1 uploads, it makes the next accepted reverse-geocode result
	 * copy its coordinates into CoordinateStore and then clears itself.
	 */
	private boolean locationPending = false;//首张照片上传后记录一次坐标
	/**
	 * Shared by the cancel notice, the survey prompt and the slot preview; each of them assigns a
	 * new Dialog here, so a listener calling dialog.dismiss() acts on whichever dialog was created
	 * last.
	 */
	private Dialog dialog;
	private View progressView;
	/**
	 * 订单数据保存
	 */
	private SharedPreferences moreOrderPrefs;
	/**
	 * Created in initLocation and released in onDestroy; uploadPhotos stops it after a successful
	 * submission.
	 */
	public AMapLocationClient locationClient = null;
	public AMapLocationClientOption locationOption = null;
	//坐标逆编码
	GeocodeSearch reverseSearch;
	//高速路段时按附近POI再次逆编码
	GeocodeSearch geocodeSearch;
	/**
	 * Keys time, lat, lng and address, written by the two geocoder listeners; empty until the
	 * first accepted reverse-geocode result.
	 */
	private Map<String, String> addressInfo; // 用于存放位置信息
	/**
	 * Slot number to URI; a key mapped to null means the slot was tapped but has no uploaded photo
	 * yet, and getMissingPhotoSlot treats that like an absent key.
	 */
	private Map<Integer, Uri> photoUris; // 保存已选中的图片地址
	/**
	 * Slot number to the hash returned by the storage upload; uploadPhotos sends these values, so
	 * only successfully uploaded slots reach the server.
	 */
	private Map<Integer, String> photoHashes; // 保存已选中的图片hash值
	/**
	 * Pairs registerActionReceiver with the unregister in onDestroy so the receiver is registered
	 * at most once and unregistered only if it was registered.
	 */
	private boolean receiverRegistered = false;//监听器标识
	public MyBroadcastReciever receiver;
	/**
	 * 展示图片
	 */
	private SharedPreferences showPrefs;
	/**
	 * Null until the first onResume runs initSpeechSynthesizer; every startSpeaking call in this
	 * class goes through this instance.
	 */
	public SpeechSynthesizer speechSynthesizer = null;
	/**
	 * 语音播报回调
	 */
	public static SynthesizerListener speechCallback = new SynthesizerListener() {
		@Override
		public void onSpeakBegin() {
		}

		@Override
		public void onSpeakPaused() {
		}

		@Override
		public void onSpeakResumed() {
		}

		@Override
		public void onSpeakProgress(int i, int i1, int i2) {

		}

		@Override
		public void onEvent(int i, int i1, int i2, Bundle bundle) {
		}

		@Override
		public void onBufferProgress(int i, int i1, int i2, String s) {
		}

		@Override
		public void onCompleted(SpeechError speechError) {
		}
	};
	/**
	 * 轨迹保存以及上传
	 */
	public TraceRecorder traceRecorder = null;
	/**
	 * 显示弹窗
	 */
	private void showOrderCancelledDialog() {
		/**
		 * 语音播报
		 * */
		speechSynthesizer.startSpeaking("订单已被后台关闭,有空驶费产生,请拍照", speechCallback);
		// Created before the dialog so the confirm button's listener can capture it and cancel the
		// pending automatic request.
		final Timer timer = new Timer();
		// If the driver does not tap the button, the cancel request is sent automatically after 10
		// seconds and the dialog closes. The task hands over to the UI thread, where whichever of
		// timer and button comes first finds the dialog still showing, so the request is sent once.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (dialog.isShowing()) {
							dialog.dismiss();
							cancelOrderRequest();
						}
					}
				});
			}
		}, 1000 * 10);
		// Inflated without a parent because the view becomes the Dialog's content view below.
		View v = getLayoutInflater().inflate(R.layout.dialog_msg_notice_update, null);
		dialog = new Dialog(this, R.style.bubble_dialog);
		TextView tv_msg = (TextView) v.findViewById(R.id.tv_notice_msg);
		TextView tv_top = (TextView) v.findViewById(R.id.tv_top);
		Button btn_close = (Button) v.findViewById(R.id.btn_notice_confirm);
		tv_top.setText("订单被取消");
		tv_msg.setText("订单已被后台关闭,有空驶费产生");
		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancelling first stops the 10 second task from firing after the driver has
				// already confirmed.
				timer.cancel();
				cancelOrderRequest();
				dialog.dismiss();
			}
		});
		dialog.setContentView(v);
		// Touches outside the dialog do not close it, so the confirm button or the timer normally
		// ends it.
		dialog.setCanceledOnTouchOutside(false);
		Window mWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// Dialog width is five sevenths of the screen width, computed in integer arithmetic before
		// rounding: a 1080 px screen gives 1080 * 5 = 5400, and 5400 / 7 = 771 px.
		lp.width = Math.round(ScreenUtil.getScreenSize(this).x * 5 / 7);
		mWindow.setAttributes(lp);
		dialog.show();
	}

	/**
	 * 上报空驶并结束订单
	 */
	private void cancelOrderRequest() {
		// Sends the same position, distance and trace payload that the closeOrder_now broadcast
		// sends, to the cancel URL built from the current order id; on success it resets order
		// state and opens the survey camera instead of returning to the main screen.
		Map params = buildTraceParams();
		Logger.debug("被动订单取消map", params.toString());
		new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {
			@Override
			public void onSuccess(Object obj) {
				Logger.debug("订单取消空驶返回", obj.toString());
				// Clearing orderMode and the dis_moved distance ends distance tracking for this
				// order, so a later order starts from 0.0.
				AppState.orderMode = 0;
				moreOrderPrefs.edit().remove("dis_moved").commit();
				/**
				 * 轨迹上传
				 * **/
				traceRecorder.clearPoints();
				// The recorder's points, navigation info and log are all cleared once the server
				// has accepted the cancellation, so buildTraceParams will not resend them.
				traceRecorder.clearNaviInfo();
				traceRecorder.clearLog();
				AppState.orderClosed = true;
				AppState.refreshMain = true;
				// Type 31 is not 1, so openKanChaPhoto skips its confirmation dialog, starts the
				// survey camera with kancha set to 31 and finishes this screen.
				openKanChaPhoto(31);
			}

			@Override
			public void onFailure(Object obj) {
				// Failure only logs; AppState and the recorder keep their values and the screen
				// stays open.
				Logger.error("取消订单失败的信息回调:请检查网络");
			}
		}).execute(String.format(AppConfig.CANCEL_ORDER_URL, AppState.currentOrder.getOrderId()), params);
	}

	private void openKanChaPhoto(int type) {
		// Only type 1 asks the driver first; its confirm button starts the survey camera with the
		// type and finishes this screen, while its cancel button just closes the prompt.
		if (type == 1) {
			dialog = new Dialog(this, R.style.bubble_dialog);
			View v = getLayoutInflater().inflate(R.layout.dialog_msg_notice, null);
			Button btn_cancel = (Button) v.findViewById(R.id.btn_notice_confirm);
			Button btn_end = (Button) v.findViewById(R.id.btn_notice_cancel);
			TextView tv_msg = (TextView) v.findViewById(R.id.tv_notice_msg);
			tv_msg.setText("是否进入查勘拍照(连拍9张照片)?");
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent in = new Intent(getApplicationContext(), KanChaTakePhotoActivity.class);
					in.putExtra("kancha", type);
					startActivity(in);
					finish();
				}
			});
			btn_end.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.setContentView(v);
			dialog.setCanceledOnTouchOutside(false);
			Window mWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			lp.width = Math.round(ScreenUtil.getScreenSize(this).x * 5 / 7);
			mWindow.setAttributes(lp);
			// Dialog.show throws when the activity window is no longer valid; the exception is
			// printed and the prompt is simply not shown.
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Every type other than 1, such as the 31 from cancelOrderRequest, opens the survey
			// camera immediately with no prompt.
			Intent in = new Intent(getApplicationContext(), KanChaTakePhotoActivity.class);
			in.putExtra("kancha", type);
			startActivity(in);
			finish();
		}
	}

	/**
	 * Builds the cancel payload from AppState.locationInfo's lat and lng, the distance saved under
	 * dis_moved (0.0 when absent), and the recorder's trace string.
	 */
	private Map buildTraceParams() {
		Map params = new HashMap();
		String trace = traceRecorder.getTraceData();
		Float distance = moreOrderPrefs.getFloat("dis_moved", 0.0F);
		if (trace == null) {
			// Without a recorded trace a single point is sent as lng,lat followed by a bar, for
			// example 116.3,39.9| ; a missing map entry is concatenated as the text null.
			trace = (String) AppState.locationInfo.get("lng") + "," + (String) AppState.locationInfo.get("lat") + "|";
		}
		params.put("lat", AppState.locationInfo.get("lat"));
		params.put("lng", AppState.locationInfo.get("lng"));
		params.put("distance", distance);
		params.put("trace_data", trace);
		Logger.debug("kongshi", params.toString());
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Finds views and wires listeners, creates empty slot maps that restorePhotoCache may
		// replace, then registers the receiver, starts location, restores cached photos and sets
		// the slot labels; restorePhotoCache must follow the findViewById calls because it draws
		// into the thumbnails.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_pic);
		backImage = (ImageView) findViewById(R.id.iv_back);
		carAndNumLayout = (RelativeLayout) findViewById(R.id.rl_carAndNum);
		carAndManLayout = (RelativeLayout) findViewById(R.id.rl_carAndMan);
		carAndOtherLayout = (RelativeLayout) findViewById(R.id.rl_carAndOther);
		carJiaNumLayout = (RelativeLayout) findViewById(R.id.rl_carJiaNum);
		carXszLayout = (RelativeLayout) findViewById(R.id.rl_carXSZ);
		carGzwpLayout = (RelativeLayout) findViewById(R.id.rl_carGZWP);
		carBack1Layout = (RelativeLayout) findViewById(R.id.rl_carback1);
		carBack2Layout = (RelativeLayout) findViewById(R.id.rl_carback2);
		carBack3Layout = (RelativeLayout) findViewById(R.id.rl_carback3);
		daiChaKanLayout = (RelativeLayout) findViewById(R.id.rl_daichakan);
		carAndNumImage = (ImageView) findViewById(R.id.iv_carAndNum);
		carAndManImage = (ImageView) findViewById(R.id.iv_carAndMan);
		carAndOtherImage = (ImageView) findViewById(R.id.iv_carAndOther);
		carJiaNumImage = (ImageView) findViewById(R.id.iv_carJiaNum);
		carXszImage = (ImageView) findViewById(R.id.iv_carXSZ);
		carGzwpImage = (ImageView) findViewById(R.id.iv_carGZWP);
		carBack1Image = (ImageView) findViewById(R.id.iv_carback1);
		carBack2Image = (ImageView) findViewById(R.id.iv_carback2);
		carBack3Image = (ImageView) findViewById(R.id.iv_carback3);
		uploadButton = (Button) findViewById(R.id.btn_upload);
		progressView = findViewById(R.id.progressBar);

		picDis2Text = (TextView) findViewById(R.id.tv_picdis2);
		dis21Text = (TextView) findViewById(R.id.tv_dis2_1);
		dis22Text = (TextView) findViewById(R.id.tv_dis2_2);
		dis23Text = (TextView) findViewById(R.id.tv_dis2_3);

		picDis3Text = (TextView) findViewById(R.id.tv_picdis3);
		dis31Text = (TextView) findViewById(R.id.tv_dis3_1);
		dis32Text = (TextView) findViewById(R.id.tv_dis3_2);
		dis33Text = (TextView) findViewById(R.id.tv_dis3_3);
		addChaKanText = (TextView) findViewById(R.id.tv_add_chakan);
		numberProgressBar = (NumberProgressBar) findViewById(R.id.number_progress_bar);
		// The progress bar stays hidden until onTakeSuccessPhotos starts an upload.
		numberProgressBar.setVisibility(View.GONE);
		// Must be set before restorePhotoCache and the upload callbacks, which pass mContext to
		// MediaFileUtil and ToastUtil.
		mContext = this;
		backImage.setOnClickListener(this);
		carAndNumLayout.setOnClickListener(this);
		carAndManLayout.setOnClickListener(this);
		carAndOtherLayout.setOnClickListener(this);
		carJiaNumLayout.setOnClickListener(this);
		carXszLayout.setOnClickListener(this);
		carGzwpLayout.setOnClickListener(this);
		carBack1Layout.setOnClickListener(this);
		carBack2Layout.setOnClickListener(this);
		carBack3Layout.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		addChaKanText.setOnClickListener(this);
		photoUris = new HashMap<>();
		photoHashes = new HashMap<>();
		addressInfo = new HashMap<>();
		// moreorder holds the travelled distance, the stored second and reserved orders and the
		// start position; showd holds the preview preference read by showPhotoPreview.
		moreOrderPrefs = getSharedPreferences("moreorder", Context.MODE_PRIVATE);
		showPrefs = getSharedPreferences("showd", Context.MODE_PRIVATE);
		/**
		 * 触发广播接收器实例化
		 * */
		receiver = new MyBroadcastReciever();
		// A new recorder per activity instance; buildTraceParams reads its trace and the cancel
		// callbacks clear it.
		traceRecorder = new TraceRecorder();
		//广播注册
		registerActionReceiver();
		// Location starts before the cached photos are restored, so geocode results can arrive at
		// any time after onCreate.
		initLocation();
		restorePhotoCache();
		// Reads AppState.currentOrder, so a current order must be set before this screen is
		// created.
		refreshServiceTexts();
	}

	private void registerActionReceiver() {
		// The flag makes repeated calls harmless; onDestroy resets it when unregistering.
		if (!receiverRegistered) {
			receiverRegistered = true;
			IntentFilter filter = new IntentFilter();
			// onReceive reacts only to closeOrder_now, closeOrder_more, closeOrder_reserve and
			// kongshi.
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
			// From API 33, a receiver for non-system broadcasts must declare whether it is
			// exported. NOT_EXPORTED keeps other apps from sending these actions; below 33 the
			// app's own signature permission does.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(receiver, filter, AppConfig.PRIVATE_BROADCAST, null);
			}
		}
	}

	/**
	 * Publishes the order's service type to GuideUtil and relabels the captions of slots 7 to 9 to
	 * match it; types 0 and 1 also rename the upload button, type 4 starts a status query, and
	 * type 7 reveals the third slot, which getMissingPhotoSlot then requires.
	 */
	public void refreshServiceTexts() {
		GuideUtil.setServiceType(AppState.currentOrder.getServiceType());
		Log.d(logTag, "onResume");
		Log.d(logTag, "type = " + AppState.currentOrder.getServiceType());
		/**
		 * 根据不同的订单类型,展示不同提示
		 * */
		switch (AppState.currentOrder.getServiceType()) {
			case 0:
			case 1:
				dis31Text.setText("上板照");
				dis32Text.setText("背车照");
				uploadButton.setText("开始拖车");
				break;
			case 2:
				dis31Text.setText("换胎前照");
				dis32Text.setText("换胎后照");
				break;
			case 3:
				dis31Text.setText("局部车损特写1");
				dis32Text.setText("局部车损特写2");
				break;
			case 4:
				dis31Text.setText("搭电同框照");
				dis32Text.setText("搭电作业照");
				// The query is started off the main thread; its callback only sets
				// AppState.cdpCheck and touches no view.
				ThreadUtil.runInBackground(new Runnable() {
					@Override
					public void run() {
						fetchOrderStatus();
					}
				});
				break;
			case 5:
			case 9:
			case 10:
				dis31Text.setText("作业照");
				dis32Text.setText("完成照");
				break;
			case 7:
				// Slot 9's layout is shown for type 7 only, matching getMissingPhotoSlot, which
				// demands slot 9 only for that type.
				carBack3Layout.setVisibility(View.VISIBLE);
				dis31Text.setText("工单照");
				dis32Text.setText("作业照");
				dis33Text.setText("完成照");
				break;
			// Any other type, including negative ones, gets the generic work and completion
			// captions.
			default:
				dis31Text.setText("作业照");
				dis32Text.setText("完成照");
				break;
		}
	}

	/**
	 * 广播接收器
	 */
	public class MyBroadcastReciever extends BroadcastReceiver {
		/**
		 * Receivers registered with registerReceiver and no handler run on the main thread, so the
		 * branches below may touch views and dialogs directly; at most one branch matches a given
		 * action.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("closeOrder_now".equals(intent.getAction())) {
				// Same payload and URL as cancelOrderRequest, but success here announces the
				// cancellation by voice and returns to MainActivity2020 rather than opening the
				// survey camera.
				Map params = buildTraceParams();
				Logger.debug("被动订单取消map", params.toString());
				new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {
					@Override
					public void onSuccess(Object obj) {
						Logger.debug("订单取消返回", obj.toString());
						AppState.orderMode = 0;
						moreOrderPrefs.edit().remove("dis_moved").commit();
						/**
						 * 轨迹上传
						 * **/
						traceRecorder.clearPoints();
						traceRecorder.clearNaviInfo();
						traceRecorder.clearLog();
						// Relies on onResume having already created speechSynthesizer.
						speechSynthesizer.startSpeaking("订单已被后台取消了", speechCallback);
						AppState.orderClosed = true;
						AppState.refreshMain = true;
						Intent intent = new Intent(UploadPicActivity.this, MainActivity2020.class);
						startActivity(intent);
						finish();
					}

					@Override
					public void onFailure(Object obj) {
						Logger.error("取消订单失败的信息回调:请检查网络");
					}
				}).execute(String.format(AppConfig.CANCEL_ORDER_URL, AppState.currentOrder.getOrderId()), params);
			}
			if ("closeOrder_more".equals(intent.getAction())) {
				speechSynthesizer.startSpeaking("您接的第二个订单已被后台取消了", speechCallback);
				// Drops the stored second order in two separate commits, one for each key.
				moreOrderPrefs.edit().remove("moreorder").commit();
				moreOrderPrefs.edit().remove("moreorder_json").commit();
			}
			if ("closeOrder_reserve".equals(intent.getAction())) {
				speechSynthesizer.startSpeaking("预约订单已被后台取消了", speechCallback);
				// Drops the stored reserved order the same way.
				moreOrderPrefs.edit().remove("reserve").commit();
				moreOrderPrefs.edit().remove("reserve_json").commit();
			}
			if ("kongshi".equals(intent.getAction())) {
				// Shows the cancellation notice, whose button or 10 second timer then calls
				// cancelOrderRequest.
				showOrderCancelledDialog();
			}
		}
	}

	private void restorePhotoCache() {
		// Reloads the slot maps saved by savePhotoAndRefresh and redraws each thumbnail; the cache
		// is used only when the hash map is non-empty, and then the loaded URI map replaces
		// photoUris as a whole.
		Map<Integer, String> hashes = MediaFileUtil.loadHashes(mContext, "hash");
		Map<Integer, Uri> paths = MediaFileUtil.loadUris(mContext, "uri");
		Logger.debug(pageName, hashes.toString());
		Logger.debug(pageName, paths.toString());
		if (hashes.size() != 0) {
			photoUris = paths;
			photoHashes = hashes;
			// The loop walks the key set of the map it started with; after a failure resets both
			// maps, the remaining slots read from the new empty map and get a null image.
			for (int i : photoUris.keySet()) {
				try {
					refreshPhotoView(i);
				} catch (Exception e) {
					ToastUtil.show(this, "因为运行内存不足，照片缓存被清空");
					photoUris = new HashMap<>();
					photoHashes = new HashMap<>();
				}
			}
		}
	}

	/**
	 * Starts high-accuracy location with a 5000 ms interval and caching off; each fix with error
	 * code 0 goes to reverseSearch, whose listener may hand off to geocodeSearch, and whichever
	 * listener accepts a result writes lat, lng and address into addressInfo.
	 */
	private void initLocation() {
		// 初始化定位
		locationClient = new AMapLocationClient(getApplicationContext());
		// 初始化地址设置参数
		locationOption = new AMapLocationClientOption();
		reverseSearch = new GeocodeSearch(getApplicationContext());
		reverseSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
				// Results with any other code are dropped and addressInfo keeps its previous
				// values.
				if (rCode == 1000) {
					// The time entry is written for every accepted result, including ones that go
					// on to the second lookup, and only in this listener.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date curDate = new Date(System.currentTimeMillis());
					String str = formatter.format(curDate);
					addressInfo.put("time", str);
					// An address on an expressway with at least one nearby POI is geocoded again from
					// the first POI. The result then arrives in geocodeSearch's listener, which keeps
					// it only for code 1000.
					if (!regeocodeResult.getRegeocodeAddress().getFormatAddress().contains("高速")
							|| regeocodeResult.getRegeocodeAddress().getPois() == null
							|| regeocodeResult.getRegeocodeAddress().getPois().isEmpty()) {
						// Coordinates come from the query point, so addressInfo records the fix
						// itself, while the address text comes from the geocoder.
						addressInfo.put("lat", "" + regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
						addressInfo.put("lng", "" + regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
						addressInfo.put("address", regeocodeResult.getRegeocodeAddress().getFormatAddress());
						// Only the first accepted result after a slot 1 upload is copied into
						// CoordinateStore; later results leave it unchanged.
						if (locationPending) {
							locationPending = false;
							CoordinateStore.getInstance().setLatitude("" + regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
							CoordinateStore.getInstance().setLongitude("" + regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
						}
					} else {
						// The second lookup starts from the first nearby POI's position, so the
						// coordinates stored from it are the POI's, not the original fix.
						LatLonPoint latLonPoint = regeocodeResult.getRegeocodeAddress().getPois().get(0).getLatLonPoint();
						RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
						geocodeSearch.getFromLocationAsyn(query);
					}
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
			}
		});
		geocodeSearch = new GeocodeSearch(getApplicationContext());
		geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
				// A failed or empty second lookup writes nothing, leaving the address from an
				// earlier result in addressInfo.
				if (rCode != 1000 || regeocodeResult == null) {
					return;
				}
				addressInfo.put("lat", "" + regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
				addressInfo.put("lng", "" + regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
				addressInfo.put("address", regeocodeResult.getRegeocodeAddress().getFormatAddress());
				if (locationPending) {
					locationPending = false;
					CoordinateStore.getInstance().setLatitude("" + regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
					CoordinateStore.getInstance().setLongitude("" + regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
			}
		});
		// 设置定位的回调监听
		locationClient.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				// Null locations are ignored; nonzero error codes are only logged, so addressInfo
				// keeps its last values.
				if (null != aMapLocation) {
					if (aMapLocation.getErrorCode() == 0) {
						RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(aMapLocation.getLatitude(),
								aMapLocation.getLongitude()), 200, "autonavi");
						reverseSearch.getFromLocationAsyn(query);
					} else {
						Logger.debug("AmapError", "location Error, ErrCode:"
								+ aMapLocation.getErrorCode() + ", errInfo:"
								+ aMapLocation.getErrorInfo());
					}
				}
			}
		});
		// 设置为高精度定位模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// A fix every 5000 ms, each of which triggers a new reverse-geocode request.
		locationOption.setInterval(5000);
		// With caching disabled each callback carries a fresh fix rather than a cached location.
		locationOption.setLocationCacheEnable(false);
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
	}

	@Override
	public void takeCancel() {
		super.takeCancel();
		ToastUtil.show(this, "拍照取消");
	}

	@Override
	public void takeFail(TResult result, String msg) {
		super.takeFail(result, msg);
		ToastUtil.show(this, "拍照失败");
	}

	@Override
	public void takeSuccess(TResult result) {
		// The base class call runs first, then uploadReady goes false so taps are ignored until
		// the upload finishes.
		super.takeSuccess(result);
		ToastUtil.show(this, "拍照成功");
		uploadReady = false;// 照片没有上传
		onTakeSuccessPhotos(result.getImages());
	}

	/**
	 * Only the first image of the result is used; any further images are ignored.
	 */
	private void onTakeSuccessPhotos(ArrayList<TImage> result) {
		ArrayList<TImage> targets = result;
		/**
		 * 获取原始图片Path与处理图片path
		 * */
		String originalPath = targets.get(0).getOriginalPath();
		String handledPath = targets.get(0).getCompressPath();
		Logger.debug("照片测试1", originalPath);
		Logger.debug("照片测试2", handledPath);
		/**
		 * 上传照片
		 * */
		if (originalPath != null && !TextUtils.isEmpty(originalPath)) {
			photoPath = originalPath;
		} else {
			photoPath = handledPath;
		}
		numberProgressBar.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.VISIBLE);
		// The token URL is the task's only argument; the task runs on AppConfig.EXECUTOR, and
		// compressAndUpload later reads photoFile and photoIndex from the activity.
		new PhotoUploadTask().executeOnExecutor(AppConfig.EXECUTOR, new String[]{AppConfig.UPLOAD_TOKEN_URL});
	}

	/**
	 * Records photoUri under the current slot, persists both maps so restorePhotoCache can rebuild
	 * them, and draws the slot's thumbnail; it runs after the slot's hash is stored, so both maps
	 * are saved together.
	 */
	private void savePhotoAndRefresh() {
		photoUris.put(photoIndex, photoUri);
		MediaFileUtil.saveHashes(mContext, "hash", photoHashes);
		MediaFileUtil.saveUris(mContext, "uri", photoUris);
		// Slot numbers outside 1 to 9 are stored and saved but draw nothing.
		switch (photoIndex) {
			case 1:
				carAndNumImage.setImageURI(photoUri);
				break;
			case 2:
				carAndManImage.setImageURI(photoUri);
				break;
			case 3:
				carAndOtherImage.setImageURI(photoUri);
				break;
			case 4:
				carJiaNumImage.setImageURI(photoUri);
				break;
			case 5:
				carXszImage.setImageURI(photoUri);
				break;
			case 6:
				carGzwpImage.setImageURI(photoUri);
				break;
			case 7:
				carBack1Image.setImageURI(photoUri);
				break;
			case 8:
				carBack2Image.setImageURI(photoUri);
				break;
			case 9:
				carBack3Image.setImageURI(photoUri);
				break;
			default:
				break;
		}
	}

	/**
	 * doInBackground fetches the token on a worker thread; onPostExecute then compresses,
	 * watermarks and starts the upload on the main thread.
	 */
	private class PhotoUploadTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] objects) {
			return loadAndCheck((String[]) objects);
		}

		@Override
		protected void onPostExecute(Object o) {
			compressAndUpload((String) o);
		}

		/**
		 * 请求上传凭证并检查返回是否有效
		 */
		protected String loadAndCheck(String... param) {
			// Returns the token text from the GET; an empty reply or an IOException becomes null,
			// which compressAndUpload treats as failure.
			try {
				String bitmapString = ScreenUtil.httpGet(mContext, param[0]);// 返回上传凭证
				if (ScreenUtil.isEmpty(bitmapString)) {
					return null;
				}
				return bitmapString;
			} catch (IOException e) {
				return null;
			}
		}

		protected void compressAndUpload(String token) {
			// With a null token nothing is uploaded: the progress views are hidden, a retry toast
			// shows and taps are enabled again.
			if (token != null) {
				// The storage zone comes from QiNiuConfig; a new UploadManager is built for each
				// upload.
				UploadManager uploadManager = new UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(unnamed.QiNiuConfig.zone).build());
				// Compresses photoFile to at most 1080 px wide, JPEG at quality 100, into the
				// public Pictures directory, and decodes that file for the watermark.
				try {
					/**
					 *压缩图片
					 * */
					File file = new com.nanchen.compresshelper.CompressHelper.Builder(mContext)
							.setMaxWidth(1080.0f)
							.setQuality(100)
							.setCompressFormat(Bitmap.CompressFormat.JPEG)
							.setDestinationDirectoryPath(Environment
									.getExternalStoragePublicDirectory(
											Environment.DIRECTORY_PICTURES)
									.getAbsolutePath()).build()
							.compressToFile(photoFile);
					// The watermark gets the saved user name ("" when absent), the address from
					// addressInfo or, before the first geocode, from AppState.locationInfo, the
					// order id and the tag START#.
					Bitmap bitmap = WatermarkUtil.addWatermark(mContext,
							BitmapFactory.decodeFile(file.toString()),
							getSharedPreferences("saveUserName",
									MODE_PRIVATE).getString(
									"username", ""),
							(String) (TextUtils.isEmpty((CharSequence) addressInfo.get("address"))
									? AppState.locationInfo.get("address") : addressInfo.get("address")),
							AppState.currentOrder.getOrderId(),
							"START#");
					Logger.debug("图片大小", bitmap.getWidth() + "*" + bitmap.getHeight() + "--" + FileUtils.getFileSize(file.getPath()));
					// From here photoUri points at the compressed copy, so the thumbnail and the
					// saved cache use it rather than the camera output.
					photoUri = Uri.fromFile(file);
					/**
					 * 上传图片的二进制流
					 */
					uploadManager.put(BitmapUtil.compressToBytes(bitmap, 100), null, token,
							new UpCompletionHandler() {
								@Override
								public void complete(
										String key, ResponseInfo info,
										JSONObject res) {
									// Success is judged only by a hash in the response body; a
									// null body or a missing hash counts as failure and re-enables
									// taps without recording the slot.
									if (res == null || res.isNull("hash")) {
										numberProgressBar.setVisibility(View.GONE);
										progressView.setVisibility(View.GONE);
										ToastUtil.show(mContext, "上传失败请重新拍照");
										uploadReady = true;
										return;
									}
									String hash = res.optString("hash");
									Logger.debug("照片测试上传的hash", hash);
									// The hash is stored before savePhotoAndRefresh persists the
									// maps, so both saved maps include this slot.
									photoHashes.put(photoIndex, hash);
									numberProgressBar.setProgress(100);
									numberProgressBar.setVisibility(View.GONE);
									progressView.setVisibility(View.GONE);
									ToastUtil.show(mContext, "上传成功");
									savePhotoAndRefresh();
									// Re-checks completeness after each upload, so the button
									// restyles as soon as the last required slot arrives.
									refreshUploadButton();
									uploadReady = true;
									// Only a slot 1 upload arms the one-shot coordinate capture;
									// uploadPhotos later prefers those stored coordinates over the
									// live location.
									if (photoIndex == 1 && photoUris.get(1) != null) {
										locationPending = true;
									}
								}
							}, new UploadOptions(null, "image/jpeg", false,
									new UpProgressHandler() {
										@Override
										public void progress(String key, double percent) {
											// The handler reports progress from 0 to 1, scaled
											// here to 0 to 100: 0.42 sets the bar to 42.
											numberProgressBar
													.setProgress((int) (percent * 100));
											numberProgressBar
													.setVisibility(View.GONE);
											progressView
													.setVisibility(View.GONE);
										}
									}, null));

				} catch (Exception e) {
					// Any failure in compression, watermarking or starting the upload ends the
					// same way as a missing token.
					e.printStackTrace();
					numberProgressBar.setVisibility(View.GONE);
					progressView.setVisibility(View.GONE);
					ToastUtil.show(mContext, "上传失败请重新拍照");
					uploadReady = true;
				}
			} else {
				numberProgressBar.setVisibility(View.GONE);
				progressView.setVisibility(View.GONE);
				ToastUtil.show(mContext, "上传失败请重新拍照");
				uploadReady = true;
			}
			super.onPostExecute(token);
		}
	}
	/**
	 * 控件单击监听
	 * **/
	@Override
	public void onClick(View v) {
		/**
		 * 照片上传中不响应点击
		 * */
		if (!uploadReady) {
			ToastUtil.show(mContext, "请稍等");
			return;
		}

		// Each photo slot sets photoIndex, prepares the camera so takePhoto and photoUri exist,
		// adds a null entry so the slot counts as tapped but empty, and opens the preview.
		switch (v.getId()) {
			case R.id.iv_back:
				// Going back returns to Inwork with the order id and finishes, leaving the saved
				// photo cache in place.
				Intent in_back = new Intent(mContext, Inwork.class);
				in_back.putExtra("orderId", AppState.currentOrder.getOrderId());
				startActivity(in_back);
				finish();
				Logger.debug(pageName, "返回");
				break;
			case R.id.btn_upload:
				Logger.debug(pageName, "上传" + getMissingPhotoSlot() + "---" + photoUris.toString());
				int missingPhotoIndex = getMissingPhotoSlot();
				// Zero means every required slot has a URI; otherwise the first missing slot is
				// named in a toast.
				if (missingPhotoIndex == 0) {
					uploadPhotos(false);
				} else {
					showMissingPhotoTip(missingPhotoIndex);
				}
				break;
			case R.id.rl_carAndNum://车身车牌照
				Logger.debug(pageName, "车身车牌照");
				photoIndex = 1;
				prepareCameraOutput();
				// An existing URI is kept, so tapping a filled slot opens the preview with its
				// current photo and a retake button.
				if (!photoUris.containsKey(photoIndex)) {
					photoUris.put(photoIndex, null);
				}
				showPhotoPreview(photoIndex);
				break;
			case R.id.rl_carAndMan://人车合影
				Logger.debug(pageName, "人车合影");
				photoIndex = 2;
				prepareCameraOutput();
				if (!photoUris.containsKey(photoIndex)) {
					photoUris.put(photoIndex, null);
				}
				showPhotoPreview(photoIndex);
				break;
			case R.id.rl_carAndOther://其他补充
				Logger.debug(pageName, "其他");
				photoIndex = 3;
				prepareCameraOutput();
				if (!photoUris.containsKey(photoIndex)) {
					photoUris.put(photoIndex, null);
				}
				showPhotoPreview(photoIndex);
				break;
			case R.id.rl_carJiaNum://车架号
				Logger.debug(pageName, "车架号");
				photoIndex = 4;
				prepareCameraOutput();
				if (!photoUris.containsKey(photoIndex)) {
					photoUris.put(photoIndex, null);
				}
				showPhotoPreview(photoIndex);
				break;
			case R.id.rl_carXSZ://行驶证
				Logger.debug(pageName, "行驶证");
				photoIndex = 5;
				prepareCameraOutput();
				if (!photoUris.containsKey(photoIndex)) {
					photoUris.put(photoIndex, null);
				}
				showPhotoPreview(photoIndex);
				break;
			case R.id.rl_carGZWP://无贵重物品签名
				Logger.debug(pageName, "无贵重物品签名");
				photoIndex = 6;
				// Service types above 1 photograph slot 6; types 1 and below open the signature
				// popup instead, without preparing the camera.
				if (AppState.currentOrder.getServiceType() > 1) {
					prepareCameraOutput();
					if (!photoUris.containsKey(photoIndex)) {
						photoUris.put(photoIndex, null);
					}
					showPhotoPreview(photoIndex);
				} else {
					OrderPopupHelper.showSignature(v, mContext, false);
				}
				break;
			case R.id.rl_carback1://背车照1
				Logger.debug(pageName, "背车照1");
				photoIndex = 7;
				if (!photoUris.containsKey(photoIndex)) {
					photoUris.put(photoIndex, null);
				}
				prepareCameraOutput();
				showPhotoPreview(photoIndex);
				break;
			case R.id.rl_carback2://背车照2
				Logger.debug(pageName, "背车照2");
				photoIndex = 8;
				if (!photoUris.containsKey(photoIndex)) {
					photoUris.put(photoIndex, null);
				}
				prepareCameraOutput();
				showPhotoPreview(photoIndex);
				break;
			case R.id.rl_carback3://背车照3
				Logger.debug(pageName, "背车照3");
				photoIndex = 9;
				prepareCameraOutput();
				if (!photoUris.containsKey(photoIndex)) {
					photoUris.put(photoIndex, null);
				}
				showPhotoPreview(photoIndex);
				break;
			case R.id.tv_add_chakan:
				Logger.debug(pageName, "添加查勘照片");
				// Survey photos are offered only once all required slots are filled; the upload
				// then routes to DaiChaKanActivity on success.
				if (getMissingPhotoSlot() != 0) {
					ToastUtil.show(mContext, "请拍全照片再点击添加查勘照片");
					break;
				}
				uploadPhotos(true);
				break;
		}
	}

	/**
	 * Turns a slot number from getMissingPhotoSlot into a toast; slots 7 to 9 are worded per
	 * service type to match the captions refreshServiceTexts sets.
	 */
	private void showMissingPhotoTip(int photoType) {
		switch (photoType) {
			case 1:
				ToastUtil.show(mContext, "请上传全车照");
				break;
			case 2:
				ToastUtil.show(mContext, "请上传人车合影");
				break;
			case 3:
				ToastUtil.show(mContext, "请上传完整照片3");
				break;
			case 4:
				ToastUtil.show(mContext, "请上传车架号照片");
				break;
			case 5:
				ToastUtil.show(mContext, "请上传行驶证照");
				break;
			case 6:
				ToastUtil.show(mContext, "请上传完整照片6");
				break;
			case 7:
				switch (AppState.currentOrder.getServiceType()) {
					case 0:
					case 1:
						ToastUtil.show(mContext, "请上传上板照");
						break;
					case 2:
						ToastUtil.show(mContext, "请上传换胎前照片");
						break;
					case 3:
						ToastUtil.show(mContext, "请上传局部车损特写1");
						break;
					case 4:
						ToastUtil.show(mContext, "请上传搭电同框照");
						break;
					case 7:
						ToastUtil.show(mContext, "请上传工单照");
						break;
					default:
						ToastUtil.show(mContext, "请上传作业照");
						break;
				}
				break;
			case 8:
				switch (AppState.currentOrder.getServiceType()) {
					case 0:
					case 1:
						ToastUtil.show(mContext, "请上传背车照");
						break;
					case 2:
						ToastUtil.show(mContext, "请上传换胎后照片");
						break;
					case 3:
						ToastUtil.show(mContext, "请上传局部车损特写2");
						break;
					case 4:
						ToastUtil.show(mContext, "请上传搭电作业照");
						break;
					case 7:
						ToastUtil.show(mContext, "请上传作业照");
						break;
					default:
						ToastUtil.show(mContext, "请上传完成照");
						break;
				}
				break;
			case 9:
				switch (AppState.currentOrder.getServiceType()) {
					case 2:
					case 4:
						ToastUtil.show(mContext, "请上传行驶证照");
						break;
					case 7:
						ToastUtil.show(mContext, "请上传完成照");
						break;
					default:
						ToastUtil.show(mContext, "请上传照片3");
						break;
				}
				break;
		}
	}

	/**
	 * Disables the button, joins all stored hashes with commas, adds cloud_type 2 and coordinates,
	 * and posts them to the order's photo URL; success routes onward, and failures turn the button
	 * back on.
	 */
	private void uploadPhotos(final boolean needKanChaPhoto) {
		uploadButton.setClickable(false);
		if (photoHashes.size() == 0) {
			ToastUtil.show(this, "请拍好照片再上传");
		} else {
			Map params = new HashMap();
			// Hashes are joined in the map's iteration order with a leading comma that substring
			// drops: hashes a and b give ,a,b and then a,b.
			String pics = "";
			Iterator iterator = photoHashes.values().iterator();
			while (iterator.hasNext()) {
				String s = "," + (String) iterator.next();
				pics = pics + s;
			}
			params.put("pics", pics.substring(1));
			params.put("cloud_type", "2");
			// Coordinates captured after the slot 1 upload are preferred; if either is empty, the
			// current AppState location is sent instead.
			if (!TextUtils.isEmpty((CharSequence) CoordinateStore.getInstance().getLatitude())
					&& !TextUtils.isEmpty((CharSequence) CoordinateStore.getInstance().getLongitude())) {
				params.put("lat", CoordinateStore.getInstance().getLatitude());
				params.put("lng", CoordinateStore.getInstance().getLongitude());
			} else {
				params.put("lat", AppState.locationInfo.get("lat"));
				params.put("lng", AppState.locationInfo.get("lng"));
			}
			Logger.debug("photo", params.toString());
			new PostRequestTask(this, new ResponseCallback() {
				@Override
				public void onSuccess(Object obj) {
					try {
						JSONObject jo = new JSONObject(obj.toString());
						int result = jo.optInt("result");
						int code = jo.optInt("code");
						int status = jo.optInt("status");
						Logger.info(pageName, code + "---" + result);
						// A result of 1 clears the stored coordinates and stops location before
						// routing: status 31 goes to AppraiseActivity, otherwise the survey flag
						// chooses DaiChaKanActivity or Inwork.
						if (result == 1) {
							CoordinateStore.getInstance().setLatitude(null);
							CoordinateStore.getInstance().setLongitude(null);
							locationClient.stopLocation();
							if (status == 31) {
								Intent intent = new Intent(mContext, AppraiseActivity.class);
								startActivity(intent);
								finish();
							} else {
								if (needKanChaPhoto) { // 带查看按钮
									Logger.debug(pageName, "进入到查勘照片");
									Intent in = new Intent(mContext, DaiChaKanActivity.class);
									in.putExtra("orderId", AppState.currentOrder.getOrderId());
									startActivity(in);
									finish();
								} else {
									Intent in_upload = new Intent(mContext, Inwork.class);
									in_upload.putExtra("orderId", AppState.currentOrder.getOrderId());
									startActivity(in_upload);
									finish();
								}
							}
							// finish() only schedules the activity's end, so this still runs and
							// clears the photo cache after every successful route.
							MediaFileUtil.clearCache();
						} else {
							ToastUtil.show(mContext, "上传失败");
							uploadButton.setClickable(true);
						}
					} catch (Exception e) {
						// A reply that is not valid JSON re-enables the button without a message.
						uploadButton.setClickable(true);
					}
				}

				@Override
				public void onFailure(Object obj) {
					uploadButton.setClickable(true);
				}
			}).execute(String.format(AppConfig.UPLOAD_PHOTOS_URL, AppState.currentOrder.getOrderId()), params);
		}
	}

	@Override
	protected void onResume() {
		// The synthesizer is created on the first resume and kept for later resumes.
		super.onResume();
		/**
		 * 初始化语音合成对象
		 * **/
		initSpeechSynthesizer();
	}

	/**
	 * Runs after each successful slot upload; once no required slot is missing it restyles the
	 * button, and for service types below 2 it also saves addressInfo's current coordinates as the
	 * start position, again on every later upload.
	 */
	private void refreshUploadButton() {
		int result = getMissingPhotoSlot();
		if (result == 0) {
			/**
			 * 以开始拖车为准
			 * */
			if (AppState.currentOrder.getServiceType() < 2) {
				saveStartLocation();
			}
			uploadButton.setBackgroundResource(R.drawable.btn_background_new);
		}
	}

	/**
	 * Returns the first required slot lacking a URI, checking 1, 2, 4, 5, 7, 8, then 9 only for
	 * service type 7; 0 means complete and slots 3 and 6 are never checked. Example: with 1, 2 and
	 * 4 filled and 5 tapped but still null, it returns 5.
	 */
	private int getMissingPhotoSlot() {
		int total = 0;
		if (!photoUris.containsKey(1) || photoUris.get(1) == null) { // 全车照
			total = 1;
		} else if (!photoUris.containsKey(2) || photoUris.get(2) == null) { // 人车照
			total = 2;
		}  else if (!photoUris.containsKey(4) || photoUris.get(4) == null) { // 车架照
			total = 4;
		} else if (!photoUris.containsKey(5) || photoUris.get(5) == null) { // 行驶证
			total = 5;
		} else if (!photoUris.containsKey(7) || photoUris.get(7) == null) { // 背车照1
			total = 7;
		} else if (!photoUris.containsKey(8) || photoUris.get(8) == null) { // 背车照2
			total = 8;
		} else if ((!photoUris.containsKey(9) || photoUris.get(9) == null)
				&& AppState.currentOrder.getServiceType() == 7) { // 背车照3
			total = 9;
		}
		return total;
	}

	/**
	 * 准备相机输出
	 */
	private void prepareCameraOutput() {
		// Takes the TakePhoto instance, sets it to use its own gallery without image correction,
		// and creates the capture target; photoUri points at that file until an upload replaces
		// it.
		takePhoto = getTakePhoto();
		new CompressConfig.Builder()
				.setMaxSize(100 * 1024)
				.setMaxPixel(1920)
				.enableReserveRaw(false)
				.create();
		TakePhotoOptions.Builder option = new TakePhotoOptions.Builder();
		option.setWithOwnGallery(true);
		option.setCorrectImage(false);
		takePhoto.setTakePhotoOptions(option.create());
		// A timestamp name gives each tap its own file, and the directory is created when missing
		// so the capture has somewhere to write.
		photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
		if (!photoFile.getParentFile().exists()) {
			photoFile.getParentFile().mkdirs();
		}
		photoUri = Uri.fromFile(photoFile);
	}

	/**
	 * 展示图片
	 */
	private void showPhotoPreview(int photoType) {
		// A stored value of 0 skips the dialog and captures at once; 1, or the default 3 when
		// nothing is stored, shows it.
		int showMode = showPrefs.getInt("show", 3);
		if (showMode == 0) { // 从不显示
			takePhoto.onPickFromCapture(photoUri);
			return;
		}
		View v = getLayoutInflater().inflate(R.layout.dialog_image_show, null);
		Button btnConfirm = (Button) v.findViewById(R.id.btn_notice_confirm);

		ImageView ima = (ImageView) v.findViewById(R.id.iv_ima);
		ImageView close = (ImageView) v.findViewById(R.id.iv_colse);
		TextView tv_top = (TextView) v.findViewById(R.id.tv_top);
		TextView tv_pic_dis = (TextView) v.findViewById(R.id.tv_pic_dis);
		LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_isvisiable);
		final CheckBox cb = (CheckBox) v.findViewById(R.id.cb_invisiable);
		// A slot with no URI shows a sample picture and a confirm button; a filled slot shows its
		// own photo with a retake button, and both buttons start a capture.
		boolean isPreview = photoUris.get(photoType) == null;

		/**
		 * 照片地址异常检测
		 * */
		Uri uri = photoUris.get(photoType);
		if (uri != null) {
			Logger.debug("照片上传界面1uri异常测试", uri.toString());
		}
		if (isPreview) {
			btnConfirm.setText("确定");
		} else {
			tv_top.setText("照片预览");
			btnConfirm.setText("重拍");
		}
		switch (photoType) {
			case 1://车身车牌照
				if (isPreview) {
					ima.setImageResource(R.drawable.chakan_zhaopian);
				} else {
					ima.setImageURI(uri);
				}
				tv_pic_dis.setText("全车照");
				tv_top.setText("全车照");
				break;
			case 2://人车合影
				if (isPreview) {
					ima.setImageResource(R.drawable.renche_zhaopian);
				} else {
					ima.setImageURI(uri);
				}
				tv_pic_dis.setText("保证照片中人和车都清晰完整的显示在图片中。");
				tv_top.setText("人车合影");
				break;
			case 3://其他补充
				if (isPreview) {
					ima.setImageResource(R.drawable.chakan_zhaopian);
				} else {
					ima.setImageURI(uri);
				}
				tv_pic_dis.setText("其他补充照片。");
				break;
			case 4://车架号
				if (isPreview) {
					int serviceType = AppState.currentOrder.getServiceType();
					if ((serviceType >= 0 && serviceType <= 5) || serviceType == 7) {
						tv_top.setText("车架号");
						ima.setImageResource(R.drawable.chejiahao_zhaopian);
					} else {
						tv_top.setText("车架号");
						ima.setImageResource(R.drawable.chejiahao_zhaopian);
					}
				} else {
					ima.setImageURI(uri);
				}
				break;
			case 5:
				if (isPreview) {
					switch (AppState.currentOrder.getServiceType()) {
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
							tv_top.setText("行驶证");
							ima.setImageResource(R.drawable.xingshizheng_zhaopian);
							break;
						default:
							tv_top.setText("行驶证");
							ima.setImageResource(R.drawable.xingshizheng_zhaopian);
							break;
					}
				} else {
					ima.setImageURI(uri);
				}
				break;
			case 6:
				// Only service types 4 and 2 retitle slot 6; other types keep the layout's own
				// texts.
				if (AppState.currentOrder.getServiceType() == 4) { // 搭电
					tv_pic_dis.setText("清晰完整显示现场搭电照。");
					tv_top.setText("搭电作业照");
				} else if (AppState.currentOrder.getServiceType() == 2) { // 换胎
					tv_pic_dis.setText("清晰完整的显示车牌和现场换胎照。");
					tv_top.setText("换胎同框照");
				}
				if (isPreview) {
					if (AppState.currentOrder.getServiceType() == 4) {
						ima.setImageResource(R.drawable.dadian_zhaopian);
					} else if (AppState.currentOrder.getServiceType() == 2) {
						ima.setImageResource(R.drawable.huantai_zhaopian2);
					} else if (AppState.currentOrder.getServiceType() > 1 || AppState.currentOrder.getServiceType() == -2
							|| AppState.currentOrder.getServiceType() == -1) {
						ima.setImageResource(R.drawable.shijiu);
					} else {
						ima.setImageResource(R.drawable.xingshizheng_zhaopian);
					}
				} else {
					ima.setImageURI(uri);
				}
				break;
			case 7:
				if (isPreview) {
					switch (AppState.currentOrder.getServiceType()) {
						case 0:
						case 1:
							tv_top.setText("上板照");
							ima.setImageResource(R.drawable.shangban_zhaopian);
							break;
						case 2:
							tv_top.setText("换胎前照");
							ima.setImageResource(R.drawable.huantai_zhaopian1);
							break;
						case 3:
							tv_top.setText("局部车损特写1");
							ima.setImageResource(R.drawable.jubutexie_zhaopian1);
							break;
						case 4:
							tv_top.setText("搭电同框照");
							ima.setImageResource(R.drawable.dadian_zhaopian2);
							break;
						case 5:
							tv_top.setText("作业照");
							ima.setImageResource(R.drawable.songshui_zhaopian);
							break;
						case 7:
							tv_top.setText("工单照");
							ima.setImageResource(R.drawable.zhongdian_gongdan_zhaopian);
							break;
						case 9:
							tv_top.setText("作业照");
							ima.setImageResource(R.drawable.zuoye_zhaopian1);
							break;
						case 10:
							tv_top.setText("作业照");
							ima.setImageResource(R.drawable.dikuqianyin_zhaopian);
							break;
						default:
							tv_top.setText("作业照");
							ima.setImageResource(R.drawable.zuoye_zhaopian1);
							break;
					}
				} else {
					ima.setImageURI(uri);
				}
				break;
			case 8:
				if (isPreview) {
					switch (AppState.currentOrder.getServiceType()) {
						case 0:
						case 1:
							tv_top.setText("背车照");
							ima.setImageResource(R.drawable.beiche_zhaopian);
							break;
						case 2:
							tv_top.setText("换胎后照");
							ima.setImageResource(R.drawable.huantai_zhaopian2);
							break;
						case 3:
							tv_top.setText("局部车损特写2");
							ima.setImageResource(R.drawable.jubutexie_zhaopian2);
							break;
						case 4:
							tv_top.setText("搭电作业照");
							ima.setImageResource(R.drawable.dadian_zhaopian);
							break;
						case 5:
						case 9:
						case 10:
							tv_top.setText("完成照");
							ima.setImageResource(R.drawable.zuoye_zhaopian2);
							break;
						case 7:
							tv_top.setText("作业照");
							ima.setImageResource(R.drawable.zuoye_zhaopian1);
							break;
						default:
							tv_top.setText("完成照");
							ima.setImageResource(R.drawable.zuoye_zhaopian2);
							break;
					}
				} else {
					ima.setImageURI(uri);
				}
				break;
			case 9:
				if (isPreview) {
					if (AppState.currentOrder.getServiceType() == 7) {
						tv_top.setText("完成照");
						ima.setImageResource(R.drawable.zuoye_zhaopian2);
					} else {
						tv_top.setText("补充照");
						ima.setImageResource(R.drawable.beiche_zhaopian);
					}
				} else {
					ima.setImageURI(uri);
				}
				break;
		}
		// Captures into the photoUri set by prepareCameraOutput, saves the checkbox choice as 0 to
		// skip future previews or 1 to keep them, then closes the dialog.
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePhoto.onPickFromCapture(photoUri);
				if (cb.isChecked()) {
					Logger.debug("实例隐藏测试", "invisiable");
					showPrefs.edit().putInt("show", 0).commit();
				} else {
					Logger.debug("实例隐藏测试", "visiable");
					showPrefs.edit().putInt("show", 1).commit();
				}
				dialog.dismiss();
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		// The listeners above read the dialog field when clicked, so they dismiss the dialog
		// assigned here.
		dialog = new Dialog(this, R.style.bubble_dialog);
		dialog.setContentView(v);
		dialog.setCanceledOnTouchOutside(false);
		Window mWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.width = Math.round(ScreenUtil.getScreenSize(this).x * 5 / 7);
		mWindow.setAttributes(lp);
		try {
			if (!dialog.isShowing()) {
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the location client and unregisters the receiver only if registerActionReceiver
		// registered it.
		super.onDestroy();
		/**
		 * 取消高德定位
		 * */
		locationClient.onDestroy();
		/**
		 * 结束事件监听器
		 * ***/
		if (receiverRegistered) {
			receiverRegistered = false;
			unregisterReceiver(receiver);
		}
	}

	/**
	 * 存跑单开始的位置信息
	 */
	private void saveStartLocation() {
		// Before the first geocode result the values are null, and putString with null removes the
		// key instead of storing text.
		moreOrderPrefs.edit().putString("start_lat", addressInfo.get("lat")).commit();
		moreOrderPrefs.edit().putString("start_lng", addressInfo.get("lng")).commit();
	}

	/**
	 * 刷新每个照片框的值
	 * *
	 */
	private void refreshPhotoView(int type) {
		// Draws the stored URI of one slot into its thumbnail; a slot without an entry gets null,
		// which clears the image.
		Uri bitmap = photoUris.get(type);
		switch (type) {
			case 1: // 车身车牌
				carAndNumImage.setImageURI(bitmap);
				break;
			case 2: // 人车合影
				carAndManImage.setImageURI(bitmap);
				break;
			case 3: // 其他补充照片
				carAndOtherImage.setImageURI(bitmap);
				break;
			case 4: // 车架号
				carJiaNumImage.setImageURI(bitmap);
				break;
			case 5: // 行驶证
				carXszImage.setImageURI(bitmap);
				break;
			case 6: // 无贵重物品
				carGzwpImage.setImageURI(bitmap);
				break;
			case 7: // 背车照片1
				carBack1Image.setImageURI(bitmap);
				break;
			case 8: // 背车照片2
				carBack2Image.setImageURI(bitmap);
				break;
			case 9: // 背车照片3
				carBack3Image.setImageURI(bitmap);
				break;
			default:
				break;
		}
	}

	/**
	 * Inquire current order status.
	 */
	private void fetchOrderStatus() {
		// Sets AppState.cdpCheck to 1 when the reply's result is 1 and to 0 for any other result;
		// a reply without result, a parse error or a request failure leaves it unchanged.
		new GetRequestTask(this, new ResponseCallback() {
			@Override
			public void onSuccess(Object obj) {
				Logger.debug("cdp", obj.toString());
				try {
					JSONObject jo = new JSONObject(obj.toString());
					if (!jo.isNull("result")) {
						if (jo.optInt("result") == 1) {
							AppState.cdpCheck = 1;
						} else {
							AppState.cdpCheck = 0;
						}
					}
				} catch (Exception e) {
					Logger.debug("cdp", e.toString());
				}
			}

			@Override
			public void onFailure(Object obj) {
				// do nothing
			}
		}).execute(String.format(AppConfig.ORDER_STATUS_URL, AppState.currentOrder.getOrderId()));
	}

	/**
	 * 车架号识别示例
	 */
	private void recognizeVehicleFrame(String photoPath) {
		// Encodes the bytes from readPhotoBytes as Base64 and sends them to OcrUtil.recognizeVin;
		// a result is logged, null is logged as an error, and a JSONException is printed.
		byte[] imgData = readPhotoBytes(photoPath);
		String imgStr = new ImageBase64Encoder().encode(imgData);
		String result;
		try {
			result = OcrUtil.recognizeVin(imgStr);
			if (result != null) {
				Logger.debug("车架号识别", result);
				/**
				 * 跳到主线程刷新ＵＩ
				 */
				ThreadUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
			} else {
				Logger.error("车架号识别失败");
				ThreadUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 车牌识别示例
	 */
	private void recognizePlate(String photoPath) {
		// Same flow as the frame-number lookup, using OcrUtil.recognizePlate.
		byte[] imgData = readPhotoBytes(photoPath);
		String imgStr = new ImageBase64Encoder().encode(imgData);
		String result;
		try {
			result = OcrUtil.recognizePlate(imgStr);
			if (result != null) {
				Logger.debug("车牌识别", result);
				ThreadUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
			} else {
				Logger.error("车牌识别失败");
				ThreadUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 图像标签识别
	 */
	private void recognizeLabel(String photoPath) {
		// Same flow again with OcrUtil.recognizeLabel, and the outcome is also spoken, so
		// speechSynthesizer must already exist.
		byte[] imgData = readPhotoBytes(photoPath);
		String imgStr = new ImageBase64Encoder().encode(imgData);
		String result;
		try {
			result = OcrUtil.recognizeLabel(imgStr);
			if (result != null) {
				Logger.debug("图像标签识别成功", result);
				speechSynthesizer.startSpeaking("这是：" + result, speechCallback);
				/**
				 * 跳到主线程刷新ＵＩ
				 */
				ThreadUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
			} else {
				Logger.error("图像标签识别失败");
				speechSynthesizer.startSpeaking("图像识别失败", speechCallback);
				ThreadUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {

					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the file behind photoUri in 1024-byte chunks until read returns -1; a URI without the
	 * file scheme or any read error is printed and null is returned.
	 */
	public byte[] readPhotoBytes(String photoPath) {
		byte[] fileData = null;
		try {
			File file = new File(new URI(photoUri.toString()));
			FileInputStream inputStream = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length = -1;
			while ((length = inputStream.read(buffer)) != -1) {
				bos.write(buffer, 0, length);
			}
			fileData = bos.toByteArray();
			bos.close();
			inputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileData;
	}

	/**
	 * 初始化语音合成对象
	 * **/
	private void initSpeechSynthesizer() {
		// Creation happens once per activity instance, and the voice, speed, volume and cloud
		// engine parameters are set only then.
		if (speechSynthesizer == null) {
			speechSynthesizer = SpeechSynthesizer.createSynthesizer(
					getApplicationContext(), null);
			// 设置参数
			speechSynthesizer.setParameter(
					"voice_name", "xiaoqi"); // 设置发音人
			speechSynthesizer.setParameter(
					"speed", "50"); // 设置语速
			speechSynthesizer.setParameter(
					"volume", "80"); // 设置音量，范围 0~100
			speechSynthesizer.setParameter("engine_type",
					"cloud"); // 设置云端
		}
	}
}
