/*
 * Reads the connected service's version as JSON, parses it into a ResolveResult, stores that
 * result on the service and then posts the follow-up task to the main thread. If the service is
 * disconnected or the read fails, the result is false with an empty string, so the follow-up
 * always runs with a result set.
 */
package ignite;

import org.json.JSONObject;

public final class VersionResolveTask implements Runnable {
    public final IgniteService service;
    public final Runnable onComplete;

    public VersionResolveTask(IgniteService service, ServiceConnectedTask onComplete) {
        this.service = service;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        version.ResolveResult resolveResult;
        resolve: {
            if (service.isConnected()) {
                try {
                    String jsonString = service.licenseManager.version();
                    resolveResult = parsing.VersionParser.parse(new JSONObject(jsonString));
                    // Leaving the labeled block here skips the fallback assignment below.
                    break resolve;
                } catch (Exception e) {
                    reporting.ErrorReporter.report(reporting.ErrorCode.ONE_DT_GENERAL_ERROR, e);
                    logging.IgniteLogger.debug("%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                            "IgniteAuthenticationComponent", e.toString());
                }
            }
            // Fallback when the service is unavailable or the version could not be read
            resolveResult = new version.ResolveResult(false, "");
        }
        // The result is stored before the post, so the follow-up sees it when it runs.
        service.resolveResult = resolveResult;
        threading.MainThreadHandler.handler.post(this.onComplete);
    }
}
