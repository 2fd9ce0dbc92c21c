package app.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Kwai ad SDK's ad request, the base of the interstitial and reward requests:
 * a is the tag id, b the request's parameters.
 */
public class c_2 {
    public final String a;
    public final Map<String, String> b = new HashMap<>();

    public c_2(String tagId) {
        a = tagId;
    }
}
