/*
 * Shows a bottom sheet with the fields of one order detail entity, plus two controls that only
 * dismiss it. onCreate binds every view first, then initOnClick wires the dismiss text and the
 * close icon. Then initView fills the text and hides parts depending on the charge type, the
 * payment text and the service type. Both helpers read the fields that onCreate sets, so they must
 * not run before it.
 */
package com.dorbenex.rescue.view.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.entity.OrderDetailEntity;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.StringUtils;

//订单详情
public class OrderDetailsXpopup extends BottomPopupView {
    private ImageView closeButton;
    private TextView dismissText, serviceTypeText, planPriceText, planKmText, addressText, destAddressText, basePriceText, kmPriceText, carPayText, chargeTypeLabel;
    private OrderDetailEntity orderDetail;
    private LinearLayout extraInfoLayout;
    private View divider1, divider2, divider3;

    public OrderDetailsXpopup(@NonNull Context context, OrderDetailEntity entity) {
        super(context);
        orderDetail = entity;
    }

    private void initOnClick() {
        dismissText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void initView() {
        serviceTypeText.setText(orderDetail.getService_type_name());
        planPriceText.setText(orderDetail.getPlan_price());
        addressText.setText(orderDetail.getAddress());
        destAddressText.setText(orderDetail.getDest_addr());
        // Charge type 1 gets the fixed-price label and hides the base and per-km price rows; any
        // other value shows them with the filled text.
        chargeTypeLabel.setText(orderDetail.getCharge_type() == 1 ? "一口价(元)" : "预估车费(元)");

        if (orderDetail.getCharge_type() == 1) {
            basePriceText.setVisibility(View.GONE);
            kmPriceText.setVisibility(View.GONE);
        } else {
            // For example, base price 50 and base km 10 read 50元/10公里; the values are joined as
            // the entity returns them.
            basePriceText.setText(orderDetail.getBase_price() + "元/" + orderDetail.getBase_km() + "公里");
            kmPriceText.setText("超出部分" + orderDetail.getKm_price() + "元/公里");
        }

        // An empty payment text hides the row instead of showing a blank line.
        if (!StringUtils.isEmpty(orderDetail.getCar_pay())) {
            carPayText.setText(orderDetail.getCar_pay());
        } else {
            carPayText.setVisibility(View.GONE);
        }

        // Service types above 1 hide the destination, its dividers and the extra info block, and
        // skip the planned distance. Types 1 and below format plan km with one decimal in the
        // default locale, so 12.36 shows as 12.4. The value must parse as a double, or parseDouble
        // throws.
        if (orderDetail.getService_type() > 1) {
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            destAddressText.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            extraInfoLayout.setVisibility(View.GONE);
        } else {
            planKmText.setText(String.format("%.1f", Double.parseDouble(orderDetail.getPlan_km())));
        }

        // A negative type also hides the third divider and the extra info, on top of the distance
        // already set above.
        if (orderDetail.getService_type() < 0) {
            divider3.setVisibility(View.GONE);
            extraInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        dismissText = findViewById(R.id.dismiss);
        divider3 = findViewById(R.id.divider3);
        extraInfoLayout = findViewById(R.id.extraInfoLayout);
        closeButton = findViewById(R.id.close);
        serviceTypeText = findViewById(R.id.serviceType);
        planPriceText = findViewById(R.id.planPrice);
        planKmText = findViewById(R.id.planKM);
        addressText = findViewById(R.id.address);
        destAddressText = findViewById(R.id.destAddress);
        basePriceText = findViewById(R.id.basePrice);
        kmPriceText = findViewById(R.id.kmPrice);
        carPayText = findViewById(R.id.carPay);
        chargeTypeLabel = findViewById(R.id.chargeType);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
        initOnClick();
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_order_details;
    }
}
