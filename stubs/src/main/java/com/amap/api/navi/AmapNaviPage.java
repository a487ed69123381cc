// Stand-in for the AMap navigation component (com.amap.api.navi): plain replacement, see AmapNaviType.
package com.amap.api.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;

import java.util.Locale;

/**
 * Opens navigation to the destination. There is no built-in navigation page here: the
 * destination goes to whatever map/navigation app the device has, through an ACTION_VIEW
 * intent with a geo: URI ("geo:lat,lng?q=lat,lng(name)").
 */
public class AmapNaviPage {
    private static final String TAG = "AmapNaviPage";
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Poi end = params == null ? null : params.getEnd();
        LatLng to = end == null ? null : end.getCoordinate();
        if (context == null || to == null) {
            Log.w(TAG, "no destination to navigate to");
            if (callback != null) {
                callback.onInitNaviFailure();
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, geoUri(to, end.getName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app can show " + intent.getData());
            if (callback != null) {
                callback.onInitNaviFailure();
            }
            return;
        }
        if (callback != null) {
            callback.onStartNavi(params.getPageType().ordinal());
        }
    }

    static Uri geoUri(LatLng to, String name) {
        String point = String.format(Locale.US, "%.6f,%.6f", to.latitude, to.longitude);
        String query = name == null || name.isEmpty() ? point : point + "(" + name + ")";
        return Uri.parse("geo:" + point + "?q=" + Uri.encode(query, ",()"));
    }
}
