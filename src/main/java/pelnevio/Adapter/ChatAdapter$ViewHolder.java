/*
 * Fills a chat row with a message's text and formatted timestamp. bindPosition first blanks both
 * views through bindData, so a recycled row never keeps the previous message. It then reads the
 * ChatMessage at that position and formats its timestamp through ModeAdapter.formatTimestamp.
 */
package pelnevio.Adapter;

import ui.adapter.ModeAdapter;

import app.driver.session.ChatMessage;

import app.driver.ui.BaseViewHolder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ChatAdapter$ViewHolder extends BaseViewHolder {
    public final ModeAdapter adapter;

    @BindView(2131362641)
    TextView text;

    @BindView(2131362685)
    TextView timestamp;

    public ChatAdapter$ViewHolder(ModeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The annotated views are looked up from itemView here, so they are set before any bind
        // call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bindData() {
        this.text.setText("");
        this.timestamp.setText("");
    }

    @Override
    public final void bindPosition(int position) {
        bindData();
        ModeAdapter adapter = this.adapter;
        // items must hold a ChatMessage at every position bound here, or the cast throws.
        ChatMessage item = (ChatMessage) adapter.items.get(position);
        if (item.message != null) {
            this.text.setText(item.message);
        }
        if (item.timestamp != null) {
            // Logs the formatted and raw timestamp joined by an underscore under the tag tiempo,
            // before the same formatted value is shown.
            Log.d("tiempo", ModeAdapter.formatTimestamp(adapter, item.timestamp.longValue()) + "_" + item.timestamp);
        }
        if (item.timestamp != null) {
            this.timestamp.setText(String.valueOf(ModeAdapter.formatTimestamp(adapter, item.timestamp.longValue())));
        }
    }
}
