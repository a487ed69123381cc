/*
 * Shows the signed-in user's profile screen and routes taps from it to other screens, to WeChat
 * binding and to sharing. The profile covers name, rating, company, accepted-order count, order
 * totals, WeChat avatar, and the personal and enterprise verification states. onCreate only binds
 * views and builds the share content, while every onResume refetches all of the data. The
 * user-info request updates views in its own callback. Three loaders started from a background
 * thread post their view changes back through ThreadUtil.runOnUiThread, and the enterprise status
 * is fetched only after the account-type request passes its check. WeChat binding is a Umeng
 * authorization followed by a POST of the returned ids and avatar URL.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.http.AccountTypeTask;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.logging.core.Logger;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TImage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own entries, and onClick dispatches on the tapped view's id.
 */
public class MineActivity2020 extends Activity implements View.OnClickListener {

    private TakePhoto takePhoto;

    private Context context;
    private RatingBar ratingBar;
    private TextView ratingText;
    private View progressBar;
    private Uri photoUri;
    /**
     * qiyeDateView is made visible only from loadEnterpriseAuth, and both verification entries can
     * be made unclickable once their status reads approved.
     */
    private View changePwdView, serviceInfoView, orderDateView, personalDateView, qiyeDateView;
    private TextView usernameText, companyNameText, orderNumText;
    private ImageView qiyeCheckIcon, personalCheckIcon;
    private ImageView settingIcon, backIcon, bindWeixinStatusIcon, avatarImage;
    private View umShareView, weixinBindView;
    private TextView allMoneyText, allOrderText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine2020);
        // Kept so the anonymous callbacks below can pass the activity to ToastUtil and Glide.
        context = this;
        progressBar = findViewById(R.id.progressBar);
        usernameText = findViewById(R.id.username);
        ratingText = findViewById(R.id.rating);
        companyNameText = findViewById(R.id.companyName);
        orderNumText = findViewById(R.id.orderNum);
        bindWeixinStatusIcon = findViewById(R.id.bindweixin_status);
        avatarImage = findViewById(R.id.iv_headima);

        ratingBar = findViewById(R.id.ratingBar);
        changePwdView = findViewById(R.id.changePwd);
        changePwdView.setOnClickListener(this);
        serviceInfoView = findViewById(R.id.service_info);
        serviceInfoView.setOnClickListener(this);
        orderDateView = findViewById(R.id.order_date);
        orderDateView.setOnClickListener(this);
        personalDateView = findViewById(R.id.personal_date);
        personalDateView.setOnClickListener(this);
        umShareView = findViewById(R.id.um_share);
        umShareView.setOnClickListener(this);
        weixinBindView = findViewById(R.id.weixin_bind);
        weixinBindView.setOnClickListener(this);


        qiyeDateView = findViewById(R.id.qiye_date);
        qiyeDateView.setOnClickListener(this);

        qiyeCheckIcon = findViewById(R.id.icon_qiye_check);
        personalCheckIcon = findViewById(R.id.icon_personal_check);

        settingIcon = findViewById(R.id.iv_setting);
        settingIcon.setOnClickListener(this);

        backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        allMoneyText=findViewById(R.id.tv_allmoney);
        allOrderText=findViewById(R.id.tv_allorder);


        boolean isDebug = AppConfig.DEBUG;
        // Successful and cancelled shares show a toast, while errors are only logged and the user
        // gets no message.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.show(context, "成功分享");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Logger.debug("分享", throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.show(context, "取消了");

            }
        };
        // The share content is built once here and reused by every tap on the share entry.
        shareMedia = new UMWeb("http://m.rescueapp.example/site/reg");
        UMImage thumb = new UMImage(context, R.drawable.logo_new);
        shareMedia.setTitle("路通助手");
        shareMedia.setThumb(thumb);
        shareMedia.setDescription("一个牛逼的救援平台");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The spinner is shown on every resume and hidden by either callback, so a failed request
        // never leaves it spinning.
        progressBar.setVisibility(View.VISIBLE);
        new GetRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                Log.d("userinfo", o.toString());
                progressBar.setVisibility(View.GONE);

                // Views are touched directly here. The loaders started on the background thread
                // below post their view updates through ThreadUtil.runOnUiThread instead.
                try {
                    JSONObject json = new JSONObject(o.toString());
                    String username = ScreenUtil.getString(json, "username");
                    // An empty or absent username leaves whatever text the view already had,
                    // unlike companyName below, which is set unconditionally.
                    if (username != null && !"".equals(username))
                        usernameText.setText(username);

                    // A missing or non-numeric average falls back to 0. For example, 4.5 sets the
                    // bar to 4.5 and the label to "4.5分".
                    double average = json.optDouble("average", 0);
                    float averagef = (float) average;
                    ratingBar.setRating(averagef);
                    ratingText.setText(averagef + "分");

                    String companyName = ScreenUtil.getString(json, "company_name");
                    companyNameText.setText(companyName);

                    // A missing total_accepted shows as "0".
                    int orderNum = json.optInt("total_accepted", 0);
                    orderNumText.setText("" + orderNum);

                    String avatarUrl = ScreenUtil.getString(json, "wx_image");
                    // A non-empty wx_image is taken to mean WeChat is already bound, so the bind
                    // marker is hidden and the avatar is loaded with Glide. When the field is
                    // absent, both are left untouched.
                    if (avatarUrl != null && !avatarUrl.isEmpty()) {
                        Logger.debug("userinfo微信头像", avatarUrl);
                        bindWeixinStatusIcon.setVisibility(View.GONE);
                        Glide.with(context).load(avatarUrl).into(avatarImage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Object o) {
                progressBar.setVisibility(View.GONE);
            }
        }).execute(AppConfig.USER_INFO_URL);
        // The three loaders start in this order inside one runnable. loadEnterpriseAuth triggers
        // loadEnterpriseCheck itself, so that check is not listed here.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                loadEnterpriseAuth();
                loadPersonalCheck();
                loadOrderStats();
            }
        });

    }

    /**
     * Fetches the user's order count and money total for the two summary labels, and changes
     * nothing when the request fails.
     */
    private void loadOrderStats() {
        new GetRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                Logger.info("userinfo", o.toString());

                try {
                    final JSONObject obj = new JSONObject(o.toString());
                    // getInt throws JSONException when result, num or money is missing, and the
                    // catch below then only prints it. Any result other than 1 leaves both labels
                    // as they were.
                    int result = obj.getInt("result");
                    if (result == 1) {
                        final int num = obj.getInt("num");
                        final double money = obj.getDouble("money");
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example, num 12 and money 350.5 display as "12单" and
                                // "350.5元".
                                allOrderText.setText(num + "单");
                                allMoneyText.setText(money + "元");
                            }
                        });
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Object o) {

            }
        }).execute(AppConfig.orderStatsUrl);

    }


    @Override
    public void onClick(View v) {
        // Each branch opens one target screen or flow, and ids that are not listed fall through to
        // default and are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                Intent sIntent = new Intent(context, SettingActivity2020.class);
                startActivity(sIntent);
                break;
            case R.id.service_info:
                Intent i = new Intent(context, ServiceInfoActivity.class);
                // The target screen receives a boolean "mine" extra set to true.
                i.putExtra("mine", true);
                startActivity(i);
                break;
            case R.id.order_date:
                startActivity(new Intent(context, MyAccount.class));
                break;
            case R.id.personal_date:
                Intent intent = new Intent(context, DriverCarCheckActivity.class);
                startActivity(intent);

                break;
            case R.id.qiye_date:
                startActivity(new Intent(context, QiyeCheckActivity.class));
                break;
            case R.id.changePwd:
                Intent changeIntent = new Intent(context, ChangePwdActivity.class);
                startActivity(changeIntent);
                break;
            case R.id.weixin_bind:
                // Asks Umeng for the WeChat profile of the current user. Only onComplete continues
                // on to the server bind, while errors and cancels just show a toast.
                UMShareAPI.get(MineActivity2020.this).getPlatformInfo(MineActivity2020.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // only the keys are logged, the map carries access tokens
                        Logger.debug("微信登陆:", map.keySet().toString());
                        // Any key absent from the map yields null, and bindWeixin sends that null
                        // value on as its parameter.
                        String openid = map.get("openid");
                        String unionId = map.get("unionid");
                        String image = map.get("profile_image_url");
                        bindWeixin(openid, unionId, image);

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        ToastUtil.show(context, "绑定失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ToastUtil.show(context, "绑定取消");
                    }
                });
                break;
            case R.id.um_share:
                // Opens the share panel with four targets, sending the content built in onCreate
                // and reporting through shareListener.
                new ShareAction(MineActivity2020.this)

                        .withMedia(shareMedia)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS)

                        .setCallback(shareListener).open();
                break;
            default:
                break;
        }
    }

    /**
     * Logs the original path of the first image, so the list must hold at least one entry or
     * get(0) throws.
     */
    private void showPickedPhotos(ArrayList<TImage> result) {
        Logger.debug("照片测试", result.get(0).getOriginalPath());
    }

    /**
     * 查询账号类型，企业账号时显示企业资料入口并读取企业审核状态
     */

    private void loadEnterpriseAuth() {
        // The account-type request decides whether the enterprise entry appears at all.
        new AccountTypeTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    Logger.debug("TAG", o.toString());
                    JSONObject obj = new JSONObject(o.toString());

                    // The branch runs when result is 1, or for any result while AppConfig.DEBUG is
                    // true.
                    if (obj.getInt("result") == 1 || AppConfig.DEBUG) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                qiyeDateView.setVisibility(View.VISIBLE);
                            }
                        });

                        // Called here rather than from onResume so the enterprise status is only
                        // requested after the account-type check has passed.
                        loadEnterpriseCheck();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object o) {

            }
        }).execute(AppConfig.ACCOUNT_TYPE_URL);

    }

    /*
    读取个人信息认证状态
     */
    private void loadPersonalCheck() {
        new GetRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                Logger.debug("个人资料是否上传:", o.toString());
                try {
                    JSONObject obj = new JSONObject(o.toString());
                    // getInt throws when result is absent, which is caught below and leaves the
                    // icon unchanged.
                    final int result = obj.getInt("result");
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Values 0 to 3 each pick an icon, and any other value falls through
                            // the switch, leaving the icon as it was.
                            switch (result) {
                                case 0://未认证
                                    personalCheckIcon.setImageResource(R.drawable.geren_weirenzheng);

                                    break;
                                case 1://审核中
                                    personalCheckIcon.setImageResource(R.drawable.qiye_checking);

                                    break;
                                case 2://审核失败
                                    personalCheckIcon.setImageResource(R.drawable.qiye_check_failed);

                                    break;
                                case 3://审核通过
                                    personalCheckIcon.setImageResource(R.drawable.qiye_checked);
                                    // Once the personal record is approved, the entry stops
                                    // reacting to taps, and nothing in this activity makes it
                                    // clickable again.
                                    personalDateView.setClickable(false);
                                    break;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Object o) {

            }
        }).execute(AppConfig.URL_PERSONAL_CHECK);
    }

//读取企业资料是否审核

    private void loadEnterpriseCheck() {
        // Uses the same 0 to 3 status mapping as loadPersonalCheck, applied to the enterprise icon
        // and entry.
        new GetRequestTask(context, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                Logger.debug("查询企业审核:", o.toString());
                try {
                    JSONObject obj = new JSONObject(o.toString());
                    final int result = obj.getInt("result");
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (result) {
                                case 0://未认证
                                    qiyeCheckIcon.setImageResource(R.drawable.geren_weirenzheng);

                                    break;
                                case 1://审核中
                                    qiyeCheckIcon.setImageResource(R.drawable.qiye_checking);

                                    break;
                                case 2://审核失败
                                    qiyeCheckIcon.setImageResource(R.drawable.qiye_check_failed);

                                    break;
                                case 3://审核通过
                                    qiyeCheckIcon.setImageResource(R.drawable.qiye_checked);
                                    // Once the enterprise record is approved, its entry no longer
                                    // opens QiyeCheckActivity for the rest of this activity's
                                    // life.
                                    qiyeDateView.setClickable(false);
                                    break;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object o) {

            }
        }).execute(AppConfig.URL_COMPANY_CHECK);
    }

    //微信绑定

    private void bindWeixin(String openId, String unionId, final String avatarUrl) {
        // The three WeChat values go to the server under these keys, including any that came back
        // null from authorization.
        Map<String, String> param = new HashMap<>();
        param.put("wx_openid", openId);
        param.put("wx_unionid", unionId);
        param.put("wx_image", avatarUrl);
        new PostRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                Logger.debug("微信绑定", o.toString());

                try {
                    JSONObject obj = new JSONObject(o.toString());
                    // optInt returns 0 when result is missing, so a reply without that field takes
                    // the failure branch.
                    int res = obj.optInt("result");
                    if (res == 1) {
                        ToastUtil.show(context, "绑定成功");
                        // On success the avatar and bind marker are updated immediately from the
                        // authorized profile image, without waiting for the next onResume.
                        Glide.with(context).load(avatarUrl).into(avatarImage);
                        bindWeixinStatusIcon.setVisibility(View.GONE);
                    } else {
                        // The failure toast appends the server's msg field, which optString turns
                        // into an empty string when absent.
                        ToastUtil.show(context, "绑定失败," + obj.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object o) {

            }
        }).execute(AppConfig.bindWeixinUrl, param);

    }

    /**
     * Assigned in onCreate and read only by the um_share branch of onClick.
     */
    UMWeb shareMedia;
    UMShareListener shareListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to UMShareAPI, which the WeChat authorization and share
        // flows started from this screen need in order to complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Logger.debug("IDtest", "requestCode=" + requestCode + "resultCode=" + resultCode);
    }
}
