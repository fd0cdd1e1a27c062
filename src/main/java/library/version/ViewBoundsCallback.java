package library.version;

import android.view.View;

/**
 * Bounds of a RecyclerView's children along one axis, as ViewBoundsCheck.Callback: the child at
 * an index, the start and end of the parent, the start and end of a child.
 */
public interface ViewBoundsCallback {
    View getChildAt(int index);

    int getParentEnd();

    int getParentStart();

    int getChildEnd(View view);

    int getChildStart(View view);
}
