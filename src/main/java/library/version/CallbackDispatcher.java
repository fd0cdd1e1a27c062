package library.version;

import A1.s_2;

import F1.f;

import J1.i_2;

import K0.h_2;
import K0.l_2;
import K0.m_2;
import K0.o_2;
import K0.p_2;

import L.v_2;

import L2.A_2;

import P0.d_2;

import util.PermissionUtil;

import app.dialogs.DialogActivity;

import app.driver.ui.LocationSendTask;
import app.driver.ui.SendLocationTask;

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

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.H_2;
import androidx.fragment.app.q_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;

import e.B_2;
import e.L_2;

import i.E_2;
import i.x_2;

import j.W0;
import j.k_2;

import j1.e_2;
import j1.n_2;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import l0.D_2;
import l0.V_2;
import l0.e0_2;

import org.json.JSONException;
import org.json.JSONObject;

import p2.j_2;

import pelnevio.driver.ActiveContract;
import pelnevio.driver.LicencePlate;
import pelnevio.driver.MainActivity;

/**
 * One class serves many callback interfaces. Each method casts target to the type it needs, so a
 * dispatcher must only be handed to callers whose methods match its target, or a
 * ClassCastException follows. Where one method covers several cases, type picks the branch.
 */
public final class CallbackDispatcher implements e_2, Q1.a_2, l_2, J1.e_2, m_2, v_2, x3.a_2, androidx.activity.result.b_2, e.a_2, x_2, j0.e_2, e0_2, n_2 {
    
    public static volatile CallbackDispatcher instance;
    public final int type;
    public Object target;

    /**
     * Type 1 leaves target null. Type 11 uses b1.a_2.a. Every other type gets an empty HashSet,
     * which is the shape LibraryVersionList.describe expects.
     */
    public CallbackDispatcher(int type) {
        this.type = type;
        switch (type) {
            case 1:
                break;
            case 11:
                this.target = b1.a_2.a;
                break;
            default:
                this.target = new HashSet();
                break;
        }
    }

    /**
     * Handles the server reply. A missing "type" or "message" key, or text that is not JSON, ends
     * in the catch and only shows a debug toast.
     */
    @Override
    public final void D(String s) {
        LocationSendTask sendLocation = (LocationSendTask) this.target;
        Log.e("Response", s);
        try {
            JSONObject json = new JSONObject(s);
            String type = json.getString("type");
            String status = json.getString("message");
            // On "success" the subtitle is hidden, the message shown and the input dialog closed.
            // "incorrect" only reveals the subtitle.
            if (type.equals("success")) {
                LicencePlate licencePlate = (LicencePlate) sendLocation.activity;
                licencePlate.dialogSubtitle.setVisibility(View.GONE);
                // Alert dialog theme resource
                new AlertDialog.Builder(licencePlate, 2132017517)
                        .setMessage(status)
                        .setPositiveButton("OK", null)
                        .show();
                licencePlate.inputDialog.cancel();
            } else {
                if (type.equals("incorrect")) {
                    ((LicencePlate) sendLocation.activity).dialogSubtitle.setVisibility(View.VISIBLE);
                } else {
                    // "update_version" also requires "download_link". Any other type falls through
                    // to the generic status dialog.
                    if (type.equals("update_version")) {
                        String download_link = json.getString("download_link");
                        LicencePlate licencePlate = (LicencePlate) sendLocation.activity;
                        licencePlate.errorLogger.showUpdateDialog(licencePlate, status, download_link);
                        return;
                    }
                    LicencePlate licencePlate = (LicencePlate) sendLocation.activity;
                    licencePlate.errorLogger.showStatusDialog(licencePlate, type, status);
                }
            }
        } catch (JSONException e) {
            LicencePlate licencePlate = (LicencePlate) sendLocation.activity;
            DialogActivity dialogActivity = licencePlate.errorLogger;
            String message = e.getMessage();
            dialogActivity.getClass();
            DialogActivity.showDebugToast(licencePlate, message);
        }
    }
    @Override
    public final Drawable E() {
        // Theme attribute holding the up indicator drawable
        C3.b_2 attributes = C3.b_2.F(((B_2) this.target).x(), null, new int[]{2130969215});
        Drawable drawable = attributes.s(0);
        attributes.K();
        return drawable;
    }

    @Override
    public final void a(i.m_2 menu, boolean z) {
        if (menu instanceof E_2) {
            ((E_2) menu).z.k().c(false);
        }
        x_2 callback = ((k_2) this.target).j;
        if (callback != null) {
            callback.a(menu, z);
        }
    }

    /**
     * A status value of 0 or less counts as success. Failures carry a resolvable i1.m_2 only when
     * a PendingIntent is present; o() relies on that to start the resolution.
     */
    @Override
    public final void b(l1.a_2 result) {
        int i = 0;
        Status status = ((f) result).b;
        if (status.b <= 0) {
            i = 1;
        }
        i_2 callback = (i_2) this.target;
        if (i != 0) {
            callback.b(new F1.e_2());
            return;
        }
        PendingIntent pendingIntent = status.d;
        if (pendingIntent != null) {
            callback.a(new i1.m_2(status));
        } else {
            callback.a(new i1.f(status));
        }
    }

    /**
     * A resource id of 0 clears the description instead of looking up a string. A() runs before t
     * is read; if t is still null nothing changes.
     */
    @Override
    public final void c(int i) {
        B_2 delegate = (B_2) this.target;
        delegate.A();
        L_2 actionBar = delegate.t;
        if (actionBar != null) {
            W0 wrapper = (W0) actionBar.k;
            wrapper.j = i == 0 ? null : wrapper.a.getContext().getString(i);
            wrapper.b();
        }
    }

    @Override
    public final View d(int i) {
        return ((D_2) this.target).u(i);
    }

    /**
     * Codes 9 and any unlisted code leave the name empty but are still logged and forwarded.
     */
    @Override
    public final void e(int resultCode, Serializable extra) {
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
        // For codes 6 to 8, extra is cast to Throwable, so callers must pass a Throwable or null
        // there. The result code is forwarded whatever the level.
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

    @Override
    public final boolean f(View view) {
        DrawerLayout d = (DrawerLayout) this.target;
        d.getClass();

        // The view is left alone when DrawerLayout.m rejects it or h(view) returns 2.
        if (!DrawerLayout.m(view) || d.h(view) == 2) {
            return false;
        }
        d.b(view);
        return true;
    }

    /**
     * The icon is set only when bit 4 of the display flags is on. A null drawable then falls back
     * to wrapper.o. As in c(), an id of 0 clears the description.
     */
    @Override
    public final void g(Drawable drawable, int i) {
        B_2 delegate = (B_2) this.target;
        delegate.A();
        L_2 actionBar = delegate.t;
        if (actionBar != null) {
            W0 wrapper = (W0) actionBar.k;
            wrapper.f = drawable;
            int showHome = wrapper.b & 4;
            Toolbar toolbar = wrapper.a;
            String description = null;
            if (showHome != 0) {
                if (drawable == null) {
                    drawable = wrapper.o;
                }
                toolbar.setNavigationIcon(drawable);
            } else {
                toolbar.setNavigationIcon((Drawable) null);
            }
            W0 current = (W0) actionBar.k;
            if (i != 0) {
                description = current.a.getContext().getString(i);
            }
            current.j = description;
            current.b();
        }
    }

    /**
     * Builds one Y0.c entry per priority. DEFAULT uses 30 000 ms (30 s) and 86 400 000 ms (24 h).
     * HIGHEST uses 1000 ms and 24 h. VERY_LOW uses 24 h for both and carries the DEVICE_IDLE flag.
     */
    @Override
    public final Object get() {
        b1.b_2 clock = (b1.b_2) ((x3.a_2) this.target).get();
        HashMap hashMap = new HashMap();
        d_2 defaultPriority = d_2.DEFAULT;
        Set emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        long delta = 30000L;
        long maxAllowedDelay = 86400000L;
        hashMap.put(defaultPriority, new Y0.c(delta, maxAllowedDelay, emptySet));
        d_2 highestPriority = d_2.HIGHEST;
        Set emptySet2 = Collections.emptySet();
        if (emptySet2 == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(highestPriority, new Y0.c(1000L, maxAllowedDelay, emptySet2));
        d_2 veryLowPriority = d_2.VERY_LOW;
        if ((Set) Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        Y0.e_2[] idleFlags = {Y0.e_2.DEVICE_IDLE};
        Set idleSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlags)));
        if (idleSet == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(veryLowPriority, new Y0.c(maxAllowedDelay, maxAllowedDelay, idleSet));
        // A null clock is rejected only after the map is built.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Every d_2 constant needs an entry. A new priority constant without a matching put makes
        // this throw.
        if (hashMap.keySet().size() < d_2.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        return new Y0.b_2(clock, hashMap);
    }

    /**
     * Returns false for the presenter's own menu h. Other menus are forwarded, and the result is
     * false when no listener is set.
     */
    @Override
    public final boolean h(i.m_2 menu) {
        k_2 presenter = (k_2) this.target;
        i.m_2 current = presenter.h;
        if (menu == current) {
            return false;
        }
        ((E_2) menu).A_3.getClass();
        presenter.getClass();
        x_2 listener = presenter.j;
        return listener != null && listener.h(menu);
    }

    @Override
    public final void i() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Results are matched first in, first out against the queue of launched requests. An empty
     * queue or an unknown fragment key only logs a warning, and the result is dropped.
     */
    @Override
    public final void j(Object obj) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        H_2 manager = (H_2) this.target;
        androidx.fragment.app.E_2 launched = (androidx.fragment.app.E_2) manager.C.pollFirst();
        if (launched == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("No Activities were started for result for ");
            sb.append(this);
            Log.w("FragmentManager", sb.toString());
            return;
        }
        A_2 store = manager.c_2;
        String str = launched.b;
        q_2 fragment = store.h(str);
        if (fragment == null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Activity result delivered for unknown Fragment ");
            sb2.append(str);
            Log.w("FragmentManager", sb2.toString());
            return;
        }
        fragment.v(launched.c, result.b, result.c);
    }

    @Override
    public final int k() {
        D_2 layoutManager = (D_2) this.target;
        return layoutManager.o - layoutManager.D();
    }

    @Override
    public final Context l() {
        return ((B_2) this.target).x();
    }

    @Override
    public final int m() {
        return ((D_2) this.target).G();
    }

    /**
     * Adds b.bottom and bottomMargin to getBottom(). Example: 100 + 4 + 8 = 112.
     */
    @Override
    public final int n(View view) {
        l0.E_2 params = (l0.E_2) view.getLayoutParams();
        ((D_2) this.target).getClass();
        return view.getBottom() + ((l0.E_2) view.getLayoutParams()).b.bottom + params.bottomMargin;
    }

    /**
     * Type 7 expects a LicencePlate target; every other type expects a MainActivity. Only an
     * i1.m_2 carrying a PendingIntent starts a resolution, with request code 1; all other
     * exceptions are ignored.
     */
    @Override
    public final void o(Exception exc) {
        switch (this.type) {
            case 7: {
                LicencePlate licencePlate = (LicencePlate) this.target;
                if (exc instanceof i1.m_2) {
                    try {
                        PendingIntent pendingIntent = ((i1.m_2) exc).b.d;
                        if (pendingIntent != null) {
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
                MainActivity mainActivity = (MainActivity) this.target;
                if (exc instanceof i1.m_2) {
                    try {
                        PendingIntent pendingIntent2 = ((i1.m_2) exc).b.d;
                        if (pendingIntent2 != null) {
                            mainActivity.startIntentSenderForResult(pendingIntent2.getIntentSender(), 1, null, 0, 0, 0);
                        }
                    } catch (IntentSender.SendIntentException e2) {
                        DialogActivity dialogActivity2 = mainActivity.errorLogger;
                        String message2 = e2.getMessage();
                        dialogActivity2.getClass();
                        DialogActivity.showDebugToast(mainActivity, message2);
                    }
                }
                return;
            }
        }
    }

    /**
     * Mirror of n(): subtracts b.top and topMargin from getTop(). Example: 100 - 4 - 8 = 88.
     */
    @Override
    public final int p(View view) {
        l0.E_2 params = (l0.E_2) view.getLayoutParams();
        ((D_2) this.target).getClass();
        return view.getTop() - ((l0.E_2) view.getLayoutParams()).b.top - params.topMargin;
    }

    /**
     * A null preInfo or an unchanged position queues the holder on animator.i at alpha 0. A change
     * is handed to animator.h, and U() runs only when an animation was scheduled.
     */
    public final void q(V_2 holder, K.q_2 preInfo, K.q_2 postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        recyclerView.getClass();
        holder.o(false);
        l0.i_2 animator = (l0.i_2) recyclerView.O;
        boolean animate;
        scheduled: {
            if (preInfo != null) {
                animator.getClass();
                int oldLeft = preInfo.b;
                int newLeft = postInfo.b;
                if (oldLeft != newLeft || preInfo.c != postInfo.c) {
                    animate = animator.h(holder, oldLeft, preInfo.c, newLeft, postInfo.c);
                    break scheduled;
                }
            }
            animator.m(holder);
            holder.a.setAlpha(0.0f);
            animator.i.add(holder);
            animate = true;
        }
        if (animate) {
            recyclerView.U();
        }
    }

    @Override
    public final void r(p_2 error) {
        Log.d("Error.Response", error.toString());
        // Errors of type o_2, K0.i_2 or h_2 show nothing outside "debug". Other errors show a
        // fixed user-facing toast outside "debug". In "debug" every error goes to
        // PermissionUtil.n.
        if (!(error instanceof o_2) && !(error instanceof K0.i_2) &&
                !(error instanceof h_2)) {
            if (!((ActiveContract) ((SendLocationTask) this.target).activity).environment.equals("debug"))
                Toast.makeText(((ActiveContract) ((SendLocationTask) this.target).activity).getApplicationContext(),
                        "Por el momento no podemos procesar tu solicitud",
                        Toast.LENGTH_SHORT).show();
            else PermissionUtil.n(error,
                        ((ActiveContract) ((SendLocationTask) this.target).activity).getApplicationContext(), 0);
        } else if (((ActiveContract) ((SendLocationTask) this.target)
                .activity).environment.equals("debug"))
            PermissionUtil.n(error,
                    ((ActiveContract) ((SendLocationTask) this.target).activity).getApplicationContext(), 0);
    }

    /**
     * A null postInfo falls back to the view's current position. The view is laid out at its new
     * place before animating from the old one. When holder.i() is true or nothing moved, it is
     * queued on animator.h instead.
     */
    public final void s(V_2 holder, K.q_2 preInfo, K.q_2 postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        recyclerView.h.l(holder);
        recyclerView.f(holder);
        holder.o(false);
        l0.i_2 animator = (l0.i_2) recyclerView.O;
        animator.getClass();
        int oldLeft = preInfo.b;
        int oldTop = preInfo.c;
        View view = holder.a;
        int left = postInfo == null ? view.getLeft() : postInfo.b;
        int top = postInfo == null ? view.getTop() : postInfo.c;
        boolean animate = true;
        if (!holder.i() && (oldLeft != left || oldTop != top)) {
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            animate = animator.h(holder, oldLeft, oldTop, left, top);
        } else {
            animator.m(holder);
            animator.h.add(holder);
        }
        if (animate) {
            recyclerView.U();
        }
    }

    /**
     * Uses the same bit 4 test as g(), so both agree on whether the navigation icon shows.
     */
    @Override
    public final boolean t() {
        B_2 delegate = (B_2) this.target;
        delegate.A();
        L_2 actionBar = delegate.t;
        return actionBar != null && (((W0) actionBar.k).b & 4) != 0;
    }

    /**
     * Type 21 expects a p2.d_2 target. Type 22 and the default expect p2.f and behave the same.
     * request.g is set before the transaction is sent.
     */
    @Override
    public final void z(Object obj, Object obj2) {
        int kind = this.type;
        j_2 client = (j_2) obj;
        i_2 completion = (i_2) obj2;
        switch (kind) {
            case 21: {
                p2.d_2 request = (p2.d_2) this.target;
                request.getClass();
                request.g = new k3.b_2(request, completion);
                boolean legacy = request.l;
                p2.p_2 listener = request.b;
                o2.b_2 info = request.p;
                // The legacy flag selects transaction 11 with three separate strings, or 111 with
                // a single A1.p_2. Write order must match what the service reads.
                if (legacy) {
                    p2.l_2 service = (p2.l_2) ((p2.i_2) client).v();
                    String first = info.b;
                    String token = request.d.b.d();
                    Parcel parcel = service.b();
                    parcel.writeString(first);
                    parcel.writeString(info.c);
                    parcel.writeString(token);
                    s_2.b(parcel, listener);
                    service.d(parcel, 11);
                } else {
                    p2.l_2 service = (p2.l_2) ((p2.i_2) client).v();
                    String first = info.b;
                    String token = request.d.b.d();
                    String second = info.c;
                    A1.p_2 arguments = new A1.p_2(first, second, token);
                    Parcel parcel = service.b();
                    s_2.c(parcel, arguments);
                    s_2.b(parcel, listener);
                    service.d(parcel, 111);
                }
                return;
            }
            case 22: {
                p2.f request = (p2.f) this.target;
                request.getClass();
                request.g = new k3.b_2(request, completion);
                boolean legacy = request.l;
                p2.p_2 listener = request.b;
                A1.v_2 arguments = request.p;
                // The legacy path sends only arguments.b under code 29; otherwise the whole
                // arguments object goes under 129.
                if (legacy) {
                    p2.l_2 service = (p2.l_2) ((p2.i_2) client).v();
                    o2.b_2 info = arguments.b;
                    Parcel parcel = service.b();
                    s_2.c(parcel, info);
                    s_2.b(parcel, listener);
                    service.d(parcel, 29);
                } else {
                    p2.l_2 service = (p2.l_2) ((p2.i_2) client).v();
                    Parcel parcel = service.b();
                    s_2.c(parcel, arguments);
                    s_2.b(parcel, listener);
                    service.d(parcel, 129);
                }
                return;
            }
            default: {
                p2.f request = (p2.f) this.target;
                request.getClass();
                request.g = new k3.b_2(request, completion);
                boolean legacy = request.l;
                p2.p_2 listener = request.b;
                A1.v_2 arguments = request.p;
                if (legacy) {
                    p2.l_2 service = (p2.l_2) ((p2.i_2) client).v();
                    o2.b_2 info = arguments.b;
                    Parcel parcel = service.b();
                    s_2.c(parcel, info);
                    s_2.b(parcel, listener);
                    service.d(parcel, 29);
                } else {
                    p2.l_2 service = (p2.l_2) ((p2.i_2) client).v();
                    Parcel parcel = service.b();
                    s_2.c(parcel, arguments);
                    s_2.b(parcel, listener);
                    service.d(parcel, 129);
                }
                return;
            }
        }
    }

    public CallbackDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Only the body value is kept, in target. gcm.n.sound is read only when gcm.n.sound2 is empty,
     * and gcm.n.link only when gcm.n.link_android is empty.
     */
    public CallbackDispatcher(F0.c params) {
        this.type = 4;
        params.u("gcm.n.title");
        params.q("gcm.n.title");
        Object[] titleArgs = params.l("gcm.n.title");
        if (titleArgs != null) {
            String[] titleStrings = new String[titleArgs.length];
            for (int i = 0; i < titleArgs.length; i++) {
                titleStrings[i] = String.valueOf(titleArgs[i]);
            }
        }
        this.target = params.u("gcm.n.body");
        params.q("gcm.n.body");
        Object[] bodyArgs = params.l("gcm.n.body");
        if (bodyArgs != null) {
            String[] bodyStrings = new String[bodyArgs.length];
            for (int i2 = 0; i2 < bodyArgs.length; i2++) {
                bodyStrings[i2] = String.valueOf(bodyArgs[i2]);
            }
        }
        params.u("gcm.n.icon");
        if (TextUtils.isEmpty(params.u("gcm.n.sound2"))) {
            params.u("gcm.n.sound");
        }
        params.u("gcm.n.tag");
        params.u("gcm.n.color");
        params.u("gcm.n.click_action");
        params.u("gcm.n.android_channel_id");
        String link = params.u("gcm.n.link_android");
        if (TextUtils.isEmpty(link)) {
            link = params.u("gcm.n.link");
        }
        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link);
        }
        params.u("gcm.n.image");
        params.u("gcm.n.ticker");
        params.g("gcm.n.notification_priority");
        params.g("gcm.n.visibility");
        params.g("gcm.n.notification_count");
        params.f("gcm.n.sticky");
        params.f("gcm.n.local_only");
        params.f("gcm.n.default_sound");
        params.f("gcm.n.default_vibrate_timings");
        params.f("gcm.n.default_light_settings");
        params.s();
        params.i();
        params.v();
    }

    public CallbackDispatcher(View view) {
        F0.c controller;
        this.type = 3;
        // From API 30 a K.x_2 bound to the view is used; older releases get F0.c. Both keep type
        // 3.
        if (Build.VERSION.SDK_INT >= 30) {
            K.x_2 insetsController = new K.x_2(3, view);
            controller = insetsController;
            insetsController.h = view;
        } else {
            controller = new F0.c(3, view);
        }
        this.target = controller;
    }

    /**
     * No view is given here, so only the controller field is set.
     */
    public CallbackDispatcher(WindowInsetsController windowInsetsController) {
        this.type = 3;
        K.x_2 insetsController = new K.x_2(3, null);
        insetsController.i = windowInsetsController;
        this.target = insetsController;
    }

    public CallbackDispatcher(g1.n_2 target, j1.j_2 key) {
        this.type = 18;
        this.target = target;
    }
}
