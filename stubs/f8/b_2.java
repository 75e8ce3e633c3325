// Stand-in for one ring of the ripple background: a filled circle the size of the view.
package f8;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class b_2 extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public b_2(Context context) {
        this(context, null);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
