/*
 * A single-method callback receiving the clicked view, so it can be written as a lambda.
 */
package callback;

import android.view.View;

/**
 * What a click on a view does.
 */
public interface ClickCallback {
    void invoke(View view);
}
