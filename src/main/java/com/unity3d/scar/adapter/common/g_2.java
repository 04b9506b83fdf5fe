/*
 * Abstract e_2 base holding a fixed c_2, two assignable references and a ConcurrentHashMap, which
 * rejects null keys and values.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

public abstract class g_2 implements e_2 {
    public final c_2 d;
    public i5.g_2 a;
    public wd.a_2 c;
    public final ConcurrentHashMap b = new ConcurrentHashMap<>();

    public g_2(c_2 d) {
        this.d = d;
    }
}
