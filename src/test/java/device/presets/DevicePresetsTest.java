/*
 * Checks that DevicePresets.presets and the TextPresets lists build with the sizes and field
 * values expected here. They are read as static fields with no setup.
 */
package device.presets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import model.DeviceInfo;

public class DevicePresetsTest {

    @Test
    public void presetsAndListsBuildWithTheirValuesAsGiven() {
        assertEquals(38, DevicePresets.presets.size());
        assertEquals("", DevicePresets.presets.get(0).label);
        assertNull(DevicePresets.presets.get(0).manufacturer);
        assertEquals("", DevicePresets.presets.get(19).label);

        // Boolean fields are compared with Boolean.TRUE and Boolean.FALSE, so a null enabled or
        // visible fails instead of counting as false.
        DeviceInfo fourth = DevicePresets.presets.get(4);
        assertNull(fourth.manufacturer);
        assertEquals(Boolean.TRUE, fourth.enabled);
        assertEquals("", fourth.board);
        assertNull(fourth.hardware);

        DeviceInfo withFingerprint = DevicePresets.presets.get(26);
        assertEquals("", withFingerprint.brand);
        assertNull(withFingerprint.model);
        assertEquals(Boolean.FALSE, withFingerprint.visible);
        assertEquals("", withFingerprint.fingerprint);

        // The list sizes pin their lengths, so adding or removing an entry means updating these
        // counts.
        assertEquals(4, TextPresets.names.size());
        assertEquals(2, TextPresets.tags.size());
        assertEquals(2, TextPresets.aliases.size());
    }
}
