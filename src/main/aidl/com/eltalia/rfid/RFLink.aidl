package com.eltalia.rfid;

parcelable RFLink;
