// Stand-in for the rewarded-ad service's SDK (not served by any registry here): the handle of a
// shown ad, which the app receives but never reads.
package com.cleversolutions.ads;

public class AdStatusHandler {
}
