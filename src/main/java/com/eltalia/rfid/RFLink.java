/*
 * Enumerates RF link profiles with codes 0 through 21, plus 99 for Err, and passes one through a
 * Parcel as its int code. CREATOR rebuilds the constant with valueOf, so the switch there must
 * stay in step with the constructor arguments.
 */
package com.eltalia.rfid;

import android.os.Parcel;
import android.os.Parcelable;

public enum RFLink implements Parcelable {

    DSB_ASK_FM0_40KHz(0),
    PR_ASK_Miller4_250KHz(1),
    PR_ASK_Miller4_300KHz(2),
    DSB_ASK_FM0_400KHz(3),
    PR_ASK_Miller2_250KHz(4),
    PR_ASK_FM0_250KHz(5),

    Mi8_160KHz_013(6),
    Mi4_250KHz_007(7),
    Mi4_320KHz_005(8),
    FM0_426KHz_202(9),
    Mi4_320KHz_241(10),
    Mi2_320KHz_223(11),
    Mi4_640KHz_345(12),
    FM0_640KHz_103(13),
    Mi2_640KHz_120(14),
    Mi4_640KHz_344(15),
    Mi2_320KHz_223B(16),
    Mi2_320KHz_222(17),
    Mi4_250KHz_244(18),
    Mi8_160KHz_285(19),
    FM0_640KHz_302(20),
    Mi2_640KHz_323(21),

    /**
     * Err uses 99, outside the 0 to 21 range, so it cannot collide with a profile code.
     */
    Err(99);
    private final int value;
    private RFLink(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Each case returns the constant whose constructor argument equals the case label. Adding a
     * profile therefore means adding both a constant and a case; a constant without a case would
     * decode to the default after a round trip.
     */
    public static RFLink valueOf(int value) {
        switch(value) {
            case 0:
                return DSB_ASK_FM0_40KHz;
            case 1:
                return PR_ASK_Miller4_250KHz;
            case 2:
                return PR_ASK_Miller4_300KHz;
            case 3:
                return DSB_ASK_FM0_400KHz;
            case 4:
                return PR_ASK_Miller2_250KHz;
            case 5:
                return PR_ASK_FM0_250KHz;
            case 6:
                return Mi8_160KHz_013;
            case 7:
                return Mi4_250KHz_007;
            case 8:
                return Mi4_320KHz_005;
            case 9:
                return FM0_426KHz_202;
            case 10:
                return Mi4_320KHz_241;
            case 11:
                return Mi2_320KHz_223;
            case 12:
                return Mi4_640KHz_345;
            case 13:
                return FM0_640KHz_103;
            case 14:
                return Mi2_640KHz_120;
            case 15:
                return Mi4_640KHz_344;
            case 16:
                return Mi2_320KHz_223B;
            case 17:
                return Mi2_320KHz_222;
            case 18:
                return Mi4_250KHz_244;
            case 19:
                return Mi8_160KHz_285;
            case 20:
                return FM0_640KHz_302;
            case 21:
                return Mi2_640KHz_323;

            case 99:
                return Err;

            // Unknown codes fall back to DSB_ASK_FM0_400KHz, code 3, not to the first entry or to
            // Err. For example, a parcel holding 50 is read as this constant and is written back
            // as 3.
            default:
                return DSB_ASK_FM0_400KHz;
        }
    }


    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) { out.writeInt(value); }
    public static final Parcelable.Creator<RFLink> CREATOR =
            new Parcelable.Creator<RFLink>() {
                public RFLink createFromParcel(Parcel in) {
                    return RFLink.valueOf(in.readInt());}
                public RFLink[] newArray(int size) {
                    return new RFLink[size];}
            };

}
