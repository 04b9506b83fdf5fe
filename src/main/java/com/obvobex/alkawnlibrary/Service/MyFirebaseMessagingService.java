/*
 * Turns each incoming message into a posted notification. When getData() is empty, the title and
 * body are those of getNotification(), the message's notification part. Otherwise the title and
 * body come from the "title" and "body" keys of the map getData() returns. Both branches create
 * the same channel on Android O and later, configure a NotificationCompat.Builder for that channel
 * id and post it under a random id. onNewToken logs the token it receives.
 */
package com.obvobex.alkawnlibrary.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.obvobex.alkawnlibrary.R;

import androidx.core.app.NotificationCompat;

import java.util.Map;
import java.util.Objects;
import java.util.Random;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        if(message.getData().isEmpty()){
            RemoteMessage.Notification notification = message.getNotification() ;
            // requireNonNull throws NullPointerException when the message has no notification
            // part.
            String messageTitle= Objects.requireNonNull(notification).getTitle();

            String  messageBody= notification.getBody();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O. Creating one whose id already exists adds no
            // second channel and keeps user-changed settings, so this runs on every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)

            {
                int importance = NotificationManager.IMPORTANCE_DEFAULT ;
                NotificationChannel notificationChannel = new NotificationChannel("com.obvobex.alkawnlibrary.test","Notification",importance) ;
                notificationChannel.setDescription("EDMT Channel");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                // The pattern is in milliseconds: no delay, vibrate 1000, pause 500, vibrate 1000.
                notificationChannel.setVibrationPattern(new long[] {0,1000,500,1000});
                notificationChannel.enableLights(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder (this,"com.obvobex.alkawnlibrary.test") ;
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(messageTitle);
            builder.setContentText(messageBody);
            builder.setContentInfo("");

            // The random id, which may be negative, keeps notifications separate; only a repeated
            // id would replace an earlier one.
            notificationManager.notify(new Random().nextInt(), builder.build());
        }
        else {
            Map r = message.getData();
            // A missing key gives a null title or body, and a value that is not a String throws
            // ClassCastException at the cast.
            String title = (String)r.getOrDefault("title", null);
            String body = (String)r.getOrDefault("body", null);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)

            {
                int importance = NotificationManager.IMPORTANCE_DEFAULT ;
                NotificationChannel notificationChannel = new NotificationChannel("com.obvobex.alkawnlibrary.test","Notification",importance) ;
                notificationChannel.setDescription("EDMT Channel");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setVibrationPattern(new long[] {0,1000,500,1000});
                notificationChannel.enableLights(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "com.obvobex.alkawnlibrary.test");
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);
            notificationBuilder.setContentInfo("");

            int notificationId = new Random().nextInt();
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    @Override
    public final void onNewToken(String s) {
        Log.d("TOKENFIREBASE",s);
    }
}
