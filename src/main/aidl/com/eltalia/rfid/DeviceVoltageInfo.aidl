package com.eltalia.rfid;

parcelable DeviceVoltageInfo;
