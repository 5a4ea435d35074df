package com.baidu.iov.aiapp.adapter.vpa;

/**
 * The host's virtual assistant (ServiceProvider.provideVpa): a mini-app asks it to play a VPA model.
 */
public interface VpaService {

    void sendVPA(String query, String cloudUrl);
}
