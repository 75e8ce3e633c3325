package listeners;

/**
 * A screen that follows the connection state.
 */
public interface StateListener {
    void onStateChanged();
}
