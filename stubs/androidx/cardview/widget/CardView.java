// Stand-in for the AndroidX CardView: a FrameLayout on a rounded, coloured background.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Reads no card attributes and casts no shadow, so the corner radius stays 2dp and the colour
 * white, unlike the AndroidX CardView.
 */
public class CardView extends FrameLayout {
    public final GradientDrawable card = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        card.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        card.setColor(Color.WHITE);
        if (getBackground() == null) {
            setBackground(card);
        }
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
        setBackground(card);
    }
}
