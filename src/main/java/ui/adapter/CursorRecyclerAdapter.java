/*
 * Shows the rows of a cursor in a RecyclerView, one ItemViewHolder per row. getItemCount reads the
 * row count from the current cursor, and onCreateViewHolder inflates a row view and caches its six
 * text views in the holder. onBindViewHolder then moves the cursor to the row, copies columns 1 to
 * 5 into those views, and reformats column 6 as a two-decimal amount.
 */
package ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The caller assigns context and cursor. onCreateViewHolder needs context, and a null cursor shows zero rows.
 */
public final class CursorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public Cursor                      cursor;

    @Override
    public int getItemCount() {
        if (cursor == null) {
            return 0;
        } else {
           return cursor.getCount();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // If the cursor is null or cannot move to the position, nothing is set, so a recycled
        // holder keeps the text of the row it showed before.
        if(cursor != null && cursor.moveToPosition(position)) {
            viewHolder.title.setText(cursor.getString(1));
            viewHolder.detailOne.setText(cursor.getString(3));
            viewHolder.detailTwo.setText(cursor.getString(4));
            viewHolder.detailThree.setText(cursor.getString(5));
            viewHolder.detailFour.setText(cursor.getString(2));
            // Strip the currency sign and whitespace before parsing the amount.
            String value = cursor.getString(6).replaceAll("[\\$\\s]","");
            // A column value of "$ 12.5" is stripped to "12.5" and shown as "$ 12.50", with
            // Locale.US forcing a dot; text that still fails to parse, such as "12,50", shows "$
            // 0.00".
            try {
                float numericValue = Float.parseFloat(value);
                viewHolder.amount.setText(String.format(Locale.US, "$ %.2f", numericValue));
            } catch (NumberFormatException e) {
                viewHolder.amount.setText("$ 0.00");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131558507, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        viewHolder.title = view.findViewById(2131362724);
        viewHolder.detailOne = view.findViewById(2131362726);
        viewHolder.detailTwo = view.findViewById(2131362725);
        viewHolder.detailThree = view.findViewById(2131362727);
        viewHolder.detailFour = view.findViewById(2131362734);
        viewHolder.amount = view.findViewById(2131362736);
        return viewHolder;
    }
}
