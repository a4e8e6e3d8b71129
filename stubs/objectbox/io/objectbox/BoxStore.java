// Stands in for ObjectBox's Java API where ObjectBox's native library is not served (Arm), in memory.
package io.objectbox;

import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.SubscriptionBuilder;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The store: one Box per entity class, kept in memory. Write transactions run one at a time; reads
 * do not wait for them and see committed data only. After each committed write transaction the
 * observers of the entity classes it changed are told, in order, on the store's publisher thread.
 */
public class BoxStore implements Closeable {
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new LinkedHashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final ThreadLocal<Transaction> activeTx = new ThreadLocal<>();
    private final ExecutorService asyncTxPool = Executors.newCachedThreadPool(daemon("ObjectBox-tx"));
    private final ThreadPoolExecutor publisherThread = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), daemon("ObjectBox-publisher"));
    /** The observers of each entity class. */
    private final Map<Class<?>, List<DataObserver<Class>>> classObservers = new HashMap<>();
    private final DataPublisher<Class> classPublisher = new ClassPublisher();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        Set<String> modelEntities = new HashSet<>();
        // The model bytes are read here as UTF-8 text lines split on tabs, and entity names come
        // from lines whose first part is "E", unlike ObjectBox, which takes a binary FlatBuffers
        // model.
        for (String line : new String(builder.model, StandardCharsets.UTF_8).split("\n")) {
            String[] parts = line.split("\t");
            if (parts[0].equals("E")) modelEntities.add(parts[1]);
        }
        for (EntityInfo<?> entityInfo : builder.entityInfoList) {
            if (!modelEntities.contains(entityInfo.getDbName())) {
                throw new RuntimeException("Could not setup up entity " + entityInfo.getEntityClass(),
                        new IllegalArgumentException("Entity \"" + entityInfo.getDbName() + "\" is not in the model"));
            }
            entityInfos.put(entityInfo.getEntityClass(), entityInfo);
        }
        publisherThread.allowCoreThreadTimeOut(true);
    }

    private static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity. Please add it to the model.");
        }
        return info;
    }

    public Collection<Class<?>> getAllEntityClasses() {
        return entityInfos.keySet();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        checkOpen();
        getEntityInfo(entityClass);
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, entityClass));
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("Store is closed");
    }

    interface TxBody<R> {
        R run(Transaction tx) throws Exception;
    }

    Transaction activeTx() {
        return activeTx.get();
    }

    /**
     * Runs body in the thread's transaction, or in a new one. A new write transaction commits when
     * body returns (and then publishes the classes it changed) and is aborted when it throws.
     */
    private <R> R inTx(boolean write, TxBody<R> body) throws Exception {
        Transaction tx = activeTx.get();
        if (tx != null) {
            if (write && tx.isReadOnly()) throw new IllegalStateException("Cannot write in a read transaction");
            return body.run(tx);
        }
        checkOpen();
        List<Class<?>> changed = new ArrayList<>();
        if (write) writeLock.lock();
        tx = new Transaction(this, !write);
        activeTx.set(tx);
        try {
            R result = body.run(tx);
            tx.commit();
            for (Box<?> box : tx.changes.keySet()) changed.add(box.getEntityClass());
            return result;
        } finally {
            tx.close();
            activeTx.remove();
            if (write) writeLock.unlock();
            if (!changed.isEmpty()) publish(changed);
        }
    }

    <R> R callInWriteTx(TxBody<R> body) {
        try {
            return inTx(true, body);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void runInTx(Runnable runnable) {
        callInWriteTx(tx -> {
            runnable.run();
            return null;
        });
    }

    public <T> T callInReadTx(Callable<T> callable) {
        try {
            return inTx(false, tx -> callable.call());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Callable threw exception", e);
        }
    }

    public void runInTxAsync(Runnable runnable, TxCallback<Void> callback) {
        asyncTxPool.submit(() -> {
            try {
                runInTx(runnable);
                if (callback != null) callback.txFinished(null, null);
            } catch (Throwable failure) {
                if (callback != null) callback.txFinished(null, failure);
            }
        });
    }

    /** Observes commits that change objects of entityClass: the observer receives the class. */
    public <T> SubscriptionBuilder<Class<T>> subscribe(Class<T> entityClass) {
        @SuppressWarnings({"unchecked", "rawtypes"})
        SubscriptionBuilder<Class<T>> builder = new SubscriptionBuilder(classPublisher, entityClass);
        return builder;
    }

    /** Runs the task on the publisher thread, after those queued before it. */
    public void internalScheduleThread(Runnable task) {
        publisherThread.execute(task);
    }

    private void publish(List<Class<?>> changed) {
        internalScheduleThread(() -> {
            for (Class<?> entityClass : changed) {
                List<DataObserver<Class>> observers;
                synchronized (classObservers) {
                    observers = new ArrayList<>(classObservers.getOrDefault(entityClass, List.of()));
                }
                for (DataObserver<Class> observer : observers) observer.onData(entityClass);
            }
        });
    }

    private class ClassPublisher implements DataPublisher<Class> {
        @Override
        public void subscribe(DataObserver<Class> observer, Object forClass) {
            synchronized (classObservers) {
                classObservers.computeIfAbsent((Class<?>) forClass, c -> new ArrayList<>()).add(observer);
            }
        }

        @Override
        public void publishSingle(DataObserver<Class> observer, Object forClass) {
            internalScheduleThread(() -> observer.onData((Class) forClass));
        }

        @Override
        public void unsubscribe(DataObserver<Class> observer, Object forClass) {
            synchronized (classObservers) {
                List<DataObserver<Class>> observers = classObservers.get(forClass);
                if (observers != null) observers.remove(observer);
            }
        }
    }

    @Override
    public void close() {
        // This only marks the store closed and shuts down its two pools; the in-memory objects
        // stay and open transactions are left as they are, unlike ObjectBox, which closes them and
        // frees its native store.
        closed = true;
        asyncTxPool.shutdown();
        publisherThread.shutdown();
    }
}
