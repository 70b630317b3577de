/*
 * Gives the HUD's Stats button its label; open hands the board to Menu.leaderboardMenu, which
 * switches GameScreen to its panel.
 */
package app.action;

import app.game.screen.BoardScreen;
import app.menu.Menu;

/**
 * The HUD's second button: opens GameScreen's credits panel.
 */
public final class StatsAction {
   public static final String label = "Stats";

   public static void open(BoardScreen board) {
      Menu.leaderboardMenu.open(board);
   }
}
