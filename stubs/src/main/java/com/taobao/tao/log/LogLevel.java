// Stand-in for Alibaba TLog's log level (com.taobao.tao.log.LogLevel): not served on Maven Central.
// LogController only names the type; the levels are the android.util.Log ones, least to most
// severe.
package com.taobao.tao.log;

public enum LogLevel {
    V, D, I, W, E
}
