/*
 * Event type codes that IntercomStateFlow switches on. 0 is the init event and the 1000s are
 * server pushes. Each other thousand is one operation whose start, success and fail codes end in
 * 0, 1 and 2.
 */
package com.baidu.navi.intercom.event;

public interface Constant {

    int INIT_TALK_STATE = 0;

    int PUSH_MIC_DELIVER = 1000;
    int PUSH_STOP_TALK = 1001;
    int PUSH_TALK_OVERTIME = 1002;
    int PUSH_PROHIBIT = 1003;

    int REQUEST_TALK_START = 2000;
    int REQUEST_TALK_SUCCESS = 2001;
    int REQUEST_TALK_FAIL = 2002;

    int REQUEST_MIC_START = 3000;
    int REQUEST_MIC_SUCCESS = 3001;
    int REQUEST_MIC_FAIL = 3002;

    int STOP_TALK_START = 4000;
    int STOP_TALK_SUCCESS = 4001;
    int STOP_TALK_FAIL = 4002;

    int PROHIBIT_MEMBER_START = 5000;
    int PROHIBIT_MEMBER_SUCCESS = 5001;
    int PROHIBIT_MEMBER_FAIL = 5002;

}
