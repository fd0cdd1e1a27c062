/*
 * Keeps a foreground service alive that tracks the device position and reports it to a server.
 * onCreate takes a partial wake lock, asks for one high-accuracy fix per second, checks the
 * location settings for that same request, starts a check runnable and listens for provider
 * changes. onStartCommand posts the ongoing notification and goes foreground. sendLocation queues
 * a Volley request with the given coordinates, and broadcastMessage sends in-process broadcasts.
 * onDestroy releases what onCreate set up.
 */
package pelnevio.services;

import androidx.core.content.ContextCompat;

import notifications.NotificationChannels;

import location.LocationClient;
import location.LocationProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;

import app.support.UiTaskRunnable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import callbacks.SettingsFailureListener;
import callbacks.LocationResultCallback;
import callbacks.ProvidersChangedReceiver;

import tracking.LastLocationRequest;
import tracking.LocationUpdateCallback;
import tracking.ResponseErrorHandler;

import app.dialogs.DialogActivity;
import app.dialogs.TaxiCallbackHandler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import pelnevio.driver.MainActivity;
import pelnevio.driver.R;

public class ForegroundService extends Service {
    /**
     * The flag is static, so other code can tell whether the service is alive without binding to
     * it; onCreate sets it and onDestroy clears it.
     */
    public static boolean isRunning = false;
    /**
     * The Handler is bound to the thread that builds the service, normally the main thread, so
     * checkRunnable runs there.
     */
    public final Handler handler = new Handler();
    public LocationClient locationClient;
    public PowerManager.WakeLock wakeLock;
    public String token;
    public UiTaskRunnable checkRunnable;
    public final DialogActivity helper = new DialogActivity();
    public static Location lastLocation;
    /**
     * The value goes into the debug string built by sendLocation.
     */
    public String locationMode = "real";
    public float distanceCounter;
    public float tickDistance;
    public Date lastSendTime = Calendar.getInstance().getTime();
    public Integer connectionFailures = 0;
    public Integer fixTicks = 0;
    public float totalDistance = 0f;

    public boolean taximeterOn;
    public Boolean pendingFlag = null;

    /**
     * The three preference reads only feed the log line. The request gets the four string
     * arguments, and both its listeners are ResponseErrorHandler instances holding those same
     * values.
     */
    public final void sendLocation(String latitude, String longitude, String bearing, String speed) {
        SharedPreferences pref = getSharedPreferences("Driver", 0);
        String userId = pref.getString("DriverUserId", "");
        String vehicleId = getSharedPreferences("Driver", 0).getString("DriverVehicleId", "");
        String identity = getSharedPreferences("Driver", 0).getString("identification", "");

        // content only feeds the debug log below. The request is built from the arguments on its
        // own.
        String content = "id_" + userId +
                "vehicle_id_" + vehicleId +
                "driver_type_location_" + locationMode +
                "identification_" + identity +
                "last_latitude_" + latitude +
                "last_bearing_" + bearing +
                "last_longitude_" + longitude +
                "application_name_digitaltaximeter" +
                "last_speed_" + speed +
                "code_1.0" +
                "operative_system_android";
        Log.d("response", content);

        //Actualizar ultima posicion en el servidor
        StringRequest request = new LastLocationRequest(this,
                new ResponseErrorHandler(this, latitude, bearing, longitude, speed),
                new ResponseErrorHandler(this, latitude, bearing, longitude, speed),
                latitude,
                bearing,
                longitude,
                speed);

        // Timeout taken from the preferences.
        int timeoutPref = getSharedPreferences("Driver", 0).getInt("timeout_send_location_driver", 8000);
        // Each attempt waits for the stored timeout, 8000 ms by default. With a retry count of 0,
        // Volley makes a single attempt and does not resend after a timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutPref, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Caching is turned off for this request, and the shared queue's cache is emptied before
        // the request is queued.
        request.setShouldCache(false);
        RequestQueue queue = TaxiCallbackHandler.getInstance(getApplicationContext()).getRequestQueue();
        queue.getCache().clear();
        // Add the request to the queue.
        TaxiCallbackHandler.getInstance(this).addRequest(request);
    }

    /**
     * Channels exist only on Android O and later. This method runs from both onCreate and
     * onStartCommand, and the platform accepts creating a channel that already exists.
     */
    public final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            android.app.NotificationChannel serviceChannel = NotificationChannels.create();
            NotificationChannels.configure(serviceChannel);

            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(serviceChannel);
            }
        }
    }


    /**
     * Held in a field so that registerReceiver in onCreate and unregisterReceiver in onDestroy use
     * the same instance.
     */
    public final ProvidersChangedReceiver providersReceiver = new ProvidersChangedReceiver(3, this);

    /**
     * Sends a local broadcast with the action "message_to_customer", carrying the three strings
     * under action, message1 and message2. Only receivers in this process that registered for that
     * action get it.
     */
    public final void broadcastMessage(String action, String code, String message) {
        Intent intent = new Intent("message_to_customer");
        Bundle data = new Bundle();
        data.putString("action", action);
        data.putString("message1", code);
        data.putString("message2", message);
        intent.putExtras(data);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public final void onCreate() {
        super.onCreate();
        isRunning = true;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off. It is acquired with
        // no timeout, so it stays held until onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
        wakeLock.acquire();

        Api.ApiOptions.NoOptions options = Api.ApiOptions.NO_OPTIONS;
        ApiExceptionMapper exceptionMapper = new ApiExceptionMapper();
        Api<Api.ApiOptions.NoOptions> locationApi = LocationProvider.API;
        // This client is kept in a field because onDestroy must remove updates from the same
        // client.
        locationClient = new LocationClient(this, locationApi, options, exceptionMapper);
        getSharedPreferences("Driver", 0).getInt("GPS_Inter", 1000);
        getSharedPreferences("Driver", 0).getInt("GPS_Dist", 0);
        getSharedPreferences("Driver", 0).getInt("GPS_Preci", 10);
        // The token is read once when the service is created, so later changes to the preference
        // are not seen by this instance.
        token = getSharedPreferences("Driver", 0).getString("token", null);

        // One fix per second at high accuracy with no minimum displacement, so updates keep coming
        // even when the device is not moving.
        LocationRequest request = new LocationRequest();
        request.setWaitForAccurateLocation(true);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(1000L);
        request.setFastestInterval(1000L);
        request.setSmallestDisplacement(0.0F);

        ArrayList<LocationRequest> locationRequests = new ArrayList<LocationRequest>();
        locationRequests.add(request);

        // The same request is wrapped here, so the settings check tests exactly what the updates
        // will need.
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();

        GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
        // A second client is built only for the settings check. Its listeners run on the main
        // thread: success goes to LocationResultCallback along with the request, and failure goes
        // to SettingsFailureListener.
        Task<LocationSettingsResponse> task = new LocationClient(this, null, locationApi, options, settings).checkLocationSettings(settingsRequest);
        LocationResultCallback resultCallback = new LocationResultCallback(this, 4, request);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, resultCallback);
        task.addOnFailureListener(executor, new SettingsFailureListener(7, this));

        // Updates are requested only when fine or coarse permission is granted; otherwise onCreate
        // goes on without them. onCreate runs on the main thread, so Looper.myLooper() delivers
        // locationCallback there.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(request, locationCallback, Looper.myLooper());
        }

        createNotificationChannel();

        // Servicio esta vivo
        checkRunnable = new UiTaskRunnable(6, this);
        // The check runnable first runs 1000 ms after creation, and onDestroy removes it from the
        // handler.
        handler.postDelayed(checkRunnable, 1000);

        // Listen for provider changes
        IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(providersReceiver, intentFilter);

    }

    @SuppressLint("MissingPermission")
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        createNotificationChannel();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Android 12 (S) and later require a mutability flag, so FLAG_IMMUTABLE is added there.
        // FLAG_UPDATE_CURRENT makes an existing pending intent with request code 0 take the new
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE :
                        0));

        // On O and later, the notification goes to the channel with id ForegroundServiceChannel,
        // which must exist before startForeground.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ForegroundServiceChannel");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText("Se encuentra activado el servicio");
        builder.setContentIntent(pendingIntent);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE);

        Notification notification = builder.build();

        // This runs on every start command, and posting with id 1 each time replaces the same
        // notification. With START_STICKY, the system may recreate the service and pass a null
        // intent, which this method never reads.
        startForeground(1, notification);
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // Passing true also removes the foreground notification.
        stopForeground(true);
        if (locationClient != null) {
            this.locationClient.removeLocationUpdates(locationCallback);
        }
        //Detener chequeo de servicio
        handler.removeCallbacks(checkRunnable);
        wakeLock.release();
        unregisterReceiver(providersReceiver);
    }

    // Posición GPS
    public final LocationUpdateCallback locationCallback = new LocationUpdateCallback(this);
}
