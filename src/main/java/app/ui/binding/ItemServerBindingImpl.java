/*
 * Binds one server row. Each pass reads selected, server and visibility, then updates only the
 * views whose dirty bits are set. From the server's cost it derives a Basic or Premium label and a
 * matching background. It loads the country flag through Glide into imgFlag and fills the country
 * and state texts. A full invalidation (0x20) also attaches mboundView as the row's click
 * listener. All flag reads and writes happen under the instance lock.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import valterex.vpnx.R;

import callback.OnServerClickListener;
import callback.ServerClickHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenreto.vpn.wireguard.handler.model.ServersModel;
import com.fenreto.vpn.wireguard.handler.views.ServersView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public final class ItemServerBindingImpl extends ItemServerBinding implements OnServerClickListener {

    /**
     * Only llServerName appears in the id table, at slot 6. Slots 0 to 5 are found through binding
     * tags, and those tags are cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;
    /**
     * Built with this binding, which implements OnServerClickListener. It is attached to
     * rootLayout on each full-invalidation pass.
     */
    public final ServerClickHandler mboundView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llServerName, 6);
    }

    public ItemServerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: six tagged views plus llServerName.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemServerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // rootLayout is slot 0, the root itself. Slot 6 (llServerName) is found but not kept.
        super(bindingComponent, root
                , (AppCompatTextView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[4]
                , (CircleImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                );
        // Clears the binding tags that mapBindings used to find these views.
        this.tvPlan.setTag(null);
        this.rootLayout.setTag(null);
        this.imgBackground.setTag(null);
        this.imgFlag.setTag(null);
        this.tvCountryName.setTag(null);
        this.tvState.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created before requestRebind, so the first pass (flag 0x20) has a listener to attach.
        this.mboundView = new ServerClickHandler(this);
        synchronized(this) {
                // 0x20 is the full-invalidate bit. It is tested directly and is part of every mask
                // below.
                this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock means bits set during the pass start a new pass
        // instead of being dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        ServersModel server = this.server;
        Integer visibility = this.visibility;

        // 0x1: selected, 0x2: server, 0x10: visibility, 0x20: everything invalidated
        boolean selectedValue = (dirtyFlags & 0x21L) != 0 && selected != null ? selected.booleanValue() : false;
        // Nonzero when the server bit 0x2 or the full bit 0x20 is set. selectedValue above is
        // false when its bits are clear or selected is null.
        long serverDirty = dirtyFlags & 0x22L;
        // Stays null unless the plan section runs.
        Drawable planBackground = null;
        String state;
        boolean isFree;
        String plan;
        String country;
        String countryCode;
        if (serverDirty != 0) {
            String cost;
            // With a null server, cost is null and isFree ends up false. The row then shows
            // Premium with the btn_server background.
            if (server != null) {
                country = server.getCountry();
                countryCode = server.getCountryCode();
                cost = server.getCost();
                state = server.getState();
            } else {
                state = null;
                country = null;
                countryCode = null;
                cost = null;
            }
            String costLower;
            // The comparison ignores case: "Free" and "FREE" both lower to "free" and count as
            // free, while " free" with a space does not.
            if (cost != null) {
                costLower = cost.toLowerCase();
            } else {
                costLower = null;
            }
            if (costLower != null) {
                isFree = costLower.equals("free");
            } else {
                isFree = false;
            }
            if (serverDirty != 0) {
                if (isFree) {
                    // These bits go only into the local copy. Below, 0x200 selects the free
                    // background and 0x100 the paid one.
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
            // Example: cost "FREE" gives isFree true, so the label is Basic; cost "9.99" gives
            // Premium.
            plan = isFree ? "Basic" : "Premium";
        } else {
            // These nulls are never shown, because every use of them sits under planDirty, which
            // uses the same 0x22 mask as this branch.
            state = null;
            plan = null;
            country = null;
            countryCode = null;
            isFree = false;
        }
        // Nonzero when the visibility bit 0x10 or the full bit 0x20 is set.
        long visibilityDirty = dirtyFlags & 0x30L;
        // Falls back to 0 (View.VISIBLE) when visibility is null or not dirty.
        int visibilityValue = visibilityDirty != 0 && visibility != null ? visibility.intValue() : 0;
        // A resource is 0 when its bit is unset. On a server pass exactly one of 0x200 and 0x100
        // is set, and isFree chooses the same one.
        int freeBackground = (dirtyFlags & 0x200L) != 0 ? R.drawable.btn_server_disabled : 0;
        int premiumBackground = (dirtyFlags & 0x100L) != 0 ? R.drawable.btn_server : 0;
        long planDirty = dirtyFlags & 0x22L;
        if (planDirty != 0) {
            // Example: cost "free" sets 0x200, so backgroundRes is btn_server_disabled.
            int backgroundRes = isFree ? freeBackground : premiumBackground;
            // Loads the drawable with the root view's context.
            planBackground = ContextCompat.getDrawable(getRoot().getContext(), backgroundRes);
        }

        if (planDirty != 0) {
            // All four server-derived views update together, so a server change never leaves some
            // of them stale.
            TextViewBindingAdapter.setText(this.tvPlan, plan);
            this.tvPlan.setBackground(planBackground);
            // load the country flag image for the server's country code
            CircleImageView flagView = this.imgFlag;
            Context context = flagView.getContext();
            // Glide.with returns a request manager tied to the view's context. into(flagView) then
            // replaces any earlier load on this view, which matters when rows are reused.
            RequestManager requestManager = Glide.with(context);
            // Locale.ROOT gives the same result on every device locale. For example, "IT" becomes
            // "it" rather than taking the Turkish dotless i. A null server has no code.
            String code = countryCode != null ? countryCode.toLowerCase(Locale.ROOT) : null;
            // Example: code "it" gives a URL ending in /48x36/it.png. A null code is concatenated
            // as the text null.
            String flagUrl = "https://flagcdn.com/48x36/" + code + ".png";
            requestManager.load(flagUrl).into(flagView);
            // Null server fields give null texts here.
            TextViewBindingAdapter.setText(this.tvCountryName, country);
            TextViewBindingAdapter.setText(this.tvState, state);
        }
        if (visibilityDirty != 0) {
            // Runs on visibility changes and on full invalidation.
            this.tvPlan.setVisibility(visibilityValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener is set only on full invalidation, meaning the first pass or
            // invalidateAll, not on single-field changes.
            this.rootLayout.setOnClickListener(mboundView);
        }
        if ((dirtyFlags & 0x21L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            // Uses activated rather than selected state for the row's highlight. selectedValue is
            // false when selected is null.
            this.imgBackground.setActivated(selectedValue);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Restores the full-invalidate bit, so the next pass rebinds every view and reattaches
            // the click listener.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Values are set by assigning the public fields directly, not through variable ids, so
        // every id is reported as not handled.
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
        // True while any bit remains, including 0x8 from setPresenter.
        return false;
    }

    @Override
    public final void setPresenter(@Nullable ServersView presenter) {
        // Stores the value in the inherited presenter field before marking it dirty, so the pass
        // sees the new value.
        this.presenter = presenter;
        synchronized(this) {
            // 0x8 is the presenter bit; no branch in executeBindings tests it.
            dirtyFlags |= 0x8L;
        }
        // notifyChange tells observers of this binding that its properties changed. requestRebind
        // then schedules a pass.
        notifyChange();
        requestRebind();
    }
}
