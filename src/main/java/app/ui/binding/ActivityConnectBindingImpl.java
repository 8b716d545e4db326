/*
 * Concrete binding that uses mapBindings to find the layout's views and hands the kept ones to the
 * parent constructor. It tags the root with itself and schedules one rebind. The layout has no
 * binding expressions, so each executeBindings pass only clears dirtyFlags. That flag word is all
 * hasPendingBindings reports on.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import valterex.vpnx.R;

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityConnectBindingImpl extends ActivityConnectBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids fill slots 1 to 12.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit until the constructor replaces it with the single invalidate bit 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enjoing, 1);
        sViewsWithIds.put(R.id.appCompatButton, 2);
        sViewsWithIds.put(R.id.ripple, 3);
        sViewsWithIds.put(R.id.imgConnect, 4);
        sViewsWithIds.put(R.id.tvConnectingStatus, 5);
        sViewsWithIds.put(R.id.tvServerSelect, 6);
        sViewsWithIds.put(R.id.constServer, 7);
        sViewsWithIds.put(R.id.imgLeft, 8);
        sViewsWithIds.put(R.id.llServerName, 9);
        sViewsWithIds.put(R.id.tvServerName, 10);
        sViewsWithIds.put(R.id.tvState, 11);
        sViewsWithIds.put(R.id.imgDown, 12);
    }

    public ActivityConnectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root at index 0 plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityConnectBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Views are picked by slot, not by argument order. For example, slot 2 (appCompatButton)
        // becomes connectButton and slot 7 (constServer) becomes rootLayout. Slots 1, 6, 9 and 12
        // are found but not kept.
        super(bindingComponent, root
                , (AppCompatButton) bindings[2]
                , (ConstraintLayout) bindings[7]
                , (AppCompatImageView) bindings[4]
                , (CircleImageView) bindings[8]
                , (RipplePulseLayout) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Marks everything stale so the first pass runs. requestRebind then schedules that
                // pass instead of running it here.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the pending state is the whole pass.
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
        // The layout declares no variables, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings clears the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
