/*
 * Stand-in for the verification SDK's ad-session event interface.
 */
package com.aldevio.avid.library.adcolony.events;

public interface SessionEvents {
    void setVolume(Integer value);

    void sessionStart();

    void sessionFinish();

    void impression();

    void adLoaded();

    void pause();

    void resume();

    void skip();

    void click();

    void complete();

    void firstQuartile();

    void midpoint();

    void thirdQuartile();

    void expand();

    void collapse();
}
