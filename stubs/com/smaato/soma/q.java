/*
 * Stand-in for the ad SDK's received-ad type (internal.b_2 is the one kind there is here).
 */
package com.smaato.soma;

public interface q {
}
