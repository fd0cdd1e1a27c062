package pelnevio.driver;

import android.view.View;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

public class LicencePlate_ViewBinding implements Unbinder {
  public LicencePlate_ViewBinding(LicencePlate target, View source) {
    // Looks up the recycler view by its generated id. onCreate assigns this field again.
    target.mRecyclerView = (ShimmerRecyclerView) t0.a_2.a(source, 2131362362, "field 'mRecyclerView'", ShimmerRecyclerView.class);
  }
}
