// Stand-in for the Glide request-manager lookup: hands out a request manager for a context.
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.n_2;

public final class r_2 {
    public final b_2 glide;

    public r_2(b_2 glide) {
        this.glide = glide;
    }

    public final n_2 c(Context context) {
        return new n_2(glide, context);
    }
}
