package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableAutoConnect;
import io.reactivex.internal.operators.flowable.FlowableRefCount;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * A Flowable whose connection to its upstream is made through {@link #connect}, either directly
 * or automatically via {@link #autoConnect} and {@link #refCount}.
 *
 * @param <T>
 *          the type of item emitted by the {@code ConnectableFlowable}
 */
public abstract class ConnectableFlowable<T> extends io.reactivex.Flowable<T> {
    /**
     * Connects to the upstream.
     *
     * @return the disposable representing the connection
     */
    public final Disposable connect() {
        // The consumer stores the Disposable it is handed. The value is read right after connect
        // returns, so it shows only what was handed over during that call.
        io.reactivex.internal.util.ConnectConsumer connection = new io.reactivex.internal.util.ConnectConsumer();
        connect(connection);
        return connection.disposable;
    }

    /**
     * Connects to the upstream and hands the {@link Disposable} of the connection to the given consumer.
     *
     * @param connection
     *          the consumer that will receive the {@code Disposable}.
     */
    public abstract void connect(Consumer<? super Disposable> connection);

    /**
     * Returns a {@code Flowable} that connects and disconnects this {@code ConnectableFlowable}
     * depending on its subscribers.
     *
     * @return a {@link io.reactivex.Flowable}
     */
    public io.reactivex.Flowable<T> refCount() {
        // Unlike the other refCount overloads, this one passes no count, grace period or scheduler
        // and validates nothing.
        return RxJavaPlugins.onAssembly(new FlowableRefCount<T>(asRxConnectable()));
    }

    /**
     * Same as {@link #refCount()}, but requires the given number of subscribers before connecting,
     * with no grace period on disconnect.
     *
     * @param subscriberCount how many subscribers are required before connecting
     * @return a {@link io.reactivex.Flowable}
     */
    public final io.reactivex.Flowable<T> refCount(int subscriberCount) {
        // With no grace period there is no timed wait, so the trampoline scheduler is enough. For
        // example, refCount(2) becomes refCount(2, 0, NANOSECONDS, trampoline).
        return refCount(subscriberCount, 0L, TimeUnit.NANOSECONDS, Schedulers.trampoline());
    }

    /**
     * Same as {@link #refCount()}, but waits the given grace period on the computation scheduler
     * before disconnecting.
     *
     * @param gracePeriod the time to wait before disconnecting from the upstream
     * @param unit  the unit of {@code gracePeriod}
     * @return a {@link io.reactivex.Flowable}
     */
    public final io.reactivex.Flowable<T> refCount(long gracePeriod, TimeUnit unit) {
        // For example, refCount(5, SECONDS) becomes refCount(1, 5, SECONDS, computation()).
        return refCount(1, gracePeriod, unit, Schedulers.computation());
    }

    /**
     * Same as {@link #refCount()}, but waits the given grace period on the given scheduler
     * before disconnecting.
     *
     * @param gracePeriod the time to wait before disconnecting from the upstream
     * @param unit  the unit of {@code gracePeriod}
     * @param scheduler the {@link Scheduler} where the timed wait and
     *                    disconnection should be scheduled
     * @return a {@link io.reactivex.Flowable}
     */
    public final io.reactivex.Flowable<T> refCount(long gracePeriod, TimeUnit unit, Scheduler scheduler) {
        return refCount(1, gracePeriod, unit, scheduler);
    }

    /**
     * Same as {@link #refCount(int, long, TimeUnit, Scheduler)} on the computation scheduler.
     *
     * @param subscriberCount how many subscribers are required before connecting
     * @param gracePeriod     the time to wait before disconnecting from the upstream
     * @param unit            the unit of {@code gracePeriod}
     * @return a {@link io.reactivex.Flowable}
     */
    public final io.reactivex.Flowable<T> refCount(int subscriberCount, long gracePeriod, TimeUnit unit) {
        return refCount(subscriberCount, gracePeriod, unit, Schedulers.computation());
    }

    /**
     * Returns a {@code Flowable} that connects once the given number of subscribers is present and
     * disconnects after the grace period once none are left.
     *
     * @param subscriberCount how many subscribers are required before connecting; must be positive
     * @param gracePeriod     the time to wait before disconnecting from the upstream
     * @param unit            the unit of {@code gracePeriod}
     * @param scheduler       the {@link Scheduler} where the timed wait and disconnection should
     *                        be scheduled
     * @return a {@link io.reactivex.Flowable}
     */
    public final io.reactivex.Flowable<T> refCount(int subscriberCount, long gracePeriod, TimeUnit unit, Scheduler scheduler) {
        // A subscriberCount of zero or less throws IllegalArgumentException. The grace period
        // itself is not checked here.
        ObjectHelper.verifyPositive(subscriberCount, "subscriberCount");
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        return RxJavaPlugins.onAssembly(new FlowableRefCount<T>(asRxConnectable(), subscriberCount, gracePeriod, unit, scheduler));
    }

    /**
     * Returns a {@code Flowable} that connects to this {@code ConnectableFlowable}
     * when the first subscriber subscribes.
     *
     * @return a {@link io.reactivex.Flowable}
     */
    public io.reactivex.Flowable<T> autoConnect() {
        // One subscriber is enough, so the connection happens on the first subscription.
        return autoConnect(1);
    }

    /**
     * Returns a {@code Flowable} that connects to this {@code ConnectableFlowable}
     * when the specified number of subscribers subscribe to it.
     *
     * @param numberOfSubscribers
     *            the number of subscribers to await before calling {@code connect} on the
     *            {@code ConnectableFlowable}. A non-positive value indicates
     *            an immediate connection.
     * @return a {@link io.reactivex.Flowable}
     */
    public io.reactivex.Flowable<T> autoConnect(int numberOfSubscribers) {
        // The empty consumer drops the connection's Disposable, leaving the caller no handle to
        // disconnect.
        return autoConnect(numberOfSubscribers, Functions.emptyConsumer());
    }

    /**
     * Returns a {@code Flowable} that connects to this {@code ConnectableFlowable}
     * when the specified number of subscribers subscribe to it.
     *
     * @param numberOfSubscribers
     *            the number of subscribers to await; a non-positive value connects immediately.
     * @param connection
     *            the callback that will receive the Disposable of the connection.
     * @return a {@link io.reactivex.Flowable}
     */
    public io.reactivex.Flowable<T> autoConnect(int numberOfSubscribers, Consumer<? super Disposable> connection) {
        // A non-positive count connects eagerly on the calling thread, before any subscriber
        // exists. The consumer receives the Disposable during this call, and this flowable itself
        // is returned rather than an auto-connecting wrapper.
        if (numberOfSubscribers <= 0) {
            connect(connection);
            return RxJavaPlugins.onAssembly(this);
        }

        return RxJavaPlugins.onAssembly(new FlowableAutoConnect<T>(asRxConnectable(), numberOfSubscribers, connection));
    }

    /**
     * This flowable as rxjava's own ConnectableFlowable, the type FlowableRefCount and
     * FlowableAutoConnect take: subscribing and connecting go through to this one.
     */
    private io.reactivex.flowables.ConnectableFlowable<T> asRxConnectable() {
        final ConnectableFlowable<T> self = this;
        return new io.reactivex.flowables.ConnectableFlowable<T>() {
            @Override
            public void connect(Consumer<? super Disposable> connection) {
                self.connect(connection);
            }

            @Override
            protected void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
                self.subscribe(s);
            }
        };
    }

}
