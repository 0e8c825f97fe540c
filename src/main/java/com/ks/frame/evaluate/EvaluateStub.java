/*
 * Empty final class with no members, fields or methods.
 */
package com.ks.frame.evaluate;

public final class EvaluateStub {
}
