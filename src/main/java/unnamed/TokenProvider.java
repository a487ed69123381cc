/*
 * A single call that returns tokens wrapped in a TaskResult and takes a forceRefresh flag.
 */
package unnamed;

public interface TokenProvider {
    TaskResult<Object> getTokens(boolean forceRefresh);
}
