package com.dorbenex.rescue.util;

import java.io.File;
import java.util.Locale;

/** File helpers of the photo screens. */
public class FileUtils {

    private FileUtils() {
    }

    /** Size of the file as text for the logs ("0B" when it is missing), e.g. "812.4KB". */
    public static String getFileSize(String path) {
        long bytes = path == null ? 0 : new File(path).length();
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024f * 1024f));
    }
}
