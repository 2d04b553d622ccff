package com.eltalia.rfid;

parcelable RfidOutputConfiguration;
