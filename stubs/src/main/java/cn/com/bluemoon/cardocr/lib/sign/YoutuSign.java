// Stand-in for the card-scanning library (cn.com.bluemoon.cardocr.lib): plain replacement, see
// CaptureActivity. YoutuSign builds the Authorization value for Tencent Youtu's web API.
package cn.com.bluemoon.cardocr.lib.sign;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class YoutuSign {

    /**
     * Appends to mySign Base64(HMAC-SHA1(secretKey, plain) + plain), where plain is
     * "a=appId&k=secretId&e=expired&t=now&r=random&u=userId&f=". Returns 0, or -1 when a key is
     * missing or the signing fails.
     */
    public static int appSign(String appId, String secretId, String secretKey, long expired, String userId,
                              StringBuffer mySign) {
        if (secretId == null || secretKey == null || secretId.isEmpty() || secretKey.isEmpty()) {
            return -1;
        }
        long now = System.currentTimeMillis() / 1000;
        int random = new SecureRandom().nextInt(Integer.MAX_VALUE);
        String plain = "a=" + appId + "&k=" + secretId + "&e=" + expired + "&t=" + now
                + "&r=" + random + "&u=" + userId + "&f=";
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] plainBytes = plain.getBytes(StandardCharsets.UTF_8);
            byte[] all = new byte[digest.length + plainBytes.length];
            System.arraycopy(digest, 0, all, 0, digest.length);
            System.arraycopy(plainBytes, 0, all, digest.length, plainBytes.length);
            mySign.append(Base64.encodeToString(all, Base64.NO_WRAP));
            return 0;
        } catch (GeneralSecurityException e) {
            return -1;
        }
    }
}
