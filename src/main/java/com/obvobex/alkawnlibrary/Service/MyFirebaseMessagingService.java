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
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.obvobex.alkawnlibrary.R;

import f0.w_2;

import java.util.Map;
import java.util.Objects;
import java.util.Random;

import ub.q_2;
import ub.s_2;
import ub.t_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void c(t_2 message) {
        if(message.p0().isEmpty()){
            s_2 notification = message.e ;
            Bundle data = message.c ;
            // When e is null and q_2.q accepts the data bundle, an s_2 is built from it and stored
            // back in e, so the second lookup below reuses it.
            if (notification == null && q_2.q(data)) {
                notification = new s_2(new q_2(data));
                message.e = notification;
            }
            // requireNonNull throws NullPointerException when neither e nor the bundle gives an
            // s_2.
            String messageTitle= Objects.requireNonNull(notification).a;

            notification =  message.e ;
            data = message.c ;
            if (notification == null && q_2.q(data)) {
                notification = new s_2(new q_2(data));
                message.e = notification;
            }
            String  messageBody= notification.b;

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

            w_2 builder = new w_2 (this,"com.obvobex.alkawnlibrary.test") ;
            builder.f(Notification.FLAG_AUTO_CANCEL, true);
            builder.e(Notification.DEFAULT_ALL);
            builder.w.when = System.currentTimeMillis();
            builder.w.icon = R.mipmap.ic_launcher;
            builder.d(messageTitle);
            builder.c(messageBody);
            builder.i = w_2.b("");

            // The random id, which may be negative, keeps notifications separate; only a repeated
            // id would replace an earlier one.
            notificationManager.notify(new Random().nextInt(), builder.a());
        }
        else {
            Map r = message.p0();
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

            final w_2 notificationBuilder = new w_2(this, "com.obvobex.alkawnlibrary.test");
            notificationBuilder.f(Notification.FLAG_AUTO_CANCEL,true);
            notificationBuilder.e(Notification.DEFAULT_ALL);
            notificationBuilder.w.when = System.currentTimeMillis();
            notificationBuilder.w.icon = R.mipmap.ic_launcher;
            notificationBuilder.d(title);
            notificationBuilder.c(body);
            notificationBuilder.i = w_2.b("");

            int notificationId = new Random().nextInt();
            notificationManager.notify(notificationId, notificationBuilder.a());
        }
    }

    @Override
    public final void d(String s) {
        Log.d("TOKENFIREBASE",s);
    }
}
