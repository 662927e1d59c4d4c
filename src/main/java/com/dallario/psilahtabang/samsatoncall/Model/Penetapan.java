/*
 * Gson model of one assessment reply. It holds sts and msg, the plate parts, the STNK and due
 * dates, a thn/bulan/hari triple, and pokok and denda amounts for PKB and JR, both for the current
 * period and for five earlier periods numbered 1 to 5. Text fields are returned as stored, while
 * each amount is held as an Integer and handed out as a decimal string. A caller that formats or
 * adds up amounts must parse the strings back and treat the text "null" as an absent value.
 */
package com.dallario.psilahtabang.samsatoncall.Model;

import com.google.gson.annotations.SerializedName;

public class Penetapan {

    /**
     * sts and msg are plain strings copied from the reply, and this class does not interpret them.
     */
    @SerializedName("sts")
    private String sts;

    @SerializedName("msg")
    private String msg;

    /**
     * The plate parts are kept separately, and their getters keep the underscore in the name,
     * unlike most getters here.
     */
    @SerializedName("kd_wilayah")
    private String kd_wilayah;

    @SerializedName("kd_angka")
    private String kd_angka;

    @SerializedName("kd_seri")
    private String kd_seri;

    /**
     * Dates stay in whatever text form the server sends, and nothing here parses them.
     */
    @SerializedName("tgl_stnk")
    private String tgl_stnk;

    @SerializedName("tgl_jatuh_tempo")
    private String tgl_jatuh_tempo;

    /**
     * thn, bulan and hari are strings, not numbers, so "05" and "5" stay distinct values.
     */
    @SerializedName("thn")
    private String thn;

    @SerializedName("bulan")
    private String bulan;

    @SerializedName("hari")
    private String hari;

    /**
     * The boxed Integer lets a missing key leave null instead of 0. Gson rejects a number outside
     * the int range or one with a fraction, and that makes the whole parse fail.
     */
    @SerializedName("pkb_pokok")
    private Integer pkb_pokok;

    @SerializedName("pkb_denda")
    private Integer pkb_denda;

    /**
     * The suffix 1 to 5 counts earlier periods, each with a pokok and a denda field. The same
     * pattern repeats for JR, starting at pokok_jr_thn_lalu_1.
     */
    @SerializedName("pokok_pkb_thn_lalu_1")
    private Integer pokok_pkb_thn_lalu_1;

    @SerializedName("denda_pkb_thn_lalu_1")
    private Integer denda_pkb_thn_lalu_1;

    @SerializedName("pokok_pkb_thn_lalu_2")
    private Integer pokok_pkb_thn_lalu_2;

    @SerializedName("denda_pkb_thn_lalu_2")
    private Integer denda_pkb_thn_lalu_2;

    @SerializedName("pokok_pkb_thn_lalu_3")
    private Integer pokok_pkb_thn_lalu_3;

    @SerializedName("denda_pkb_thn_lalu_3")
    private Integer denda_pkb_thn_lalu_3;

    @SerializedName("pokok_pkb_thn_lalu_4")
    private Integer pokok_pkb_thn_lalu_4;

    @SerializedName("denda_pkb_thn_lalu_4")
    private Integer denda_pkb_thn_lalu_4;

    @SerializedName("pokok_pkb_thn_lalu_5")
    private Integer pokok_pkb_thn_lalu_5;

    @SerializedName("denda_pkb_thn_lalu_5")
    private Integer denda_pkb_thn_lalu_5;

    /**
     * This JSON key starts with a capital J while jr_denda does not. Gson matches keys
     * case-sensitively, so a reply that spells it "jr_pokok" would leave this field null.
     */
    @SerializedName("Jr_pokok")
    private Integer Jr_pokok;

    @SerializedName("jr_denda")
    private Integer jr_denda;

    @SerializedName("pokok_jr_thn_lalu_1")
    private Integer pokok_jr_thn_lalu_1;

    @SerializedName("denda_jr_thn_lalu_1")
    private Integer denda_jr_thn_lalu_1;

    @SerializedName("pokok_jr_thn_lalu_2")
    private Integer pokok_jr_thn_lalu_2;

    @SerializedName("denda_jr_thn_lalu_2")
    private Integer denda_jr_thn_lalu_2;

    @SerializedName("pokok_jr_thn_lalu_3")
    private Integer pokok_jr_thn_lalu_3;

    @SerializedName("denda_jr_thn_lalu_3")
    private Integer denda_jr_thn_lalu_3;

    @SerializedName("pokok_jr_thn_lalu_4")
    private Integer pokok_jr_thn_lalu_4;

    @SerializedName("denda_jr_thn_lalu_4")
    private Integer denda_jr_thn_lalu_4;

    @SerializedName("pokok_jr_thn_lalu_5")
    private Integer pokok_jr_thn_lalu_5;

    @SerializedName("denda_jr_thn_lalu_5")
    private Integer denda_jr_thn_lalu_5;

    public String getSts(){
        return this.sts;
    }
    public void setSts(String hasil){
        this.sts = hasil;
    }

    public String getMsg(){
        return this.msg;
    }
    public void setMsg(String hasil){
        this.msg = hasil;
    }

    public String getKd_wilayah(){
        return this.kd_wilayah;
    }
    public void setKd_wilayah(String hasil){
        this.kd_wilayah = hasil;
    }

    public String getKd_angka(){
        return this.kd_angka;
    }
    public void setKd_angka(String hasil){
        this.kd_angka = hasil;
    }

    public String getKd_seri(){
        return this.kd_seri;
    }
    public void setKd_seri(String hasil){
        this.kd_seri = hasil;
    }

    /**
     * These getter names drop the "tgl_" prefix: getStnk reads tgl_stnk and getJthTempo reads
     * tgl_jatuh_tempo.
     */
    public String getStnk(){
        return this.tgl_stnk;
    }
    public void setStnk(String hasil){
        this.tgl_stnk = hasil;
    }

    public String getJthTempo(){
        return this.tgl_jatuh_tempo;
    }
    public void setJthTempo(String hasil){
        this.tgl_jatuh_tempo = hasil;
    }

    public String getBln(){
        return this.bulan;
    }
    public void setBln(String hasil){
        this.bulan = hasil;
    }

    public String getThn(){
        return this.thn;
    }
    public void setThn(String hasil){
        this.thn = hasil;
    }

    public String getHari(){
        return this.hari;
    }
    public void setHari(String hasil){
        this.hari = hasil;
    }

    /**
     * String.valueOf on the boxed value gives "150000" for 150000 and "null" when the field was
     * absent, so it never returns Java null.
     */
    public String getPkbPokok(){
        return String.valueOf(pkb_pokok);
    }
    /**
     * The setters take Integer while the getters return String, so a value that is read and
     * written back must be parsed first.
     */
    public void setPkbPokok(Integer hasil){
        this.pkb_pokok = hasil;
    }

    public String getPkbDenda(){
        return String.valueOf(pkb_denda);
    }
    public void setPkbDenda(Integer hasil){
        this.pkb_denda = hasil;
    }

    /**
     * ThLalu1 through ThLalu5 map one to one onto the _thn_lalu_1 to _5 fields, with pokok and
     * denda alternating.
     */
    public String getPkbPokokThLalu1(){
        return String.valueOf(pokok_pkb_thn_lalu_1);
    }
    public void setPkbPokokThLalu1(Integer hasil){
        this.pokok_pkb_thn_lalu_1 = hasil;
    }

    public String getPkbDendaThLalu1(){
        return String.valueOf(denda_pkb_thn_lalu_1);
    }
    public void setPkbDendaThLalu1(Integer hasil){
        this.denda_pkb_thn_lalu_1 = hasil;
    }

    public String getPkbPokokThLalu2(){
        return String.valueOf(pokok_pkb_thn_lalu_2);
    }
    public void setPkbPokokThLalu2(Integer hasil){
        this.pokok_pkb_thn_lalu_2 = hasil;
    }

    public String getPkbDendaThLalu2(){
        return String.valueOf(denda_pkb_thn_lalu_2);
    }
    public void setPkbDendaThLalu2(Integer hasil){
        this.denda_pkb_thn_lalu_2 = hasil;
    }

    public String getPkbPokokThLalu3(){
        return String.valueOf(pokok_pkb_thn_lalu_3);
    }
    public void setPkbPokokThLalu3(Integer hasil){
        this.pokok_pkb_thn_lalu_3 = hasil;
    }

    public String getPkbDendaThLalu3(){
        return String.valueOf(denda_pkb_thn_lalu_3);
    }
    public void setPkbDendaThLalu3(Integer hasil){
        this.denda_pkb_thn_lalu_3 = hasil;
    }

    public String getPkbPokokThLalu4(){
        return String.valueOf(pokok_pkb_thn_lalu_4);
    }
    public void setPkbPokokThLalu4(Integer hasil){
        this.pokok_pkb_thn_lalu_4 = hasil;
    }

    public String getPkbDendaThLalu4(){
        return String.valueOf(denda_pkb_thn_lalu_4);
    }
    public void setPkbDendaThLalu4(Integer hasil){
        this.denda_pkb_thn_lalu_4 = hasil;
    }

    public String getPkbPokokThLalu5(){
        return String.valueOf(pokok_pkb_thn_lalu_5);
    }
    public void setPkbPokokThLalu5(Integer hasil){
        this.pokok_pkb_thn_lalu_5 = hasil;
    }

    public String getPkbDendaThLalu5(){
        return String.valueOf(denda_pkb_thn_lalu_5);
    }
    public void setPkbDendaThLalu5(Integer hasil){
        this.denda_pkb_thn_lalu_5 = hasil;
    }




    /**
     * The JR getters follow the same pattern as the PKB ones, including the "null" text for
     * missing values.
     */
    public String getJrPokok(){
        return String.valueOf(Jr_pokok);
    }
    public void setJrPokok(Integer hasil){
        this.Jr_pokok = hasil;
    }

    public String getJrDenda(){
        return String.valueOf(jr_denda);
    }
    public void setJrDenda(Integer hasil){
        this.jr_denda = hasil;
    }

    public String getJrPokokThLalu1(){
        return String.valueOf(pokok_jr_thn_lalu_1);
    }
    public void setJrPokokThLalu1(Integer hasil){
        this.pokok_jr_thn_lalu_1 = hasil;
    }

    public String getJrDendaThLalu1(){
        return String.valueOf(denda_jr_thn_lalu_1);
    }
    public void setJrDendaThLalu1(Integer hasil){
        this.denda_jr_thn_lalu_1 = hasil;
    }

    public String getJrPokokThLalu2(){
        return String.valueOf(pokok_jr_thn_lalu_2);
    }
    public void setJrPokokThLalu2(Integer hasil){
        this.pokok_jr_thn_lalu_2 = hasil;
    }

    public String getJrDendaThLalu2(){
        return String.valueOf(denda_jr_thn_lalu_2);
    }
    public void setJrDendaThLalu2(Integer hasil){
        this.denda_jr_thn_lalu_2 = hasil;
    }

    public String getJrPokokThLalu3(){
        return String.valueOf(pokok_jr_thn_lalu_3);
    }
    public void setJrPokokThLalu3(Integer hasil){
        this.pokok_jr_thn_lalu_3 = hasil;
    }

    public String getJrDendaThLalu3(){
        return String.valueOf(denda_jr_thn_lalu_3);
    }
    public void setJrDendaThLalu3(Integer hasil){
        this.denda_jr_thn_lalu_3 = hasil;
    }

    public String getJrPokokThLalu4(){
        return String.valueOf(pokok_jr_thn_lalu_4);
    }
    public void setJrPokokThLalu4(Integer hasil){
        this.pokok_jr_thn_lalu_4 = hasil;
    }

    public String getJrDendaThLalu4(){
        return String.valueOf(denda_jr_thn_lalu_4);
    }
    public void setJrDendaThLalu4(Integer hasil){
        this.denda_jr_thn_lalu_4 = hasil;
    }

    public String getJrPokokThLalu5(){
        return String.valueOf(pokok_jr_thn_lalu_5);
    }
    public void setJrPokokThLalu5(Integer hasil){
        this.pokok_jr_thn_lalu_5 = hasil;
    }

    /**
     * This is the last earlier period's JR denda. Like every amount getter, it converts with
     * String.valueOf, so a zero from the server shows as "0", not as an empty string.
     */
    public String getJrDendaThLalu5(){
        return String.valueOf(denda_jr_thn_lalu_5);
    }
    public void setJrDendaThLalu5(Integer hasil){
        this.denda_jr_thn_lalu_5 = hasil;
    }

}
