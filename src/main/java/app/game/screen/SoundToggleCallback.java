/*
 * Counterpart of MusicToggleCallback for sound: flips the GameSettings sound flag, then reads it
 * back to give the stage's startButton frames 2-3 when sound is on and 4-5 when it is off.
 */
package app.game.screen;

import app.config.GameSettings;
import app.dialog.widget.Callback;

final class SoundToggleCallback implements Callback {
      final GameStage stage;

   SoundToggleCallback(GameStage stage) {
      this.stage = stage;
   }

   @Override
   public final Object onResult(Object result) {
      GameSettings.getInstance().toggleSound();
      if(GameSettings.getInstance().soundOn) {
         this.stage.startButton.setAnimation("mo/m002.mo", 2, 3);
      } else {
         this.stage.startButton.setAnimation("mo/m002.mo", 4, 5);
      }

      return null;
   }
}
