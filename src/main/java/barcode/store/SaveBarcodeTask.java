/*
 * Completable task that parses the start and end texts and passes them, with the other event
 * fields, to BarcodeSaver.saveBarcode for the given activity. Parsing happens inside the try, so a
 * bad date text is reported through onError just like a failed save.
 */
package barcode.store;

import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class SaveBarcodeTask implements CompletableOnSubscribe {
    public final BarcodeActivity activity;
    public final String title;
    public final String description;
    public final String location;
    public final boolean allDay;
    public final String organizer;
    public final String uid;
    public final String startText;
    public final String endText;

    public SaveBarcodeTask(BarcodeActivity activity, String title, String description, String location, boolean allDay, String organizer, String uid, String startText, String endText) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.location = location;
        this.allDay = allDay;
        this.organizer = organizer;
        this.uid = uid;
        this.startText = startText;
        this.endText = endText;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        try {
            // Start and end use separate parsers, parseStart and parseEnd; every other field is
            // passed on unchanged.
            BarcodeSaver.saveBarcode(activity, title, description, location, allDay, organizer, uid, BarcodeSaver.parseStart(startText), BarcodeSaver.parseEnd(endText));
            emitter.onComplete();
        }
        catch(Exception exception) {
            // Unlike PreviewSubscriber, this calls onError directly; if the subscriber has already
            // gone, RxJava sends the error to its global handler.
            emitter.onError(exception);
        }
    }
}
