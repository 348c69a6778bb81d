/* Stand-in for the AndEngine (GLES1) class of this name: written from the game's calls only; it draws nothing. */
package org.anddev.andengine.engine.handler.runnable;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/** Runs, on the next update, every runnable posted before it; those posted while running wait one more. */
public class RunnableHandler implements IUpdateHandler {
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();

	/**
	 * This is not synchronized, unlike AndEngine, so posts must come from the thread that runs the
	 * frames.
	 */
	public void postRunnable(final Runnable pRunnable) {
		this.mRunnables.add(pRunnable);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mRunnables);
		this.mRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
	}
}
