/*
 * Manages one process-wide SQLite database, adksl.db, at schema version DB_VERSION, handed out
 * through a synchronized lazy singleton that the DAO classes fetch on every call. Creation and
 * upgrade share one path: createTables asks sqlite_master about each of five tables and creates
 * only the missing ones. An upgrade therefore adds new tables but never alters or drops existing
 * ones, so their rows survive. closeInstance closes the helper and clears the singleton, so the
 * next getInstance builds a fresh one.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrara.screenlocker.utils.LogUtil;

public class AppDbHelper extends DatabaseHelper {

	/**
	 * Shared helper; set by getInstance and reset to null by closeInstance.
	 */
	private static AppDbHelper instance = null;
	/**
	 * Handed to the superclass constructor as the schema version, which onUpgrade then receives as
	 * newVersion.
	 */
	public static int DB_VERSION = 4;
	private static String DROP_TABLE_PREFIX = "drop table if exists ";

	public AppDbHelper(Context context) {
		super(context, "adksl.db", null, DB_VERSION);
		LogUtil.d(this, "DbHelper");
	}

	/**
	 * Builds the helper on the first call only; synchronized so concurrent first callers share one
	 * instance. The context given on any later call is ignored.
	 */
	public static synchronized AppDbHelper getInstance(Context context) {
		if (instance == null) {
			LogUtil.e("DbHelper", "getInstance new");
			instance = new AppDbHelper(context);
		}
		return instance;
	}

	public static synchronized void closeInstance() {
		if (instance != null) {
			instance.close();
			instance = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtil.d(this, "onCreate");
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.d(this, "onUpgrade");
		// Reusing createTables keeps every existing table and its data; only tables absent at the
		// old version get added.
		createTables(db);
	}

	private void createTables(SQLiteDatabase db) {

		// Each create is guarded by tableExists, so running this against a populated database does
		// nothing to the tables already there.
		if (!tableExists(db, "mywallpaper_table"))
			db.execSQL("create table mywallpaper_table(_id integer primary key autoincrement,"
					+ "cid text not null,name text not null,imgid,url,preview,size,rank,desc)");

		if (!tableExists(db, "key_value_table"))
			db.execSQL("create table key_value_table(" + "_id integer primary key autoincrement,"
					+ "key text not null,value )");

		if (!tableExists(db, "third_start_table"))
			db.execSQL("create table third_start_table(" + "_id integer primary key autoincrement,"
					+ "cid text not null)");

		if (!tableExists(db, "mystaticwallpaper_table"))
			db.execSQL("create table mystaticwallpaper_table("
					+ "_id integer primary key autoincrement,"
					+ "cid text not null,thumbid,imgid)");

		if (!tableExists(db, "myinterestwallpaper_table"))
			db.execSQL("create table if not exists myinterestwallpaper_table("
					+ "_id integer primary key autoincrement,"
					+ "cid text not null,type)");
	}

	/**
	 * Returns true only when sqlite_master lists a table with the trimmed name. A null name, a
	 * query error (logged) or a count of zero all give false, and the cursor is closed in finally.
	 */
	public boolean tableExists(SQLiteDatabase db, String tableName) {
		Cursor cursor = null;
		boolean exist = false;
		if (tableName != null) {
			try {
				cursor = db
						.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =? ",
								new String[] { tableName.trim() });
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						exist = true;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return exist;
	}
}
