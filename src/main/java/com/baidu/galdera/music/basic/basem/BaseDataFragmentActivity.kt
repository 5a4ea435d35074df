/*
 * Abstract activity base that makes each subclass supply its own BaseViewModel.
 */
package com.baidu.galdera.music.basic.basem

import com.baidu.galdera.music.basic.allroot.RootFragmentActivity

abstract class BaseDataFragmentActivity:RootFragmentActivity() {
    abstract val viewModel: BaseViewModel

}
