/*
 * Runs the screen a worker uses while waiting for jobs: on every resume it asks the server for the
 * work status and branches to waiting, going online, the in-work screen, or logout/offline. Going
 * online posts the current coordinates; once the server accepts, setWaitingState registers a
 * receiver for order, location and forced-logout broadcasts and checks for a reserved or already
 * assigned order. New-order broadcasts open a popup and start a spoken announcement, and the
 * speech listener starts the popup's 30-second countdown. State is shared through static fields
 * (instance, preferences, speechSynthesizer) and AppState, so callbacks and the receiver reach the
 * current activity through instance.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.Layout.MyRaletiveLayout;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.popup.OrderPopupHelper;
import com.dorbenex.rescue.application.MyApplication;
import com.dorbenex.rescue.adapter.OrderCardAdapter;
import com.dorbenex.rescue.flingswipe.SwipeFlingAdapterView;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.OrderListRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.ui.SplashActivity;
import com.dorbenex.rescue.ui.me.messenger.MessengerActivity;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.locationservicedemo.LocationService;
import com.dorbenex.rescue.model.NewOrder2;
import com.dorbenex.rescue.model.testdate;
import com.dorbenex.rescue.util.BackgroundTaskUtil;
import com.dorbenex.rescue.util.CameraPermissionUtil;
import com.dorbenex.rescue.util.GuideUtil;
import com.dorbenex.rescue.util.LocationRecorder;
import com.dorbenex.rescue.util.LocationUpdater;
import com.dorbenex.rescue.util.MediaFileUtil;
import com.dorbenex.rescue.utils.NetworkUtils;
import com.dorbenex.rescue.util.OrderAcceptUtil;
import com.dorbenex.rescue.util.SessionManager;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.TraceRecorder;
import com.dorbenex.rescue.util.UpdateChecker;
import com.c.a.c_2;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * Registered as the card stack's fling listener in onCreate; removeFirstObjectInAdapter is the
 * callback that changes the adapter.
 */
public class MainActivity2020 extends Activity implements SwipeFlingAdapterView.FlingListener {
	/**
	 * Keeps receiver registration paired. registerOrderReceiver sets it before registering, and
	 * goOffline and onDestroy clear it before unregistering, so neither side runs twice.
	 */
	private boolean receiverRegistered=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2020);

		// 初始化UI组件
		progressBar = findViewById(R.id.progressBar);
		// Every view lookup must happen here before bindClickListeners and bindSwitchClick, which
		// attach listeners to these fields.
		newOrderLayout = (MyRaletiveLayout) findViewById(R.id.newOrder);
		openIcon = (ImageView) findViewById(R.id.open);
		noteIcon = (ImageView) findViewById(R.id.icon_note);
		mineIcon = (ImageView) findViewById(R.id.icon_mine);

		typeNowText = (TextView) findViewById(R.id.tv_type_now);
		userInfoText = (TextView) findViewById(R.id.userinfo);
		statusText = (TextView) findViewById(R.id.status);

		switchOnline = (ImageView) findViewById(R.id.switch_online);
		numText = (TextView) findViewById(R.id.tv_num);
		workTimeText = (TextView) findViewById(R.id.tv_worktime);
		orderListButton = (Button) findViewById(R.id.order_list);
		orderListDoneButton = (Button) findViewById(R.id.order_list_done);

		circleView = (ImageView) findViewById(R.id.tv_circle);
		swipeView = (SwipeFlingAdapterView) findViewById(R.id.swipe_view);
		testButton = (ImageView) findViewById(R.id.testbutton);

		// 初始化SharedPreferences
		preferences = getSharedPreferences("moreorder", Activity.MODE_PRIVATE);

		// 获取屏幕尺寸
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float density = displayMetrics.density;
		cardWidth = (int) (displayMetrics.widthPixels - 36.0f * density);
		stackHeight = (int) (displayMetrics.heightPixels - density * 338.0f);

		// 设置滑动卡片视图
		if (swipeView != null) {
			swipeView.setIsNeedSwipe(true);
			swipeView.setFlingListener(this);
			swipeView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
				@Override
				public void onItemClicked(MotionEvent event, View v, Object dataObject) {
					// 点击回调
				}
			});

			// 初始化适配器
			orderAdapter = new OrderCardAdapter();
			swipeView.setAdapter(orderAdapter);
		}

		// 初始化数据集合和监听器
		AppState.rejectedOrderIds = new ArrayList<>();
		bindClickListeners();

		// 创建广播接收器
		receiver = new MyBroadcastReciever();

		// 绑定上下班开关
		bindSwitchClick();

		initViews();
		initSettings();

		// 加载动画资源
		loadTipAnimation();

		// 检查预约订单
		showReservedOrder();

		// 保存当前活动实例
		instance = this;

		// 检查相机权限
		if (CameraPermissionUtil.hasCameraPermission(this)) {
			ToastUtil.show(this, "相机权限已经开启");
		} else {
			ToastUtil.show(this, "相机权限没有开启");
		}

		// 设置窗口标志（保持屏幕唤醒）
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
		);
	}


	/**
	 * Shows or hides the floating reserved-order button from the "reserve" flag that
	 * checkAndStartOrder stores; tapping it opens the order popup from the JSON stored under
	 * "reserve_json".
	 */
	public void showReservedOrder (){
		boolean needShow = preferences.getBoolean("reserve", false);
		if (needShow) {
			testButton.setVisibility(View.VISIBLE);
			/* 创建位移动画效果 */
			TranslateAnimation anim = new TranslateAnimation(300, 0, 0, 0);
			anim.setDuration(400);
			anim.setRepeatCount(1);
			testButton.setAnimation(anim);
			anim.startNow();
			anim.setFillAfter(true);
			testButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String o = preferences.getString("reserve_json", "");
					// The popup opens only when the stored text is not made of digits alone; it
					// passes mode 2, where showNewOrder passes 1.
					if (!TextUtils.isDigitsOnly(o)) {
						OrderPopupHelper.showOrderPopup(v,instance,new NewOrder2().ToObj(o),preferences,instance,2);
					}
				}
			});
		} else {
			c_2.b("再一单订单", "无预约订单");
			testButton.setVisibility(View.GONE);
		}
	}

	private void initViews() {

	}

	private void initSettings() {

	}

	/**
	 * 加载上线动画
	 */
	private void loadTipAnimation() {
		// The animation drives circleView while the worker is waiting; the linear interpolator
		// keeps its speed even through each cycle.
		tipAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
		LinearInterpolator interpolator = new LinearInterpolator();
		tipAnimation.setInterpolator(interpolator);
	}

	/**
	 * 绑定各种点击事件
	 */
	private void bindClickListeners() {
		// 订单列表按钮
		orderListButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the first-time order-list guide if GuideUtil says it is due, then loads
				// orders as cards, since false selects the card branch of fetchOrderList.
				openOrderList();
				progressBar.setVisibility(View.VISIBLE);
				fetchOrderList(false);

				// 清除角标
				if(badgeView!=null&&badgeView.getBadgeNumber()>0){
					badgeView.g(true);
				}
			}
		});

		// 订单完成列表按钮
		orderListDoneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(instance, OrderActivity2020.class);
				instance.startActivity(intent);
			}
		});

		// 个人中心图标
		mineIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(instance, MineActivity2020.class);
				instance.startActivity(intent);
			}
		});
	}

	/**
	 * 获取订单列表
	 * @param autoOpen 为true时只更新订单列表按钮上的角标，否则直接展示订单
	 */
	private void fetchOrderList(boolean autoOpen) {
		// The callback's first step hides the progress bar that the caller showed, on both success
		// and failure.
		new OrderListRequestTask(this, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				progressBar.setVisibility(View.GONE);
				c_2.b("gson测试",result.toString());
				// The response body is parsed as a JSON array of orders.
				final NewOrder2[] orders = new Gson().fromJson(result.toString(), NewOrder2[].class);

				// With no orders the method returns after a toast, so any existing cards and badge
				// are left unchanged.
				if (orders.length == 0) {
					ToastUtil.show(instance, "目前没有可接订单");
					return;
				}

				if (autoOpen) {
					// 清除已有角标
					if(badgeView!=null){
						badgeView.g(false);
					}

					// 创建新角标
					badgeView = new QBadgeView(instance).a(orderListButton)
							.a(orders.length)
							.d(Gravity.END | Gravity.TOP)
							.a(new q.rorbin.badgeview.a_2.a_3() {
								@Override
								public void a(int i, q.rorbin.badgeview.a_2 badge, View target) {

								}
							})
							.a(10.0f, 2.0f, true)
							.b(0xffffffff)
							.c(0xffff0000)
							.b(true);
				} else {
					// Clearing before adding makes the card stack hold exactly the latest list;
					// bringToFront lifts it above the other views in the layout.
					List<NewOrder2> orderList = Arrays.asList(orders);

					// 直接展示订单
					swipeView.setVisibility(View.VISIBLE);
					swipeView.bringToFront();
					orderAdapter.clear();
					orderAdapter.addAll(orderList);
				}
			}

			@Override
			public void onFailure(Object error) {
				progressBar.setVisibility(View.GONE);
			}
		}).execute(AppConfig.ORDER_LIST_URL);
	}

	/**
	 * 注册订单广播接收器
	 */
	private void registerOrderReceiver() {
		// Registering twice would deliver each broadcast twice, so the flag makes later calls
		// no-ops until an unregister clears it.
		if(receiverRegistered==false) {
			receiverRegistered = true;
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("newOrder");
			intentFilter.addAction("closeOrder");//关闭订单
			intentFilter.addAction("gaipai");
			intentFilter.addAction("xiugai");
			intentFilter.addAction("location_in_background");//位置更新
			intentFilter.addAction("offline");//同帐号同时登陆其它手机
			intentFilter.addAction("test_in_background");//测试用

			// From API 33 the receiver is registered as not exported, so only broadcasts from this
			// app reach it; on older versions only senders holding the AppConfig.PRIVATE_BROADCAST
			// permission can reach it.
			if (Build.VERSION.SDK_INT >= 33) {
				instance.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				instance.registerReceiver(receiver, intentFilter, AppConfig.PRIVATE_BROADCAST, null);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sets the launcher icon badge count to 0 each time the screen is shown.
		ShortcutBadger.applyCount(this, 0);

		// 清空待处理订单列表
		AppState.pendingOrders.clear();
		// Coordinates come from the launching intent, or from AppState when the intent has none;
		// they are used only if the server status is 1 and goOnline runs.
		Map<String, String> params = buildLocationParams();
		// The server status reply decides which state this screen enters; see handleServerStatus.
		handleServerStatus(params);


		// 获取用户信息
		fetchUserInfo();
		// 检查并打开等待工作界面
		openWaitWork();

		// 记录日志
		c_2.b(logTag,"onResume");

		// 检查应用更新
		checkAppUpdate();
		com.umeng.analytics.MobclickAgent.onResume(this);

		// 初始化语音合成器
		initSpeech();

		// 在后台线程中运行以下任务
		ThreadUtil.runInBackground(new Runnable() {
			@Override
			public void run() {
				// 运行后台任务工具
				new BackgroundTaskUtil().start(instance);
				// 检查新消息
				checkNewMessages();
			}
		});

		// 设置笔记图标点击监听
		setNoteClickListener();

		// 通知位置更新服务应用在前台
		LocationUpdater.setForeground(this,1);
	}


	/**
	 * 获取并检查订单状态
	 */
	private void checkAndStartOrder() {
		// 在后台线程中运行
		ThreadUtil.runInBackground(new Runnable() {
			@Override
			public void run() {
				// 请求当前订单状态
				new GetRequestTask(instance, new ResponseCallback() {
					@Override
					public void onSuccess(Object result) {
						c_2.b(logTag,result.toString());
						try {
							JSONObject response = new JSONObject(result.toString());
							// A missing "result" counts as 0, which hides the reserved-order
							// button.
							int resultCode = response.optInt("result", 0);

							if (resultCode == 1) {
								// 解析订单信息
								String resJson = response.optString("info");
								// With result 1, "info" holds an array of orders and only the
								// first element is used.
								NewOrder2[] orders = new Gson().fromJson(resJson, NewOrder2[].class);
								NewOrder2 order = orders[0];

								// 检查是否为预约订单
								if (order.getReserve_time() != 0) {
									preferences.edit().putBoolean("reserve", true).commit();
									preferences.edit().putString("reserve_json", order.ToJson()).commit();
									// Posted to the UI thread because showReservedOrder changes
									// view visibility and animation.
									ThreadUtil.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											showReservedOrder();
										}
									});
								} else {
									// 语音提示
									speechSynthesizer.startSpeaking("开始任务", speechListener);

									// Otherwise the order starts now: it is accepted, the stored
									// "moreorder" entries and the trace log are cleared, the
									// location updater state is set to 1, and Inwork opens with
									// the order id.
									new OrderAcceptUtil().accept(instance, order.getId());

									// 清理过期数据
									preferences.edit().remove("moreorder").commit();
									preferences.edit().remove("moreorder_json").commit();
									new TraceRecorder().clearLog();

									// 更新位置服务状态
									LocationUpdater.setState(1);

									// 跳转至工作页面
									Intent intent = new Intent(instance, Inwork.class);
									intent.putExtra("orderId", Integer.valueOf(order.getId()));
									instance.startActivity(intent);

									// The stored waypoints, points and navigation info are cleared
									// before finish, so the new job does not reuse an earlier
									// job's trace.
									new TraceRecorder().clearWaypoints();
									new TraceRecorder().clearPoints();
									new TraceRecorder().clearNaviInfo();
									// 结束当前页面
									instance.finish();
								}
							}
							else if(resultCode == 0){
								ThreadUtil.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										testButton.setVisibility(View.GONE);
									}
								});
							}
						} catch (Exception e) {
							c_2.b(logTag,e.toString());
						}
					}

					@Override
					public void onFailure(Object error) {
						// 错误处理（当前为空）
					}
				}).execute(AppConfig.RESERVE_ORDER_URL);
			}
		});
	}

	// 检查是否有新消息
	private void checkNewMessages() {
		new GetRequestTask(instance, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				c_2.b("是否有消息",result.toString());
				try {
					JSONObject json = new JSONObject(result.toString());

					int resultCode = json.optInt("result", 0);

					// Only result 1 switches the note icon to its "has notes" image; any other
					// result leaves the icon unchanged.
					if (resultCode == 1) {
						ThreadUtil.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								noteIcon.setImageResource(R.drawable.icon_hadnote);
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Object error) {
			}
		}).execute(AppConfig.NOTE_STATUS_URL);
	}

	private void setNoteClickListener() {
		noteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(instance, MessengerActivity.class);
				instance.startActivity(intent);
			}
		});
	}

	// 需要时打开等待工作引导界面
	private void openWaitWork() {
		// GuideUtil decides whether the first-time waiting guide is still due; otherwise nothing
		// opens.
		if (GuideUtil.isFirstWaitWork(instance)) {
			Intent intent2waitwork = new Intent(instance, firstwaitwork.class);
			instance.startActivity(intent2waitwork);
		}
	}

	// 需要时打开订单列表引导界面
	private void openOrderList() {
		// 如果需要显示订单列表引导
		if (GuideUtil.isFirstOrderList(instance)) {
			// 创建打开订单列表界面的意图
			Intent intent2orderlist = new Intent(instance, firstorderlist.class);
			instance.startActivity(intent2orderlist);
		}
	}


	/**
	 * 设置一个延时退出，用于处理账号同时登陆问题
	 * @param seconds 秒数
	 */
	private void scheduleExit(int seconds)
	{

		// The Timer runs the task once, on its own thread, after seconds * 1000 ms; the receiver
		// passes 8, giving 8000 ms so the spoken warning can finish first.
		Timer timerForOffline = new Timer();
		timerForOffline.schedule(new TimerTask() {
			@Override
			public void run() {
				// 退出用户状态
				SessionManager manager=SessionManager.getInstance();
				manager.logout(MyApplication.currentApp);
				// 停止位置更新
				LocationUpdater.stopTracking(MyApplication.currentApp);
				// 设置状态为离线
				LocationUpdater.setState(3);
				// 退出应用
				instance.finish();
			}
		},seconds*1000);
	}

	/**
	 * Maps the server's work status to a screen state: 2 waiting, 1 go online, 3 in work, anything
	 * else logout or offline.
	 */
	private void handleServerStatus(final Map<String, String> params) {
		new GetRequestTask(MyApplication.currentApp, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				// Stays 0 if the body cannot be parsed or has no "result", which sends control to
				// the default branch.
				int status = 0;
				JSONObject data = new JSONObject();
				int orderId = 0;
				c_2.b(logTag,result.toString());
				try {
					data = new JSONObject(result.toString());
					status = data.getInt("result");
				} catch (Exception e) {
					e.printStackTrace();
				}
				switch (status) {
					case 2:
						// setWaitingState sets AppState.workStatus to 2 itself, while cases 1 and
						// 3 set it here.
						setWaitingState();
						MediaFileUtil.clearCache();
						break;
					case 1:
						progressBar.setVisibility(View.VISIBLE);
						AppState.workStatus = 1;
						goOnline(params);
						break;

					case 3:
						try {

							// If "orderId" is missing the exception is printed and 0 is passed to
							// openInWork.
							orderId = data.getInt("orderId");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						AppState.workStatus = 3;
						openInWork(orderId);
						break;

					default:

							// With a network connection an unknown status is treated as an expired
							// or broken account and the user is logged out; without one only the
							// offline look is shown and the session is kept.
							if (NetworkUtils.isConnected(instance)) {
								ToastUtil.show(instance, "账号过期或异常请重新登录");
								SessionManager manager = SessionManager.getInstance();
								manager.logout(instance);
								Intent intent = new Intent(instance, SplashActivity.class);
								instance.startActivity(intent);
								instance.finish();
							} else {
								ToastUtil.show(instance, "请确保手机有网络再打开APP");
								typeNowText.setText("当前状态:离线");
								switchOnline.setImageResource(R.drawable.offline_new_selector);
								circleView.clearAnimation();

							}
						break;
				}

			}

			@Override
			public void onFailure(Object error) {
				ToastUtil.show(instance, "请检查网络是否正常");
			}
		}).execute(AppConfig.WORK_STATUS_URL);
	}

	/**
	 * The location updater state is set to 1 before Inwork starts; finish removes this screen so
	 * Back does not return to it.
	 */
	private void openInWork(int orderId) {
		LocationUpdater.setState(1);
		Intent intent = new Intent(instance, Inwork.class);
		intent.putExtra("orderId", orderId);
		instance.startActivity(intent);
		instance.finish();
	}


	private void goOnline(final Map<String, String> params) {

		// A missing or zero latitude starts LocationService and replaces both coordinates with
		// null before the request is posted.
		if (params.get("lat") == null || Double.valueOf(params.get("lat")) == 0) {
			Intent locationServicesIntent = new Intent(instance, LocationService.class);
			instance.startService(locationServicesIntent);
			String s = null;
			params.put("lat", s);
			params.put("lng", s);
		}


		new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				try {
					c_2.b("breaf上线",result.toString());
					JSONObject jsonResp = new JSONObject(result.toString());
					// The result is compared as the string "1"; on success setWaitingState runs
					// and the online icon and spoken notice follow.
					if (jsonResp.getString("result").equals("1")) {   //表示上线成功
						Log.d("start", "上线成功");
						setWaitingState();

						progressBar.setVisibility(View.GONE);

						switchOnline.setImageResource(R.drawable.online_new_selector);
						speechSynthesizer.startSpeaking("您已成功上线,开始接单了", speechListener);

					} else {
						progressBar.setVisibility(View.GONE);
						ToastUtil.show(instance, "上线失败,请重新登录." + "错误码" + result.toString());
						SessionManager manager = SessionManager.getInstance();
						manager.logout(instance);
						Intent intent = new Intent(instance, SplashActivity.class);
						instance.startActivity(intent);
						instance.finish();
					}

				} catch (Exception e) {
					progressBar.setVisibility(View.GONE);
					ToastUtil.show(instance, "上线失败,请重新登录错误码" + e.toString());
					SessionManager manager = SessionManager.getInstance();
					manager.logout(MyApplication.currentApp);
					Intent intent = new Intent(instance, SplashActivity.class);
					instance.startActivity(intent);
					instance.finish();
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Object error) {
				progressBar.setVisibility(View.GONE);
				Toast.makeText(instance, "上线失败,请检查网络", Toast.LENGTH_LONG).show();
			}
		}).execute(AppConfig.ONLINE_URL, params);
	}

	/**
	 * 显示新订单通知
	 * @param orderData 订单数据
	 */
	private void showNewOrder(JSONObject orderData) {
		// 清除最近位置标志
		preferences.edit().putBoolean("isHaveLastlocation",false).commit();

		c_2.b(logTag,orderData.toString());

		NewOrder2 order = new Gson().fromJson(orderData.toString(), NewOrder2.class);
		// Stored before the rejection check, so even a rejected order becomes
		// AppState.currentNewOrder.
		AppState.currentNewOrder = order;
		try {
			// Orders the worker has already rejected are not shown again; if the id cannot be
			// converted, the exception is ignored and the popup is still shown.
			if (AppState.rejectedOrderIds.contains(Integer.valueOf(order.getId()))) {
				c_2.b(logTag,"已经拒绝过这个订单,不在弹出");
				return;
			}
		} catch (Exception e) {}

		OrderPopupHelper.showOrderPopup(getWindow().getDecorView(),instance,order,preferences,instance,1);

		// 语音播报新订单信息
		String waitingSpeak = GuideUtil.buildSpeechText(AppState.currentNewOrder);
		// The spoken text is built from the order, followed by a notice that the order closes
		// after thirty seconds.
		speechSynthesizer.startSpeaking(waitingSpeak + ",三十秒后新订单将自动关闭", speechListener);

		// 设置标志表示有待处理的订单弹窗
		AppState.orderPopupPending = true;
	}

	public void goOffline() {
		try
		{
			// The receiver is unregistered before the request, so no new orders arrive while going
			// offline; every failure path calls registerOrderReceiver to restore it.
			if(receiverRegistered==true)
			{
				receiverRegistered=false;
				unregisterReceiver(receiver); //取消广播接收器
			}
		}
		catch(Exception e)
		{

		}
		// Uses the last position the receiver stored in AppState.locationInfo.
		final Map<String, String> params = new HashMap<>();
		params.put("lat", AppState.locationInfo.get("lat"));
		params.put("lng", AppState.locationInfo.get("lng"));

		new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				try {
					JSONObject jsonResp = new JSONObject(result.toString());
					if (jsonResp.getString("result").equals("1")) {
						progressBar.setVisibility(View.GONE);
						speechSynthesizer.startSpeaking("您已停止接单,再见", speechListener);
						typeNowText.setText("当前状态:离线");
						switchOnline.setImageResource(R.drawable.offline_new_selector);
						orderListButton.setVisibility(View.INVISIBLE);
						// State 3 is the same offline value that scheduleExit sets.
						LocationUpdater.setState(3);
						circleView.clearAnimation();
					} else {
						progressBar.setVisibility(View.GONE);
						registerOrderReceiver();
						ToastUtil.show(instance, "下线失败,失败回调:" + jsonResp.getString("result"));
					}

				} catch (JSONException e) {
					progressBar.setVisibility(View.GONE);
					registerOrderReceiver();
					ToastUtil.show(instance, "下线失败,失败码:" + e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Object error) {
				progressBar.setVisibility(View.GONE);
				registerOrderReceiver();
				ToastUtil.show(instance, "下线失败,错误码:请检查网络");
			}
		}).execute(AppConfig.OFFLINE_URL, params);
	}

	/**
	 * 设置等待状态（在线状态）
	 */
	private void setWaitingState() {
		// 更新状态
		AppState.workStatus = 2;
		// The order matters: isOnline must be true before broadcasts arrive, because the receiver
		// ignores "newOrder" while it is false.
		LocationUpdater.startTracking(MyApplication.currentApp);
		AppState.isOnline = true;

		// 注册广播接收器
		registerOrderReceiver();

		// 更新UI
		typeNowText.setText("当前状态:等待接单");
		orderListButton.setVisibility(View.VISIBLE);
		LocationUpdater.setState(2);

		// 启动动画
		if (tipAnimation != null) {
			circleView.startAnimation(tipAnimation);
		} else {
			loadTipAnimation();
			circleView.startAnimation(tipAnimation);
		}

		// 检查活动订单
		checkAndStartOrder();
	}


	private void bindSwitchClick() {
		switchOnline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The displayed status text serves as the switch's state: the waiting text means
				// online, so a tap goes offline; any other text tries to go online with the last
				// known location.
				if(typeNowText.getText().equals("当前状态:等待接单"))
				{
					progressBar.setVisibility(View.VISIBLE);
					goOffline();
				}
				else
				{
					Map<String, String> params = new HashMap<>();
					params.put("lat", AppState.locationInfo.get("lat"));
					params.put("lng", AppState.locationInfo.get("lng"));
					progressBar.setVisibility(View.VISIBLE);
					goOnline(params);
				}

			}
		});
	}


	/**
	 * Handles the actions added in registerOrderReceiver; "closeOrder", "gaipai" and "xiugai" are
	 * registered but have no branch here, so they are ignored.
	 */
	public class MyBroadcastReciever extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 处理新订单广播
			if ("newOrder".equals(intent.getAction()) && AppState.isOnline) {
				JSONObject jsonOrder = null;
				try {
					// 尝试从Extra中获取订单数据
					String order = intent.getStringExtra("order");
					// The "order" extra holds a JSON object whose "data" member is the order; if
					// "data" is absent, optJSONObject gives null and nothing is shown.
					jsonOrder = new JSONObject(order).optJSONObject("data");
				} catch (JSONException e) {
					ToastUtil.show(instance, "订单显示出错:" + e.toString());
					e.printStackTrace();
				}
				if (jsonOrder != null) {
					showNewOrder(jsonOrder);
				}
			}
			// 处理后台位置更新广播
			else if ("location_in_background".equals(intent.getAction())) {
				// 获取广播中的经纬度和地址信息
				double lat = intent.getDoubleExtra("lat", 0D);
				double lng = intent.getDoubleExtra("lng", 0D);
				String address = intent.getStringExtra("address");
				long time = intent.getLongExtra("time", 0L);

				// A latitude of 0 (the default when the extra is missing) is treated as no fix and
				// ignored.
				if (lat != 0) {
					// 检查时间差，如果超过50秒则丢弃
					if ((System.currentTimeMillis() - time) > 50000) {
						return;
					}
					// 更新应用位置信息
					AppState.locationInfo.put("lat", String.valueOf(lat));
					AppState.locationInfo.put("lng", String.valueOf(lng));
					AppState.locationInfo.put("address", address);
					AppState.locationInfo.put("time", String.valueOf(time));

					// 记录日志
					c_2.c("服务发送广播在等待工作中:appdate更新了地址信息" + time);
				}
			}
			// 处理同账号同时登陆其它手机的情况
			else if ("offline".equals(intent.getAction())) {
				// The spoken warning is followed by scheduleExit(8), which logs out and finishes
				// after 8 seconds.
				speechSynthesizer.startSpeaking("另一个手机正在登陆这个账号,3秒后将被退出", speechListener);
				// 设置延时退出，等待语音播报完成
				scheduleExit(8);
			}
			// 处理测试广播
			else if ("test_in_background".equals(intent.getAction())) {
				int lastIndex = intent.getIntExtra("times", 0);
				// Reports when the counter goes backwards, for example when the last value was 5
				// and the new one is 3; the latest value is then kept for the next comparison.
				if (lastTestTimes > lastIndex) {
					System.out.println("前台接受到的异常:" + lastIndex);
				}
				System.out.println("前台接受到的:" + lastIndex);
				MainActivity2020.this.lastTestTimes = lastIndex;
			}
		}
	}

	private void initSpeech(){
		// Created only once, since the field is static; parameters set the voice, speed 50, volume
		// 80 on a 0 to 100 scale, and the cloud engine.
		if (speechSynthesizer == null)
		{

			speechSynthesizer = SpeechSynthesizer.createSynthesizer(MyApplication.currentApp, null);
			speechSynthesizer.setParameter("voice_name", "xiaoqi");
			speechSynthesizer.setParameter("speed", "50");
			speechSynthesizer.setParameter("volume", "80"); //0到100
			speechSynthesizer.setParameter("engine_type", "cloud");
		}
	}

	/**
	 * 构建位置参数
	 * @return 生成的位置参数Map
	 */
	private Map<String, String> buildLocationParams() {
		// Reads the "d_lat" and "d_lon" extras; if they are absent, both are 0.0.
		double lat = getIntent().getDoubleExtra("d_lat", 0D);
		double lng = getIntent().getDoubleExtra("d_lon", 0D);
		Map<String, String> params = new HashMap<>();
		params.put("lat", String.valueOf(lat));
		params.put("lng", String.valueOf(lng));

		// 若经纬度为0，使用应用当前状态中的位置信息
		if (lat == 0) {
			params.put("lat", AppState.locationInfo.get("lat"));
			params.put("lng", AppState.locationInfo.get("lng"));
		}
		return params;
	}

	/**
	 * 获取用户信息
	 */
	private void fetchUserInfo() {
		ThreadUtil.runInBackground(new Runnable() {
			@Override
			public void run() {
				new GetRequestTask(instance.getApplicationContext(), new ResponseCallback() {
					@Override
					public void onSuccess(Object result) {
						Log.d("userinfo", result.toString());
						try {
							JSONObject json = new JSONObject(result.toString());
							c_2.b(logTag, result.toString());

							// 获取用户名，如果没有则使用默认名称
							String dataInfo = getSharedPreferences("FILE_NAME", Context.MODE_PRIVATE).getString("username", "");
							String userInfo = "无名";
							if (dataInfo != null && !"".equals(dataInfo)) {
								// Keeps the stored username from index 7 on; for example, a
								// 12-character value yields its last 5 characters.
								userInfo = dataInfo.substring(7);
							}

							// 从服务器获取总接单数和用户名
							final int totalAccepted = json.optInt("total_accepted", 0);
							// The server's username takes precedence; the local value, or the
							// default name, is used only when the reply lacks "username".
							final String username = json.optString("username", userInfo);

							// 更新UI
							ThreadUtil.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The total accepted count is shown in workTimeText, posted to
									// the UI thread because the callback may run off it.
									workTimeText.setText("" + totalAccepted);
									userInfoText.setText(username);
								}
							});

							// 更新应用状态中的用户ID
							AppState.cid = json.optInt("cid", 0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Object error) {}
				}).execute(AppConfig.USER_INFO_URL);
			}
		});
	}

	/**
	 * 检查应用更新
	 */
	private void checkAppUpdate() {
		new Thread(new Runnable() {
			public void run() {
				// 调用检查工具
				String checkResult = new UpdateChecker().check(MyApplication.currentApp);
				// Only the "Must_Update" result raises the notification; any other result is
				// ignored.
				if (checkResult.equals("Must_Update")) {
					showUpdateNotification();
				}
			}
		}).start();
	}

	/**
	 * 显示更新通知
	 */
	private void showUpdateNotification() {
		NotificationManager notificationManager = (NotificationManager) MyApplication.currentApp
				.getSystemService(Activity.NOTIFICATION_SERVICE);

		Intent intent = new Intent(MyApplication.currentApp, SplashActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on later calls and
		// updates its extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(
				MyApplication.currentApp, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder = new Notification.Builder(MyApplication.currentApp);
		builder.setContentIntent(pendingIntent)
				.setSmallIcon(R.drawable.logo_new_order)
				.setTicker("版本有更新,请点击更新")
				.setContentTitle("安行助手")
				.setContentText("版本有更新,请点击更新");
		Notification notification;
		// build() is used from API 16 on; getNotification() is the older equivalent.
		if (Build.VERSION.SDK_INT >= 16) {
			notification = builder.build();
		} else {
			notification = builder.getNotification();
		}

		// 设置通知默认效果和点击自动取消
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// Auto-cancel dismisses the notification when it is tapped, which opens SplashActivity.
		notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

		// The fixed id 1 makes a repeated update notice replace the previous one instead of
		// stacking.
		notificationManager.notify(1, notification);
	}

	@Override
	public void removeFirstObjectInAdapter() {
		// Called when the top card leaves the stack; removing index 0 lets the next order move to
		// the top.
		this.orderAdapter.removeAt(0);
	}

	@Override
	public void onLeftCardExit(Object dataObject) {
		// 可在此处理左滑事件
	}

	@Override
	public void onRightCardExit(Object dataObject) {
		// 可在此处理右滑事件
	}

	@Override
	public void onAdapterAboutToEmpty(int itemsInAdapter) {
		// 可在此处理即将为空的适配器操作
	}

	@Override
	public void onScroll(float scrollProgressPercent, float scrollOffset) {
		// 可在此处理滚动进度变化
	}

	/**
	 * Set in onCreate and read by callbacks, the receiver and the speech listener to reach the
	 * current activity.
	 */
	public static MainActivity2020 instance;
	private static String logTag = "waitforwork";
	/**
	 * Time of the last Back press that showed the exit toast; onKeyDown compares it against a 2000
	 * ms window.
	 */
	private long lastBackPressTime;
	private int cardWidth;
	private int stackHeight;
	private OrderCardAdapter orderAdapter;
	private q.rorbin.badgeview.a_2 badgeView;
	public Activity activity;

    public MyRaletiveLayout newOrderLayout;

	/**
	 * Static copy of the "moreorder" preferences file, which also stores the reserved-order flag
	 * and JSON.
	 */
	public static SharedPreferences preferences;

	public ImageView switchOnline;         // 切换在线的开关
	public ImageView circleView;           // 上线提示提醒
	public TextView statusText;
	public TextView userInfoText;          // 用户信息


	public Button orderListButton;         // 显示可接订单
	public Button orderListDoneButton;

	public TextView numText;
	public TextView typeNowText;           // 当前状态
	public TextView workTimeText;          // 接单总数

	public Animation tipAnimation;
	int pendingCount = 0;

	ImageView testButton;

	public SwipeFlingAdapterView swipeView;
	private ImageView noteIcon;
	private ImageView mineIcon;

	private ImageView openIcon;
	int lastTestTimes=0;
	public MyBroadcastReciever receiver;

	public View progressBar;

	/**
	 * Shared by every speech call in this class; initSpeech creates it on the first onResume.
	 */
	public static SpeechSynthesizer speechSynthesizer=null;

	/**
	 * Speech callbacks shared by every announcement; only progress handling has logic.
	 */
	public static SynthesizerListener speechListener=new SynthesizerListener() {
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
			System.out.println("播放进度:"+i);
			// The first progress report above 80 while a popup is pending starts its 30-second
			// countdown; clearing the flag first means later reports do not restart it.
			if(i>80)
			{
				if(AppState.orderPopupPending==true)
				{
					AppState.orderPopupPending = false;
					OrderPopupHelper.startCountdown(30,OrderPopupHelper.currentPopup,true);
				}
			}

		}

		@Override
		public void onBufferProgress(int i, int i1, int i2, String s) {

		}

		@Override
		public void onCompleted(SpeechError speechError) {

		}

		@Override
		public void onEvent(int i, int i1, int i2, Bundle bundle) {

		}
	};

	int waypointIndex=0;
	private void startWaypointSimulation() {

		LocationRecorder rr=new LocationRecorder();
		final List<testdate> rr2=new ArrayList<testdate>();
		long startTime=System.currentTimeMillis();
		TraceRecorder tryRr=new TraceRecorder();
		String route=tryRr.readWaypoints();
		int j=1;
		for(String ww:route.split("\\|"))
		{
			String[] parts=ww.split(",");
			testdate uu=new testdate();
			uu.setStreet((parts[0]));
			uu.setLat(Double.valueOf(parts[1]));
			uu.setLng(Double.valueOf(parts[2]));
			long time1=startTime+300000*j;
			uu.setTime(time1);
			j++;
			rr2.add(uu);

		}
        int count=rr2.size();
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				if(waypointIndex>(rr2.size()-2))
				{
					timer.cancel();
				}
				testdate bb=rr2.get(waypointIndex);
				rr.record(bb.getStreet(),bb.getLat(),bb.getLng(),bb.getTime());
				c_2.b("waypiont",bb.toString());
				waypointIndex++;
			}
		}, 1000, 1000);

	}
    private void loadScreenSize()
	{
		Point outSize = new Point();
		this.getWindowManager().getDefaultDisplay().getSize(outSize);
		AppState.screenWidth=outSize.x;
		Log.d("aaaaaaaa", "the screen size is "
				+ outSize.x);

	}

	@Override
	public void onBackPressed() {
		com.xdandroid.hellodaemon.IntentWrapper.onBackPressed(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters only if still registered, since goOffline may already have done so; any
		// exception is ignored.
		try
		{
			if(receiverRegistered==true)
			{
				receiverRegistered=false;
				unregisterReceiver(receiver); //取消广播接收器
			}
		}
		catch(Exception e)
		{

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the share SDK so its callbacks complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();

		com.umeng.analytics.MobclickAgent.onPause(this);

		// Pairs with setForeground(this, 1) in onResume.
		LocationUpdater.setForeground(this,0);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			long currentTime = System.currentTimeMillis();
			// A second Back press within 2000 ms moves the task to the background instead of
			// finishing; for example, presses at 0 and 1500 ms send it back, while presses at 0
			// and 2500 ms show the toast again.
			if ((currentTime - lastBackPressTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
			} else {
				// moveTaskToBack keeps this activity, and its registered receiver, alive.
				moveTaskToBack(true);
			}
			// Returning true consumes the Back key, so the default Back handling does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}



}
