/*
 * Concrete binding that finds the root and ten id-tagged views, keeps eight of them and tags the
 * root with itself. There are no expressions, so executeBindings only resets the flag word. The
 * flag word is set to 0x2 at construction and on invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import valterex.vpnx.R;

public final class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    /**
     * Ten ids in slots 1 to 10, with slot 0 reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeadingApp, 1);
        sViewsWithIds.put(R.id.llGoPro, 2);
        sViewsWithIds.put(R.id.tvPro, 3);
        sViewsWithIds.put(R.id.llManageSubs, 4);
        sViewsWithIds.put(R.id.llRestorePurchase, 5);
        sViewsWithIds.put(R.id.llShare, 6);
        sViewsWithIds.put(R.id.llPrivacy, 7);
        sViewsWithIds.put(R.id.llTerms, 8);
        sViewsWithIds.put(R.id.llRateApp, 9);
        sViewsWithIds.put(R.id.tvVersion, 10);
    }

    public ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus the ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. llPrivacy is slot 7 but
        // the third argument, and llRestorePurchase is slot 5 but the fifth. Slots 1
        // (tvHeadingApp) and 3 (tvPro) are found but not kept.
        super(bindingComponent, root
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[8]
                , (AppCompatTextView) bindings[10]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is this binding's invalidate bit. requestRebind then schedules the pass that
                // clears it.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions exist, so the pass does nothing but reset the flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true between invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
