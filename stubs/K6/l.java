// Stand-in for the Play in-app update options: the update type (0 flexible, 1 immediate).
package K6;

public final class l {
    public final int type;

    public l(int type) {
        this.type = type;
    }

    public static l a(int type) {
        return new l(type);
    }
}
