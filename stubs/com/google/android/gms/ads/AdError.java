// Stand-in for the AdMob ad error: not the SDK; made with a code and a message, of which the app reads the message.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
