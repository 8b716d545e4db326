/*
 * Holds an inflated layout's views as public final fields, so callers reach them without looking
 * views up by id. ActivityConnectBindingImpl finds the views and passes them to the constructor.
 * inflate is the entry point that asks DataBindingUtil for the layout's binding. There are no
 * variables or observed fields, so the fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import valterex.vpnx.R;

public abstract class ActivityConnectBinding extends ViewDataBinding {
    /**
     * Always 0. It is assigned in the static block rather than inline, so it is not a compile-time
     * constant that callers fold in.
     */
    public static final int NONE;

    @NonNull
    public final AppCompatButton connectButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imgConnect;

    @NonNull
    public final CircleImageView imgLeft;

    @NonNull
    public final RipplePulseLayout ripplePulseLayout;

    @NonNull
    public final AppCompatTextView tvConnectingStatus;

    @NonNull
    public final AppCompatTextView tvServerName;

    @NonNull
    public final AppCompatTextView tvState;

    static {
        NONE = 0;
    }

    public ActivityConnectBinding(Object _bindingComponent, View _root,
            AppCompatButton connectButton, ConstraintLayout rootLayout,
            AppCompatImageView imgConnect, CircleImageView imgLeft,
            RipplePulseLayout ripplePulseLayout, AppCompatTextView tvConnectingStatus,
            AppCompatTextView tvServerName, AppCompatTextView tvState) {
        // The 0 is the number of observable fields this binding listens to, which matches
        // onFieldChange in the subclass always returning false.
        super(_bindingComponent, _root, 0);
        this.connectButton = connectButton;
        this.rootLayout = rootLayout;
        this.imgConnect = imgConnect;
        this.imgLeft = imgLeft;
        this.ripplePulseLayout = ripplePulseLayout;
        this.tvConnectingStatus = tvConnectingStatus;
        this.tvServerName = tvServerName;
        this.tvState = tvState;
    }

    @NonNull
    public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container. The result is cast to this type, so the layout's binding has to be
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false);
    }
}
