/*
 * Drives one RecyclerView list in one of four modes, fixed at construction, over a single item
 * list. The mode selects which holder classes onCreateViewHolder builds: 0 uses ChatAdapter
 * holders, 1 ContractAdapter, 2 PlateAdapter, and any other value TransactionAdapter. getItemCount
 * and getItemViewType agree that a null or empty list yields one placeholder row of view type 0,
 * which gets an empty holder; otherwise each item is one row. Binding is passed on to the holder's
 * bindPosition. formatTimestamp turns a millisecond time into a clock time or a relative Spanish
 * phrase.
 */
package ui.adapter;

import app.driver.session.ChatMessage;
import app.driver.ui.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;


import pelnevio.Adapter.ChatAdapter$EmptyViewHolder;
import pelnevio.Adapter.ChatAdapter$LoadingViewHolder;
import pelnevio.Adapter.ChatAdapter$ViewHolder;
import pelnevio.Adapter.ContractAdapter$EmptyViewHolder;
import pelnevio.Adapter.ContractAdapter$ViewHolder;
import pelnevio.Adapter.PlateAdapter$EmptyViewHolder;
import pelnevio.Adapter.PlateAdapter$ViewHolder;
import pelnevio.Adapter.TransactionAdapter$EmptyViewHolder;
import pelnevio.Adapter.TransactionAdapter$ViewHolder;

public final class ModeAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference rather than copied, so changes the caller makes to the list show up at the
     * next count or bind once the adapter is notified.
     */
    public final List              items;
    /**
     * Read in every override, and final, so one adapter never switches modes.
     */
    public final int               mode;

    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Every branch casts the layout manager to LinearLayoutManager, so a manager of another type
     * throws ClassCastException, and a null recyclerView throws NullPointerException.
     */
    public ModeAdapter(RecyclerView recyclerView, ArrayList items, int mode) {
        this.mode = mode;
        this.items = items;
        switch (this.mode) {
            case 0:
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                break;
            case 1:
                llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                break;
            case 2:
                llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                break;
            default:
                llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                break;
        }



    }

    /**
     * Returns 0 whenever items is null or empty, which matches the single placeholder row counted
     * by getItemCount(). In mode 0 each item must be a ChatMessage with a non-null sender, or the cast or
     * the equals call throws.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                if (items != null && items.size() > 0) {
                    // Messages from the driver use view type 1, all others view type 2.
                    ChatMessage message = (ChatMessage) items.get(position);
                    return message.sender.equals("driver")? 1: 2;
                } else {
                    return VIEW_TYPE_EMPTY;
                }
            case 1:
                return items != null && items.size() > 0? VIEW_TYPE_ITEM : VIEW_TYPE_EMPTY;
            case 2:
                return items != null && items.size() > 0 ? VIEW_TYPE_ITEM : VIEW_TYPE_EMPTY;
            default:
                return items != null && items.size() > 0 ? VIEW_TYPE_ITEM : VIEW_TYPE_EMPTY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType arriving here is whatever getItemViewType returned, so modes 1, 2 and the
        // default only ever see 0 or 1, and anything but 1 gets that mode's empty holder.
        switch (this.mode) {
            case 0:
                // Types 1 and 2 share ChatAdapter$ViewHolder but inflate different layouts, one
                // for driver messages and one for all others.
                switch(viewType) {
                    case VIEW_TYPE_ITEM:
                        return new ChatAdapter$ViewHolder(this,
                                LayoutInflater.from(parent.getContext()).inflate(2131558466, parent, false));
                    case 2:
                        return new ChatAdapter$ViewHolder(this,
                                LayoutInflater.from(parent.getContext()).inflate(2131558468, parent, false));
                    case VIEW_TYPE_EMPTY:
                        // Empty and loading holders are bound with ButterKnife after construction,
                        // while item holders receive the adapter itself and are not bound here.
                        View view = LayoutInflater.from(parent.getContext()).inflate(2131558504, parent, false);
                        ChatAdapter$EmptyViewHolder empty = new ChatAdapter$EmptyViewHolder(view);
                        ButterKnife.bind(empty, view);
                        return empty;

                    // Reached for any view type other than 0, 1 or 2, which getItemViewType does
                    // not return in this mode.
                    default:
                        View loadingView = LayoutInflater.from(parent.getContext()).inflate(2131558505, parent, false);
                        ChatAdapter$LoadingViewHolder loading = new ChatAdapter$LoadingViewHolder(loadingView);
                        ButterKnife.bind(loading, loadingView);
                        return loading;
                }
            case 1:
                if (viewType == VIEW_TYPE_ITEM)
                    return new ContractAdapter$ViewHolder(this,
                            LayoutInflater.from(parent.getContext()).inflate(2131558460, parent, false));
                else {
                    View emptyView = LayoutInflater.from(parent.getContext()).inflate(2131558504, parent, false);
                    ContractAdapter$EmptyViewHolder loading = new ContractAdapter$EmptyViewHolder(emptyView);
                    ButterKnife.bind(loading, emptyView);
                    return loading;
                }
            case 2:
                if (viewType == VIEW_TYPE_ITEM)
                    return new PlateAdapter$ViewHolder(this,
                            LayoutInflater.from(parent.getContext()).inflate(2131558464, parent, false));
                else {
                    View emptyView = LayoutInflater.from(parent.getContext()).inflate(2131558504, parent, false);
                    PlateAdapter$EmptyViewHolder loading = new PlateAdapter$EmptyViewHolder(emptyView);
                    ButterKnife.bind(loading, emptyView);
                    return loading;
                }
            default:
                if (viewType == VIEW_TYPE_ITEM)
                    return new TransactionAdapter$ViewHolder(this,
                            LayoutInflater.from(parent.getContext()).inflate(2131558470, parent, false));
                else {
                    View emptyView = LayoutInflater.from(parent.getContext()).inflate(2131558504, parent, false);
                    TransactionAdapter$EmptyViewHolder loading = new TransactionAdapter$EmptyViewHolder(emptyView);
                    ButterKnife.bind(loading, emptyView);
                    return loading;
                }
        }
    }

    /**
     * Every holder returned by onCreateViewHolder, empty ones included, must be a BaseViewHolder or this cast
     * throws. For the placeholder row the position is 0 even though items is empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                ((BaseViewHolder) holder).bindPosition(position);
                break;
            case 1:
                ((BaseViewHolder) holder).bindPosition(position);
                break;
            case 2:
                ((BaseViewHolder) holder).bindPosition(position);
                break;
            default:
                ((BaseViewHolder) holder).bindPosition(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size when it has items and 1 otherwise, so the placeholder row from
        // getItemViewType is shown; three items give 3, none give 1.
        switch (this.mode) {
            case 0:
                return items != null && items.size() > 0 ? items.size() : 1;
            case 1:
                return items != null && items.size() > 0 ?  items.size() : 1;
            case 2:
                return items != null && items.size() > 0 ?  items.size() : 1;
            default:
                return items != null && items.size() > 0 ?  items.size() : 1;
        }

    }

    /**
     * Times at or after the device clock, and times less than a day old, are shown as a 12-hour
     * clock time in the default locale; older times fall into relative Spanish buckets.
     */
    public static String formatTimestamp(ModeAdapter adapter, long timestamp) {
        long deviceTime = System.currentTimeMillis();
        if (deviceTime > timestamp) {
            SimpleDateFormat inFormat;
            // diff is whole seconds in the past, and days, months and years are truncated
            // divisions of it, counting a month as 31 days and a year as 365.
            long diff = (deviceTime - timestamp) / 1000;
            long days = diff / 60 / 60 / 24;
            long months = days / 31;
            long years = days / 365;
            if (diff < 86400) {
                inFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            } else {
                // Under 2 days gives "ayer", under 30 days "N días atrás", under 360 days a month
                // count, and anything older a year count. For example, 3 days ago gives diff
                // 259200 and "3 días atrás", 40 days ago gives months 1 and "hace un mes", and 62
                // days ago gives months 2 and "hace 2 meses".
                if (diff < 172800) {
                    return "ayer";
                } else if (diff < 2592000) {
                    return new StringBuilder().append(days).append(" días atrás").toString();
                } else if (diff < 31104000) {
                    return months <= 1 ? "hace un mes" : new StringBuilder().append("hace ").append(months).append(" meses").toString();
                } else {
                    // Between 360 and 364 days years is 0, which still reads "hace un año"; 800
                    // days gives years 2 and "hace 2 años".
                    return years <= 1 ? "hace un año" : new StringBuilder().append("hace ").append(years).append(" años").toString();
                }
            }
            final Date date = new Date(timestamp);
            return inFormat.format(date);
        } else {
            // A timestamp equal to or later than the device time is shown as its clock time rather
            // than a relative phrase.
            SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            final Date date = new Date(timestamp);
            return inFormat.format(date);
        }
    }
}
