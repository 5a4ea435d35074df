/*
 * Empty view model that holds no state and only inherits from BaseViewModel.
 */
package com.baidu.carlife.music.viewmodel

import com.baidu.galdera.music.basic.basem.BaseViewModel

class MusicPlayerViewModel: BaseViewModel() {
}
