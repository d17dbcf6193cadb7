/*
 * Routes many unrelated callbacks through one object: kind fixes what target holds, and each
 * method casts target to the one type it needs. An instance therefore supports only the methods
 * that match how it was built, and any other call throws ClassCastException. The int constructor
 * allocates a fresh target for some kinds, while the other constructors take a ready one. The work
 * covers per-N0_2 state in an EnumMap, one-shot latch releases, JSON body output, billing
 * connection handling, level-based log routing, stream printing, overlay event forwarding and
 * session tracking on a K1_2 target.
 */
package app.version;

import C0.B0;
import C0.K0_2;
import C0.K1_2;
import C0.N0_2;
import C0.O0_2;
import C0.Q0_2;
import C0.V0_2;
import C0.c0_2;
import C0.e0_2;
import C0.k;
import C0.k2;
import C0.l0_2;
import C0.s0_2;
import C0.v0_2;
import C0.z0;

import freemarker.template.TemplateException;

import F0.e;
import F0.f_2;

import M1.o_2;

import R.BackgroundTask;

import adsclient.AdsConfig;

import U.d;

import W.g_2;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;

import app.listener.EventListener;

import billing.BillingProcessor;

import c0.u_2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.H3_2;
import com.google.android.gms.internal.ads.I3_2;
import com.google.android.gms.internal.ads.Jw;
import com.google.android.gms.internal.ads.Jx;
import com.google.android.gms.internal.ads.N7;
import com.google.android.gms.internal.ads.Nt;
import com.google.android.gms.internal.ads.Sd;
import com.google.android.gms.internal.ads.Wt;
import com.google.android.gms.internal.ads.Xi;
import com.google.android.gms.internal.ads.Ze;
import com.google.android.gms.internal.ads.hc;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.o8;
import com.google.android.gms.internal.ads.pf;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventDispatcher implements k2, f_2, e, F0.c, kt, pf, H3_2, W.f_2, Jw, BillingClientStateListener {
    public static volatile EventDispatcher instance;
    /**
     * Set once at construction; in newLine, printLine, printTrace and toString it picks the
     * branch, with 10 meaning a PrintStream target and 2 an EnumMap.
     */
    public final int kind;
    public Object target;

    /**
     * Kinds 2, 12, 13 and 23 get new containers, 9 reuses the shared C1.a_2.e, 24 leaves target
     * null, and any other kind gets an empty HashSet.
     */
    public EventDispatcher(int k) {
        kind = k;
        switch (k) {
            case 2:
                this.target = new EnumMap<>(N0_2.class);
                break;
            case 9:
                this.target = C1.a_2.e;
                break;
            case 12:
                // Single-count latch: the first call to a(), c() or m() releases waiters, and
                // countDown on a zero latch changes nothing.
                this.target = new CountDownLatch(1);
                break;
            case 13:
                // Seeds the builder's d set with a fixed string, which f() can later remove.
                this.target = new S.z0();
                ((S.z0) target).d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                break;
            case 23:
                this.target = new ConcurrentHashMap<>();
                new AtomicInteger(0);
                break;
            case 24:
                break;
            default:
                this.target = new HashSet<>();
        }
    }

    /**
     * Keeps the given receiver as-is; printing needs a PrintStream for kind 10 and a PrintWriter
     * otherwise, and the billing callbacks need a BillingProcessor.
     */
    public EventDispatcher(Object receiver, int k) {
        kind = k;
        this.target = receiver;
    }

    /**
     * Copies into a new EnumMap, so later setConsent or setConsentFromCode calls never change the
     * caller's map; kind 2 makes toString use the encoded form.
     */
    public EventDispatcher(EnumMap<N0_2, k> initialConsent) {
        kind = 2;
        this.target = new EnumMap(N0_2.class);
        ((EnumMap) target).putAll(initialConsent);
    }

    /**
     * N7.a(context) runs before any flag is read. B0 goes to the background executor only when
     * both o8.j and the N7.Sa flag are true; otherwise hc.t(listener) is called directly. A
     * missing N7.Sa entry unboxes null and throws NullPointerException.
     */
    public static void initialize(final Context context, L.e config, final EventListener listener) {
        N7.a(context);
        if (((Boolean) o8.j.p()).booleanValue() && (Boolean) AdsConfig.instance.flags.get(N7.Sa)) {
            adslog.ThreadPools.backgroundExecutor.execute(new B0(context, config, listener, 15));
        } else {
            new hc(0, context, config.a).t(listener);
        }
    }

    public static EventDispatcher fromCode(String code) {
        // Only a code of exactly one character is decoded via O0_2.e; null, empty or longer codes
        // fall back to Q0_2.UNINITIALIZED, e.g. "ab".
        Q0_2 consent = !TextUtils.isEmpty(code) && code.length() <= 1 ? O0_2.e(code.charAt(0)) : Q0_2.UNINITIALIZED;
        return new EventDispatcher(consent, 3);
    }

    /**
     * Accepts only a null or empty origin; any other origin throws IllegalStateException before
     * anything is logged.
     */
    @Override
    public final void B(String origin, String name, Bundle extras) {
        V0_2 events = (V0_2) target;
        if (!TextUtils.isEmpty(origin)) {
            ((z0) events.y).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }

        ((z0) events.y).L.getClass();

        // Logs the extras under origin "auto" and name "_err", with both flags true and the
        // current wall-clock time.
        events.J("auto", "_err", extras, true, true, System.currentTimeMillis());
    }

    /**
     * Releases the kind-12 latch; c() and m() do the same and ignore their argument.
     */
    @Override
    public final void a() {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Passes code along with the time elapsed since the given start; e.g. a start of 4000 with the
     * clock at 4250 passes 250.
     */
    @Override
    public final void b(int code, long currentTimeMillis) {
        ((R.e) target).F.m(code, System.currentTimeMillis() - currentTimeMillis);
    }

    @Override
    public final void c(Object obj) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void d(JsonWriter jsonWriter) throws IOException {
        Object unused = g_2.b;
        jsonWriter.name("params").beginObject();

        // The raw byte count drives both the 10000 threshold and bodylength; e.g. 12000 bytes give
        // bodydigest plus bodylength 12000.
        int size = ((byte[]) target).length;
        // Flag 0 is Base64.DEFAULT; the digest is taken over this encoded text, not over the raw
        // bytes.
        String encoded = Base64.encodeToString(((byte[]) target), 0);

        // Large bodies are written as a digest instead of the full Base64 text
        if (size < 10000) {
            jsonWriter.name("body").value(encoded);
        } else {
            String result = W.e.a(encoded, "MD5");
            // With no digest returned, the object holds only bodylength.
            if (result != null) {
                jsonWriter.name("bodydigest").value(result);
            }
        }

        jsonWriter.name("bodylength").value(size);
        jsonWriter.endObject();
    }

    /**
     * Same elapsed-time rule as b(), also passing str, with nulls as the third and fourth
     * arguments.
     */
    @Override
    public final void e(String str, int i2, long j2) {
        ((R.e) target).F.n(i2, System.currentTimeMillis() - j2, null, null, str);
    }

    /**
     * Requires a kind-13 target. The bundle replaces any earlier one stored under AdMobAdapter's
     * class name, and a true "_emulatorLiveAds" flag removes the string the constructor seeded.
     */
    public final void f(Bundle bundle) {
        S.z0 builder = (S.z0) this.target;
        builder.getClass();
        String name = AdMobAdapter.class.getName();
        builder.b.putBundle(name, bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            builder.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    @Override
    public final void h(I3_2 callback) {
        ((Sd) target).c(callback);
    }

    /**
     * A result field a of 0 resets the reconnect delay to 1000 ms and starts a BackgroundTask
     * unless restoreDone is set; any other value retries and reports a with a Throwable built from
     * b.
     */
    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        int v = result.a;
        BillingProcessor billing = (BillingProcessor) this.target;

        if (v == 0) {
            billing.reconnectMilliseconds = 1000L;
            Log.d("GooglePlayConnection; ", "IsConnected");
            if (!billing.restoreDone) {
                new BackgroundTask(billing, 1).execute(new Void[0]);
            }
        } else {
            billing.retryConnection();
            billing.reportError(result.a, new Throwable(result.b));
        }
    }

    /**
     * All four arguments are ignored; d0() runs only when the target's B field is non-null.
     */
    @Override
    public final void k(String str, int i2, String str2, boolean z4) {
        Ze ze = ((d) this.target).B;
        if (ze != null) {
            ze.d0();
        }
    }

    /**
     * Requires an s0_2 target: picks one j() channel from level and the two flags, then chooses
     * the call shape from the params count.
     */
    public final void logEvent(int level, String event, List params, boolean withMessageContent, boolean withSender) {
        K0_2 logSource = (s0_2) this.target;

        e0_2 doRun;

        // level is mapped through g.j_2.b and the v0_2.a table. Cases 1 to 4 have their own
        // channels, and anything else uses J. In cases 2 and 3, withMessageContent wins over
        // withSender, and the third channel applies when both are false.
        switch (v0_2.a[g.j_2.b(level)]) {
            case 1:
                doRun = logSource.j().K;
                break;
            case 2:
                if (withMessageContent) {
                    doRun = logSource.j().E;
                } else if (withSender) {
                    doRun = logSource.j().D;
                } else {
                    doRun = logSource.j().F;
                }

                break;
            case 3:
                if (withMessageContent) {
                    doRun = logSource.j().H;
                } else if (withSender) {
                    doRun = logSource.j().G;
                } else {
                    doRun = logSource.j().I;
                }

                break;
            case 4:
                doRun = logSource.j().L;
                break;
            default:
                doRun = logSource.j().J;
                break;
        }

        // Sizes 1 to 3 pass the params to e, f or h. Size 0, or more than 3, drops them and gives
        // only the event to g. E.g. two params call f(params[0], event, params[1]).
        int size = params.size();
        if (size == 1) {
            doRun.e(params.get(0), event);
        } else if (size == 2) {
            doRun.f(params.get(0), event, params.get(1));
        } else if (size != 3) {
            doRun.g(event);
        } else {
            doRun.h(event, params.get(0), params.get(1), params.get(2));
        }
    }

    public final void m(Exception exc) {

        ((CountDownLatch) target).countDown();
    }

    /**
     * Kind 10 writes to a PrintStream target and every other kind to a PrintWriter; printLine and
     * printTrace split the same way.
     */
    public final void newLine() {
        switch (kind) {
            case 10:
                ((PrintStream) target).println();
                break;
            default:
                ((PrintWriter) target).println();
                break;

        }
    }

    public final void printLine(String str) {
        switch (kind) {
            case 10:
                ((PrintStream) target).println((Object) str);
                break;
            default:
                ((PrintWriter) target).println((Object) str);
                break;
        }
    }

    public void printTrace(Throwable th) {
        switch (kind) {
            case 10:
                // TemplateException throwables print through their own method instead of printStackTrace.
                if (th instanceof TemplateException) {
                    ((TemplateException) th).printStandardStackTrace((PrintStream) target);
                } else {
                    th.printStackTrace((PrintStream) target);
                }

                break;
            default:
                if (th instanceof TemplateException) {
                    ((TemplateException) th).printStandardStackTrace((PrintWriter) target);

                } else {
                    th.printStackTrace((PrintWriter) target);
                }
        }


    }

    /**
     * Requires an Xi target and a u_2 argument. The value goes to l1 inside an Nt with code 16,
     * under the same monitor that r() takes.
     */
    @Override
    public final void p(Object obj) {
        Xi xi = (Xi) this.target;
        u_2 u2 = (u_2) obj;
        synchronized (xi) {
            xi.l1(new Nt(u2, 16));
        }
    }

    /**
     * Failure counterpart of p(): only the message, which may be null, is forwarded, inside a Jx
     * with code 6.
     */
    @Override
    public final void r(Throwable th) {
        Xi xi = (Xi) this.target;
        String message = th.getMessage();
        synchronized (xi) {
            xi.l1(new Jx(message, 6));
        }
    }

    /**
     * Both the check of b and the send happen while a_3 is held; when b is false, no message is
     * sent.
     */
    public final void sendPendingMessage() {
        synchronized (((o_2) this.target).a_3) {
            o_2 handlerTarget = ((o_2) this.target);
            if (handlerTarget.b) {
                ((Handler) handlerTarget.e).obtainMessage(2131297058).sendToTarget();
            }
        }
    }

    /**
     * Retries only while isConnected() is false; otherwise the callback only logs.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Log.d("ServiceDisconnected; ", "BillingServiceDisconnected, trying new Connection");
        BillingProcessor billing = (BillingProcessor) this.target;
        if (!billing.isConnected()) {
            billing.retryConnection();
        }
    }

    /**
     * Requires a K1_2 target. Nothing happens unless p().v accepts the current time; the K flag is
     * then set even when the process turns out not to be in the foreground.
     */
    public final void checkForeground() {
        K1_2 tracker = (K1_2) this.target;
        tracker.r();
        l0_2 storage = tracker.p();
        z0 service = (z0) tracker.y;
        // getClass() only forces a NullPointerException when L is null; its result is unused.
        service.L.getClass();
        if (!storage.v(System.currentTimeMillis())) {
            return;
        }
        tracker.p().K.a(true);
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; any other importance returns without
        // starting a session.
        if (myProcess.importance != 100) {
            return;
        }
        tracker.j().L.g("Detected application was in foreground");
        service.L.getClass();
        startSession(System.currentTimeMillis());

    }

    /**
     * Kind 2 yields "1" followed by each state's y in N0_2 declaration order, with missing entries
     * read as k.UNSET; other kinds use Object's default form.
     */
    public String toString() {
        switch (kind) {
            case 2:
                StringBuilder sb = new StringBuilder("1");

                for (N0_2 t : N0_2.values()) {
                    k state = (k) ((EnumMap) target).get(t);
                    if (state == null) {
                        state = k.UNSET;
                    }

                    sb.append(state.y);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Codes -30, -20, -10, 0 and 30 map to k states, with both -20 and 0 giving API. Any other
     * code, e.g. 5, stores UNSET. An earlier state for the type is replaced.
     */
    public final void setConsentFromCode(N0_2 type, int code) {
        k consent = k.UNSET;
        switch (code) {
            case -30:
                consent = k.TCF;
                break;
            case -20:
                consent = k.API;
                break;
            case -10:
                consent = k.MANIFEST;
                break;
            case 0:
                consent = k.API;
                break;
            case 30:
                consent = k.INITIALIZATION;
                break;
        }
        ((EnumMap) target).put(type, consent);
    }

    /**
     * A null consent is stored as given; toString later reads it as UNSET.
     */
    public final void setConsent(N0_2 type, k consent) {
        ((EnumMap) target).put(type, consent);
    }

    /**
     * Requires a U.r_2 target. A non-empty wt.b is copied to z only while the N7.ib flag is false,
     * and this happens before the code is handled, so code 8157 clears a z that was just set. E.g.
     * code 8161 sends onLMDOverlayFailedToOpen with error "8161"; unlisted codes do nothing more.
     */
    public final void onOverlayEvent(Wt wt) {
        U.r_2 overlay = (U.r_2) this.target;
        overlay.getClass();
        String str = wt.b;
        if (!TextUtils.isEmpty(str) && !((Boolean) AdsConfig.instance.flags.get(N7.ib))) {
            overlay.z = str;
        }
        switch (wt.a) {
            case 8152:
                overlay.c("onLMDOverlayOpened", new HashMap());
                return;
            case 8153:
                overlay.c("onLMDOverlayClicked", new HashMap());
                return;
            case 8155:
                overlay.c("onLMDOverlayClose", new HashMap());
                return;
            case 8157:
                overlay.z = null;
                overlay.A = null;
                overlay.y = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(wt.a));
                overlay.c("onLMDOverlayFailedToOpen", hashMap);
                return;
            default:
                return;
        }
    }

    /**
     * Requires a K1_2 target. When p().v accepts j2, K is set and o().A() runs. j2 is always
     * stored in O, and a session starts whenever K reads true, including a K left set by an
     * earlier call.
     */
    public final void updateSession(long j2) {
        K1_2 tracker = (K1_2) this.target;
        tracker.r();
        tracker.y();
        if (tracker.p().v(j2)) {
            tracker.p().K.a(true);

            ((z0) tracker.y).o().A();
        }

        tracker.p().O.b(j2);
        if (!tracker.p().K.b()) {
            return;
        }
        // startSession clears K unless service.h() is false; in that case K stays set, and the
        // next call tries again.
        startSession(j2);


    }

    /**
     * Returns before touching any state when service.h() is false. Otherwise it stores the time in
     * O and P, clears K, sets "_sid" and logs an "_s" event with that id.
     */
    public final void startSession(long currentTime) {
        K1_2 storage = (K1_2) this.target;
        storage.r();

        z0 service = (z0) storage.y;
        if (!service.h()) {
            return;
        }

        storage.p().O.b(currentTime);

        service.L.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();

        c0_2 logger = storage.j();


        Long elapsedTime = elapsedRealtime;
        logger.L.e(elapsedTime, "Session started, time");

        // Whole seconds, used as the session id; e.g. 12345678 ms gives 12345.
        long currentTimeMs = currentTime / 1000;
        storage.s().y(currentTime, currentTimeMs, "auto", "_sid");

        storage.p().P.b(currentTimeMs);
        storage.p().K.a(false);

        Bundle bundle = new android.os.Bundle();
        bundle.putLong("_sid", currentTimeMs);
        storage.s().G("auto", "_s", currentTime, bundle);
        // The "_ssr" event carrying "_ffr" is logged only when U.j() returns a non-empty value.
        String asString = storage.p().U.j();
        if (!TextUtils.isEmpty(asString)) {
            Bundle bundle2 = new android.os.Bundle();
            bundle2.putString("_ffr", asString);
            storage.s().G("auto", "_ssr", currentTime, bundle2);
        }
    }


    /**
     * Requires a Service target: gets z0 through z0.b with two nulls, passes its G field to z0.g,
     * then returns that field.
     */
    public final c0_2 getLogger() {
        z0 client = z0.b((Service) target, null, null);
        c0_2 logger = client.G;
        z0.g(logger);
        return logger;
    }

}
