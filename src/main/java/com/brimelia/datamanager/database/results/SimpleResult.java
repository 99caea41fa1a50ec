/*
 * Wraps a database operation result as a BasicWSResult that holds either a list of items or a
 * count of affected rows. The list constructor sets the count to 0, and the count constructor
 * leaves the list null, so callers must check which one it holds.
 */
package com.brimelia.datamanager.database.results;

import com.alletia.sdatamanager.webservices.results.BasicWSResult;

import java.util.List;

public class SimpleResult extends BasicWSResult{
    private List<BasicWSResult> items;
    private int affectedItems;

    public SimpleResult(List<BasicWSResult> items){
        this.items = items;
        affectedItems =0;
    }

    public SimpleResult(int affectedItems) {
        items = null;
        this.affectedItems = affectedItems;
    }

    public List<BasicWSResult> getItems() {
        return items;
    }

    public int getAffectedItems() {
        return affectedItems;
    }

}
