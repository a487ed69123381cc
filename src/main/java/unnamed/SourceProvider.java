/*
 * Supplies a Reactive Streams Publisher of T for callers to subscribe to.
 */
package unnamed;

public interface SourceProvider<T> {
    org.reactivestreams.Publisher<T> source();
}
