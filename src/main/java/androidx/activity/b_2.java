/*
 * Dispatches deferred work for many unrelated components through one Runnable. The constructor
 * stores a target object and an integer task id, and run() switches on that id, casts the target
 * to the type that case expects, and acts on it. Most cases forward to one method of the target. A
 * few carry fuller logic: recreating an activity through reflection with a plain-recreate
 * fallback, starting a delegate worker once its constraints hold, saving a queue of strings to
 * shared preferences, and loading a native ad with a default-placement fallback. The cases share
 * only the two final fields, so an id must be paired with a target of the matching type or the
 * cast throws.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.cv;
import com.inmobi.media.ep;
import com.inmobi.media.jh;
import com.ironsource.adapters.inmobi.banner.InMobiBannerAdapter;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.mediationsdk.testSuite.e.b_2$b;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.ironsource.mediationsdk.z_2;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.SplashScreen;
import com.obvobex.alkawnlibrary.ViewAll;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;

import d2.a0_2;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import l.r0_2;
import app.callbacks.SplashDialogListener;

import work.r_2;
import work.t_2;

import ub.g0_2;
import ub.w_2;

// Runs one of several posted tasks, selected by c, against the object held in d.
public final class b_2 implements Runnable {
    /**
     * Task selector read by run(). Ids 0 through 28 each have their own case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int c;
    /**
     * Target that the chosen case casts and acts on. Its runtime type must match the case picked
     * by c, or run() throws ClassCastException.
     */
    public final Object d;

    /**
     * Arguments arrive target first and id second, the reverse of the field order. Both are final,
     * so an instance always runs the same case each time it is run.
     */
    public b_2(Object target, int taskId) {
        this.c = taskId;
        this.d = target;
    }

    @Override
    public final void run() {
        int taskId = this.c;
        // Stays null unless case 22 hands its placement to a load manager. A null here after that
        // step means the native ad load is reported as failed.
        le.i_2 unit = null;
        // Starts at 1. Case 3 clears it whenever the reflective relaunch cannot be used, which
        // sends control to the plain recreate fallback.
        int handled = 1;
        switch (taskId) {
            // Cases 0, 1, 2, 6, 7, 8, 10, 12, 17 to 20 and 28 each forward to a single method of
            // the target with no further logic.
            case 0:
                ((h_2) this.d).invalidateMenu();
                return;
            case 1:
                j_2.a((j_2) this.d);
                return;
            case 2:
                ((o_2) this.d).b();
                return;
            case 3:
                Activity activity = (Activity) this.d;
                int ignoredCode = f0.f_2.c;
                // A finishing activity is left alone, and no recreate is attempted for it.
                if (activity.isFinishing()) {
                    return;
                }
                // From API 28 the platform recreate() is used directly, without the reflective
                // path.
                if (Build.VERSION.SDK_INT >= 28) {
                    Class<?> ignoredClass = f0.j_2.a;
                    activity.recreate();
                    return;
                }
                Class<?> ignoredClass = f0.j_2.a;
                int sdkInt = Build.VERSION.SDK_INT;
                // The reflective path is skipped on API 26 or 27 when f0.j_2.f is null. For
                // example, on API 27 with f null the test below is false and handled becomes 0.
                // Below API 26 the path is tried regardless of f.
                boolean isOreo = sdkInt == 26 || sdkInt == 27;
                Method requestRelaunchMethod = f0.j_2.f;
                if (!isOreo || requestRelaunchMethod != null) {
                    // If neither f0.j_2.e nor f0.j_2.d is set, the reflective path is abandoned.
                    if (f0.j_2.e == null && f0.j_2.d == null) {
                        handled = 0;
                    }
                    if (handled != 0) {
                        // Only API 26 and 27 invoke the stored method. Other levels that reach
                        // this point call recreate() while the callbacks are registered.
                        boolean invokeRelaunch = sdkInt == 26 || sdkInt == 27;
                        try {
                            // Both values are read from the activity through f0.j_2. If either one
                            // is null, control falls through to the plain recreate.
                            Object token = f0.j_2.c.get(activity);
                            if (token != null) {
                                Object activityThread = f0.j_2.b.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    f0.i_2 callbacks = new f0.i_2(activity);
                                    // The callbacks are registered before the relaunch so they
                                    // receive activity lifecycle callbacks while it happens.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = f0.j_2.g;
                                    try {
                                        // Posted to the handler in f0.j_2.g before the relaunch,
                                        // carrying the callbacks and the token.
                                        handler.post(new androidx.appcompat.widget.j_2(callbacks, token, 2));
                                        if (invokeRelaunch) {
                                            // Nine arguments are passed: the token, then fixed
                                            // nulls, a zero and false flags.
                                            requestRelaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Sits in finally, so the task carrying the application
                                        // and the callbacks is queued whether or not the relaunch
                                        // throws.
                                        handler.post(new androidx.appcompat.widget.j_2(application, callbacks, 3));
                                    }
                                    return;
                                }
                            }
                            handled = 0;
                        } catch (Throwable error) {
                            // Any failure here, including a throw from the invoked method, is
                            // caught and leads to the plain recreate below.
                            handled = 0;
                        }
                    } else {
                        handled = 0;
                    }
                } else {
                    handled = 0;
                }
                // Fall back to a plain recreate when the relaunch could not be done reflectively.
                if (handled == 0) {
                    activity.recreate();
                    return;
                }
                return;
            case 4:
                n1.m_2 holder = (n1.m_2) this.d;
                // Clears g and calls i.d() while holding holder.l.
                synchronized (holder.l) {
                    holder.g = false;
                    holder.i.d();
                }
                return;
            case 5:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.d;
                i0_2.k(worker, "this$0");
                // Stops at once if worker.j.c holds an n2.a_2.
                if (worker.j.c instanceof n2.a_2) {
                    return;
                }
                // The delegate's class name comes from the input data. Null and empty are treated
                // alike and complete the future with a c2.k_2 result.
                String className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                c2.p_2 logger = c2.p_2.d();
                i0_2.j(logger, "get()");
                if (className == null || className.length() == 0) {
                    logger.b(p2.a_2.a, "No worker to delegate to.");
                    n2.j_2 future = worker.j;
                    i0_2.j(future, "future");
                    future.i(new c2.k_2());
                    return;
                }
                // The worker factory builds the delegate from that name, passing worker.g along. A
                // null delegate ends the run with the same c2.k_2 result.
                worker.k = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.g);
                c2.o_2 delegate = worker.k;
                if (delegate == null) {
                    logger.a(p2.a_2.a, "No worker to delegate to.");
                    n2.j_2 future = worker.j;
                    i0_2.j(future, "future");
                    future.i(new c2.k_2());
                    return;
                }
                a0_2 workManager = a0_2.A(worker.getApplicationContext());
                t_2 workSpecDao = workManager.g.v();
                String workerId = worker.getId().toString();
                i0_2.j(workerId, "id.toString()");
                // The work spec is looked up by this worker's id. Without one, the future gets
                // c2.k_2 and no constraints are tracked.
                r_2 workSpec = workSpecDao.i(workerId);
                if (workSpec == null) {
                    n2.j_2 future = worker.j;
                    i0_2.j(future, "future");
                    String ignoredTag = p2.a_2.a;
                    future.i(new c2.k_2());
                    return;
                }
                w_2 trackers = workManager.n;
                i0_2.j(trackers, "workManagerImpl.trackers");
                h2.c_2 constraintsTracker = new h2.c_2(trackers, worker);
                // The tracker is given the single work spec and then asked whether constraints
                // hold for this worker's id. If they do not, the future completes with c2.l_2,
                // which is logged as a retry request.
                constraintsTracker.c((Iterable) com.bumptech.glide.c_2.o(workSpec));
                String trackedWorkerId = worker.getId().toString();
                i0_2.j(trackedWorkerId, "id.toString()");
                if (!constraintsTracker.a(trackedWorkerId)) {
                    logger.a(p2.a_2.a, "Constraints not met for delegate " + className + ". Requesting retry.");
                    n2.j_2 future = worker.j;
                    i0_2.j(future, "future");
                    future.i(new c2.l_2());
                    return;
                }
                logger.a(p2.a_2.a, "Constraints met for delegate " + className);
                try {
                    c2.o_2 delegateWorker = worker.k;
                    i0_2.h(delegateWorker);
                    // Starting the delegate and attaching r0_2 on the background executor hands
                    // the delegate's outcome back to this worker. Nothing completes the future
                    // here when the start succeeds.
                    final r9.a_2 startWork = delegateWorker.startWork();
                    i0_2.j(startWork, "delegate!!.startWork()");
                    startWork.a(new r0_2(worker, 7, startWork), worker.getBackgroundExecutor());
                    return;
                } catch (Throwable th) {
                    String tag = p2.a_2.a;
                    String message = a.a_2.j("Delegated worker ", className, " threw exception in startWork.");
                    // The stack trace is logged only when the logger's level is 3 or less, the
                    // value of Log.DEBUG.
                    if (logger.a <= 3) {
                        Log.d(tag, message, th);
                    }
                    // Under worker.h, a set worker.i turns the failure into a c2.l_2 retry result.
                    // Otherwise the future gets c2.k_2.
                    synchronized (worker.h) {
                        if (worker.i) {
                            logger.a(tag, "Constraints were unmet, Retrying.");
                            n2.j_2 future = worker.j;
                            i0_2.j(future, "future");
                            future.i(new c2.l_2());
                            return;
                        }
                        n2.j_2 future = worker.j;
                        i0_2.j(future, "future");
                        future.i(new c2.k_2());
                        return;
                    }
                }
            case 6:
                com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.a_2) this.d);
                return;
            case 7:
                com.applovin.exoplayer2.m.a.i_2.a((com.applovin.exoplayer2.m.a.i_2) this.d);
                return;
            case 8:
                com.applovin.exoplayer2.ui.d_2.a((com.applovin.exoplayer2.ui.d_2) this.d);
                return;
            case 9:
                d7.j_2 source = (d7.j_2) this.d;
                source.getClass();
                // A callback built from the source and the constant 10 is passed to k() on
                // source.d, cast to e7.j_2.
                ca.SearchResultCallback callback = new ca.SearchResultCallback(source, 10);
                ((e7.j_2) source.d).k(callback);
                return;
            case 10:
                ((u8.c_2) this.d).o.jumpToCurrentState();
                return;
            case 11:
                q8.c_2 settleTask = (q8.c_2) this.d;
                // The flag e is cleared first, so it is false whichever branch follows.
                settleTask.e = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTask.g;
                z0.d_2 dragHelper = sideSheetBehavior.i;
                // While the drag helper reports g() true, the settle step runs again with the same
                // target d. Once it stops, a behaviour whose h equals 2 is moved to d by s().
                if (dragHelper != null && dragHelper.g()) {
                    settleTask.a(settleTask.d);
                    return;
                } else {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.s(settleTask.d);
                        return;
                    }
                    return;
                }
            case 12:
                ((m9.e_2) this.d).t(true);
                return;
            case 13:
                m9.k_2 dropdownDelegate = (m9.k_2) this.d;
                boolean isPopupShowing = dropdownDelegate.h.isPopupShowing();
                // The popup's current showing state goes to t() and is also stored in m, so the
                // two agree.
                dropdownDelegate.t(isPopupShowing);
                dropdownDelegate.m = isPopupShowing;
                return;
            case 14:
                pb.c_2 poller = (pb.c_2) this.d;
                Object ignoredLock = pb.c_2.m;
                poller.b(false);
                return;
            case 15:
                s3.b_2 store = (s3.b_2) this.d;
                // The deque's monitor is held while its entries are iterated. Each entry is
                // followed by the separator in store.d, so entries a and b with separator "," are
                // saved as "a,b," under key store.c.
                synchronized (((ArrayDeque) store.e)) {
                    SharedPreferences.Editor edit = ((SharedPreferences) store.b).edit();
                    String key = (String) store.c;
                    StringBuilder joined = new StringBuilder();
                    Iterator it = ((ArrayDeque) store.e).iterator();
                    while (it.hasNext()) {
                        joined.append((String) it.next());
                        joined.append((String) store.d);
                    }
                    // commit() writes synchronously on this thread. An empty deque stores an empty
                    // string.
                    edit.putString(key, joined.toString()).commit();
                }
                return;
            case 16:
                g0_2 intentTask = (g0_2) this.d;
                String action = intentTask.a.getAction();
                // Runs when processing an intent took too long. It logs the intent's action and
                // completes the task with null.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + action + " finishing.");
                // trySetResult does nothing if the task is already complete, so this timeout
                // cannot overwrite an earlier result.
                intentTask.b.trySetResult(null);
                return;
            case 17:
                cv.c((cv) this.d);
                return;
            case 18:
                ep.f((ep) this.d);
                return;
            case 19:
                jh.a((jh) this.d);
                return;
            case 20:
                InMobiBannerAdapter.b((InMobiBanner) this.d);
                return;
            case 21:
                CountDownLatch countDownLatch = (CountDownLatch) this.d;
                IronSourceThreadManager threadManager = IronSourceThreadManager.INSTANCE;
                i0_2.k(countDownLatch, "$latch");
                // Releases one count of the latch. Waiters wake once the count reaches zero.
                countDownLatch.countDown();
                return;
            case 22:
                LevelPlayNativeAd levelPlayNativeAd = (LevelPlayNativeAd) this.d;
                i0_2.k(levelPlayNativeAd, "this$0");
                // compareAndSet lets the setup block run at most once per ad object, even if
                // several of these tasks run. Later runs reuse the manager stored in d.
                if (levelPlayNativeAd.g.compareAndSet(false, true)) {
                    com.ironsource.mediationsdk.adunit.c.g_2 adManager = z_2.a().b();
                    levelPlayNativeAd.d = adManager;
                    if (adManager != null) {
                        adManager.a(levelPlayNativeAd);
                        com.ironsource.mediationsdk.model.i_2 placements = z_2.a().f.c.a;
                        com.ironsource.mediationsdk.model.j_2 placementConfig = null;
                        // An empty name and an unknown name both fall back to the default
                        // placement from b(). If no placement set exists, placementConfig stays
                        // null.
                        if (placements != null) {
                            String placementName = levelPlayNativeAd.a;
                            if (TextUtils.isEmpty(placementName)) {
                                placementConfig = placements.b();
                            } else {
                                placementConfig = placements.a(placementName);
                                if (placementConfig == null) {
                                    placementConfig = placements.b();
                                }
                            }
                        }
                        i0_2.j(placementConfig, "getInstance().getNativeAdPlacement(mPlacementName)");
                        levelPlayNativeAd.b = new Placement(placementConfig);
                    }
                }
                // If a manager is present, it loads with the stored placement and success is
                // marked. With no manager, the listener, if set, receives an init-failed error.
                com.ironsource.mediationsdk.adunit.c.g_2 loadManager = levelPlayNativeAd.d;
                if (loadManager != null) {
                    loadManager.a(levelPlayNativeAd.b);
                    unit = le.i_2.a;
                }
                if (unit == null) {
                    LevelPlayNativeAdListener levelPlayNativeAdListener = levelPlayNativeAd.c;
                    if (levelPlayNativeAdListener != null) {
                        levelPlayNativeAdListener.onAdLoadFailed(levelPlayNativeAd, ErrorBuilder.buildInitFailedError("init() has failed", "Native Ad"));
                        return;
                    }
                    return;
                }
                return;
            case 23:
                com.ironsource.mediationsdk.testSuite.a_2 testSuiteController = (com.ironsource.mediationsdk.testSuite.a_2) this.d;
                i0_2.k(testSuiteController, "this$0");
                ViewGroup viewGroup = testSuiteController.c;
                // Clears the view's children and removes the view from the activity's container
                // when testSuiteController.a still yields an activity. The reference to the view
                // is dropped in either case.
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                TestSuiteActivity testSuiteActivity = testSuiteController.a.get();
                if (testSuiteActivity != null) {
                    ViewGroup container = testSuiteActivity.getContainer();
                    if (container != null) {
                        container.removeView(testSuiteController.c);
                    }
                }
                testSuiteController.c = null;
                return;
            case 24:
                com.ironsource.mediationsdk.testSuite.e.b_2 testSuiteView = (com.ironsource.mediationsdk.testSuite.e.b_2) this.d;
                i0_2.k(testSuiteView, "this$0");
                testSuiteView.f = true;
                return;
            case 25:
                com.ironsource.mediationsdk.testSuite.c.a_2 uiLifeCycleListener = (com.ironsource.mediationsdk.testSuite.c.a_2) this.d;
                i0_2.k(uiLifeCycleListener, "$uiLifeCycleListener");
                uiLifeCycleListener.onUIReady();
                return;
            case 26:
                com.ironsource.mediationsdk.testSuite.c.a_2 readyListener = (b_2$b) this.d;
                i0_2.k(readyListener, "this$0");
                readyListener.onUIReady();
                return;
            case 27:
                SplashScreen splashScreen = (SplashScreen) this.d;
                // Without isBackUp, the main intent starts with custom enter and exit animations,
                // the interstitial shows only if it is ready, and the splash finishes. With
                // isBackUp set, a dialog is shown instead and the splash stays open.
                if (!splashScreen.isBackUp) {
                    splashScreen.startActivity(splashScreen.mainIntent);
                    splashScreen.overridePendingTransition(R.anim.enter, R.anim.exit);
                    if (splashScreen.interstitialAd.isReady()) {
                        splashScreen.interstitialAd.showAd();
                    }
                    splashScreen.finish();
                    return;
                }
                l.l_2 dialogBuilder = new l.l_2(splashScreen);
                l.AlertDialogBuilder alertDialogBuilder = (l.AlertDialogBuilder) dialogBuilder.d;
                // The dialog gets a fixed title and message, a positive button using listener 0,
                // and listener 1 passed to k().
                alertDialogBuilder.d = "تحديث التطبيق";
                alertDialogBuilder.f = "هذه النسخة متوقفة حاليا، يرجى تحميل النسخة الجديدة";
                dialogBuilder.l("تحديث", new SplashDialogListener(splashScreen, 0));
                dialogBuilder.k(new SplashDialogListener(splashScreen, 1));
                dialogBuilder.d().show();
                return;
            case 28:
                ((ViewAll) this.d).loadBooks();
                return;
            // Any id outside 0 to 28 lands here and treats the target as a Unity token listener.
            default:
                UnityAdsImplementation.a((IUnityAdsTokenListener) this.d);
                return;
        }
    }
}
