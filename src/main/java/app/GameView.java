package app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import app.common.ui.DebugLog;
import app.common.ui.FpsCounter;
import app.common.ui.FrameTimer;
import app.common.ui.TextUtils;
import app.dialog.DialogManager;
import app.dialog.PanelGroup;
import app.dialog.Screen;
import app.dialog.widget.Callback;
import app.dialog.widget.TouchEvent;
import app.gl.SceneView;
import app.dialog.marker.Marker;
import app.device.DeviceInfo;

import java.util.Vector;

/**
 * GameView serves as the root screen controller. It creates the GL view and
 * sets it as the activity's content, keeps the active screen and the overlays,
 * and drives them from the update/draw loop. Screen transitions are queued via
 * screenQueue and applied in processQueues(). Touch and key input go to the
 * dialog panel while it is showing, otherwise to the current screen.
 */
public final class GameView extends Screen {
	/**
	 * Invoked with null during exit in processQueues(). It runs after the activity is finished and
	 * before the process is killed.
	 */
	private Callback exitCallback;
	public static Activity activity;
	public static Context context;
	public static int screenWidth;
	public static int screenHeight;

    /** Shared paint configured in the constructor with anti-alias, bitmap
     *  filter and dither; used e.g. by Button to measure label height. */
    public static Paint textPaint = new Paint();

	public static boolean antiAlias = true;
	public static String version = "0.1";
	public static String deviceId = "";
	public static boolean showDebug = false;
	
	/** The GL view created in the constructor and set as the activity's content view. */
	private Marker view;

	/** Ordered list of pending screen navigation jobs. Each Vector contains a Screen,
	 *  a flag and an optional Callback. processQueues() pops the first entry each
	 *  frame and switches to the new screen. */
	private static Vector screenQueue = new Vector(3);

	/**
	 * Each entry is a two-element Vector of [Callback, argument]. postCallback() adds entries and
	 * draw() drains them, both while holding this Vector's lock.
	 */
	private static Vector callbackQueue = new Vector(8);

	/**
	 * Holds PendingInput entries. update() removes at most one per call.
	 */
	private static Vector inputQueue = new Vector(8);

	/** The currently active screen. Set to null by releaseState(). */
	private static Screen currentScreen;
	/** Overlay panel group updated and drawn on top of the active screen. */
	private static PanelGroup overlay;

	/** Set by requestExit(); checked at the end of processQueues() to perform
     *  the actual activity teardown and process kill. Never set back to false. */
	private static boolean exitRequested;

	/**
	 * Last touch position, set on every onTouch() and shown in the debug text.
	 */
	private int touchX;

	private int touchY;
	public GameView(Activity activity, int width, int height, Callback callback) {
		GameView.activity = activity;
		context = activity;
		// The logical size is fixed at 480x800. The width and height arguments go only to
		// SceneView.
		screenWidth = 480;
		screenHeight = 800;
		deviceId = DeviceInfo.getDeviceId();
		exitCallback = callback;
		// Seeds FrameTimer with the construction time before the first update().
		FrameTimer.setLastTime(System.currentTimeMillis());
		textPaint.setAntiAlias(antiAlias);
		textPaint.setFilterBitmap(true);
		textPaint.setDither(true);
		new RendererCallback(this);
		view = new SceneView(activity, this, width, height);
		activity.setContentView((GLSurfaceView) view);
	}

	/**
	 * Post a callback to be dispatched during the next draw. The callback
	 * is invoked with a null argument, allowing screens to schedule work to
	 * run in the draw loop context.
	 */
	public static void postCallback(Callback callback) {
		synchronized (callbackQueue) {
			// Slot 1 is the argument passed to onResult(). It is always null for entries added
			// here.
			Vector entry = new Vector(2);
			entry.add(callback);
			entry.add(null);
			callbackQueue.add(entry);
		}
	}

	/**
	 * Request that the game switch to the specified screen on the next frame.
	 * The new screen is enqueued (with an empty callback slot) in the
	 * navigation queue, which processQueues() drains each frame.
	 */
	public static void setCurrentScreen(Screen screen) {
		DebugLog.log("=====================================setCurrentScreen");
		// The entry is [screen, true, null]. processQueues() reads index 0 as the screen and index
		// 2 as the callback. Index 1 is not read there.
		Vector navigation = new Vector(2);
		navigation.addElement(screen);
		navigation.addElement(true);
		navigation.addElement(null);
		screenQueue.addElement(navigation);
		DebugLog.log("=====================================setCurrentScreen End");
	}

	/**
	 * Returns true if the given KeyEvent is non-null and has been canceled.
	 */
	public static boolean isKeyCanceled(KeyEvent keyEvent) {
		return keyEvent != null && keyEvent.isCanceled();
	}

	/**
	 * Signal that the game should exit when processQueues() next runs.
	 * The actual activity teardown and process kill are deferred to
	 * processQueues() - this method only sets the exit flag.
	 */
	public static void requestExit() {
		exitRequested = true;
	}

	/**
	 * Dispose the current screen and its resources, then trigger GC.
	 * Called during screen transitions to free the outgoing screen's memory
	 * before the new screen is set.
	 */
	private static void releaseState() {
		DebugLog.log("=====================================disposeState");
		if (currentScreen != null) {
			currentScreen.dispose();
			currentScreen = null;
		}
		// Runs after currentScreen is cleared, so the disposed screen is no longer referenced from
		// here.
		System.gc();
		Runtime.getRuntime().gc();
		DebugLog.log("=====================================disposeStateEnd");
	}
	@Override
    /**
     * Main game-loop update: ticks the FPS counter (when enabled), updates
     * FrameTimer, takes one queued input event (key events are passed to
     * onKey), then updates the overlay and DialogManager. The current screen
     * is only updated while the dialog panel is not showing.
     * @param currentTimeMs current time in milliseconds, passed on to the timer and screens
     */
	public final void update(long currentTimeMs) {
		if (showDebug) {
			FpsCounter.tick();
		}
		FrameTimer.update(currentTimeMs);
		// Only one queued input is taken per frame. A burst of events is spread over the following
		// frames, in FIFO order.
		if (inputQueue.size() > 0) {
			PendingInput input = (PendingInput)inputQueue.firstElement();
			inputQueue.remove(input);
			if (input.kind == 2) {
				onKey(input.keyCode, input.keyEvent);
			}
		}
		if (overlay != null) {
			overlay.update(currentTimeMs);
		}
		DialogManager.getInstance().update(currentTimeMs);
		// While the dialog panel is showing, the current screen is frozen. The overlay and
		// DialogManager still update.
		if (!DialogManager.getInstance().core.isActive() && currentScreen != null) {
			currentScreen.update(currentTimeMs);
		}
	}
	@Override
    /**
     * Main game-loop draw: clears the canvas with black, then renders the
     * current screen, the dialog panel (when showing) and the overlay, runs
     * the posted callbacks and, in debug mode, draws version/FPS/resolution/
     * frame time/last touch text in the corner.
     * @param canvas 2D graphics output surface
     * @param paint drawing style and color settings
     * @param currentTimeMs current frame timestamp in milliseconds
     */
	public final void draw(Canvas canvas, Paint paint, long currentTimeMs) {
		canvas.drawColor(0xFF000000);
		if (canvas == null || paint == null) return;

		if (currentScreen != null) {
			currentScreen.draw(canvas, paint, currentTimeMs);
		}

		if (DialogManager.getInstance().core.isActive()) {
			DialogManager dialogManager = DialogManager.getInstance();
			if (dialogManager.core.isActive()) {
				dialogManager.core.draw(canvas, paint, currentTimeMs);
			}
		}

		paint.setColor(0xFFFFFFFF);

		if (overlay != null) {
			overlay.draw(canvas, paint, currentTimeMs);
		}

		if (callbackQueue == null || callbackQueue.size() > 0) {
				// Callbacks run while the lock is held. A postCallback() from another thread
				// blocks until the drain ends. A postCallback() from inside a callback re-enters
				// the lock and its entry runs in this same loop.
				synchronized (callbackQueue) {
					while (callbackQueue.size() > 0) {
						Vector v = (Vector)callbackQueue.elementAt(0);
						callbackQueue.remove(v);
						Callback c = (Callback)v.elementAt(0);
						c.onResult(v.elementAt(1));
					}
				}
		}
		if (showDebug) {
			TextUtils.drawLabel(canvas, paint, version, Paint.Align.LEFT, 20);
			TextUtils.drawLabel(canvas, paint, "fps:" + FpsCounter.getFps(), Paint.Align.LEFT, 36);
			TextUtils.drawLabel(canvas, paint, screenWidth + "x" + screenHeight, Paint.Align.LEFT, 52);
			// Wall-clock time elapsed since currentTimeMs was taken.
			TextUtils.drawLabel(canvas, paint, (System.currentTimeMillis() - currentTimeMs) + "ms", Paint.Align.LEFT,
					68);
			TextUtils.drawLabel(canvas, paint, touchX + "," + touchY, Paint.Align.LEFT, 84);
		}
	}
	@Override
    /**
     * Handle a key event. While the dialog panel is showing, the key is
     * consumed (BACK hides the panel). Otherwise the key is forwarded to the
     * current screen.
     * @param keyCode key event code
     * @param keyEvent full key event object
     * @return true if the dialog panel consumed the event, false otherwise
     */
	public final boolean onKey(int keyCode, KeyEvent keyEvent) {
		boolean consumed;
		// While the panel is showing, every key is consumed and never reaches the screen. Only
		// BACK has an effect.
		if (DialogManager.getInstance().core.isActive()) {
			DialogManager dialogManager = DialogManager.getInstance();
			if (keyCode == KeyEvent.KEYCODE_BACK && dialogManager.core.isActive()) {
				dialogManager.core.hide();
			}
			consumed = true;
		} else {
			if (currentScreen != null) {
				currentScreen.onKey(keyCode, keyEvent);
			}
			consumed = false;
		}
		return consumed;
	}
	@Override
    /**
     * Process a touch event. If overlay is active and not expanded, consumes
     * the touch (set handled=true). If the dialog panel is showing, routes the
     * touch to it and consumes it. Otherwise passes the touch to the current
     * screen.
     * @param touch touch wrapper carrying motion event and handled flag
     * @param currentTimeMs current frame timestamp in milliseconds
     * @return true always
     */
	public final boolean onTouch(TouchEvent touch, long currentTimeMs) {
		touchX = (int)touch.event.getX();
		touchY = (int)touch.event.getY();
		// An active, non-expanded overlay swallows every touch, wherever it lands. It takes
		// priority over the dialog panel and the screen.
		if (overlay != null && overlay.isActive() && !overlay.getExpanded()) {
			touch.handled = true;
		} else if (DialogManager.getInstance().core.isActive()) {
			DialogManager.getInstance().core.onTouch(touch, currentTimeMs);
			touch.handled = true;
		} else if (currentScreen != null) {
			currentScreen.onTouch(touch, currentTimeMs);
		}
		return true;
	}
	@Override
    /** Dispose of game resources, release current state, and trigger GC. */
	public final void dispose() {
		super.dispose();
		releaseState();
	}
	/**
	 * Process both screenQueue and exitRequested each frame.
	 * For screen switches: pop the next screen from the queue, release the
	 * current screen if it is active, fire any associated callback, and make
	 * the new screen current.
	 * For exit: if requested, disposes state, finishes the activity, and
	 * kills the process.
	 */
	public final void processQueues() {
		// Only one navigation entry is applied per frame. Further queued switches take effect on
		// later frames.
		if (screenQueue.size() > 0) {
			Screen pendingScreen = null;
			try {
				Vector navigation = (Vector)screenQueue.firstElement();
				screenQueue.removeElement(navigation);
				pendingScreen = (Screen)navigation.elementAt(0);
				// A current screen whose active flag is false is replaced without being disposed.
				if (currentScreen != null && currentScreen.active) {
					releaseState();
				}
				// Entries built by setCurrentScreen() have three elements, so index 2 exists. The
				// callback runs after the old screen is released and before the new one becomes
				// current.
				if (navigation.size() > 1) {
					Callback callback = (Callback)navigation.elementAt(2);
					if (callback != null) {
						callback.onResult(null);
					}
				}
			} catch (Exception ex) {
				DebugLog.log("processQueues " + ex);
			}
			// The entry is off the queue by now, so the switch is made even if a step above failed.
			currentScreen = pendingScreen;
		}
		// Order: resources are released, the activity is finished, then exitCallback runs. Nothing
		// after killProcess is expected to run in this process.
		if (exitRequested) {
			super.dispose();
			releaseState();
			if (activity != null) {
				activity.finish();
			}
			if (context != null) {
				context = null;
			}
			if (exitCallback != null) {
				exitCallback.onResult(null);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
	/**
	 * Same result as onKey().
	 */
	public final boolean dispatchKey(int keyCode, KeyEvent keyEvent) {
		return onKey(keyCode, keyEvent);
	}
}
