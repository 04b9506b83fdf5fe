/*
 * Zero-argument function object shared through one static instance; every invoke builds and
 * returns a new MediationServices created with null.
 */
package app.mediation;

import com.ironsource.mediationsdk.services.MediationServices;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediationServicesProvider extends Lambda implements Function0 {
    public static final MediationServicesProvider instance = new MediationServicesProvider();

    public MediationServicesProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new MediationServices(null);
    }
}
