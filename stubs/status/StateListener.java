// Stand-in for the OpenVPN core's state listener: told the connection level on each state change.
package status;

import com.flurry.service.logger.ConnectionStatus;

public interface StateListener {

    void handleStatus(ConnectionStatus status);
}
