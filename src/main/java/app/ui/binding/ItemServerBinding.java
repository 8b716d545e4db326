/*
 * Abstract data binding for a server list item: six views as public final fields plus five
 * nullable public values. When ItemServerBindingImpl rebinds, it reads selected, server and
 * visibility from here. setPresenter is the one abstract method the subclass must supply.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenreto.vpn.wireguard.handler.model.ServersModel;
import com.fenreto.vpn.wireguard.handler.views.ServersView;

import de.hdodenhof.circleimageview.CircleImageView;

import listener.ServerItemClickListener;

public abstract class ItemServerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvPlan;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imgBackground;

    @NonNull
    public final CircleImageView imgFlag;

    @NonNull
    public final AppCompatTextView tvCountryName;

    @NonNull
    public final AppCompatTextView tvState;

    /**
     * Drives the activated state of imgBackground. A null value counts as false.
     */
    @Nullable
    public Boolean selected;

    /**
     * Source of the plan label, flag, country name and state text. A null server leaves the texts
     * null and the plan label set to Premium.
     */
    @Nullable
    public ServersModel server;

    /**
     * Passed to tvPlan.setVisibility. A null value becomes 0, which equals View.VISIBLE.
     */
    @Nullable
    public Integer visibility;

    @Nullable
    public ServerItemClickListener presenter;

    @Nullable
    public Integer index;

    public ItemServerBinding(Object _bindingComponent, View _root,
            AppCompatTextView tvPlan, ConstraintLayout rootLayout,
            AppCompatImageView imgBackground, CircleImageView imgFlag,
            AppCompatTextView tvCountryName, AppCompatTextView tvState) {
        super(_bindingComponent, _root, 0);
        this.tvPlan = tvPlan;
        this.rootLayout = rootLayout;
        this.imgBackground = imgBackground;
        this.imgFlag = imgFlag;
        this.tvCountryName = tvCountryName;
        this.tvState = tvState;
    }

    /**
     * The implementation stores the value in presenter, sets its dirty bit 0x8 and requests a
     * rebind.
     */
    public abstract void setPresenter(@Nullable ServersView presenter);

}
