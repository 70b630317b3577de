package app.game.screen;

import app.pay.goods.GameConfig;
import app.pay.goods.PetSprite;

import android.graphics.Color;
import android.view.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 8-11 on the random board that a started game deals. */
public class GameJobsTest extends BoardCase {
   @Test
   public void startShowsLevelOneWithTargetMaxScoreAndItemCounts() {
      title();
      prefs("game_data").edit().putInt("mMaxScore", 4321).commit();
      device.tap(240, 445);
      device.run(100);
      LoadingScreen loading = (LoadingScreen) current();
      game = until(app.game.GameScreen.class, 10000);
      board = game.hud;
      assertEquals(100, (int) get(loading, "loading"));
      assertEquals(1, (int) get(game.world, "level"));
      assertEquals(1000, (int) get(game.world, "bonus"));
      assertEquals(0, (int) get(game.world, "stage"));
      assertEquals(4321, GameConfig.getInstance().getMaxScore());
      for (int i = 1; i <= 5; i++) {
         assertEquals(prefs("game_data").getInt("mItem" + i + "Count", 1), (int) get(board, "item" + i + "Count"));
      }
      assertTrue(board.helpDialog.isActive());
      device.tap(426, 172);
      device.run(1500);
      assertEquals(100, visible());
   }

   @Test
   public void tappingAGroupTwiceClearsItAndALoneBlockDoesNothing() {
      startGame();
      int lone = -1, group = -1;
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
      tapBlock(lone / 10, lone % 10);
      device.run(300);
      assertEquals(before, types());
      assertEquals(0, score());

      tapBlock(group / 10, group % 10);
      int n = 0;
      for (int i = 0; i < 100; i++) {
         n += block(i / 10, i % 10).selected ? 1 : 0;
      }
      assertTrue(n > 1 && block(group / 10, group % 10).selected);
      tapBlock(group / 10, group % 10);
      settle();
      assertEquals(5 * n * n, score());
      assertEquals(100 - n, visible());
      // Blocks rest from row 0 up, and columns from the left, with no gaps.
      String[] rows = types().split("\n");
      for (int r = 0; r < 9; r++) {
         for (int c = 0; c < 10; c++) {
            boolean empty = rows[9 - r].charAt(c) == '.';
            assertTrue(!empty || rows[8 - r].charAt(c) == '.');
            assertTrue(!empty || c == 9 || r > 0 || rows[9].charAt(c + 1) == '.');
         }
      }
      assertEquals(5 * n * n, prefs("game_data").getInt("mMaxScore", 0));
   }

   @Test
   public void clearingUntilNoMoveIsLeftEndsTheLevel() {
      startGame();
      set(board, "hintInterval", 0L);
      board.autoHint = true;
      int before = 0;
      long end = System.currentTimeMillis() + 90000;
      while (state() == 1 && System.currentTimeMillis() < end) {
         before = score();
         device.run(1);
      }
      board.autoHint = false;
      assertEquals(2, state());
      int left = get(board, "remainingCount");
      int bonus = get(board, "bonus");
      assertEquals(left, visible());
      assertEquals(left < 10 ? new int[] {2000, 1980, 1920, 1820, 1680, 1500, 1280, 1020, 720, 380}[left] : 0, bonus);
      assertEquals(before + bonus, score());
      PetSprite shown = null;
      for (int i = 0; i < 100 && shown == null; i++) {
         shown = block(i / 10, i % 10).isVisible() ? block(i / 10, i % 10) : null;
      }
      boolean drawn = false, blank = false;
      while (state() < 6 && System.currentTimeMillis() < end) {
         device.run(1);
         if (state() == 3 && shown != null) {
            int pixel = device.screen().getPixel(42 + shown.x, 221 + shown.y) & 0xFFFFFF;
            drawn |= pixel != 0;
            blank |= pixel == 0;
         }
      }
      assertTrue(shown == null || drawn && blank);
      assertEquals(6, state());
      assertEquals(0, visible());
      device.run(3000);
      int panel = device.screen().getPixel(400, 390);
      assertTrue(Math.abs(Color.red(panel) - 0x37) < 12 && Math.abs(Color.blue(panel) - 0x4F) < 12);
      assertEquals(score(), board.displayedScore);
      device.tap(240, 668);
      device.run(300);
      if (score() >= 1000) {
         assertEquals(2, board.levelNumber);
         assertEquals(2000, (int) get(game.world, "bonus"));
         assertEquals(1, state());
         assertNull(dialog());
      } else {
         assertEquals("要放弃当前进度重新开始游戏吗？", dialog());
      }
   }

   @Test
   public void eachItemActsOnceAndItsCountDrops() {
      startGame();
      press("thirdButton");
      assertEquals("不能反悔了！", dialog());
      assertEquals(1, board.item1Count);
      device.key(KeyEvent.KEYCODE_BACK);

      press("fourthButton");
      tapBlock(5, 5);
      assertEquals(6, block(5, 5).type);
      press("sixthButton");
      tapBlock(9, 0);
      settle();
      assertEquals(99, visible());
      press("seventhButton");
      tapBlock(4, 5);
      settle();
      assertEquals(90, visible());
      String bombed = types();
      assertTrue(bombed.matches("(?s)\\.\\d{3}\\.{3}\\d{3}\n(\\d{4}\\.{3}\\d{3}\n){2}\\d{10}\n.*"));
      press("fifthButton");
      tapBlock(9, 5);
      settle();
      assertTrue(types().matches("(?s)\\.\\d{9}\n.*") && visible() == 99);
      press("thirdButton");
      assertEquals(bombed, types());
      assertEquals(0, board.mode);
      for (int i = 1; i <= 5; i++) {
         assertEquals(0, (int) get(board, "item" + i + "Count"));
         assertEquals(0, prefs("game_data").getInt("mItem" + i + "Count", 1));
      }
      press("fourthButton");
      assertTrue(board.helpDialog.isActive());
      assertEquals(0, board.mode);
   }
}
