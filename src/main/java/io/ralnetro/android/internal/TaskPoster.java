package io.ralnetro.android.internal;

/**
 * Posts a Runnable to run later; false when it could not be posted.
 */
interface TaskPoster {
	/**
	 * A false return means the command will not run.
	 */
	boolean post(Runnable command);
}
