/*
 * The favourites store: one table, favorites, with the columns the lists and the book page read.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvobex.alkawnlibrary.models.Book;

/**
 * The schema version comes from the caller, and raising it wipes the table (see onUpgrade).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, int version) {
        super(context, "favorites.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because bookID is the primary key, the table holds at most one row per book.
        db.execSQL("CREATE TABLE favorites (bookID INTEGER PRIMARY KEY, bookTitle TEXT, bookAuthor TEXT, "
                + "bookCategory TEXT, bookImage TEXT, bookRating REAL, bookDownloads INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade does not migrate data: every saved favourite is deleted and the table is
        // recreated empty.
        db.execSQL("DROP TABLE IF EXISTS favorites");
        onCreate(db);
    }

    public boolean isFavorite(int bookId) {
        // try-with-resources closes the cursor even when the method returns early. Since bookID is
        // unique, the count is always either 0 or 1.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT bookID FROM favorites WHERE bookID = ?",
                new String[]{String.valueOf(bookId)})) {
            return cursor.getCount() > 0;
        }
    }

    public void addFavorite(Book book) {
        ContentValues values = new ContentValues();
        values.put("bookID", book.getId());
        values.put("bookTitle", book.getTitle());
        values.put("bookAuthor", book.getAuthor());
        values.put("bookCategory", book.getCategory());
        values.put("bookImage", book.getImageUrl());
        values.put("bookRating", book.getRating());
        values.put("bookDownloads", book.getDownloads());
        // CONFLICT_REPLACE overwrites the existing row when a book is added a second time, so a
        // repeated add refreshes the stored fields instead of failing.
        getWritableDatabase().insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeFavorite(int bookId) {
        // Deleting an id that is not in the table removes nothing and raises no error.
        getWritableDatabase().delete("favorites", "bookID = ?", new String[]{String.valueOf(bookId)});
    }
}
