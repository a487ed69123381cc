/*
 * Offline work screen for the current order in AppState: it starts OfflineTakephoto, places calls
 * to the owner's and dispatch's numbers, shows the order detail popup, and moves on to
 * AppraiseActivity. The photo and finish controls both read "picnum" from the "offlineDate"
 * preferences that OfflineTakephoto increments after each saved photo.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.application.MyApplication;
import com.dorbenex.rescue.popup.OrderPopupHelper;
import com.dorbenex.rescue.util.ToastUtil;

/**
 * 离线模式下作业页面
 */
public class OfflineWork extends Activity implements View.OnClickListener {

	ImageView takePhotoView, callOwnerView;
	Button finishOrderButton, callDispatchButton, showPopupButton;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inwork_offline);
		takePhotoView = (ImageView) findViewById(R.id.take_photo);
		takePhotoView.setOnClickListener(this);

		finishOrderButton = (Button) findViewById(R.id.finish_order);
		finishOrderButton.setOnClickListener(this);

		callDispatchButton = (Button) findViewById(R.id.tel_customer2);
		callDispatchButton.setOnClickListener(this);

		callOwnerView = (ImageView) findViewById(R.id.tel_customer1);
		callOwnerView.setOnClickListener(this);

		showPopupButton = (Button) findViewById(R.id.show_popupwindow);
		showPopupButton.setOnClickListener(this);
		prefs = this.getSharedPreferences("offlineDate", 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.take_photo:
				int picnum = prefs.getInt("picnum", 0);
				// Capture is refused once 30 photos (counts 0 to 29 allowed) have been saved.
				if (picnum > 29) {
					ToastUtil.show(this, "当前拍摄照片数已经到上线.");
					return;
				}
				Intent takePhotoIntent = new Intent(this, OfflineTakephoto.class);
				startActivity(takePhotoIntent);
				break;

			case R.id.tel_customer1:

				// ACTION_CALL dials at once instead of opening the dialer, which requires the
				// call-phone permission.
				startActivity(new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + AppState.currentOrder.getOwnerMobile())));

				break;
			case R.id.tel_customer2:

				startActivity(new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + AppState.currentOrder.getDiaodu_mobile())));

				break;

			case R.id.show_popupwindow:
				OrderPopupHelper.showOrderDetail(v, MyApplication.currentApp, AppState.currentOrder, 0.0F);

				break;

			case R.id.finish_order:
				int picnum2 = prefs.getInt("picnum", 0);
				// Finishing needs at least one saved offline photo; this screen then closes so
				// back does not return to it.
				if (picnum2 < 1) {
					ToastUtil.show(this, "您还没有拍照");
					return;
				}
				Intent intent = new Intent(this, AppraiseActivity.class);
				startActivity(intent);
				finish();
				break;

		}
	}

}
