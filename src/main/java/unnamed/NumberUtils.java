package unnamed;

public class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Drops trailing zeros after the decimal point, and the point itself when nothing is left:
     * "12.50" gives "12.5", "12.00" gives "12", "120" stays "120". Null gives "0".
     */
    public static String subZeroAndDot(String s) {
        if (s == null || s.isEmpty()) {
            return "0";
        }
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}
