package com.eltalia.rfid;

parcelable NotificationParams;
