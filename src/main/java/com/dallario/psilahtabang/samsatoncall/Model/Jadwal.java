/*
 * Gson model of one schedule entry: its id, location name and address, date, time, plate count,
 * total and the nested list of Nopol plates under "nopols". Every scalar field is a string, so
 * values pass through exactly as the server wrote them. Getter names differ from the JSON keys,
 * for example getDate reads tgl_scedule and getId reads id_scedule.
 */
package com.dallario.psilahtabang.samsatoncall.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Jadwal {

    @SerializedName("sts")
    private String sts;

    @SerializedName("msg")
    private String msg;

    @SerializedName("id_scedule")
    private String id_scedule;

    @SerializedName("nm_location")
    private String nm_location;

    @SerializedName("address")
    private String address;

    @SerializedName("tgl_scedule")
    private String tgl_scedule;

    @SerializedName("jam_scedule")
    private String jam_scedule;

    @SerializedName("jml_nopol")
    private String jml_nopol;

    @SerializedName("total")
    private String total;

    public String getSts(){
        return sts;
    }
    public void setSts(String hasil){
        this.sts = hasil;
    }

    public String getMsg(){
        return msg;
    }
    public void setMsg(String hasil){
        this.msg = hasil;
    }

    public String getId(){
        return id_scedule;
    }
    public void setId(String hasil){
        this.id_scedule = hasil;
    }

    public String getNmLocation(){
        return nm_location;
    }
    public void setNmLocation(String hasil){
        this.nm_location = hasil;
    }

    public String getAddr(){
        return address;
    }
    public void setAddr(String hasil){
        this.address = hasil;
    }

    public String getDate(){
        return tgl_scedule;
    }
    public void setDate(String hasil){
        this.tgl_scedule = hasil;
    }

    public String getJam(){
        return jam_scedule;
    }
    public void setJam(String hasil){
        this.jam_scedule = hasil;
    }

    /**
     * Unlike the other getters, this one and getTotPajak turn a missing value into the text "null"
     * instead of returning null.
     */
    public  String getTotNopol(){
        return String.valueOf(jml_nopol);
    }
    public void setTotNopol(String hasil){
        this.jml_nopol = hasil;
    }

    public  String getTotPajak(){
        return String.valueOf(total);
    }
    public void setTotPajak(String hasil){
        this.total = hasil;
    }

    /**
     * Filled from the "nopols" array, with each element mapped onto Nopol by its field names; it
     * stays null if the key is missing.
     */
    @SerializedName("nopols")
    private List<Nopol> nopols;

    public  List<Nopol> getNopols(){
        return this.nopols;
    }

}
