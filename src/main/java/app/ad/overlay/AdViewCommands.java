/*
 * Creates and removes the child views of an AdView in response to bridge messages. The action
 * fixed at construction picks the branch of onMessage that runs. The creating branches build an
 * image, text, edit-text, button or video view, attach it hidden at the given margins, and file it
 * under its id in a type-specific map and in the shared views map. For image, editable text and
 * video views, they also register per-view command listeners with AdSdk and record them in the
 * container's lists. The removing branches take the id out of those maps and detach the view, or
 * log a warning when an entry is missing; actions 2 and 3 only post the message to the UI thread.
 */
package app.ad.overlay;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.media.session.b_2;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.task.TaskRunnable;

import com.google.protobuf.Y0_2;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import db.ScaleHelper;
import logging.AdLogger;
import sdk.AdSdk;
import util.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class AdViewCommands implements MessageListener {

   /**
    * Selects the branch of onMessage: 0 creates and 1 removes a video view, 4 creates and 5
    * removes a text view, 6 creates an image view, 2 and 3 defer to the UI thread, and any other
    * value removes an image view.
    */
   public final int action;

   /**
    * View container.
    */
   public final AdView adView;

   /**
    * The container is the only other state kept here; every branch reads and writes its maps and
    * lists rather than fields of this object.
    */
   public AdViewCommands(AdView adView, int action)
   {
      this.action = action;
      this.adView = adView;
   }

   /**
    * Handles a message for the view container.
    */
   @Override
   public final void onMessage(AdMessage message)
   {
      // The arrow form has no fall-through, and the default branch, though written second, only
      // runs for actions outside 0 to 6.
      switch (this.action) {

         case 6 -> {

            AdView adView = this.adView;

            // Each branch first asks the container whether the message belongs to it; a rejected
            // message changes nothing.
            if (adView.accepts(message)) {

               /* Unpack the view element data */
               int id = message.params
               .getInt("id");

               AdImageView adImageView = new AdImageView(adView.context);

               /* Set properties */
               adImageView.viewId = id;
               adImageView.container = adView;
               adImageView.adSessionId = message.params
               .getString("ad_session_id");
               adImageView.posX = message.params
               .getInt("x");
               adImageView.posY = message.params
               .getInt("y");
               adImageView.width = message.params
               .getInt("width");
               adImageView.height = message.params
               .getInt("height");
               adImageView.filePath = message.params
               .getString("filepath");
               adImageView.dpi = b_2.q(message.params, "dpi");
               adImageView.invertY = b_2.q(message.params, "invert_y");
               adImageView.wrapContent = b_2.q(message.params, "wrap_content");

               /* Load the image file into the ImageView */
               adImageView.setImageURI(Uri.fromFile(new File(adImageView.filePath)));

               // With dpi set, the given height is taken as density-independent and the width
               // follows the drawable's aspect ratio: for height 50, density 2 and a 200 by 100
               // image, scaleX is 50 * 2 / 100 = 1.0, so height becomes 100 and width 200. The int
               // casts drop any fraction.
               if (adImageView.dpi) {

                  AdSdk.controller()
                  .scaleHelper();

                  float density = ScaleHelper.getDensity();
                  float scaleX = (adImageView.height * density) / adImageView.getDrawable()
                  .getIntrinsicHeight();

                  adImageView.height = (int) ((float) adImageView.getDrawable()
                  .getIntrinsicHeight() * scaleX);

                  adImageView.width = (int) ((float) adImageView.getDrawable()
                  .getIntrinsicWidth() * scaleX);

                  // The received x and y act as the right edge and, unless invertY, the bottom
                  // edge; subtracting the scaled size turns them into top-left margins, e.g. x 300
                  // minus width 200 gives margin 100. With invertY, y moves down by the height
                  // instead.
                  adImageView.posX -= adImageView.width;

                  if (adImageView.invertY)
                     adImageView.posY += adImageView.height;
                  else
                     adImageView.posY -= adImageView.height;
               }

               // An INVISIBLE view still takes its layout space but is not drawn until its
               // visibility is changed later.
               adImageView.setVisibility(View.INVISIBLE);

               FrameLayout.LayoutParams layoutParams;

               /* Wrap the content, otherwise use the supplied width & height */
               if (adImageView.wrapContent)
                  layoutParams = new FrameLayout.LayoutParams
                     (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
               else
                  layoutParams = new FrameLayout.LayoutParams(adImageView.width, adImageView.height);

               // Margins measured from the container's top-left place the view, NO_GRAVITY stops
               // FrameLayout from realigning it, and the margins apply even when the size is
               // wrap_content.
               layoutParams.setMargins(adImageView.posX, adImageView.posY, 0, 0);
               layoutParams.gravity = Gravity.NO_GRAVITY;

               adView.addView(adImageView, layoutParams);

               ImageCommand command;
               ArrayList<MessageListener> listeners;

               /* Add the message handlers for the ImageView */
               listeners = adView.listeners;

               // Each ImageCommand is registered globally under its message name with AdSdk, and
               // the same object is also kept in the container's listeners list; the int passed is
               // 0 for set_visible, 1 for set_bounds and 2 for set_image.
               AdSdk.addListener("ImageView.set_visible", command = new ImageCommand(adImageView, 0));
               listeners.add(command);

               AdSdk.addListener("ImageView.set_bounds", command = new ImageCommand(adImageView, 1));
               listeners.add(command);

               AdSdk.addListener("ImageView.set_image", command = new ImageCommand(adImageView, 2));
               listeners.add(command);

               /* Add the message handler names to the list to unregister */
               adView.listenerNames.add("ImageView.set_visible");
               adView.listenerNames.add("ImageView.set_bounds");
               adView.listenerNames.add("ImageView.set_image");

               /* Add the view object references to their respective maps */
               adView.imageViews.put(id, adImageView);
               // The id keys both the image map and the shared views map, and the remove branch
               // looks in both. A repeated id replaces these entries while the earlier view stays
               // attached to the container.
               adView.views.put(id, adImageView);

               FriendlyObstructionPurpose purpose = FriendlyObstructionPurpose.VIDEO_CONTROLS;
            }
         }

         default -> {

            // Removes an image view that action 6 created.
            AdView adView = this.adView;

            if (adView.accepts(message)) {

               /* Unpack the view element data */
               int id = message.params
               .getInt("id");

               // Both removals run before the null check, so if only one map held the id, that
               // entry is still dropped while the view stays in the layout.
               View view = adView.views.remove(id);
               AdImageView adImageView = adView.imageViews.remove(id);

               if ((view == null) || (adImageView == null)) {

                  AdLogger adLogger = AdSdk.controller().logger();

                  // The warning carries the message type and the id that was not found.
                  adLogger.warn(message.type, Strings
                  .concat("", id));
               } else {

                  /* Remove the ImageView from the AdView */
                  adView.removeView(adImageView);
               }
            }
         }

         // Three kinds share this branch: an editable field, a plain text view and a button.
         // editableFlags records which map the id went into, so that action 5 can find it again.
         case 4 -> {

            AdView adView = this.adView;

            if (adView.accepts(message)) {

               /* Assign TextView message handler callbacks */
               TextCommand command;
               ArrayList<MessageListener> listeners;
               BridgeParams bridgeParams = message.params;
               int id = bridgeParams.getInt("id");

               if (b_2.q(bridgeParams, "editable")) {
                  /* Unpack the view element data */
                  AdEditText adEditText = new AdEditText(adView.context);

                  adEditText.viewId = id;
                  adEditText.container = adView;
                  adEditText.adSessionId = message.params
                  .getString("ad_session_id");
                  adEditText.posX = message.params
                  .getInt("x");
                  adEditText.posY = message.params
                  .getInt("y");
                  adEditText.width = message.params
                  .getInt("width");
                  adEditText.height = message.params
                  .getInt("height");
                  adEditText.fontFamily = message.params
                  .getInt("font_family");
                  adEditText.fontStyle = message.params
                  .getInt("font_style");
                  adEditText.fontSize = message.params
                  .getInt("font_size");
                  adEditText.backgroundColor = message.params
                  .getString("background_color");
                  adEditText.fontColor = message.params
                  .getString("font_color");
                  adEditText.text = message.params
                  .getString("text");
                  adEditText.alignX = message.params
                  .getInt("align_x");
                  adEditText.alignY = message.params
                  .getInt("align_y");

                  adEditText.setVisibility(View.INVISIBLE);

                  FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                     (adEditText.width, adEditText.height);

                  layoutParams.setMargins(adEditText.posX, adEditText.posY, 0, 0);
                  layoutParams.gravity = Gravity.NO_GRAVITY;

                  adView.addView(adEditText, layoutParams);

                  /* Apply the font family */
                  switch (adEditText.fontFamily) {
                     // Codes outside 0 to 3 leave the widget's own typeface in place.
                     case 0 -> adEditText.setTypeface(Typeface.DEFAULT);
                     case 1 -> adEditText.setTypeface(Typeface.SERIF);
                     case 2 -> adEditText.setTypeface(Typeface.SANS_SERIF);
                     case 3 -> adEditText.setTypeface(Typeface.MONOSPACE);
                  }

                  /* Apply the font style */
                  switch (adEditText.fontStyle) {
                     // Style is applied after the family because it derives a typeface from the
                     // current one; in the reverse order the family switch would discard the
                     // style. Unknown codes keep the current style.
                     case 0 -> adEditText.setTypeface(adEditText.getTypeface(), Typeface.NORMAL);
                     case 1 -> adEditText.setTypeface(adEditText.getTypeface(), Typeface.BOLD);
                     case 2 -> adEditText.setTypeface(adEditText.getTypeface(), Typeface.ITALIC);
                     case 3 -> adEditText.setTypeface(adEditText.getTypeface(), Typeface.BOLD_ITALIC);
                  }

                  adEditText.setText(adEditText.text);
                  // TextView.setTextSize(float) reads the value in scaled pixels, so the size
                  // follows the user's font scale.
                  adEditText.setTextSize(adEditText.fontSize);
                  // toGravity is called once with alignX and true and once with alignY and false,
                  // and the two results are OR-ed into a single gravity value.
                  adEditText.setGravity(AdEditText.toGravity(adEditText.alignX, true)
                     | AdEditText.toGravity(adEditText.alignY, false));

                  // An empty color string skips parsing and keeps the widget's default background
                  // or text color.
                  if (!adEditText.backgroundColor.equals(""))
                     adEditText.setBackgroundColor(UiUtils.parseColor(adEditText.backgroundColor));

                  if (!adEditText.fontColor.equals(""))
                     adEditText.setTextColor(UiUtils.parseColor(adEditText.fontColor));

                  listeners = adView.listeners;

                  // The codes given to TextCommand do not follow registration order: align,
                  // registered last, gets 0, while set_visible through set_text get 1 to 9.
                  AdSdk.addListener("TextView.set_visible", command = new TextCommand(adEditText, 1));
                  listeners.add(command);

                  AdSdk.addListener("TextView.set_bounds", command = new TextCommand(adEditText, 2));
                  listeners.add(command);

                  AdSdk.addListener("TextView.set_font_color", command = new TextCommand(adEditText, 3));
                  listeners.add(command);

                  AdSdk.addListener("TextView.set_background_color", command = new TextCommand(adEditText, 4));
                  listeners.add(command);

                  AdSdk.addListener("TextView.set_typeface", command = new TextCommand(adEditText, 5));
                  listeners.add(command);

                  AdSdk.addListener("TextView.set_font_size", command = new TextCommand(adEditText, 6));
                  listeners.add(command);

                  AdSdk.addListener("TextView.set_font_style", command = new TextCommand(adEditText, 7));
                  listeners.add(command);

                  AdSdk.addListener("TextView.get_text", command = new TextCommand(adEditText, 8));
                  listeners.add(command);

                  AdSdk.addListener("TextView.set_text", command = new TextCommand(adEditText, 9));
                  listeners.add(command);

                  AdSdk.addListener("TextView.align", command = new TextCommand(adEditText, 0));
                  listeners.add(command);

                  /* Add the message handler names to the list to unregister */
                  adView.listenerNames.add("TextView.set_visible");
                  adView.listenerNames.add("TextView.set_bounds");
                  adView.listenerNames.add("TextView.set_font_color");
                  adView.listenerNames.add("TextView.set_background_color");
                  adView.listenerNames.add("TextView.set_typeface");
                  adView.listenerNames.add("TextView.set_font_size");
                  adView.listenerNames.add("TextView.set_font_style");
                  adView.listenerNames.add("TextView.get_text");
                  adView.listenerNames.add("TextView.set_text");
                  adView.listenerNames.add("TextView.align");

                  // A true flag sends the removal branch to editableViews instead of textViews.
                  adView.editableViews.put(id, adEditText);
                  adView.views.put(id, adEditText);
                  adView.editableFlags.put(id, true);
               }
               else if (!b_2.q(bridgeParams, "button")) {
                  /* Unpack the view element data */
                  AdButton adButton = new AdButton(adView.context);

                  // The AdButton is given the whole message before build() runs, and no listeners
                  // are registered for it in this method.
                  adButton.viewId = id;
                  adButton.message = message;
                  adButton.container = adView;

                  adButton.build();

                  /* Add the TextView to the list of views */
                  adView.textViews.put(id, adButton);
                  adView.views.put(id, adButton);
                  adView.editableFlags.put(id, false);
               }
               else /* Button */ {
                  // Buttons differ from plain text only in being constructed with the
                  // device-default button style; the setup and map entries are the same.
                  AdButton adButton = new AdButton(adView.context
                     , null, android.R.style.Widget_DeviceDefault_Button);

                  adButton.viewId = id;
                  adButton.message = message;
                  adButton.container = adView;

                  adButton.build();

                  adView.textViews.put(id, adButton);
                  adView.views.put(id, adButton);
                  adView.editableFlags.put(id, false);
               }

               FriendlyObstructionPurpose purpose = FriendlyObstructionPurpose.VIDEO_CONTROLS;
            }
         }

         case 5 -> {

            if (this.adView.accepts(message)) {

               /* Unpack the view element data */
               int id = message.params
               .getInt("id");

               TextView textView;
               // The flag is removed along with the view. Boolean.TRUE.equals treats a missing
               // flag as false, so an unknown id is looked up in textViews, finds nothing and is
               // logged.
               View view = this.adView.views.remove(id);

               /* Take it from the editable views' map, otherwise from the other text views' map */
               if (Boolean.TRUE.equals(this.adView.editableFlags.remove(id)))
                  textView = this.adView.editableViews.remove(id);
               else
                  textView = this.adView.textViews.remove(id);

               if ((view == null) || (textView == null)) {

                  AdLogger adLogger = AdSdk.controller().logger();

                  adLogger.warn(message.type, Strings
                  .concat("", id));
               } else {

                  /* Remove the TextView or EditText from the AdView */
                  this.adView.removeView(textView);
               }
            }
         }

         // Builds a video view with its own paints, rect, info object and single-thread executor.
         // The view serves as its own SurfaceTextureListener, and a MediaPlayer is prepared
         // asynchronously from the given file or URL.
         case 0 -> {

            AdView adView = this.adView;

            if (adView.accepts(message)) {

               int id = message.params
               .getInt("id");

               AdVideoView adVideoView = new AdVideoView(adView.context);

               /* Set properties */
               adVideoView.active = true;
               adVideoView.paint = new Paint();
               adVideoView.antiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
               adVideoView.rect = new RectF();
               adVideoView.info = new BridgeParams();
               // This executor belongs to the view and is shut down by action 1.
               adVideoView.executor = Executors.newSingleThreadExecutor();
               adVideoView.container = adView;
               adVideoView.viewId = id;
               adVideoView.setSurfaceTextureListener(adVideoView);
               adVideoView.adSessionId = message.params
               .getString("ad_session_id");
               adVideoView.posX = message.params
               .getInt("x");
               adVideoView.posY = message.params
               .getInt("y");
               adVideoView.width = message.params
               .getInt("width");
               adVideoView.height = message.params
               .getInt("height");
               adVideoView.timerEnabled = b_2.q(message.params, "enable_timer");
               adVideoView.progressEnabled = b_2.q(message.params, "enable_progress");
               adVideoView.filePath = message.params
               .getString("filepath");
               adVideoView.videoWidth = message.params
               .getInt("video_width");

               adVideoView.videoHeight = message.params
               .getInt("video_height");

               AdSdk.controller()
               .scaleHelper();

               // Density is stored on the view and sizes the spinner below.
               adVideoView.density = ScaleHelper.getDensity();

               Y0_2.n(0, 3, "Original video dimensions = " + adVideoView.videoWidth + "x" + adVideoView.videoHeight, true);

               adVideoView.setVisibility(View.INVISIBLE);

               FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams
                  (adVideoView.width, adVideoView.height);

               containerParams.setMargins(adVideoView.posX, adVideoView.posY, 0, 0);
               containerParams.gravity = Gravity.NO_GRAVITY;

               adView.addView(adVideoView, containerParams);

               /* Add a progress spinning wheel to the container */
               if (adVideoView.progressEnabled) {

                  ProgressBar progressBar;
                  Context appContext = AdSdk.applicationContext;

                  if (appContext != null) {
                     // The spinner is 100 density-independent pixels square (200 px at density 2)
                     // and is centered in the whole container, not within the video's bounds.
                     // Without an application context, no spinner is made and progressBar stays
                     // unset.
                     adView.addView(progressBar = new ProgressBar(appContext)
                        , new FrameLayout.LayoutParams((int) (100.0f * adVideoView.density)
                           , (int) (100.0f * adVideoView.density)
                           , Gravity.CENTER
                        )
                     );

                     /* Assign it to the AdVideoView ref */
                     adVideoView.progressBar = progressBar;
                  }
               }

               /* Create and prepare a MediaPlayer to use with the view */
               adVideoView.mediaPlayer = new MediaPlayer();
               // prepared stays false until preparation finishes. prepareAsync returns at once,
               // and the outcome arrives through the listeners set on the view.
               adVideoView.prepared = false;

               try {

                  // Any path starting with http, which includes https, is passed to the player as
                  // a URL and marks the view as streaming; every other path is opened as a local
                  // file.
                  if (!adVideoView.filePath.startsWith("http")) {
                     // The stream closes when this block ends; MediaPlayer allows closing the
                     // descriptor as soon as setDataSource returns.
                     try (FileInputStream fileInputStream = new FileInputStream(adVideoView.filePath)) {
                        adVideoView.mediaPlayer.setDataSource(fileInputStream.getFD());
                     }
                  } else {
                     adVideoView.streaming = true;
                     adVideoView.mediaPlayer.setDataSource(adVideoView.filePath);
                  }

                  // The view is its own error, prepared and completion listener, and all three are
                  // set before prepareAsync so that no callback arrives unhandled.
                  adVideoView.mediaPlayer.setOnErrorListener(adVideoView);
                  adVideoView.mediaPlayer.setOnPreparedListener(adVideoView);
                  adVideoView.mediaPlayer.setOnCompletionListener(adVideoView);
                  adVideoView.mediaPlayer.prepareAsync();
               }
               catch (IOException ex) {

                  // A failed open or data-source call is sent to the error log and the view is
                  // notified. The view stays attached, and its listeners are still registered
                  // below.
                  String errorMessage = "Failed to create/prepare MediaPlayer: " + ex.toString();

                  AdSdk.controller()
                  .errorLog()
                  .report(0, 0, errorMessage, false);

                  adVideoView.notifyFailure();
               }

               /* Add the AdVideoView handler callbacks */
               ArrayList<MessageListener> listeners = adView.listeners;
               VideoCommand command;

               // VideoCommand codes follow registration order, 0 to 5 from play to set_volume.
               AdSdk.addListener("VideoView.play", command = new VideoCommand(adVideoView, 0));
               listeners.add(command);

               AdSdk.addListener("VideoView.set_bounds", command = new VideoCommand(adVideoView, 1));
               listeners.add(command);

               AdSdk.addListener("VideoView.set_visible", command = new VideoCommand(adVideoView, 2));
               listeners.add(command);

               AdSdk.addListener("VideoView.pause", command = new VideoCommand(adVideoView, 3));
               listeners.add(command);

               AdSdk.addListener("VideoView.seek_to_time", command = new VideoCommand(adVideoView, 4));
               listeners.add(command);

               AdSdk.addListener("VideoView.set_volume", command = new VideoCommand(adVideoView, 5));
               listeners.add(command);

               /* Add the message handler names to the list to unregister */
               adView.listenerNames.add("VideoView.play");
               adView.listenerNames.add("VideoView.set_bounds");
               adView.listenerNames.add("VideoView.set_visible");
               adView.listenerNames.add("VideoView.pause");
               adView.listenerNames.add("VideoView.seek_to_time");
               adView.listenerNames.add("VideoView.set_volume");

               /* Add the associations to the maps */
               adView.videoViews.put(id, adVideoView);
               adView.views.put(id, adVideoView);

               FriendlyObstructionPurpose purpose = FriendlyObstructionPurpose.VIDEO_CONTROLS;
            }
         }

         // Tears down a video view that action 0 created.
         case 1 -> {

            AdView adView = this.adView;

            if (adView.accepts(message)) {

               /* Unpack the view element data */
               int id = message.params
               .getInt("id");

               // Both maps lose the id before the check; if either lacked it, the method warns and
               // returns without detaching anything.
               View view = adView.views.remove(id);
               AdVideoView adVideoView = adView.videoViews.remove(id);

               if ((view == null) || (adVideoView == null)) {

                  AdLogger adLogger = AdSdk.controller().logger();

                  adLogger.warn(message.type, Strings
                  .concat("", id));

                  return;
               }

               /* Tear down the player first */
               if (adVideoView.mediaPlayer != null) {
                  // The player is destroyed before the view leaves the layout; a view whose
                  // mediaPlayer is already null skips this step.
                  adVideoView.destroy();
               }

               // With a surface texture still held, only a flag is set here, and this method does
               // not release the surface itself. The executor shutdown that follows lets already
               // queued tasks finish but accepts no new ones.
               if (adVideoView.surfaceTexture != null)
                  adVideoView.releaseSurface = true;

               /* Shut down the executor */
               adVideoView.executor.shutdown();

               /* Remove the AdVideoView from the AdView */
               adView.removeView(adVideoView);
            }
         }

         // Actions 2 and 3 only check acceptance on the calling thread, then post this object and
         // the message to the UI thread in a TaskRunnable tagged 22 or 23. The other branches
         // change views directly on whatever thread calls onMessage.
         case 2 -> {

            if (this.adView.accepts(message))
               UiUtils.runOnUiThread(new TaskRunnable(22, this, message));
         }

         case 3 -> {

            if (this.adView.accepts(message))
               UiUtils.runOnUiThread(new TaskRunnable(23, this, message));
         }
      }
   }
}
