package com.brimelia.datamanager;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.brimelia.datamanager.database.DatabaseAPI;
import com.brimelia.datamanager.database.results.BasicDBResult;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.datamanager.model.Model_FeaturedNewsComment;
import com.brimelia.datamanager.model.Model_FeaturedNewsRate;
import com.brimelia.datamanager.results.DataManagerResult;
import com.brimelia.datamanager.webservices.WebservicesAPI;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_1_1;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_1_2;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_3_1;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_3_2;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_3_3;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_3_4;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_3_5;
import com.brimelia.datamanager.webservices.requests.Request_RequestWS_3_6;
import com.brimelia.datamanager.webservices.results.Result_WS_1_1;
import com.brimelia.datamanager.webservices.results.Result_WS_1_2;
import com.brimelia.datamanager.webservices.results.Result_WS_3_1;
import com.brimelia.datamanager.webservices.results.Result_WS_3_2;
import com.brimelia.datamanager.webservices.results.Result_WS_3_3;
import com.brimelia.datamanager.webservices.results.Result_WS_3_4;
import com.brimelia.datamanager.webservices.results.Result_WS_3_5;
import com.brimelia.datamanager.webservices.results.Result_WS_3_6;
import com.alletia.sdatamanager.webservices.WebserviceRequestAsyncTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * This class provides a set of methods to access any function provided by the library.
 */
public class DatamanagerAPI {
    //------------- CONSTANTS ------------//

    /** Constant. Tag for the logs messages. */
    public static final String LOG_TAG = "AC_DatamanagerAPI";

    //------------ VARIABLES -------------//

    /** Variable. Timeout used to limit the time a request to the Alert&ConNet webservice can take to finish.
     * Default value is Long.MAX_VALUE. */
    public static long timeOut = Long.MAX_VALUE;

    /** Variable. TimeUnit units used to limit the time a request to the Alert&ConNet webservice can take to finish.
     * Default value is TimeUnit.SECONDS. */
    public static TimeUnit timeOutUnits = TimeUnit.SECONDS;

    //------------ METHODS ------------//

    /**
     * Method. This method generates an asynchronous executor that calls the web method 1_1_edition_list described
     * in Alert&ConNet webservices documentation, and returns a query of the list of editions stored on the database.
     * It also saves the obtained result on the database if something is obtained from the webservice and _saveToDB=true.
     * @param _context context used for the request and the database access.
     * @param _saveToDB indicates if we must save the obtained result on the database if one was generated.
     * @param _listener listener that will be called on completion of the generated asynchronous executor.
     */
    public static void crida_1_1_edition_list(final Context _context, final boolean _saveToDB, @NonNull SDMAPIListener _listener)
    {
        // doInBackground runs on a worker thread, while onPostExecute, and so the listener, runs
        // on the thread AsyncTask posts results to, the main thread.
        AsyncTask<Void, Void, DataManagerResult> operation = new AsyncTask<Void, Void, DataManagerResult>() {
            @Override
            public DataManagerResult doInBackground(Void... params) {
                // Call the webservice and get the result
                ExecutorService _executor = Executors.newSingleThreadExecutor();
                // The request is submitted to _executor here, so shutdown() on the next line only
                // stops further submissions and lets this task finish.
                WebserviceRequestAsyncTask wsTask = WebservicesAPI.cridasWS(_context, new Request_RequestWS_1_1(_context, null), _executor);
                // shutdown() must come after the submission and before awaitTermination, which
                // only returns early once the executor has shut down and its task has ended.
                _executor.shutdown();

                // Wait for the execution of the web method, with the given timeout
                try {
                    // The boolean returned is ignored, so the result is read whether the task
                    // finished or the wait timed out. With the defaults, Long.MAX_VALUE seconds
                    // saturates when converted to nanoseconds, so the wait has no practical limit.
                    // timeOut and timeOutUnits are static and read at this moment, so changing
                    // them affects every call whose wait has not started yet.
                    _executor.awaitTermination(timeOut, timeOutUnits);
                } catch (InterruptedException e) {
                    // An interrupt does not abort the call: execution goes on to read whatever
                    // result exists and to query the database.
                    e.printStackTrace();
                }

                // Get the result
                Result_WS_1_1 _res = (Result_WS_1_1)wsTask.getResult();

                // If we must save the result on the database, we do it
                BasicDBResult dbres_save = null;
                // A null result or a non-OK status, compared ignoring case, skips the save and
                // leaves dbres_save null.
                if(_res!=null && _saveToDB) {
                    if(_res.getStrResult().equalsIgnoreCase("OK")) {
                        dbres_save = DatabaseAPI.createOrUpdateEditions(_context, _res);
                    }
                }

                // We always try to get the data from the database
                BasicDBResult dbres_get = DatabaseAPI.getAllEditions(_context);

                // We return the obtained results
                return new DataManagerResult(dbres_save, dbres_get, _res);
            }

            @Override
            protected void onPostExecute(DataManagerResult dataManagerResult) {
                super.onPostExecute(dataManagerResult);
                _listener.onCompletion(dataManagerResult);
            }
        };
        // THREAD_POOL_EXECUTOR lets several of these calls run at once, unlike
        // AsyncTask.execute(), which runs tasks one after another. Concurrent calls can therefore
        // write to the database at the same time.
        operation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Method. This method generates an asynchronous executor that calls the web method 1_2_section_list described
     * in Alert&ConNet webservices documentation, and returns a query of the list of sections stored on the database.
     * It also saves the obtained result on the database if something is obtained from the webservice and _saveToDB=true.
     * @param _context context used for the request and the database access.
     * @param _saveToDB indicates if we must save the obtained result on the database if one was generated.
     * @param _listener listener that will be called on completion of the generated asynchronous executor.
     */
    public static void crida_1_2_section_list(final Context _context, final boolean _saveToDB, @NonNull SDMAPIListener _listener)
    {
        AsyncTask<Void, Void, DataManagerResult> operation = new AsyncTask<Void, Void, DataManagerResult>() {
            @Override
            public DataManagerResult doInBackground(Void... params) {
                // Call the webservice and get the result
                ExecutorService _executor = Executors.newSingleThreadExecutor();
                WebserviceRequestAsyncTask wsTask = WebservicesAPI.cridasWS(_context, new Request_RequestWS_1_2(_context, null), _executor);
                _executor.shutdown();

                // Wait for the execution of the web method, with the given timeout
                try {
                    _executor.awaitTermination(timeOut, timeOutUnits);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Get the result
                Result_WS_1_2 _res = (Result_WS_1_2)wsTask.getResult();

                // If we must save the result on the database, we do it
                BasicDBResult dbres_save = null;
                if(_res!=null && _saveToDB) {
                    if(_res.getStrResult().equalsIgnoreCase("OK")) {
                        // Runs only on an OK response and before the write, so a failed call
                        // leaves the stored sections untouched.
                        DatabaseAPI.deleteAllNotReceivedOnes(_context, _res.getArray());
                        // The true flag is passed only here; the other saves take no such
                        // argument.
                        dbres_save = DatabaseAPI.createOrUpdateAlertSections(_context, _res.getArray(), true);
                    }
                }

                // We always try to get the data from the database
                BasicDBResult dbres_get = DatabaseAPI.getAllAlertSections(_context);

                // We return the obtained results
                return new DataManagerResult(dbres_save, dbres_get, _res);
            }

            @Override
            protected void onPostExecute(DataManagerResult dataManagerResult) {
                super.onPostExecute(dataManagerResult);
                _listener.onCompletion(dataManagerResult);
            }
        };
        operation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Method. This method generates an asynchronous executor that calls the web method 3_1_featured_news_list described
     * in Alert&ConNet webservices documentation, and returns a query of the list of featured news stored on the database.
     * It also saves the obtained result on the database if something is obtained from the webservice and _saveToDB=true.
     * @param _context context used for the request and the database access.
     * @param _saveToDB indicates if we must save the obtained result on the database if one was generated.
     * @param _listener listener that will be called on completion of the generated asynchronous executor.
     */
    public static void crida_3_1_featured_news_list(final Context _context, final boolean _saveToDB, @NonNull SDMAPIListener _listener)
    {
        AsyncTask<Void, Void, DataManagerResult> operation = new AsyncTask<Void, Void, DataManagerResult>() {
            @Override
            public DataManagerResult doInBackground(Void... params) {
                // Call the webservice and get the result
                ExecutorService _executor = Executors.newSingleThreadExecutor();
                WebserviceRequestAsyncTask wsTask = WebservicesAPI.cridasWS(_context, new Request_RequestWS_3_1(_context, null), _executor);
                _executor.shutdown();

                // Wait for the execution of the web method, with the given timeout
                try {
                    _executor.awaitTermination(timeOut, timeOutUnits);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Get the result
                Result_WS_3_1 _res = (Result_WS_3_1)wsTask.getResult();

                // If we must save the result on the database, we do it
                BasicDBResult dbres_save = null;
                if(_res!=null && _saveToDB) {
                    if(_res.getStrResult().equalsIgnoreCase("OK")) {
                        // Keep the order in which the news were received
                        int aux = 1;
                        // Numbering starts at 1 in response order, so the third news received gets
                        // ordre 3. It must run before the save so the stored rows carry it. It
                        // only runs on an OK response.
                        for(Model_FeaturedNews n : _res.getArray()) { n.setOrdre(aux); aux++;}
                        // Runs only on an OK response and before the write, so a failed or empty
                        // call never clears the stored news.
                        DatabaseAPI.deleteNoticiesNoRebudes(_context, _res);
                        dbres_save = DatabaseAPI.createOrUpdateNews(_context, _res);
                    }
                }

                // We always try to get the data from the database
                BasicDBResult dbres_get = DatabaseAPI.getAllNews(_context);

                // We return the obtained results
                return new DataManagerResult(dbres_save, dbres_get, _res);
            }

            @Override
            protected void onPostExecute(DataManagerResult dataManagerResult) {
                super.onPostExecute(dataManagerResult);
                _listener.onCompletion(dataManagerResult);
            }
        };
        operation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Method. This method generates an asynchronous executor that calls the web method 3_2_featured_news_detail described
     * in Alert&ConNet webservices documentation, and returns this obtained result.
     * It also saves the obtained result on the database if something is obtained from the webservice and _saveToDB=true.
     * @param _context context used for the request and the database access.
     * @param _newsId asks for the news info as the one with id=_newsId has in the webservice server.
     * @param _saveToDB indicates if we must save the obtained result on the database if one was generated.
     * @param _listener listener that will be called on completion of the generated asynchronous executor.
     */
    public static void crida_3_2_featured_news_detail(final Context _context, final int _newsId, final boolean _saveToDB, SDMAPIListener _listener)
    {
        AsyncTask<Void, Void, DataManagerResult> operation = new AsyncTask<Void, Void, DataManagerResult>() {
            @Override
            public DataManagerResult doInBackground(Void... params) {
                // Call the webservice and get the result
                ExecutorService _executor = Executors.newSingleThreadExecutor();
                Request_RequestWS_3_2 request = new Request_RequestWS_3_2(_context, null, _newsId);
                WebserviceRequestAsyncTask wsTask = WebservicesAPI.cridasWS(_context, request, _executor);
                _executor.shutdown();

                // Wait for the execution of the web method, with the given timeout
                try {
                    _executor.awaitTermination(timeOut, timeOutUnits);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Get the result
                Result_WS_3_2 _res = (Result_WS_3_2)wsTask.getResult();

                // If we must save the result on the database, we do it
                BasicDBResult dbres_save = null;
                if(_res!=null && _saveToDB) {
                    if(_res.getStrResult().equalsIgnoreCase("OK")) {
                        // Saves only on an OK response; the stored list from 3_1 is not reread
                        // afterwards.
                        dbres_save = DatabaseAPI.createOrUpdateFeaturedNews(_context, _res);
                    }
                }

                // We return only the webservice obtained result
                return new DataManagerResult(dbres_save, null, _res);
            }

            @Override
            protected void onPostExecute(DataManagerResult dataManagerResult) {
                super.onPostExecute(dataManagerResult);
                // Unlike the other calls, this listener is not marked @NonNull and is checked for
                // null, so the call can be fired with no listener.
                if(_listener!=null) _listener.onCompletion(dataManagerResult);
            }
        };
        operation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Method. This method generates an asynchronous executor that calls the web method 3_5_featured_news_report_comment_abuse
     * described in Alert&ConNet webservices documentation, and returns this obtained result.
     * News comment with id=_commentId (inside news with id=_featuredId will be reported)
     * @param _context context used for the request.
     * @param _featuredId news id where the comment to report is.
     * @param _commentId comment id to report.
     * @param _comment text explaining why this comment is an abuse.
     * @param _listener listener that will be called on completion of the generated asynchronous executor.
     */
    public static void crida_3_5_featured_news_report_comment_abuse(final Context _context, final int _featuredId, final int _commentId,
                                                            final String _comment, @NonNull SDMAPIListener _listener)
    {
        AsyncTask<Void, Void, DataManagerResult> operation = new AsyncTask<Void, Void, DataManagerResult>() {
            @Override
            public DataManagerResult doInBackground(Void... params) {
                // Call the webservice and get the result
                ExecutorService _executor = Executors.newSingleThreadExecutor();
                Request_RequestWS_3_5 request = new Request_RequestWS_3_5(_context, _featuredId, _commentId, _comment, null);
                WebserviceRequestAsyncTask wsTask = WebservicesAPI.cridasWS(_context, request, _executor);
                _executor.shutdown();

                // Wait for the execution of the web method, with the given timeout
                try {
                    _executor.awaitTermination(timeOut, timeOutUnits);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Get the result
                Result_WS_3_5 _res = (Result_WS_3_5)wsTask.getResult();

                // We return only the webservice obtained result
                return new DataManagerResult(null, null, _res);
            }

            @Override
            protected void onPostExecute(DataManagerResult dataManagerResult) {
                super.onPostExecute(dataManagerResult);
                _listener.onCompletion(dataManagerResult);
            }
        };
        operation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Method. This method generates an asynchronous executor that calls the web method 3_6_featured_news_rate described
     * in Alert&ConNet webservices documentation. The received ratings are tagged with the provided news id.
     * It then asks the database to recover all the news ratings for the provided news id, and returns
     * a query of the list of ratings stored on the database.
     * It also saves the obtained result on the database if something is obtained from the webservice and _saveToDB=true.
     * @param _context context used for the request and the database access.
     * @param _newsId news id that we want to get their ratings, and where to add a new one (idIcon value).
     * @param _idIcon rate id to add to news with id = _newsId.
     * @param _saveToDB indicates if we must save the obtained result on the database if one was generated.
     * @param _listener listener that will be called on completion of the generated asynchronous executor.
     */
    public static void crida_3_6_featured_news_rate(final Context _context, final int _newsId, final int _idIcon, final boolean _saveToDB, @NonNull SDMAPIListener _listener)
    {
        AsyncTask<Void, Void, DataManagerResult> operation = new AsyncTask<Void, Void, DataManagerResult>() {
            @Override
            public DataManagerResult doInBackground(Void... params) {
                // Call the webservice and get the result
                ExecutorService _executor = Executors.newSingleThreadExecutor();
                Request_RequestWS_3_6 request = new Request_RequestWS_3_6(_context, _newsId, _idIcon,null);
                WebserviceRequestAsyncTask wsTask = WebservicesAPI.cridasWS(_context, request, _executor);
                _executor.shutdown();

                //Receive data
                try {
                    _executor.awaitTermination(timeOut, timeOutUnits);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Get the result
                Result_WS_3_6 _res = (Result_WS_3_6)wsTask.getResult();
                // Ratings are tagged with _newsId even when _saveToDB is false, so the returned
                // webservice result carries the id too. The tag is set before saving, so the
                // ratings are stored under the id that getNewsRatings queries below.
                if(_res!=null && _res.getArray()!=null) {
                    ArrayList<Model_FeaturedNewsRate> arr = _res.getArray();
                    for(Model_FeaturedNewsRate r : arr) { r.setNewsId(_newsId); }
                }

                // If we must save the result on the database, we do it
                BasicDBResult dbres_save = null;
                if(_res!=null && _saveToDB) {
                    if(_res.getStrResult().equalsIgnoreCase("OK")) {
                        dbres_save = DatabaseAPI.createOrUpdateNewsRate(_context, _res);
                    }
                }

                // We always try to get the data from the database
                BasicDBResult dbres_get = DatabaseAPI.getNewsRatings(_context, _newsId);

                // We return the obtained results
                return new DataManagerResult(dbres_save, dbres_get, _res);
            }

            @Override
            protected void onPostExecute(DataManagerResult dataManagerResult) {
                super.onPostExecute(dataManagerResult);
                _listener.onCompletion(dataManagerResult);
            }
        };
        operation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Method. This method generates an asynchronous executor that calls the web method 3_3_featured_news_comment_list described
     * in Alert&ConNet webservices documentation, and returns the result of received comments from news _idFeatured
     * and page _page (comments saved inside an ArrayList). It also asks for the database to recover all the
     * news comments for the provided news id, for all the pages between _page and 0,
     * and returns a query of the list of comments stored on the database.
     * It also saves the obtained result on the database if something is obtained from the webservice and _saveToDB=true.
     * @param _context context used for the request and the database access.
     * @param _idFeatured featured news id that we want to receive comments.
     * @param _page page to receive.
     * @param _offset number of comments to recover (for current page).
     * @param _saveToDB indicates if we must save the obtained result on the database if one was generated.
     * @param _listener listener that will be called on completion of the generated asynchronous executor.
     */
    public static void crida_3_3_featured_news_comment_list(final Context _context, final int _idFeatured, final int _page, final int _offset,
                                                            final boolean _saveToDB, @NonNull SDMAPIListener _listener)
    {
        AsyncTask<Void, Void, DataManagerResult> operation = new AsyncTask<Void, Void, DataManagerResult>() {
            @Override
            public DataManagerResult doInBackground(Void... params) {
                // Call the webservice and get the result
                ExecutorService _executor = Executors.newSingleThreadExecutor();
                Request_RequestWS_3_3 request = new Request_RequestWS_3_3(_context, _idFeatured, _page, _offset, null);
                WebserviceRequestAsyncTask wsTask = WebservicesAPI.cridasWS(_context, request, _executor);
                _executor.shutdown();

                // Waits for the web method with the shared timeout, as the other calls do.
                try {
                    _executor.awaitTermination(timeOut, timeOutUnits);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Get the result
                Result_WS_3_3 _res = (Result_WS_3_3)wsTask.getResult();

                // We must put the details analyzed for this request on the obtained comments
                if (_res != null) {
                    if (_res.getArray() != null) {
                        for (Model_FeaturedNewsComment c : _res.getArray()) {
                            c.setNewsId(_idFeatured);
                            c.setPagina(_page);
                        }
                    }
                }

                // If we must save the result on the database, we do it
                BasicDBResult dbres_save = null;
                if(_res!=null && _saveToDB) {
                    if(_res.getStrResult().equalsIgnoreCase("OK")) {
                        // Saves only on an OK response; the page read below happens either way.
                        dbres_save = DatabaseAPI.createOrUpdateComments(_context, _res);
                    }
                }

                // We always try to get the data from the database
                BasicDBResult dbres_get = DatabaseAPI.getNewsComments(_context, _idFeatured, _page);
                // Appends stored pages from _page-1 down to 0 after the requested page, so _page=2
                // yields pages 2, 1, 0 in that order. With _page=0 only page 0 is read, and a
                // negative _page skips the loop. Each page is read only from the database, never
                // from the webservice.
                for(int i=_page-1;i>=0;i--) {
                    dbres_get.concat(DatabaseAPI.getNewsComments(_context, _idFeatured, i));
                }

                // We return the obtained results
                return new DataManagerResult(dbres_save, dbres_get, _res);
            }

            @Override
            protected void onPostExecute(DataManagerResult dataManagerResult) {
                super.onPostExecute(dataManagerResult);
                _listener.onCompletion(dataManagerResult);
            }
        };
        operation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Method. This method generates an asynchronous executor that calls the web method 3_4 described
     * in Alert&ConNet webservices documentation to add a comment, and returns this obtained result.
     * @param _context context used for the request and the database access.
     * @param _idFeatured featured news id that we want to add a comment on.
     * @param _strUsername author username of the comment to add.
     * @param _strDescription comment text to add.
     * @param _saveToDB indicates if we must save the obtained result on the database if one was generated.
     * @param _listener listener that will be called on completion of the generated asynchronous executor.
     */
    public static void crida_3_4_featured_news_comment_new(final Context _context, final int _idFeatured, final String _strUsername, final String _strDescription,
                                 final boolean _saveToDB, @NonNull SDMAPIListener _listener)
    {
        AsyncTask<Void, Void, DataManagerResult> operation = new AsyncTask<Void, Void, DataManagerResult>() {
            @Override
            public DataManagerResult doInBackground(Void... params) {
                // Call the webservice and get the result
                ExecutorService _executor = Executors.newSingleThreadExecutor();
                Request_RequestWS_3_4 request = new Request_RequestWS_3_4(_context, _idFeatured, _strUsername, _strDescription, null);
                WebserviceRequestAsyncTask wsTask = WebservicesAPI.cridasWS(_context, request, _executor);
                _executor.shutdown();

                // Wait for the execution of the web method, with the given timeout
                try {
                    _executor.awaitTermination(timeOut, timeOutUnits);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Get the result
                Result_WS_3_4 _res = (Result_WS_3_4)wsTask.getResult();

                // If we must save the result on the database, we do it
                BasicDBResult dbres_save = null;
                if(_res!=null && _saveToDB) {
                    if(_res.getStrResult().equalsIgnoreCase("OK")) {
                        // The new comment is saved through the same method the comment list uses.
                        dbres_save = DatabaseAPI.createOrUpdateComments(_context, _res);
                    }
                }

                // We return only the webservice obtained result
                return new DataManagerResult(dbres_save, null, _res);
            }

            @Override
            protected void onPostExecute(DataManagerResult dataManagerResult) {
                super.onPostExecute(dataManagerResult);
                _listener.onCompletion(dataManagerResult);
            }
        };
        operation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
