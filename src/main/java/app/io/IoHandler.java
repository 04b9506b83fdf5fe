/*
 * IoHandler is a Handler bound to its HandlerThread's looper; for each message it passes the
 * object held by pendingRef to MapBuilder.accept, or does nothing while pendingRef is null. The
 * message itself is never read. MultiAdapter.getIoHandler creates or reuses these handlers.
 */
package app.io;

import util.MapBuilder;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class IoHandler extends Handler implements HandlerCallback {
    public final HandlerThread thread;

    public WeakReference pendingRef;

    public IoHandler(HandlerThread handlerThread) {
        super(handlerThread.getLooper());
        this.thread = handlerThread;
    }

    public final void process(Message message) {
        Reference ref = this.pendingRef;
        if (ref == null) {
            return;
        }
        MapBuilder.accept(ref.get());
    }

	@Override
	public final void handleMessage(Message message) {
        process(message);
	}
}
