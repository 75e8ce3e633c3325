// Stand-in for the stunnel start task: opens a tunnel handle for the service, marks it running and says "CONNECTED" on the app's "connectionStateHydra" broadcast.
package yh;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import de.telsalia.free.Tool.WireguardService;

import org.json.JSONObject;

import uh.TunnelHandle;

public final class ConnectTask extends AsyncTask<JSONObject, Void, TunnelHandle> {

    private final Context context;
    private final WireguardService service;

    public ConnectTask(Context context, WireguardService service) {
        this.context = context;
        this.service = service;
    }

    @Override
    protected TunnelHandle doInBackground(JSONObject... configs) {
        return new TunnelHandle();
    }

    @Override
    protected void onPostExecute(TunnelHandle handle) {
        service.tunnel = handle;
        WireguardService.running = true;
        Intent intent = new Intent("connectionStateHydra");
        intent.putExtra("state", "CONNECTED");
        n0.b_2.a(context).c(intent);
    }
}
