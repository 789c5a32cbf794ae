package app.ui.listener;

/**
 * Told when another category of a category row has been selected.
 */
public interface OnCategoryListener {
    void onSelected();
}
