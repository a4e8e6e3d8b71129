// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.ErrorObserver;
import io.objectbox.reactive.SubscriptionBuilder;
import io.objectbox.relation.RelationInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * A query over one box: the objects (by id, or in the built order) that meet all conditions.
 * Subscribers get the results on the store's publisher thread, at first and after each committed
 * transaction that changed the box.
 */
public class Query<T> {
    private final Box<T> box;
    private final Predicate<T> filter;
    private final Comparator<T> comparator;
    private final List<RelationInfo<T, ?>> eagerRelations;
    private final QueryPublisher publisher = new QueryPublisher();

    Query(Box<T> box, Predicate<T> filter, Comparator<T> comparator, List<RelationInfo<T, ?>> eagerRelations) {
        this.box = box;
        this.filter = filter;
        this.comparator = comparator;
        this.eagerRelations = eagerRelations;
    }

    public List<T> find() {
        return box.getStore().callInReadTx(() -> {
            List<T> result = new ArrayList<>();
            for (T entity : box.getAll()) {
                if (filter.test(entity)) result.add(entity);
            }
            if (comparator != null) result.sort(comparator);
            for (T entity : result) resolveEagerRelations(entity);
            return result;
        });
    }

    private void resolveEagerRelations(T entity) {
        for (RelationInfo<T, ?> relation : eagerRelations) {
            if (relation.toOneGetter != null) {
                relation.toOneGetter.getToOne(entity).getTarget();
            } else {
                relation.toManyGetter.getToMany(entity).size();
            }
        }
    }

    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(publisher, null);
    }

    /** Runs the query for its observers; while it has any, a change of the box runs it again. */
    private class QueryPublisher implements DataPublisher<List<T>> {
        private final List<DataObserver<List<T>>> observers = new CopyOnWriteArrayList<>();
        private DataSubscription boxSubscription;

        @Override
        public synchronized void subscribe(DataObserver<List<T>> observer, Object param) {
            observers.add(observer);
            if (boxSubscription == null) {
                boxSubscription = box.getStore().subscribe(box.getEntityClass()).onlyChanges()
                        .observer(changed -> deliver(new ArrayList<>(observers)));
            }
        }

        @Override
        public void publishSingle(DataObserver<List<T>> observer, Object param) {
            box.getStore().internalScheduleThread(() -> deliver(List.of(observer)));
        }

        /** Runs the query and gives the results to the observers, or its error to those that take errors. */
        private void deliver(List<DataObserver<List<T>>> targets) {
            if (targets.isEmpty()) return;
            List<T> result;
            try {
                result = find();
            } catch (RuntimeException e) {
                for (DataObserver<List<T>> each : targets) {
                    if (!(each instanceof ErrorObserver)) throw e;
                    ((ErrorObserver) each).onError(e);
                }
                return;
            }
            for (DataObserver<List<T>> each : targets) each.onData(result);
        }

        @Override
        public synchronized void unsubscribe(DataObserver<List<T>> observer, Object param) {
            observers.remove(observer);
            if (observers.isEmpty() && boxSubscription != null) {
                boxSubscription.cancel();
                boxSubscription = null;
            }
        }
    }
}
