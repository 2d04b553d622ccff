package com.eltalia.rfid;

parcelable AllGen2Settings;
