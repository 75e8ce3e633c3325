// Stand-in for the AppCompat activity base the screens extend: a plain android.app.Activity.
package k;

import android.app.Activity;

public class k_2 extends Activity {
}
