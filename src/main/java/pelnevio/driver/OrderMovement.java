package pelnevio.driver;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

import callbacks.MovementClickListener;
import speech.TtsHolder;

import actions.DelayedAction;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialogs.DialogActivity;
import app.dialogs.DividerItemDecoration;
import app.dialogs.RecyclerItemTouchListener;
import app.driver.ui.ExitClickListener;
import app.driver.ui.OrderMovementClickListener;
import app.driver.ui.PermissionDialogListener;
import app.driver.ui.TtsInitListener;
import app.signature.DriverEventHandler;

import butterknife.BindView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import appbar.ActionBarHost;
import appbar.ActionTarget;

import toolbar.ToolbarWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import androidx.recyclerview.widget.DefaultItemAnimator;

import ui.adapter.ModeAdapter;

/**
 * Monthly list of the driver's movements. It loads only when fine location is granted, and it
 * reloads on every onStart for the current month and year fields.
 */
public class OrderMovement extends ActionTarget {
    @BindView(R.id.recyclerViewReserve)
    ShimmerRecyclerView mRecyclerView;

    /**
     * Static, so one list is shared by every instance and outlives activity recreation. The
     * adapter below is built on this same list.
     */
    public static final ArrayList movements = new ArrayList();
    public TextView monthYearLabel;
    public TextView dayCountLabel;
    public TextView amountLabel;
    public SwipeRefreshLayout refreshLayout;
    public String driverUserId;
    public String vehicleId;
    public String token;
    public String identification;
    public TextToSpeech tts;
    public ImageButton previousMonthButton;
    public ImageButton nextMonthButton;
    public int month;
    public int year;
    public ModeAdapter adapter;
    public LinearLayoutManager layoutManager;
    public TtsHolder ttsHolder = null;
    public static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public final DialogActivity utils = new DialogActivity();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tables);

        getActionBarHost().hide();
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        if (getString(R.string.modo_dias_reales).equals("Day")) {
            // Valor para el modo diurno
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }




        monthYearLabel = findViewById(R.id.mes_anio);
        dayCountLabel = findViewById(R.id.viajestv);
        amountLabel = findViewById(R.id.montotv);
        RelativeLayout noInternet = findViewById(R.id.no_internet);
        previousMonthButton = findViewById(R.id.mes_anterior);
        nextMonthButton = findViewById(R.id.mes_siguiente);
        refreshLayout = findViewById(R.id.swip_horizontal);
        mRecyclerView = findViewById(R.id.recyclerViewReserve);
        TextView txtTitulo = findViewById(R.id.titulo);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        new Dialog(OrderMovement.this);


        //obtener el mes y el año actual
        final Calendar calendar = Calendar.getInstance();
        // From here on, month runs from 1 to 12. The lookup below subtracts 1 again, so
        // R.array.mesesArray needs at least 12 entries.
        month = calendar.get(Calendar.MONTH) + 1; // El mes se indexa desde 0, por lo que se suma 1
        year = calendar.get(Calendar.YEAR);

        Log.d("mes", "" + month);

        String[] meses = getResources().getStringArray(R.array.mesesArray);

        monthYearLabel.setText(meses[month - 1] + " " + year);

        ImageView back = findViewById(R.id.imv_back);

        back.setOnClickListener(new OrderMovementClickListener(this, 2));

        ActionBarHost actionBar = getActionBarHost();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            Drawable icon = getResources().getDrawable(R.drawable.ic_chevron_left);
            icon.setColorFilter(getResources().getColor(R.color.iconsColorGray), PorterDuff.Mode.SRC_ATOP); // Puedes ajustar el color

            ToolbarWrapper toolbarWrapper = (ToolbarWrapper) actionBar.decorToolbar;
            toolbarWrapper.navIcon = icon;
            int homeFlag = toolbarWrapper.displayOptions & ActionBar.DISPLAY_HOME_AS_UP;
            Toolbar toolbar = toolbarWrapper.toolbar;
            if (homeFlag != 0) {
                toolbar.setNavigationIcon(icon);
            } else {
                toolbar.setNavigationIcon(null);
            }

            String title = getString(R.string.mesaEnFuego);

            // Crear un SpannableString para el título principal
            SpannableString spannableTitle = new SpannableString(title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
            // The title is drawn at 90% and the version at 70% of the base size; both use the same
            // black color span object.
            spannableTitle.setSpan(new RelativeSizeSpan(0.9f), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 0.9 hace el texto un poco más pequeño
            spannableTitle.setSpan(colorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Crear un SpannableString para la versión
            String version = "V.1.0";
            SpannableString spannableVersion = new SpannableString(version);
            spannableVersion.setSpan(new RelativeSizeSpan(0.7f), 0, version.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 0.7 hace la versión más pequeña
            spannableVersion.setSpan(colorSpan, 0, version.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            toolbarWrapper.titleSet = true;
            toolbarWrapper.title = spannableTitle;
            if ((toolbarWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                toolbar.setTitle(spannableTitle);
                if (toolbarWrapper.titleSet) {
                    ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), spannableTitle);
                }
            }
            toolbarWrapper.subtitle = spannableVersion;
            if ((toolbarWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                toolbar.setSubtitle(spannableVersion);
            }
        }

        refreshLayout.setOnRefreshListener(new DriverEventHandler(9, this));

        mRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getApplicationContext(), mRecyclerView, new MovementClickListener(10, this)));

        previousMonthButton.setOnClickListener(new OrderMovementClickListener(this, 1));
        nextMonthButton.setOnClickListener(new OrderMovementClickListener(this, 0));
        runOnUiThread(new DelayedAction(9, this));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(animator);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dividerDrawable);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new ModeAdapter(mRecyclerView, movements, 3);
        mRecyclerView.setAdapter(adapter);

        SharedPreferences pref = getSharedPreferences("Driver", Context.MODE_PRIVATE);
        String enviroment = pref.getString("enviroment", "production");

        // DriverUserId and identification default to null when absent, while DriverVehicleId
        // defaults to an empty string.
        SharedPreferences preferences = getSharedPreferences("Driver", Context.MODE_PRIVATE);
        driverUserId = preferences.getString("DriverUserId", null);

        preferences = getSharedPreferences("Driver", Context.MODE_PRIVATE);
        identification = preferences.getString("identification", null);

        preferences = getSharedPreferences("Driver", Context.MODE_PRIVATE);
        vehicleId = preferences.getString("DriverVehicleId", "");

        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(4, this));


        // Because of the "production" default, requireNonNull passes when the key is absent.
        Objects.requireNonNull(getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("enviroment", "production"));

        // There is no default here. With no "token" stored, requireNonNull throws and onCreate
        // fails, so this screen expects a token saved beforehand.
        token = Objects.requireNonNull(getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("token", null));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Only fine location is checked. Without it the dialog is shown and no movements load on
        // this start.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Diálogo para solicitar el permiso de ubicación
            Dialog permissionDialog = new Dialog(OrderMovement.this);
            permissionDialog.setContentView(R.layout.permission_dialog);
            Button si = permissionDialog.findViewById(R.id.si);
            Button no = permissionDialog.findViewById(R.id.no);
            si.setOnClickListener(new ExitClickListener(1));
            no.setOnClickListener(new PermissionDialogListener(OrderMovement.this, permissionDialog, 1));
            WindowManager.LayoutParams lp;
            lp = new WindowManager.LayoutParams();
            // Not cancellable, so only its buttons close it. It is resized to full width after
            // show().
            permissionDialog.setCancelable(false);
            lp.copyFrom(permissionDialog.getWindow().getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            permissionDialog.show();
            permissionDialog.getWindow().setAttributes(lp);

        } else {
            // Month and year are sent as plain numbers: month 3 becomes "3", not "03".
            new MovementsTask(this, String.valueOf(month), String.valueOf(year)).execute();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // NEW_TASK with CLEAR_TASK replaces the whole task with MainActivity, so back never
        // returns to an earlier screen. finish() then ends this activity.
        Intent inHome = new Intent(this, MainActivity.class);
        inHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(inHome);
        finish();
    }
}
