// Stand-in for the Glide request manager: ties image requests to the entry point and a context.
package com.bumptech.glide;

import android.content.Context;

public final class n_2 {
    public final b_2 b;
    public final Context c;

    public n_2(b_2 glide, Context context) {
        this.b = glide;
        this.c = context;
    }
}
