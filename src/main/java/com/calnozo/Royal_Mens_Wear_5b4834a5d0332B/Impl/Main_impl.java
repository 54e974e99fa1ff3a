package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Db.DatabaseHelper;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;

import java.util.ArrayList;

/**
 * The cart, kept in DatabaseHelper's Details table. The constructor does not open the database;
 * each call opens it through the shared helper.
 */
public class Main_impl {
    private Context context;

    public Main_impl(Context context) {
        this.context = context;
    }

    private SQLiteDatabase db() {
        return DatabaseHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Every cart row, id included. Never null.
     */
    public ArrayList<mycart> getUser() {
        ArrayList<mycart> list = new ArrayList<>();
        Cursor c = db().rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_NAME, null);
        while (c.moveToNext()) {
            list.add(new mycart(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("product_id")),
                    c.getString(c.getColumnIndex("product_name")), c.getString(c.getColumnIndex("product_price")),
                    c.getString(c.getColumnIndex("product_desc")), c.getString(c.getColumnIndex("product_spec")),
                    c.getString(c.getColumnIndex("discount")), c.getString(c.getColumnIndex("avalibility")),
                    c.getString(c.getColumnIndex("img")), c.getString(c.getColumnIndex("qty")),
                    c.getString(c.getColumnIndex("amount")), c.getString(c.getColumnIndex("stts")),
                    c.getString(c.getColumnIndex("availqty")), c.getString(c.getColumnIndex("variant"))));
        }
        c.close();
        return list;
    }

    private ContentValues values(mycart item) {
        ContentValues cv = new ContentValues();
        cv.put("product_id", item.getProduct_id());
        cv.put("product_name", item.getProduct_name());
        cv.put("product_price", item.getPrice());
        cv.put("product_desc", item.getDescription());
        cv.put("product_spec", item.getSpecification());
        cv.put("discount", item.getDiscount());
        cv.put("avalibility", item.getAvailability());
        cv.put("img", item.getImg());
        cv.put("qty", item.getQty());
        cv.put("amount", item.getAmount());
        cv.put("stts", item.getStts());
        cv.put("availqty", item.getAvailqty());
        cv.put("variant", item.getVariant());
        return cv;
    }

    /**
     * Adds a row and returns its new id. The item's id is not written: the table assigns one.
     */
    public long insert(mycart item) {
        return db().insert(DatabaseHelper.TABLE_NAME, null, values(item));
    }

    /**
     * Rewrites the row with the item's id and returns the number of rows changed.
     */
    public long update(mycart item) {
        return db().update(DatabaseHelper.TABLE_NAME, values(item), "id=?", new String[]{String.valueOf(item.getId())});
    }

    public void delete_record(int id) {
        db().delete(DatabaseHelper.TABLE_NAME, "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Empties the cart. The table itself stays.
     */
    public void delete_table() {
        db().delete(DatabaseHelper.TABLE_NAME, null, null);
    }

    /**
     * True when any cart row has this product id.
     */
    public boolean isExist(String productId) {
        return count("product_id", productId) > 0;
    }

    /**
     * True when any cart row has this variant name, whatever its product.
     */
    public boolean isVariantExist(String variant) {
        return count(DatabaseHelper.COLUMN_VARIANT, variant) > 0;
    }

    private int count(String column, String value) {
        Cursor c = db().rawQuery("SELECT id FROM " + DatabaseHelper.TABLE_NAME + " WHERE " + column + "=?", new String[]{value});
        int n = c.getCount();
        c.close();
        return n;
    }
}
