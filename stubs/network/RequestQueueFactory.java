// Stand-in for the HTTP library's queue factory: makes a request queue with its own response cache.
package network;

import android.content.Context;

import requests.RequestCacheHolder;

public final class RequestQueueFactory {

    private RequestQueueFactory() {
    }

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(new RequestCacheHolder());
    }
}
