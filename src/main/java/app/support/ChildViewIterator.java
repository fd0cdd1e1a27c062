/*
 * Walks a ViewGroup's direct children by position. The child count is read on every hasNext call,
 * so children added or removed during the walk change what comes next.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the direct children of a ViewGroup in order; read-only.
 */
public final class ChildViewIterator implements Iterator<View> {
    public final ViewGroup viewGroup;
    public int index;

    public ChildViewIterator(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.viewGroup.getChildCount();
    }

    @Override
    public View next() {
        // The index advances even when getChildAt returns null past the end, so calling next after
        // the last child throws NoSuchElementException.
        View child = this.viewGroup.getChildAt(this.index++);
        if (child == null) {
            throw new NoSuchElementException();
        }
        return child;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
