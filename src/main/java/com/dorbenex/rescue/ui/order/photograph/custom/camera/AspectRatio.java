package com.dorbenex.rescue.ui.order.photograph.custom.camera;

/**
 * Width-to-height ratio, kept in lowest terms so that 1080x1920 and 9x16 are the same key in
 * SizeMap. A zero side is kept as given (0:0 has no lowest terms).
 */
public class AspectRatio {

    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        if (gcd > 0) {
            x /= gcd;
            y /= gcd;
        }
        return new AspectRatio(x, y);
    }

    private static int gcd(int a, int b) {
        a = Math.abs(a);
        b = Math.abs(b);
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    /**
     * Whether the size has exactly this ratio, e.g. 720x1280 matches 9:16.
     */
    public boolean matches(Size size) {
        int gcd = gcd(size.getWidth(), size.getHeight());
        if (gcd == 0) {
            return x == 0 && y == 0;
        }
        return x == size.getWidth() / gcd && y == size.getHeight() / gcd;
    }

    public float toFloat() {
        return (float) x / y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof AspectRatio) {
            AspectRatio ratio = (AspectRatio) o;
            return x == ratio.x && y == ratio.y;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same rotation as Size.hashCode, so 9:16 and 16:9 hash differently.
        return y ^ ((x << (Integer.SIZE / 2)) | (x >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }
}
