/*
 * Stand-in for the ad SDK's loader listener: told of the ad that a load answered.
 */
package com.smaato.soma.internal.e;

import com.smaato.soma.q;

public interface a {
    void a(q response);
}
