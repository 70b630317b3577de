/*
 * Singleton entry point; back builds a new GoodsPurchase on every call rather than reusing one.
 */
package app.launcher;

import app.game.screen.BoardScreen;
import app.pay.goods.GoodsPurchase;

/**
 * Reached from the result panel's revive button: buys the revive (goods type 8), which asks to
 * confirm first. On success BoardScreen.addItem(8) restarts the level.
 */
public final class Launcher {
   public static final Launcher screenManager = new Launcher();

   public final void back(BoardScreen board) {
      GoodsPurchase revive = new GoodsPurchase();
      revive.init(8, 8, 0, "原地复活", 2.0f, 1);
      // Status 0 means sold out, which purchase ignores.
      revive.status = -1;
      // The board is handed to purchase, whose success path ends in BoardScreen.addItem(8).
      revive.purchase(board);
   }
}
