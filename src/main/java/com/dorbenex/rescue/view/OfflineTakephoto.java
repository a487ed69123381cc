/*
 * Runs an offline capture screen: a five-second countdown over a guide image, which two controls
 * can skip, reveals the camera preview, and the shutter fires only while the orientation listener
 * reports the 270-degree landscape bucket. The shutter applies focus, flash and picture size,
 * autofocuses, then takes a JPEG; its callback may watermark it, writes it to a new image file,
 * and records the path and a running count in the "offlineDate" preferences that OfflineWork also
 * reads. The camera is opened from onResume and surfaceCreated, and released from onPause,
 * surfaceDestroyed, cancel and back. The timer, handler and isLandscape fields are shared across
 * these callbacks.
 */
package com.dorbenex.rescue.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.util.MediaFileUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.WatermarkUtil;
import com.c.a.c_2;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 离线模式下拍照，照片保存到本地
 */
public class OfflineTakephoto extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Holds the live activity from onCreate onward; onDestroy clears it only if it still points at
	 * itself, so a newer instance is not cleared when an older one is destroyed.
	 */
	public static OfflineTakephoto instance = null;
	private static int photoRequestCode = 1;
	private Button b1;
	private Button b2;
	private Button flashButton;
	private Button cancelButton;
	private SurfaceView surfaceView = null;
	String tuocheExtra = null, tuocheExtra2 = null;
	private static String imagePath = "";
	float lastOrientation = -1;

	private Camera cam = null;
	private SurfaceHolder sh = null;
	private ImageView cla;
	private TextView clockNum;
	/**
	 * The only writer of isLandscape, which button1 checks before every capture; it is enabled in
	 * onCreate and disabled in onDestroy.
	 */
	private OrientationWatcher watcher = null;
	private boolean isLandscape = false;
	private TextView photoTitle, photoTip;
	private ImageView previewImageView;
	private SharedPreferences prefs;
	/**
	 * Created lazily on the first audible shot, reused for later shots, and released in onDestroy.
	 */
	MediaPlayer shutterPlayer;

	//播放拍照声音
	public void playShutterSound() {
		int vol = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		// Common case, just play the shutter sound via MediaPlayer
		if (vol != 0) {
			if (shutterPlayer == null) {
				String url = "file:///system/media/audio/ui/camera_click.ogg";
				shutterPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(url));
			}
			// MediaPlayer.create returns null when the sound cannot be prepared, so start is
			// guarded.
			if (shutterPlayer != null) {
				shutterPlayer.start();
			}
		}
	}

	/*封装拍摄的照片到本地*/
	private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			try {
				Toast.makeText(OfflineTakephoto.this, "成功拍照", Toast.LENGTH_SHORT).show();
				// 添加水印
				String filePath;
				//记录的时间在5分钟以内时添加水印
				if (AppState.locationInfo.get("time") != null) {
					// Watermarks only a fix under 300000 ms old; a time recorded 200 s ago gives
					// 200000 < 300000 and is marked, while one 6 minutes old saves the raw bytes.
					if (System.currentTimeMillis() - Long.valueOf(AppState.locationInfo.get("time")) < 5 * 60 * 1000) {
						Bitmap bitmap = decodeBytes(data, new BitmapFactory.Options());
						// This local prefs shadows the field only inside this block; the count and
						// path updates below use the "offlineDate" field.
						SharedPreferences prefs = OfflineTakephoto.this.getSharedPreferences("saveUserName", 0);
						String username = prefs.getString("username", "");
						String addressStr = AppState.locationInfo.get("address");
						String orderCode = AppState.currentOrder.getOrderId() + "";
						String tuocheType = "";
						bitmap = WatermarkUtil.addWatermark(OfflineTakephoto.this, bitmap, username, addressStr, orderCode, tuocheType);
						// The watermarked file holds PNG bytes, while the other branches write the
						// camera's JPEG bytes unchanged.
						byte[] b = bitmapToPngBytes(bitmap);
						filePath = saveBytesToFile(b);
					} else {
						filePath = saveBytesToFile(data);
					}
				} else {
					filePath = saveBytesToFile(data);
				}
				String picpaths = prefs.getString("picpaths", "");
				int i = prefs.getInt("picnum", 0);
				// picnum drives the 30-photo cap in OfflineWork and the remaining count shown in
				// onResume.
				prefs.edit().putInt("picnum", i + 1).commit();
				// Each path is prefixed with "|", so the list starts with a separator: "" becomes
				// "|/a.jpg" and then "|/a.jpg|/b.jpg".
				prefs.edit().putString("picpaths", picpaths + "|" + filePath).commit();
				ToastUtil.show(getApplication(), "照片保存成功,等有网络时自动上传.");
				OfflineTakephoto.this.finish();
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(getApplication(), "保存失败");
				OfflineTakephoto.this.finish();
			}
		}
	};
	public static byte[] bitmapToPngBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static Bitmap decodeBytes(byte[] data, BitmapFactory.Options options) {
		Bitmap bitmap = null;
		// Null data yields null, and null options fall back to the default decode.
		if (data != null) {
			if (options != null) {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			} else {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		}
		return bitmap;
	}

	/**
	 * Write errors are printed and rethrown unchecked. The path of the created file is returned on success.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String saveBytesToFile(byte[] data) {
		// Any write failure surfaces as an unchecked exception to onPictureTaken, which shows the
		// failure toast.
		File file = com.dorbenex.rescue.utils.ImageFileUtils.createImageFile();
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
			outputStream.write(data);
			outputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			// After a successful write the stream is already closed, and closing a
			// FileOutputStream again has no effect.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file.getAbsolutePath();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newtakephoto);
		// The same preferences file that OfflineWork reads for the photo count.
		prefs = this.getSharedPreferences("offlineDate", 0);
		instance = this;
		cla = (ImageView) findViewById(R.id.cla);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		previewImageView = (ImageView) findViewById(R.id.preview_box);
		clockNum = (TextView) findViewById(R.id.clockNum);
		flashButton = (Button) findViewById(R.id.button_flash);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		b1 = (Button) findViewById(R.id.button1);
		b2 = (Button) findViewById(R.id.button2);
		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
		previewImageView.setOnClickListener(this);
		flashButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		// The first tick fires at once and then every 1000 ms; the handler shows 4, 3, 2, 1, 0 and
		// switches to the camera on the sixth tick, about 5 s later.
		timer.schedule(timerTask, 0, 1000);
		photoTitle = (TextView) findViewById(R.id.photo_title);
		photoTip = (TextView) findViewById(R.id.photo_tip);
		tuocheExtra = getIntent().getStringExtra("tuoche");
		tuocheExtra2 = getIntent().getStringExtra("tuoche2");
		photoTip.setText("请按照要求拍照");
		photoTitle.setText("离线模式照片");
		cla.setImageResource(R.drawable.tuoche1_new_way);
		previewImageView.setImageResource(R.drawable.assistant2);

		/**
		 * 监听屏幕方向，判断是否处于横屏状态
		 */
		watcher = new OrientationWatcher(OfflineTakephoto.this, SensorManager.SENSOR_DELAY_NORMAL);
		if (watcher.canDetectOrientation()) {
			watcher.enable();
		}
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Skips the countdown; unlike the countdown's end, it neither shows button1 nor hides
			// button2.
			case R.id.preview_box:
				cla.setVisibility(View.GONE);
				surfaceView.setVisibility(View.VISIBLE);
				b1.setClickable(true);
				clockNum.setVisibility(View.GONE);
				flashButton.setClickable(true);
				flashButton.setVisibility(View.VISIBLE);
				if (tuocheExtra == null)//没有tuoche传值时显示取消按钮
				{
					cancelButton.setClickable(true);
					cancelButton.setVisibility(View.VISIBLE);
				}

				// Stops further ticks; the timer is scheduled only once, in onCreate, so it is
				// never reused after cancel.
				timer.cancel();
				break;

			case R.id.button1:
				// isLandscape is true only for raw sensor angles 225 to 314, the bucket that
				// rounds to 270.
				if (!isLandscape) {// 如果未切换到横屏状态，给出提示
					Toast.makeText(this, "请按要求横屏拍摄照片。", Toast.LENGTH_SHORT).show();
					return;
				}

				try {
					Camera.Parameters parameters = cam.getParameters();
					// 设置自动对焦模式
					parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
					// 设置闪光模式
					CharSequence txtFlash = flashButton.getText();
					if ("打开".equals(txtFlash)) // 如果按钮的文本为“打开”，说明当前状态为关闭闪光灯状态，需要打开闪光灯
					{
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);

					} else {
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					}
					// 设置照片尺寸
					List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
					boolean flag = false;
					for (Camera.Size size : pictureSizes) {
						if (size.height == 720 && size.width == 1280) {
							parameters.setPictureSize(1280, 720);
							flag = true;
							break;
						}
					}
					// For example, with 7 supported sizes and no 1280x720 entry, index 7 / 2 = 3
					// is used, in whatever order the camera lists its sizes.
					if (flag == false) // 如果摄像模块不提供 1280*720的选择，那么就使用系统提供的一个处于中间位置的尺寸
					{
						int sizeCount = pictureSizes.size();
						int index = sizeCount / 2;
						Camera.Size size = pictureSizes.get(index);
						parameters.setPictureSize(size.width, size.height);
					}
					c_2.b("照片尺寸", parameters.getPictureSize().width + "---" + parameters.getPictureSize().height);
					// 提交设置
					cam.setParameters(parameters);
					cam.autoFocus(new Camera.AutoFocusCallback() {
						@Override
						public void onAutoFocus(boolean success, Camera camera) {
							// The sound plays before takePicture; on a failed focus the shutter
							// button is shown again so the user can retry.
							if (success) {
								playShutterSound();
								cam.takePicture(null, null, pictureCallback);
							} else {
								Toast.makeText(OfflineTakephoto.this, "自动对焦失败,请重拍", Toast.LENGTH_SHORT).show();
								b1.setClickable(true);
								b1.setVisibility(View.VISIBLE);
							}

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					b1.setClickable(false);
					b1.setVisibility(View.GONE);
				}
				break;
			case R.id.button2:
				cla.setVisibility(View.GONE);
				surfaceView.setVisibility(View.VISIBLE);
				b1.setVisibility(View.VISIBLE);
				b1.setClickable(true);
				b2.setClickable(false);
				b2.setVisibility(View.GONE);
				clockNum.setVisibility(View.GONE);

				flashButton.setClickable(true);
				flashButton.setVisibility(View.VISIBLE);
				cancelButton.setClickable(true);
				cancelButton.setVisibility(View.VISIBLE);

				timer.cancel();
				break;

			// Flash state lives only in this button's text; the camera reads it at the next
			// capture.
			case R.id.button_flash: {
				CharSequence txt = flashButton.getText();
				if ("打开".equals(txt)) {
					flashButton.setText("关闭");
				} else {
					flashButton.setText("打开");
				}
			}
			break;
			case R.id.button_cancel: {

				// Releases the camera before switching to OfflineWork, which gets a new instance.
				releaseCamera();
				Intent intent = new Intent(this, OfflineWork.class);
				startActivity(intent);
				finish();
			}
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the camera and closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BACK) {
			releaseCamera();
			finish();
		}
		return false;
	}

	/**
	 * 打开摄像头
	 */
	private Camera openCamera() {

		Camera camera = null;
		try {
			// Returns null when no camera can be opened; startPreview and the surface callbacks
			// tolerate a null cam.
			camera = Camera.open();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return camera;
	}

	private void releaseCamera() {
		if (cam != null) {
			// Clears the preview callback before stopping and releasing; resetting cam to null
			// lets onResume or surfaceCreated open it again.
			cam.setPreviewCallback(null);
			cam.stopPreview();
			cam.release();
			cam = null;
		}
	}

	private void startPreview(Camera cam, SurfaceHolder sh) {
		if (cam == null) {
			return;
		}
		try {
			cam.setPreviewDisplay(sh);
			cam.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			// 预览失败时重新执行onResume
			this.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops orientation callbacks so the listener does not outlive the activity.
		watcher.disable();
		if (shutterPlayer != null) {
			shutterPlayer.release();
			shutterPlayer = null;
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		releaseCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		int num = prefs.getInt("picnum", 0);
		// Remaining count against the 30-photo cap; with 12 saved, the toast reports 12 taken and
		// 18 left.
		int num1 = 30 - num;
		ToastUtil.show(this, "当前已经拍了" + num + "张照片,还能拍摄" + num1 + "张");
		// Restores the shutter button, which a capture attempt hides.
		if (b1.getVisibility() == View.GONE) {
			b1.setClickable(true);
			b1.setVisibility(View.VISIBLE);
		}
		// The holder is fetched and registered only once; afterwards the surface callbacks drive
		// preview.
		if (sh == null) {
			sh = surfaceView.getHolder();
			sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			sh.addCallback(this);
		}
		if (cam == null) {
			cam = openCamera();
			if (sh != null) {
				startPreview(cam, sh);
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (sh == null) {
			sh = surfaceView.getHolder();
			sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			sh.addCallback(this);
		}
		if (cam == null) {
			cam = openCamera();
		}
		// Starts preview once the surface exists, covering a camera opened in onResume before the
		// surface was ready.
		startPreview(cam, sh);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (cam == null) {
			return;
		}
		// Preview is stopped and restarted with the same holder whenever the surface format or
		// size changes.
		cam.stopPreview();
		startPreview(cam, sh);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Losing the surface releases the camera; onResume or the next surfaceCreated reopens it.
		releaseCamera();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == photoRequestCode) {
			try {
				Toast.makeText(this, "成功拍照", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("NewUploadPhotoActivity");
				intent.putExtra("imagePath", imagePath);
				if (tuocheExtra != null) {
					intent.putExtra("tuocheTaken", "tuocheTaken");
				} else if (tuocheExtra2 != null) {
					intent.putExtra("tuocheTaken2", "tuocheTaken2");
				}
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 从文件解码图片
	private Bitmap decodeFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[12 * 1024];
		File file = new File(path);
		Bitmap bitmap = null;
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (inputStream != null) {
			try {
				bitmap = BitmapFactory.decodeFileDescriptor(inputStream.getFD(), null, options);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	private class OrientationWatcher extends OrientationEventListener {

		public OrientationWatcher(Context context, int rate) {
			super(context, rate);
		}

		public OrientationWatcher(Context context) {
			super(context);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
				return;
			}

			// Rounds to the nearest multiple of 90: 250 gives 295 / 90 = 3, so 270; 350 gives 4,
			// so 360, which % 360 maps to 0.
			int fixedOrientation = (orientation + 45) / 90 * 90;
			if (fixedOrientation % 360 == 270) {
				isLandscape = true;
			} else {
				isLandscape = false;
			}

		}
	}


	/**
	 * 实现计时功能，通知刷新UI操作
	 */
	Timer timer = new Timer();
	/**
	 * Countdown start; the first tick lowers it to 4 and the sixth takes it below zero.
	 */
	int number = 5;
	/**
	 * Created on the main thread with the activity, so the UI changes in handleMessage run there
	 * even though the Timer thread sends the messages.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					number--;
					if (number >= 0) {
						clockNum.setText(number + "");
					} else {
						// Countdown end reveals the preview, shutter, flash and cancel controls,
						// hides button2, and stops the timer.
						cla.setVisibility(View.GONE);
						surfaceView.setVisibility(View.VISIBLE);
						b1.setVisibility(View.VISIBLE);
						b1.setClickable(true);

						b2.setClickable(false);
						b2.setVisibility(View.GONE);
						clockNum.setVisibility(View.GONE);

						flashButton.setClickable(true);
						flashButton.setVisibility(View.VISIBLE);

						cancelButton.setClickable(true);
						cancelButton.setVisibility(View.VISIBLE);

						timer.cancel();
					
					}

					break;
			}
		}
	};
}
