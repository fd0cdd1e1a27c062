/*
 * Empty-state row for the contract list: it shows a fixed Spanish message saying there are no
 * active contracts.
 */
package pelnevio.Adapter;

import app.driver.ui.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

public class ContractAdapter$EmptyViewHolder extends BaseViewHolder {
    @BindView(2131362748)
    TextView messageTextView;

    public ContractAdapter$EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindData() {
        this.messageTextView.setText("Sin contratos activos");
    }
}
