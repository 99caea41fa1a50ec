/*
 * Checks the merge rules DatabaseAPI applies when data is saved again. JSON literals are turned
 * into web service result types with Gson, saved on Robolectric's SQLite, and read back as sorted
 * strings, so row order matters only where a test checks it. The comment-page test instead goes
 * through DatamanagerAPI and NucliServer and waits on its listener.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.database.DatabaseAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.model.Model_Alert;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.datamanager.model.Model_FeaturedNewsComment;
import com.brimelia.datamanager.model.Model_FeaturedNewsRate;
import com.brimelia.datamanager.model.Model_FeaturedNews_Block;
import com.brimelia.datamanager.results.DataManagerResult;
import com.brimelia.datamanager.webservices.results.Result_WS_1_2;
import com.brimelia.datamanager.webservices.results.Result_WS_3_1;
import com.brimelia.datamanager.webservices.results.Result_WS_3_2;
import com.brimelia.datamanager.webservices.results.Result_WS_3_6;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import nucli.NucliServer;

/** DatabaseAPI through the model helpers on the real SQLite: what a new save keeps, replaces and drops. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseApiTest {

    private final Context c = RuntimeEnvironment.getApplication();

    /**
     * Single quotes become double quotes so the JSON can be written inline; an apostrophe inside a
     * value would be turned as well.
     */
    private static <T> T json(String s, Class<T> type) {
        return new Gson().fromJson(s.replace('\'', '"'), type);
    }

    /**
     * Each row is mapped with f, and the strings are sorted and joined with spaces, so 1:6 and 2:3
     * give "1:6 2:3" in any stored order. The sort is textual, so "10:x" would come before "2:x".
     */
    @SuppressWarnings("unchecked")
    private static <T> String list(List<?> rows, Function<T, Object> f) {
        return ((List<T>) rows).stream().map(f).map(String::valueOf).sorted().collect(Collectors.joining(" "));
    }

    /**
     * Only the id is set; the block lookups below work from that alone.
     */
    private static Model_FeaturedNews news(int id) {
        Model_FeaturedNews n = new Model_FeaturedNews();
        n.setId(id);
        return n;
    }

    @Test
    public void featuredNewsKeepRatedFlagAndOrderAndUnreceivedOnesGo() {
        assertTrue(DatabaseAPI.createOrUpdateNews(c, json("{'array':[{'id':1,'ordre':1},{'id':2,'ordre':2},{'id':3,'ordre':3}]}", Result_WS_3_1.class)).isOK());
        assertTrue(DatabaseAPI.setNewsRated(c, 2, true).isOK());
        Result_WS_3_1 again = json("{'array':[{'id':3,'ordre':1},{'id':2,'ordre':2}]}", Result_WS_3_1.class);
        // Deleting the news missing from the new list before saving it drops news 1 and keeps 2
        // and 3.
        DatabaseAPI.deleteNoticiesNoRebudes(c, again);
        assertTrue(DatabaseAPI.createOrUpdateNews(c, again).isOK());
        // a detail saved afterwards (ordre -1, not rated) keeps the stored order and flag
        assertTrue(DatabaseAPI.createOrUpdateFeaturedNews(c, json("{'id':2,'strCategory':'Salut'}", Result_WS_3_2.class)).isOK());

        ArrayList<Model_FeaturedNews> stored = DatabaseAPI.getAllNews(c).getArray();
        assertEquals(2, stored.size());
        // News 3 comes first though its id is higher, because getAllNews follows the new ordre
        // values 1 and 2.
        assertEquals(3, stored.get(0).getId());
        assertEquals(2, stored.get(1).getId());
        // News 2 keeps the rated flag set before the resave; news 3 was never rated.
        assertFalse(stored.get(0).isUserhasrated());
        assertTrue(stored.get(1).isUserhasrated());
    }

    @Test
    public void ratesAndBlocksAreUpsertedByIdAndNewsId() {
        String news2 = "{'id':2,'array':[{'id':1,'strHtmlDesc':'a'},{'id':2,'strHtmlDesc':'b'}],'arrayRanking':[{'id':1,'score':5},{'id':2,'score':3}]}";
        assertTrue(DatabaseAPI.createOrUpdateFeaturedNews(c, json(news2, Result_WS_3_2.class)).isOK());
        // News 3 also has block 1 and rate 1, so rows must be kept apart by news id as well as by
        // id.
        assertTrue(DatabaseAPI.createOrUpdateFeaturedNews(c, json("{'id':3,'array':[{'id':1,'strHtmlDesc':'c'}],'arrayRanking':[{'id':1,'score':7}]}", Result_WS_3_2.class)).isOK());
        // Resaving news 2 with block 1 as "a2" and rate 1 scored 6 must replace those rows rather
        // than add new ones.
        assertTrue(DatabaseAPI.createOrUpdateFeaturedNews(c, json(news2.replace("'a'", "'a2'").replace("5", "6"), Result_WS_3_2.class)).isOK());
        // a vote's answer (WS 3.6) updates the same (id, newsId) row
        assertTrue(DatabaseAPI.createOrUpdateNewsRate(c, json("{'arrayRanking':[{'id':1,'score':8,'newsId':3}]}", Result_WS_3_6.class)).isOK());

        Function<Model_FeaturedNewsRate, Object> rate = r -> r.getId() + ":" + r.getScore();
        // Rate 1 of news 2 shows 6 from the resave, and rate 1 of news 3 shows 8 from the vote
        // rather than its saved 7.
        assertEquals("1:6 2:3", list(DatabaseAPI.getNewsRatings(c, 2).getArray(), rate));
        assertEquals("1:8", list(DatabaseAPI.getNewsRatings(c, 3).getArray(), rate));
        Function<Model_FeaturedNews_Block, Object> block = b -> b.getId() + ":" + b.getStrHtmlDesc();
        assertEquals("1:a2 2:b", list(DatabaseAPI.getNewsBlocs(c, news(2)).getArray(), block));
        assertEquals("1:c", list(DatabaseAPI.getNewsBlocs(c, news(3)).getArray(), block));
    }

    @Test
    public void storedAlertsKeepTheirCheckedFlagAndUnreceivedOnesGo() {
        // Alert 2 is stored checked; the received list that follows carries no isChecked for any
        // alert.
        DatabaseAPI.createOrUpdateAlertSections(c, json("{'array':[{'id':1},{'id':2,'isChecked':true},{'id':3}]}", Result_WS_1_2.class).getArray(), true);
        ArrayList<Model_Alert> received = json("{'array':[{'id':2},{'id':4}]}", Result_WS_1_2.class).getArray();
        assertTrue(DatabaseAPI.deleteAllNotReceivedOnes(c, received).isOK());
        assertTrue(DatabaseAPI.createOrUpdateAlertSections(c, received, true).isOK());

        Function<Model_Alert, Object> alert = a -> a.getid() + ":" + a.isChecked();
        // Alerts 1 and 3 were dropped, 2 keeps its stored checked flag, and the new alert 4 is
        // unchecked.
        assertEquals("2:true 4:false", list(DatabaseAPI.getAllAlertSections(c).getArray(), alert));
    }

    @Test
    public void commentPagesConcatenateFromTheRequestedPageDownToZero() throws Exception {
        NucliServer server = AppHost.startServer(null);
        final DataManagerResult[] got = new DataManagerResult[1];
        SDMAPIListener listener = new SDMAPIListener() {
            @Override
            public void onCompletion(DataManagerResult result) {
                got[0] = result;
            }
        };
        for (int page = 0; page <= 2; page++) {
            // Clearing the slot before each call means the wait is met by this page's answer, not
            // the previous one.
            got[0] = null;
            DatamanagerAPI.crida_3_3_featured_news_comment_list(c, 1, page, 5, true, listener);
            AppHost.idleUntil("page " + page, () -> got[0] != null);
        }
        server.stop();
        // pages of 5 from the newest: 0 = ids 8-12, 1 = 3-7, 2 = 1-2
        List<Model_FeaturedNewsComment> comments = got[0].getDbresultGet().getArray();
        // Only the last answer is checked: after page 2 it holds all twelve ids in ascending
        // order.
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12]",
                comments.stream().map(Model_FeaturedNewsComment::getId).collect(Collectors.toList()).toString());
    }
}
