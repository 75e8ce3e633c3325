// Stand-in for the typewriter text widget: a TextView that shows its whole text; e() stops its
// animation.
package in.codeshuffle.typewriterview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypeWriterView extends TextView {

    public TypeWriterView(Context context) {
        this(context, null);
    }

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void e() {
        clearAnimation();
    }
}
