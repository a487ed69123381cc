package com.dorbenex.rescue.app;

import java.net.URI;

/**
 * The one setting that says which server the app talks to: the Java system property
 * "rescue.server", a base URL ending in "/" (default "http://localhost:8765/"). A run or a test
 * points the app at a server by setting it before the first request, e.g.
 * -Drescue.server=http://localhost:9000/ or System.setProperty("rescue.server", ...).
 * Retrofit uses it as the base URL of every RescueApi call, and QiNiuConfig.zone uploads files
 * to its root ("POST /").
 */
public class ServerConfig {

    public static final String PROPERTY = "rescue.server";

    public static final String DEFAULT_BASE_URL = "http://localhost:8765/";

    private ServerConfig() {
    }

    public static String baseUrl() {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /** "host:port" of baseUrl (or just the host when it has no explicit port). */
    public static String hostAndPort() {
        URI uri = URI.create(baseUrl());
        return uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost();
    }

    public static boolean isHttps() {
        return baseUrl().regionMatches(true, 0, "https:", 0, 6);
    }
}
