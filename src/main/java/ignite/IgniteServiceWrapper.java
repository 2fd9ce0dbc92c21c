/*
 * Reports a service's id, version and availability by forwarding each getter straight to the
 * inherited delegate, with no caching or extra checks.
 */
package ignite;

public final class IgniteServiceWrapper extends IgniteServiceBase {

    public IgniteServiceWrapper(IgniteService service, com.fyber.inneractive.sdk.ignite.h_2 authenticator) {
        super(service, authenticator);
    }

    @Override
    public final String getServiceId() {
        return delegate.d();
    }

    @Override
    public final String getServiceVersion() {
        return delegate.i();
    }

    @Override
    public final boolean isAvailable() {
        return delegate.j();
    }
}
