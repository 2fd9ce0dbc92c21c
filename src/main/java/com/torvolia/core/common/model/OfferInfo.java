package com.torvolia.core.common.model;

public class OfferInfo {
}
