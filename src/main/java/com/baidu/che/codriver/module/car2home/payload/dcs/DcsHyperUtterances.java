package com.baidu.che.codriver.module.car2home.payload.dcs;

import com.baidu.che.codriver.util.INoProguard;

/**
 * The "hyperUtterances" object of an appliance entry. Nothing reads its contents, so it keeps none;
 * the entry's other fields parse around it.
 */
public class DcsHyperUtterances implements INoProguard {
}
