/*
 * Vehicle plate entry read by Gson from the "nopols" array of Jadwal. It has no @SerializedName,
 * so the JSON keys must equal the field names kd_wil, kd_angka, kd_seri, no_polisi and total. The
 * getters use shorter names, for example getWil reads kd_wil.
 */
package com.dallario.psilahtabang.samsatoncall.Model;

public class Nopol {
    private String kd_wil,kd_angka,kd_seri,no_polisi,total;

    public String getWil(){
        return kd_wil;
    }
    public void setWil(String hasil){
        this.kd_wil = hasil;
    }

    public String getAngka(){
        return kd_angka;
    }
    public void setAngka(String hasil){
        this.kd_angka = hasil;
    }

    public String getSeri(){
        return kd_seri;
    }
    public void setSeri(String hasil){
        this.kd_seri = hasil;
    }

    public String getNoPolisi(){
        return no_polisi;
    }
    public void setNoPolisi(String hasil){
        this.no_polisi = hasil;
    }

    public String getTotal(){
        return total;
    }
    public void setTotal(String hasil){
        this.total = hasil;
    }

}
