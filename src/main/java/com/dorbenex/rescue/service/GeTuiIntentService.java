/*
 * Turns push SDK callbacks into in-app order events. The client id the SDK reports is bound as the
 * push alias, and JjSosLongService sends the same id in its getuicid header. onReceiveMessageData
 * parses the payload as JSON and picks a branch by msg_type. Each branch reads the data field with
 * the shared Gson instance and, if the order id is non-empty, posts the object on a LiveEventBus
 * key and plays a sound. The remaining callbacks do nothing.
 */
package com.dorbenex.rescue.service;

import android.content.Context;

import com.dorbenex.rescue.app.AppApplication;
import com.dorbenex.rescue.service.bean.MsgOneEntity;
import com.dorbenex.rescue.service.bean.OrderCloseEntity;
import com.dorbenex.rescue.utils.SoundPlayer;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        // Runs each time the SDK reports a client id, binding that same string as the alias.
        PushManager.getInstance().bindAlias(context, s);
    }

    /**
     * 透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // A message with no payload is ignored; otherwise the bytes are decoded with the platform
        // default charset, which is UTF-8 on Android.
        byte[] payload = gtTransmitMessage.getPayload();
        if (payload == null) {
            return;
        }
        String data = new String(payload);
        LogUtils.i("GTIntentService", data);
        try {
            String msgType;
            JSONObject obj;
            obj = new JSONObject(data);
            // getString throws JSONException when msg_type is absent and coerces a number, so 1
            // and "1" both match case "1"; an unknown type falls through the switch with no
            // effect.
            msgType = obj.getString("msg_type");
            switch (msgType) {
                case "1":
                    String msg1Str = obj.getString("data");
                    MsgOneEntity msgOne = AppApplication.gson.fromJson(msg1Str, MsgOneEntity.class);
                    // Without an order id nothing is posted or played; the user sees a short toast
                    // instead.
                    if(!StringUtils.isEmpty(msgOne.getId())){
                        LiveEventBus.get("ORDER_NEW_TOKEN").post(msgOne);
                        // is_throw 1 plays sound 2; any other value, including a missing key that
                        // Gson leaves at 0, plays sound 1.
                        SoundPlayer.getInstance().PlaySound(msgOne.getIsThrow()==1?2:1);
                    }else{
                        ToastUtils.showShort("订单id为空");
                    }
                    break;
                // Types 2, 3 and 4 all use OrderCloseEntity and differ only in key and sound: 2
                // posts ORDER_CANCEL_TOKEN with sound 3, 3 posts ORDER_EMPTY_TOKEN with sound 5, 4
                // posts ORDER_REFRESH_TOKEN with sound 4.
                case "2":
                    String msg2Str = obj.getString("data");
                    OrderCloseEntity msg2 = AppApplication.gson.fromJson(msg2Str, OrderCloseEntity.class);
                    if(!StringUtils.isEmpty(msg2.getId())){
                        LiveEventBus.get("ORDER_CANCEL_TOKEN").post(msg2);
                        SoundPlayer.getInstance().PlaySound(3);
                    }else{
                        ToastUtils.showShort("订单id为空");
                    }
                    break;
                case "3":
                    String msg3Str = obj.getString("data");
                    OrderCloseEntity msg3 = AppApplication.gson.fromJson(msg3Str, OrderCloseEntity.class);
                    if(!StringUtils.isEmpty(msg3.getId())){
                        LiveEventBus.get("ORDER_EMPTY_TOKEN").post(msg3);
                        SoundPlayer.getInstance().PlaySound(5);
                    }else{
                        ToastUtils.showShort("订单id为空");
                    }
                    break;
                case "4":
                    String msg4Str = obj.getString("data");
                    OrderCloseEntity msg4 = AppApplication.gson.fromJson(msg4Str, OrderCloseEntity.class);
                    if(!StringUtils.isEmpty(msg4.getId())){
                        LiveEventBus.get("ORDER_REFRESH_TOKEN").post(msg4);
                        SoundPlayer.getInstance().PlaySound(4);
                    }else{
                        ToastUtils.showShort("订单id为空");
                    }
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing data key only prints a stack trace, and no event is
            // posted.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }
}
