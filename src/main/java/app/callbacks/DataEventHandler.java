/*
 * Handles database value events for the main screen. On data, the settings node's value is mapped
 * to a BookDetails object; errors produce no action.
 */
package app.callbacks;

import com.obvobex.alkawnlibrary.MainScreen;
import com.obvobex.alkawnlibrary.models.BookDetails;
import database.DataEventListener;
import database.DatabaseEvent;
import db.Settings;
import mapping.JsonUtil;
import work.BitmapCache;

public final class DataEventHandler implements DataEventListener {
    public final MainScreen screen;

    public DataEventHandler(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public final void onError(DatabaseEvent databaseEvent) {
    }

    @Override
    public final void onData(BitmapCache bitmapCache) {
        // The payload must be a Settings whose node value maps onto BookDetails; any other payload
        // type makes the cast throw ClassCastException.
        BookDetails bookDetails = (BookDetails) JsonUtil.convert(((Settings) bitmapCache.data).node.getValue(), BookDetails.class);
        this.screen.getClass();
    }
}
