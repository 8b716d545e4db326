/*
 * Packages one profile installer diagnostic, its code and optional Serializable data, as a
 * Runnable so an executor can deliver it to the owner's onResultReceived later. run reads only the
 * constructor's fields, so running it again repeats the same report.
 */
package androidx.profileinstaller;

import java.io.Serializable;

public final class DiagnosticsResultTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int code;
    public final Object data;

    public DiagnosticsResultTask(Object owner, int code, int kind, Serializable data) {
        this.kind = kind;
        this.owner = owner;
        this.code = code;
        this.data = data;
    }

    @Override
    public final void run() {
        // The owner is called as a DiagnosticsCallback, whatever the kind.
        switch (kind) {
            default:
                ProfileInstaller.DiagnosticsCallback callback = (ProfileInstaller.DiagnosticsCallback) owner;
                callback.onResultReceived(code, data);
                return;
        }
    }
}
