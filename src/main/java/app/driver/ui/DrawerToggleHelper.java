package app.driver.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import pelnevio.driver.LicencePlate;

/**
 * Keeps the action bar toggle icon and its description text in step with the start drawer.
 */
public final class DrawerToggleHelper implements V.c {
    public final int closeDescription;
    public final e.a_2 actionBar;
    public final DrawerLayout drawerLayout;
    public boolean syncEnabled;
    public boolean warned;
    public final int openDescription;
    public final g.a_2 arrowDrawable;
    public final LicencePlate plate;

    public DrawerToggleHelper(LicencePlate plate, Activity activity, DrawerLayout drawerLayout) {
        this.plate = plate;

        this.syncEnabled = true;
        warned = false;
        this.actionBar = activity instanceof e.b_2
                ? new N2.c(14, (e.B_2) ((e.l_2) activity).u())
                : new f1.h_2(12, activity);
        this.drawerLayout = drawerLayout;
        this.openDescription = 2131951724;
        this.closeDescription = 2131951723;
        this.arrowDrawable = new g.a_2(this.actionBar.l());

        this.actionBar.E();
    }

    public void setProgress(float j) {
        g.a_2 drawable = this.arrowDrawable;
        // The i flag is set only at exactly 1.0 and cleared only at exactly 0.0. Values in between
        // leave it unchanged.
        if (j == 1.0f) {
            if (!drawable.i) {
                drawable.i = true;
                drawable.invalidateSelf();
            }
        } else if (j == 0.0f && drawable.i) {
            drawable.i = false;
            drawable.invalidateSelf();
        }
        // Invalidates only on a real change, so repeated calls with the same value cause no
        // redraw.
        if (drawable.j != j) {
            drawable.j = j;
            drawable.invalidateSelf();
        }
    }

    // 8388611 is Gravity.START
    public void syncState() {
        DrawerLayout drawerLayout = this.drawerLayout;
        final View startDrawer = drawerLayout.d(8388611);
        // The progress snaps to 1.0 or 0.0, never in between. A missing start drawer gives 0.0.
        setProgress((startDrawer != null ? DrawerLayout.m(startDrawer) : false) ? 1.0f : 0.0f);
        if (this.syncEnabled) {
            DrawerLayout drawerLayout2 = drawerLayout;
            final View startDrawer2 = drawerLayout2.d(8388611 );
            boolean isOpen = (startDrawer2 != null ? DrawerLayout.m(startDrawer2) : false);
            // An open drawer gets the close description, because tapping the toggle would close
            // it.
            int i = isOpen ? this.closeDescription : this.openDescription;
            g.a_2 drawable = this.arrowDrawable;
            // Logged at most once per helper, because warned is never reset.
            if (!this.warned && !this.actionBar.t()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                this.warned = true;
            }
            this.actionBar.g(drawable, i);
        }
    }

    public void toggleDrawer() {
        DrawerLayout drawerLayout = this.drawerLayout;
        int g = drawerLayout.g(8388611);
        View startDrawer = drawerLayout.d(8388611 );
        boolean drawerVisible = (startDrawer != null && DrawerLayout.o(startDrawer));
        // With no visible start drawer, or g() returning 2, q() runs unless g() returned 1. The
        // close path is skipped either way.
        if (!drawerVisible || g == 2) {
            if (g != 1) {
                drawerLayout.q();
            }
            return;
        }

        View view = drawerLayout.d(8388611);
        if (view != null) {
            drawerLayout.b(view);
            return;
        }
        // Reached only if the second lookup returns null right after the first found a visible
        // drawer.
        throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(8388611));
    }
}
