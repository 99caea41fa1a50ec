/*
 * Saves featured news received from a web service and reads them back ordered. The static
 * createOrUpdateFeaturedNews writes each received item by id and copies the stored userhasrated
 * flag onto it first, so an update keeps the local rating. The two nested executor classes wrap
 * this write and a single rating change so they run through OperationExecutorHelper against its
 * DBhelper. getAll loads every row, sorts it ascending by ordre and wraps it with getResult. Each
 * method reports "OK" or "KO" in strResult, and error text in strMsg.
 */
package com.brimelia.datamanager.database.modelhelpers;

import android.content.Context;
import android.util.Log;

import com.brimelia.datamanager.database.executors.OperationExecutorHelper;
import com.brimelia.datamanager.database.helpers.DatabaseACModelHelper;
import com.brimelia.datamanager.database.helpers.SimpleHelper;
import com.brimelia.datamanager.database.results.BasicDBResult;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.datamanager.webservices.results.Result_WS_3_1;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Model_FeaturedNews_Helper extends SimpleHelper{

    public Model_FeaturedNews_Helper() {}


    @Override
    public Class getModel() {
        return Model_FeaturedNews.class;
    }


    /**
     * Holds the web service response until the executor calls processingMethod, which hands it to
     * the static method together with the executor's DBhelper.
     */
    public static class createOrUpdateFeaturedNews extends OperationExecutorHelper {
        private Result_WS_3_1 item;

        public createOrUpdateFeaturedNews(Context _context, Result_WS_3_1 item){
            super(_context);
            this.item = item;
        }

        @Override
        public BasicDBResult processingMethod(){
            return Model_FeaturedNews_Helper.createOrUpdateFeaturedNews(DBhelper, item);
        }
    }



    /**
     * ok becomes false if any createOrUpdate reports neither a create nor an update, but the loop
     * still writes the remaining items. An exception instead stops at the failing item and puts
     * its message in strMsg. Example: three items where only the second is neither created nor
     * updated gives three writes, strResult "KO" and the createOrUpdate error text. An empty array
     * gives "OK" and an empty message.
     */
    public static BasicDBResult createOrUpdateFeaturedNews(DatabaseACModelHelper dBHelper, Result_WS_3_1 _response) {
        boolean ok = false;
        BasicDBResult dbResult = new BasicDBResult();
        try{
            ok = true;
            RuntimeExceptionDao dao = dBHelper.getModelDao(Model_FeaturedNews.class);
            List<Model_FeaturedNews> receivedNews = _response.getArray();
            for (Model_FeaturedNews item : receivedNews) {
                // id is the table's id field, so this returns at most one stored row.
                List<Model_FeaturedNews> items = dao.queryForEq("id", item.getId());
                // Keep the locally stored "rated" flag for news already in the database
                if(!items.isEmpty()) {
                    Model_FeaturedNews newsbdd = items.get(0);
                    if(newsbdd != null){
                        item.setUserhasrated(newsbdd.isUserhasrated());
                    }
                }
                Log.i("FeaturedNews", "Actualitzant " + item.getStrTitle() + " >> " + item.getOrdre());
                // ORMLite chooses between insert and update from the item's id.
                Dao.CreateOrUpdateStatus status = dao.createOrUpdate(item);
                if(!status.isCreated() && !status.isUpdated()){
                    ok = false;
                }
            }
            dbResult.setStrMsg(ok?"":"Error in Operation Executor! Method:createOrUpdate");

        } catch (Exception ex){
            ok = false;
            dbResult.setStrMsg(ex.getMessage());
            Log.e("FeaturedNewsBGService", " Error inserint:", ex);
        }

        // This runs after the catch, so it also records "KO" when an exception was thrown.
        dbResult.setStrResult(ok?"OK":"KO");
        return dbResult;


    }

    @Override
    public BasicDBResult getAll(DatabaseACModelHelper dBHelper){
        BasicDBResult result = new BasicDBResult();
        try{
            List<Model_FeaturedNews> items = (List<Model_FeaturedNews>) dBHelper.getModelDao(getModel()).queryForAll();
            Collections.sort(items, new Comparator<Model_FeaturedNews>() {
                @Override
                public int compare(Model_FeaturedNews item, Model_FeaturedNews t1) {
                    return (item.getOrdre() - t1.getOrdre());
                }
            });
            // Java generics do not let a List<Model_FeaturedNews> be used as a
            // List<BasicWSResult>, so the items are copied into one.
            List<BasicWSResult> tmp = new ArrayList<>();
            tmp.addAll(items);
            result.setResultObject(getResult(tmp));
        } catch (Exception ex){
            Log.e("SimpleHelper", "Error in Operation Executor! Method:" + ex.getLocalizedMessage(), ex);
            result.setStrResult("KO");
            result.setStrMsg(ex.getMessage());
        }
        return result;
    }

    /**
     * Sets the userhasrated flag of the stored news whose id is idNoticia and saves that row.
     */
    public static class setNewsRatedByUserStatus extends OperationExecutorHelper {
        private int idNoticia;
        private boolean rated;

        public setNewsRatedByUserStatus(Context _context,int _idNoticia, boolean _rated) {
            super(_context);
            this.idNoticia = _idNoticia;
            this.rated = _rated;
        }

        @Override
        public BasicDBResult processingMethod() {
            boolean ok = false;
            BasicDBResult result = new BasicDBResult();
            try{
                RuntimeExceptionDao dao = DBhelper.getModelDao(Model_FeaturedNews.class);
                // If no row has this id, get(0) throws, and the catch and finally blocks give
                // "KO".
                List<Model_FeaturedNews> list = dao.queryForEq("id", idNoticia);
                Model_FeaturedNews newsbdd = list.get(0);
                newsbdd.setUserhasrated(rated);
                if(newsbdd != null){
                    int value = dao.update(newsbdd);
                    // ok becomes true only when update reports at least one changed row.
                    if(value > 0){
                        ok = true;
                    }
                    else{
                        ok = false;
                    }
                }
                else{
                    ok = false;
                }
            } catch (Exception ex){
                Log.e("SimpleHelper", "Error in Operation Executor! Method:" + ex.getLocalizedMessage(), ex);
                result.setStrResult("KO");
                result.setStrMsg(ex.getMessage());
            } finally {
                // The finally block always sets strResult from ok, after any value set in the
                // catch.
                result.setStrResult(ok?"OK":"KO");

            }
            return result;
        }
    }
}
