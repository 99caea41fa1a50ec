/*
 * Base for one database operation run as a Callable: the constructor takes the shared
 * DatabaseACModelHelper, and call just returns what the subclass's processingMethod produces.
 */
package com.brimelia.datamanager.database.executors;

import android.content.Context;

import com.brimelia.datamanager.database.helpers.DatabaseACModelHelper;
import com.brimelia.datamanager.database.results.BasicDBResult;

import java.util.concurrent.Callable;

public abstract class OperationExecutorHelper
    implements 	Callable<BasicDBResult> {

	protected DatabaseACModelHelper DBhelper;

	public OperationExecutorHelper(Context _context)
	{
		// getHelper adds one to the helper's usage counter each time an operation object is built.
		DBhelper = DatabaseACModelHelper.getHelper(_context);
	}

	@Override
	public BasicDBResult call() throws Exception {
		return processingMethod();
	}

	public abstract BasicDBResult processingMethod();

}
