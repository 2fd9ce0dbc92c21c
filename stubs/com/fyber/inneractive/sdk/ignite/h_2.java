package com.fyber.inneractive.sdk.ignite;

import ignite.IgniteService;

/**
 * Stand-in for an outside SDK's shrunk class that tells about the connected install service: its id, its version and
 * whether it is available. Before the connection is complete it answers null, null and false.
 */
public final class h_2 {
    private final IgniteService service;

    public h_2(IgniteService service) {
        this.service = service;
    }

    public String d() {
        return service.serviceId;
    }

    public String i() {
        return service.serviceId == null ? null : service.resolveResult.version;
    }

    public boolean j() {
        return service.serviceId != null && service.resolveResult.resolved;
    }
}
