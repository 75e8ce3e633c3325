/*
 * Runs one of many unrelated actions on a single target object, chosen by the integer type passed
 * to the constructor. Each branch casts the target to the class it expects, so a type and target
 * that don't match fail with ClassCastException only when run() executes. The longest branch, type
 * 5, runs a local proxy server: bind a socket, install it as the JVM-wide default ProxySelector,
 * check it with a ping round trip, then accept clients until stopped. The other branches flush
 * event batches, send bridge messages, deliver results to listeners, release held entries, refresh
 * menus and views, and drain a deadline-ordered task queue.
 */
package app.ad.overlay;

import android.util.Log;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import appbar.MenuHost;

import com.bytedance.sdk.component.Kg.iR;
import com.bytedance.sdk.component.Kg.ldr;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.blinkt.openvpn.core.OpenVPNService;

import drag.DragHelper;
import drawable.StateDrawable;
import handler.RequestHandler;
import io.SocketUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import menu.MenuBuilder;

import org.json.JSONException;

import proxy.ClientTask;
import proxy.ProxyConfig;
import proxy.ProxyHandle;
import proxy.ProxyRoute;
import proxy.ProxyServer;
import proxy.RequestContext;
import release.Releaser;
import resource.Resource;
import scheduling.Scheduler;
import scheduling.Task;
import sdk.AdSdk;
import service.ServiceHolder;
import sheet.SheetTask;
import source.Entry;
import source.Holder;
import support.PayloadSink;
import support.ServerConfigurator;
import tasks.CallbackHolder;
import tasks.PingTask;
import tasks.ResultBox;
import tasks.ResultListener;
import tracking.Tracker;
import tunnel.Connection;
import tunnel.Transition;
import vpn.VpnControl;
import widget.ThemedView;

public final class DispatchTask implements Runnable {
  /**
   * Selects the switch branch in run(); any value outside 0 to 15 falls through to the default
   * scheduler branch.
   */
  private final int type;
  private final Object target;

  public DispatchTask(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  /**
   * A non-null value goes to every listener; otherwise the box's error goes to
   * CallbackHolder.notifyError, even when that error is also null. If no box has been set yet,
   * nothing happens.
   */
  private final void deliverResult() {
    CallbackHolder holder = (CallbackHolder) target;
    if (holder.box == null) {
      return;
    }
    ResultBox box = holder.box;
    Object value = box.value;
    if (value != null) {
      CallbackHolder listenerHolder = (CallbackHolder) target;
      synchronized (listenerHolder) {
        // Iterating over a copy means a listener that adds or removes listeners inside onResult
        // cannot break the loop. The holder's lock is still held, so every listener runs inside
        // that monitor.
        ArrayList<ResultListener> snapshot = new ArrayList<>(listenerHolder.listeners);
        for (ResultListener listener : snapshot) {
          listener.onResult(value);
        }
      }
    } else {
      Throwable error = box.error;
      CallbackHolder.notifyError((CallbackHolder) target, error);
    }
  }

  @Override
  public final void run() {
    // Declared outside the try so the finally block in case 5 can close it on every path.
    Socket pingSocket = null;
    int i = type;
    // Counts accept errors in the case 5 loop, which exits after the fourth. It is never reset, so
    // four failures spread over the server's lifetime end it, not only consecutive ones.
    int acceptFailures = 0;
    // The type selects which action runs against the target.
    switch (i) {
      case 0:
        // Sends only when events are pending. Holding the batcher's lock keeps the list from
        // changing mid-send. The list is cleared after success and after an IO or JSON failure, so
        // failed events are dropped, not retried.
        EventBatcher batcher = (EventBatcher) this.target;
        synchronized (batcher) {
          try {
            if (((ArrayList) batcher.pending).size() > 0) {
              String payload = batcher.buildPayload((EventRequest) batcher.request, (ArrayList) batcher.pending);
              ((PayloadSink) batcher.sink).send(payload);
              ((ArrayList) batcher.pending).clear();
            }
          } catch (IOException ioError) {
            ((ArrayList) batcher.pending).clear();
          } catch (JSONException jsonError) {
            ((ArrayList) batcher.pending).clear();
          }
        }
        break;
      case 1:
        // Builds params with type "open_hook" and the target string as the message, then sends
        // them under "CustomMessage.controller_send".
        BridgeParams params = new BridgeParams();
        android.support.v4.media.session.b_2.i(params, "type", "open_hook");
        android.support.v4.media.session.b_2.i(params, "message", (String) this.target);
        BridgeMessage message = new BridgeMessage(0, params, "CustomMessage.controller_send");
        message.send();
        break;
      case 2:
        BridgeMessage heartbeat = new BridgeMessage("AdColony.heartbeat", 1);
        heartbeat.send();
        HeartbeatHolder holder = (HeartbeatHolder) target;
        holder.getClass();
        // When the SDK is initialized, a follow-up MessageTask is stored in holder.task and posted
        // after the configured heartbeat interval.
        if (AdSdk.isInitialized()) {
          long interval = AdSdk.settings().heartbeatInterval;
          TimeWindow timeWindow = new TimeWindow();
          timeWindow.deadline = System.currentTimeMillis();
          timeWindow.interval = interval;
          // This overwrites the deadline set two lines above. For example, with an interval of
          // 30000 ms the deadline becomes now + 30000.
          timeWindow.deadline = System.currentTimeMillis() + timeWindow.interval;
          MessageTask messageTask = new MessageTask(15, holder, timeWindow);
          holder.task = messageTask;
          long remaining = System.currentTimeMillis();
          remaining = timeWindow.deadline - remaining;
          long delay = 0L;
          // Clamps the delay to zero when the interval is zero or negative, or the deadline has
          // already passed. Otherwise it is the deadline minus the current time, about 30000 ms in
          // the example.
          if (remaining > delay) {
            delay = remaining;
          }

          UiUtils.postDelayed(messageTask, delay);
        }
        break;
      case 3:
        deliverResult();
        break;
      case 4:
        ((ProxyHandle) target).getClass();
        return;
      case 5:
        try {
          InetAddress inetAddress = InetAddress.getByName(ProxyServer.getHost());
          ProxyServer createdServer = (ProxyServer) target;
          // Port 0 lets the system choose a free port, with a backlog of 50. Any bind failure
          // stops the server and returns.
          createdServer.serverSocket = new ServerSocket(0, 50, inetAddress);
        } catch (IOException createError) {
          if (ProxyConfig.debug) {
            Log.e("ProxyServer", "create ServerSocket error!  " + Log.getStackTraceString(createError));
          }

          Log.getStackTraceString(createError);
          ProxyServer proxyserver = (ProxyServer) target;
          proxyserver.stop();
          return;
        }

        ProxyServer boundServer = (ProxyServer) target;
        boundServer.port = boundServer.serverSocket.getLocalPort();
        // getLocalPort returns -1 for an unbound socket, so a server without a usable port is
        // stopped here.
        if (((ProxyServer) target).port == -1) {
          ProxyServer unboundServer = (ProxyServer) target;
          unboundServer.stop();
          return;
        }

        ProxyServer routedServer = (ProxyServer) target;
        routedServer.getClass();
        ProxySelector.setDefault(new ProxyRoute(ProxyServer.getHost(), ((ProxyServer) target).port));
        ProxyServer server = (ProxyServer) target;
        server.getClass();
        String host = ProxyServer.getHost();
        int port = server.port;
        PingTask pingTask = new PingTask(host, port, 1);
        // The ping client is handed to ldr.bX() to run separately. This thread must accept its
        // connection itself because the client accept loop has not started yet.
        FutureTask<Boolean> pingFuture = new iR<>(pingTask, 5, 1);
        ldr.bX().submit(pingFuture);
        boolean pingOk = true;

        // The ping task connects to the new server and expects "OK" back.
        try {
          pingSocket = server.serverSocket.accept();
          // The 2000 ms timeout keeps readLine from blocking forever on a silent client. A timeout
          // arrives as an IOException and is only logged.
          pingSocket.setSoTimeout(2000);
          InputStream pingInput = pingSocket.getInputStream();
          InputStreamReader pingReader = new InputStreamReader(pingInput);
          BufferedReader lineReader = new BufferedReader(pingReader);
          String expected = "Ping";
          String line = lineReader.readLine();
          if (expected.equals(line)) {
            OutputStream pingOutput = pingSocket.getOutputStream();
            String reply = "OK\n";
            byte[] replyBytes = reply.getBytes(SocketUtils.charset);
            pingOutput.write(replyBytes);
            pingOutput.flush();
          }
        } catch (IOException readError) {
          Log.getStackTraceString(readError);
        } finally {
          SocketUtils.closeQuietly(pingSocket);
        }

        try {
          // get() blocks until the ping task finishes. Any exception, including a null result
          // failing to unbox, stops the server.
          Boolean pingResult = pingFuture.get();
          pingOk = pingResult;
        } catch (Throwable pingError) {
          Log.getStackTraceString(pingError);
          server.stop();
          return;
        }

        if (!pingOk) {
          Log.e("ProxyServer", "Ping error");
          server.stop();
          return;
        } else {
          // The 0-to-1 swap lets only one run start the accept loop. A second run on the same
          // server returns here without stopping it.
          if (!((ProxyServer) target).running.compareAndSet(0, 1)) {
            return;
          } else {
            AtomicInteger runningFlag = ((ProxyServer) target).running;

            try {
              while (((ProxyServer) target).running.get() == 1) {
                Socket clientSocket = null;

                try {
                  // The loop ends when running no longer holds 1, checked after each accept
                  // returns or fails.
                  clientSocket = ((ProxyServer) target).serverSocket.accept();
                } catch (IOException acceptError) {
                  Log.getStackTraceString(acceptError);
                  acceptFailures++;
                  if (acceptFailures > 3) {
                    break;
                  }
                  continue;
                }

                RequestHandler handler = ((ProxyServer) target).handler;
                // Each accepted socket is wrapped in ServerConfigurator, then RequestContext, then
                // ClientTask, and executed separately, so this loop goes straight back to accept.
                // Without a handler, the socket is closed.
                if (handler != null) {
                  ServerConfigurator configurator = new ServerConfigurator(0);
                  configurator.handler = handler;
                  if (clientSocket == null) {
                    throw new IllegalArgumentException("socket == null");
                  }

                  configurator.resource = clientSocket;
                  configurator.options = ((ProxyServer) target).options;

                  RequestContext context = new RequestContext(configurator);
                  ClientTask task = new ClientTask(context);
                  ldr.bX().execute(task);
                } else {
                  SocketUtils.closeQuietly(clientSocket);
                }
              }
            } catch (Throwable crashError) {
              // Any throwable ends the loop. Every exit path, whether break, flag change or crash,
              // reaches stop() below.
              Log.e("ProxyServer", "proxy server crashed!  " + Log.getStackTraceString(crashError));
            }

            ((ProxyServer) this.target).stop();
          }
        }
        break;
      case 6:
        Holder group = (Holder) this.target;
        Entry[] entries = group.entries;
        int entryCount = entries.length;
        // Each entry is marked active and has its token released once. Clearing releaser and owner
        // keeps a later run from releasing it again. The group's resource is then released and its
        // options cleared.
        for (int idx = 0; idx < entryCount; idx++) {
          Entry entry = entries[idx];
          entry.setActive(true);
          Releaser entryReleaser = entry.releaser;
          if (entryReleaser != null) {
            entryReleaser.release(entry.token);
            entry.releaser = null;
            entry.owner = null;
          }
        }
        ServerConfigurator groupConfigurator = group.configurator;
        Resource resource = (Resource) groupConfigurator.resource;
        if (resource != null) {
          resource.release();
          groupConfigurator.resource = null;
        }

        groupConfigurator.options = null;
        break;
      case 7:
        MenuHost menuHost = (MenuHost) target;
        Window.Callback callback = menuHost.callback;
        Menu panelMenu = menuHost.getMenu();
        MenuBuilder builder;
        if (panelMenu instanceof MenuBuilder) {
          builder = (MenuBuilder) panelMenu;
        } else {
          builder = null;
        }

        // Pausing dispatch on a MenuBuilder keeps the clear-and-rebuild from notifying on each
        // change. The finally block resumes it even if the callback throws.
        if (builder != null) {
          builder.stopDispatching();
        }

        try {
          panelMenu.clear();
          // If the callback declines to create or prepare panel 0, the menu is cleared so no
          // partly built menu stays visible.
          if (!callback.onCreatePanelMenu(0, panelMenu) || !callback.onPreparePanel(0, null, panelMenu)) {
            panelMenu.clear();
          }
        } finally {
          if (builder != null) {
            builder.startDispatching();
          }
        }
        break;
      case 8:
        // Wraps this task in a ClientTask and passes it to ldr.IL.
        ldr.IL(new ClientTask(this));
        break;
      case 9:
        StateDrawable stateDrawable = (StateDrawable) this.target;
        // The drawable is marked animating and invalidated so it redraws with that state.
        stateDrawable.setAnimating(true);
        stateDrawable.invalidateSelf();
        break;
      case 10:
        ThemedView themedView = (ThemedView) this.target;
        // Clearing the stored color list before drawableStateChanged makes the view recompute its
        // colors from the current state.
        themedView.colorStateList = null;
        themedView.drawableStateChanged();
        break;
      case 11:
        Toolbar toolbar = (Toolbar) this.target;
        toolbar.v();
        break;
      case 12:
        SheetTask sheetTask = (SheetTask) this.target;
        // Clearing scheduled allows a new settle to be scheduled. While the drag helper is still
        // settling, the same target state is rescheduled; otherwise, when behavior.J is 2,
        // targetState is passed to behavior.C.
        sheetTask.scheduled = false;
        BottomSheetBehavior behavior = sheetTask.behavior;
        DragHelper dragHelper = behavior.K;
        if (dragHelper != null && dragHelper.isSettling()) {
          sheetTask.scheduleSettle(sheetTask.targetState);
        } else {
          i = behavior.J;
          if (i == 2) {
            i = sheetTask.targetState;
            behavior.C(i);
          }
        }
        break;
      case 13:
        Transition transition = (Transition) this.target;
        i = transition.phase;
        // Only phase 2 advances, to 3, and subPhase 2 also moves to 3. The recomputed state is
        // then pushed to the connection, so a repeat run changes nothing.
        if (i == 2) {
          transition.phase = 3;
          if (transition.subPhase == 2) {
            transition.subPhase = 3;
          }

          int state = transition.computeState();
          ((Connection) transition.connection).notifyState(state);
        }
        break;
      case 14:
        ServiceHolder serviceHolder = (ServiceHolder) this.target;
        VpnControl control = ((OpenVPNService) serviceHolder.service).E;
        // Stops the service's VPN control only when one exists.
        if (control != null) {
          control.stop();
        }
        break;
      case 15:
        Connection conn = (Connection) this.target;
        String portStr = Integer.toString(9050);
        conn.connect(3, "127.0.0.1", portStr, false);
        // The shared Tracker is created on first use, then the connection's listener is registered
        // with it.
        if (Tracker.instance == null) {
          Tracker.instance = new Tracker();
        }
        Tracker.instance.register(conn.listener);
        break;
      default:
        Scheduler scheduler = (Scheduler) this.target;
        ConcurrentLinkedQueue queue = scheduler.queue;
        // Deadlines are compared with System.nanoTime. Scanning stops at the first task not yet
        // due: with now at 1000, a task due at 900 is processed, and one due at 1200 ends the run,
        // so due tasks behind it wait for another run.
        if (!queue.isEmpty()) {
          long nowNanos = System.nanoTime();
          Iterator iterator = queue.iterator();

          while (iterator.hasNext()) {
            Task pending = (Task) iterator.next();
            if (pending.deadline > nowNanos) {
              return;
            }

            // remove returns false if another thread already took the task, so each removed task
            // is processed only by the thread that removed it.
            if (queue.remove(pending)) {
              scheduler.listener.process(pending);
            }
          }
        }
        break;
    }
  }
}
