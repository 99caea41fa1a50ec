/*
 * Runs one webservice request on a background thread and hands the outcome to the request's
 * listener. getWSResponse builds the task with the application context and starts it.
 * doInBackground checks for a connection, calls SDataManager.getJSON, and turns the JSON into an
 * instance of the result class named in the request via reflection and Gson, or builds a KO result
 * carrying a WSConstants error source. The error flag and result set in the background are read
 * later on the main thread by onPostExecute, which picks onError or onCompletion, and by
 * getResult.
 */
package com.alletia.sdatamanager.webservices;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.alletia.sdatamanager.R;
import com.alletia.sdatamanager.webservices.parameters.WSRequestParams;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;
import com.alletia.sdatamanager.webservices.results.SDataManagerResult;
import com.alletia.sutils.classes.SNetworkUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

public class WebserviceRequestAsyncTask extends AsyncTask<WSRequestParams, Void, BasicWSResult> {

    /**
     * Used both as the log tag and as the prefix of error messages stored in results.
     */
    public static String LOG_TAG = "SDataManager"; //$NON-NLS-1$

    /**
     * Kept from doInBackground so that onPostExecute can reach the listener.
     */
    private WSRequestParams config = null;
    private Context mContext;
    /**
     * Set in the background whenever the outcome is KO, and read in onPostExecute to choose
     * between the error and completion callbacks.
     */
    private boolean error = false;
    private BasicWSResult result;

    public static WebserviceRequestAsyncTask getWSResponse(Context _context, WSRequestParams _config, ExecutorService _executor) {

        WebserviceRequestAsyncTask task = new WebserviceRequestAsyncTask();

        // Only the application context is kept, so the running task holds no reference to the
        // caller's own context.
        task.mContext = _context.getApplicationContext();

        // From Honeycomb on, the task runs on the given executor, or on the shared thread pool
        // when none is given; older versions use plain execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            if (_executor != null) {
                task.executeOnExecutor(_executor, _config);
            } else {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, _config);
            }

        } else {
            task.execute(_config);
        }

        // Returned at once, before the request ends, so getResult is still null at this point.
        return task;

    }

    @Override
    protected BasicWSResult doInBackground(WSRequestParams... params) {
        BasicWSResult res = null;
        String errorMsg = "";
        int intSrc = 0;

        // Only a non-null first parameter is used; any further ones are ignored.
        if ((params.length > 0) && (params[0] != null)) {

            this.config = params[0];
            try {

                if (SNetworkUtils.isInternetConnectionAvailable(mContext)) {

                    SDataManagerResult sdatamanagerResult = SDataManager.getJSON(mContext, config);

                    // NO hi ha errors a l'operació del webservice /////////////////////////////////////
                    if (TextUtils.isEmpty(sdatamanagerResult.getStrErrMsg())) {

                        if (!TextUtils.isEmpty(sdatamanagerResult.getJsonResult())) {
                            res = parseJSONResult(sdatamanagerResult.getJsonResult(), config.getBasicWSResultClassName());
                        } else {
                            error = true;

                            intSrc = WSConstants.ERROR_JSON_PARSING;
                            errorMsg = mContext.getString(R.string.error_json_parsing);
                        }

                        // Hi ha errors a l'operació del webservice //////////////////////////////////////////
                    } else {
                        error = true;
                        intSrc = sdatamanagerResult.getIntErrCode();
                        errorMsg = sdatamanagerResult.getStrErrMsg();
                    }

                } else {
                    error = true;
                    intSrc = WSConstants.ERROR_NO_CONNECTION;
                    errorMsg = mContext.getString(R.string.error_no_connection_available);
                }

            } catch (Exception e) {
                error = true;
                intSrc = WSConstants.ERROR_HANDLED_EXCEPTION;
                errorMsg = e.getMessage();
            }
        }

        // Every failure ends here. With no connection, for example, the result holds "KO", source
        // 2 and the message "SDataManager " followed by the localized no-connection text.
        if ((res == null) || error) {
            res = instantiateBasicResult(config.getBasicWSResultClassName());
            res.setStrMsg(LOG_TAG + " " + errorMsg);
            res.setStrResult(WSConstants.KO);
            res.setIntSource(intSrc);
            Log.e(LOG_TAG, errorMsg);
        }

        // A parsed result can report KO on its own, from the parse fallback or from the response
        // itself, so it is also sent to onError.
        if (!(res == null) && res.getStrResult().equals(WSConstants.KO)) {
            error = true;
        }

        this.result = res;

        return res;
    }

    @Override
    protected void onPostExecute(BasicWSResult result) {
        super.onPostExecute(result);

        // A cancelled task notifies no listener.
        if (!isCancelled()) {

            if (error) {
                error(result, config.getListener());
            } else {
                completion(result, config.getListener());
            }
        }
    }

    // -------------------------------------------------------------------------------------------------------------------------- //

    protected void completion(BasicWSResult result, SDataManagerListener listener) {

        // The instanceof test is also false for a null listener, so a request without one simply
        // runs.
        if (listener instanceof SDataManagerListener) {
            listener.onCompletion(result);
        }

    }

    protected void error(BasicWSResult result, SDataManagerListener listener) {

        if (listener instanceof SDataManagerListener) {
            listener.onError(result);
        }

    }

    /**
     * Transforma la resposta JSON a un obkecte de la classe BasicWSResult que es pot tornar en qualsevol
     *
     * @param _json
     * @param _model
     * @return
     */
    private BasicWSResult parseJSONResult (String _json, String _model) {
        // This empty instance only gives Gson its target class, and it is replaced by the parsed
        // object.
        BasicWSResult result = instantiateBasicResult(_model);
        String errorMsg = "";

        try {
            Gson gson = new Gson();

            result = gson.fromJson(_json, result.getClass());
            // Runs after Gson has filled the fields, so the result class can finish its own setup
            // from them.
            result.manualDeserialization();

        } catch (Exception e) {

            e.printStackTrace();
            errorMsg = e.getMessage();
            result.setIntSource(WSConstants.ERROR_JSON_PARSING);
            result = null;
        }

        // On a parse failure a fresh instance of the model is returned as KO with source
        // ERROR_JSON_PARSING and the exception's message.
        if (result == null) {
            result = instantiateBasicResult(_model);
            result.setStrResult(WSConstants.KO);
            result.setStrMsg(errorMsg);
            result.setIntSource(WSConstants.ERROR_JSON_PARSING);

        }

        return result;
    }

    private BasicWSResult instantiateBasicResult(String _modelClassName) {
        Object result = null;
        boolean error = false;
        String errorMsg = LOG_TAG;

        try {
            // The named class must load and have a public no-argument constructor; otherwise a
            // plain BasicWSResult is returned as KO with source ERROR_INTERNAL_CASTING and the
            // message LOG_TAG joined with no space to the exception's message.
            Class<?> class_to_instanciate = Class.forName(_modelClassName);
            Constructor<?> constructor = class_to_instanciate.getConstructor();

            result = constructor.newInstance();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            error = true;
            errorMsg = errorMsg.concat(e.getMessage());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            error = true;
            errorMsg = errorMsg.concat(e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            error = true;
            errorMsg = errorMsg.concat(e.getMessage());
        } catch (InstantiationException e) {
            e.printStackTrace();
            error = true;
            errorMsg = errorMsg.concat(e.getMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            error = true;
            errorMsg = errorMsg.concat(e.getMessage());
        }

        // Without an instance of the named class, the KO result is a plain BasicWSResult.
        BasicWSResult return_result = error ? new BasicWSResult() : (BasicWSResult) result;

        if (error) {
            return_result.setStrResult(WSConstants.KO);
            return_result.setStrMsg(errorMsg);
            return_result.setIntSource(WSConstants.ERROR_INTERNAL_CASTING);
        }

        return return_result;
    }

    // -------------------------------------------------------------------------------------------------------------------------- //

    /**
     * Obtenim el resultat de fer la crida al webservice amb AsynkTask
     *
     * @return
     */
    public BasicWSResult getResult() {
        // Stays null until doInBackground has finished.
        return result;
    }

}
