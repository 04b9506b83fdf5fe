/*
 * Turns each incoming message into a posted notification. When p0() is empty, the title and body
 * are fields a and b of the s_2 in message.e. That s_2 is built from message.c when e is null and
 * q_2.q accepts the bundle. Otherwise the title and body come from the "title" and "body" keys of
 * the map p0() returns. Both branches create the same channel on Android O and later, configure a
 * w_2 for that channel id and post it under a random id. The method d logs the string it receives.
 */
package com.obvobex.alkawnlibrary.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.obvobex.alkawnlibrary.R;
import com.obvobex.alkawnlibrary.SplashScreen;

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
            // requireNonNull throws NullPointerException when neither e nor the bundle gives an
            // s_2.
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
            builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, SplashScreen.class), PendingIntent.FLAG_IMMUTABLE));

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
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, SplashScreen.class), PendingIntent.FLAG_IMMUTABLE));

            int notificationId = new Random().nextInt();
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    @Override
    public final void onNewToken(String s) {
        Log.d("TOKENFIREBASE",s);
    }
}
