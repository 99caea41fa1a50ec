/*
 * Stores alerts locally through an ORMLite DAO. One static method inserts or updates a received
 * list of Model_Alert rows and can keep each stored row's checked flag. The other deletes stored
 * alerts whose id is not in a received list. Both return a BasicDBResult whose result is "OK" or
 * "KO", and both catch exceptions instead of throwing them. Two nested executor classes hold the
 * arguments and run the matching static method with the executor's inherited database helper.
 */
package com.brimelia.datamanager.database.modelhelpers;

import android.content.Context;
import android.util.Log;

import com.brimelia.datamanager.database.executors.OperationExecutorHelper;
import com.brimelia.datamanager.database.helpers.DatabaseACModelHelper;
import com.brimelia.datamanager.database.helpers.SimpleHelper;
import com.brimelia.datamanager.database.results.BasicDBResult;
import com.brimelia.datamanager.model.Model_Alert;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Model_Alert_Helper extends SimpleHelper {
    @Override
    public Class getModel() {
        return Model_Alert.class;
    }

    /**
     * Each item is written with createOrUpdate. A status that is neither created nor updated turns
     * the result to KO, but the loop goes on, so later items are still written. An exception skips
     * the remaining items and puts its message in the result.
     */
    public static BasicDBResult createOrUpdateAlerts(DatabaseACModelHelper dBHelper, ArrayList<Model_Alert> _response, boolean _mantenirDadesBDD) {
        BasicDBResult dbResult = new BasicDBResult();
        boolean ok = true;

        try {
            RuntimeExceptionDao dao = dBHelper.getModelDao(Model_Alert.class);

            for (Model_Alert item : _response) {
                Dao.CreateOrUpdateStatus status;
                // When true, the incoming item takes the checked value of the stored row with the
                // same id before it overwrites that row. Without this, the stored flag would be
                // replaced by whatever value the incoming item carries.
                if (_mantenirDadesBDD){
                    // Keep the locally stored "checked" flag
                    List<Model_Alert> items = dao.queryForEq("id", item.getid());
                    // Only the first match is used. An id that is not yet stored keeps its
                    // incoming flag.
                    if (!items.isEmpty()) {
                        Model_Alert alertbdd = items.get(0);
                        if (alertbdd != null){
                            item.setChecked(alertbdd.isChecked());
                        }
                    }
                }
                status = dao.createOrUpdate(item);

                if (!(status.isCreated() || status.isUpdated())) {
                    ok = false;
                }
            }

            // On success the message is set to an empty string.
            dbResult.setStrMsg(ok ? "" : "Error in Operation Executor! Method:createOrUpdate");
        } catch (Exception e) {
            ok = false;
            dbResult.setStrMsg(e.getMessage());

            Log.e("AdolescentsDroid", " Error inserint:", e);
        }

        dbResult.setStrResult(ok ? "OK" : "KO");

        return dbResult;
    }

    /**
     * Each stored alert is compared by id with the received alerts, and the inner loop stops at
     * the first match. Example: stored ids 1, 2, 3 and received ids 2, 3 delete only row 1. An
     * empty received list deletes every stored alert.
     */
    public static BasicDBResult deleteAllNotReceivedOnes(DatabaseACModelHelper dBHelper, ArrayList<Model_Alert> _response) {
        BasicDBResult dbResult = new BasicDBResult();
        boolean ok = true;

        try {
            RuntimeExceptionDao dao = dBHelper.getModelDao(Model_Alert.class);
            List<Model_Alert> dbalerts = dao.queryForAll();
            for (Model_Alert dbalert:dbalerts) {
                boolean trobat = false;
                int result = -1;
                for (Iterator<Model_Alert> iterator = _response.iterator(); iterator.hasNext() && !trobat; ) {
                    Model_Alert comparator = iterator.next();
                    if (dbalert.getid() == comparator.getid())
                        trobat = true;
                }
                if (!trobat) {
                    result = dao.delete(dbalert);
                    // A delete that removes no row turns the result to KO without stopping the
                    // loop.
                    ok &= (result > 0);
                }
            }
            dbResult.setStrMsg(ok ? "" : "Error in Operation Executor! Method:createOrUpdate");
        } catch (Exception e) {
            ok = false;
            dbResult.setStrMsg(e.getMessage());
            Log.e("AdolescentsDroid", " Error inserint:", e);
        }
        dbResult.setStrResult(ok ? "OK" : "KO");
        return dbResult;
    }

    /**
     * Keeps the list and the flag until processingMethod forwards them, with the inherited
     * DBhelper, to the static method of the same name.
     */
    public static class createOrUpdateAlerts extends OperationExecutorHelper {
        private ArrayList<Model_Alert> item;
        private boolean _mantenirDadesBDD;

        public createOrUpdateAlerts(Context _context, ArrayList<Model_Alert> item, boolean _mantenirDadesBDD) {
            super(_context);
            this.item = item;
            this._mantenirDadesBDD = _mantenirDadesBDD;
        }

        @Override
        public BasicDBResult processingMethod() {
            return createOrUpdateAlerts(DBhelper, item, _mantenirDadesBDD);
        }
    }

    /**
     * Keeps the received list until processingMethod passes it, with the inherited DBhelper, to
     * the static pruning method.
     */
    public static class deleteAllNotReceivedOnes extends OperationExecutorHelper {
        private ArrayList<Model_Alert> item;

        public deleteAllNotReceivedOnes(Context _context, ArrayList<Model_Alert> item) {
            super(_context);
            this.item = item;
        }

        @Override
        public BasicDBResult processingMethod() {
            return deleteAllNotReceivedOnes(DBhelper, item);
        }
    }
}
