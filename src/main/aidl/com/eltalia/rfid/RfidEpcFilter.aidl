package com.eltalia.rfid;

parcelable RfidEpcFilter;
