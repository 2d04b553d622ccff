package com.eltalia.rfid;

parcelable PowerMode;
