/*
 * Callback receiving a tapped item's adapter position, or -1.
 */
package app.dialogs;

public interface OnItemClickListener {
    void onItemClick(int position);
}
