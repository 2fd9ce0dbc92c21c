/*
 * Base for a description of the install service behind an IgniteService. Its id, version and
 * availability are given by subclasses, which keep the service and delegate passed in at
 * construction.
 */
package ignite;

import com.fyber.inneractive.sdk.ignite.h_2;

/**
 * Tells about the install service that an IgniteService is connected to.
 */
public abstract class IgniteServiceBase {
    public final IgniteService service;
    public final h_2 delegate;

    public IgniteServiceBase(IgniteService service, h_2 delegate) {
        this.service = service;
        this.delegate = delegate;
    }

    public abstract String getServiceId();

    public abstract String getServiceVersion();

    public abstract boolean isAvailable();
}
