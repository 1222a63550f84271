/*
 * Stand-in for the verification SDK's session-end interface.
 */
package com.aldevio.avid.library.adcolony.session;

public interface SessionEndHandler {
    void endSession();
}
