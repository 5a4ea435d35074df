/*
 * Models a phone-call result mapped by Gson: the resolved callee, a data type, a list of candidate
 * callees and a token. The nested classes hold the name, pinyin and number fields for each
 * contact. Each class's toString builds a bracketed field list for logging, and the outer one
 * embeds the inner ones' output.
 */
package com.baidu.che.codriver.protocol.data;

import com.baidu.che.codriver.util.INoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Phone implements INoProguard {

    public Callee callee;

    /**
     * The JSON key data_type maps here; the other fields use their Java names as keys.
     */
    @SerializedName("data_type")
    public String dataType;
    public List<CandidateCallees> candidateCallees;
    public String token;

    public static class CandidateCallees implements INoProguard {

        public String contactName;
        public String pinyin;
        public String displayName;
        public String phoneNumber;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("CandidateCallees [contactName=");
            builder.append(contactName);
            builder.append(", pinyin=");
            builder.append(pinyin);
            builder.append(", displayName=");
            builder.append(displayName);
            builder.append(", phoneNumber=");
            builder.append(phoneNumber);
            builder.append("]");
            return builder.toString();
        }

    }

    public static class Callee implements INoProguard {

        public String displayName;
        public String phoneNumber;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Callee [displayName=");
            builder.append(displayName);
            builder.append(", phoneNumber=");
            builder.append(phoneNumber);
            builder.append("]");
            return builder.toString();
        }

    }

    /**
     * The output is labelled Result, and the callee and list are printed through their own
     * toString, so a null callee or list shows as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Result [callee=");
        builder.append(callee);
        builder.append(", dataType=");
        builder.append(dataType);
        builder.append(", token=");
        builder.append(token);
        builder.append(", candidateCallees=");
        builder.append(candidateCallees);
        builder.append("]");
        return builder.toString();
    }

}
