// Stand-in for the GeTui push SDK (com.igexin.sdk): not served on Maven Central; a plain
// replacement that polls the app's server for pushed payloads. See com.igexin.sdk.PushManager.
package com.igexin.sdk.message;

/**
 * A pass-through ("transmission") message: the raw payload bytes the server pushed.
 */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
