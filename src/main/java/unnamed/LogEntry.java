/*
 * Plain record of one log line; isNotUploadLog reports entries whose type is not "uplog".
 */
package unnamed;

class LogEntry {
    String type;
    String source;
    String extra;
    String tag;
    String message;
    Long timestamp;

    boolean isNotUploadLog() {
        return !type.equals("uplog");
    }
}
