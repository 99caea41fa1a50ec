/*
 * Writes featured-news comments to the local database through an ORMLite DAO and builds executors
 * that read them back. One static overload stores every Model_FeaturedNewsComment in a
 * Result_WS_3_3 array. The other passes a Result_WS_3_4 object itself to the comment DAO's
 * createOrUpdate. Both return a BasicDBResult marked OK or KO and catch exceptions. The nested
 * executor accepts either result type and picks the matching overload when it runs, while getById
 * and getCommentsByNewsId return SimpleHelper query executors.
 */
package com.brimelia.datamanager.database.modelhelpers;

import android.content.Context;
import android.util.Log;

import com.brimelia.datamanager.database.executors.OperationExecutorHelper;
import com.brimelia.datamanager.database.helpers.DatabaseACModelHelper;
import com.brimelia.datamanager.database.helpers.SimpleHelper;
import com.brimelia.datamanager.database.results.BasicDBResult;
import com.brimelia.datamanager.model.Model_FeaturedNewsComment;
import com.brimelia.datamanager.webservices.results.Result_WS_3_3;
import com.brimelia.datamanager.webservices.results.Result_WS_3_4;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;

public class Model_FeaturedNewsComment_Helper extends SimpleHelper {

    // region Methods
    // - Overrides
    // --- Getters
    @Override
    public Class getModel() {
        return Model_FeaturedNewsComment.class;
    }

    // --- Create/Update
    public static BasicDBResult createOrUpdateFeaturedNewsComment(DatabaseACModelHelper dBHelper, Result_WS_3_3 item) {

        BasicDBResult dbResult = new BasicDBResult();

        boolean ok = true;

        if (item.getArray() != null) {

            try {
                Dao.CreateOrUpdateStatus status;
                for (Model_FeaturedNewsComment aux : item.getArray()) {
                    RuntimeExceptionDao dao = dBHelper.getModelDao(Model_FeaturedNewsComment.class);

                    status = dao.createOrUpdate(aux);

                    if (!(status.isCreated() || status.isUpdated())) {
                        ok = false;
                    }
                }

                dbResult.setStrMsg(ok ? "" : "Error in Operation Executor! Method:create");
            } catch (Exception e) {
                ok = false;
                dbResult.setStrMsg(e.getMessage());

                Log.e("FeaturedNewsBGService", " Error inserint:", e);
            }

        }

        dbResult.setStrResult(ok ? "OK" : "KO");

        return dbResult;
    }

    /**
     * The Result_WS_3_4 object itself is the entity handed to the comment DAO. A status that is
     * neither created nor updated gives KO, and an exception gives KO with its message.
     */
    public static BasicDBResult createOrUpdateFeaturedNewsComment(DatabaseACModelHelper dBHelper, Result_WS_3_4 item) {

        BasicDBResult dbResult = new BasicDBResult();

        boolean ok = true;

        try {
            RuntimeExceptionDao dao = dBHelper.getModelDao(Model_FeaturedNewsComment.class);

            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(item);

            if (!(status.isCreated() || status.isUpdated())) {
                ok = false;
            }

            dbResult.setStrMsg(ok ? "" : "Error in Operation Executor! Method:create");
        } catch (Exception e) {
            ok = false;
            dbResult.setStrMsg(e.getMessage());

            Log.e("FeaturedNewsBGService", " Error inserint:", e);
        }

        dbResult.setStrResult(ok ? "OK" : "KO");

        return dbResult;
    }

    // --- Getters
    public OperationExecutorHelper getById(Context c, int id) {
        return new getField(c, "id", id);
    }

    public OperationExecutorHelper getCommentsByNewsId(Context c, int id, int page) {
        // Filters on both newsId and pagina, matched by position: id goes to newsId and page goes
        // to pagina. Each call therefore selects one page of comments for one news item.
        return new getFields(c, new String[]{"newsId", "pagina"}, new Object[]{id, page});
    }
    // endregion

    // region Operation Executors
    public static class createOrUpdateFeaturedNewsComment extends OperationExecutorHelper {

        /**
         * Only one of these two is set, by whichever constructor ran.
         */
        private Result_WS_3_3 item33;
        private Result_WS_3_4 item34;

        public createOrUpdateFeaturedNewsComment(Context _context, Result_WS_3_3 item) {
            super(_context);
            this.item33 = item;
        }

        public createOrUpdateFeaturedNewsComment(Context _context, Result_WS_3_4 item) {
            super(_context);
            this.item34 = item;
        }

        @Override
        public BasicDBResult processingMethod() {
            // A null item33 means the Result_WS_3_4 constructor was used, so that overload runs.
            // If item33 is set, the Result_WS_3_3 overload runs.
            return item33 == null ? createOrUpdateFeaturedNewsComment(DBhelper, item34) : createOrUpdateFeaturedNewsComment(DBhelper, item33);
        }
    }
    // endregion
}
