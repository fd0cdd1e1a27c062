/*
 * Acts as one shared implementation for many unrelated callback interfaces: Volley responses and
 * errors for the driver screens, Play services location results and failures, profile-installer
 * results, action bar and menu hooks, RecyclerView child bounds and item animations, fragment
 * activity results, an upload scheduler config provider and remote service calls. Each instance
 * plays a single role, chosen by its constructor through the type number and the target object.
 * Most methods cast target to the class their role needs and work on it, so an instance must be
 * reached only through the interface of its own role. onFailure() and accept() also switch on
 * type; the other methods ignore it.
 */
package library.version;

import util.AppUtils;

import app.dialogs.DialogActivity;

import app.driver.ui.DriverActionTask;
import app.driver.ui.ScreenRequestTask;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.LaunchedFragmentRecord;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccess;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.NotificationParams;

import controller.InsetsControl;

import app.support.ImeInsetsController;

import appbar.ActionBarHost;
import appbar.ActionMenuPresenter;
import appbar.AppCompatDelegateImpl;

import fragments.FragmentManager;
import fragments.FragmentRegistry;

import toolbar.ToolbarWrapper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;

import remote.RemoteClient;

import parcel.ParcelUtils;

import pelnevio.driver.ActiveContract;
import pelnevio.driver.LicencePlate;
import pelnevio.driver.MainActivity;

/**
 * Which of these interfaces an instance really serves depends on what target holds; calling a
 * method meant for another role fails with ClassCastException at the cast. LibraryVersionList also
 * reads target directly, as a HashSet.
 */
public final class CallbackDispatcher implements RemoteCall, ProfileInstallDiagnostics, Response.ErrorListener, OnFailureListener, Response.Listener<String>, AccessibilityViewCommand, Provider, ActivityResultCallback, ActionBarDrawerToggle.Delegate, MenuPresenter.Callback, ViewBoundsCallback, ResultCallback {
    
    public static volatile CallbackDispatcher instance;
    /**
     * Fixed at construction. The int constructor uses it to pick the initial target, and
     * onFailure() and accept() switch on it; the other constructors set it themselves to 3, 4 or
     * 18.
     */
    public final int type;
    /**
     * The object the current role works on, such as an AppCompatDelegateImpl, a
     * RecyclerView.LayoutManager, a TaskCompletionSource, an activity or a HashSet. It is public
     * and not final, so it can be set after construction; methods read it again on each call.
     */
    public Object target;

    /**
     * Type 1 leaves target null. Type 11 uses the event clock provider. Every other type gets an empty HashSet,
     * which is the shape LibraryVersionList.describe expects.
     */
    public CallbackDispatcher(int type) {
        this.type = type;
        switch (type) {
            case 1:
                break;
            case 11:
                // Keeps the provider itself, not a Clock; get() asks it for the Clock when it
                // builds the scheduler config.
                this.target = TimeModule_EventClockFactory.create();
                break;
            default:
                // describe() in LibraryVersionList synchronizes on this very set object and copies
                // it, so the set has to stay the same instance for that locking to cover every
                // reader.
                this.target = new HashSet();
                break;
        }
    }

    /**
     * Volley success callback for the licence plate request. target must be a DriverActionTask
     * whose activity is a LicencePlate. The body is parsed as JSON that needs both "type" and
     * "message"; a non-JSON body or a missing key goes to the catch, which shows the parser's
     * message as a debug toast.
     */
    @Override
    public final void onResponse(String response) {
        DriverActionTask sendLocation = (DriverActionTask) this.target;
        // Logged at error level before parsing, so the raw body is visible even when parsing fails
        // below.
        Log.e("Response", response);
        try {
            JSONObject json = new JSONObject(response);
            String type = json.getString("type");
            String message = json.getString("message");
            // The type strings are matched exactly and case-sensitively; for example "Success" is
            // not treated as success and ends in showStatusDialog.
            if (type.equals("success")) {
                LicencePlate licencePlate = (LicencePlate) sendLocation.activity;
                // Undoes the subtitle that an earlier "incorrect" reply made visible.
                licencePlate.dialogSubtitle.setVisibility(View.GONE);
                // Alert dialog theme resource
                new AlertDialog.Builder(licencePlate, 2132017517)
                        .setMessage(message)
                        .setPositiveButton("OK", null)
                        .show();
                // Closing the plate input after showing the confirmation leaves only the message
                // dialog on screen.
                licencePlate.inputDialog.cancel();
            } else {
                // An "incorrect" reply only reveals the subtitle; the input dialog stays open and
                // no message is shown.
                if (type.equals("incorrect")) {
                    ((LicencePlate) sendLocation.activity).dialogSubtitle.setVisibility(View.VISIBLE);
                } else {
                    if (type.equals("update_version")) {
                        // getString throws JSONException when download_link is missing, so an
                        // update reply without a link ends in the catch block instead of the
                        // update dialog.
                        String downloadLink = json.getString("download_link");
                        LicencePlate licencePlate = (LicencePlate) sendLocation.activity;
                        licencePlate.errorLogger.showUpdateDialog(licencePlate, message, downloadLink);
                        return;
                    }
                    // Every other type value goes to the generic status dialog, which receives the
                    // raw type and message.
                    LicencePlate licencePlate = (LicencePlate) sendLocation.activity;
                    licencePlate.errorLogger.showStatusDialog(licencePlate, type, message);
                }
            }
        } catch (JSONException e) {
            LicencePlate licencePlate = (LicencePlate) sendLocation.activity;
            DialogActivity dialogActivity = licencePlate.errorLogger;
            String message = e.getMessage();
            // getClass() is here only for its side effect: a null errorLogger throws
            // NullPointerException before the static toast call.
            dialogActivity.getClass();
            DialogActivity.showDebugToast(licencePlate, message);
        }
    }
    /**
     * The attribute is read through the action bar's themed context, so a theme overlay on the
     * bar, not the activity theme alone, decides which drawable comes back.
     */
    @Override
    public final Drawable getThemeUpIndicator() {
        // Theme attribute holding the up indicator drawable
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(((AppCompatDelegateImpl) this.target).getActionBarThemedContext(), null, new int[]{androidx.appcompat.R.attr.homeAsUpIndicator});
        Drawable drawable = attributes.getDrawable(0);
        // The typed array is recycled only after the drawable has been read; reading it after
        // recycle() is not allowed.
        attributes.recycle();
        return drawable;
    }

    /**
     * Closing a submenu also closes its root menu, passing false for closeAllMenus; the
     * presenter's own callback, when one is set, is then told about the menu that was originally
     * closed.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = ((ActionMenuPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * A status value of 0 or less counts as success. Failures carry a ResolvableApiException only when
     * a PendingIntent is present; onFailure() relies on that to start the resolution.
     */
    @Override
    public final void onResult(Result result) {
        int succeeded = 0;
        Status status = result.getStatus();
        // Example: status code 0 completes the task with a response, while a positive code such as
        // 6 that carries a resolution PendingIntent fails it with ResolvableApiException.
        if (status.getStatusCode() <= 0) {
            succeeded = 1;
        }
        // Exactly one of setResult or setException runs per call; completing the same source a
        // second time would throw, so each dispatcher of this kind serves one result.
        TaskCompletionSource callback = (TaskCompletionSource) this.target;
        if (succeeded != 0) {
            // The cast assumes the Result comes from a location settings check; any other Result
            // type throws ClassCastException before the task completes.
            callback.setResult(new LocationSettingsResponse((LocationSettingsResult) result));
            return;
        }
        PendingIntent pendingIntent = status.getResolution();
        if (pendingIntent != null) {
            callback.setException(new ResolvableApiException(status));
        } else {
            callback.setException(new ApiException(status));
        }
    }

    /**
     * A resource id of 0 clears the description instead of looking up a string.
     * initWindowDecorActionBar() runs before actionBar is read; if actionBar is still null nothing
     * changes.
     */
    @Override
    public final void setActionBarDescription(int contentDescRes) {
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) this.target;
        delegate.initWindowDecorActionBar();
        ActionBarHost actionBar = delegate.actionBar;
        if (actionBar != null) {
            // The cast assumes the action bar wraps a Toolbar through ToolbarWrapper.
            ToolbarWrapper wrapper = (ToolbarWrapper) actionBar.decorToolbar;
            // Example: contentDescRes 0 leaves homeDescription null; any other id is resolved
            // through the toolbar's own context, and updateHomeAccessibility() then runs with the
            // new value.
            wrapper.homeDescription = contentDescRes == 0 ? null : wrapper.toolbar.getContext().getString(contentDescRes);
            wrapper.updateHomeAccessibility();
        }
    }

    /**
     * Forwards to the layout manager, so index counts attached child views, not adapter positions.
     */
    @Override
    public final View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) this.target).getChildAt(index);
    }

    /**
     * Logs a profile installer result under its constant name, then stores the code on the
     * ProfileInstallReceiver held in target.
     */
    @Override
    public final void onResultReceived(int resultCode, Serializable extra) {
        // Codes without a case, such as 0 or 9, keep this empty name and are logged at debug with
        // an empty message.
        String resultCodeName = "";
        switch (resultCode) {
            case 1: {
                resultCodeName = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 2: {
                resultCodeName = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                resultCodeName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                resultCodeName = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                resultCodeName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                resultCodeName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                resultCodeName = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                resultCodeName = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                resultCodeName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                resultCodeName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
        }
        // Codes 6, 7 and 8 log at error level with extra cast to Throwable, so for those codes
        // extra must be a Throwable or null; every other code logs at debug and ignores extra.
        switch (resultCode) {
            case 6:
            case 7:
            case 8:
                Log.e("ProfileInstaller", resultCodeName, (Throwable) extra);
                break;
            default:
                Log.d("ProfileInstaller", resultCodeName);
                break;
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    /**
     * Returns true only after closing the drawer, so the accessibility service learns whether the
     * command did anything.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // getClass() only forces a NullPointerException when target is null.
        drawerLayout.getClass();

        // The view is left alone when it is not an open drawer or its lock mode is 2 (locked open).
        if (!drawerLayout.isDrawerOpen(view) || drawerLayout.getDrawerLockMode(view) == DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            return false;
        }
        drawerLayout.closeDrawer(view);
        return true;
    }

    /**
     * The icon is set only when bit 4 of the display flags is on. A null drawable then falls back
     * to wrapper.defaultNavigationIcon. As in setActionBarDescription(), an id of 0 clears the
     * description.
     */
    @Override
    public final void setActionBarUpIndicator(Drawable drawable, int contentDescRes) {
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) this.target;
        delegate.initWindowDecorActionBar();
        ActionBarHost actionBar = delegate.actionBar;
        if (actionBar != null) {
            ToolbarWrapper wrapper = (ToolbarWrapper) actionBar.decorToolbar;
            // navIcon keeps exactly what the caller passed, even null; only the toolbar may
            // receive the default icon below.
            wrapper.navIcon = drawable;
            // Example: displayOptions 14 (0b1110) & 4 gives 4, so the icon shows; displayOptions
            // 10 (0b1010) & 4 gives 0, so the toolbar's icon is cleared.
            int showHome = wrapper.displayOptions & ActionBar.DISPLAY_HOME_AS_UP;
            Toolbar toolbar = wrapper.toolbar;
            String description = null;
            if (showHome != 0) {
                if (drawable == null) {
                    // Example: passing null with home-as-up on puts defaultNavigationIcon on the
                    // toolbar, while navIcon above stays null.
                    drawable = wrapper.defaultNavigationIcon;
                }
                toolbar.setNavigationIcon(drawable);
            } else {
                // Without home-as-up the toolbar gets no icon even when a drawable was passed;
                // that drawable still stays in navIcon.
                toolbar.setNavigationIcon((Drawable) null);
            }
            ToolbarWrapper current = (ToolbarWrapper) actionBar.decorToolbar;
            if (contentDescRes != 0) {
                description = current.toolbar.getContext().getString(contentDescRes);
            }
            current.homeDescription = description;
            current.updateHomeAccessibility();
        }
    }

    /**
     * Builds one PriorityConfigValue entry per priority. DEFAULT uses 30 000 ms (30 s) and 86 400 000 ms (24 h).
     * HIGHEST uses 1000 ms and 24 h. VERY_LOW uses 24 h for both and carries the DEVICE_IDLE flag.
     */
    @Override
    public final Object get() {
        // target must be the Provider stored by the type 11 constructor; its get() result is the
        // Clock for the config.
        Clock clock = (Clock) ((Provider) this.target).get();
        HashMap hashMap = new HashMap();
        Priority defaultPriority = Priority.DEFAULT;
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        long delta = 30000L;
        long maxAllowedDelay = 86400000L;
        hashMap.put(defaultPriority, new PriorityConfigValue(delta, maxAllowedDelay, defaultFlags));
        Priority highestPriority = Priority.HIGHEST;
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(highestPriority, new PriorityConfigValue(1000L, maxAllowedDelay, highestFlags));
        Priority veryLowPriority = Priority.VERY_LOW;
        if (Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        SchedulerConfig.Flag[] idleFlags = {SchedulerConfig.Flag.DEVICE_IDLE};
        // The idle flag set is wrapped unmodifiable, so the VERY_LOW entry's flags cannot be
        // changed through that set later.
        Set idleSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlags)));
        if (idleSet == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(veryLowPriority, new PriorityConfigValue(maxAllowedDelay, maxAllowedDelay, idleSet));
        // A Provider that returns null fails here with NullPointerException, after the map is
        // built but before any config object exists.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Every Priority constant needs an entry. A new priority constant without a matching put makes
        // this throw.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        // The config is built from the clock and the map filled above, holding one entry per
        // priority.
        return new UploadSchedulerConfig(clock, hashMap);
    }

    /**
     * Returns false for the presenter's own root menu. Any other menu is treated as a
     * SubMenuBuilder and passed to the presenter's callback; with no callback set the answer is
     * false.
     */
    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        ActionMenuPresenter presenter = (ActionMenuPresenter) this.target;
        MenuBuilder current = presenter.menu;
        if (menu == current) {
            return false;
        }
        ((SubMenuBuilder) menu).getItem().getClass();
        presenter.getClass();
        MenuPresenter.Callback listener = presenter.callback;
        return listener != null && listener.onOpenSubMenu(menu);
    }

    /**
     * Diagnostic hook that only logs; target is not touched.
     */
    @Override
    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Fragment activity-result callback. launchedFragments is read as a queue: pollFirst() takes
     * and removes the oldest pending launch record, so each result is paired with the earliest
     * launch still waiting.
     */
    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        FragmentManager manager = (FragmentManager) this.target;
        LaunchedFragmentRecord launched = (LaunchedFragmentRecord) manager.launchedFragments.pollFirst();
        // An empty queue means no launch is pending; the result is logged and dropped, and no
        // fragment sees it.
        if (launched == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("No Activities were started for result for ");
            sb.append(this);
            Log.w("FragmentManager", sb.toString());
            return;
        }
        FragmentRegistry store = manager.fragmentStore;
        String who = launched.who;
        // The record keeps the fragment's who id, not the Fragment itself; when the registry gives
        // null for that id, the record is already consumed and the result is dropped after a
        // warning.
        Fragment fragment = store.findByWho(who);
        if (fragment == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Activity result delivered for unknown Fragment ");
            sb.append(who);
            Log.w("FragmentManager", sb.toString());
            return;
        }
        // requestCode comes from the launch record; resultCode and data come from the
        // ActivityResult.
        fragment.onActivityResult(launched.requestCode, result.getResultCode(), result.getData());
    }

    /**
     * Bottom limit of the area children may use: height minus bottom padding, e.g. 800 - 16 = 784.
     */
    @Override
    public final int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    /**
     * Same themed context getThemeUpIndicator() reads its attribute from.
     */
    @Override
    public final Context getActionBarThemedContext() {
        return ((AppCompatDelegateImpl) this.target).getActionBarThemedContext();
    }

    /**
     * The top limit is just the top padding; with 16 px at both ends of an 800 px list, children
     * fit between 16 and 784.
     */
    @Override
    public final int getParentStart() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingTop();
    }

    /**
     * Adds the bottom decoration and bottomMargin to getBottom(). Example: 100 + 4 + 8 = 112.
     */
    @Override
    public final int getChildEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return view.getBottom() + layoutManager.getBottomDecorationHeight(view) + params.bottomMargin;
    }

    /**
     * Type 7 expects a LicencePlate target; every other type expects a MainActivity. Only a
     * ResolvableApiException carrying a PendingIntent starts a resolution, with request code 1; all other
     * exceptions are ignored.
     */
    @Override
    public final void onFailure(Exception exc) {
        switch (this.type) {
            case 7: {
                LicencePlate licencePlate = (LicencePlate) this.target;
                if (exc instanceof ResolvableApiException) {
                    try {
                        PendingIntent pendingIntent = ((ResolvableApiException) exc).getResolution();
                        if (pendingIntent != null) {
                            // The trailing zeros are flagsMask, flagsValues and extraFlags; the
                            // outcome of the resolution comes back to the activity's
                            // onActivityResult under request code 1.
                            licencePlate.startIntentSenderForResult(pendingIntent.getIntentSender(), 1, null, 0, 0, 0);
                        }
                    } catch (IntentSender.SendIntentException e) {
                        DialogActivity dialogActivity = licencePlate.errorLogger;
                        String message = e.getMessage();
                        dialogActivity.getClass();
                        DialogActivity.showDebugToast(licencePlate, message);
                    }
                }
                return;
            }
            default: {
                // Same flow as type 7, but the activity that starts the resolution and shows the
                // toast is a MainActivity.
                MainActivity mainActivity = (MainActivity) this.target;
                if (exc instanceof ResolvableApiException) {
                    try {
                        PendingIntent pendingIntent = ((ResolvableApiException) exc).getResolution();
                        if (pendingIntent != null) {
                            mainActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1, null, 0, 0, 0);
                        }
                    } catch (IntentSender.SendIntentException e) {
                        DialogActivity dialogActivity = mainActivity.errorLogger;
                        String message = e.getMessage();
                        dialogActivity.getClass();
                        DialogActivity.showDebugToast(mainActivity, message);
                    }
                }
                return;
            }
        }
    }

    /**
     * Mirror of getChildEnd(): subtracts the top decoration and topMargin from getTop(). Example: 100 - 4 - 8 = 88.
     */
    @Override
    public final int getChildStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return view.getTop() - layoutManager.getTopDecorationHeight(view) - params.topMargin;
    }

    /**
     * A null preInfo or an unchanged position queues the holder as an addition at alpha 0. A change
     * is animated as a move; the animations run only when one was scheduled.
     */
    public final void processAppeared(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        RecyclerViewAccess.animateAppearance(recyclerView, holder, preInfo, postInfo);
    }

    /**
     * Volley error callback. target must be a ScreenRequestTask whose activity is an
     * ActiveContract; that activity's environment string decides between a generic message and
     * AppUtils.showError.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // Every error is logged at debug first, whatever the environment.
        Log.d("Error.Response", error.toString());
        // Timeout, no-connection and network errors show nothing outside "debug". Other errors
        // show a fixed user-facing toast outside "debug". In "debug" every error goes to
        // AppUtils.showError.
        if (!(error instanceof TimeoutError) && !(error instanceof NoConnectionError) &&
                !(error instanceof NetworkError)) {
            // environment is compared by calling equals on the field itself, so a null environment
            // throws NullPointerException here.
            if (!((ActiveContract) ((ScreenRequestTask) this.target).activity).environment.equals("debug"))
                Toast.makeText(((ActiveContract) ((ScreenRequestTask) this.target).activity).getApplicationContext(),
                        "Por el momento no podemos procesar tu solicitud",
                        Toast.LENGTH_SHORT).show();
            else AppUtils.showError(error,
                        ((ActiveContract) ((ScreenRequestTask) this.target).activity).getApplicationContext(), 0);
        } else if (((ActiveContract) ((ScreenRequestTask) this.target)
                .activity).environment.equals("debug"))
            AppUtils.showError(error,
                    ((ActiveContract) ((ScreenRequestTask) this.target).activity).getApplicationContext(), 0);
    }

    /**
     * Takes the holder out of the scrap and animates it away from preInfo; a null postInfo falls
     * back to the view's current position.
     */
    public final void processDisappeared(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        RecyclerViewAccess.animateDisappearance(recyclerView, holder, preInfo, postInfo);
    }

    /**
     * Uses the same bit 4 test as setActionBarUpIndicator(), so both agree on whether the navigation icon shows.
     */
    @Override
    public final boolean isNavigationVisible() {
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) this.target;
        delegate.initWindowDecorActionBar();
        ActionBarHost actionBar = delegate.actionBar;
        // A null actionBar reports false, so the navigation icon counts as hidden when the window
        // has no action bar.
        return actionBar != null && (((ToolbarWrapper) actionBar.decorToolbar).displayOptions & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /**
     * Type 21 expects a RegistrationCall target. Type 22 and the default expect an ArgumentsCall
     * and behave the same. request.resultForwarder is set before the transaction is sent.
     */
    @Override
    public final void accept(Object remoteClient, Object taskSource) {
        int kind = this.type;
        RemoteClient client = (RemoteClient) remoteClient;
        TaskCompletionSource completion = (TaskCompletionSource) taskSource;
        switch (kind) {
            case 21: {
                remote.RegistrationCall request = (remote.RegistrationCall) this.target;
                // getClass() makes a null target fail with NullPointerException before anything is
                // sent.
                request.getClass();
                request.resultForwarder = new delegates.ResultForwarder(request, completion);
                boolean legacy = request.legacy;
                remote.RemoteListener listener = request.listener;
                requests.RequestInfo info = request.info;
                // The legacy flag selects transaction 11 with three separate strings, or 111 with
                // a single RequestInfo. Write order must match what the service reads.
                if (legacy) {
                    remote.OneWayServiceProxy service = (remote.OneWayServiceProxy) ((remote.RemoteClientImpl) client).getService();
                    String first = info.first;
                    // The token is taken from request.arguments.info, not from request.info, while
                    // first and second come from request.info.
                    String token = request.arguments.info.getToken();
                    Parcel parcel = service.obtainData();
                    parcel.writeString(first);
                    parcel.writeString(info.second);
                    parcel.writeString(token);
                    // The listener binder is written last in both layouts, after the strings or
                    // the parcelable.
                    ParcelUtils.writeStrongInterface(parcel, listener);
                    service.transactOneway(parcel, 11);
                } else {
                    remote.OneWayServiceProxy service = (remote.OneWayServiceProxy) ((remote.RemoteClientImpl) client).getService();
                    String first = info.first;
                    String token = request.arguments.info.getToken();
                    String second = info.second;
                    // Packs the same three values the legacy path writes one by one, in the order
                    // first, second, token.
                    requests.RequestInfo arguments = new requests.RequestInfo(first, second, token);
                    Parcel parcel = service.obtainData();
                    ParcelUtils.writeParcelable(parcel, arguments);
                    ParcelUtils.writeStrongInterface(parcel, listener);
                    service.transactOneway(parcel, 111);
                }
                return;
            }
            case 22: {
                remote.ArgumentsCall request = (remote.ArgumentsCall) this.target;
                request.getClass();
                request.resultForwarder = new delegates.ResultForwarder(request, completion);
                boolean legacy = request.legacy;
                remote.RemoteListener listener = request.listener;
                requests.InfoRequest arguments = request.arguments;
                // The legacy path sends only arguments.info under code 29; otherwise the whole
                // arguments object goes under 129.
                if (legacy) {
                    remote.OneWayServiceProxy service = (remote.OneWayServiceProxy) ((remote.RemoteClientImpl) client).getService();
                    requests.RequestInfo info = arguments.info;
                    Parcel parcel = service.obtainData();
                    ParcelUtils.writeParcelable(parcel, info);
                    ParcelUtils.writeStrongInterface(parcel, listener);
                    service.transactOneway(parcel, 29);
                } else {
                    remote.OneWayServiceProxy service = (remote.OneWayServiceProxy) ((remote.RemoteClientImpl) client).getService();
                    Parcel parcel = service.obtainData();
                    ParcelUtils.writeParcelable(parcel, arguments);
                    ParcelUtils.writeStrongInterface(parcel, listener);
                    service.transactOneway(parcel, 129);
                }
                return;
            }
            default: {
                remote.ArgumentsCall request = (remote.ArgumentsCall) this.target;
                request.getClass();
                request.resultForwarder = new delegates.ResultForwarder(request, completion);
                boolean legacy = request.legacy;
                remote.RemoteListener listener = request.listener;
                requests.InfoRequest arguments = request.arguments;
                if (legacy) {
                    remote.OneWayServiceProxy service = (remote.OneWayServiceProxy) ((remote.RemoteClientImpl) client).getService();
                    requests.RequestInfo info = arguments.info;
                    Parcel parcel = service.obtainData();
                    ParcelUtils.writeParcelable(parcel, info);
                    ParcelUtils.writeStrongInterface(parcel, listener);
                    service.transactOneway(parcel, 29);
                } else {
                    remote.OneWayServiceProxy service = (remote.OneWayServiceProxy) ((remote.RemoteClientImpl) client).getService();
                    Parcel parcel = service.obtainData();
                    ParcelUtils.writeParcelable(parcel, arguments);
                    ParcelUtils.writeStrongInterface(parcel, listener);
                    service.transactOneway(parcel, 129);
                }
                return;
            }
        }
    }

    /**
     * Stores target as given with no check, so the caller must pair the type with an object of the
     * class that the role it uses casts to.
     */
    public CallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Reads the notification fields of an FCM message through NotificationParams; the body text
     * becomes target and type is 4.
     */
    public CallbackDispatcher(NotificationParams params) {
        this.type = 4;
        params.getString("gcm.n.title");
        params.getLocalizationResourceForKey("gcm.n.title");
        Object[] titleArgs = params.getLocalizationArgsForKey("gcm.n.title");
        if (titleArgs != null) {
            String[] titleStrings = new String[titleArgs.length];
            for (int i = 0; i < titleArgs.length; i++) {
                titleStrings[i] = String.valueOf(titleArgs[i]);
            }
        }
        this.target = params.getString("gcm.n.body");
        params.getLocalizationResourceForKey("gcm.n.body");
        Object[] bodyArgs = params.getLocalizationArgsForKey("gcm.n.body");
        if (bodyArgs != null) {
            String[] bodyStrings = new String[bodyArgs.length];
            for (int i = 0; i < bodyArgs.length; i++) {
                bodyStrings[i] = String.valueOf(bodyArgs[i]);
            }
        }
        params.getString("gcm.n.icon");
        // gcm.n.sound2 takes precedence; gcm.n.sound is read only when sound2 is empty or absent.
        if (TextUtils.isEmpty(params.getString("gcm.n.sound2"))) {
            params.getString("gcm.n.sound");
        }
        params.getString("gcm.n.tag");
        params.getString("gcm.n.color");
        params.getString("gcm.n.click_action");
        params.getString("gcm.n.android_channel_id");
        String link = params.getString("gcm.n.link_android");
        // gcm.n.link_android takes precedence over gcm.n.link, and Uri.parse runs only when one of
        // them is non-empty.
        if (TextUtils.isEmpty(link)) {
            link = params.getString("gcm.n.link");
        }
        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link);
        }
        params.getString("gcm.n.image");
        params.getString("gcm.n.ticker");
        params.getInteger("gcm.n.notification_priority");
        params.getInteger("gcm.n.visibility");
        params.getInteger("gcm.n.notification_count");
        params.getBoolean("gcm.n.sticky");
        params.getBoolean("gcm.n.local_only");
        params.getBoolean("gcm.n.default_sound");
        params.getBoolean("gcm.n.default_vibrate_timings");
        params.getBoolean("gcm.n.default_light_settings");
        params.getLong("gcm.n.event_time");
        params.getJSONArray("gcm.n.light_settings");
        params.getVibrateTimings();
    }

    public CallbackDispatcher(View view) {
        InsetsControl controller;
        this.type = 3;
        // From API 30 an ImeInsetsController bound to the view is used; older releases get
        // InsetsControl. Both keep type 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ImeInsetsController insetsController = new ImeInsetsController(3, view);
            controller = insetsController;
            insetsController.view = view;
        } else {
            controller = new InsetsControl(3, view);
        }
        this.target = controller;
    }

    /**
     * Variant for a caller that already holds a WindowInsetsController: the ImeInsetsController
     * gets no view, only that controller, and type stays 3 as in the View constructor.
     */
    public CallbackDispatcher(WindowInsetsController windowInsetsController) {
        this.type = 3;
        ImeInsetsController insetsController = new ImeInsetsController(3, null);
        insetsController.insetsController = windowInsetsController;
        this.target = insetsController;
    }

    /**
     * Stores the listener holder as target under type 18.
     */
    public CallbackDispatcher(ListenerHolder target, ListenerHolder.ListenerKey key) {
        this.type = 18;
        this.target = target;
    }
}
