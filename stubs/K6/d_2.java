// Stand-in for the Play in-app update component: holds the module that provides the manager.
package K6;

public final class d_2 {
    public final f_2 b;

    public d_2(f_2 module) {
        this.b = module;
    }
}
