/*
 * Hosts the game on Android. onCreate makes the window full-screen and builds one static GameView
 * sized to the display, with an ActivityCallback. It then sets up the bitmap cache and shows a
 * loading screen. The lifecycle methods log, stop or resume the GameScreen music, and call
 * MobclickAgent analytics, whose exceptions are swallowed. Key events go to GameView, and onResume
 * finishes the activity when this class's package name differs from the fixed one.
 */
package com.tencent.tmgp.petpang;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import app.anim.cache.BitmapCache;
import app.common.ui.DebugLog;
import app.game.GameScreen;
import app.GameView;
import app.loading.LoadingScreen;

import com.umeng.analytics.MobclickAgent;

public class GameMActivity extends Activity{
	private static GameView gameEngine;
	@Override
	public void finish(){
		// Uses the context held statically by GameView, not this activity.
		Context context = GameView.context;
		try{
			MobclickAgent.onEvent(context, "finish");
		}catch (Exception e) {
			// analytics failures are ignored
		}

		super.finish();
		try{
			MobclickAgent.onKillProcess(this);
		}catch (Exception e) {
			// analytics failures are ignored
		}
		DebugLog.log("onFinish");
	}
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        // Android needs window features requested before content is set, so this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Display display = getWindowManager().getDefaultDisplay();
        // The display's pixel size becomes the game view's size.
        int width = display.getWidth();
        int height = display.getHeight();
        DebugLog.log("onCreate "+width+":"+height);
        GameView.showDebug = false;
        // Kept in a static field so onKeyUp can reach it.
        gameEngine = new GameView(this, width, height, new ActivityCallback(this));
        BitmapCache.init(this);
		GameView.setCurrentScreen(new LoadingScreen());
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		DebugLog.log("onDestroy");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		DebugLog.log("onKeyDown");
		// Only GameView's answer is returned and the super result is dropped, so true marks the
		// key as consumed.
		return GameView.isKeyCanceled(event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		super.onKeyUp(keyCode, event);
		DebugLog.log("onKeyUp");
		return gameEngine.dispatchKey(keyCode, event);
	}
	@Override
	public void onPause(){
		super.onPause();
		DebugLog.log("onPause");
		// Pairs with resumeMusic in onResume.
		GameScreen.getInstance().stopMusic();
		try{
			MobclickAgent.onPause(this);
		}catch (Exception e) {
			// analytics failures are ignored
		}
	}
	@Override
	public void onRestart(){
		super.onRestart();
		DebugLog.log("onRestart");
	}
	@Override
	public void onResume(){
		super.onResume();
		DebugLog.log("onResume");
		GameScreen.getInstance().resumeMusic();
		try{
			MobclickAgent.onResume(this);			
		}catch (Exception e) {
			// analytics failures are ignored
		}

		// close the activity if it runs under a different package
		String packageName = this.getClass().getPackage().getName();
		// On a mismatch this calls finish(), which also sends the finish analytics event.
		if (!packageName.equals("com.tencent.tmgp.petpang")){
			this.finish();
		}
	}
	@Override
	public void onStart(){
		super.onStart();
		try{
			MobclickAgent.onEvent(this, "onStart");
		}catch (Exception e) {
			// analytics failures are ignored
		}
		DebugLog.log("onStart");
	}
	@Override
	public void onStop(){
		super.onStop();
		DebugLog.log("onStop");
	}
}
