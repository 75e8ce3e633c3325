// Stand-in for the stunnel process handle: nothing to release on close; carries no traffic.
package uh;

import java.io.Closeable;
import java.io.IOException;

public final class TunnelHandle implements Closeable {

    @Override
    public void close() throws IOException {
    }
}
