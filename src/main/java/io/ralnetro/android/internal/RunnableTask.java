/*
 * Runs a Runnable on AsyncTask's background thread through doInBackground, returning no result.
 */
package io.ralnetro.android.internal;

import android.os.AsyncTask;

public final class RunnableTask extends AsyncTask {

	private final Runnable runnable;

	@Override
	protected final Object doInBackground(Object[] parameters) {
		runnable.run();
		return null;
	}

	public RunnableTask(Runnable command) {
		this.runnable = command;
	}

}
