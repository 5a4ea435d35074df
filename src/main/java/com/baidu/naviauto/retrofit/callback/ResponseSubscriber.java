/*
 * Adapts an RxJava observer to a ResponseCallback2, turning each server response into success or
 * failure calls. onSubscribe asks the callback whether to proceed. onNext routes the value by its
 * module tag to a handler for team, cloud switch or IM token responses, and each handler reads
 * that type's error code, where zero means success. A nonzero code becomes a ServerException that
 * goes through ErrorHandler into onFail, the same path that stream errors take in onError.
 * onFinish comes from onComplete or after an error, and never from the discard paths.
 */
package com.baidu.naviauto.retrofit.callback;

import com.baidu.naviauto.retrofit.bean.IMTokenResponse;
import com.baidu.naviauto.retrofit.bean.ModuleTag;
import com.baidu.naviauto.retrofit.bean.QueryFuncActiveBean;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.entity.CommonResponse;
import com.baidu.naviauto.retrofit.exception.ErrorHandler;
import com.baidu.naviauto.retrofit.exception.ResponseThrowable;
import com.baidu.naviauto.retrofit.exception.ServerErrorCode;
import com.baidu.naviauto.retrofit.exception.ServerException;
import com.baidu.naviauto.retrofit.exception.TeamErrorCode;
import com.baidu.naviauto.retrofit.exception.VoiceChatErrorCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResponseSubscriber<T extends ModuleTag> implements Observer<T> {
    private ResponseCallback2<T> callback;

    public ResponseSubscriber(ResponseCallback2<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // When the check refuses, dispose stops the upstream before any request work is done, and
        // onStart is skipped.
        if (!callback.checkBeforeRequest()) {
            callback.onDiscardRequest();
            d.dispose();
        } else {
            callback.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        dispatch(t);
    }

    public void dispatch(T t) {
        if (!callback.checkBeforeResponse()) {
            callback.onDiscardResponse();
        } else {
            // An unknown tag matches no case, so no callback fires; a null tag makes the string
            // switch throw NullPointerException.
            switch (t.getModuleTag()) {
                case "team trip":
                    handleTeamResponse(t);
                    break;

                case "cloud switch":
                    handleCloudSwitchResponse(t);
                    break;

                case "intercom group service":
                    handleImTokenResponse(t);
                    break;
            }
        }
    }

    private void handleTeamResponse(T t) {
        // This cast holds only while the "team trip" tag comes from a TeamResponse; any other type
        // returning that tag would throw ClassCastException.
        TeamResponse<CommonResponse, CommonResponse> response = (TeamResponse<CommonResponse, CommonResponse>) t;
        // For example, isTeamApi false with intercomError 9001 gives error 9001, whatever value
        // error holds.
        int error = response.isTeamApi() ? response.getError() : response.getIntercomError();
        if (error == 0) {
            Object data = response.isTeamApi() ? response.getData() : response.getIntercomData();
            // Success with a null payload goes to onSimpleSuccess instead of onSuccess.
            if (data == null) {
                callback.onSimpleSuccess();
            } else {
                callback.onSuccess(t);
            }
        } else {
            ServerException e = new ServerException();
            e.code = error;
            // The message comes from the server text in that channel's data when the data is
            // present, and otherwise from a lookup by code in that channel's error table.
            if (response.isTeamApi() && response.getData() != null) {
                e.message = response.getData().getMsg();
            } else if (response.isTeamApi() && response.getData() == null) {
                e.message = TeamErrorCode.ERROR_MESSAGES.get(e.code);
            } else if (response.getIntercomData() != null) {
                e.message = response.getIntercomData().getMsg();
            } else {
                e.message = VoiceChatErrorCode.ERROR_MESSAGES.get(e.code);
            }
            handleThrowable(e);
        }
    }

    private void handleCloudSwitchResponse(T t) {
        QueryFuncActiveBean queryFuncActiveBean = (QueryFuncActiveBean) t;
        if (queryFuncActiveBean.errno == 0) {
            callback.onSuccess(t);
        } else {
            ServerException e = new ServerException();
            e.code = queryFuncActiveBean.errno;
            e.message = queryFuncActiveBean.errMsg;
            handleThrowable(e);
        }
    }

    private void handleImTokenResponse(T t) {
        IMTokenResponse response = (IMTokenResponse) t;
        if (response.getStatus().getErrorCode() == 0) {
            callback.onSuccess(t);
        } else {
            ServerException e = new ServerException();
            // The Long is narrowed to int, so codes outside the int range would wrap.
            e.code = (int) response.getStatus().getErrorCode().longValue();
            e.message = ServerErrorCode.ERROR_MESSAGES.get(e.code);
            handleThrowable(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!callback.checkBeforeResponse()) {
            callback.onDiscardResponse();
        } else {
            // onFinish follows onFail only on this branch; a rejected checkBeforeResponse ends the
            // call with onDiscardResponse alone.
            handleThrowable(e);
            callback.onFinish();
        }
    }

    private void handleThrowable(Throwable e) {
        ResponseThrowable throwable = ErrorHandler.convertThrowable(e);
        callback.onFail(throwable.code, throwable.message);
    }

    @Override
    public void onComplete() {
        callback.onFinish();
    }
}
