/*
 * Forwards each a(Context) call to h_2.f with the stored host, ignoring the context.
 */
package androidx.activity;

import android.content.Context;

public final class c_2 implements i.b_2 {
    public final h_2 a;

    public c_2(h_2 host) {
        this.a = host;
    }

    @Override
    public final void a(Context context) {
        h_2.f(this.a);
    }
}
