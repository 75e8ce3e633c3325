/*
 * Runs one of many small jobs, chosen by kind, with inputs read from owner and payload; their
 * types differ per kind. Kind 0 is the worker loop that LimitedDispatcher sends to its pool. The
 * other kinds forward an event record to a queue, update text field end icons, finish activity
 * recreation, and resolve an auth service version. Others run a task under a strict-mode thread
 * policy, or move results between futures and continuations for background work. The rest build,
 * wire and tear down ad container views and their web views in reply to bridge messages, with any
 * unlisted kind falling to the default, which destroys an ad container.
 */
package app.task;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.work.Worker;
import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.protobuf.Y0_2;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import app.ad.core.AdSdk;
import app.ad.manage.AdLogger;
import app.ad.overlay.AdContainerView;
import app.ad.overlay.AdLoggerHolder;
import app.ad.overlay.AdVideoView;
import app.ad.overlay.AdWebView;
import app.ad.overlay.BridgeMessage;
import app.ad.overlay.BridgeParams;
import app.ad.overlay.MessagingWebView;
import app.ad.overlay.ModuleRegistry;
import app.ad.overlay.ModuleWebView;
import app.ad.overlay.MraidWebView;
import app.ad.overlay.OmidTracker;
import app.ad.overlay.ProgressRingView;
import app.ad.overlay.SdkSession;
import app.ad.overlay.UiUtils;
import app.ad.overlay.ViewCommandHandler;
import app.ad.overlay.WebViewExecutors;
import app.ad.tasks.DelayedAction;
import app.ad.text.LogFormat;
import app.auth.IgniteAuthComponent;
import app.auth.parse.AuthResultParser;
import app.auth.result.AuthResult;
import app.coroutines.BaseDispatcher;
import app.coroutines.CoroutineLog;
import app.coroutines.ResumableContinuation;
import app.coroutines.context.EmptyContext;
import app.coroutines.context.Results;
import app.display.ScaleHelper;
import app.errors.ErrorCode;
import app.errors.ErrorReporter;
import app.events.CallbackTask;
import app.events.EventDispatcher;
import app.events.data.EventRecord;
import app.font.TypefaceHolder;
import app.font.request.TypefaceRequest;
import app.future.ObservableFuture;
import app.logging.WarnLogger;
import app.recreate.RecreationCallbacks;
import app.recreate.RecreationHelper;
import app.textfield.ClearTextIconDelegate;
import app.textfield.ClearTextWatcher;
import app.textfield.DropdownIconDelegate;
import app.textfield.EndIconListener;
import app.textfield.IconTextWatcher;
import app.textfield.PasswordToggleIconDelegate;
import app.threads.PolicyThreadFactory;
import app.ui.MainThread;
import app.util.ValueConsumer;
import app.work.delay.DelayedWorkScheduler;
import app.work.foreground.ForegroundNotifier;
import app.work.foreground.NotificationForegroundUpdater;
import app.work.future.Cancellation;
import app.work.future.SettableResultFuture;
import app.work.model.SerialTaskExecutor;
import app.work.model.WorkItem;
import app.work.notify.SetForegroundTask;
import app.work.runner.WorkerRunner;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). owner and payload must have the types that branch casts to, or
     * run() throws ClassCastException.
     */
    public final int kind;
    public final Object owner;
    /**
     * Not final because the kind-0 loop swaps in each next task it takes from the dispatcher
     * queue.
     */
    public Object payload;

    public TaskRunnable(Object payload, boolean ignored, Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * LimitedDispatcher uses this with kind 0, its own instance as owner and the first task as
     * payload.
     */
    public TaskRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Always builds a kind-28 runnable, so run() notifies the listener stored under the session id
     * given as payload.
     */
    public TaskRunnable(AdLogger owner, String payload, AdWebView webView, AdContainerView container) {
        this.kind = 28;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Holds the worker's c monitor while it either sets e to a new o_2, when d is true, or chains
     * e to the future in payload; kind 20 calls it.
     */
    private void reportWorkerResult() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.owner;
        synchronized (worker.c) {
            if (worker.d) {
                ((ConstraintTrackingWorker) this.owner).e.set(new androidx.work.o_2());
            } else {
                ((ConstraintTrackingWorker) this.owner).e.setFuture((ObservableFuture) this.payload);
            }
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Drains queued tasks; after 16 in a row, hands itself back to the underlying dispatcher if it asks for it.
            case 0: {
                // i counts tasks run in this pass, and the hand-back check below only starts once
                // it reaches 16.
                int i = 0;
                LimitedDispatcher limitedDispatcher;
                BaseDispatcher baseDispatcher;
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable throwable) {
                        CoroutineLog.handleException(EmptyContext.INSTANCE, throwable);
                    }
                    limitedDispatcher = (LimitedDispatcher) this.owner;
                    Runnable next = limitedDispatcher.takeNextTask();
                    // takeNextTask has already released the slot when it returns null, so the
                    // worker simply ends.
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                    // Trace: with 20 queued tasks, tasks 1 to 16 run back to back. Before task 17,
                    // i is 16, so isDispatchNeeded is asked. If it says false, the loop keeps
                    // going and asks again before every later task.
                    if (++i < 16) {
                        continue;
                    }
                    baseDispatcher = limitedDispatcher.dispatcher;
                    if (baseDispatcher.isDispatchNeeded()) {
                        break;
                    }
                }
                // The re-dispatched runnable keeps its slot and holds the already taken next task
                // in payload, so that task is neither lost nor counted twice.
                baseDispatcher.dispatch(limitedDispatcher, this);
                return;
            }
            case 1: {
                // If put is interrupted, the record is dropped and the interrupt status is set
                // again so code further up the thread can still see it.
                try {
                    ((EventDispatcher) this.owner).queue.put((EventRecord) this.payload);
                } catch (InterruptedException exception) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
            case 2: {
                EndIconListener listener = (EndIconListener) this.owner;
                // The clear-text watcher is detached from the field first, then the delegate
                // animates its icon with true.
                ClearTextWatcher textWatcher = ((ClearTextIconDelegate) listener.delegate).textWatcher;
                ((EditText) this.payload).removeTextChangedListener(textWatcher);
                ((ClearTextIconDelegate) listener.delegate).animateIcon(true);
                return;
            }
            case 3: {
                // The popup state is read once and used both to redraw the icon and to store it,
                // so the two agree.
                boolean popupShowing = ((AutoCompleteTextView) this.payload).isPopupShowing();
                IconTextWatcher watcher = (IconTextWatcher) this.owner;
                ((DropdownIconDelegate) watcher.delegate).updateEndIcon(popupShowing);
                ((DropdownIconDelegate) watcher.delegate).popupShowing = popupShowing;
                return;
            }
            // Kinds 4 and 5 only detach the delegate's watcher from the field and leave the icon
            // as it is.
            case 4: {
                IconTextWatcher textWatcher = ((DropdownIconDelegate) ((EndIconListener) this.owner).delegate).textWatcher;
                ((AutoCompleteTextView) this.payload).removeTextChangedListener(textWatcher);
                return;
            }
            case 5: {
                IconTextWatcher textWatcher = ((PasswordToggleIconDelegate) ((EndIconListener) this.owner).delegate).textWatcher;
                ((EditText) this.payload).removeTextChangedListener(textWatcher);
                return;
            }
            // Hands owner to the recreation callbacks as their target.
            case 6: {
                ((RecreationCallbacks) this.payload).target = this.owner;
                return;
            }
            // Unregisters the owner callbacks from the Application given as payload.
            case 7: {
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.owner);
                return;
            }
            case 8: {
                // Stops the activity through the hidden ActivityThread method; only "Unable to stop" failures are rethrown.
                Object token = this.owner;
                Object activityThread = this.payload;
                try {
                    // The variant that takes a reason string is preferred, and the two-argument
                    // stopActivity is called only when that method is null.
                    Method method = RecreationHelper.stopActivityWithReason;
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    RecreationHelper.stopActivity.invoke(activityThread, token, Boolean.FALSE);
                } catch (RuntimeException e) {
                    // Only an exception of exactly RuntimeException whose message starts with
                    // "Unable to stop" escapes. Subclasses and other messages are dropped without
                    // logging, while other throwables from invoke are logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                }
                return;
            }
            case 9: {
                IgniteAuthComponent authComponent = (IgniteAuthComponent) this.owner;
                AuthResult authResult;
                // A service that is not ready and a version string that fails to parse both end in
                // AuthResult(false, ""), so result is set on every path before the callback is
                // posted.
                if (authComponent.isServiceReady()) {
                    try {
                        authResult = AuthResultParser.parse(new JSONObject(authComponent.ignite.version()));
                    } catch (Exception ex) {
                        ErrorReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, ex);
                        WarnLogger.warn("%s: resolveIgniteServiceVersion : unable to resolve version : %s", "IgniteAuthenticationComponent", ex.toString());
                        authResult = new AuthResult(false, "");
                    }
                } else {
                    authResult = new AuthResult(false, "");
                }
                // Assigned before the post, so the callback on the main thread reads the result
                // from this run.
                authComponent.result = authResult;
                MainThread.handler.post((CallbackTask) this.payload);
                return;
            }
            case 10: {
                PolicyThreadFactory policyHolder = (PolicyThreadFactory) this.owner;
                // The policy is set on the thread that runs this, before the task starts. With
                // strictMode on, a network call inside the task ends the process.
                if (policyHolder.strictMode) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable throwable) {
                    // Any throwable from the task goes to the holder's errorHandler and is not
                    // rethrown.
                    policyHolder.errorHandler.handle(throwable);
                }
                return;
            }
            case 11: {
                TypefaceHolder typefaceHolder = (TypefaceHolder) ((TypefaceRequest) this.payload).callback;
                // A request without a callback is skipped; owner carries the loaded Typeface.
                if (typefaceHolder != null) {
                    typefaceHolder.onTypefaceReady((Typeface) this.owner);
                }
                return;
            }
            case 12: {
                ((ValueConsumer) this.payload).accept(this.owner);
                return;
            }
            case 13: {
                // Skipped when the result future already holds a Cancellation. get() waits for the
                // payload future. If it fails, or startWork throws, that throwable becomes the
                // result future's exception and no work is started.
                if (!(((WorkerRunner) this.owner).resultFuture.value instanceof Cancellation)) {
                    try {
                        ((ObservableFuture) this.payload).get();
                        androidx.work.s_2.d().a(WorkerRunner.TAG, "Starting work for " + ((WorkerRunner) this.owner).workSpec.workerClassName);
                        WorkerRunner workerRunner = (WorkerRunner) this.owner;
                        workerRunner.resultFuture.setFuture(workerRunner.worker.startWork());
                    } catch (Throwable throwable) {
                        ((WorkerRunner) this.owner).resultFuture.setException(throwable);
                    }
                }
                return;
            }
            case 14: {
                String workDescription = (String) this.payload;
                WorkerRunner workerRunner = (WorkerRunner) this.owner;
                try {
                    androidx.work.q_2 result = (androidx.work.q_2) workerRunner.resultFuture.get();
                    // A null result is only logged and result keeps its earlier value; finishWork
                    // still runs in finally.
                    if (result == null) {
                        androidx.work.s_2.d().b(WorkerRunner.TAG, workerRunner.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                    } else {
                        androidx.work.s_2.d().a(WorkerRunner.TAG, workerRunner.workSpec.workerClassName + " returned a " + result + ".");
                        workerRunner.result = result;
                    }
                } catch (CancellationException e) {
                    // Work was cancelled while it was running
                    androidx.work.s_2 logger = androidx.work.s_2.d();
                    String message = workDescription + " was cancelled";
                    if (logger.a <= Log.INFO) {
                        Log.i(WorkerRunner.TAG, message, e);
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // Interrupted and execution failures are logged with their cause. Because of
                    // the finally block, finishWork runs once on every path, cancellation
                    // included.
                    androidx.work.s_2.d().c(WorkerRunner.TAG, workDescription + " failed because it threw an exception/error", e);
                } finally {
                    workerRunner.finishWork();
                }
                return;
            }
            case 15: {
                // Logs the work id, then hands the WorkItem to the owner's scheduler on the thread
                // running this.
                androidx.work.s_2 logger = androidx.work.s_2.d();
                WorkItem workSpec = (WorkItem) this.payload;
                logger.a(DelayedWorkScheduler.TAG, "Scheduling work " + workSpec.id);
                ((DelayedWorkScheduler) this.owner).scheduler.schedule(workSpec);
                return;
            }
            case 16: {
                ResumableContinuation continuation = (ResumableContinuation) this.payload;
                try {
                    // get() waits for the owner future. The cause is unwrapped when present, but
                    // the cancel-or-fail choice looks at the caught throwable itself. Trace: an
                    // ExecutionException wrapping an IOException resumes with
                    // failure(IOException), and a CancellationException with no cause cancels the
                    // continuation with itself.
                    continuation.resumeWith(((ObservableFuture) this.owner).get());
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause == null) {
                        cause = throwable;
                    }
                    if (throwable instanceof CancellationException) {
                        continuation.cancel(cause);
                    } else {
                        continuation.resumeWith(Results.failure(cause));
                    }
                }
                return;
            }
            case 17: {
                SettableResultFuture future = (SettableResultFuture) this.payload;
                try {
                    // Any throwable from getForegroundInfo becomes the future's exception, so a
                    // waiter on that future gets an outcome either way.
                    future.set(((Worker) this.owner).getForegroundInfo());
                } catch (Throwable throwable) {
                    future.setException(throwable);
                }
                return;
            }
            case 18: {
                try {
                    ((Runnable) this.payload).run();
                } finally {
                    // b() runs under the executor's e monitor after every task, whether the task
                    // returned or threw.
                    synchronized (((SerialExecutor) this.owner).e) {
                        ((SerialExecutor) this.owner).b();
                    }
                }
                return;
            }
            case 19: {
                // Does nothing if the notifier's future already holds a Cancellation.
                if (!(((ForegroundNotifier) this.owner).future.value instanceof Cancellation)) {
                    try {
                        androidx.work.j_2 foregroundInfo = (androidx.work.j_2) ((SettableResultFuture) this.payload).get();
                        if (foregroundInfo == null) {
                            // This exception is caught below and ends up as the notifier future's
                            // exception.
                            throw new IllegalStateException("Worker was marked important (" + ((ForegroundNotifier) this.owner).workSpec.workerClassName
                                    + ") but did not provide ForegroundInfo");
                        }
                        androidx.work.s_2.d().a(ForegroundNotifier.TAG, "Updating notification for " + ((ForegroundNotifier) this.owner).workSpec.workerClassName);
                        ForegroundNotifier notifier = (ForegroundNotifier) this.owner;
                        SettableResultFuture future5 = notifier.future;
                        NotificationForegroundUpdater updater = (NotificationForegroundUpdater) notifier.foregroundUpdater;
                        Context context = notifier.context;
                        UUID id = notifier.worker.getId();
                        SettableResultFuture future6 = new SettableResultFuture();
                        SetForegroundTask task = new SetForegroundTask(updater, future6, id, foregroundInfo, context);
                        ((SerialTaskExecutor) updater.taskExecutor).executeOnTaskThread(task);
                        // Chained after the task is queued, so the notifier's future completes
                        // only when SetForegroundTask completes future6.
                        future5.setFuture(future6);
                    } catch (Throwable throwable) {
                        ((ForegroundNotifier) this.owner).future.setException(throwable);
                    }
                }
                return;
            }
            case 20: {
                TaskRunnable.this.reportWorkerResult();
                return;
            }
            case 21: {
                Context context = (Context) this.payload;
                AdVideoView adVideoView = (AdVideoView) this.owner;
                adVideoView.progressRing = new ProgressRingView(adVideoView, context);
                float density = adVideoView.density;
                // The ring is 4 density units square and sits on the container's bottom edge.
                // Trace: density 2.0 and containerHeight 600 give an 8 by 8 view with a top margin
                // of 592.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (density * 4.0f), (int) (density * 4.0f));
                layoutParams.setMargins(0, adVideoView.container.containerHeight - (int) (adVideoView.density * 4.0f), 0, 0);
                layoutParams.gravity = 0;
                adVideoView.container.addView(adVideoView.progressRing, layoutParams);
                return;
            }
            case 22: {
                AdContainerView adContainerView = ((ViewCommandHandler) this.owner).container;
                BridgeMessage bridgeMessage = (BridgeMessage) this.payload;
                BridgeParams params = bridgeMessage.params;
                int id = params.getInt("id");
                // A module web view must already exist in the session's modules under module_id.
                // An unknown id is logged and the message gets no reply.
                boolean isModule = android.support.v4.media.session.b_2.q(params, "is_module");
                SdkSession sdkSession = AdSdk.session();
                AdWebView webView;
                if (isModule) {
                    webView = (AdWebView) sdkSession.modules.get(params.getInt("module_id"));
                    if (webView == null) {
                        Y0_2.n(0, 0, "Module WebView created with invalid id", false);
                        FriendlyObstructionPurpose purpose = FriendlyObstructionPurpose.VIDEO_CONTROLS;
                        return;
                    }
                    webView.bind(bridgeMessage, id, adContainerView);
                    webView.prepare();
                } else {
                    try {
                        webView = AdWebView.create(adContainerView.context, bridgeMessage, id, adContainerView);
                    } catch (RuntimeException e) {
                        String message = e.toString() + ": during WebView initialization.";
                        Y0_2.n(0, 0, message + " Disabling AdColony.", false);
                        ExecutorService executor = WebViewExecutors.executor;
                        FriendlyObstructionPurpose purpose = FriendlyObstructionPurpose.VIDEO_CONTROLS;
                        return;
                    }
                }
                // Stored under the same id in both maps, which is the id kind 23 removes from
                // both.
                adContainerView.webViews.put(id, webView);
                adContainerView.views.put(id, webView);
                BridgeParams bridgeParams = new BridgeParams();
                // The reply carries the view's module id, plus its mraid module id when it is an
                // MraidWebView.
                android.support.v4.media.session.b_2.o(webView.getWebViewModuleId(), bridgeParams, "module_id");
                if (webView instanceof MraidWebView) {
                    android.support.v4.media.session.b_2.o(((MraidWebView) webView).getAdcModuleId(), bridgeParams, "mraid_module_id");
                }
                bridgeMessage.reply(bridgeParams).send();
                FriendlyObstructionPurpose purpose = FriendlyObstructionPurpose.VIDEO_CONTROLS;
                return;
            }
            case 23: {
                AdContainerView adContainerView = ((ViewCommandHandler) this.owner).container;
                BridgeMessage bridgeMessage = (BridgeMessage) this.payload;
                int id = bridgeMessage.params.getInt("id");
                SdkSession sdkSession = AdSdk.session();
                // Both entries are removed before the check, so a half-registered id is cleared
                // from both maps even when nothing is detached.
                View view = (View) adContainerView.views.remove(Integer.valueOf(id));
                AdWebView webView = (AdWebView) adContainerView.webViews.remove(Integer.valueOf(id));
                // Module web views are also dropped from the session's module registry before
                // leaving the container. If either entry was missing, the message is logged as
                // ignored instead.
                if (webView != null && view != null) {
                    if (webView instanceof ModuleWebView) {
                        ModuleRegistry registry = sdkSession.moduleRegistry();
                        ModuleWebView moduleWebView = (ModuleWebView) webView;
                        registry.remove(((MessagingWebView) moduleWebView).getAdcModuleId());
                    }
                    adContainerView.removeView(webView);
                } else {
                    sdkSession.getAdLogger();
                    String idText = LogFormat.join("", id);
                    String messageType = bridgeMessage.messageType;
                    AdLogger.logIgnored(messageType, idText);
                }
                return;
            }
            case 24: {
                MessagingWebView adController = (MessagingWebView) this.payload;
                // Nothing runs while messages are disabled. The owner string becomes the
                // ADC3_update argument, and adcId is passed quoted as the second argument.
                if (adController.getEnableMessages()) {
                    adController.runScript("NativeLayer.dispatch_messages(ADC3_update(" + (String) this.owner + "), '" + adController.adcId + "');");
                }
                return;
            }
            case 25: {
                AdLoggerHolder adLoggerHolder = (AdLoggerHolder) this.owner;
                BridgeMessage bridgeMessage = (BridgeMessage) this.payload;
                // Kinds 25 and 26 do the same thing: look up the listener stored for the message's
                // id and notify it.
                Object listener = ((ConcurrentHashMap) adLoggerHolder.logger.sessions).get(bridgeMessage.params.getString("id"));
                LogFormat.notifyListener(listener);
                return;
            }
            case 26: {
                AdLoggerHolder adLoggerHolder = (AdLoggerHolder) this.owner;
                BridgeMessage bridgeMessage = (BridgeMessage) this.payload;
                Object listener = ((ConcurrentHashMap) adLoggerHolder.logger.sessions).get(bridgeMessage.params.getString("id"));
                LogFormat.notifyListener(listener);
                return;
            }
            case 27: {
                AdLogger adLogger = ((AdLoggerHolder) this.owner).logger;
                Context context = AdSdk.appContext;
                // With no app context set, the message is dropped with no reply and no container
                // is built.
                if (context == null) {
                    return;
                }
                BridgeMessage bridgeMessage = (BridgeMessage) this.payload;
                BridgeParams params3 = bridgeMessage.params;
                String adSessionId = params3.getString("ad_session_id");
                Context applicationContext = context.getApplicationContext();
                AdContainerView adContainerView = new AdContainerView(applicationContext);
                // Every map and list is created fresh per container. The handler and message-type
                // lists filled below stay in step, index by index.
                adContainerView.viewability = 0.0f;
                adContainerView.volume = 0.0d;
                adContainerView.visibleWidth = 0;
                adContainerView.visibleHeight = 0;
                adContainerView.context = applicationContext;
                adContainerView.adSessionId = adSessionId;
                adContainerView.setBackgroundColor(-16777216);
                adContainerView.videoViews = new HashMap<>();
                adContainerView.videoViewIds = new HashMap<>();
                adContainerView.webViews = new HashMap<>();
                adContainerView.textViews = new HashMap<>();
                adContainerView.textViewIds = new HashMap<>();
                adContainerView.imageViews = new HashMap<>();
                adContainerView.views = new HashMap<>();
                adContainerView.messageHandlers = new ArrayList<>();
                adContainerView.messageTypes = new ArrayList<>();
                BridgeParams bridgeParams2 = bridgeMessage.params;
                // The default background is replaced by 0 only when the message sets transparent.
                if (android.support.v4.media.session.b_2.q(bridgeParams2, "transparent")) {
                    adContainerView.setBackgroundColor(0);
                }
                adContainerView.containerId = bridgeParams2.getInt("id");
                adContainerView.containerWidth = bridgeParams2.getInt("width");
                adContainerView.containerHeight = bridgeParams2.getInt("height");
                adContainerView.moduleId = bridgeParams2.getInt("module_id");
                adContainerView.viewabilityEnabled = android.support.v4.media.session.b_2.q(bridgeParams2, "viewability_enabled");
                // Container id 1 marks it primary, but the non-zero width branch at the end clears
                // that again.
                adContainerView.isPrimary = adContainerView.containerId == 1;
                SdkSession sdkSession = AdSdk.session();
                // A size of 0 by 0 takes the full screen or the usable area, depending on
                // useFullScreen, and sets no layout params. Any other size becomes explicit layout
                // params, even when one side is 0.
                if (adContainerView.containerWidth == 0 && adContainerView.containerHeight == 0) {
                    Rect bounds;
                    if (adContainerView.useFullScreen) {
                        sdkSession.getScaleHelper();
                        bounds = ScaleHelper.fullScreenBounds();
                    } else {
                        sdkSession.getScaleHelper();
                        bounds = ScaleHelper.usableScreenBounds();
                    }
                    adContainerView.containerWidth = bounds.width();
                    adContainerView.containerHeight = bounds.height();
                } else {
                    adContainerView.setLayoutParams(new FrameLayout.LayoutParams(adContainerView.containerWidth, adContainerView.containerHeight));
                }
                // Eight handlers, with indexes 0 to 7, cover create and destroy for video, web,
                // text and image views. Each is registered under its message type and kept on the
                // container.
                ViewCommandHandler videoCreate = new ViewCommandHandler(adContainerView, 0);
                AdSdk.addHandler("VideoView.create", videoCreate);
                adContainerView.messageHandlers.add(videoCreate);
                ViewCommandHandler videoDestroy = new ViewCommandHandler(adContainerView, 1);
                AdSdk.addHandler("VideoView.destroy", videoDestroy);
                adContainerView.messageHandlers.add(videoDestroy);
                ViewCommandHandler webCreate = new ViewCommandHandler(adContainerView, 2);
                AdSdk.addHandler("WebView.create", webCreate);
                adContainerView.messageHandlers.add(webCreate);
                ViewCommandHandler webDestroy = new ViewCommandHandler(adContainerView, 3);
                AdSdk.addHandler("WebView.destroy", webDestroy);
                adContainerView.messageHandlers.add(webDestroy);
                ViewCommandHandler textCreate = new ViewCommandHandler(adContainerView, 4);
                AdSdk.addHandler("TextView.create", textCreate);
                adContainerView.messageHandlers.add(textCreate);
                ViewCommandHandler textDestroy = new ViewCommandHandler(adContainerView, 5);
                AdSdk.addHandler("TextView.destroy", textDestroy);
                adContainerView.messageHandlers.add(textDestroy);
                ViewCommandHandler imageCreate = new ViewCommandHandler(adContainerView, 6);
                AdSdk.addHandler("ImageView.create", imageCreate);
                adContainerView.messageHandlers.add(imageCreate);
                ViewCommandHandler imageDestroy = new ViewCommandHandler(adContainerView, 7);
                AdSdk.addHandler("ImageView.destroy", imageDestroy);
                adContainerView.messageHandlers.add(imageDestroy);
                adContainerView.messageTypes.add("VideoView.create");
                adContainerView.messageTypes.add("VideoView.destroy");
                adContainerView.messageTypes.add("WebView.create");
                adContainerView.messageTypes.add("WebView.destroy");
                adContainerView.messageTypes.add("TextView.create");
                adContainerView.messageTypes.add("TextView.destroy");
                adContainerView.messageTypes.add("ImageView.create");
                adContainerView.messageTypes.add("ImageView.destroy");
                // A VideoView is added up front with visibility 8, which is View.GONE.
                adContainerView.videoView = new VideoView(adContainerView.context);
                adContainerView.videoView.setVisibility(8);
                adContainerView.addView(adContainerView.videoView);
                adContainerView.setClipToPadding(false);
                if (adContainerView.viewabilityEnabled) {
                    boolean flag = android.support.v4.media.session.b_2.q(bridgeMessage.params, "advanced_viewability");
                    // Viewability tracking starts 200 ms later through a kind-3 DelayedAction
                    // carrying the advanced_viewability flag.
                    UiUtils.runDelayed(new DelayedAction(3, adContainerView, flag), 200L);
                }
                ((HashMap) adLogger.containers).put(adSessionId, adContainerView);
                // Reads the raw width param, not containerWidth, which may have been filled from
                // the screen. A width of 0 notifies the session listener and logs the message as
                // ignored, with no reply; otherwise it replies success and clears isPrimary.
                if (params3.getInt("width") == 0) {
                    LogFormat.notifyListener(((ConcurrentHashMap) adLogger.sessions).get(adSessionId));
                    AdLogger.logIgnored(bridgeMessage.messageType, adSessionId);
                } else {
                    adContainerView.isPrimary = false;
                    BridgeParams params = new BridgeParams();
                    android.support.v4.media.session.b_2.p(params, "success", true);
                    bridgeMessage.reply(params).send();
                }
                return;
            }
            case 28: {
                String adSessionId = (String) this.payload;
                AdLogger adLogger = (AdLogger) this.owner;
                // An IllegalArgumentException from the notify or the tracker lookup is logged and
                // swallowed.
                try {
                    LogFormat.notifyListener(((ConcurrentHashMap) adLogger.sessions).get(adSessionId));
                    OmidTracker tracker = (OmidTracker) ((Map) adLogger.omidTrackers).get(adSessionId);
                } catch (IllegalArgumentException e) {
                    Y0_2.n(0, 0, "IllegalArgumentException when creating omid session", true);
                }
                return;
            }
            default: {
                // Every kind without its own case lands here, including negatives and 29 or above.
                // It destroys the container stored for ad_session_id, or logs the message as
                // ignored when none is stored.
                AdLogger adLogger = ((AdLoggerHolder) this.owner).logger;
                BridgeMessage bridgeMessage = (BridgeMessage) this.payload;
                String adSessionId = bridgeMessage.params.getString("ad_session_id");
                AdContainerView adContainerView = (AdContainerView) ((HashMap) adLogger.containers).get(adSessionId);
                if (adContainerView == null) {
                    AdLogger.logIgnored(bridgeMessage.messageType, adSessionId);
                } else {
                    adLogger.destroyContainer(adContainerView);
                }
                return;
            }
        }
    }
}
