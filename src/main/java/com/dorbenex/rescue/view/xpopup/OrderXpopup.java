/*
 * Shows a full-screen prompt for one incoming order, with its service, price, address, time limit,
 * remark and straight-line distance from the driver, and lets the driver accept it or close it.
 * onCreate binds the views, wires the clicks and then fills the data. Accepting first checks
 * wx_bind in the stored user info. When it is 0 the popup opens BindWxActivity and stays open;
 * otherwise the order id goes to the listener and the popup closes.
 */
package com.dorbenex.rescue.view.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.service.bean.MsgOneEntity;
import com.dorbenex.rescue.ui.login.bindwx.BindWxActivity;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.text.DecimalFormat;

import me.dorbenex.rescue.base.AppState;

import unnamed.PhotoCallback;
import unnamed.SharedSessionStore;
import unnamed.StringUtils;

//接单提示弹窗
@SuppressLint("ViewConstructor")
public class OrderXpopup extends FullScreenPopupView {
    /**
     * Kept to start the bind activity from the accept handler.
     */
    private Context appContext;
    private View acceptButton;
    private ImageView closeButton;
    private MsgOneEntity order;
    private PhotoCallback listener;
    private TextView serviceTypeText, distanceText, planPriceText, addressText, chargeTypeLabel, basePriceText, kmPriceText, timeLimitText, remarkText;
    private LinearLayout appPriceLayout, basePriceLayout;

    public OrderXpopup(@NonNull Context context, MsgOneEntity entity, PhotoCallback listener) {
        super(context);
        this.appContext = context;
        this.listener = listener;
        order = entity;
    }

    @SuppressLint("DefaultLocale")
    private void initData() {
        serviceTypeText.setText(order.getServiceTypeName());
        // The app-price block shows only when isAppPrice is 1; charge type 1 switches the label to
        // the fixed-price text and hides the base price block.
        appPriceLayout.setVisibility(order.getIsAppPrice() == 1 ? View.VISIBLE : View.GONE);
        chargeTypeLabel.setText(order.getChargeType() == 1 ? "一口价：" : "预估车费：");
        if (order.getChargeType() == 1) {
            basePriceLayout.setVisibility(View.GONE);
        } else {
            basePriceText.setText(order.getBasePrice() + "元/" + order.getBaseKm() + "公里");
            kmPriceText.setText(order.getKmPrice() + "元/公里");
        }
        planPriceText.setText(order.getPlanPrice());
        addressText.setText(order.getAddress());
        timeLimitText.setText(order.getTimeLimit() + "分钟内");
        // An empty remark leaves whatever the layout already holds in remarkText.
        if (!StringUtils.isEmpty(order.getRemark())) {
            remarkText.setText(order.getRemark());
        }

        // The distance is the straight line in metres from the position in AppState to the order's
        // lat and lng, which must parse as doubles. It is divided by 1000 and printed with at most
        // two decimals, trailing zeros dropped: 1500 metres gives 1.5km.
        DecimalFormat df = new DecimalFormat("0.##");
        LatLng carLatLong = new LatLng(AppState.latitude, AppState.longitude);
        LatLng userLatLong = new LatLng(Double.valueOf(order.getLat()), Double.valueOf(order.getLng()));
        float distance = AMapUtils.calculateLineDistance(carLatLong, userLatLong);

        distanceText.setText(df.format(distance / 1000.0f) + "km");
    }

    private void initOnClick() {
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        acceptButton.setOnClickListener(view -> {
            // wx_bind 0 opens BindWxActivity without calling the listener or dismissing, so the
            // driver can tap accept again after binding.
            if (SharedSessionStore.getInstance().getUserInfo().getWx_bind() == 0) {
                appContext.startActivity(new Intent(appContext, BindWxActivity.class));
            } else {
                listener.onSuccess(order.getId());
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        acceptButton = findViewById(R.id.accept);
        serviceTypeText = findViewById(R.id.tv_serviceType);
        distanceText = findViewById(R.id.distance);
        planPriceText = findViewById(R.id.tv_planPrice);
        addressText = findViewById(R.id.tv_address);
        closeButton = findViewById(R.id.close);
        appPriceLayout = findViewById(R.id.appPriceLayout);
        chargeTypeLabel = findViewById(R.id.chargeType);
        addressText = findViewById(R.id.tv_address);
        basePriceLayout = findViewById(R.id.basePriceLayout);
        basePriceText = findViewById(R.id.tv_basePrice);
        kmPriceText = findViewById(R.id.tv_kmPrice);
        timeLimitText = findViewById(R.id.tv_timeLimit);
        remarkText = findViewById(R.id.remarkText);

        initOnClick();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_order_xpop;
    }
}
