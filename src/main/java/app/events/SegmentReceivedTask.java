/*
 * Holds a segment string and, when run, forwards it to onSegmentReceived on field d of the e_2.
 */
package app.events;

import android.text.TextUtils;

import com.ironsource.mediationsdk.sdk.e_2;

/**
 * Runnable que dispara onSegmentReceived en el listener del SDK
 * cuando el segmento no está vacío.
 */
public final class SegmentReceivedTask implements Runnable {
    public final e_2 sdk;
    public final String segment;

    public SegmentReceivedTask(e_2 sdk, String segment) {
        this.sdk = sdk;
        this.segment = segment;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty is true for null and for "", so in both cases run does nothing.
        if (!TextUtils.isEmpty(segment)) {
            sdk.d.onSegmentReceived(segment);
        }
    }
}
