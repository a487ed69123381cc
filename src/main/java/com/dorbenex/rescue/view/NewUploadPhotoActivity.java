/*
 * Shows a just-taken photo and lets the user retake it, upload it, or end the current photo stage
 * for the order held in AppState. An upload runs in steps. UploadPhotoTask fetches an upload token
 * in the background. Back on the main thread it watermarks the image, compresses it and sends it
 * with Qiniu's UploadManager. The returned hash and progress go to the handler as messages. The
 * handler reports the hash to the order server, and the reply updates AppState counters and picks
 * the next screen. A separate helper signs a request with YoutuSign and posts an OCR query.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bluemoon.cardocr.lib.sign.YoutuSign;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.model.OrderInfo;
import com.dorbenex.rescue.util.BitmapUtil;
import com.dorbenex.rescue.util.FileUtils;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.TraceRecorder;
import com.dorbenex.rescue.util.WatermarkUtil;
import com.dorbenex.rescue.widget.MyProgress_QX;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUploadPhotoActivity extends Activity implements
		View.OnClickListener {

	private ImageView photoPreview;
	private View uploadLayout;
	private Button rephotoButton;
	private Button uploadButton;
	private Button endButton;

	private Bitmap previewBitmap;
	private MyProgress_QX progressBar;
	/**
	 * File path passed in the launching intent; it is decoded once for the preview and decoded
	 * again when the watermarked upload is built.
	 */
	private String imagePath;
	private Dialog endDialog;
	/**
	 * Created lazily in onResume so that a resumed instance keeps the recorder it already has.
	 */
	private TraceRecorder statusHelper = null;
	/**
	 * Chooses which endpoint the handler reports the uploaded hash to. True means the cloud photo
	 * endpoint; false means the plain photo endpoint followed by an order-status query.
	 */
	private boolean uploading;
	private TextView photoResultText;
	private TextView photoCountText;

	/**
	 * Read again from AppState.orderInfo in onResume, so request URLs use the current shared order
	 * even if it changed while paused.
	 */
	private int orderId;

	/**
	 * Created on the main thread in onCreate. It handles what=1 (hash uploaded), what=2 (progress
	 * percent) and what=3 (upload done).
	 */
	private Handler handler;

	/**
	 * Milliseconds; callOcrApi uses it for both the default connect timeout and the default read
	 * timeout.
	 */
	private final static int SOCKET_CONNECT_TIMEOUT = 30000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploadphoto);

		// recreate() runs onCreate again with the same intent, so a failed upload reloads the same
		// image path.
		imagePath = getIntent().getStringExtra("imagePath");
		photoPreview = (ImageView) findViewById(R.id.photo_preview);
		uploadLayout = findViewById(R.id.upload_layout);
		progressBar = (MyProgress_QX) findViewById(R.id.pgsBar);
		endButton = (Button) findViewById(R.id.Photo_end);
		photoCountText = (TextView) findViewById(R.id.photo_num);
		photoResultText = (TextView) findViewById(R.id.photo_result);
		// Decodes the full-size image; if the file is missing or undecodable the result is null
		// and the preview stays empty.
		previewBitmap = loadScaledBitmap(imagePath);

		photoPreview.setImageBitmap(previewBitmap);

		rephotoButton = (Button) findViewById(R.id.rephoto);
		uploadButton = (Button) findViewById(R.id.upload_photo);
		rephotoButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		endButton.setOnClickListener(this);

		// If the shared order is gone, it is rebuilt from the JSON saved under
		// "moreorder"/"orderjson". If it cannot be rebuilt, the screen closes.
		if (AppState.orderInfo == null) {
			try {
				String orderjson = getSharedPreferences("moreorder",
						Context.MODE_PRIVATE).getString("orderjson", "");
				AppState.orderInfo = new OrderInfo(new JSONObject(orderjson));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (AppState.orderInfo == null) {
			finish();
			return;
		}

		orderId = AppState.orderInfo.getOrderId();

		// Service types up to 1 have a per-stage cap of 26, 27 or 29 photos. For example, stage 2
		// with photoCount 5 shows photo 6 and 22 remaining. A stage value other than 1–3 leaves
		// both texts unchanged.
		if (AppState.orderInfo.getServiceType() <= 1) {

			switch (AppState.photoStage) {
			case 1:
				photoResultText.setText("第" + (AppState.photoCount + 1) + "张");
				photoCountText.setText("当前阶段还能拍摄"
						+ (26 - AppState.photoCount) + "张");
				break;
			case 2:
				photoResultText.setText("第" + (AppState.photoCount + 1) + "张");
				photoCountText.setText("当前阶段还能拍摄"
						+ (27 - AppState.photoCount) + "张");
				break;
			case 3:
				photoResultText.setText("第" + (AppState.photoCount + 1) + "张");
				photoCountText.setText("当前阶段还能拍摄"
						+ (29 - AppState.photoCount) + "张");
				// Only in stage 3, service type -2 also gets a reminder toast to take the extra
				// document photos.
				if (AppState.orderInfo.getServiceType() == -2) {
					ToastUtil.show(NewUploadPhotoActivity.this,
							"请勿忘记再拍摄发票和告知书照片");
				}
				break;
			}
		} else {
			// Other service types use one cap of 29 regardless of stage.
			photoResultText.setText("第" + (AppState.photoCount + 1) + "张");
			photoCountText.setText("当前还能拍摄"
					+ (29 - AppState.photoCount) + "张");
		}
		/**
		 * 判断是否开通cdp并且查询过
		 */
		if (AppState.orderInfo.getServiceType() == 4) {
			com.c.a.c_2.b("cdp", AppState.photoCount + ",Appdate.check_cdp="
					+ AppState.cdpCheck + "orderId=" + orderId);
			// When cdpCheck is 2 and more than one photo is counted, the end button is locked
			// until checkCdpStatus gets a reply.
			if (AppState.cdpCheck == 2 && AppState.photoCount > 1) {
				endButton.setClickable(false);
				// 查询cdp状态的功能
				ThreadUtil.runInBackground(new Runnable() {

					@Override
					public void run() {
						checkCdpStatus();
					}
				});
			}
		}

		AppState.orderInfo.getServiceType();
		AppState.orderInfo.getServiceType();
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				// msg.obj is the storage hash from the upload completion; the location fields are
				// read from AppState.locationInfo at the time the message is handled.
				case 1:
					Map<String, String> params = new HashMap<String, String>();
					params.put("pics", msg.obj.toString());
					params.put("cloud_type", "2");
					params.put("lat", AppState.locationInfo.get("lat"));
					params.put("lng", AppState.locationInfo.get("lng"));
					com.c.a.c_2.b("photo", params.toString());
					// The flag is read here, when the message arrives, not when the upload
					// started, so the end-dialog setting wins if it changed meanwhile.
					if (uploading) {
						new PostRequestTask(NewUploadPhotoActivity.this,
								new ResponseCallback() {

									@Override
									public void onSuccess(Object content) {
										com.c.a.c_2.b("photo", content.toString());
										try {
											JSONObject photoresult = new JSONObject(
													content.toString());
											if (!photoresult.isNull("result")) {
												int result = photoresult
														.optInt("result");
												com.c.a.c_2.b("photo", result + "");
												// A present result other than 1 ends here with no
												// message and no navigation.
												if (result == 1) {
													// 上传成功
													int num = photoresult
															.optInt("number");
													// The server's count replaces the local one, so a
													// local count that drifted is corrected on every
													// success.
													AppState.photoCount = num;
													AppState.uploadedCount++;
													if (AppState.orderInfo
															.getServiceType() > 1) {
														// For service types above 1, finishing stage 1 moves
														// to stage 2 and restarts the camera screen through
														// its static instance; every other success just
														// closes this screen.
														if (AppState.photoStage == 1) {
															AppState.photoCount++;
															AppState.photoStage = 2;
															KanChaTakePhotoActivity.instance
																	.finish();
															Intent intent = new Intent(
																	NewUploadPhotoActivity.this,
																	KanChaTakePhotoActivity.class);
															startActivity(intent);
															finish();
														} else {
															finish();
														}
													} else {
														finish();
													}
												}
											} else {
												// Reached only when the reply has no "result" field;
												// a parse failure goes to the catch below with the
												// same message.
												Toast.makeText(
														getApplicationContext(),
														"上传出错,请返回重拍上传", 1)
														.show();
											}
										} catch (Exception e) {
											Toast.makeText(
													getApplicationContext(),
													"上传出错,请返回重拍上传", 1).show();
										}

									}

									@Override
									public void onFailure(Object content) {
										Toast.makeText(
												NewUploadPhotoActivity.this,
												"网络环境不太好,请重新上传", 0).show();
										// Recreating the activity reloads the preview and resets
										// the buttons, so the user can try the upload again.
										NewUploadPhotoActivity.this.recreate();
									}
								}).execute(String.format(AppConfig.CLOUD_PHOTO_UPLOAD_URL,
								orderId), params);
					} else {
						// Two-step path: report the hash, then query the order status to decide
						// where to go next.
						new PostRequestTask(NewUploadPhotoActivity.this,
								new ResponseCallback() {

									@Override
									public void onSuccess(Object content) {
										com.c.a.c_2.b("photo", content.toString());
										try {
											JSONObject photoresult = new JSONObject(
													content.toString());
											if (!photoresult.isNull("result")) {
												int result = photoresult
														.optInt("result");
												com.c.a.c_2.b("photo", result + "");
												if (result == 1) {
													// Set to 1 rather than incremented, unlike the cloud
													// path.
													AppState.uploadedCount = 1;
													new GetRequestTask(
															NewUploadPhotoActivity.this,
															new ResponseCallback() {

																@Override
																public void onSuccess(
																		Object s) {

																	try {
																		JSONObject json;
																		json = new JSONObject(
																				s.toString());
																		int uploadTag = json
																				.optInt("result");
																		int code = json
																				.optInt("code");
																		com.c.a.c_2.a("upload_status", code + "---"
																				+ uploadTag);
																		// A code of 0 acts only on result 31. Any other code
																		// acts on results 5, 6 or 31, and other combinations
																		// leave the screen open.
																		if (code == 0) {

																			if (uploadTag == 31) {

																				// Clears the cached photos under the app's img_v2
																				// folder on external storage before resetting to
																				// stage 1 with a count of 0. If the folder is
																				// missing, nothing is deleted.
																				String mPath = Environment
																						.getExternalStorageDirectory()
																						+ "/com.dorbenex.rescue/img_v2/";
																				File mFile = new File(
																						mPath);
																				if (mFile
																						.isDirectory()) {
																					File[] files = mFile
																							.listFiles();
																					for (int i = 0; i < files.length; i++) {
																						files[i].delete();
																					}
																				}
																				AppState.photoCount = 0;
																				AppState.photoStage = 1;
																				Intent intent_appraise = new Intent(
																						NewUploadPhotoActivity.this,
																						AppraiseActivity.class);
																				startActivity(intent_appraise);
																				KanChaTakePhotoActivity.instance
																						.finish();
																				finish();
																			}
																		} else {
																			// Results 5 and 6 are handled the same way: count
																			// the photo, open Inwork for the order, and close
																			// both camera and preview screens.
																			if (uploadTag == 5) {
																				AppState.photoCount++;
																				Intent intent = new Intent(
																						NewUploadPhotoActivity.this,
																						Inwork.class);
																				intent.putExtra(
																						"orderId",
																						AppState.orderInfo
																								.getOrderId());
																				startActivity(intent);
																				KanChaTakePhotoActivity.instance
																						.finish();
																				finish();
																			} else if (uploadTag == 6) {
																				AppState.photoCount++;
																				Intent intent = new Intent(
																						NewUploadPhotoActivity.this,
																						Inwork.class);
																				intent.putExtra(
																						"orderId",
																						AppState.orderInfo
																								.getOrderId());
																				startActivity(intent);
																				KanChaTakePhotoActivity.instance
																						.finish();
																				finish();
																			} else if (uploadTag == 31) {

																				// Same cleanup and reset as the code-0 case, but the
																				// camera screen's finish is wrapped so a failure
																				// there still lets this screen finish.
																				String mPath = Environment
																						.getExternalStorageDirectory()
																						+ "/com.dorbenex.rescue/img_v2/";
																				File mFile = new File(
																						mPath);
																				if (mFile
																						.isDirectory()) {
																					File[] files = mFile
																							.listFiles();
																					for (int i = 0; i < files.length; i++) {
																						files[i].delete();
																					}
																				}
																				AppState.photoCount = 0;
																				AppState.photoStage = 1;
																				Intent intent_appraise = new Intent(
																						NewUploadPhotoActivity.this,
																						AppraiseActivity.class);
																				startActivity(intent_appraise);
																				try {
																					KanChaTakePhotoActivity.instance
																							.finish();
																				} catch (Exception e) {
																				}
																				finish();
																			}

																		}
																	} catch (JSONException e) {
																		e.printStackTrace();
																	}
																}

																@Override
																public void onFailure(
																		Object content) {
																	Toast.makeText(
																			NewUploadPhotoActivity.this,
																			"网络环境不太好,请重新上传", 0).show();
																	NewUploadPhotoActivity.this.recreate();
																}
															})
															.execute(
																	String.format(
																			AppConfig.ORDER_STATUS_URL,
																			orderId));

												} else {
													Toast.makeText(
															getApplicationContext(),
															"上传出错,请返回重拍上传", 1)
															.show();
												}
											}
										} catch (Exception e) {
											Toast.makeText(
													getApplicationContext(),
													"上传出错,请返回重拍上传", 1).show();
										}
									}

									@Override
									public void onFailure(Object content) {
										Toast.makeText(
												NewUploadPhotoActivity.this,
												"网络环境不太好,请重新上传", 0).show();
										NewUploadPhotoActivity.this.recreate();
									}
								}).execute(String.format(
								AppConfig.PHOTO_UPLOAD_URL, orderId), params);
					}

					break;
				case 2:
					// msg.obj is a Double set to 100 × the upload fraction, so a fraction of 0.437
					// becomes 43.7 and is truncated to 43.
					int jindu = (int) ((Double) msg.obj).doubleValue();

					// Progress is applied if it grows or the bar is still below 98. With the bar
					// at 50, a value of 30 is applied; with the bar at 99, a value of 60 is
					// ignored.
					if (jindu > progressBar.getProgress()
							|| progressBar.getProgress() < 98) {
						progressBar.setProgress(jindu);
					}
					break;
				case 3:
					// Sent right after the hash message, so the bar is full once the storage
					// upload completes.
					progressBar.setProgress(100);
					break;
				}
				return false;
			}
		});
	}

	// 查询cdp状态
	private void checkCdpStatus() {
		// Queries the order-status URL. A reply with result 1 sets cdpCheck to 1, any other
		// present result sets it to 0, and a missing result leaves it unchanged.
		new GetRequestTask(NewUploadPhotoActivity.this, new ResponseCallback() {

			@Override
			public void onSuccess(Object content) {
				com.c.a.c_2.b("cdp", content.toString());
				try {
					JSONObject json = new JSONObject(content.toString());
					if (!json.isNull("result")) {
						int result = json.optInt("result");
						if (result == 1) {
							AppState.cdpCheck = 1;
						} else {
							AppState.cdpCheck = 0;
						}
					}

					// Re-enabled only on a parsed reply; onFailure does nothing, so after a
					// network failure the end button stays unclickable on this screen.
					endButton.setClickable(true);
				} catch (Exception e) {
					com.c.a.c_2.b("cdp", e.toString());
				}

			}

			@Override
			public void onFailure(Object content) {

			}
		}).execute(String.format(AppConfig.ORDER_STATUS_URL, orderId));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// onResume can run many times per instance; the null check keeps a single recorder.
		if (statusHelper == null) {
			statusHelper = new TraceRecorder();
		}
		com.c.a.c_2.b("cdpinfo", AppState.orderInfo.toString());
		// Reads AppState.orderInfo directly, so this relies on onCreate having restored it or
		// finished.
		orderId = AppState.orderInfo.getOrderId();
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	/**
	 * Returns null when the file cannot be opened; the stream is closed in finally after decoding,
	 * whether or not decoding succeeded.
	 */
	public static Bitmap decodeBitmapFromPath(String path) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			return BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rephoto:
			finish();
			break;
		case R.id.upload_photo:
			// Caps are checked before upload. For AppState.serviceType "1", stage 1 blocks at 26
			// counted photos, stage 2 at 27, and any stage at 29. For other types only 29 applies,
			// so a count of 28 still uploads.
			if ("1".equals(AppState.serviceType)) {
				if ((AppState.photoStage == 1 && AppState.photoCount > 25)
						|| (AppState.photoStage == 2 && AppState.photoCount > 26)
						|| AppState.photoCount > 28) {
					Toast.makeText(this, "目前阶段拍的照片已达上限,请按完成", 1).show();
					return;
				}
			} else {
				if (AppState.photoCount > (28)) {
					Toast.makeText(this, "目前阶段拍的照片已达上限,请按完成", 1).show();
					return;
				}
			}
			// Manual uploads always report through the cloud endpoint.
			uploading = true;
			uploadLayout.setVisibility(View.VISIBLE);
			rephotoButton.setClickable(false);
			uploadButton.setClickable(false);
			// Runs on AppConfig.EXECUTOR rather than the default serial executor; its argument is
			// the URL the token is fetched from.
			new UploadPhotoTask().executeOnExecutor(AppConfig.EXECUTOR,
					AppConfig.UPLOAD_TOKEN_URL);
			break;
		case R.id.Photo_end:

			// A new dialog is built on each press of the end button; endDialog holds it so the
			// button handlers can dismiss it.
			endDialog = new Dialog(this, R.style.bubble_dialog);
			View view = getLayoutInflater().inflate(R.layout.dialog_msg_notice, null);
			Button confirm = (Button) view.findViewById(R.id.btn_notice_confirm);
			Button cancel = (Button) view.findViewById(R.id.btn_notice_cancel);
			TextView text = (TextView) view.findViewById(R.id.tv_notice_msg);
			text.setText("是否确定完成本阶段拍照?");

			confirm.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View arg0) {
					endDialog.dismiss();
					// Ending a stage normally uses the two-step path. Types above 1 in stage 1 use
					// the cloud path instead, and types 11 and 12 always use the two-step path.
					// For example, type 2 in stage 1 gives true, while type 11 in stage 1 gives
					// false.
					uploading = false;
					if (AppState.orderInfo.getServiceType() > 1) {
						if (AppState.photoStage == 1) {
							uploading = true;
						}
					}
					if (AppState.orderInfo.getServiceType() == 11
							|| AppState.orderInfo.getServiceType() == 12) {
						uploading = false;
					}
					uploadLayout.setVisibility(View.VISIBLE);
					endButton.setClickable(false);
					rephotoButton.setClickable(false);
					uploadButton.setClickable(false);
					new UploadPhotoTask().executeOnExecutor(
							AppConfig.EXECUTOR, AppConfig.UPLOAD_TOKEN_URL);
				}
			});

			cancel.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View arg0) {
					endDialog.dismiss();
				}
			});

			endDialog.setContentView(view);
			endDialog.setCanceledOnTouchOutside(false);
			Window dialogWindow = endDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// Integer arithmetic runs before rounding: a 1080-pixel-wide screen gives 1080*5/7 =
			// 771.
			lp.width = (Math.round(ScreenUtil.getScreenSize(this).x * 5 / 7));
			dialogWindow.setAttributes(lp);

			// A show failure is caught and printed, so the end button does nothing visible instead
			// of crashing the screen.
			try {
				endDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		// Back closes the screen, and the method returns false for every key, so no key is
		// reported as handled.
		return false;
	}

	/**
	 * Decodes the whole file at full size (no sample size is set) through its file descriptor.
	 * Returns null if the file cannot be opened or decoded.
	 */
	private Bitmap loadScaledBitmap(String imagePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();

		opts.inDither = false; // Disable Dithering mode
		opts.inPurgeable = true; // Tell to gc that whether it needs free
		// memory, the Bitmap can be cleared
		opts.inInputShareable = true; // Which kind of reference will be used
		// to recover the Bitmap data after being
		// clear, when it will be used in the
		// future
		opts.inTempStorage = new byte[12 * 1024]; // Allocate some temporal
		// memory for decoding

		File file = new File(imagePath);
		// Left null if opening fails, and the decode below is then skipped.
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		Bitmap bmp = null;

		try {
			// getFD can throw IOException; it is caught and null is returned, and the stream is
			// still closed in finally.
			if (fs != null)
				bmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null,
						opts);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bmp;
	}

	/**
	 * Decodes with default options and returns whatever BitmapFactory returns, including null for
	 * an unreadable file.
	 */
	private Bitmap decodeBitmapFile(String imagePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		return BitmapFactory.decodeFile(imagePath, opts);
	}

	/**
	 * Recompress the image, compress the image to JPEG, and then decode it to a Bitmap
	 */
	private Bitmap recompressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 90 of 100; the whole JPEG is held in memory before it is decoded again.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		Bitmap afterBitmap = BitmapFactory.decodeStream(
				new ByteArrayInputStream(baos.toByteArray()), null, null);
		return afterBitmap;
	}

	/**
	 * Wraps an image string as the "image" field and posts it to the plateocr API. The app_id set
	 * here is replaced with the meta-data key in callOcrApi.
	 */
	public void recognizePlate(String image64) throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("image", image64);
		obj.put("app_id", "YOUR_APP_ID");
		callOcrApi(obj, "plateocr");
	}

	/**
	 * Must run off the main thread because it does blocking network I/O. It builds a signed
	 * Authorization header from the manifest meta-data, posts postData as JSON and returns the
	 * parsed reply. It returns null on any failure.
	 */
	private JSONObject callOcrApi(JSONObject postData, String apiName) {
		java.net.HttpURLConnection httpConnection = null;
		DataOutputStream out = null;
		BufferedReader in = null;
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = appInfo.metaData;
			// The app key is stored as an integer in meta-data and turned into a string; the user
			// id is read the same way.
			String appKey = data.getInt("OCR_APP_KEY") + "";
			String secretId = data.getString("OCR_SECRET_ID");
			String secretKey = data.getString("OCR_SECRET_KEY");
			int userId = data.getInt("OCR_QQ_NUMBER");

			StringBuffer strBufSign = new StringBuffer("");
			// The signature expires 2592000 seconds (30 days) after now, in Unix seconds.
			long expired = System.currentTimeMillis() / 1000 + 2592000;
			String userIdString = userId + "";
			YoutuSign.appSign(appKey, secretId, secretKey, expired,
					userIdString, strBufSign);
			// These are JVM-wide system properties, so they also affect later connections that
			// rely on the default timeouts.
			System.setProperty("sun.net.client.defaultConnectTimeout",
					String.valueOf(SOCKET_CONNECT_TIMEOUT));
			System.setProperty("sun.net.client.defaultReadTimeout",
					String.valueOf(SOCKET_CONNECT_TIMEOUT));
			URL url = new URL(com.dorbenex.rescue.app.ServerConfig.baseUrl() + "tb/y?api="
					+ apiName);
			httpConnection = (java.net.HttpURLConnection) url
					.openConnection();
			httpConnection.setRequestMethod("POST");

			httpConnection.setRequestProperty("accept", "*/*");
			httpConnection.setRequestProperty("user-agent",
					"youtu-android-sdk");
			httpConnection.setRequestProperty("Authorization",
					strBufSign.toString());
			httpConnection.setDoOutput(true);
			httpConnection.setDoInput(true);
			httpConnection.setUseCaches(false);
			httpConnection.setInstanceFollowRedirects(true);
			httpConnection.setRequestProperty("Content-Type", "text/json");
			httpConnection.connect();

			out = new DataOutputStream(
					httpConnection.getOutputStream());
			// The app_id field is set from the meta-data key after the connection opens, replacing
			// any value the caller put there.
			postData.put("app_id", appKey);
			byte[] message = postData.toString().getBytes("utf-8");

			out.write(message);
			out.flush();
			out.close();

			// The status code is read before the body. A non-200 status still leads to reading the
			// body and trying to parse it.
			int rcode = httpConnection.getResponseCode();
			in = new BufferedReader(new InputStreamReader(
					httpConnection.getInputStream()));

			StringBuffer strBuf = new StringBuffer("");
			String lineStr;
			// Lines are joined with no separator, which suits a single JSON document.
			while ((lineStr = in.readLine()) != null) {
				strBuf.append(new String(lineStr.getBytes(), "utf-8"));
			}
			in.close();
			httpConnection.disconnect();

			if (rcode == 200) {
				com.c.a.c_2.b("carnum", rcode + ":" + strBuf.toString());
			} else {
				com.c.a.c_2.b("carnum", rcode);
			}
			// A body that is not valid JSON throws here and falls into the general catch, which
			// returns null.
			return new JSONObject(strBuf.toString());
		} catch (FileNotFoundException e) {
			com.c.a.c_2.b("carnum", "没配置app_key");
		} catch (Exception e) {
			com.c.a.c_2.b("carnum", "断网");
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
		// Reached after the FileNotFoundException branch, which does not return by itself.
		return null;
	}

	/**
	 * doInBackground fetches the upload token off the main thread, and onPostExecute then runs the
	 * watermark and upload on the main thread.
	 */
	private class UploadPhotoTask extends AsyncTask<String, Integer, String> {

		/**
		 * 压缩图片
		 */
		@Override
		protected String doInBackground(String... params) {
			// params[0] is the token URL passed to executeOnExecutor.
			String copyImagePath = prepareImage(params);
			return copyImagePath;
		}

		@Override
		protected void onPostExecute(String copyImagePath) {
			// A null token makes uploadImage show a network message and recreate the screen.
			uploadImage(copyImagePath);
		}

		protected String prepareImage(String... params) {
			String copyImagePath;
			boolean empty;
			try {
				// An IOException or an empty response both give null, which uploadImage treats as
				// a network failure.
				copyImagePath = ScreenUtil.httpGet(
						NewUploadPhotoActivity.this, params[0]);
				empty = ScreenUtil.isEmpty(copyImagePath);
			} catch (IOException e1) {
				return null;
			}
			if (empty) {
				return null;
			}
			return copyImagePath;
		}

		protected void uploadImage(String key) {
			// 将加水印的图片上传到七牛
			if (key != null) {
				// A new UploadManager per upload, configured with the zone from QiNiuConfig.
				UploadManager uploadManager = new UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(unnamed.QiNiuConfig.zone).build());
				try {
					com.c.a.c_2.b("carnum", "get:" + AppState.uploadSeq + "#"
							+ AppState.uploadTag);
					// The image file is decoded again here rather than reusing previewBitmap. The
					// watermark text combines the saved username, the current address, the order
					// id and uploadSeq#uploadTag as they stand before any progress callback resets
					// them.
					Bitmap newBitmapMap = WatermarkUtil.addWatermark(
							NewUploadPhotoActivity.this,
							loadScaledBitmap(imagePath),
							getSharedPreferences("saveUserName",
									Context.MODE_PRIVATE).getString("username",
									""),
							AppState.locationInfo.get("address"),
							AppState.orderInfo.getOrderId(), AppState.uploadSeq
									+ "#" + AppState.uploadTag);
					com.c.a.c_2.b(
									"图片大小",
									newBitmapMap.getWidth()
											+ "*"
											+ newBitmapMap.getHeight()
											+ "--"
											+ FileUtils
													.getFileSize(imagePath));
					// The watermarked bitmap is compressed to JPEG bytes at quality 75. It is
					// uploaded with a null key and the fetched string as the upload token.
					uploadManager.put(BitmapUtil.compressToBytes(newBitmapMap, 75),
							null, key, new UpCompletionHandler() {

						@Override
						public void complete(String key, ResponseInfo info, JSONObject response) {
							// A null response reloads the screen so the user can retry.
							if (response == null) {
								Toast.makeText(NewUploadPhotoActivity.this,
										"网络环境不太好,请重新上传", 0).show();
								NewUploadPhotoActivity.this.recreate();
								return;
							}
							// The hash message is sent before the full-progress message, so the
							// server report starts before the bar is set to 100. A response
							// without a hash sends neither.
							if (!response.isNull("hash")) {
								String hash = response.optString("hash");
								Message msg = new Message();
								msg.what = 1;// 将结果通知给handler里面的handlerMessage函数
								msg.obj = hash;
								handler.sendMessage(msg);
								// 设置进度条
								msg = new Message();
								msg.what = 3;
								msg.obj = hash;
								handler.sendMessage(msg);

							}
						}

					}, new UploadOptions(null, "image/jpeg", false,

					new UpProgressHandler() {
						@Override
						public void progress(String arg0, double percent) {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = 100 * percent;
							handler.sendMessage(msg);
							// The sequence and tag are reset on every progress callback, so only
							// the first upload after they are set carries them in its watermark.
							AppState.uploadSeq = "0";
							AppState.uploadTag = "";
						}
					}, null));
				} catch (Exception e) {
					// Any failure while building or starting the upload, such as a null bitmap,
					// shows an error and reloads the screen.
					e.printStackTrace();
					Toast.makeText(NewUploadPhotoActivity.this,
							"上传出错,请返回重拍上传", 1).show();
					NewUploadPhotoActivity.this.recreate();
				}
			} else {
				// No token was obtained, so nothing is uploaded and the screen is reloaded.
				Toast.makeText(NewUploadPhotoActivity.this,
						"网络环境不太好,请重新上传", 0).show();
				NewUploadPhotoActivity.this.recreate();
			}
			super.onPostExecute(key);
		}

	}
}
