/*
 * Callback base class whose one method receives the DataManagerResult when an operation completes.
 */
package com.brimelia.datamanager.listeners;

import com.brimelia.datamanager.results.DataManagerResult;

public abstract class SDMAPIListener {

    public abstract void onCompletion(DataManagerResult result);

}
