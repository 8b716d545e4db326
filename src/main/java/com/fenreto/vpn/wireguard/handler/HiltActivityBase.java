/*
 * Base activity that lazily creates its Hilt activity component and registers the context listener
 * that injects MainActivity. generatedComponent must succeed before injection or view-model
 * lookups, because both cast its result to ActivityCImpl. The default view-model factory wraps the
 * framework factory and routes the MainViewModel key to a ViewModelCImpl built from the same
 * singleton and retained components.
 */
package com.fenreto.vpn.wireguard.handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.Set;

public abstract class HiltActivityBase extends AppCompatActivity implements component.ComponentHolder {
    /**
     * Monitor for creating componentManager only once.
     */
    public final Object lock = new Object();

    /**
     * Volatile so that a thread skipping the lock still sees a fully constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Set by ActivityContextListener after its single injection pass.
     */
    public boolean injected = false;

    public HiltActivityBase() {
        // This cast throws ClassCastException for any subclass other than MainActivity.
        addOnContextAvailableListener(new ActivityContextListener((MainActivity) this));
    }

    @Override
    public final Object generatedComponent(){
        // Double-checked locking: the common path reads the volatile field without taking the
        // lock.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Resolves through generatedComponent, so the component exists after this call.
        lifecycle.ActivityFactoryEntryPoint viewModelComponentBuilder =
                dagger.hilt.EntryPoints.get(this, lifecycle.ActivityFactoryEntryPoint.class);
        ActivityCImpl activityCImpl =
                (ActivityCImpl) viewModelComponentBuilder;
        // Only view models whose class name appears in this set get the injected factory; others
        // fall back to defaultFactory.
        Set<String> names = Collections.singleton("com.fenreto.vpn.wireguard.handler.views.viewmodels.MainViewModel");
        ActivityRetainedCImpl acImpl = activityCImpl.activityRetainedCImpl;
        SingletonCImpl scImpl =  activityCImpl.singletonCImpl;
        // Each call builds a new ViewModelCImpl.
        ViewModelCImpl vmImpl = new ViewModelCImpl(scImpl, acImpl);
        return new lifecycle.InjectingViewModelFactory(names, defaultFactory, vmImpl);
    }
}
