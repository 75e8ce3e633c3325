// Stand-in for the Material BottomSheetDialog: a plain Dialog.
package u6;

import android.app.Dialog;
import android.content.Context;

public class e_2 extends Dialog {

    public e_2(Context context) {
        super(context);
    }
}
