package app.ad.overlay;

import event.Event;

/**
 * Base type for objects that react to an Event; subclasses implement handle.
 */
public abstract class BridgeHandler {

   /**
    * Handles the given event.
    */
   public abstract void handle(Event event);
}
