// Stand-in for the OpenVPN core's state registry: the last state and level, and the listeners told of each change.
package status;

import com.flurry.service.logger.ConnectionStatus;

import java.util.ArrayList;
import java.util.Vector;

public final class VpnStatus {

    /** Callers add and remove themselves while holding the VpnStatus class lock. */
    public static final Vector<StateListener> stateListeners = new Vector<>();
    /** Null until the OpenVPN stand-in reports its first state. */
    public static volatile String currentState;
    public static volatile ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    private VpnStatus() {
    }

    /**
     * The app's own title texts for the three levels, the ids MainActivity shows for "connected",
     * "connecting" and "connect".
     */
    public static int getStatusResId(String state) {
        if ("CONNECTED".equals(state)) {
            return 2131820804;
        }
        if ("WAIT".equals(state) || "AUTH".equals(state) || "RECONNECTING".equals(state)) {
            return 2131820805;
        }
        return 2131820800;
    }

    /** Records a state and tells every listener its level; called on the main thread. */
    public static void updateState(String state, ConnectionStatus level) {
        ArrayList<StateListener> listeners;
        synchronized (VpnStatus.class) {
            currentState = state;
            lastLevel = level;
            listeners = new ArrayList<>(stateListeners);
        }
        for (StateListener listener : listeners) {
            listener.handleStatus(level);
        }
    }
}
