/*
 * Opens the app's SQLite database through ORMLite and shares one helper across the whole process.
 * getHelper creates the helper on first use and counts each caller, and close only really closes
 * it once every caller has closed. The constructor builds one runtime-exception DAO per model
 * class, and getModelDao hands these out by class. onCreate creates all tables except
 * Model_FeaturedNews; onUpgrade changes nothing.
 */
package com.brimelia.datamanager.database.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brimelia.datamanager.model.Model_Alert;
import com.brimelia.datamanager.model.Model_Edition;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.datamanager.model.Model_FeaturedNewsComment;
import com.brimelia.datamanager.model.Model_FeaturedNewsRate;
import com.brimelia.datamanager.model.Model_FeaturedNews_Block;
import com.brimelia.datamanager.model.Model_FeaturedNews_Detail;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseACModelHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME 		= "adolescents.db";
	private static final int DATABASE_VERSION 		= 1;
	private static final String DATABASE_FOLDER 	= "sdatamanagerdb";

	/**
	 * Number of getHelper calls not yet matched by a close.
	 */
	static private final AtomicInteger usageCounter = new AtomicInteger(0);
	/**
	 * Set back to null on the final close, so the next getHelper builds a new instance.
	 */
	static private DatabaseACModelHelper helper = null;
	/**
	 * The model classes that get a DAO, and a table in createTables unless the class is
	 * Model_FeaturedNews.
	 */
	private List<? extends Class<? extends BasicWSResult>> table_classes = Arrays.asList(
			Model_Alert.class,
			Model_Edition.class,
			Model_FeaturedNews.class,
			Model_FeaturedNews_Detail.class,
			Model_FeaturedNewsComment.class,
			Model_FeaturedNewsRate.class,
			Model_FeaturedNews_Block.class);

	/**
	 * Filled once in the constructor and keyed by model class.
	 */
	private ConcurrentHashMap<Class, RuntimeExceptionDao<? extends BasicWSResult, String>> table_map =
			new ConcurrentHashMap<>();

	public DatabaseACModelHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Field initializers run right after super(), so table_classes is already set when this
		// loop runs.
		for(Class c: table_classes)
			table_map.put(c, getRuntimeExceptionDao(c));
	}

	public static synchronized DatabaseACModelHelper getHelper(Context context)
	{
		if (helper == null)
		{
			// The application context is used so the long-lived singleton holds no short-lived
			// context such as an activity.
			helper = new DatabaseACModelHelper(context.getApplicationContext());
		}
		usageCounter.incrementAndGet();
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			Log.i(DatabaseACModelHelper.class.getName(), "onCreate");
			createTables(connectionSource);
		} catch (SQLException e) {
			Log.e(DatabaseACModelHelper.class.getName(), "Can't createOrUpdate database", e);
			// A table creation failure is rethrown unchecked, so opening the database fails
			// instead of continuing without tables.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
	}

	/**
	 * Creates the models tables, except the one for Model_FeaturedNews.
	 */
	public void createTables(ConnectionSource connectionSource) throws SQLException {
		// ConcurrentHashMap key order is not fixed, so tables are created in no set order.
		for(Class c : table_map.keySet())
		{
			if(!c.equals(Model_FeaturedNews.class))
				TableUtils.createTable(connectionSource, c);
		}
	}

	/**
	 * Drops all the models tables.
	 */
	public void dropTables(ConnectionSource connectionSource) throws SQLException {
		for(Class c : table_map.keySet())
		{
			// The true flag tells ORMLite to ignore errors, such as a table that does not exist.
			TableUtils.dropTable(connectionSource, c, true);
		}
	}
	
	//Method to get DAOs
	public RuntimeExceptionDao<? extends BasicWSResult, String> getModelDao(Class<? extends BasicWSResult> _modelClass)
	{
		// Returns null for any class not listed in table_classes.
		return table_map.get(_modelClass);
	}


	@Override
	public void close() {
		// Each getHelper must be matched by exactly one close. An extra close pushes the count
		// below zero, and the last real close then never reaches zero. The class lock is the one
		// getHelper holds, so it never hands out a helper that is being closed.
		synchronized (DatabaseACModelHelper.class) {
			if (usageCounter.decrementAndGet() == 0) {
				// Releases ORMLite's connection source before the singleton reference is cleared.
				super.close();
				helper = null;
			}
		}
	}
}
