package com.baidu.naviauto.retrofit.converter;

import com.baidu.entity.pb.Result;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.entity.CommonResponse;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the location-share service's "format=pb" replies into {@link TeamResponse}. The reply is
 * the list of messages the app's pb replies use (see ProtobufUtils: each entry is the message's
 * simple class name, then its length-prefixed bytes). As in the same service's JSON form, a result
 * (error, type) comes first, then the payload: the message named after the call's data type, or on
 * an error (and for data type Object) the CommonResponse with its text. Entries after a "Result"
 * belong to the group's result set, entries after an "IntercomResult" to the intercom's (talk
 * state). Calls whose data type is a team type (not Void, not raw) are team calls (isTeamApi).
 */
public final class ConverterFactoryProvider extends Converter.Factory {

    public static Converter.Factory create() {
        return new ConverterFactoryProvider();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        if (raw != TeamResponse.class) {
            return null;
        }
        Type[] args = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments() : new Type[0];
        Type data = args.length > 0 ? args[0] : null;
        Type intercomData = args.length > 1 ? args[1] : null;
        return body -> read(body.bytes(), data, intercomData);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static TeamResponse read(byte[] bytes, Type dataType, Type intercomType) throws IOException {
        TeamResponse response = new TeamResponse();
        response.setTeamApi(dataType != null && dataType != Void.class);
        Result team = null;
        Result intercom = null;
        MessageMicro teamData = null;
        MessageMicro intercomData = null;
        CommonResponse teamMsg = null;
        CommonResponse intercomMsg = null;
        boolean inIntercom = false;
        CodedInputStreamMicro in = CodedInputStreamMicro.newInstance(bytes);
        while (!in.isAtEnd()) {
            String name = in.readString();
            byte[] body = in.readRawBytes(in.readRawVarint32());
            if ("Result".equals(name) || "IntercomResult".equals(name)) {
                inIntercom = "IntercomResult".equals(name);
                Result r = Result.parseFrom(body);
                if (inIntercom) {
                    intercom = r;
                } else {
                    team = r;
                }
            } else if ("CommonResponse".equals(name)) {
                if (inIntercom) {
                    intercomMsg = CommonResponse.parseFrom(body);
                } else {
                    teamMsg = CommonResponse.parseFrom(body);
                }
            } else {
                Type wanted = inIntercom ? intercomType : dataType;
                if (wanted instanceof Class && MessageMicro.class.isAssignableFrom((Class<?>) wanted)
                        && ((Class<?>) wanted).getSimpleName().equals(name)) {
                    MessageMicro m = newMessage((Class<?>) wanted);
                    m.mergeFrom(body);
                    if (inIntercom) {
                        intercomData = m;
                    } else {
                        teamData = m;
                    }
                }
            }
        }
        if (team != null) {
            response.setError(team.getError());
            response.setType(team.getType());
        }
        if (intercom != null) {
            response.setIntercomError(intercom.getError());
            response.setIntercomType(intercom.getType());
        }
        response.setData(payload(response.getError(), teamData, teamMsg, dataType));
        response.setIntercomData(payload(response.getIntercomError(), intercomData, intercomMsg,
                intercomType));
        return response;
    }

    private static Object payload(int error, MessageMicro data, CommonResponse msg, Type type) {
        if (error != 0 || type == Object.class) {
            return msg;
        }
        return data;
    }

    private static MessageMicro newMessage(Class<?> c) throws IOException {
        try {
            return (MessageMicro) c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("cannot create " + c.getName(), e);
        }
    }
}
