package app.ui.listener;

/**
 * A quantity row's count changed: the row's position and the new count.
 */
public interface CartNumListener {
    void onNumChanged(int position, int num);
}
