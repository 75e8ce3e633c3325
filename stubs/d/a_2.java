// Stand-in for the skeleton layout's posted action: 0 starts the loading look, 1 stops it.
package d;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

public final class a_2 implements Runnable {
    public final SkeletonRelativeLayout layout;
    public final int kind;

    public a_2(SkeletonRelativeLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            layout.startLoading();
        } else {
            layout.stopLoading();
        }
    }
}
