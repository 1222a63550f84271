// Stand-in for a split-out of the takeover screen: its switch maps. Events: a new URL is case 1, close case 2.
// Display modes (ip.a): Custom Tab (d) is case 1, none (f) case 3, the views and the in-app browser (e) 0:
// a new page's browser view is built on the page's URL.
package com.flurry.android;

final class TakeoverSwitchMaps {
    static final int[] eventTypeCases = {1, 2};
    static final int[] displayModeCases = {0, 0, 0, 1, 0, 3};
}
