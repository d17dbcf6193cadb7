/*
 * Completable task that writes a list of items under a given name through BarcodeFileStore,
 * choosing the destination by mode. If the store returns normally the emitter completes; any
 * exception becomes onError, so the subscriber receives the failure instead of it being thrown.
 */
package barcode.store;

import android.content.Context;

import java.util.List;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class ContextTextTask implements CompletableOnSubscribe {
    public final int mode;
    public final Context context;
    public final String name;
    public final List items;

    public ContextTextTask(String name, Context context, List items, int mode) {
        super();
        this.mode = mode;
        this.context = context;
        this.name = name;
        this.items = items;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        // Mode 0 writes with saveToFile; every other value, not only 1, goes to saveToDownloads.
        switch(this.mode) {
            case 0: {
                try {
                    BarcodeFileStore.saveToFile(context, name, items);
                    emitter.onComplete();
                }
                catch(Exception exception) {
                    emitter.onError(exception);
                }
                return;
            }
            default: {
                try {
                    BarcodeFileStore.saveToDownloads(context, name, items);
                    emitter.onComplete();
                }
                catch(Exception exception) {
                    emitter.onError(exception);
                }
                return;
            }
        }
    }
}
