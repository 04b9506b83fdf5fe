/*
 * Shows the books saved in the favorites table. onCreate stores the application context, and
 * onCreateView inflates the layout, finds the views, opens the database with that context and
 * loads the list; onResume reloads it. Each load reads every row, builds Book objects from the
 * stored fields only, then toggles the empty placeholder and installs a new adapter.
 */
package app.library;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;

import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.models.Book;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {
    public FavoritesAdapter adapter;
    public DatabaseHelper databaseHelper;
    public RelativeLayout emptyView;
    public RecyclerView recyclerView;
    public Context context;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lib_fav, container, false);
        Log.e("LibTest123", "Page num 2");

        this.emptyView = (RelativeLayout) view.findViewById(R.id.no_fav);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.favRV);
        // this.context is set in onCreate, which runs before onCreateView, so the helper gets it.
        this.databaseHelper = new DatabaseHelper(this.context, 3);

        loadFavorites();

        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        // The list is reloaded from the database each time the page resumes.
        this.loadFavorites();
        super.onResume();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives this fragment, so holding it does not tie the database
        // helper to one activity.
        this.context = requireActivity().getApplicationContext();
    }

    public final void loadFavorites() {
        // With no WHERE or ORDER BY, every favorite is read, in whatever order SQLite returns the
        // rows.
        Cursor cursor = this.databaseHelper.getWritableDatabase().rawQuery("SELECT * FROM favorites", null);
        ArrayList<Book> favorites = new ArrayList<>();
        // moveToFirst returns false on an empty table, so the loop body never runs and the list
        // stays empty.
        if (cursor.moveToFirst()) {
            do {
                int bookId = cursor.getInt(cursor.getColumnIndex("bookID"));
                String title = cursor.getString(cursor.getColumnIndex("bookTitle"));
                String author = cursor.getString(cursor.getColumnIndex("bookAuthor"));
                String category = cursor.getString(cursor.getColumnIndex("bookCategory"));
                String image = cursor.getString(cursor.getColumnIndex("bookImage"));
                float rating = cursor.getFloat(cursor.getColumnIndex("bookRating"));
                int downloads = cursor.getInt(cursor.getColumnIndex("bookDownloads"));
                // Fields the table does not store are filled with null or 0, so only id, title,
                // author, category, image, rating and downloads carry data.
                favorites.add(new Book(bookId, title, author, null, 0, category, image, null, 0,
                        rating, 0.0F, downloads));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before any view is touched, whether or not rows were found.
        cursor.close();

        // Any row hides the placeholder; an empty table shows it.
        if (favorites.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
        }
        else {
            this.emptyView.setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView2 = this.recyclerView;
        RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity(), 1, false);
        recyclerView2.setLayoutManager(lm);
        this.adapter = new FavoritesAdapter(this, getActivity(), favorites);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }
}
