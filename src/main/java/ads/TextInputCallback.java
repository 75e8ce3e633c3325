package ads;

import android.widget.TextView;

import network.ResponseHandler;

/** Shows a response, such as the public IP, in its text view. */
public final class TextInputCallback implements ResponseHandler {
    public final TextView textView;

    public TextInputCallback(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void handleResponse(String response) {
        if (textView != null) {
            textView.setText(response);
        }
    }
}
