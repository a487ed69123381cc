// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): plain replacement, see LatLng.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A line on the map, returned by AMap.addPolyline. Changes redraw the map.
 */
public final class Polyline {
    private final String id;
    private final OverlayHost host;
    private List<LatLng> points;
    private float width;
    private int color;
    private boolean visible;
    private boolean dottedLine;
    private float zIndex;
    private float transparency;
    private boolean removed;

    /** Stand-in plumbing: polylines are made by AMap.addPolyline. */
    public Polyline(String id, PolylineOptions options, OverlayHost host) {
        this.id = id;
        this.host = host;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.visible = options.isVisible();
        this.dottedLine = options.isDottedLine();
        this.zIndex = options.getZIndex();
        this.transparency = options.getTransparency();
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

    public boolean isRemoved() {
        return removed;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
        host.overlayChanged();
    }

    public List<LatLng> getPoints() {
        return Collections.unmodifiableList(points);
    }

    public void setWidth(float width) {
        this.width = width;
        host.overlayChanged();
    }

    public float getWidth() {
        return width;
    }

    public void setColor(int color) {
        this.color = color;
        host.overlayChanged();
    }

    public int getColor() {
        return color;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        host.overlayChanged();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        host.overlayChanged();
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        host.overlayChanged();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
        host.overlayChanged();
    }

    public float getTransparency() {
        return transparency;
    }
}
