/*
 * Holds the click area as a plain string.
 */
package com.torvolia.basead.entity;

public class ClickViewInfo {
    public String clickArea;
}
