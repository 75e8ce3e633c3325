/*
 * Runnable that holds a fetch's time, InMobi adapter, fetch options and result future, and on run
 * hands all four unchanged to one of three static InMobiAdapter methods chosen by type.
 */
package app.tasks2;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.sdk.mediation.adapter.inmobi.InMobiAdapter;

public final class AdapterFetchTask implements Runnable {
    public final long time;
    public final InMobiAdapter adapter;
    public final FetchOptions options;
    public final com.fyber.fairbid.common.concurrency.SettableFuture future;
	public final int type;

    public AdapterFetchTask(long t, InMobiAdapter a, FetchOptions o, SettableFuture f, int type) {
        this.type = type;
        time = t;
        adapter = a;
        options = o;
        future = f;
    }

    @Override
    public void run() {
		// Type 0 calls c and 1 calls b; the default label, though listed first, only matches other
		// values, which call a.
		switch (type) {
			default:
				InMobiAdapter.a(this.time, this.adapter, this.options, this.future);
				break;
			case 1:
				InMobiAdapter.b(this.time, this.adapter, this.options, this.future);
				break;
			case 0:
				InMobiAdapter.c(this.time, this.adapter, this.options, this.future);
		}

    }
}
