/*
 * Checks the title screen after a launch through GameCase: the loading screen and its logo, the
 * loaded sounds, outlined text drawing, touch mapping on a letterboxed surface, and each title
 * button (settings, ranking, help, friends, website link and back). Most tests wait for StartScene
 * with title(), tap design-space coordinates through GLDevice, then read private fields with get()
 * to see what changed. What must outlive the app, such as sound settings, preferences and the
 * ranking file, is checked across a second launch() or a reopened panel.
 */
package app.scene;

import app.GameView;
import app.common.ui.SoundManager;
import app.common.ui.TextUtils;
import app.config.GameSettings;
import app.dialog.Button;
import app.game.GameScreen;
import app.game.GameState;
import app.game.screen.GameStage;
import app.game.screen.RankingScreen;
import app.gl.SceneRenderer;
import app.loading.LoadingScreen;
import app.pay.goods.GameConfig;
import app.proto.message.RankEntry;
import app.proto.message.RankTable;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.tmgp.petpang.GameMActivity;

import host.GameCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TitleTest extends GameCase {
   @Test
   public void launchShowsLoadingScreenThenTitle() {
      // After 300 ms of frames the loading screen is still current.
      device.run(300);
      assertTrue(current() instanceof LoadingScreen);
      // The orange logo over the light grey background.
      int logo = device.screen().getPixel(150, 300);
      assertTrue(Color.red(logo) > 200 && Color.blue(logo) < 60);
      title();
      HashMap<?, ?> sounds = get(SoundManager.getInstance(), "soundIds");
      // SoundManager's soundIds map must hold 13 entries once the title is current.
      assertEquals(13, sounds.size());
      // Every button is drawn: SETUP comes after START, whose clip is undone at the end of its draw.
      device.frame();
      int setup = device.screen().getPixel(280, 575);
      assertTrue(Color.green(setup) > 100 && Color.red(setup) < 60);
   }

   @Test
   public void outlinedTextIsFilledInItsFillColourOverItsStroke() {
      // The canvas subclass records each drawText call's paint style and colour instead of
      // drawing, so the order of the passes can be checked.
      List<String> passes = new ArrayList<>();
      Canvas canvas = new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)) {
         @Override
         public void drawText(String text, float x, float y, Paint paint) {
            passes.add(paint.getStyle() + " " + Integer.toHexString(paint.getColor()));
         }
      };
      TextUtils.drawOutlinedText(canvas, new Paint(), "Rank", 0, 0, Color.WHITE, 20, Color.BLACK, Paint.Align.CENTER);
      TextUtils.drawLabel(canvas, new Paint(), "fps", Paint.Align.LEFT, 20);
      // Each call draws twice: FILL_AND_STROKE in the stroke colour (ff000000) first, then FILL in
      // the fill colour (ffffffff) on top; drawLabel yields the same pair, so it uses black and
      // white too.
      assertEquals(List.of("FILL_AND_STROKE ff000000", "FILL ffffffff", "FILL_AND_STROKE ff000000", "FILL ffffffff"),
            passes);
   }

   @Test
   public void letterboxedTouchesLandWhereTheDesignSpaceIsShown() {
      title();
      // 720x1280 shows 480x800 at 1.5 times, with 40 px bands above and below.
      SceneRenderer renderer = new SceneRenderer(get(GameMActivity.class, "gameEngine"), 720, 1280);
      MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 360, 640, 0);
      renderer.onTouch(event, 0);
      // onTouch rewrites the event in place: x is 360 / 1.5 = 240 and y is (640 − 40) / 1.5 = 400.
      assertEquals(240, event.getX(), 0.01);
      assertEquals(400, event.getY(), 0.01);
   }

   @Test
   public void settingsPanelTogglesAndKeepsSoundAndMusic() throws Exception {
      StartScene title = title();
      // 340,552 opens the settings panel; the next two taps turn sound and music off.
      device.tap(340, 552);
      GameStage panel = get(title, "settingsPanel");
      assertTrue(panel.isActive());
      device.tap(240, 312);
      device.tap(240, 392);
      GameSettings settings = GameSettings.getInstance();
      assertFalse(settings.soundOn);
      assertFalse(settings.musicOn);
      // Defaults of true make a missing key fail, so the false values were really written.
      assertFalse(prefs("game_sound_cfg").getBoolean("mOpenSound", true));
      assertFalse(prefs("game_sound_cfg").getBoolean("mOpenMusic", true));
      // The buttons now show their "off" frames.
      assertEquals(4, (int) get(get(panel, "startButton"), "frameSubIndex"));
      assertEquals(8, (int) get(get(panel, "backButton"), "frameSubIndex"));
      // 240,544 closes the panel.
      device.tap(240, 544);
      assertFalse(panel.isActive());

      // A second launch clears the statics but keeps preferences, so the off settings must come
      // back from storage.
      launch();
      title = title();
      assertFalse(GameSettings.getInstance().soundOn);
      assertFalse(GameSettings.getInstance().musicOn);
      device.tap(340, 552);
      assertEquals(4, (int) get(get(get(title, "settingsPanel"), "startButton"), "frameSubIndex"));
   }

   @Test
   public void rankingBoardIsBuiltSavedAndReadBack() throws Exception {
      // Written before the title appears so the ranking has a known player score to place.
      prefs("game_data").edit().putInt("mMaxScore", 30000).commit();
      StartScene title = title();
      device.tap(96, 650);
      RankingScreen board = get(title, "subDialog");
      assertTrue(board.isActive());
      // The ranking is stored as a protobuf RankTable in a file named after the package name plus
      // a dot, in the app's files directory.
      File saved = RuntimeEnvironment.getApplication().getFileStreamPath(GameSettings.getInstance().packageName + ".");
      List<?> table = RankTable.parseFrom(Files.readAllBytes(saved.toPath())).toBuilder().getEntriesList();
      assertEquals(5000, table.size());
      List<?> rows = get(board, "entries");
      // The board shows 9 of the 5000 stored entries.
      assertEquals(9, rows.size());
      int selected = get(board, "selectedRank");
      for (Object row : rows) {
         RankEntry entry = (RankEntry) row;
         // Exactly the row at selectedRank carries the player's 30000; no other shown row may have
         // that score.
         assertEquals(entry.getRank() == selected, entry.getScore() == 30000);
      }
      device.key(KeyEvent.KEYCODE_BACK);
      assertFalse(board.isActive());

      // Reopened with a lower score, the stored table is read back, not built again.
      long stamp = saved.lastModified();
      GameConfig.getInstance().setMaxScore(0);
      device.tap(96, 650);
      assertEquals(stamp, saved.lastModified());
      board = get(title, "subDialog");
      rows = get(board, "entries");
      RankEntry first = (RankEntry) rows.get(0);
      assertEquals(0, first.getScore());
      // A score of 0 ranks below all 5000 stored entries: the first row shown is rank 5000 with
      // score 0, and that rank is selected.
      assertEquals(5000, first.getRank());
      assertEquals(5000, (int) get(board, "selectedRank"));

      // A score above every stored one shows the top of the table, the player last.
      GameConfig.getInstance().setMaxScore(Integer.MAX_VALUE);
      // Back closes the board so the next tap reopens it with the new score.
      device.key(KeyEvent.KEYCODE_BACK);
      device.tap(96, 650);
      rows = get(get(title, "subDialog"), "entries");
      assertEquals(1, ((RankEntry) rows.get(rows.size() - 2)).getRank());
      assertEquals(Integer.MAX_VALUE, ((RankEntry) rows.get(rows.size() - 1)).getScore());
   }

   @Test
   public void helpPanelOpensAndCloses() {
      StartScene title = title();
      device.tap(140, 552);
      // 140,552 opens help as the title's dialog field.
      assertTrue(((app.game.screen.DimmedScreen) get(title, "dialog")).isActive());
      // Its close button's art has a hidden name, so the button has no size: it sits at 0,0.
      device.tap(0, 0);
      // Closing sets the dialog field to null rather than just deactivating it.
      assertNull(get(title, "dialog"));
   }

   @Test
   public void friendsButtonOpensTheGameScreenMenuPanel() {
      title();
      // 240,650 switches to GameScreen in state mState_1006 with its menu panel up.
      device.tap(240, 650);
      device.run(200);
      assertSame(GameScreen.getInstance(), current());
      assertEquals(GameState.mState_1006, get(GameScreen.getInstance(), "state"));
      assertTrue(((app.game.screen.DimmedScreen) get(GameScreen.getInstance(), "menuPanel")).isActive());
   }

   @Test
   public void websiteLinkStartsViewIntent() {
      title();
      device.tap(80, 784);
      // Robolectric records started activities instead of launching them; the next one is the
      // link's VIEW intent.
      Intent intent = shadowOf(controller.get()).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals("http://studio.example", intent.getDataString());
   }

   @Test
   public void backClosesOneLayerThenExits() {
      StartScene title = title();
      // Back first closes the open settings panel, then the ranking board, without finishing the
      // activity.
      device.tap(340, 552);
      device.key(KeyEvent.KEYCODE_BACK);
      assertFalse(((GameStage) get(title, "settingsPanel")).isActive());
      assertFalse(controller.get().isFinishing());
      device.tap(96, 650);
      device.key(KeyEvent.KEYCODE_BACK);
      assertFalse(((RankingScreen) get(title, "subDialog")).isActive());
      assertFalse(controller.get().isFinishing());

      ExitTrap trap = new ExitTrap();
      // The trap is installed only around the last back press, where the app calls System.exit.
      System.setSecurityManager(trap);
      try {
         device.key(KeyEvent.KEYCODE_BACK);
         device.run(100);
      } finally {
         // Removed in finally so a failed assertion does not leave exits blocked for later tests.
         System.setSecurityManager(null);
      }
      assertTrue(controller.get().isFinishing());
      // The activity finished and exit status 0 was requested.
      assertEquals(Integer.valueOf(0), trap.status);
   }

   /** Catches the exit, which would end the test JVM. */
   static final class ExitTrap extends SecurityManager {
      /**
       * Status of the last System.exit call, null if there was none.
       */
      Integer status;

      @Override
      public void checkExit(int status) {
         this.status = status;
         // Throwing refuses the exit, so the JVM keeps running.
         throw new SecurityException("exit " + status);
      }

      @Override
      public void checkPermission(java.security.Permission permission) {
      }
   }
}
