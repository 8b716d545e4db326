package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class b_2 implements Runnable {
    public final int f;
    public final Context g;

    public b_2(Context context, int kind) {
        this.f = kind;
        this.g = context;
    }

    @Override
    public final void run() {
        int kind = this.f;
        Context context = this.g;
        // Kind 0 only schedules kind 1. The pool has no core threads and zero keep-alive, so its
        // one thread ends once the install has run.
        switch (kind) {
            case 0:
                // Hand the profile write to a single background thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new b_2(context, 1));
                return;
            default:
                ProfileInstaller.writeProfile(context);
                return;
        }
    }
}
