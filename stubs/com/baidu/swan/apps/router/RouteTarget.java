// Stand-in for the mini-app runtime's page-route target (outside code: the maker's SDK): the page a mini app goes to.
// No member of it is read here.
package com.baidu.swan.apps.router;

public class RouteTarget {
}
