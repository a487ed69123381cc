// Stand-in for the GeTui push SDK (com.igexin.sdk): plain replacement, see com.igexin.sdk.PushManager.
package com.igexin.sdk.message;

/**
 * Result of a push command. The stand-in sends none; the type exists for the callback signature.
 */
public class GTCmdMessage {
}
