/*
 * Abstract data binding whose only kept view is a WebView, exposed as webView. It declares no
 * variables and watches no fields.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebBinding extends ViewDataBinding {
    public static final int NONE;

    @NonNull
    public final WebView webView;

    static {
        NONE = 0;
    }

    public ActivityWebBinding(Object _bindingComponent, View _root,
            WebView webView) {
        super(_bindingComponent, _root, 0);
        this.webView = webView;
    }

}
