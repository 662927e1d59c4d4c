package com.dallario.psilahtabang.samsatoncall.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the save call, used for both "updated" and "deleted".
 */
public class Scedule {

    @SerializedName("sts")
    private String sts;

    @SerializedName("msg")
    private String msg;

    public String getSts(){
        return sts;
    }

    public String getMsg(){
        return msg;
    }
}
