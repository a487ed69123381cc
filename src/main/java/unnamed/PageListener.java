package unnamed;

/**
 * Told when the page shown for a book changes.
 */
public interface PageListener {
    void onPageChanged(String bookId, int offset, long elapsedTimestamp);
}
