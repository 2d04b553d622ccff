package com.eltalia.rfid;

/**
 * Status of a call. RfidManagerAPI returns only the ordinals: S_OK is 0 and S_ERR is 1.
 */
public enum ClResult {
    S_OK, S_ERR
}
