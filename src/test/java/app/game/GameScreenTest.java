/*
 * Plays the game screen through the GameCase harness: device taps, presses keys and runs time, and
 * get looks up fields by name. The tests check the pause dialog's continue and quit paths. They
 * also check the HUD's first two buttons, which open the menu and shop panels and return to
 * mState_1001 when closed. The last test checks that the looping music follows the activity's
 * pause and resume.
 */
package app.game;

import app.common.ui.SoundManager;
import app.dialog.Button;
import app.dialog.DialogManager;
import app.game.screen.CreditsPanel;
import app.game.screen.DimmedScreen;
import app.game.screen.GameStage;
import app.scene.StartScene;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import host.GameCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class GameScreenTest extends GameCase {
   @Test
   public void pauseQuitAndContinue() {
      GameScreen game = play();
      device.run(300);
      device.key(KeyEvent.KEYCODE_BACK);
      GameStage pause = get(game, "dialog");
      assertTrue(pause.isActive());

      // Continue.
      device.tap(240, 544);
      assertFalse(pause.isActive());
      assertFalse(game.board.paused);

      // Quit asks first; keeping the game closes only the prompt.
      device.key(KeyEvent.KEYCODE_BACK);
      device.tap(240, 468);
      assertTrue(DialogManager.getInstance().core.isActive());
      tapDialog(true);
      assertFalse(DialogManager.getInstance().core.isActive());
      assertSame(game, current());
      tapDialog(false);
      // Quit is tapped again, and this time answering false leaves the game; StartScene must
      // appear within 2000 ms.
      device.tap(240, 468);
      tapDialog(false);
      until(StartScene.class, 2000);
   }

   @Test
   public void hudMenuButtonsOpenAndCloseTheirPanels() {
      GameScreen game = play();
      device.run(300);
      ((Button) get(game.hud, "firstButton")).fire();
      device.run(100);
      // The first HUD button moves the state to mState_1006 while the menu panel shows.
      assertEquals(GameState.mState_1006, get(game, "state"));
      assertTrue(((DimmedScreen) get(game, "menuPanel")).isActive());
      // The menu panel's close button art has a hidden name: the button has no size, at 0,0.
      device.tap(0, 0);
      device.run(100);
      assertEquals(GameState.mState_1001, get(game, "state"));
      assertFalse(((DimmedScreen) get(game, "menuPanel")).isActive());

      ((Button) get(game.hud, "secondButton")).fire();
      device.run(100);
      assertEquals(GameState.mState_1007, get(game, "state"));
      assertTrue(((CreditsPanel) get(game, "shopPanel")).isActive());
      // Closing the second button's panel at (352, 759) returns the state to mState_1001.
      device.tap(352, 759);
      device.run(100);
      assertEquals(GameState.mState_1001, get(game, "state"));
   }

   @Test
   public void musicLoopsInPlayAndFollowsTheActivity() {
      play();
      device.run(300);
      MediaPlayer music = SoundManager.getInstance().mediaPlayer;
      assertTrue(music.isPlaying());
      assertTrue(music.isLooping());
      // Pausing the activity through controller must stop the music, and resuming must restart it.
      controller.pause();
      assertFalse(music.isPlaying());
      controller.resume();
      assertTrue(music.isPlaying());
   }
}
