package me.dorbenex.rescue.base;

/**
 * App-wide state shared by the screens and the location service.
 */
public class AppState {

    /** Last known position, stored on every map location fix. */
    public static double latitude;
    public static double longitude;

    /** The driver has switched on taking orders (the location service runs). */
    public static boolean isTakingOrders;

    /** An accepted order is not yet finished or cancelled. */
    public static boolean isOrderInProgress;

    public static boolean isLoggedIn;

    /** The main screen exists (set while MainActivity is alive). */
    public static boolean isAppRunning;

    public static boolean isAppExiting;

    /** The location service takes a fix when it starts. */
    public static boolean locateOnStart;
}
