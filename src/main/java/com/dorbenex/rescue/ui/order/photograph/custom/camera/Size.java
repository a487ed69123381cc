/*
 * Immutable width and height pair. Two sizes are equal when both dimensions match, and they are
 * ordered by their pixel area.
 */
package com.dorbenex.rescue.ui.order.photograph.custom.camera;

/**
 * Value object for image sizes.
 */
public class Size implements Comparable<Size> {

    // 宽
    private final int width;

    // 高
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Size) {
            Size size = (Size) o;
            return width == size.width && height == size.height;
        }
        return false;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Rotates width by 16 bits before XOR-ing it with height, so the two dimensions land in
        // different halves of the hash. For example, 4x3 gives (4 << 16) ^ 3 = 262147.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    @Override
    public int compareTo(Size size) {
        // Returns the area difference, so any two sizes with the same area compare as 0. For
        // example, 4x3 against 3x4 gives 12 - 12 = 0.
        return width * height - size.width * size.height;
    }
}
