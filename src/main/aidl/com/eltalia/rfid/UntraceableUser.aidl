package com.eltalia.rfid;

parcelable UntraceableUser;
