/*
 * Drains a MessageQueue or tidies its pending work, depending on mode. Mode 0 is the long-running
 * consumer: it waits up to 60 seconds for each BridgeParams, dispatches it, and ends once a wait
 * times out and the queue is still empty under its lock, clearing running. Any other mode prepares
 * the SDK and, when the queue is not busy, cancels and forgets the pending future.
 */
package app.ad.overlay;

import com.google.protobuf.Y0_2;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import sdk.AdSdk;
import util.ServerUrlBuilder;

public final class QueueTask implements Runnable {
  public final int mode;
  public final MessageQueue owner;

  public QueueTask(MessageQueue messageQueue, int mode) {
    this.mode = mode;
    this.owner = messageQueue;
  }

  @Override
  public final void run() {
    int mode = this.mode;
    MessageQueue messageQueue = this.owner;
    switch (mode) {
      case 0:
        while (true) {
          try {
            // poll returns null only after 60 seconds with nothing queued.
            BridgeParams params = (BridgeParams) messageQueue.queue.poll(60L, TimeUnit.SECONDS);
            if ((params == null)) {
              LinkedBlockingQueue linkedBlockingQueue = messageQueue.queue;
              synchronized (linkedBlockingQueue) {
                // Re-check under the queue lock before marking the thread as stopped.
                if ((messageQueue.queue.peek() == null)) {
                  messageQueue.running = false;
                  return;
                }
              }
            } else {
              MessageQueue.dispatch(messageQueue, params);
            }
          } catch (InterruptedException e) {
            // An interrupt is logged and the loop keeps polling, so it does not end the thread.
            Y0_2.n(0, 0, ServerUrlBuilder.newStringBuilder("Native messages thread was interrupted: ").append(e.toString()).toString(), true);
          }
        }
      default:
        AdSdk.prepare();
        if (!messageQueue.isBusy()) {
          Future future = messageQueue.pendingFuture;
          if (future != null) {
            if (!future.isCancelled()) {
              // Cancel without interrupting a task that is already running.
              messageQueue.pendingFuture.cancel(false);
            }
            // Cleared even when the future was already cancelled, so later checks see no pending
            // work.
            messageQueue.pendingFuture = null;
          }
        }
    }
  }
}
