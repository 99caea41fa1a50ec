/*
 * Stores featured-news ratings keyed by the pair of id and newsId rather than by the internal
 * primary key. For each item, the combo method looks up a stored row with the same pair through
 * SimpleHelper.getFields. On a hit it copies that row's internal id into the item and updates the
 * row; otherwise it creates a new row. The overload taking a Context wraps the list in a private
 * executor that runs the same logic with the executor's database helper. getByNewsId returns a
 * query executor for one news item's ratings.
 */
package com.brimelia.datamanager.database.modelhelpers;

import android.content.Context;
import android.util.Log;

import com.brimelia.datamanager.database.executors.OperationExecutorHelper;
import com.brimelia.datamanager.database.helpers.DatabaseACModelHelper;
import com.brimelia.datamanager.database.helpers.SimpleHelper;
import com.brimelia.datamanager.database.results.BasicDBResult;
import com.brimelia.datamanager.model.Model_FeaturedNewsRate;

import java.util.ArrayList;
import java.util.List;

public class Model_FeaturedNewsRate_Helper extends SimpleHelper {

    // region Methods
    // - Overrides
    // --- Getters
    @Override
    public Class getModel() {
        return Model_FeaturedNewsRate.class;
    }

    // --- Operation Executors
    public OperationExecutorHelper getByNewsId(Context _context, int newsId) {
        return new getField(_context, "newsId", newsId);
    }

    // --- Create/Update
    public OperationExecutorHelper doCreateOrUpdateWithUniqueComboFields(Context _context, List<Model_FeaturedNewsRate> items) {
        return new doCreateOrUpdateWithUniqueComboFields(_context, items);
    }

    /**
     * Null items gives KO and writes nothing, while an empty list gives OK. Each failed update or
     * create marks KO and is logged, but the loop continues. Example: for stored row (5, 9), an
     * item with id 5 and newsId 9 takes that row's internalid and updates it, and an item (6, 9)
     * is created.
     */
    public BasicDBResult doCreateOrUpdateWithUniqueComboFields(DatabaseACModelHelper dBHelper, List<Model_FeaturedNewsRate> items) {

        BasicDBResult dbResult = new BasicDBResult();
        boolean ok = true;
        try {
            if (items != null) {
                Log.i(getTag(), "Creating: " + items.size() + " items");
                String[] fields = {"id", "newsId"};

                for (Model_FeaturedNewsRate item : items) {
                    // The lookup values are passed as strings, in the same order as the fields
                    // array.
                    String[] value = {Integer.toString(item.getId()), Integer.toString(item.getNewsId())};
                    BasicDBResult results = getFields(dBHelper, fields, value);
                    if (results.isOK() && results.getArraySize() > 0) {
                        // Copying the stored internal id makes update target the existing row.
                        // Without it, update would use the item's own internal id and might match
                        // no row.
                        item.setInternalid(((ArrayList<Model_FeaturedNewsRate>) results.getArray()).get(0).getInternalid());
                        if (!(dBHelper.getModelDao(getModel()).update(item) > 0)) {
                            ok = false;
                            Log.e(getTag(), "Error updating: " + item);
                        }

                    } else{
                        // A lookup that fails, not only one that finds nothing, also leads to
                        // create.
                        if (!(dBHelper.getModelDao(getModel()).create(item) > 0)) {
                            ok = false;
                            Log.e(getTag(), "Error creating: " + item);
                        }

                    }
                }
                Log.i(getTag(), "Done");
            } else {
                Log.e("SimpleHelper", "No items");
                ok = false;
            }
            dbResult.setStrMsg(ok?"":"Error in Operation Executor! Method:createOrUpdate");
        } catch (Exception ex) {
            Log.e(getTag(), "Error: " + ex.getLocalizedMessage(), ex);
            ok = false;
            dbResult.setStrMsg(ex.getMessage());
        }
        dbResult.setStrResult(ok?"OK":"KO");

        return dbResult;
    }
    // endregion

    // region Operation Executors
    private class doCreateOrUpdateWithUniqueComboFields extends OperationExecutorHelper {
        private List<Model_FeaturedNewsRate> items;

        public doCreateOrUpdateWithUniqueComboFields(Context _context, List<Model_FeaturedNewsRate> items) {
            super(_context);
            this.items = items;
        }

        @Override
        public BasicDBResult processingMethod() {
            // Runs the instance method with the executor's DBhelper. This class is an inner class,
            // so it reaches the outer helper's getModel and getTag.
            return doCreateOrUpdateWithUniqueComboFields(DBhelper, items);
        }
    }
    // endregion
}
