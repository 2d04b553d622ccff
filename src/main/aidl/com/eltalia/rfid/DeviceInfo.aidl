package com.eltalia.rfid;

parcelable DeviceInfo;
