package com.torvolia.basead.webtemplet.adformat;

/**
 * The ad format a web template is loaded for.
 */
public abstract class BaseFormat {
}
