package barcode.store;

import com.norrinex.qrcodescannerpro.feature.barcode.BarcodeActivity;

import E2.d;

public final class SaveBarcodeTask implements d {
    public final BarcodeActivity activity;
    public final String value;
    public final String label;
    public final String detail;
    public final boolean flag;
    public final String note;
    public final String extra;
    public final String startText;
    public final String endText;

    /**
     * Arguments are stored unchanged, and the start and end text is not parsed until the task
     * runs.
     */
    public SaveBarcodeTask(BarcodeActivity activity, String value, String label, String detail, boolean flag, String note, String extra, String startText, String endText) {
        this.activity = activity;
        this.value = value;
        this.label = label;
        this.detail = detail;
        this.flag = flag;
        this.note = note;
        this.extra = extra;
        this.startText = startText;
        this.endText = endText;
    }

    @Override
    public final void d(N2.a_2 emitter) {
        BarcodeActivity activity = this.activity;
        String value = this.value;
        String label = this.label;
        String detail = this.detail;
        boolean flag = this.flag;
        String note = this.note;
        String extra = this.extra;
        String startText = this.startText;
        String endText = this.endText;
        try {
            // Start and end text are parsed before saveBarcode is called. A parse failure skips
            // the save and reaches onError.
            BarcodeSaver.saveBarcode(activity, value, label, detail, flag, note, extra, BarcodeSaver.parseStart(startText), BarcodeSaver.parseEnd(endText));
            // Completion fires only when parsing and saving both return without throwing.
            emitter.a();
        }
        catch(Exception exception) {
            emitter.onError(exception);
        }
    }
}
