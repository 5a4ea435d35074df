// Stand-in for the mini-app runtime's page-route record (outside code: the maker's SDK): the page a mini app comes
// from. No member of it is read here.
package com.baidu.swan.apps.router.model;

public class RouteEntity {
}
