package com.brimelia.datamanager.database.executors;

import android.content.Context;
import android.util.Log;

import com.brimelia.datamanager.database.results.BasicDBResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Runs one database operation on the given executor; its result is read once the executor has
 * finished.
 */
public class TransactionAsyncTask {

	private OperationExecutorHelper operation;
	private Context mContext;
	private Future<BasicDBResult> future;

	public TransactionAsyncTask(OperationExecutorHelper _operation, Context _context) {
		operation = _operation;
		mContext = _context;
	}

	public void start(OperationExecutorHelper _operation, ExecutorService _executor) {
		operation = _operation;
		future = _executor.submit(operation);
	}

	/**
	 * The operation's result; "KO" with the error's message when it threw.
	 */
	public BasicDBResult getResult() {
		try {
			return future.get();
		} catch (Exception e) {
			Log.e("TransactionAsyncTask", "Error: " + e.getLocalizedMessage(), e);
			BasicDBResult result = new BasicDBResult();
			result.setStrResult("KO");
			result.setStrMsg(e.getMessage());
			return result;
		}
	}
}
