/*
 * Loading outcome handler that startGame gives to LoadingScreen. On failure it shows a new title
 * screen. On success it pushes the main game state, makes the game screen current, then starts the
 * music track.
 */
package app.scene;

import app.GameView;
import app.config.GameSettings;
import app.game.GameScreen;
import app.ui.listener.ActionListener;

/** 场景切换回调，处理场景间切换事件 */
final class SceneSwitchListener implements ActionListener {
	final StartScene owner ;
	SceneSwitchListener(StartScene scene){
		this.owner=scene;
		
	}
	@Override
	public final void onLoadFailed() {
		GameView.setCurrentScreen(new StartScene());
	}

	@Override
	public final void onLoaded() {
		GameScreen.getInstance();
		GameScreen.pushMainState();
		GameView.setCurrentScreen(GameScreen.getInstance());
		GameSettings.getInstance().playMusic("s001.ogg");
	}
}
