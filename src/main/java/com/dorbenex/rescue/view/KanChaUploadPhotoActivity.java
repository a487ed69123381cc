/*
 * Shows a photo taken earlier for the current order, stamps a watermark on it, uploads it to Qiniu
 * cloud storage and then reports the returned hash to the order server. A tap on upload or finish
 * starts UploadImageTask. That task fetches an upload token in the background, then watermarks,
 * compresses and puts the image on the UI thread. Qiniu callbacks post to messageHandler: what=2
 * carries progress, what=1 carries the hash to submit, and what=3 fills the bar. The cloudUpload
 * flag set by the tap picks the server call, kanchaMode from the intent picks the next screen, and
 * shared counters and the order live in AppState statics.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.ui.order.collection.CollectionActivity;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.model.OrderInfo;
import com.dorbenex.rescue.util.BitmapUtil;
import com.dorbenex.rescue.util.FileUtils;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.TraceRecorder;
import com.dorbenex.rescue.util.WatermarkUtil;
import com.dorbenex.rescue.widget.MyProgress_QX;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拍照上传
 */
public class KanChaUploadPhotoActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Path from the "imagePath" extra; the file is decoded twice, once for the preview in onCreate
	 * and again in uploadImage for the watermarked copy.
	 */
	private String imagePath;
	private ImageView photoPreview;
	private View uploadLayout;
	private MyProgress_QX progressBar;
	/**
	 * Preview bitmap decoded in onCreate; null when the file is missing or can't be decoded, which
	 * leaves the preview empty.
	 */
	private Bitmap previewBitmap;
	private Button rephotoButton, uploadButton,photoEndButton;
	private TextView photoNumText;
	/**
	 * Set by onClick just before each upload starts; handler case 1 reads it later to pick
	 * CLOUD_PHOTO_UPLOAD_URL (true) or PHOTO_UPLOAD_URL (false).
	 */
	private boolean cloudUpload;// 上传按钮（true）或完成按钮（false）
	/**
	 * Copied from AppState.currentOrder in every onResume and formatted into each request URL.
	 */
	private int orderId;
	/**
	 * Created in onCreate on the UI thread, so messages posted from the Qiniu callbacks update
	 * views and start requests there.
	 */
	private Handler messageHandler;
	private TextView photoResultText;// 照片名称
	private int kanchaMode;// 标识拍照类型 31=空驶，1-9=查勘照片，20=车架号，21=施工单
	private String lastError=null, lastResult=null;
	/**
	 * Created on the first onResume and kept across later resumes.
	 */
	private TraceRecorder eventTracker=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploadphoto);
		Intent intent = getIntent();
		imagePath = intent.getStringExtra("imagePath");
		// Defaults to 0 when the extra is absent; 0 matches no case in the label switch below, so
		// the label keeps its layout text.
		kanchaMode = intent.getIntExtra("kancha_mode", 0);
		photoPreview = (ImageView) findViewById(R.id.photo_preview);
		uploadLayout = findViewById(R.id.upload_layout);
		progressBar = (MyProgress_QX) findViewById(R.id.pgsBar);
		photoEndButton = (Button) findViewById(R.id.Photo_end);
		photoNumText = (TextView) findViewById(R.id.photo_num);
		photoResultText = (TextView) findViewById(R.id.photo_result);
		// Decoding happens before the order check, so the preview is loaded even when the screen
		// then closes for a missing order.
		previewBitmap = loadBitmapWithOptions(imagePath);
		photoPreview.setImageBitmap(previewBitmap);
		rephotoButton = (Button) findViewById(R.id.rephoto);
		uploadButton = (Button) findViewById(R.id.upload_photo);
		rephotoButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		photoEndButton.setOnClickListener(this);
		// 隐藏本地照片数
		photoNumText.setVisibility(View.GONE);
		
		/*
		 * 当前订单为空时从本地恢复
		 */
		if(AppState.currentOrder == null){
			try {
				SharedPreferences sharedPreferences=getSharedPreferences(
						"moreorder", Context.MODE_PRIVATE);
				String neworderD = sharedPreferences.getString("orderjson", "");
				// The order is restored from the "moreorder" preferences. If nothing valid is
				// stored, the screen closes: onResume reads the order id.
				AppState.currentOrder= new OrderInfo(new JSONObject(neworderD));
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "订单获取失败,请重新进入", Toast.LENGTH_SHORT).show();
				finish();
				// Return skips the labels and the handler setup; because finish() inside onCreate
				// goes straight to onDestroy, onResume never reads the missing order id.
				return;
			}
		}

		// Each known mode sets its own label, while all share one remaining-count text of 26 minus
		// AppState.photoCount, e.g. a count of 4 gives 22. The count view was hidden above, so the
		// text is set but not shown.
		switch (kanchaMode) {
		case 1:
			photoResultText.setText("勘察照片1");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		case 2:
			photoResultText.setText("勘察照片2");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		case 3:
			photoResultText.setText("勘察照片3");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		case 4:
			photoResultText.setText("勘察照片4");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		case 5:
			photoResultText.setText("勘察照片5");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		case 6:
			photoResultText.setText("勘察照片6");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		case 7:
			photoResultText.setText("勘察照片7");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		case 8:
			photoResultText.setText("勘察照片8");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		case 9:
			photoResultText.setText("勘察照片9");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		case 20:// 车架号
			photoResultText.setText("车架号照片");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		case 21:// 施工单照片
			photoResultText.setText("施工单照片");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		case 31:// 空驶照片
			photoResultText.setText("空驶照片");
			photoNumText.setText("当前阶段还能拍摄" + (26 - AppState.photoCount) + "张");
			break;
		}

		messageHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Case 1 is posted by uploadImage once Qiniu returns a hash; it submits that hash
				// to the order server.
				switch (msg.what) {
				case 1:// 图片上传完成，提交图片

					Map<String, String> paras = new HashMap<String, String>();

					// msg.obj is the "hash" string from the Qiniu response.
					paras.put("pics", msg.obj.toString());
					paras.put("cloud_type", "2");

					// True only after the upload button; the finish button sends the else branch.
					if (cloudUpload) {
							
								
								new PostRequestTask(KanChaUploadPhotoActivity.this,
										new ResponseCallback() {

											@Override
											public void onSuccess(Object result) {

												Log.e("photo", result.toString());

												try {
													JSONObject postjson = new JSONObject(
															result.toString());
													if (!postjson.isNull("result")) {

														int ids = postjson.optInt("result");
														Log.e("photo", ids + "");
														// On result 1 the server's "number" replaces the
														// local photo count, the upload count rises by one
														// and the screen closes. A non-null result other
														// than 1 leaves the screen as it is with no message.
														if (ids == 1) {
															AppState.photoCount = postjson
																	.optInt("number");
															AppState.uploadCount = AppState.uploadCount
																	+ 1;

															finish();
														}
													} else {
														Toast.makeText(
																getApplicationContext(),
																"上传出错,请返回重拍上传", 1)
																.show();
													}

												} catch (Exception e) {
													Toast.makeText(
															getApplicationContext(),
															"上传出错,请返回重拍上传", 1)
															.show();
												}
											}

											@Override
											public void onFailure(Object error) {
												Toast.makeText(
														KanChaUploadPhotoActivity.this,
														"网络环境不太好,请重新上传",
														Toast.LENGTH_SHORT).show();
												// recreate() builds a fresh instance through
												// onCreate, so the buttons disabled in onClick
												// become clickable again for another try.
												recreate();
											}
										}).execute(
										String.format(AppConfig.CLOUD_PHOTO_UPLOAD_URL, orderId),
										paras);

					} else {

						// Modes 9, 20, 21 and 31 take this branch; modes below 9 take the else
						// branch, which opens the next take-photo screen.
						if (kanchaMode >= 9 ) {

							
								new PostRequestTask(
										KanChaUploadPhotoActivity.this,
										new ResponseCallback() {

											@Override
											public void onSuccess(Object result) {

												Log.e("photo",
														result.toString());
												try {
													JSONObject postjson = new JSONObject(
															result.toString());
													if (!postjson
															.isNull("result")) {

														int ids = postjson
																.optInt("result");
														Log.e("photo", ids
																+ "");
														if (ids == 1) {
															// The count is set to 1 here rather than increased.
															AppState.uploadCount = 1;

															// Mode 31 opens the collection screen with the order
															// id as a string and the pay_ewm value. Code after
															// finish() still runs, so the status request below
															// is also sent for this mode.
															if (kanchaMode == 31) {
																Intent intent = new Intent(
																		KanChaUploadPhotoActivity.this,
																		CollectionActivity.class).putExtra("orderId", AppState.currentOrder.getOrderId() + "").putExtra("payEwm", AppState.currentOrder.getPay_ewm());
																startActivity(intent);
																finish();
															}

															// Queries the order status and moves on by "code"
															// and "result". With code 0, status 31 goes to the
															// appraise screen and status 3 goes to Inwork. With
															// any other code, status 5, 3 or 6 goes to Inwork,
															// and status 31 goes to appraise. Any other pair
															// leaves both screens open.
															new GetRequestTask(
																	KanChaUploadPhotoActivity.this,
																	new ResponseCallback() {

																		@Override
																		public void onSuccess(
																				Object result) {

																			try {
																				JSONObject json = new JSONObject(
																						result.toString());
																				// 订单状态
																				int status = json
																						.optInt("result");
																				// 返回状态码
																				int code = json
																						.optInt("code");
																				Log.d("upload_status",
																						code
																								+ "---"
																								+ status);
																				if (0 == code) {
																					if (31 == status) {
																						// Only the entries directly inside this folder are
																						// deleted. File.delete() leaves a non-empty
																						// subfolder in place.
																						String filepath = Environment
																								.getExternalStorageDirectory()
																								+ "/com.dorbenex.rescue/img_v2/";
																						File story = new File(
																								filepath);
																						if (story.isDirectory()) {
																							File[] files = story
																									.listFiles();
																							for (int i = 0; i < files.length; i++) {
																								files[i].delete();
																							}
																						}
																						// The count restarts at 0 because the stored photos
																						// for this stage were just cleared.
																						AppState.photoCount = 0;
																						Intent intent = new Intent(
																								KanChaUploadPhotoActivity.this,
																								AppraiseActivity.class);
																						startActivity(intent);
																						// The static instance reference closes the camera
																						// screen as well, so the back stack skips it and
																						// goes to the screen before it.
																						KanChaTakePhotoActivity.instance
																								.finish();
																						KanChaUploadPhotoActivity.this
																								.finish();
																					} else if (3 == status) {
																						Intent intent = new Intent(
																								KanChaUploadPhotoActivity.this,
																								Inwork.class);
																						intent.putExtra(
																								"orderId",
																								AppState.currentOrder
																										.getOrderId());
																						startActivity(intent);
																						KanChaTakePhotoActivity.instance
																								.finish();
																						KanChaUploadPhotoActivity.this
																								.finish();
																					}
																				} else {
																					if (5 == status
																							|| 3 == status) {
																						// On these statuses the count rises by one before
																						// moving to the in-work screen.
																						AppState.photoCount = AppState.photoCount + 1;
																						Intent intent = new Intent(
																								KanChaUploadPhotoActivity.this,
																								Inwork.class);
																						intent.putExtra(
																								"orderId",
																								AppState.currentOrder
																										.getOrderId());
																						startActivity(intent);
																						KanChaTakePhotoActivity.instance
																								.finish();
																						KanChaUploadPhotoActivity.this
																								.finish();
																					} else if (6 == status) {
																						AppState.photoCount = AppState.photoCount + 1;
																						Intent intent = new Intent(
																								KanChaUploadPhotoActivity.this,
																								Inwork.class);
																						intent.putExtra(
																								"orderId",
																								AppState.currentOrder
																										.getOrderId());
																						startActivity(intent);
																						KanChaTakePhotoActivity.instance
																								.finish();
																						KanChaUploadPhotoActivity.this
																								.finish();
																					} else if (31 == status) {
																						String filepath = Environment
																								.getExternalStorageDirectory()
																								+ "/com.dorbenex.rescue/img_v2/";
																						File story = new File(
																								filepath);
																						if (story.isDirectory()) {
																							File[] files = story
																									.listFiles();
																							for (int i = 0; i < files.length; i++) {
																								files[i].delete();
																							}
																						}
																						AppState.photoCount = 0;
																						// This status also resets the stage to 1, which sets
																						// the stage-based limit checked in onClick.
																						AppState.photoStage = 1;
																						Intent intent = new Intent(
																								KanChaUploadPhotoActivity.this,
																								AppraiseActivity.class);
																						startActivity(intent);
																						KanChaTakePhotoActivity.instance
																								.finish();
																						KanChaUploadPhotoActivity.this
																								.finish();
																					}
																				}
																			} catch (JSONException e) {
																				e.printStackTrace();
																			}
																		}

																		// A failed status request does nothing, and the
																		// screen stays open after its successful upload.
																		@Override
																		public void onFailure(
																				Object error) {

																		}
																	})
																	.execute(
																			String.format(
																					AppConfig.ORDER_STATUS_URL,
																					orderId));

														} else {
															Toast.makeText(
																	getApplicationContext(),
																	"上传出错,请返回重拍上传",
																	1).show();
														}
													}

												} catch (Exception e) {
													Toast.makeText(
															getApplicationContext(),
															"上传出错,请返回重拍上传", 1)
															.show();
												}
											}

											@Override
											public void onFailure(Object error) {
												Toast.makeText(
														KanChaUploadPhotoActivity.this,
														"网络环境不太好,请重新上传",
														Toast.LENGTH_SHORT)
														.show();
												recreate();
											}
										}).execute(
										String.format(AppConfig.PHOTO_UPLOAD_URL, orderId),
										paras);

							
						} else {

							// Chains to the next photo slot: after success the current camera
							// screen is closed and a new one opens with "kancha" set to this mode
							// plus one, e.g. mode 3 leads to 4.
							new PostRequestTask(KanChaUploadPhotoActivity.this,
									new ResponseCallback() {

										@Override
										public void onSuccess(Object result) {

											Log.e("photo", result.toString());

											try {
												JSONObject postjson = new JSONObject(
														result.toString());
												if (!postjson.isNull("result")) {

													int ids = postjson
															.optInt("result");
													Log.e("photo", ids + "");
													if (ids == 1) {
														AppState.uploadCount = AppState.uploadCount + 1;
														KanChaTakePhotoActivity.instance
																.finish();

														Intent intent = new Intent(
																KanChaUploadPhotoActivity.this,
																KanChaTakePhotoActivity.class);
														intent.putExtra(
																"kancha",
																kanchaMode + 1);
														startActivity(intent);
														finish();
													}
												}

											} catch (Exception e) {
												Toast.makeText(getApplicationContext(), "上传出错,请返回重拍上传", 1).show();
											}
										}

										@Override
										public void onFailure(Object error) {
											Toast.makeText(KanChaUploadPhotoActivity.this, "网络环境不太好,请重新上传", Toast.LENGTH_SHORT).show();
											recreate();
										}
									}).execute(
									String.format(AppConfig.PHOTO_UPLOAD_URL, orderId), paras);

						}
					}

					
					break;
			
				case 2:
					// Qiniu reports percent*100 as a Double; the int cast truncates, e.g. 98.7
					// becomes 98.
					int progress = (int) ((Double) msg.obj).doubleValue();

					// Once the bar is at 98 or more, an equal or lower value is ignored, e.g. bar
					// 99 and progress 98 keeps 99. Below 98, any value is set, even a lower one.
					if (progress <= progressBar.getProgress()
							&& progressBar.getProgress() >= 98) {
					}else{
						
						progressBar.setProgress(progress);
					}
					break;
				case 3:
					// Posted right after case 1 on a successful upload, so the bar shows full even
					// if the last progress report was below 100.
					progressBar.setProgress(100);
					break;

				}
			
				// Returning false lets Handler.handleMessage run too; a plain Handler does nothing
				// there.
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (null == eventTracker) {
			eventTracker = new TraceRecorder();
		}
		// Relies on onCreate having restored AppState.currentOrder, or having finished the screen
		// before this runs.
		orderId = AppState.currentOrder.getOrderId();
		
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 加载图片的方法
	 * 
	 * @param filePath
	 *            图片文件路径
	 */
	public static Bitmap loadBitmapFromPath(String filePath) {
		try {
			// Decodes the whole file at full size with no options. It returns null when the file
			// is missing, and BitmapFactory also returns null when the data can't be decoded.
			return BitmapFactory.decodeStream(new FileInputStream(filePath));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rephoto:
			this.finish();
			break;
		case R.id.upload_photo:

				// For service types "1" and "0" the limit depends on the stage. Because && binds
				// tighter than ||, stage 1 blocks counts above 25, stage 2 blocks above 26, and
				// any stage blocks above 28. For example, stage 1 with 26 photos is blocked, while
				// stage 2 with 26 is allowed.
				if ("1".equals(AppState.serviceType) || "0".equals(AppState.serviceType)) {

					if (AppState.photoStage == 1
							&& AppState.photoCount > 25
							|| AppState.photoStage == 2
							&& AppState.photoCount > 26
							|| AppState.photoCount > 28) {

						Toast.makeText(this, "目前阶段拍的照片已达上限,请按完成", 1)
								.show();
						return;
					}
				} else {
					// Other service types only have the overall limit of 28.
					if (AppState.photoCount > 28) {
						Toast.makeText(this, "目前阶段拍的照片已达上限,请按完成", 1)
								.show();
						return;
					}
				}
			cloudUpload = true;
			uploadLayout.setVisibility(View.VISIBLE);
			// Disabling both buttons keeps a second tap from starting another upload; the finish
			// button stays clickable on this path.
			rephotoButton.setClickable(false);
			uploadButton.setClickable(false);
			// The token URL becomes params[0] of the task, and AppConfig.EXECUTOR decides where
			// doInBackground runs.
			new UploadImageTask().executeOnExecutor(
					AppConfig.EXECUTOR, AppConfig.UPLOAD_TOKEN_URL);
			break;
		case R.id.Photo_end:
			// Same flow as the upload button, but handler case 1 will use the finish-submit
			// branch, and all three buttons are disabled.
			cloudUpload = false;
			uploadLayout.setVisibility(View.VISIBLE);
			photoEndButton.setClickable(false);
			rephotoButton.setClickable(false);
			uploadButton.setClickable(false);
			new UploadImageTask().executeOnExecutor(
					AppConfig.EXECUTOR, AppConfig.UPLOAD_TOKEN_URL);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen. False is returned for every key, so no event is marked as
		// handled.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return false;
	}

	/**
	 * The background step only fetches the token; decoding, watermarking, compressing and starting
	 * the Qiniu put all run on the UI thread in onPostExecute.
	 */
	private class UploadImageTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			return prepareUploadFile(params);
		}

		@Override
		protected void onPostExecute(String filePath) {
			uploadImage(filePath);
		}

		// 获取上传所需的 token，失败时返回 null
		protected String prepareUploadFile(String... params) {
			try {
				String filePath = ScreenUtil.httpGet(
						KanChaUploadPhotoActivity.this, params[0]);
				// An empty response is turned into null, so uploadImage treats it like a network
				// failure.
				if (ScreenUtil.isEmpty(filePath)) {
					return null;
				}
				return filePath;
			} catch (IOException e) {
				return null;
			}
		}

		// 执行文件上传操作
		protected void uploadImage(String filePath) {
			// With a null token nothing is uploaded, and the screen starts again for another try.
			if (null != filePath) {
				// A new UploadManager is built for each upload, using the zone from QiNiuConfig.
				UploadManager uploadManager = new UploadManager(new com.qiniu.android.storage.Configuration.Builder().zone(unnamed.QiNiuConfig.zone).build());
				try {
					// 照片标签文字添加
					SharedPreferences getData = getSharedPreferences(
							"saveUserName", Context.MODE_PRIVATE);
					// The worker name printed on the watermark comes from the "saveUserName"
					// preferences, or "" if none is stored.
					String workerId = getData.getString("username", "");
					String str="";
					// Suffix added after the address on the watermark: "(空驶)" for mode 31 and
					// "(查勘)" for every other mode.
					if(kanchaMode==31)
						str="(空驶)";
					else
						str="(查勘)";
					
					// The stage is set to 1 on every upload, which changes the limits onClick
					// applies next time.
					AppState.photoStage = 1;
					// The file is decoded again instead of reusing previewBitmap, so the watermark
					// goes on a fresh bitmap.
					Bitmap bit = loadBitmapWithOptions(imagePath);
					Bitmap newBit = WatermarkUtil
							.addWatermark(
									KanChaUploadPhotoActivity.this,
									bit,
									workerId,
									(String)AppState.locationInfo.get("address")+str,
									AppState.currentOrder.getOrderId(),
									"");
					com.c.a.c_2.b("图片大小",
							newBit.getWidth()
									+ "*"
									+ newBit.getHeight()
									+ "--"
									+ FileUtils
											.getFileSize(imagePath));
					// The watermarked bitmap is compressed at quality 75, and the bytes are sent
					// as "image/jpeg" through the options below.
					byte[] imageData = BitmapUtil.compressToBytes(newBit,
							75);
					// filePath holds the token fetched in the background and is passed as Qiniu's
					// upload token argument.
					uploadManager.put(imageData, null, filePath, new UpCompletionHandler() {
						@Override
						public void complete(String key, ResponseInfo info,
								JSONObject response) {
							// Only a response with "hash" moves on. Otherwise (no response when the
							// upload failed) the screen starts again for another try.
							if (response == null || response.isNull("hash")) {
								Toast.makeText(KanChaUploadPhotoActivity.this, "网络环境不太好,请重新上传", Toast.LENGTH_SHORT).show();
								recreate();
							} else {
								// This local imagePath shadows the field and holds the returned
								// hash, not a file path.
								String imagePath = response.optString("hash");
								Message msg = new Message();
								msg.what = 1;
								msg.obj = imagePath;
								messageHandler.sendMessage(msg);
								
								// Sent after the what=1 message; both run in order on the UI
								// thread, so the submit starts before the bar is set to 100.
								Message okmsg = new Message();
								okmsg.what = 3;
								okmsg.obj = imagePath;
								messageHandler.sendMessage(okmsg);
							}
						}
					}, new UploadOptions(null, "image/jpeg", false,
							new UpProgressHandler() {
								@Override
								public void progress(String key, double percent) {
									Message msg = new Message();
									msg.what = 2;
									// Qiniu's percent runs from 0 to 1, so it is scaled to 0–100
									// for handler case 2.
									msg.obj = percent * 100;
									messageHandler.sendMessage(msg);
								}
							}, null));
				} catch (Exception e) {
					// Any exception while preparing or starting the put shows a message and
					// restarts the screen for another try.
					e.printStackTrace();
					Toast.makeText(KanChaUploadPhotoActivity.this, "上传出错,请重新上传", Toast.LENGTH_SHORT).show();
					recreate();
				}
			} else {
				Toast.makeText(KanChaUploadPhotoActivity.this, "网络环境不太好,请重新上传", Toast.LENGTH_SHORT).show();
				recreate();
			}
			super.onPostExecute(filePath);
		}
	}
	
	private Bitmap loadBitmapWithOptions(String filePath) {
		// Decodes at full size: only memory-related flags and a 12 × 1024 = 12,288-byte temporary
		// decode buffer are set.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;     //Disable Dithering mode
		options.inPurgeable = true;   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
		options.inInputShareable = true; //Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
		options.inTempStorage = new byte[12 * 1024];

		File file = new File(filePath);
		FileInputStream fs = null;
		try {
		    fs = new FileInputStream(file);
		} catch (FileNotFoundException e) {
		    e.printStackTrace();
		}

		// Stays null when the file can't be opened or decoded, so callers get null rather than an
		// exception.
		Bitmap bm = null;
		if (fs != null) {
		    try {
		        bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
		    } catch (IOException e) {
		        e.printStackTrace();
		    } finally{ 
		        // The stream is closed in finally whether or not decoding succeeded.
		        if (fs != null) {
		            try {
		                fs.close();
		            } catch (IOException e) {
		                e.printStackTrace();
		            }
		        }
		    }
		}
		return bm;
	}
	
	/**
	 * Re-encodes the image as JPEG (quality 90) and decodes it again.
	 * @param bm original image
	 * @return decoded image
	 */
	private Bitmap recompressBitmap(Bitmap bm) {
	    // The round trip through memory leaves the original bitmap untouched; the returned copy
	    // carries the JPEG quality-90 losses.
	    ByteArrayOutputStream out = new ByteArrayOutputStream();
	    bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
	    return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()), null, null);
	}
	private Bitmap decodeBitmapFile(String filePath){
		// Default options decode at full size; BitmapFactory returns null when the file is missing
		// or can't be decoded.
		return BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
	}
}
