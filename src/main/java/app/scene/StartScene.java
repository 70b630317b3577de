/*
 * Title screen of the game: the constructor places six image buttons from one atlas plus a text
 * link, each wired to a listener that calls back into this scene or opens a menu. Each frame, draw
 * paints a layered atlas background with three horizontally scrolling strips and five idle
 * animations that start at random intervals, then the buttons, their labels and the version text.
 * Touch, back key, update and draw go first to whichever overlay is active, in a fixed priority
 * order. The dialog and subDialog fields are package-private so their listeners can null them on
 * close, while settingsPanel is built once and only toggled.
 */
package app.scene;

import app.menu.Menu;
import app.GameView;
import app.engine.anim.data.AniData;
import app.anim.cache.BitmapCache;
import app.common.ui.Easing;
import app.common.ui.TextRenderer;
import app.common.ui.TextUtils;
import app.config.GameSettings;
import app.dialog.Button;
import app.dialog.Screen;
import app.dialog.widget.TouchEvent;
import app.game.GameScreen;
import app.game.screen.CreditsPanel;
import app.game.screen.DimmedScreen;
import app.game.screen.GameStage;
import app.game.screen.LoadingScreen;
import app.game.screen.RankingScreen;
import app.pay.goods.GameConfig;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;

public final class StartScene extends Screen {
	public static int INDEX_FIRST = 0;
	public static int INDEX_SECOND = 1;
	public static int INDEX_THIRD = 2;
	/**
	 * Built lazily by showRankDialog and reset to null by ClearDialogListener; while active it
	 * takes all update, draw and touch handling.
	 */
	DimmedScreen dialog;
	/**
	 * Built lazily by showSubDialog and reset to null by ClearSubDialogListener; it is drawn over
	 * the scene rather than replacing it.
	 */
	RankingScreen subDialog;
	/**
	 * Built once by showSubDialog's sibling showSettingsPanel; both close listeners only
	 * deactivate it, so the same instance is reused.
	 */
	GameStage settingsPanel;
	private CreditsPanel popup;
	private Button aboutButton;
	private Button friendsButton;
	private Button rankButton;
	private Button settingsButton;
	private Button websiteButton;
	private Button shopButton;
	private Button overlay;
	private Button startButton;
	/**
	 * Current frame of atlas tracks 2, 3 and 4; 0 means the track is idle, any other value means
	 * it is playing.
	 */
	private int animFrame2 =  0, animFrame3 =  0, animFrame4 =  0;
	/**
	 * nextStartAt is the earliest time an idle track may start again; nextStepAt is when a playing
	 * track advances its next frame.
	 */
	private long nextStartAt2 =  0L, nextStepAt2 =  0L, nextStartAt3 =  0L, nextStepAt3 =  0L,
			nextStartAt4 =  0L, nextStepAt4 =  0L;
	private int animFrame5 =  0;
	private long nextStartAt5 =  0L;
	private long nextStepAt5 =  0L;
	private int animFrame6 =  0;
	private long nextStartAt6 =  0L;
	private long nextStepAt6 =  0L;
	/**
	 * X offsets of the three strips drawn from atlas track 1; they start at 0 and wrap from -800
	 * back to 600.
	 */
	private int scrollOffsetA =  0, scrollOffsetB =  0, scrollOffsetC =  0;
	
	/** 初始化开始场景，创建所有按钮和UI元素 */
	public StartScene(){
		// Called only for its effect; the returned instance is discarded here, and the listeners
		// fetch it again when needed.
		GameScreen.getInstance();
		// 获取游戏屏幕尺寸
		int screenW = GameView.screenWidth;
		int screenH = GameView.screenHeight;
		// 计算按钮基础坐标（右下角布局）
		int btnX = screenW - 280 - 16;
		int btnY = screenH - 96 - 412;
		// 创建开始游戏按钮
		startButton = new Button(btnX, btnY, "mo/m001.mo", 7, 4, 7, 4);
		startButton.setCallback(new StartGameListener(this));
		// 创建设置按钮
		settingsButton = new Button(btnX, btnY, "mo/m001.mo", 7, 2, 7, 3);
		settingsButton.setCallback(new ShowSettingsListener(this));
		// 创建商店按钮
		shopButton = new Button(btnX, btnY, "mo/m001.mo", 7, 0, 7, 1);
		// The shop button opens the dimmed dialog, while the rank button below opens the ranking
		// screen.
		shopButton.setCallback(new ShowRankDialogListener(this));
		// 创建排行榜按钮
		rankButton = new Button(btnX, btnY, "mo/m001.mo", 7, 6, 7, 7);
		rankButton.setCallback(new ShowSubDialogListener(this));
		// 创建好友按钮
		friendsButton = new Button(btnX, btnY, "mo/m001.mo", 7, 8, 7, 9);
		friendsButton.setCallback(new OpenRankingListener(this));
		// 创建版本信息按钮
		aboutButton = new Button(btnX, btnY, "mo/m001.mo", 7, 10, 7, 11);
		aboutButton.setCallback(new OpenLeaderboardListener(this));
		// 创建官网链接按钮
		websiteButton = new Button(16, screenH - 32, 128, 32, "Studio.example");
		// White text with fill and outline cleared leaves only the label visible, at the
		// bottom-left corner 32 px above the screen's bottom edge.
		websiteButton.setTextColors(-1, -1);
		websiteButton.clearFill().clearOutline();
		websiteButton.setCallback(new OpenWebsiteListener(this));
		// 初始化动画计时
		long now = System.currentTimeMillis();
		nextStartAt6 = now;
		nextStartAt5 = now;
		nextStartAt4 = now;
		nextStartAt3 = now;
		nextStartAt2 = now;
		// 加载游戏数据
		GameConfig config = GameConfig.getInstance();
		// Loaded before any touch can arrive, so showSubDialog's getMaxScore reads the stored best
		// score.
		config.loadMaxScore();
	}
	
	/** 显示设置面板 */
	protected final void showSettingsPanel() {
		// Created on first request only; later calls just reactivate the existing panel.
		if (settingsPanel == null) {
			settingsPanel = new GameStage(new CloseTopPanelListener(this), new CloseBottomPanelListener(this));
    	}
		settingsPanel.setActive(true);
    }
	
	/** 每帧更新逻辑，将更新事件传递给当前活动的对话框 */
	@Override
	public final void update (long now) {
		// Only one overlay is updated per frame, checked in the order dialog, popup, subDialog;
		// the settings panel and title screen get no update here.
		if (dialog != null && dialog.isActive()) {
			dialog.update(now);
			return;
		}
		if (popup != null && popup.isActive()) {
			popup.update(now);
			return;
		}
		if (subDialog != null && subDialog.isActive()) {
			subDialog.update(now);
			return;
		}
	}
	
	/** 每帧绘制内容，处理所有UI元素和动画的绘制 */
	@Override
	public final void draw(Canvas canvas, Paint paint, long now) {
		// An active dialog or popup replaces the whole title screen; the settings panel and
		// subDialog are instead drawn over it at the end.
		if (dialog != null && dialog.isActive()) {
			dialog.draw(canvas, paint, now);
			return;
		}
		if (popup != null && popup.isActive()) {
			popup.draw(canvas, paint, now);
			return;
		}
		int w = GameView.screenWidth;
		int h = GameView.screenHeight;
		// If the lookup returns null, every atlas layer is skipped but the buttons, labels and
		// version text still draw.
		AniData mo = BitmapCache.getInstance().getAniData("mo/m001.mo", now, 3600000);
		if (mo != null) mo.drawFrame(canvas, paint, 0, 0, 0, 0);
		if (mo != null) {
			mo.drawFrame(canvas, paint, 1, 0, scrollOffsetA, 0);
			// Each frame moves the offset toward -800 via Easing; once it reaches or passes -800
			// it jumps to 600, so the strip re-enters from the right.
			scrollOffsetA = Easing.approachIntScaled(scrollOffsetA, -800, 32.0F);
			if (scrollOffsetA <= -800) scrollOffsetA = 600;
		}
		if (mo != null) {
			mo.drawFrame(canvas, paint, 1, 1, scrollOffsetB, 0);
			scrollOffsetB = Easing.approachIntScaled(scrollOffsetB, -800, 32.0F);
			if (scrollOffsetB <= -800) scrollOffsetB = 600;
		}
		if (mo != null) {
			mo.drawFrame(canvas, paint, 1, 2, scrollOffsetC, 0);
			scrollOffsetC = Easing.approachIntScaled(scrollOffsetC, -800, 32.0F);
			if (scrollOffsetC <= -800) scrollOffsetC = 600;
		}
		if (mo != null) {
			// Idle loop shared by tracks 4, 2, 3, 5 and 6: the current frame is drawn before the
			// state changes, so the frame just set appears next draw.
			mo.drawFrame(canvas, paint, 4, animFrame4, 0, 0);
			if (animFrame4 != 0) {
				// While playing, the frame advances at most once per 50 ms; past the last frame it
				// returns to 0, ending playback. With 6 frames, frames 1 to 5 show about 50 ms
				// each.
				if (now > nextStepAt4) {
					nextStepAt4 = 50L + now;
					animFrame4+=1;
					if (animFrame4 >= mo.getFrameCount(4)) animFrame4 = 0;
				}
			} else if (now > nextStartAt4) {
				// Moving off frame 0 starts playback; the next start is 5000 to 12999 ms ahead,
				// since nextInt(8000) yields 0 to 7999.
				animFrame4+=1;
				nextStartAt4 = 5000L + now + (long)GameConfig.random.nextInt(8000);
			}
		}
		if (mo != null) {
			mo.drawFrame(canvas, paint, 2, animFrame2, 0, 0);
			if (animFrame2 != 0) {
				if (now > nextStepAt2) {
					nextStepAt2 = 50L + now;
					animFrame2+=1;
					if (animFrame2 >= mo.getFrameCount(2)) animFrame2 = 0;
				}
			} else if (now > nextStartAt2) {
				animFrame2+=1;
				nextStartAt2 = 5000L + now + (long)GameConfig.random.nextInt(8000);
			}
		}
		if (mo != null) {
			mo.drawFrame(canvas, paint, 3, animFrame3, 0, 0);
			if (animFrame3 != 0) {
				if (now > nextStepAt3) {
					nextStepAt3 = 50L + now;
					animFrame3+=1;
					if (animFrame3 >= mo.getFrameCount(3)) animFrame3 = 0;
				}
			} else if (now > nextStartAt3) {
				animFrame3+=1;
				nextStartAt3 = 5000L + now + (long)GameConfig.random.nextInt(8000);
			}
		}
		if (mo != null) {
			mo.drawFrame(canvas, paint, 5, animFrame5, 0, 0);
			if (animFrame5 != 0) {
				if (now > nextStepAt5) {
					nextStepAt5 = 50L + now;
					animFrame5+=1;
					if (animFrame5 >= mo.getFrameCount(5)) animFrame5 = 0;
				}
			} else if (now > nextStartAt5) {
				animFrame5+=1;
				nextStartAt5 = 5000L + now + (long)GameConfig.random.nextInt(8000);
			}
		}
		if (mo != null) {
			mo.drawFrame(canvas, paint, 6, animFrame6, 0, 0);
			if (animFrame6 != 0) {
				if (now > nextStepAt6) {
					nextStepAt6 = 50L + now;
					animFrame6+=1;
					if (animFrame6 >= mo.getFrameCount(6)) animFrame6 = 0;
				}
			} else if (now > nextStartAt6) {
				animFrame6+=1;
				nextStartAt6 = 5000L + now + (long)GameConfig.random.nextInt(8000);
			}
		}
		if (mo != null) {
			// Frame 1 of track 0 is painted after every animation layer and before the buttons.
			mo.drawFrame(canvas, paint, 0, 1, 0, 0);
		}
		startButton.drawAt(canvas, paint, 0, 0, now);
		if (overlay != null) overlay.drawAt(canvas, paint, 0, 0, now);
		shopButton.drawAt(canvas, paint, 0, 0, now);
		settingsButton.drawAt(canvas, paint, 0, 0, now);
		rankButton.drawAt(canvas, paint, 0, 0, now);
		friendsButton.drawAt(canvas, paint, 0, 0, now);
		aboutButton.drawAt(canvas, paint, 0, 0, now);
		// The label is centred at posX + width/2, 20 px above posY + height. The fill is white (-1)
		// and the outline is opaque black (-16777216 = 0xFF000000).
		TextUtils.drawOutlinedText(
				canvas, paint, "排行榜", 
				rankButton.posX + rankButton.width / 2, rankButton.posY + rankButton.height - 20, -1, 20,
				-16777216, Paint.Align.CENTER
		);
		// The friends and about labels come from the same menus their callbacks open, so label and
		// destination stay paired.
		TextUtils.drawOutlinedText(
				canvas, paint, Menu.rankMenu.label, 
				friendsButton.posX + friendsButton.width / 2, friendsButton.posY + friendsButton.height - 20, -1, 20,
				-16777216, Paint.Align.CENTER
		);
		TextUtils.drawOutlinedText(
				canvas, paint, Menu.leaderboardMenu.label, 
				aboutButton.posX + aboutButton.width / 2, aboutButton.posY + aboutButton.height - 20, -1, 20,
				-16777216, Paint.Align.CENTER
		);
		websiteButton.draw(canvas, paint, now);
		// Shares the bottom row at h - 32 with the website link, which sits at the left.
		TextRenderer.drawAlignedText(GameSettings.getInstance().versionName, 8, h - 32, w - 16, -1, 16, Paint.Align.RIGHT, canvas, paint);
		// subDialog is drawn after the settings panel, so it lies on top when both are active.
		if (settingsPanel != null && settingsPanel.isActive()) {
			settingsPanel.draw(canvas, paint, now);
		}
		if (subDialog != null && subDialog.isActive()) {
			subDialog.draw(canvas, paint, now);
		}
    }
	
	/** 处理按键事件，主要用于处理返回键 */
	@Override
	public final boolean onKey(int keyCode, KeyEvent event) {
		// Back closes the topmost overlay in the order settings panel, subDialog, dialog, and
		// exits only when none is active; it always consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (settingsPanel != null && settingsPanel.isActive()) {
				settingsPanel.setActive(false);
            } else if (subDialog != null && subDialog.isActive()) {
            	subDialog.setActive(false);
            } else if (dialog != null && dialog.isActive()) {
            	dialog.setActive(false);
            } else {
            	GameView.requestExit();
            }
            return true;
        }
		return false;
	}
	
	/** 处理触摸事件，将事件分发给当前显示的对话框或界面元素 */
	@Override
	public final boolean onTouch(TouchEvent touch, long now) {
		// Dialog and popup swallow the touch and report it handled; the settings panel and
		// subDialog return their own result.
		if (dialog != null && dialog.isActive()) {
			dialog.onTouch(touch, now);
			return true;
		}
		if (popup != null && popup.isActive()) {
			popup.onTouch(touch, now);
			return true;
		}
		if (settingsPanel != null && settingsPanel.isActive()) {
			return settingsPanel.onTouch(touch, now);
        }
		if (subDialog != null && subDialog.isActive()) {
			return subDialog.onTouch(touch, now);
        }
		// Every button sees the touch rather than stopping at the first hit, and the method
		// returns false whether or not one reacted.
		startButton.onTouch(touch, now);
		if (overlay != null) overlay.onTouch(touch, now);
		rankButton.onTouch(touch, now);
		friendsButton.onTouch(touch, now);
		aboutButton.onTouch(touch, now);
		shopButton.onTouch(touch, now);
		settingsButton.onTouch(touch, now);
		websiteButton.onTouch(touch, now);
		return false;
	}
	
	/** 显示排行榜子对话框，加载并显示最高分数 */
	protected final void showSubDialog() {
		// The screen is reused between openings, but loadRanking runs on every opening so it shows
		// the current best score.
		if (subDialog == null) {
			subDialog = new RankingScreen(new ClearSubDialogListener(this));
        }
		subDialog.loadRanking(GameConfig.getInstance().getMaxScore());
		subDialog.setActive(true);
    }
	
	/** 显示对话框 */
	protected final void showRankDialog() {
		// Both branches activate the dialog; after ClearDialogListener nulls the field, the next
		// call creates a new instance.
		if (dialog == null) {
			dialog = new DimmedScreen(new ClearDialogListener(this));
			dialog.setActive(true);
		} else {
			dialog.setActive(true);
		}
	}
	
	/** 开始游戏，记录统计事件并切换到加载界面 */
	protected final void startGame(){
		Context ctx =  GameView.context;
		// Any Exception from the analytics call is swallowed, so a reporting failure never stops
		// the game from starting.
		try {
			MobclickAgent.onEvent(ctx, "startGame");
		} catch (Exception e) {
			// 忽略统计错误
		}
		// A failed load returns to a new title screen, and a finished load enters the game.
		GameView.setCurrentScreen(new LoadingScreen(new SceneSwitchListener(
	               this)));
	}
}
