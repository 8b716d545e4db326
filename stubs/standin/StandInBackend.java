// Stand-in for the WireGuard tunnel device: implements com.wireguard.android.backend.Backend of the
// served tunnel library in place of GoBackend, whose native code can't load here. It keeps each
// tunnel's state by name and tells the tunnel of every change; no packets move.
package standin;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.backend.Statistics;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class StandInBackend implements Backend {
    private final Map<String, Tunnel.State> states = new HashMap<>();

    @Override
    public synchronized Set<String> getRunningTunnelNames() {
        Set<String> up = new TreeSet<>();
        for (Map.Entry<String, Tunnel.State> e : states.entrySet()) {
            if (e.getValue() == Tunnel.State.UP) up.add(e.getKey());
        }
        return up;
    }

    @Override
    public synchronized Tunnel.State getState(Tunnel tunnel) {
        Tunnel.State state = states.get(tunnel.getName());
        return state == null ? Tunnel.State.DOWN : state;
    }

    /** An empty Statistics (its constructor is package-private in the library). */
    @Override
    public Statistics getStatistics(Tunnel tunnel) throws Exception {
        // GoBackend instead fills its Statistics with each peer's byte counts from the running
        // device.
        Constructor<Statistics> c = Statistics.class.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public boolean isAlwaysOn() {
        return false;
    }

    @Override
    public boolean isLockdownEnabled() {
        return false;
    }

    /** Sets UP or DOWN (TOGGLE flips), notifies the tunnel, returns the new state. */
    @Override
    public Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) {
        Tunnel.State next;
        synchronized (this) {
            String name = tunnel.getName();
            if (Tunnel.isNameInvalid(name)) throw new IllegalArgumentException("Invalid tunnel name: " + name);
            Tunnel.State current = getState(tunnel);
            next = state == Tunnel.State.TOGGLE
                    ? (current == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP)
                    : state;
            // The config is ignored and several tunnels may be UP at once; GoBackend applies the
            // config and first takes down a tunnel already running.
            states.put(name, next);
        }
        tunnel.onStateChange(next);
        return next;
    }
}
