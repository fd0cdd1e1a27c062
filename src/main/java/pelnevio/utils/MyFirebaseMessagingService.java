/*
 * Turns Firebase Cloud Messaging pushes into driver-app effects. When the app is in the
 * foreground, a notification payload becomes a local "pushNotification" broadcast plus a sound. A
 * data payload is read into the public fields and routed by its show_push, show_dialog and action
 * keys. Pushes to be shown go through showPushNotification, which may store the text with
 * saveNotificationToDatabase and then posts a plain or a big-picture notification. A new_order
 * dialog bumps a counter in the "Driver" preferences and broadcasts it locally, an fcm dialog
 * launches an activity at once, and onNewToken keeps the latest registration token in preferences.
 */
package pelnevio.utils;

import com.google.firebase.messaging.RemoteMessage;

import app.dialogs.NotificationDbHelper;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import notifications.NotificationHelper;

import org.json.JSONObject;

import pelnevio.driver.MainActivity;
import pelnevio.driver.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessagingService";
    /**
     * Filled from the latest data payload and shared between methods: saveNotificationToDatabase
     * reads title and message, so showPushNotification sets them before calling it.
     */
    public String title;
    public String message;
    public String clickAction;
    /** The order a push is about (order_id): a chat push's click opens ChatActivity on it. */
    public String orderId;
    /**
     * optBoolean yields false for a missing or non-boolean key, so absent flags show nothing and
     * unboxing never sees null.
     */
    public Boolean showPush;
    public Boolean showDialog;
    public String activityDialog;

    public String action;

    /**
     * Running count of new_order dialogs, kept in the "Driver" preferences under NumberOrder and
     * starting from 0 when nothing is stored.
     */
    public Integer numberOrder;
    public NotificationHelper notificationHelper;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the shown guards decide which steps run.
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "MyOrderPage Body: " + remoteMessage.getNotification().getBody());
            String messageString = remoteMessage.getNotification().getBody();
            Context context = getApplicationContext();
            // Stays true unless some process running at foreground importance lists this app's
            // package, so the foreground steps below run only while the app is on screen.
            boolean isBackground = true;

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo runningProcess : activityManager.getRunningAppProcesses()) {

                if (runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : runningProcess.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isBackground = false;
                        }
                    }
                }
            }

            if (!isBackground) {
                // app is in foreground
                Intent intent = new Intent("pushNotification");
                // Data Message
                intent.putExtra("message", messageString);
                // LocalBroadcastManager delivers only inside this process, so only receivers
                // registered for "pushNotification" in the running app see the body.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                NotificationHelper soundHelper = new NotificationHelper(getApplicationContext());
                soundHelper.playNotificationSound();
            }
        }

        // The data payload is handled on its own, so one push can carry both payloads and run both
        // paths.
        if(remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                // Any exception from here down to the fcm launch is caught at the end and only
                // logged, so a bad payload shows nothing rather than crashing the service.
                JSONObject json = new JSONObject(remoteMessage.getData());
                Log.e("example", json + "");

                // Logic Psh
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("Driver", Context.MODE_PRIVATE);
                SharedPreferences preferences = getSharedPreferences("Driver", Context.MODE_PRIVATE);
                boolean dialogMap = preferences.getBoolean("DialogMap", false);
                numberOrder = getSharedPreferences("Driver", Context.MODE_PRIVATE).getInt("NumberOrder", 0);

                prefs.getBoolean("Order",false);
                boolean isMap = prefs.getBoolean("Main",false);
                prefs.getBoolean("Chat",false);
                prefs.getBoolean("order_libre",true);

                // optString returns an empty string for a missing key, never null, so action is
                // empty rather than null when absent.
                title = json.optString("title");
                message = json.optString("message");
                clickAction = json.optString("click_action");
                showPush = json.optBoolean("show_push");
                showDialog = json.optBoolean("show_dialog");
                activityDialog = json.optString("activity_dialog");
                String buttonDialog = json.optString("button_dialog");
                action = json.optString("action");

                try{
                    String orderLatitude =json.optString("order_latitude");
                    String orderLongitude =json.optString("order_longitude");
                    String orderIdValue =json.optString("order_id");
                    String orderAddress =json.optString("order_address");
                    String distance =json.optString("distance");
                }catch (Exception e){

                }

                if (showPush) {
                    if (action != null
                            &&  !action.equals("")) {
                        // A new_order push is shown without the extra sound, unlike fcm below.
                        if (action.equals("new_order")) {
                            showPushNotification(json);

                        }else if(action != null
                                &&  !action.equals("")
                                && action.equals("fcm") || action.equals("enviroment")){
                            showPushNotification(json);
                            // Only "fcm" plays the extra helper sound, while "enviroment" is shown
                            // silently.
                            if(!action.equals("enviroment")) {
                                NotificationHelper soundHelper = new NotificationHelper(getApplicationContext());
                                soundHelper.playNotificationSound();
                            }
                        }
                    }
                }
                if (showDialog) {
                    Log.d("pruebav","si1");
                    if (action != null
                            &&  !action.equals("")) {
                        if (action.equals("new_order")) {
                            Log.d("pruebav","si1");
                            // The dialog is requested only when both the Main and DialogMap
                            // preferences are true; with either false the counter is left as it
                            // is.
                            if (isMap) {
                                if (dialogMap) {
                                    // Example: a stored NumberOrder of 2 becomes 3, is saved, and
                                    // "3" goes out in the broadcast; apply writes asynchronously,
                                    // but the in-memory value is already updated.
                                    numberOrder = numberOrder + 1;
                                    getSharedPreferences("Driver", Context.MODE_PRIVATE).edit().putInt("NumberOrder", numberOrder).apply();
                                    Log.d("pruebav","si2");
                                    sendDialogBroadcast(String.valueOf(numberOrder));
                                }else {
                                    Log.d("pruebav", "sifalse");
                                }
                            }
                        }else  if(action.equals("fcm")){
                            // activity_dialog is used as an intent action and limited to this
                            // app's package, so it must name an action one of this app's
                            // activities handles.
                            Intent resultIntent = new Intent(activityDialog);
                            resultIntent.setPackage(getPackageName());
                            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            PendingIntent pendingIntentFCM;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingIntentFCM = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                pendingIntentFCM = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                            }
                            // send launches the activity straight away instead of attaching it to
                            // a notification.
                            pendingIntentFCM.send();
                        }
                    }

                }

            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }
    @Override
    public final void onNewToken(String token) {
        Log.d("MyFirebaseMessagingService", "Refreshed token received");
        // The token is only stored locally under "token" in the "ah_firebase" file; it is not sent
        // anywhere from here.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Log.e(TAG,"sendRegistrationToServer11");
        Log.e(TAG, "token updated");
        editor.putString("token", token);
        editor.apply();
    }

    public final void showPushNotification(JSONObject json) {
        try {

            title = json.optString("title");
            message = json.optString("message");
            clickAction = json.optString("click_action");
            orderId = json.optString("order_id");
            boolean isBackground = json.optBoolean("is_background");
            String imageUrl = json.optString("image");
            String timestamp = json.optString("timestamp");
            // Only the exact string "true" saves the notification; a missing key gives an empty
            // string and skips the save.
            String isSaveDatabase = json.optString("isSaveDatabase");

            Log.e(TAG, "title: " + title);
            Log.e(TAG, "message: " + message);
            Log.e(TAG, "isBackground: " + isBackground);
            Log.e(TAG, "imageUrl: " + imageUrl);
            Log.e(TAG, "timestamp: " + timestamp);

            Calendar cal = Calendar.getInstance();

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // The receipt time, not the payload's timestamp, is what reaches
            // showImageNotification; the payload value is only logged.
            String dateString = dateFormat.format(cal.getTime());
            if(isSaveDatabase.equals("true")){
                saveNotificationToDatabase();
            }

            Intent mainIntent;

            mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            mainIntent.putExtra("message", message);

            // An empty or missing image URL gives a plain notification with clickAction as its
            // target; otherwise the big-picture path opens MainActivity with the message.
            if (TextUtils.isEmpty(imageUrl)) {
                showSimpleNotification(getApplicationContext(), title, message, clickAction);
            } else {
                showImageNotification(getApplicationContext(), title, message, dateString, mainIntent, imageUrl); }
        }catch (Exception e){
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    public final void saveNotificationToDatabase() {
        NotificationDbHelper dbHelper = new NotificationDbHelper(getApplicationContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        Log.e("fsddf", title + "::" + message);
        values.put("title", title);
        values.put("message", message);
        // Each call inserts a new row, so a repeated push is stored twice.
        values.put("bool", "from");

        db.insert("notification", null, values);
        dbHelper.close();
    }
    public final void sendDialogBroadcast(String orderCount) {
        Intent intent = new Intent("message_to_customer");
        Bundle bundle = new Bundle();
        bundle.putString("action", "DialogMap");
        bundle.putString("message1", orderCount);
        bundle.putString("message2", "Carrerasd");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public final void showSimpleNotification(Context context, String title, String message, String clickAction) {
        // The fixed id means each new plain notification replaces the previous one instead of
        // stacking.
        final int NOTIFY_ID = 123;

        String channelId = "12345";
        String channelName = "My Foreground Service";

        Intent clickIntent = new Intent(clickAction);
        // The click opens whatever activity in this app handles clickAction and hands it the
        // orderId field set by showPushNotification.
        clickIntent.setPackage(getPackageName());
        clickIntent.putExtra("orderId", orderId);

        PendingIntent pendingIntent;
        // With request code 0 and the same action, later pushes reuse one PendingIntent; on
        // Android 12+ UPDATE_CURRENT swaps in the newest orderId, so an older notification's click
        // also opens the latest order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 or higher
            pendingIntent = PendingIntent.getActivity(this, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Lower versions
            pendingIntent = PendingIntent.getActivity(this, 0, clickIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        NotificationManager notificationManager;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not add a second one, so this can run on
            // every push.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.enableVibration(true);
            channel.setLightColor(Color.RED);
            long[] vibrationPattern = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
            channel.setVibrationPattern(vibrationPattern);
            // The channel is silent, which is why the default ringtone is played by hand after
            // posting.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setColor(Color.argb(1, 254, 224, 0));
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_DEFAULT);

        Notification notification = builder.build();
        notificationManager.notify(NOTIFY_ID, notification);

        try {
            // play notification sound
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), soundUri);
            ringtone.play();
        } catch (Exception e) {
        }

    }

    /**
     * Showing notification with text and image
     */
    public final void showImageNotification(Context context, String title, String message, String timestamp, Intent intent, String imageUrl) {
        // helperContext below comes from this helper, so the PendingIntent, builder and
        // notification manager all use the context passed in.
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if (!TextUtils.isEmpty(message)) {
            // setFlags replaces rather than adds, so with a non-empty message the intent carries
            // only CLEAR_TOP and SINGLE_TOP; with an empty message nothing is posted and only the
            // ringtone at the end plays.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Context helperContext = notificationHelper.context;
            // CANCEL_CURRENT cancels any earlier PendingIntent with request code 0 for a matching
            // intent before making this one. Android 12 and later require a mutability flag.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    helperContext,
                    0,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            Bitmap bitmap = null;

            NotificationCompat.Builder builder = new NotificationCompat.Builder(helperContext, NotificationHelper.CHANNEL_ID);

            final Uri notificationSound = Uri.parse("android.resource://" + helperContext.getPackageName() + "/raw/notification");
            // From showPushNotification the URL is never empty, so that caller always takes the
            // download branch.
            if (TextUtils.isEmpty(imageUrl)) {
                notificationHelper.showSmallNotification(builder, title, message, timestamp, resultPendingIntent, notificationSound);
                notificationHelper.playNotificationSound();
            } else {
                // A URL of four characters or fewer, or one WEB_URL does not match, posts nothing;
                // only the closing ringtone plays.
                if ( imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        // The stream is closed and the connection let go once the image is read.
                        try (InputStream stream = connection.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(stream);
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A failed download or an undecodable image leaves bitmap null and falls back
                    // to the helper's small notification.
                    if (bitmap != null) {
                        NotificationCompat.BigPictureStyle bigPicStyle = new NotificationCompat.BigPictureStyle();
                        bigPicStyle.setBigContentTitle(title);
                        bigPicStyle.setSummaryText(Html.fromHtml(message).toString());
                        bigPicStyle.bigPicture(bitmap);

                        builder.setSmallIcon(R.mipmap.ic_launcher);
                        builder.setTicker(title);
                        builder.setWhen(0);

                        builder.setAutoCancel(true);
                        builder.setContentTitle(title);
                        builder.setContentIntent(resultPendingIntent);
                        builder.setSound(notificationSound);
                        builder.setStyle(bigPicStyle);

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        try {
                            // When called from showPushNotification, timestamp was made with this
                            // same pattern, so parsing succeeds and the notification time is the
                            // receipt time to the second.
                            builder.setWhen(dateFormat.parse(timestamp).getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        builder.setSmallIcon(R.mipmap.ic_launcher);

                        builder.setLargeIcon(BitmapFactory.decodeResource(helperContext.getResources(), R.mipmap.ic_launcher));
                        builder.setContentText(message);

                        Notification notification = builder.build();
                        NotificationManager notificationManager = (NotificationManager) helperContext.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Id 101 differs from the plain notification's 123, so one image
                        // notification and one plain notification can be shown at once, each
                        // replaced by the next of its kind.
                        notificationManager.notify(101, notification);

                    }else {
                        notificationHelper.showSmallNotification(builder, title, message, timestamp, resultPendingIntent, notificationSound);
                    }
                }
            }
        }

        try {
           // Played on every call, whether or not a notification was posted.
           Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
           Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), soundUri);
           ringtone.play();
        } catch (Exception e) {
        }

    }

}
