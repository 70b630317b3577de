/*
 * Checks the board's rules on boards laid out with arrange, so the results do not depend on the
 * random deal. Each test starts a game, sets the types, taps cells and settles. It then checks the
 * score, the text from types(), the state number and the item counts. untilResult waits up to 20 s
 * for state 6, then runs 2.5 s more before the result screen is tapped.
 */
package app.game.screen;

import app.pay.goods.PetSprite;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The board's rules on arranged boards: groups, gravity, a missed target, undo and the item modes. */
public class BoardRulesTest extends BoardCase {
   /**
    * The exact prompt text that both give-up taps on the result screen are expected to show
    * through dialog().
    */
   private static final String GIVE_UP = "要放弃当前进度重新开始游戏吗？";

   private void untilResult() {
      long end = System.currentTimeMillis() + 20000;
      while (state() != 6 && System.currentTimeMillis() < end) {
         device.run(50);
      }
      device.run(2500);
   }

   @Test
   public void wildcardJoinsAnyGroupThenAMissedTargetOffersGiveUpAndRevive() {
      startGame();
      // A checkerboard of types 1 and 2, with type 6 at the top-right cell (9, 9).
      arrange((r, c) -> r == 9 && c == 9 ? 6 : 1 + (r + c) % 2);
      device.run(500);
      // No two neighbours match, but the wildcard keeps a move open.
      assertEquals(1, state());
      tapBlock(9, 8);
      tapBlock(9, 8);
      device.run(300);
      // (9,8), the wildcard, and (8,9) of (9,8)'s type beyond it.
      assertEquals(45, score());
      // The top row keeps its first eight blocks, and row 8 loses only its last cell, (8, 9).
      assertTrue(types().startsWith("21212121..\n121212121.\n"));
      untilResult();
      // 97 blocks are left and no bonus is given, so the level target was missed.
      assertEquals(97, (int) get(board, "remainingCount"));
      assertEquals(0, (int) get(board, "bonus"));
      device.tap(240, 668);
      assertEquals(GIVE_UP, dialog());
      // (362, 405) closes the prompt, and the result screen stays.
      device.tap(362, 405);
      assertNull(dialog());
      device.tap(420, 186);
      assertEquals(GIVE_UP, dialog());
      device.tap(362, 405);
      // With the target missed, (240, 598) offers a revive purchase. Answering at (118, 405)
      // closes that prompt and the board stays in state 6.
      device.tap(240, 598);
      assertEquals("购买道具[原地复活]", dialog());
      device.tap(118, 405);
      assertNull(dialog());
      assertEquals(6, state());
      device.tap(240, 668);
      // This time the give-up prompt is answered at (118, 405), which goes back to the title.
      device.tap(118, 405);
      title();
   }

   @Test
   public void clearedBlocksFallAndEmptyColumnsClose() {
      startGame();
      // Columns 0 and 1 are all type 3, (3, 5) and (3, 6) are a pair of type 4, and the rest is a
      // checkerboard of 1 and 2.
      arrange((r, c) -> c < 2 ? 3 : r == 3 && (c == 5 || c == 6) ? 4 : 1 + (r + c) % 2);
      String[] before = types().split("\n");
      // Clearing the pair scores 5 times 2 squared, 20.
      clear(3, 5);
      assertEquals(20, score());
      String[] fallen = types().split("\n");
      for (int line = 0; line < 10; line++) {
         // In columns 5 and 6, each line down to row 3's line now holds the line above it. The top
         // line is empty, and rows 2 to 0 are unchanged.
         String above = line == 0 ? ".." : before[line - 1].substring(5, 7);
         assertEquals(line < 7 ? above : before[line].substring(5, 7), fallen[line].substring(5, 7));
      }
      // The 20 type-3 blocks of columns 0 and 1 score 5 times 20 squared, 2000, and leave both
      // columns empty.
      clear(0, 0);
      assertEquals(20 + 5 * 20 * 20, score());
      String[] closed = types().split("\n");
      for (int line = 0; line < 10; line++) {
         // The remaining columns move two to the left, and the two rightmost columns are empty.
         assertEquals(fallen[line].substring(2) + "..", closed[line]);
      }
      device.run(1500);
      for (int r = 0; r < 10; r++) {
         for (int c = 0; c < 10; c++) {
            PetSprite p = block(r, c);
            // Once the slide ends, each visible block's row and column match its cell, and its
            // position is x 44c and y 398 - 42r.
            assertTrue(!p.isVisible() || p.row == r && p.column == c && p.x == 44 * c && p.y == 398 - 42 * r);
         }
      }
   }

   @Test
   public void undoRestoresScoreAndBlocksForAtMostEightSteps() {
      startGame();
      // Pairs side by side, no two pairs alike where they touch.
      arrange((r, c) -> (c / 2 + r) % 5 + 1);
      // Nine uses, so the eight-step limit is reached before the item runs out.
      board.item1Count = 9;
      clear(9, 0);
      String first = types();
      for (int k = 1; k < 9; k++) {
         // k from 1 to 4 clears columns 2, 4, 6 and 8 of row 9, and k from 5 to 8 clears columns
         // 0, 2, 4 and 6 of row 8. That makes nine pairs and 180 points.
         clear(k < 5 ? 9 : 8, 2 * (k % 5));
      }
      assertEquals(180, score());
      for (int k = 0; k < 8; k++) {
         press("thirdButton");
      }
      // Eight undos take back the last eight clears, leaving the first clear's 20 points and
      // board, with one use spent per step.
      assertEquals(20, score());
      assertEquals(first, types());
      assertEquals(1, board.item1Count);
      press("thirdButton");
      assertEquals("不能反悔了！", dialog());
      assertEquals(20, score());
      assertEquals(1, board.item1Count);
      // Back closes the refusal. The board still plays, and the pair at (9, 2) adds 20.
      device.key(android.view.KeyEvent.KEYCODE_BACK);
      device.run(500);
      clear(9, 2);
      assertEquals(40, score());
   }

   @Test
   public void choosingAnItemAgainTurnsItOffAndItemsStayOnTheBoard() {
      startGame();
      // A column of 5 alike over a checkerboard, and a pair that keeps a move open.
      arrange((r, c) -> c == 5 && r >= 5 ? 3 : r == 9 && c < 2 ? 4 : 1 + (r + c) % 2);
      // Choosing the fourth item twice leaves mode 0, so the tap below only selects: no type
      // changes and no item is spent.
      press("fourthButton");
      press("fourthButton");
      assertEquals(0, board.mode);
      tapBlock(0, 0);
      assertEquals(1, block(0, 0).type);
      assertEquals(1, board.item2Count);
      clear(5, 5);
      // The column of five scores 5 times 5 squared, 125, and empties rows 5 to 9 of column 5.
      assertEquals(125, score());
      // Refill: at most 3 blocks a column, in the tapped column and its neighbours only.
      press("fifthButton");
      tapBlock(0, 5);
      settle();
      // 98 visible: three of the five cells are back, and rows 9 and 8 of column 5 stay empty.
      assertEquals(98, visible());
      assertTrue(types().matches("(\\d{5}\\.\\d{4}\n){2}(\\d{10}\n){8}"));
      // Bomb at a corner: only the 2 by 2 part of its square that lies on the board.
      press("seventhButton");
      tapBlock(0, 9);
      settle();
      // Four blocks around (0, 9) go. The blocks above them fall, so the gaps show at the top of
      // columns 8 and 9.
      assertEquals(94, visible());
      assertTrue(types().matches("(\\d{5}\\.\\d\\d\\.\\.\n){2}(\\d{10}\n){8}"));
   }
}
