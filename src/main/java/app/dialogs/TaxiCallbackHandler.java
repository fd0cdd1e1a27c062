/*
 * Acts as one multi-purpose callback object. Each constructor sets kind and target, and every
 * interface method casts target to the type it expects, so a handler may only receive the
 * callbacks that match what it was built with. The shared static instance owns a lazily built
 * Volley request queue, which addRequest feeds. Other uses hold a handler-backed executor for
 * posting responses, a Reed-Solomon decoder, a connection object guarded by its lock, a keyframe
 * list, layout and menu views, a fragment manager, and remote calls that write parcels and send
 * one-way transactions. Only onErrorResponse and accept branch on kind; the other methods ignore
 * it.
 */
package app.dialogs;

import parcel.ParcelUtils;
import requests.StringPairRequest;

import insets.InsetsCompat;
import insets.InsetsImpl;
import insets.InsetsListener;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import fragments.FragmentRegistry;

import util.AppUtils;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import menu.ActionMenuView;
import toolbar.Toolbar;
import layout.CoordinatorLayout;
import androidx.emoji2.text.EmojiRasterizer;
import androidx.emoji2.text.EmojiSpanCallback;
import androidx.fragment.app.LaunchedFragmentRecord;
import androidx.fragment.app.Fragment;
import fragments.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import delegate.CompatDelegate;

import apiclient.CompositeConnection;
import apiclient.ConnectionListener;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import app.driver.ui.ScreenRequestTask;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;

import org.json.JSONException;
import org.json.JSONObject;

import pelnevio.driver.ChatActivity;
import pelnevio.driver.LicencePlate;
import pelnevio.driver.ListLoadTask;
import pelnevio.driver.MainActivity;
import pelnevio.driver.R;

public final class TaxiCallbackHandler implements model.AnimatedValue, Response.ErrorListener, callbacks.ItemsListener, Response.Listener<String>, EmojiSpanCallback, ActivityResultCallback, MenuPresenter.Callback, MenuBuilder.Callback, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, ConnectionListener, RemoteCall, scanner.ResultCallback, InsetsListener {
    /**
     * getRequestQueue reads this context to reach the application context, so getInstance sets it
     * before the queue is first built.
     */
    public static Context appContext;
    /**
     * Shared instance created by getInstance; it stays null until the first call.
     */
    public static TaxiCallbackHandler instance;
    /**
     * Chooses the branch in onErrorResponse and accept. The preferences constructor fixes it at 3,
     * the handler constructor at 2, and getInstance at 0.
     */
    public final int kind;
    /**
     * Each callback casts this to its own type. It is not final because getInstance and
     * getRequestQueue assign the request queue after construction.
     */
    public Object target;

    /**
     * Keeps the given preferences as target. A marker file in the no-backup directory detects a
     * restore: that directory is left out of backups, so a missing file while the preferences
     * still hold entries means they came back from a restore, and they are cleared.
     */
    public TaxiCallbackHandler(Context context) {
        this.kind = 3;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File noBackupDir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // Only a newly created file triggers the emptiness check. If createNewFile reports
                // that the file already existed, nothing is cleared.
                if (file.createNewFile()) {
                    boolean isEmpty;
                    synchronized (this) {
                        // Reading and clearing both lock this handler, so another synchronized
                        // method on it cannot see a half-cleared state.
                        isEmpty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!isEmpty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            // commit writes synchronously, so the preferences are already empty
                            // when the constructor returns.
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failed file creation is only logged at debug level. The preferences stay
                // untouched, and since the file still does not exist, the next construction tries
                // again.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * The wrapping executor is what postResponse hands its delivery runnables to.
     */
    public TaxiCallbackHandler(Handler handler) {
        this.kind = 2;
        this.target = new network.HandlerExecutor(handler, 0);
    }

    /**
     * The caller must pass a target whose type matches what the callbacks for kind cast to.
     */
    public TaxiCallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kinds 11 and 14 build their own target. Any other kind leaves target null, which
     * getRequestQueue treats as a queue not yet built.
     */
    public TaxiCallbackHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                // Decoder over the 64-element MaxiCode Galois field; correctErrors uses it.
                this.target = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
                break;
            case 14:
                // Entries are held through weak keys, so a member can be collected once nothing
                // else refers to it, and it then drops out of the set.
                this.target = Collections.newSetFromMap(new WeakHashMap());
                break;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept the throw. The RuntimeException return
        // type exists only so callers can write throw sneakyThrow(th); the method never returns
        // normally.
        throw (T) thrown;
    }

    /**
     * Synchronized so concurrent first calls build a single instance. Only the context from the
     * first call is kept, and later calls ignore their argument. Kind 0 leaves target null, so the
     * getRequestQueue call here builds and starts the queue right away.
     */
    public static synchronized TaxiCallbackHandler getInstance(Context context) {
        if (instance == null) {
            TaxiCallbackHandler handler = new TaxiCallbackHandler(0);
            // Must be set before getRequestQueue runs, because that method dereferences
            // appContext.
            appContext = context;
            handler.target = handler.getRequestQueue();
            new LruCache(20);
            new HashMap();
            new HashMap();
            new Handler(Looper.getMainLooper());
            instance = handler;
        }
        return instance;
    }

    @Override
    public final void onResponse(String response) {
        ScreenRequestTask sendLocationTask = (ScreenRequestTask) this.target;
        try {
            Log.d("logouton", response);
            JSONObject json = new JSONObject(response);
            String type = json.getString("type");
            // getString throws JSONException when the key is absent, so a reply without message
            // takes the catch path before any stored state changes.
            json.getString("message");
            if (type.equals("logout") || type.equals("update_version")) {
                MainActivity mainActivity = (MainActivity) sendLocationTask.activity;
                mainActivity.handleLogout();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("estado", "ocupado").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putBoolean("isPresent", Boolean.FALSE).apply();
            }
            if (type.equals("success")) {
                MediaPlayer activationSound = MediaPlayer.create(sendLocationTask.activity, R.raw.activation);
                // Released once the sound has played.
                activationSound.setOnCompletionListener(MediaPlayer::release);
                activationSound.start();
                MainActivity mainActivity = (MainActivity) sendLocationTask.activity;
                // Account activation is switched off, then each driver, vehicle and association
                // value is overwritten with an empty string rather than removed. Readers therefore
                // get "" instead of their default.
                mainActivity.getSharedPreferences("Driver", 0).edit().putBoolean("isDriverAccountActive", Boolean.FALSE).apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverVehicleId", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverUserId", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverUserName", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverUserEmail", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverUserPhone", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverUserStatus", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverUserPhoto", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverVehiclePlate", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverVehicleModel", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverVehicleUnit", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverVehiclePropertyName", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverAssociationId", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverAssociationName", "").apply();
                mainActivity.getSharedPreferences("Driver", 0).edit().putString("DriverAssociationPhoto", "").apply();
                Intent intent = new Intent(mainActivity, LicencePlate.class);
                // NEW_TASK together with CLEAR_TASK drops every activity already in the task, so
                // LicencePlate becomes the only screen; finish then closes this activity as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivity.startActivity(intent);
                mainActivity.finish();
                return;
            } else if (type.equals("update_version")) {
                // The value is read only to require it: a reply without download_link throws and
                // reaches the catch, after the logout step above has already run.
                json.getString("download_link");
                MainActivity mainActivity = (MainActivity) sendLocationTask.activity;
                mainActivity.getClass();
            } else {
                MainActivity.handleServiceAction((MainActivity) sendLocationTask.activity, type);
            }
        } catch (JSONException e) {
            // Parsing errors are shown only through showDebugToast, with the exception message as
            // text.
            MainActivity mainActivity = (MainActivity) sendLocationTask.activity;
            mainActivity.errorLogger.getClass();
            DialogActivity.showDebugToast(mainActivity, e.getMessage());
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        ((CompatDelegate) this.target).checkCloseActionMenu(menuBuilder);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // The change is forwarded to the view's own callback when one is set; with none, it is
        // dropped.
        ActionMenuView actionMenuView = (ActionMenuView) this.target;
        MenuBuilder.Callback menuCallback = actionMenuView.menuBuilderCallback;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public final Object getListener() {
        return this;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        CompositeConnection connection = (CompositeConnection) this.target;
        connection.lock.lock();
        try {
            Bundle hints = connection.hints;
            if (hints == null) {
                connection.hints = bundle;
            } else if (bundle != null) {
                hints.putAll(bundle);
            }
            connection.primaryResult = ConnectionResult.RESULT_SUCCESS;
            CompositeConnection.evaluate(connection);
        } finally {
            connection.lock.unlock();
        }
    }

    @Override
    public final void onItems(List list) {
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        // Insets equal to the stored ones skip all work, including requestLayout.
        // drawStatusBarBackground is true only when the top inset is positive. The view skips
        // drawing only when it is false and it has no background.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.lastInsets, insets)) {
            coordinatorLayout.lastInsets = insets;
            // For example, a top inset of 24 px turns the status bar background on and keeps the
            // view drawing. A top inset of 0 on a view with no background lets it skip drawing.
            boolean hasTopInset = insets.getTopInset() > 0;
            coordinatorLayout.drawStatusBarBackground = hasTopInset;
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            InsetsImpl insetsImpl = insets.impl;
            if (!insetsImpl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    if (childAt.getFitsSystemWindows() && ((layout.CoordinatorParams) childAt.getLayoutParams()).behavior != null && insetsImpl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The same insets object is returned whether or not anything changed, so it reaches later
        // listeners as received.
        return insets;
    }

    @Override
    public final void onResult(scanner.ScanResult scanResult) {
        ((scanner.CaptureManager) this.target).view.preview.pause();
        timers.IdleTimer idleTimer = ((scanner.CaptureManager) this.target).timer;
        // The registered flag is tested and cancel is called under the timer's monitor, so other
        // synchronized code on the timer cannot change the flag between the test and the cancel.
        synchronized (idleTimer) {
            if (idleTimer.registered) {
                idleTimer.cancel();
            }
        }
        ((scanner.CaptureManager) this.target).handler.post(new runnables.TaskRunnable(this, 10, scanResult));
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Window.Callback callback = ((CompatDelegate) this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuBuilder);
            return true;
        }
        return true;
    }

    @Override
    public final boolean handleEmoji(CharSequence text, int start, int end, EmojiRasterizer metadata) {
        // On a match the low two bits of cache are kept, the 4 bit is set and every higher bit is
        // cleared. Returning false ends the walk.
        if (TextUtils.equals(text.subSequence(start, end), (String) this.target)) {
            // Flag the matched span and stop processing it.
            metadata.cache = (metadata.cache & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        FragmentManager fragmentManager = (FragmentManager) this.target;
        LaunchedFragmentRecord launchedInfo = (LaunchedFragmentRecord) fragmentManager.launchedFragments.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
        } else {
            FragmentRegistry registry = fragmentManager.fragmentStore;
            String who = launchedInfo.who;
            Fragment fragment = registry.findByWho(who);
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            } else {
                fragment.onActivityResult(launchedInfo.requestCode, activityResult.getResultCode(), activityResult.getData());
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause, boolean closing) {
        // If the secondary succeeded and this suspension is not yet handled, only the listener
        // hears about it and the flag is set. The next suspension clears the flag and goes to
        // notifySuspended.
        CompositeConnection connection = (CompositeConnection) this.target;
        Lock lock = connection.lock;
        lock.lock();
        try {
            if (!connection.suspendHandled) {
                ConnectionResult status = connection.secondaryResult;
                // A null secondary result counts as not successful, so the suspension falls
                // through to notifySuspended.
                if (status != null && status.isSuccess()) {
                    connection.suspendHandled = true;
                    connection.listener.onSuspended(cause);
                    return;
                }
            }
            connection.suspendHandled = false;
            CompositeConnection.notifySuspended(connection, cause, closing);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final animation.KeyframeAnimation createAnimation() {
        List list = (List) this.target;
        if (((keyframe.Keyframe) list.get(0)).isStatic()) {
            return new animation.ValueAnimation(1, list);
        }
        return new animation.ListAnimation(list);
    }

    @Override
    public final void onRefresh() {
        LicencePlate licencePlate = (LicencePlate) this.target;
        licencePlate.resetList();
        new ListLoadTask(licencePlate, 1).execute(new Void[0]);
        licencePlate.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final List getKeyframes() {
        return (List) this.target;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        toolbar.MenuItemClickListener clickListener = ((ActionMenuView) this.target).onMenuItemClickListener;
        if (clickListener != null) {
            Iterator it = ((CopyOnWriteArrayList) ((Toolbar) ((common.ToolbarItemClickListener) clickListener).target).menuHostHelper.menuProviders).iterator();
            while (it.hasNext()) {
                if (((androidx.fragment.app.FragmentMenuProvider) it.next()).owner.dispatchOptionsItemSelected()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean isStatic() {
        List list = (List) this.target;
        return list.size() == 1 && ((keyframe.Keyframe) list.get(0)).isStatic();
    }

    /**
     * Goes through getRequestQueue, so on an instance whose queue is not built yet, the first
     * request builds and starts it.
     */
    public final void addRequest(Request<?> httpRequest) {
        getRequestQueue().add(httpRequest);
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Kind 4 targets the chat screen and re-enables every reply button before reporting. Every
        // other kind expects an app.driver.ui.DriverActionTask whose activity is LicencePlate.
        switch (this.kind) {
            case 4:
                ScreenRequestTask sendLocationTask = (ScreenRequestTask) this.target;
                ((ChatActivity) sendLocationTask.activity).almostThereReplyButton.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).almostThereReplyButton.setBackgroundResource(R.drawable.btn_chat_none);
                ((ChatActivity) sendLocationTask.activity).okReplyButton.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).okReplyButton.setBackgroundResource(R.drawable.btn_chat_disable);
                ((ChatActivity) sendLocationTask.activity).arrivedReplyButton.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).arrivedReplyButton.setBackgroundResource(R.drawable.btn_chat_disable);
                ((ChatActivity) sendLocationTask.activity).thanksReplyButton.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).thanksReplyButton.setBackgroundResource(R.drawable.btn_chat_disable);
                ((ChatActivity) sendLocationTask.activity).onMyWayReplyButton.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).onMyWayReplyButton.setBackgroundResource(R.drawable.btn_chat_none1);
                ((ChatActivity) sendLocationTask.activity).backgroundView.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).backgroundView.setBackgroundResource(R.drawable.dissable);
                // Outside debug, timeouts, network errors and lost connections stay silent, while
                // any other error shows a generic toast. In debug, both groups go to showError.
                if (!(volleyError instanceof TimeoutError) && !(volleyError instanceof NetworkError) && !(volleyError instanceof NoConnectionError)) {
                    if (!((ChatActivity) sendLocationTask.activity).environment.equals("debug")) {
                        Toast.makeText(((ChatActivity) sendLocationTask.activity).getApplicationContext(), "Por el momento no podemos procesar tu solicitud", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        AppUtils.showError(volleyError, ((ChatActivity) sendLocationTask.activity).getApplicationContext(), 0);
                        return;
                    }
                } else if (!((ChatActivity) sendLocationTask.activity).environment.equals("debug")) {
                    return;
                } else {
                    AppUtils.showError(volleyError, ((ChatActivity) sendLocationTask.activity).getApplicationContext(), 0);
                    return;
                }
            default:
                if (!(volleyError instanceof TimeoutError) && !(volleyError instanceof NetworkError) && !(volleyError instanceof NoConnectionError)) {
                    // Here the environment comes from the stored enviroment preference, read under
                    // that exact key and defaulting to production, not from a field on the
                    // activity.
                    if (!((app.driver.ui.DriverActionTask) this.target).activity.getSharedPreferences("Driver", 0).getString("enviroment", "production").equals("debug")) {
                        Toast.makeText(((app.driver.ui.DriverActionTask) this.target).activity.getApplicationContext(), "Por el momento no podemos procesar tu solicitud", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        AppUtils.showError(volleyError, ((app.driver.ui.DriverActionTask) this.target).activity.getApplicationContext(), 0);
                        return;
                    }
                } else if (!((app.driver.ui.DriverActionTask) this.target).activity.getSharedPreferences("Driver", 0).getString("enviroment", "production").equals("debug")) {
                    return;
                } else {
                    AppUtils.showError(volleyError, ((app.driver.ui.DriverActionTask) this.target).activity.getApplicationContext(), 0);
                    return;
                }
        }
    }

    // With mode 0 every byte is used, otherwise every second byte starting at mode - 1.
    public final void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
        // Example: 10 data and 6 check bytes with mode 0 gives 16 codewords and 6 check words.
        // With mode 1, the 8 even positions 0, 2 … 14 are used with 3 check words.
        int codewords = dataCodewords + ecCodewords;
        // divisor halves both the array and the count of check words when only every second byte
        // takes part.
        int divisor = mode == 0 ? 1 : 2;
        int[] codewordsInts = new int[codewords / divisor];
        for (int i = 0; i < codewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                // & 0xFF maps the signed byte to 0 to 255 before it goes to the decoder.
                codewordsInts[i / divisor] = codewordBytes[i + start] & 0xFF;
            }
        }
        // decode corrects codewordsInts in place using ecCodewords / divisor check words. Any
        // decoding failure surfaces as ChecksumException, and codewordBytes is then left
        // unchanged.
        try {
            ((ReedSolomonDecoder) this.target).decode(codewordsInts, ecCodewords / divisor);
            // Only the data positions are written back; corrected check bytes are discarded.
            for (int i = 0; i < dataCodewords; i++) {
                // With 10 data bytes and mode 2, the odd positions 1, 3 … 9 are written back from
                // array indexes 0 to 4.
                if (mode == 0 || i % 2 == mode - 1) {
                    codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
                }
            }
        } catch (ReedSolomonException unused) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    public final RequestQueue getRequestQueue() {
        // Built only on the first call: a disk cache in the app's volley cache directory plus a
        // HurlStack network, and start launches the queue's dispatcher threads. When this method
        // runs, target must be null or a RequestQueue, and appContext must already be set.
        if (this.target == null) {
            Context applicationContext = appContext.getApplicationContext();
            File file = new File(applicationContext.getCacheDir(), "volley");
            try {
                applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException unused) {
            }
            HurlStack urlStack = new HurlStack();
            BasicNetwork network = new BasicNetwork(urlStack);
            RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(file), network);
            requestQueue.start();
            this.target = requestQueue;
        }
        return (RequestQueue) this.target;
    }

    public final void postResponse(Request<?> httpRequest, Response<?> response, Runnable deliveryCallback) {
        // The request is marked delivered and tagged before the runnable is queued, so the
        // request's state is updated before the response is delivered.
        httpRequest.markDelivered();
        httpRequest.addMarker("post-response");
        ((network.HandlerExecutor) this.target).execute(new delivery.DeliveryRunnable(httpRequest, response, deliveryCallback, 2));
    }

    @Override
    public final void onConnectionFailed(ConnectionResult status) {
        CompositeConnection connection = (CompositeConnection) this.target;
        connection.lock.lock();
        try {
            connection.primaryResult = status;
            CompositeConnection.evaluate(connection);
        } finally {
            connection.lock.unlock();
        }
    }

    public final void removeChildAt(int index) {
        // The child's animation is cleared before removal. An index with no child still goes to
        // removeViewAt.
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.getChildViewHolder(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override
    public final void accept(Object client, Object completion) {
        try {
            switch (this.kind) {
                case 17:
                    binder.BinderProxy binderProxy = (binder.BinderProxy) ((service.ServiceProxy) ((service.ServiceClient) client).getService());
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(binderProxy.descriptor);
                    client.RequestData requestData = (client.RequestData) this.target;
                    if (requestData == null) {
                        parcel.writeInt(0);
                    } else {
                        // The leading int records whether request data follows: 0 means null and
                        // nothing else is written, 1 means the request is written next.
                        parcel.writeInt(1);
                        requestData.writeToParcel(parcel, 0);
                    }
                    try {
                        binderProxy.remote.transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                    ((TaskCompletionSource) completion).setResult(null);
                    return;
                case 18:
                    remote.RemoteClient payloadClient = (remote.RemoteClient) client;
                    TaskCompletionSource payloadTask = (TaskCompletionSource) completion;
                    remote.PayloadCall payloadCall = (remote.PayloadCall) this.target;
                    payloadCall.getClass();
                    // The listener is attached before either form is sent, so it is in place
                    // before the transaction goes out.
                    payloadCall.completion = new listeners.CompletionListener(payloadCall, payloadTask);
                    boolean payloadLegacy = payloadCall.legacy;
                    remote.ResultStub payloadStub = payloadCall.stub;
                    requests.PayloadRequest payloadRequest = (requests.PayloadRequest) payloadCall.request;
                    if (payloadLegacy) {
                        // The legacy form writes the identity id as a plain string, then the
                        // request and the result stub, each as a separate field.
                        remote.RemoteService legacyService = (remote.RemoteService) ((remote.RemoteClientImpl) payloadClient).getService();
                        String id = payloadCall.settings.identity.getId();
                        Parcel legacyData = legacyService.obtainData();
                        legacyData.writeString(id);
                        ParcelUtils.writeParcelable(legacyData, payloadRequest);
                        ParcelUtils.writeStrongInterface(legacyData, payloadStub);
                        legacyService.transactOneway(legacyData, 12);
                        return;
                    }
                    remote.RemoteService payloadService = (remote.RemoteService) ((remote.RemoteClientImpl) payloadClient).getService();
                    // The newer form packs the id and the request into one parcelable ahead of the
                    // stub.
                    requests.IdentifiedPayloadRequest identifiedRequest = new requests.IdentifiedPayloadRequest(payloadCall.settings.identity.getId(), payloadRequest);
                    Parcel payloadData = payloadService.obtainData();
                    ParcelUtils.writeParcelable(payloadData, identifiedRequest);
                    ParcelUtils.writeStrongInterface(payloadData, payloadStub);
                    payloadService.transactOneway(payloadData, 112);
                    return;
                case 19:
                    remote.RemoteClient pairClient = (remote.RemoteClient) client;
                    TaskCompletionSource pairTask = (TaskCompletionSource) completion;
                    remote.StringPairCall stringPairCall = (remote.StringPairCall) this.target;
                    stringPairCall.getClass();
                    stringPairCall.completion = new listeners.CompletionListener(stringPairCall, pairTask);
                    boolean pairLegacy = stringPairCall.legacy;
                    remote.ResultStub pairStub = stringPairCall.stub;
                    StringPairRequest stringPairRequest = stringPairCall.request;
                    if (pairLegacy) {
                        remote.RemoteService legacyService = (remote.RemoteService) ((remote.RemoteClientImpl) pairClient).getService();
                        // The legacy form writes the two strings separately instead of the whole
                        // request object.
                        String first = stringPairRequest.first;
                        String second = stringPairRequest.second;
                        Parcel legacyData = legacyService.obtainData();
                        legacyData.writeString(first);
                        legacyData.writeString(second);
                        ParcelUtils.writeStrongInterface(legacyData, pairStub);
                        legacyService.transactOneway(legacyData, 8);
                        return;
                    }
                    remote.RemoteService pairService = (remote.RemoteService) ((remote.RemoteClientImpl) pairClient).getService();
                    Parcel pairData = pairService.obtainData();
                    ParcelUtils.writeParcelable(pairData, stringPairRequest);
                    ParcelUtils.writeStrongInterface(pairData, pairStub);
                    pairService.transactOneway(pairData, 108);
                    return;
                default:
                    remote.RemoteClient optionsClient = (remote.RemoteClient) client;
                    TaskCompletionSource optionsTask = (TaskCompletionSource) completion;
                    remote.OptionsCall optionsCall = (remote.OptionsCall) this.target;
                    optionsCall.getClass();
                    optionsCall.completion = new listeners.CompletionListener(optionsCall, optionsTask);
                    boolean optionsLegacy = optionsCall.legacy;
                    remote.ResultStub optionsStub = optionsCall.stub;
                    requests.OptionsRequest optionsRequest = optionsCall.request;
                    if (optionsLegacy) {
                        remote.RemoteService legacyService = (remote.RemoteService) ((remote.RemoteClientImpl) optionsClient).getService();
                        // The legacy form sends only the options inside the request; the newer
                        // form below writes the whole request.
                        options.CallOptions callOptions = optionsRequest.options;
                        Parcel legacyData = legacyService.obtainData();
                        ParcelUtils.writeParcelable(legacyData, callOptions);
                        ParcelUtils.writeStrongInterface(legacyData, optionsStub);
                        legacyService.transactOneway(legacyData, 23);
                        return;
                    }
                    remote.RemoteService optionsService = (remote.RemoteService) ((remote.RemoteClientImpl) optionsClient).getService();
                    Parcel optionsData = optionsService.obtainData();
                    ParcelUtils.writeParcelable(optionsData, optionsRequest);
                    ParcelUtils.writeStrongInterface(optionsData, optionsStub);
                    optionsService.transactOneway(optionsData, 123);
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
}
