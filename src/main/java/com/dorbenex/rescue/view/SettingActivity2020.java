/*
 * Settings screen whose rows open other screens, place a phone call, prompt for background-service
 * whitelisting, check for updates and log out. The update check is a round trip: a tap posts
 * message 0 to the main-thread handler, which starts a worker thread running updateRunnable; that
 * thread writes versionStatus and posts message 1, and the handler then shows the matching dialog.
 * Each onResume fetches a dispatch list in the background and reveals the webview row when the
 * saved username is listed. Logout posts to the server and, on success, stops location tracking,
 * clears the session and opens the login screen. Both dialog builders share the dialog field.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.application.MyApplication;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.model.Version;
import com.dorbenex.rescue.ui.SplashActivity;
import com.dorbenex.rescue.ui.login.LoginActivity;
import com.dorbenex.rescue.ui.me.feedback.FeedbackActivity;
import com.dorbenex.rescue.util.LocationUpdater;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.SessionManager;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.UpdateChecker;
import com.dorbenex.rescue.util.VersionParser;
import com.logging.core.Logger;
import com.xdandroid.hellodaemon.IntentWrapper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 *
 */
public class SettingActivity2020 extends Activity implements View.OnClickListener  {
    private static final String TAG = "SettingActivity2020";
    /**
     * All rows use this activity as their OnClickListener and are told apart by view id in
     * onClick.
     */
    private View logoutButton, checkVersionButton, feedBackButton, contactUsButton,
            aboutUsButton, webViewButton, keepButton, carInfoButton, forSosTestButton;

    /**
     * Kept so anonymous listeners and callbacks can use this activity as a Context and call finish
     * on it.
     */
    private Activity activity;
    private Handler handler;
    /**
     * Holds the dialog built last; both dialog builders overwrite it, and their button listeners
     * dismiss whatever it holds at click time.
     */
    private Dialog dialog;
    private Version version;
    private View backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting2020);

        logoutButton        = findViewById(R.id.logout);
        logoutButton.setOnClickListener(this);

        checkVersionButton  = findViewById(R.id.checkVersion);
        checkVersionButton.setOnClickListener(this);

        feedBackButton      = findViewById(R.id.feedBack);
        feedBackButton.setOnClickListener(this);

        contactUsButton     = findViewById(R.id.contact_us);
        contactUsButton.setOnClickListener(this);

        webViewButton       = findViewById(R.id.openwebview);
        webViewButton.setOnClickListener(this);

        aboutUsButton       = findViewById(R.id.about_us);
        aboutUsButton.setOnClickListener(this);

        keepButton          = findViewById(R.id.openkeep);
        keepButton.setOnClickListener(this);

        activity            = this;

        carInfoButton       = findViewById(R.id.setCarinfo);
        carInfoButton.setOnClickListener(this);

        forSosTestButton    = findViewById(R.id.forsostest);
        forSosTestButton.setOnClickListener(this);

        backButton          = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);


        // Outside debug builds the vehicle-info and SOS-test rows are removed from the layout
        // entirely (GONE), not just hidden.
        if (AppConfig.DEBUG == false) {
            carInfoButton.setVisibility(View.GONE);
            forSosTestButton.setVisibility(View.GONE);
        }


        // Created on the main thread with no Looper argument, so handleMessage runs there; a
        // finishing activity is skipped for message 1 so no dialog is attached to a closing
        // window.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    UpdateChecker checker = new UpdateChecker();
                    // Network work runs on a new thread per request; tapping again before the
                    // result arrives starts another thread and later shows another dialog.
                    new Thread(updateRunnable).start();
                } else if (msg.what == 1 && !isFinishing()) {
                    // 版本检查线程完成后显示结果
                    Log.d("new_version", versionStatus);

                    // Must_Update and Can_Update both lead to the Install dialog; No_Update and
                    // the empty status left by a non-200 reply both show NoUpdate.
                    if (versionStatus.equals("Must_Update") || versionStatus.equals("Can_Update")) {
                        showUpdateDialog("Install");
                    }else {
                        showUpdateDialog("NoUpdate");
                    }
                }
            }
        };
    }

    /**
     * Shows webViewButton only when type exactly matches one comma-separated entry of the reply's
     * diaodu string; for diaodu "a,b,c", type "b" reveals it and type "d" changes nothing. The
     * button is never hidden here, and a failure callback leaves it as it was.
     */
    private void checkDispatchList(final String type, String url) {
        GetRequestTask request =  new GetRequestTask(this,new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                Logger.log(TAG, response.toString());
                try{
                    JSONObject ret = new JSONObject(response.toString());
                    String diaodu = ret.getString("diaodu");
                    // Entries are compared exactly, so "a, b" yields " b", which does not match
                    // "b".
                    String[] items = diaodu.split(",");
                    for(String item: items){
                        if(type.equals(item)){
                            // The visibility change is posted through ThreadUtil to the UI thread
                            // rather than made directly in the callback.
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webViewButton.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }catch(Exception e){
                    // Malformed JSON or a missing diaodu key ends here and leaves the button
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object response) {

            }
        });
        request.execute(url);
    }

       // 向服务器发起新版本耗时请求
	String versionStatus = "";

	/**
	 * Stores the result in versionStatus before posting message 1, so the handler reads the fresh
	 * value when it runs.
	 */
	Runnable updateRunnable = new Runnable(){
		@Override
		public void run() {
			versionStatus = fetchVersionStatus(getApplicationContext());
			handler.sendEmptyMessage(1);
		}
	};

	/**
	 * Returns Must_Update, Can_Update or No_Update, or the empty string when the server answers
	 * with a code other than 200; any exception, such as a timeout or a parse error, gives
	 * No_Update.
	 */
	private String fetchVersionStatus(Context context){
	    // The appended seconds timestamp makes each request URL different, so a cached copy of the
	    // file is not reused.
	    String remoteVerInfoUrl = "http://app.example/app_v2.xml"+"?v="+System.currentTimeMillis()/1000;

        Version version = new Version();
        String response = "";
        int localVersion = 0;

        try {
            // If the package lookup fails, localVersion stays 0 and any positive remote code
            // counts as newer.
            localVersion = context.getPackageManager().getPackageInfo("com.dorbenex.rescue", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        try{
            //获取HttpURLConnection连接对象
            URL url = new URL(remoteVerInfoUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置连接属性
            conn.setRequestMethod("GET");
            conn.setReadTimeout(6000);
            if(conn.getResponseCode()==200){
                InputStream inputStream = conn.getInputStream();
                version = VersionParser.parse(inputStream);
                // Release builds compare getVerCode and debug builds compare getDebug_versioncode
                // with the installed code. Example: installed 36, remote 37 gives Must_Update;
                // remote 36 with a can-update value of 37 gives Can_Update; remote 36 and
                // can-update 36 give No_Update.
                if((version.getVerCode() > localVersion && AppConfig.DEBUG==false )||(version.getDebug_versioncode()>localVersion && AppConfig.DEBUG==true)){// 是否服务器版本号大于本地
                    response = "Must_Update";
                }else{
                    if(version.getCanUpdateVersion()>localVersion){
                        response = "Can_Update";
                    }else{
                        response="No_Update";
                    }
                }
            }
        }catch (Exception ex){
            Log.d("new_version", ex.toString());
            response = "No_Update";
        }

        return response;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so the webview row can appear after returning to this screen.
        final String url = "https://app.example/dduns.txt"+"?v="+System.currentTimeMillis()/1000;
        SharedPreferences sp = getSharedPreferences("saveUserName",Context.MODE_PRIVATE);
        // When no username has been saved, "0" is used and matched like any other name.
        final String username = sp.getString("username","0");
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                checkDispatchList(username, url);
            }
        });
    }

	/**
	 * 点击事件监听函数
	 *
	 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkVersion:
                // 检测APP更新
                handler.sendEmptyMessage(0);
                break;
            case R.id.about_us:
                //跳转关于我们
                Intent intent = new Intent(activity,AboutUsActivity.class);
                startActivity(intent);
                break;

            case R.id.feedBack:
                //跳转反馈页面
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;

            case R.id.contact_us:
                // 通过Intent拨打电话
                Intent phoneIntent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + "4000000000"));
                // ACTION_CALL dials at once rather than opening the dialer, and it needs the
                // CALL_PHONE permission to be granted.
                startActivity(phoneIntent);
                break;
            case R.id.openkeep:
                //打开保活活动
                startDaemonService();
                break;
            case R.id.setCarinfo:
                //设置车辆信息
                Intent carinfo_set_intent = new Intent(activity,CarInfoSet.class);
                startActivity(carinfo_set_intent);
                break;
            case R.id.openwebview:
                //开启webview的测试网页
                Intent webview_intent = new Intent(activity,H5webOrderdate.class);
                startActivity(webview_intent);
                break;
            case R.id.forsostest:
                Intent forsostestIntent = new Intent(activity, ForSosTestActivity.class);
                startActivity(forsostestIntent);
                break;
            case R.id.logout:// 退出登录
                Logger.log(TAG, "退出登录");
                // The user is logged out only after the server returns result 1; any other result,
                // a failure callback or unparseable JSON leaves the session and this screen as
                // they are.
                PostRequestTask logoutTask = new PostRequestTask(this, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            JSONObject res = new JSONObject(response.toString());
                            if (res.getInt("result") == 1) {
                                //退出登录,关闭定时服务
                                LocationUpdater.stopTracking(activity);
                            LocationUpdater.setState(3);

                                SessionManager.getInstance().clear(MyApplication.currentApp);
                                Intent intent_login = new Intent(activity, LoginActivity.class);
                                startActivity(intent_login);
                                // Finishing here means Back from the login screen does not return
                                // to this screen.
                                activity.finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object response) {

                    }
                });
                logoutTask.execute(AppConfig.logoutUrl);


                break;

            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    //更新对话框
    private void showUpdateDialog(String Management) {
        // Builds a new dialog on each call. Install's button dismisses it, opens the splash screen
        // and finishes this activity; NoUpdate's button only dismisses.
        View upView = getLayoutInflater().inflate(R.layout.dialog_msg_content, null);
        dialog = new Dialog(upView.getContext(), R.style.bubble_dialog);
        Button confirm = (Button) upView.findViewById(R.id.btn_notice_confirm);
        TextView noticeMessage = (TextView) upView.findViewById(R.id.tv_notice_msg);
        switch (Management) {
            case "Install":
                noticeMessage.setText("有新的版本,请重启APP后更新");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, SplashActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case "NoUpdate":
                // Each "|" in the update notes becomes a line break, so "a|b" shows as two lines
                // after the fixed version text.
                noticeMessage.setText("当前为最新版本,版本号3.6.0.1" + "\n\n" + AppState.updateNotes.replace("|", "\n").trim());
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            default:
                break;
        }
        dialog.setContentView(upView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // The dialog is five sevenths of the screen width in integer arithmetic; a 1080 px screen
        // gives 5400 / 7 = 771 px.
        attributes.width = Math.round((ScreenUtil.getScreenSize(this).x * 5) / 7);
        dialogWindow.setAttributes(attributes);
        dialog.show();
    }

    //显示二维码
    private void showQrDialog(int FLAG) {
        // FLAG 1 to 5 picks one of five images; any other value keeps the image the layout sets.
        View upView = getLayoutInflater().inflate(R.layout.dialog_ewmah, null);
        Button confirm = (Button) upView.findViewById(R.id.btn_notice_confirm);
        ImageView img = (ImageView) upView.findViewById(R.id.iv_ima);
        Button cancle = (Button) upView.findViewById(R.id.btn_notice_cancel);
        switch(FLAG){
            case 1:
                img.setImageResource(R.drawable.ddah);
                break;
            case 2:
                img.setImageResource(R.drawable.ddhb);
                break;
            case 3:
                img.setImageResource(R.drawable.ddjs);
                break;
            case 4:
                img.setImageResource(R.drawable.ddnb);
                break;
            case 5:
                img.setImageResource(R.drawable.ddzj);
                break;
        }

        // Confirm opens AddDdEwm with a fixed oid extra and turns off AppState.qrPromptEnabled so
        // the prompt is not offered again through that flag.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, AddDdEwm.class);
                in.putExtra("oid", 887464);
                startActivity(in);
                AppState.qrPromptEnabled = false;
                dialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The listeners above read the dialog field only when clicked, so assigning it after they
        // are set still dismisses this dialog.
        dialog = new Dialog(activity, R.style.bubble_dialog);
        dialog.setContentView(upView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = Math.round((ScreenUtil.getScreenSize(activity).x * 5) / 7);
        dialogWindow.setAttributes(attributes);
        try {
            // The isShowing check avoids showing the same dialog twice, and the catch keeps a
            // failed show from ending the activity.
            if (!dialog.isShowing()) dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands IntentWrapper a description of the tracking service to show in its whitelist prompts,
     * then logs the device maker.
     */
    private void startDaemonService() {
       IntentWrapper.whiteListMatters(this, "轨迹跟踪服务的持续运行");
        Logger.print("brand:" + getManufacturer());
    }

    private static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
