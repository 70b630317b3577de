/*
 * Bound to one GameStage: the GameSettings singleton flips its music flag, and that stage's
 * backButton is then given the frame range of m002.mo that matches the new value, so icon and
 * setting agree after each call.
 */
package app.game.screen;

import app.config.GameSettings;
import app.dialog.widget.Callback;

/**
 * {@link app.dialog.widget.Callback} that toggles {@link GameSettings#musicOn} and
 * switches the screen's button animation to match the new state.
 */
final class MusicToggleCallback
implements Callback {

    final GameStage screen;

    MusicToggleCallback(GameStage screen) {
        this.screen = screen;
    }

    @Override
    public final Object onResult(Object value) {
        // Toggle global musicOn flag
        GameSettings.getInstance().toggleMusic();

        // The flag is read after toggling, so frames 6-7 show when music is now on and frames 8-9
        // when it is off.
        if (GameSettings.getInstance().musicOn) {
            // Both branches load the same .mo file; only the frame range differs.
            this.screen.backButton.setAnimation("mo/m002.mo", 6, 7);
        } else {
            this.screen.backButton.setAnimation("mo/m002.mo", 8, 9);
        }

        return null; // no result propagated upward
    }
}
