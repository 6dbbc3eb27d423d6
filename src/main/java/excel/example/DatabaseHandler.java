/*
 * Stores news articles marked as favorites in a local SQLite table and reads them back as Pojo
 * objects. SQLiteOpenHelper runs onCreate to build the table on first open and onUpgrade when the
 * version rises. AddtoFavorite inserts a row, getAllData and getFavRow map rows to Pojo by column
 * position, and RemoveFav deletes rows by category id. The nested DatabaseManager enum keeps one
 * writable handle open from its init call until closeDatabase.
 */
package excel.example;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which here drops every saved
     * favorite before recreating the table.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "AddtoFav";

    // Table name
    private static final String TABLE_NAME = "Favorite";

    // Table column names
    private static final String KEY_ID = "id";
    private static final String KEY_CATID = "catid";
    private static final String KEY_CID = "cid";
    private static final String KEY_CATEGORYNAME= "categoryname";
    private static final String KEY_NEWSHEADING = "newsheading";
    private static final String KEY_NEWSIMAGE = "newsimage";
    private static final String KEY_NEWSDESC = "newsdesc";
    private static final String KEY_NEWSDATE = "newsdate";
    private static final String KEY_NEWSPAPER = "newspaper";

    /*
     * -----------------------------------------------------
     * Constructors
     * -----------------------------------------------------
     * */
    public DatabaseHandler(Context context) {
        // A null cursor factory means default cursors; the database file is only opened or created
        // on the first getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns id from the rowid because it is INTEGER PRIMARY KEY, and the column order
        // fixes the cursor indexes 0 to 8 that getAllData and getFavRow read: id 0, catid 1, cid
        // 2, up to newspaper 8.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CATID + " TEXT,"
                + KEY_CID + " TEXT," + KEY_CATEGORYNAME + " TEXT," +KEY_NEWSHEADING + " TEXT," +
                KEY_NEWSIMAGE + " TEXT,"+KEY_NEWSDESC + " TEXT," +KEY_NEWSDATE + " TEXT," +
                KEY_NEWSPAPER + " TEXT)";
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Any version change therefore discards all stored favorites rather than migrating them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }
    // Adding a favorite
    public void AddtoFavorite(Pojo addfav) {
        // No id is put, so SQLite generates it; those growing ids give getAllData its newest-first
        // order.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CATID, addfav.getCatId());
        values.put(KEY_CID, addfav.getCId());
        values.put(KEY_CATEGORYNAME, addfav.getCategoryName());
        values.put(KEY_NEWSHEADING, addfav.getNewsHeading());
        values.put(KEY_NEWSIMAGE, addfav.getNewsImage());
        values.put(KEY_NEWSDESC, addfav.getNewsDesc());
        values.put(KEY_NEWSDATE, addfav.getNewsDate());
        values.put(KEY_NEWSPAPER, addfav.getNewsPaper());
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }


    // Getting all favorites, newest first
    public List<Pojo> getAllData() {
        List<Pojo> favList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " ORDER BY " +KEY_ID+ " DESC";
        // Sorting on id descending lists the most recently inserted favorite first, since each
        // insert normally gets a larger id.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pojo addfav = new Pojo();
                // id is read as text and parsed; it cannot be null because it is the primary key
                // column.
                addfav.setId(Integer.parseInt(cursor.getString(0)));
                addfav.setCatId(cursor.getString(1));
                addfav.setCId(cursor.getString(2));
                addfav.setCategoryName(cursor.getString(3));
                addfav.setNewsHeading(cursor.getString(4));
                addfav.setNewsImage(cursor.getString(5));
                addfav.setNewsDesc(cursor.getString(6));
                addfav.setNewsDate(cursor.getString(7));
                addfav.setNewsPaper(cursor.getString(8));
                // Adding favorite to list
                favList.add(addfav);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return favorite list
        return favList;
    }

    // Getting favorites by category id
    public List<Pojo> getFavRow(String catid) {
        List<Pojo> favList = new ArrayList<Pojo>();
        // A null id never matches any row
        if (catid == null)
            return favList;
        // Select query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " +KEY_CATID+ "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        // The category id is bound to the ? placeholder rather than joined into the SQL text.
        Cursor cursor = db.rawQuery(selectQuery, new String[] { catid });
        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Pojo addfav = new Pojo();
                addfav.setId(Integer.parseInt(cursor.getString(0)));
                addfav.setCatId(cursor.getString(1));
                addfav.setCId(cursor.getString(2));
                addfav.setCategoryName(cursor.getString(3));
                addfav.setNewsHeading(cursor.getString(4));
                addfav.setNewsImage(cursor.getString(5));
                addfav.setNewsDesc(cursor.getString(6));
                addfav.setNewsDate(cursor.getString(7));
                addfav.setNewsPaper(cursor.getString(8));
                // Adding favorite to list
                favList.add(addfav);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return favorite list
        return favList;
    }

    // Deleting favorites by category id
    public void RemoveFav(Pojo cont) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every row sharing this catid is removed in one call, not just a single favorite.
        db.delete(TABLE_NAME, KEY_CATID + " = ?",
                new String[] { String.valueOf(cont.getCatId())});
        db.close();

    }



        /**
         * Enum singleton holding one shared writable database; isDbClosed starts true so the first
         * init opens it, and later inits do not reopen it until closeDatabase has run.
         */
        public enum DatabaseManager {
            INSTANCE;
            private SQLiteDatabase db;
            DatabaseHandler dbHelper;
            private boolean isDbClosed = true;

            public void init(Context context){
                dbHelper = new DatabaseHandler(context);
                if (isDbClosed) {
                    isDbClosed = false;
                    db = dbHelper.getWritableDatabase();
                }
            }

           public boolean isDatabaseClosed(){

               return isDbClosed;
           }

            public void closeDatabase(){
                // Checking the flag first means repeated closeDatabase calls close the handle and
                // helper only once.
                if(!isDbClosed && db!=null){
                    isDbClosed=true;
                    db.close();
                    dbHelper.close();
                }
            }
            }
    }
