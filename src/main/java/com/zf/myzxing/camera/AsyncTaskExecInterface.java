package com.zf.myzxing.camera;

import android.os.AsyncTask;

/**
 * Runs an {@link AsyncTask} with the given arguments.
 */
public interface AsyncTaskExecInterface {

	/**
	 * Execute the task.
	 */
	<T> void execute(AsyncTask<T,?,?> task, T... args);

}
