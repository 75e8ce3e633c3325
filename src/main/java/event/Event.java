package event;

/**
 * An event handed to a BridgeHandler.
 */
public class Event {
}
