/*
 * Fills a transaction row from the MovementItem at the bound position in the adapter's items.
 * bindPosition clears the six text views through bindData, then writes the balance, a heading,
 * description and signed amount chosen by type, the day, and a Spanish month abbreviation. Absent
 * fields arrive as the text "null" and are skipped. Each field is dereferenced, so none may be a
 * Java null.
 */
package pelnevio.Adapter;

import ui.adapter.ModeAdapter;

import app.driver.session.MovementItem;

import app.driver.ui.BaseViewHolder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TransactionAdapter$ViewHolder extends BaseViewHolder {
    public final ModeAdapter adapter;

    @BindView(2131362715)
    TextView tvamount;

    @BindView(2131362716)
    TextView tvbalance;

    @BindView(2131362718)
    TextView tvday;

    @BindView(2131362719)
    TextView tvdescription;

    @BindView(2131362730)
    TextView tvmonth;

    @BindView(2131362731)
    TextView tvname;

    public TransactionAdapter$ViewHolder(ModeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bindData() {
        this.tvname.setText("");
        this.tvamount.setText("");
        this.tvbalance.setText("");
        this.tvdescription.setText("");
        this.tvday.setText("");
        this.tvmonth.setText("");
    }

    @Override
    public final void bindPosition(int position) {
        bindData();
        // The cast requires items to hold a MovementItem at every position bound here.
        MovementItem item = (MovementItem) this.adapter.items.get(position);
        if (!item.balance.equals("null")) {
            // Balance gets a dollar prefix, so "150" shows as "$150".
            this.tvbalance.setText("$" + item.balance);
        }
        if (!item.type.equals("null")) {
            // Only "out" and "in" fill the heading, description and amount. Any other type leaves
            // them blank from bindData.
            if (item.type.equals("out")) {
                this.tvname.setText("Contratación");
                if (item.description.equals("null")) {
                    this.tvdescription.setText("Se realizó la contratación de carreras");
                } else {
                    this.tvdescription.setText(item.description);
                }
                if (!item.amount.equals("null")) {
                    // Outgoing amounts get a minus sign and gray text, so "20" shows as "-$20".
                    // bindData does not reset the color, so each branch sets its own color
                    // whenever it sets the amount.
                    this.tvamount.setText("-$" + item.amount);
                    this.tvamount.setTextColor(Color.GRAY);
                }
            } else if (item.type.equals("in")) {
                this.tvname.setText("Depósito");
                if (item.description.equals("null")) {
                    this.tvdescription.setText("Se realizó un depósito en la cuenta");
                } else {
                    this.tvdescription.setText(item.description);
                }
                if (!item.amount.equals("null")) {
                    this.tvamount.setText("+$" + item.amount);
                    // Deposits get a plus sign and the color parsed from the hex string, so "20"
                    // shows as "+$20".
                    this.tvamount.setTextColor(Color.parseColor("#43b508"));
                }
            }
        }
        if (!item.day.equals("null")) {
            this.tvday.setText(item.day);
        }
        if (!item.month.equals("null")) {
            // Months "1" to "12" become abbreviations as in the contract row. Anything else, such
            // as "01", leaves tvmonth blank.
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
