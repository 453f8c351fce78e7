/*
 * Stores a checked flag for each cart line in a local SQLite table, with one row per cart id.
 * Every public method is static and gets its database from db(). db() lazily builds one shared
 * helper and rebuilds it whenever Config.mContext has changed. insertStatus writes or overwrites a
 * row, isHave reads the flag back, and deleteStatus removes the row.
 */
package cn.com.zalvara.Longevity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.zalvara.Longevity.config.Config;
import cn.com.zalvara.Longevity.javaBean.CartStatusBean;

/**
 * 购物车勾选状态 (本地数据库): one row per checked cart line, keyed by the cart id.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Single shared helper, paired with the context it was built from; both are read and replaced
     * only inside the synchronized db().
     */
    private static DBHelper helper;
    private static Context context;

    private DBHelper(Context context) {
        super(context, "cart_status.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is the primary key, a second insert for the same cart id conflicts;
        // insertStatus resolves that by replacing the row.
        db.execSQL("CREATE TABLE cart_status (id INTEGER PRIMARY KEY, status INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static synchronized SQLiteDatabase db() {
        // Config.mContext is compared by reference. If it is a different object, the old helper is
        // closed before a new one is opened on the new context.
        if (helper == null || context != Config.mContext) {
            if (helper != null) {
                helper.close();
            }
            context = Config.mContext;
            helper = new DBHelper(context);
        }
        return helper.getWritableDatabase();
    }

    //该购物车条目是否已勾选
    public static boolean isHave(long id) {
        try (Cursor c = db().rawQuery("SELECT status FROM cart_status WHERE id = ?", new String[]{String.valueOf(id)})) {
            // Returns false when there is no row or the stored status is 0. For example, a row (7,
            // 1) gives true for id 7 and false for id 8.
            return c.moveToFirst() && c.getInt(0) == 1;
        }
    }

    //保存勾选状态
    public static void insertStatus(CartStatusBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        // The boolean is stored as 1 or 0 because isHave compares the column with the integer 1.
        values.put("status", bean.isStatus() ? 1 : 0);
        db().insertWithOnConflict("cart_status", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    //删除勾选状态
    public static void deleteStatus(long id) {
        db().delete("cart_status", "id = ?", new String[]{String.valueOf(id)});
    }
}
