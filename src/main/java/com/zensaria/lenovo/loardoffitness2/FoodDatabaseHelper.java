/*
 * Reads food rows from a prebuilt SQLite file by opening it directly at the app's database path,
 * rather than through SQLiteOpenHelper's getters, so the empty onCreate and onUpgrade take no part
 * in these reads. Each public query calls openFoodDatabase, runs one raw query on the food table,
 * reads columns by position and calls closeDatabase before returning. The shared database field is
 * therefore open only for the length of one call. Lookups match either the foodname or the engfood
 * column with LIKE, and the two list methods walk every row.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Version 1 with empty onCreate and onUpgrade, so the schema comes entirely from the copied file.
 * Columns are read by position: 1 feeds the name list, 7 the English name list, 2 amount, 3
 * calories, 4 protein, 5 fat, 6 carbs.
 */
public class FoodDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Shared by all queries. closeDatabase closes it but keeps the reference, so the isOpen check
	 * in openFoodDatabase is what makes the next call reopen it.
	 */
	SQLiteDatabase database;
	Context context;

	public FoodDatabaseHelper(Context context) {
		super(context, "mydatabase.db", null, 1);
		this.context = context;
	}

	public void openFoodDatabase() {
	    String path = context.getDatabasePath("mydatabase.db").getPath();
		// Returns early while the handle is still open, so calling this twice before closeDatabase
		// reuses the one connection.
		if (database != null && database.isOpen()) {
			return;
		}
		database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}

	/**
	 * The argument is bound as the LIKE pattern with no wildcards added, so it matches whole
	 * names. SQLite's LIKE ignores ASCII case, and a % or _ inside the name acts as a wildcard.
	 * When several rows match, the first row the cursor returns is used. At least one row must
	 * match, because the result of moveToFirst is not checked before getString.
	 */
	public String getFoodAmountByName(String foodname) {
		openFoodDatabase();
		String returen;
		Cursor cursor = database.rawQuery("select * from food where foodname like ?", new String[]{foodname});
		cursor.moveToFirst();
		returen = cursor.getString(2);
		cursor.close();
		closeDatabase();
		return returen;
	}
	public String getFoodAmountByEnglishName(String foodname) {
		openFoodDatabase();
		String returen;
		Cursor cursor = database.rawQuery("select * from food where engfood like ?", new String[]{foodname});
		cursor.moveToFirst();
		returen = cursor.getString(2);
		cursor.close();
		closeDatabase();
		return returen;
	}


/**
 * Same steps as the amount lookups but reads column 3. The other nutrient getters differ only in
 * the filter column and the index they read.
 */
public String getFoodCaloriesByEnglishName(String englishfoodname) {
	openFoodDatabase();
	String unit;
	Cursor cursor = database.rawQuery("select * from food where engfood like ?", new String[]{englishfoodname});
	cursor.moveToFirst();
	unit = cursor.getString(3);
	cursor.close();
	closeDatabase();
	return unit;
}
	public String getFoodCaloriesByName(String foodname) {
		openFoodDatabase();
		String unit;
		Cursor cursor = database.rawQuery("select * from food where foodname like ?", new String[]{foodname});
		cursor.moveToFirst();
		unit = cursor.getString(3);
		cursor.close();
		closeDatabase();
		return unit;
	}
	public String getFoodProteinByEnglishName(String foodname) {
		openFoodDatabase();
		String  unit;
		Cursor cursor = database.rawQuery("select * from food where engfood like ?", new String[]{foodname});
		cursor.moveToFirst();
		unit = cursor.getString(4);
		cursor.close();
		closeDatabase();
		return unit;
	}


	public String getFoodProteinByName(String foodname) {
		openFoodDatabase();
		String  unit;
		Cursor cursor = database.rawQuery("select * from food where foodname like ?", new String[]{foodname});
		cursor.moveToFirst();
		unit = cursor.getString(4);
		cursor.close();
		closeDatabase();
		return unit;
	}
	public String getFoodCarbsByName(String foodname) {
		openFoodDatabase();
		String  unit;
		Cursor cursor = database.rawQuery("select * from food where foodname like ?", new String[]{foodname});
		cursor.moveToFirst();
		unit = cursor.getString(6);
		cursor.close();
		closeDatabase();
		return unit;
	}
	public String getFoodCarbsByEnglishName(String foodname) {
		openFoodDatabase();
		String  unit;
		Cursor cursor = database.rawQuery("select * from food where engfood like ?", new String[]{foodname});
		cursor.moveToFirst();
		unit = cursor.getString(6);
		cursor.close();
		closeDatabase();
		return unit;
	}
	public String getFoodFatByName(String foodname) {
		openFoodDatabase();
		String  unit;
		Cursor cursor = database.rawQuery("select * from food where foodname like ?", new String[]{foodname});
		cursor.moveToFirst();
		unit = cursor.getString(5);
		cursor.close();
		closeDatabase();
		return unit;
	}
	public String getFoodFatByEnglishName(String foodname) {
		openFoodDatabase();
		String  unit;
		Cursor cursor = database.rawQuery("select * from food where engfood like ?", new String[]{foodname});
		cursor.moveToFirst();
		unit = cursor.getString(5);
		cursor.close();
		closeDatabase();
		return unit;
	}
	/**
	 * On an empty table moveToFirst fails but isAfterLast is already true, so the loop is skipped
	 * and an empty list comes back. The raw ArrayList is assigned by callers to ArrayList<String>.
	 */
	public  ArrayList getAllFoodNames()
	{
		ArrayList list = new ArrayList<String>();
		openFoodDatabase();
		Cursor res = database.rawQuery( "SELECT * FROM food", null );
		res.moveToFirst();

		while(!res.isAfterLast()){
			list.add(res.getString(1));
			res.moveToNext();
		}
		res.close();
		closeDatabase();
		return list;
	}
	public  ArrayList getAllEnglishFoodNames()
	{
		ArrayList list = new ArrayList<String>();
		openFoodDatabase();
		Cursor res = database.rawQuery( "SELECT * FROM food", null );
		res.moveToFirst();

		while(!res.isAfterLast()){
			list.add(res.getString(7));
			res.moveToNext();
		}
		res.close();
		closeDatabase();
		return list;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

	}
}
