/*
 * Shows a sample picture for the survey photo type chosen by the "kancha" intent extra, counts
 * down about five seconds, then swaps in a live camera preview. The user can then shoot, but only
 * while the device is held in one landscape direction. In onCreate, a Timer posts message 1 to the
 * Handler every second, and the Handler drives the countdown UI. onResume and surfaceCreated open
 * the camera and start the preview. A shoot click sets parameters, autofocuses and captures.
 * pictureCallback saves the JPEG with saveJpeg, checks its size and opens
 * KanChaUploadPhotoActivity. The camera is released on pause, surface loss, back and cancel.
 */
package com.dorbenex.rescue.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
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
import com.logger.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;

/**
 * 拍摄勘查照片。
 */
public class KanChaTakePhotoActivity extends Activity implements
		SurfaceHolder.Callback, Button.OnClickListener {
	/**
	 * Set to the most recently created instance in onCreate and never cleared in this class.
	 */
	public static KanChaTakePhotoActivity instance = null;
	private SurfaceView previewSurface = null;
	/**
	 * Only results carrying this request code are handled in onActivityResult.
	 */
	private static int requestCode = 1;
	private static String imagePath = "";
	private ImageView sampleImage;
	private Button flashButton, cancelButton, shootButton, retakeButton;
	private TextView countdownText, tipText, titleText;
	/**
	 * Photo type read from the "kancha" extra; 0 when absent. It picks the tip, title and sample
	 * image, and is forwarded to the upload screen.
	 */
	int kanchaMode = 0;
	MediaPlayer shutterPlayer;
	float lastOrientation = -1;
	private Camera camera = null;
	private SurfaceHolder surfaceHolder = null;
	private ImageView assistantImage;
	private OrientationListener orientationListener = null;
	/**
	 * Written by OrientationListener and read by the shoot click; true only while the rounded
	 * device orientation is 270.
	 */
	private boolean landscape = false;

	/**
	 * Plays the shutter sound only when the notification stream volume is non-zero. The player is
	 * created once, reused for later shots and released in onDestroy; the null check covers
	 * MediaPlayer.create returning null.
	 */
	public void playShutterSound() {
		AudioManager audio = (AudioManager) getApplicationContext()
				.getSystemService(Context.AUDIO_SERVICE);
		int volume = audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		if (volume != 0) {
			if (shutterPlayer == null)
				shutterPlayer = MediaPlayer.create(getApplicationContext(),
						Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
			if (shutterPlayer != null)
				shutterPlayer.start();
		}
	}

	/**
	 * Writes the bytes to a new file from ImageFileUtils.createImageFile and returns its absolute
	 * path. Exceptions are printed, not thrown, so a path is returned even after a failed write.
	 * The caller compares the file length with the data length to notice this. The finally close
	 * covers a write that threw before the first close.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String saveJpeg(byte[] data) {
		File realFile = com.dorbenex.rescue.utils.ImageFileUtils.createImageFile();
		FileOutputStream filestream = null;
		try {
			filestream = new FileOutputStream(realFile);
			filestream.write(data);
			filestream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (filestream != null) {
				try {
					filestream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return realFile.getAbsolutePath();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newtakephoto);
		instance = this;

		sampleImage = (ImageView) findViewById(R.id.cla);
		previewSurface = (SurfaceView) findViewById(R.id.surfaceView);
		assistantImage = (ImageView) findViewById(R.id.preview_box);

		countdownText = (TextView) findViewById(R.id.clockNum);
		flashButton = (Button) findViewById(R.id.button_flash);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		shootButton = (Button) findViewById(R.id.button1);
		retakeButton = (Button) findViewById(R.id.button2);
		shootButton.setOnClickListener(this);
		retakeButton.setOnClickListener(this);
		assistantImage.setOnClickListener(this);
		flashButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// The task runs on the Timer's thread, so it only posts a message; the Handler touches the
		// views on the main thread.
		java.util.TimerTask countdownTimerTask = new java.util.TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		// Delay 0 means the first tick is immediate, then one follows every 1000 ms.
		countdownTimer.schedule(countdownTimerTask, 0, 1000);
		titleText = (TextView) findViewById(R.id.photo_title);
		tipText = (TextView) findViewById(R.id.photo_tip);

		// Any unlisted mode, including a missing extra, finishes the activity, but the remaining
		// setup below still runs. Mode 31 sets no sample image, so the layout's own image stays.
		kanchaMode = getIntent().getIntExtra("kancha", 0);
		switch (kanchaMode) {
		case 1: {
			tipText.setText("现场全车照-前45°角一张");
			titleText.setText("勘察照片1");
			this.sampleImage.setImageResource(R.drawable.kancha2);
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		case 2: {
			tipText.setText("现场全车照-后45°角一张");
			titleText.setText("勘察照片2");
			this.sampleImage.setImageResource(R.drawable.kancha3);
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		case 3: {
			tipText.setText("人车合影照一张(理赔员和故障车)");
			titleText.setText("勘察照片3");
			this.sampleImage.setImageResource(R.drawable.kancha4);
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		case 4: {
			tipText.setText("驾驶座照一张");
			titleText.setText("勘察照片4");
			this.sampleImage.setImageResource(R.drawable.kancha5);
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		case 5: {
			tipText.setText("车内仪表盘照一张");
			titleText.setText("勘察照片5");
			this.sampleImage.setImageResource(R.drawable.kancha6);
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		case 6: {
			tipText.setText("车架号、事故处理单一张");
			titleText.setText("勘察照片6");
			this.sampleImage.setImageResource(R.drawable.kancha7);
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		case 7: {
			tipText.setText("撞击部位近景照多张");
			titleText.setText("勘察照片7");
			this.sampleImage.setImageResource(R.drawable.kancha8);
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		case 8: {
			tipText.setText("损失部位细节照多张");
			titleText.setText("勘察照片8");
			this.sampleImage.setImageResource(R.drawable.kancha9);
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		case 9: {
			tipText.setText("驾驶证、行驶证一张");
			titleText.setText("勘察照片9");
			this.sampleImage.setImageResource(R.drawable.kancha1);
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		case 20: {
			tipText.setText("请拍摄车架号");
			titleText.setText("车架号照片");
			this.sampleImage.setImageResource(R.drawable.kancha20);
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		case 21: {
			tipText.setText("请拍摄施工单");
			titleText.setText("施工单照片");
			this.sampleImage.setImageResource(R.drawable.kancha21);
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		case 31: {
			tipText.setText("请拍摄环境照");
			titleText.setText("附近环境照片");
			assistantImage.setImageResource(R.drawable.assistant2);
			break;
		}
		default:
			finish();
		}
		// If the sensor cannot report orientation, the listener stays disabled. landscape then
		// stays false and the shoot button only shows the landscape toast.
		this.orientationListener = new OrientationListener(this, 3);
		if (this.orientationListener.canDetectOrientation()) {
			this.orientationListener.enable();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button1: {
				// Shooting is refused unless the device is held in landscape at orientation 270.
				if (!landscape) {
					Toast.makeText(this, "请按要求横屏拍摄照片。", Toast.LENGTH_SHORT).show();
					break;
				}
				try {
					// Hiding and disabling the button blocks a second capture while focus and
					// capture run. It is restored on failure or in onResume.
					shootButton.setClickable(false);
					shootButton.setVisibility(View.GONE);
					Camera.Parameters parameters = camera.getParameters();
					parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
					// The flash button's label holds the flash choice; "打开" means flash on. The
					// button_flash case toggles the label.
					if (!"打开".equals(flashButton.getText())) {
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					} else {
						parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
					}
					// Prefers 1280x720 when the device lists it. Otherwise it takes the middle
					// entry of the supported list: with 7 sizes that is index 3. The list order
					// comes from the device.
					List<Size> sizes = parameters.getSupportedPictureSizes();
					boolean supported = false;
					for (Size size : sizes) {
						if (size.height == 720 && size.width == 1280) {
							parameters.setPictureSize(1280, 720);
							supported = true;
							break;
						}
					}
					if (!supported) {
						Size size = sizes.get(sizes.size() / 2);
						parameters.setPictureSize(size.width, size.height);
					}
					Logger.log("照片尺寸", parameters.getPictureSize().width + "---" + parameters.getPictureSize().height);
					camera.setParameters(parameters);
					// The picture is taken only after a successful autofocus; a failed focus
					// restores the shoot button instead.
					camera.autoFocus(new Camera.AutoFocusCallback() {
						@Override
						public void onAutoFocus(boolean success, Camera arg1) {
							if (success) {
								playShutterSound();
								// Shutter and raw callbacks are null, so only the JPEG callback
								// fires.
								camera.takePicture(null, null, pictureCallback);
							} else {
								Toast.makeText(KanChaTakePhotoActivity.this, "自动对焦失败,请重拍", Toast.LENGTH_SHORT).show();
								shootButton.setClickable(true);
								shootButton.setVisibility(View.VISIBLE);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "拍照失败,请重拍", Toast.LENGTH_SHORT).show();
					shootButton.setClickable(true);
					shootButton.setVisibility(View.VISIBLE);
				}
				break;
			}
			// Retake restores the same preview state the countdown reaches at its end and stops
			// the timer.
			case R.id.button2: {
				sampleImage.setVisibility(View.GONE);
				previewSurface.setVisibility(View.VISIBLE);
				shootButton.setVisibility(View.VISIBLE);
				shootButton.setClickable(true);
				retakeButton.setClickable(false);
				retakeButton.setVisibility(View.GONE);
				countdownText.setVisibility(View.GONE);
				flashButton.setClickable(true);
				flashButton.setVisibility(View.VISIBLE);
				cancelButton.setClickable(true);
				cancelButton.setVisibility(View.VISIBLE);
				countdownTimer.cancel();
				break;
			}
			case R.id.preview_box: {
				// Skip the countdown and show the camera preview
				sampleImage.setVisibility(View.GONE);
				previewSurface.setVisibility(View.VISIBLE);
				// Unlike retake, this leaves the shoot button's visibility unchanged. The cancel
				// button is shown only when kanchaMode is non-zero.
				shootButton.setClickable(true);
				countdownText.setVisibility(View.GONE);
				flashButton.setClickable(true);
				flashButton.setVisibility(View.VISIBLE);
				if (kanchaMode != 0) {
					cancelButton.setClickable(true);
					cancelButton.setVisibility(View.VISIBLE);
				}
				countdownTimer.cancel();
				break;
			}
			// Only the label changes here; the flash mode is applied at the next shot.
			case R.id.button_flash: {
				if ("打开".equals(flashButton.getText())) {
					flashButton.setText("关闭");
				} else {
					flashButton.setText("打开");
				}
				break;
			}
			// Releases the camera before leaving for Inwork. AppState.currentOrder must be
			// non-null for the order id lookup.
			case R.id.button_cancel: {
				releaseCamera();
				Intent intent = new Intent(this, Inwork.class);
				intent.putExtra("orderId", AppState.currentOrder.getOrderId());
				startActivity(intent);
				finish();
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the camera and finishes; other keys are not handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BACK) {
			releaseCamera();
			finish();
		}
		return false;
	}

	/**
	 * Returns null when the camera cannot be opened, for example when it is in use; callers check
	 * for null.
	 */
	private Camera openCamera() {
		Camera pCamera;
		try {
			pCamera = Camera.open();
		} catch (Exception e) {
			pCamera = null;
			e.printStackTrace();
		}
		return pCamera;
	}

	// 拍照回调
	private PictureCallback pictureCallback = new PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			try {
				String path = saveJpeg(data);
				if (new File(path).length() != data.length) {
					Toast.makeText(KanChaTakePhotoActivity.this, "保存照片失败,请重拍", Toast.LENGTH_SHORT).show();
					shootButton.setClickable(true);
					shootButton.setVisibility(View.VISIBLE);
					camera.startPreview();
					return;
				}
				Toast.makeText(KanChaTakePhotoActivity.this, "成功拍照", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(KanChaTakePhotoActivity.this, KanChaUploadPhotoActivity.class);
				intent.putExtra("imagePath", path);
				intent.putExtra("kancha_mode", kanchaMode);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Cancelled once the preview is revealed. A cancelled java.util.Timer cannot schedule again,
	 * so the countdown runs once per activity.
	 */
	Timer countdownTimer = new Timer();
	int countdown = 5;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Starting at 5, the ticks show 4, 3, 2, 1 and 0. The sixth tick makes it -1 and
				// takes the else branch, about five seconds after onCreate.
				countdown--;
				if (countdown >= 0) {
					countdownText.setText("" + countdown);
				} else {
					sampleImage.setVisibility(View.GONE);
					previewSurface.setVisibility(View.VISIBLE);
					shootButton.setVisibility(View.VISIBLE);
					shootButton.setClickable(true);
					retakeButton.setClickable(false);
					retakeButton.setVisibility(View.GONE);
					countdownText.setVisibility(View.GONE);
					flashButton.setClickable(true);
					flashButton.setVisibility(View.VISIBLE);
					cancelButton.setClickable(true);
					cancelButton.setVisibility(View.VISIBLE);
					countdownTimer.cancel();
				}
			}
		}
	};

	/**
	 * The null check lets this be called repeatedly, from onPause, surfaceDestroyed, back and
	 * cancel, without double release.
	 */
	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Binds the preview to the holder's surface and starts it. On failure, the error is printed
	 * and onResume is called again.
	 */
	private void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			onResume();
		}

	}

	@Override
	protected void onDestroy() {
		// The camera is not touched here because onPause has already released it.
		this.orientationListener.disable();
		if (shutterPlayer != null) {
			shutterPlayer.release();
			shutterPlayer = null;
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
		// Brings back the shoot button that a capture hid, so the user can shoot again after
		// returning from the upload screen.
		if (shootButton.getVisibility() == View.GONE) {
			shootButton.setClickable(true);
			shootButton.setVisibility(View.VISIBLE);
		}
		// The holder and this callback are registered only once; later resumes reuse them.
		if (surfaceHolder == null) {
			surfaceHolder = previewSurface.getHolder();
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);
		}
		if (camera == null) {
			camera = openCamera();
			if (camera != null && surfaceHolder != null) {
				startPreview(camera, surfaceHolder);
			}
		}
	}

	/**
	 * Opens the camera if onResume left it null, then binds the preview to the new surface.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (surfaceHolder == null) {
			surfaceHolder = previewSurface.getHolder();
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);
		}
		if (camera == null) {
			camera = openCamera();
		}
		startPreview(camera, surfaceHolder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The preview is restarted after a size or format change, using the stored holder rather
		// than the parameter.
		if (camera == null) return;
		camera.stopPreview();
		startPreview(camera, surfaceHolder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent intent) {
		super.onActivityResult(arg0, arg1, intent);
		// Acts only on RESULT_OK for request code 1. It starts the implicit action
		// "NewUploadPhotoActivity" with the static imagePath, adds kancha_mode only when it is
		// non-zero, then finishes.
		if (arg1 == RESULT_OK) {
			if (arg0 == requestCode) {
				try {
					Toast.makeText(KanChaTakePhotoActivity.this, "成功拍照", Toast.LENGTH_SHORT).show();
					Intent in = new Intent();
					in.setAction("NewUploadPhotoActivity");
					in.putExtra("imagePath", imagePath);
					if (kanchaMode != 0) {
						in.putExtra("kancha_mode", kanchaMode);
					}
					startActivity(in);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Converts raw sensor degrees into the landscape flag used by the shoot button.
	 */
	private class OrientationListener extends OrientationEventListener {
		public OrientationListener(Context context) {
			super(context);
		}

		public OrientationListener(Context context, int rate) {
			super(context, rate);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			if (orientation == ORIENTATION_UNKNOWN) return;
			// Rounds to the nearest multiple of 90. For 250: 295/90=3, times 90 is 270. For 315:
			// 360/90=4, giving 360%360=0. So 225 to 314 count as landscape and all other readings
			// do not.
			int newOrientation = ((orientation + 45) / 90 * 90) % 360;
			if (newOrientation == 270) {
				landscape = true;
			} else {
				landscape = false;
			}
		}
	}
}
