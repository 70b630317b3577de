/*
 * Tests a started game on its random deal. It covers the start screen's level, target and stored
 * counts, clearing with two taps, and the level end with its bonus and blinking. It also uses each
 * item once. Values are planted in the game_data preferences before a launch or a game start, and
 * read back later to check what the game wrote. As the deal is random, the clearing test searches
 * the board for a lone block and a grouped one before tapping. checkPops runs on every 1 ms step
 * of the level end, so each block is checked as soon as it disappears.
 */
package app.game.screen;

import app.pay.goods.EffectAnim;
import app.pay.goods.GameConfig;
import app.pay.goods.PetSprite;

import android.graphics.Color;
import android.view.KeyEvent;

import org.junit.Test;

import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 8-11 on the random board that a started game deals. */
public class GameJobsTest extends BoardCase {
   @Test
   public void startShowsLevelOneWithTargetMaxScoreAndItemCounts() throws Exception {
      // Item counts are read when the app starts, the max score when a game starts.
      prefs("game_data").edit().putInt("mItem1Count", 11).putInt("mItem2Count", 12).putInt("mItem3Count", 13)
            .putInt("mItem4Count", 14).putInt("mItem5Count", 15).commit();
      launch();
      title();
      prefs("game_data").edit().putInt("mMaxScore", 4321).commit();
      // (240, 445) starts a game. The loading screen is taken 100 ms later, then the game screen
      // is awaited for up to 10 s.
      device.tap(240, 445);
      device.run(100);
      LoadingScreen loading = (LoadingScreen) current();
      game = until(app.game.GameScreen.class, 10000);
      board = game.board;
      // The loading counter must have reached 100 before the game screen takes over.
      assertEquals(100, (int) get(loading, "loading"));
      assertEquals(1, (int) get(game.hud, "level"));
      assertEquals(1000, (int) get(game.hud, "bonus"));
      assertEquals(0, (int) get(game.hud, "stage"));
      assertEquals(4321, GameConfig.getInstance().getMaxScore());
      for (int i = 1; i <= 5; i++) {
         // item1Count to item5Count come back as 11 to 15, the values planted before launch.
         assertEquals(10 + i, (int) get(board, "item" + i + "Count"));
      }
      assertTrue(board.helpDialog.isActive());
      // Closing the help dialog at (426, 172) brings in the full board of 100.
      device.tap(426, 172);
      device.run(1500);
      assertEquals(100, visible());
   }

   @Test
   public void tappingAGroupTwiceClearsItAndALoneBlockDoesNothing() {
      startGame();
      int lone = -1, group = -1;
      // Each cell is checked against its four neighbours, and the last lone cell and the last
      // paired cell in scan order are kept.
      for (int i = 0; i < 100; i++) {
         PetSprite p = block(i / 10, i % 10);
         boolean paired = false;
         for (int[] d : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
            int r = p.row + d[0], c = p.column + d[1];
            paired |= r >= 0 && r < 10 && c >= 0 && c < 10 && block(r, c).type == p.type;
         }
         if (paired) {
            group = i;
         } else {
            lone = i;
         }
      }
      String before = types();
      tapBlock(lone / 10, lone % 10);
      // Two taps on a lone block change nothing and score nothing.
      tapBlock(lone / 10, lone % 10);
      device.run(300);
      assertEquals(before, types());
      assertEquals(0, score());

      tapBlock(group / 10, group % 10);
      // n counts the blocks that the first tap highlights, which must include the tapped block and
      // at least one other.
      int n = 0;
      for (int i = 0; i < 100; i++) {
         n += block(i / 10, i % 10).selected ? 1 : 0;
      }
      assertTrue(n > 1 && block(group / 10, group % 10).selected);
      tapBlock(group / 10, group % 10);
      settle();
      // The clear scores 5 times n squared: a group of 3 gives 45.
      assertEquals(5 * n * n, score());
      assertEquals(100 - n, visible());
      // Blocks rest from row 0 up, and columns from the left, with no gaps.
      String[] rows = types().split("\n");
      // Any empty cell must have an empty cell above it. An empty bottom cell must have an empty
      // cell to its right, so columns close from the left.
      for (int r = 0; r < 9; r++) {
         for (int c = 0; c < 10; c++) {
            boolean empty = rows[9 - r].charAt(c) == '.';
            assertTrue(!empty || rows[8 - r].charAt(c) == '.');
            assertTrue(!empty || c == 9 || r > 0 || rows[9].charAt(c + 1) == '.');
         }
      }
      // The new score is already stored as mMaxScore.
      assertEquals(5 * n * n, prefs("game_data").getInt("mMaxScore", 0));
   }

   @Test
   public void clearingUntilNoMoveIsLeftEndsTheLevel() {
      startGame();
      // One group of 97, then three blocks that no move joins: level 1's target is reached.
      arrange((r, c) -> r == 0 && c < 3 ? 2 + c % 2 : 1);
      tapBlock(5, 5);
      tapBlock(5, 5);
      boolean[] popped = new boolean[100];
      long end = System.currentTimeMillis() + 20000;
      // Steps 1 ms at a time so checkPops sees each block as it pops. Real time of 20 s bounds
      // this loop and the next.
      while (state() == 1 && System.currentTimeMillis() < end) {
         device.run(1);
         checkPops(popped);
      }
      assertEquals(2, state());
      assertEquals(3, (int) get(board, "remainingCount"));
      assertEquals(3, visible());
      // Three blocks left earn a bonus of 1820, added to 5 times 97 squared, 47045, for 48865.
      assertEquals(1820, (int) get(board, "bonus"));
      assertEquals(5 * 97 * 97 + 1820, score());
      // The blocks left blink, then pop.
      PetSprite shown = block(0, 0);
      boolean drawn = false, blank = false;
      while (state() < 6 && System.currentTimeMillis() < end) {
         device.run(1);
         checkPops(popped);
         if (state() == 3) {
            // During state 3 the screen pixel at (42 + x, 221 + y) must be seen both lit and
            // black.
            int pixel = device.screen().getPixel(42 + shown.x, 221 + shown.y) & 0xFFFFFF;
            drawn |= pixel != 0;
            blank |= pixel == 0;
         }
      }
      assertTrue(drawn && blank);
      assertEquals(6, state());
      assertEquals(0, visible());
      device.run(3000);
      // Three seconds later, the pixel at (400, 390) must be within 12 of 0x37 in red and of 0x4F
      // in blue.
      int panel = device.screen().getPixel(400, 390);
      assertTrue(Math.abs(Color.red(panel) - 0x37) < 12 && Math.abs(Color.blue(panel) - 0x4F) < 12);
      // The displayed score has counted up to the real one.
      assertEquals(score(), board.displayedScore);
      // Reached: no revive is offered, and OK starts level 2 with its target.
      device.tap(240, 598);
      assertNull(dialog());
      // OK at (240, 668) starts level 2 with target 2000 and a full board, and the score carries
      // over.
      device.tap(240, 668);
      device.run(300);
      assertEquals(2, board.levelNumber);
      assertEquals(2000, board.targetScore);
      assertEquals(2000, (int) get(game.hud, "bonus"));
      assertEquals(2, (int) get(game.hud, "level"));
      assertEquals(1, state());
      assertEquals(100, visible());
      assertEquals(5 * 97 * 97 + 1820, score());
   }

   /** Each block that has just popped has its pop effect running where it stood. */
   private void checkPops(boolean[] popped) {
      // A block is checked once, when it is first seen hidden: some active bubble must sit at its
      // x and 16 below its y.
      for (int i = 0; i < 100; i++) {
         PetSprite p = block(i / 10, i % 10);
         if (!popped[i] && !p.isVisible()) {
            popped[i] = true;
            boolean shown = false;
            for (Object b : (Vector<?>) get(board, "bubbles")) {
               shown |= ((EffectAnim) b).isActive() && (int) get(b, "offsetX") == p.x
                     && (int) get(b, "offsetY") == p.y + 16;
            }
            assertTrue("pop effect for " + p, shown);
         }
      }
   }

   @Test
   public void eachItemActsOnceAndItsCountDrops() {
      startGame();
      // With nothing to take back, the third button is refused and item1Count stays 1.
      press("thirdButton");
      assertEquals("不能反悔了！", dialog());
      assertEquals(1, board.item1Count);
      device.key(KeyEvent.KEYCODE_BACK);

      press("fourthButton");
      tapBlock(5, 5);
      // The fourth item turns (5, 5) into type 6, the wildcard.
      assertEquals(6, block(5, 5).type);
      press("sixthButton");
      // The sixth item removes only the tapped block at (9, 0), the top-left cell.
      tapBlock(9, 0);
      settle();
      assertEquals(99, visible());
      press("seventhButton");
      // The seventh item clears the 3x3 square around (4, 5), nine blocks, and the blocks above
      // fall. That leaves gaps in columns 4 to 6 of the top three rows.
      tapBlock(4, 5);
      settle();
      assertEquals(90, visible());
      String bombed = types();
      assertTrue(bombed.matches("(?s)\\.\\d{3}\\.{3}\\d{3}\n(\\d{4}\\.{3}\\d{3}\n){2}\\d{10}\n.*"));
      press("fifthButton");
      // Refill at (9, 5) fills columns 4 to 6 again, leaving only the (9, 0) gap.
      tapBlock(9, 5);
      settle();
      assertTrue(types().matches("(?s)\\.\\d{9}\n.*") && visible() == 99);
      // Undo takes back only the refill, returning exactly to the bombed board and clearing any
      // item mode.
      press("thirdButton");
      assertEquals(bombed, types());
      assertEquals(0, board.mode);
      // Each item started at 1 and was used once, so each count is 0 on the board and in
      // preferences; the default of 1 makes a missing key fail.
      for (int i = 1; i <= 5; i++) {
         assertEquals(0, (int) get(board, "item" + i + "Count"));
         assertEquals(0, prefs("game_data").getInt("mItem" + i + "Count", 1));
      }
      // With no count left, choosing the fourth item opens the help dialog and sets no mode.
      press("fourthButton");
      assertTrue(board.helpDialog.isActive());
      assertEquals(0, board.mode);
   }
}
