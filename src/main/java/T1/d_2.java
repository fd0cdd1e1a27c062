package T1;

import com.google.android.material.chip.Chip;

/**
 * The touch-exploration helper of a Chip: virtual view 0 is the chip, 1 its close icon; q is the chip.
 */
public final class d_2 extends T.b_2 {
    public final Chip q;

    public d_2(Chip chip) {
        super(chip);
        this.q = chip;
    }
}
