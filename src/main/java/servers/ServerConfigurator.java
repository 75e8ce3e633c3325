package servers;

import android.content.SharedPreferences;

import app.ui.callbacks.ServerEntry;
import app.ui.callbacks.ServerListAdapter;

import de.telsalia.free.R;
import de.telsalia.free.activity.ServersListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import player.loader.DispatchTask;

/**
 * Builds ServersListActivity's list from the stored server data: the server rows ("free" of the
 * stored config) fill serverTable, the server files ("ovpn_file") fill serverDetailsTable, each
 * row's values in the order they are stored. Then it shows the rows and pings them
 * (DispatchTask 7) on a worker thread, which refreshes the adapter as results come in.
 */
public final class ServerConfigurator {

    public final ServersListActivity listActivity;
    public ServerListAdapter adapter;

    public ServerConfigurator(ServersListActivity listActivity) {
        this.listActivity = listActivity;
    }

    public void configure() {
        SharedPreferences prefs = listActivity.getSharedPreferences("YXBwX3ZhbHVlcw==", 0);
        int count = fillTable(prefs.getString("YXBwX2RldGFpbHM=", ""), "free", listActivity.serverTable);
        fillTable(prefs.getString("ZmlsZV9kZXRhaWxz", ""), "ovpn_file", listActivity.serverDetailsTable);
        ArrayList entries = new ArrayList();
        for (int i = 0; i < count; i++) {
            entries.add(new ServerEntry(String.valueOf(i), listActivity.serverTable[i]));
        }
        adapter = new ServerListAdapter(listActivity, entries, listActivity);
        listActivity.serversListView = listActivity.findViewById(R.id.servers_list);
        listActivity.serversListView.setAdapter(adapter);
        if (!entries.isEmpty()) {
            new Thread(new DispatchTask(7, this, entries)).start();
        }
    }

    /**
     * Copies the objects of the named array of a stored JSON text into the table, one row each, as
     * many values per row as the table has columns (missing ones are ""). Returns the number of rows filled; 0 when the
     * text is empty or not such JSON.
     */
    public static int fillTable(String json, String arrayName, String[][] table) {
        int rows = 0;
        try {
            JSONArray array = new JSONObject(json).getJSONArray(arrayName);
            for (int i = 0; i < array.length() && i < table.length; i++) {
                JSONObject item = array.getJSONObject(i);
                Arrays.fill(table[i], "");
                Iterator keys = item.keys();
                for (int column = 0; column < table[i].length && keys.hasNext(); column++) {
                    table[i][column] = item.optString((String) keys.next(), "");
                }
                rows++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;
    }
}
