// Stand-in for the stunnel library's constants: the mode the service reads on creation.
package sh;

public final class Constants {

    public static int mode;

    private Constants() {
    }
}
