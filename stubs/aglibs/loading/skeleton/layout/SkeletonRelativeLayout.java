// Stand-in for the skeleton loading layout: while loading, each child is covered by a grey block.
package aglibs.loading.skeleton.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SkeletonRelativeLayout extends RelativeLayout {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean loading;

    public SkeletonRelativeLayout(Context context) {
        this(context, null);
    }

    public SkeletonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
    }

    public void startLoading() {
        loading = true;
        invalidate();
    }

    public void stopLoading() {
        loading = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!loading) {
            return;
        }
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child.getVisibility() == VISIBLE) {
                canvas.drawRoundRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(),
                        radius, radius, paint);
            }
        }
    }
}
