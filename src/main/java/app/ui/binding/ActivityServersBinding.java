package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityServersBinding extends ViewDataBinding {
    public static final int NONE;

    @NonNull
    public final RecyclerView rvServers;

    static {
        NONE = 0;
    }

    public ActivityServersBinding(Object _bindingComponent, View _root,
            RecyclerView rvServers) {
        super(_root, _bindingComponent);
        // rvServers is the only view kept apart from the root given to the superclass.
        this.rvServers = rvServers;
    }

}
