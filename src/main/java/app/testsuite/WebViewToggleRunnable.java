/*
 * A Runnable bound to a TestSuiteActivity whose run() does one of two things, chosen by the mode
 * given at construction. Mode 0 attaches the web view held in field c of the activity's wrapper d
 * to the container c, in place of the wrapper's view b, and then calls a() on the wrapper. Any
 * other mode finishes the activity. Before each use, every activity field is read again and
 * null-checked. On null, i0_2.O is called with the field's name and then null is thrown.
 */
package app.testsuite;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.measurement.i0_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.mediationsdk.testSuite.e.b_2;

public final class WebViewToggleRunnable implements Runnable {
    public final int mode;
    public final TestSuiteActivity activity;

    public WebViewToggleRunnable(TestSuiteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        TestSuiteActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Moves the web view into the container when it is not attached yet.
                int activityFlag = TestSuiteActivity.f;
                i0_2.k(activity, "this$0");
                b_2 webViewWrapper = activity.d;
                if (webViewWrapper == null) {
                    i0_2.O("mWebViewWrapper");
                    // throw null raises a NullPointerException, so this branch ends here even if O
                    // returns normally.
                    throw null;
                }
                // If the web view already has a parent, nothing happens, so running mode 0 a
                // second time cannot add the same view twice.
                if (webViewWrapper.c.getParent() == null) {
                    ViewGroup viewGroup = activity.c;
                    if (viewGroup == null) {
                        i0_2.O("mContainer");
                        throw null;
                    }
                    b_2 removedWrapper = activity.d;
                    if (removedWrapper == null) {
                        i0_2.O("mWebViewWrapper");
                        throw null;
                    }
                    // View b is removed first, so the container ends up holding the web view in
                    // its place rather than both.
                    viewGroup.removeView(removedWrapper.b);
                    ViewGroup targetContainer = activity.c;
                    if (targetContainer == null) {
                        i0_2.O("mContainer");
                        throw null;
                    }
                    b_2 addedWrapper = activity.d;
                    if (addedWrapper == null) {
                        i0_2.O("mWebViewWrapper");
                        throw null;
                    }
                    // -1 is MATCH_PARENT for both width and height, so the web view fills the
                    // container.
                    targetContainer.addView(addedWrapper.c, new RelativeLayout.LayoutParams(-1, -1));
                    b_2 shownWrapper = activity.d;
                    if (shownWrapper != null) {
                        // a() runs only after the web view has been added to the container.
                        shownWrapper.a();
                        return;
                    } else {
                        i0_2.O("mWebViewWrapper");
                        throw null;
                    }
                }
                return;
            default:
                // Any other mode closes the activity.
                int finishFlag = TestSuiteActivity.f;
                i0_2.k(activity, "this$0");
                activity.finish();
                return;
        }
    }
}
