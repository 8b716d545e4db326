/*
 * Concrete binding for fragment_plan. Unlike the bindings without expressions, it copies the
 * subtitle field into tvSubtitle during executeBindings. The constructor finds the views, clears
 * the binding tags on the root and tvSubtitle, marks everything stale with 0x4 and schedules the
 * first pass. Later passes update the text only when their flags hit the mask 0x5.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import valterex.vpnx.R;

public final class FragmentSubscriptionBindingImpl extends FragmentSubscriptionBinding {

    /**
     * Ids start at slot 2 because slot 1 is tvSubtitle, which mapBindings finds through its
     * binding tag rather than through this table.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvVersion, 2);
        sViewsWithIds.put(R.id.btnStartFreeSub, 3);
        sViewsWithIds.put(R.id.btnPerMonth, 4);
        sViewsWithIds.put(R.id.tvSubs, 5);
        sViewsWithIds.put(R.id.btnTerms, 6);
        sViewsWithIds.put(R.id.btnPrivacy, 7);
        sViewsWithIds.put(R.id.tvPrivacy, 8);
    }

    public FragmentSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root, tvSubtitle and the seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 2 (tvVersion) and 5 (tvSubs) are found but not kept.
        super(bindingComponent, root
                , (AppCompatButton) bindings[4]
                , (AppCompatButton) bindings[7]
                , (AppCompatButton) bindings[3]
                , (AppCompatButton) bindings[6]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[1]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the binding tag that mapBindings used to find this view, which frees the view's
        // tag for other uses.
        this.tvSubtitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String subtitle = null;
        synchronized(this) {
            // The flags are copied and then cleared inside the lock. A change that arrives during
            // the pass therefore sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read outside the lock, so the pass uses whatever the field holds at this moment.
        subtitle = this.subtitle;

        // 0x1: subtitle changed, 0x4: everything invalidated
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: the first pass has flags 0x4, and 0x4 & 0x5 is nonzero, so the text is set.
            // A pass whose only bit is 0x2 would skip this call.
            TextViewBindingAdapter.setText(this.tvSubtitle, subtitle);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Restores the constructor's full-invalidate state.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
