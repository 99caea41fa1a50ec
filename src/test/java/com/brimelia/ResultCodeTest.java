/*
 * Checks DataManagerResult.getResultCode against one input pattern per code. Each pattern is two
 * database results, each null or status "OK"/"KO" with or without a result object, plus a
 * web-service status. Each is read with the flag true, and one case with the flag false.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;

import com.alletia.sdatamanager.webservices.results.BasicWSResult;
import com.brimelia.datamanager.database.results.BasicDBResult;
import com.brimelia.datamanager.database.results.SimpleResult;
import com.brimelia.datamanager.results.DataManagerResult;

import org.junit.Test;

import java.util.ArrayList;

/** DataManagerResult.getResultCode: what the screens decide on (0, -1, -2, -3, -4). */
public class ResultCodeTest {

    private static BasicWSResult ws(String status) {
        BasicWSResult r = new BasicWSResult();
        r.setStrResult(status);
        return r;
    }

    /** A database result: "OK" or "KO", with or without rows read. */
    private static BasicDBResult db(String status, boolean rows) {
        BasicDBResult r = new BasicDBResult();
        r.setStrResult(status);
        if (rows) {
            // Rows here means a result object is present. The SimpleResult wraps an empty list, so
            // no items are needed for the code to see it.
            r.setResultObject(new SimpleResult(new ArrayList<BasicWSResult>()));
        }
        return r;
    }

    @Test
    public void codesFollowWebServiceSaveAndRead() {
        assertEquals(0, new DataManagerResult(db("OK", false), db("OK", true), ws("OK")).getResultCode(true));
        // -1 and -3 differ only in whether the second database result carries a result object;
        // both have web-service KO.
        assertEquals(-1, new DataManagerResult(null, db("OK", false), ws("KO")).getResultCode(true));
        assertEquals(-2, new DataManagerResult(db("OK", false), db("KO", true), ws("OK")).getResultCode(true));
        assertEquals(-3, new DataManagerResult(null, db("OK", true), ws("KO")).getResultCode(true));
        assertEquals(-4, new DataManagerResult(db("KO", false), db("OK", true), ws("OK")).getResultCode(true));
        // the save only counts when it was asked for
        assertEquals(0, new DataManagerResult(null, null, ws("OK")).getResultCode(false));
    }
}
