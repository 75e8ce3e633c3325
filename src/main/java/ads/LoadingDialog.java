/*
 * Dialog built entirely in code: an untitled, transparent window holding a padded horizontal row.
 * The row has an indeterminate spinner that also runs the spin animation, followed by a white
 * label when status is non-empty.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.telsalia.free.R;

/**
 * Small loading dialog with a spinner and an optional status text.
 */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String status) {
        super(context);
        // Must run before addContentView at the end, since Android rejects window features once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window lets bg_loading_dialog on the container alone define what is
        // drawn around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setPadding(30, 30, 30, 30);
        container.setBackground(context.getDrawable(R.drawable.bg_loading_dialog));

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateDrawable(context.getDrawable(R.drawable.spinner_ring));
        spinner.startAnimation(AnimationUtils.loadAnimation(context, R.anim.spin));
        container.addView(spinner);

        // status must be non-null; an empty string leaves the spinner on its own.
        if (!status.isEmpty()) {
            TextView label = new TextView(context);
            label.setText(status);
            label.setTextColor(context.getResources().getColor(R.color.white));
            label.setPadding(20, 0, 0, 0);
            container.addView(label);
        }

        // WRAP_CONTENT sizes the dialog to the spinner plus the optional label.
        addContentView(container, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
