/*
 * Holds three fixed string lists: four names, two tags and two aliases, each value produced by
 * StringDecoder.decode once during class initialization.
 */
package device.presets;

import java.util.Arrays;
import java.util.List;

import strings.StringDecoder;

public abstract class TextPresets {

    /**
     * These Arrays.asList lists are fixed-size: add and remove throw, while set is allowed.
     */
    public static final List<String> names = Arrays.asList(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    );

    public static final List<String> tags = Arrays.asList(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    );

    public static final List<String> aliases = Arrays.asList(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    );

}
