package com.eltalia.rfidapi;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the device facts that RfidManagerAPI checks before binding: the module type system
 * property and whether a service package is installed.
 */
public class SystemUtils
{
    /**
     * android.os.SystemProperties is hidden from apps, so its get(key, default) is reached by
     * reflection. Returns an empty string when the property is absent or cannot be read.
     */
    public static String GetSystemProperty(String key)
    {
        try
        {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class, String.class).invoke(null, key, "");
        }
        catch (ReflectiveOperationException e)
        {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * On Android 11 and later the package must also be named in the manifest's queries.
     */
    public static boolean isPackageExisted(Context context, String packageName)
    {
        try
        {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
}
