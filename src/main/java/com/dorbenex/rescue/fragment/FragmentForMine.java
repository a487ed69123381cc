/*
 * Personal-center tab that shows the account's name, average rating, company and accepted-order
 * count, plus review-status icons for personal and company documents. Taps on its rows open other
 * screens or a Umeng share board. newInstance hands out one shared instance, and onDestroy clears
 * it. onCreateView binds the views and builds the share listener and web media, and each onResume
 * refreshes the profile and starts the company and personal status lookups on a background thread.
 * Those lookups post their view changes through ThreadUtil.runOnUiThread, and they and the share
 * flow rely on MainActivity2020.instance already being set.
 */
package com.dorbenex.rescue.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.http.AccountTypeTask;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.util.ScreenUtil;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.view.ChangePwdActivity;
import com.dorbenex.rescue.view.MainActivity2020;
import com.dorbenex.rescue.view.MyAccount;
import com.dorbenex.rescue.view.ServiceInfoActivity;
import com.dorbenex.rescue.view.QiyeCheckActivity;
import com.dorbenex.rescue.view.DriverCarCheckActivity;
import com.applog.core.Logger;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TImage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentForMine extends Fragment implements View.OnClickListener {
    private View qiyeDateView;
    private View personalDateView;
    private View orderDateView;
    private View serviceInfoView;
    private View changePwdView;
    private View umShareView;
    private View progressView;

    private TextView companyNameText;
    private TextView ratingText;
    private TextView orderNumText;
    private TextView usernameText;
    private RatingBar ratingBar;
    /**
     * Process-wide singleton slot, written only by newInstance and cleared only by onDestroy, both
     * under the FragmentForMine.class lock.
     */
    private static FragmentForMine sInstance = null;
    private TakePhoto takePhotoManager;
    private Uri imageUri;

    private ImageView personalCheckIcon;
    private ImageView qiyeCheckIcon;
    //友盟分享回调
    UMShareListener shareListener ;
    /**
     * Assigned in onCreateView and reused for each share tap; carries the title, description and
     * logo thumbnail.
     */
    UMWeb shareMedia ;

    /**
     * Double-checked lazy creation: the outer null test skips the lock once an instance exists,
     * and the inner test stops two threads from each creating one. The same fragment is returned
     * until onDestroy empties the slot.
     */
    public static Fragment newInstance() {

        if (sInstance == null) {
            synchronized (FragmentForMine.class) {
                if (sInstance == null) {
                    sInstance = new FragmentForMine();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (FragmentForMine.class) {
            // Only the instance the slot currently holds clears it, so destroying an older
            // instance never drops a newer one that newInstance already handed out.
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied here; the
        // fragment manager attaches the returned root itself.
        View root = inflater.inflate(R.layout.fragment_fragment_for_mine, null);
        progressView = root.findViewById(R.id.progressBar);
        usernameText = (TextView) root.findViewById(R.id.username);
        ratingText = (TextView) root.findViewById(R.id.rating);
        companyNameText = (TextView) root.findViewById(R.id.companyName);
        orderNumText = (TextView) root.findViewById(R.id.orderNum);
        ratingBar = (RatingBar) root.findViewById(R.id.ratingBar);
        //修改密码
        changePwdView = root.findViewById(R.id.changePwd);
        // All six clickable rows use this fragment as their listener, and onClick tells them apart
        // by view id.
        changePwdView.setOnClickListener(this);
        //服务信息
        serviceInfoView = root.findViewById(R.id.service_info);
        serviceInfoView.setOnClickListener(this);
        //订单数据
        orderDateView = root.findViewById(R.id.order_date);
        orderDateView.setOnClickListener(this);
        //个人资料
        personalDateView = root.findViewById(R.id.personal_date);
        personalDateView.setOnClickListener(this);
        //友盟分享
        umShareView = root.findViewById(R.id.um_share);
        umShareView.setOnClickListener(this);
        //企业资料
        qiyeDateView = root.findViewById(R.id.qiye_date);
        qiyeDateView.setOnClickListener(this);
        //状态view
        qiyeCheckIcon = (ImageView) root.findViewById(R.id.icon_qiye_check);
        personalCheckIcon = (ImageView) root.findViewById(R.id.icon_personal_check);

        boolean isDebug = AppConfig.DEBUG;


        // Success and cancel show a toast on MainActivity2020.instance; errors are only logged, so the
        // user sees nothing when a share fails.
        shareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.show(MainActivity2020.instance,"成功分享");
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Logger.log("分享", t.toString());
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.show(MainActivity2020.instance,"取消了");
            }
        };
         // Built on every view creation and reused by each share tap. MainActivity2020.instance must
         // already be set, because the thumbnail is loaded through it.
         shareMedia = new UMWeb(
                "http://m.rescue.example/site/reg");
        UMImage thumb = new UMImage(MainActivity2020.instance, R.drawable.logo_new);

        shareMedia.setTitle("示例道路服务");
        shareMedia.setThumb(thumb);
        shareMedia.setDescription("一个牛逼的救援平台");
        return root;
    }

    @Override
    public void onResume() {
        // The spinner is shown again on every resume because the profile is requested anew each
        // time the fragment returns.
        super.onResume();
        //进度条可见
        progressView.setVisibility(View.VISIBLE);
        //加载个人中心信息
        new GetRequestTask(getActivity().getApplicationContext(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                Log.d("userinfo", response.toString());
                // The spinner is hidden on success and on failure.
                progressView.setVisibility(View.GONE);
                try {
                    // A body that is not a JSON object throws JSONException; the catch then leaves
                    // every field as it was, though the spinner is already hidden.
                    JSONObject json = new JSONObject(response.toString());
                    String username = ScreenUtil.getString(json, "username");
                    // A null or empty username keeps whatever the view already shows instead of
                    // blanking it.
                    if (username != null && !"".equals(username))
                        usernameText.setText(username);
                    // A missing average counts as 0. Because a float is appended, an average of 4
                    // shows "4.0分", and 4.5 shows "4.5分" with four and a half stars.
                    float average = (float) json.optDouble("average", 0);
                    ratingBar.setRating(average);
                    ratingText.setText(average + "分");
                    String company = ScreenUtil.getString(json, "company_name");
                    // Unlike the username, the company name is written even when it comes back
                    // null or empty, which clears the field.
                    companyNameText.setText(company);
                    // A missing total_accepted shows "0".
                    int total = json.optInt("total_accepted", 0);
                    orderNumText.setText((total + ""));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Object response) {
                progressView.setVisibility(View.GONE);
                ToastUtil.show(MainActivity2020.instance, "加载失败");
            }
        }).execute(AppConfig.USER_INFO_URL);
        //检测公司信息认证
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                checkCompanyVerified();
                //检测个人资料上传状态
                loadPersonalCheckStatus();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through and are ignored.
        switch (v.getId()) {
            //服务信息
            case R.id.service_info:
                Intent intent = new Intent(getActivity().getApplicationContext(), ServiceInfoActivity.class);
                intent.putExtra("mine", true);//带入这个数据、为了区分界面。
                startActivity(intent);
                break;

            //订单数据
            case R.id.order_date:
                startActivity(new Intent(getActivity().getApplicationContext(), MyAccount.class));
                break;

            //个人资料
            case R.id.personal_date:
              // After loadPersonalCheckStatus sees status 3, the row is no longer clickable, so
              // taps stop reaching this case.
              startActivity(new Intent(getActivity().getApplicationContext(), DriverCarCheckActivity.class));
                break;

            //企业资料
            case R.id.qiye_date:
                // Likewise, after loadQiyeCheckStatus sees status 3, taps on the company row stop
                // reaching this case.
                startActivity(new Intent(getActivity().getApplicationContext(), QiyeCheckActivity.class));
                break;

            //修改密码
            case R.id.changePwd:
                startActivity(new Intent(getActivity().getApplicationContext(), ChangePwdActivity.class));
                break;

            //友盟分享
            case R.id.um_share:
                // 调取真正的分享 界面

                new ShareAction(MainActivity2020.instance).withMedia(shareMedia)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS)
                        .setCallback(shareListener)
                        .open();
                break;
        }

    }

    /**
     * 检测选择照片结果
     * @param images
     */
    private void showPhotoResult(ArrayList<TImage> images) {
        // Only the first image is logged; an empty list throws IndexOutOfBoundsException.
        Logger.log("照片测试",images.get(0).getOriginalPath());
    }

    /**
     * 检测企业认证状态，企业审核通过才有企业资料按钮
     */
    private void checkCompanyVerified(){
        // Only a result of 1 reveals the company row and chains into loadQiyeCheckStatus. Any
        // other value, a request failure or a body without an integer result leaves the row's
        // visibility and icon untouched.
        new AccountTypeTask(MainActivity2020.instance, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    int result = json.getInt("result");
                    if (result == 1) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                qiyeDateView.setVisibility(View.VISIBLE);
                            }
                        });
                        // Called straight from the callback, not from the UI runnable, so the
                        // company status request does not wait for the row to be shown.
                        loadQiyeCheckStatus();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object response) {

            }
        }).execute(AppConfig.ACCOUNT_TYPE_URL);
    }

    private void loadPersonalCheckStatus(){
        new GetRequestTask(MainActivity2020.instance, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                Logger.log("个人资料是否上传:",response.toString());
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // getInt throws JSONException when result is missing or not numeric; the catch
                    // below then leaves the icon unchanged.
                    final int status = json.getInt("result");
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Codes map 0 to qiye_uncheck, 1 to qiye_checking, 2 to
                            // qiye_check_failed and 3 to qiye_checked, and the personal icon
                            // reuses these company drawables. Any other code changes nothing.
                            switch (status){
                                case 0:
                                    personalCheckIcon.setImageResource(R.drawable.qiye_uncheck);
                                    break;
                                case 1:
                                    personalCheckIcon.setImageResource(R.drawable.qiye_checking);
                                    break;
                                case 2:
                                    personalCheckIcon.setImageResource(R.drawable.qiye_check_failed);
                                    break;
                                case 3:
                                    // Clickability stays off until onCreateView builds a fresh
                                    // row, because setOnClickListener makes a view clickable
                                    // again.
                                    personalCheckIcon.setImageResource(R.drawable.qiye_checked);
                                    //已经上传过就不能再传了
                                    personalDateView.setClickable(false);
                                    break;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the personal icon and the row's clickability as they were.
            @Override
            public void onFailure(Object response) {

            }
        }).execute(AppConfig.URL_PERSONAL_CHECK);
    }

    private void loadQiyeCheckStatus() {
        new GetRequestTask(MainActivity2020.instance, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                Logger.log("查询企业审核:", response.toString());
                try {
                    JSONObject json = new JSONObject(response.toString());
                    final int status = json.getInt("result");
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same code-to-icon mapping as loadPersonalCheckStatus, applied to the
                            // company icon and row. It is reached only after checkCompanyVerified
                            // saw result 1.
                            switch (status) {
                                case 0:
                                    qiyeCheckIcon.setImageResource(R.drawable.qiye_uncheck);
                                    break;
                                case 1:
                                    qiyeCheckIcon.setImageResource(R.drawable.qiye_checking);
                                    break;
                                case 2:
                                    qiyeCheckIcon.setImageResource(R.drawable.qiye_check_failed);
                                    break;
                                case 3:
                                    qiyeCheckIcon.setImageResource(R.drawable.qiye_checked);
                                    //已经上传过就不能再传了
                                    qiyeDateView.setClickable(false);
                                    break;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the company icon and the row's clickability as they were.
            @Override
            public void onFailure(Object response) {

            }
        }).execute(AppConfig.URL_COMPANY_CHECK);
    }
}
