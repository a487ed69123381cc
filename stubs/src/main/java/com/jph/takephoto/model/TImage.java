// Stand-in for TakePhoto (com.jph.takephoto): plain replacement, see app.TakePhotoActivity.
package com.jph.takephoto.model;

/** One photo: the file the camera wrote, and a compressed copy if one was made (else null). */
public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    @Override
    public String toString() {
        return "TImage{" + originalPath + ", " + compressPath + "}";
    }
}
