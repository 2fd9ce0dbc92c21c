/*
 * An AdMaterial with one extra string, fixed at construction. Every AdMaterial method is inherited
 * unchanged.
 */
package com.torvolia.core.common.model;

/**
 * A material that carries extra data of its own; with extra data, a load reads neither its image
 * size nor its video metadata.
 */
public class ExtendedMaterial extends AdMaterial {

    private final String extraData;

    public ExtendedMaterial(String id, int resourceType, String extraData) {
        super(id, resourceType);
        this.extraData = extraData;
    }

    public String getExtraData() {
        return extraData;
    }
}
