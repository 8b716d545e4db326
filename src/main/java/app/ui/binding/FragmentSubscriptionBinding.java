/*
 * Abstract data binding for fragment_plan. It exposes four buttons and two text views as public
 * final fields, plus a subtitle value that the subclass writes into tvSubtitle. inflate creates
 * the layout with no parent and returns the library's binding for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import valterex.vpnx.R;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
    public static final int NONE;

    @NonNull
    public final AppCompatButton btnPerMonth;

    @NonNull
    public final AppCompatButton btnPrivacy;

    @NonNull
    public final AppCompatButton btnStartFreeSub;

    @NonNull
    public final AppCompatButton btnTerms;

    @NonNull
    public final AppCompatTextView tvPrivacy;

    @NonNull
    public final AppCompatTextView tvSubtitle;

    /**
     * Read by FragmentSubscriptionBindingImpl.executeBindings. This class has no setter, so
     * assigning the field marks nothing dirty. A new value appears only when a later pass runs
     * with bit 0x1 or 0x4 set, for example after invalidateAll.
     */
    @Nullable
    public String subtitle;

    static {
        NONE = 0;
    }

    public FragmentSubscriptionBinding(Object _bindingComponent, View _root,
            AppCompatButton btnPerMonth, AppCompatButton btnPrivacy,
            AppCompatButton btnStartFreeSub, AppCompatButton btnTerms,
            AppCompatTextView tvPrivacy, AppCompatTextView tvSubtitle) {
        super(_bindingComponent, _root, 0);
        this.btnPerMonth = btnPerMonth;
        this.btnPrivacy = btnPrivacy;
        this.btnStartFreeSub = btnStartFreeSub;
        this.btnTerms = btnTerms;
        this.tvPrivacy = tvPrivacy;
        this.tvSubtitle = tvSubtitle;
    }

    @NonNull
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller adds the returned root
        // view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_plan, null, false);
    }
}
