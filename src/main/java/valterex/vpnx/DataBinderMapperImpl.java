/*
 * Maps this app's layout resource ids to generated binding classes so data binding can build a
 * binding for an inflated view. A static table gives each of six layouts a 1-based index.
 * getDataBinder looks up that index, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding. getLayoutId runs the same table
 * backwards from a tag through R_LAYOUT_NAMES, so the indexes in layoutIds and the order of that
 * array must agree.
 */
package valterex.vpnx;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityConnectBindingImpl;
import app.ui.binding.ActivityServersBindingImpl;
import app.ui.binding.ActivitySettingsBindingImpl;
import app.ui.binding.ActivityWebBindingImpl;
import app.ui.binding.FragmentSubscriptionBindingImpl;
import app.ui.binding.ItemServerBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are 1-based indexes shared with the switch in
     * getDataBinder and with R_LAYOUT_NAMES, where index n names R_LAYOUT_NAMES[n - 1].
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 6 matches the number of entries put below.
        SparseIntArray sparseIntArray = new SparseIntArray(6);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.fragment_home, 1);
        sparseIntArray.put(R.layout.fragment_plan, 2);
        sparseIntArray.put(R.layout.fragment_servers, 3);
        sparseIntArray.put(R.layout.fragment_settings, 4);
        sparseIntArray.put(R.layout.fragment_webview, 5);
        sparseIntArray.put(R.layout.item_server, 6);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // The base adapters mapper from the data binding library is returned as the only
        // dependency.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so a layout not in the table returns
        // null instead of throwing.
        int layoutIndex = layoutIds.get(layoutId);
        if (layoutIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A view inflated without the generated layout tag fails here, before any layout-specific
        // check.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (layoutIndex) {
            case 1:
                // Each case accepts only its own "_0" tag, so a view whose tag names a different
                // layout throws instead of receiving the wrong binding.
                if ("layout/fragment_home_0".equals(tag)) {
                    return new ActivityConnectBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            case 2:
                if ("layout/fragment_plan_0".equals(tag)) {
                    return new FragmentSubscriptionBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_plan is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_servers_0".equals(tag)) {
                    return new ActivityServersBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_servers is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new ActivitySettingsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_webview_0".equals(tag)) {
                    return new ActivityWebBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
            case 6:
                if ("layout/item_server_0".equals(tag)) {
                    return new ItemServerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_server is invalid. Received: " + tag);
            // This is reached only if layoutIds holds an index outside 1 to 6.
            default:
                return null;
        }
    }

    /**
     * No layout here is a merge layout, so there are no bindings over several root views.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // The loop is a linear scan. For example, "layout/fragment_plan_0" matches at value 2,
        // R_LAYOUT_NAMES[1] is "fragment_plan", and the result is R.layout.fragment_plan.
        for (int n = 0; n < layoutIds.size(); n++) {
            int layoutId = layoutIds.keyAt(n);
            // A null tag never matches, so it falls through to the 0 result.
            if (tag != null && tag.equals("layout/" + R_LAYOUT_NAMES[layoutIds.valueAt(n) - 1] + "_0")) {
                return layoutId;
            }
        }
        // 0 signals that no known layout has this tag.
        return 0;
    }

    /**
     * The bindings keep their variables as plain fields, so no BR ids are assigned.
     */
    @Override
    public final String convertBrIdToString(int brId) {
        return null;
    }

    /**
     * Entry i belongs to index i + 1 in layoutIds, so reordering this array without changing those
     * indexes breaks getLayoutId.
     */
    private static final String[] R_LAYOUT_NAMES = {
            "fragment_home", "fragment_plan", "fragment_servers", "fragment_settings", "fragment_webview", "item_server"};
}
