// Stand-in for the socks tunnel: runs until stopped; moves no packets.
package tunnel;

public final class Tunnel {

    public void stop() {
    }
}
