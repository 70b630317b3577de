/*
 * Runs the in-game screen as one shared instance: update ticks the loading text, the message queue
 * and the panels of the current state, draw paints them, and onKey and onTouch route input to the
 * same panels. Callbacks and other threads never set the state directly. They append a request to
 * pendingStates, and draw takes the newest one after painting a frame, activates its panel and
 * switches state. The back key opens or closes the pause dialog, whose quit path runs through
 * showAbandonPrompt to returnToTitle.
 */
package app.game;

import app.GameView;
import app.common.ui.SoundManager;
import app.config.GameSettings;
import app.dialog.DialogManager;
import app.dialog.LoadingText;
import app.dialog.Screen;
import app.dialog.widget.TouchEvent;
import app.game.screen.BoardScreen;
import app.game.screen.CreditsPanel;
import app.game.screen.DimmedScreen;
import app.game.screen.GameStage;
import app.game.screen.MainScreen;
import app.game.stage.revive.MessageQueue;
import app.pay.goods.GameConfig;
import app.scene.StartScene;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import java.util.Vector;

/**
 * Singleton screen. mState_1001 shows HUD, board and dialog, mState_1006 the menu panel,
 * mState_1007 the shop panel; state changes go through a shared queue.
 */
public final class GameScreen extends Screen {
   /**
    * Set by the first getInstance call and never cleared here.
    */
   private static GameScreen instance;
   private GameState state;
   /**
    * Each entry is a two-element Vector holding the target GameState and its data; access is
    * guarded by synchronizing on this Vector, since pushState may run on a different thread from
    * draw.
    */
   private static Vector pendingStates;
   /**
    * Fetched lazily by update, so it is null until the first update call.
    */
   public GameConfig gameData;
   /**
    * Pause dialog, built by openDialog on first use and reused after that.
    */
   protected GameStage dialog;
   protected DimmedScreen menuPanel;
   protected CreditsPanel shopPanel;
   public MainScreen hud;
   public BoardScreen board;
   public LoadingText loadingText;

   static {
      GameScreen.pendingStates = new Vector<>();
   }

   private GameScreen() {
      this.state = GameState.mState_1001;
      GameConfig.getInstance();
      this.active = false;
      // Positions are offsets from the bottom-right corner: on a 480x800 screen the loading text
      // sits at x 448, y 672.
      int ScreenWidth = GameView.screenWidth;
      int ScreenHeight = GameView.screenHeight;
      this.loadingText = new LoadingText();
      this.loadingText.posY = ScreenHeight - 128;
      this.loadingText.posX = ScreenWidth - 32;
      this.loadingText.setActive(false);
      // The shared message queue is laid out as a strip 28 pixels high across the full width at
      // the top.
      MessageQueue messageQueue = MessageQueue.getInstance();
      messageQueue.posX = 0;
      messageQueue.posY = 0;
      messageQueue.width = ScreenWidth;
      messageQueue.height = 28;
      this.hud = new MainScreen();
      this.board = new BoardScreen();
      this.menuPanel = new DimmedScreen(new ExitCallback(this));
      this.shopPanel = new CreditsPanel(new ShopCallback(this));
      // The panel kept in menuPanel is this one, which closes through MenuCallback; it starts
      // hidden.
      this.menuPanel = new DimmedScreen(new MenuCallback(this));
      this.menuPanel.setActive(false);
   }

   /**
    * Created lazily under the class lock, since the loading thread and the UI thread both ask for
    * it at start-up; the first call builds every panel.
    */
   public static synchronized GameScreen getInstance() {
      if(GameScreen.instance == null) {
         GameScreen.instance = new GameScreen();
      }

      return GameScreen.instance;
   }

   // Queues a state change; it is applied at the end of the next draw.
   public static void pushState(GameState state, Object stateData) {
      Vector stateEntry = new Vector();
      stateEntry.addElement(state);
      stateEntry.addElement(stateData);
      synchronized(pendingStates) {
         pendingStates.addElement(stateEntry);
      }
   }

   public static void pushMainState() {
      GameScreen.pushState(GameState.mState_1001, null);
   }

   /**
    * Restarts music only when the musicOn setting is true; otherwise does nothing.
    */
   public static void resumeMusic() {
      boolean musicOn = GameSettings.getInstance().musicOn;
      if(musicOn) {
         SoundManager.getInstance().restartMusic();
      }
   }

   public static void stopMusic() {
      SoundManager soundManager = SoundManager.getInstance();
      // Does nothing when mediaPlayer is null.
      if(soundManager.mediaPlayer != null) {
         soundManager.mediaPlayer.stop();
      }

   }

   public static void returnToTitle() {
      // Sounds are stopped before the title sound plays, so the new sound is not cut off by
      // stopAllSounds.
      DialogManager.getInstance().hide();
      GameView.setCurrentScreen(new StartScene());
      GameSettings.stopAllSounds();
      GameSettings.getInstance().playSound(2130968576);
   }

   @Override
   public final void update(long deltaTime) {
      // Loading text and message queue tick in every state; only the current state's panels update.
      if(this.loadingText != null) {
         this.loadingText.update(deltaTime);
      }

      MessageQueue.getInstance().update(deltaTime);
      if(this.state == GameState.mState_1001) {
         if(this.hud != null) {
            this.hud.update(deltaTime);
         }

         if(this.board != null) {
            this.board.update(deltaTime);
         }
      } else if(this.state == GameState.mState_1006) {
         if(this.menuPanel != null) {
            this.menuPanel.update(deltaTime);
         }
      } else if(this.state == GameState.mState_1007 && this.shopPanel != null) {
         this.shopPanel.update(deltaTime);
      }

      // The first update only fetches gameData, and cooldown ticking starts on the second call, so
      // that first deltaTime never reaches updateCooldown.
      if(this.gameData == null) {
         this.gameData = GameConfig.getInstance();
      } else {
         this.gameData.updateCooldown(deltaTime);
      }

   }

   @Override
   public final void draw(Canvas canvas, Paint paint, long drawTime) {
      // State panels draw first; loading text and message queue always draw over them.
      if(this.state == GameState.mState_1001) {
         if(this.hud != null) {
            this.hud.draw(canvas, paint, drawTime);
         }

         if(this.board != null) {
            this.board.draw(canvas, paint, drawTime);
         }

         // The dialog draws last within the main state, so it covers the HUD and board.
         if(this.dialog != null && this.dialog.isActive()) {
            this.dialog.draw(canvas, paint, drawTime);
         }
      } else if(this.state == GameState.mState_1006) {
         if(this.menuPanel != null) {
            this.menuPanel.draw(canvas, paint, drawTime);
         }
      } else if(this.state == GameState.mState_1007 && this.shopPanel != null) {
         this.shopPanel.draw(canvas, paint, drawTime);
      }

      if(this.loadingText != null) {
         this.loadingText.draw(canvas, paint, drawTime);
      }

      MessageQueue.getInstance().draw(canvas, paint, drawTime);
      // Only the most recently queued state change is applied.
      int pendingCount = pendingStates.size();
      // If the queue was empty at this unlocked check, a request added afterwards is handled on
      // the next draw.
      if(pendingCount > 0) {
         Vector stateEntry;
         synchronized(pendingStates) {
            // Reading the last element and clearing happen in one lock, so earlier requests are
            // dropped: queuing mState_1006 and then mState_1001 before one draw simply leaves the
            // screen in mState_1001.
            stateEntry = (Vector)pendingStates.lastElement();
            pendingStates.removeAllElements();
         }
         GameState pendingState = (GameState)stateEntry.elementAt(0);
         // Only target panels are activated here; the main state activates nothing, and
         // MenuCallback and ShopCallback hide their panels before they queue mState_1001.
         if(pendingState == GameState.mState_1006) {
            if(this.menuPanel != null) {
               this.menuPanel.setActive(true);
            }
         }

         if(pendingState == GameState.mState_1007) {
            if(this.shopPanel != null) {
               this.shopPanel.setActive(true);
            }
         }

         // The switch happens after this frame has drawn, so the new state's panels first update
         // and draw on the following calls.
         this.state = pendingState;
      }

   }

   @Override
   public final boolean onKey(int keyCode, KeyEvent event) {
      boolean handled = false;
      // Only the back key in the main state is handled. Closing an open dialog resumes music and
      // returns true; opening it returns false, as do all other keys and states.
      if(this.state == GameState.mState_1001) {
         if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(this.dialog != null && this.dialog.isActive()) {
               this.dialog.setActive(false);
               GameSettings.getInstance().resumeMusic();
               handled = true;
            } else {
               this.openDialog();
            }
         }
      }

      return handled;
   }

   @Override
   public final boolean onTouch(TouchEvent touchEvent, long deltaTime) {
      // Returns true if the event was already handled or an open dialog took it; the dialog blocks
      // board and HUD.
      boolean consumed = true;
      if(!touchEvent.handled) {
         if(this.state == GameState.mState_1001) {
            if(this.dialog != null && this.dialog.isActive()) {
               this.dialog.onTouch(touchEvent, deltaTime);
               return consumed;
            }

            if(this.board != null) {
               // The board sees the touch before the HUD.
               this.board.onTouch(touchEvent, deltaTime);
            }

            if(this.hud != null) {
               this.hud.onTouch(touchEvent, deltaTime);
            }
         } else if(this.state == GameState.mState_1006) {
            if(this.menuPanel != null) {
               this.menuPanel.onTouch(touchEvent, deltaTime);
            }
         } else if(this.state == GameState.mState_1007 && this.shopPanel != null) {
            this.shopPanel.onTouch(touchEvent, deltaTime);
         }

         // Reached after routing to a panel, so false does not tell the caller whether any panel
         // acted on the touch.
         consumed = false;
      }

      return consumed;
   }

   /**
    * board must be non-null; there is no check.
    */
   public final void startLevel() {
      this.board.startLevel();
   }

   public final void openDialog() {
      GameSettings.stopAllSounds();
      // The dialog is built once, with QuitCallback and ResumeCallback, and reused on later opens;
      // sounds are stopped each time it opens.
      if(this.dialog == null) {
         this.dialog = new GameStage(new QuitCallback(this), new ResumeCallback(this));
      }

      this.dialog.setActive(true);
   }

   protected final void showAbandonPrompt() {
      // Two-button prompt: the first button runs ConfirmCallback, which returns to the title, and
      // the second runs CancelCallback, which only hides the prompt.
      DialogManager.getInstance().showWithTwoButtons("\u63d0\u793a", "\u8981\u653e\u5f03\u5f53\u524d\u8fdb\u5ea6\u91cd\u65b0\u5f00\u59cb\u6e38\u620f\u5417\uff1f", "\u653e\u5f03", new ConfirmCallback(this), "\u4e0d\u653e\u5f03", new CancelCallback(this));
   }

   /**
    * Also unpauses the board, so board must be non-null.
    */
   public final void closeDialog() {
      if(this.dialog != null) {
         this.dialog.setActive(false);
      }

      this.board.paused = false;
   }
}
