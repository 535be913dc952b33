/*
 * Adapts an Android Handler to TaskPoster, so posted Runnables run on the handler's looper thread.
 */
package io.ralnetro.android.internal;

import android.os.Handler;

final class HandlerExecutor implements TaskPoster {

	final Handler handler;

	HandlerExecutor(Handler handler) {
		this.handler = handler;
	}

	@Override
	public final boolean post(Runnable command) {
		return handler.post(command);
	}
}
