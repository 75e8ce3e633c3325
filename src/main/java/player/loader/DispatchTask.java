package player.loader;

import mediasource.ProgressiveMediaPeriod;
import mediasource.UnknownDurationSeekMap;

import extractor.ConstantSeekMap;
import extractor.SeekMap;

import fonts.FontCallback;

import shared.ListenerHost;
import shared.ServerConfigurator;

import ads.VpnAdsConfig;

import adhooks.BannerHook;
import adhooks.MediaHook;

import analytics.EventDispatcher;
import analytics.EventTime;

import app.ui.callbacks.AnimationEndListener2;
import app.ui.callbacks.AdapterRefreshTask;
import app.ui.callbacks.ServerEntry;
import app.ui.callbacks.ServerPingTask;
import app.ui.callbacks.SortComparator;

import events.StringEventCallback;

import playback.PlayerCore;
import playback.PlayerWrapper;
import playback.SessionEvent;

import android.app.ApplicationExitInfo;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.media3.extractor.metadata.icy.IcyHeaders;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.fyber.fairbid.sdk.mediation.adapter.hyprmx.HyprmxAdapter;
import com.fyber.fairbid.sdk.mediation.adapter.ironsource.IronSourceAdapter;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.A7_2;
import com.inmobi.media.E0_2;
import com.inmobi.media.H5_2;
import com.inmobi.media.M5_2;
import com.inmobi.media.N4_2;
import com.inmobi.media.N5;
import com.inmobi.media.N8;
import com.inmobi.media.O0_2;
import com.inmobi.media.P1_2;
import com.inmobi.media.Pa_2;
import com.inmobi.media.Q6_2;
import com.inmobi.media.R1_2;
import com.inmobi.media.R5_2;
import com.inmobi.media.Rc;
import com.inmobi.media.Sa;
import com.inmobi.media.U9_2;
import com.inmobi.media.V0_2;
import com.inmobi.media.V1_2;
import com.inmobi.media.V9_2;
import com.inmobi.media.Xb;
import com.inmobi.media.b8_2;
import com.inmobi.media.e8;
import com.inmobi.media.f1_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.k2_2;
import com.inmobi.media.l7_2;
import com.inmobi.media.m8_2;

import de.telsalia.free.activity.ConnectedVpnActivitySec;
import de.telsalia.free.activity.MainActivity;
import de.telsalia.free.activity.ServersListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import session.SessionInfo;

import util.Platform;

import org.json.JSONObject;

/** @noinspection ALL*/
public final class DispatchTask implements Runnable{
    /**
     * One Runnable serves many callbacks: type picks the case, and source and arg are cast to
     * whatever that case expects, so a mismatched pair fails with ClassCastException when run.
     */
    public final Object source;
    public final Object arg;
    public final int type;

    public DispatchTask(int type, Object source, Object arg){
        this.type = type;
        this.source = source;
        this.arg = arg;
    };

    @Override
    public final void run() {
        switch (type) {
            case 0:
                PlaylistHolder playlistHolder = (PlaylistHolder) source;
                // The pending flag is cleared before load runs, so it is already false during the
                // load.
                playlistHolder.pendingLoad = false;
                playlistHolder.load((Uri) arg);
                break;
            case 1:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) source;
                profileInstallerInitializer.getClass();
                // API 28 and above gets its handler from AsyncHandlers; older versions use a plain
                // main-looper Handler.
                android.os.Handler launch = Build.VERSION.SDK_INT >= 28 ? profiling.AsyncHandlers.create(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // nextInt(1000) yields 0 to 999, so the install runnable starts 5000 to 5999 ms
                // later.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                launch.postDelayed(new profiling.ProfileInstallRunnable((Context) arg, 0), nextInt + 5000);
                break;
            case 2:
                HyprmxAdapter.a((com.fyber.fairbid.g_2) source, (HyprmxAdapter) arg);
                break;
            case 3:
                ProgressiveMediaPeriod progressiveMediaPeriod = (ProgressiveMediaPeriod) source;
                IcyHeaders icyHeaders = progressiveMediaPeriod.icyHeaders;
                SeekMap seekMap = (SeekMap) arg;
                // -9223372036854775807 is Long.MIN_VALUE + 1 and serves as the duration sentinel.
                // With ICY headers present, the extracted map is replaced by a constant map
                // carrying that sentinel.
                progressiveMediaPeriod.seekMap = icyHeaders == null ? seekMap : new ConstantSeekMap(-9223372036854775807L);
                // The sentinel check uses the extracted map, not the replacement. When the period
                // already knows its duration, the current map gets wrapped.
                if (seekMap.getDurationUs() == -9223372036854775807L && progressiveMediaPeriod.durationUs != -9223372036854775807L) {
                    progressiveMediaPeriod.seekMap = new UnknownDurationSeekMap(progressiveMediaPeriod, progressiveMediaPeriod.seekMap);
                }
                progressiveMediaPeriod.durationUs = progressiveMediaPeriod.seekMap.getDurationUs();
                // A period counts as live only before it is prepared and only when the extracted
                // map reports the sentinel. Live periods use a check interval of 7 instead of 1.
                progressiveMediaPeriod.isLive = !progressiveMediaPeriod.prepared && seekMap.getDurationUs() == -9223372036854775807L;
                progressiveMediaPeriod.loadingCheckInterval = progressiveMediaPeriod.isLive ? 7 : 1;
                progressiveMediaPeriod.listener.onSourceInfoRefreshed(progressiveMediaPeriod.durationUs, seekMap.isSeekable(), progressiveMediaPeriod.isLive);
                // The listener is told even after release, but preparation is not finished then.
                if (!progressiveMediaPeriod.released) {
                    progressiveMediaPeriod.maybeFinishPrepare();
                }
                break;
            case 4:
                IronSourceAdapter.a((IronSourceAdapter) source, (com.fyber.fairbid.g_2) arg);
                break;
            case 5:
                CountDownTimer timer = ConnectedVpnActivitySec.boostTimer;
                ConnectedVpnActivitySec activity = (ConnectedVpnActivitySec) source;
                activity.getClass();
                Vibrator vibrator = (Vibrator) arg;
                // Shows the notification, vibrates for 1 s and shows two toasts, then dismisses
                // the boost dialog, cancels the timer, stops the connection and closes the
                // activity.
                VpnAdsConfig.showConnectNotification(activity);
                vibrator.vibrate(1000L);
                Toast.makeText(activity, 2131820862, Toast.LENGTH_SHORT).show();
                Toast.makeText(activity, 2131820871, Toast.LENGTH_LONG).show();
                Dialog dialog = ConnectedVpnActivitySec.boostDialog;
                if (dialog != null && dialog.isShowing()) {
                    ConnectedVpnActivitySec.boostDialog.dismiss();
                }
                if (ConnectedVpnActivitySec.boostTimer != null) {
                    ConnectedVpnActivitySec.boostTimer.cancel();
                }
                (new MainActivity()).stopConnection();
                activity.finish();
                break;
            case 6:
                ((AnimationEndListener2) source).activity.titleText.startAnimation((Animation) arg);
                break;
            case 7:
                ServerConfigurator configurator = (ServerConfigurator) source;
                configurator.getClass();
                List serverEntries = (List) arg;
                int size = serverEntries.size();
                // The list must not be empty, because Executors rejects a pool size of 0. At most
                // 10 pings run at once, e.g. 25 servers share 10 threads.
                ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.min(size, 10));
                ExecutorCompletionService executorCompletionService = new ExecutorCompletionService(newFixedThreadPool);
                ArrayList<Future> arrayList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    arrayList.add(executorCompletionService.submit(new ServerPingTask(configurator, serverEntries, i)));
                }
                long currentTimeMillis = System.currentTimeMillis();
                int completed = 0;
                ServersListActivity serversListActivity = (ServersListActivity) configurator.listActivity;

                // This blocks the calling thread for roughly 3 s at most; UI work is posted with
                // runOnUiThread.
                while (completed < size) {
                    // Break if 3s elapsed
                    if (System.currentTimeMillis() - currentTimeMillis >= 3000) break;

                    try {
                        // Wait for next finished ping
                        Future<int[]> future = executorCompletionService.poll(100, TimeUnit.MILLISECONDS);
                        if (future == null) continue;
                        // A failed or timed-out future still counts as completed, so the loop can
                        // end once every future has been polled.
                        completed++;

                        int[] result = null;

                        try {
                            // Ensure we don't hang forever on one future
                            result = future.get(200, TimeUnit.MILLISECONDS);
                        } catch (Exception ignored) {}

                        if (result == null) continue;

                        // Update ping value
                        ((ServerEntry) serverEntries.get(result[0])).ping = result[1];

                        // UI update
                        serversListActivity.runOnUiThread(new AdapterRefreshTask(0, configurator));

                    } catch (InterruptedException e) {
                        // Interruption is only logged, and polling goes on until the deadline or
                        // until every future has been seen.
                        e.printStackTrace();
                    }
                }
                // Pings still running after the deadline are interrupted, and their entries keep
                // their previous ping.
                for (Future future : arrayList) {
                    if (!future.isDone()) {
                        future.cancel(true);
                    }
                }
                newFixedThreadPool.shutdownNow();

                // Sorting and the final refresh run even when the deadline cut the pings short.
                Collections.sort(serverEntries, new SortComparator(1));
                serversListActivity.runOnUiThread(new AdapterRefreshTask(1, configurator));
                break;
            case 8:
                ListenerHost listenerHost8 = (ListenerHost) source;
                listenerHost8.getClass();
                int sdkInt8 = Platform.sdkInt;
                PlayerCore playerCore = ((PlayerWrapper) listenerHost8.owner).player;
                playerCore.getClass();
                SessionEvent sessionEvent = new SessionEvent((SessionInfo) arg);
                playerCore.listeners.sendEvent(25, sessionEvent);
                break;

            case 9:
                ListenerHost listenerHost9 = (ListenerHost) source;
                Exception exc = (Exception) arg;
                listenerHost9.getClass();
                int sdkInt9 = Platform.sdkInt;
                EventDispatcher eventDispatcher = ((PlayerWrapper) listenerHost9.owner).player.eventDispatcher;
                EventTime generatePlayingMediaPeriodEventTime = eventDispatcher.createEventTime();
                eventDispatcher.notifyListeners(generatePlayingMediaPeriodEventTime, 1030, new StringEventCallback(generatePlayingMediaPeriodEventTime, exc, 16));
                break;
            case 10:

                ListenerHost listenerHost10 = (ListenerHost) source;
                String str = (String) arg;
                listenerHost10.getClass();
                int sdkInt10 = Platform.sdkInt;
                EventDispatcher eventDispatcher2 = ((PlayerWrapper) listenerHost10.owner).player.eventDispatcher;
                EventTime generatePlayingMediaPeriodEventTime2 = eventDispatcher2.createEventTime();
                eventDispatcher2.notifyListeners(generatePlayingMediaPeriodEventTime2, 1019, new StringEventCallback(generatePlayingMediaPeriodEventTime2, str, 24));
                break;
            case 11:
                ((FontCallback) source).onFontLoaded((Typeface) arg);
                break;
            case 12:
                // Cases 12 and above only forward source and arg to a static helper in the ad
                // libraries, with the argument order differing per case.
                InMobiBanner.a((InMobiBanner) source, (BannerHook) arg);
                break;
            case 13:
                A7_2.a(source, (A7_2) arg);
                break;
            case 14:
                E0_2.a((Context) source, (E0_2) arg);
                break;
            case 15:
                E0_2.a((E0_2) source, (JSONObject) arg);
                break;
            case 16:
                E0_2.a((E0_2) source, (Xb) arg);
                break;
            case 17:
                H5_2.a((H5_2) source, (m8_2) arg);
                break;
            case 18:
                M5_2.a((M5_2) source, (R1_2) arg);
                break;
            case 19:
                N8.a((b8_2) source, (e8) arg);
                break;
            case 20:
                O0_2.a((O0_2) source, (ApplicationExitInfo) arg);
                break;
            case 21:
                Pa_2.a((Pa_2) source, (Sa) arg);
                break;
            case 22:
                Q6_2.a((P1_2) source, (Q6_2) arg);
                break;
            case 23:
                R5_2.a((Map) source, (N5) arg);
                break;
            case 24:
                V0_2.a((Context) source, (V0_2) arg);
                break;
            case 25:
                V9_2.a((MediaHook) source, (U9_2) arg);
                break;
            case 26:
                f1_2.b((com.inmobi.media.k_2) source, (String) arg);
                break;
            case 27:
                h2_2.a((V1_2) source, (N4_2) arg);
                break;
            case 28:
                k2_2.a((k2_2) source, (ViewGroup) arg);
                break;
            default:
                // Any type above 28, or a negative one, ends up here.
                l7_2.a((l7_2) source, (Rc) arg);
        }
    }
}
