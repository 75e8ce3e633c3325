// Stand-in for the HTTP client's URL: an http(s) URL; its builder adds query parameters.
package Za;

import d4.e_2;

public final class w_2 {
    /** The whole URL. */
    public final String i;

    public w_2(String url) {
        this.i = url;
    }

    /** A builder starting from this URL. */
    public e_2 f() {
        e_2 builder = new e_2();
        builder.f(null, i);
        return builder;
    }

    @Override
    public String toString() {
        return i;
    }
}
