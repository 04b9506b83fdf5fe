/*
 * Runs a message loop on its own thread; handler stays null until run has prepared the Looper.
 */
package app.events;

import android.os.Handler;
import android.os.Looper;

// Hilo con su propio Looper; expone un Handler para ejecutar tareas en él.
public final class HandlerLooperThread extends Thread {

    public Handler handler;

    @Override
    public void run() {
        Looper.prepare();
        // Created after prepare so the no-argument Handler binds to this thread's Looper; loop
        // then blocks until the Looper quits.
        handler = new Handler();
        Looper.loop();
    }
}
