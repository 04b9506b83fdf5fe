/*
 * Handles database value events for the main screen. On data, the settings node's value is mapped
 * to a BookDetails object; errors produce no action.
 */
package app.callbacks;

import com.obvobex.alkawnlibrary.MainScreen;
import com.obvobex.alkawnlibrary.models.BookDetails;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class DataEventHandler implements ValueEventListener {
    public final MainScreen screen;

    public DataEventHandler(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public final void onCancelled(DatabaseError error) {
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // The node's value is mapped onto BookDetails's public fields; the result is not kept.
        BookDetails bookDetails = snapshot.getValue(BookDetails.class);
    }
}
