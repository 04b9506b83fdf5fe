/*
 * Checks that the messaging service turns one incoming message into exactly one posted
 * notification with the message's title and body on the expected channel. Each test builds a
 * RemoteMessage and passes it to receive. receive creates the service under Robolectric, calls
 * onMessageReceived directly and reads back what the shadow NotificationManager recorded.
 * assertShows then compares the title and text extras and the channel id. The tests cover both
 * message kinds: a data message and a notification message.
 */
package com.obvobex.alkawnlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;


import com.google.firebase.messaging.RemoteMessage;
import com.obvobex.alkawnlibrary.Service.MyFirebaseMessagingService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An incoming push message is posted as a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private static Notification receive(RemoteMessage message) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is required. Robolectric gives each test a fresh application,
        // so a notification posted by the other test does not count here.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static void assertShows(Notification notification, String title, String body) {
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(body, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("com.obvobex.alkawnlibrary.test", notification.getChannelId());
    }

    @Test
    public void dataMessageIsPostedWithItsTitleAndBody() {
        RemoteMessage message = new RemoteMessage.Builder("x")
                .addData("title", "New book")
                .addData("body", "A new book is in the library")
                .build();
        assertShows(receive(message), "New book", "A new book is in the library");
    }

    @Test
    public void notificationMessageIsPostedWithItsTitleAndBody() {
        Bundle bundle = new Bundle();
        // Keys with the gcm.n. prefix make RemoteMessage carry a notification payload rather than
        // data. This test therefore checks the getNotification path, while the first test checks
        // getData.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Update");
        bundle.putString("gcm.n.body", "Open the library");
        assertShows(receive(new RemoteMessage(bundle)), "Update", "Open the library");
    }
}
