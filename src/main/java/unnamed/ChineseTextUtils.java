package unnamed;

import java.util.regex.Pattern;

public class ChineseTextUtils {

    /** 11 digits starting with 1, the simple mainland mobile-number check. */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");

    /** One or more CJK unified ideographs and nothing else. */
    private static final Pattern ZH = Pattern.compile("^[\\u4E00-\\u9FA5]+$");

    private ChineseTextUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }

    /**
     * True when the text is non-empty and every character is Chinese.
     */
    public static boolean isZh(CharSequence input) {
        return input != null && ZH.matcher(input).matches();
    }
}
