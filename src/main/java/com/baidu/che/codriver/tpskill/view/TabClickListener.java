/*
 * Callback carrying a tapped tab's index; LaunchpadView loads that page.
 */
package com.baidu.che.codriver.tpskill.view;

public interface TabClickListener {
    void onTextClick(int position);
}
