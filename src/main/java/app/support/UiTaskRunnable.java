/*
 * Runs one of many unrelated main-thread jobs, chosen by the integer type fixed at construction,
 * against the target object stored alongside it. Each case casts target to the class that case
 * expects, so the caller must pair type and target correctly, or the cast throws
 * ClassCastException. Type 6 is a taximeter tick: it reads and writes the "Driver" shared
 * preferences, updates views on the static MainActivity instance and then posts the service's
 * checkRunnable again. Type 13 hands off to loadEmojiTypeface. Any type outside 0 to 21, negatives
 * included, recreates an Activity target.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.nio.MappedByteBuffer;
import java.text.DecimalFormat;
import java.util.Iterator;

import app.driver.ui.DialogActionListener;
import app.driver.ui.ScreenRequestTask;
import content.QueryTask;
import core.FontResult;
import core.PairTask;
import debounce.DebounceHandle;
import debounce.DebouncedAction;
import drag.DragHelper;
import endicon.DropdownIconDelegate;
import endicon.ToggleIconDelegate;
import executor.SerialTaskExecutor;
import graphics.TypefaceFactory;
import library.version.CallbackDispatcher;
import loader.LoadCallback;
import metadata.MetadataReader;
import queue.SharedPreferencesQueue;
import restart.ActivityRestarter;
import restart.RecreateCallbacks;
import shared.EmojiMetadata;
import shared.IntentRequest;
import shared.SwitchTask;
import sheet.SettleTracker;
import sheet.SideSheetBehavior;
import pelnevio.driver.Login;
import pelnevio.driver.MainActivity;
import pelnevio.services.ForegroundService;
import pelnevio.services.NativeVoiceService;
import util.AppUtils;
import work.WorkScheduler;

public final class UiTaskRunnable implements Runnable {
    /**
     * Picks the branch of run(); it and target are final, so one instance always performs the same
     * job on the same object.
     */
    public final int type;
    public final Object target;

    public UiTaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Asks the input method manager to show the keyboard for this view, with no flags.
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
            case 1:
                SharedPreferencesQueue componentContainer = (SharedPreferencesQueue) this.target;
                // Holding the entries lock keeps other writers from changing the collection while
                // it is iterated and written out.
                synchronized (componentContainer.entries) {
                    SharedPreferences.Editor edit = componentContainer.preferences.edit();
                    String key = componentContainer.key;
                    StringBuilder sb = new StringBuilder();
                    // Every entry is followed by the separator, the last one included: entries "a"
                    // and "b" with separator "," give "a,b,". An empty collection stores the empty
                    // string.
                    Iterator<String> it = componentContainer.entries.iterator();
                    while (it.hasNext()) {
                        sb.append(it.next());
                        sb.append(componentContainer.separator);
                    }
                    // commit() writes synchronously, so the preference holds the joined string
                    // before the lock is released.
                    edit.putString(key, sb.toString()).commit();
                }
                return;
            case 2:
                IntentRequest request = (IntentRequest) this.target;
                StringBuilder timeoutMessage = new StringBuilder("Service took too long to process intent: ");
                timeoutMessage.append(request.intent.getAction());
                timeoutMessage.append(" finishing.");
                Log.w("FirebaseMessaging", timeoutMessage.toString());
                // Completing with null releases whoever waits on this request, after a warning
                // naming the intent's action.
                request.completion.complete(null);
                return;
            case 3:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 4:
                ((Login) this.target).requestBackgroundLocation();
                return;
            case 5:
                DialogActionListener dialogActionListener = (DialogActionListener) this.target;
                // The listener's target must be a MainActivity; a new ScreenRequestTask is started
                // for it with mode 2 and no arguments.
                new ScreenRequestTask((MainActivity) dialogActionListener.target, 2).execute(new Void[0]);
                return;
            case 6:
                // When there is no last location, the whole tick body is skipped, but the repost
                // at the end still runs.
                Location location = ForegroundService.lastLocation;
                ForegroundService foregroundService = (ForegroundService) this.target;
                if (location != null) {
                    // totalDistance is reloaded from preferences on each tick, so the stored
                    // value, not the field, is the base that this tick adds to.
                    foregroundService.totalDistance = foregroundService.getSharedPreferences("Driver", 0).getFloat("totalDistance", 0.0f);
                    boolean taximeterOn = foregroundService.getSharedPreferences("Driver", 0).getBoolean("TaximeterOn", false);
                    foregroundService.taximeterOn = taximeterOn;
                    if (taximeterOn) {
                        StringBuilder readyMessage = new StringBuilder("distancia: ");
                        readyMessage.append(foregroundService.taximeterOn);
                        Log.d("DistanceResult", readyMessage.toString());
                        Log.d("DistanceResult", "distancia recorrida: 0.0");
                        // Speed is in metres per second, so dividing by 1000 gives the kilometres
                        // covered in one second, which matches the 1000 ms repost below. For
                        // example, 10 m/s adds 0.01 to the distance.
                        foregroundService.tickDistance = ForegroundService.lastLocation.getSpeed() / 1000.0f;
                        // Only speeds above 2 m/s (7.2 km/h) count as driving; anything slower
                        // takes the waiting path.
                        if (ForegroundService.lastLocation.getSpeed() > 2.0f) {
                            foregroundService.totalDistance += foregroundService.tickDistance;
                            foregroundService.distanceCounter += foregroundService.tickDistance;
                            // Once distanceCounter has accumulated past 1000, 0.02 is added to the
                            // distance and the counter restarts at zero.
                            if (foregroundService.distanceCounter > 1000.0f) {
                                foregroundService.totalDistance += 0.02f;
                                foregroundService.distanceCounter = 0.0f;
                            }
                            // The isMoving and isStop flags flip as a pair, so each toast appears
                            // once per change of state and not on every tick.
                            if (foregroundService.getSharedPreferences("Driver", 0).getBoolean("isMoving", true)) {
                                foregroundService.getSharedPreferences("Driver", 0).edit().putBoolean("isMoving", false).apply();
                                foregroundService.getSharedPreferences("Driver", 0).edit().putBoolean("isStop", true).apply();
                                Toast.makeText(foregroundService, "En movimiento", Toast.LENGTH_LONG).show();
                            }
                            foregroundService.getSharedPreferences("Driver", 0).edit().putFloat("totalDistance", foregroundService.totalDistance).apply();
                        } else if (foregroundService.getSharedPreferences("Driver", 0).getBoolean("isStop", true)) {
                            foregroundService.getSharedPreferences("Driver", 0).edit().putBoolean("isStop", false).apply();
                            foregroundService.getSharedPreferences("Driver", 0).edit().putBoolean("isMoving", true).apply();
                            Toast.makeText(foregroundService, "Inicia espera", Toast.LENGTH_LONG).show();
                        }
                        MainActivity mainActivity = MainActivity.instance;
                        float speed = ForegroundService.lastLocation.getSpeed();
                        float distance = foregroundService.totalDistance;
                        // These reads load the saved clocks and prices from preferences before
                        // this tick changes them; the prices added to below are the values from
                        // the previous tick.
                        int waitTicks = mainActivity.getSharedPreferences("Driver", 0).getInt("totalTimeWaitTime", 0);
                        mainActivity.seconds = mainActivity.getSharedPreferences("Driver", 0).getInt("totalTimeSeg", 0);
                        mainActivity.minutes = mainActivity.getSharedPreferences("Driver", 0).getInt("totalTimeMin", 0);
                        mainActivity.espSeconds = mainActivity.getSharedPreferences("Driver", 0).getInt("espTimeSeg", 0);
                        mainActivity.espMinutes = mainActivity.getSharedPreferences("Driver", 0).getInt("espTimeMin", 0);
                        mainActivity.getSharedPreferences("Driver", 0).getFloat("totalPriceDistance", 0.0f);
                        float savedWaitPrice = mainActivity.getSharedPreferences("Driver", 0).getFloat("totalPriceWaitTime", 0.0f);
                        float savedTotalPrice = mainActivity.getSharedPreferences("Driver", 0).getFloat("totalPriceGeneral", 0.0f);
                        // Metres per second times 3.6 gives km/h: 10 m/s shows as "36" in
                        // waitTimeText, because "%.0f" rounds it to a whole number.
                        mainActivity.speedKmh = speed * 3.6f;
                        DecimalFormat decimalFormat = new DecimalFormat("###.##");
                        mainActivity.waitTimeText.setText(String.format("%.0f", mainActivity.speedKmh));
                        Log.d("distance", String.format("%.2f", Float.valueOf(speed)));
                        // The timer and price section runs only in app mode "3" with the
                        // sShowTaximeter preference on; outside it, only distance is tracked.
                        if (MainActivity.appMode != null && MainActivity.appMode.equals("3") && mainActivity.getSharedPreferences("Driver", 0).getBoolean("sShowTaximeter", false)) {
                            mainActivity.totalTimeLabel = "";
                            // Each tick adds one second and saves it. When the count reaches 60,
                            // minutes go up by one and seconds reset to 0, so seconds stay within
                            // 0 to 59.
                            int nextSeconds = mainActivity.seconds + 1;
                            mainActivity.seconds = nextSeconds;
                            mainActivity.getSharedPreferences("Driver", 0).edit().putInt("totalTimeSeg", nextSeconds).apply();
                            if (mainActivity.seconds == 60) {
                                int nextMinutes = mainActivity.minutes + 1;
                                mainActivity.minutes = nextMinutes;
                                mainActivity.getSharedPreferences("Driver", 0).edit().putInt("totalTimeMin", nextMinutes).apply();
                                mainActivity.seconds = 0;
                                mainActivity.getSharedPreferences("Driver", 0).edit().putInt("totalTimeSeg", 0).apply();
                            }
                            // The minutes and the seconds are each zero-padded to at least two
                            // digits: 5 minutes and 7 seconds gives "05:07", and 12 minutes gives
                            // "12:…".
                            if (mainActivity.minutes > 9) {
                                mainActivity.totalTimeLabel += String.valueOf(mainActivity.minutes) + ":";
                            } else {
                                mainActivity.totalTimeLabel = AppUtils.concat(new StringBuilder(), mainActivity.totalTimeLabel, "0");
                                mainActivity.totalTimeLabel += String.valueOf(mainActivity.minutes) + ":";
                            }
                            if (mainActivity.seconds > 9) {
                                mainActivity.totalTimeLabel += String.valueOf(mainActivity.seconds);
                            } else {
                                mainActivity.totalTimeLabel = AppUtils.concat(new StringBuilder(), mainActivity.totalTimeLabel, "0");
                                mainActivity.totalTimeLabel += String.valueOf(mainActivity.seconds);
                            }
                            mainActivity.totalTimeText.setText(mainActivity.totalTimeLabel);
                            mainActivity.tickDistance = speed / 1000.0f;
                            float distanceCharge;
                            float waitCharge;
                            // While driving, this tick is charged for distance only; waitCharge
                            // stays 0.
                            if (speed > 2.0f) {
                                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                                decimalFormat.setMaximumFractionDigits(2);
                                decimalFormat.setMinimumFractionDigits(2);
                                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                                decimalFormat.setMaximumFractionDigits(2);
                                decimalFormat.setMinimumFractionDigits(2);
                                Log.d("123_distance", decimalFormat.format(distance));
                                // The per-km rate times this tick's kilometres: a rate of "10" at
                                // 10 m/s gives 0.1. byKmAmount must parse as a float, or
                                // parseFloat throws.
                                distanceCharge = Float.parseFloat(mainActivity.byKmAmount) * mainActivity.tickDistance;
                                // The distance price is recomputed from the full distance on each
                                // tick and overwrites the saved value; it is not accumulated.
                                float distancePrice = Float.parseFloat(mainActivity.byKmAmount) * distance;
                                StringBuilder distanceMessage = new StringBuilder();
                                distanceMessage.append(distance);
                                Log.d("123price_distance", distanceMessage.toString());
                                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                                decimalFormat.setMaximumFractionDigits(2);
                                decimalFormat.setMinimumFractionDigits(2);
                                mainActivity.getSharedPreferences("Driver", 0).edit().putFloat("totalPriceDistance", distancePrice).apply();
                                // Entering the driving state clears isWaiting and sets isMoving;
                                // the waiting branch does the reverse.
                                if (mainActivity.isWaiting) {
                                    mainActivity.isWaiting = Boolean.FALSE;
                                    mainActivity.isMoving = Boolean.TRUE;
                                }
                                waitCharge = 0.0f;
                            } else {
                                if (mainActivity.isMoving) {
                                    mainActivity.isWaiting = Boolean.TRUE;
                                    mainActivity.isMoving = Boolean.FALSE;
                                }
                                // Waiting ticks are counted separately in totalTimeWaitTime,
                                // starting from the value read at the top of the tick.
                                int nextWaitTicks = waitTicks + 1;
                                mainActivity.waitTimeLabel = "";
                                // The wait clock rolls over and is zero-padded the same way as the
                                // total clock above, using its own espTimeSeg and espTimeMin keys.
                                int nextEspSeconds = mainActivity.espSeconds + 1;
                                mainActivity.espSeconds = nextEspSeconds;
                                mainActivity.getSharedPreferences("Driver", 0).edit().putInt("espTimeSeg", nextEspSeconds).apply();
                                if (mainActivity.espSeconds == 60) {
                                    int nextEspMinutes = mainActivity.espMinutes + 1;
                                    mainActivity.espMinutes = nextEspMinutes;
                                    mainActivity.getSharedPreferences("Driver", 0).edit().putInt("espTimeMin", nextEspMinutes).apply();
                                    mainActivity.espSeconds = 0;
                                    mainActivity.getSharedPreferences("Driver", 0).edit().putInt("espTimeSeg", 0).apply();
                                }
                                if (mainActivity.espMinutes > 9) {
                                    mainActivity.waitTimeLabel += String.valueOf(mainActivity.espMinutes) + ":";
                                } else {
                                    mainActivity.waitTimeLabel = AppUtils.concat(new StringBuilder(), mainActivity.waitTimeLabel, "0");
                                    mainActivity.waitTimeLabel += String.valueOf(mainActivity.espMinutes) + ":";
                                }
                                if (mainActivity.espSeconds > 9) {
                                    mainActivity.waitTimeLabel += String.valueOf(mainActivity.espSeconds);
                                } else {
                                    mainActivity.waitTimeLabel = AppUtils.concat(new StringBuilder(), mainActivity.waitTimeLabel, "0");
                                    mainActivity.waitTimeLabel += String.valueOf(mainActivity.espSeconds);
                                }
                                mainActivity.espTimeText.setText(mainActivity.waitTimeLabel);
                                Log.d("123textViewWaitTime", nextWaitTicks + "_0");
                                mainActivity.getSharedPreferences("Driver", 0).edit().putInt("totalTimeWaitTime", nextWaitTicks).apply();
                                // one second of the per-minute waiting rate
                                waitCharge = Float.parseFloat(mainActivity.waitTimeAmount) * 0.016666668f;
                                // The wait price accumulates: the saved value plus this second's
                                // charge. waitTimeAmount must parse as a float.
                                float waitPrice = savedWaitPrice + waitCharge;
                                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                                decimalFormat.setMaximumFractionDigits(2);
                                decimalFormat.setMinimumFractionDigits(2);
                                Log.d("pruebass", waitCharge + "_" + waitPrice + "_" + decimalFormat.format(waitPrice));
                                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                                decimalFormat.setMaximumFractionDigits(2);
                                decimalFormat.setMinimumFractionDigits(2);
                                StringBuilder waitMessage = new StringBuilder();
                                waitMessage.append(waitPrice);
                                waitMessage.append("_");
                                waitMessage.append(Float.parseFloat(mainActivity.waitTimeAmount));
                                Log.d("123otalPriceWaitTime", waitMessage.toString());
                                mainActivity.getSharedPreferences("Driver", 0).edit().putFloat("totalPriceWaitTime", waitPrice).apply();
                                distanceCharge = 0.0f;
                            }
                            float totalPrice;
                            // On the first tick after start_amount_bool is set, the start fee is
                            // added and the flag is cleared. For example, start "20" plus a 0.1
                            // distance charge gives 20.1, and later ticks add to the saved 20.1.
                            if (mainActivity.getSharedPreferences("Driver", 0).getBoolean("start_amount_bool", true)) {
                                totalPrice = Float.parseFloat(mainActivity.startAmount) + distanceCharge + waitCharge;
                                mainActivity.getSharedPreferences("Driver", 0).edit().putBoolean("start_amount_bool", false).apply();
                            } else {
                                // After that first tick, the running total is the previous tick's
                                // saved total plus this tick's charges.
                                totalPrice = savedTotalPrice + distanceCharge + waitCharge;
                            }
                            StringBuilder totalMessage = new StringBuilder();
                            totalMessage.append(totalPrice);
                            Log.d("123textViewTotalGeneral", totalMessage.toString());
                            mainActivity.getSharedPreferences("Driver", 0).edit().putFloat("totalPriceGeneral", totalPrice).apply();
                            mainActivity.getSharedPreferences("Driver", 0).edit().putString("totalDistance2", String.valueOf(distance)).apply();
                            decimalFormat.setRoundingMode(RoundingMode.DOWN);
                            decimalFormat.setMaximumFractionDigits(2);
                            decimalFormat.setMinimumFractionDigits(2);
                            // RoundingMode.DOWN with exactly two fraction digits truncates rather
                            // than rounds: 12.349 shows "12.34" and 12.3 shows "12.30".
                            mainActivity.distanceText.setText(decimalFormat.format(distance));
                            mainActivity.totalPriceText.setText("$ " + decimalFormat.format(totalPrice));
                        }
                        if (MainActivity.appMode != null && MainActivity.appMode.equals("3")) {
                            Log.d("taximet", "" + mainActivity.tickDistance);
                        }
                        if (MainActivity.appMode != null && MainActivity.appMode.equals("3")) {
                            decimalFormat.setRoundingMode(RoundingMode.DOWN);
                            decimalFormat.setMaximumFractionDigits(2);
                            decimalFormat.setMinimumFractionDigits(2);
                        }
                        StringBuilder locationMessage = new StringBuilder("lat: ");
                        locationMessage.append(ForegroundService.lastLocation.getLatitude());
                        locationMessage.append(", lon: ");
                        locationMessage.append(ForegroundService.lastLocation.getLongitude());
                        locationMessage.append(", bering: ");
                        locationMessage.append(ForegroundService.lastLocation.getBearing());
                        locationMessage.append(", Speed: ");
                        locationMessage.append(ForegroundService.lastLocation.getSpeed());
                        Log.d("prueban", locationMessage.toString());
                    }
                    // fixTicks goes up once for each tick that had a location, whether or not the
                    // taximeter is on.
                    foregroundService.fixTicks = Integer.valueOf(foregroundService.fixTicks.intValue() + 1);
                }
                Log.d("statusp", "corriendo");
                // Posting checkRunnable again after 1000 ms keeps the tick repeating about once a
                // second for as long as it is reposted.
                foregroundService.handler.postDelayed(foregroundService.checkRunnable, 1000L);
                return;
            case 7:
                ((AudioManager) this.target).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
                return;
            case 8:
                ((NativeVoiceService) this.target).muteAudio();
                return;
            case 9:
                WorkScheduler workScheduler = (WorkScheduler) this.target;
                // The scheduler is wrapped in a type-11 SwitchTask and handed to its task
                // executor, which must be a SerialTaskExecutor.
                SwitchTask switchTask = new SwitchTask(11, workScheduler);
                ((SerialTaskExecutor) workScheduler.taskExecutor).execute(switchTask);
                return;
            case 10:
                ((androidx.activity.ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 11:
                androidx.activity.PendingRunnableExecutor pendingOwner = (androidx.activity.PendingRunnableExecutor) this.target;
                // The pending runnable runs at most once here; it is cleared only after a normal
                // return, so it stays set if it throws.
                Runnable runnable = pendingOwner.runnable;
                if (runnable != null) {
                    runnable.run();
                    pendingOwner.runnable = null;
                    return;
                }
                return;
            case 12:
                androidx.activity.BackPressedActivity.callOnBackPressed((androidx.activity.BackPressedActivity) this.target);
                return;
            case 13:
                loadEmojiTypeface();
                return;
            case 14:
                androidx.lifecycle.ProcessLifecycleState processOwner = (androidx.lifecycle.ProcessLifecycleState) this.target;
                androidx.lifecycle.LifecycleRegistry registry = processOwner.registry;
                // ON_PAUSE is sent when no activity is resumed. ON_STOP follows only when none is
                // started and a pause was already sent, so in this path stop never comes before
                // pause.
                if (processOwner.resumedCounter == 0) {
                    processOwner.pauseSent = true;
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    processOwner.stopSent = true;
                    return;
                }
                return;
            case 15:
                ((com.google.android.material.timepicker.TimePickerUpdate) this.target).update();
                return;
            case 16:
                SettleTracker tracker = (SettleTracker) this.target;
                // posted is cleared first so that settleTo can post this tracker again while the
                // drag is still settling.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState);
                    return;
                } else {
                    // Once settling has finished, the target state is applied only when the
                    // behavior's state equals 2.
                    if (sideSheetBehavior.state == 2) {
                        sideSheetBehavior.setStateInternal(tracker.targetState);
                        return;
                    }
                    return;
                }
            case 17:
                ((ToggleIconDelegate) this.target).setIconActive(true);
                return;
            case 18:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) this.target;
                // The icon's checked state and dropdownShown are both set from whether the popup
                // is showing at the moment this runs.
                boolean popupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setIconChecked(popupShowing);
                dropdownDelegate.dropdownShown = popupShowing;
                return;
            case 19:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 20:
                // The dispatcher's target must be a QueryTask, which is then started.
                QueryTask.start((QueryTask) ((CallbackDispatcher) this.target).target);
                return;
            case 21:
                DebouncedAction debouncedAction = ((DebounceHandle) this.target).action;
                // pending is cleared before flush, so a new request made during the flush can be
                // scheduled again.
                debouncedAction.pending = false;
                debouncedAction.flush();
                return;
            default:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone.
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 on, a plain recreate() is used with no reflection.
                if (sdkInt >= Build.VERSION_CODES.P) {
                    activity.recreate();
                    return;
                }
                // On API 26 and 27, the relaunch method found by reflection is required. Other
                // versions below 28 need at least one of the two stop methods, or the code falls
                // through to a plain recreate().
                boolean needsRelaunch = sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1;
                Method relaunchMethod = ActivityRestarter.relaunchMethod;
                if ((!needsRelaunch || relaunchMethod != null) && (ActivityRestarter.stopMethod != null || ActivityRestarter.legacyStopMethod != null)) {
                    try {
                        // Both the activity token and the main-thread object are read by
                        // reflection; if either is null, the code drops to the plain recreate() at
                        // the end.
                        Object token = ActivityRestarter.tokenField.get(activity);
                        if (token != null) {
                            Object mainThread = ActivityRestarter.mainThreadField.get(activity);
                            if (mainThread != null) {
                                Application application = activity.getApplication();
                                RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = ActivityRestarter.mainHandler;
                                // Lifecycle callbacks are registered first, and a type-16 PairTask
                                // carrying them and the token is posted to the main handler before
                                // the relaunch is started.
                                handler.post(new PairTask(callbacks, 16, token));
                                try {
                                    // On API 26/27 the relaunch goes through the reflected method
                                    // with fixed arguments; on other versions recreate() is called
                                    // between the two posted tasks.
                                    if (needsRelaunch) {
                                        relaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // The type-17 PairTask with the application and the callbacks
                                    // is posted from finally, so it is queued whether or not the
                                    // relaunch throws.
                                    handler.post(new PairTask(application, 17, callbacks));
                                }
                                return;
                            }
                        }
                    } catch (Throwable unused) {
                        // fall back to a plain recreate below
                    }
                }
                // Reached when reflection is unavailable, a value is null, or anything threw: the
                // activity is simply recreated.
                activity.recreate();
                return;
        }
    }

    /**
     * Loads the emoji font and its metadata for a FontMetadataLoader target, and reports either
     * onLoaded or onFailed to the loader's current callback.
     */
    private final void loadEmojiTypeface() {
        androidx.emoji2.text.FontMetadataLoader emojiLoader = (androidx.emoji2.text.FontMetadataLoader) this.target;
        synchronized (emojiLoader.lock) {
            // If no callback is set, the load is skipped entirely and cleanUp() is not called.
            if (emojiLoader.callback == null) {
                return;
            }
        }
        try {
            // Any throw from here on, including a non-zero status, is reported through onFailed
            // instead of propagating, and cleanUp() runs on both outcomes.
            FontResult fontResult = emojiLoader.retrieveFontInfo();
            int status = fontResult.resultCode;
            if (status == 2) {
                synchronized (emojiLoader.lock) {
                }
            }
            if (status != 0) {
                // A non-zero result code becomes an exception, so the failure reaches onFailed
                // along with the code.
                throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
            }
            EmojiMetadata metadata;
            try {
                // Trace sections are nested, and each one is closed in its own finally, so they
                // stay balanced even when creation throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = emojiLoader.context;
                FontResult[] fonts = {fontResult};
                Typeface typeface = TypefaceFactory.impl.createFromFonts(context, fonts, 0);
                MappedByteBuffer buffer = LoadCallback.mapFile(emojiLoader.context, fontResult.uri);
                // Both the typeface and the mapped font file are needed to build the metadata; if
                // either is missing, it is reported as a failure.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock, so a callback cleared during the load
            // receives nothing.
            synchronized (emojiLoader.lock) {
                LoadCallback callback = emojiLoader.callback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            emojiLoader.cleanUp();
        } catch (Throwable th) {
            synchronized (emojiLoader.lock) {
                LoadCallback callback = emojiLoader.callback;
                if (callback != null) {
                    callback.onFailed(th);
                }
            }
            emojiLoader.cleanUp();
        }
    }
}
