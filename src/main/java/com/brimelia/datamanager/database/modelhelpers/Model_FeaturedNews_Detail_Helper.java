/*
 * Saves a featured-news detail received as Result_WS_3_2 together with its ratings and content
 * blocks, and removes stored details that are not in a received news list. The save first copies
 * the rated flag and the order from the stored Model_FeaturedNews row with the same id, then
 * writes the detail. For each non-empty child list, it deletes the rows stored for that newsId,
 * sets the news id on each new child, and hands the list to the rating or block helper's combo-key
 * create-or-update. Nested executors run the save or the removal with the executor's database
 * helper, and both report OK or KO.
 */
package com.brimelia.datamanager.database.modelhelpers;

import android.content.Context;
import android.util.Log;

import com.brimelia.datamanager.database.executors.OperationExecutorHelper;
import com.brimelia.datamanager.database.helpers.DatabaseACModelHelper;
import com.brimelia.datamanager.database.helpers.SimpleHelper;
import com.brimelia.datamanager.database.results.BasicDBResult;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.datamanager.model.Model_FeaturedNewsRate;
import com.brimelia.datamanager.model.Model_FeaturedNews_Block;
import com.brimelia.datamanager.model.Model_FeaturedNews_Detail;
import com.brimelia.datamanager.webservices.results.Result_WS_3_2;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Model_FeaturedNews_Detail_Helper extends SimpleHelper {

    // region Methods
    // - Overrides
    // --- Getters
    @Override
    public Class getModel() {
        return Model_FeaturedNews_Detail.class;
    }

    // --- Getters
    public OperationExecutorHelper getById(Context c, int id) {
        return new getField(c, "id", id);
    }

    // --- Create/Update
    public static BasicDBResult createOrUpdateFeaturedNewsDetail(DatabaseACModelHelper dBHelper, Result_WS_3_2 item) {

        BasicDBResult dbResult = new BasicDBResult();

        boolean ok = true;

        try {
            // Keep the locally stored rating flag and order of the news item
            RuntimeExceptionDao daoNews = dBHelper.getModelDao(Model_FeaturedNews.class);
            // Only the first row with this id is used. If none is stored, the received flag and
            // order are kept.
            List<Model_FeaturedNews> items = daoNews.queryForEq("id", item.getId());
            if (!items.isEmpty()) {
                Model_FeaturedNews newsbdd = items.get(0);
                if (newsbdd != null){
                    item.setUserhasrated(newsbdd.isUserhasrated());
                    item.setOrdre(newsbdd.getOrdre());
                }
            }

            RuntimeExceptionDao dao = dBHelper.getModelDao(Model_FeaturedNews_Detail.class);

            // The detail is written before its children, so a failed status here gives KO while
            // ratings and blocks are still replaced.
            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(item);

            if (!(status.isCreated() || status.isUpdated())) {
                ok = false;
            }

            // An empty ranking list leaves the stored ratings untouched, and a non-empty one
            // replaces them all.
            if (!item.getArrayRanking().isEmpty()) {
                BasicDBResult resultbdd = new Model_FeaturedNewsRate_Helper().getField(dBHelper, "newsId", item.getId());
                ArrayList<Model_FeaturedNewsRate> bddRates = (ArrayList<Model_FeaturedNewsRate>) resultbdd.getArray();
                // Deleting every stored rating for this news first means ratings missing from the
                // new list do not survive. Results of these deletes are not checked.
                if (!bddRates.isEmpty()){
                    for (Model_FeaturedNewsRate rate:bddRates) {
                        new Model_FeaturedNewsRate_Helper().delete(dBHelper, rate);
                    }
                }
                for (Model_FeaturedNewsRate rate:item.getArrayRanking()) {
                    // The combo lookup and getByNewsId both key on newsId, so each rating must
                    // carry the parent id before it is saved.
                    rate.setNewsId(item.getId());
                }

                BasicDBResult result = new Model_FeaturedNewsRate_Helper().doCreateOrUpdateWithUniqueComboFields(dBHelper, item.getArrayRanking());
                // Once ok is false it stays false, even if the children are saved.
                ok = ok && result.isOK();
            }

            // Blocks follow the same replace-all steps. A null or empty list keeps the stored
            // blocks.
            if (item.getArray() != null && !item.getArray().isEmpty()){
                BasicDBResult resultbdd = new Model_FeaturedNews_Block_Helper().getField(dBHelper, "newsId", item.getId());
                ArrayList<Model_FeaturedNews_Block> bddBlocks = (ArrayList<Model_FeaturedNews_Block>) resultbdd.getArray();
                if (!bddBlocks.isEmpty()){
                    for (Model_FeaturedNews_Block block:bddBlocks) {
                        new Model_FeaturedNews_Block_Helper().delete(dBHelper, block);
                    }
                }
                for (Model_FeaturedNews_Block block:item.getArray()) {
                    block.setNewsId(item.getId());
                }

                BasicDBResult result = new Model_FeaturedNews_Block_Helper().doCreateOrUpdateWithUniqueComboFields(dBHelper, item.getArray());
                ok = ok && result.isOK();
            }

            dbResult.setStrMsg(ok ? "" : "Error in Operation Executor! Method:createOrUpdate");
        } catch (Exception e) {
            ok = false;
            dbResult.setStrMsg(e.getMessage());

            Log.e("FeaturedNewsBGService", " Error inserint:", e);
        }

        dbResult.setStrResult(ok ? "OK" : "KO");

        return dbResult;
    }
    // endregion

    // region Operation Executors
    public static class createOrUpdateFeaturedNewsDetail extends OperationExecutorHelper {

        private Result_WS_3_2 item;

        public createOrUpdateFeaturedNewsDetail(Context _context, Result_WS_3_2 item) {
            super(_context);
            this.item = item;
        }

        @Override
        public BasicDBResult processingMethod() {
            return createOrUpdateFeaturedNewsDetail(DBhelper, item);
        }
    }

    /**
     * Deletes each stored detail whose id matches none of the received news items, so an empty
     * list removes every stored detail. Delete counts are ignored, so only an exception gives KO,
     * and the message stays unset on success.
     */
    public static class deleteNoticiesNoRebudes extends OperationExecutorHelper {

        private ArrayList<Model_FeaturedNews> noticiesRebudes;

        public deleteNoticiesNoRebudes(Context _context, ArrayList<Model_FeaturedNews> _noticiesRebudes) {
            super(_context);

            this.noticiesRebudes = _noticiesRebudes;
        }

        @Override
        public BasicDBResult processingMethod() {

            BasicDBResult result = new BasicDBResult();
            boolean ok = true;

            try {
                RuntimeExceptionDao dao = DBhelper.getModelDao(Model_FeaturedNews_Detail.class);

                List<Model_FeaturedNews_Detail> bddNoticies = dao.queryForAll();
                for (Model_FeaturedNews_Detail currentbdd : bddNoticies) {
                    boolean trobat = false;
                    for (Iterator<Model_FeaturedNews> iterator = noticiesRebudes.iterator(); iterator.hasNext() && !trobat; ) {
                        Model_FeaturedNews comparator = iterator.next();
                        if (comparator.getId() == currentbdd.getId())
                            trobat = true;
                    }

                    if (!trobat)
                        dao.delete(currentbdd);
                }
            } catch (Exception ex) {
                Log.e("SimpleHelper", "Error in Operation Executor! Method:" + ex.getLocalizedMessage(), ex);
                ok = false;
                result.setStrMsg(ex.getMessage());
            } finally {
                // Runs on both paths, so the result code is always set before returning.
                result.setStrResult(ok ? "OK" : "KO");
            }

            return result;
        }
    }
    // endregion
}
