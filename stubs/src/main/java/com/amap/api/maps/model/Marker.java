// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): plain replacement, see LatLng.
package com.amap.api.maps.model;

/**
 * A marker on the map, returned by AMap.addMarker. Changes redraw the map. A marker placed with
 * setPositionByPixels stays at that screen point while the camera moves, and getPosition then
 * reports the point under it.
 */
public final class Marker {
    private final String id;
    private final OverlayHost host;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float anchorU;
    private float anchorV;
    private boolean visible;
    private boolean clickable = true;
    private boolean infoWindowEnable;
    private float zIndex;
    private float rotateAngle;
    private long order;
    private boolean pinnedToScreen;
    private int screenX;
    private int screenY;
    private Object object;
    private boolean removed;

    /** Stand-in plumbing: markers are made by AMap.addMarker. */
    public Marker(String id, MarkerOptions options, OverlayHost host) {
        this.id = id;
        this.host = host;
        this.position = options.getPosition();
        this.icon = options.getIcon() != null ? options.getIcon() : BitmapDescriptorFactory.defaultMarker();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.visible = options.isVisible();
        this.infoWindowEnable = options.isInfoWindowEnable();
        this.zIndex = options.getZIndex();
        this.rotateAngle = options.getRotateAngle();
        this.order = host.nextOrder();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            host.removeOverlay(this);
        }
    }

    public void destroy() {
        remove();
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pinnedToScreen = false;
        host.overlayChanged();
    }

    public LatLng getPosition() {
        if (pinnedToScreen) {
            LatLng under = host.fromScreenLocation(screenX, screenY);
            if (under != null) {
                return under;
            }
        }
        return position;
    }

    /** Fixes the marker to a screen point (pixels in the map view). */
    public void setPositionByPixels(int x, int y) {
        this.screenX = x;
        this.screenY = y;
        this.pinnedToScreen = true;
        host.overlayChanged();
    }

    /** Stand-in plumbing: true while the marker is fixed to a screen point. */
    public boolean isPositionByPixels() {
        return pinnedToScreen;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon != null ? icon : BitmapDescriptorFactory.defaultMarker();
        host.overlayChanged();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
        host.overlayChanged();
    }

    public String getTitle() {
        return title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        host.overlayChanged();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        host.overlayChanged();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            host.hideInfoWindow(this);
        }
        host.overlayChanged();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) {
            host.hideInfoWindow(this);
        }
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        host.overlayChanged();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setRotateAngle(float angle) {
        this.rotateAngle = angle;
        host.overlayChanged();
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    /** Draws this marker above all others. */
    public void setToTop() {
        zIndex = Math.max(zIndex, host.topZIndex());
        order = host.nextOrder();
        host.overlayChanged();
    }

    /** Stand-in plumbing: draw order among markers with the same zIndex. */
    public long getDrawOrder() {
        return order;
    }

    public void showInfoWindow() {
        if (!removed && visible && infoWindowEnable) {
            host.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
