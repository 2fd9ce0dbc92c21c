/*
 * Builds a fixed table of 38 DeviceInfo presets once, during class initialization, and publishes
 * it as the list presets. Every string value comes from a StringDecoder.decode call. The entries
 * are made by DeviceInfo constructor calls with 0, 3, 6, 7, 8 or 9 arguments, and null fills
 * fields that an entry leaves unset. Two entries, index 0 and index 19, also get a label assigned
 * after construction. The class is abstract and has only static members, so callers read presets
 * rather than creating instances.
 */
package device.presets;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import model.DeviceInfo;
import strings.StringDecoder;

public abstract class DevicePresets {

    /**
     * Assigned exactly once, at the end of the static block, so any reader sees the complete list
     * because class initialization finishes first.
     */
    public static final List<DeviceInfo> presets;

    static {
        // The length must equal the highest index used plus one (37 + 1). An extra slot would show
        // up as a null element in presets. A missing slot throws ArrayIndexOutOfBoundsException,
        // which makes class initialization fail.
        DeviceInfo[] entries = new DeviceInfo[38];
        // Built with the no-argument constructor; its only field set here is label, assigned two
        // lines below.
        DeviceInfo first = new DeviceInfo();
        String firstLabel = StringDecoder.decode("", "");
        Runtime.getRuntime().availableProcessors();
        first.label = firstLabel;
        Calendar.getInstance().get(Calendar.SECOND);
        entries[0] = first;
        DeviceInfo second = new DeviceInfo(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (Math.random() > 0.5) {
            Math.sqrt(97.0);
        }
        entries[1] = second;
        // yes and no are declared without values and first assigned inside the argument list of
        // entries[2]. Java's definite-assignment rule therefore requires that statement to stay
        // ahead of every later use of yes or no.
        Boolean yes;
        Boolean no;
        entries[2] = new DeviceInfo(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), yes = Boolean.TRUE, no = Boolean.FALSE);
        entries[3] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), yes,
                no);
        // Only the seventh string argument and both flags are set; the first four arguments are
        // null.
        entries[4] = new DeviceInfo(null, null, null, null, yes, yes, StringDecoder.decode("", ""));
        entries[5] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), yes,
                no);
        entries[6] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), yes, no);
        // Six-argument shape with a null fourth string and both flags true; entries 8, 9, 11, 12
        // and 17 repeat this shape.
        entries[7] = new DeviceInfo(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), null, yes, yes);
        entries[8] = new DeviceInfo(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), null, yes, yes);
        entries[9] = new DeviceInfo(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), null, yes, yes);
        // Eight-argument shape with null in the seventh position and a string in the eighth;
        // entries 14, 20, 22, 24 and 34 use the same layout with different flags.
        entries[10] = new DeviceInfo(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), null, no, yes, null,
                StringDecoder.decode("", ""));
        entries[11] = new DeviceInfo(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), null, yes, yes);
        entries[12] = new DeviceInfo(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), null, yes, yes);
        // Here the second Boolean argument is null rather than yes or no, so code reading that
        // flag must allow null for this entry.
        entries[13] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), null, yes, null, StringDecoder.decode("", ""));
        entries[14] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), null, yes, yes, null, StringDecoder.decode("", ""));
        entries[15] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), null, yes, no, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        entries[16] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), yes,
                no);
        entries[17] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), null, yes, yes);
        entries[18] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), yes,
                yes);
        // Both flags are false, and a label is added after construction, as for entries[0].
        DeviceInfo labelled = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), no, no);
        String secondLabel = StringDecoder.decode("", "");
        Runtime.getRuntime().availableProcessors();
        labelled.label = secondLabel;
        Calendar.getInstance().get(Calendar.SECOND);
        entries[19] = labelled;
        entries[20] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), yes, no, null,
                StringDecoder.decode("", ""));
        entries[21] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), no, no,
                StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        entries[22] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), yes, yes, null,
                StringDecoder.decode("", ""));
        entries[23] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), no, no,
                StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        entries[24] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), yes, no, null,
                StringDecoder.decode("", ""));
        // Seven-argument call ending in null, where entries[4] and entries[13] pass a string in
        // that seventh position.
        entries[25] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), yes, yes, null);
        // The only nine-argument call: two strings, null third and fourth arguments, the flags,
        // then three strings.
        entries[26] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null,
                null, yes, no, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        // Entries 27 to 33 and 35 to 37 share this shape: two strings, two nulls, two flags that
        // are either false/true or true/false, then two strings.
        entries[27] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null,
                null, no, yes, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        entries[28] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null,
                null, yes, no, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        entries[29] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null,
                null, yes, no, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        entries[30] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null,
                null, no, yes, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        entries[31] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null,
                null, yes, no, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        entries[32] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null,
                null, yes, no, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        entries[33] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null,
                null, yes, no, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        entries[34] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), yes, no, null,
                StringDecoder.decode("", ""));
        entries[35] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null,
                null, no, yes, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        entries[36] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null,
                null, no, yes, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        entries[37] = new DeviceInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null,
                null, no, yes, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Arrays.asList gives a fixed-size list backed by entries. set works, but add and remove
        // throw UnsupportedOperationException.
        presets = Arrays.asList(entries);
    }

}
