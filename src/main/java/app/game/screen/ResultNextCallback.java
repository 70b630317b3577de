/*
 * Bound to one BoardScreen at construction; displayedScore and targetScore are read when the
 * callback runs, so the check uses the values current at that moment.
 */
package app.game.screen;

import app.dialog.widget.Callback;

/**
 * {@link app.dialog.widget.Callback} that finishes the level once the target
 * score is reached and otherwise shows the give-up dialog.
 */
final class ResultNextCallback
implements Callback {

    final BoardScreen screen;

    ResultNextCallback(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public final Object onResult(Object value) {
        // Finish the level if the target score is reached, otherwise show the give-up dialog
        if (this.screen.displayedScore >= this.screen.targetScore) {
            // The score comparison is inclusive: displayedScore equal to targetScore finishes the
            // level through the static finishLevel.
            BoardScreen.finishLevel(this.screen);
        } else {
            // Example: displayedScore 900 against targetScore 1000 leaves the level unfinished and
            // shows the give-up dialog.
            this.screen.showGiveUpDialog();
        }

        return null;
    }
}
