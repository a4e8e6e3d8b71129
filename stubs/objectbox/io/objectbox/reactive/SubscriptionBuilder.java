// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.reactive;

/**
 * Sets up how an observer gets a publisher's data: once (single) or at first and after each change,
 * or only after changes (onlyChanges); through a transformer; with an observer for errors.
 */
public class SubscriptionBuilder<T> {
    private final DataPublisher<T> publisher;
    private final Object publisherParam;
    private boolean single;
    private boolean onlyChanges;
    private DataTransformer<T, Object> transformer;
    private ErrorObserver errorObserver;

    public SubscriptionBuilder(DataPublisher<T> publisher, Object param) {
        this.publisher = publisher;
        this.publisherParam = param;
    }

    public SubscriptionBuilder<T> single() {
        single = true;
        return this;
    }

    public SubscriptionBuilder<T> onlyChanges() {
        onlyChanges = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <TO> SubscriptionBuilder<TO> transform(DataTransformer<T, TO> transformer) {
        if (this.transformer != null) throw new IllegalStateException("Only one transformer allowed");
        this.transformer = (DataTransformer<T, Object>) transformer;
        return (SubscriptionBuilder<TO>) this;
    }

    public SubscriptionBuilder<T> onError(ErrorObserver errorObserver) {
        if (this.errorObserver != null) throw new IllegalStateException("Only one errorObserver allowed");
        this.errorObserver = errorObserver;
        return this;
    }

    @SuppressWarnings("unchecked")
    public DataSubscription observer(DataObserver<T> observer) {
        Subscription subscription = new Subscription((DataObserver<Object>) observer);
        if (single) {
            if (onlyChanges) throw new IllegalStateException("Illegal combination of single() and onlyChanges()");
            publisher.publishSingle(subscription, publisherParam);
        } else {
            publisher.subscribe(subscription, publisherParam);
            if (!onlyChanges) publisher.publishSingle(subscription, publisherParam);
        }
        return subscription;
    }

    /** What the publisher calls: transforms the data and hands it on until cancelled. */
    private class Subscription implements DataObserver<T>, ErrorObserver, DataSubscription {
        private final DataObserver<Object> observer;
        private volatile boolean canceled;

        Subscription(DataObserver<Object> observer) {
            this.observer = observer;
        }

        @Override
        public void onData(T data) {
            if (canceled) return;
            Object result;
            try {
                // The transformer runs right here on the thread that delivers the data, whereas
                // ObjectBox hands transformation to the store's internal thread pool before
                // passing the result on.
                result = transformer != null ? transformer.transform(data) : data;
            } catch (Throwable th) {
                onError(th);
                return;
            }
            if (!canceled) observer.onData(result);
        }

        @Override
        public void onError(Throwable th) {
            if (canceled) return;
            if (errorObserver == null) throw new RuntimeException("Observer failed without an ErrorObserver set", th);
            errorObserver.onError(th);
        }

        @Override
        public synchronized void cancel() {
            if (!canceled) {
                canceled = true;
                if (!single) publisher.unsubscribe(this, publisherParam);
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}
