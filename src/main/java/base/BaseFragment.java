/*
 * Gives the app's fragments one creation path: onCreateView asks the subclass for a binding, keeps
 * it and returns its root, and onViewCreated then passes that same binding to bind. getMActivity
 * and getHostActivity both return getActivity, which is null while the fragment is detached.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenreto.vpn.wireguard.handler.util.PrefsStore;

/**
 * Base of the app's fragments: inflates the fragment's binding, then hands it to bind once the
 * view exists. appPreferences is set by the Hilt base on attach.
 */
public abstract class BaseFragment extends Fragment {
    public PrefsStore appPreferences;
    private ViewDataBinding binding;

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    public abstract ViewDataBinding inflateBinding();

    public abstract void bind(ViewDataBinding binding);

    /**
     * Null until onCreateView has run.
     */
    public ViewDataBinding getBinding() {
        return binding;
    }

    public FragmentActivity getMActivity() {
        return getActivity();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind(binding);
    }
}
