package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import de.telsalia.free.activity.MainActivity;

/**
 * Completion of the in-app review request made by MainActivity.requestReview (kind 0, the only
 * kind). Without a store the request fails at once, and the failure is only logged; nothing else
 * on the screen changes.
 */
public final class ReviewCompleteListener implements OnCompleteListener<Object> {

    public final int kind;
    public final MainActivity activity;
    public final com.google.android.play.core.review.b_2 reviewManager;

    public ReviewCompleteListener(int kind, MainActivity activity, com.google.android.play.core.review.b_2 reviewManager) {
        this.kind = kind;
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<Object> task) {
        if (!task.isSuccessful()) {
            Log.e("Review", String.valueOf(task.getException()));
        }
    }
}
