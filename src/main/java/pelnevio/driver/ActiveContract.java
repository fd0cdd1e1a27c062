/*
 * Screen that lists contracts in a shimmer RecyclerView with pull-to-refresh. onCreate wires views
 * to listeners told apart by numeric selectors, sets up the list over the static contracts list,
 * reads session values from the "Driver" preferences and starts a TextToSpeech engine. Each
 * onStart either runs ListLoadTask, when fine location is granted, or blocks the screen with a
 * non-cancelable permission dialog. The public fields are the state that the listeners and tasks
 * handed this activity can reach, and tts is shut down in onDestroy.
 */
package pelnevio.driver;

import androidx.core.content.ContextCompat;

import app.driver.ui.ContractClickListener;
import app.driver.ui.ExitClickListener;
import app.driver.ui.PermissionDialogListener;
import app.driver.ui.TtsInitListener;

import app.dialogs.DialogActivity;
import app.dialogs.DividerItemDecoration;
import app.dialogs.RecyclerItemTouchListener;

import app.signature.DriverEventHandler;

import ui.adapter.ModeAdapter;

import speech.TtsHolder;

import tasks.UiTask;

import listeners.PlanClickListener;

import androidx.recyclerview.widget.DefaultItemAnimator;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.Window;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import appbar.ActionTarget;

import java.util.ArrayList;
import java.util.Objects;

public class ActiveContract extends ActionTarget{
    public final DialogActivity helper = new DialogActivity();
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /*Variables*/
    @BindView(R.id.recyclerView)
    ShimmerRecyclerView mRecyclerView;
    /**
     * Static, so the list outlives this activity and is shared by every instance; the adapter
     * built in onCreate is handed this same list, so its contents decide what the screen shows.
     */
    public static final ArrayList contracts = new ArrayList<>();
    public ModeAdapter adapter;
    public LinearLayoutManager layoutManager;
    public String environment;
    public String driverUserId;
    public String identification;
    public String token;
    public String vehicleId;
    public SwipeRefreshLayout swipeRefresh;
    public TtsHolder ttsHolder = null;
    public TextToSpeech tts;
    public String amount;
    public String contractType;
    public TextView titleView;
    public TextView subtitleView;
    public TextView statusView;
    public Button actionButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activecontract);
        getActionBarHost().hide();
        // Set backgroud statusbar
        Window window = getWindow();
        // The status bar color needs translucent status off and system bar backgrounds drawn
        // before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        // Dark status bar icons are requested only when default_mode is exactly "Day"; any other
        // value keeps the default light icons.
        if(getString(R.string.default_mode).equals("Day")){
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        TextView titleBar = findViewById(R.id.txtTitulo);
        titleView = findViewById(R.id.lblkm);
        subtitleView = findViewById(R.id.lblstartaddress);
        RelativeLayout layout = findViewById(R.id.transparentBg);
        swipeRefresh = findViewById(R.id.swipe_layout);
        mRecyclerView = findViewById(R.id.recyclerView);
        TextView reportButton = findViewById(R.id.cobrartoggle);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        statusView = findViewById(R.id.txtstatus);
        actionButton = findViewById(R.id.btnstart);
        Dialog availableDialog = new Dialog(ActiveContract.this);
        ImageView back = findViewById(R.id.menuBtn);
        // The menu button and the action button share ContractClickListener and differ only by
        // selector, 1 and 0.
        back.setOnClickListener(new ContractClickListener(ActiveContract.this, 1));
        // Pull-to-refresh goes to DriverEventHandler with selector 5 and this activity.
        swipeRefresh.setOnRefreshListener(new DriverEventHandler(5, ActiveContract.this));
        // Row taps pass through RecyclerItemTouchListener to PlanClickListener with selector 6.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getApplicationContext(), mRecyclerView, new PlanClickListener(6)));
        actionButton.setOnClickListener(new ContractClickListener(ActiveContract.this, 0));
        // onCreate already runs on the UI thread, so runOnUiThread runs UiTask 5 at once, before
        // layoutManager, adapter and the preference fields below are set; moving this line changes
        // what the task can see.
        runOnUiThread(new UiTask(5, this));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        Drawable dividerDrawable = ContextCompat.getDrawable(ActiveContract.this, R.drawable.divider);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(dividerDrawable));
        // Mode 1 of ModeAdapter over the shared static list; ChatActivity uses mode 0 with its
        // messages list.
        adapter = new ModeAdapter(mRecyclerView, contracts, 1);
        mRecyclerView.setAdapter(adapter);
        // All values come from the private "Driver" preferences; "enviroment" is the stored key as
        // spelled, falling back to "production", while user and identification fall back to null
        // and the vehicle id to an empty string.
        environment = getSharedPreferences("Driver", MODE_PRIVATE).getString("enviroment", "production");
        driverUserId = getSharedPreferences("Driver", MODE_PRIVATE).getString("DriverUserId", null);
        identification = getSharedPreferences("Driver", MODE_PRIVATE).getString("identification", null);
        vehicleId = getSharedPreferences("Driver", MODE_PRIVATE).getString("DriverVehicleId", "");
        // TextToSpeech initializes asynchronously and reports to TtsInitListener with selector 0,
        // so speech cannot start before that callback.
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(0, ActiveContract.this));
        // requireNonNull makes onCreate throw NullPointerException when no token is stored, so
        // this screen needs a token saved earlier; tts already exists at that point.
        this.token = Objects.requireNonNull(getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("token", null));
    }
    @Override
    public final void onStart() {
        super.onStart();
        // check Show Request
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Dialog permissionDialog = new Dialog(ActiveContract.this);
            permissionDialog.setContentView(R.layout.enablegps_nointernet);
            Button tryAgain=  permissionDialog.findViewById(R.id.reintentar);
            Button exitApp = permissionDialog.findViewById(R.id.salir);
            exitApp.setOnClickListener(new ExitClickListener(0));
            tryAgain.setOnClickListener(new PermissionDialogListener(ActiveContract.this, permissionDialog, 0));
            // The dialog's window attributes are copied, widened to full width and applied after
            // show(), once the dialog window is in place.
            final WindowManager.LayoutParams lp= new WindowManager.LayoutParams();
            // Non-cancelable, so the back key and outside touches cannot dismiss it; only its two
            // buttons act.
            permissionDialog.setCancelable(false);
            lp.copyFrom(permissionDialog.getWindow().getAttributes());
            lp.width= WindowManager.LayoutParams.MATCH_PARENT;
            permissionDialog.show();
            permissionDialog.getWindow().setAttributes(lp);
        } else {
            // A new ListLoadTask with selector 0 starts on each start while the permission is
            // granted.
            new ListLoadTask(ActiveContract.this, 0).execute();
        }
    }

    //Back Button Directs Me to the Main Page
    @Override
    public final void onBackPressed(){
        // super.onBackPressed() finishes this activity first; MainActivity is then started with
        // CLEAR_TOP so anything above an existing MainActivity is closed.
        super.onBackPressed();
        Intent intent = new Intent(ActiveContract.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    // Toolbar home button goes back
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item acts as back; other items return false without reaching super.
        if (item.getItemId()==android.R.id.home) {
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
        // Shut down before super so the engine started in onCreate is released with this activity.
        tts.shutdown();
        super.onDestroy();
    }
}
