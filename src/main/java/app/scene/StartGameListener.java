package app.scene;

import app.dialog.widget.Callback;
import app.game.GameScreen;

/** 开始游戏按钮的回调监听器，处理开始游戏按钮的点击事件，启动新游戏 */
final class StartGameListener implements Callback {
	final StartScene owner ;
	StartGameListener(StartScene scene){
		this.owner=scene;
	}
	@Override
	public final Object onResult(Object result) {
		 // The board's auto-hint is turned off and the board reset before the loading screen replaces this scene.
		 GameScreen.getInstance().board.autoHint=false;
		 GameScreen.getInstance().board.reset();
		owner.startGame();
		return null;
        }
}
