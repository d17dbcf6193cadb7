/*
 * Exports the history as UTF-8 CSV. Each save method opens a stream for its destination, passes it
 * to write, and closes it in a finally block. A failed write therefore still releases the stream,
 * and the IOException reaches the caller.
 */
package barcode.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.BarcodeEntity;

/**
 * Writes the history as a CSV file "name.csv": into the app's files folder (saveToFile) or into
 * Downloads (saveToDownloads). Runs on a background thread (ContextTextTask).
 */
public final class BarcodeFileStore {
    private BarcodeFileStore() {
    }

    /** Writes into the app's own external files folder (the internal one when there is none). */
    public static File saveToFile(Context context, String name, List items) throws IOException {
        File folder = context.getExternalFilesDir(null);
        if(folder == null) {
            folder = context.getFilesDir();
        }
        // An existing file with the same name is overwritten.
        File file = new File(folder, name + ".csv");
        OutputStream stream = new FileOutputStream(file);
        try {
            write(stream, items);
        }
        finally {
            stream.close();
        }
        return file;
    }

    /** Writes into the public Downloads folder (MediaStore from Android 10). */
    public static void saveToDownloads(Context context, String name, List items) throws IOException {
        if(Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name + ".csv");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "text/csv");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            // A null row or null stream from the resolver becomes an IOException, so callers see
            // one failure type.
            if(uri == null) {
                throw new IOException("Downloads refused " + name + ".csv");
            }
            OutputStream stream = resolver.openOutputStream(uri);
            if(stream == null) {
                throw new IOException("Cannot open " + uri);
            }
            try {
                write(stream, items);
            }
            finally {
                stream.close();
            }
        }
        else {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            folder.mkdirs();
            OutputStream stream = new FileOutputStream(new File(folder, name + ".csv"));
            try {
                write(stream, items);
            }
            finally {
                stream.close();
            }
        }
    }

    /** One header line, then one line per code: date, format, type, name, text. */
    static void write(OutputStream stream, List items) throws IOException {
        // A local SimpleDateFormat is created because that class is not thread-safe. Dates print
        // in the default time zone as day.month.year hours:minutes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH);
        Writer writer = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
        writer.write("date,format,type,name,text\n");
        for(Object item: items) {
            // items must hold only BarcodeEntity; anything else throws ClassCastException part way
            // through the file.
            BarcodeEntity barcode = (BarcodeEntity)item;
            writer.write(dateFormat.format(new Date(barcode.getDate())));
            writer.write(',');
            writer.write(barcode.getFormat().name());
            writer.write(',');
            writer.write(barcode.getSchema().name());
            writer.write(',');
            // Only name and text are quoted, because dates and enum constant names contain no
            // commas or quotes.
            writer.write(quote(barcode.getName()));
            writer.write(',');
            writer.write(quote(barcode.getText()));
            writer.write('\n');
        }
        // flush pushes the writer's buffered characters into the stream. The caller closes only
        // the stream, so without this the end of the file could be lost.
        writer.flush();
    }

    private static String quote(String value) {
        // Null becomes an empty field. Any other value is wrapped in quotes with inner quotes
        // doubled, so say "hi" becomes "say ""hi""".
        if(value == null) {
            return "";
        }
        return "\"" + value.replace("\"", "\"\"") + "\"";
    }
}
