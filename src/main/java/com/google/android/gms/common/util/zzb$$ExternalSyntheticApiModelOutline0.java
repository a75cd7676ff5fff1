/*
 * Static helpers that each construct one platform object, a delegate-last class loader or a
 * resources loader; the two empty methods do nothing.
 */
package com.google.android.gms.common.util;

import android.content.res.loader.ResourcesLoader;

import dalvik.system.DelegateLastClassLoader;

public final /* synthetic */ class zzb$$ExternalSyntheticApiModelOutline0 {
    /**
     * The new loader searches the path in s for classes before asking classLoader, its parent.
     */
    public static DelegateLastClassLoader m(String s, ClassLoader classLoader){
        return new DelegateLastClassLoader(s, classLoader);
    }

    public static ResourcesLoader m() {
        return new ResourcesLoader();
    }

    public static /* synthetic */ void m_2(){}

    public static /* synthetic */ void m$1(){}
}
