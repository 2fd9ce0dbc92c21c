/*
 * A mutable record of device fields, all public and all nullable, since the two flags are boxed
 * Booleans. Each shorter constructor passes its arguments to the next longer one and adds a null,
 * down to the nine-argument one that assigns them. label is set by no constructor and stays null
 * until assigned.
 */
package model;

public final class DeviceInfo {
    public String manufacturer;
    public String brand;
    public String model;
    public String device;
    public Boolean enabled;
    public Boolean visible;
    public String board;
    public String hardware;
    public String fingerprint;
    public String label;

    public DeviceInfo() {
    }

    public DeviceInfo(String manufacturer, String brand, String model) {
        // Example: new DeviceInfo("m", "b", "x") ends with device, enabled, visible, board,
        // hardware and fingerprint all null.
        this(manufacturer, brand, model, null, null, null);
    }

    public DeviceInfo(String manufacturer, String brand, String model, String device, Boolean enabled, Boolean visible) {
        this(manufacturer, brand, model, device, enabled, visible, null);
    }

    public DeviceInfo(String manufacturer, String brand, String model, String device, Boolean enabled, Boolean visible,
                      String board) {
        this(manufacturer, brand, model, device, enabled, visible, board, null);
    }

    public DeviceInfo(String manufacturer, String brand, String model, String device, Boolean enabled, Boolean visible,
                      String board, String hardware) {
        this(manufacturer, brand, model, device, enabled, visible, board, hardware, null);
    }

    public DeviceInfo(String manufacturer, String brand, String model, String device, Boolean enabled, Boolean visible,
                      String board, String hardware, String fingerprint) {
        this.manufacturer = manufacturer;
        this.brand = brand;
        this.model = model;
        this.device = device;
        this.enabled = enabled;
        this.visible = visible;
        this.board = board;
        this.hardware = hardware;
        this.fingerprint = fingerprint;
    }
}
