/*
 * Serves many unrelated roles through two untyped slots, primary and secondary, with a type tag
 * set by each constructor. Each method casts the slots back to what its constructor stored. The
 * roles include a load callback guarded by a done flag, an operation-state publisher that
 * completes a result, an extension loader that stops trying after a class-lookup failure, an
 * insets handler, ad-mediation callbacks, deferred listener registration, and auth-response
 * handling. zzb is the only method that reads type, and it uses it to choose between two
 * behaviours.
 */
package work;

import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.b0_2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.s6_2;
import com.google.android.gms.internal.ads.u6_2;
import com.google.android.gms.internal.ads.zzaah;
import com.google.android.gms.internal.ads.zzaao;
import com.google.android.gms.internal.ads.zzarf;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbop;
import com.google.android.gms.internal.ads.zzboy;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzern;
import com.google.android.gms.internal.ads.zzery;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.firebase_auth_api.zzpt;
import com.google.android.gms.internal.firebase_auth_api.zzrm;
import com.google.android.gms.internal.firebase_auth_api.zzth;
import com.google.android.gms.internal.firebase_auth_api.zzun;
import com.google.android.gms.internal.firebase_auth_api.zzvo;
import com.google.android.gms.internal.firebase_auth_api.zzwf;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import persistence.Database;

import insets.InsetsListener;
import insets.InsetsSnapshot;

import common.Container;

import core.TokenListener;
import core.TokenProvider;

public final class WorkHolder implements workstate.WorkOperation, loader.LoadListener, zzarf, MediationAdLoadCallback, zzery, zzfvn, zzun,
        com.google.android.gms.internal.measurement.e_2, InsetsListener,
        SuccessContinuation, TokenProvider, registry.ListenerRegistry
{
    public Object primary;
    public Object secondary;
    /**
     * Every constructor sets this value, but only zzb reads it, treating 11 as its special case.
     */
    public final int type;

    public WorkHolder() {
        this.type = 12;
    }

    /**
     * Stops the request first, then does nothing if the task is already done or has no callback.
     * done is set only after the callback has received the result, so later calls for the same
     * task are ignored.
     */
    @Override
    public final void onLoaded(View view, loader.LoadResult result) {
        ((loader.LoadRequest) secondary).stop();
        if (((AtomicBoolean) ((Container) (loader.LoadTask) primary).done).get()) {
            return;
        }
        loader.LoadCallback callback = (loader.LoadCallback) ((Container) (loader.LoadTask) primary).callback;
        if (callback == null) {
            return;
        }
        callback.onResult(((loader.LoadRequest) secondary).key, result);
        ((AtomicBoolean) ((Container) (loader.LoadTask) primary).done).getAndSet(true);
    }

    /**
     * Every state goes to primary through h. A success also completes the result with the state,
     * and a failure completes it exceptionally with its error. Any other state, such as
     * IN_PROGRESS, leaves the result untouched.
     */
    public final void publishState(states.OperationState state) {
        ((b0_2) primary).h(state);
        if (state instanceof workstate.SuccessState) {
            ((futures.SettableResult) secondary).set((workstate.SuccessState) state);
        } else if (state instanceof workstate.FailureState) {
            workstate.FailureState failure = (workstate.FailureState) state;
            ((futures.SettableResult) secondary).setException(failure.error);
        }
    }

    @Override
    public final void onFailed(int i) {
        ((loader.LoadRequest) secondary).fail((loader.LoadTask) primary, i);
    }

    /**
     * Reads the reference but always answers null, whatever refresh is.
     */
    @Override
    public final void getToken(boolean refresh, core.TokenCallback callback) {
        util.Utils.consume(((AtomicReference) secondary).get());
        callback.onResult(null);
    }

    /**
     * Runs the continuation as variant 4 of ContinuationJob on the owner's worker and returns the
     * task that submit gives back.
     */
    @Override
    public final Task then(Object bool) {
        final Boolean bool2 = (Boolean) bool;
        final reports.TaskOwner owner = (reports.TaskOwner) secondary;
        return owner.worker.submit(new jobs.ContinuationJob(this, 4, bool2));
    }

    /**
     * The lookup runs while holding the lock on the flag object, but the instance is created after
     * the lock is released. Once a ClassNotFoundException has set the flag, every later call
     * returns null without looking again. Any other lookup error is wrapped in a RuntimeException.
     */
    public final zzaao createExtractor(Object... objArr) {
        Constructor constructor;
        final AtomicBoolean e = (AtomicBoolean) secondary;
        synchronized (e) {
            if (((AtomicBoolean) secondary).get()) {
                return null;
            } else {
                try {
                    constructor = ((zzaah) primary).zza();
                } catch (ClassNotFoundException unused) {
                    ((AtomicBoolean) secondary).set(true);
                    return null;
                } catch (Exception e2) {
                    throw new RuntimeException("Error instantiating extension", e2);
                }
            }

        }
        try {
            return (zzaao) constructor.newInstance(objArr);
        } catch (Exception e3) {
            throw new IllegalStateException("Unexpected error creating extractor", e3);
        }
    }

    @Override
    public final Object visitNode(core.NodePath path, Object obj, Object obj2) {
        ((ArrayList) primary).add(obj);
        return null;
    }

    /**
     * The failure flag starts cleared, so the first call to createExtractor attempts the lookup.
     */
    public WorkHolder(zzaah extensionLoader) {
        this.type = 7;
        this.primary = extensionLoader;
        this.secondary = new AtomicBoolean(false);
    }

    public WorkHolder(Object obj, Object obj2, int i) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The order is the reverse of the (obj, obj2, int) constructor: here the first argument goes
     * into secondary.
     */
    public WorkHolder(Object obj, int i, Object obj2) {
        this.type = i;
        this.secondary = obj;
        this.primary = obj2;
    }


    @Override
    public final InsetsSnapshot onApplyInsets(View view, InsetsSnapshot windowInsets) {
        // apply receives a new PaddingState built from the stored one, not the stored object
        // itself.
        final insetsutil.InsetsHandler divComponent = (insetsutil.InsetsHandler) this.primary;
        final insetsutil.PaddingState padding = (insetsutil.PaddingState) this.secondary;
        final insetsutil.PaddingState paddingCopy = new insetsutil.PaddingState(padding);
        return divComponent.apply(view, windowInsets, paddingCopy);
    }


    public WorkHolder(Database database) {
        this.type = 0;
        this.primary = database;
        // The inserter is created as variant 3 and is bound to this holder and the database.
        this.secondary = new EntityInserter(this, database, 3);
    }

    // Variant 6 leaves both slots unset.
    public WorkHolder(int i) {
        this.type = i;
        if (i != 6) {
            // Publishing IN_PROGRESS at construction means the initial state is already set before
            // any work starts.
            this.primary = new b0_2();
            this.secondary = new futures.SettableResult();
            publishState(workstate.WorkOperation.IN_PROGRESS);
            return;
        }
    }

    /**
     * Stores the component and returns this for chaining. zzb needs this to have been called
     * first, since it checks secondary with zzgvw.b.
     */
    @Override
    public final WorkHolder c(zzern component) {
        this.secondary = component;
        return this;
    }

    @Override
    public final s6_2 zzb() {
        zzgvw.b((zzern) this.secondary, zzern.class);
        return new s6_2((u6_2) this.primary, (zzern) this.secondary);
    }

    public WorkHolder(u6_2 parent) {
        this.type = 10;
        this.primary = parent;
    }

    public WorkHolder(Object frameworkActionBar, Object frameworkSupportActionBarWrapper) {
        this.type = 11;
        this.primary = frameworkActionBar;
        this.secondary = frameworkSupportActionBarWrapper;
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final Object onSuccess(Object obj) {
        UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) obj;
        try {
            ((zzboy) this.secondary).i = unifiedNativeAdMapper;
            ((zzboe) this.primary).g();
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
        return new zzbop((zzboe) this.primary);
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final void onFailure(AdError adError) {
        try {
            zzbzt.zze(((zzboy) this.secondary).c.getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + adError.getCode() + ". ErrorMessage = " + adError.getMessage() + ". ErrorDomain = " + adError.getDomain());
            ((zzboe) this.primary).e0(adError.zza());
            ((zzboe) this.primary).U(adError.getCode(), adError.getMessage());
            ((zzboe) this.primary).c(adError.getCode());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    /**
     * The reference starts empty. The DeferredHandler (variant 18) is queued to run once the
     * dependency becomes available.
     */
    public WorkHolder(deferred.LazyDependency dependency) {
        this.type = 17;
        this.primary = dependency;
        this.secondary = new AtomicReference();
        lazy.DeferredHandler handler = new lazy.DeferredHandler(this, 18);
        ((lazy.LazyProvider) dependency).whenAvailable(handler);
    }

    /**
     * Registration is deferred: the listener task runs with the given executor once the dependency
     * is available.
     */
    @Override
    public final void register(registry.CallbackExecutor executor, TokenListener listener) {
        deferred.LazyDependency dependency = (deferred.LazyDependency) this.primary;
        listeners.ListenerTask task = new listeners.ListenerTask(executor, listener, 0);
        ((lazy.LazyProvider) dependency).whenAvailable(task);
    }

    /**
     * Copies two parallel lists into an int array and a float array. The second list must be at
     * least as long as the first, and a null element fails on unboxing.
     */
    public WorkHolder(ArrayList arrayList, ArrayList arrayList2) {
        this.type = 1;
        int size = arrayList.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    /**
     * Two values are spaced evenly at positions 0 and 1, and the three-value form below uses 0,
     * 0.5 and 1.
     */
    public WorkHolder(int i, int i2) {
        this.type = 1;
        this.primary = new int[]{i, i2};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    public WorkHolder(int i, int i2, int i3) {
        this.type = 1;
        this.primary = new int[]{i, i2, i3};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    @Override
    public final void onFailure(String str) {
        // A plain message becomes an AdError with code 0 and the domain "undefined".
        onFailure(new AdError(0, str, "undefined"));
    }

    /**
     * The throwable is ignored.
     */
    @Override
    public final void zza(Throwable e) {}

    @Override
    public final zzg d(zzap value) {
        ((zzg) this.primary).e((String) this.secondary, value);
        return (zzg) this.primary;
    }

    @Override
    public final void zza(String s) {
        Status status = com.bumptech.glide.d_2.a0(s);
        ((zzth) this.primary).b(status);
    }

    /**
     * When type is 11, passes the String and zzbii slots to the result through T. Otherwise the
     * result is a zzvo: a non-empty h (TextUtils treats null as empty) is reported as a zzpt
     * error. If h is empty, a zzwf of type "Bearer" is built from d, c and the boxed f, then
     * handed to zzrm.c together with e.
     */
    @Override
    public final void zzb(Object result) {
        int i = type;
        if (i == 11) {
            ((zzcfb) result).T((String) this.primary, (zzbii) this.secondary);
            return;
        }
        zzvo response = (zzvo) result;
        if (!TextUtils.isEmpty(response.h)) {
            final zzpt error = new zzpt(response.h, response.g, null);
            ((zzth) this.primary).a(error);
            return;
        }
        zzwf tokenResponse = new zzwf(response.d, response.c, Long.valueOf(response.f), "Bearer");
        zzrm.c((zzrm) this.secondary, (zzth) this.primary, this, tokenResponse, response.e, null);
    }
}
