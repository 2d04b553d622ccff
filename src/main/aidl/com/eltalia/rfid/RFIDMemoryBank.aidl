package com.eltalia.rfid;

parcelable RFIDMemoryBank;
