package com.dorbenex.rescue;

import com.amap.api.services.core.LatLonPoint;
import com.dorbenex.rescue.model.NewOrder2;
import com.dorbenex.rescue.model.OrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State the older screens (view/*, fragment/*, locationservicedemo/*) share while the app runs.
 * Not the same class as me.dorbenex.rescue.base.AppState, which the new screens use.
 */
public class AppState {

    /** The order in progress (navigation, photo and upload screens). */
    public static OrderInfo currentOrder;
    /** The order the photo-upload screen works on; it reloads it from the saved order JSON when null. */
    public static OrderInfo orderInfo;
    /** The new order last offered to the driver (spoken and shown in the order popup). */
    public static NewOrder2 currentNewOrder;
    /** Ids of the offered orders the driver turned down; they are not offered again. */
    public static List<Integer> rejectedOrderIds = new ArrayList<>();
    public static List<NewOrder2> pendingOrders = new ArrayList<>();

    /** Last location broadcast by the location service: "lat", "lng", "address", "time". */
    public static Map<String, String> locationInfo = new HashMap<>();
    /** The same keys, kept by the navigation screens (Inwork, Inwork2) for the order in progress. */
    public static Map<String, String> currentLocation = new HashMap<>();
    public static LatLonPoint destinationPoint;
    public static LatLonPoint endPoint;

    /** Company id of the account ("cid" of the user info). */
    public static int cid;
    /** Client id of the push service, as the location service last heard it. */
    public static String pushClientId;
    /** Service type of the order in progress, as text ("1", "0", "-1", ...). */
    public static String serviceType;
    public static String ownerMobile;
    public static String dispatcherMobile;
    public static String updateNotes = "";
    public static String uploadSeq;
    public static String uploadTag;

    /** Photo stage of the order in progress: 1 at the scene, 2 on loading, 3 at the destination. */
    public static int photoStage;
    public static int photoCount;
    public static int uploadCount;
    public static int uploadedCount;
    public static int picNumber;
    /** Result of the last CDP status check: 1 checked, 0 not. */
    public static int cdpCheck;
    /** Work status the server last reported: 1 offline, 2 online, 3 working on an order. */
    public static int workStatus;
    public static int orderMode;
    public static int firstWaypointCount;
    public static int screenWidth;
    public static int plannedRouteLength;
    /** Distance (m) of the last trace sent to the server. */
    public static int traceDistance;

    public static boolean isOnline;
    /** True while a new order is being announced; navigation speech waits for it. */
    public static boolean newOrderSpeaking;
    public static boolean countdownPending;
    public static boolean orderPopupPending;
    public static boolean checkStartPoint;
    public static boolean canTakeMoreOrder;
    public static boolean orderClosed;
    public static boolean orderReleased;
    public static boolean refreshMain;
    public static boolean qrPromptEnabled = true;

    private AppState() {
    }
}
