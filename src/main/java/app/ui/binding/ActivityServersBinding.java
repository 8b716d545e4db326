/*
 * Abstract data binding for a layout whose one kept view is a RecyclerView, exposed as rvServers.
 * inflate returns the binding that the library builds for fragment_servers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import valterex.vpnx.R;

public abstract class ActivityServersBinding extends ViewDataBinding {
    public static final int NONE;

    @NonNull
    public final RecyclerView rvServers;

    static {
        NONE = 0;
    }

    public ActivityServersBinding(Object _bindingComponent, View _root,
            RecyclerView rvServers) {
        super(_bindingComponent, _root, 0);
        this.rvServers = rvServers;
    }

    @NonNull
    public static ActivityServersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies the layout params. When attachToRoot is true, the new view is also
        // added to that parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_servers, root, attachToRoot);
    }
}
