package app.ui.listener;

/**
 * Callback with two notification methods.
 */
public interface ActionListener {

    /**
     * Both methods return void, so a listener cannot report back or veto.
     */
    void onLoadFailed();

    void onLoaded();
}
