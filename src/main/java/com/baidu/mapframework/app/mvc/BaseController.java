package com.baidu.mapframework.app.mvc;

/**
 * The base of the map screens' MVC controllers (PoiResultController, PoiDetailMapController). The
 * controllers keep their state themselves; none uses a member of the base.
 */
public abstract class BaseController {
}
