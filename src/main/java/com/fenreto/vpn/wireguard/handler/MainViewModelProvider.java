/*
 * Supplies a new MainViewModel with no arguments each time get is called.
 */
package com.fenreto.vpn.wireguard.handler;

import com.fenreto.vpn.wireguard.handler.views.viewmodels.MainViewModel;

public final class MainViewModelProvider implements provider.InstanceProvider {
    @Override
    public final Object get() {
        return new MainViewModel();
    }
}
