// Stand-in for a string helper: joins four strings.
package J7;

public final class b_2 {

    public static String p(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
