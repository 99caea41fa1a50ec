package com.brimelia.datamanager.results;

import com.brimelia.datamanager.database.results.BasicDBResult;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

/**
 * Bundles the outcome of a database save, a database read and a web-service call. Any of the three
 * may be null.
 */
public class DataManagerResult {
    private BasicDBResult dbresult_save;
    private BasicDBResult dbresult_get;
    private BasicWSResult wsresult;

    public DataManagerResult ( BasicDBResult _dbresult_save, BasicDBResult _dbresult_get, BasicWSResult _wsresult ) {
        this.dbresult_save = _dbresult_save;
        this.dbresult_get = _dbresult_get;
        this.wsresult = _wsresult;
    }

    public BasicDBResult getDbresultSave ( ) {
        return dbresult_save;
    }


    public BasicDBResult getDbresultGet ( ) {
        return dbresult_get;
    }

    public void setDbresultSave ( BasicDBResult dbresult ) {
        this.dbresult_save = dbresult;
    }

    public void setDbresultGet ( BasicDBResult dbresult ) {
        this.dbresult_get = dbresult;
    }

    public BasicWSResult getWsresult ( ) {
        return wsresult;
    }

    public void setWsresult ( BasicWSResult wsresult ) {
        this.wsresult = wsresult;
    }

    @Override
    public String toString ( ) {
        // A missing part prints as "null" instead of throwing.
        String DBsave = "null";
        if ( dbresult_save != null ) {
            DBsave = dbresult_save.getStrResult ( );
        }
        String DBGet = "null";
        if ( dbresult_get != null ) {
            DBGet = dbresult_get.getStrResult ( );
        }

        return "DataManagerResult{" +
                " DBSave=" + DBsave +
                " DBGET=" + DBGet +
                " WS=" + ( wsresult == null ? "null" : wsresult.getStrResult ( )  ) +
                '}';
    }


    public static final int RESULT_OK = 0;
    public final static int RESULT_ERROR_KO_CACHE_KO_WS = -1;
    public final static int RESULT_ERROR_KO_CACHE_OK_WS = -2;
    public final static int RESULT_ERROR_OK_CACHE_KO_WS = -3;
    public final static int RESULT_ERROR_SAVING_DB = -4;

    /**
     * This method will return a number with the following meaning:
     * 0 if there is WS data (and, if asked, it has been saved to and read from the database OK)
     * -1 if there is a WS error and no data available from the DB (cache)
     * -2 if there is WS data and it has been saved, BUT it couldn't be loaded from the DB (cache)
     * -3 if there is a WS error BUT the data has been loaded from the DB (cache) correctly
     * -4 if there is WS data available BUT it couldn't be saved to the database.
     *
     * @param _askedToBeSavedOnDB Pass whether you've asked the dbresult_save to be filled with data in order to be cached.
     * @return code as stated above
     */

    public int getResultCode ( boolean _askedToBeSavedOnDB ) {
        // The save result counts only when _askedToBeSavedOnDB is true. With the WS failed it is
        // never consulted. Example: WS ok, asked, save ok, read failed gives -2. WS failed with a
        // good read gives -3.
        int ret = RESULT_OK;

        // we check WebService result:
        boolean wsstatus = false;
        if ( getWsresult ( ) != null ) {
            wsstatus = getWsresult ( ).isOk ( );
        }

        // we check DB response:
        boolean dbsave = false;
        if ( _askedToBeSavedOnDB && getDbresultSave ( ) != null ) {
            dbsave = getDbresultSave ( ).isOK ( );
        }

        boolean dbget = false;
        // dbget is true only when a read result exists, its array is non-null, and it reports OK.
        // An empty array still counts as a good read.
        if ( getDbresultGet ( ) != null && getDbresultGet ( ).getArray ( ) != null ) {
            dbget = getDbresultGet ( ).isOK ( );
        }
        if ( wsstatus ) {
            // With WS ok and no save asked, the result is 0 whatever the read returned.
            if ( _askedToBeSavedOnDB ) {
                if ( dbsave ) {
                    if ( !dbget ) {
                        ret = RESULT_ERROR_KO_CACHE_OK_WS;
                    }
                } else {
                    ret = RESULT_ERROR_SAVING_DB;
                }
            }
        } else {
            ret = ( dbget ) ? RESULT_ERROR_OK_CACHE_KO_WS : RESULT_ERROR_KO_CACHE_KO_WS;
        }

        return ret;
    }

}
