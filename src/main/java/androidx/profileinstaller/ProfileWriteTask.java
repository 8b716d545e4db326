/*
 * Writes the install profile off the calling thread in two steps: a kind 0 task creates a fresh
 * single-thread executor and queues a kind 1 task there, and that task calls
 * ProfileInstaller.writeProfile with the same context.
 */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileWriteTask implements Runnable {
    public final int kind;
    public final Context context;

    public ProfileWriteTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        // Kind 0 only schedules kind 1. The pool has no core threads and zero keep-alive, so its
        // one thread ends once the install has run.
        switch (kind) {
            case 0:
                // Hand the profile write to a single background thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new ProfileWriteTask(context, 1));
                return;
            default:
                // Any kind other than 0 writes directly on the current thread.
                ProfileInstaller.writeProfile(context);
                return;
        }
    }
}
