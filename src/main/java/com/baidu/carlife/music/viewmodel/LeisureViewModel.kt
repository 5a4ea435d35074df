/*
 * Base view model that lazily exposes the LeisureRepos object and its service to subclasses.
 */
package com.baidu.carlife.music.viewmodel

import com.baidu.galdera.music.basic.basem.BaseViewModel
import com.baidu.galdera.music.repos.LeisureRepos

open class LeisureViewModel : BaseViewModel() {
    val LeisureService by lazy { LeisureRepos.service() }

    val leisureRepos by lazy { LeisureRepos }
}
