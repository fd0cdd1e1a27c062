/*
 * Chat screen between the driver and one customer, tied to an order id passed in the launching
 * Intent. onCreate loads session values and the customer's name and photo from the "Driver"
 * preferences, wires every button to ChatButtonListener by a numeric selector, builds the message
 * list over the static messages list and styles the action bar title and subtitle. onStart flags
 * the chat in preferences and runs a UI task; voice input results arrive in onActivityResult and
 * are sent with SendChatMessageTask. Calling the customer needs CALL_PHONE, requested with code
 * 101 and retried from onRequestPermissionsResult.
 */
package pelnevio.driver;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import callbacks.ImageLoadCallback;

import androidx.core.view.ViewCompat;

import app.driver.ui.ChatButtonListener;
import app.driver.ui.FieldTextWatcher;
import app.driver.ui.SendChatMessageTask;
import app.driver.ui.TtsInitListener;
import app.driver.ui.WakeUpHelper;

import app.dialogs.DialogActivity;

import ui.adapter.ModeAdapter;

import tasks.UiTask;

import imageloading.PhotoLoader;
import imageloading.PhotoRequest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

import appbar.ActionBarHost;
import appbar.ActionTarget;

import toolbar.ToolbarWrapper;

import java.util.ArrayList;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class ChatActivity extends ActionTarget {
    public final DialogActivity helper = new DialogActivity();
    /*Variables*/
    @BindView(2131362037)
    ShimmerRecyclerView mRecyclerView;
    /**
     * Static, so messages outlive this activity and are shared by all its instances;
     * setupRecyclerView hands this same list to the adapter.
     */
    public static final ArrayList messages = new ArrayList<>();
    public String token;
    public String driverUserId;
    public String environment;
    public String identification;
    public String orderId;
    public TextToSpeech tts;
    public ModeAdapter messageAdapter;
    public LinearLayoutManager layoutManager;
    public ImageView callButton;
    public ImageView backButton;
    public ImageView photoView;

    public ImageView backgroundView;
    public TextView nameView;
    public TextView customerRoleView;
    public ImageView arrivedReplyButton;
    public ImageView almostThereReplyButton;
    public ImageView okReplyButton;
    public ImageView onMyWayReplyButton;
    public ImageView thanksReplyButton;
    public EditText messageInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        getActionBarHost().hide();
        // Set backgroud statusbar
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        if(getString(R.string.default_mode).equals("Day")){
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        environment = getSharedPreferences("Driver", MODE_PRIVATE).getString("enviroment", "production");
        identification = getSharedPreferences("Driver", MODE_PRIVATE).getString("identification", null);
        token = getSharedPreferences("Driver", MODE_PRIVATE).getString("token", null);
        driverUserId = getSharedPreferences("Driver", MODE_PRIVATE).getString("DriverUserId", null);
        try{
            // getStringExtra gives null when the Intent carries no "orderId" extra, and orderId
            // then stays null.
            orderId = getIntent().getStringExtra("orderId");
        }catch (Exception error){
            helper.showDebugToast(ChatActivity.this, error.getMessage());
        }
        backgroundView = findViewById(2131362577);
        photoView = findViewById(R.id.photo_customer);
        backButton = findViewById(R.id.menuBtn);
        callButton = findViewById(R.id.imagen_chat_info);
        messageInput = findViewById(R.id.txtdestinoactivo2);
        mRecyclerView = findViewById(2131362037);
        nameView = findViewById(R.id.txtnombrepasajero);
        customerRoleView = findViewById(R.id.txtpostunautopasajero);
        almostThereReplyButton = findViewById(R.id.btn_attach);
        okReplyButton = findViewById(R.id.btn_camera);
        arrivedReplyButton = findViewById(R.id.btn_microphone);
        thanksReplyButton = findViewById(R.id.btn_send);
        onMyWayReplyButton = findViewById(R.id.btn_trash);
        // SET THE USER DATA
        final String customerName = getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("customer_name", "");
        // The photo address is a fixed base path plus the stored customer_photo value; with
        // nothing stored it is just the base path.
        String customerPhoto = "https://cab-service.example/app/media/customer/image/" + getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("customer_photo", "");
        nameView.setText(customerName);
        customerRoleView.setText("Pasajero");
        Log.d("photo", customerPhoto);
        // noFade and centerCrop are set on the request before into() is called with photoView and
        // ImageLoadCallback selector 7.
        PhotoRequest request = PhotoLoader.get(this).load(customerPhoto);
        request.noFade = true;
        request.options.centerCrop = true;
        request.into(photoView, new ImageLoadCallback(7));
        // TtsInitListener gets selector 1 here and 0 in ActiveContract; the engine initializes
        // asynchronously.
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(1, this));
        // All eight click targets share ChatButtonListener and differ only by selector, 0 for
        // callButton through 7 for backgroundView; each selector follows the field, whose layout
        // id (btn_attach, btn_camera and so on) differs from its field name.
        callButton.setOnClickListener(new ChatButtonListener(this, 0));
        almostThereReplyButton.setOnClickListener(new ChatButtonListener(this, 1));
        okReplyButton.setOnClickListener(new ChatButtonListener(this, 2));
        arrivedReplyButton.setOnClickListener(new ChatButtonListener(this, 3));
        thanksReplyButton.setOnClickListener(new ChatButtonListener(this, 4));
        onMyWayReplyButton.setOnClickListener(new ChatButtonListener(this, 5));
        backButton.setOnClickListener(new ChatButtonListener(this, 6));
        backgroundView.setOnClickListener(new ChatButtonListener(this, 7));
        // FieldTextWatcher with selector 2 follows edits to messageInput.
        messageInput.addTextChangedListener(new FieldTextWatcher(this, 2));
        // Must come after mRecyclerView is looked up above, since it sets that view's layout
        // manager and adapter.
        setupRecyclerView();
        ActionBarHost actionBar = this.getActionBarHost();
        // When getActionBarHost() returns null, all the toolbar styling below is skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // SRC_ATOP keeps the arrow's shape and replaces its color with green_default.
            Drawable drawable = getResources().getDrawable(R.drawable.custom_back_arrow);
            drawable.setColorFilter(getResources().getColor(R.color.green_default), PorterDuff.Mode.SRC_ATOP);
            // decorToolbar is cast to ToolbarWrapper, so a host of another type ends onCreate with
            // ClassCastException; navIcon is stored even when the icon is not shown.
            ToolbarWrapper navigationWrapper = (ToolbarWrapper) actionBar.decorToolbar;
            navigationWrapper.navIcon = drawable;
            Toolbar navigationToolbar = navigationWrapper.toolbar;
            // The navigation icon is set only while the home-as-up display option is on.
            // Otherwise any icon is removed.
            if((navigationWrapper.displayOptions & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
                navigationToolbar.setNavigationIcon(drawable);
            } else {
                navigationToolbar.setNavigationIcon(null);
            }
            String title = getString(R.string.drvmode);
            SpannableString titleText = new SpannableString(title);
            // The same black color span object is attached again to the subtitle below.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
            // Both spans cover the whole title.
            titleText.setSpan(new RelativeSizeSpan(0.9F), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setSpan(colorSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With no plate stored the subtitle is the bare 8-character prefix and both spans
            // cover 0 to 8.
            String subtitle = "V.1.0" + " | " + getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("DriverVehiclePlate", "");
            SpannableString subtitleText = new SpannableString(subtitle);
            // The 8 is the length of the "V.1.0 | " prefix, so the span ends at subtitle.length().
            // For example, plate "ABC123" gives 6 + 8 = 14. Changing the prefix means changing
            // this number.
            subtitleText.setSpan(new RelativeSizeSpan(0.9F), 0, getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("DriverVehiclePlate", "").length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subtitleText.setSpan(colorSpan, 0, getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("DriverVehiclePlate", "").length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ToolbarWrapper titleWrapper = (ToolbarWrapper) actionBar.decorToolbar;
            // titleSet is set before the check below, so whenever the title is pushed to the
            // toolbar the accessibility pane title is set too.
            titleWrapper.titleSet = true;
            titleWrapper.title = titleText;
            // Title and subtitle are stored in any case, but they are pushed to the toolbar only
            // while the show-title display option is on.
            if((titleWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                Toolbar titleToolbar = titleWrapper.toolbar;
                titleToolbar.setTitle(titleText);
                if(titleWrapper.titleSet) {
                    ViewCompat.setAccessibilityPaneTitle(titleToolbar.getRootView(), titleText);
                }

            }
            ToolbarWrapper subtitleWrapper = (ToolbarWrapper) actionBar.decorToolbar;
            // The subtitle depends on the same DISPLAY_SHOW_TITLE option as the title, so both
            // appear or stay hidden together.
            subtitleWrapper.subtitle = subtitleText;
            if((subtitleWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                Toolbar subtitleToolbar = subtitleWrapper.toolbar;
                subtitleToolbar.setSubtitle(subtitleText);
            }
        }


        // O_MR1 is API 27; from there WakeUpHelper handles turning the screen on and showing over
        // the lock screen, and older levels use the window flags below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            //Here we Turn the PowerOnScreen
            WakeUpHelper.turnScreenOn(this);
            WakeUpHelper.showWhenLocked(this);

        } else {/*The code below is deprecated and is the fallback for older API levels*/
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    @Override
    public final void onStart() {
        super.onStart();
        // Three separate apply() calls write Main=false, Order=false and Chat=true to "Driver";
        // apply() saves asynchronously, in the order issued.
        getSharedPreferences("Driver",MODE_PRIVATE).edit().putBoolean("Main",false).apply();
        getSharedPreferences("Driver",MODE_PRIVATE).edit().putBoolean("Order",false).apply();
        getSharedPreferences("Driver",MODE_PRIVATE).edit().putBoolean("Chat",true).apply();
        // onStart runs on the UI thread, so UiTask 6 runs immediately, after the views and adapter
        // from onCreate exist.
        runOnUiThread(new UiTask(6, this));
    }
    /**
     * phoneNumber is used only when CALL_PHONE is already granted; otherwise the permission is
     * requested with code 101, this call ends, and onRequestPermissionsResult retries with the
     * stored customer_phone instead of this argument.
     */
    public final void callCustomer(String phoneNumber) {
        try {
            if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
            }else {
                // ACTION_CALL places the call without a dialer step, e.g. "5551234" becomes data
                // tel:5551234; exceptions here are shown through helper.showDebugToast.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        }catch (Exception error){
            helper.showDebugToast(ChatActivity.this, error.getMessage());
        }
    }
    public final void setupRecyclerView(){
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // stackFromEnd fills the view from the bottom, so the last items of messages sit just
        // above the input field.
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //Create an Adapter for mRecyclerView
        messageAdapter = new ModeAdapter(mRecyclerView, messages, 0);
        mRecyclerView.setAdapter(messageAdapter);
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled, read as a speech-recognition result; a non-OK result
        // or missing data is ignored.
        switch (requestCode) {
            case 100: {
                if (resultCode == RESULT_OK && data != null) {
                    // The first recognizer match is written into messageInput and read back
                    // trimmed, so "  hello " is sent as "hello".
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    messageInput.setText(result.get(0));
                    new SendChatMessageTask(ChatActivity.this, messageInput.getText().toString().trim()).execute();
                }
                break;
            }
        }
    }
    @Override
    public final void onDestroy() {
        // Shut down before super so the engine started in onCreate is released with this activity.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // super is not called; NEW_TASK with CLEAR_TASK empties the task, this chat included, and
        // MainActivity starts as its new root.
        Intent intent = new Intent(ChatActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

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
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 101: {
                // grantResults is empty when the request was interrupted, so length is checked
                // before index 0; a denial is only logged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String customerPhone = getSharedPreferences("Driver", Context.MODE_PRIVATE).getString("customer_phone", "");
                    callCustomer(customerPhone);
                } else {
                    Log.e("prueba", "Permission not Granted");
                }
                break;
            }
            // Any other request code is passed to the superclass.
            default: super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
