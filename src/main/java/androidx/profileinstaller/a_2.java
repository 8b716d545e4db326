package androidx.profileinstaller;

import java.io.Serializable;

public final class a_2 implements Runnable {
    public final int f;
    public final Object i;
    public final int g;
    public final Object h;

    public a_2(Object owner, int code, int kind, Serializable data) {
        this.f = kind;
        this.i = owner;
        this.g = code;
        this.h = data;
    }

    @Override
    public final void run() {
        int kind = this.f;
        Object data = this.h;
        int code = this.g;
        Object owner = this.i;
        // The owner is called as a DiagnosticsCallback, whatever the kind.
        switch (kind) {
            default:
                ProfileInstaller.DiagnosticsCallback callback = (ProfileInstaller.DiagnosticsCallback) owner;
                callback.onResultReceived(code, data);
                return;
        }
    }
}
