// Stand-in for the OpenVPN core's recent log lines: the helper tunnel's lines since its last start.
package logging;

import java.util.Vector;

public final class RecentLines {

    public static final Vector<String> lines = new Vector<>();

    private RecentLines() {
    }
}
