/*
 * An immutable pair of error code and description that only classes of this package can create, as
 * AdErrorFactory does.
 */
package com.torvolia.basead.error;

public class AdError {

    private final String code;
    private final String desc;

    AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
