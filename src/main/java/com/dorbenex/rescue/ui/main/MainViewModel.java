/*
 * Holds the home screen's logic: a logout listener and a check of the driver's latest order that
 * decides which order screen to reopen. The logout handler is registered from the constructor. It
 * wipes stored photo, offline and session data, cancels notifications, exits the app's activities
 * through the app manager, and starts the app's launch intent. lastOrder is called by the activity
 * on each resume. When the request fails, it falls back to the offline photo screen if an offline
 * order is stored. When it succeeds, it maps the order's status to a screen and sets the shared
 * AppState.isOrderInProgress flag.
 */
package com.dorbenex.rescue.ui.main;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dorbenex.rescue.entity.LastOrderEntity;
import com.dorbenex.rescue.ui.me.messenger.MessengerActivity;
import com.dorbenex.rescue.ui.order.autograph.AutographActivity;
import com.dorbenex.rescue.ui.order.complete.CompleteDetailsActivity;
import com.dorbenex.rescue.ui.order.conduct.OrderConductActivity;
import com.dorbenex.rescue.ui.order.photograph.PhotographActivity;
import com.dorbenex.rescue.ui.order.photograph.next.PhotographNextActivity;
import com.dorbenex.rescue.ui.order.photograph.offline.OfflinePhotoActivity;

import me.dorbenex.rescue.base.AppHelper;
import me.dorbenex.rescue.base.AppState;
import me.dorbenex.rescue.base.BaseViewModel;

import unnamed.AppContext;
import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.Messenger;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;
import unnamed.StringUtils;

public class MainViewModel extends BaseViewModel<AppRepository> {
    public ObservableField<Boolean> isLoading = new ObservableField<>(false);

    public MainViewModel(@NonNull Application application, AppRepository repository) {
        super(application, repository);
        new EmptyHolder();
        // Registration is keyed by this instance and the "OUT_LOGIN_TOKEN" token, and it happens
        // once per view model.
        initMessenger();
    }

    public static class EmptyHolder {

    }

    // 点击
    public BindingCommand messengerCommand = new BindingCommand(() -> {
        startActivity(MessengerActivity.class);
    });

    public void initMessenger() {
        //注册消息
        Messenger.getDefault().register(this, "OUT_LOGIN_TOKEN", () -> {
            // Both photo sets, the offline state and the offline order id are blanked. After that,
            // lastOrder's offline checks fail, so the next login does not reopen the offline photo
            // screen. The token and user info are cleared last.
            model.saveLocalPhoto("");
            model.saveOrderPhoto("");
            model.savePhotoLng("");
            model.savePhotoLat("");
            model.saveLocalPhotoNext("");
            model.saveOrderPhotoNext("");
            model.savePhotoNextLng("");
            model.savePhotoNextLat("");
            model.saveOffline(false);
            model.saveOfflineOrderId("");
            model.saveOfflineLocPho("");
            model.saveOfflinePhoto("");
            model.saveOfflinePhoLng("");
            model.saveOfflinePhoLat("");
            model.saveToken("");
            model.saveUserInfo(null);
            NotificationManager manager = (NotificationManager) AppContext.getContext().
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes every notification this app has posted.
            manager.cancelAll();
            // The flag is cleared before the exit, so the order-waiting jump in MainActivity stays
            // off until login sets it again.
            AppState.isLoggedIn = false;
            AppHelper.getAppManager().AppExit();
            // The launch intent is started from the application context, so the entry screen
            // appears again after all activities were closed.
            Intent intent = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppContext.getContext().startActivity(intent);
        });
    }

    public void lastOrder() {
        // doOnSubscribe takes this view model as a Consumer of the Disposable, so the view model
        // receives the subscription handle.
        model.lastOrderGet()
                .compose(RxSchedulers.schedulersTransformer())
                .doOnSubscribe(this)
                .subscribe(new ResultObserver<LastOrderEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request still resumes an offline order when the offline flag is
                        // set and an order id is stored, so photos captured without network can be
                        // finished.
                        if (model.isOffline() && !StringUtils.isEmpty(model.getOfflineOrderId())) {
                            AppState.isOrderInProgress = true;
                            startActivity(OfflinePhotoActivity.class);
                        }
                    }

                    @Override
                    public void onResult(LastOrderEntity entity) {
                        // Both the order id and the status must be non-empty. Otherwise the flag
                        // is cleared and no screen opens.
                        if (!StringUtils.isEmpty(entity.getOrder_id()) && !StringUtils.isEmpty(entity.getStatus())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", entity.getOrder_id());
                            // An empty fee above 0 wins over any status and opens the next-photo
                            // screen with orderType 2. This path returns before isOrderInProgress is
                            // changed.
                            if (entity.getEmpty_fee() > 0) {
                                bundle.putInt("orderType", 2);
                                startActivity(PhotographNextActivity.class, bundle);
                                return;
                            }

                            // This first switch only sets isOrderInProgress. An unlisted status
                            // clears it and returns without navigating.
                            switch (entity.getStatus()) {
                                case "3":
                                    // When no offline order is stored, status "3" falls through to
                                    // the shared case, and the second switch then opens
                                    // OrderConductActivity, just as for "6".
                                    if (model.isOffline() && !StringUtils.isEmpty(model.getOfflineOrderId())) {
                                        AppState.isOrderInProgress = true;
                                        startActivity(OfflinePhotoActivity.class);
                                        return;
                                    }
                                case "6":
                                case "4":
                                case "21":
                                case "31":
                                case "32":
                                    AppState.isOrderInProgress = true;
                                    break;
                                default:
                                    AppState.isOrderInProgress = false;
                                    return;
                            }
                            // Only the six listed statuses reach this point, so exactly one screen
                            // opens. For example, "21" has set the flag to true and now opens the
                            // next-photo screen with orderType 1, whereas a positive empty fee
                            // uses orderType 2.
                            switch (entity.getStatus()) {
                                case "3":
                                case "6":
                                    startActivity(OrderConductActivity.class, bundle);
                                    break;
                                case "4":
                                    startActivity(PhotographActivity.class, bundle);
                                    break;
                                case "21":
                                    bundle.putInt("orderType", 1);
                                    startActivity(PhotographNextActivity.class, bundle);
                                    break;
                                case "31":
                                    startActivity(AutographActivity.class, bundle);
                                    break;
                                case "32":
                                    startActivity(CompleteDetailsActivity.class, bundle);
                                    break;
                            }
                        } else {
                            AppState.isOrderInProgress = false;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

}
