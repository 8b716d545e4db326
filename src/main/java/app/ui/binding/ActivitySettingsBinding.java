/*
 * Abstract data binding that exposes seven LinearLayout views and one AppCompatTextView as public
 * final fields. ActivitySettingsBindingImpl locates those views and passes them in. The binding
 * has no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    public static final int NONE;

    @NonNull
    public final LinearLayout llGoPro;

    @NonNull
    public final LinearLayout llManageSubs;

    @NonNull
    public final LinearLayout llPrivacy;

    @NonNull
    public final LinearLayout llRateApp;

    @NonNull
    public final LinearLayout llRestorePurchase;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout llTerms;

    @NonNull
    public final AppCompatTextView tvVersion;

    static {
        NONE = 0;
    }

    /**
     * Seven arguments share the LinearLayout type, so a subclass that swaps two slots still
     * compiles but gives each field the wrong view.
     */
    public ActivitySettingsBinding(Object _bindingComponent, View _root,
            LinearLayout llGoPro, LinearLayout llManageSubs, LinearLayout llPrivacy,
            LinearLayout llRateApp, LinearLayout llRestorePurchase, LinearLayout llShare,
            LinearLayout llTerms, AppCompatTextView tvVersion) {
        // 0 observed fields: no data object notifies this binding of changes.
        super(_bindingComponent, _root, 0);
        this.llGoPro = llGoPro;
        this.llManageSubs = llManageSubs;
        this.llPrivacy = llPrivacy;
        this.llRateApp = llRateApp;
        this.llRestorePurchase = llRestorePurchase;
        this.llShare = llShare;
        this.llTerms = llTerms;
        this.tvVersion = tvVersion;
    }

}
