/*
 * Runs the driver screen: a drawer, a pull-to-refresh list backed by the static items list, a
 * text-to-speech engine and two location sources. On each start it creates a GPSTracker and checks
 * the location permission that applies to the device's API level. If that permission is missing,
 * it shows a non-cancelable permission dialog. If it is granted, it records the current
 * coordinates into the static lastLatitude/lastLongitude and starts a ListLoadTask. A granted
 * permission request (code 1001) or an OK activity result (code 1) repeats that record-then-load
 * path, while onPause stops both location sources. saveDriverSession stores a driver's profile in
 * the "Driver" preferences and restarts into MainActivity.
 */
package pelnevio.driver;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import app.driver.ui.DrawerToggleHelper;
import app.driver.ui.SignInExitClickListener;
import app.driver.ui.FieldTextWatcher;
import app.driver.ui.LocationPermissionClickListener;
import app.driver.ui.LocationUpdateCallback;
import app.driver.ui.LogoutClickListener;
import app.driver.ui.SendTextClickListener;
import app.driver.ui.TtsInitListener;

import app.dialogs.DialogActivity;
import app.dialogs.DividerItemDecoration;
import app.dialogs.TaxiCallbackHandler;
import app.dialogs.LoadingDialog;
import app.dialogs.RecyclerItemTouchListener;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.gms.location.LocationRequest;

import appbar.ActionBarHost;
import appbar.ActionTarget;

import location.LocationProvider;
import toolbar.ToolbarWrapper;

import java.util.ArrayList;
import java.util.Objects;

import pelnevio.utils.GPSTracker;

import library.version.CallbackDispatcher;

import callbacks.SettingsTaskListener;
import speech.TtsHolder;

import handlers.VehicleClickListener;

import runnables.UiThreadRunnable;

import ui.adapter.ModeAdapter;

public class LicencePlate extends ActionTarget {
    /**
     * Static, so the list outlives any single activity instance. The adapter built in onCreate
     * reads from it and resetList empties it.
     */
    public static final ArrayList items = new ArrayList();
    public static final String[] PERMISSIONS;
    /**
     * Last recorded coordinates, shared statically. Both start at 0.0 in the static block and are
     * written by updateLastLocation.
     */
    public static Double lastLatitude;
    public static Double lastLongitude;
    /**
     * Shows exception messages as debug toasts from updateLastLocation and onPause.
     */
    public final DialogActivity errorLogger = new DialogActivity();
    public RelativeLayout rootLayout;
    public SwipeRefreshLayout swipeRefresh;
    public DrawerLayout drawerLayout;
    /**
     * Created once in onCreate and given a new layout and new listeners each time
     * showIdentificationDialog runs.
     */
    public Dialog inputDialog;
    public TextToSpeech textToSpeech;
    public TextView identificationView;
    public TextView dialogSubtitle;
    public DrawerToggleHelper drawerToggle;
    public ModeAdapter adapter;
    /**
     * Filled by the generated view binding, and also assigned directly with findViewById in
     * onCreate.
     */
    @BindView(2131362362)
    ShimmerRecyclerView mRecyclerView;
    /**
     * Set by requestLocationUpdates and removed from the fused client in onPause.
     */
    public LocationUpdateCallback locationCallback;
    public location.LocationClient locationClient;
    /**
     * Read from preferences in onCreate, which throws if no token is stored.
     */
    public String token;
    public String identification;
    public TtsHolder ttsHolder = null;
    public LinearLayoutManager layoutManager;
    /**
     * Replaced with a new tracker on every onStart. onPause stops its updates.
     */
    public GPSTracker gpsTracker;

    static {
        // The chained assignment sets both coordinates to 0.0 until a location is read.
        lastLongitude = lastLatitude = 0.0;
        PERMISSIONS =
                new String[] {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                };
    }

    /**
     * Plays a short beep and stores every given value plus an active flag in the "Driver"
     * preferences. It then runs a UiThreadRunnable built with 7 on the UI thread, opens
     * MainActivity in a fresh task and finishes this activity. Each value goes through its own
     * editor and apply(), so the writes are queued asynchronously rather than made as one commit.
     * A null argument removes its key, as SharedPreferences.Editor.putString does with null.
     */
    public static void saveDriverSession(
            LicencePlate licencePlate,
            String vehicleId,
            String userId,
            String userName,
            String userEmail,
            String userStatus,
            String userPhone,
            String userPhoto,
            String vehiclePlate,
            String vehicleModel,
            String vehicleUnit,
            String vehiclePropertyName,
            String associationId,
            String associationName,
            String associationPhoto,
            String associationGadPhoto) {
        // The completion listener releases the player once the beep ends, so nothing else needs to
        // hold or free it.
        MediaPlayer beep = MediaPlayer.create(licencePlate, R.raw.beep_7);
        beep.setOnCompletionListener(MediaPlayer::release);
        beep.start();

        // Mode 0 is Context.MODE_PRIVATE. These keys share the "Driver" file from which onCreate
        // reads the token and identification.
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putBoolean("isDriverAccountActive", true)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverVehicleId", vehicleId)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverUserId", userId)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverUserName", userName)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverUserEmail", userEmail)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverUserPhone", userPhone)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverUserStatus", userStatus)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverUserPhoto", userPhoto)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverVehiclePlate", vehiclePlate)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverVehicleModel", vehicleModel)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverVehicleUnit", vehicleUnit)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverVehiclePropertyName", vehiclePropertyName)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverAssociationId", associationId)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverAssociationName", associationName)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverAssociationPhoto", associationPhoto)
                .apply();
        licencePlate
                .getSharedPreferences("Driver", 0)
                .edit()
                .putString("DriverAssociationGadPhoto", associationGadPhoto)
                .apply();

        licencePlate.runOnUiThread(
                new UiThreadRunnable(
                        7,
                        licencePlate));
        Intent intent = new Intent(licencePlate, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so back
        // navigation cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        licencePlate.startActivity(intent);
        licencePlate.finish();
    }

    /**
     * Empties the shared plate list and refreshes the adapter before the list is loaded again.
     */
    public final void resetList() {
        items.clear();
        // A full data-set change redraws the list, since every row was removed at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows a non-cancelable dialog with a fixed title and description. The negative button gets
     * SignInExitClickListener(1) and the positive button gets LocationPermissionClickListener with
     * this dialog and 1. Other code calls it when location permission is missing above Android Q.
     */
    public final void showManualPermissionDialog(String title, String description) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.update_dialog);
        TextView titleView = dialog.findViewById(R.id.title_dialog_update);
        TextView descView = dialog.findViewById(R.id.description_update);

        titleView.setText("PERMISOS DE UBICACIÓN MANUALES");
        descView.setText(
                "Se requiere que active permisos de ubicación 'PERMITIR TODO EL TIEMPO' lo redigirá a que lo active manualmente");

        Button negativeButton = dialog.findViewById(R.id.negative_button);
        Button positiveButton = dialog.findViewById(R.id.positive_button);

        negativeButton.setOnClickListener(new SignInExitClickListener(1));
        positiveButton.setOnClickListener(
                new LocationPermissionClickListener(this, dialog, 1));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not dismiss it, so the user must press one of the two
        // buttons.
        dialog.setCancelable(false);
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // The copied attributes are applied only after show().
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    public final void showIdentificationDialog(String title, String description) {
        inputDialog.setContentView(R.layout.text_dialog);

        EditText inputEditText = inputDialog.findViewById(R.id.editTextDialogUserInput);
        ImageView closeImageView = inputDialog.findViewById(R.id.close_x_button);
        Button negativeButton = inputDialog.findViewById(R.id.negative_button);
        Button positiveButton = inputDialog.findViewById(R.id.positive_button);
        dialogSubtitle = inputDialog.findViewById(R.id.textViewDialogSubtitle);

        TextView descriptionTextView = inputDialog.findViewById(R.id.description_ok_cancel);

        // Only the description is set on the view. The title argument is passed to
        // SendTextClickListener along with the input field.
        descriptionTextView.setText(description);
        // Two FieldTextWatcher instances (0 and 1) are attached. TextWatchers run in the order
        // they were added, so 0 sees each change first.
        inputEditText.addTextChangedListener(new FieldTextWatcher(this, 0));
        // The X image and the negative button both use LogoutClickListener, with 0 and 1
        // respectively.
        closeImageView.setOnClickListener(new LogoutClickListener(this, 0));
        negativeButton.setOnClickListener(new LogoutClickListener(this, 1));
        positiveButton.setOnClickListener(
                new SendTextClickListener(this, inputEditText, title));
        inputEditText.addTextChangedListener(new FieldTextWatcher(this, 1));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Back presses and outside taps cannot dismiss this dialog.
        inputDialog.setCancelable(false);
        layoutParams.copyFrom(inputDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        inputDialog.show();
        inputDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Asks for background location with request code 2 if it is not yet granted, but does not wait
     * for the answer. If the tracker can get a location, it copies the tracker's coordinates into
     * lastLatitude/lastLongitude. Otherwise it falls back to fused updates through
     * requestLocationUpdates.
     */
    public final void updateLastLocation() {
        int backgroundPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ArrayList<String> permissions = new ArrayList<>();
        if (backgroundPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            if (!permissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 2);
            }
        }

        // gpsTracker comes from onStart, so this method relies on onStart having run first.
        if (gpsTracker.canGetLocation) {
            try {
                // With no fix, the tracker's previously stored latitude is kept and copied. For
                // example, a null location with a stored latitude of 0.0 leaves lastLatitude at
                // 0.0.
                if (gpsTracker.location != null) {
                    gpsTracker.latitude = gpsTracker.location.getLatitude();
                }
                lastLatitude = gpsTracker.latitude;

                if (gpsTracker.location != null) {
                    gpsTracker.longitude = gpsTracker.location.getLongitude();
                }
                lastLongitude = gpsTracker.longitude;
            } catch (NullPointerException | NumberFormatException e) {
                errorLogger.showDebugToast(this, e.getMessage());
            }
        } else {
            requestLocationUpdates();
        }
    }

    /**
     * syncState redraws the drawer indicator after a configuration change such as rotation, so it
     * matches the drawer's current open state.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DrawerToggleHelper actionBarDrawerToggle = this.drawerToggle;
        if (actionBarDrawerToggle != null) {
            ActionBarDrawerToggle.Delegate actionBar = actionBarDrawerToggle.actionBar;

            actionBar.getThemeUpIndicator();
            actionBarDrawerToggle.syncState();
        }
    }

    /**
     * Builds the screen in this order: status bar styling, views, drawer toggle and toolbar title,
     * list and adapter, text-to-speech, then the token and the fused location client. Location
     * work and list loading wait for onStart.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_route_map);

        getBaseContext();
        Window window = getWindow();
        // Clearing translucency and drawing system bar backgrounds is needed for setStatusBarColor
        // to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        String theme = getString(R.string.theme);

        if (theme.equals("Day")) {
            // LIGHT_STATUS_BAR gives dark icons on the white bar. It is applied only for the "Day"
            // theme string.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        rootLayout = findViewById(R.id.parent_layout);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        identificationView = findViewById(R.id.identification);
        drawerLayout = findViewById(R.id.drawer_layout);
        inputDialog = new Dialog(this);

        // Shows the stored identification, or empty text when none is saved. The same key is read
        // again further down.
        TextView driverCodeTextView = findViewById(R.id.driverCodeTextView);
        driverCodeTextView.setText(
                LicencePlate.this
                        .getSharedPreferences("Driver", 0)
                        .getString("identification", ""));

        LoadingDialog dialog = new LoadingDialog(this);

        ActionBarHost actionBar = this.getActionBarHost();
        // Without an action bar host, the drawer toggle, the logout listener and the toolbar title
        // are all skipped, and drawerToggle stays null.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            drawerToggle = new DrawerToggleHelper(this, this, drawerLayout);

            // Turn on the drawer indicator, warning once if the navigation icon is hidden
            if (!drawerToggle.syncEnabled) {
                // An open start drawer selects the "open" description for the indicator.
                int descriptionRes =
                        drawerToggle.drawerLayout.isDrawerOpen(Gravity.START)
                                ? drawerToggle.openDescription
                                : drawerToggle.closeDescription;
                DrawerArrowDrawable indicator = drawerToggle.arrowDrawable;
                ActionBarDrawerToggle.Delegate toggleActionBar = drawerToggle.actionBar;
                // warned limits this warning to once per toggle.
                if (!drawerToggle.warned && !toggleActionBar.isNavigationVisible()) {
                    Log.w(
                            "ActionBarDrawerToggle",
                            "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                    drawerToggle.warned = true;
                }
                toggleActionBar.setActionBarUpIndicator(indicator, descriptionRes);
                drawerToggle.syncEnabled = true;
            }

            // Register the toggle as a drawer listener
            if (drawerToggle != null) {
                drawerLayout.addDrawerListener(drawerToggle);
            }

            DrawerArrowDrawable toggleDrawable = drawerToggle.arrowDrawable;
            int color = getColor(R.color.black);

            Paint paint = toggleDrawable.getPaint();
            // The paint is changed and the drawable invalidated only when the color differs, so no
            // redraw is queued when it is already black.
            if (color != paint.getColor()) {
                paint.setColor(color);
                toggleDrawable.invalidateSelf();
            }

            final LinearLayout logoutButton = findViewById(R.id.logout_btn);
            logoutButton.setOnClickListener(new LogoutClickListener(this, 2));

            String appName = getString(R.string.app_name);
            // The title is the app name at 90% size in black. The same color span object is reused
            // on the subtitle below.
            SpannableString spannableTitle = new SpannableString(appName);

            ForegroundColorSpan foregroundColorSpan =
                    new ForegroundColorSpan(Color.BLACK);

            // Text inserted at either edge does not take on the spans.
            spannableTitle.setSpan(new RelativeSizeSpan(0.9f), 0, appName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableTitle.setSpan(foregroundColorSpan, 0, appName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spannableSubtitle = new SpannableString("V.1.0");
            // The range 0 to 5 covers all five characters of "V.1.0", for both spans.
            spannableSubtitle.setSpan(new RelativeSizeSpan(0.9f), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableSubtitle.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // decorToolbar must be a ToolbarWrapper, or this cast throws ClassCastException.
            ToolbarWrapper toolbarWrapper = (ToolbarWrapper) actionBar.decorToolbar;
            toolbarWrapper.titleSet = true;
            toolbarWrapper.title = spannableTitle;
            // The title reaches the Toolbar only when DISPLAY_SHOW_TITLE is set in displayOptions.
            // Otherwise it stays stored in the wrapper's title field.
            if ((toolbarWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                Toolbar toolbar = toolbarWrapper.toolbar;
                toolbar.setTitle(spannableTitle);
                if (toolbarWrapper.titleSet) {
                    // Also sets the root view's accessibility pane title, so accessibility
                    // services announce the new title.
                    ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), spannableTitle);
                }
            }

            ToolbarWrapper subtitleWrapper = (ToolbarWrapper) actionBar.decorToolbar;
            subtitleWrapper.subtitle = spannableSubtitle;
            // The subtitle uses the same DISPLAY_SHOW_TITLE test, so title and subtitle appear
            // together or not at all.
            if ((subtitleWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                subtitleWrapper.toolbar.setSubtitle(spannableSubtitle);
            }
        }

        // A pull-to-refresh gesture is handled by TaxiCallbackHandler in kind 5.
        swipeRefresh.setOnRefreshListener(new TaxiCallbackHandler(5, this));

        // Touches on list rows go through RecyclerItemTouchListener to a VehicleClickListener
        // built with 5.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemTouchListener(
                        this.getApplicationContext(),
                        this.mRecyclerView,
                        new VehicleClickListener(5, this)));

        this.runOnUiThread(
                new UiThreadRunnable(7, this));

        // Vertical linear layout with default item animations and a line_divider drawn between
        // rows.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        Drawable divider =
                ContextCompat.getDrawable(this, R.drawable.line_divider);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(divider));
        // The adapter is built on the static items list, so it shows whatever that list holds,
        // including entries added before this instance was created.
        adapter = new ModeAdapter(mRecyclerView, items, 2);
        this.mRecyclerView.setAdapter(adapter);

        getSharedPreferences("Driver", 0).getString("enviroment", "production");
        identification =
                getSharedPreferences("Driver", 0)
                        .getString("identification", null);
        // If no identification is stored, string concatenation appends the text "null" after the
        // label.
        identificationView.setText("Cédula : " + identification);

        // The engine is created on the application context and reports readiness asynchronously to
        // TtsInitListener. onDestroy shuts it down.
        textToSpeech =
                new TextToSpeech(
                        getApplicationContext(),
                        new TtsInitListener(2, this));

        Objects.requireNonNull(getSharedPreferences("Driver", 0).getString("enviroment", "production"));


        // The activity needs a stored token. A missing one throws NullPointerException here and
        // ends onCreate.
        token = Objects.requireNonNull(getSharedPreferences("Driver", MODE_PRIVATE).getString("token", null));

        // Must be set before onStart, because updateLastLocation may call requestLocationUpdates,
        // which uses this client.
        locationClient = location.LocationProvider.getFusedLocationProviderClient(this);
    }

    /**
     * Logs every item id. For the home (up) item it toggles the drawer when the toggle's indicator
     * is enabled, and any other item goes to the superclass. Returns true when the toggle or the
     * superclass handled the item.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Log.d("hola", "" + item.getItemId());

        DrawerToggleHelper drawerToggleHelper = this.drawerToggle;

        if (item.getItemId() == android.R.id.home && drawerToggleHelper.syncEnabled) {
            drawerToggleHelper.toggleDrawer();
        } else if (!super.onOptionsItemSelected(item)) {
            return false;
        }

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // GPSTracker is passed as the listener, so the tracker itself is the registered location
        // listener that gets removed.
        if (gpsTracker.locationManager != null) {
            gpsTracker.locationManager.removeUpdates(gpsTracker);
        }

        // Any exception from the removal is shown as a debug toast instead of escaping onPause.
        try {
            this.locationClient.removeLocationUpdates(locationCallback);
        } catch (Exception e) {
            errorLogger.showDebugToast(this, e.getMessage());
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the text-to-speech engine before the activity is torn down.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new tracker is made on every start. The previous one's updates were already removed in
        // onPause.
        gpsTracker = new GPSTracker();
        gpsTracker.startTracking(this);

        // From Android Q (API 29) the check is for background location; below that it is for
        // coarse location.
        String permission =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        : Manifest.permission.ACCESS_COARSE_LOCATION;
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            // Worked cases: API 28 checks coarse location and API 29 checks background location,
            // and both show the enable dialog when it is missing. API 30 and above shows the
            // manual dialog, because background access there is granted from system settings.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                showEnableLocationDialog(
                        "HABILITAR PERMISOS UBICACIÓN",
                        "Al aceptar, la aplicación recopilará datos de su ubicación, incluso cuando esté cerrada o no esté en uso.");
            } else {
                showManualPermissionDialog(
                        "PERMISOS DE UBICACIÓN MANUALES",
                        "Se requiere que active permisos de ubicación 'PERMITIR TODO EL TIEMPO' lo redigirá a que lo active manualmente");
            }
        } else {
            // updateLastLocation runs first, so any coordinates it records are set before the
            // ListLoadTask starts.
            updateLastLocation();
            new ListLoadTask(this, 1).execute();
        }
    }

    /**
     * Registers high-accuracy fused updates every 10 s (fastest 5 s) on the main looper, then
     * checks the device's location settings against that request. With neither fine nor coarse
     * permission, it returns before registering updates or starting the check.
     */
    public final void requestLocationUpdates() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setWaitForAccurateLocation(true);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Created before the permission check, so the field is set even when the method returns
        // early.
        this.locationCallback = new LocationUpdateCallback(0);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Callbacks are delivered on the main looper, so LocationUpdateCallback runs on the UI
        // thread.
        this.locationClient.requestLocationUpdates(
                locationRequest,
                this.locationCallback,
                Looper.getMainLooper());

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);

        // Check the location settings and attach both result listeners to the task
        Api.ApiOptions.NoOptions apiOptions = Api.ApiOptions.NO_OPTIONS;
        GoogleApi.Settings apiSettings = GoogleApi.Settings.DEFAULT_SETTINGS;
        Api api = LocationProvider.API;
        // The settings check goes through a separate LocationClient built with
        // LocationProvider.API and default settings, not through the locationClient field.
        Task<LocationSettingsResponse> settingsTask =
                new location.LocationClient(this, this, api, apiOptions, apiSettings)
                        .checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build());

        // SettingsTaskListener(7) receives a successful check and CallbackDispatcher(7) a failed
        // one.
        SettingsTaskListener settingsListener =
                new SettingsTaskListener(7, this);

        // Both listeners run on the main thread and are dropped when this activity stops.
        settingsTask.addOnSuccessListener(this, settingsListener);

        CallbackDispatcher dispatcher = new CallbackDispatcher(7, this);
        settingsTask.addOnFailureListener(this, dispatcher);
    }

    /**
     * The same dialog as showManualPermissionDialog, with different fixed texts and listeners
     * built with 0 instead of 1. It is shown at Android Q and below when permission is missing.
     */
    public final void showEnableLocationDialog(String title, String description) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.update_dialog);
        TextView titleView = dialog.findViewById(R.id.title_dialog_update);
        TextView descView = dialog.findViewById(R.id.description_update);

        titleView.setText("HABILITAR PERMISOS UBICACIÓN");
        descView.setText(
                "Al aceptar, la aplicación recopilará datos de su ubicación, incluso cuando esté cerrada o no esté en uso.");

        Button negativeButton = dialog.findViewById(R.id.negative_button);
        Button positiveButton = dialog.findViewById(R.id.positive_button);

        negativeButton.setOnClickListener(new SignInExitClickListener(0));
        positiveButton.setOnClickListener(
                new LocationPermissionClickListener(this, dialog, 0));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Only request code 1 is handled. RESULT_OK records coordinates and starts a ListLoadTask,
     * while a cancel calls requestLocationUpdates again, which repeats the settings check. Any
     * other result code does nothing.
     */
    @Override
    public final void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                updateLastLocation();
                new ListLoadTask(this, 1)
                        .execute();
            } else if (resultCode == RESULT_CANCELED) {
                requestLocationUpdates();
            }
        }
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * syncState runs after the activity's state is restored, so the indicator matches whether the
     * drawer was left open.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (drawerToggle != null) {
            this.drawerToggle.syncState();
        }
    }

    /**
     * Only request code 1001 is handled, and only its first result is examined. An empty
     * grantResults array, as with an interrupted request, counts as a denial.
     */
    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updateLastLocation();
                new ListLoadTask(this, 1)
                        .execute();
            } else {
                // A denial shows the manual dialog above Android Q and the enable dialog at Q or
                // below, the same split that onStart uses.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    showManualPermissionDialog(
                            "PERMISOS DE UBICACIÓN MANUALES",
                            "Se requiere que active permisos de ubicación 'PERMITIR TODO EL TIEMPO' lo redigirá a que lo active manualmente");
                } else {
                    showEnableLocationDialog(
                            "HABILITAR PERMISOS UBICACIÓN",
                            "Al aceptar, la aplicación recopilará datos de su ubicación, incluso cuando esté cerrada o no esté en uso.");
                }
            }
        }
    }

    /**
     * Only delegates to the superclass. onStart, which follows in the lifecycle, does the location
     * and loading work.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
    }
}
