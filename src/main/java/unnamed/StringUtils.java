package unnamed;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for a zero-length sequence. Blank text (spaces only) is not empty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
