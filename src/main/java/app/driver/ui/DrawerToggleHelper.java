package app.driver.ui;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import pelnevio.driver.LicencePlate;

/**
 * Keeps the action bar toggle icon and its description text in step with the start drawer.
 */
public final class DrawerToggleHelper implements DrawerLayout.DrawerListener {
    public final int closeDescription;
    public final ActionBarDrawerToggle.Delegate actionBar;
    public final DrawerLayout drawerLayout;
    public boolean syncEnabled;
    public boolean warned;
    public final int openDescription;
    public final DrawerArrowDrawable arrowDrawable;
    public final LicencePlate plate;

    public DrawerToggleHelper(LicencePlate plate, Activity activity, DrawerLayout drawerLayout) {
        this.plate = plate;

        this.syncEnabled = true;
        warned = false;
        // The activity is an AppCompatActivity, whose delegate drives the action bar's up icon.
        this.actionBar = ((ActionBarDrawerToggle.DelegateProvider) activity).getDrawerToggleDelegate();
        this.drawerLayout = drawerLayout;
        this.openDescription = 2131951724;
        this.closeDescription = 2131951723;
        this.arrowDrawable = new DrawerArrowDrawable(this.actionBar.getActionBarThemedContext());

        this.actionBar.getThemeUpIndicator();
    }

    public void setProgress(float progress) {
        DrawerArrowDrawable drawable = this.arrowDrawable;
        // The mirror flag is set only at exactly 1.0 and cleared only at exactly 0.0. Values in
        // between leave it unchanged.
        if (progress == 1.0f) {
            drawable.setVerticalMirror(true);
        } else if (progress == 0.0f) {
            drawable.setVerticalMirror(false);
        }
        // Both setters invalidate only on a real change, so repeated calls with the same value
        // cause no redraw.
        drawable.setProgress(progress);
    }

    public void syncState() {
        DrawerLayout drawerLayout = this.drawerLayout;
        // The progress snaps to 1.0 or 0.0, never in between. A missing start drawer gives 0.0.
        setProgress(drawerLayout.isDrawerOpen(Gravity.START) ? 1.0f : 0.0f);
        if (this.syncEnabled) {
            boolean isOpen = drawerLayout.isDrawerOpen(Gravity.START);
            // An open drawer gets the close description, because tapping the toggle would close
            // it.
            int description = isOpen ? this.closeDescription : this.openDescription;
            DrawerArrowDrawable drawable = this.arrowDrawable;
            // Logged at most once per helper, because warned is never reset.
            if (!this.warned && !this.actionBar.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                this.warned = true;
            }
            this.actionBar.setActionBarUpIndicator(drawable, description);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The arrow follows the drag, kept within 0.0 and 1.0.
        setProgress(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setProgress(1.0f);
        // An open drawer gets the close description, because tapping the toggle would close it.
        if (this.syncEnabled) {
            this.actionBar.setActionBarDescription(this.closeDescription);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setProgress(0.0f);
        if (this.syncEnabled) {
            this.actionBar.setActionBarDescription(this.openDescription);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // Dragging and settling are followed through onDrawerSlide; the state itself changes
        // nothing here.
    }

    public void toggleDrawer() {
        DrawerLayout drawerLayout = this.drawerLayout;
        int lockMode = drawerLayout.getDrawerLockMode(Gravity.START);
        boolean drawerVisible = drawerLayout.isDrawerVisible(Gravity.START);
        // With no visible start drawer, or the drawer locked open, the drawer opens unless it is
        // locked closed. The close path is skipped either way.
        if (!drawerVisible || lockMode == DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                drawerLayout.openDrawer(Gravity.START);
            }
            return;
        }

        // Throws IllegalArgumentException when no start drawer is found.
        drawerLayout.closeDrawer(Gravity.START);
    }
}
