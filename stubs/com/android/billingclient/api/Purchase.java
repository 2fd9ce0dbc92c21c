package com.android.billingclient.api;

/**
 * Stand-in for the billing library's purchase. Nothing is bought here: the stand-in's answers are unpaid.
 */
public final class Purchase {
}
