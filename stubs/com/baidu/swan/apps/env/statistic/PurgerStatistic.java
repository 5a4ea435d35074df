// Stand-in for the mini-app runtime's package-purge statistics marker interface.
package com.baidu.swan.apps.env.statistic;

public interface PurgerStatistic {
}
