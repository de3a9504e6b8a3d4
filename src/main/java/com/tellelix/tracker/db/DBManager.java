/*
 * Keeps tracker events as text rows in a local SQLite database with two tables, one for action
 * events and one for page events, and hands them back out in oldest-first batches for upload.
 * After a batch is sent, its rows are deleted up to the batch's highest id. Every operation opens
 * the shared database handle through a counter. Each operation then schedules a delayed close on
 * the event uploader's handler. The counter is decremented on each close, and the handle is closed
 * only when it reaches zero.
 */
package com.tellelix.tracker.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Pair;

import com.tellelix.tracker.ActiveReportProxy;
import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.log.ErrorMessage;
import com.tellelix.tracker.models.ActionEvent;
import com.tellelix.tracker.models.PageEvent;
import com.tellelix.tracker.processor.DBProcessor;
import com.tellelix.tracker.processor.ProcessorCenter;
import com.tellelix.tracker.status.AppStateManager;
import com.tellelix.tracker.utils.LogUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DBManager {

    public static final String EVENT_TYPE = "1";
    public static final String PAGE_TYPE = "2";
    private static final String TAG = "DBManager";
    private static final String KEY_DATA = "data";
    private static final String KEY_CREATED_AT = "createdAt";
    private static final String KEY_INSTANT = "instant";
    private static final String KEY_EVENT_TYPE = "eventType";
    private static final int CLOSE_DATABASE_DELAY = 20 * 1000;

    /**
     * Schema shared by both tables: an autoincrement id, the serialized event string, and the
     * insert time in milliseconds, which lets rows be removed either by id threshold or by age.
     */
    private static final String SQL_CREATE_EVENTS =
            "CREATE TABLE " + Table.EVENTS.getName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "data  STRING NOT NULL, time INTEGER NOT NULL)";

    /**
     * Same layout as the events table; its name comes from DBHelper rather than the Table enum.
     */
    private static final String SQL_CREATE_PAGE_EVENTS =
            "CREATE TABLE " + DBHelper.PAGE_TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "data  STRING NOT NULL, time INTEGER NOT NULL)";

    private static final Object mDbLocker = new Object();

    private final DBHelper mDbHelper;
    /**
     * Single handle reused by all operations; it is assigned when the open count goes from 0 to 1
     * and stays until the count returns to 0.
     */
    private SQLiteDatabase mDatabase;

    private static DBManager sInstance;

    /**
     * Number of opens not yet released; openDatabase increments it and each run of mCloseDatabase
     * decrements it.
     */
    private AtomicInteger mOpenDBCount = new AtomicInteger();
    /**
     * Posted by closeDatabaseDelayed; close failures are reported and printed instead of
     * propagating onto the handler's thread.
     */
    private Runnable mCloseDatabase = new Runnable() {
        @Override
        public void run() {
            try {
                closeDatabase();
            }catch (Exception e){
                ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_DB_CLOSE_ERROR,e.getMessage());
                e.printStackTrace();
            }

        }
    };

    private AppStateManager coreAppState;

    /**
     * Lazily builds one shared instance under a class lock with a second null check; the context
     * given on later calls is ignored.
     */
    public static DBManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DBManager.class) {
                if (sInstance == null) {
                    sInstance = new DBManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 任何时候要操作数据库都要调用该方法，并且在操作完后调用{@link #closeDatabaseDelayed()} 或 {@link #closeDatabase()} 关闭数据库
     */
    private synchronized SQLiteDatabase openDatabase() {
        // Only the first holder asks the helper for a writable database; nested or concurrent
        // callers get the already open mDatabase.
        if (mOpenDBCount.incrementAndGet() == 1 && mDbHelper != null) {
            mDatabase = mDbHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * 关闭数据库
     */
    private synchronized void closeDatabase() {
        // Closes only when the last holder releases it, e.g. two opens give count 2, the first
        // close leaves 1, the second reaches 0 and closes.
        if (mOpenDBCount.decrementAndGet() == 0 && mDatabase != null)
            mDatabase.close();
    }

    /**
     * 延迟关闭数据库，关闭的具体操作看{@link #mCloseDatabase}
     */
    private void closeDatabaseDelayed() {
        // Removing the pending close first keeps at most one close queued and restarts the 15
        // second wait on every call, so a database in steady use is not closed and reopened
        // between operations.
        final Handler handler = DBProcessor.eventUploader().getHandler();
        handler.removeCallbacks(mCloseDatabase);
        handler.postDelayed(mCloseDatabase, 15 * 1000);
    }

    DBManager(Context context) {
        // The helper does not open the database here; that happens on the first
        // getWritableDatabase call in openDatabase.
        mDbHelper = new DBHelper(context);
        coreAppState = ProcessorCenter.coreAppState();
    }

    /**
     * Returns the number of rows deleted, or 0 when no database was obtained or the delete threw;
     * the delayed close is scheduled only if an open actually returned a handle.
     */
    long cleanupEvents(String tableName, String where, String... args) {
        long count = 0;
        SQLiteDatabase database = null;
        try {
            database = openDatabase();
            if (database != null)
                count = database.delete(tableName, where, args);
        } catch (Exception e) {
            ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_DB_CLEAN_ERROR,e.getMessage());
            e.printStackTrace();
        } finally {
            //数据库打开成功后，不论出现什么异常，都要确保数据库最后能关闭
            if (database != null)
                closeDatabaseDelayed();

        }
        return count;
    }

    /**
     * 清除事件
     */
    public synchronized long cleanDataString(String maxId) {
        // maxId is the first value of the pair from generateDataString; because batches are read
        // in ascending _id order, deleting _id <= maxId removes exactly that batch, e.g. rows
        // 1..80 with a limit of 50 give maxId "50" and leave 51..80.
        return cleanupEvents(Table.EVENTS.getName(), String.format("_id <= ? "), maxId);
    }

    public synchronized long cleanPageDataString(String maxId) {
        return cleanupEvents(DBHelper.PAGE_TABLE_NAME, String.format("_id <= ? "), maxId);
    }

    /**
     * Age-based cleanup of the events table only: rows whose stored insert time is at or before
     * timeEdge, in milliseconds, are removed, and any failure is silently ignored.
     */
    void cleanupEvents(long timeEdge) {
        SQLiteDatabase database = null;
        try {
            database = openDatabase();
            if (database != null)
                database.delete(Table.EVENTS.getName(), "time <= ?", new String[]{String.valueOf(timeEdge)});
        } catch (SQLiteDiskIOException e) {
        } catch (SQLException e) {
        } catch (Throwable e) {
        } finally {
            if (database != null)
                closeDatabaseDelayed();

        }
    }

    public Pair<String, List<String>> generateAllDataString() {
        // No LIMIT, so every stored action event is returned in one pair.
        String sql = String.format("SELECT _id, %s FROM %s  ORDER BY _id  ", KEY_DATA, Table.EVENTS.getName());
        return generateDataString(sql, null);
    }

    public Pair<String, List<String>> generateAllPageDataString() {
        String sql = String.format("SELECT _id, %s FROM %s  ORDER BY _id  ", KEY_DATA, DBHelper.PAGE_TABLE_NAME);
        return generateDataString(sql, null);
    }


    public Pair<String, List<String>> generateDataString() {
        // Batch size comes from the configured report number; ascending order makes each batch the
        // oldest rows still stored.
        String sql = String.format("SELECT _id, %s FROM %s  ORDER BY _id LIMIT %d ", KEY_DATA, Table.EVENTS.getName(), TelleLix.getInstance().getmPConfig().getReportNum());
        return generateDataString(sql, null);

    }

    public Pair<String, List<String>> generatePageDataString() {
        // Same batching for the page table, sized by the page report number.
        String sql = String.format("SELECT _id, %s FROM %s  ORDER BY _id LIMIT %d ", KEY_DATA, DBHelper.PAGE_TABLE_NAME, TelleLix.getInstance().getmPConfig().getPageReportNum());
        return generateDataString(sql, null);

    }

    /**
     * 保存事件
     */
    public synchronized void saveEvent(String message) {
        LogUtil.d(TAG, "save " + " Message: " + message);

        long startTime = System.currentTimeMillis();
        SQLiteDatabase database = null;
        try {
            database = openDatabase();
            if (database != null) {
                ContentValues cv = new ContentValues();
                cv.put(KEY_DATA, message);
                // Insert time in milliseconds, the value compared by cleanupEvents(long).
                cv.put("time", System.currentTimeMillis());
                database.insert(Table.EVENTS.getName(), null, cv);
            }
        } catch (Exception e) {
            ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_DB_INSERT_ERROR,e.getMessage());
            e.printStackTrace();
        } finally {
            if (database != null) {
                closeDatabaseDelayed();
            }
        }
        LogUtil.d(TAG, "数据库插入耗时:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * 保存事件,以transaction事务方式保存
     */
    public synchronized void saveEventWithTransaction(List<ActionEvent> msglist) {
        long startTime = System.currentTimeMillis();
        SQLiteDatabase database = null;
        try {
            database = openDatabase();
            if (database != null) {
                // Inserts run in one transaction, so if anything throws before
                // setTransactionSuccessful, endTransaction in the finally block rolls back every
                // row of this list.
                database.beginTransaction();
                for (ActionEvent event : msglist) {
                    LogUtil.d(TAG, "save " + " Message: " + event.toParamString());
                    ContentValues cv = new ContentValues();
                    cv.put(KEY_DATA, event.toParamString());
                    // Each row gets its own timestamp taken during the loop, not one shared batch
                    // time.
                    cv.put("time", System.currentTimeMillis());
                    database.insert(Table.EVENTS.getName(), null, cv);
                }
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_DB_INSERT_ERROR,e.getMessage());
            e.printStackTrace();
        } finally {
            if (database != null) {
                database.endTransaction();
                closeDatabaseDelayed();
            }
        }
        LogUtil.d(TAG, "数据库transaction插入耗时:" + (System.currentTimeMillis() - startTime));
    }

    public synchronized void savePageEvent(PageEvent messageStr) {
        long startTime = System.currentTimeMillis();
        SQLiteDatabase database = null;
        try {
            database = openDatabase();
            if (database != null) {
                ContentValues cv = new ContentValues();
                cv.put(KEY_DATA, messageStr.toParamString());
                cv.put("time", System.currentTimeMillis());
                database.insert(DBHelper.PAGE_TABLE_NAME, null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_DB_INSERT_ERROR,e.getMessage());
        } finally {
            if (database != null) {
                closeDatabaseDelayed();
            }
        }
        LogUtil.d(TAG, "数据库插入耗时:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * 根据sql查询语句以及过滤参数来查询表中日志数据
     *
     * @param sql           查询数据的sql语句
     * @param selectionArgs 过滤参数
     * @return 存储有日志数据的一个链表
     */
    private Pair<String, List<String>> generateDataString(String sql, String[] selectionArgs) {


        // Returns the highest _id read paired with the data strings in id order; it returns null
        // when the table is empty, no database was obtained, or the query threw.
        try {
            SQLiteDatabase database = openDatabase();
            if (database != null) {


                Cursor cursor = database.rawQuery(sql, selectionArgs);
                List<String> es = new LinkedList<String>();
                String maxId = null;
                while (cursor.moveToNext()) {
                    // With ascending order the last row holds the largest id, e.g. rows 7, 8, 9
                    // give maxId "9".
                    if (cursor.isLast()) {
                        maxId = cursor.getString(cursor.getColumnIndex("_id"));
                    }
                    String itemEvent = cursor.getString(cursor.getColumnIndex(KEY_DATA));
                    es.add(itemEvent);
                }

                cursor.close();
                // The cursor is released before the delayed close is scheduled, so the handle is
                // not closed under an open cursor.
                closeDatabaseDelayed();
                // An empty result yields null rather than an empty list, so null is the single
                // signal that nothing is stored.
                if (es.size() > 0 && maxId != null) {

                    return new Pair<String, List<String>>(maxId, es);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_DB_READ_ERROR,e.getMessage());
        }
        return null;
    }

    /**
     * Only the action events table is listed here; the page table's name lives in DBHelper.
     */
    private enum Table {
        EVENTS("events");

        private String mName;

        Table(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }


    private class DBHelper extends SQLiteOpenHelper {
        /**
         * When an installed database carries an older version number than this one, onUpgrade runs
         * on the next open.
         */
        static final int DATABASE_VERSION = 12;
        static final String DATABASE_NAME = "t_sdk.db";
        static final String TABLE_NAME = "events";
        static final String PAGE_TABLE_NAME = "pageEvent";

        DBHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @SuppressLint("SQLiteString")
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creation errors are reported and swallowed, so opening continues even if a table
            // could not be made.
            try {
                db.execSQL(SQL_CREATE_EVENTS);
                db.execSQL(SQL_CREATE_PAGE_EVENTS);
            } catch (Exception e) {
                e.printStackTrace();
                ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_DB_CREATE_ERROR, e.getMessage());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                db.execSQL("drop table if exists " + TABLE_NAME);
                db.execSQL("drop table if exists " + PAGE_TABLE_NAME);
                onCreate(db);
            } catch (Exception e) {
                e.printStackTrace();
                ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_DB_CREATE_ERROR, e.getMessage());
            }
        }

    }
}
