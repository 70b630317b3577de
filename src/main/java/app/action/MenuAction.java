/*
 * Gives the HUD's Menu button its label; open hands the board to Menu.rankMenu, which switches
 * GameScreen to its panel.
 */
package app.action;

import app.game.screen.BoardScreen;
import app.menu.Menu;

/**
 * The HUD's first button: opens GameScreen's menu panel.
 */
public final class MenuAction {
   public static final String label = "Menu";

   public static void open(BoardScreen board) {
      Menu.rankMenu.open(board);
   }
}
