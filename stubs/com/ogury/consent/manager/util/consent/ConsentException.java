/*
 * Stand-in for the consent service's error.
 */
package com.ogury.consent.manager.util.consent;

public class ConsentException extends Exception {
}
