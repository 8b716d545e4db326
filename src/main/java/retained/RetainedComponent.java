/*
 * Hilt's ActivityRetainedComponent under its own name; it declares no members.
 */
package retained;

public interface RetainedComponent extends dagger.hilt.android.components.ActivityRetainedComponent {}
