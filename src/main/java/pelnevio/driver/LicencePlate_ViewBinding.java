/*
 * Butter Knife binding that sets LicencePlate's mRecyclerView from a source view by ID and clears
 * it on unbind.
 */
package pelnevio.driver;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

public class LicencePlate_ViewBinding implements Unbinder {
  private LicencePlate target;

  public LicencePlate_ViewBinding(LicencePlate target, View source) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131362362, "field 'mRecyclerView'", ShimmerRecyclerView.class);
  }

  @Override
  public void unbind() {
    LicencePlate target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
  }
}
