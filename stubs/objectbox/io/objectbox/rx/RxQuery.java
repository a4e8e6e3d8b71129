// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.rx;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscription;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/** Query results as RxJava 2 streams. */
public abstract class RxQuery {
    /** The results at first and after each change of the query's box, until disposed. */
    public static <T> Observable<List<T>> observable(Query<T> query) {
        return Observable.create(emitter -> {
            DataSubscription subscription = query.subscribe().onError(emitter::tryOnError).observer(data -> {
                if (!emitter.isDisposed()) emitter.onNext(data);
            });
            emitter.setCancellable(subscription::cancel);
        });
    }

    /** The results once. */
    public static <T> Single<List<T>> single(Query<T> query) {
        return Single.create(emitter -> {
            DataSubscription subscription = query.subscribe().single().onError(emitter::tryOnError).observer(data -> {
                if (!emitter.isDisposed()) emitter.onSuccess(data);
            });
            emitter.setCancellable(subscription::cancel);
        });
    }
}
