// Stand-in for the card-scanning library (cn.com.bluemoon.cardocr.lib): plain replacement, see
// CaptureActivity.
package cn.com.bluemoon.cardocr.lib.bean;

import java.io.Serializable;

/** An ID card photo and the text read from it (empty when nothing was read). */
public class IdCardInfo implements Serializable {
    private final String name;
    private final String id;
    private final String imageUrl;

    public IdCardInfo(String name, String id, String imageUrl) {
        this.name = name;
        this.id = id;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /** Path of the photo file. */
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "IdCardInfo{name=" + name + ", id=" + id + ", imageUrl=" + imageUrl + "}";
    }
}
