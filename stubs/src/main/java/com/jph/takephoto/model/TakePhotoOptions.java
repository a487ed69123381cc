// Stand-in for TakePhoto (com.jph.takephoto): plain replacement, see app.TakePhotoActivity.
package com.jph.takephoto.model;

/**
 * withOwnGallery: pick from an in-app gallery (no effect here: the app only takes photos);
 * correctImage: turn the photo upright per its EXIF orientation.
 */
public class TakePhotoOptions {
    private final boolean withOwnGallery;
    private final boolean correctImage;

    private TakePhotoOptions(boolean withOwnGallery, boolean correctImage) {
        this.withOwnGallery = withOwnGallery;
        this.correctImage = correctImage;
    }

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private boolean withOwnGallery;
        private boolean correctImage;

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            this.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            this.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions(withOwnGallery, correctImage);
        }
    }
}
