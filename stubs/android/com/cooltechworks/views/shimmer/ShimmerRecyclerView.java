/*
 * Stand-in for ShimmerRecyclerView (com.cooltechworks.views.shimmer), which no registry here
 * serves. A RecyclerView that shows a loading state while its list loads: l0() shows it, k0()
 * hides it. The members are the ones the app calls, under the names it calls them by.
 */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

public class ShimmerRecyclerView extends RecyclerView {

    /** Item touch listeners: each one added is registered with the list. */
    public final ArrayList<OnItemTouchListener> u = new ArrayList<OnItemTouchListener>() {
        @Override
        public boolean add(OnItemTouchListener listener) {
            addOnItemTouchListener(listener);
            return super.add(listener);
        }
    };

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the loading state: the list is dimmed until k0(). */
    public void l0() {
        setAlpha(0.4f);
    }

    /** Hides the loading state. */
    public void k0() {
        setAlpha(1f);
    }

    public void g(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }
}
