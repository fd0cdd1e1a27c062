package app.dialogs;

import parcel.ParcelUtils;
import requests.StringPairRequest;

import insets.InsetsCompat;
import insets.InsetsImpl;
import insets.InsetsListener;
import insets.ViewCompatUtil;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import fragments.FragmentRegistry;

import util.PermissionUtil;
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

import app.driver.ui.SendLocationTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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
import pelnevio.driver.LocationSendTask;
import pelnevio.driver.MainActivity;
import pelnevio.driver.R;

/**
 * One object serves many callback interfaces; kind picks the behaviour and target holds the object
 * that behaviour works on. Each callback casts target to its own type, so calling a callback meant
 * for another kind throws ClassCastException.
 */
public final class TaxiCallbackHandler implements model.AnimatedValue, Response.ErrorListener, callbacks.ItemsListener, Response.Listener<String>, EmojiSpanCallback, ActivityResultCallback, MenuPresenter.Callback, MenuBuilder.Callback, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, ConnectionListener, RemoteCall, scanner.ResultCallback, InsetsListener {
    public static Context appContext;
    public static TaxiCallbackHandler instance;
    public final int kind;
    public Object target;

    /**
     * Kind 3: target is the preferences file. The marker file lives in the no-backup directory, so
     * a backup restore brings back the preferences but not the marker. Preferences found without
     * the marker are therefore restored state, and they are cleared.
     */
    public TaxiCallbackHandler(Context context) {
        this.kind = 3;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File noBackupDir = ContextCompat.getNoBackupFilesDir(context);
        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // The clear runs only when this call created the marker. If createNewFile returns
                // false, nothing is cleared. An IOException is only logged, and only at debug
                // level.
                if (file.createNewFile()) {
                    boolean isEmpty;
                    synchronized (this) {
                        isEmpty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!isEmpty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Kind 2: target runs tasks on the given handler's thread; postResponse depends on this.
     */
    public TaxiCallbackHandler(Handler handler) {
        this.kind = 2;
        this.target = new network.HandlerExecutor(handler, 0);
    }

    /**
     * The caller must pass a target whose type matches what the callbacks for kind i cast to.
     */
    public TaxiCallbackHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Only kinds 11 and 14 build a target here; every other kind starts with a null target. Kind 0
     * relies on that, because getRequestQueue treats null as "not built yet".
     */
    public TaxiCallbackHandler(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                this.target = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
                break;
            case 14:
                // Entries drop out once their referents are garbage collected.
                this.target = Collections.newSetFromMap(new WeakHashMap());
                break;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged. The
        // declared return type only lets callers write "throw".
        throw (T) thrown;
    }

    /**
     * Synchronized, so at most one instance is ever built. Only the first call's context is kept;
     * contexts passed on later calls are ignored.
     */
    public static synchronized TaxiCallbackHandler getInstance(Context context) {
        if (instance == null) {
            TaxiCallbackHandler taxiCallbackHandler3 = new TaxiCallbackHandler(0);
            // Must be set before the next line: getRequestQueue dereferences appContext.
            appContext = context;
            taxiCallbackHandler3.target = taxiCallbackHandler3.getRequestQueue();
            new LruCache(20);
            new HashMap();
            new HashMap();
            new Handler(Looper.getMainLooper());
            instance = taxiCallbackHandler3;
        }
        return instance;
    }

    @Override
    public final void onResponse(String str) {
        SendLocationTask sendLocationTask = (SendLocationTask) this.target;
        try {
            Log.d("logouton", str);
            // A missing "type" or "message" key throws JSONException and ends in the debug toast
            // below. "message" is read only to require that it is present.
            JSONObject jSONObject = new JSONObject(str);
            String string = jSONObject.getString("type");
            jSONObject.getString("message");
            // "update_version" passes this check and also the else-if further down, so it logs out
            // first and then reads download_link.
            if (string.equals("logout") || string.equals("update_version")) {
                MainActivity mainActivity4 = (MainActivity) sendLocationTask.activity;
                mainActivity4.handleLogout();
                mainActivity4.getSharedPreferences("Driver", 0).edit().putString("estado", "ocupado").apply();
                mainActivity4.getSharedPreferences("Driver", 0).edit().putBoolean("isPresent", Boolean.FALSE).apply();
            }
            // On success all stored driver fields are blanked and LicencePlate is started. The
            // early return keeps the other branches from running.
            if (string.equals("success")) {
                MediaPlayer activationSound = MediaPlayer.create((MainActivity) sendLocationTask.activity, R.raw.activation);
                // Released once the sound has played.
                activationSound.setOnCompletionListener(MediaPlayer::release);
                activationSound.start();
                MainActivity mainActivity = (MainActivity) sendLocationTask.activity;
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
                Intent intent = new Intent((Context) sendLocationTask.activity, (Class<?>) LicencePlate.class);
                intent.addFlags(335577088);
                ((MainActivity) sendLocationTask.activity).startActivity(intent);
                ((MainActivity) sendLocationTask.activity).finish();
                return;
            } else if (string.equals("update_version")) {
                // A missing download_link throws and lands in the catch block.
                jSONObject.getString("download_link");
                MainActivity mainActivity2 = (MainActivity) sendLocationTask.activity;
                MainActivity mainActivity3 = MainActivity.instance;
                mainActivity2.getClass();
            } else {
                // Every other type, including "logout", is passed on to handleServiceAction.
                MainActivity.handleServiceAction((MainActivity) sendLocationTask.activity, string);
            }
        } catch (JSONException e2) {
            MainActivity mainActivity5 = (MainActivity) sendLocationTask.activity;
            mainActivity5.errorLogger.getClass();
            DialogActivity.showDebugToast(mainActivity5, e2.getMessage());
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        ((CompatDelegate) this.target).checkCloseActionMenu(menuBuilder);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // Without a callback set on the ActionMenuView, the mode change is dropped.
        ActionMenuView actionMenuView = (ActionMenuView) this.target;
        MenuBuilder.Callback menuCallback = actionMenuView.menuBuilderCallback;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public final Object c() {
        return this;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // Runs under the connection lock, so hints, primaryResult and evaluate see one consistent
        // state. The first non-null bundle is stored as given. Later bundles are merged into it,
        // with their keys overwriting. A null bundle changes nothing.
        CompositeConnection connection = (CompositeConnection) this.target;
        connection.lock.lock();
        try {
            Bundle bundle2 = connection.hints;
            if (bundle2 == null) {
                connection.hints = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            connection.primaryResult = ConnectionResult.RESULT_SUCCESS;
            CompositeConnection.evaluate(connection);
        } finally {
            // Unlocking in finally releases the lock even when evaluate throws.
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
            boolean z = insets.getTopInset() > 0;
            coordinatorLayout.drawStatusBarBackground = z;
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            InsetsImpl insetsImpl = insets.impl;
            if (!insetsImpl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompatUtil.viewMap;
                    if (childAt.getFitsSystemWindows() && ((layout.CoordinatorParams) childAt.getLayoutParams()).behavior != null && insetsImpl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * The preview is paused and the idle timer cancelled before the result is posted, so the
     * handler sees a stopped scanner.
     */
    @Override
    public final void onResult(scanner.ScanResult scanResult) {
        ((scanner.CaptureManager) this.target).view.preview.pause();
        timers.IdleTimer idleTimer = ((scanner.CaptureManager) this.target).timer;
        // registered is read and the timer cancelled under the timer's own lock.
        synchronized (idleTimer) {
            if (idleTimer.registered) {
                idleTimer.cancel();
            }
        }
        ((scanner.CaptureManager) this.target).handler.post(new runnables.TaskRunnable(this, 10, scanResult));
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // Returns true whether or not a window callback exists.
        Window.Callback callback = ((CompatDelegate) this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuBuilder);
            return true;
        }
        return true;
    }

    @Override
    public final boolean handleEmoji(CharSequence charSequence, int i, int i2, EmojiRasterizer metadata) {
        // On a match the low two bits of cache are kept, the 4 bit is set and every higher bit is
        // cleared. Returning false ends the walk.
        if (TextUtils.equals(charSequence.subSequence(i, i2), (String) this.target)) {
            // Flag the matched span and stop processing it.
            metadata.cache = (metadata.cache & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Results match launches first in, first out. An empty queue means nothing was launched,
        // and the result is logged and dropped.
        ActivityResult activityResult = (ActivityResult) obj;
        FragmentManager fragmentManager = (FragmentManager) this.target;
        LaunchedFragmentRecord launchedInfo = (LaunchedFragmentRecord) fragmentManager.launchedFragments.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
        } else {
            FragmentRegistry registry = fragmentManager.fragmentStore;
            String str = launchedInfo.who;
            Fragment fragment = registry.findByWho(str);
            // The fragment is looked up by the who-id saved at launch. If no fragment has that id
            // now, the result is dropped.
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
            } else {
                fragment.onActivityResult(launchedInfo.requestCode, activityResult.getResultCode(), activityResult.getData());
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int i, boolean z) {
        // lock and lock2 are the same lock. If the secondary succeeded and this suspension is not
        // yet handled, only the listener hears about it and the flag is set. The next suspension
        // clears the flag and goes to notifySuspended.
        CompositeConnection connection = (CompositeConnection) this.target;
        Lock lock = connection.lock;
        Lock lock2 = connection.lock;
        lock.lock();
        try {
            if (!connection.suspendHandled) {
                ConnectionResult status = connection.secondaryResult;
                if (status != null && status.isSuccess()) {
                    connection.suspendHandled = true;
                    connection.listener.onSuspended(i);
                    return;
                }
            }
            connection.suspendHandled = false;
            CompositeConnection.notifySuspended(connection, i, z);
        } finally {
            lock2.unlock();
        }
    }

    @Override
    public final animation.KeyframeAnimation createAnimation() {
        // The list must be non-empty, because get(0) throws otherwise. Only the first keyframe is
        // checked here, whereas isStatic also requires a size of 1.
        List list = (List) this.target;
        if (((keyframe.Keyframe) list.get(0)).isStatic()) {
            return new animation.ValueAnimation(1, list);
        }
        return new animation.ListAnimation(list);
    }

    @Override
    public final void onRefresh() {
        ArrayList arrayList = LicencePlate.items;
        LicencePlate licencePlate = (LicencePlate) this.target;
        // The spinner stops right after the task starts; it does not wait for the task to finish.
        licencePlate.resetList();
        new LocationSendTask(licencePlate, 1).execute(new Void[0]);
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
            // Iterates a snapshot, so listeners added or removed meanwhile cause no error. Stops
            // at the first handler that returns true.
            Iterator it = ((CopyOnWriteArrayList) ((Toolbar) ((common.MultiCallback) clickListener).target).menuHostHelper.menuProviders).iterator();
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
     * Builds the queue on first use, so appContext must already be set.
     */
    public final void addRequest(Request<?> httpRequest) {
        getRequestQueue().add(httpRequest);
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Kind 4 targets the chat screen and re-enables every reply button before reporting. Every
        // other kind expects an app.driver.ui.LocationSendTask whose activity is LicencePlate.
        switch (this.kind) {
            case 4:
                SendLocationTask sendLocationTask = (SendLocationTask) this.target;
                ((ChatActivity) sendLocationTask.activity).replyButton1.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).replyButton1.setBackgroundResource(R.drawable.btn_chat_none);
                ((ChatActivity) sendLocationTask.activity).replyButton2.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).replyButton2.setBackgroundResource(R.drawable.btn_chat_disable);
                ((ChatActivity) sendLocationTask.activity).replyButton3.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).replyButton3.setBackgroundResource(R.drawable.btn_chat_disable);
                ((ChatActivity) sendLocationTask.activity).replyButton4.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).replyButton4.setBackgroundResource(R.drawable.btn_chat_disable);
                ((ChatActivity) sendLocationTask.activity).replyButton5.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).replyButton5.setBackgroundResource(R.drawable.btn_chat_none1);
                ((ChatActivity) sendLocationTask.activity).backgroundView.setEnabled(true);
                ((ChatActivity) sendLocationTask.activity).backgroundView.setBackgroundResource(R.drawable.dissable);
                // Outside debug, timeout, network and no-connection errors stay silent and any
                // other error shows a generic toast. In debug every error is shown in detail.
                if (!(volleyError instanceof TimeoutError) && !(volleyError instanceof com.android.volley.NetworkError) && !(volleyError instanceof NoConnectionError)) {
                    if (!((ChatActivity) sendLocationTask.activity).environment.equals("debug")) {
                        Toast.makeText(((ChatActivity) sendLocationTask.activity).getApplicationContext(), "Por el momento no podemos procesar tu solicitud", 0).show();
                        return;
                    } else {
                        PermissionUtil.showError(volleyError, ((ChatActivity) sendLocationTask.activity).getApplicationContext(), 0);
                        return;
                    }
                } else if (!((ChatActivity) sendLocationTask.activity).environment.equals("debug")) {
                    return;
                } else {
                    PermissionUtil.showError(volleyError, ((ChatActivity) sendLocationTask.activity).getApplicationContext(), 0);
                    return;
                }
            default:
                if (!(volleyError instanceof TimeoutError) && !(volleyError instanceof com.android.volley.NetworkError) && !(volleyError instanceof NoConnectionError)) {
                    // The key "enviroment" is read as spelled here; when it is absent, the value
                    // is "production".
                    if (!((LicencePlate) ((app.driver.ui.LocationSendTask) this.target).activity).getSharedPreferences("Driver", 0).getString("enviroment", "production").equals("debug")) {
                        Toast.makeText(((LicencePlate) ((app.driver.ui.LocationSendTask) this.target).activity).getApplicationContext(), "Por el momento no podemos procesar tu solicitud", 0).show();
                        return;
                    } else {
                        PermissionUtil.showError(volleyError, ((LicencePlate) ((app.driver.ui.LocationSendTask) this.target).activity).getApplicationContext(), 0);
                        return;
                    }
                } else if (!((LicencePlate) ((app.driver.ui.LocationSendTask) this.target).activity).getSharedPreferences("Driver", 0).getString("enviroment", "production").equals("debug")) {
                    return;
                } else {
                    PermissionUtil.showError(volleyError, ((LicencePlate) ((app.driver.ui.LocationSendTask) this.target).activity).getApplicationContext(), 0);
                    return;
                }
        }
    }

    // With i4 == 0 every byte is used, otherwise every second byte starting at i4 - 1.
    public final void correctErrors(byte[] bArr, int i, int i2, int i3, int i4) throws ChecksumException {
        // Example: i2 = 10 data and i3 = 6 check bytes with i4 = 0 gives 16 codewords and 6 check
        // words. With i4 = 1, the 8 even positions 0, 2 … 14 are used with 3 check words.
        int i5 = i2 + i3;
        int i6 = i4 == 0 ? 1 : 2;
        int[] iArr = new int[i5 / i6];
        for (int i7 = 0; i7 < i5; i7++) {
            if (i4 == 0 || i7 % 2 == i4 - 1) {
                iArr[i7 / i6] = bArr[i7 + i] & 255;
            }
        }
        try {
            ((ReedSolomonDecoder) this.target).decode(iArr, i3 / i6);
            // Only the first i2 data positions are written back; corrected check bytes are
            // discarded.
            for (int i8 = 0; i8 < i2; i8++) {
                if (i4 == 0 || i8 % 2 == i4 - 1) {
                    bArr[i8 + i] = (byte) iArr[i8 / i6];
                }
            }
        } catch (ReedSolomonException unused) {
            // Any decode failure becomes a checksum error for the caller.
            throw ChecksumException.getChecksumInstance();
        }
    }

    /**
     * Built lazily on first use, with a disk cache in the "volley" folder of the cache directory.
     * The queue is started before it is stored.
     */
    public final RequestQueue getRequestQueue() {
        if (((RequestQueue) this.target) == null) {
            Context applicationContext = appContext.getApplicationContext();
            File file = new File(applicationContext.getCacheDir(), "volley");
            try {
                int versionCode = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException unused) {
            }
            com.android.volley.toolbox.HurlStack urlStack = new com.android.volley.toolbox.HurlStack();
            com.android.volley.toolbox.BasicNetwork stackNetwork = new com.android.volley.toolbox.BasicNetwork(urlStack);
            RequestQueue requestQueue = new RequestQueue(new com.android.volley.toolbox.DiskBasedCache(file), stackNetwork);
            requestQueue.start();
            this.target = requestQueue;
        }
        return (RequestQueue) this.target;
    }

    public final void postResponse(Request<?> httpRequest, Response<?> response, Runnable deliveryCallback) {
        // The request is marked delivered before its response is handed to the handler thread.
        httpRequest.markDelivered();
        httpRequest.addMarker("post-response");
        ((network.HandlerExecutor) this.target).execute(new delivery.DeliveryRunnable(httpRequest, response, deliveryCallback, 2));
    }

    @Override
    public final void onConnectionFailed(ConnectionResult status) {
        // Only the primary result changes; any hints already stored are kept.
        CompositeConnection connection = (CompositeConnection) this.target;
        connection.lock.lock();
        try {
            connection.primaryResult = status;
            CompositeConnection.evaluate(connection);
        } finally {
            connection.lock.unlock();
        }
    }

    public final void removeChildAt(int i) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(i);
        // A child index that yields null skips the cleanup but is still removed.
        if (childAt != null) {
            recyclerView.getChildViewHolder(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        try {
            switch (this.kind) {
                case 17:
                    binder.BinderProxy binderProxy = (binder.BinderProxy) ((service.ServiceProxy) ((service.ServiceClient) obj).getService());
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(binderProxy.descriptor);
                    int flags = parcelutil.ParcelSupport.flags;
                    client.RequestData requestData = (client.RequestData) this.target;
                    // The receiver reads 0 as "no request" and 1 as "request follows", so the
                    // order of writes matters.
                    if (requestData == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        requestData.writeToParcel(parcel, 0);
                    }
                    try {
                        binderProxy.remote.transact(1, parcel, null, 1);
                    } finally {
                        // The parcel is recycled even when transact throws.
                        parcel.recycle();
                    }
                    ((TaskCompletionSource) obj2).setResult(null);
                    return;
                case 18:
                    remote.RemoteClient remoteClient = (remote.RemoteClient) obj;
                    TaskCompletionSource taskSource = (TaskCompletionSource) obj2;
                    remote.PayloadCall payloadCall = (remote.PayloadCall) this.target;
                    payloadCall.getClass();
                    // The completion listener must be installed before sending, or a reply through
                    // the stub has no task to complete.
                    payloadCall.completion = new listeners.CompletionListener(payloadCall, taskSource);
                    boolean z = payloadCall.legacy;
                    remote.ResultStub stub = payloadCall.stub;
                    requests.PayloadRequest payloadRequest = (requests.PayloadRequest) payloadCall.request;
                    // In the legacy form the id is written as its own string; otherwise it is
                    // wrapped with the request. Each form has its own transaction code.
                    if (z) {
                        remote.RemoteService remoteService = (remote.RemoteService) ((remote.RemoteClientImpl) remoteClient).getService();
                        String d = payloadCall.settings.identity.getId();
                        Parcel b = remoteService.obtainData();
                        b.writeString(d);
                        ParcelUtils.writeParcelable(b, payloadRequest);
                        ParcelUtils.writeStrongInterface(b, stub);
                        remoteService.transactOneway(b, 12);
                        return;
                    }
                    remote.RemoteService remoteService2 = (remote.RemoteService) ((remote.RemoteClientImpl) remoteClient).getService();
                    requests.IdentifiedPayloadRequest identifiedRequest = new requests.IdentifiedPayloadRequest(payloadCall.settings.identity.getId(), payloadRequest);
                    Parcel b2 = remoteService2.obtainData();
                    ParcelUtils.writeParcelable(b2, identifiedRequest);
                    ParcelUtils.writeStrongInterface(b2, stub);
                    remoteService2.transactOneway(b2, 112);
                    return;
                case 19:
                    remote.RemoteClient remoteClient2 = (remote.RemoteClient) obj;
                    TaskCompletionSource taskSource2 = (TaskCompletionSource) obj2;
                    remote.StringPairCall stringPairCall = (remote.StringPairCall) this.target;
                    stringPairCall.getClass();
                    stringPairCall.completion = new listeners.CompletionListener(stringPairCall, taskSource2);
                    boolean z2 = stringPairCall.legacy;
                    remote.ResultStub stub3 = stringPairCall.stub;
                    StringPairRequest stringPairRequest = stringPairCall.request;
                    // In the legacy form the two strings are written one by one; otherwise the
                    // whole request is written as one parcelable.
                    if (z2) {
                        remote.RemoteService remoteService3 = (remote.RemoteService) ((remote.RemoteClientImpl) remoteClient2).getService();
                        String str = stringPairRequest.first;
                        String str2 = stringPairRequest.second;
                        Parcel b3 = remoteService3.obtainData();
                        b3.writeString(str);
                        b3.writeString(str2);
                        ParcelUtils.writeStrongInterface(b3, stub3);
                        remoteService3.transactOneway(b3, 8);
                        return;
                    }
                    remote.RemoteService remoteService4 = (remote.RemoteService) ((remote.RemoteClientImpl) remoteClient2).getService();
                    Parcel b4 = remoteService4.obtainData();
                    ParcelUtils.writeParcelable(b4, stringPairRequest);
                    ParcelUtils.writeStrongInterface(b4, stub3);
                    remoteService4.transactOneway(b4, 108);
                    return;
                default:
                    remote.RemoteClient remoteClient3 = (remote.RemoteClient) obj;
                    TaskCompletionSource taskSource3 = (TaskCompletionSource) obj2;
                    remote.OptionsCall optionsCall = (remote.OptionsCall) this.target;
                    optionsCall.getClass();
                    optionsCall.completion = new listeners.CompletionListener(optionsCall, taskSource3);
                    boolean z3 = optionsCall.legacy;
                    remote.ResultStub stub4 = optionsCall.stub;
                    requests.OptionsRequest optionsRequest = optionsCall.request;
                    // In the legacy form only the options are sent; otherwise the whole request
                    // is.
                    if (z3) {
                        remote.RemoteService remoteService5 = (remote.RemoteService) ((remote.RemoteClientImpl) remoteClient3).getService();
                        options.CallOptions callOptions = optionsRequest.options;
                        Parcel b5 = remoteService5.obtainData();
                        ParcelUtils.writeParcelable(b5, callOptions);
                        ParcelUtils.writeStrongInterface(b5, stub4);
                        remoteService5.transactOneway(b5, 23);
                        return;
                    }
                    remote.RemoteService remoteService6 = (remote.RemoteService) ((remote.RemoteClientImpl) remoteClient3).getService();
                    Parcel b6 = remoteService6.obtainData();
                    ParcelUtils.writeParcelable(b6, optionsRequest);
                    ParcelUtils.writeStrongInterface(b6, stub4);
                    remoteService6.transactOneway(b6, 123);
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
}
