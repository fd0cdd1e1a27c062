/*
 * Each interface method casts delegate to the one object type it expects and acts on it, so a
 * caller must pair the right delegate with the method it invokes, or the cast throws
 * ClassCastException. Only onRefresh, toString and accept branch on type. The constructors either
 * take type as given or fix it at 0, 2, 4 or 10. getInstance keeps one process-wide instance built
 * from the application context and also records that context in CertificateRegistry. The static
 * helpers isGooglePackage and matchesCertificate compare a package's single signing certificate
 * against KnownCertificates.
 */
package app.signature;

import app.dialogs.DialogActivity;

import app.support.Api29InsetsBuilder;
import app.support.Api30InsetsBuilder;
import app.support.ContentInfoView;
import app.support.InsetsBuilder;
import app.support.LegacyInsetsBuilder;

import authapi.ApiClientImpl;
import authapi.CallbackStub;
import authapi.SignInCall;
import authapi.TokenCall;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;

import compat.ActivityDelegate;

import androidx.core.content.ContextCompat;
import util.AppUtils;

import delegates.DefaultDelegate;
import delegates.ResultForwarder;

import errors.NetworkRefreshException;

import futures.FailureValue;
import futures.FutureBase;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;


import inputcompat.ContentUriInfo;

import inputcontent.PlatformContentInfo;

import internal.Credential;
import parcel.ParcelUtils;
import internal.RequestEnvelope;
import internal.SignInRequest;

import listeners.ListenerHolder;

import logging.Logger;

import menu.CascadingPopup;
import menu.HoverSubmenuRunnable;
import menu.MenuEntry;
import menu.MenuItemHandle;
import menu.MenuModel;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import panel.PanelHost;
import panel.PanelPopup;
import panel.ShowingState;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import remote.OneWayServiceProxy;

import requests.TokenRequest;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.TaskResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import textinput.EditTextHelper;

import tokens.TokenConfig;
import tokens.TokenRefresher;

import widget.MenuCallback;
import widget.MenuHoverListener;
import widget.ViewFitHelper;
import widget.ViewUtilsCompat;

import work.PendingResult;

import app.driver.ui.DismissOrCancelDialogListener;
import app.driver.ui.DriverActionTask;
import app.driver.ui.SendChatMessageTask;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Objects;

import javax.inject.Provider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pelnevio.driver.ActiveContract;
import pelnevio.driver.LicencePlate;
import pelnevio.driver.Login;
import pelnevio.driver.MovementsTask;
import pelnevio.driver.OrderMovement;

// One class serving many callbacks: "type" selects the behaviour and "delegate" holds the object it acts on.
public final class DriverEventHandler implements ContentInfoView, SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener, Response.Listener<String>, CompleteListener, Provider, OnApplyWindowInsetsListener, MenuHoverListener, MenuCallback, RemoteCall, ShowingState, FailureListener {

    /**
     * Set only by getInstance while it holds the class lock, and never cleared in this class.
     */
    public static DriverEventHandler instance;

    /**
     * Read only by onRefresh, toString and accept. Every other method ignores it.
     */
    public final int type;
    /**
     * Its required runtime class depends on which callback is invoked. For type 21 it starts null
     * and must be assigned before use.
     */
    public Object delegate;

    /**
     * Type 21 leaves delegate null for the caller to fill in. Every other type starts with
     * DefaultDelegate.INSTANCE.
     */
    public DriverEventHandler(int type) {

        this.type = type;

        switch (type) {
            case 21:
                return;

            default:
                delegate = DefaultDelegate.INSTANCE;
                return;
        }
    }

    public static DriverEventHandler getInstance(Context context) {

        // A null context fails here, before any lock is taken or the registry is touched.
        Preconditions.checkNotNull(context);

        // Holding the class lock makes the null check and the creation one step, so concurrent
        // first calls still build a single instance.
        synchronized (DriverEventHandler.class) {

            if (instance == null) {

                // The registry has its own lock. If it already holds a context, that context is
                // kept and only a warning is logged.
                synchronized (CertificateRegistry.class) {

                    if (CertificateRegistry.appContext == null) {

                        CertificateRegistry.appContext = context.getApplicationContext();
                    } else {

                        Log.w("GoogleCertificates", "GoogleCertificates has been initialized already");
                    }
                }

                // The Context constructor stores the application context with type 0.
                instance = new DriverEventHandler(context);
            }
        }

        return instance;
    }

    /**
     * Returns the first argument that equals the package's signer, or null when signatures are
     * absent, when their count is not exactly one, or when nothing matches. Example: a package
     * with two signatures logs a warning and returns null without comparing anything.
     */
    public static final GoogleCertificate matchesCertificate(
            PackageInfo packageInfo, GoogleCertificate... clientCertificateArr
    ) {

        Signature[] signatureArr = packageInfo.signatures;

        if (signatureArr != null) {

            // Any count other than one, zero included, is refused outright rather than matched on
            // one of the signers.
            if (signatureArr.length != 1) {

                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");

                return null;
            }

            // Comparison first checks the hash of the first 25 bytes, then the full encoded
            // signature.
            ByteArrayCertificate byteArrayCertificate = new ByteArrayCertificate(
                    packageInfo.signatures[0].toByteArray()
            );

            // Arguments are scanned in the order given, and the first equal entry wins.
            for (int i = 0; i < clientCertificateArr.length; i++) {

                if (clientCertificateArr[i].equals(byteArrayCertificate)) {

                    return clientCertificateArr[i];
                }
            }
        }

        return null;
    }

    /**
     * With flag false, only the primary certificate is tried. With flag true, every known
     * certificate is tried. For Play Store or Play services, though, flag stays true only when
     * masking their application flags with 129 is nonzero. Any other package name keeps the wider
     * match.
     */
    public final static boolean isGooglePackage(PackageInfo packageInfo, boolean flag) {

        ApplicationInfo applicationInfo;
        GoogleCertificate googleCertificate;

        if (flag) {

            // A null package stays null and reaches the final false.
            if (packageInfo == null) {

                packageInfo = null;
            } else {

                // Only Play Store and Play services installed as system apps may match all known certificates.
                if ("com.android.vending".equals(packageInfo.packageName)
                        || "com.google.android.gms".equals(packageInfo.packageName)) {

                    applicationInfo = packageInfo.applicationInfo;

                    // A missing applicationInfo, or a zero mask result, narrows these two packages
                    // to the primary certificate only.
                    flag = applicationInfo != null
                            && (applicationInfo.flags & 129) != 0;
                }
            }
        }

        // A missing package or missing signatures return false without any matching.
        if (packageInfo != null && packageInfo.signatures != null) {

            if (flag) {

                googleCertificate = matchesCertificate(packageInfo, KnownCertificates.CERTIFICATES);
            } else {

                GoogleCertificate[] googleCertificateArr = KnownCertificates.CERTIFICATES;

                // Index 0 of KnownCertificates is the primary certificate.
                googleCertificate = matchesCertificate(packageInfo, googleCertificateArr[0]);
            }

            if (googleCertificate != null) {

                return true;
            }
        }

        return false;
    }

    /**
     * delegate must be a DriverActionTask whose activity is a LicencePlate. "type" and "message"
     * are required in every response. If either is missing, the JSONException ends in the debug
     * toast below and no branch runs.
     */
    @Override
    public void onResponse(String response) {

        // The cast happens before parsing, so a wrong delegate fails even on a valid response.
        DriverActionTask locationSendTask = (DriverActionTask) delegate;

        Log.e("Response", response);

        try {

            JSONObject jsonObject = new JSONObject(response);
            String s_type = jsonObject.getString("type");
            String s_message = jsonObject.getString("message");

            if (s_type.equals("success")) {

                // Only the first vehicle is read. An empty array throws JSONException, which ends
                // in the debug toast, and no session is saved.
                JSONArray jsonArray = jsonObject.getJSONArray("vehicles");
                JSONObject vehicle = jsonArray.getJSONObject(0);

                // Every one of these keys must be present. A single missing key skips the session
                // save and all the preference writes that follow.
                String s_vehicle_id = vehicle.getString("vehicle_id");
                String s_driver_id = vehicle.getString("driver_id");
                String s_driver_name = vehicle.getString("driver_name");
                String s_driver_email = vehicle.getString("driver_email");
                String s_driver_status = vehicle.getString("driver_status");
                String s_driver_phone = vehicle.getString("driver_phone");
                String s_driver_photo = vehicle.getString("driver_photo");
                String s_vehicle_plate = vehicle.getString("vehicle_plate");
                String s_vehicle_model = vehicle.getString("vehicle_model");
                String s_vehicle_unit = vehicle.getString("vehicle_unit");
                String s_vehicle_property_name = vehicle.getString("vehicle_property_name");
                String s_v_association_id = vehicle.getString("v_association_id");
                String s_v_association_name = vehicle.getString("v_association_name");
                String s_v_association_photo = vehicle.getString("v_association_photo");
                String s_v_association_gad_photo = vehicle.getString("v_association_gad_photo");

                // The fifteen vehicle fields are passed in the order they are read above. The
                // three Driver preference writes follow this call.
                LicencePlate.saveDriverSession(
                        ((LicencePlate) locationSendTask.activity),
                        s_vehicle_id,
                        s_driver_id,
                        s_driver_name,
                        s_driver_email,
                        s_driver_status,
                        s_driver_phone,
                        s_driver_photo,
                        s_vehicle_plate,
                        s_vehicle_model,
                        s_vehicle_unit,
                        s_vehicle_property_name,
                        s_v_association_id,
                        s_v_association_name,
                        s_v_association_photo,
                        s_v_association_gad_photo
                );

                ((LicencePlate) locationSendTask.activity).getSharedPreferences(
                        "Driver", Context.MODE_PRIVATE
                ).edit().putString("estado", "libre").apply();
                ((LicencePlate) locationSendTask.activity).getSharedPreferences(
                        "Driver", Context.MODE_PRIVATE
                ).edit().putBoolean("isPresent", true).apply();
                ((LicencePlate) locationSendTask.activity).getSharedPreferences(
                        "Driver", Context.MODE_PRIVATE
                ).edit().putString("vehicle_plate", s_vehicle_plate).apply();
            } else if (s_type.equals("unlock")) {

                ((LicencePlate) locationSendTask.activity).showIdentificationDialog(
                        (String) locationSendTask.first, (String) locationSendTask.second
                );
            } else if (s_type.equals("request_unlock_property")) {

                // The dialog uses the activity with a theme resource id. Its title names the plate
                // taken from the task's second field, and its body is the server message.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        ((LicencePlate) locationSendTask.activity), 2132017517
                );

                builder.setTitle("El vehículo con placas " + (String) locationSendTask.second + " se encuentra ocupado");
                builder.setCancelable(true);
                builder.setMessage(s_message);

                builder.setPositiveButton("Aceptar",
                        new DismissOrCancelDialogListener(
                                2
                        )
                );

                builder.create().show();
            } else if (s_type.equals("update_version")) {

                // This branch also needs download_link. Without it, the JSONException path runs
                // and no update dialog appears.
                String s_download_link = jsonObject.getString("download_link");

                ((LicencePlate) locationSendTask.activity).errorLogger.showUpdateDialog(
                        ((LicencePlate) locationSendTask.activity),
                        s_message,
                        s_download_link
                );
            } else {

                ((LicencePlate) locationSendTask.activity).errorLogger.showStatusDialog(
                        ((LicencePlate) locationSendTask.activity),
                        s_type,
                        s_message
                );
            }
        } catch (JSONException jsonException) {

            // Any parse or missing-key failure from the branches above lands here instead of
            // propagating.
            DialogActivity.showDebugToast(
                    ((LicencePlate) locationSendTask.activity),
                    jsonException.getMessage()
            );
        }
    }

    @Override
    public boolean isActive() {
        // delegate must be a PanelHost. A missing popup counts as not showing.
        PanelPopup popup = ((PanelHost) delegate).popup;
        return popup != null && popup.isShowing();
    }

    @Override
    public ClipData getClip() {
        // This accessor, like getFlags, getSource and getContentInfo, is valid only when delegate
        // is an android.view.ContentInfo, as the ContentInfo constructor sets.
        return ((ContentInfo) delegate).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) delegate).getFlags();
    }

    @Override
    public void onComplete(TaskResult task) {

        // delegate must be a Login activity. On failure only a warning with the error is logged
        // and no token is stored.
        if (!task.succeeded()) {

            Log.w("TAG", "Fetching FCM registration token failed", task.getError());

            return;
        }

        // The task value is taken as a String. It replaces any earlier value under "token" in the
        // private Driver preferences.
        String token = (String) task.getValue();

        ((Login) delegate).getSharedPreferences("Driver", Context.MODE_PRIVATE).edit().putString("token", token).apply();

        Log.d("TAG", "FCM Token received");
    }

    @Override
    public void scheduleMenuItem(MenuModel menuItem, MenuItemHandle menuItemHandle) {

        // delegate must be the CascadingPopup whose handler and shown menus are used below.
        CascadingPopup cascadingPopup = (CascadingPopup) delegate;

        // Clears every pending callback and message on the popup handler, so only the hover posted
        // below can run.
        cascadingPopup.handler.removeCallbacksAndMessages(null);

        int index = -1;
        int i;

        // Matches by identity against each shown entry's menu. If the menu is not shown, nothing
        // is scheduled, after the handler has already been cleared.
        for (i = 0; i < cascadingPopup.shownMenus.size(); ++i) {

            if (menuItem == ((MenuEntry) cascadingPopup.shownMenus.get(i)).menu) {

                index = i;

                break;
            }
        }

        if (index == -1) return;

        MenuEntry nextEntry = null;

        // Picks the entry after the match, or leaves null when the match is the last one shown.
        i = index + 1;

        if (i < cascadingPopup.shownMenus.size()) {

            nextEntry = (MenuEntry) cascadingPopup.shownMenus.get(i);
        }

        HoverSubmenuRunnable runnable = new HoverSubmenuRunnable(this, nextEntry, menuItemHandle, menuItem);
        // Runs 200 ms from now on the uptime clock, posted with the menu as its token so that
        // cancelMenuItem can remove it.
        long runAt = SystemClock.uptimeMillis() + 200L;

        cascadingPopup.handler.postAtTime(runnable, menuItem, runAt);
    }

    // Keeps the action mode margins and the status bar guard view in step with the window insets.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {

        WindowInsetsCompat result = insets;
        // Compared with newTop at the end to decide whether rebuilt insets must replace the
        // incoming ones.
        int originalTop = insets.getSystemWindowInsetTop();

        ActivityDelegate activityDelegate = (ActivityDelegate) delegate;

        // Starts equal to originalTop and drops to 0 only when the guard is shown and action mode
        // does not overlay content.
        int newTop = insets.getSystemWindowInsetTop();
        View actionModeView = activityDelegate.actionModeView;
        boolean showGuard;

        // Without an action mode view that has margin params, the guard is hidden and the top
        // inset passes through unchanged.
        if (actionModeView != null
                && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {

            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) activityDelegate.actionModeView.getLayoutParams();
            boolean marginChanged = true;

            // While the action mode view is shown, its margins follow the fitted insets. When it
            // is hidden, a nonzero top margin is reset to 0.
            if (activityDelegate.actionModeView.isShown()) {

                // Both rects are allocated together once and then reused on later passes.
                if (activityDelegate.insetsRect == null) {

                    activityDelegate.insetsRect = new Rect();
                    activityDelegate.localInsetsRect = new Rect();
                }

                Rect rect = activityDelegate.insetsRect;
                Rect localRect = activityDelegate.localInsetsRect;

                // rect starts as the raw system window insets. The fit against subDecor may change
                // it in place, and the margins below read the result.
                rect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup viewGroup = activityDelegate.subDecor;

                // Q and later use a helper for the fit. Older releases reach the hidden View
                // method through reflection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    ViewFitHelper.computeFit(viewGroup, rect, localRect);
                } else {

                    // lookupDone is set before the lookup, so a missing method is searched only
                    // once per process. After that the fit is skipped and rect keeps the raw
                    // insets.
                    if (!ViewUtilsCompat.lookupDone) {

                        ViewUtilsCompat.lookupDone = true;

                        try {

                            Class<?>[] parameterTypes = {Rect.class, Rect.class};

                            ViewUtilsCompat.computeFitMethod = View.class.getDeclaredMethod("computeFitSystemWindows", parameterTypes);

                            if (!ViewUtilsCompat.computeFitMethod.isAccessible()) {

                                ViewUtilsCompat.computeFitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException noSuchMethodException) {

                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }

                    Method method = ViewUtilsCompat.computeFitMethod;

                    if (method != null) {

                        try {

                            // An invocation failure is only logged, and rect then keeps whatever
                            // it held.
                            method.invoke(viewGroup, rect, localRect);
                        } catch (Exception exception) {

                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", exception);
                        }
                    }
                }

                // Only top, left and right become margins. The bottom inset never sets a margin
                // here.
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;

                // The root insets supply the guard's horizontal margins. With no root insets, both
                // are 0.
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(activityDelegate.subDecor);

                int rootLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int rootRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();

                // Example: fitted values of top 63, left 0 and right 0, against margins already at
                // 63, 0 and 0, leave marginChanged false and skip setLayoutParams.
                if (margin.topMargin == top
                        && margin.leftMargin == left
                        && margin.rightMargin == right) {

                    marginChanged = false;
                } else {

                    margin.topMargin = top;
                    margin.leftMargin = left;
                    margin.rightMargin = right;
                }

                Context context = activityDelegate.context;

                // The guard is created once, hidden, with the top margin as its height, and
                // appended to subDecor's children, since index -1 adds it at the end.
                if (top > 0 && activityDelegate.statusGuard == null) {

                    activityDelegate.statusGuard = new View(context);
                    activityDelegate.statusGuard.setVisibility(View.GONE);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            margin.topMargin,
                            Gravity.TOP | Gravity.LEFT
                    );

                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;

                    activityDelegate.subDecor.addView(activityDelegate.statusGuard, -1, layoutParams);
                } else {

                    // An existing guard has its params rewritten only if its height or horizontal
                    // margins differ, which avoids a needless layout request.
                    View guard = activityDelegate.statusGuard;

                    if (guard != null) {

                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();

                        if (guardParams.height != margin.topMargin
                                || guardParams.leftMargin != rootLeft
                                || guardParams.rightMargin != rootRight) {

                            guardParams.height = margin.topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;

                            activityDelegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }

                View guardView = activityDelegate.statusGuard;

                // From its first creation on, a guard counts as shown while the action mode view
                // is shown, even when its height is now 0.
                showGuard = guardView != null;

                // The colour is picked only while the guard is not visible. The choice between two
                // resources depends on the light status bar flag of the window's system UI visibility.
                if (showGuard && guardView.getVisibility() != View.VISIBLE) {

                    guardView.setBackgroundColor(ContextCompat.getColor(
                            context,
                            (guardView.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0 ? 2131099654 : 2131099653
                    ));
                }

                // Unless action mode overlays content, the shown guard takes the top inset, so the
                // view receives a top of 0.
                if (!activityDelegate.overlayActionMode && showGuard) {

                    newTop = 0;
                }
            } else if (margin.topMargin != 0) {

                // The reset margin is applied below, because marginChanged stays true.
                margin.topMargin = 0;
                showGuard = false;
            } else {

                // A hidden view with a zero top margin has nothing to apply.
                showGuard = false;
                marginChanged = false;
            }

            if (marginChanged) {

                activityDelegate.actionModeView.setLayoutParams(margin);
            }
        } else {

            showGuard = false;
        }

        // Visibility is set after every branch, so the guard always matches showGuard, including
        // the branch with no margin params.
        View statusGuard = activityDelegate.statusGuard;

        if (statusGuard != null) {

            statusGuard.setVisibility(showGuard ? View.VISIBLE : View.GONE);
        }

        // New insets are built only when the top changed. The builder class is chosen by API
        // level.
        if (originalTop != newTop) {

            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();

            InsetsBuilder insetsBuilder;
            int sdkInt = Build.VERSION.SDK_INT;

            if (sdkInt >= Build.VERSION_CODES.R) {

                insetsBuilder = new Api30InsetsBuilder(insets);
            } else if (sdkInt >= Build.VERSION_CODES.Q) {

                insetsBuilder = new Api29InsetsBuilder(insets);
            } else {

                insetsBuilder = new LegacyInsetsBuilder(insets);
            }

            // Left, right and bottom are copied from the incoming insets, and only the top takes
            // newTop.
            insetsBuilder.setSystemWindowInsets(Insets.of(left, newTop, right, bottom));

            result = insetsBuilder.build();
        }

        // When platform insets exist, they are dispatched to the view. If the view returns
        // different insets, those become the result.
        WindowInsets windowInsets = result.toWindowInsets();

        if (windowInsets != null) {

            WindowInsets dispatchedInsets = view.onApplyWindowInsets(windowInsets);

            if (!dispatchedInsets.equals(windowInsets)) {

                result = WindowInsetsCompat.toWindowInsetsCompat(dispatchedInsets, view);
            }
        }

        return result;
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) delegate;
    }

    /**
     * delegate must be a Provider yielding a Context. A null package name throws instead of
     * being returned.
     */
    @Override
    public Object get() {

        // The inner Provider is asked on every call, and nothing is cached.
        String packageName = ((Context) ((Provider) delegate).get()).getPackageName();

        if (packageName != null) {

            return packageName;
        }

        throw new NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Removes only the callbacks and messages tagged with this menu, which includes the hover
     * posted by scheduleMenuItem.
     */
    @Override
    public void cancelMenuItem(MenuModel menuItem, MenuItemHandle menuItemHandle) {
        ((CascadingPopup) delegate).handler.removeCallbacksAndMessages(menuItem);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) delegate).getSource();
    }

    /**
     * delegate must be the fragment controller holder. Its queued fragment actions run
     * immediately.
     */
    public void updateFragment() {
        ((androidx.fragment.app.FragmentControllerHolder) delegate).fragments.execPendingActions();
    }

    public void setFailure(Exception exc) {

        // delegate must be a PendingResult.
        PendingResult pendingResult = (PendingResult) delegate;

        FailureValue failureValue = new FailureValue(exc);

        // The failure is stored only when no value is set yet. A second call, or a call after
        // completion, changes nothing and skips complete.
        if (FutureBase.atomicHelper.casValue(pendingResult, null, failureValue)) FutureBase.complete(pendingResult);
    }

    @Override
    public void onRefresh() {

        // Type 5 reloads the active contract list starting at 0. Every other type reloads
        // movements for the stored month and year.
        switch (type) {
            default:
                OrderMovement orderMovement = (OrderMovement) delegate;
                new MovementsTask(
                        orderMovement,
                        String.valueOf(orderMovement.month),
                        String.valueOf(orderMovement.year)
                ).execute();

                // The spinner stops as soon as execute returns, not when the task finishes.
                orderMovement.refreshLayout.setRefreshing(false);

                break;

            case 5:
                ActiveContract activeContract = (ActiveContract) delegate;
                new pelnevio.driver.ListLoadTask(activeContract, 0).execute();

                // The same applies here: the spinner stops as soon as execute returns.
                activeContract.swipeRefresh.setRefreshing(false);

                break;
        }
    }

    @Override
    public void onTokenFailure(Exception exc) {

        // Only network refresh failures are rescheduled. Any other exception is ignored.
        if (!(exc instanceof NetworkRefreshException)) return;

        Logger logger = TokenRefresher.LOG;

        logger.log("Failure to refresh token; scheduling refresh after failure");

        // delegate must be a ListenerHolder whose target is the TokenRefresher.
        TokenRefresher refresher = (TokenRefresher) ((ListenerHolder) delegate).target;

        // Example: 120 becomes 240, and 960 stays 960. Any value outside 30 to 960 on the doubling
        // ladder, including 0, resets to 30.
        int delay = (int) refresher.delaySeconds;
        long nextDelay = 0;
        // Doubles the back-off up to 960 seconds, otherwise starts over at 30.
        if (delay == 30 || delay == 60 || delay == 120 || delay == 240 || delay == 480) {
            nextDelay = refresher.delaySeconds * 2;
        } else if (delay == 960) {
            nextDelay = 960;
        } else {
            nextDelay = 30;
        }
        refresher.delaySeconds = nextDelay;
        // nextRefreshAt holds wall-clock milliseconds and is logged. The actual run is scheduled
        // by the handler post below with the same delay.
        refresher.nextRefreshAt = System.currentTimeMillis() + refresher.delaySeconds * 1000;

        logger.log(new StringBuilder(43)
                .append("Scheduling refresh for ")
                .append(refresher.nextRefreshAt)
                .toString());

        // The refresh task runs after delaySeconds converted to milliseconds.
        refresher.handler.postDelayed(refresher.refreshTask, refresher.delaySeconds * 1000L);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        // delegate must be a SendChatMessageTask, and environment must not be null. Outside
        // "debug", connectivity errors are silent and other errors show a generic toast. In
        // "debug", every error goes to AppUtils.showError.
        Context context;

        SendChatMessageTask sendChatMessageTask = (SendChatMessageTask) delegate;

        // Example: a TimeoutError outside "debug" returns silently, while in "debug" it reaches
        // showError with the application context.
        if (volleyError instanceof TimeoutError
                || volleyError instanceof NetworkError

                || volleyError instanceof NoConnectionError) {

            if (!sendChatMessageTask.activity.environment.equals("debug")) {

                return;
            }

            context = sendChatMessageTask.activity.getApplicationContext();
        } else {

            if (sendChatMessageTask.activity.environment.equals("debug")) {

                context = sendChatMessageTask.activity.getApplicationContext();
            } else {

                Toast.makeText(sendChatMessageTask.activity.getApplicationContext(), "Por el momento no podemos procesar tu solicitud", Toast.LENGTH_SHORT).show();

                return;
            }
        }

        // Reached only in the "debug" environment.
        AppUtils.showError(volleyError, context, 0);
    }

    @Override
    public String toString() {

        // Type 2 wraps the delegate's own text as ContentInfoCompat{...}. Every other type uses
        // Object's default text.
        switch (type) {
            default:
                return super.toString();

            case 2:
                return "ContentInfoCompat{"
                        + ((ContentInfo) delegate)
                        + "}";
        }
    }

    @Override
    public void accept(Object apiClient, Object completion) {

        // apiClient must be an ApiClientImpl and completion a TaskCompletionSource. Type 22 sends a token request, and
        // every other type sends a sign-in. The forwarder is stored before the transaction is
        // sent.
        switch (type) {
            default:
                SignInCall signInCall = (SignInCall) delegate;
                TaskCompletionSource taskSource = (TaskCompletionSource) completion;

                // The forwarder links this call to the caller's TaskCompletionSource and is set
                // before the transaction is sent.
                signInCall.resultForwarder = new ResultForwarder(signInCall, taskSource);

                // The legacy path sends only the request's credential under code 3. The newer path
                // sends the whole request under code 103.
                if (signInCall.legacy) {

                    CallbackStub callback = signInCall.callback;
                    SignInRequest signInRequest = signInCall.request;
                    OneWayServiceProxy proxy = (OneWayServiceProxy) ((ApiClientImpl) apiClient).getService();
                    Credential credential = signInRequest.credential;

                    // Each parcel carries the payload first and the callback binder second, the
                    // order in which the service reads them.
                    Parcel parcel = proxy.obtainData();

                    ParcelUtils.writeParcelable(parcel, credential);
                    ParcelUtils.writeBinder(parcel, callback);

                    proxy.transactOneway(parcel, 3);
                } else {

                    SignInRequest signInRequest = signInCall.request;
                    CallbackStub callback = signInCall.callback;
                    OneWayServiceProxy proxy = (OneWayServiceProxy) ((ApiClientImpl) apiClient).getService();

                    Parcel parcel = proxy.obtainData();

                    ParcelUtils.writeParcelable(parcel, signInRequest);
                    ParcelUtils.writeBinder(parcel, callback);

                    proxy.transactOneway(parcel, 103);
                }

                break;

            case 22:
                TokenCall tokenCall = (TokenCall) delegate;
                TaskCompletionSource tokenTaskSource = (TaskCompletionSource) completion;

                tokenCall.resultForwarder = new ResultForwarder(tokenCall, tokenTaskSource);

                TokenConfig tokenConfig = tokenCall.config;

                TokenRequest tokenRequest = tokenCall.request;

                // The request is filled with the provider's current value and marked for refresh
                // before either path sends it.
                tokenRequest.token = tokenConfig.provider.currentValue();
                tokenRequest.refresh = true;

                // The envelope is used only by the non-legacy path. The legacy path sends the bare
                // request under code 29, and the other path sends the envelope under code 129.
                RequestEnvelope envelope = new RequestEnvelope(tokenRequest);

                if (tokenCall.legacy) {

                    CallbackStub callback = tokenCall.callback;
                    ApiClientImpl client = (ApiClientImpl) apiClient;
                    OneWayServiceProxy proxy = (OneWayServiceProxy) client.getService();

                    Parcel parcel = proxy.obtainData();

                    ParcelUtils.writeParcelable(parcel, tokenRequest);
                    ParcelUtils.writeBinder(parcel, callback);

                    proxy.transactOneway(parcel, 29);
                } else {

                    CallbackStub callback = tokenCall.callback;
                    ApiClientImpl client = (ApiClientImpl) apiClient;
                    OneWayServiceProxy proxy = (OneWayServiceProxy) client.getService();

                    Parcel parcel = proxy.obtainData();

                    ParcelUtils.writeParcelable(parcel, envelope);
                    ParcelUtils.writeBinder(parcel, callback);

                    proxy.transactOneway(parcel, 129);
                }
        }
    }

    public DriverEventHandler(int type, Object delegate) {

        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Stores the application context of the given context, with type 0.
     */
    public DriverEventHandler(Context context) {

        this.type = 0;
        this.delegate = context.getApplicationContext();
    }

    /**
     * Type 4. N_MR1 and later build a platform-backed info, and older releases use ContentUriInfo
     * with 3 as its last argument.
     */
    public DriverEventHandler(Uri uri, ClipDescription description, Uri linkUri) {

        this.type = 4;
        this.delegate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                ? new PlatformContentInfo(uri, description, linkUri)
                : new ContentUriInfo(uri, description, linkUri, 3);
    }

    /**
     * Type 2 selects toString's ContentInfoCompat branch. A null info throws before delegate is
     * set.
     */
    public DriverEventHandler(ContentInfo info) {

        this.type = 2;

        Objects.requireNonNull(info);

        this.delegate = info;
    }

    /**
     * Type 10 wraps the field in an EditTextHelper. A null field throws with the given message.
     */
    public DriverEventHandler(EditText text) {

        this.type = 10;

        Preconditions.checkNotNull(text, "editText cannot be null");

        this.delegate = new EditTextHelper(text);
    }
}
