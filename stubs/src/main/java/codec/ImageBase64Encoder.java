// Stand-in for the Base64 image encoder the app names codec.ImageBase64Encoder (its library is not
// available; the app also used it under the shrunk name a.b_2): android.util.Base64, no line breaks.
package codec;

import android.util.Base64;

public class ImageBase64Encoder {

    /** The bytes as one Base64 line; null stays null. */
    public String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
