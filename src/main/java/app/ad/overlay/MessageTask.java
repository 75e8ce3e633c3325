/*
 * Runs one of several small jobs on whatever thread executes it, chosen by the kind fixed at
 * construction, with target and payload holding the objects that job acts on. Kinds 6 to 14 serve
 * file requests carried by a bridge message: each reads parameters such as "filepath", writes,
 * deletes, lists, reads, renames, checks, extracts or unpacks files, replies with a "success" flag
 * and releases the module's storage. Other kinds start the controller web view, enforce heartbeat
 * and connect timeouts, post surface messages to a video player's handler, insert a cached header
 * row, or hand work to a task runner. Target and payload must already hold the types the chosen
 * kind casts them to, or run() throws ClassCastException.
 */
package app.ad.overlay;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.v4.media.session.b_2;
import android.view.SurfaceHolder;
import android.view.View;

import com.bumptech.glide.manager.r_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.protobuf.Y0_2;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

import cache.DatabaseHelper;
import cache.HeaderEntry;
import drag.DragHelper;
import files.FileUtils;
import jobs.Job;
import json.ServerListHelper;
import log.LogFormat;
import msg.Reply;
import net.ConnectCallback;
import net.SyncState;
import path.PathUtils;
import sdk.AdSdk;
import status.StatusTracker;
import tasks.Task;
import tasks.TaskRunner;
import util.ServerUrlBuilder;
import video.VideoPlayer;
import views.ViewPoster;
import views.ViewTags;

public final class MessageTask implements Runnable {
  /**
   * Object the chosen kind consumes, such as a bridge message, context, surface holder, header
   * entry or job; its type depends entirely on kind.
   */
  public final Object payload;
  /**
   * Object the chosen kind works on or through, such as a file module, video player, message
   * queue, heartbeat or database helper.
   */
  public final Object target;
  /**
   * Selects the branch of run(): 0 through 23 have their own cases, and any other value runs
   * target as a Job on payload as a TaskRunner.
   */
  public final int kind;
  /**
   * Read only by kind 20, where it decides whether the behavior's listener hears about a dismiss
   * once the view has settled.
   */
  public boolean dismiss;

  public MessageTask(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Same as the first constructor except for argument order; flag is not stored, so dismiss keeps
   * its default of false.
   */
  public MessageTask(Object payload, boolean flag, Object target, int kind) {
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  /**
   * Always builds kind 20, polling the settle of a swipe on child under the given behavior.
   */
  public MessageTask(SwipeDismissBehavior behavior, View child, boolean flag) {
    this.kind = 20;
    this.target = behavior;
    this.payload = child;
    this.dismiss = flag;
  }

  /**
   * Kind 21: the check of done and the setting of timedOut happen under the SyncState's monitor,
   * so they form one step relative to any other code locking the same object; once done is set, no
   * timeout failure is reported.
   */
  private void failOnTimeout() {
    ConnectCallback connectCallback;
    synchronized ((SyncState) this.payload) {
      SyncState syncState = (SyncState) this.payload;
      if (syncState.done) {
        return;
      }
      syncState.timedOut = true;
      connectCallback = (ConnectCallback) this.target;
      connectCallback.onFailure(new SocketTimeoutException("The connect timeout expired"));
    }
  }

  /**
   * Kind 20: this same task is re-posted on the view's next animation frame for as long as
   * continueSettling() returns true.
   */
  private void postWhenAttached() {
    DragHelper dragHelper = ((SwipeDismissBehavior) this.target).a;
    // Keep posting while the drag helper is still settling the view; once it settles, a
    // dismissing swipe reports the dismiss.
    if (dragHelper != null && dragHelper.continueSettling()) {
      WeakHashMap weakHashMap = ViewTags.tags;
      ViewPoster.postOnAnimation((View) this.payload, this);
    } else if (this.dismiss && ((SwipeDismissBehavior) this.target).listener != null) {
      ((SwipeDismissBehavior) this.target).listener.onDismiss((View) this.payload);
    }
  }

  /**
   * Kind 18: prepares the player first, then sends message 110 with the SurfaceHolder; when
   * getHandler returns null, nothing is sent.
   */
  private void sendHolderMessage() {
    VideoPlayer videoPlayer = (VideoPlayer) this.target;
    VideoPlayer.prepare(videoPlayer);
    if ((VideoPlayer.getHandler(videoPlayer) != null)) {
      VideoPlayer.getHandler(videoPlayer).obtainMessage(110, (SurfaceHolder) payload).sendToTarget();
    }
  }

  /**
   * Kind 19: same flow as kind 18 but sends message 107 with the payload passed through uncast.
   */
  private void sendRenderMessage() {
    VideoPlayer videoPlayer = (VideoPlayer) this.target;
    VideoPlayer.prepare(videoPlayer);
    if ((VideoPlayer.getHandler(videoPlayer) != null)) {
      VideoPlayer.getHandler(videoPlayer).obtainMessage(107, payload).sendToTarget();
    }
  }

  private void processTask() {
    ((TaskRunner) this.target).process((Task) this.payload);
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        // Kind 0: the device info gets os_name, and the create params get filepath (files root
        // plus a fixed name), the info, m_origin 0 and m_id; the queue counter is
        // post-incremented, so the next message gets the next id.
        BridgeParams info = (BridgeParams) AdSdk.getController().getDeviceInfo().info;
        BridgeParams createParams = new BridgeParams();
        b_2.i(info, "os_name", "android");
        b_2.i(createParams, "filepath",
            (String) AdSdk.getController().getFiles().rootPath + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
        b_2.h(createParams, "info", info);
        b_2.o(0, createParams, "m_origin");
        b_2.o(((MessageQueue) this.target).messageCounter++, createParams, "m_id");
        b_2.i(createParams, "m_type", "Controller.create");
        BridgeMessage createMessage = new BridgeMessage(createParams);
        // A RuntimeException from web view setup is logged and the controller is destroyed, so
        // later work sees a torn-down controller.
        try {
          Context context = (Context) this.payload;
          new AdColonyWebView(context, 1, createMessage).initialize();
        } catch (RuntimeException e) {
          String error = e.toString() + ": during WebView initialization.";
          Y0_2.n(0, 0, error + " Disabling AdColony.", false);
          AdSdk.getController().destroy();
          ExecutorService executor = SdkExecutors.executor;
        }
        return;
      case 1:
        String sessionId = (String) this.payload;
        try {
          AdSession session = (AdSession) AdSdk.getController().sessions.get(sessionId);
        } catch (RuntimeException e) {
          // Lookup failures are ignored.
        }
        return;
      // Kind 2: builds a reply from the payload params through the handler's client and sends it
      // immediately.
      case 2:
        ((ResponseHandler) this.target).client.reply((BridgeParams) this.payload).send();
        return;
      case 3:
        r_2 dialogHolder = (r_2) this.target;
        dialogHolder.c = true;
        AlertDialog.Builder builder = (AlertDialog.Builder) this.payload;
        dialogHolder.e = builder.show();
        return;
      case 4:
        // Kind 4: appends the payload listener to the batcher's event list, which must be an
        // ArrayList for the cast to succeed.
        Object list = ((EventBatcher) this.target).events;
        ((ArrayList) list).add((Listener) this.payload);
        return;
      // Kind 5: clears the web view's pending messages, then flushes the controller log.
      case 5:
        ((AdColonyWebView) this.payload).clearMessages();
        ((AdController) this.target).getLog().flush();
        return;
      case 6:
        // Kinds 6 to 14 share one shape: getClass() on storage throws NullPointerException early
        // if storage is null, the files helper is reset, a reply is sent, and storage is released
        // after both the success and the failure branch.
        Module writeModule = (Module) this.target;
        writeModule.storage.getClass();

        BridgeMessage writeMessage = (BridgeMessage) this.payload;
        BridgeParams writeParams = writeMessage.params;
        String writePath = writeParams.getString("filepath");
        String writeData = writeParams.getString("data");
        // Only the exact string "utf8" selects UTF-8 mode; every other encoding value passes false
        // to writeString.
        boolean utf8 = writeParams.getString("encoding").equals("utf8");
        AdSdk.getController().getFiles().reset();
        BridgeParams writeResult = new BridgeParams();
        try {
          FileUtils.writeString(writePath, writeData, utf8);
          b_2.p(writeResult, "success", true);
          writeMessage.reply(writeResult).send();
        } catch (IOException e) {
          Y0_2.r(writeResult, "success", false, writeMessage, writeResult);
        }
        FileUtils.release(writeModule.storage);
        break;
      case 7:
        // Kind 7: the boolean from deleteFile becomes the reply's "success" value directly.
        BridgeMessage deleteMessage = (BridgeMessage) this.payload;
        String deletePath = deleteMessage.params.getString("filepath");
        File file = new File(deletePath);
        Module deleteModule = (Module) this.target;
        deleteModule.storage.getClass();
        AdSdk.getController().getFiles().reset();
        BridgeParams deleteResult = new BridgeParams();
        if (FileUtils.deleteFile(file)) {
          Y0_2.r(deleteResult, "success", true, deleteMessage, deleteResult);
        } else {
          Y0_2.r(deleteResult, "success", false, deleteMessage, deleteResult);
        }
        FileUtils.release(deleteModule.storage);
        break;
      case 8:
        Module listModule = (Module) this.target;
        listModule.storage.getClass();

        BridgeMessage listMessage = (BridgeMessage) this.payload;
        String listPath = listMessage.params.getString("filepath");
        AdSdk.getController().getFiles().reset();
        BridgeParams listResult = new BridgeParams();
        // File.list returns null when the path is not a readable directory, which takes the
        // failure branch; for a folder holding "a.txt" and subfolder "img" the reply has two
        // entries, is_folder false and true.
        String[] fileList = new File(listPath).list();
        if (fileList != null) {
          ServerListHelper entries = new ServerListHelper(24);
          for (String name : fileList) {
            BridgeParams entry = new BridgeParams();
            b_2.i(entry, "filename", name);
            String childPath = PathUtils.join(listPath, name);
            if (new File(childPath).isDirectory()) {
              b_2.p(entry, "is_folder", true);
            } else {
              b_2.p(entry, "is_folder", false);
            }
            entries.add(entry);
          }
          b_2.p(listResult, "success", true);
          b_2.g(listResult, "entries", entries);
          listMessage.reply(listResult).send();
        } else {
          Y0_2.r(listResult, "success", false, listMessage, listResult);
        }
        FileUtils.release(listModule.storage);
        break;
      case 9:
        Module readModule = (Module) this.target;
        readModule.storage.getClass();

        BridgeMessage readMessage = (BridgeMessage) this.payload;
        BridgeParams readParams = readMessage.params;
        String readPath = readParams.getString("filepath");
        String encoding = readParams.getString("encoding");
        // Unlike the write case, a missing encoding is tolerated here: null simply means non-UTF-8
        // reading.
        boolean utf8Read = encoding != null && encoding.equals("utf8");
        AdSdk.getController().getFiles().reset();
        BridgeParams readResult = new BridgeParams();
        try {
          StringBuilder contents = FileUtils.readString(readPath, utf8Read);
          b_2.p(readResult, "success", true);
          b_2.i(readResult, "data", contents.toString());
          readMessage.reply(readResult).send();
        } catch (IOException e) {
          Y0_2.r(readResult, "success", false, readMessage, readResult);
        }
        FileUtils.release(readModule.storage);
        break;
      case 10:
        Module renameModule = (Module) this.target;
        renameModule.storage.getClass();

        BridgeMessage renameMessage = (BridgeMessage) this.payload;
        BridgeParams renameParams = renameMessage.params;
        String renamePath = renameParams.getString("filepath");
        String newPath = renameParams.getString("new_filepath");
        AdSdk.getController().getFiles().reset();
        BridgeParams renameResult = new BridgeParams();
        try {
          // renameTo reports most failures by returning false, so both branches send a reply; the
          // catch covers exceptions thrown instead, such as a SecurityException.
          if (new File(renamePath).renameTo(new File(newPath))) {
            b_2.p(renameResult, "success", true);
            renameMessage.reply(renameResult).send();
          } else {
            b_2.p(renameResult, "success", false);
            renameMessage.reply(renameResult).send();
          }
        } catch (Exception e) {
          Y0_2.r(renameResult, "success", false, renameMessage, renameResult);
        }
        FileUtils.release(renameModule.storage);
        break;
      case 11:
        Module existsModule = (Module) this.target;
        existsModule.storage.getClass();

        BridgeMessage existsMessage = (BridgeMessage) this.payload;
        String existsPath = existsMessage.params.getString("filepath");
        AdSdk.getController().getFiles().reset();

        BridgeParams existsResult = new BridgeParams();
        try {
          // "result" carries whether the path exists, while "success" says whether the check
          // itself ran; if an exception is thrown, both are false.
          if (new File(existsPath).exists()) {
            b_2.p(existsResult, "result", true);
          } else {
            b_2.p(existsResult, "result", false);
          }
          b_2.p(existsResult, "success", true);
          existsMessage.reply(existsResult).send();
        } catch (Exception e) {
          b_2.p(existsResult, "result", false);
          Y0_2.r(existsResult, "success", false, existsMessage, existsResult);
          e.printStackTrace();
        }
        FileUtils.release(existsModule.storage);
        break;
      case 12:
        Module extractModule = (Module) this.target;
        extractModule.storage.getClass();

        BridgeMessage extractMessage = (BridgeMessage) this.payload;
        BridgeParams extractParams = extractMessage.params;
        String extractPath = extractParams.getString("filepath");
        AdSdk.getController().getFiles().reset();
        BridgeParams extractResult = new BridgeParams();
        try {
          // Kind 12 copies size bytes starting at offset, optionally gunzipped, either into the
          // reply or into output_filepath.
          int offset = extractParams.getInt("offset");
          int size = extractParams.getInt("size");
          boolean gunzip = b_2.q(extractParams, "gunzip");
          String outputPath = extractParams.getString("output_filepath");
          InputStream fileInput = new FileInputStream(extractPath);
          LimitedInputStream limitedInput = new LimitedInputStream();
          InputStream input = limitedInput;
          limitedInput.stream = fileInput;
          // Skip to the requested offset in the underlying file.
          for (; offset > 0; offset -= (int) fileInput.skip(offset)) {
          }
          // The limit is set only after skipping, so size is counted from offset; when gunzip is
          // set, the limited bytes are the compressed input, not the output.
          limitedInput.limit = size;
          if (gunzip) {
            input = new GZIPInputStream(input, 1024);
          }
          // An empty output path returns the bytes inline; ISO-8859-1 maps each byte to one char,
          // so reading 1500 bytes appends 1024 then 476 chars and reports size 1500.
          if (outputPath.equals("")) {
            StringBuilder data = new StringBuilder(input.available());
            byte[] buffer = new byte[1024];
            while (true) {
              int read = input.read(buffer, 0, 1024);
              if (read < 0) {
                break;
              }
              data.append(new String(buffer, 0, read, "ISO-8859-1"));
            }
            b_2.o(data.length(), extractResult, "size");
            b_2.i(extractResult, "data", data.toString());
          } else {
            // Otherwise the bytes are streamed to the output file, and "size" is the running total
            // of bytes written.
            FileOutputStream fileOutputStream = new FileOutputStream(outputPath);
            byte[] buffer = new byte[1024];
            int total = 0;
            while (true) {
              int read = input.read(buffer, 0, 1024);
              if (read < 0) {
                break;
              }
              fileOutputStream.write(buffer, 0, read);
              total += read;
            }
            fileOutputStream.close();
            b_2.o(total, extractResult, "size");
          }
          input.close();
          b_2.p(extractResult, "success", true);
          extractMessage.reply(extractResult).send();
        } catch (IOException e) {
          Y0_2.r(extractResult, "success", false, extractMessage, extractResult);
        } catch (OutOfMemoryError e) {
          AdSdk.getController().getLog().log(0, 0, "Out of memory error - disabling AdColony.", false);
          AdSdk.getController().destroy();
          Y0_2.r(extractResult, "success", false, extractMessage, extractResult);
        }
        FileUtils.release(extractModule.storage);
        break;
      case 13:
        Module bundleModule = (Module) this.target;
        bundleModule.storage.getClass();

        BridgeMessage bundleMessage = (BridgeMessage) this.payload;
        BridgeParams bundleParams = bundleMessage.params;
        String unpackDir = bundleParams.getString("filepath");
        String bundlePath = bundleParams.getString("bundle_path");
        // Names in bundle_filenames are matched to bundle index entries by position.
        ServerListHelper fileNames = b_2.c(bundleParams, "bundle_filenames");
        AdSdk.getController().getFiles().reset();
        BridgeParams bundleResult = new BridgeParams();
        try {
          File bundleFile = new File(bundlePath);
          RandomAccessFile randomAccessFile = new RandomAccessFile(bundleFile, "r");
          byte[] header = new byte[32];
          // The first int is read and skipped; the second is the number of index entries.
          randomAccessFile.readInt();
          int entryCount = randomAccessFile.readInt();
          ServerListHelper fileSizes = new ServerListHelper(24);
          byte[] chunk = new byte[1024];
          // Index entries are 44 bytes each and follow the 8-byte bundle header.
          for (int index = 0; index < entryCount; index++) {
            randomAccessFile.seek(index * 44 + 8);
            randomAccessFile.read(header);
            randomAccessFile.readInt();
            int entryOffset = randomAccessFile.readInt();
            int entrySize = randomAccessFile.readInt();
            // Sizes are appended in entry order under the array's lock and returned as
            // "file_sizes".
            synchronized ((JSONArray) fileSizes.list) {
              ((JSONArray) fileSizes.list).put(entrySize);
            }
            String entryPath;
            try {
              // No separator is added, so the output path is unpackDir joined directly to the
              // listed name.
              entryPath = unpackDir + ((JSONArray) fileNames.list).get(index);
            } catch (JSONException e) {
              // A missing name replies with failure, releases storage and returns at once, so the
              // bundle file is left in place.
              String error = "Couldn't extract file name at index " + index
                  + " unpacking ad unit bundle at " + bundlePath;
              AdSdk.getController().getLog().log(0, 0, error, false);
              b_2.p(bundleResult, "success", false);
              bundleMessage.reply(bundleResult).send();
              FileUtils.release(((Module) this.target).storage);
              return;
            }
            randomAccessFile.seek(entryOffset);
            FileOutputStream entryOutput = new FileOutputStream(entryPath);
            // Data is copied in 1024-byte chunks plus a remainder: an entrySize of 2500 gives two
            // full chunks and a final 452 bytes.
            int fullChunks = entrySize / 1024;
            int remainder = entrySize % 1024;
            for (int chunkIndex = 0; chunkIndex < fullChunks; chunkIndex++) {
              randomAccessFile.read(chunk, 0, 1024);
              entryOutput.write(chunk, 0, 1024);
            }
            randomAccessFile.read(chunk, 0, remainder);
            entryOutput.write(chunk, 0, remainder);
            entryOutput.close();
          }
          randomAccessFile.close();
          // The bundle file is deleted only after every entry has been written without an
          // exception.
          bundleFile.delete();
          b_2.p(bundleResult, "success", true);
          b_2.g(bundleResult, "file_sizes", fileSizes);
          bundleMessage.reply(bundleResult).send();
        } catch (IOException e) {
          Y0_2.n(0, 0, ServerUrlBuilder.concat("Failed to find or open ad unit bundle at path: ", bundlePath), true);
          Y0_2.r(bundleResult, "success", false, bundleMessage, bundleResult);
        } catch (OutOfMemoryError e) {
          AdSdk.getController().getLog().log(0, 0, "Out of memory error - disabling AdColony.", false);
          AdSdk.getController().destroy();
          Y0_2.r(bundleResult, "success", false, bundleMessage, bundleResult);
        }
        FileUtils.release(((Module) this.target).storage);
        break;
      case 14:
        Module mkdirModule = (Module) this.target;
        mkdirModule.storage.getClass();

        BridgeMessage mkdirMessage = (BridgeMessage) this.payload;
        String mkdirPath = mkdirMessage.params.getString("filepath");
        AdSdk.getController().getFiles().reset();
        BridgeParams mkdirResult = new BridgeParams();
        try {
          if (new File(mkdirPath).mkdir()) {
            b_2.p(mkdirResult, "success", true);
            mkdirMessage.reply(mkdirResult).send();
          } else {
            b_2.p(mkdirResult, "success", false);
            mkdirMessage.reply(mkdirResult).send();
          }
        } catch (Exception e) {
          Y0_2.r(mkdirResult, "success", false, mkdirMessage, mkdirResult);
        }
        FileUtils.release(mkdirModule.storage);
        break;
      case 15:
        // Kind 15: pending is cleared first, and nothing else happens unless the SDK is
        // configured.
        Heartbeat heartbeat = (Heartbeat) this.target;
        heartbeat.pending = null;
        if (AdSdk.isConfigured()) {
          AdController controller = AdSdk.getController();
          HeartbeatTask task = (HeartbeatTask) this.payload;
          // Time left is the deadline minus now, clamped at zero: a deadline 300 ms ago yields 0.
          long remaining = task.deadline - System.currentTimeMillis();
          if (remaining <= 0) {
            remaining = 0;
          }
          // With time still left, or with the heartbeat disabled, the timeout is not acted on: a
          // suspended controller reschedules the heartbeat, otherwise the dispatch task runs again
          // after the interval.
          if (remaining != 0 || !controller.heartbeatEnabled.value) {
            if (controller.suspended) {
              heartbeat.reschedule();
              return;
            } else {
              UiUtils.scheduleDispatch((DispatchTask) heartbeat.task, controller.interval);
              return;
            }
          }
          for (Object value : ((ConcurrentHashMap) controller.modules.map).values()) {
            LogFormat.visit(value);
          }
          // The timeout path disconnects the controller, logs the timeout, interval and last reply
          // body ("null" when none arrived), then reschedules.
          controller.disconnect();
          StringBuilder report = new StringBuilder("Controller heartbeat timeout occurred. ");
          report.append("Timeout set to: " + task.timeout + " ms. ");
          report.append("Interval set to: " + controller.interval + " ms. ");
          report.append("Heartbeat last reply: ");
          Reply reply = (Reply) heartbeat.last;
          if (reply != null) {
            report.append(((BridgeParams) reply.body).toString());
          } else {
            report.append("null");
          }
          AdSdk.getController().getLog().log(0, 0, report.toString(), true);
          heartbeat.reschedule();
        }
        return;
      case 16:
        try {
          // The insert statement is compiled once and reused; on reuse, clearBindings drops old
          // values before the five placeholders are bound in column order.
          if (((DatabaseHelper) this.target).statement == null) {
            DatabaseHelper databaseHelper = (DatabaseHelper) this.target;
            databaseHelper.statement = databaseHelper.helper.getWritableDatabase()
                .compileStatement("INSERT INTO video_http_header_t (key,mime,contentLength,flag,extra) VALUES(?,?,?,?,?)");
          } else {
            ((DatabaseHelper) this.target).statement.clearBindings();
          }
          ((DatabaseHelper) this.target).statement.bindString(1, ((HeaderEntry) this.payload).key);
          ((DatabaseHelper) this.target).statement.bindString(2, ((HeaderEntry) this.payload).mime);
          ((DatabaseHelper) this.target).statement.bindLong(3, ((HeaderEntry) this.payload).contentLength);
          ((DatabaseHelper) this.target).statement.bindLong(4, ((HeaderEntry) this.payload).flag);
          ((DatabaseHelper) this.target).statement.bindString(5, ((HeaderEntry) this.payload).extra);
          ((DatabaseHelper) this.target).statement.executeInsert();
        } catch (Throwable e) {
          // Insert failures are ignored.
        }
        return;
      case 17:
        // Kind 17: same flow as kind 18 but sends message 111 carrying a SurfaceTexture.
        VideoPlayer texturePlayer = (VideoPlayer) this.target;
        VideoPlayer.prepare(texturePlayer);
        if (VideoPlayer.getHandler(texturePlayer) != null) {
          VideoPlayer.getHandler(texturePlayer).obtainMessage(111, (SurfaceTexture) this.payload).sendToTarget();
        }
        return;
      case 18:
        sendHolderMessage();
        return;
      case 19:
        sendRenderMessage();
        return;
      case 20:
        postWhenAttached();
        return;
      case 21:
        failOnTimeout();
        return;
      case 22:
        ((StatusTracker) this.target).update(5, (Context) this.payload);
        return;
      case 23:
        processTask();
        return;
      default:
        ((TaskRunner) this.payload).process((Job) this.target);
        return;
    }
  }
}
