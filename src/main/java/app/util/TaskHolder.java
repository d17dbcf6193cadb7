/*
 * Bundles many unrelated small roles into one class, choosing the role by the kind set at
 * construction and holding its objects in three untyped slots, first, second and third. Each
 * constructor fills the slots for one role and that role's methods cast them back, so calling a
 * method meant for another kind fails with a ClassCastException or a null dereference. Roles
 * include a sorted list of named coordinates, a Data Matrix module reader, a jsoup first-match
 * search, a wildcard resource lookup, upload callbacks that update stores and schedule retries, a
 * purchase-cache refresh, a log encoder and several delegating views and providers. Switches on
 * kind pick the branch in clone, get, getRoot, onResponse and toString.
 */
package app.util;

import ads.measurement.Dispatcher;
import ads.measurement.Flags;
import ads.measurement.MeasurementContext;
import ads.measurement.NetworkState;
import ads.measurement.PendingTask;
import ads.measurement.PeriodicTask;
import ads.measurement.ResponseCallback;
import ads.measurement.ServiceContext;
import ads.measurement.StatusUpdate;
import ads.measurement.TaskHost;
import ads.measurement.TimeSource;
import ads.measurement.UploadBatch;
import ads.measurement.UploadCallback;
import ads.measurement.UploadRow;
import ads.measurement.UploadStatus;
import ads.measurement.UploadStore;
import ads.measurement.ValueFactory;
import ads.measurement.WorkerTask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import appset.ClientOptions;

import base.Checks;
import base.LinkedValue;

import billing.BillingListener;
import billing.BillingProcessor;
import billing.ListenerRunnable;
import billing.PurchaseCache;
import billing.PurchaseRecord;

import com.google.zxing.common.BitMatrix;

import codec.Encoder;
import codec.EncodingException;
import codec.ObjectEncoder;

import app.collections.CollectionUtilsKt;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.zzcm;
import com.google.android.gms.internal.ads.pd;

import com.google.zxing.FormatException;

import encoding.ProtoEncoder;

import fallback.DefaultEncoder;

import inject.ValueProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import jobs.JobRunnable;

import org.jsoup.select.Evaluator;

import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import parsing.ErrorList;
import parsing.HtmlTreeParser;
import parsing.TreeParser;

import payload.Encoding;
import payload.Event;
import payload.Priority;

import provide.Source;

import qr.parse.ContentType;
import qr.parse.ParsedResult;

import report.LogBatch;

import resources.FoundResource;
import resources.MissingResource;
import resources.ResourceResult;
import resources.ResourceTable;

import scheduling.QueueScheduler;
import scheduling.ScheduleTask;
import scheduling.TaskScheduler;

import settings.SettingsEntry;
import settings.SettingsGroup;
import settings.SettingsView;


import supply.LazySupplier;

import tasks.Task;
import tasks.TaskSource;

import scan.parser.ParserHelper;

import transport.Destination;
import transport.EncodedData;
import transport.EventBuilder;
import transport.EventRecord;
import transport.ScheduleCallback;
import transport.TransportHub;

import upload.JobPlanner;
import upload.PlannerConfig;
import upload.Uploader;
import upload.UploaderSource;
import upload.WorkStarter;

import values.ValueSet;

import wiring.Factory;
import wiring.InstanceFactory;

public final class TaskHolder implements ValueProvider, Factory, UploadCallback, ResponseCallback, ViewBinding, PurchasesResponseListener, BillingListener, ParsedResult, SettingsView {

    public static TaskHolder instance;

    // Selects which role this instance plays.
    public final int kind;

    /**
     * Primary object of the current role, for example the element list for kind 18, the extracted
     * module matrix for kind 27 or the context for kinds 0 and 21; every use casts it to the type
     * that role expects.
     */
    public Object first;

    /**
     * Second role slot, for example the longitude list for kind 18, the matrix of already-read
     * modules for kind 27 or the current match during findMatch.
     */
    public Object second;

    /**
     * Third role slot, most often the collaborator that methods delegate to, such as the settings
     * view, billing processor, executor, resource table or matcher, or the latitude list for kind
     * 18.
     */
    public Object third;

    /**
     * Leaves all three slots null, so role methods work only after a caller assigns the slots it
     * needs.
     */
    public TaskHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Opens the private preferences file (mode 0) that holds the app set ID values.
     */
    public static final SharedPreferences getAppSetIdPreferences(Context appContext) {
        return appContext.getSharedPreferences("app_set_id_storage", 0);
    }

    public static final void storeLastUsedTime(Context appContext) throws AppSetException {
        SharedPreferences preferences = getAppSetIdPreferences(appContext);
        long timeMs = System.currentTimeMillis();

        // Uses commit rather than apply so a failed write is known at once and becomes an
        // AppSetException instead of being lost.
        if (!preferences.edit().putLong("app_set_id_last_used_time", timeMs).commit()) {
            String callerPackageName = String.valueOf(appContext.getPackageName());
            Log.e("AppSet",
                    callerPackageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(callerPackageName)
                    : new String("Failed to store app set ID last used time for App "));
            throw new AppSetException("Failed to store the app set ID last used time.");
        }
    }

    /**
     * Builds a kind-10 holder around a fresh HTML tree parser, with that parser's default settings
     * in third and an empty error list in second.
     */
    public static TaskHolder createDefault() {
        return new TaskHolder(new HtmlTreeParser());
    }

    public static Document parseHtml(String html, String baseUri) {
        TreeParser parser = new HtmlTreeParser();
        // The holder passed to parse wraps the same parser instance, so the parse is given that
        // parser's own default settings and a fresh error list.
        return parser.parse(new StringReader(html), baseUri, new TaskHolder(parser));
    }

    /**
     * Reads eight modules and packs them into one byte, the first read becoming bit 7 and (left,
     * top) itself bit 0; the modules read, in order, are (l-2,t-2), (l-2,t-1), (l-1,t-2),
     * (l-1,t-1), (l-1,t), (l,t-2), (l,t-1) and (l,t). For example, if only (left-2, top-2) is dark
     * the result is 128, and if only (left, top) is dark it is 1. Each read also marks its module
     * in the read-tracking matrix through getModuleBit.
     */
    public int computeSampleMask(int left, int top, int dimension, int otherDimension) {
        return (((((((0 << 1 | (getModuleBit(left - 2, top - 2, dimension, otherDimension) ? 1 : 0)) << 1 | (getModuleBit(left - 2, top - 1, dimension, otherDimension) ? 1 : 0)) << 1 | (getModuleBit(left - 1, top - 2, dimension, otherDimension) ? 1 : 0)) << 1 | (getModuleBit(left - 1, top - 1, dimension, otherDimension) ? 1 : 0)) << 1 | (getModuleBit(left - 1, top, dimension, otherDimension) ? 1 : 0)) << 1 | (getModuleBit(left, top - 2, dimension, otherDimension) ? 1 : 0)) << 1 | (getModuleBit(left, top - 1, dimension, otherDimension) ? 1 : 0)) << 1 | (getModuleBit(left, top, dimension, otherDimension) ? 1 : 0);
    }

    /**
     * Wraps the event's bytes with the stored encoding and hands them to the scheduler's executor
     * as a ScheduleTask aimed at the stored destination's backend, timestamped from the hub's
     * event and uptime clocks. Needs the kind-2 slots: a Destination in first, an Encoding in
     * second and a TransportHub in third.
     */
    public void startRequest(Event event) {
        ScheduleCallback transport = new ScheduleCallback(0);
        Destination destString = (Destination) this.first;
        Encoding priorityString = (Encoding) this.second;
        TransportHub intModifiedPackageName = (TransportHub) this.third;
        Priority priori = Priority.DEFAULT;
        String interceptBackendName = destString.backendName;
        // A destination without a backend name is rejected before any event is built or queued.
        if (interceptBackendName == null) {
            throw new NullPointerException("Null backendName");
        } else {
            // Copies the destination with the priority forced to DEFAULT, keeping its backend name
            // and extras.
            Destination destination = new Destination(interceptBackendName, destString.extras, priori);
            EventBuilder encoder = new EventBuilder();
            encoder.metadata = new HashMap<>();
            encoder.eventMillis = intModifiedPackageName.eventClock.getTime();
            encoder.uptimeMillis = intModifiedPackageName.uptimeClock.getTime();
            encoder.transportName = "";
            encoder.payload = new EncodedData(priorityString, event.content.toBytes());
            encoder.code = null;

            EventRecord encoderTransportContext = encoder.build();
            QueueScheduler backend = (QueueScheduler) intModifiedPackageName.scheduler;

            ScheduleTask scheduleTask = new ScheduleTask(backend, destination, transport, encoderTransportContext);
            backend.executor.execute(scheduleTask);
        }
    }

    /**
     * Inserts element into the parallel lists in first, third and second so they stay ordered by
     * latitude, then longitude; equal pairs go after existing ones. For example, with latitudes
     * [10, 20] and longitudes [5, 5], inserting (20, 3) stops at index 1 because 3 < 5, while
     * inserting (20, 5) runs past the end and lands at index 2.
     */
    public void insertSorted(String element, double latitude, double longitude) {
        int index = 0;

        // The size is read once before inserting; all three lists must have the same length or the
        // get calls fail.
        for (int sizeOfListIn = ((ArrayList) this.first).size(); index < sizeOfListIn; ++index) {
            double latThis = (Double) ((ArrayList) this.third).get(index);
            double longThis = (Double) ((ArrayList) this.second).get(index);
            if (latitude < latThis) {
                break;
            }

            if (latThis == latitude && longitude < longThis) {
                break;
            }
        }

        ((ArrayList) this.first).add(index, element);
        ((ArrayList) this.third).add(index, latitude);
        ((ArrayList) this.second).add(index, longitude);
    }

    /**
     * Reports the same fixed content type whatever strings the holder stores.
     */
    @Override
    public ContentType getType() {
        return ContentType.NZCOVIDTRACER;
    }

    /**
     * Handles the end of one sgtm row upload, with a TaskHost, an AtomicReference and the
     * UploadRow in the slots. Success is status 200, 204 or 304 with no exception; any other
     * outcome is BACKOFF if the status is listed in the comma-separated backoffCodes flag and
     * FAILURE otherwise. For example, with the flag "429,503" a 503 gives BACKOFF and a 500 gives
     * FAILURE.
     */
    @Override
    public void onUploadComplete(int statusCode, IOException error, byte[] body) {
        TaskHost host = (TaskHost) this.first;
        AtomicReference reference = (AtomicReference) this.second;
        UploadRow row = (UploadRow) this.third;
        host.checkThread();
        UploadStatus qm;
        if (statusCode != 200 && statusCode != 204 && statusCode != 304 || error != null) {
            host.getLogger().error.logFormat("[sgtm] Upload failed for row_id. response, exception", row.rowId, statusCode, error);
            // Matching compares the decimal text of the status to each split entry exactly, so an
            // entry with a space, such as " 503", never matches.
            if (Arrays.asList(((String) Flags.backoffCodes.resolve(null)).split(",")).contains(String.valueOf(statusCode))) {
                qm = UploadStatus.BACKOFF;
            } else {
                qm = UploadStatus.FAILURE;
            }
        } else {
            host.getLogger().verbose.logWithValue(row.rowId, "[sgtm] Upload succeeded for row_id");
            qm = UploadStatus.SUCCESS;
        }

        Dispatcher taskHost = ((MeasurementContext) host.host).getDispatcher();
        long rowId = row.rowId;
        // Packs the chosen status code with the row id and timestamp into the update the
        // dispatcher's worker task carries.
        StatusUpdate qa = new StatusUpdate(qm.code, rowId, row.timestamp);
        taskHost.checkThread();
        taskHost.checkInitialized();
        PendingTask pending = taskHost.createPending(true);
        WorkerTask workerTask = new WorkerTask(5);
        workerTask.host = taskHost;
        workerTask.pending = pending;
        workerTask.update = qa;

        // Hands the status write to the dispatcher as a WorkerTask holding the pending handle and
        // the update.
        taskHost.execute(workerTask);
        host.getLogger().verbose.logPair(row.rowId, "[sgtm] Updated status for row_id", qm);
        // Publishes the result under the reference's monitor and wakes every thread waiting on it,
        // so a caller blocked in wait on the same reference sees the final status; setting it
        // without notifyAll would leave such waiters asleep.
        synchronized (reference) {
            reference.set(qm);
            reference.notifyAll();
        }
    }

    /**
     * Queries subscription purchases for the processor's product ids, reporting to the listener in
     * first; onLoadFailed makes the same query but reports to the listener in second.
     */
    @Override
    public void onLoaded() {
        BillingProcessor manager = (BillingProcessor) this.third;
        manager.queryPurchases("subs", manager.productIds, (BillingListener) this.first);
    }

    /**
     * Deep-copies kind 19: first is cloned, second becomes a separate clone of that copy rather
     * than of the original second, and each item of the list in third is cloned into a new list.
     * Other kinds fall back to Object.clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 19: {
                com.google.android.gms.internal.measurement.d copy = (com.google.android.gms.internal.measurement.d) ((com.google.android.gms.internal.measurement.d) this.first).clone();
                TaskHolder result = new TaskHolder(19);
                result.first = copy;
                result.second = (com.google.android.gms.internal.measurement.d) copy.clone();
                result.third = new ArrayList<>();
                for (com.google.android.gms.internal.measurement.d item : (ArrayList<com.google.android.gms.internal.measurement.d>) this.third) {
                    ((ArrayList) result.third).add((com.google.android.gms.internal.measurement.d) item.clone());
                }
                return result;
            }
            default:
                return super.clone();
        }
    }

    /**
     * Runs a JobRunnable holding this holder and a fresh TaskSource on the executor in third and
     * returns the source's task without waiting for the job. For kind 0 that executor has one
     * thread, so such jobs run one at a time in submission order.
     */
    public Task requestInfo() {
        TaskSource completionSource = new TaskSource();
        JobRunnable backgroundExecutor = new JobRunnable(8, this, completionSource);
        ((ExecutorService) this.third).execute(backgroundExecutor);
        return completionSource.task;
    }

    /**
     * Joins the two stored strings, first then second, with a newline between them.
     */
    @Override
    public String getSearchText() {
        return ParserHelper.join("\n", CollectionUtilsKt.listOrEmpty(new String[]{(String) this.first, (String) this.second}));
    }

    public boolean isFlagged() {
        return false;
    }

    /**
     * Returns the raw string given as the third constructor argument for kind 26.
     */
    @Override
    public String getEncoded() {
        return (String) this.third;
    }

    /**
     * Kind 3 assembles a TransportHub from fresh clocks and the scheduler, uploader and work
     * starter pulled from its three providers; every other kind builds a JobPlanner from a stored
     * context, event store and config. Each call pulls from the providers again and builds a new
     * object.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 3: {
                TimeSource eventClock = new TimeSource(4);
                ValueFactory uptimeClock = new ValueFactory(4, (byte) 0);
                TaskScheduler scheduler = (TaskScheduler) ((LazySupplier) this.first).get();
                Uploader uploader = (Uploader) ((UploaderSource) this.second).get();
                WorkStarter starter = (WorkStarter) ((pd) this.third).get();
                return new TransportHub(eventClock, uptimeClock, scheduler, uploader, starter);
            }
            default: {
                Context context = (Context) ((InstanceFactory) this.first).instance;
                H.h_2 eventStore = (H.h_2) ((Source) this.second).get();
                PlannerConfig config = (PlannerConfig) ((ValueFactory) this.third).get();
                return new JobPlanner(context, eventStore, config);
            }
        }
    }

    /**
     * Returns the root view stored in first, cast to the layout type of the binding's kind; any
     * kind other than 12 to 15 treats it as a ConstraintLayout.
     */
    @Override
    public View getRoot() {
        switch (this.kind) {
            case 12:
                return (CoordinatorLayout) this.first;
            case 13:
                return (ConstraintLayout) this.first;
            case 14:
                return (FrameLayout) this.first;
            case 15:
                return (ConstraintLayout) this.first;
            default:
                return (ConstraintLayout) this.first;
        }
    }

    /**
     * Kind 6 passes the whole result, with the app id and list from first and second, to the
     * service's upload handler. Every other kind handles a finished batch upload: any status other
     * than 200 or 204, or an exception, marks the batch for retry and schedules the next run;
     * success deletes the batch and, when the batch upload flag is on and the network is
     * connected, uploads the app's next pending batch at once instead of scheduling.
     */
    @Override
    public void onResponse(String path, int statusCode, IOException error, byte[] body, Map headers) {
        switch (this.kind) {
            case 6: {
                ArrayList list = (ArrayList) this.second;
                ((ServiceContext) this.third).handleUploadResult(true, statusCode, error, body, (String) this.first, list);
                return;
            }
            default: {
                ServiceContext service = (ServiceContext) this.third;
                Checks.requireNonNull(service);
                try {
                    // A null body becomes empty so the failure preview below can decode it.
                    if (body == null) {
                        body = new byte[0];
                    }
                    UploadBatch batch = (UploadBatch) this.second;
                    String appId = (String) this.first;
                    if (statusCode != 200 && statusCode != 204 || error != null) {
                        String responseText = new String(body, StandardCharsets.UTF_8);
                        // Keeps at most the first 32 characters of the response, so a
                        // 100-character error page is cut to 32 while a 10-character body is kept
                        // whole; when an exception exists it is logged instead of the preview.
                        String preview = responseText.substring(0, Math.min(32, responseText.length()));
                        service.getLogger().warn.logFormat("Network upload failed. Will retry later. appId, status, error", appId, statusCode,
                                error == null ? preview : error);
                        UploadStore store = service.store;
                        // Every access to the store or network state is preceded by
                        // ensureInitialized on that component.
                        ServiceContext.ensureInitialized(store);
                        store.markRetry(batch.id);
                        service.scheduleNext();
                    } else {
                        UploadStore store = service.store;
                        ServiceContext.ensureInitialized(store);
                        store.deleteBatch(batch.id);
                        service.getLogger().verbose.logPair(appId, "Successfully uploaded batch from upload queue. appId, status", statusCode);
                        if (service.getConfig().getBoolean(null, Flags.batchUploadFlag)) {
                            NetworkState network = service.network;
                            ServiceContext.ensureInitialized(network);
                            if (network.isConnected()) {
                                UploadStore pendingStore = service.store;
                                ServiceContext.ensureInitialized(pendingStore);
                                if (pendingStore.hasPendingFor(appId)) {
                                    service.uploadNext(appId);
                                } else {
                                    service.scheduleNext();
                                }
                            } else {
                                service.scheduleNext();
                            }
                        } else {
                            service.scheduleNext();
                        }
                    }
                } finally {
                    // Runs whether the branches finish or throw, so the uploading flag is cleared
                    // and finishUpload is called after every response, including one whose
                    // handling fails.
                    service.uploading = false;
                    service.finishUpload();
                }
                return;
            }
        }
    }

    /**
     * SettingsView methods forward to the wrapped view in third, except getIndex, which answers
     * from second, and getGroup, which prefers first.
     */
    @Override
    public boolean isEnabled() {
        return ((SettingsView) this.third).isEnabled();
    }

    @Override
    public int getCount() {
        return ((SettingsView) this.third).getCount();
    }

    @Override
    public int getIndex() {
        // The index belongs to this wrapper, so two wrappers around the same view can report
        // different indices; second must hold an Integer or unboxing fails.
        return (Integer) this.second;
    }

    @Override
    public int getLimit() {
        return ((SettingsView) this.third).getLimit();
    }

    @Override
    public int getOffset() {
        return ((SettingsView) this.third).getOffset();
    }

    @Override
    public SettingsGroup getGroup() {
        // A group stored in first overrides the wrapped view's group; only a null first falls back
        // to delegation.
        SettingsGroup group = (SettingsGroup) this.first;
        if (group != null) {
            return group;
        }
        return ((SettingsView) this.third).getGroup();
    }

    @Override
    public SettingsEntry getEntry() {
        return ((SettingsView) this.third).getEntry();
    }

    @Override
    public int getSize() {
        return ((SettingsView) this.third).getSize();
    }

    @Override
    public void onLoadFailed() {
        BillingProcessor manager = (BillingProcessor) this.third;
        manager.queryPurchases("subs", manager.productIds, (BillingListener) this.second);
    }

    @Override
    public boolean isRequired() {
        return ((SettingsView) this.third).isRequired();
    }

    @Override
    public ValueSet getValues() {
        return ((SettingsView) this.third).getValues();
    }

    /**
     * Encodes a LogBatch into the stream with a ProtoEncoder built from the object encoders in
     * first, the value encoders in second and the fallback in third. Only the encoder registered
     * under LogBatch itself is looked up; when none is registered an EncodingException is thrown
     * before encoding starts.
     */
    public void encode(LogBatch baseEvent, ByteArrayOutputStream stream) throws IOException {
        HashMap valueEncoders = (HashMap) this.second;
        HashMap objectEncoders = (HashMap) this.first;
        DefaultEncoder fallbackEncoder = (DefaultEncoder) this.third;
        ProtoEncoder protoEncoder = new ProtoEncoder(stream, objectEncoders, valueEncoders, fallbackEncoder);
        Encoder encoder = (ObjectEncoder) objectEncoders.get(LogBatch.class);
        if (encoder == null) {
            String message = "No encoder for " + String.valueOf(LogBatch.class);
            throw new EncodingException(message);
        }
        encoder.encode(baseEvent, protoEncoder);
    }

    /**
     * Kinds 9 and 20 print the stored name followed by every value of the linked chain in braces,
     * separated by commas, as in "name{a, b}". The walk starts after the head node in second,
     * whose own value is never printed, and a null value prints as "null".
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 9: {
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.first);
                sb.append('{');
                LinkedValue current = (LinkedValue) ((LinkedValue) this.second).next;
                String prefix = "";
                while (current != null) {
                    Object value = current.value;
                    sb.append(prefix);
                    if (value == null || !value.getClass().isArray()) {
                        sb.append(value);
                    } else {
                        // Wrapping the value in a one-element Object[] lets deepToString handle
                        // primitive and nested arrays alike, and the outer brackets are then cut
                        // off; for example, an int[] {1, 2} gives "[[1, 2]]" and is appended as
                        // "[1, 2]".
                        String arrayString = Arrays.deepToString(new Object[]{value});
                        sb.append(arrayString, 1, arrayString.length() - 1);
                    }
                    prefix = ", ";
                    current = (LinkedValue) current.next;
                }
                return sb.append('}').toString();
            }
            case 20: {
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.first);
                sb.append('{');
                LinkedValue node = (LinkedValue) ((LinkedValue) this.second).next;
                String separator = "";
                while (node != null) {
                    Object value = node.value;
                    sb.append(separator);
                    if (value == null || !value.getClass().isArray()) {
                        sb.append(value);
                    } else {
                        String arrayString = Arrays.deepToString(new Object[]{value});
                        sb.append(arrayString, 1, arrayString.length() - 1);
                    }
                    node = (LinkedValue) node.next;
                    separator = ", ";
                }
                return sb.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Walks the tree under root depth-first in document order and returns the first Element that
     * the matcher in third accepts for (contextElement, element), or null if none does; root
     * itself is tested first. The walk descends to the first child when there is one, otherwise
     * moves to the next sibling, climbing through parents that have no next sibling, and depth
     * keeps the climb from passing root. Context and result live in first and second, so one
     * holder serves one call at a time.
     */
    public Element findMatch(Element contextElement, Element root) {
        this.first = contextElement;
        this.second = null;
        int depth = 0;
        Node node = root;

        while (node != null) {
            int action = 1;
            int cont;
            if (node instanceof Element) {
                Element el = (Element) node;
                if (((Evaluator) this.third).matches((Element) this.first, el)) {
                    this.second = el;
                    // A match ends the walk at once, so later elements, including the match's own
                    // descendants, are never tested.
                    cont = 5;
                } else {
                    cont = 1;
                }
            } else {
                cont = 1;
            }

            if (cont == 5) {
                break;
            }

            if (cont == 1 && node.childNodeSize() > 0) {
                node = node.childNode(0);
                ++depth;
                continue;
            }

            Node parent;
            for (; node.nextSibling() == null && depth > 0; node = parent) {
                if (cont == 1 || cont == 2) {
                    cont = 1;
                }

                parent = node.parentNode();
                --depth;
                if (cont == 4) {
                    node.remove();
                }
                cont = 1;
            }

            if (cont != 1 && cont != 2) {
                action = cont;
            }

            // Reaching root again means every node under it has been visited; this also ends the
            // walk at once when root has no children.
            if (node == root) {
                break;
            }

            Node next = node.nextSibling();
            if (action == 4) {
                node.remove();
            }

            node = next;
        }

        return (Element) this.second;
    }

    /**
     * Looks up a name in the table in third, where a "*" segment lets the suffix after it sit
     * under the prefix before it or under any shorter parent of that prefix. A name with no star,
     * or with a star only inside a segment such as "a*b", is looked up directly. A miss returns
     * the shared MissingResource, never null.
     */
    public ResourceResult resolvePattern(String resourceName) throws IOException {
        // Names must be relative; a leading slash is rejected before any lookup.
        if (resourceName.startsWith("/")) {
            throw new IllegalArgumentException("Non-normalized name, starts with \"/\": ".concat(resourceName));
        }
        ResourceTable table = (ResourceTable) this.third;
        int starIdx = resourceName.indexOf('*');
        MissingResource fallback = MissingResource.INSTANCE;
        if (starIdx == -1) {
            Object value = table.lookup(resourceName);
            if (value != null) {
                return new FoundResource(value, resourceName);
            }
            return fallback;
        }

        StringTokenizer tokenizer = new StringTokenizer(resourceName, "/");
        ArrayList<String> tokens = new ArrayList<>();
        int starTokenIdx = -1;
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token.equals("*")) {
                // Only the last wildcard segment is kept.
                if (starTokenIdx != -1) {
                    tokens.remove(starTokenIdx);
                }
                starTokenIdx = tokens.size();
            }
            tokens.add(token);
        }

        if (starTokenIdx == -1) {
            Object value = table.lookup(resourceName);
            if (value != null) {
                return new FoundResource(value, resourceName);
            }
            return fallback;
        }

        // The star token is left out of both halves: the prefix joins the tokens before it, the
        // suffix the tokens after it, with any trailing slash removed from the suffix.
        String prefix = ResourceTable.joinPath(tokens, 0, starTokenIdx);
        starTokenIdx++;
        String suffix = ResourceTable.joinPath(tokens, starTokenIdx, tokens.size());
        if (suffix.endsWith("/")) {
            suffix = suffix.substring(0, suffix.length() - 1);
        }

        StringBuilder buffer = new StringBuilder(resourceName.length());
        buffer.append(prefix);
        int slashPos = prefix.length();

        // Tries the suffix under the prefix, then under each shorter parent of the prefix.
        while (true) {
            buffer.append(suffix);
            String candidate = buffer.toString();
            Object res = table.lookup(candidate);
            if (res != null) {
                return new FoundResource(res, candidate);
            }

            // An empty-prefix candidate has just been tried, so no shorter parent is left.
            if (slashPos == 0) {
                return fallback;
            }

            // Steps back over the slash ending the current prefix and keeps everything up to the
            // previous slash. For example, with prefix "a/b/" and suffix "c", the candidates are
            // "a/b/c", then "a/c" (slashPos 4 becomes 2), then "c" (slashPos becomes 0), after
            // which the search ends.
            slashPos -= 2;
            slashPos = prefix.lastIndexOf('/', slashPos) + 1;
            buffer.setLength(slashPos);
        }
    }

    /**
     * On response code 0 rebuilds the purchase cache from the returned list: it clears and saves
     * the cache, then stores each purchase with non-empty JSON under the productId read from that
     * JSON, keeping the first record when two purchases share a product id. Any other code only
     * notifies the listener of failure.
     */
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchasesList) {
        int responseCode = billingResult.a;
        BillingListener listener = (BillingListener) this.second;
        BillingProcessor manager = (BillingProcessor) this.third;
        if (responseCode == 0) {
            PurchaseCache cache = (PurchaseCache) this.first;
            cache.load();
            cache.purchases.clear();
            cache.save();

            for (Purchase purchase : (List<Purchase>) purchasesList) {
                String originalJson = purchase.a;
                if (!TextUtils.isEmpty(originalJson)) {
                    try {
                        String productId = new JSONObject(originalJson).getString("productId");
                        String signature = purchase.b;
                        cache.load();
                        HashMap purchases = cache.purchases;
                        if (!purchases.containsKey(productId)) {
                            purchases.put(productId, new PurchaseRecord(originalJson, signature));
                            cache.save();
                        }
                    } catch (Exception e) {
                        manager.reportError(100, e);
                        Log.e("", "Error in loadPurchasesByType", e);
                        manager.notifyFailure(listener);
                    }
                }
            }

            // Success is posted on the processor's handler; with no handler the listener is not
            // called on this path.
            Handler handler = manager.handler;
            if (handler != null) {
                handler.post(new ListenerRunnable(listener, 0));
            }
            return;
        }
        manager.notifyFailure(listener);
    }

    /**
     * Reads one module of the extracted matrix in first and marks it in the tracking matrix in
     * second, with left as the row and top as the column.
     */
    public boolean getModuleBit(int left, int top, int dimension, int otherDimension) {
        int rowIndex;
        int columnIndex;
        // Coordinates outside the grid wrap around to the opposite edge.
        if (left < 0) {
            rowIndex = left + dimension;
            // A row above the grid moves to the bottom and shifts the column by 4 - ((dimension +
            // 4) & 7); for example, with dimension 12, left -1 becomes row 11 and the column moves
            // right by 4, while with dimension 14 it moves right by 2.
            columnIndex = top + (4 - (dimension + 4 & 7));
        } else {
            rowIndex = left;
            columnIndex = top;
        }

        // The column wrap runs after the row wrap, so a position off both edges is adjusted twice.
        if (columnIndex < 0) {
            columnIndex += otherDimension;
            rowIndex += 4 - (otherDimension + 4 & 7);
        }

        ((BitMatrix) this.second).set(columnIndex, rowIndex);
        // The module is marked before its value is returned, so second ends up holding every
        // position this holder has read.
        return ((BitMatrix) this.first).get(columnIndex, rowIndex);
    }

    /**
     * Stores the three slots in parameter order, for roles that need no setup.
     */
    public TaskHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Takes the value for third as its first argument, then the values for first and second.
     */
    public TaskHolder(Object third, Object first, Object second, int kind, boolean swapped) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 18 starts with the three empty parallel lists insertSorted keeps in order.
     */
    public TaskHolder() {
        this.kind = 18;
        this.first = new ArrayList<>();
        this.second = new ArrayList<>();
        this.third = new ArrayList<>();
    }

    /**
     * Kind 0 keeps the context in first, a single-thread scheduler in second and a single-thread
     * executor in third for requestInfo.
     */
    public TaskHolder(Context context) {
        this.kind = 0;
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        this.second = scheduler;
        this.third = Executors.newSingleThreadExecutor();
        this.first = context;
        // Runs once a day.
        scheduler.scheduleAtFixedRate(new PeriodicTask(this, 21), 0L, 86400L, TimeUnit.SECONDS);
    }

    /**
     * Kind 21 keeps the context, its package name and the client options' config.
     */
    public TaskHolder(Context context, ClientOptions options) {
        this.kind = 21;
        this.first = context;
        this.second = context.getPackageName();
        this.third = options.config;
    }

    /**
     * Kind 26 backs the ParsedResult methods: getSearchText joins first and second, and getEncoded
     * returns raw.
     */
    public TaskHolder(String first, String second, String raw) {
        this.kind = 26;
        this.first = first;
        this.second = second;
        this.third = raw;
    }

    public TaskHolder(TreeParser h) {
        this.kind = 10;
        this.first = h;
        this.third = h.defaultSettings();
        this.second = new ErrorList(0);
    }

    /**
     * Kind 16 is a view binding whose root, in first, getRoot returns through its default
     * ConstraintLayout branch.
     */
    public TaskHolder(ConstraintLayout view, View rating, RadioButton animation, TextView entry) {
        this.kind = 16;
        this.first = view;
        this.second = rating;
        this.third = animation;
    }

    /**
     * Kind 2 holds what startRequest reads: the destination, the payload encoding and the
     * transport hub.
     */
    public TaskHolder(Destination destination, Encoding encoding, zzcm thisLZO, TransportHub transportHub) {
        this.kind = 2;
        this.first = destination;
        this.second = encoding;
        this.third = transportHub;
    }

    /**
     * Accepts only a matrix with an even height from 8 to 144 and an even width, and uses the
     * first symbol version whose row and column counts equal them; anything else throws
     * FormatException. It then drops the border around every data region, packs the regions into
     * first and puts a same-sized empty matrix in second to track the modules getModuleBit reads.
     */
    public TaskHolder(BitMatrix input) throws FormatException {
        this.kind = 27;
        int height = input.getHeight();
        if (height >= 8 && height <= 144 && (height & 1) == 0) {
            int width = input.getWidth();
            if ((width & 1) == 0) {
                SymbolVersion[] versions = SymbolVersion.VERSIONS;
                for (int v = 0; v < 30; v++) {
                    SymbolVersion version = versions[v];
                    int rows = version.symbolRows;
                    if (rows == height) {
                        int columns = version.symbolColumns;
                        if (columns == width) {
                            this.third = version;
                            if (height != rows) {
                                throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
                            }
                            int regionRows = version.regionRows;
                            // Integer division leaves the border modules out of the count; for
                            // example, 10 rows with 8-row regions give one region row.
                            int regionRowCount = rows / regionRows;
                            int regionColumns = version.regionColumns;
                            int regionColumnCount = columns / regionColumns;
                            BitMatrix matrix = new BitMatrix(regionColumnCount * regionColumns, regionRowCount * regionRows);

                            // Copies the data regions, skipping their one-module borders.
                            for (int regionRow = 0; regionRow < regionRowCount; regionRow++) {
                                int rowOffset = regionRow * regionRows;
                                for (int regionColumn = 0; regionColumn < regionColumnCount; regionColumn++) {
                                    int columnOffset = regionColumn * regionColumns;
                                    for (int row = 0; row < regionRows; row++) {
                                        // Each region takes its size plus two in the input, so
                                        // region row r starts reading at (regionRows + 2) * r + 1;
                                        // for example, a 32-row version with 14-row regions has 2
                                        // region rows, and the second reads input rows 17 to 30
                                        // into rows 14 to 27.
                                        int readRow = (regionRows + 2) * regionRow + 1 + row;
                                        int writeRow = rowOffset + row;
                                        for (int column = 0; column < regionColumns; column++) {
                                            if (input.get((regionColumns + 2) * regionColumn + 1 + column, readRow)) {
                                                matrix.set(columnOffset + column, writeRow);
                                            }
                                        }
                                    }
                                }
                            }

                            this.first = matrix;
                            this.second = new BitMatrix(matrix.getWidth(), matrix.getHeight());
                            return;
                        }
                    }
                }
            }
        }
        throw FormatException.getFormatInstance();
    }

    /**
     * Kind 11 keeps only the matcher; findMatch fills first and second on each call.
     */
    public TaskHolder(Evaluator matcher) {
        this.kind = 11;
        this.first = null;
        this.second = null;
        this.third = matcher;
    }

    public TaskHolder(String configurationName, int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                // Second and third start as the same empty head node, and second stays the head
                // that toString begins after.
                this.third = this.second = new LinkedValue(10, false);
                this.first = configurationName;
                return;
            default:
                this.third = this.second = new LinkedValue(10, false);
                this.first = configurationName;
                return;
        }
    }

    /**
     * Kind 28 keeps the resource table and, only when the table is localized, the locale;
     * otherwise first is null.
     */
    public TaskHolder(ResourceTable table, String str, Locale locale, Object obj) {
        this.kind = 28;
        this.third = table;
        this.first = table.localized ? locale : null;
        this.second = obj;
    }

}
