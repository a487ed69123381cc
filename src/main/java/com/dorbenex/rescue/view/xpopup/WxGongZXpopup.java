/*
 * Center popup showing a message and a QR code image produced by QrCodeUtils.createImage from
 * qrCodeUrl, the target view and a logo bitmap. Confirm reports onSuccess, while cancel and the
 * close icon both report onError; each then dismisses.
 */
package com.dorbenex.rescue.view.xpopup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorbenex.rescue.utils.QrCodeUtils;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.WxCallback;

public class WxGongZXpopup extends CenterPopupView {
    private WxCallback listener;
    private ImageView qrCodeView;
    private TextView messageText;
    private String qrCodeUrl;
    private TextView confirmButton;
    private TextView cancelButton;
    private String message;
    private ImageView closeButton;

    public WxGongZXpopup(@NonNull Context context, String message,String qrCodeUrl, WxCallback listener) {
        super(context);
        this.listener = listener;
        this.message = message;
        this.qrCodeUrl = qrCodeUrl;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views are bound before any listener is set, because each setOnClickListener dereferences
        // its field.
        closeButton = findViewById(2131296536);
        qrCodeView = findViewById(2131296534);
        messageText = findViewById(2131296852);
        cancelButton = findViewById(2131296824);
        confirmButton = findViewById(2131296848);
        confirmButton.setOnClickListener(v -> {
            listener.onSuccess();
            dismiss();
        });
        // Cancel and close both call onError, so the caller cannot tell which of them the user
        // chose.
        cancelButton.setOnClickListener(v -> {
            listener.onError();
            dismiss();
        });
        closeButton.setOnClickListener(v -> {
            listener.onError();
            dismiss();
        });
        messageText.setText(message);
        // The logo is decoded from a drawable resource on each onCreate and passed with the URL
        // and target view to QrCodeUtils.
        Bitmap logo = BitmapFactory.decodeResource(getResources(), 2131558450);
        QrCodeUtils.createImage(qrCodeUrl,qrCodeView,logo);
    }
    @Override
    protected int getImplLayoutId() {
        return 2131493059;
    }
}
