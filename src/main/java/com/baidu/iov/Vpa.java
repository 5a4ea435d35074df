/*
 * The VpaService implementation that ServiceProvider.provideVpa supplies through VpaHolder.
 * sendVPA takes a query and a cloud URL.
 */
package com.baidu.iov;

import androidx.annotation.Keep;

import com.baidu.iov.aiapp.adapter.vpa.VpaService;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

@Keep
@Service
@Singleton
public class Vpa implements VpaService {

    @Override
    public void sendVPA(String query, String cloudUrl) {

    }
}
