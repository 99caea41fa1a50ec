/*
 * Runs every database read and write for the app synchronously. Each public method asks a model
 * helper to build an OperationExecutorHelper for the wanted query or update and passes it to
 * executeDatabaseOperation. That method gives the helper and a new single-thread executor to a
 * TransactionAsyncTask, then blocks the caller until the executor finishes or the configured
 * timeout expires. Callers always get a BasicDBResult back: the task's own result, or a KO result
 * when the wait runs out.
 */
package com.brimelia.datamanager.database;

import android.content.Context;
import android.util.Log;

import com.brimelia.datamanager.database.executors.OperationExecutorHelper;
import com.brimelia.datamanager.database.executors.TransactionAsyncTask;
import com.brimelia.datamanager.database.modelhelpers.Model_Alert_Helper;
import com.brimelia.datamanager.database.modelhelpers.Model_Edition_Helper;
import com.brimelia.datamanager.database.modelhelpers.Model_FeaturedNewsComment_Helper;
import com.brimelia.datamanager.database.modelhelpers.Model_FeaturedNewsRate_Helper;
import com.brimelia.datamanager.database.modelhelpers.Model_FeaturedNews_Block_Helper;
import com.brimelia.datamanager.database.modelhelpers.Model_FeaturedNews_Detail_Helper;
import com.brimelia.datamanager.database.modelhelpers.Model_FeaturedNews_Helper;
import com.brimelia.datamanager.database.parameters.DBConfigParams;
import com.brimelia.datamanager.database.results.BasicDBResult;
import com.brimelia.datamanager.model.Model_Alert;
import com.brimelia.datamanager.model.Model_Edition;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.datamanager.webservices.results.Result_WS_1_1;
import com.brimelia.datamanager.webservices.results.Result_WS_3_1;
import com.brimelia.datamanager.webservices.results.Result_WS_3_2;
import com.brimelia.datamanager.webservices.results.Result_WS_3_3;
import com.brimelia.datamanager.webservices.results.Result_WS_3_4;
import com.brimelia.datamanager.webservices.results.Result_WS_3_6;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DatabaseAPI {

	public static final String TAG = "DatabaseAPI";

	/**
	 * Blocks the calling thread for up to DBConfigParams.timeOut in DBConfigParams.units. Calling
	 * shutdown right after start still lets work already given to the executor finish, but the
	 * executor accepts nothing new, so awaitTermination returns true only once that work is done.
	 * If the wait is interrupted, terminated stays false and the caller gets the same KO/timeout
	 * result as on a real timeout.
	 */
	private static BasicDBResult executeDatabaseOperation(Context _context,
			OperationExecutorHelper _operationHelper)
	{
		// This fresh result is returned only on the timeout path; on success it is replaced by the
		// task's own result.
		BasicDBResult result = new BasicDBResult();
		TransactionAsyncTask transactionTask = new TransactionAsyncTask(null, _context);

		boolean terminated = false;
		// A new executor per call means one operation never queues behind another here, and the
		// executor is not reused after shutdown.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		try
		{
			transactionTask.start(_operationHelper, executor);
			executor.shutdown();
			terminated = executor.awaitTermination(DBConfigParams.timeOut, DBConfigParams.units);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		if(terminated)
		{
			result = transactionTask.getResult();
		}
		else
		{
			// Callers can spot a timeout by the strResult "KO" together with the message
			// "timeout".
			result.setStrResult("KO");
			result.setStrMsg("timeout");
		}
		return result;
	}

	public static BasicDBResult createOrUpdateEditions(Context c, Result_WS_1_1 _result)
	{
		return executeDatabaseOperation(c, new Model_Edition_Helper().createOrUpdate(c, _result.getArray()));
	}

	public static BasicDBResult getAllEditions(Context c)
	{
		return executeDatabaseOperation(c, new Model_Edition_Helper().getAll(c));
	}

	/**
	 * Returns the URL of the first stored edition, or the built-in default when there is none or
	 * the lookup fails in any way.
	 */
	public static String getFirstEditionUrl(Context c)
	{
		String url = "http://www.newsportal.example/&app=1";
		try
		{
			BasicDBResult dbResult = executeDatabaseOperation(c, new Model_Edition_Helper().getAll(c));
			// A timeout result or an empty table leaves prime null, so the default URL is kept; a
			// failed cast or other error goes to the catch and keeps the default too.
			Model_Edition prime = (Model_Edition) dbResult.getFirst();
			if (prime != null)
			{
				url = prime.getstrUrl();
			}
		}
		catch(Exception ex)
		{
			Log.e(TAG, "Error: " + ex.getLocalizedMessage(), ex);
		}
		return url;
	}


	public static BasicDBResult createOrUpdateNews(Context c, Result_WS_3_1 _result)
	{
		return executeDatabaseOperation(c, new Model_FeaturedNews_Helper.createOrUpdateFeaturedNews(c, _result));
	}

	public static BasicDBResult getAllNews(Context c)
	{
		return executeDatabaseOperation(c, new Model_FeaturedNews_Helper().getAll(c));
	}

	public static BasicDBResult createOrUpdateFeaturedNews(Context c, Result_WS_3_2 _result)
	{
		return executeDatabaseOperation(c, new Model_FeaturedNews_Detail_Helper.createOrUpdateFeaturedNewsDetail(c, _result));
	}

	/**
	 * Two overloads keep one name for both comment result types, 3_3 and 3_4, and both feed the
	 * same comment create-or-update operation.
	 */
	public static BasicDBResult createOrUpdateComments(Context c, Result_WS_3_3 _result)
	{
		return executeDatabaseOperation(c, new Model_FeaturedNewsComment_Helper.createOrUpdateFeaturedNewsComment(c, _result));
	}

	public static BasicDBResult createOrUpdateComments(Context c, Result_WS_3_4 _result)
	{
		return executeDatabaseOperation(c, new Model_FeaturedNewsComment_Helper.createOrUpdateFeaturedNewsComment(c, _result));
	}

	/**
	 * news must not be null, because its id is read here before any database work starts.
	 */
	public static BasicDBResult getNewsDetail(Context c, Model_FeaturedNews news)
	{
		return executeDatabaseOperation(c, new Model_FeaturedNews_Detail_Helper().getById(c, news.getId()));
	}

	public static BasicDBResult setNewsRated(Context c, int _idNoticia, boolean _rated)
	{
		return executeDatabaseOperation(c, new Model_FeaturedNews_Helper.setNewsRatedByUserStatus(c, _idNoticia, _rated));
	}

	public static BasicDBResult getNewsRatings(Context c, int _idnews)
	{
		return executeDatabaseOperation(c, new Model_FeaturedNewsRate_Helper().getByNewsId(c, _idnews));
	}

	public static BasicDBResult getNewsBlocs(Context c, Model_FeaturedNews news)
	{
		return executeDatabaseOperation(c, new Model_FeaturedNews_Block_Helper().getByNewsId(c, news.getId()));
	}

	/**
	 * Selects the comments of one featured news item, restricted by the given page id.
	 */
	public static BasicDBResult getNewsComments(Context c, int _idFeatured, int _idpage)
	{
		return executeDatabaseOperation(c, new Model_FeaturedNewsComment_Helper().getCommentsByNewsId(c, _idFeatured, _idpage));
	}

	/**
	 * Takes the array from a 3_1 news result and passes it to the detail helper's
	 * deleteNoticiesNoRebudes operation.
	 */
	public static BasicDBResult deleteNoticiesNoRebudes(Context c, Result_WS_3_1 _res)
	{
		return executeDatabaseOperation(c, new Model_FeaturedNews_Detail_Helper.deleteNoticiesNoRebudes(c, _res.getArray()));
	}

	public static BasicDBResult createOrUpdateNewsRate(Context c, Result_WS_3_6 _result)
	{
		// Rates from the 3_6 result are saved through doCreateOrUpdateWithUniqueComboFields, which
		// matches existing rows on a combination of fields rather than a single key.
		return executeDatabaseOperation(c, new Model_FeaturedNewsRate_Helper().doCreateOrUpdateWithUniqueComboFields(c, _result.getArray()));
	}

	public static BasicDBResult deleteAllNotReceivedOnes(Context c, ArrayList<Model_Alert> _alertesWS)
	{
		return executeDatabaseOperation(c, new Model_Alert_Helper.deleteAllNotReceivedOnes(c, _alertesWS));
	}

	/**
	 * _overrideBDD is passed through unchanged to the alert create-or-update operation.
	 */
	public static BasicDBResult createOrUpdateAlertSections(Context c, ArrayList<Model_Alert> _result, boolean _overrideBDD)
	{
		return executeDatabaseOperation(c, new Model_Alert_Helper.createOrUpdateAlerts(c, _result, _overrideBDD));
	}

	public static BasicDBResult getAllAlertSections(Context c)
	{
		return executeDatabaseOperation(c, new Model_Alert_Helper().getAll(c));
	}

	/**
	 * Builds the same query as getAllNews.
	 */
	public static BasicDBResult getAllFeatured(Context c) {
		return executeDatabaseOperation(c, new Model_FeaturedNews_Helper().getAll(c));
	}
}
