/*
 * Robolectric tests for the proxy-sharing screen and the VPN consent dialog. Each proxy test fakes
 * the Wi-Fi connection through the shadow WifiManager with joinWifi before it acts. The screen
 * reads the device address at setup and again on each Refresh, so every joinWifi call must come
 * before the setup or click that should see it. The tests then drive clicks and check the shown
 * text, the clipboard, toasts, dialogs and started activities.
 */
package de.telsalia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowWifiInfo;

import de.telsalia.free.activity.ProxySharingActivity;
import de.telsalia.free.activity.VpnDialog;

@RunWith(RobolectricTestRunner.class)
public class ProxySharingTest {

    /** Wi-Fi on and joined; the device reports the given address (0.0.0.0 while it has none). */
    private static void joinWifi(String address) throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        info.setInetAddress(InetAddress.getByName(address));
        // The shadow info gets a network id as well as an address, so the connection info
        // describes a joined network rather than only an address.
        shadowOf(info).setNetworkId(3);
        // Each call replaces the connection info set before, which is how the error-dialog test
        // switches addresses between clicks.
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void showsLanAddressAndCopiesSocksLink() throws Exception {
        joinWifi("192.168.1.23");
        // setup() runs create, start and resume, so the address is already read and shown before
        // the first assertion.
        ProxySharingActivity activity = Robolectric.buildActivity(ProxySharingActivity.class).setup().get();
        TextView info = activity.findViewById(R.id.ip_info);
        // Only the address comes from Wi-Fi; both tests expect the same ports, 4445 for HTTP and
        // 4444 for SOCKS5.
        assertEquals("HTTP: 192.168.1.23:4445 \n\n SOCKS5: 192.168.1.23:4444", info.getText().toString());

        // The clipboard check below shows that clicking the view with id backButton is what copies
        // the link.
        activity.findViewById(R.id.backButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link reuses the Wi-Fi address and the SOCKS5 port 4444.
        assertEquals("https://t.me/socks?server=192.168.1.23&port=4444",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAddressShowsErrorDialogWithRefreshAndDismiss() throws Exception {
        joinWifi("0.0.0.0");
        ProxySharingActivity activity = Robolectric.buildActivity(ProxySharingActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Need connect to wifi or turn on hotspot to show ip!", shadowOf(dialog).getMessage().toString());

        joinWifi("10.0.0.7");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the click posted, so the text update and the dismissal are
        // done before the checks.
        ShadowLooper.idleMainLooper();
        TextView info = activity.findViewById(R.id.ip_info);
        assertEquals("HTTP: 10.0.0.7:4445 \n\n SOCKS5: 10.0.0.7:4444", info.getText().toString());
        assertFalse(dialog.isShowing());

        joinWifi("0.0.0.0");
        // Refresh with no address again shows a new dialog rather than reshowing the dismissed
        // one, as the identity check below requires.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        // The negative button only dismisses; no new dialog is expected.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(again.isShowing());
    }

    @Test
    public void vpnDialogOkAsksConsentCancelFinishes() {
        Intent consent = new Intent("android.net.vpn.CONSENT");
        // A non-null prepare result means the user's consent is still needed, so OK has to start
        // this intent for a result.
        ShadowVpnService.setPrepareResult(consent);
        VpnDialog activity = Robolectric.buildActivity(VpnDialog.class).setup().get();
        activity.findViewById(R.id.btnok).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(consent, asked.intent);
        // The request code is checked along with the intent itself.
        assertEquals(241, asked.requestCode);
        // Starting the consent request leaves the dialog open; only the cancel button finishes it.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btncancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
