// Stand-in for androidx.paging:paging-rxjava2's RxPagedListBuilder (not served), as paging 2.1.2 has it:
// on subscribe it builds a PagedList from the DataSource.Factory on the IO executor, and each time that
// DataSource is invalidated (Room invalidates it when its table changes) it builds and emits a new one,
// starting at the previous list's last key. Lists are delivered on the main thread.
package androidx.paging;

import androidx.arch.core.executor.ArchTaskExecutor;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Executor;

/**
 * Unlike the paging library's builder, this one has no setters, so the first list always starts
 * from a null key, there is no boundary callback, and the main-thread and IO executors can't be
 * swapped for other schedulers.
 */
public final class RxPagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public Flowable<PagedList<Value>> buildFlowable(BackpressureStrategy backpressureStrategy) {
        Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        return Observable.create(new PagingOnSubscribe<>(dataSourceFactory, config, notifyExecutor, fetchExecutor))
                .observeOn(Schedulers.from(notifyExecutor))
                .subscribeOn(Schedulers.from(fetchExecutor))
                .toFlowable(BackpressureStrategy.valueOf(backpressureStrategy.name()));
    }

    private static final class PagingOnSubscribe<Key, Value> implements ObservableOnSubscribe<PagedList<Value>>,
            DataSource.InvalidatedCallback, Cancellable, Runnable {
        private final DataSource.Factory<Key, Value> dataSourceFactory;
        private final PagedList.Config config;
        private final Executor notifyExecutor;
        private final Executor fetchExecutor;
        private DataSource<Key, Value> dataSource;
        private PagedList<Value> list;
        private ObservableEmitter<PagedList<Value>> emitter;

        PagingOnSubscribe(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config,
                Executor notifyExecutor, Executor fetchExecutor) {
            this.dataSourceFactory = dataSourceFactory;
            this.config = config;
            this.notifyExecutor = notifyExecutor;
            this.fetchExecutor = fetchExecutor;
        }

        @Override
        public void subscribe(ObservableEmitter<PagedList<Value>> emitter) {
            this.emitter = emitter;
            emitter.setCancellable(this);
            emitter.onNext(createPagedList());
        }

        @Override
        public void cancel() {
            if (dataSource != null) {
                dataSource.removeInvalidatedCallback(this);
            }
        }

        @Override
        public void run() {
            emitter.onNext(createPagedList());
        }

        @Override
        public void onInvalidated() {
            if (!emitter.isDisposed()) {
                fetchExecutor.execute(this);
            }
        }

        @SuppressWarnings("unchecked")
        private PagedList<Value> createPagedList() {
            Key initialKey = list != null ? (Key) list.getLastKey() : null;
            do {
                if (dataSource != null) {
                    dataSource.removeInvalidatedCallback(this);
                }
                dataSource = dataSourceFactory.create();
                dataSource.addInvalidatedCallback(this);
                list = new PagedList.Builder<>(dataSource, config)
                        .setNotifyExecutor(notifyExecutor)
                        .setFetchExecutor(fetchExecutor)
                        .setInitialKey(initialKey)
                        .build();
            } while (list.isDetached());
            return list;
        }
    }
}
