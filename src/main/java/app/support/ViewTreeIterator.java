/*
 * Walks a view hierarchy depth first, returning each view before its descendants, starting from
 * the children yielded by the given ChildViewIterator. A stack holds the parent-level iterators
 * while a child group is being walked. For example, children A (containing A1) and B are returned
 * as A, A1, B.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ViewTreeIterator implements Iterator {
    /**
     * The iterator currently being read from; next() always leaves it either non-exhausted or at
     * the outermost level.
     */
    public Iterator current;
    public final ArrayList stack = new ArrayList();

    public ViewTreeIterator(ChildViewIterator childViewIterator) {
        this.current = childViewIterator;
    }

    @Override
    public final boolean hasNext() {
        // Checking only current is enough, because next() pops exhausted levels right away.
        return this.current.hasNext();
    }

    @Override
    public final Object next() {
        Object next = this.current.next();
        View view = (View) next;
        ChildViewIterator children = null;
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null) {
            children = new ChildViewIterator(viewGroup);
        }
        ArrayList stack = this.stack;
        if (children == null || !children.hasNext()) {
            // climb back up to the nearest parent that still has children left
            while (!this.current.hasNext() && !stack.isEmpty()) {
                if (stack.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                this.current = (Iterator) stack.get(stack.size() - 1);
                if (stack.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                stack.remove(stack.size() - 1);
            }
        } else {
            // A group with children pushes the current level and descends into its children.
            stack.add(this.current);
            this.current = children;
        }
        return next;
    }

    @Override
    public final void remove() {
        // The iterator is read-only: removal is always refused.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
