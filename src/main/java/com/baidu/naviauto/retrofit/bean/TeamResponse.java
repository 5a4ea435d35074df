/*
 * Response wrapper with two result channels: a team one (error, data) and an intercom one
 * (intercomError, intercomData). isTeamApi tells ResponseSubscriber which pair to read, and that
 * class ignores the other pair. success and extraSuccess test the team and intercom codes against
 * zero. The tag "team trip" routes this type, and the subscriber reads both type parameters as
 * CommonResponse.
 */
package com.baidu.naviauto.retrofit.bean;

public class TeamResponse<T,I> implements ModuleTag{
    private int error;
    private T data;
    /**
     * Defaults to false, which selects the intercom channel when it is never set.
     */
    private boolean isTeamApi;
    private int intercomError;
    private int type;
    private int intercomType;
    private I intercomData;

    public boolean isTeamApi() {
        return isTeamApi;
    }

    public void setTeamApi(boolean teamApi) {
        isTeamApi = teamApi;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getIntercomError() {
        return intercomError;
    }

    public void setIntercomError(int intercomError) {
        this.intercomError = intercomError;
    }

    public int getIntercomType() {
        return intercomType;
    }

    public void setIntercomType(int intercomType) {
        this.intercomType = intercomType;
    }

    public I getIntercomData() {
        return intercomData;
    }

    public void setIntercomData(I intercomData) {
        this.intercomData = intercomData;
    }

    public boolean success() {
        return error == 0;
    }

    public boolean extraSuccess() {
        return intercomError == 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // No separators are added, so type 2 and error 0 print as "type: 2error: 0", and the
        // intercom fields are left out.
        sb.append("type: ").append(type);
        sb.append("error: ").append(error);
        if(data!=null) {
            sb.append("data: ").append(data.toString());
        }
        return sb.toString();
    }

    @Override
    public String getModuleTag() {
        return "team trip";
    }
}
