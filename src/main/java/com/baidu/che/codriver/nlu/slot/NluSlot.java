package com.baidu.che.codriver.nlu.slot;

/**
 * A kind of slot found in an utterance. Templates name it as "{NAME}", and its position decides
 * the order in which the slots of an utterance are matched against the template trees.
 */
public enum NluSlot {
    SLOT_NUMBER(SlotPos.MIDDLE),
    SLOT_SINGER(SlotPos.MIDDLE),
    SLOT_SONG(SlotPos.MIDDLE),
    SLOT_CONTACT(SlotPos.MIDDLE);

    /** Where a slot kind stands in an utterance: matched front first, back last. */
    public enum SlotPos {
        FRONT,
        MIDDLE,
        BACK
    }

    private final SlotPos slotPos;

    NluSlot(SlotPos slotPos) {
        this.slotPos = slotPos;
    }

    public SlotPos getSlotPos() {
        return slotPos;
    }
}
