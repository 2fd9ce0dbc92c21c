/*
 * Builds a ResolveResult from the service's version reply.
 */
package parsing;

import org.json.JSONException;
import org.json.JSONObject;

import version.ResolveResult;

public final class VersionParser {

    // The install service answers its version as {"version": "..."}.
    public static ResolveResult parse(JSONObject json) throws JSONException {
        // getString throws JSONException when "version" is missing or null, so every result
        // returned here is marked resolved.
        return new ResolveResult(true, json.getString("version"));
    }
}
