/*
 * Robolectric tests for the server list screen against a local BackendServer serving
 * stubs/backend/backend.json on a free port. setUp resets the static flags the main screen and
 * config keep, grants the notification permission and makes VPN prepare need no consent. It also
 * pauses the choreographer and writes the backend's URL into the settings store under an empty
 * key; tearDown stops the server. The first test goes from the main screen to the fetched list,
 * picks a server and returns to see it connect and then disconnect. The second seeds stored data
 * and checks rows, images, card visibility and exit animations.
 */
package de.telsalia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import ads.VpnAdsConfig;
import backend.BackendServer;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.MainActivity;
import de.telsalia.free.activity.ServersListActivity;

/** The server list, fetched or from stored data, and picking a server. */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    private BackendServer backend;
    /**
     * The port the backend really bound; start(0) lets the system pick a free one, and the URLs
     * and expected server fields below are built from it.
     */
    private int port;

    @Before
    public void setUp() throws Exception {
        // A new store object for each test on the app context.
        VpnAdsConfig.db = new ProtectDb(App.context);
        // These static flags outlive a test in the same process, so each test resets them.
        MainActivity.countdownStarted = false;
        VpnAdsConfig.updateRequested = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // A null prepare result means VPN permission counts as granted, so connecting does not
        // stop at a consent screen.
        ShadowVpnService.setPrepareResult(null);
        // Frames only as the clock moves: the main screen's animations, run at once, would move
        // the clock past the list's 2 s wait before its second answer is in.
        ShadowChoreographer.setPaused(true);
        // While paused, frames are posted with this 16 ms delay and run only as the looper clock
        // moves.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        backend = new BackendServer(Paths.get("stubs/backend/backend.json"));
        port = backend.start(0);
        // The app reads its backend URL from the store's empty key, so it talks to this local
        // server.
        VpnAdsConfig.db.writeString("", "http://127.0.0.1:" + port + "/");
    }

    @After
    public void tearDown() {
        // Runs after a failing test too, so the server's port is always released.
        backend.stop();
    }

    private static ListView list(ServersListActivity activity) {
        return activity.findViewById(R.id.servers_list);
    }

    /** The list's rows as laid out on screen. */
    private static View row(ServersListActivity activity, int position) {
        ListView list = list(activity);
        // Measures and lays the list out at 1080×1920 before each lookup; without that the
        // ListView has no child views and getChildAt returns null. Positions are child indexes,
        // which match adapter positions here because all three rows fit on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static String label(ServersListActivity activity, int position) {
        // The label reads like "Germany, Frankfurt 23ms", the form sorted matches against.
        return ((TextView) row(activity, position).findViewById(2131297701)).getText().toString();
    }

    /** All pings measured and sorted: the unreachable server (port 1) comes last. */
    private static boolean sorted(ServersListActivity activity) {
        ListView list = list(activity);
        // The regex needs a first digit 1–9, so "0ms" or an unmeasured label fails, while "23ms"
        // passes; the unreachable server must sit last with -1ms.
        return list.getAdapter() != null && list.getAdapter().getCount() == 3
                && label(activity, 0).matches(".* [1-9]\\d*ms") && label(activity, 1).matches(".* [1-9]\\d*ms")
                && label(activity, 2).equals("Japan, Tokyo -1ms");
    }

    @Test
    public void fetchedListSelectsServerAndMainScreenReconnects() throws Exception {
        // Setting up the main screen starts the config load against the local backend.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The config load stores where the server files are.
        assertTrue(ConfigLoadTest.waitFor(() -> !VpnAdsConfig.db.readString("ZmlsZWRldGE=").isEmpty(), 5000));
        // Clicking this main-screen view starts the server list, as the next assertion checks.
        main.get().findViewById(2131297088).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ServersListActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping mirrors the main screen being covered, so it can be restarted
        // further down.
        main.pause().stop();
        // The list is built from the very intent the main screen started.
        ServersListActivity activity = Robolectric.buildActivity(ServersListActivity.class, intent).setup().get();
        // Both answers come, 2 s later they are stored and shown, then pinged and sorted.
        assertTrue(ConfigLoadTest.waitFor(() -> sorted(activity), 20000));
        // The fetched config and server files are stored under these preference keys; the server
        // file array holds three entries, one per row.
        SharedPreferences values = activity.getSharedPreferences("YXBwX3ZhbHVlcw==", 0);
        assertTrue(new JSONObject(values.getString("YXBwX2RldGFpbHM=", "")).has("free"));
        assertEquals(3, new JSONObject(values.getString("ZmlsZV9kZXRhaWxz", "")).getJSONArray("ovpn_file").length());

        // Germany is row 0 or 1 depending on which reachable server answered the ping faster.
        int germany = label(activity, 0).startsWith("Germany") ? 0 : 1;
        // Selecting the row finishes the list with a transition and saves the chosen server.
        row(activity, germany).findViewById(2131297114).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(2130771981, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(2130771984, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // The chosen server is saved in its own preferences file; its profile and link both point
        // at this test's local port.
        SharedPreferences server = activity.getSharedPreferences("bmV0d29ya3M=", 0);
        assertEquals("1", server.getString("aWQ=", ""));
        assertEquals("Frankfurt", server.getString("Y2l0eQ==", ""));
        assertEquals("germany", server.getString("aW1hZ2U=", ""));
        assertTrue(server.getString("ZmlsZQ==", "").contains("remote 127.0.0.1 " + port));
        assertEquals("vless://local@127.0.0.1:" + port + "?encryption=none#Frankfurt", server.getString("YW5n", ""));
        // newServer tells the main screen to reconnect once it is back.
        assertTrue(VpnAdsConfig.db.readBoolean("newServer"));

        // Back on the main screen: the new server is shown and the connection restarts.
        main.restart().start().resume();
        // restart, start and resume replay the return from the list, which is when the main screen
        // shows the new server.
        MainActivity mainActivity = main.get();
        assertEquals("Frankfurt", mainActivity.locationText.getText().toString());
        assertEquals("Germany", mainActivity.countryText.getText().toString());
        assertEquals(mainActivity.getString(2131820806), ShadowToast.getTextOfLatestToast());
        // The button stays disabled while the reconnect runs, and the flag is cleared so the
        // reconnect happens once.
        assertFalse(mainActivity.connectButton.isEnabled());
        assertFalse(VpnAdsConfig.db.readBoolean("newServer"));
        // The new connection comes up on the loaded config (the stored counter shares its blank key).
        assertTrue(ConfigLoadTest.waitFor(() -> "CONNECTED".equals(mainActivity.titleText.getText().toString()), 5000));
        assertEquals("CONNECTED", OpenVPNService.M);

        // A second tap and the confirm disconnect it.
        ConnectTest.vpnNetworkUp();
        // Tapping connect while connected opens a confirm dialog; its disconnect_confirm view does
        // the disconnect.
        mainActivity.connectButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.disconnect_confirm).performClick();
        assertTrue(ConfigLoadTest.waitFor(() -> "NOT CONNECTED".equals(mainActivity.titleText.getText().toString()), 5000));
        assertFalse(OpenVPNService.f());
    }

    @Test
    public void storedListShowsAtOnceWithFlagsGradesAndPings() throws Exception {
        // Rebuilds the backend's data with {base} and {port} filled in for this server, so the
        // stored list points at reachable addresses.
        String text = new String(Files.readAllBytes(Paths.get("stubs/backend/backend.json")), StandardCharsets.UTF_8)
                .replace("{base}", "http://127.0.0.1:" + port).replace("{port}", String.valueOf(port));
        JSONObject data = new JSONObject(text);
        // Marks the first free server inactive; this is the one whose card the test expects
        // hidden.
        data.getJSONObject("config").getJSONArray("free").getJSONObject(0).put("active", "false");
        App.context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("ZmlsZQ==", "stored").commit();
        // Config and server files are stored before the screen is built, so it can list them right
        // away.
        App.context.getSharedPreferences("YXBwX3ZhbHVlcw==", 0).edit()
                .putString("YXBwX2RldGFpbHM=", data.getJSONObject("config").toString())
                .putString("ZmlsZV9kZXRhaWxz", data.getJSONObject("server_file").toString()).commit();

        ActivityController<ServersListActivity> controller = Robolectric.buildActivity(ServersListActivity.class).setup();
        ServersListActivity activity = controller.get();
        // The three rows are there straight after setup, before any ping finishes.
        assertEquals(3, list(activity).getAdapter().getCount());
        assertTrue(ConfigLoadTest.waitFor(() -> sorted(activity), 5000));
        for (int i = 0; i < 3; i++) {
            View row = row(activity, i);
            String name = label(activity, i);
            // Each row's flag drawable and grade background must come from the resource chosen by
            // its country name.
            int flag = name.startsWith("Germany") ? 2131231200 : name.startsWith("Netherlands") ? 2131231204 : 2131231202;
            int grade = name.startsWith("Germany") ? 2131231248 : name.startsWith("Netherlands") ? 2131231251 : 2131231249;
            assertEquals(name, flag, shadowOf(((ImageView) row.findViewById(2131297074)).getDrawable()).getCreatedFromResId());
            assertEquals(name, grade, shadowOf(row.findViewById(2131297079).getBackground()).getCreatedFromResId());
        }
        // Japan is inactive: its card is hidden, and shows again when the list reuses the row.
        View hidden = row(activity, 2);
        // The inactive server is the unreachable one, sorted last, so its row is at position 2.
        assertEquals(View.GONE, hidden.findViewById(2131296531).getVisibility());
        // Passing the hidden row as convertView for an active position checks that the adapter
        // makes the card visible again instead of keeping GONE.
        View reused = list(activity).getAdapter().getView(0, hidden, list(activity));
        assertEquals(View.VISIBLE, reused.findViewById(2131296531).getVisibility());

        // The refresh button finishes the screen with the same enter animation as selecting a
        // server.
        activity.findViewById(R.id.serverRefreshLayout).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(2130771981, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        ServersListActivity again = Robolectric.buildActivity(ServersListActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // Back leaves with form_animation entering and to_animation exiting.
        assertEquals(R.anim.form_animation, shadowOf(again).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.to_animation, shadowOf(again).getPendingTransitionExitAnimationResourceId());
    }
}
