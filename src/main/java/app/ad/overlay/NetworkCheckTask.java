/*
 * Starts or stops a repeating check held on an owner object: kind 0 starts, any other kind stops.
 * Starting creates the owner's executor in c if it is absent, then schedules a DispatchTask into d
 * only when d is empty, so repeated starts add no second schedule. Stopping clears d so a later
 * start can schedule again.
 */
package app.ad.overlay;

import com.google.protobuf.Y0_2;

import B1.DispatchTask;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class NetworkCheckTask implements ServerViewHolder {
  public final int kind;
  public final com.fyber.a_2 owner;

  public NetworkCheckTask(com.fyber.a_2 owner, final int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void handle(BridgeMessage message) {
    switch(kind) {
      case 0:
        com.fyber.a_2 owner = (com.fyber.a_2) this.owner;
        if (owner.c == null) {
          owner.c = Executors.newSingleThreadScheduledExecutor();
        }

        if (owner.d == null) {
          try {
            DispatchTask task = new DispatchTask(owner, 29);

            ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) owner.c;
            // Initial delay 0 runs the first check at once, then one every 1000 ms, e.g. at 0,
            // 1000 and 2000 ms.
            owner.d = scheduledExecutorService.scheduleAtFixedRate(task, 0, 1000L, TimeUnit.MILLISECONDS);
          } catch (RejectedExecutionException e) {
            // A shut-down executor rejects the task, leaving d null so a later start retries.
            Y0_2.n(0, 0, "Error when scheduling network checks: " + e.toString(), true);
          }
          // r runs after every first scheduling attempt, even a rejected one.
          owner.r();
        }
        break;

      default:
        owner = (com.fyber.a_2) this.owner;
        Future future = (ScheduledFuture) owner.d;
        if (future != null) {
          if (!future.isCancelled()) {
            ScheduledFuture scheduled = (ScheduledFuture) owner.d;
            // Passing false lets a check already running finish rather than interrupting it.
            scheduled.cancel(false);
          }
          // Cleared even when already cancelled, so stop is safe to repeat.
          owner.d = null;
        }
    }
  }
}
