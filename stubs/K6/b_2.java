// Stand-in for the Play in-app update factory: the process-wide update component.
package K6;

public final class b_2 {
    public static d_2 a;
}
