package com.eltalia.rfid;

/**
 * Crosses a Parcel as a Serializable inside EPCDuplicate.
 */
public enum Enable_State {
    FALSE, TRUE
}
