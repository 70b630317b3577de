/*
 * Base for the board tests. startGame keeps the game screen and its board, and the other helpers
 * read and drive the board's fields by name. Rows count from the bottom, so tapBlock and types
 * turn the row index into screen order. settle runs the device in 50 ms steps until the board is
 * quiet, so tests look at the board only after its animations.
 */
package app.game.screen;

import app.dialog.Button;
import app.dialog.DialogManager;
import app.game.GameScreen;
import app.pay.goods.PetSprite;


import host.GameCase;

import java.util.Vector;
import java.util.function.IntBinaryOperator;

/** A game started from the title, with the board's blocks at hand (row 0 at the bottom). */
abstract class BoardCase extends GameCase {
   protected GameScreen game;
   protected BoardScreen board;

   /** Taps start on the title, waits for level 1 and closes the item shop it opens with. */
   protected void startGame() {
      game = play();
      board = game.board;
      device.tap(426, 172);
      device.run(1500);
   }

   protected PetSprite block(int r, int c) {
      return ((PetSprite[][]) get(board, "grid"))[r][c];
   }

   protected void tapBlock(int r, int c) {
      // Cell centre on screen: columns are 44 wide from x 20, so column c is at 42 + 44c. Rows are
      // 42 high, with row 9 at y 241 and row 0 at 619.
      device.tap(20 + 44 * c + 22, 241 + (9 - r) * 42);
   }

   /** Taps a block twice (highlight, then clear) and lets what it clears pop and fall. */
   protected void clear(int r, int c) {
      tapBlock(r, c);
      tapBlock(r, c);
      settle();
   }

   protected void settle() {
      // Waits until no blocks are pending and no second selection is held. It gives up after 10 s
      // of real time, so a stuck board fails instead of hanging.
      long end = System.currentTimeMillis() + 10000;
      do {
         device.run(50);
      } while ((!((Vector<?>) get(board, "pendingBlocks")).isEmpty() || get(board, "selectedBlock2") != null)
            && System.currentTimeMillis() < end);
      device.run(100);
   }

   /** Gives every visible block the type the rule names for its cell. */
   protected void arrange(IntBinaryOperator type) {
      for (int r = 0; r < 10; r++) {
         for (int c = 0; c < 10; c++) {
            // Only the type changes, so the blocks keep their positions and visibility as dealt.
            block(r, c).type = type.applyAsInt(r, c);
         }
      }
   }

   /** The board as text, top row first: a type digit for each visible block, '.' for an empty cell. */
   protected String types() {
      StringBuilder text = new StringBuilder();
      for (int r = 9; r >= 0; r--) {
         for (int c = 0; c < 10; c++) {
            PetSprite p = block(r, c);
            // Each type shows as '0' plus its value, so types 0 to 9 give one digit.
            text.append(p.isVisible() ? (char) ('0' + p.type) : '.');
         }
         text.append('\n');
      }
      return text.toString();
   }

   protected int visible() {
      // Counts visible blocks by dropping the dots and newlines from types().
      return types().replaceAll("[.\n]", "").length();
   }

   protected int state() {
      return get(board, "state");
   }

   protected int score() {
      return get(board, "score");
   }

   /** A HUD button (MainScreen draws them from a hidden asset, so they are fired, not tapped). */
   protected void press(String button) {
      ((Button) get(game.hud, button)).fire();
      device.run(50);
   }

   /** The message of the shared dialog while it shows, else null. */
   protected String dialog() {
      DialogManager dialogs = DialogManager.getInstance();
      // The message is read only while the dialog is active, so a closed dialog gives null and not
      // its last text.
      return dialogs.core.isActive() ? get(dialogs.core.messageBox, "text").toString() : null;
   }
}
