/*
 * Holds the protocol version as a shared constant, set to 1.
 */
package com.taobao.android.tlog.protocol;

public class ProtocolConstants {
    public static final Integer version = 1;
}
