/*
 * Gives a subclass that names only its model class ready-made access to that table. Each operation
 * gets the DAO for getModel from the DatabaseACModelHelper it is handed, runs one query or write,
 * and reports through a BasicDBResult. On an exception the operation logs it and returns "KO" with
 * the exception's message; success keeps the result's default "OK". The Context-taking methods and
 * the two inner classes wrap the same calls as OperationExecutorHelper objects, which use that
 * executor's DBhelper only when processingMethod is called.
 */
package com.brimelia.datamanager.database.helpers;

import android.content.Context;
import android.util.Log;

import com.alletia.sdatamanager.webservices.results.BasicWSResult;
import com.brimelia.datamanager.database.executors.OperationExecutorHelper;
import com.brimelia.datamanager.database.results.BasicDBResult;
import com.brimelia.datamanager.database.results.SimpleResult;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.List;

/**
 * Common operations on the table of one model (getModel): read all, read by field values, write
 * and delete. Each comes as a direct call on a helper and, for use through DatabaseAPI, as an
 * operation executor.
 */
public abstract class SimpleHelper {

    /**
     * This is the class handed to dBHelper.getModelDao, so every operation here works on that one
     * table.
     */
    public abstract Class getModel();

    public String getTag() {
        return getClass().getSimpleName();
    }

    private RuntimeExceptionDao dao(DatabaseACModelHelper dBHelper) {
        return dBHelper.getModelDao(getModel());
    }

    /**
     * The rows are copied into a new ArrayList before wrapping, so the result does not hold the
     * DAO's own list. The method is public and non-final, so a subclass can return its own
     * SimpleResult.
     */
    public SimpleResult getResult(List<BasicWSResult> items) {
        return new SimpleResult(new ArrayList<>(items));
    }

    public BasicDBResult getAll(DatabaseACModelHelper dBHelper) {
        BasicDBResult result = new BasicDBResult();
        try {
            result.setResultObject(getResult(dao(dBHelper).queryForAll()));
        } catch (Exception ex) {
            Log.e("SimpleHelper", "Error in Operation Executor! Method:" + ex.getLocalizedMessage(), ex);
            result.setStrResult("KO");
            result.setStrMsg(ex.getMessage());
        }
        return result;
    }

    public BasicDBResult getField(DatabaseACModelHelper dBHelper, String field, Object value) {
        return getFields(dBHelper, new String[]{field}, new Object[]{value});
    }

    /**
     * The rows whose fields[i] equals values[i] for every i. The values go to SQLite as
     * parameters.
     */
    public BasicDBResult getFields(DatabaseACModelHelper dBHelper, String[] fields, Object[] values) {
        BasicDBResult result = new BasicDBResult();
        try {
            RuntimeExceptionDao dao = dao(dBHelper);
            Where where = dao.queryBuilder().where();
            // Each value goes through String.valueOf and is bound as a STRING parameter, so 3 is
            // compared as "3". A values array shorter than fields throws inside the try and yields
            // "KO".
            for (int i = 0; i < fields.length; i++) {
                where.eq(fields[i], new SelectArg(SqlType.STRING, String.valueOf(values[i])));
            }
            // eq only adds clauses, and and(n) joins the last n of them. Fields {"newsId","id"}
            // with values {3,1} therefore query newsId = '3' AND id = '1'; a single clause needs
            // no joining.
            if (fields.length > 1) {
                where.and(fields.length);
            }
            result.setResultObject(getResult(where.query()));
        } catch (Exception ex) {
            Log.e("SimpleHelper", "Error in Operation Executor! Method:" + ex.getLocalizedMessage(), ex);
            result.setStrResult("KO");
            result.setStrMsg(ex.getMessage());
        }
        return result;
    }

    public BasicDBResult createOrUpdate(DatabaseACModelHelper dBHelper, List<? extends BasicWSResult> items) {
        BasicDBResult result = new BasicDBResult();
        boolean ok = true;
        try {
            RuntimeExceptionDao dao = dao(dBHelper);
            // The loop does not stop at a failed row, so every item is still written. One row that
            // is neither created nor updated makes the whole result "KO"; an empty list gives
            // "OK".
            for (BasicWSResult item : items) {
                Dao.CreateOrUpdateStatus status = dao.createOrUpdate(item);
                if (!(status.isCreated() || status.isUpdated())) {
                    ok = false;
                }
            }
            result.setStrMsg(ok ? "" : "Error in Operation Executor! Method:createOrUpdate");
        } catch (Exception ex) {
            Log.e("SimpleHelper", "Error in Operation Executor! Method:" + ex.getLocalizedMessage(), ex);
            ok = false;
            result.setStrMsg(ex.getMessage());
        }
        // This is set after the try so that both the failed-status path and the exception path end
        // as "KO".
        result.setStrResult(ok ? "OK" : "KO");
        return result;
    }

    public BasicDBResult delete(DatabaseACModelHelper dBHelper, Object item) {
        BasicDBResult result = new BasicDBResult();
        try {
            // Zero rows deleted, for example for an item not in the table, gives "KO" with an
            // empty message.
            result.setStrResult(dao(dBHelper).delete(item) > 0 ? "OK" : "KO");
        } catch (Exception ex) {
            Log.e("SimpleHelper", "Error in Operation Executor! Method:" + ex.getLocalizedMessage(), ex);
            result.setStrResult("KO");
            result.setStrMsg(ex.getMessage());
        }
        return result;
    }

    /**
     * The operation is built but not run here; the read happens when processingMethod is called on
     * the returned executor.
     */
    public OperationExecutorHelper getAll(Context c) {
        return new OperationExecutorHelper(c) {
            @Override
            public BasicDBResult processingMethod() {
                return getAll(DBhelper);
            }
        };
    }

    /**
     * items is captured by reference, so whatever the list holds when processingMethod runs is
     * what gets written.
     */
    public OperationExecutorHelper createOrUpdate(Context c, final List<? extends BasicWSResult> items) {
        return new OperationExecutorHelper(c) {
            @Override
            public BasicDBResult processingMethod() {
                return createOrUpdate(DBhelper, items);
            }
        };
    }

    /**
     * This is a non-static inner class, so it is created on a SimpleHelper instance. Its
     * processingMethod calls that helper's getField, because the class itself declares no method
     * of that name.
     */
    public class getField extends OperationExecutorHelper {
        private String field;
        private Object value;

        public getField(Context _context, String _field, Object _value) {
            super(_context);
            field = _field;
            value = _value;
        }

        @Override
        public BasicDBResult processingMethod() {
            return getField(DBhelper, field, value);
        }
    }

    public class getFields extends OperationExecutorHelper {
        private String[] fields;
        private Object[] values;

        public getFields(Context _context, String[] _fields, Object[] _values) {
            super(_context);
            fields = _fields;
            values = _values;
        }

        @Override
        public BasicDBResult processingMethod() {
            return getFields(DBhelper, fields, values);
        }
    }
}
