// Stand-in for the mini-app runtime's implementation in a mini-app process (":swan0"/":swan1"): no such process
// runs here, so it reports no app, as DefaultSwanImpl does.
package com.baidu.swan.apps.runtime;

public class StatisticsReporter extends DefaultSwanImpl {
}
