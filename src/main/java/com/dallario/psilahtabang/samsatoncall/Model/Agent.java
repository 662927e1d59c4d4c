package com.dallario.psilahtabang.samsatoncall.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the registration and login calls: a status and message pair and the agent code.
 */
public class Agent {

    @SerializedName("sts")
    private String sts;

    @SerializedName("msg")
    private String msg;

    @SerializedName("kode")
    private String kode;

    public String getSts(){
        return sts;
    }

    public String getMsg(){
        return msg;
    }

    public String getKode(){
        return kode;
    }
}
