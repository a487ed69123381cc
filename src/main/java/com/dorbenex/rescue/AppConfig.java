package com.dorbenex.rescue;

import android.os.AsyncTask;

import com.dorbenex.rescue.app.ServerConfig;

import java.util.concurrent.Executor;

/**
 * Settings of the older screens (view/*, fragment/*, locationservicedemo/*): the debug flags, the
 * executor their AsyncTasks run on, and the URLs of the legacy "v1/..." API. Every URL is built on
 * baseUrl, which starts as ServerConfig.baseUrl(); switchServer moves them all to another base.
 * URLs with "%s" take the order id (or the values named in the query) through String.format.
 */
public class AppConfig {

    /** Debug build: shows the test entries, skips some account checks, uses debug_versioncode. */
    public static boolean DEBUG = false;

    /** Set once the hidden seven-tap switch on the about screen has moved the app to the test server. */
    public static boolean isTestServer = false;

    /**
     * The manifest's signature permission that the runtime receivers ask of senders below Android 13,
     * where RECEIVER_NOT_EXPORTED is not there: only this app's own broadcasts reach them.
     */
    public static final String PRIVATE_BROADCAST = "com.dorbenex.rescue.PRIVATE_BROADCAST";

    /** Runs the legacy AsyncTasks (executeOnExecutor). */
    public static final Executor EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;

    /** The test server is the stand-in server. */
    public static String testServerUrl = ServerConfig.baseUrl();

    public static String baseUrl;

    // user and account
    public static String USER_INFO_URL, UPDATE_STATUS_URL, WORK_STATUS_URL, ONLINE_URL, OFFLINE_URL,
            NOTE_STATUS_URL, ACCOUNT_TYPE_URL, ACCOUNT_ROLE_URL, URL_PERSONAL_CHECK, URL_COMPANY_CHECK,
            DRIVER_CHECK_URL, CHECK_URL, BALANCE_URL, WITHDRAW_URL, ACCOUNT_STATISTICS_URL, orderStatsUrl,
            bindWeixinUrl, logoutUrl, CHANGE_PWD_URL, UPLOAD_TOKEN_URL;

    // orders
    public static String ORDER_LIST_URL, ORDER_HISTORY_URL, RESERVE_ORDER_URL, ACCEPT_ORDER_URL, ORDER_INFO_URL,
            ORDER_STATUS_URL, CHECK_SIGNATURE_URL, SIGNATURE_URL, CANCEL_ORDER_URL, CLOSE_ORDER_URL, SUBMIT_ARRIVE_URL,
            START_SERVICE_URL, SUBMIT_FINISH_URL, UPLOAD_PHOTOS_URL, endPhotoUrl, CLOUD_PHOTO_UPLOAD_URL,
            PHOTO_UPLOAD_URL, addBatteryUrl;

    static {
        switchServer(ServerConfig.baseUrl());
    }

    /** Points every URL at the server whose base URL (ending in "/") is given. */
    public static void switchServer(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
        String v1 = baseUrl + "v1/";
        USER_INFO_URL = v1 + "user/user-info";
        UPDATE_STATUS_URL = v1 + "user/update-status";
        WORK_STATUS_URL = v1 + "user/work-status";
        ONLINE_URL = v1 + "user/start-work";
        OFFLINE_URL = v1 + "user/stop-work";
        NOTE_STATUS_URL = v1 + "user/has-message";
        ACCOUNT_TYPE_URL = v1 + "user/account-type";
        ACCOUNT_ROLE_URL = v1 + "user/account-role";
        URL_PERSONAL_CHECK = v1 + "user/personal-check";
        URL_COMPANY_CHECK = v1 + "user/company-check";
        DRIVER_CHECK_URL = v1 + "user/driver-register-submit";
        CHECK_URL = v1 + "user/company-register-submit";
        BALANCE_URL = v1 + "user/balance";
        WITHDRAW_URL = v1 + "user/tixian-submit";
        ACCOUNT_STATISTICS_URL = v1 + "user/account-stat?start=%s&end=%s";
        orderStatsUrl = v1 + "user/order-stat";
        bindWeixinUrl = v1 + "user/wx-bind";
        logoutUrl = v1 + "auth/logout";
        CHANGE_PWD_URL = v1 + "user/change-password";
        UPLOAD_TOKEN_URL = v1 + "qiniu/get-token";
        ORDER_LIST_URL = v1 + "order/list";
        ORDER_HISTORY_URL = v1 + "order/history-list?page=%s&per-page=%s";
        RESERVE_ORDER_URL = v1 + "order/reserve-order";
        ACCEPT_ORDER_URL = v1 + "order/acceptance?id=%s";
        ORDER_INFO_URL = v1 + "order/detail?id=%s";
        ORDER_STATUS_URL = v1 + "order/status?id=%s";
        CHECK_SIGNATURE_URL = v1 + "order/check-signature?id=%s";
        SIGNATURE_URL = v1 + "order/upload-signature?id=%s";
        CANCEL_ORDER_URL = v1 + "order/cancel?id=%s";
        CLOSE_ORDER_URL = v1 + "order/close-order?id=%s";
        SUBMIT_ARRIVE_URL = v1 + "order/arrive?id=%s";
        START_SERVICE_URL = v1 + "order/start-service?id=%s";
        SUBMIT_FINISH_URL = v1 + "order/tuoche-arrive-submit?id=%s";
        UPLOAD_PHOTOS_URL = v1 + "order/upload-start?id=%s";
        endPhotoUrl = v1 + "order/upload-end?id=%s";
        CLOUD_PHOTO_UPLOAD_URL = v1 + "order/upload-pic-single?id=%s";
        PHOTO_UPLOAD_URL = v1 + "order/upload-pics?id=%s";
        addBatteryUrl = v1 + "order/add-battery";
    }
}
