/*
 * MultiAdapter is one class whose kind field and two untyped slots, first and second, are reused
 * for many unrelated roles: bitmap pooling, HTTP response delivery, closed-caption track setup,
 * creating primitives through a zzfg, ad and measurement callbacks, RecyclerView child bounds
 * searches, EditText input wrapping and lazy IoHandler creation. Each constructor fills first and
 * second with the objects one role needs, and each method casts them back to those types. Calling
 * a method on an instance built for a different role therefore fails with a ClassCastException or
 * NullPointerException. The kind value is read only by toString and the int constructor, so
 * pairing an instance with the right methods is left to the caller.
 */
package app.io;

import request.RequestKey;

import util.MapBuilder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.recyclerview.widget.q0_2;
import androidx.recyclerview.widget.s0_2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.ads.of_2;
import com.google.android.gms.internal.ads.t1_2;
import com.google.android.gms.internal.ads.zzaab;
import com.google.android.gms.internal.ads.zzaar;
import com.google.android.gms.internal.ads.zzabr;
import com.google.android.gms.internal.ads.zzajt;
import com.google.android.gms.internal.ads.zzak;
import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpd;
import com.google.android.gms.internal.ads.zzbpp;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzdhy;
import com.google.android.gms.internal.ads.zzdiy;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfch;
import com.google.android.gms.internal.ads.zzfci;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.firebase_auth_api.d2_2;
import com.google.android.gms.internal.firebase_auth_api.zzau;
import com.google.android.gms.internal.firebase_auth_api.zzff;
import com.google.android.gms.internal.firebase_auth_api.zzfg;
import com.google.android.gms.internal.firebase_auth_api.zzka;
import com.google.android.gms.internal.firebase_auth_api.zzyj;
import com.google.android.gms.internal.firebase_auth_api.zzzi;
import com.google.android.gms.internal.firebase_auth_api.zzzm;
import com.google.android.gms.internal.firebase_auth_api.zzzu;
import com.google.android.gms.internal.location.zzcs;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.tasks.TaskCompletionSource;

import db.Settings;
import db.IndexedNode;

import imaging.BitmapSizes;

import input.InputHelper;

import text.InputDelegate;

import styles.StyleAttrs;

import pool.BitmapPool;
import pool.BitmapRequest;
import pool.Decoder;
import pool.Filter;

import source.PdfSource;

import events.Listener;

import transport.Headers;
import transport.HttpResponse;
import transport.ResponseListener;

import state.ConditionalValue;

import work.BitmapCache;

import http.HttpResult;

import callback.ResultListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

/**
 * Implements all of these listener and callback interfaces at once, so one instance type can be
 * passed to any of those APIs; which methods actually work depends on the constructor that built
 * the instance.
 */
public class MultiAdapter implements ResponseListener, Filter, zzcan, MediationAdLoadCallback, zzbed, zzfvn, zzau, zzcs, zzhf, Listener {
    /**
     * Role tag set by every constructor; 4 selects the bitmap-pool setup in the int constructor
     * and the AttributeStrategy text in toString, while 15 and 18 leave both slots null there.
     */
    public int kind;
    /**
     * Primary collaborator for the current role, such as the BitmapPool, ResultListener, zzfg,
     * EditText, q0_2 or TaskCompletionSource, cast back to that type at each use.
     */
    public Object first;
    /**
     * Secondary collaborator for the current role, such as the BitmapCache, RequestKey, primitive
     * Class, output track array, bounds object or lazily created IoHandler. Volatile, so the
     * unlocked read in getIoHandler sees a handler only once it is fully built.
     */
    public volatile Object second;

    /**
     * Kind 0 goes through the int constructor, which puts a PdfSource in first and leaves second
     * null; getIoHandler depends on exactly that state.
     */
    public MultiAdapter() {
        this(0);
    }

    /**
     * Shared by formatBitmapSize and getBitmapDescription, so both produce the same width, height
     * and config text for a given size.
     */
    public static String addField(int width, int height, Bitmap.Config config) {
        return MapBuilder.newBuilder("[", width, "x", height, "], ").append(config).toString();
    }

    public final void consume(long timeUs, zzfd data) {
        // Returns early unless data.c minus data.b is at least 9, before any j() or o() call runs,
        // so input that is too short is left untouched.
        if (data.c - data.b < 9) {
            return;
        }
        // Only payloads whose header carries the "GA94" identifier are forwarded.
        int header = data.j();
        int identifier = data.j();
        int type = data.o();
        // All three values must match; otherwise the timestamp and data are not passed on to the
        // outputs stored in second.
        if (header == 434 && identifier == 1195456820 && type == 3) {
            zzaab.b(timeUs, data, (zzabr[]) this.second);
        }
    }

    /**
     * Creates one output per entry of the list in first and writes each one into the array in
     * second at the same index; the List constructor sized that array to the list, so the indices
     * line up.
     */
    public final void createTracks(zzaar extractorOutput, zzajt trackIdGenerator) {
        for (int i = 0; i < ((zzabr[]) this.second).length; i++) {
            trackIdGenerator.a();
            trackIdGenerator.b();
            zzabr output = extractorOutput.q(trackIdGenerator.d, 3);
            zzam format = (zzam) ((List) this.first).get(i);
            String mimeType = format.k;
            boolean supported = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            // zzdy.d receives the check result along with a message that ends in the offending
            // type; only the two CEA caption mime types pass the check.
            zzdy.d("Invalid closed caption mime type provided: ".concat(String.valueOf(mimeType)), supported);
            // Copies the id, the mime type and the selected fields of the source format into a new
            // format for the created output.
            zzak builder = new zzak();
            trackIdGenerator.b();
            builder.a = trackIdGenerator.e;
            builder.j = mimeType;
            builder.d = format.d;
            builder.c = format.c;
            builder.B = format.C;
            builder.l = format.m;
            output.c(new zzam(builder));
            ((zzabr[]) this.second)[i] = output;
        }
    }

    /**
     * Refuses a Void primitive class before any call on the zzfg; the constructor accepts Void, so
     * this method is where it gets rejected. For any other class, d runs on the key first and then
     * g produces the primitive of the class held in second.
     */
    public final Object bindField(com.google.android.gms.internal.firebase_auth_api.zzaar key) throws GeneralSecurityException {
        if (Void.class.equals(((Class)this.second))) {
            throw new GeneralSecurityException("Cannot create a primitive for Void");
        }
        ((zzfg) this.first).d(key);
        return ((zzfg)this.first).g(key, (Class) this.second);
    }

    /**
     * Builds a lookup key from the bitmap's width, height and config, using an object obtained
     * from the pool, and stores the bitmap under that key. A later get with the same three values
     * builds an equal key.
     */
    @Override
    public final void put(Bitmap bitmap) {
        BitmapPool bitmapPool = (BitmapPool)this.first;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        BitmapRequest bitmapRequest = (BitmapRequest) bitmapPool.obtain();
        bitmapRequest.width = width;
        bitmapRequest.height = height;
        bitmapRequest.config = config;
        ((BitmapCache) this.second).put(bitmapRequest, bitmap);
    }

    /**
     * Fills a pooled key with the requested width, height and config and returns the cache's match
     * for it, using the same key shape that put stores under.
     */
    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        BitmapRequest bitmapRequest = (BitmapRequest) ((BitmapPool) this.first).obtain();
        bitmapRequest.width = width;
        bitmapRequest.height = height;
        bitmapRequest.config = config;
        return (Bitmap) ((BitmapCache) this.second).get(bitmapRequest);
    }

    /**
     * Parses the input with b on the zzfg and hands the result to bindField; a zzzu thrown during
     * parsing becomes a GeneralSecurityException that names the class held in a_5.
     */
    @Override
    public final Object c(zzyj serialized) throws GeneralSecurityException {
        try {
            return bindField(((zzfg)this.first).b(serialized));
        } catch (zzzu e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Failures parsing proto of type ");
            stringBuilder.append(((zzfg) this.first).a_5.getName());
            throw new GeneralSecurityException(stringBuilder.toString(), e);
        }
    }

    /**
     * Forwards the event to the zzci in first. On a RemoteException it logs through the service's
     * zzgd only when that field is set; otherwise the error is dropped.
     */
    @Override
    public final void d(long eventId, Bundle extras, String name, String origin) {
        try {
            ((zzci) this.first).j0(eventId, extras, name, origin);
        } catch (RemoteException e) {
            zzgd service = ((AppMeasurementDynamiteService)this.second).c;
            if (service != null) {
                zzet logger = service.k;
                zzgd.g(logger);
                logger.k.b(e, "Event interceptor threw exception");
            }
        }
    }

    /**
     * Gets the zzff from a(), parses the input, runs d on the parsed value and returns what a
     * builds from it. A parse failure is rethrown with the class name taken from the zzff.
     */
    @Override
    public final com.google.android.gms.internal.firebase_auth_api.zzaar e(zzyj serialized) throws GeneralSecurityException {
        try {
            zzff manager = ((zzfg)this.first).a();
            com.google.android.gms.internal.firebase_auth_api.zzaar parsed = manager.b(serialized);
            manager.d(parsed);
            return manager.a(parsed);
        } catch (zzzu e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Failures parsing proto of type ");
            stringBuilder.append(((zzfg) this.first).a().a.getName());
            throw new GeneralSecurityException(stringBuilder.toString(), e);
        }
    }

    /**
     * Runs the same parse, d and a steps as e, then packs the type string from c(), the value from
     * zzo() and the int from f() into a zzka built through zzzi.
     */
    @Override
    public final zzka f(zzyj serialized) throws GeneralSecurityException {
        try {
            zzff manager = ((zzfg)this.first).a();
            com.google.android.gms.internal.firebase_auth_api.zzaar parsed = manager.b(serialized);
            manager.d(parsed);
            com.google.android.gms.internal.firebase_auth_api.zzaar key = manager.a(parsed);
            zzzi builder = zzka.m();
            String keyType = ((zzfg)this.first).c();
            // This check comes before each of the three writes: when builder.e is set, i() runs
            // and the flag is cleared, so i() runs at most once here before the first write.
            if (builder.e) {
                builder.i();
                builder.e = false;
            }
            zzka.r((zzka) builder.d, keyType);
            d2_2 value = key.zzo();
            if (builder.e) {
                builder.i();
                builder.e = false;
            }
            zzka.s((zzka) builder.d, value);
            int materialType = ((zzfg)this.first).f();
            if (builder.e) {
                builder.i();
                builder.e = false;
            }
            zzka.u((zzka) builder.d, materialType);
            return (zzka) builder.g();
        } catch (zzzu e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }

    /**
     * Hands the event to the zzdiy's onTouch with a null view.
     */
    @Override
    public final void g(MotionEvent event) {
        ((zzdiy)this.first).onTouch(null, event);
    }

    /**
     * Reports the IO failure for the request key in second; when first holds no listener, nobody
     * is told.
     */
    @Override
    public final void onException(IOException exception) {
        ResultListener resultListener = (ResultListener) this.first;
        if (resultListener != null) {
            resultListener.onError((RequestKey)this.second, exception);
        }
    }

    /**
     * Turns the response into an HttpResult and delivers it to the listener together with the
     * request key, or delivers an IOException instead; when no listener is set, nothing runs.
     */
    @Override
    public final void onResponse(HttpResponse response) {
        if (this.first != null) {
            HttpResult result2;
            Map<String, String> headerMap = null;
            IOException exception = null;
            try {
                headerMap = new HashMap<String, String>();
                Headers headers = response.headers();
                // The loop runs namesAndValues.length / 2 times, for example 3 times for a length
                // of 6, reading name(i) and value(i) each time; a repeated name keeps only its
                // last value in the HashMap.
                for (int i = 0; i < headers.namesAndValues.length / 2; i++) {
                    headerMap.put(headers.name(i), headers.value(i));
                }
                result2 = new HttpResult(response.code(), response.message(), response.protocol(), headerMap, response.body().bytes(), 0L, 0L);
            } catch (Throwable exception2) {
                exception = new IOException(exception2);
                result2 = null;
            }
            if (result2 != null) {
                ((ResultListener) this.first).onResult((RequestKey)this.second, result2);
            } else {
                ResultListener resultListener = (ResultListener) this.first;
                RequestKey requestKey = (RequestKey)this.second;
                // Makes sure onError always receives a non-null exception.
                if (exception == null) {
                    exception = new IOException("Unexpected exception");
                }
                resultListener.onError(requestKey, exception);
            }
        }
    }

    @Override
    public final void j(ListenerHolder listenerHolder) {
        // Throws for every holder it is given.
        throw new IllegalStateException();
    }

    @Override
    public final String formatBitmapSize(int width, int height, Bitmap.Config config) {
        return addField(width, height, config);
    }

    @Override
    public final int getBitmapSize(Bitmap bitmap) {
        return BitmapSizes.sizeOf(bitmap);
    }

    /**
     * Only an instance of the class held in a_5 reaches bindField; anything else throws with the
     * expected type's name in the message, which is built before the check on both paths.
     */
    @Override
    public final Object n(zzzm proto) throws GeneralSecurityException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Expected proto of type ");
        stringBuilder.append(((zzfg)this.first).a_5.getName());
        String stringBuilder2 = stringBuilder.toString();
        if (((zzfg)this.first).a_5.isInstance(proto)) {
            return bindField(proto);
        }
        throw new GeneralSecurityException(stringBuilder2);
    }

    @Override
    public final String getBitmapDescription(Bitmap bitmap) {
        return addField(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Fails the task in first with a plain Exception that carries the error text.
     */
    @Override
    public final void onError(String error) {
        ((TaskCompletionSource)this.first).setException(new Exception(error));
    }

    /**
     * Forwards the AdError's zza() value to the zzbpp in first; a RemoteException is logged
     * through zzbzt.zzh and then swallowed.
     */
    @Override
    public final void onFailure(AdError adError) {
        try {
            ((zzbpp)this.first).zzf(adError.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public final Object onSuccess(Object obj) {
        UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) obj;
        // A null mapper is reported through a(...) and makes this method return null, so no t1_2
        // is created.
        if (unifiedNativeAdMapper == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                ((zzbpp)this.first).a("Adapter returned null.");
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
            return null;
        }
        try {
            ((zzbpp)this.first).A1(new zzbpd(unifiedNativeAdMapper));
        } catch (RemoteException e2) {
            zzbzt.zzh("", e2);
        }
        // Returned even when A1 threw a RemoteException, because that exception is only logged.
        return new t1_2((zzboe)this.second, 3);
    }

    /**
     * Creates the handler lazily with double-checked locking on the class object, so concurrent
     * first calls on this instance store one handler in second. Later calls return it without
     * taking the lock.
     */
    public final IoHandler getIoHandler() {
        if (((IoHandler)this.second) == null) {
            synchronized (MultiAdapter.class) {
                if (((IoHandler)this.second) == null) {
                    // Reuse a queued handler if one is available, otherwise start a new thread.
                    IoHandler ioHandler = (IoHandler) ((BlockingQueue) ((PdfSource)this.first).queue).poll();
                    HandlerThread newHandlerThread;
                    if (ioHandler == null) {
                        // The thread is started before the IoHandler is built because that
                        // constructor takes the thread's looper, and HandlerThread.getLooper
                        // returns null for a thread that has not started.
                        newHandlerThread = new HandlerThread("ssdk_io_handler");
                        newHandlerThread.start();
                        ioHandler = new IoHandler(newHandlerThread);
                    } else {
                        // A reused handler gets a fresh empty WeakReference, so its process passes
                        // null to MapBuilder.accept until a new reference is set; its thread, when
                        // present, is renamed.
                        ioHandler.pendingRef = new WeakReference(null);
                        newHandlerThread = ioHandler.thread;
                        if (newHandlerThread != null) {
                            newHandlerThread.setName("ssdk_io_handler");
                        }
                    }
                    this.second = ioHandler;
                }
            }
        }
        return (IoHandler)this.second;
    }

    /**
     * Walks child positions from fromPosition toward toPosition, not including toPosition: 2 to 5
     * visits 2, 3 and 4, and 5 to 2 visits 5, 4 and 3. A child that passes the start flags is
     * returned at once; otherwise the method returns the last child that passed the end flags, or
     * null.
     */
    public final View updateView(int fromPosition, int toPosition, int start, int end) {
        q0_2 helper = (q0_2)this.first;
        View view = null;
        int parentStart;
        // helper.c picks the s0_2 accessor for the parent start: 0 uses C() and any other value
        // uses E().
        switch (helper.c) {
            case 0:
                parentStart = ((s0_2)helper.d).C();
                break;
            default:
                parentStart = ((s0_2)helper.d).E();
                break;
        }
        int parentEnd = ((q0_2)this.first).E();
        int step = fromPosition < toPosition ? 1 : -1;
        while (fromPosition != toPosition) {
            q0_2 current = (q0_2)this.first;
            View child;
            // Both branches call u(fromPosition), so the child lookup does not depend on c.
            switch (current.c) {
                case 0:
                    child = ((s0_2)current.d).u(fromPosition);
                    break;
                default:
                    child = ((s0_2)current.d).u(fromPosition);
                    break;
            }
            int childStart = ((q0_2)this.first).D(child);
            int childEnd = ((q0_2)this.first).C(child);
            // The same bounds object from second is overwritten on every iteration and also by
            // checkViewBounds, so calls on one instance must not overlap.
            androidx.recyclerview.widget.t1_2 bounds = (androidx.recyclerview.widget.t1_2)this.second;
            bounds.b = parentStart;
            bounds.c = parentEnd;
            bounds.d = childStart;
            bounds.e = childEnd;
            // A zero flag value skips that test; passing 0 for both start and end visits every
            // position and returns null.
            if (start != 0) {
                bounds.a = start;
                if (bounds.a()) {
                    return child;
                }
            }
            if (end != 0) {
                bounds.a = end;
                if (bounds.a()) {
                    view = child;
                }
            }
            fromPosition += step;
        }
        return view;
    }

    @Override
    public final Bitmap removeLast() {
        return (Bitmap) ((BitmapCache)this.second).removeLast();
    }

    public final IndexedNode getCurrentSession() {
        // Returns the value only while the ConditionalValue in first is enabled, otherwise null;
        // getSecondarySession applies the same rule to second.
        return ((ConditionalValue)this.first).enabled ? ((ConditionalValue)this.first).value() : null;
    }

    public final IndexedNode getSecondarySession() {
        return ((ConditionalValue)this.second).enabled ? ((ConditionalValue)this.second).value() : null;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 4:
                // Only kind 4 has a BitmapCache in second, set up by the int constructor, so only
                // that kind prints it.
                return "AttributeStrategy:\n  " + (BitmapCache) this.second;
            default:
                return super.toString();
        }
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // A NumberKeyListener passes through unchanged; any other listener, including null, goes
        // through the delegate's getKeyListener.
        return !(keyListener instanceof NumberKeyListener) ? ((InputDelegate)((InputHelper)this.second).delegate).getKeyListener(keyListener) : keyListener;
    }

    /**
     * Runs the same bounds setup as one step of updateView, but for a single given view and with
     * the fixed flag value 0x6003.
     */
    public final boolean checkViewBounds(View view) {
        androidx.recyclerview.widget.t1_2 bounds = (androidx.recyclerview.widget.t1_2)this.second;
        q0_2 helper = (q0_2)this.first;
        int parentStart;
        switch (helper.c) {
            case 0:
                parentStart = ((s0_2)helper.d).C();
                break;
            default:
                parentStart = ((s0_2)helper.d).E();
                break;
        }
        int parentEnd = ((q0_2)this.first).E();
        int childStart = ((q0_2)this.first).D(view);
        int childEnd = ((q0_2)this.first).C(view);
        bounds.b = parentStart;
        bounds.c = parentEnd;
        bounds.d = childStart;
        bounds.e = childEnd;
        bounds.a = 0x6003;
        return bounds.a();
    }

    public final void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // Reads index 14 of StyleAttrs.editText as a boolean that defaults to true when the value
        // is absent, and recycles the TypedArray even if the read throws. Only then is the result
        // applied to the delegate.
        TypedArray a = ((EditText)this.first).getContext().obtainStyledAttributes(attrs, StyleAttrs.editText, defStyleAttr, 0);
        boolean isEnabled = true;

        try {
            if (a.hasValue(14)) {
                isEnabled = a.getBoolean(14, true);
            }
        } finally {
            a.recycle();
        }
        ((InputDelegate)((InputHelper)this.second).delegate).setEnabled(isEnabled);
    }

    public final byte[] allocateBytes(int len) {
        // Without a Decoder in second a new array of len bytes is created; otherwise the Decoder
        // supplies an array for that length.
        return this.second == null ? new byte[len] : (byte[]) ((Decoder) this.second).get(len, byte[].class);
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        // A null connection stays null; any other connection is wrapped by the delegate using the
        // editor info.
        return inputConnection == null ? null : ((InputDelegate)((InputHelper)this.second).delegate).onCreateInputConnection(inputConnection, editorInfo);
    }

    public final MultiAdapter withConfig(Settings config, boolean firstFlag, boolean secondFlag) {
        // Returns a new kind-17 adapter whose first slot is a new ConditionalValue built from the
        // arguments and whose second slot is this adapter's second, so that value is shared and
        // this instance stays unchanged.
        return new MultiAdapter(new ConditionalValue(config, firstFlag, secondFlag), (ConditionalValue) this.second, 17);
    }

    @Override
    public final ListenerHolder zza_5() {
        return (ListenerHolder)this.first;
    }

    @Override
    public final JSONObject zzb_3() {
        return ((zzdiy)this.first).zzp();
    }

    /**
     * Looks up each key of zzdhy.q in the map returned by zzm(). At the first key that maps to a
     * non-null view, it calls onClick with the ViewGroup in second and stops; a null map or no
     * match does nothing.
     */
    @Override
    public final void zzc() {
        zzdiy instance = (zzdiy) this.first;
        of_2 keys = zzdhy.q;
        Map<String, View> map = instance.zzm();
        if (map != null) {
            int length = keys.f;
            for (int i = 0; i < length; i++) {
                View view = (View) map.get((String) keys.get(i));
                if (view != null) {
                    ((zzdiy) this.first).onClick((ViewGroup) this.second);
                    return;
                }
            }
        }
    }

    @Override
    public final String zze() {
        return ((zzfg)this.first).c();
    }

    /**
     * Kind 4 gets the BitmapPool and BitmapCache used by put, get and removeLast; kinds 15 and 18
     * get neither slot; every other kind gets a PdfSource in first, which getIoHandler polls.
     */
    public MultiAdapter(int kind) {
        this.kind = kind;
        if (kind == 4) {
            this.first = new BitmapPool(0);
            this.second = new BitmapCache(5);
        } else if (kind != 15 && kind != 18) {
            this.first = new PdfSource(0);
        }
    }

    @Override
    public final JSONObject zza_3() {
        return ((zzdiy)this.first).zzo();
    }

    /**
     * Completes the task in second with null; trySetResult leaves a task that has already
     * completed as it is.
     */
    @Override
    public final void zzb() {
        ((TaskCompletionSource) this.second).trySetResult(null);
    }

    @Override
    public final void onFailure(String errorMessage) {
        // Wraps the text in an AdError with code 0 and domain "undefined" and takes the same path
        // as the AdError overload.
        onFailure(new AdError(0, errorMessage, "undefined"));
    }

    /**
     * Fails the zzcal in first with a zzbmn message first, then calls c() on the zzbme in second.
     */
    @Override
    public final void zza() {
        ((zzcal)this.first).zze(new zzbmn("Unable to obtain a JavascriptEngine."));
        ((zzbme)this.second).c();
    }

    /**
     * Holding the lock of the zzfci in second, clears its d, calls addFirst on its c with the
     * zzfch from first, and calls b() only when its e equals 1.
     */
    @Override
    public final void zzb(Object obj) {
        synchronized (second) {
            ((zzfci)second).d = null;
            ((zzfci)second).c.addFirst(((zzfch)first));
            if (((zzfci) second).e == 1) {
                ((zzfci)second).b();
            }
        }
    }

    /**
     * Clears d under the same lock as zzb, but does not call addFirst with first.
     */
    @Override
    public final void zza(Throwable throwable) {
        synchronized (((zzfci)second)) {
            ((zzfci)second).d = null;
        }
    }

    @Override
    public final void onSuccess(String result) {
        ((TaskCompletionSource)this.first).setResult(result);
    }

    /**
     * Stores the same fields as the (first, second, kind) constructor, with the arguments in a
     * different order; the constructor a caller picks decides which slot each object lands in.
     */
    public MultiAdapter(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public MultiAdapter(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The final int is not stored.
     */
    public MultiAdapter(Object first, Object second, int kind, int ignored) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Accepts a primitive class listed in the manager's b key set, or Void, which bindField
     * rejects later; any other class throws IllegalArgumentException here.
     */
    public MultiAdapter(zzfg keyManager, Class primitiveClass) {
        this.kind = 11;
        if (!keyManager.b.keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
            throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s",
                    keyManager.toString(), primitiveClass.getName()));
        }
        this.first = keyManager;
        this.second = primitiveClass;
    }

    /**
     * Sizes the output array to match the list, so createTracks can fill index i from list entry
     * i.
     */
    public MultiAdapter(List mediaList) {
        this.kind = 6;
        this.first = mediaList;
        this.second = new zzabr[mediaList.size()];
    }

    public MultiAdapter(Context context) {
        this.kind = 14;
        this.first = context;
        this.second = null;
    }

    /**
     * Pairs the EditText with an InputHelper built from it; readAttributes, wrapKeyListener and
     * wrapInputConnection use the helper's delegate.
     */
    public MultiAdapter(EditText editText) {
        this.kind = 1;
        this.first = editText;
        this.second = new InputHelper(editText);
    }

    /**
     * Pairs the q0_2 with a new t1_2 bounds object, which updateView and checkViewBounds overwrite
     * on every use.
     */
    public MultiAdapter(q0_2 helper) {
        this.kind = 2;
        this.first = helper;
        this.second = new androidx.recyclerview.widget.t1_2();
    }
}
