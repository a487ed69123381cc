// Stand-in for the GeTui push SDK (com.igexin.sdk): plain replacement, see com.igexin.sdk.PushManager.
package com.igexin.sdk.message;

/**
 * A notification-bar message. The stand-in delivers only pass-through messages; the type exists
 * for the callback signatures.
 */
public class GTNotificationMessage {
}
