/*
 * The private constructor leaves exactly these two instances; each pairs a label with the
 * GameState that open pushes onto GameScreen.
 */
package app.menu;

import app.GameView;
import app.game.GameScreen;
import app.game.GameState;
import app.game.screen.BoardScreen;

/**
 * A title or HUD menu entry: its label, and the GameScreen panel it opens. rankMenu opens the
 * menu panel (mState_1006), leaderboardMenu the credits panel (mState_1007); their close buttons
 * return GameScreen to play.
 */
public final class Menu {
   public static final Menu rankMenu = new Menu("Rank", GameState.mState_1006);
   public static final Menu leaderboardMenu = new Menu("Leaderboard", GameState.mState_1007);
   public final String label;
   private final GameState state;

   private Menu(String label, GameState state) {
      this.label = label;
      this.state = state;
   }

   /**
    * The board keeps its level while the panel is open. GameScreen is made current too, since the
    * title screen may be showing.
    */
   public final void open(BoardScreen board) {
      // The state is pushed before GameScreen is made current, and the second argument is null.
      GameScreen.pushState(this.state, null);
      GameView.setCurrentScreen(GameScreen.getInstance());
   }
}
