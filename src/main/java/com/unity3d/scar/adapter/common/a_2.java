/*
 * Error type whose domain is "GMA", built on h_2. Factories a and b format a message from a wd.c_2
 * event's a field. They pass the cause, that message, the event's a and b fields and the message
 * again. The varargs-only constructor uses SCAR_NOT_PRESENT with a null message.
 */
package com.unity3d.scar.adapter.common;

public final class a_2 extends h_2 {
    public a_2(Object... args) {
        super(b_2.SCAR_NOT_PRESENT, null, args);
    }

    public static a_2 a(wd.c_2 gmaEvent) {
        String gmaStr = String.format("Cannot show ad that is not loaded for placement %s", gmaEvent.a);
        return new a_2(b_2.AD_NOT_LOADED_ERROR, gmaStr, gmaEvent.a, gmaEvent.b, gmaStr);
    }

    public static a_2 b(wd.c_2 gmaEvent) {
        String gmaStr = String.format("Missing queryInfoMetadata for ad %s", gmaEvent.a);
        return new a_2(b_2.QUERY_NOT_FOUND_ERROR, gmaStr, gmaEvent.a, gmaEvent.b, gmaStr);
    }

    public a_2(b_2 cause, String message, Object... args) {
        super(cause, message, args);
    }

    @Override // com.unity3d.scar.adapter.common.h_2
    public String getDomain() {
        return "GMA";
    }
}
