/*
 * Fills a contract row from the ContractItem at the bound position in the adapter's items.
 * bindPosition first clears all five text views through bindData, so any field skipped below stays
 * blank instead of showing a recycled row's value. It then sets expiry, balance, plan name, day
 * and a month abbreviation.
 */
package pelnevio.Adapter;

import ui.adapter.ModeAdapter;

import app.driver.session.ContractItem;

import app.driver.ui.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ContractAdapter$ViewHolder extends BaseViewHolder {
    public final ModeAdapter adapter;

    @BindView(2131362750)
    TextView tvbalance;

    @BindView(2131362718)
    TextView tvday;

    @BindView(2131362723)
    TextView tvexpire;

    @BindView(2131362730)
    TextView tvmonth;

    @BindView(2131362746)
    TextView tvtype;

    public ContractAdapter$ViewHolder(ModeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bindData() {
        this.tvtype.setText("");
        this.tvbalance.setText("");
        this.tvexpire.setText("");
        this.tvday.setText("");
        this.tvmonth.setText("");
    }

    @Override
    public final void bindPosition(int position) {
        bindData();
        // The cast requires items to hold a ContractItem at every position bound here.
        ContractItem item = (ContractItem) this.adapter.items.get(position);
        String[] datos;
        // Absent fields arrive as the text "null" and are skipped. Each field is dereferenced, so
        // none may be a Java null.
        if (!item.expireAt.equals("null")) {
            // Only the part before the first space is shown, so "X Y" displays as "Caduca el: X".
            datos = item.expireAt.split(" ");
            this.tvexpire.setText("Caduca el: " + datos[0]);
        }
        if (!item.balanceText.equals("null")) {
            this.tvbalance.setText(item.balanceText);
        }
        if (!item.planName.equals("null")) {
            this.tvtype.setText(item.planName);
        }
        if (!item.day.equals("null")) {
            this.tvday.setText(item.day);
        }
        if (!item.month.equals("null")) {
            // Months "1" to "12" map to Spanish abbreviations. Any other text, such as "01" or
            // "13", leaves tvmonth blank from bindData.
            if (item.month.equals("1")) {
                this.tvmonth.setText("Ene");
            } else if (item.month.equals("2")) {
                this.tvmonth.setText("Feb");
            } else if (item.month.equals("3")) {
                this.tvmonth.setText("Mar");
            } else if (item.month.equals("4")) {
                this.tvmonth.setText("Abr");
            } else if (item.month.equals("5")) {
                this.tvmonth.setText("may");
            } else if (item.month.equals("6")) {
                this.tvmonth.setText("Jun");
            } else if (item.month.equals("7")) {
                this.tvmonth.setText("Jul");
            } else if (item.month.equals("8")) {
                this.tvmonth.setText("Ago");
            } else if (item.month.equals("9")) {
                this.tvmonth.setText("Sep");
            } else if (item.month.equals("10")) {
                this.tvmonth.setText("Oct");
            } else if (item.month.equals("11")) {
                this.tvmonth.setText("Nov");
            } else if (item.month.equals("12")) {
                this.tvmonth.setText("Dic");
            }
        }
    }
}
