/*
 * Creates and upgrades a local SQLite database with three tables. Details holds product rows with
 * quantity, amount and variant, Details2 holds address fields, and Details3 holds product rows
 * with a status column. The Android framework calls onCreate when the file is first opened, and
 * onUpgrade when its stored version is below DATABASE_VERSION.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.Main_impl;

public class DatabaseHelper extends SQLiteOpenHelper {
    // Database Name
  public static final  String DATABASE_NAME = "Login.db";
    /**
     * The shared instance handed out by getInstance; it keeps the context of whichever caller
     * created it first.
     */
    private static DatabaseHelper databaseHelper;
    // Database Version
  public static final int DATABASE_VERSION = 2;
  public static final  String TABLE_NAME="Details";
    public static final  String TABLE_NAME1="Details2";
    public static final  String TABLE_NAME2="Details3";
  /**
   * UNIQUE (id) ON CONFLICT REPLACE makes an insert with an existing id replace that row instead
   * of failing.
   */
  public static final  String DATABASE_CREATE = "Create table "+TABLE_NAME+"(id integer primary key autoincrement, product_id text,product_name text,product_price text,product_desc text, product_spec text, discount text,avalibility text,img text,qty text,amount text,stts text,availqty text,variant text,  UNIQUE (id) ON CONFLICT REPLACE)";
    public static final  String DATABASE_CREATE1="Create table "+TABLE_NAME1+" (id integer primary key autoincrement, Name Text,Address Text,Number Text,Country Text,State Text,City Text,Nearby Text,Zipcode Text,Alternate Text,AddId Text,  UNIQUE (id) ON CONFLICT REPLACE)";
  public static final  String DATABASE_CREATE2="Create table "+TABLE_NAME2+"(id integer primary key autoincrement, product_id text,product_name text,product_price text,product_desc text, product_spec text, discount text,avalibility text,status text,img text,qty text,amount text,stts text,  UNIQUE (id) ON CONFLICT REPLACE)";
    public  static final String COLUMN_VARIANT = "variant";
    private Context context;
    public static DatabaseHelper getInstance(Context context) {
        // Creates the helper on the first call and returns that same object on every later call.
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context);
        }
        return databaseHelper;
    }

    public DatabaseHelper(Context context) {
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
        db.execSQL(DATABASE_CREATE1);
        db.execSQL(DATABASE_CREATE2);
    }
    private static final String DATABASE_ALTER_CART_1 = "ALTER TABLE "
            + TABLE_NAME + " ADD COLUMN " + COLUMN_VARIANT + " text;";

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases created at version 1 lack the variant column that DATABASE_CREATE includes, so
        // the column is added and then every Details row is deleted; Details2 and Details3 keep
        // their rows.
        if (oldVersion < 2) {
            db.execSQL(DATABASE_ALTER_CART_1);
            db.delete(TABLE_NAME, null, null);
        }

    }

}
