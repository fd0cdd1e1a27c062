package l0;

import android.view.View;

/**
 * Bounds of a RecyclerView's children along one axis, as ViewBoundsCheck.Callback: d the child at
 * an index, m and k the start and end of the parent, p and n the start and end of a child.
 */
public interface e0_2 {
    View d(int index);

    int k();

    int m();

    int n(View view);

    int p(View view);
}
