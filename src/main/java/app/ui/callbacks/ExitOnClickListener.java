/*
 * Click listener that ends the whole process with exit code 4.
 */
package app.ui.callbacks;

import android.view.View;

public final class ExitOnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        System.exit(4);
    }
}
