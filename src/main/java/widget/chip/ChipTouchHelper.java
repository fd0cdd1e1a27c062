package widget.chip;

import com.google.android.material.chip.Chip;

/**
 * The touch-exploration helper of a Chip: virtual view 0 is the chip, 1 its close icon; chip is the chip.
 */
public final class ChipTouchHelper extends TouchExplorationHelper {
    public final Chip chip;

    public ChipTouchHelper(Chip chip) {
        super(chip);
        this.chip = chip;
    }
}
