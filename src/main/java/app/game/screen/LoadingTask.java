/*
 * Runnable that runs the screen's resource loading on whichever thread executes it.
 */
package app.game.screen;

final class LoadingTask implements Runnable {
	final LoadingScreen screen;

	LoadingTask(LoadingScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.loadResources();
	}

}
